/*
 * Shows faculty names as rows in a RecyclerView and narrows them by search text through the
 * Filterable contract. Three list fields start as the same list: faculties and allFaculties stay
 * fixed, while visibleFaculties is replaced by each filter result. getItemCount and
 * onBindViewHolder read only visibleFaculties. FacultyFilter matches names case-insensitively
 * against allFaculties on a worker thread, then publishResults swaps the visible list on the main
 * thread and refreshes all rows. Each bound row gets a FacultyClickListener carrying the listener.
 */
package app.faculty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.FacultyPackageListResponse;
import app.text.StringHelper;
import app.ui.binding.CheckableRowBinding;

import java.util.ArrayList;
import java.util.List;

public class FacultyListAdapter extends RecyclerView.Adapter implements Filterable {
    //region INTERFACE
    public interface FacultyListener {
    }
    //endregion

    public final List<FacultyPackageListResponse.FacultyItem> faculties;
    /**
     * Handed to each row's FacultyClickListener, which casts it to FacultySelectionCallback.
     */
    public final FacultyListener listener;
    /**
     * Created once and reused, so repeated getFilter calls share one Filter.
     */
    public FacultyFilter filter;
    /**
     * The source every non-empty query searches.
     */
    public final List<FacultyPackageListResponse.FacultyItem> allFaculties;
    /**
     * The list the rows show, replaced by each filter result.
     */
    public List<FacultyPackageListResponse.FacultyItem> visibleFaculties;

    public FacultyListAdapter(Context context,
                              final List<FacultyPackageListResponse.FacultyItem> data,
                              final FacultyListener l) {
        faculties = data;
        listener = l;
        // Called only to create the filter object early; the returned value is discarded.
        getFilter();
        allFaculties = data;
        // Starts as the full list, so every faculty shows before any search.
        visibleFaculties = faculties;
    }

    @Override
    public int getItemCount() {
        // A null or empty visible list gives zero rows instead of an exception.
        return visibleFaculties != null && visibleFaculties.size() > 0 ? visibleFaculties.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FacultyViewHolder viewHolder = (FacultyViewHolder) holder;
        // position indexes the filtered list, so after a search position 0 is the first match.
        FacultyPackageListResponse.FacultyItem item = visibleFaculties.get(position);

        viewHolder.itemView.setOnClickListener(new FacultyClickListener(viewHolder, listener, item, position));

        // Only the name is set; the checkbox and the name container are left as inflated.
        viewHolder.binding.titleText.setText(item.facultyName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.item_faculty_list, parent, false);
        // missingId always holds the ID being looked up, so a missing view is named in the
        // exception.
        int missingId = R.id.chk_action;
        CheckBox chkAction = view.findViewById(R.id.chk_action);
        if (chkAction != null) {
            missingId = R.id.rl_name_container;
            RelativeLayout rlNameContainer = view.findViewById(R.id.rl_name_container);
            if (rlNameContainer != null) {
                missingId = R.id.txt_name;
                TextView txtName = view.findViewById(R.id.txt_name);
                if (txtName != null) {
                    // The row layout's root must be a RelativeLayout, or this cast throws.
                    CheckableRowBinding binding = new CheckableRowBinding((RelativeLayout) view, chkAction, rlNameContainer, txtName);
                    return new FacultyViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new FacultyFilter();
        return filter;
    }

    public class FacultyFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // The query must be non-null, since toString is called on it directly.
            String charString = charSequence.toString();
            FilterResults filterResults;
            // An empty query restores the full list, so clearing the search box shows every
            // faculty again.
            if (charString.isEmpty()) {
                filterResults = new FilterResults();
                filterResults.values = faculties;
            } else {
                ArrayList<FacultyPackageListResponse.FacultyItem> filteredList = new ArrayList<>();
                for (FacultyPackageListResponse.FacultyItem row : allFaculties) {

                    // case-insensitive match on the faculty name
                    if (row.facultyName.toUpperCase().contains(charString.toUpperCase())) {
                        filteredList.add(row);
                    }
                }

                filterResults = new FilterResults();
                filterResults.values = filteredList;
            }

            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The data list passed to the constructor must be an ArrayList, because the
            // empty-query branch returns it and this cast checks for ArrayList.
            visibleFaculties = (ArrayList<FacultyPackageListResponse.FacultyItem>) filterResults.values;
            // All rows are redrawn, since the new list can differ in length and order.
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row binding so each bind reaches the name view without another lookup.
     */
    public static class FacultyViewHolder extends RecyclerView.ViewHolder {
        public CheckableRowBinding binding;

        public FacultyViewHolder(final CheckableRowBinding binding) {
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }
}
