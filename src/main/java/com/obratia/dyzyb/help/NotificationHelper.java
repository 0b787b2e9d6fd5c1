/*
 * Posts status-bar notifications through one app-wide helper that wraps the application context
 * taken from MainApplication. sendNotification chooses a builder by platform level. On Android O
 * and later it first registers the high-importance channel, then builds a framework Notification
 * tied to that channel id. Below O it builds through NotificationCompat with no channel. Both
 * paths share the lazily fetched NotificationManager, the same small icon and auto-cancel, so a
 * tap fires the given PendingIntent and dismisses the entry. cancelNotification removes a posted
 * notification by the same integer id that was passed to sendNotification.
 */
package com.obratia.dyzyb.help;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obratia.dyzyb.base.MainApplication;

public class NotificationHelper extends ContextWrapper {

    /**
     * Channel id used both to create the channel and to attach O-level notifications to it, so the
     * two must stay the same string.
     */
    public static final String id = "hyphenateui_id_1";
    public static final String name = "hyphenateui_name_1";
    private static NotificationHelper instance;

    private NotificationManager manager;

    private NotificationHelper(Context context) {
        super(context);
    }

    /**
     * Creates the instance lazily on the first call, so MainApplication.getAppContext() must
     * already return a context at that point.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper(MainApplication.getAppContext());
        }
        return instance;
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }

    private NotificationCompat.Builder getNotification_25(String title, String message, PendingIntent intent) {
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(intent)
                .setPriority(4)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true);
    }


    public void sendNotification(int notificationId, String title, String message, PendingIntent intent) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before the first post on O and later; creating a channel
            // whose id already exists does not add a second one, so calling this on every send is
            // harmless.
            createNotificationChannel();
            notification = getChannelNotification(title, message, intent).build();
            getManager().notify(notificationId, notification);
        } else {
            notification = getNotification_25(title, message, intent).build();
            getManager().notify(notificationId, notification);
        }
    }


    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private Notification.Builder getChannelNotification(String title, String message, PendingIntent intent) {
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(intent)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true);
    }

    public void cancelNotification(int notificatId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificatId);
    }
}
