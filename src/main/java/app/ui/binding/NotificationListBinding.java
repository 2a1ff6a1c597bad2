package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the notification list screen views. The root is the spareLayout argument.
 */
public final class NotificationListBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    public final TextView titleView;

    public NotificationListBinding(RelativeLayout spareLayout, RecyclerView notificationRecyclerView,
                                   ToolbarBinding toolbar, TextView titleView) {
        this.rootLayout = spareLayout;
        this.recyclerView = notificationRecyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
