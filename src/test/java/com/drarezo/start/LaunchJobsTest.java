package com.drarezo.start;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.branoro.ConnectApplication;
import com.branoro.ShadowTextToast;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.activity.OpenTeamWorkActivity;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.MainHelper;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.McLaunchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * What comes in from outside the app, after a login: a file shared from another app goes to the chat
 * picker (a share of two documents is refused, and one over the file limit is not sent); a tapped push notification opens the
 * message-centre message it names; the device's push binding follows the IM login and the
 * logout; a group opens teamwork on the task server (once), and its screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class LaunchJobsTest {

    @Rule
    public final StandInServers servers = new StandInServers("alice");
    private Application app;

    @Before
    public void logIn() {
        app = servers.app;
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void sharePushBindingAndTeamwork() throws Exception {
        // A document shared from another app goes to the chat picker.
        Uri document = Uri.parse("file:///sdcard/Download/plan.pdf");
        Robolectric.buildActivity(McLaunchActivity.class, new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, document)).setup();
        Intent choose = next(ChooseActivity.class);
        assertEquals(15, choose.getIntExtra("actionType", 0));
        assertEquals(document, choose.getParcelableExtra(Intent.EXTRA_STREAM));
        // Two documents at once are refused.
        Robolectric.buildActivity(McLaunchActivity.class, new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(document, document)))).setup();
        assertEquals(app.getString(R.string.p_start_multi_file_share_limit_msg), ShadowTextToast.latestText());
        // A document over the file limit (20 MB), sent to bob: the picker says why and stays, with no word of success.
        File survey = new File(app.getCacheDir(), "survey.pdf");
        try (RandomAccessFile out = new RandomAccessFile(survey, "rw")) {
            out.setLength(21L * 1024 * 1024);
        }
        Robolectric.buildActivity(McLaunchActivity.class, new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(survey))).setup();
        ChooseActivity picker = Robolectric.buildActivity(ChooseActivity.class, next(ChooseActivity.class)).setup().get();
        waitFor(() -> UserAppAccess.getFileLimit() == 20);
        Dialog before = ShadowDialog.getLatestDialog();
        picker.setResult(UserSelectedItem.compact("bob"));
        AlertDialog confirm = waitFor(() -> ShadowDialog.getLatestDialog() != before ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowTextToast.latestText().endsWith(String.format(app.getString(R.string.send_file_limit_msg), "", 20)));
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertFalse(picker.isFinishing());

        // A tapped push of message M1: the main screen, and over it the service message's page.
        Robolectric.buildActivity(McLaunchActivity.class, new Intent("com.branoro.connect.out.push")
                .putExtra("extras", "{\"msgid\":\"M1\",\"msgtype\":\"mpm\"}")).setup();
        boolean[] opened = {false};
        waitFor(() -> opened[0] |= startedUrl("http://localhost:8080/serviceno/imgtext/1?username=alice"));

        // The IM login binds the device for pushes; the logout drops the binding.
        MainHelper.Companion.onImResult((ConnectApplication) app, StatusCode.LOGIN_SUCCESS);
        waitFor(() -> servers.store.array("pushBindings").size() == 1);
        assertEquals("alice", servers.store.array("pushBindings").get(0).getAsJsonObject().get("alias").getAsString());
        CommonApplication.getApp().logout().subscribe();
        waitFor(() -> servers.store.array("pushBindings").size() == 0);

        // Teamwork for a group, opened once; a second time the task server refuses it.
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        for (int i = 0; i < 2; i++) {
            OpenTeamWorkActivity team = Robolectric.buildActivity(OpenTeamWorkActivity.class, new Intent()
                    .putExtra(OpenTeamWorkActivity.SID_EXTRA, "group_1").putExtra(OpenTeamWorkActivity.NAME_EXTRA, "Launch")).setup().get();
            int toasts = ShadowToast.shownToastCount();
            team.findViewById(R.id.ok_btn).performClick();
            if (i == 0) {
                waitFor(() -> servers.store.array("teamworks").size() == 1);
                // Opened: the screen closes.
                waitFor(() -> team.isFinishing());
            } else {
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
                assertEquals(app.getString(R.string.open_fail), ShadowTextToast.latestText());
            }
        }
        assertEquals("Launch", servers.store.array("teamworks").get(0).getAsJsonObject().get("teamName").getAsString());
    }

    private boolean startedUrl(String url) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (url.equals(next.getStringExtra("url"))) return true;
        }
        return false;
    }

    private Intent next(Class<?> expected) {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) return next;
        }
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }
}
