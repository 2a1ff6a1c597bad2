/*
 * Posts a status-bar notification built from a title, a message, an optional tap link, an optional
 * image URL and an optional big-text flag. showNotification first builds the tap PendingIntent. If
 * the image URL looks like a web URL, it downloads and decodes the image on the calling thread and
 * posts a big-picture notification. When there is no usable URL, the download fails, or decoding
 * yields no bitmap, it passes the same builder and PendingIntent to showFallbackNotification,
 * which posts an expandable text notification instead. Both paths render title and message as
 * HTML, use channel "my_channel_01", and post under ID 1 on Android 8 and up or 101 below, so a
 * new notification replaces the last one this class posted.
 */
package app.network;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.SplashScreenActivity;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHelper {

    /**
     * Used to build the PendingIntents, load the launcher icon bitmap and look up the
     * NotificationManager.
     */
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * The title and message are parsed as HTML. The link decides what a tap opens, and imageUrl
     * decides between the picture and text layouts. bigText is only tested for being non-empty;
     * its characters never reach the notification.
     */
    public void showNotification(String title, String message, String link, String imageUrl, String bigText) {

        // Set PendingIntent
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "1");
        PendingIntent notificationPendingIntent;

        // Notification post onclick link
        if (!TextUtils.isEmpty(link)) {
            // ACTION_VIEW on the parsed link opens whichever app handles that URI, for example a
            // browser for an http link.
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // Both branches use request code 100. FLAG_UPDATE_CURRENT makes a matching existing
            // PendingIntent take this intent's extras instead of creating a second one.
            notificationPendingIntent = PendingIntent.getActivity(context, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Without a link, a tap launches the app's SplashScreenActivity.
            Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
            notificationPendingIntent = PendingIntent.getActivity(context, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // image notification
        int smallIcon = R.mipmap.ic_launcher;

        // TextUtils.isEmpty treats both null and "" as empty, so either one goes straight to the
        // text notification.
        if (!TextUtils.isEmpty(imageUrl)) {

            // A non-empty URL of four characters or fewer, or one that fails WEB_URL, gets the
            // text-only notification.
            if (imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                // Stays null if anything in the download fails, which later routes the call to the
                // fallback.
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(imageUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    // decodeStream returns null when the bytes are not a decodable image, for
                    // example an HTML error page, which also leads to the fallback.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    // The failure is only logged; bitmap remains null.
                    e.printStackTrace();
                } finally {
                    // Runs after both success and failure. connection is still null only if new
                    // URL or openConnection threw.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                if (bitmap != null) {

                    Spanned styledTitle;
                    Spanned styledMessage;
                    // API 24 and up takes the flagged fromHtml overload; older versions only have
                    // the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        styledTitle = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        styledTitle = Html.fromHtml(title);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        styledMessage = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        styledMessage = Html.fromHtml(message);
                    }

                    // Play notification default ringtone
                    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    // When expanded, the notification shows the downloaded bitmap, with the styled
                    // title as heading and the styled message as summary.
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.setBigContentTitle(styledTitle);
                    bigPictureStyle.setSummaryText(styledMessage);
                    bigPictureStyle.bigPicture(bitmap);

                    Notification notification;
                    // Show big text style
                    if (bigText != null && bigText.length() > 0) {

                        // The two branches set the same values, in a different order and with a
                        // repeated setSmallIcon. Both give a big-picture notification whose
                        // collapsed text is the message.
                        notificationBuilder.setSmallIcon(smallIcon);
                        notificationBuilder.setTicker(title);
                        // This placeholder is overwritten by the current time a few lines below,
                        // so the notification shows when it was posted.
                        notificationBuilder.setWhen(0L);
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setContentTitle(styledTitle);
                        notificationBuilder.setContentIntent(notificationPendingIntent);
                        // The sound and priority set on the builder only take effect before
                        // Android 8; from then on the channel's settings control them.
                        notificationBuilder.setSound(alarmSound);

                        // Show big picture style
                        notificationBuilder.setStyle(bigPictureStyle);

                        long when = System.currentTimeMillis();
                        notificationBuilder.setWhen(when);
                        notificationBuilder.setSmallIcon(smallIcon);

                        // large icon in body
                        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                        // maximum priority
                        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

                        // android version 8 and up notification
                        String NOTIFICATION_CHANNEL_ID = "my_channel_01";
                        // Replaces the "1" given to the builder's constructor, so the notification
                        // names the channel that is created below.
                        notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);

                        // This is the single-line text shown while the notification is collapsed.
                        notificationBuilder.setContentText(styledMessage);
                        // Build the notification
                        notification = notificationBuilder.build();
                    } else {
                        // Normal notification
                        notificationBuilder.setSmallIcon(smallIcon);
                        notificationBuilder.setTicker(title);
                        // As in the other branch, setWhen(0L) is immediately superseded by the
                        // current time.
                        notificationBuilder.setWhen(0L);
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setContentTitle(styledTitle);
                        notificationBuilder.setContentIntent(notificationPendingIntent);
                        notificationBuilder.setSound(alarmSound);

                        // Show big picture style
                        notificationBuilder.setStyle(bigPictureStyle);

                        long when = System.currentTimeMillis();
                        notificationBuilder.setWhen(when);
                        // maximum priority
                        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

                        // large icon in body
                        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

                        // android version 8 and up notification
                        String NOTIFICATION_CHANNEL_ID = "my_channel_01";
                        // Same channel ID as the one registered further down; the two must match
                        // for the notification to appear on Android 8 and up.
                        notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);

                        // notification
                        notificationBuilder.setSmallIcon(smallIcon);
                        notificationBuilder.setContentText(styledMessage);

                        // Build the notification
                        notification = notificationBuilder.build();
                    }

                    // Post a notification to be shown in the status bar, stream, etc.
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // Create the channel on Android 8 and up
                    NotificationChannel channel;
                    // Channels exist only from API 26. Creating a channel whose ID is already
                    // registered does not add a second one, so repeating this on every call is
                    // harmless.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String NOTIFICATION_CHANNEL_ID = "my_channel_01";
                        // On Android 8 and up, IMPORTANCE_DEFAULT of this channel governs how
                        // intrusive the notification is, and PRIORITY_MAX is ignored.
                        channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel", NotificationManager.IMPORTANCE_DEFAULT);

                        // If getSystemService returns null, nothing is posted and no error is
                        // raised.
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(channel);

                            // Issue the notification.
                            notificationManager.notify(1, notification);
                        }
                    } else {
                        // Issue the notification.
                        if (notificationManager != null) {
                            // Below Android 8 the fixed ID is 101, so each later notification
                            // replaces the earlier one there.
                            notificationManager.notify(101, notification);
                        }
                    }
                } else {
                    // if bitmap is null
                    showFallbackNotification(notificationBuilder, smallIcon, title, message, notificationPendingIntent, bigText);
                }
            } else {
                showFallbackNotification(notificationBuilder, smallIcon, title, message, notificationPendingIntent, bigText);
            }
        } else {
            // if there is no image url
            showFallbackNotification(notificationBuilder, smallIcon, title, message, notificationPendingIntent, bigText);
        }
    }

    // Shows a text notification when no image is available
    public final void showFallbackNotification(NotificationCompat.Builder notificationBuilder, int smallIcon, String title, String message, PendingIntent notificationPendingIntent, String bigText) {

        // The builder and PendingIntent come from showNotification and are mutated in place.
        // smallIcon is used both as the small icon and as the resource for the large icon bitmap.
        Spanned styledTitle;
        Spanned styledMessage;

        // Play notification default ringtone
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The same HTML parsing rule as the image path: the flagged overload from API 24, the
        // plain one before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            styledTitle = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY);
        } else {
            styledTitle = Html.fromHtml(title);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            styledMessage = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        } else {
            styledMessage = Html.fromHtml(message);
        }

        Notification notification;
        //Show big text style
        if (bigText != null && bigText.length() > 0) {

            // Both branches configure the same BigTextStyle notification. Only whether bigText is
            // non-empty picks between them, and its content is never used.
            notificationBuilder.setSmallIcon(smallIcon);
            notificationBuilder.setTicker(title);
            notificationBuilder.setWhen(0L);
            notificationBuilder.setContentTitle(styledTitle);
            // This second setSmallIcon overrides the smallIcon passed in. The caller always passes
            // this same launcher icon, so the result does not change.
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

            long when = System.currentTimeMillis();
            notificationBuilder.setWhen(when);

            // notification default ring tone
            notificationBuilder.setSound(alarmSound);

            // BigTextStyle lets the expanded notification show the whole styled message instead of
            // one truncated line.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(styledMessage);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setAutoCancel(true);
            // maximum priority
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            // decodeResource turns the smallIcon resource into the bitmap shown on the right side
            // of the notification body.
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon));
            notificationBuilder.setContentIntent(notificationPendingIntent);

            // android version 8 and up notification
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);

            // The styled title appears again as sub text in the notification header.
            notificationBuilder.setSubText(styledTitle);
            notificationBuilder.setContentText(styledMessage);

            // notification builder
            notification = notificationBuilder.build();
        } else {
            // Normal notification body
            notificationBuilder.setSmallIcon(smallIcon);
            notificationBuilder.setTicker(title);
            // The zero timestamp is replaced by System.currentTimeMillis() just below.
            notificationBuilder.setWhen(0L);
            notificationBuilder.setContentTitle(styledTitle);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

            long when = System.currentTimeMillis();
            notificationBuilder.setWhen(when);

            // notification default ring tone
            notificationBuilder.setSound(alarmSound);
            // maximum priority
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon));
            notificationBuilder.setContentIntent(notificationPendingIntent);

            // android version 8 and up notification
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);

            // Same expanded layout as the bigText branch: the full message text.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(styledMessage);
            notificationBuilder.setStyle(bigTextStyle);

            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setSubText(styledTitle);
            notificationBuilder.setContentText(styledMessage);

            // notification builder
            notification = notificationBuilder.build();
        }

        notificationBuilder.setContentIntent(notificationPendingIntent);
        notificationBuilder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Create the channel on Android 8 and up
        NotificationChannel channel;
        // The channel setup matches the image path: the same ID, name and importance. On API 26+
        // the notification is posted only after the channel has been registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel", NotificationManager.IMPORTANCE_DEFAULT);

            // Issue the notification.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
                // ID 1 matches the image path, so a text notification replaces an earlier image
                // notification and the reverse.
                notificationManager.notify(1, notification);
            }
        } else {
            // Issue the notification.
            if (notificationManager != null) {
                notificationManager.notify(101, notification);
            }
        }
    }
}
