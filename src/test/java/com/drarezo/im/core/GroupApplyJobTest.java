package com.drarezo.im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.session.activity.GroupNoticeActivity;
import com.google.gson.JsonElement;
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
 * Approve and reject requests to join: carol (who asks twice) and dave ask to join alice's
 * group that needs approval; alice's group notices list each request once; Accept on dave's adds
 * him, Reject on carol's tells her no.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class GroupApplyJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    private static void apply(ImPeer peer, String account, String id) throws Exception {
        JsonObject apply = new JsonObject();
        apply.addProperty("id", id);
        apply.addProperty("from", account);
        apply.addProperty("nick_in_team", account);
        assertEquals(true, peer.request("team", "apply_team", apply).isSuccess());
    }

    private String role(String id, String account) {
        synchronized (servers.store) {
            for (JsonElement member : servers.store.object("teams").getAsJsonObject(id).getAsJsonArray("members")) {
                if (account.equals(member.getAsJsonObject().get("account").getAsString())) return member.getAsJsonObject().get("role").getAsString();
            }
        }
        return null;
    }

    @Test
    public void requestsListedOnceAcceptedAndRejected() throws Exception {
        String id = GroupJoinJobTest.aliceGroup(TeamInfo.JoinMode.NEED_VERIFY.getValue());
        try (ImPeer carol = ImPeer.logIn(servers.store, "carol", "token-of-carol");
             ImPeer dave = ImPeer.logIn(servers.store, "dave", "token-of-dave")) {
            apply(carol, "carol", id);
            apply(carol, "carol", id);
            apply(dave, "dave", id);
            GroupNoticeActivity notices = Robolectric.buildActivity(GroupNoticeActivity.class,
                    GroupNoticeActivity.intent(RuntimeEnvironment.getApplication()).sid("team|alice").get()).setup().get();
            // carol's second request takes the place of her first, which may still show for a moment.
            JobSession.waitFor("each request listed once", () -> JobSession.texts(notices.getWindow().getDecorView()).contains("dave")
                    && Collections.frequency(JobSession.texts(notices.getWindow().getDecorView()), "Asks to join Launch") == 2);

            // The newest request (dave's) comes first: Accept adds him; then Reject on carol's.
            JobSession.tap(notices.getWindow().getDecorView(), "Accept");
            JobSession.waitFor(() -> "3".equals(role(id, "dave")));
            JobSession.waitFor(() -> JobSession.texts(notices.getWindow().getDecorView()).contains("Agree"));
            JobSession.tap(notices.getWindow().getDecorView(), "Reject");
            JobSession.waitFor(() -> JobSession.texts(notices.getWindow().getDecorView()).contains("Deny"));
            assertEquals("carol", GroupJobTest.notice(carol, 2, 3).getAsJsonObject("body").get("from").getAsString());
            assertNull(role(id, "carol"));
        }
    }
}
