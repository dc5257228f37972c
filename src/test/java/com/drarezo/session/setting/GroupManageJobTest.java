package com.drarezo.session.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.activity.GroupMemberActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The group's management screens, as the owner taps them: the join
 * mode picked reaches the team service in the words the app reads back; managers picked on the
 * members screen are sent when it is left; in remove mode a tap picks a member (no card opens) and
 * the action removes him; handing over, a tap on herself asks nothing, a tap on Bob makes him owner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class GroupManageJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    private JsonObject team(String id) {
        synchronized (servers.store) {
            return servers.store.object("teams").getAsJsonObject(id).deepCopy();
        }
    }

    private String role(String id, String account) {
        for (JsonElement member : team(id).getAsJsonArray("members")) {
            if (account.equals(member.getAsJsonObject().get("account").getAsString())) {
                return member.getAsJsonObject().get("role").getAsString();
            }
        }
        return null;
    }

    private static GroupMemberActivity members(String id, int mode) {
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupMemberActivity.class).putExtra(GroupMemberActivity.EXTRA_SID, id).putExtra(GroupMemberActivity.EXTRA_MODE, mode)).setup().get();
        JobSession.waitFor(() -> JobSession.texts(members.getWindow().getDecorView()).contains("Bob Li"));
        return members;
    }

    @Test
    public void joinModeManagersRemovalAndHandOver() throws Exception {
        JobSession.logIn("alice", "alice2024");
        JobSession.waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        String id = GroupManagerAccessor.getGroupManager().create(new String[]{"bob", "carol", "dave"},
                new String[]{"connect-local", "connect-local", "connect-local"}, new String[]{"Bob Li", "Carol Wang", "Dave Zhao"},
                null, "alice", "Launch").getTeam_id();

        // Joining > "Joining needs approval"
        GroupManageActivity manage = Robolectric.buildActivity(GroupManageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupManageActivity.class).putExtra(GroupManageActivity.EXTRA_SID, id)).setup().get();
        JobSession.waitFor(() -> JobSession.texts(manage.getWindow().getDecorView()).contains("Anyone can join"));
        JobSession.tap(manage.getWindow().getDecorView(), "Joining");
        JobSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        JobSession.waitFor(() -> JobSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Joining needs approval"));
        JobSession.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Joining needs approval");
        JobSession.waitFor(() -> "needVerify".equals(team(id).get("join_mode").getAsString()));

        // Set managers: the owner's own row changes nothing; Bob becomes a manager as the screen is left.
        GroupMemberActivity managers = members(id, GroupMemberActivity.MODE_MANAGER);
        JobSession.tap(managers.getWindow().getDecorView(), "Alice Chen");
        JobSession.tap(managers.getWindow().getDecorView(), "Bob Li");
        assertEquals("3", role(id, "bob"));
        managers.onBackPressed();
        JobSession.waitFor(() -> "2".equals(role(id, "bob")));
        assertEquals("1", role(id, "alice"));

        // Remove: the tap picks Carol (no card opens), the action removes her.
        GroupMemberActivity remove = members(id, GroupMemberActivity.MODE_NORMAL);
        shadowOf(remove).clickMenuItem(R.id.action_manage);
        JobSession.waitFor(() -> remove.findViewById(R.id.action_manage_del) != null);
        JobSession.tap(remove.getWindow().getDecorView(), "Carol Wang");
        assertNull(shadowOf(remove).getNextStartedActivity());
        View delete = remove.findViewById(R.id.action_manage_del);
        delete.performClick();
        JobSession.waitFor(() -> role(id, "carol") == null);
        assertEquals("2", role(id, "bob"));

        // Hand over: her own row asks nothing; Bob Li > OK makes him the owner.
        GroupMemberActivity transfer = members(id, GroupMemberActivity.MODE_TRANSFER);
        Dialog before = ShadowDialog.getLatestDialog();
        JobSession.tap(transfer.getWindow().getDecorView(), "Alice Chen");
        assertSame(before, ShadowDialog.getLatestDialog());
        JobSession.tap(transfer.getWindow().getDecorView(), "Bob Li");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JobSession.waitFor(() -> "bob".equals(team(id).get("owner").getAsString()));
        JobSession.waitFor(transfer::isFinishing);
    }
}
