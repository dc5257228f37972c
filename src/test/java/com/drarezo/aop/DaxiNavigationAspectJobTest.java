/*
 * Runs the main screen's whole lifecycle with local servers, a logged-in user, and Bluetooth,
 * location and sensor permissions granted. It checks the navigation manager's state before, during
 * and after that lifecycle. An EventBus subscriber collects the start results, and waitFor blocks
 * until a successful start arrives. canInitNavigationSDK and bookParking show whether the SDK is
 * running.
 */
package com.drarezo.aop;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.branoro.ConnectApplication;
import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.events.NavigationInitEvent;
import com.branoro.server.Servers;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.navigation.DaXiNavigationManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The main screen starts the indoor navigation SDK after its onCreate and tears it down before its
 * onDestroy (DaxiNavigationAspect, as on log out): the start is reported as NavigationInitEvent;
 * once torn down, guidance is refused until the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class DaxiNavigationAspectJobTest {
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    /**
     * Assigned in the test and stopped in stop() after it.
     */
    private Servers servers;

    /** What the app posts about the SDK's start. */
    public static class Starts {
        /**
         * A CopyOnWriteArrayList, since the event may be posted on another thread while waitFor
         * reads the list on the test thread.
         */
        final List<Boolean> results = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(NavigationInitEvent event) {
            results.add(event.isSuccess());
        }
    }

    @After
    public void stop() {
        servers.stop();
    }

    @Test
    public void mainScreenStartsAndEndsTheSdk() throws Exception {
        servers = Servers.start(data.getRoot());
        ConnectApplication app = TestSession.agree();
        // blockingFirst waits for the login to finish before the screen is built.
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.HIGH_SAMPLING_RATE_SENSORS);
        Starts starts = new Starts();
        EventBus.getDefault().register(starts);
        DaXiNavigationManager navigation = DaXiNavigationManager.getInstance();
        // Before the main screen exists, the SDK can still be started.
        assertTrue(navigation.canInitNavigationSDK());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() runs create through resume. The start is reported asynchronously, so the test
        // waits for a true result.
        waitFor("the SDK did not start", () -> starts.results.contains(true));
        // While the SDK runs, a second start is refused and guidance is accepted.
        assertFalse(navigation.canInitNavigationSDK());
        assertTrue(navigation.bookParking("B000CT0001", 5));

        // After destroy the state flips back: a start is allowed again and bookParking returns
        // false.
        main.pause().stop().destroy();
        assertTrue(navigation.canInitNavigationSDK());
        assertFalse(navigation.bookParking("B000CT0001", 5));
        EventBus.getDefault().unregister(starts);
    }
}
