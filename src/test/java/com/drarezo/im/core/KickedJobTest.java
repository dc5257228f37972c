package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.ImResponseCode;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Kicked offline: alice's phone is logged in when her account logs in on another phone; the IM
 * server kicks the first, whose client turns KICKED ("same account login"), and the app opens its
 * main screen with the kick, which shows it in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class KickedJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void anotherPhoneOfTheAccountKicksThisOneOff() throws Exception {
        JobSession.logIn("alice", "alice2024");
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        try (ImPeer otherPhone = ImPeer.logIn(servers.store, "alice", "token-of-alice-phone2")) {
            waitFor(() -> MIMClient.getStatus() == StatusCode.KICKED);
        }
        assertEquals(ImResponseCode.IM_1001.getCode(), MIMClient.getStatus().code);
        // The app, in the foreground, opens the main screen with the kick, which tells her so.
        Intent main = waitFor(() -> {
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (started.hasExtra(MainActivity.EXTRA_KICKED)) return started;
            }
            return null;
        });
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(StatusCode.KICKED, main.getSerializableExtra(MainActivity.EXTRA_KICKED));
    }
}
