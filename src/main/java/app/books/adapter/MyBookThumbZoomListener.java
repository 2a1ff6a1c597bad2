/*
 * Shows the thumbnail of one of the user's books in a zoomable dialog, the same flow
 * BookThumbZoomListener uses for discounted packages. The dialog has no title, can be cancelled,
 * loads packageThumb into the ZoomageView through Glide, spans the screen width and closes from
 * its icon. Any exception while building or showing it is printed instead of being thrown.
 */
package app.books.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vallenix.tutorial.R;
import com.vallenix.tutorial.util.ZoomageView;

import app.api.model.BookListResponse.BookItem;

public class MyBookThumbZoomListener implements View.OnClickListener {

    public final BookListAdapter2 adapter;
    public final BookItem book;

    public MyBookThumbZoomListener(BookListAdapter2 adapter, BookItem book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View view) {

        try {

            // adapter.context must be an activity so the dialog has a window to attach to; a
            // failing show ends in the catch below.
            final Dialog dialog = new Dialog(adapter.context);
            // Requested before setContentView, as the framework requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_zoom_image);

            ZoomageView zoomImage = dialog.findViewById(R.id.img_document);
            // A layout without the close icon leaves this null, and the exception that follows is
            // caught.
            ImageView closeIcon = dialog.findViewById(R.id.img_close);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Glide.with(adapter.context)
                    .load(book.packageThumb)
                    .into(zoomImage);
            // Applied after the content is set, so the window takes full width with a height that
            // wraps the image.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
