/*
 * Checks the Messages list's Mark read action against both the session manager's unread count and
 * the badge on the conversation row. bob logs in, and alice's peer session sends one p2p message
 * and then closes. MainActivity is built visible so its rows lay out. The active network is
 * removed through the shadow ConnectivityManager for the first Mark read and restored for the
 * second. row climbs from the message text to its SwipeLayout, and badge reads the visibility of
 * the unread marker inside that row.
 */
package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.daimajia.swipe.SwipeLayout;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Mark read from Messages: alice's message leaves bob's row with the unread badge; the row's Mark
 * read does nothing without a network, and with one it clears the count and the badge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class MarkReadJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void markReadTakesTheBadgeAway() throws Exception {
        JobSession.logIn("bob", "bob2024");
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        // alice only has to send, so her session closes before any UI is built.
        try (ImPeer alice = ImPeer.logIn(servers.store, "alice", "token-of-alice")) {
            alice.send("alice", "alice|bob", "p2p", "bob", 1, 1, "Lunch at noon?");
        }
        // visible() attaches the window, so the tap-by-text and the visibility checks see laid-out
        // views.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View row = waitFor("alice's message in Messages", () -> row(main));
        waitFor("the badge", () -> badge(main) == View.VISIBLE);

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the same network info can be put back after the offline tap.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the count stays at 1, the single message alice sent.
        JobSession.tap(row, "Mark read");
        assertEquals(1, SessionManagerAccessor.getSessionManager().query("alice|bob").getUnread());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The online attempt clicks remark_tv directly instead of tapping by text.
        row.findViewById(com.branoro.connect.R.id.remark_tv).performClick();
        waitFor("the count is cleared", () -> SessionManagerAccessor.getSessionManager().query("alice|bob").getUnread() == 0);
        waitFor("the badge goes", () -> badge(main) == View.GONE);
    }

    /** Alice's row in Messages. */
    private static View row(Activity main) {
        // Returns null until the text is shown, which keeps the waitFor callers polling.
        View row = JobSession.row(main, "Lunch at noon?");
        while (row != null && !(row instanceof SwipeLayout)) row = (View) row.getParent();
        return row;
    }

    private static int badge(Activity main) {
        // The row is looked up afresh on every call, so a re-bound list is read as it stands now.
        return row(main).findViewById(com.branoro.connect.R.id.session_has_new_msg).getVisibility();
    }
}
