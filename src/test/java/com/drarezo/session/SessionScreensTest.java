/*
 * Opens every screen of the session package from the intent its caller builds and checks that the
 * screen shows an expected view. setUp signs in and stores group g1 with the user as its owner
 * member. The single test runs four groups of screens through open. open builds each activity,
 * runs pending main-thread work and records a failure line for a missing view, a finishing
 * activity or any Throwable. Two screens also get a behaviour check. All failures are asserted
 * together at the end, so one broken screen does not hide the others.
 */
package com.drarezo.session;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.Switch;

import com.branoro.DeviceMediaStore;
import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.connect.R;
import com.drarezo.base.BaseActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.database.UserHelperProvider;
import com.branoro.bean.MessageBuilder;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.model.IMElementFile;
import com.branoro.model.GalleryInfo;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.session.activity.ChatFileActivity;
import com.drarezo.session.chat.GalleryPreviewActivity;
import com.drarezo.session.activity.ChatImageSelectorActivity;
import com.drarezo.session.activity.DepartGroupActivity;
import com.drarezo.session.activity.ImageViewerActivity;
import com.drarezo.session.activity.MessageReadStateActivityV5;
import com.drarezo.session.activity.GroupActivity;
import com.drarezo.session.activity.GroupJoinActivity;
import com.drarezo.session.activity.GroupMemberActivity;
import com.drarezo.session.activity.GroupNoticeActivity;
import com.drarezo.session.activity.MapActivity;
import com.drarezo.session.activity.MuteAlertsActivity;
import com.drarezo.session.activity.PrivateGroupActivity;
import com.drarezo.session.activity.V5AidActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.roaming.RoamingDateActivity;
import com.drarezo.session.roaming.RoamingFileActivity;
import com.drarezo.session.roaming.RoamingGroupMemberActivity;
import com.drarezo.session.roaming.RoamingIndexActivity;
import com.drarezo.session.roaming.RoamingMediaActivity;
import com.drarezo.session.roaming.RoamingRecordActivity;
import com.drarezo.session.setting.GroupBulletinActivity;
import com.drarezo.session.setting.GroupInfoActivity;
import com.drarezo.session.setting.GroupManageActivity;
import com.drarezo.session.setting.GroupManagerActivity;
import com.drarezo.session.setting.GroupNameActivity;
import com.drarezo.session.setting.GroupQrCodeActivity;
import com.drarezo.session.setting.GroupSettingActivity;
import com.drarezo.session.setting.V5ChatSettingActivity;
import com.drarezo.session.viewer.PdfPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each screen of the session package opens with the intent its caller builds (the chat tab, a
 * chat's or group's settings, the roaming/history screens, the viewers) and shows its layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class SessionScreensTest {
    /**
     * Serves as the group's team id and as both sid and uid in the group chat intents.
     */
    private static final String GROUP = "g1";

    /**
     * Set in setUp to the Robolectric application; every intent here is built with it.
     */
    private Context context;
    /**
     * The stored owner member, also sent as the member extra to screens that read it.
     */
    private Member me;
    /**
     * One line per broken screen or failed check, joined into the final assertion message.
     */
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Signs in first; the team and member DAOs below come from the signed-in user's helper.
        TestSession.agreeAndSignIn();
        context = RuntimeEnvironment.getApplication();
        // A group the user belongs to, stored the way GroupManagerImpl stores a fetched team.
        TeamInfo team = new TeamInfo();
        // Owner is the signed-in user and the member count is one; the app key is the client's
        // own.
        team.setTeam_id(GROUP);
        team.setName("Team one");
        team.setOwner(TestSession.UID);
        team.setMember_num(1);
        team.setApp_key(MIMClient.getAppKey());
        UserHelperProvider.getUserHelper().getTeamInfoDao().createOrUpdate(team);
        me = new Member();
        me.setTeam_id(GROUP);
        me.setAccount(TestSession.UID);
        // Role owner matches the team's owner; the member is stored under the same group id.
        me.setRole("owner");
        me.setAccountApp(MIMClient.getAppKey());
        UserHelperProvider.getUserHelper().getGroupMemberDao().createOrUpdate(GROUP, Collections.singletonList(me));
    }

    /**
     * One test method: the app keeps its SDKs once per process, so a second application in the
     * same JVM can't start them again.
     */
    @Test
    public void screensOpen() throws Exception {
        chatAndSettingScreens();
        roamingScreens();
        messageScreens();
        viewerScreens();
        // Every collected failure goes into the message, one per line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** What the chat tab and a chat's settings start. */
    private void chatAndSettingScreens() throws Exception {
        // A group chat opened at rollback 0 is expected to show the delete action's view.
        open(V5ChatActivity.intent(context).sid(GROUP).name("Team one").uid(GROUP).rollback(0).get(), R.id.action_delete);
        open(GroupSettingActivity.intent(context).sid(GROUP).uid(GROUP).name("Team one").get(), R.id.group_setting_name);
        // A one-to-one chat with peer u2 that has no stored session; the activity is kept for the
        // sticky check.
        Activity chatSetting = open(V5ChatSettingActivity.intent(context).sid("u2").uid("u2").name("Peer").get(), R.id.avatar);
        stickyWithoutSession(chatSetting);
        open(new Intent(context, GroupInfoActivity.class).putExtra("sid", GROUP).putExtra("member", me), R.id.group_info_name_tv);
        open(new Intent(context, GroupManageActivity.class).putExtra("sid", GROUP), R.id.group_manager_invite);
        open(new Intent(context, GroupManagerActivity.class).putExtra("sid", GROUP), R.id.recycle_view);
        open(new Intent(context, GroupNameActivity.class).putExtra("sid", GROUP), R.id.group_name_et);
        open(new Intent(context, GroupBulletinActivity.class).putExtra("sid", GROUP).putExtra("member", me), R.id.date);
        // Opened in mode 2 and expected to show its confirm layout.
        open(new Intent(context, GroupMemberActivity.class).putExtra("sid", GROUP).putExtra("mode", 2), R.id.confirm_layout);
        open(GroupNoticeActivity.intent(context).sid(GROUP).get(), R.id.group_recycler);
        open(new Intent(context, GroupActivity.class), R.id.group_layout);
        open(new Intent(context, PrivateGroupActivity.class), R.id.num0);
        open(new Intent(context, DepartGroupActivity.class), R.id.mRecyclerView);
        // As GroupJoinActivity.start builds it for a group found by the search.
        open(new Intent(context, GroupJoinActivity.class).putExtra("sid", GROUP).putExtra("name", "Team one"), R.id.start_to_groupchat);
        open(new Intent(context, V5AidActivity.class).putExtra("type", 1), R.id.container_session);
        open(new Intent(context, MuteAlertsActivity.class), R.id.option_mute_alerts);
        // The team is read back from the local store, as saved in setUp. The Serializable cast
        // picks that putExtra overload for the team extra.
        TeamInfo team = GroupManagerAccessor.getGroupManager().getTeam(GROUP, DataFetchType.LOCAL);
        open(new Intent(context, GroupQrCodeActivity.class).putExtra("sid", GROUP).putExtra("nameStr", team.getName())
                .putExtra("headInfo", team.getHeadinfo()).putExtra("teamInfo", (Serializable) team), R.id.qrcode);
    }

    /**
     * Sticky switched on for a one-to-one chat that has no stored session yet: a session for the
     * other user is stored, on top.
     */
    private void stickyWithoutSession(Activity chatSetting) throws Exception {
        // The switch's first state comes from an io query; it is let settle before the tap.
        Thread.sleep(300);
        // Running queued main-thread work lets the switch take its initial state before it is
        // toggled.
        shadowOf(Looper.getMainLooper()).idle();
        ((Switch) chatSetting.findViewById(R.id.sticky_switch)).setChecked(true);
        IMSession session = null;
        // Polls at most 40 times at 50 ms, about two seconds, for a stored session of u2.
        for (int i = 0; i < 40 && session == null; i++) {
            Thread.sleep(50);
            session = SessionManagerAccessor.getSessionManager().query("u2");
        }
        // The session must exist, be on top and carry the peer's uid and name. Otherwise the
        // failure shows null or the three values found.
        if (session == null || !session.isTop() || !"u2".equals(session.getUid()) || !"Peer".equals(session.getName())) {
            failures.add("V5ChatSettingActivity: sticky without a session stores "
                    + (session == null ? null : session.isTop() + " " + session.getUid() + " " + session.getName()));
        }
    }

    /** The history screens, reached from a group's settings with its intent copied. */
    private void roamingScreens() {
        // The settings intent is built once; copy keeps its extras and only swaps the target
        // class.
        Intent settings = GroupSettingActivity.intent(context).sid(GROUP).uid(GROUP).name("Team one").get();
        open(copy(settings, RoamingIndexActivity.class), R.id.category_layout);
        open(copy(settings, RoamingDateActivity.class), R.id.date_picker_view);
        open(copy(settings, RoamingFileActivity.class), R.id.list);
        open(copy(settings, RoamingMediaActivity.class), R.id.list);
        // The expected id is the framework's widget_frame, not an app id.
        open(copy(settings, RoamingGroupMemberActivity.class), android.R.id.widget_frame);
        // The record screen also takes the member whose messages it lists.
        open(copy(settings, RoamingRecordActivity.class).putExtra("memberUid", TestSession.UID).putExtra("memberName", "Tester"),
                R.id.frame_container);
    }

    /** A message's screens, as the chat opens them: its file, its image, who read it. */
    private void messageScreens() throws Exception {
        // The file message is stored under m1 so the read-state screen can find it by msgId; its
        // at-ids name the user.
        IMMessage file = message(MessageType.SubType.MESSAGE_CHAT_FILE, "m1");
        file.setAtIds(TestSession.UID);
        MessageManagerAccessor.getMessageManager().createOrUpdate(file);
        Intent chat = V5ChatActivity.intent(context).sid(GROUP).name("Team one").uid(GROUP).get();
        // The chat intent's extras go along, with the message itself added under EXTRA_MESSAGE.
        open(copy(chat, ChatFileActivity.class).putExtra(ChatFileActivity.EXTRA_MESSAGE, file), R.id.btn_download);
        open(new Intent(context, MessageReadStateActivityV5.class).putExtra("msgId", "m1"), R.id.pager);
        // The image message m2 is never stored; it reaches the viewer only as an extra, with
        // favouriting turned off.
        open(new Intent(context, ImageViewerActivity.class).putExtra(ImageViewerActivity.MSG_EXTRA, message(MessageType.SubType.MESSAGE_CHAT_IMAGE, "m2"))
                .putExtra(ImageViewerActivity.CAN_FAV_EXTRA, false), R.id.container);
        // The album preview, as the chat's photo panel starts it on a picture of the device's media
        // store (its first row).
        DeviceMediaStore.install();
        // An empty file is enough for a media store row. createNewFile's result is ignored, so an
        // existing file from an earlier run is reused.
        File onDevice = new File(context.getCacheDir(), "a.jpg");
        onDevice.createNewFile();
        DeviceMediaStore.add(context, onDevice, "DCIM");
        // Current id 1 points at that first and only media row; the selection list starts empty.
        open(new Intent(context, GalleryPreviewActivity.class).putExtra(GalleryPreviewActivity.EXTRA_CURRENT_ID, 1L)
                .putExtra(GalleryPreviewActivity.EXTRA_SELECTED_LIST, new ArrayList<Item>()).putExtra(GalleryPreviewActivity.EXTRA_ORIGINAL, false)
                .putExtra(GalleryPreviewActivity.EXTRA_MODE, GalleryPreviewActivity.MODE_ALL), R.id.bottom_bar);
        // The picture selector: nothing in the tree starts it; opened with the extras it reads.
        GalleryInfo picture = new GalleryInfo();
        // The selector reads only the path and size of each picture passed in DATA_EXTRA.
        picture.setData("/sdcard/DCIM/a.jpg");
        picture.setSize(1024);
        Activity selector = open(new Intent(context, ChatImageSelectorActivity.class)
                .putExtra(ChatImageSelectorActivity.DATA_EXTRA, new ArrayList<>(Collections.singletonList(picture))), R.id.viewPager);
        // Checking the picture brings the Send action, with its count.
        selector.findViewById(R.id.select_check).performClick();
        // The menu is rebuilt through queued work, so the looper runs before the Send item is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem send = ((BaseActivity<?>) selector).getToolbar().getMenu().findItem(R.id.action_send);
        // With one of one pictures checked, Send must be visible and titled "Send (1/1)";
        // contentEquals accepts any CharSequence title.
        if (!send.isVisible() || !"Send (1/1)".contentEquals(send.getTitle())) {
            failures.add("ChatImageSelectorActivity: after a check, Send shows " + send.isVisible() + " " + send.getTitle());
        }
    }

    /** A message built the way ChatBean builds one it sends, with the file element as its body. */
    private IMMessage message(MessageType.SubType type, String mid) {
        // The body starts empty and is replaced by the element's JSON; the mid is set after build.
        IMMessage message = MessageBuilder.builder().sid(GROUP).uid(GROUP).subType(type).body("").build();
        IMElementFile element = new IMElementFile();
        // The same file element (report.png, 2048 bytes, task t1) backs both the file and the
        // image messages.
        element.fName = "report.png";
        element.fSize = 2048;
        element.taskId = "t1";
        message.setBody(element.toJson());
        message.setMid(mid);
        return message;
    }

    /** The viewers: location, PDF pages, documents. */
    private void viewerScreens() {
        // navigate starts its screen through the application context, so started reads the intent
        // from the application's shadow queue.
        MapActivity.Companion.navigate(context, 31.2, 121.5);
        open(started(), R.id.map);
        // A single page URL on localhost under URL_ARRAY.
        open(new Intent(context, PdfPagerActivity.class).putExtra(PdfPagerActivity.URL_ARRAY, new String[]{"http://localhost/a.pdf"}),
                R.id.recycle_view);
        // The viewer is found by an action made from the package name and resolved through the
        // manifest; setClassName gives open the explicit component it reads. If nothing answers
        // the action, viewer is null and the dereference throws here, outside open's catch, ending
        // the test.
        Intent document = new Intent(context.getPackageName() + ".DocumentViewerActivity").putExtra("path", "/sdcard/report.pdf");
        ResolveInfo viewer = context.getPackageManager().resolveActivity(document, 0);
        open(document.setClassName(context, viewer.activityInfo.name), R.id.container);
    }

    /** The intent the app's own starter just started. */
    private static Intent started() {
        // Takes and removes the next intent queued on the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Copies action, data and extras, and keeps the source package while naming cls as the target.
     * The source intent must have an explicit component, or getComponent returns null and this
     * throws.
     */
    private static Intent copy(Intent from, Class<?> cls) {
        Intent intent = new Intent(from);
        intent.setComponent(new ComponentName(from.getComponent().getPackageName(), cls.getName()));
        return intent;
    }

    /**
     * Returns the built activity, or null when building threw. The callers that use the result
     * would then fail outright instead of recording a failure line.
     */
    private Activity open(Intent intent, int viewId) {
        // The short class name labels each failure line.
        String name = intent.getComponent().getShortClassName();
        Activity activity = null;
        try {
            // The class comes from the intent's component, so an intent without one throws and is
            // recorded as a failure.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs work the screen posted while starting, so views added that way count.
            shadowOf(Looper.getMainLooper()).idle();
            // At most one failure per screen; a missing view is reported before a finishing
            // activity.
            if (activity.findViewById(viewId) == null) {
                failures.add(name + ": no view " + context.getResources().getResourceEntryName(viewId));
            } else if (activity.isFinishing()) {
                failures.add(name + ": finished");
            }
        } catch (Throwable e) {
            // The first stack frame in the app's own packages marks where app code failed; it
            // stays null when no such frame exists.
            StackTraceElement at = null;
            for (StackTraceElement el : e.getStackTrace()) {
                if (el.getClassName().startsWith("com.drarezo") || el.getClassName().startsWith("com.branoro")) {
                    at = el;
                    break;
                }
            }
            // Follows the cause chain to its end; the root is appended only when it differs from
            // the caught throwable.
            Throwable root = e;
            while (root.getCause() != null) root = root.getCause();
            failures.add(name + ": " + e + " at " + at + (root != e ? " / cause " + root : ""));
        }
        return activity;
    }
}
