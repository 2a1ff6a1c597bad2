/*
 * Holds a LinearLayout root with five ImageViews and a nested ToolbarBinding, each in a final
 * field set once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class IconRowBinding {
    public final ImageView firstIcon;
    public final ImageView fifthIcon;
    public final ImageView fourthIcon;
    public final ToolbarBinding innerBinding;
    public final LinearLayout rootView;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;

    /**
     * The five ImageView arguments map in order to firstIcon through fifthIcon, so their order at
     * the call site decides which field gets which view.
     */
    public IconRowBinding(LinearLayout rootView, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon, ToolbarBinding innerBinding) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.innerBinding = innerBinding;
    }
}
