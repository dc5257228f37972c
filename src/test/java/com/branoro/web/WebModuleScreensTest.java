/*
 * Opens the screens one after another inside a single test method, noting each failure in a list
 * instead of stopping at the first, then fails once with all messages joined. Intents come from
 * three sources. started runs a caller's real start code on a bare host Activity, tapped and
 * chosen take what a tap or a menu pick started on a screen already open, and the rest are built
 * by hand. opens then builds the target class with that intent, checks a view of its layout and
 * whether it finished. The order is fixed: the WebService binding is registered before sign-in,
 * and app must be set before any opens call reads it. A screen that failed to open yields null,
 * which tapped and chosen pass on, and opens then uses a blank Intent.
 */
package com.branoro.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.branoro.ConnectApplication;
import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.assistant.activity.GroupMessageAssistantActivity;
import com.branoro.assistant.activity.GroupMessageHistoryActivity;
import com.branoro.assistant.activity.GroupMessageSendActivity;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.connect.R;
import com.branoro.course.model.CourseInfo;
import com.branoro.course.ui.DownloadActivity;
import com.branoro.course.ui.VideoPlayActivity;
import com.branoro.crop.CropImageActivity;
import com.branoro.doc.DocumentDetailActivity;
import com.branoro.luckymoney.activity.ChooseContactGroupActivity;
import com.branoro.luckymoney.activity.CreateActivity;
import com.branoro.luckymoney.activity.IntroduceActivity;
import com.branoro.luckymoney.activity.MainActivity;
import com.branoro.luckymoney.activity.ReceivedActivity;
import com.branoro.luckymoney.activity.SendedActivity;
import com.branoro.luckymoney.activity.ShowActivity;
import com.branoro.luckymoney.activity.UnPackActivity;
import com.branoro.luckymoney.type.LMType;
import com.branoro.news.activity.DetailActivity;
import com.branoro.news.activity.NewsSearchActivity;
import com.branoro.serviceno.ServiceAddActivity;
import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.serviceno.ServiceDetailActivity;
import com.branoro.serviceno.ServiceGroupActivity;
import com.branoro.serviceno.ServiceHistoryActivity;
import com.branoro.serviceno.ServiceSearchActivity;
import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.info.ServiceInfo;
import com.drarezo.webcore.BrowserActivity;
import com.drarezo.webcore.McWebView;
import com.drarezo.weex.WeexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Each screen of the web container and its modules (service accounts, news, red packets, courses,
 * the group-send assistant, web pages) opens after login with its layout, from the intent its
 * caller builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class WebModuleScreensTest {
    /**
     * Set by sign-in in the test; read by opens and startedBy for the package manager and resource
     * names.
     */
    private ConnectApplication app;
    /**
     * One entry per failing screen or missing start, in the order the screens were tried.
     */
    private final List<String> failures = new ArrayList<>();

    /** One JVM per test class holds the app once, so all screens open in one test. */
    @Test
    public void screensOpenWithTheirLayouts() throws Exception {
        // Consent binds WebService, the web pages' binder pool: hand its binder over as Android would.
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebService.class);
        // Registers with the shadow application that a bindService for this intent gets the
        // WebService component and the binder of a freshly created service; sign-in needs it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(web, web.getComponent(),
                Robolectric.buildService(WebService.class, web).create().get().onBind(web));
        app = TestSession.agreeAndSignIn();
        serviceAccountsOpenFromContacts();
        newsOpensFromTheWorkplace();
        redPacketsOpenFromTheWallet();
        coursesOpenFromTheCoursePlugin();
        groupSendAssistantOpens();
        webPagesOpen();
        // Joined with blank lines as the failure message; the test passes only when the list is
        // empty.
        assertTrue(String.join("\n\n", failures), failures.isEmpty());
    }

    /** Runs the caller's own start code from a screen and returns the intent it started. */
    private Intent started(Consumer<Activity> start) {
        // A plain Activity is enough for the start code to call startActivity; its shadow records
        // the intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // This assert is evaluated outside opens' try, so a start that starts nothing ends the
        // whole test instead of being noted.
        assertTrue("nothing started", intent != null);
        return intent;
    }

    /** Opens the screen and notes what went wrong, so that one run names every screen that fails. */
    private Activity opens(Class<? extends Activity> cls, Intent intent, int viewId) {
        return opens(cls, intent, viewId, true);
    }

    /** staysOpen false: the screen asks its server at once and closes with a toast when there is none. */
    private Activity opens(Class<? extends Activity> cls, Intent intent, int viewId, boolean staysOpen) {
        Activity activity = null;
        try {
            // Screens that modules open by the action "<package>.<Screen>" must be found by it.
            if (intent != null && intent.getComponent() == null && intent.getAction() != null) {
                ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
                // A missing or different match is noted but the screen is still built, because
                // setClass below forces cls.
                if (found == null || !cls.getName().equals(found.activityInfo.name)) {
                    failures.add(cls.getSimpleName() + ": action " + intent.getAction() + " finds " + found);
                }
            }
            // setClass overwrites any component on the passed intent, so the build always targets
            // cls; a null intent becomes a blank one. setup() runs create, start and resume.
            activity = Robolectric.buildActivity(cls, (intent == null ? new Intent() : intent).setClass(app, cls)).setup().get();
            // A missing view is reported ahead of finishing; finishing counts only when the view
            // exists and staysOpen is true, so staysOpen false accepts a closed screen.
            if (activity.findViewById(viewId) == null) {
                failures.add(cls.getSimpleName() + ": no view " + app.getResources().getResourceEntryName(viewId));
            } else if (staysOpen && activity.isFinishing()) {
                failures.add(cls.getSimpleName() + ": finished");
            }
        } catch (Throwable e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            // The trace is cut to its first 1500 characters, e.g. a 4000-character trace keeps
            // 1500 and a 300-character one stays whole; activity stays null if building threw.
            failures.add(cls.getSimpleName() + ": " + trace.toString().substring(0, Math.min(1500, trace.toString().length())));
        }
        return activity;
    }

    /** Taps a view of the screen as the user would and returns the intent that the tap started. */
    private Intent tapped(Activity screen, int viewId) {
        // A screen that failed to open gives no intent, and opens then falls back to a blank one.
        if (screen == null) {
            return null;
        }
        screen.findViewById(viewId).performClick();
        return startedBy(screen, viewId);
    }

    /** Picks an item of the screen's menu and returns the intent that it started. */
    private Intent chosen(Activity screen, int menuItemId) {
        if (screen == null) {
            return null;
        }
        shadowOf(screen).clickMenuItem(menuItemId);
        return startedBy(screen, menuItemId);
    }

    private Intent startedBy(Activity screen, int id) {
        // Starts posted to the main looper must run before the shadow is asked for the next
        // started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) {
            // The id is named by its resource entry, which serves for both view ids and menu item
            // ids.
            failures.add(screen.getClass().getSimpleName() + ": " + app.getResources().getResourceEntryName(id) + " started nothing");
        }
        return intent;
    }

    private void serviceAccountsOpenFromContacts() throws Exception {
        // Account 7 is stored as followed in the local ServiceDao before the screens given sid 7
        // open.
        ServiceInfo info = new ServiceInfo();
        info.setSid(7);
        info.setTitle("HR service");
        info.setHasSubed(true);
        new ServiceDao(app).insert(info);

        Activity group = opens(ServiceGroupActivity.class, started(host -> ServiceGroupActivity.Companion.start(host, true)), R.id.et_search);
        opens(ServiceAddActivity.class, chosen(group, R.id.add), R.id.recycle_view);
        opens(ServiceSearchActivity.class, null, R.id.listView);
        // staysOpen false: this screen may close at once when its server does not answer.
        opens(ServiceDetailActivity.class, new Intent().putExtra("sid", 7).putExtra("serviceNo", info), R.id.name_tv, false);
        opens(ServiceHistoryActivity.class, new Intent().putExtra("sid", 7), R.id.recycle_view);
        opens(ServiceChatActivity.class, new Intent().putExtra("sid", 7), R.id.chat_content);
    }

    private void newsOpensFromTheWorkplace() {
        Activity news = opens(com.branoro.news.activity.NewsMainActivity.class, started(ModuleUIHelper::openNews), R.id.rg);
        opens(NewsSearchActivity.class, chosen(news, R.id.action_search), R.id.search_et);
        opens(DetailActivity.class, new Intent().putExtra("fdID", "n1").putExtra("flag", "0"), R.id.wv);
    }

    private void redPacketsOpenFromTheWallet() {
        // This MainActivity is the red-packet module's, per the imports; it is built with a blank
        // intent, and its buttons supply the next four intents.
        Activity main = opens(MainActivity.class, null, R.id.lm_main_my_luckymoney);
        opens(CreateActivity.class, tapped(main, R.id.lm_main_button_fightluck), R.id.type1_tv);
        opens(IntroduceActivity.class, tapped(main, R.id.lm_main_directional_luckymoney_introduction), R.id.lm_introduction_tv);
        opens(SendedActivity.class, tapped(main, R.id.lm_main_my_send_luckymoney), R.id.pullToRefreshListView);
        opens(ReceivedActivity.class, tapped(main, R.id.lm_main_my_received_luckymoney), R.id.pullToRefreshListView);
        opens(ShowActivity.class, new Intent().putExtra("rid", 5), R.id.pulllistView);
        // staysOpen false, like the account page: the unpack screen may close at once.
        opens(UnPackActivity.class, new Intent().putExtra("rid", 5).putExtra("sid", "group@chat")
                .putExtra("type", LMType.Lucky).putExtra("message", "Best wishes").putExtra("sendId", "sender"), R.id.unpack_main_layout, false);
        opens(ChooseContactGroupActivity.class, new Intent().putExtra("type", LMType.Direct).putExtra("jid", "group@chat")
                .putExtra("quantity", 1), R.id.gv_members);
    }

    private void coursesOpenFromTheCoursePlugin() {
        CourseInfo course = new CourseInfo();
        // An empty CourseInfo is enough for the list view to be checked.
        opens(DownloadActivity.class, new Intent().putExtra("courseInfo", course), R.id.course_listview);
        opens(VideoPlayActivity.class, new Intent().putExtra(VideoPlayActivity.EXTRA_URL, "http://localhost/c.mp4")
                .putExtra(VideoPlayActivity.EXTRA_DURATION, 90_000), R.id.videoView);
    }

    private void groupSendAssistantOpens() {
        // Action only, package name plus the screen name, so opens checks that this action
        // resolves to the class.
        opens(GroupMessageAssistantActivity.class, new Intent(app.getPackageName() + ".GroupMessageAssistantActivity"),
                R.id.create_group_message);
        opens(GroupMessageHistoryActivity.class, null, R.id.pull_to_refresh);
        // The uid list is passed as a JSON array string holding one uid.
        opens(GroupMessageSendActivity.class, new Intent().putExtra(GroupMessageSendActivity.EXTRA_UID_LIST,
                "[{\"uid\":\"tester\"}]"), R.id.tv_names);
    }

    private void webPagesOpen() throws Exception {
        String page = "http://localhost/index.html";
        Activity browser = opens(BrowserActivity.class, started(host -> BrowserActivity.start(host, page)), R.id.content_frame);
        // The page goes into a McWebView, whose load callbacks reach its engine.
        McWebView webView = (McWebView) ((ViewGroup) ((ViewGroup) browser.findViewById(R.id.content_frame)).getChildAt(0)).getChildAt(0);
        // The browser's first view holds a view whose first child is the McWebView; its shadow
        // records the URL the screen loaded.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the client's callbacks are called by hand in a
        // real load's order: started, then finished.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, page, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        opens(WeexActivity.class, started(host -> WeexActivity.intent(host).pageName("demo")
                .bundleUrl("http://localhost/demo.js").start()), R.id.frameLayout);
        // Another action-only intent, checked against the class like the assistant's.
        opens(DocumentDetailActivity.class, new Intent(app.getPackageName() + ".DocumentDetailActivity").putExtra("docId", "d1"),
                R.id.recycle_view);

        // A real 40x40 PNG in the app's cache gives the crop screen a decodable file at the path
        // it is handed.
        File image = new File(app.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        opens(CropImageActivity.class, new Intent(app.getPackageName() + ".CropImageActivity")
                .putExtra(CropImageActivity.EXTRA_PATH, image.getPath()), R.id.cropImageView);
    }
}
