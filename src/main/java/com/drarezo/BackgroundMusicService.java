/*
 * A started service that runs in the foreground with GuardService's notification and records its
 * liveness in MusicServiceManager: set on create, cleared on destroy.
 */
package com.drarezo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * 后台保活的前台服务：运行期间显示常驻通知，并让 MusicServiceManager 报告其存活，
 * 使后台定位沿用它的通知（LocationPlugin）；登出、被踢下线或停止后台定位时停止。
 */
public class BackgroundMusicService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        MusicServiceManager.setMusicServiceIsLive(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // It reuses GuardService's id and notification, so both services post under one
        // notification id.
        startForeground(GuardService.NOTIFICATION_ID, GuardService.buildNotification(this));
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // which may then be null, is never read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        MusicServiceManager.setMusicServiceIsLive(false);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
