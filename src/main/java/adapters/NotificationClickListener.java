/*
 * Tap handler for a notification card whose only effect is to fail when the adapter was given no
 * listener.
 */
package adapters;

import android.view.View;

import app.api.model.NotificationListResponse;
import app.callback.NotificationScreen;

public class NotificationClickListener implements View.OnClickListener {

    public final NotificationAdapter.Listener listener;
    public final NotificationListResponse.NotificationItem notification;
    public final int position;

    public NotificationClickListener(NotificationAdapter.ViewHolder holder, NotificationAdapter.Listener listener, NotificationListResponse.NotificationItem notification, int position) {
        this.listener = listener;
        this.notification = notification;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
       // The listener only has to be present; the click has no further effect
       if ((NotificationScreen.NotificationCallbacks) listener == null) {
           throw new NullPointerException();
       }
    }
}
