/*
 * Lists a package's documents from JSON passed in the fragment arguments, saves a chosen PDF into
 * the public Downloads/AceTutorial folder, and then offers to open it. onCreateView parses the
 * document list and hands it to DocumentAdapter2, along with a DocumentListener that carries this
 * fragment. A DownloadTask reads the fragment's fileName and progressDialog, so fileName must be
 * set before the task runs. When the file has been written, the task's alert hands control to
 * OpenDocumentClickListener, which calls openDocument with that same fileName. openDocument builds
 * a viewer chooser, and the kind of file URI it uses depends on the Android version.
 */
package app.exam.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import adapters.DocumentAdapter2;
import app.api.model.PackageDetailResponse2.PackageDocument;
import app.ui.binding.DocumentListBinding;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists downloadable documents and opens downloaded PDFs from Downloads/AceTutorial.
 */
public class DocumentsFragment extends Fragment {

    /**
     * View binding built by hand in onCreateView; it stays null if a required view is missing,
     * because the method throws before assigning it.
     */
    public DocumentListBinding binding;
    /**
     * Null when there are no documents to show or the order status does not allow them, which is
     * why onResume checks it.
     */
    public DocumentAdapter2 documentAdapter;

    /**
     * Name of the file under Downloads/AceTutorial that DownloadTask writes and
     * OpenDocumentClickListener opens; it is read when the task finishes and again when OK is
     * pressed, not captured when the download starts.
     */
    public String fileName;

    /**
     * Non-cancelable progress dialog shown for the whole of a DownloadTask; it is built once per
     * onCreateView.
     */
    public Dialog progressDialog;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mynotes, container, false);

        // Tracks the first required view not found so the exception can name it; for example, with
        // the list present but tv_no_found absent, it ends as tv_no_found.
        int missingId = R.id.rv_documents;
        RecyclerView rvDocuments = view.findViewById(R.id.rv_documents);
        if (rvDocuments != null) {
            missingId = R.id.tv_no_found;
            TextView tvNoFound = view.findViewById(R.id.tv_no_found);
            if (tvNoFound != null) {
                binding = new DocumentListBinding((RelativeLayout) view, rvDocuments, tvNoFound);

                binding.rvDocuments.setLayoutManager(new LinearLayoutManager(requireContext()));

                // Failures while setting up the dialog are only printed, so the list still
                // renders; progressDialog may then be unset or only partly configured.
                try {
                    progressDialog = new Dialog(getContext());
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setCancelable(false);
                    progressDialog.setContentView(R.layout.layout_progress_dialog);
                    TextView progressText = progressDialog.findViewById(R.id.txt_message);
                    progressText.setText("Downloading....");
                    if (progressDialog.getWindow() != null) {
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (getArguments() != null) {
                    documents = new ArrayList<>();
                    // The TypeToken keeps the List<PackageDocument> element type that generics
                    // erase, so Gson builds PackageDocument objects rather than maps.
                    Type type = new TypeToken<List<PackageDocument>>(){}.getType();

                    Gson serializer = new Gson();
                    // A missing DocumentList string makes Gson return null, which falls through to
                    // the empty-state branch.
                    documents = serializer.fromJson(getArguments().getString("DocumentList"), type);
                    // Rows appear only for a non-empty list whose order status is exactly "Start
                    // Learning"; the arguments must carry order_status whenever the list is
                    // non-empty, because equals is called on it directly.
                    if (documents != null && documents.size() > 0
                            && getArguments().getString("order_status").equals("Start Learning")) {
                        binding.tvNoFound.setVisibility(View.GONE);
                        documentAdapter = new DocumentAdapter2(requireContext(), documents, new DocumentListener(this));
                        binding.rvDocuments.setAdapter(documentAdapter);
                    } else {
                        binding.tvNoFound.setVisibility(View.VISIBLE);
                    }

                }
                return binding.rootView;
            }
        }
        // Reached only when a required view is missing; the resource name turns the numeric id
        // into a readable message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The parsed list from the arguments; the adapter is given this same list object.
     */
    public List<PackageDocument> documents;

    /**
     * Adapter listener that gives the row click listeners their fragment.
     */
    public static class DocumentListener implements DocumentAdapter2.Listener {
        /**
         * Strong reference to the fragment, held for as long as the adapter keeps this listener.
         */
        public final DocumentsFragment fragment;

        public DocumentListener(DocumentsFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * True only when both external read and external write storage permissions are granted; if
     * either is missing it returns false. The fragment must be attached, since requireContext
     * throws otherwise.
     */
    public static boolean hasStoragePermission(DocumentsFragment fragment) {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on each resume, so anything the adapter works out while binding is
        // recomputed after returning from the viewer or another screen.
        if (documentAdapter != null)
            documentAdapter.notifyDataSetChanged();
    }

    public void openDocument(String fileTitle){
        // This path must match where DownloadTask writes: the public Downloads directory, then
        // AceTutorial, then the file name.
        File file= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/AceTutorial/"+fileTitle);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority string must match a provider declared in the manifest, and the file
            // must lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(requireContext(), "com.studyhub.fileprovider", file);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A chooser asks which app to use every time, even when a default PDF viewer is set.
            Intent chooser = Intent.createChooser(intent, "Open File");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(chooser);
            } catch(ActivityNotFoundException e) {
                // no app can open the file; ignored
            }
        }
        else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent chooser = Intent.createChooser(intent, "Open File");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(chooser);
            } catch(ActivityNotFoundException e) {
                // no app can open the file; ignored
            }
        }
    }

    /**
     * Downloads urls[0] into Downloads/AceTutorial under the fragment's fileName, which must be set
     * before execute.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * The outer fragment is exposed so OpenDocumentClickListener can reach openDocument and
         * fileName through the task.
         */
        final DocumentsFragment fragment = DocumentsFragment.this;

        @Override
        public String doInBackground(String[] urls) {
            InputStream input;
            OutputStream output;
            try {
                // Create a URL for the desired page
                URL url = new URL(urls[0]);
                // This first connection is used only for the content length; the bytes come from a
                // new stream opened by url.openStream below.
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int fileLength = connection.getContentLength();
                File folder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS  + "/AceTutorial")));
                // mkdir creates only the last level of the path, so this step depends on the
                // public Downloads directory already existing.
                if (!folder.exists()) {
                    folder.mkdir();
                }
                // An existing file with the same name is overwritten, because FileOutputStream
                // truncates it.
                File file = new File(folder, fileName);
                    int total = 0;
                    int count;
                    input = new BufferedInputStream(url.openStream(), 8192);

                    // Copies in 1 KB chunks, read from a stream buffered in 8 KB blocks.
                    byte data[] = new byte[1024];
                output = new FileOutputStream(file);
                    while ((count = input.read(data)) != -1) {
                        // Running byte count used for the percentage; for example, 512,000 bytes
                        // read of a 1,024,000-byte file gives 512000 * 100 / 1024000 = 50.
                        total += count;

                        // writing data to file
                        output.write(data, 0, count);

                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress(total * 100 / fileLength);
                    }

                    input.close();
                    output.close();

            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Returning null tells onPostExecute to show the failure toast instead of the
                // alert.
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                // A partly written file would pass for the document.
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/AceTutorial"), fileName).delete();
                return null;
            }
            // onPostExecute treats any non-null string as success; this text becomes both the
            // alert message and the toast.
            return "Document download at\nInternalStorage/DOWNLOAD/AceTutorial";
        }

        /**
         * Runs on the main thread before doInBackground, so the dialog is up before any network
         * work starts.
         */
        @Override
        public void onPreExecute() {
            // show the progress dialog
            progressDialog.show();
        }

        /**
         * Progress values published during the copy arrive here and are dropped, so the dialog
         * never shows a percentage.
         */
        @Override
        public void onProgressUpdate(Integer[] values) {
        }

        @Override
        public void onPostExecute(String message) {
            // The dialog is dismissed before the isAdded check so that it closes on every outcome,
            // including a download the user has left.
            progressDialog.dismiss();
            // The screen was rebuilt (the device turned) or left during the download.
            if (!isAdded()) {
                return;
            }
            if (message == null) {
                Toast.makeText(requireContext(), "Download failed", Toast.LENGTH_LONG).show();
                return;
            }
            // The alert cannot be closed with back or an outside tap; its only button opens the
            // file named by fileName.
            AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
            alert.setTitle(fileName);
            alert.setMessage(message);
            alert.setCancelable(false);
            alert.setPositiveButton("ok", new OpenDocumentClickListener(this));
            alert.create().show();
            // The toast repeats the same message that the alert shows.
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
