/*
 * Runs as a foreground service with a persistent notification, which keeps the app process at
 * foreground priority. On Android O and later, onCreate creates the notification channel before
 * building the notification, because notifications there must name an existing channel.
 */
package com.cytelor.abm.keepalive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cytelor.abm.PtyApplication;
import com.cytelor.abm.R;

public class KeepAliveService extends Service {
    private String mNotificationId = "keepAliveId";
    private String mNotificationName = "KeepAlive";
    private NotificationManager mNotificationManager;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    mNotificationId, mNotificationName, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
        // startForeground needs a non-zero notification id; with 0 the service would not become
        // foreground.
        startForeground(1, getNotification());
    }

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.site_launcher)
                .setContentTitle(PtyApplication.getContext().getString(R.string.app_name))
                .setContentText("后台运行中...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Links the notification to the channel created in onCreate through the shared
            // mNotificationId.
            builder.setChannelId(mNotificationId);
        }

        return builder.build();
    }
}
