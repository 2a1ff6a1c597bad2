/*
 * Closes the faculty selection dialog when the submit button is tapped, doing nothing else; the
 * owner argument is accepted but not kept.
 */
package app.faculty.callback;

import android.app.Dialog;
import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ConfirmClickListener(FacultyListCallback.PackageSelectionListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
