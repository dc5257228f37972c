package com.drarezo.mam;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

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
    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void feedbackWithPictureAndAppUpdate() throws Exception {
        File picture = data.newFile("photo.png");
        // Seven bytes that start like a PNG signature; the content only needs to survive the
        // upload unchanged.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // blockingFirst waits for the first result of the call, so the store is filled before it
        // is read.
        assertTrue(MamSdk.addFeedback("The leave page needs a cancel button", Collections.singletonList(picture.getPath())).blockingFirst().isSuccess());
        JsonObject feedback = servers.store.array("feedback").get(0).getAsJsonObject();
        assertEquals("The leave page needs a cancel button", feedback.get("content").getAsString());
        // The feedback record keeps a file key; store.file turns it into the kept file for the
        // byte comparison.
        File kept = servers.store.file(feedback.getAsJsonArray("files").get(0).getAsString());
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(kept.toPath())));

        // The platform publishes a release one build above the running app.
        JsonObject release = new JsonObject();
        release.addProperty("version", "5.4.0");
        // APP_BUILD + 1 puts the release one build above the running app, the smallest gap that
        // still counts as newer.
        release.addProperty("buildNo", URL.APP_BUILD + 1);
        release.addProperty("releaseNote", "Leave requests can be cancelled");
        release.addProperty("forceUpdate", false);
        servers.store.array("appVersions").add(release);
        CheckUpdate update = MamSdk.restClient().checkUpdate().blockingFirst().getData();
        // hasNewVersion reads the state set here, so refreshAppVersion must run before it.
        MamSdk.refreshAppVersion(update.getLatestVersion());
        assertTrue(MamSdk.appVersion().hasNewVersion());
        File folder = data.newFolder("updates");
        MamSdk.getUpdateAppTask(MamSdk.appVersion().getBundle(), folder.getPath(), "connect-5.4.0.apk").start();
        File apk = new File(folder, "connect-5.4.0.apk");
        // The package is written after start() returns, so the test polls until the file has
        // content.
        waitFor(() -> apk.length() > 0);
    }
}
