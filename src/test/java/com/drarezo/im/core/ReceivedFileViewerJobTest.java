package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * A received document opens in the document viewer: alice's PDF reaches bob; on the chat-file
 * screen (what a file cell opens) Download fetches it from the file server, and Open hands it to
 * the document viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ReceivedFileViewerJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void receivedPdfDownloadsAndOpensInTheDocumentViewer() throws Exception {
        JobSession.logIn("bob", "bob2024");
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // The file server gets the PDF (bob's phone uploads it), then bob's copy is gone.
        byte[] bytes = "%PDF-1.4\n% budget\n".getBytes();
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "budget.pdf");
        Files.write(pdf.toPath(), bytes);
        ChatBean.getInstance().chatFile(RuntimeEnvironment.getApplication(), "alice|bob", "alice", pdf.getPath(), "connect-local");
        JsonElement uploaded = waitFor("the PDF is uploaded", () -> servers.store.object("im_messages").has("alice|bob")
                ? servers.store.object("im_messages").getAsJsonArray("alice|bob").get(0).getAsJsonObject().get("body") : null);
        JsonObject body = uploaded.isJsonObject() ? uploaded.getAsJsonObject() : JsonParser.parseString(uploaded.getAsString()).getAsJsonObject();
        pdf.delete();

        try (ImPeer alice = ImPeer.logIn(servers.store, "alice", "token-of-alice")) {
            alice.send("alice", "alice|bob", "p2p", "bob", 1, 7, body);
        }
        List<IMRawColumn> received = waitFor("bob receives it", () -> {
            List<IMRawColumn> rows = MessageManagerAccessor.getMessageManager().query(
                    "SELECT * FROM Message WHERE sid = ? AND subtype = 7 AND fId = 'alice'", "alice|bob");
            return rows == null || rows.isEmpty() ? null : rows;
        });
        IMMessage message = MessageManagerAccessor.getMessageManager().parse(received.get(0), new IMMessage());

        ChatFileActivity screen = Robolectric.buildActivity(ChatFileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatFileActivity.class)
                .putExtra("message", message)).setup().visible().get();
        TextView button = screen.findViewById(com.branoro.connect.R.id.btn_download);
        button.performClick();
        // Off Wi-Fi the screen asks before it downloads.
        Dialog ask = waitFor(ShadowDialog::getLatestDialog);
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("downloaded", () -> "Open".contentEquals(button.getText()));
        Thread.sleep(1100);
        button.performClick();
        Intent viewer = waitFor("the viewer opens", () -> shadowOf(screen).getNextStartedActivity());
        assertEquals("com.branoro.connect.DocumentViewerActivity", viewer.getAction());
        assertArrayEquals(bytes, Files.readAllBytes(new File(viewer.getStringExtra("path")).toPath()));
    }
}
