/*
 * Handles a tap on a document row by resolving the document's PDF in the app's Downloads folder.
 * If the file is present it opens it; if storage permission is missing it asks for it; otherwise
 * it records the target file name on the DocumentsFragment and starts the fragment's DownloadTask
 * with the document's server file name.
 */
package adapters;

import android.os.Environment;
import android.view.View;

import app.api.model.PackageDetailResponse2;
import app.exam.ui.DocumentsFragment;
import app.text.StringHelper;

import java.io.File;
import java.io.IOException;

public class DocumentDownloadClickListener implements View.OnClickListener {

    public final DocumentAdapter2.Listener listener;
    public final PackageDetailResponse2.PackageDocument document;
    public final int position;

    public DocumentDownloadClickListener(DocumentAdapter2.ViewHolder holder, DocumentAdapter2.Listener listener, PackageDetailResponse2.PackageDocument document, int position) {
        this.listener = listener;
        this.document = document;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DocumentsFragment.DocumentListener documentListener = (DocumentsFragment.DocumentListener) listener;


        File file = new File(StringHelper.appendTwoStrings(new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                .append("/AceTutorial/"), document.docTitle, ".pdf"));
        File baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AceTutorial");
        // A title containing path segments such as "../x" resolves outside the folder, and the tap
        // is then ignored.
        if (!isInsideDirectory(baseDir, file)) {
            return;
        }
        if (file.exists()) {
            documentListener.fragment.openDocument(document.docTitle + ".pdf");
        } else if (!DocumentsFragment.hasStoragePermission(documentListener.fragment)) {
            // This tap ends after the request with code 88. The download starts only on a later
            // tap that reaches the else branch.
            documentListener.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 88);
        } else {
            documentListener.fragment.fileName = StringHelper.appendTwoStrings(new StringBuilder(), document.docTitle, ".pdf");
            documentListener.fragment.new DownloadTask().execute(new String[]{document.docFilename});
        }
    }

    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            // The trailing separator stops a sibling folder, whose name merely starts with the
            // same text, from passing the prefix test.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
