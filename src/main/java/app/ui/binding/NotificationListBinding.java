/*
 * Bundles the notification list's root, list, plain toolbar binding and title into final fields
 * set once by the constructor.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the notification list screen views. The root is the rootLayout argument.
 */
public final class NotificationListBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    public final TextView titleView;

    public NotificationListBinding(RelativeLayout rootLayout, RecyclerView notificationRecyclerView,
                                   ToolbarBinding toolbar, TextView titleView) {
        this.rootLayout = rootLayout;
        // The notification list argument is exposed under the shared name recyclerView, matching
        // the other list bindings.
        this.recyclerView = notificationRecyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
