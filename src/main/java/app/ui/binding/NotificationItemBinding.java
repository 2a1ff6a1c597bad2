/*
 * Keeps one notification row's card, its image and three text views as final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Notification row rooted at a CardView, exposed as cardView. The content layout is accepted but
 * not stored.
 */
public final class NotificationItemBinding {
    public final CardView cardView;
    public final ImageView notificationImage;
    public final TextView messageText;
    public final TextView firstLetterText;
    public final TextView titleText;

    /**
     * content is the third argument and must still be passed, but it is dropped. The three
     * TextViews then follow as message, first letter, title.
     */
    public NotificationItemBinding(CardView cardView, ImageView notificationImage, LinearLayout content, TextView messageText, TextView firstLetterText, TextView titleText) {
        this.cardView = cardView;
        this.notificationImage = notificationImage;
        this.messageText = messageText;
        this.firstLetterText = firstLetterText;
        this.titleText = titleText;
    }
}
