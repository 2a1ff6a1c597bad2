/*
 * Dialog button listener that closes the dialog and starts checkout on the owner's
 * BookDetailsActivity with that screen's payableAmount.
 */
package app.book.callbacks;

import android.content.DialogInterface;

import com.vallenix.tutorial.book.activity.BookDetailsActivity;

public class CheckoutDialogListener implements DialogInterface.OnClickListener {

    public final BookDetailsActivity.CheckoutHandler owner;

    public CheckoutDialogListener(BookDetailsActivity.CheckoutHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first. payableAmount is read at click time, not when the
        // listener is built.
        dialog.dismiss();
        owner.activity.startCheckout(owner.activity.payableAmount);
    }
}
