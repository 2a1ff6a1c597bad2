/*
 * Shows a modal loading dialog over the given activity. Each show() inflates
 * layout_progress_dialog into a new borderless dialog that cannot be dismissed by back or outside
 * taps, and keeps it in a public field.
 */
package app.network;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.vallenix.tutorial.R;

public class ProgressDialogHelper {

    public Dialog dialog;
    public Activity activity;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        try {
            // Each call creates a new Dialog and overwrites the field, so the field only ever
            // refers to the most recent one.
            dialog = new Dialog(activity);
            // no title for the dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With cancelable false, the back key and touches outside the dialog do not close it;
            // it must be dismissed through code.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_progress_dialog);
            if (dialog.getWindow() != null) {
                // A transparent background removes the default dialog frame, so only the layout's
                // own shapes are visible, sized to their content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        } catch (Exception e) {
            // Any exception is logged and swallowed, for example one from showing over an activity
            // that is finishing. The field may then hold a dialog that was never shown.
            e.printStackTrace();
        }
    }

}
