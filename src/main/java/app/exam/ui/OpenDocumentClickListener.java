/*
 * When the user presses OK in a finished DownloadTask's alert, closes the alert and opens the
 * downloaded file, reading its name from the task's fragment at click time.
 */
package app.exam.ui;

import android.content.DialogInterface;

public class OpenDocumentClickListener implements DialogInterface.OnClickListener {

    public final DocumentsFragment.DownloadTask task;

    public OpenDocumentClickListener(DocumentsFragment.DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.fragment.openDocument(task.fragment.fileName);
    }
}
