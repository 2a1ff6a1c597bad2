/*
 * Binds the home toolbar's back button, cart and logout icons, cart container, cart quantity badge
 * and title from an inflated toolbar view. bind() looks up seven views in a fixed order and sets
 * missingViewId before each lookup, so a null result falls through to a NullPointerException
 * naming that id. Only when all seven exist does it cast the root to RelativeLayout and construct
 * the binding. The same badge TextView is published under two names, cartQuantityView and
 * cartCount.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutorial.R;

public final class ToolbarHomeBinding {

    /**
     * img_action_back and txt_toolbar_title are the same ids ToolbarBinding looks up, so both
     * toolbar layouts must define them.
     */
    public final ImageView backButton;
    public final ImageView cartIcon;
    public final ImageView logoutIcon;
    public final TextView cartQuantityView;
    public final TextView toolbarTitleView;
    public final RelativeLayout cartContainer;
    /** The cart badge under the name the book cart callback uses. */
    public final TextView cartCount;

    public ToolbarHomeBinding(
            RelativeLayout rootLayout,
            ImageView backButton,
            ImageView cartIcon,
            ImageView logoutIcon,
            LinearLayout layoutCartLogout,
            RelativeLayout cartContainer,
            TextView cartQuantityView,
            TextView toolbarTitleView) {
        this.backButton = backButton;
        this.cartIcon = cartIcon;
        this.logoutIcon = logoutIcon;
        this.cartContainer = cartContainer;
        this.cartQuantityView = cartQuantityView;
        // Both fields point at one TextView, so setting the count text through either one changes
        // the same badge.
        this.cartCount = cartQuantityView;
        this.toolbarTitleView = toolbarTitleView;
    }

    public static ToolbarHomeBinding bind(View rootView) {

        // Each step records the id it is about to look up. For example, if img_logout_home is
        // absent, missingViewId still holds that id when the chain ends, and the message names it.
        int missingViewId = R.id.img_action_back;
        ImageView backButton = rootView.findViewById(R.id.img_action_back);
        if (backButton != null) {
            missingViewId = R.id.img_cart;
            ImageView cartIcon = rootView.findViewById(R.id.img_cart);
            if (cartIcon != null) {
                missingViewId = R.id.img_logout_home;
                ImageView logoutIcon = rootView.findViewById(R.id.img_logout_home);
                if (logoutIcon != null) {
                    missingViewId = R.id.ll_cart_logout;
                    LinearLayout layoutCartLogout = rootView.findViewById(R.id.ll_cart_logout);
                    if (layoutCartLogout != null) {
                        missingViewId = R.id.rl_cart_container;
                        RelativeLayout cartContainer = rootView.findViewById(R.id.rl_cart_container);
                        if (cartContainer != null) {
                            missingViewId = R.id.txt_cart_qty;
                            TextView cartQuantityView = rootView.findViewById(R.id.txt_cart_qty);
                            if (cartQuantityView != null) {
                                missingViewId = R.id.txt_toolbar_title;
                                TextView toolbarTitleView = rootView.findViewById(R.id.txt_toolbar_title);
                                if (toolbarTitleView != null) {

                                    // The cast throws ClassCastException if the root is not a
                                    // RelativeLayout, because the checks above cover only missing
                                    // children.
                                    return new ToolbarHomeBinding(
                                            (RelativeLayout) rootView,
                                            backButton,
                                            cartIcon,
                                            logoutIcon,
                                            layoutCartLogout,
                                            cartContainer,
                                            cartQuantityView,
                                            toolbarTitleView
                                    );
                                }

                            }

                        }

                    }

                }

            }

        }
        // Reached when any lookup returned null. getResourceName expands the recorded id to
        // package:type/name for the message.
        String id = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
