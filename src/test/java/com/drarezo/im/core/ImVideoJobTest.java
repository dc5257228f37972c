package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.branoro.bean.UserAppAccess;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.UserManagerAccessor;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.network.ImResponse;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Send a video: alice sends a video and its cover through ChatBean as the chat's picture panel
 * does; the file SDK uploads both parts (UploadRequestVideoV5Builder) to the stand-in V5 file
 * server, then the video message reaches bob with both keys, and the video key downloads the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ImVideoJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void videoUploadedSentAndDownloaded() throws Exception {
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // What the IM login hands on: the account's feature access (the video access among them).
        UserAppAccess.refreshAccess(UserManagerAccessor.getUserManager().getAccess().blockingFirst());
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        byte[] video = new byte[90000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 17);
        File clip = new File(dir, "clip.mp4");
        Files.write(clip.toPath(), video);
        File cover = new File(dir, "clip_cover.jpg");
        Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(cover)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            ChatBean.getInstance().chatVideo(RuntimeEnvironment.getApplication(), "alice|bob", "bob", cover.getPath(), clip.getPath(), 2, "connect-local");
            Future<ImResponse> push = Executors.newSingleThreadExecutor().submit(() -> bob.await("msg"));
            waitFor(push::isDone);
            JsonObject msg = push.get().getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            assertEquals(20, msg.get("subType").getAsInt());
            JsonObject body = msg.get("body").isJsonObject() ? msg.getAsJsonObject("body")
                    : JsonParser.parseString(msg.get("body").getAsString()).getAsJsonObject();
            assertEquals("clip.mp4", body.get("fName").getAsString());
            assertEquals(2, body.get("duration").getAsInt());
            // The size the chat compares a downloaded video with before it plays it.
            assertEquals(video.length, body.get("fSize").getAsLong());
            assertTrue(body.get("fileKey").getAsString().length() > 0);

            Object got = ImFileJobTest.download(body.get("videoFileKey").getAsString(), "got.mp4");
            assertTrue(String.valueOf(got), got instanceof String);
            assertArrayEquals(video, Files.readAllBytes(new File((String) got).toPath()));
        }
    }
}
