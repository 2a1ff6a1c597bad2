package adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.vallenix.tutorial.activity.MyNotesDocumentListActivity;

import app.api.model.DocumentListResponse;
import app.screens.NotePackageClickHandler;

import java.util.List;

/**
 * Opens the document list for one note package, or shows a toast when it has no documents.
 */
public class DocumentClickListener implements View.OnClickListener {
    public final DocumentAdapter.Listener listener;
    public final DocumentListResponse.DocumentPackage noteItem;
    public final int position;

    public DocumentClickListener(DocumentAdapter.ViewHolder holder, DocumentAdapter.Listener listener, DocumentListResponse.DocumentPackage noteItem, int position) {
        this.listener = listener;
        this.noteItem = noteItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is the host screen's handler; its screen field supplies the context
        NotePackageClickHandler handler = (NotePackageClickHandler) listener;
        List<DocumentListResponse.DocumentItem> documents = noteItem.documents;
        // A null list and an empty list are treated alike: both give the "No Documents Found"
        // toast and no navigation.
        if (documents != null && documents.size() > 0) {
            Intent intent = new Intent(handler.screen.context, MyNotesDocumentListActivity.class);
            // The whole list goes in one extra, built by new Gson().toJson(...). The receiving
            // activity must read it back in that same form.
            intent.putExtra("DocumentList", new Gson().toJson(noteItem.documents));
            intent.putExtra("PackageName", noteItem.packageTitle);
            handler.screen.context.startActivity(intent);
        } else {
            Toast.makeText(handler.screen.context, "No Documents Found", Toast.LENGTH_SHORT).show();
        }
    }

}
