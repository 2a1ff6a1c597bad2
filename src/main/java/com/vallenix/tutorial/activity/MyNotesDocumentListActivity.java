/*
 * Shows the notes documents of a course, parsed from a JSON intent extra, and saves a chosen
 * document into a Downloads subfolder before handing it to a PDF viewer. onCreate builds the list
 * and passes NotesDocumentAdapter a row listener that holds this activity, so the public fields
 * documentFilename and pdfName can carry the chosen URL and name. When storage permission comes
 * back granted for request 105, a DownloadTask copies that URL into the file, refreshes the list
 * and calls openDocument with the same name.
 */
package com.vallenix.tutorial.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallenix.tutorial.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import adapters.NotesDocumentAdapter;
import app.api.model.DocumentListResponse;
import app.network.ProgressDialogHelper;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.ToolbarBinding;

/**
 * The notes documents of one course (extra "DocumentList"); a document downloads once into
 * Downloads/AceTutorial and then opens from there.
 */
public class MyNotesDocumentListActivity extends AppCompatActivity {

    public RecyclerPanelBinding binding;
    public NotesDocumentAdapter adapter;
    public ProgressDialogHelper progress;
    /**
     * Every one of these must come back granted in onRequestPermissionsResult before a download
     * starts.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /** The URL and the file name of the document being downloaded (set by NotesDocumentClickListener). */
    public String documentFilename, pdfName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes_document_list);
        binding = new RecyclerPanelBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)));
        binding.innerBinding.titleView.setText(getIntent().getStringExtra("PackageName"));
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progress = new ProgressDialogHelper(this);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DocumentItem objects rather than plain maps.
        List<DocumentListResponse.DocumentItem> documents = new Gson().fromJson(getIntent().getStringExtra("DocumentList"),
                new TypeToken<List<DocumentListResponse.DocumentItem>>() {
                }.getType());
        // The listener is given this activity, so a click on a row can reach its fields and
        // methods.
        adapter = new NotesDocumentAdapter(this, documents, new DocumentListener(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode != 105) {
            return;
        }
        // One denied entry stops here with a toast, so the download starts only when every
        // requested permission was granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage permission is needed to download the document", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // documentFilename must already hold the URL; the task takes its file name from pdfName at
        // the moment it is constructed.
        new DownloadTask().execute(new String[]{documentFilename});
    }

    /** Opens a downloaded PDF of Downloads/AceTutorial, as DocumentsFragment does. */
    public void openDocument(String fileName) {
        // This is the same folder DownloadTask writes to, so fileName must match the name the file
        // was saved under.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/AceTutorial/" + fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android O on, the viewer gets a content URI from the FileProvider plus a one-off
        // read grant; older versions receive the raw file URI.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.setDataAndType(FileProvider.getUriForFile(this, "com.studyhub.fileprovider", file), "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        try {
            // The chooser lets the user pick a viewer. If no activity can handle a PDF, the
            // exception becomes a toast instead of a crash.
            startActivity(Intent.createChooser(intent, "Open File"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app found to open the document", Toast.LENGTH_SHORT).show();
        }
    }

    /** Row listener of NotesDocumentAdapter; NotesDocumentClickListener reaches the activity through it. */
    public static class DocumentListener implements NotesDocumentAdapter.Listener {
        public final MyNotesDocumentListActivity activity;

        public DocumentListener(MyNotesDocumentListActivity activity) {
            this.activity = activity;
        }
    }

    /** Downloads the URL into Downloads/AceTutorial/pdfName, then opens it. */
    public class DownloadTask extends AsyncTask<String, Void, Boolean> {
        /**
         * The name is copied when the task is created, so a later change to pdfName does not
         * rename a download that is already running.
         */
        final String fileName = pdfName;

        @Override
        protected void onPreExecute() {
            progress.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AceTutorial");
            // The result is ignored. If the folder cannot be made, opening the output stream
            // throws and the task reports failure.
            folder.mkdirs();
            File file = new File(folder, fileName);
            try (InputStream input = new URL(urls[0]).openStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] data = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at end of stream. It writes only
                // count bytes each time because the last chunk is usually short.
                for (int count; (count = input.read(data)) != -1; ) {
                    output.write(data, 0, count);
                }
                return true;
            } catch (IOException e) {
                // Removes a partly written file so that a half download is not later opened as the
                // document.
                file.delete();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            progress.dialog.dismiss();
            if (done) {
                // Rebinds the rows now that the file exists, before the viewer is launched.
                adapter.notifyDataSetChanged();
                openDocument(fileName);
            } else {
                Toast.makeText(MyNotesDocumentListActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
