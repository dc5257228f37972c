package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.network.ImResponse;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A group made by alice through the app's GroupManager against the stand-in
 * team service, its members and managers changed, renamed, handed over, left and dismissed; bob,
 * a member on his own socket, is told of each change by a group notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class GroupJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void groupMadeChangedHandedOverAndDismissed() throws Exception {
        // blockingFirst waits for the account login to emit before the IM login status is polled.
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        GroupManager groups = GroupManagerAccessor.getGroupManager();
        // Closing bob's peer at the end of the block shuts his socket even when an assertion
        // fails.
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            // The account, domain and display-name arrays are parallel, one entry per invitee, so
            // bob and carol each take index 0 and 1.
            TeamInfo team = groups.create(new String[]{"bob", "carol"}, new String[]{"connect-local", "connect-local"},
                    new String[]{"Bob Li", "Carol Wang"}, null, "alice", "Launch");
            String id = team.getTeam_id();
            assertEquals(17, id.length());
            // Reads the first group notice bob receives, whatever its subtype.
            assertEquals(17, notice(bob, 2).get("subType").getAsInt());
            // Skips pushes until a subtype 4 notice arrives, so it must come after the subtype 17
            // one.
            assertEquals("Launch", notice(bob, 2, 4).getAsJsonObject("body").get("teamname").getAsString());
            List<Member> members = groups.getMembers(id, DataFetchType.REMOTE);
            // Three members: alice as creator plus the two invitees.
            assertEquals(3, members.size());

            groups.addMembersSync(id, "alice", new String[]{"dave"}, new String[]{"connect-local"}, new String[]{"Dave Zhao"}, "");
            assertTrue(groups.removeMembers(id, "alice", new String[]{"carol"}, null));
            assertTrue(groups.addManager(id, "alice", new String[]{"bob"}, new String[]{"connect-local"}));
            // role refetches the member list remotely, so it sees the promotion just made.
            assertEquals(Member.ADMIN, role(groups, id, "bob"));
            assertTrue(groups.removeManager(id, "alice", new String[]{"bob"}, new String[]{"connect-local"}));
            assertEquals(Member.DEFAULT, role(groups, id, "bob"));

            // A member who is no manager may not remove others: the server refuses.
            JsonObject remove = new JsonObject();
            remove.addProperty("id", id);
            remove.add("accounts", new com.google.gson.JsonArray());
            remove.getAsJsonArray("accounts").add("dave");
            // Sent by bob straight to the server, bypassing the app client.
            ImResponse refused = bob.request("team", "remove_team_members", remove);
            assertEquals("13406", refused.getErrorCode());

            team.setName("Launch team");
            // The rename travels on the same TeamInfo object returned by create.
            groups.updateTeamInfo(team, "alice");
            assertEquals("Launch team", groups.getTeam(id, DataFetchType.REMOTE).getName());

            // The owner may not just leave; she hands the group to bob, then leaves.
            try {
                // An owner's leave surfaces as an ImResponseException carrying the server's error
                // code, not as a false return.
                groups.leave(id, "alice");
                fail("the owner left her group");
            } catch (ImResponseException expected) {
                assertEquals("13407", expected.getErrorCode());
            }
            groups.transferManager(id, "alice", "connect-local", "bob", "connect-local", false);
            assertEquals("bob", groups.getTeam(id, DataFetchType.REMOTE).getOwner());
            // The same leave succeeds once bob holds ownership.
            assertTrue(groups.leave(id, "alice"));

            // Bob, the owner now, dismisses it: the group is gone.
            JsonObject dismiss = new JsonObject();
            dismiss.addProperty("id", id);
            assertTrue(bob.request("team", "dismiss_team", dismiss).isSuccess());
            // Pushes sent after the subtype 4 notice are discarded until the subtype 11 one.
            assertEquals(11, notice(bob, 2, 11).get("subType").getAsInt());
            try {
                groups.getTeam(id, DataFetchType.REMOTE);
                fail("a dismissed group was found");
            } catch (ImResponseException expected) {
                assertEquals("19005", expected.getErrorCode());
            }
            // The store is read under its own monitor, as every direct read of it in these tests
            // is.
            synchronized (servers.store) {
                assertNull(servers.store.object("teams").get(id));
            }
        }
    }

    /**
     * Returns the role of the first member whose account matches, or null when the account is not
     * in the group.
     */
    private static String role(GroupManager groups, String id, String account) throws Exception {
        for (Member member : groups.getMembers(id, DataFetchType.REMOTE)) {
            if (account.equals(member.getAccount())) return member.getRole();
        }
        return null;
    }

    /** The next group notice (message type 2) that the peer is sent, of the subtype when one is given. */
    static JsonObject notice(ImPeer peer, int type, int... subType) throws Exception {
        // Loops until a match. Non-matching pushes are dropped, so a later call cannot see them.
        while (true) {
            // Only the first entry of each push's msgs array is examined.
            JsonObject msg = peer.await("msg").getData().getAsJsonArray("msgs").get(0).getAsJsonObject();
            // With no subtype given, any type-2 message matches; with one or more, only subType[0]
            // is compared.
            if (msg.get("type").getAsInt() == type && (subType.length == 0 || msg.get("subType").getAsInt() == subType[0])) return msg;
        }
    }
}
