/*
 * Binds the plain toolbar's back button, two action icons and title from an inflated toolbar view.
 * bind() checks the four views in order and builds the binding only when all are found; otherwise
 * it throws NullPointerException naming the missing id. The root must be a RelativeLayout for the
 * final cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutorial.R;

public final class ToolbarBinding {

    public final ImageView backButton, allConversionIcon, deleteIcon;
    public final TextView titleView;

    public ToolbarBinding(RelativeLayout rootLayout, ImageView backButton, ImageView allConversionIcon, ImageView deleteIcon, TextView titleView) {
        this.backButton = backButton;
        this.allConversionIcon = allConversionIcon;
        this.deleteIcon = deleteIcon;
        this.titleView = titleView;
    }

    /**
     * missingViewId is set before each lookup, so the exception names the first missing view.
     */
    public static ToolbarBinding bind(View rootView) {
        int missingViewId = R.id.img_action_back;
        ImageView backButton = rootView.findViewById(R.id.img_action_back);
        if (backButton != null) {
            missingViewId = R.id.img_all_conversion;
            ImageView allConversionIcon = rootView.findViewById(R.id.img_all_conversion);
            if (allConversionIcon != null) {
                missingViewId = R.id.img_delete;
                ImageView deleteIcon = rootView.findViewById(R.id.img_delete);
                if (deleteIcon != null) {
                    missingViewId = R.id.txt_toolbar_title;
                    TextView titleView = rootView.findViewById(R.id.txt_toolbar_title);
                    if (titleView != null) {
                        // The cast runs only after every lookup succeeds, so a wrong root type
                        // shows up as ClassCastException rather than as the missing-view message.
                        return new ToolbarBinding((RelativeLayout) rootView, backButton,
                                allConversionIcon, deleteIcon, titleView);
                    }
                }
            }
        }

        // getResourceName gives the package:type/name form of the recorded id. For example, it
        // names img_action_back when the back button is the view that is absent.
        String id = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
