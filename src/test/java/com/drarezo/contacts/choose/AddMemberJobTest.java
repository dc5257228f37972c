package com.drarezo.contacts.choose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.setting.GroupSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The picker in the mode that the group settings' add cell opens it: the members are ticked
 * already and stay so when tapped; a person picked from another department joins the group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class AddMemberJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void addsAPersonFromAnotherDepartment() throws Exception {
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        // blockingFirst only waits for the login call to emit. The IM client's status is polled
        // separately, so the group is created only after the client reports success.
        JobSession.waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // The group starts with alice as creator and bob as the one invited member. The settings
        // grid therefore holds two member cells plus the add cell, which gives the child count of
        // 3 awaited below.
        TeamInfo team = GroupManagerAccessor.getGroupManager().create(new String[]{"bob"},
                new String[]{"connect-local"}, new String[]{"Bob Li"}, null, "alice", "Launch");

        Intent intent = GroupSettingActivity.intent(RuntimeEnvironment.getApplication()).sid(team.getTeam_id()).get();
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class, intent).setup().get();
        View cells = settings.findViewById(com.branoro.wrap.R.id.recycle_view);
        // the members' cells, then the add cell
        JobSession.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) cells).getChildCount() == 3);
        ((androidx.recyclerview.widget.RecyclerView) cells).getChildAt(2).performClick();
        // The click starts the picker asynchronously. Peeking waits without consuming the intent,
        // so the next line can still take it with getNextStartedActivity and build the picker from
        // exactly what the settings screen sent.
        JobSession.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        ChooseActivity picker = Robolectric.buildActivity(ChooseActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        View root = picker.getWindow().getDecorView();
        // Alice and bob arrive already ticked.
        assertEquals(2, picker.getSelectedItemSet().size());

        JobSession.tap(root, "Organization");
        JobSession.waitFor(() -> JobSession.texts(root).contains("Team lead"));
        JobSession.tap(root.findViewById(R.id.org_list), "Bob Li");
        // Tapping an already-member row leaves the count at 2 rather than toggling it off.
        assertEquals(2, picker.getSelectedItemSet().size());
        // The node title acts as a path back to the top node, which is needed to reach another
        // department.
        JobSession.tap(root.findViewById(R.id.node_title), "Connect Ltd");
        JobSession.waitFor(() -> JobSession.texts(root).contains("Sales"));
        JobSession.tap(root.findViewById(R.id.org_list), "Sales");
        JobSession.waitFor(() -> JobSession.texts(root).contains("Dave Zhao"));
        JobSession.tap(root, "Dave Zhao");
        // Dave is the only new pick, so the set grows from 2 to 3.
        JobSession.waitFor(() -> picker.getSelectedItemSet().size() == 3);
        picker.okBtn.performClick();
        JobSession.waitFor(() -> {
            // The store is read under its own monitor so this check does not interleave with
            // writes made under the same lock while the add request is handled.
            synchronized (servers.store) {
                return servers.store.object("teams").getAsJsonObject(team.getTeam_id()).getAsJsonArray("members").size() == 3;
            }
        });
    }
}
