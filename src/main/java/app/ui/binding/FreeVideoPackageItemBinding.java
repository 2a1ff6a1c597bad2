/*
 * Inflates a free video package row and binds its package name text under a RelativeLayout root.
 * inflate() creates the tree and optionally adds it to parent. It then looks up the arrow image
 * and the name text in turn, returning a binding when both exist and otherwise throwing with the
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutorial.R;

public final class FreeVideoPackageItemBinding {
    public final TextView packageName;
    public final RelativeLayout rootView;

    public FreeVideoPackageItemBinding(RelativeLayout rootView, ImageView imgArrow, TextView packageName) {
        this.rootView = rootView;
        this.packageName = packageName;
    }

    public static FreeVideoPackageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // parameters; the attach, when asked for, is done by hand below.
        View root = inflater.inflate(R.layout.item_free_video_package_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // missingViewId tracks the ID being looked up, so the exception names the first view that was not
        // found.
        int missingViewId = R.id.img_arrow;
        ImageView arrowImage = root.findViewById(R.id.img_arrow);
        if (arrowImage != null) {
            missingViewId = R.id.tx_package_name;
            TextView packageNameText = root.findViewById(R.id.tx_package_name);
            if (packageNameText != null) {
                // The inflated root must be a RelativeLayout, or this cast throws
                // ClassCastException.
                return new FreeVideoPackageItemBinding((RelativeLayout) root, arrowImage, packageNameText);
            }
        }
        // Example: when img_arrow is found but tx_package_name is not, missingViewId is
        // tx_package_name and the message reports it. If root was attached, it is already in
        // parent at this point.
        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
