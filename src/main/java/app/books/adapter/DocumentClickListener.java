/*
 * Handles a tap on a document row of a book. It builds the local name as docTitle plus the
 * extension of docFilename and looks for it in a subfolder of the public Downloads directory. An
 * existing file is opened through the activity; otherwise the url and local name are stored on the
 * activity, and the download starts at once when every permission in activity.permissions is
 * granted, or the permissions are requested first. The path must match the one DocumentsAdapter
 * uses to pick the row icon.
 */
package app.books.adapter;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallenix.tutorial.book.activity.BookDetailsActivity;

import app.api.model.BookPackageResponse.DocumentItem;
import app.book.callbacks.BookDetailsCallback;

import java.io.File;

public class DocumentClickListener implements View.OnClickListener {

    public final DocumentsAdapter.DocumentListener listener;
    public final DocumentItem document;
    public final int position;

    public DocumentClickListener(DocumentsAdapter.DocumentViewHolder holder, DocumentsAdapter.DocumentListener listener, DocumentItem document, int position) {
        this.listener = listener;
        this.document = document;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener must be a BookDetailsCallback.DocumentClickHandler; any other
        // implementation makes this cast throw.
        BookDetailsCallback.DocumentClickHandler handler = (BookDetailsCallback.DocumentClickHandler) listener;
        // A null listener passes the cast and then throws a NullPointerException.
        if (handler == null) {
            throw null;
        }
        // The extension runs from the last dot of docFilename: title "Chapter 1" with
        // "files/notes.pdf" gives "Chapter 1.pdf". A file name with no dot makes substring(-1)
        // throw.
        if (new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/AceTutorial/"
                + document.docTitle + document.docFilename.substring(document.docFilename.lastIndexOf("."))).exists()) {
            // already downloaded: open it
            BookDetailsActivity activity = handler.callback.activity;
            String docTitle = document.docTitle;
            String fileName = document.docFilename;
            activity.openDocument(docTitle + fileName.substring(fileName.lastIndexOf(".")));
        } else {
            BookDetailsActivity activity = handler.callback.activity;
            // The url and target name are set before either branch below, so they are in place
            // whether the download starts now or after a permission prompt.
            activity.documentUrl = document.docFilename;
            String docTitle = document.docTitle;
            String fileName = document.docFilename;
            activity.documentName = docTitle + fileName.substring(fileName.lastIndexOf("."));
            String[] permissions = activity.permissions;
            boolean granted = true;
            // Below API 23, or with a null permission array, granted stays true and the download
            // starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        // The first permission not granted is enough to ask.
                        break;
                    }
                }
            }
            if (!granted) {
                // Every permission in the array is requested, including any already granted, with
                // request code 105.
                ActivityCompat.requestPermissions(activity, activity.permissions, 105);
            } else {
                // DownloadTask is an inner class of the activity, so it is created through that
                // activity instance; it receives the remote file name as its argument.
                activity.new DownloadTask().execute(document.docFilename);
            }
        }
    }
}
