/*
 * Opens each screen of the start, shell, workplace, web and settings parts and checks that it
 * shows a known view and is not finishing. One test signs in and then runs the screen groups in a
 * fixed order, and the main activity that one group returns is the context for the next. Every
 * screen goes through open(), which takes the intent's class or resolves its action through the
 * package manager, builds the activity with Robolectric and runs the main looper. next() takes
 * started intents off the application's queue until the expected class appears. Service binders
 * are registered before each test, and the default crash handler is put back after it.
 */
package com.drarezo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.activity.AccountAndSafeActivity;
import com.branoro.activity.DaXiNavigationMapActivity;
import com.branoro.activity.OpenTeamWorkActivity;
import com.branoro.activity.PdfDisplayActivity;
import com.branoro.activity.PicViewerActivity;
import com.branoro.activity.ScanLoginActivity;
import com.branoro.activity.SettingLockActivity;
import com.branoro.activity.SignatureActivity;
import com.branoro.activity.TestMapActivity;
import com.branoro.activity.WebActivity;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.type.MainFromType;
import com.branoro.web.WebService;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.branoro.commonui.type.From;
import com.drarezo.app.activity.AppCommentActivity;
import com.drarezo.app.activity.AppMarkActivity;
import com.drarezo.app.activity.AppStoreActivity;
import com.drarezo.app.activity.CardEditActivity;
import com.drarezo.app.activity.ModuleDetailActivity;
import com.drarezo.app.activity.V5AppStoreActivity;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.activity.MainBridgeActivity;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.LoginActivityBak;
import com.drarezo.start.activity.LoginSelectActivity;
import com.drarezo.start.activity.McBootLaunchActivity;
import com.drarezo.start.activity.McLaunchActivity;
import com.drarezo.search.V5SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The screens of the start and shell part open with their layouts, reached as the app reaches
 * them: the launcher and the pages before the login; after the login the main screen and its tabs;
 * the workplace's app store and module screens; the web containers through their intent builders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class, shadows = StartScreensTest.ShadowTextToast.class)
public class StartScreensTest {

    /**
     * ToastUtils makes its toast with no text and sets the text on the toast's own view, which
     * Android allows; Robolectric's Toast.makeText reads the text. (A failed download toasts.)
     */
    @Implements(Toast.class)
    public static class ShadowTextToast extends ShadowToast {
        /**
         * Replaces a null text with an empty string before calling ShadowToast.makeText; any other
         * text is passed on unchanged.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    // Consent installs the app's crash handler for the whole JVM; the runner's comes back after.
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private Application app;

    @Before
    public void bindWebService() {
        // Consent binds WebService: hand over its binder as Android would (Robolectric gives null).
        app = RuntimeEnvironment.getApplication();
        Intent web = new Intent(app, WebService.class);
        // Registers the binder of a service created here, so that a bindService call for this
        // intent delivers it to the app.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(web, web.getComponent(),
                Robolectric.buildService(WebService.class, web).create().get().onBind(web));
        // The file viewers download through FileDownloader, whose service the app binds the same way.
        Intent files = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Same registration as above, for the downloader service class.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(files, files.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, files).create().get().onBind(files));
    }

    @After
    public void restoreHandler() {
        // Runs after every test, including one that fails, so a handler the app installed does not
        // outlive this class.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /** Opens the activity the intent names (by class or by action), as the system would. */
    private Activity open(Intent intent) throws Exception {
        // An explicit intent's class name is used as it is; an implicit one has no component and
        // is resolved below.
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (cls == null) {
            // Resolves against the manifest, which is how intents such as package name plus
            // ".PicViewerActivity" find their screen.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("nothing handles " + intent.getAction(), info);
            cls = info.activityInfo.name;
        }
        // asSubclass throws if the resolved class is not an Activity; setup takes the activity
        // through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup().get();
        // Runs work posted to the main thread during setup, such as fragment transactions, before
        // callers look up views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fails if the view id is missing or if the screen finished itself during setup.
     */
    private void assertShows(Intent intent, int viewId) throws Exception {
        Activity activity = open(intent);
        String name = activity.getClass().getSimpleName();
        // The message names the id by its resource entry, for example "login_layout" for
        // R.id.login_layout.
        assertNotNull(name + " lacks its view " + app.getResources().getResourceEntryName(viewId), activity.findViewById(viewId));
        assertFalse(name + " finished", activity.isFinishing());
    }

    /**
     * Makes a new instance on each call; its identifier matches the one passed to AppMarkActivity
     * and AppCommentActivity below.
     */
    private static ModuleInfo module() {
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.example.mod");
        module.setName("Module");
        return module;
    }

    // One test: a second application in the same JVM would set up the app's SDK singletons again.
    @Test
    public void screensOpenWithTheirLayouts() throws Exception {
        // Sign-in comes first because every group below assumes a signed-in user; the groups then
        // run in order, and workplaceScreens needs the main activity returned before it.
        TestSession.agreeAndSignIn();
        pagesBeforeTheLogin();
        Activity main = launcherGuideAndMainWithItsTabs();
        workplaceScreens(main);
        webContainersAndViewers();
        settingsAndToolScreens();
    }

    private void pagesBeforeTheLogin() throws Exception {
        // Each of these screens is opened directly by its intent, not through a login flow.
        assertShows(LoginActivity.intent(app).get(), R.id.login_layout);
        assertShows(new Intent(app, LoginSelectActivity.class), R.id.tv_pwdLogin);
        assertShows(LockActivity.intent(app).mode(LockActivity.SET).get(), R.id.pattern_lock_layout);
        // The older login page, which nothing starts any more.
        assertShows(new Intent(app, LoginActivityBak.class), R.id.login_username_et);
    }

    /** The latest start of the expected screen (earlier ones, such as a lock check's, pass). */
    private Intent next(Class<? extends Activity> expected) {
        // The splash and guide route after PwCompat4Aspect's check, on an io thread.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            Intent next;
            // Takes every queued start, skipping those that have no component or another class, so
            // a later call sees only intents started after this match.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            // Runs posted main-thread work so that routing still pending can start its activity
            // before the next pass; the loop gives up after ten seconds.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached only when no matching start was seen before the deadline.
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }

    /** Signed in, a new build: launcher, then the guide pages, skip, then the main screen. */
    private Activity launcherGuideAndMainWithItsTabs() throws Exception {
        // The manifest's launcher intent names the splash class, so open() builds it from its
        // component.
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertNotNull(splash.findViewById(R.id.splash_layout));
        Activity guide = open(next(GuidePageActivity.class));
        assertNotNull(guide.findViewById(R.id.view_pager));
        // Skip, then idle, so the guide's routing to the main screen is queued for next().
        guide.findViewById(R.id.guide_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Builds the main screen from the intent the guide actually started, with whatever extras
        // it carries.
        FragmentActivity main = (FragmentActivity) open(next(MainActivity.class));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main);
        assertNotNull(home);
        com.drarezo.widget.McViewPager pager = main.findViewById(R.id.viewpager);
        // Expected class of the tab at each pager position, 0 to 4, in order.
        String[] tabs = {"V5SessionsFragment", "ContactsFragment", "WorkplaceFragmentV5", "FoundFragment", "V5MeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            // Switches without smooth scrolling, so after the idle the tab at position i is
            // current.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The check relies on getItem returning the fragment the pager holds; a fragment that
            // was never attached has a null view and fails the assertion.
            Fragment tab = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(tabs[i], tab.getClass().getSimpleName());
            assertTrue(tabs[i] + " shows no layout", tab.getView() != null && tab.getView().isShown());
        }

        // Position 2 is WorkplaceFragmentV5 in the tab list above; the bridge has to lead to a new
        // start of MainActivity, which next() then takes off the queue.
        Intent bridge = new Intent(app, MainBridgeActivity.class).putExtra(MainActivity.EXTRA_TAB_POSITION, 2);
        open(bridge);
        next(MainActivity.class);

        // Shortcuts of the launcher icon (and, after boot, the same) come in through McLaunchActivity.
        for (Class<? extends Activity> entry : Arrays.asList(McLaunchActivity.class, McBootLaunchActivity.class)) {
            // Both entries get the same action and identifier extra, and each has to finish at
            // once and start the search screen.
            Activity launch = open(new Intent(app, entry).setAction(Intent.ACTION_VIEW)
                    .putExtra("identifier", "mc://com.drarezo.shortcut.search"));
            assertTrue(launch.isFinishing());
            next(V5SearchActivity.class);
        }
        return main;
    }

    /** What the workplace tab opens. */
    private void workplaceScreens(Activity main) throws Exception {
        // The start helpers use main as their context, so their intents are read back from main's
        // shadow.
        AppStoreActivity.start(main);
        assertShows(shadowOf(main).getNextStartedActivity(), R.id.view_pager);
        V5AppStoreActivity.start(main, true);
        assertShows(shadowOf(main).getNextStartedActivity(), R.id.all_list);
        assertShows(new Intent(main, CardEditActivity.class), R.id.content);
        ModuleDetailActivity.start(main, module());
        assertShows(shadowOf(main).getNextStartedActivity(), R.id.app_name);
        // Opened directly with a "module" extra; the two startForResult calls below use request
        // codes 1 and 2 and the same identifier.
        Activity detail = open(new Intent(app, ModuleDetailActivity.class).putExtra("module", module()));
        AppMarkActivity.startForResult(detail, 1, "com.example.mod");
        assertShows(shadowOf(detail).getNextStartedActivity(), R.id.app_score_bar);
        AppCommentActivity.startForResult(detail, 2, "com.example.mod");
        assertShows(shadowOf(detail).getNextStartedActivity(), R.id.pull_refresh_layout);
    }

    private void webContainersAndViewers() throws Exception {
        // startDirectlyIntent gives the intent for the plain web container, with no mini flag.
        assertShows(WebHelper.intent(app).url("http://localhost/").title("Page").from(From.WEB).startDirectlyIntent(), R.id.container);
        // Opens five mini containers, whose actions run from ".AppBrandUI1" to ".AppBrandUI5"
        // after the package name.
        for (int i = 1; i <= 5; i++) {
            Intent mini = WebHelper.intent(app).url("http://localhost/").title("Mini").from(From.WEB).mini(true).get();
            // appBrandId carries the same string as the action.
            mini.setAction(app.getPackageName() + ".AppBrandUI" + i).putExtra("appBrandId", app.getPackageName() + ".AppBrandUI" + i);
            assertShows(mini, R.id.container);
        }
        // Package-prefixed actions, so open() resolves these viewers through the manifest.
        assertShows(new Intent(app.getPackageName() + ".PicViewerActivity")
                .putExtra("urls", new String[]{"http://localhost/a.png"}).putExtra("url_pos", 0), R.id.photo_view_pager);
        assertShows(new Intent(app.getPackageName() + ".TxtDisplayActivity")
                .putExtra("txt_url", "http://localhost/a.txt").putExtra("txt_title", "Text"), R.id.content);
        // The PDF viewer takes its URLs as an ArrayList extra under "pdfs", here holding a single
        // URL.
        assertShows(new Intent(app, PdfDisplayActivity.class)
                .putExtra("pdfs", new ArrayList<>(Arrays.asList("http://localhost/a.pdf"))), R.id.tv_pageno);
        assertShows(new Intent(app, WebActivity.class).putExtra("url", "http://localhost/"), R.id.web_view);
    }

    private void settingsAndToolScreens() throws Exception {
        assertShows(new Intent(app, AccountAndSafeActivity.class), R.id.container);
        // Opened without a LOCK_TYPE extra.
        assertShows(new Intent(app, SettingLockActivity.class), R.id.setting_lock);
        assertShows(new Intent(app, SignatureActivity.class).putExtra("oldSignature", "Hi"), R.id.input);
        assertShows(new Intent(app, OpenTeamWorkActivity.class), R.id.ok_btn);
        // Scan-to-login asks the server for the code's token at once and closes when none answers.
        assertNotNull(open(new Intent(app, ScanLoginActivity.class).putExtra("uuid", "u1")).findViewById(R.id.btn_mas_scan_login));
        assertShows(new Intent(app, DaXiNavigationMapActivity.class), R.id.fragmentContainerView);
        assertShows(new Intent(app, TestMapActivity.class), R.id.start_location);
        // The same serial code is given to both Wi-Fi screens below.
        String sn = "0123456789ABCDEFGHIJKL";
        assertShows(new Intent(app.getPackageName() + ".WifiapActivity").putExtra("sn_code", sn), R.id.wifi_hot);
        assertShows(new Intent(app.getPackageName() + ".StampWifiapActivity").putExtra("sn_code", sn), R.id.wifi_hot);
    }
}
