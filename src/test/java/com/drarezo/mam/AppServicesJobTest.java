package com.drarezo.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.server.Servers;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The platform's services for the app itself, through MamSdk: feedback with a picture reaches the
 * platform with the picture's bytes, and a release the platform publishes with a higher build is
 * seen as new and its package downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class AppServicesJobTest {

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private Servers servers;

    @Before
    public void logIn() throws Exception {
        servers = Servers.start(data.newFolder("servers"));
        Intent downloads = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(downloads, downloads.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, downloads).create().get().onBind(downloads));
        TestSession.agree();
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        servers.stop();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void feedbackWithPictureAndAppUpdate() throws Exception {
        File picture = data.newFile("photo.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        assertTrue(MamSdk.addFeedback("The leave page needs a cancel button", Collections.singletonList(picture.getPath())).blockingFirst().isSuccess());
        JsonObject feedback = servers.store.array("feedback").get(0).getAsJsonObject();
        assertEquals("The leave page needs a cancel button", feedback.get("content").getAsString());
        File kept = servers.store.file(feedback.getAsJsonArray("files").get(0).getAsString());
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(kept.toPath())));

        // The platform publishes a release one build above the running app.
        JsonObject release = new JsonObject();
        release.addProperty("version", "5.4.0");
        release.addProperty("buildNo", URL.APP_BUILD + 1);
        release.addProperty("releaseNote", "Leave requests can be cancelled");
        release.addProperty("forceUpdate", false);
        servers.store.array("appVersions").add(release);
        CheckUpdate update = MamSdk.restClient().checkUpdate().blockingFirst().getData();
        MamSdk.refreshAppVersion(update.getLatestVersion());
        assertTrue(MamSdk.appVersion().hasNewVersion());
        File folder = data.newFolder("updates");
        MamSdk.getUpdateAppTask(MamSdk.appVersion().getBundle(), folder.getPath(), "connect-5.4.0.apk").start();
        File apk = new File(folder, "connect-5.4.0.apk");
        waitFor(() -> apk.length() > 0);
    }

    /** Runs the main looper, with time for the network, until the condition holds (at most 20 s). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the app did not get there in time", condition.call());
    }
}
