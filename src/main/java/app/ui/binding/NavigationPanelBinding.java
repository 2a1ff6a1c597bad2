/*
 * Wraps just the included panel's root RelativeLayout; any child view has to be found from
 * rootView directly.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

/**
 * Binding of the content panel included in the coordinator layout; only its root is kept.
 */
public final class NavigationPanelBinding {
    public final RelativeLayout rootView;

    public NavigationPanelBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }
}
