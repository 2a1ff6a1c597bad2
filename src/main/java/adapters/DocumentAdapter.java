/*
 * Lists note packages by title, reusing the course-category row layout. onCreateViewHolder
 * inflates a CourseCategoryItemBinding. onBindViewHolder writes the package title into its
 * categoryName view and attaches a DocumentClickListener, which opens the package's document list
 * or shows a toast when the list is empty.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.DocumentListResponse;
import app.ui.binding.CourseCategoryItemBinding;

import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {

    public List<DocumentListResponse.DocumentPackage> notes;
    public Listener listener;

    public DocumentAdapter(final Context context, final List<DocumentListResponse.DocumentPackage> notes,  final Listener listener) {
        this.notes = notes;
        this.listener = listener;

    }

    @Override
    public DocumentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The generated inflate is called with attachToRoot false because RecyclerView attaches
        // the row to the list itself.
        CourseCategoryItemBinding binding = CourseCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DocumentAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DocumentAdapter.ViewHolder holder, int position) {
        final DocumentListResponse.DocumentPackage notePackage = notes.get(position);
        final DocumentListResponse.DocumentPackage clickedNote = notes.get(position);
        // The listener carries the package object itself, so a tap works with the documents
        // already held in that object.
        holder.itemView.setOnClickListener(new DocumentClickListener(holder, listener, clickedNote, position));

        holder.binding.categoryName.setText(notePackage.packageTitle);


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
        return notes.size();
    }

    /**
     * Marker type. DocumentClickListener casts it to NotePackageClickHandler, so a listener of
     * another type throws ClassCastException on tap.
     */
    public interface Listener { }
}
