package com.branoro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.brivavio.scanner.Scanner;
import com.brivavio.scanner.ScannerFactory;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.drarezo.log.MLog;

/**
 * PDA 扫码头服务：ModuleWebActivity 启动它，并监听 "com.branoro.scanner.receiver" 广播（extra "barcode"）。
 * It opens the device's hardware scanner through the vendor SDK; a device without one (the SDK
 * refuses) only logs and the service stops itself, so no scan broadcast comes.
 */
public class ScannerService extends Service {

    public static final String ACTION_SCAN_RESULT = "com.branoro.scanner.receiver";

    private Scanner scanner;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppMethodBeat.i(250006);
        if (scanner == null) {
            try {
                scanner = ScannerFactory.getScanner(this);
                scanner.open();
                scanner.enable();
            } catch (RuntimeException e) {
                MLog.w("no hardware scanner on this device: " + e.getMessage());
                scanner = null;
                stopSelf(startId);
            }
        }
        AppMethodBeat.o(250006);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (scanner != null) {
            try {
                scanner.close();
            } catch (RuntimeException e) {
                MLog.e(e);
            }
            scanner = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
