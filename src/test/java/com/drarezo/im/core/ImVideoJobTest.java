package com.drarezo.im.core;

import static com.drarezo.im.core.ImChatJobTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.bean.ChatBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.server.Servers;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.UserManagerAccessor;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.im.network.ImResponse;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Send a video: alice sends a video and its cover through ChatBean as the chat's picture panel
 * does; the file SDK uploads both parts (UploadRequestVideoV5Builder) to the stand-in V5 file
 * server, then the video message reaches bob with both keys, and the video key downloads the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ImVideoJobTest {

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private Servers servers;

    @Before
    public void startServers() throws Exception {
        servers = Servers.start(data.getRoot());
        TestSession.agree();
    }

    @After
    public void stopServers() {
        MIMClient.disconnect();
        servers.stop();
    }

    @Test
    public void videoUploadedSentAndDownloaded() throws Exception {
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // What the IM login hands on: the account's feature access (the video access among them).
        UserAppAccess.refreshAccess(UserManagerAccessor.getUserManager().getAccess().blockingFirst());
        synchronized (servers.store) {
            servers.store.object("sessions").getAsJsonObject("tokens").addProperty("token-of-bob", "bob");
        }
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

        try (ImPeer bob = new ImPeer("bob", "token-of-bob")) {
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

            AtomicReference<String> downloaded = new AtomicReference<>();
            AtomicReference<Throwable> failed = new AtomicReference<>();
            FileSDK.getImFileManagerV5().downloadV5(From.IM, body.get("videoFileKey").getAsString(), "got.mp4", null).listener(new IDownloadListener() {
                @Override
                public void onStart(String reqId, IMFileRequest request) {
                }

                @Override
                public void onProcess(String reqId, IMFileRequest request, long current, long total) {
                }

                @Override
                public void onSuccess(String reqId, IMFileRequest request, IMFileTask fileInfo) {
                    downloaded.set(fileInfo.getFilePath());
                }

                @Override
                public void onCancel(String reqId, IMFileRequest request) {
                }

                @Override
                public void onError(String reqId, IMFileRequest request, Throwable reason) {
                    failed.set(reason);
                }
            }).start();
            waitFor(() -> downloaded.get() != null || failed.get() != null);
            assertTrue(String.valueOf(failed.get()), downloaded.get() != null);
            assertArrayEquals(video, Files.readAllBytes(new File(downloaded.get()).toPath()));
        }
    }
}
