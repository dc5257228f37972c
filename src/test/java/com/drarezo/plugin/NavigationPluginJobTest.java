/*
 * Drives the indoor-navigation plug-in through the Cordova bridge of a real module page. After
 * starting the servers, binding the download service in-process, logging in and opening the main
 * screen, the test installs and opens the Leave module. It then pulls the CordovaBridge out of the
 * page's SystemWebView by reflection and gets the bridge secret with the gap_init prompt. Each
 * plug-in action goes through call(), which numbers callback ids, while answers() polls the
 * bridge's message queue. settle() runs the main looper in real time, so work posted from other
 * threads gets handled.
 */
package com.drarezo.plugin;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.branoro.ConnectApplication;
import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.activity.DaXiNavigationMapActivity;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.server.Servers;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.evvavio.api.DXMapApi;
import com.evvavio.api.EvvaVio;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.apache.cordova.CordovaBridge;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * A module page drives the indoor navigation through its plug-in DaXiNavigationMapPlugin (the web
 * container's AIDL service IDaXiNavigationImpl, DaXiNavigationManager): the SDK's start answers
 * the page, a booking without its ids is refused, openMapNavication opens the map on the building,
 * a booked parking space starts the guidance (FoundDestination answers the page), and the alert
 * shows over the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class NavigationPluginJobTest {
    /**
     * Service name for every jsExec; callback ids are this name plus the call counter, e.g.
     * "DaXiNavigationMapPlugin4" for the fourth call.
     */
    private static final String PLUGIN = "DaXiNavigationMapPlugin";
    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private Servers servers;
    private CordovaBridge bridge;
    /**
     * Bridge secret from gap_init; every jsExec and jsRetrieveJsMessages call must pass it.
     */
    private int secret;

    @After
    public void stop() {
        servers.stop();
    }

    @Test
    public void modulePageGuidesToTheParkingSpace() throws Exception {
        servers = Servers.start(data.getRoot());
        ConnectApplication app = TestSession.agree();
        // The download service's binder is built in-process and registered for its intent, so a
        // bindService with that intent receives it.
        Intent downloads = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(downloads, downloads.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, downloads).create().get().onBind(downloads));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.HIGH_SAMPLING_RATE_SENSORS);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The Leave module, installed and opened from the workplace.
        ModuleDao modules = ModuleDao.getInstance(app);
        // Fetching the widgets fills the module table; the Leave row has to exist before it can be
        // updated.
        ModuleBean.getInstance(app).getWidgetsWithCardInfo();
        waitFor(() -> modules.queryForIdentifier("com.connect.leave") != null);
        ModuleBean.getInstance(app).update(modules.queryForIdentifier("com.connect.leave"));
        // The test waits for the module's state to reach 3 after the update before it opens the
        // module.
        waitFor(() -> modules.queryForIdentifier("com.connect.leave").getState() == 3);
        WebHelper.intent(main).identifier("com.connect.leave").from(From.MAIN).start();
        // Robolectric only records the started intent, so the module page is built from it here.
        ActivityController<ModuleWebActivity> page = Robolectric.buildActivity(ModuleWebActivity.class, next(app)).setup();
        // find returns null until a web view has loaded a URL, so waitFor retries until the page
        // is loaded.
        SystemWebView view = waitFor(() -> find(page.get().getWindow().getDecorView()));
        Object engine = field(SystemWebView.class, view, "parentEngine");
        bridge = (CordovaBridge) field(SystemWebViewEngine.class, engine, "bridge");
        // The gap_init prompt, given the page's loaded URL, answers with the bridge secret as a
        // decimal string.
        secret = Integer.parseInt(bridge.promptOnJsPrompt(shadowOf(view).getLastLoadedUrl(), "", "gap_init:0"));

        // The immediate answer is passed in as already received; if there is none, answers polls
        // the queue.
        assertTrue(answers(call("initNavigationSDK", "[]")).contains("初始化成功"));
        // An empty object has no building or park id, so the reply must contain the
        // incomplete-params text.
        assertTrue(answers(call("bookParking", "[{}]")).contains(app.getString(com.branoro.wrap.R.string.incomplete_params)));

        // The map opens on the building and the park; the corridor's code places the user.
        call("openMapNavication", "[{\"buildingID\":\"B000CT0001\",\"parkID\":\"PK01\"}]");
        Intent map = next(app);
        assertEquals(DaXiNavigationMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("PK01", map.getStringExtra(DaXiNavigationMapPlugin.PACK_ID));
        Robolectric.buildActivity(DaXiNavigationMapActivity.class, map).setup();
        settle(5000);
        // The corridor code is delivered as the result of the SDK's QR scan request, which is what
        // places the user on the map.
        EvvaVio.getInstance().onActivityResult(EvvaVio.QRSCAN_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("key_data", "CT01-F2-CORRIDOR"));
        settle(2000);

        // The booked space: the guidance starts, and the page hears that the space was found.
        call("bookParking", "[{\"buildingID\":\"B000CT0001\",\"parkID\":\"PK01\",\"distance\":5}]");
        // Another action called while the booking is pending does not take the booking's answer.
        call("alert", "[\"Guidance starts\",\"Parking\",\"OK\"]");
        // Calls so far: start 1, first booking 2, map 3, booking 4, alert 5.
        settle(6000);
        // Passing "" ignores immediate replies; callback id 4 is the booking's, not the alert's 5,
        // so the booking's answer reached its own call.
        assertTrue(answers("").contains(PLUGIN + "4 n0"));
        assertEquals("MapStateNavi", DXMapApi.getInstance().getCurrentMapState().stateName);

        call("alert", "[\"Your car is at Parking Space 01\",\"Parking\",\"OK\"]");
        // The looper is idled so the dialog posted by the alert exists before the latest dialog is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Parking", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    /** A call of the page's script; returns what the bridge answered at once. */
    private String call(String action, String args) throws Exception {
        // The pre-increment makes callback ids start at 1.
        String answer = bridge.jsExec(secret, PLUGIN, action, PLUGIN + (++calls), args);
        // A null immediate answer becomes "", which answers() treats as nothing received yet.
        return answer == null ? "" : answer;
    }

    /**
     * Shared by every call() in the test, so each callback id is unique.
     */
    private int calls;

    /** What the page has received, fetched within 5 s (an answer given at once counts too). */
    private String answers(String already) throws Exception {
        StringBuilder answers = new StringBuilder(already);
        // Up to 50 rounds of settle(100), stopping at the first non-empty text; a non-empty
        // argument skips polling entirely.
        for (int i = 0; i < 50 && answers.length() == 0; i++) {
            settle(100);
            String fetched = bridge.jsRetrieveJsMessages(secret, false);
            if (fetched != null) answers.append(fetched);
        }
        return answers.toString();
    }

    private static Intent next(ConnectApplication app) throws Exception {
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    private static void settle(long ms) throws InterruptedException {
        // Each round advances the looper clock by 100 ms and sleeps 50 ms of wall time, so
        // settle(5000) runs at most about 100 rounds.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static SystemWebView find(android.view.View view) {
        // A web view only counts once it has loaded a URL, so a blank one yields null and the
        // search goes on.
        if (view instanceof SystemWebView) return shadowOf((SystemWebView) view).getLastLoadedUrl() == null ? null : (SystemWebView) view;
        // Depth-first search over children; for a view that is not a ViewGroup the loop ends at
        // once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            SystemWebView found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * getDeclaredField finds only fields declared on owner itself, not inherited ones, so the
     * declaring class must be passed.
     */
    private static Object field(Class<?> owner, Object of, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }
}
