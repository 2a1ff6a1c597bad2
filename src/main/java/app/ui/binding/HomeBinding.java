/*
 * Holds the home screen's root layout, two buttons, slider image, list, home toolbar binding,
 * texts, spacer, divider and four section layouts. All of them are final and set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeBinding {
    public final RelativeLayout rootLayout;
    public final AppCompatButton button1, button2;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    /**
     * This is the home variant of the toolbar, with cart and logout icons, unlike the plain
     * ToolbarBinding the list screens use.
     */
    public final ToolbarHomeBinding toolbar;
    public final TextView titleView, footerView;
    public final View spacerView, dividerView;
    public final LinearLayout section1, section3, section4, section5;

    public HomeBinding(RelativeLayout rootLayout, AppCompatButton button1, AppCompatButton button2, ImageView imgSlider,
                       LinearLayout section1, LinearLayout section2, LinearLayout section3,
                       LinearLayout section4,
                       LinearLayout section5,
                       RecyclerView recyclerView, ToolbarHomeBinding toolbar, TextView titleView,
                       TextView subtitleView, TextView captionView, TextView footerView,
                       View spacerView, View dividerView) {
        this.rootLayout = rootLayout;
        this.button1 = button1;
        this.button2 = button2;
        // The imgSlider argument is stored under the generic name imageView.
        this.imageView = imgSlider;
        // Each section field takes the constructor argument with the same number.
        this.section1 = section1;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        // footerView is the fourth text argument, after subtitleView and captionView, so callers
        // must pass the texts in that order.
        this.footerView = footerView;
        this.spacerView = spacerView;
        this.dividerView = dividerView;
    }
}
