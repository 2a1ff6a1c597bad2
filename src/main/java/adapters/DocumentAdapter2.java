/*
 * Lists a package's documents in a RecyclerView, one row per document. Each row shows the
 * HTML-rendered title and an icon chosen by whether the PDF already sits in the app's folder under
 * the public Downloads directory. Each bind attaches a DocumentDownloadClickListener carrying the
 * document, so opening or downloading happens on tap. The icon is only recomputed when the row is
 * rebound, so after a download the list must be refreshed before it shows the open icon.
 */
package adapters;

import android.content.Context;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.PackageDetailResponse2;
import app.text.StringHelper;
import app.ui.binding.DocumentLectureItemBinding;

import java.io.File;
import java.util.List;

public class DocumentAdapter2 extends RecyclerView.Adapter<DocumentAdapter2.ViewHolder>{

    public final List<PackageDetailResponse2.PackageDocument> items;
    public final Context context;
    public final Listener listener;

    /**
     * Listener is an empty interface here. The click listener casts it to
     * DocumentsFragment.DocumentListener, so any other implementation fails on tap.
     */
    public DocumentAdapter2(Context context, List<PackageDetailResponse2.PackageDocument> items, Listener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        PackageDetailResponse2.PackageDocument document = items.get(position);

        PackageDetailResponse2.PackageDocument clickedDocument = items.get(position);
        viewHolder.itemView.setOnClickListener(new DocumentDownloadClickListener(viewHolder, listener, clickedDocument, position));


        // The path is Downloads/<folder>/<docTitle>.pdf, the same one the click listener checks,
        // so the icon and the tap agree on whether the file exists.
        File file = new File(StringHelper.appendTwoStrings(new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                .append("/AceTutorial/"), document.docTitle, ".pdf"));
        if (file.exists()) {
            viewHolder.binding.downloadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_open_notes));
        } else {
            viewHolder.binding.downloadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_download));
        }

        viewHolder.binding.titleText.setText(Html.fromHtml(document.docTitle));



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        DocumentLectureItemBinding binding = DocumentLectureItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        public DocumentLectureItemBinding binding;

        public ViewHolder(DocumentLectureItemBinding itemBinding){
            super(itemBinding.rootView.getRootView());
            binding = itemBinding;
        }
    }
    public interface Listener {
    }
}
