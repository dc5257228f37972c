package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.activity.ChatFileActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * A received document and picture open from the chat-file screen (what a file cell opens): alice's
 * PDF and picture reach bob; Download fetches each from the file server, the screen then shows the
 * finished state (Open, the progress line gone), and Open hands the PDF to the document viewer and
 * the picture to the phone's gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ReceivedFileViewerJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void receivedPdfAndPictureDownloadAndOpen() throws Exception {
        JobSession.logIn("bob", "bob2024");
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // The phone's gallery views pictures.
        ComponentName gallery = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pictures = new IntentFilter(Intent.ACTION_VIEW);
        pictures.addCategory(Intent.CATEGORY_DEFAULT);
        pictures.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, pictures);

        byte[] pdf = "%PDF-1.4\n% budget\n".getBytes();
        Intent viewer = downloadAndOpen(received("budget.pdf", pdf));
        assertEquals("com.branoro.connect.DocumentViewerActivity", viewer.getAction());
        assertArrayEquals(pdf, Files.readAllBytes(new File(viewer.getStringExtra("path")).toPath()));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        viewer = downloadAndOpen(received("photo.png", png.toByteArray()));
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(viewer.getData())) {
            assertArrayEquals(png.toByteArray(), in.readAllBytes());
        }
    }

    /** The file message alice sends bob with this file, as bob's phone keeps it (the file server has the bytes; bob's phone not). */
    private IMMessage received(String name, byte[] bytes) throws Exception {
        // The file server gets the file (bob's phone uploads it), then bob's copy is gone.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        ChatBean.getInstance().chatFile(RuntimeEnvironment.getApplication(), "alice|bob", "alice", file.getPath(), "connect-local");
        JsonElement uploaded = waitFor("the file is uploaded", () -> {
            if (!servers.store.object("im_messages").has("alice|bob")) return null;
            for (JsonElement sent : servers.store.object("im_messages").getAsJsonArray("alice|bob")) {
                JsonElement body = sent.getAsJsonObject().get("body");
                if (body != null && body.toString().contains(name)) return body;
            }
            return null;
        });
        JsonObject body = uploaded.isJsonObject() ? uploaded.getAsJsonObject() : JsonParser.parseString(uploaded.getAsString()).getAsJsonObject();
        file.delete();

        try (ImPeer alice = ImPeer.logIn(servers.store, "alice", "token-of-alice")) {
            alice.send("alice", "alice|bob", "p2p", "bob", 1, 7, body);
        }
        List<IMRawColumn> received = waitFor("bob receives it", () -> {
            List<IMRawColumn> rows = MessageManagerAccessor.getMessageManager().query(
                    "SELECT * FROM Message WHERE sid = ? AND subtype = 7 AND fId = 'alice' AND body LIKE ?", "alice|bob", "%" + name + "%");
            return rows == null || rows.isEmpty() ? null : rows;
        });
        return MessageManagerAccessor.getMessageManager().parse(received.get(0), new IMMessage());
    }

    /** Opens the chat-file screen on the message, downloads the file there and taps Open: what Open starts. */
    private static Intent downloadAndOpen(IMMessage message) throws Exception {
        ChatFileActivity screen = Robolectric.buildActivity(ChatFileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatFileActivity.class)
                .putExtra("message", message)).setup().visible().get();
        TextView button = screen.findViewById(com.branoro.connect.R.id.btn_download);
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        // Off Wi-Fi the screen asks before it downloads.
        Dialog ask = waitFor(() -> ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null);
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("downloaded", () -> "Open".contentEquals(button.getText()));
        // The finished state: the progress line (its size read, its bar) is gone.
        assertFalse("the progress line still shows", screen.findViewById(com.branoro.connect.R.id.chat_file_downloading).isShown());
        Thread.sleep(1100);
        // The downloaded file opens with the phone offline too.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        button.performClick();
        Intent started = waitFor("Open starts a viewer", () -> shadowOf(screen).getNextStartedActivity());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return started;
    }
}
