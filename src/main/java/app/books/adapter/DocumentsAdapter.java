/*
 * Lists the documents of a book package with their HTML titles. On each bind it checks whether the
 * document already sits in the download folder, under the same name DocumentClickListener builds,
 * and shows an open icon if so and a download icon if not. Row taps go to DocumentClickListener
 * with this adapter's listener.
 */
package app.books.adapter;

import android.content.Context;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.BookPackageResponse.DocumentItem;
import app.ui.binding.DocumentLectureItemBinding;

import java.io.File;
import java.util.List;

/**
 * Declared without a holder type, so binding casts each holder to DocumentViewHolder.
 */
public class DocumentsAdapter extends RecyclerView.Adapter {

    public final List<DocumentItem> documents;
    /**
     * DocumentClickListener casts this to BookDetailsCallback.DocumentClickHandler.
     */
    public final DocumentListener listener;
    public final Context context;

    public DocumentsAdapter(Context context, List<DocumentItem> documents, DocumentListener listener) {
        this.documents = documents;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.documents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocumentViewHolder vh = (DocumentViewHolder) holder;
        DocumentItem document = this.documents.get(position);

        // A new listener per bind keeps a recycled row tied to its current document.
        vh.itemView.setOnClickListener(new DocumentClickListener(vh, this.listener, document, position));

        // Same path rule as the click listener: title plus the extension after the last dot; a
        // docFilename without a dot throws during bind.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                "/AceTutorial/" + document.docTitle + document.docFilename.substring(document.docFilename.lastIndexOf(".")));

        // The file is checked on every bind, so rebinding the row after a download switches the
        // icon.
        if (file.exists()) {
            vh.binding.downloadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_open_notes));
        } else {
            vh.binding.downloadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_download));
        }

        vh.binding.titleText.setText(Html.fromHtml(document.docTitle));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DocumentLectureItemBinding binding = DocumentLectureItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DocumentViewHolder(binding);
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder {

        public DocumentLectureItemBinding binding;

        public DocumentViewHolder(DocumentLectureItemBinding binding) {
            // The row is unattached here, so getRootView returns its own root.
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }

    public interface DocumentListener {
    }
}
