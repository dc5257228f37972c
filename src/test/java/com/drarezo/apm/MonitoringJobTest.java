package com.drarezo.apm;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;

import apm.sdk.impl.ClientIpRefresher;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.drarezo.apm.api.ApmSdk;
import com.drarezo.apm.api.config.ApmDataAPI;
import com.drarezo.me.activity.AboutActivity;
import com.drarezo.me.activity.SettingActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.error.MucAuthException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Monitoring after consent and a login, against the APM and log stand-ins: a page view, a crash
 * and a network change (carrying the client address that the APM server reported) are cached by
 * the APM SDK and uploaded by its worker with its token; the log upload the server asked for
 * arrives after the login; an analytics event carries the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class MonitoringJobTest {
    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void qualityMessagesAndTheRequestedLogReachTheirServers() {
        // The APM SDK's reporting switch, which nothing in the app turns on: on, the first screen's
        // cold start (measured by the trace plugin the SDK starts) goes up.
        ApmDataAPI.INSTANCE.setEnable(true);
        // alice's logs were asked for: the login sends them.
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        waitFor(() -> "uploaded".equals(servers.store.array("logUploadRequests").get(0).getAsJsonObject().get("status").getAsString()));
        // The About tap's analytics event carries the user the login set.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.about).performClick();
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(log -> log.msg.contains("click_button_About") && log.msg.contains(" user alice ")));

        // A page shown: its time to the first focus.
        Robolectric.buildActivity(AboutActivity.class).setup().windowFocusChanged(true);
        // The connection changes: the client's address is asked of the APM server, then the change reported.
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "127.0.0.1".equals(ClientIpRefresher.INSTANCE.getClientIp()));
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLinkPropertiesChanged(connectivity.getActiveNetwork(), new LinkProperties());
        }
        // A crash (an expired login deep in it: the app goes back to the login page and lives on).
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("sync failed", new MucAuthException(60004, "The access token has expired")));

        ApmSdk.INSTANCE.getSdkImpl().flush();
        waitFor(() -> record("apm_crash") != null && record("apm_network_catch") != null && record("apm_page_view") != null && record("cold_start_up") != null);
        assertEquals(SettingActivity.class.getName(), record("cold_start_up").get("scene").getAsString());
        assertEquals(AboutActivity.class.getName(), record("apm_page_view").get("scene").getAsString());
        assertEquals("java.lang.IllegalStateException", record("apm_crash").get("exception_type").getAsString());
        assertEquals("alice", record("apm_crash").get("uid").getAsString());
        assertEquals("network_change", record("apm_network_catch").get("scene").getAsString());
        assertTrue(record("apm_network_catch").get("extra1").getAsString().contains("127.0.0.1"));
    }

    /** The first record of this type the APM stand-in stored. */
    private JsonObject record(String type) {
        for (JsonElement element : servers.store.array("apmQuality")) {
            if (type.equals(element.getAsJsonObject().get("trace_type").getAsString())) return element.getAsJsonObject();
        }
        return null;
    }
}
