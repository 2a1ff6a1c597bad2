/*
 * Fills the book details screen from a book package response. The shared progress dialog is closed
 * first. A successful reply with a true status then binds the document list, loads the cover with
 * a tap-to-zoom dialog, and sets the title, description, price, cart button and purchased badge. A
 * false status toasts the server message instead. Failures show AppHelper.showError only for
 * NetworkException. Everything is written straight into the activity's binding and its
 * documentsAdapter field.
 */
package app.book.callbacks;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.vallenix.tutorial.R;
import com.vallenix.tutorial.book.activity.BookDetailsActivity;
import com.vallenix.tutorial.util.ZoomageView;

import d.x.AppHelper;

import app.api.model.BookPackageResponse;
import app.books.adapter.DocumentsAdapter;
import app.network.NetworkException;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class BookDetailsCallback implements Callback<BookPackageResponse> {

    /**
     * The screen whose progress dialog, binding and fields this callback reads and writes.
     */
    public final BookDetailsActivity activity;

    public BookDetailsCallback(BookDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BookPackageResponse> call, Response<BookPackageResponse> response) {
        // The dialog is closed before any check of the reply, and any exception from dismiss is
        // swallowed so the reply is still handled.
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // A non-success HTTP code or a null body leaves the screen as it was, with no message.
        if (response.isSuccessful()) {
            if (response.body() != null) {

                if(response.body().status){

                    List<BookPackageResponse.DocumentItem> documents= response.body().data.document;
                    // With a null or empty list the adapter already on the list is kept, so
                    // activity.documentsAdapter is replaced only when there are documents to show.
                    if(documents!=null && documents.size()>0){
                        // Each click handler holds this callback and reaches the activity through
                        // it.
                        activity.documentsAdapter = new DocumentsAdapter(activity, response.body().data.document, new DocumentClickHandler(this));
                        activity.binding.documentsList.setAdapter(activity.documentsAdapter);
                    }

                    // The cover loads book_front_image with the ic_books placeholder, but the zoom
                    // dialog loads packageThumb. The two are checked separately, so the cover can
                    // still be tapped while it shows only the placeholder.
                    if (!TextUtils.isEmpty(response.body().data.book_front_image)) {
                        Glide.with(activity)
                                .load(response.body().data.book_front_image)
                                .placeholder(activity.getResources().getDrawable(R.drawable.ic_books))
                                .into(activity.binding.bookImage);
                    }

                    if (!TextUtils.isEmpty(response.body().data.packageThumb)) {
                        // A new dialog is built on every tap. Any exception while building or
                        // showing it is printed, and the tap then does nothing more.
                        activity.binding.bookImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Dialog dialog = new Dialog(activity);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setCancelable(true);
                                    dialog.setContentView(R.layout.dialog_zoom_image);

                                    ZoomageView image = dialog.findViewById(R.id.img_document);
                                    ImageView close = dialog.findViewById(R.id.img_close);


                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    // The response captured from onResponse is used, so the zoomed
                                    // image is the packageThumb of the reply that set this
                                    // listener.
                                    Glide.with(activity)
                                            .load(response.body().data.packageThumb)
                                            .into(image);

                                    if (dialog.getWindow() != null) {
                                        // Full screen width; the height follows the content.
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    }
                                    dialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // Html.fromHtml turns markup in the title and description into styled text
                    // instead of showing the tags.
                    activity.binding.titleText.setText(Html.fromHtml(response.body().data.packageTitle));
                    activity.binding.descriptionText.setText(Html.fromHtml(response.body().data.packageDescription));
                    // A discount_type of "none", in any case, shows bookPrice; any other value
                    // shows discounted_price. For example, none with bookPrice 500 shows "₹ 500".
                    if(response.body().data.discount_type.equalsIgnoreCase("none")){
                        activity.binding.priceText.setText(new StringBuilder("\u20B9 ").append(response.body().data.bookPrice).toString());
                    } else {
                        activity.binding.priceText.setText(new StringBuilder("\u20B9 ").append(response.body().data.discounted_price).toString());
                    }
                    // The order status becomes the label first, and it stays only when the branch
                    // below disables the button.
                    activity.binding.addToCartButton.setText(response.body().data.orderStatus);
                    // A non-empty status other than Rejected keeps the button disabled under that
                    // label, for example "Pending". An empty or Rejected status with is_add_cart
                    // "yes" gives an enabled "Add to cart" button; otherwise the button is hidden.
                    if(!TextUtils.isEmpty(response.body().data.orderStatus) &&
                            !response.body().data.orderStatus.equalsIgnoreCase("Rejected")){
                        activity.binding.addToCartButton.setEnabled(false);
                    } else {
                        if(response.body().data.is_add_cart.equalsIgnoreCase("yes")){
                            activity.binding.addToCartButton.setEnabled(true);
                            activity.binding.addToCartButton.setText("Add to cart");
                        } else {
                            activity.binding.addToCartButton.setVisibility(View.GONE);
                        }
                    }
                    // The badge shows only for the status purchased, in any case; that status also
                    // disables the cart button above.
                    if(!TextUtils.isEmpty(response.body().data.orderStatus) && response.body().data.orderStatus.equalsIgnoreCase("purchased")){
                        activity.binding.purchasedBadge.setVisibility(View.VISIBLE);
                    } else {
                        activity.binding.purchasedBadge.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }


            }
        }
    }

    @Override
    public void onFailure(Call<BookPackageResponse> call, Throwable throwable) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // Any other throwable just closes the dialog, with no message.
        if (throwable instanceof NetworkException) {
            throwable.printStackTrace();
            AppHelper.showError(activity, throwable.getMessage());
        }
    }

    /** Listener handed to the document list; a clicked document is handled by this callback's activity. */
    public static class DocumentClickHandler implements DocumentsAdapter.DocumentListener {
        /**
         * The callback the handler was built with, through which it reaches the screen.
         */
        public final BookDetailsCallback callback;

        public DocumentClickHandler(BookDetailsCallback callback) {
            this.callback = callback;
        }
    }
}
