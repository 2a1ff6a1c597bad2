/*
 * Inflates a document row with a download image and a title text, and returns a binding that keeps
 * both views and the RelativeLayout root. inflate() checks the two required views in order. It
 * returns a binding only when both are found; otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutorial.R;

public final class DocumentLectureItemBinding {
    public final ImageView downloadImage;
    public final RelativeLayout rootView;
    public final TextView titleText;

    public DocumentLectureItemBinding(RelativeLayout rootView, ImageView downloadImage, TextView titleText) {
        this.rootView = rootView;
        this.downloadImage = downloadImage;
        this.titleText = titleText;
    }

    public static DocumentLectureItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the inflated root the parent's layout
        // parameters without adding it; the optional add follows by hand.
        View root = inflater.inflate(R.layout.item_document_lectures, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // missingViewId tracks the ID being looked up, so the exception names the first view that was not
        // found.
        int missingViewId = R.id.img_download;
        ImageView imageDownload = root.findViewById(R.id.img_download);
        if (imageDownload != null) {
            missingViewId = R.id.txt_document_title;
            TextView textTitle = root.findViewById(R.id.txt_document_title);
            if (textTitle != null) {
                // The inflated root must be a RelativeLayout, or this cast throws
                // ClassCastException.
                return new DocumentLectureItemBinding((RelativeLayout) root, imageDownload, textTitle);
            }
        }
        // Example: if img_download is found and txt_document_title is not, missingViewId already
        // holds txt_document_title, so the message names it. An attached root stays in parent when
        // this throws.
        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
