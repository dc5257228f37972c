package com.drarezo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.ConnectApplication;
import com.branoro.TestConnectApplication;
import com.branoro.JobSession;
import com.branoro.TestSession;
import com.branoro.connect.R;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.map.sdk.model.MyFavoriteInfo;
import com.branoro.model.OrganizationUser;
import com.drarezo.dev.DevActivity;
import com.drarezo.dev.DevGridAdapter;
import com.drarezo.dev.uikit.activity.ScanActivity;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMMessageJsonDeserializer;
import com.drarezo.me.activity.AppBytesActivity;
import com.drarezo.me.activity.FavouriteEditTransferActivity;
import com.drarezo.me.activity.MyFavoriteDetailActivity;
import com.drarezo.me.activity.MyFavoritesActivity;
import com.drarezo.me.activity.NetworkDetectionActivity;
import com.drarezo.me.activity.SettingActivity;
import com.drarezo.me.activity.V5MeActivity;
import com.drarezo.me.rest.result.MyFavoritesListResult;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.widget.SettingOptionView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The screens of the "me" tab, its settings, favourites and the developer menu open with their
 * layouts, each from the intent its caller builds (a click on the caller's view where the caller is
 * a screen of this part); the About tap's analytics event reaches the analytics SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class MeScreensTest {
    private ConnectApplication app;

    @Before
    public void signIn() {
        app = TestSession.agreeAndSignIn();
    }

    /**
     * One test method: the app keeps its SDKs once per process, so a second application in the
     * same JVM can't start them again.
     */
    @Test
    public void screensOpen() throws Exception {
        settingsAndProfileScreensOpenFromTheirEntries();
        favouriteDetailShowsTheSavedTextAndOpensItsEditor();
        developerMenuOpensItsDemoScreens();
    }

    /** Opens the activity the intent names (resolving an action through the manifest) and checks a view of its layout. */
    private Activity open(Intent intent, int viewId) {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no activity for " + intent.getAction(), info);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(cls.getSimpleName() + " lacks its view", activity.findViewById(viewId));
        assertFalse(cls.getSimpleName() + " finished", activity.isFinishing());
        return activity;
    }

    /** Clicks the view and gives the intent the screen started. */
    private static Intent click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started by a click in " + activity.getClass().getSimpleName(), next);
        return next;
    }

    private void settingsAndProfileScreensOpenFromTheirEntries() throws Exception {
        // The "me" tab: clickSetting, clickEdit (with the signature shown), clickQrcode.
        Activity settings = open(new Intent(app, SettingActivity.class), R.id.logout);
        open(click(settings, R.id.about), R.id.version);
        // Analytics: the tap reaches the analytics SDK as the About button's event.
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(log -> log.msg.startsWith("event user_behavior_event")
                && log.msg.contains("element_id=click_button_About")));
        open(click(settings, R.id.nav_feedback), R.id.input_feedback);
        // Notifications off hides the options that only apply while they are on.
        Activity messages = open(click(settings, R.id.new_message), R.id.message_notice_option);
        SettingOptionView notice = messages.findViewById(R.id.message_notice_option);
        notice.setChecked(true);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.message_show_option).getVisibility());
        View toggle = null;
        for (int i = 0; i < notice.getChildCount(); i++) {
            if (notice.getChildAt(i) instanceof SwitchCompat) toggle = notice.getChildAt(i);
        }
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        assertEquals(View.GONE, messages.findViewById(R.id.message_show_option).getVisibility());
        open(new Intent(app.getPackageName() + ".AboutActivity"), R.id.version);

        Activity profile = open(new Intent(app, V5MeActivity.class).putExtra("state", "At work"), R.id.my_info_name);
        // The signature the profile was opened with reaches the editor.
        Activity state = open(click(profile, R.id.state), R.id.state_input);
        assertEquals("At work", ((TextView) state.findViewById(R.id.state_input)).getText().toString());
        // A preset replaces the text with its label and symbol.
        Button meeting = state.findViewById(R.id.state_meet);
        meeting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("In a meeting\uD83D\uDCD2", ((TextView) state.findViewById(R.id.state_input)).getText().toString());
        qrCardShowsTheUserStoredInTheDirectory(click(profile, R.id.qrcode));

        // Opened by no caller in the tree: a bare intent. Traffic accounting shows both counts; the
        // network diagnosis shows its log as it goes, to the end.
        TextView bytes = open(new Intent(app, AppBytesActivity.class), com.branoro.news.R.id.content).findViewById(com.branoro.news.R.id.content);
        assertTrue(bytes.getText().toString().contains("移动流量:") && bytes.getText().toString().contains("Wifi流量:"));
        TextView diagnosis = open(new Intent(app, NetworkDetectionActivity.class), com.branoro.news.R.id.content).findViewById(com.branoro.news.R.id.content);
        JobSession.waitFor(() -> diagnosis.getText().toString().contains("Diagnosis finished"));
        assertTrue(diagnosis.getText().toString().startsWith("Start diagnosis: "));
    }

    /** The QR card (job: my QR code) is built from the user the organisation store holds. */
    private void qrCardShowsTheUserStoredInTheDirectory(Intent intent) throws Exception {
        OrganizationUser user = new OrganizationUser();
        user.setUid(MucSdk.uid());
        user.setAppkey(MucSdk.appKey());
        user.setDeptId("D1");
        user.setMainPosition(true);
        user.setVisible(true);
        user.setCn("Tester");
        user.setMobile("5550100");
        OrgDaoFactory.getUserDao(app).updateOrInsertUser(user);

        Activity card = open(intent, R.id.qrcode);
        ImageView code = card.findViewById(R.id.qrcode);
        for (long end = System.nanoTime() + 20_000_000_000L; code.getDrawable() == null && System.nanoTime() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Tester", ((TextView) card.findViewById(R.id.name)).getText().toString());
        assertNotNull("no QR code drawn", code.getDrawable());
    }

    private void favouriteDetailShowsTheSavedTextAndOpensItsEditor() {
        Activity list = open(new Intent(app, MyFavoritesActivity.class), R.id.favorites_recycler);

        // A favourite as the server lists it: the message copy MyFavoritesBean.add sends, as JSON.
        MyFavoriteInfo info = new MyFavoriteInfo();
        info.setFName("Tester");
        info.setType(1);
        info.setSubType(1);
        info.setBody("Meeting at ten");
        JsonObject json = new JsonObject();
        json.addProperty("id", "fav1");
        json.addProperty("mip", TestSession.UID);
        json.addProperty("favoriteTime", "2026-12-16");
        json.addProperty("content", new Gson().toJson(info));
        MyFavoritesListResult.FavEntity entity = new Gson().fromJson(json, MyFavoritesListResult.FavEntity.class);

        MyFavoriteDetailActivity.startForResult(list, 1, entity);
        Activity detail = open(shadowOf(list).getNextStartedActivity(), R.id.my_fav_content);
        assertEquals("Meeting at ten", ((TextView) detail.findViewById(R.id.my_fav_content)).getText().toString());

        IMMessage message = new GsonBuilder().registerTypeAdapter(IMMessage.class, new IMMessageJsonDeserializer())
                .create().fromJson(entity.getContent(), IMMessage.class);
        FavouriteEditTransferActivity.start(detail, message);
        Activity editor = open(shadowOf(detail).getNextStartedActivity(), com.branoro.news.R.id.content);
        assertEquals("Meeting at ten", ((TextView) editor.findViewById(com.branoro.news.R.id.content)).getText().toString());
    }

    private void developerMenuOpensItsDemoScreens() {
        DevActivity.Companion.start(app);
        Activity dev = open(shadowOf(app).getNextStartedActivity(), R.id.recyclerView);
        DevGridAdapter grid = (DevGridAdapter) ((RecyclerView) dev.findViewById(R.id.recyclerView)).getAdapter();

        // (label of the grid entry, a view of the screen it opens)
        Object[][] entries = {
                {"联系人分组", R.id.group_list}, {"Muc实例", butterknife.R.id.text}, {"IM实例", R.id.log_enable_btn},
                {"Test data erase", R.id.queryBtn}, {"weexDemo", com.branoro.wrap.R.id.frameLayout}};
        for (Object[] entry : entries) {
            for (int i = 0; i < grid.getItemCount(); i++) {
                if (grid.getItem(i).getText().equals(entry[0])) {
                    grid.getItem(i).getRunnable().run();
                }
            }
            Intent next = shadowOf(dev).getNextStartedActivity();
            assertNotNull(entry[0] + " started nothing", next);
            open(next, (Integer) entry[1]);
        }
        // The scan entry starts it once the camera permission is granted.
        open(new Intent(dev, ScanActivity.class), R.id.fl_zxing_container);
    }
}
