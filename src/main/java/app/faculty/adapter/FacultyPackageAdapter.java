/*
 * Lists packages in a RecyclerView, one row per package showing its title rendered from HTML. Rows
 * are inflated through the generated view binding and held by PackageViewHolder. Each bind
 * attaches a FacultySelectClickListener that opens the faculty selection dialog for that package
 * when the row is tapped. That dialog reaches the activity through the listener given to the
 * constructor.
 */
package app.faculty.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.FacultyPackageListResponse;
import app.ui.binding.FreeVideoPackageItemBinding;

import java.util.List;

/**
 * Adapter to control package list item.
 */
public class FacultyPackageAdapter extends RecyclerView.Adapter {

    //region INTERFACE
    public interface PackageListener {
    }
    //endregion

    public final List<FacultyPackageListResponse.FacultyPackage> items;
    /**
     * This must be a FacultyListCallback.PackageSelectionListener, because
     * FacultySelectClickListener casts it to that type on every tap.
     */
    public final PackageListener listener;

    public FacultyPackageAdapter(Context context,
                                 final List<FacultyPackageListResponse.FacultyPackage> data,
                                 final PackageListener callback) {
        this.items = data;
        this.listener = callback;
    }

    @Override
    public int getItemCount() {
        // items must be non-null; an empty list shows no rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder viewHolder = (PackageViewHolder) holder;
        FacultyPackageListResponse.FacultyPackage item = items.get(position);

        // A new listener per bind ties the tap to the package currently in this row.
        viewHolder.itemView.setOnClickListener(new FacultySelectClickListener(viewHolder, listener, item, position));

        // The Spanned from Html.fromHtml is set directly, so the title keeps its HTML styling.
        viewHolder.binding.packageName.setText(Html.fromHtml(item.packageTitle));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached, leaving RecyclerView to add it to the parent.
        FreeVideoPackageItemBinding binding = FreeVideoPackageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PackageViewHolder(binding);
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        public FreeVideoPackageItemBinding binding;

        public PackageViewHolder(final FreeVideoPackageItemBinding binding) {
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }
}
