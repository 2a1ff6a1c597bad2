/*
 * Lists streams by name using the course-category row layout. Each bind writes streamName into
 * categoryName and attaches a StreamClickListener carrying the stream, so a tap opens
 * ParentCourseListActivity for it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.CourseCategoryResponse;
import app.ui.binding.CourseCategoryItemBinding;

import java.util.List;

public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.ViewHolder> {

    public List<CourseCategoryResponse.StreamItem> streams;
    public Listener listener;

    public StreamAdapter(final Context context, final List<CourseCategoryResponse.StreamItem> streams,  final Listener listener) {
        this.streams = streams;
        this.listener = listener;

    }

    @Override
    public StreamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CourseCategoryItemBinding binding = CourseCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StreamAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(StreamAdapter.ViewHolder holder, int position) {
        final CourseCategoryResponse.StreamItem stream = streams.get(position);
        final CourseCategoryResponse.StreamItem clickedStream = streams.get(position);
        // Rebinding replaces the listener, so a recycled row always reports the stream it now
        // shows.
        holder.itemView.setOnClickListener(new StreamClickListener(holder, listener, clickedStream, position));

        holder.binding.categoryName.setText(stream.streamName);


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
        return streams.size();
    }

    /**
     * Marker type. StreamClickListener casts it to StreamClickHandler, so that is the type the
     * host must supply.
     */
    public interface Listener { }
}
