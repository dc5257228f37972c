package com.branoro.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.call.IncomingCallReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * Organisation sync and caller ID: the sync downloads the department and staff packages that the
 * stand-in builds from its data (protobuf, zipped) and installs them in the organisation database;
 * an incoming call from a number of that database then names the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class OrgSyncJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void syncInstallsTheOrganisationThenCallerIdNamesTheCaller() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JobSession.logIn("alice", "alice2024");
        assertNull(OrgDaoFactory.getUserDao(app).queryForPhoneNumber("13800000003"));

        // The sync is started from the organisation screen behind its progress dialog; the app
        // goes to the background meanwhile, and the dialog still closes when the sync ends.
        ActivityController<OrganizationActivity> page = Robolectric.buildActivity(OrganizationActivity.class).setup();
        page.get().syncOrganization();
        page.pause().stop();
        JobSession.waitFor(() -> {
            try {
                return OrgDaoFactory.getUserDao(app).queryForPhoneNumber("13800000004") != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        JobSession.waitFor("the progress dialog closes", () -> page.get().getSupportFragmentManager().findFragmentByTag("OrgProgressFragment") == null);
        OrganizationUser carol = OrgDaoFactory.getUserDao(app).queryForPhoneNumber("13800000003");
        assertEquals("carol", carol.getUid());
        assertEquals("1_12", carol.getDeptIdPath());
        assertEquals(2, OrgDaoFactory.getDepartmentDao(app).getChildDeptCount("1"));

        // Carol calls: the receiver finds her in the synced organisation and shows who calls.
        ShadowSettings.setCanDrawOverlays(true);
        ring(app, "13800000003");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        JobSession.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(String.valueOf(shadowOf(shown).getContentText()), String.valueOf(shadowOf(shown).getContentText()).contains("Carol Wang"));

        // A number the organisation does not know: nobody is named.
        ring(app, "13900000000");
        JobSession.waitFor(() -> true);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    private static void ring(Context app, String number) {
        new IncomingCallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }
}
