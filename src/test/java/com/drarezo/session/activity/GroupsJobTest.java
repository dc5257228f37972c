package com.drarezo.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.muc.api.MucSdk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;

/**
 * My groups (the contacts tab's "My groups"): a group alice made and starred is listed on screen
 * under the starred groups and, once that section is opened, under the groups she made; a group
 * unstarred while the starred groups are closed leaves the rows of the groups she made as they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class GroupsJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void listsTheGroupsMadeAndStarred() throws Exception {
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        JobSession.waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        TeamInfo team = GroupManagerAccessor.getGroupManager().create(new String[]{"bob", "carol"},
                new String[]{"connect-local", "connect-local"}, new String[]{"Bob Li", "Carol Wang"}, null, "alice", "Launch");
        GroupManagerAccessor.getGroupManager().addCategory(team).blockingFirst();

        GroupActivity page = Robolectric.buildActivity(GroupActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        JobSession.waitFor(() -> JobSession.texts(root).contains("Groups I made(1)"));
        assertTrue(JobSession.texts(root).contains("Starred groups(1)"));
        assertTrue(JobSession.texts(root).contains("Groups I joined(0)"));
        assertTrue(JobSession.texts(root).contains("Launch (3)"));

        JobSession.tap(root, "Groups I made(1)");
        JobSession.waitFor(() -> Collections.frequency(JobSession.texts(root), "Launch (3)") == 2);

        // A second group, starred too. With the groups she made open and the starred closed, each
        // group is listed once, and still once each after the second is unstarred.
        TeamInfo second = GroupManagerAccessor.getGroupManager().create(new String[]{"bob", "carol"},
                new String[]{"connect-local", "connect-local"}, new String[]{"Bob Li", "Carol Wang"}, null, "alice", "Second");
        JobSession.waitFor(() -> JobSession.texts(root).contains("Groups I made(2)"));
        GroupManagerAccessor.getGroupManager().addCategory(second).blockingFirst();
        JobSession.waitFor(() -> JobSession.texts(root).contains("Starred groups(2)"));
        JobSession.tap(root, "Groups I made(2)");
        JobSession.tap(root, "Starred groups(2)");
        JobSession.waitFor(() -> Collections.frequency(JobSession.texts(root), "Launch (3)") == 1
                && Collections.frequency(JobSession.texts(root), "Second (3)") == 1);
        GroupManagerAccessor.getGroupManager().removeCategory(second).blockingFirst();
        JobSession.waitFor(() -> JobSession.texts(root).contains("Starred groups(1)"));
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertEquals(1, Collections.frequency(JobSession.texts(root), "Launch (3)"));
        assertEquals(1, Collections.frequency(JobSession.texts(root), "Second (3)"));
    }
}
