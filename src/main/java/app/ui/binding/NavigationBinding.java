/*
 * Wraps only the drawer header's root LinearLayout; any child view has to be found from rootView.
 */
package app.ui.binding;

import android.widget.LinearLayout;

/**
 * Binding of the navigation drawer header; only its root is kept.
 */
public final class NavigationBinding {
    public final LinearLayout rootView;

    public NavigationBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }
}
