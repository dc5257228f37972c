package com.drarezo.im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.activity.GroupJoinActivity;
import com.drarezo.session.activity.PrivateGroupActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A face-to-face group and joining from the join screen, as alice's screens do them, with bob on his own socket: a
 * face-to-face code too simple is refused, a good one puts alice and bob in one room and into one
 * group; alice's join screen asks a group that takes nobody (told so) and then one that needs
 * approval (her request reaches its owner).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class GroupJoinJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    private JsonObject team(String id) {
        synchronized (servers.store) {
            return servers.store.object("teams").getAsJsonObject(id).deepCopy();
        }
    }

    private static void keys(View root, int... keys) {
        for (int key : keys) root.findViewById(key).performClick();
    }

    private static String texts(android.app.Activity activity) {
        return String.valueOf(JobSession.texts(activity.getWindow().getDecorView()));
    }

    /** Alice logs in, the IM server too. */
    static void aliceIn() {
        JobSession.logIn("alice", "alice2024");
        JobSession.waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS && UserAppAccess.hasImageAccess());
    }

    /** The opening of the group job tests: alice logs in (IM too) and makes "Launch" with bob, in the join mode. */
    static String aliceGroup(String joinMode) throws Exception {
        aliceIn();
        TeamInfo team = GroupManagerAccessor.getGroupManager().create(new String[]{"bob"}, new String[]{"connect-local"},
                new String[]{"Bob Li"}, null, "alice", "Launch");
        team.setJoin_mode(joinMode);
        GroupManagerAccessor.getGroupManager().updateTeamInfo(team, "alice");
        return team.getTeam_id();
    }

    /** alice logs in (IM too) and makes "Launch" with bob. */
    static String aliceWithBob() throws Exception {
        aliceIn();
        return GroupManagerAccessor.getGroupManager().create(new String[]{"bob"}, new String[]{"connect-local"},
                new String[]{"Bob Li"}, null, "alice", "Launch").getTeam_id();
    }

    /** The chat of "Launch", as Messages opens it. */
    static V5ChatActivity launchChat(String team) {
        return Robolectric.buildActivity(V5ChatActivity.class,
                V5ChatActivity.intent(RuntimeEnvironment.getApplication()).sid(team).uid(team).name("Launch").get()).setup().get();
    }

    /** The group made by the peer (its owner) with the join mode. */
    static String peerGroup(ImPeer owner, String joinMode) throws Exception {
        JsonObject request = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("name", "Sales floor");
        info.addProperty("join_mode", joinMode);
        request.add("team", info);
        request.add("accounts", new JsonArray());
        return owner.request("team", "create_team", request).getData().getAsJsonObject("team").get("team_id").getAsString();
    }

    @Test
    public void faceToFaceJoinScreenAndJoinRequests() throws Exception {
        aliceIn();
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            // Face to face: 1234 is too simple; 2580 at this place opens a room, bob enters it too.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            PrivateGroupActivity face = Robolectric.setupActivity(PrivateGroupActivity.class);
            View keypad = face.getWindow().getDecorView();
            keys(keypad, R.id.num1, R.id.num2, R.id.num3, R.id.num4);
            JobSession.waitFor(() -> texts(face).contains("This code is too simple, enter another"));
            JobSession.waitFor(() -> ((TextView) face.findViewById(R.id.private_group_num1)).length() == 0);
            keys(keypad, R.id.num2, R.id.num5, R.id.num8, R.id.num0);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(22.54);
            here.setLongitude(113.95);
            here.setTime(System.currentTimeMillis());
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
            JobSession.waitFor(() -> texts(face).contains("Enter the group"));
            JsonObject code = new JsonObject();
            code.addProperty("id", "2580");
            code.addProperty("longitude", 113.951);
            code.addProperty("latitude", 22.541);
            assertTrue(bob.request("team", "create_private_group", code).getData().toString().contains("alice"));
            JobSession.waitFor(() -> texts(face).contains("Bob Li"));
            JobSession.tap(keypad, "Enter the group");
            JobSession.waitFor(face::isFinishing);
            Intent chat = shadowOf(face).getNextStartedActivity();
            assertEquals(V5ChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("alice", team(chat.getStringExtra("sid")).get("owner").getAsString());

            // The join screen: a group that takes nobody says so; one that needs approval sends the request.
            String closed = peerGroup(bob, TeamInfo.JoinMode.REJECT_ALL.getValue());
            GroupJoinActivity refused = Robolectric.buildActivity(GroupJoinActivity.class, new Intent(face, GroupJoinActivity.class)
                    .putExtra("sid", closed)).setup().get();
            JobSession.waitFor(() -> texts(refused).contains("Sales floor"));
            JobSession.tap(refused.getWindow().getDecorView(), "Apply to join");
            JobSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "This group takes no new members".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
            assertEquals(0, team(closed).getAsJsonArray("applies").size());

            String approved = peerGroup(bob, TeamInfo.JoinMode.NEED_VERIFY.getValue());
            GroupJoinActivity asks = Robolectric.buildActivity(GroupJoinActivity.class, new Intent(face, GroupJoinActivity.class)
                    .putExtra("sid", approved)).setup().get();
            JobSession.waitFor(() -> texts(asks).contains("Apply to join"));
            JobSession.tap(asks.getWindow().getDecorView(), "Apply to join");
            JobSession.waitFor(() -> team(approved).getAsJsonArray("applies").size() == 1);
            assertEquals("alice", team(approved).getAsJsonArray("applies").get(0).getAsJsonObject().get("from").getAsString());

        }
    }
}
