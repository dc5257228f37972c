/*
 * A started service that keeps running in the foreground with a low-importance ongoing
 * notification. buildNotification creates the channel on Android 8 and later and is shared with
 * BackgroundMusicService, which posts the same notification.
 */
package com.drarezo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.branoro.connect.R;

/**
 * 后台定位保活：以前台服务的常驻通知让进程在后台继续运行（LocationPlugin 开启，
 * 停止时由调用方 stopService）。
 */
public class GuardService extends Service {
    static final String CHANNEL_ID = "keep_alive";
    /**
     * Shared with BackgroundMusicService, so both services post under this one id.
     */
    static final int NOTIFICATION_ID = 0x4b41;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Going foreground on every start command means repeat starts just repost the same
        // notification under the same id.
        startForeground(NOTIFICATION_ID, buildNotification(this));
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static Notification buildNotification(Context context) {
        // Channels exist from Android 8 (O). Creating an existing channel again only updates its
        // name, so doing it on every build is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Low importance shows the notification without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.mc_keep_alive_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // setOngoing keeps the notification from being swiped away while the service runs.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.mc_keep_alive_running))
                .setOngoing(true)
                .build();
    }
}
