package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Send a file, and download it: alice sends a file through ChatBean as the chat's
 * "more" panel does; the file SDK uploads it block by block to the stand-in V5 file server, then
 * the file message reaches bob with the file's key; the same key downloads the same bytes again.
 * A second file is shown in alice's chat by its own name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ImFileJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void fileUploadedSentAndDownloaded() throws Exception {
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // More than one block of the server's pulls (64 KB).
        byte[] bytes = new byte[150000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        File report = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.bin");
        Files.write(report.toPath(), bytes);

        // What the chat shows of each file message as it is sent.
        List<String> shown = new CopyOnWriteArrayList<>();
        MIMClient.registerListener(new MessageListener() {
            @Override
            public void sending(IMMessage message) {
                shown.add(ImMessageFileHelper.elementFile(message).fName);
            }
        });

        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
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

            Object copy = download(fileKey, "copy.bin");
            assertTrue(String.valueOf(copy), copy instanceof String);
            assertArrayEquals(bytes, Files.readAllBytes(new File((String) copy).toPath()));

            // The same key again is found on the device; cancelling the key later leaves that
            // finished download alone.
            List<String> calls = new CopyOnWriteArrayList<>();
            FileSDK.getImFileManagerV5().downloadV5(From.IM, fileKey, "copy.bin", null).listener(new IDownloadListener() {
                @Override
                public void onStart(String reqId, IMFileRequest request) {
                    calls.add("start");
                }

                @Override
                public void onProcess(String reqId, IMFileRequest request, long current, long total) {
                }

                @Override
                public void onSuccess(String reqId, IMFileRequest request, IMFileTask fileInfo) {
                    calls.add("success");
                }

                @Override
                public void onCancel(String reqId, IMFileRequest request) {
                    calls.add("cancel");
                }

                @Override
                public void onError(String reqId, IMFileRequest request, Throwable reason) {
                    calls.add("error");
                }
            }).start();
            FileSDK.getImFileManagerV5().cancel(fileKey);
            assertEquals(Arrays.asList("start", "success"), calls);
            // Downloaded through the file manager to a path the caller chose, the file is put there.
            File chosen = new File(report.getParentFile(), "chosen.bin");
            FileSDK.getImFileManager().download(fileKey).filePath(chosen.getPath()).start();
            assertArrayEquals(bytes, Files.readAllBytes(chosen.toPath()));

            // A key the server does not keep is reported as an error, not as a file.
            assertTrue(download(fileKey + "-gone", "gone.bin") instanceof Throwable);

            // A second file is shown by its own name, not by the first one's.
            File photo = new File(report.getParentFile(), "photo.png");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            ChatBean.getInstance().chatFile(RuntimeEnvironment.getApplication(), "alice|bob", "bob", photo.getPath(), "connect-local");
            Future<ImResponse> second = Executors.newSingleThreadExecutor().submit(() -> bob.await("msg"));
            waitFor(second::isDone);
            waitFor(() -> shown.size() == 2);
            assertEquals(Arrays.asList("report.bin", "photo.png"), shown);
        }
    }

    /**
     * Downloads the file of the key through the app's file SDK, as a chat does; what the download
     * reports: the path of the file, or why it failed.
     */
    static Object download(String fileKey, String name) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        FileSDK.getImFileManagerV5().downloadV5(From.IM, fileKey, name, null).listener(new IDownloadListener() {
            @Override
            public void onStart(String reqId, IMFileRequest request) {
            }

            @Override
            public void onProcess(String reqId, IMFileRequest request, long current, long total) {
            }

            @Override
            public void onSuccess(String reqId, IMFileRequest request, IMFileTask fileInfo) {
                result.set(fileInfo.getFilePath());
            }

            @Override
            public void onCancel(String reqId, IMFileRequest request) {
            }

            @Override
            public void onError(String reqId, IMFileRequest request, Throwable reason) {
                result.set(reason);
            }
        }).start();
        return waitFor(result::get);
    }
}
