package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.SettingBean;
import com.drarezo.im.api.manager.SettingManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.notification.V5NotificationHelper;
import com.drarezo.session.chat.ChatMessageHelper;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Collections;

/**
 * bob's message reaches alice while the app is in the background; the local notification
 * helper puts it on the message channel with bob's conversation and the text. Nothing in the first
 * commit hands a received session to {@link V5NotificationHelper#notify(IMSession)}: the test joins
 * it to its host. In the foreground it shows none. alice's quiet hours, kept by the IM server and
 * sent at her login, are a day-time hour that does not hold now, so they silence nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class MessageNotificationJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void aMessageInTheBackgroundIsNotified() throws Exception {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = minutes < 720 ? minutes + 60 : minutes - 120;
        JsonObject quietHours = new JsonObject();
        quietHours.addProperty("mute_start", start);
        quietHours.addProperty("mute_end", start + 60);
        quietHours.addProperty("timestamp", System.currentTimeMillis() / 1000);
        servers.store.object("im_cache").add("alice", quietHours);
        GroupJoinJobTest.aliceIn();
        waitFor(() -> SettingManagerAccessor.getSettingManager().getCacheInfo().isSetMuteStartEndTime());
        // As Messages does when the IM server's settings change.
        SettingBean.getInstance().reloadClientCache();
        IMSession session;
        try (ImPeer bob = ImPeer.logIn(servers.store, "bob", "token-of-bob")) {
            assertTrue(bob.send("bob", "alice|bob", "p2p", "alice", 1, 1, "Lunch at noon?").isSuccess());
            session = waitFor(() -> SessionManagerAccessor.getSessionManager().query("alice|bob"));
            // As the Messages row shows it.
            session.setSubTitle(ChatMessageHelper.getCommonText(RuntimeEnvironment.getApplication(), session.getMessage(), true));
        }
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        V5NotificationHelper helper = V5NotificationHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("Messages", manager.getNotificationChannel("msg").getName().toString());

        // On screen: no notification.
        background(false);
        helper.notify(session);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        background(true);
        helper.notify(session);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        System.out.println("notification on channel " + shown.getChannelId() + ": " + shown.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals("msg", shown.getChannelId());
        assertNotNull(shown.contentIntent);
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Lunch at noon?"));
    }

    private static void background(boolean background) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setProcesses(Collections.singletonList(process));
    }
}
