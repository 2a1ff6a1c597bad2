/*
 * Inflates a course category row and binds its category name text under a RelativeLayout root.
 * inflate() builds the view tree and optionally attaches it. It then checks each required view in
 * order and either returns a binding or throws, naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutorial.R;

public final class CourseCategoryItemBinding {
    public final TextView categoryName;
    public final RelativeLayout rootView;

    public CourseCategoryItemBinding(RelativeLayout rootView, ImageView imgArrow, TextView categoryName) {
        this.rootView = rootView;
        this.categoryName = categoryName;
    }

    public static CourseCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout parameters without
        // adding the view yet; the add is done by hand just below.
        View root = inflater.inflate(R.layout.item_course_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // missingViewId tracks the ID being looked up, so the exception names the first view that was not
        // found.
        int missingViewId = R.id.img_arrow;
        ImageView arrowImage = root.findViewById(R.id.img_arrow);
        if (arrowImage != null) {
            missingViewId = R.id.tx_category_name;
            TextView categoryNameText = root.findViewById(R.id.tx_category_name);
            if (categoryNameText != null) {
                // root must be a RelativeLayout, or this cast throws ClassCastException.
                return new CourseCategoryItemBinding((RelativeLayout) root, arrowImage, categoryNameText);
            }
        }
        // Because of the lookup order, if img_arrow exists but tx_category_name does not, the
        // message names tx_category_name; if attachToParent was true, root is already inside
        // parent by then.
        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
