/*
 * Handles a tap on a note document by resolving <title>.pdf in the app's Downloads folder. If the
 * file is present it opens it. Otherwise it stores the server file name and local PDF name on
 * MyNotesDocumentListActivity and checks the activity's permission list. It then either requests
 * the missing permissions or starts the activity's DownloadTask.
 */
package adapters;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallenix.tutorial.activity.MyNotesDocumentListActivity;

import app.api.model.DocumentListResponse;
import app.text.StringHelper;

import java.io.File;
import java.io.IOException;

public class NotesDocumentClickListener implements View.OnClickListener {

    public final NotesDocumentAdapter.Listener listener;
    public final DocumentListResponse.DocumentItem document;
    public final int position;

    public NotesDocumentClickListener(NotesDocumentAdapter.ViewHolder holder, NotesDocumentAdapter.Listener listener, DocumentListResponse.DocumentItem document, int position) {
        this.listener = listener;
        this.document = document;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        MyNotesDocumentListActivity.DocumentListener documentListener = (MyNotesDocumentListActivity.DocumentListener) listener;

        File file = new File(StringHelper.appendTwoStrings(new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                .append("/AceTutorial/"), document.docTitle, ".pdf"));
        File baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AceTutorial");
        // Titles that resolve outside the folder, or whose canonical path cannot be computed, end
        // the tap with no effect.
        if (!isInsideDirectory(baseDir, file)) {
            return;
        }
        if (file.exists()) {
            documentListener.activity.openDocument(document.docTitle + ".pdf");
            return;
        }

        // These fields are set before the permission branch, so they hold this document even when
        // the tap ends in a permission request.
        documentListener.activity.documentFilename = document.docFilename;
        documentListener.activity.pdfName = StringHelper.appendTwoStrings(new StringBuilder(), document.docTitle, ".pdf");
        MyNotesDocumentListActivity activity = documentListener.activity;
        // Runtime permissions only need checking from API 23 on
        boolean granted = true;
        if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.permissions == null)) {
            String[] permissions = activity.permissions;
            int length = permissions.length;
            int i = 0;
            // The loop stops at the first permission not granted. For permissions {READ, WRITE}
            // with only READ granted, i=0 passes and i=1 clears granted, so the request with code
            // 105 follows.
            while (true) {
                if (i < length) {
                    if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        // A null permissions array counts as granted and skips the request.
        if (!granted) {
            ActivityCompat.requestPermissions(activity, activity.permissions, 105);
            return;
        }
       documentListener.activity.new DownloadTask().execute(new String[]{document.docFilename});

    }

    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            // The separator suffix makes a folder that only shares the name prefix fail the test.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
