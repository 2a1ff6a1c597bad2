/*
 * Gathers a coordinator screen's two icons, its title text and a nested NavigationPanelBinding
 * into final fields; it exposes no root field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorBinding {
    public final ImageView leftIcon;
    public final NavigationPanelBinding navBinding;
    public final ImageView rightIcon;
    public final TextView titleText;

    /**
     * The mapping is positional: sett becomes rightIcon, right becomes navBinding and coorForgot
     * becomes titleText.
     */
    public CoordinatorBinding(CoordinatorLayout rootView, ImageView leftIcon, ImageView sett, NavigationPanelBinding right, TextView coorForgot) {
        this.leftIcon = leftIcon;
        this.rightIcon = sett;
        this.navBinding = right;
        this.titleText = coorForgot;
    }
}
