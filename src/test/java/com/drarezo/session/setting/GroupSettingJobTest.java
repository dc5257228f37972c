package com.drarezo.session.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.branoro.JobSession;
import com.branoro.ShadowTextToast;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.activity.GroupMemberActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The group's settings: an empty group name is refused with the app's hint
 * and nothing is sent; a new name reaches the team service; the members screen lists the members; a finger on the Mute and
 * Pin to top rows' switches mutes the group and pins its conversation, both kept in the user's settings on the IM server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class, shadows = ShadowTextToast.class)
public class GroupSettingJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    private String teamName(String id) {
        synchronized (servers.store) {
            return servers.store.object("teams").getAsJsonObject(id).get("name").getAsString();
        }
    }

    /** The group's alert mode in the user's settings that the IM server keeps. */
    private String groupMode(String id) {
        synchronized (servers.store) {
            JsonObject cache = servers.store.object("im_cache").getAsJsonObject("alice");
            JsonObject groups = cache == null ? null : cache.getAsJsonObject("group_id");
            return groups == null || groups.get(id) == null ? null : groups.get(id).getAsString();
        }
    }

    /** Whether the conversation is on the pinned list of the user's settings that the IM server keeps. */
    private boolean pinnedOnServer(String id) {
        synchronized (servers.store) {
            JsonObject cache = servers.store.object("im_cache").getAsJsonObject("alice");
            return cache != null && cache.has("sticky_on_top_id") && cache.getAsJsonArray("sticky_on_top_id").contains(new JsonPrimitive(id));
        }
    }

    @Test
    public void emptyNameRefusedThenRenamedMutedAndPinned() throws Exception {
        JobSession.logIn("alice", "alice2024");
        JobSession.waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        String id = GroupManagerAccessor.getGroupManager().create(new String[]{"bob"}, new String[]{"connect-local"},
                new String[]{"Bob Li"}, null, "alice", "Launch").getTeam_id();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupNameActivity.class).putExtra(GroupNameActivity.SID_EXTRA, id);
        GroupNameActivity name = Robolectric.buildActivity(GroupNameActivity.class, intent).setup().get();
        JobSession.waitFor(() -> "Launch".equals(name.groupNameET.getText().toString()));
        name.groupNameET.setText("  ");
        shadowOf(name).clickMenuItem(R.id.action_group_setting_save);
        JobSession.waitFor(() -> "Enter the name of the group".equals(ShadowTextToast.latestText()));
        assertEquals("Launch", teamName(id));

        name.groupNameET.setText("Launch team");
        shadowOf(name).clickMenuItem(R.id.action_group_setting_save);
        JobSession.waitFor(() -> "Launch team".equals(teamName(id)));

        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class,
                GroupSettingActivity.intent(RuntimeEnvironment.getApplication()).sid(id).uid(id).name("Launch team").get()).setup().get();
        JobSession.waitFor(() -> JobSession.texts(settings.getWindow().getDecorView()).contains("2 members"));

        // The members screen lists them.
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupMemberActivity.class).putExtra(GroupMemberActivity.EXTRA_SID, id)).setup().get();
        JobSession.waitFor(() -> JobSession.texts(members.getWindow().getDecorView()).contains("Bob Li"));
        fingerOnSwitch(settings.muteSwitch);
        JobSession.waitFor(() -> "m".equals(groupMode(id)));
        fingerOnSwitch(settings.stickySwitch);
        JobSession.waitFor(() -> SessionManagerAccessor.getSessionManager().query(id) != null
                && SessionManagerAccessor.getSessionManager().query(id).isTop());
        JobSession.waitFor(() -> pinnedOnServer(id));
        assertTrue(settings.muteSwitch.isChecked() && settings.stickySwitch.isChecked());
    }

    /** A finger on the settings row where its switch is: the row hands the touch to what lies there. */
    private static void fingerOnSwitch(ViewGroup row) {
        View control = null;
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) instanceof CompoundButton) control = row.getChildAt(i);
        float x = control.getLeft() + control.getWidth() / 2f, y = control.getTop() + control.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

}
