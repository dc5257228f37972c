package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.branoro.JobSession;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.loader.SessionQuery;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Reply, forward, recall and delete in a group chat: alice replies to bob's message from the chat screen (the
 * quote shows above the input field, the messages still in view; the reply quotes it, and bob gets
 * it from the server), forwards it to bob (her Messages tab names that chat after him), recalls her
 * reply (the group's row shows it recalled), then deletes bob's message from her phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ChatActionsJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void replyQuotesTheMessageForwardSendsItAndDeleteRemovesIt() throws Exception {
        JobSession.logIn("alice", "alice2024");
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        Organization.getInstance(RuntimeEnvironment.getApplication()).syncOrganization(true);
        waitFor(() -> OrgDaoFactory.getUserDao(RuntimeEnvironment.getApplication()).queryForId("bob", null));
        String team = GroupManagerAccessor.getGroupManager().create(new String[]{"bob"}, new String[]{"connect-local"},
                new String[]{"Bob Li"}, null, "alice", "Launch").getTeam_id();
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            String mid = bob.send("bob", team, "team_g", team, 1, 1, "Hello team").getData().getAsJsonObject("msg").get("mid").getAsString();
            IMMessage hello = waitFor(() -> MessageManagerAccessor.getMessageManager().queryByMid(mid));

            V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class,
                    V5ChatActivity.intent(RuntimeEnvironment.getApplication()).sid(team).uid(team).name("Launch").get()).setup().get();
            assertFalse(chat.findViewById(R.id.quote_text_layout).isShown());
            ChatMessageHelper.reply(chat, hello);
            waitFor(() -> inView(chat, R.id.quote_text_tv) && inView(chat, R.id.chat_list_layout) && inView(chat, R.id.chat_bottom_edit));
            assertEquals("Hello team", ((TextView) chat.findViewById(R.id.quote_text_tv)).getText().toString());
            ((EditText) chat.findViewById(R.id.chat_bottom_edit)).setText("Got it");
            chat.findViewById(R.id.chat_send_btn).performClick();

            JsonObject reply;
            do {
                reply = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            } while (reply.get("type").getAsInt() != 1);
            assertEquals(11, reply.get("subType").getAsInt());
            String body = reply.get("body").toString();
            assertTrue(body, body.contains(mid) && body.contains("Hello team") && body.contains("Got it"));

            // Forwarded to bob as the chooser's handler does: it comes in his chat with alice.
            ChatBean.getInstance().forwardMsg(Collections.singletonList(hello), "", false, "bob", "connect-local");
            JsonObject forwarded = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            assertEquals("alice|bob", forwarded.get("sId").getAsString());
            assertEquals("Hello team", forwarded.get("body").getAsString());
            // Alice's Messages tab names that chat after bob, from the organization she synced.
            assertEquals("Bob Li", waitFor(() -> SessionManagerAccessor.getSessionManager().query("alice|bob")).getName());

            // Alice recalls her reply: the group's row in Messages shows it as recalled.
            ChatManagerProvider.getChatManager().recall(MessageManagerAccessor.getMessageManager().queryByMid(reply.get("mid").getAsString()), "Alice Chen");
            waitFor(() -> SessionQuery.decorate(SessionManagerAccessor.getSessionManager().query(team)).getMessage().isRecalled());

            ChatMessageHelper.deleteMessage(hello, 0).blockingFirst();
            assertNull(MessageManagerAccessor.getMessageManager().queryByMid(mid));
        }
    }

    /** Shown on the screen with a size: not hidden, squeezed to nothing or pushed out of the window. */
    private static boolean inView(V5ChatActivity chat, int id) {
        View view = chat.findViewById(id);
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
