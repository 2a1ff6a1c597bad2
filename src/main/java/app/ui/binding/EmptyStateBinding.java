/*
 * Pairs an empty-state root layout with its message text, exposed as rootView and txtDescription.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class EmptyStateBinding {
    public final RelativeLayout rootView;
    public final TextView txtDescription;

    public EmptyStateBinding(RelativeLayout rootLayout, TextView messageView) {
        this.rootView = rootLayout;
        this.txtDescription = messageView;
    }
}
