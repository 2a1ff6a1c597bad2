/*
 * Closes the faculty selection dialog when the cancel button is tapped; the owner argument is
 * accepted but not kept.
 */
package app.faculty.callback;

import android.app.Dialog;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(FacultyListCallback.PackageSelectionListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
