/*
 * Checks both ways a group disappears for alice. First she owns a group without join verification
 * and confirms Dismiss the group in GroupSettingActivity. The settings screen must finish, the
 * group must be gone from her local store and from the store's teams, bob's ImPeer must get a
 * notice naming Launch, and GroupJoinActivity opened on the id must show the dismissed dialog.
 * Then bob creates a group with alice over his connection and dismisses it by request, while her
 * GroupActivity is watched going from one joined group to none.
 */
package com.drarezo.im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.session.activity.GroupActivity;
import com.drarezo.session.activity.GroupJoinActivity;
import com.drarezo.session.setting.GroupSettingActivity;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Dismiss the group: alice, its owner, dismisses it from its settings (Dismiss the group,
 * OK); bob is told, the group is gone from the server and from alice's phone, and its join screen
 * (as its QR code opens it) says it was dismissed. A group alice joined leaves her groups list
 * (My groups) when its owner dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class GroupDismissJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void ownerDismissesFromSettingsAndMemberIsTold() throws Exception {
        String id = GroupJoinJobTest.aliceGroup(TeamInfo.JoinMode.NO_VERIFY.getValue());
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                    GroupSettingActivity.intent(RuntimeEnvironment.getApplication()).sid(id).uid(id).name("Launch").get()).setup().get();
            JobSession.waitFor(() -> JobSession.texts(settings.getWindow().getDecorView()).contains("Dismiss the group"));
            JobSession.tap(settings.getWindow().getDecorView(), "Dismiss the group");
            // Waits until the newest dialog is a showing AlertDialog, which the next line casts.
            JobSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            JobSession.waitFor(settings::isFinishing);
            // LOCAL reads alice's phone only, so this checks that her own copy is gone, not just
            // the server's.
            assertNull(GroupManagerAccessor.getGroupManager().getTeam(id, DataFetchType.LOCAL));
            // Reads of the store are made while holding its lock, as role in GroupApplyJobTest
            // does.
            synchronized (servers.store) {
                assertNull(servers.store.object("teams").get(id));
            }
            assertEquals("Launch", GroupJobTest.notice(bob, 2, 11).getAsJsonObject("body").get("teamname").getAsString());

            // The group's join screen now says it was dismissed.
            Robolectric.buildActivity(GroupJoinActivity.class,
                    new Intent(settings, GroupJoinActivity.class).putExtra("sid", id)).setup().get();
            // contentEquals is used because the dialog's message is a CharSequence.
            JobSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "This group was dismissed".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

            // A group alice joined, dismissed by its owner bob, leaves her groups list.
            JsonObject request = new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("name", "Sales floor");
            request.add("team", info);
            JsonArray accounts = new JsonArray();
            accounts.add("alice");
            request.add("accounts", accounts);
            // bob creates the group over his own connection, listing alice as a member, and its
            // team_id is taken from the reply.
            String joined = bob.request("team", "create_team", request).getData().getAsJsonObject("team").get("team_id").getAsString();
            // The decor view is kept and read again later, so the open screen has to update its
            // count when the group goes.
            View groups = Robolectric.buildActivity(GroupActivity.class).setup().get().getWindow().getDecorView();
            JobSession.waitFor(() -> JobSession.texts(groups).contains("Groups I joined(1)"));
            JsonObject dismiss = new JsonObject();
            dismiss.addProperty("id", joined);
            // The reply is not checked; only the change in alice's list is.
            bob.request("team", "dismiss_team", dismiss);
            JobSession.waitFor("the group leaves the joined groups", () -> JobSession.texts(groups).contains("Groups I joined(0)"));
        }
    }
}
