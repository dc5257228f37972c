package com.branoro;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import com.branoro.web.WebService;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.core.MucRepository;
import androidx.work.impl.WorkManagerInitializer;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the state the app is in after the user agreed to the privacy policy (the consent
 * dialog's Agree, which starts the SDKs) and after a password login succeeded (what MucCoreImpl
 * stores on success: account, password and login info). Screens behind the login open from here.
 */
public final class TestSession {
    public static final String UID = "tester";

    private TestSession() {
    }

    /** The consent dialog's Agree: the SDKs start. */
    public static ConnectApplication agree() {
        ConnectApplication app = (ConnectApplication) RuntimeEnvironment.getApplication();
        // Consent binds WebService (the binder pool): Robolectric hands over the binder it is told of.
        Intent web = new Intent(app, WebService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(web, web.getComponent(),
                Robolectric.buildService(WebService.class, web).create().get().onBind(web));
        // The file downloader's service, bound the same way.
        Intent download = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, download.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, download).create().get().onBind(download));
        // A phone has an Android id (the login sends it); Robolectric's device has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
        app.agressPrivacyPolicy();
        return app;
    }

    /**
     * The phone's job scheduling as Android gives it: WorkManager's initializer, a content provider
     * Android creates as the process starts (Robolectric only on first use), and a network that is
     * online (validated), which work that needs a network waits for.
     */
    public static void runsJobs(Context app) {
        Robolectric.setupContentProvider(WorkManagerInitializer.class, app.getPackageName() + ".workmanager-init");
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
    }

    public static ConnectApplication agreeAndSignIn() {
        ConnectApplication app = agree();
        LoginInfo info = new Gson().fromJson("{\"accessToken\":\"token\",\"localCreateDate\":"
                + System.currentTimeMillis() + ",\"userInfo\":{\"uid\":\"" + UID + "\",\"empId\":\"E1\",\"name\":\"Tester\"}}",
                LoginInfo.class);
        MucRepository.storeLastAccount(UID);
        MucRepository.storePassword("secret");
        MucRepository.storeLoginInfo(info);
        return app;
    }
}
