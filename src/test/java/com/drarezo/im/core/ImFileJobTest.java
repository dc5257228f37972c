package com.drarezo.im.core;

import static com.drarezo.im.core.ImChatJobTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.bean.ChatBean;
import com.branoro.server.Servers;
import com.drarezo.im.api.MIMClient;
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
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 8, send a file, and job 42's download: alice sends a file through ChatBean as the chat's
 * "more" panel does; the file SDK uploads it block by block to the stand-in V5 file server, then
 * the file message reaches bob with the file's key; the same key downloads the same bytes again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ImFileJobTest {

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
    public void fileUploadedSentAndDownloaded() throws Exception {
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        synchronized (servers.store) {
            servers.store.object("sessions").getAsJsonObject("tokens").addProperty("token-of-bob", "bob");
        }
        // More than one block of the server's pulls (64 KB).
        byte[] bytes = new byte[150000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        File report = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.bin");
        Files.write(report.toPath(), bytes);

        try (ImPeer bob = new ImPeer("bob", "token-of-bob")) {
            ChatBean.getInstance().chatFile(RuntimeEnvironment.getApplication(), "alice|bob", "bob", report.getPath(), "connect-local");
            // The app uploads on its threads and the main looper: bob waits for the message beside it.
            Future<ImResponse> push = Executors.newSingleThreadExecutor().submit(() -> bob.await("msg"));
            waitFor(push::isDone);
            JsonObject msg = push.get().getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            assertEquals(7, msg.get("subType").getAsInt());
            JsonObject body = msg.get("body").isJsonObject() ? msg.getAsJsonObject("body")
                    : JsonParser.parseString(msg.get("body").getAsString()).getAsJsonObject();
            assertEquals("report.bin", body.get("fName").getAsString());
            String fileKey = body.get("fileKey").getAsString();

            AtomicReference<String> downloaded = new AtomicReference<>();
            AtomicReference<Throwable> failed = new AtomicReference<>();
            FileSDK.getImFileManagerV5().downloadV5(From.IM, fileKey, "copy.bin", null).listener(new IDownloadListener() {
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
            assertArrayEquals(bytes, Files.readAllBytes(new File(downloaded.get()).toPath()));

            // A key the server does not keep is reported as an error, not as a file.
            failed.set(null);
            FileSDK.getImFileManagerV5().downloadV5(From.IM, fileKey + "-gone", "gone.bin", null).listener(new IDownloadListener() {
                @Override
                public void onStart(String reqId, IMFileRequest request) {
                }

                @Override
                public void onProcess(String reqId, IMFileRequest request, long current, long total) {
                }

                @Override
                public void onSuccess(String reqId, IMFileRequest request, IMFileTask fileInfo) {
                }

                @Override
                public void onCancel(String reqId, IMFileRequest request) {
                }

                @Override
                public void onError(String reqId, IMFileRequest request, Throwable reason) {
                    failed.set(reason);
                }
            }).start();
            waitFor(failed::get);
        }
    }
}
