/*
 * Starts the servers in a temporary folder, signs in, plants a file and an erase order matching
 * this device and app key, then follows the screens the app opens in turn. A SecurityManager turns
 * the app's exit call into a SecurityException, so the end of the process shows up as an exception
 * the test catches. The cleanup removes that manager, stops the servers and puts the original
 * default exception handler back.
 */
package com.branoro.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.branoro.ConnectApplication;
import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.server.Servers;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

/**
 * Remote data erase: the main screen finds the platform's order for this phone, logs out and goes
 * to the login screen, which runs DataEraseJob: the app's data is wiped, the platform hears it is
 * done and the app ends to start again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class DataEraseJobTest {

    /**
     * A fresh folder for each test, deleted afterwards, so the servers' store starts from nothing.
     */
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    /**
     * Captured when the test object is made, so stop() can restore the handler in place before the
     * app under test ran.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private Servers servers;

    @After
    public void stop() {
        // Removed first, so nothing after this runs with exit calls turned into exceptions.
        System.setSecurityManager(null);
        servers.stop();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void eraseOrderWipesTheAppAndIsReported() throws Exception {
        servers = Servers.start(data.getRoot());
        ConnectApplication app = TestSession.agree();
        TestSession.runsJobs(app);
        // A code of 0 is the successful login the erase order needs to act on.
        assertEquals(0, MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst().getCode());
        // Its absence at the end proves the app's files were wiped.
        File kept = new File(app.getFilesDir(), "draft.txt");
        assertTrue(kept.createNewFile());
        JsonObject order = new JsonObject();
        order.addProperty("id", "E7");
        order.addProperty("deviceId", DeviceInfoUtil.getDeviceId(app));
        order.addProperty("appKey", MucSdk.appKey());
        // The erase order is found by deviceId and appKey; "waiting" is the state the report must
        // turn into "complete".
        order.addProperty("state", "waiting");
        servers.store.array("dataErase").add(order);
        // Saved so the servers answer with the new order.
        servers.store.save("dataErase");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent logout = next(app);
        assertTrue(logout.hasExtra(MainActivity.EXTRA_LOGOUT));
        // The logout already happened by the time the intent was asked for.
        assertFalse(MucSdk.canLogin());
        // Hands the logout intent back to the running main screen, which must then open the login
        // screen.
        main.newIntent(logout);
        Intent login = next(app);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Every permission is allowed by the empty overrides, so only an exit call throws.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        boolean exited = false;
        try { // on a slow machine the erase ends while the screen is still being set up
            Robolectric.buildActivity(LoginActivity.class, login).setup();
        } catch (SecurityException e) {
            exited = true;
        }
        // At most 200 rounds, each advancing the looper 100 ms and sleeping 50 ms of real time for
        // background work, about ten seconds in all.
        for (int i = 0; i < 200 && !exited; i++) {
            try {
                // An exit called from a task run by the looper arrives here as the exception.
                ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            } catch (SecurityException e) {
                exited = true;
            }
        }
        assertTrue("the app did not end after the erase", exited);
        assertEquals("complete", servers.store.array("dataErase").get(0).getAsJsonObject().get("state").getAsString());
        assertFalse(kept.exists());
    }

    /** The activity the app asked for next, waiting (with the network) until it asks. */
    private static Intent next(ConnectApplication app) throws Exception {
        // Each getNextStartedActivity call removes the intent it returns, so successive calls give
        // successive screens.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        // Fails after about 200 rounds (ten real seconds) with no screen opened.
        assertNotNull("the app opened no screen", next);
        return next;
    }
}
