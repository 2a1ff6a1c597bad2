/*
 * Cancels whichever dialog it is attached to, no matter which button was pressed.
 */
package app.network;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
