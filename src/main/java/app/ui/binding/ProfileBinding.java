/*
 * Holds the profile screen's root, list, plain toolbar binding and name and mobile texts. Each is
 * set once from the constructor argument of the same name.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProfileBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    public final TextView nameView, mobileView;

    public ProfileBinding(RelativeLayout rootLayout, RecyclerView recyclerView,
                          ToolbarBinding toolbar, TextView nameView, TextView mobileView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.nameView = nameView;
        this.mobileView = mobileView;
    }
}
