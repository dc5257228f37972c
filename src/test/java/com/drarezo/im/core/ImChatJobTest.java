package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.network.ImSocketClient;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Login, messages and recall between two accounts: the app logs in as alice (account login, then the IM
 * login with the token the login server issued) against the stand-in IM server; bob is a second
 * client on its own socket. Bob's message reaches alice online (twenty sent close together are each
 * stored and counted unread) and, while she is away, when she logs in again; her answer, sent
 * through ChatBean as the chat screen sends it, reaches bob; bob's recall reaches her copy; and the
 * server keeps nothing once her client acknowledged it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ImChatJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void chatBetweenTwoAccountsOnlineOfflineAndRecalled() throws Exception {
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // As the app's screens do when they resume: the client's loop that reconnects and acknowledges.
        MIMClient.onResume("alice", "10001", MucSdk.accessToken());
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            // Online: bob's message is stored in alice's conversation with him, unread.
            String mid = mid(bob.send("bob", "alice|bob", "p2p", "alice", 1, 1, "Hello Alice"));
            IMMessage received = waitFor(() -> MessageManagerAccessor.getMessageManager().queryByMid(mid));
            assertEquals("Hello Alice", received.getBody());
            assertEquals(1, waitFor(() -> SessionManagerAccessor.getSessionManager().query("alice|bob")).getUnread());

            // Messages sent close together, handled by the client's pool threads at once: each is
            // stored and each counts as unread once all are acknowledged.
            String[] quick = new String[20];
            for (int i = 0; i < quick.length; i++) quick[i] = mid(bob.send("bob", "alice|bob", "p2p", "alice", 1, 1, "Quick " + i));
            waitFor(() -> MessageManagerAccessor.getMessageManager().queryByMid(quick).size() == quick.length && acked());
            assertEquals(1 + quick.length, SessionManagerAccessor.getSessionManager().query("alice|bob").getUnread());

            // Alice answers as the chat screen does; bob gets it from the server.
            ChatBean.getInstance().chatMessage(RuntimeEnvironment.getApplication(), "alice|bob", "bob", "Hi Bob", "connect-local");
            JsonObject answer = bob.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            assertEquals("Hi Bob", answer.get("body").getAsString());
            assertEquals("alice", answer.get("fId").getAsString());
            IMMessage sent = waitFor(() -> MessageManagerAccessor.getMessageManager().queryByMid(answer.get("mid").getAsString()));
            assertEquals(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState(), sent.getMsgDeliveryState());

            // Offline: what bob sends while alice is away comes when she logs in again.
            String token = MucSdk.accessToken();
            MIMClient.disconnect();
            waitFor(() -> !ImSocketClient.getInstance().isConnected());
            String later = mid(bob.send("bob", "alice|bob", "p2p", "alice", 1, 1, "Are you there?"));
            MIMClient.onResume("alice", "10001", token);
            IMMessage offline = waitFor(() -> MessageManagerAccessor.getMessageManager().queryByMid(later));
            assertEquals("Are you there?", offline.getBody());
            waitFor(() -> acked());

            // Bob recalls his first message: alice's copy becomes a recalled one.
            JsonObject recall = new JsonObject();
            JsonArray mids = new JsonArray();
            mids.add(mid);
            recall.add("mids", mids);
            assertTrue(bob.send("bob", "alice|bob", "p2p", "alice", 3, 2, recall).isSuccess());
            waitFor(() -> MessageManagerAccessor.getMessageManager().queryByMid(mid).isRecalled());

            // Alice may not recall bob's message as if it were her own: the server refuses.
            assertFalse(ChatManagerProvider.getChatManager().recall(received, "Alice Chen"));
        }
    }

    /** Whether the server keeps nothing for alice: her client acknowledged all it was pushed. */
    private boolean acked() {
        synchronized (servers.store) {
            JsonArray kept = servers.store.object("im_pending").getAsJsonArray("alice");
            return kept != null && kept.size() == 0;
        }
    }

    private static String mid(ImResponse sent) {
        assertTrue(sent.getErrorMsg(), sent.isSuccess());
        return sent.getData().getAsJsonObject("msg").get("mid").getAsString();
    }
}
