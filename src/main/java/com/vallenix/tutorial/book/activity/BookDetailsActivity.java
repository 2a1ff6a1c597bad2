/*
 * Shows one book whose JSON arrives in the "BookDetails" extra. onCreate decodes it once into
 * book, works out payableAmount, wires the cart and buy buttons, and then asks the server for the
 * book's detail, which goes to BookDetailsCallback along with this activity. Adding to the cart
 * goes through CartResponseCallback. Buying first shows a confirm dialog whose listener gets a
 * CheckoutHandler wrapping this activity, and startCheckout forwards the raw JSON and the price to
 * BooksOrderSummaryActivity. A document download starts from the storage permission result, runs
 * in DownloadTask into the public Downloads folder, and ends in openDocument on the same file
 * name.
 */
package com.vallenix.tutorial.book.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.CartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.api.model.DiscountedPackageListResponse;
import app.book.callbacks.BookDetailsCallback;
import app.book.callbacks.CartResponseCallback;
import app.book.callbacks.CheckoutDialogListener;
import app.books.adapter.DocumentsAdapter;
import app.data.request.AddToCartRequest;
import app.data.request.BookDetailRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.DetailHeaderBinding;
import app.ui.binding.ToolbarHomeBinding;

/**
 * One book ("BookDetails": the JSON of a book row) through BookDetailsCallback: cover (tap to zoom),
 * price, sample documents, add to cart (CartResponseCallback) and buy (BooksOrderSummaryActivity).
 */
public class BookDetailsActivity extends AppCompatActivity {

    /**
     * Built in onCreate from a seven-view constructor, with four more views assigned right after
     * it; all view access on this screen goes through it.
     */
    public DetailHeaderBinding binding;
    public ProgressDialogHelper progress;
    public SessionPrefs session;
    public MainApiService apiService;
    public DocumentsAdapter documentsAdapter;
    /**
     * Decoded from bookDetails. The raw string is kept as well, so startCheckout can pass on
     * exactly what this screen received.
     */
    public DiscountedPackageListResponse.DiscountedPackage book;
    /**
     * documentUrl and documentName must be set before a download starts: the permission result
     * reads documentUrl, and DownloadTask uses documentName both for the file it writes and the
     * file it opens.
     */
    public String bookDetails, payableAmount, documentUrl, documentName;
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        // Only seven views go through the constructor; the book image, both buttons and the
        // purchased badge are filled in by the next four lines.
        binding = new DetailHeaderBinding(findViewById(R.id.root_layout), findViewById(R.id.ll_return),
                findViewById(R.id.recycler_view), ToolbarHomeBinding.bind(findViewById(R.id.toolbar_home)),
                findViewById(R.id.title_text), findViewById(R.id.subtitle_text), findViewById(R.id.type_text));
        binding.bookImage = findViewById(R.id.book_image);
        binding.addToCartButton = findViewById(R.id.add_to_cart_button);
        binding.buyNowButton = findViewById(R.id.buy_now_button);
        binding.purchasedBadge = findViewById(R.id.purchased_badge);
        setUpToolbar(this, binding.cartLayout, "Book Details");
        progress = new ProgressDialogHelper(this);
        session = new SessionPrefs(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        // The extra is required: Gson returns null for a null string, and the next line
        // dereferences book.
        bookDetails = getIntent().getStringExtra("BookDetails");
        book = new Gson().fromJson(bookDetails, DiscountedPackageListResponse.DiscountedPackage.class);
        // the price the book is sold at, by the same rule the detail callback shows it
        payableAmount = book.discount_type == null || book.discount_type.equalsIgnoreCase("none") ? book.bookPrice : book.discounted_price;
        binding.addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress.show();
                // Each tap queues a new request carrying the package id and the user id from
                // SessionPrefs, both as strings.
                apiService.addToCart(new AddToCartRequest(String.valueOf(book.packageId), String.valueOf(session.getUserId())))
                        .enqueue(new CartResponseCallback(BookDetailsActivity.this));
            }
        });
        binding.buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows payableAmount as fixed in onCreate. A null listener on "Cancel"
                // just dismisses the dialog, while "Buy" hands a CheckoutHandler holding this
                // activity to CheckoutDialogListener.
                new AlertDialog.Builder(BookDetailsActivity.this).setTitle("Buy").setMessage("Buy this book for \u20B9 " + payableAmount + "?")
                        .setPositiveButton("Buy", new CheckoutDialogListener(new CheckoutHandler(BookDetailsActivity.this)))
                        .setNegativeButton("Cancel", null).show();
            }
        });
        // The detail request is queued last, after every listener is in place.
        progress.show();
        apiService.getBookDetail(new BookDetailRequest(String.valueOf(book.packageId), String.valueOf(session.getUserId())))
                .enqueue(new BookDetailsCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the badge shows cart changes made elsewhere, such as in
        // CartActivity opened from the toolbar.
        binding.cartLayout.cartCount.setText(String.valueOf(session.getCartQuantity()));
    }

    /** The cart toolbar of the book screens: title, back, and the cart icon opening the cart. */
    static void setUpToolbar(final Activity activity, ToolbarHomeBinding toolbar, String title) {
        // Static and package-visible so BookListActivity reuses it with its own toolbar binding;
        // the logout icon is hidden on every screen that calls it.
        toolbar.toolbarTitleView.setText(title);
        toolbar.logoutIcon.setVisibility(View.GONE);
        toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        toolbar.cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, CartActivity.class));
            }
        });
    }

    /** Opens the book order summary for this book at the given price. */
    public void startCheckout(String payableAmount) {
        // The original JSON string goes forward, so the order screen decodes the same book this
        // screen received; the price travels as a string.
        Intent intent = new Intent(this, BooksOrderSummaryActivity.class);
        intent.putExtra("BookDetails", bookDetails);
        intent.putExtra("PayableAmount", payableAmount);
        startActivity(intent);
    }

    /** Opens a downloaded document from Downloads/AceTutorial with a PDF viewer. */
    public void openDocument(String fileName) {
        // Built by string concatenation; the folder must match the one DownloadTask creates under
        // the same Downloads directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/AceTutorial/" + fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider turns the file path into a content URI; getUriForFile throws
        // IllegalArgumentException when the path is outside the provider's configured paths.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.studyhub.fileprovider", file), "application/pdf");
        // The read grant lets the chosen viewer open the content URI without any storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(intent, "Open File"));
        } catch (ActivityNotFoundException e) {
            // no app can open the file; ignored
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 105 with its first result granted starts a download; a denial does
        // nothing, and only grantResults[0] is looked at.
        if (requestCode == 105 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The permission result carries no URL, so the one stored in documentUrl before the
            // request is used.
            new DownloadTask().execute(documentUrl);
        }
    }

    /** Downloads documentUrl to Downloads/AceTutorial/documentName, then opens it. */
    public class DownloadTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            progress.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // mkdirs also returns false when the folder already exists; a real failure shows up
            // when the FileOutputStream below throws.
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AceTutorial");
            folder.mkdirs();
            // try-with-resources closes both streams even on error; a file with the same name is
            // overwritten.
            try (InputStream input = new URL(urls[0]).openStream();
                 OutputStream output = new FileOutputStream(new File(folder, documentName))) {
                byte[] buffer = new byte[8192];
                // Copies at most 8192 bytes per read until read returns -1; for example, a
                // 20,000-byte file takes at least three writes, such as 8192, 8192 and 3616.
                for (int n; (n = input.read(buffer)) > 0; ) {
                    output.write(buffer, 0, n);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            try {
                // Any exception from dismissing is swallowed, so onPostExecute always goes on to
                // report the result.
                progress.dialog.dismiss();
            } catch (Exception e) {
            }
            if (done) {
                // The adapter is refreshed before the file opens, so its rows are rebound now that
                // the file exists.
                documentsAdapter.notifyDataSetChanged();
                openDocument(documentName);
            } else {
                Toast.makeText(BookDetailsActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Holds the screen for the buy dialog's CheckoutDialogListener. */
    public static class CheckoutHandler {
        public final BookDetailsActivity activity;

        public CheckoutHandler(BookDetailsActivity activity) {
            this.activity = activity;
        }
    }
}
