/*
 * Lists layers by title using the course-category row layout. Each bind writes layerTitle into
 * categoryName and attaches a LayerClickListener, which opens BuyCoursesListActivity for that
 * layer's id and title. The row count follows the current size of the list passed to the
 * constructor.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.LayerListResponse;
import app.ui.binding.CourseCategoryItemBinding;

import java.util.List;

public class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.ViewHolder> {

    public List<LayerListResponse.LayerItem> layers;
    public Listener listener;

    public LayerAdapter(final Context context, final List<LayerListResponse.LayerItem> layers,  final Listener listener) {
        this.layers = layers;
        this.listener = listener;

    }

    @Override
    public LayerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CourseCategoryItemBinding binding = CourseCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LayerAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LayerAdapter.ViewHolder holder, int position) {
        final LayerListResponse.LayerItem layer = layers.get(position);
        final LayerListResponse.LayerItem clickedLayer = layers.get(position);
        // A fresh listener per bind keeps a recycled row tied to the layer it currently shows.
        holder.itemView.setOnClickListener(new LayerClickListener(holder, listener, clickedLayer, position));

        holder.binding.categoryName.setText(layer.layerTitle);


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CourseCategoryItemBinding binding;

        public ViewHolder(CourseCategoryItemBinding binding) {
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return layers.size();
    }

    /**
     * Marker type. LayerClickListener casts it to LayerClickHandler, so a listener of any other
     * type throws ClassCastException on tap.
     */
    public interface Listener { }
}
