package com.branoro.activity;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.branoro.ConnectApplication;
import com.branoro.JobSession;
import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.commonui.type.From;
import com.branoro.connect.BuildConfig;
import com.branoro.course.ui.VideoPlayActivity;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.mika.biz.MikaSceneBizKt;
import com.branoro.server.Servers;
import com.branoro.serviceno.bean.ServiceBean;
import com.drarezo.app.card.CardController;
import com.drarezo.app.card.CardView;
import com.drarezo.app.card.WeexCardView;
import com.drarezo.base.BaseFragment;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.viewer.DocumentViewerActivity;
import com.drarezo.widget.dialog.McActionSheet;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonElement;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.taobao.weex.RenderContainer;

import org.apache.cordova.CordovaBridge;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/**
 * An installed module opens in ModuleWebActivity (WebHelper, through AppBrandContentProvider) on
 * its page under www/<identifier>, and the page's script calls the app through the Cordova bridge
 * as cordova.js does (its first prompt gives the bridge secret; answers are queued until the page
 * fetches them): the user, its own stored values, the platform login, the SN check, the
 * phone's location, a scanned code, a file upload and preview, a picture, device plug-ins, the
 * course player, the user-action report, a bot scene's answer, and the module's Weex card; the
 * stand-ins keep what the app sent. The phone's storage is mounted, as on a phone (modules
 * install there).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ModuleWebJobTest {
    private static final String LEAVE = "com.connect.leave";

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private Servers servers;
    private ConnectApplication app;
    private CordovaBridge bridge;
    private int secret;

    @Before
    public void logIn() throws Exception {
        servers = Servers.start(data.getRoot());
        Intent downloads = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(downloads, downloads.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, downloads).create().get().onBind(downloads));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = TestSession.agree();
        MucSdk.getInstance().pwdLogin("alice", "alice2024").blockingFirst();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        servers.stop();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void modulePageCallsTheApp() throws Exception {
        ModuleBean modules = ModuleBean.getInstance(app);
        ModuleDao dao = ModuleDao.getInstance(app);
        modules.getWidgetsWithCardInfo();
        waitFor(() -> dao.queryForIdentifier(LEAVE) != null);
        modules.update(dao.queryForIdentifier(LEAVE));
        waitFor(() -> dao.queryForIdentifier(LEAVE).getState() == 3);

        // Its workplace card hands the installed card bundle to Weex (a stand-in that draws nothing)
        // and shows Weex's view in place of its empty state.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Workplace workplace = new Workplace();
        main.getSupportFragmentManager().beginTransaction().add(workplace, "workplace").commitNow();
        WeexCardView card = new WeexCardView(workplace, dao.queryForIdentifier(LEAVE));
        ViewGroup cardView = (ViewGroup) card.onCreateView(new CardController() {
            @Override public void showCard(CardView view) { }
            @Override public void hideCard(CardView view) { }
            @Override public void notifyCard(CardView view, Object payload) { }
        });
        card.onViewCreated();
        waitFor(card::hasRendered);
        assertTrue(cardView.getChildAt(0) instanceof RenderContainer && cardView.getChildAt(1).getVisibility() == View.GONE);

        // The workplace opens the module: its page loads from the installed package.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebHelper.intent(host).identifier(LEAVE).from(From.MAIN).start();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the module did not open", opened);
        ModuleWebActivity page = Robolectric.buildActivity(ModuleWebActivity.class, opened).setup().get();
        SystemWebView view = waitForPage(page);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/www/" + LEAVE + "/index.html"));
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        // Loaded, the page shows without its progress line.
        assertEquals(View.GONE, page.findViewById(com.branoro.connect.R.id.progress_bar).getVisibility());
        Object engine = field(SystemWebView.class, view, "parentEngine");
        bridge = (CordovaBridge) field(SystemWebViewEngine.class, engine, "bridge");
        secret = Integer.parseInt(bridge.promptOnJsPrompt(url, "", "gap_init:0"));

        // "Who am I": the signed-in user.
        String user = later(call("MideaUserPlugin", "getUser", "[]"));
        assertTrue(user, user.contains("\"uid\":\"alice\"") && user.contains("\"cn\":\"Alice Chen\""));

        // The page keeps a value of its own and reads it back.
        call("MideaCommonPlugin", "saveH5Info", "[\"draft\",\"Friday off\"]");
        assertTrue(call("MideaCommonPlugin", "getH5Info", "[\"draft\"]").contains("Friday off"));

        // The platform login from the page: the answer comes when the server has signed bob in.
        call("MideaUserPlugin", "mideaFinanceLogin", "[{\"userName\":\"bob\",\"password\":\"bob2024\"}]");
        assertTrue(later().contains("true"));

        // The SN check: a device another employee claimed is refused with the app's message,
        // a free one is claimed for this employee.
        assertTrue(later(call("MideaSalePlugin", "scanWifi", "[\"AC0000000000000000002B\",false,\"10001\"]")).contains(
                app.getString(com.branoro.connect.R.string.sn_wifi_tip_more)));
        call("MideaSalePlugin", "scanWifi", "[\"AC0000000000000000001A\",false,\"10001\"]");
        waitFor(() -> servers.store.object("snDevices").getAsJsonObject("AC0000000000000000001A").has("employeeId"));

        // "Where am I", with location allowed: the phone's next fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        call("MideaMapPlugin", "location", "[]");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.93);
        fix.setLongitude(113.21);
        String where = "";
        for (int i = 0; i < 100 && !where.contains("latitude"); i++) {
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            where += String.valueOf(bridge.jsRetrieveJsMessages(secret, false));
        }
        assertTrue(where, where.contains("\"latitude\":22.93"));

        // Sales punch-in: the phone's place is kept with the account, read back, then cleared.
        call("MideaSalePlugin", "savePunchData", "[]");
        for (int i = 0; i < 100 && !call("MideaSalePlugin", "readPunchData", "[]").contains("\"uid\":\"alice\""); i++) {
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(call("MideaSalePlugin", "readPunchData", "[]").contains("\"latitude\":22.93"));
        call("MideaSalePlugin", "deletePunchData", "[]");
        assertFalse(call("MideaSalePlugin", "readPunchData", "[]").contains("latitude"));

        // Wallet and finance helpers: the old wallet balance is refused; a value kept by the page
        // is read back.
        assertTrue(later(call("MideaWalletPlugin", "balance", "[]")).contains("美信4.0不支持该H5插件接口"));
        call("MideaFinancePlugin", "saveJson", "[\"leaveDraft\",\"2 days\"]");
        assertTrue(call("MideaFinancePlugin", "getJson", "[\"leaveDraft\"]").contains("2 days"));

        // "Pick an approver": the app's people picker opens for the page.
        shadowOf(app).clearNextStartedActivities();
        call("MideaUserPlugin", "orgChoose", "[]");
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), app.getPackageManager().resolveActivity(picker, 0).activityInfo.name);

        // Another app opened from the page gets the user's password only if it is trusted with it.
        shadowOf(app).clearNextStartedActivities();
        call("MideaCommonPlugin", "startApp", "[\"com.example.notes\",\"notes123\"]");
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.notes", other.getComponent().getPackageName());
        assertFalse(other.hasExtra("password"));
        call("MideaCommonPlugin", "startApp", "[\"com.tcl.cloud.client\",\"notes123\"]");
        assertTrue(shadowOf(app).getNextStartedActivity().hasExtra("password"));

        // "Ask in a chat": the IM server makes a group with bob, and a chat with him opens.
        String group = later(call("MideaCommonPlugin", "createDisscuss", "[[\"Leave planning\"],[\"bob\"],[\"\"]]"));
        assertTrue(group, group.contains("\"result\":1"));
        // Asked again while the page reads its token meanwhile, the new group still answers its call.
        call("MideaCommonPlugin", "createDisscuss", "[[\"Leave cover\"],[\"bob\"],[\"\"]]");
        assertFalse(call("MideaCommonPlugin", "getToken", "[]").isEmpty());
        String again = later();
        assertTrue(again, again.contains("\"result\":1"));
        call("MideaCommonPlugin", "chatPage", "[{\"type\":\"single\",\"user\":{\"uid\":\"bob\"}}]");
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("bob", chat.getStringExtra("uid"));
        assertEquals(V5ChatActivity.class.getName(), app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);

        // "Scan the code": the scanner opens for the page; backing out answers the page with the
        // app's error, a code typed in by hand reaches the page.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        call("MideaBarcodePlugin", "scan", "[]");
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertTrue(later().contains(app.getString(com.branoro.wrap.R.string.tips_plugin_barcode_fail)));
        call("MideaBarcodePlugin", "scan", "[]");
        ShadowLooper.idleMainLooper();
        scan = shadowOf(page).getNextStartedActivityForResult();
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan.intent)).setup().get();
        scanner.findViewById(com.branoro.wrap.R.id.btn_input).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("LV-2024-0042");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(page).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        String code = later();
        assertTrue(code, code.contains("\"text\":\"LV-2024-0042\""));
        // A call the page makes while the scanner is open leaves the scan's answer to the scan.
        call("MideaBarcodePlugin", "scan", "[]");
        ShadowLooper.idleMainLooper();
        scan = shadowOf(page).getNextStartedActivityForResult();
        call("MideaBarcodePlugin", "containsQRCodeInImage", "[\"\"]");
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "LV-2024-0043"));
        code = later();
        assertTrue(code, code.contains("MideaBarcodePlugin.scan") && code.contains("\"text\":\"LV-2024-0043\""));

        // "Attach a file": the page uploads it to the platform with the account's token (a file
        // the phone lacks is refused), then shows the server's copy in the document viewer.
        File rules = data.newFile("leave-rules.txt");
        Files.write(rules.toPath(), "Ask a day ahead.".getBytes(StandardCharsets.UTF_8));
        String upload = "[{\"url\":\"" + BuildConfig.MAM_API + "mapservice/files/upload\",\"files\":[\"" + rules + "\"]}]";
        String sent = later(call("MCFileTransferPlugin", "upload", upload));
        assertTrue(sent, sent.contains("1-leave-rules.txt") && servers.store.array("uploads").toString().contains("alice"));
        assertTrue(later(call("MCFileTransferPlugin", "upload", upload.replace(rules.getName(), "missing.txt"))).contains("missing.txt"));
        String copy = BuildConfig.MAM_API + "mapservice/files/down/1-leave-rules.txt";
        assertTrue(call("MCDocumentViewerPlugin", "previewWithFiles", "[{\"type\":\"zip\",\"url\":\"" + copy + "\"}]").contains("\"code\":2"));
        call("MCDocumentViewerPlugin", "previewWithFiles", "[{\"type\":\"txt\",\"url\":\"" + copy + "\"}]");
        Intent preview = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity viewer = Robolectric.buildActivity(DocumentViewerActivity.class, preview).setup().get();
        File shown = new File(viewer.getExternalCacheDir(), copy.hashCode() + ".txt");
        waitFor(() -> shown.isFile() && new String(Files.readAllBytes(shown.toPath()), StandardCharsets.UTF_8).equals("Ask a day ahead."));
        // The refused file's call sent no file again: the platform holds the one upload.
        assertEquals(1, servers.store.array("uploads").size());

        // A picture from the album (the stand-in phone has no camera app) reaches the page.
        File photo = data.newFile("leave-note.jpg");
        call("Camera", "takePicture", "[50,1,0]");
        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String picture = later();
        assertTrue(picture, picture.contains("leave-note.jpg"));
        // One that another app hands over without a file path reaches the page too.
        call("Camera", "takePicture", "[50,1,0]");
        album = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/photos/leave-form.jpg")));
        picture = later();
        assertTrue(picture, picture.contains("leave-form.jpg"));
        // A file the page was handed reads back as base64; the app's own files are refused.
        String handed = later(call("MideaCommonPlugin", "getBase64s", "[\"" + rules + "\"]"));
        assertTrue(handed, handed.contains(android.util.Base64.encodeToString("Ask a day ahead.".getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP)));
        File own = new File(app.getFilesDir(), "leave-notes.txt");
        Files.write(own.toPath(), "Private notes.".getBytes(StandardCharsets.UTF_8));
        String privateNotes = android.util.Base64.encodeToString("Private notes.".getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        String refused = later(call("MideaCommonPlugin", "getBase64s", "[\"" + Uri.fromFile(own) + "\"]"));
        assertFalse(refused, refused.contains(privateNotes));
        refused = later(call("MideaSalePlugin", "getBase64s", "[\"" + own + "\"]"));
        assertFalse(refused, refused.contains(privateNotes));

        // Device plug-ins: the device's identity once consent is given; Wi-Fi without its name.
        assertTrue(call("Device", "getDeviceInfo", "[]").contains("\"uuid\":\"" + Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) + "\""));
        assertTrue(call("WifiPlugin", "connectWifi", "[{\"password\":\"leave2024\"}]").contains("SSID can not be null"));

        // A course lesson played online from the page opens the app's player on its address.
        String lesson = "http://localhost:8080/course/packages/c1-welcome";
        call("MideaCoursePlugin", "coursePlayerOnline", "[{\"fileID\":\"c1-welcome\",\"type\":\"Audio\",\"url\":\"" + lesson + "\",\"duration\":2}]");
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(lesson, player.getStringExtra(VideoPlayActivity.EXTRA_URL));
        assertEquals(2000, player.getIntExtra(VideoPlayActivity.EXTRA_DURATION, 0));

        // Pictures from the page: none is refused; two open in the app's viewer, on the second.
        assertTrue(later(call("MideaCommonPlugin", "photoBrowser", "[[],0]")).contains("请传入图片"));
        String pictures = "/mam/mapservice/files/down/" + LEAVE;
        call("MideaCommonPlugin", "photoBrowser", "[[\"http://localhost:8080" + pictures + ".png\",\"http://localhost:8080" + pictures + "-shot1.png\"],1]");
        PicViewerActivity pictureViewer = Robolectric.buildActivity(PicViewerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("2/2", ((android.widget.TextView) pictureViewer.findViewById(com.branoro.connect.R.id.pager_number)).getText().toString());
        // Swiped back to the first picture, "Save" saves the picture shown, not the one it opened on.
        ((ViewPager) pictureViewer.findViewById(com.branoro.connect.R.id.photo_view_pager)).setCurrentItem(0);
        pictureViewer.findViewById(com.branoro.connect.R.id.photo_view_action_more).performClick();
        DialogFragment sheet = (DialogFragment) pictureViewer.getSupportFragmentManager().findFragmentByTag(McActionSheet.class.getSimpleName());
        View options = sheet.getDialog().getWindow().getDecorView();
        waitFor(() -> JobSession.texts(options).contains("Save"));
        JobSession.tap(options, "Save");
        File saved = new File(AndroidManagerProvider.getAndroidManager().recFileDir(), LEAVE + ".png");
        waitFor("the first picture saved", saved::isFile);

        // A user action the page reports reaches the action server with the module's opening.
        MopSdk.getInstance().setup(new com.drarezo.mop.api.MopFetcher() {
            @Override public String fetchDeviceId(android.content.Context context) { return "device"; }
            @Override public String fetchEmpId() { return MucSdk.empId(); }
            @Override public String fetchUserAccount() { return MucSdk.uid(); }
        });
        // (The uploader waits 30 s after its start before it sends; that pause is let pass.)
        MopSdk.getInstance().impl.handlerThread.lastUploadTime = 0;
        call("MideaUserAnalysis", "upLoadUserAnalysisData", "{\"topic\":\"user_custom_action\",\"action_name\":\"ask_leave\"}");
        waitFor(() -> {
            boolean custom = false;
            for (JsonElement action : servers.store.array("actions")) {
                custom |= "user_custom_action".equals(action.getAsJsonObject().get("topic").getAsString());
            }
            return custom;
        });

        // A bot scene that opens this module hears back in its service chat what the page sends.
        ServiceBean services = ServiceBean.getInstance();
        services.loadService();
        waitFor(() -> services.fetchSubscribeLocal(101) != null);
        assertTrue(MikaSceneBizKt.sceneBiz(101, "leave.request", Collections.singletonMap("from", "2024-07-05")).blockingFirst());
        call("MikaPlugin", "invokeTemplate", "[{\"code\":0,\"data\":{\"state\":\"booked for 2024-07-05\"}}]");
        assertEquals("Your leave request: booked for 2024-07-05", services.queryLatestPushInfo(101).getContent());

        // A partner's link the page opens, in the web container or the navigation one, gets none
        // of the account's token; one to the app's own server gets it.
        String token = MucSdk.accessToken();
        shadowOf(app).clearNextStartedActivities();
        call("MideaCommonPlugin", "openUrl", "[\"https://partner.example/leave/report?token=\"]");
        String partner = loaded(ModuleWebActivity.class);
        assertFalse(partner, partner.contains(token));
        call("MideaMapPlugin", "jumpNaviView", "[{\"url\":\"https://partner.example/route?who=$mam_token\"}]");
        partner = loaded(ModuleNavWebActivity.class);
        assertFalse(partner, partner.contains(token));
        call("MideaCommonPlugin", "openUrl", "[\"" + BuildConfig.MAM_API + "leave/report?token=\"]");
        String server = loaded(ModuleWebActivity.class);
        assertTrue(server, server.contains(token));
    }

    /** The address the screen the page just opened loads. */
    private String loaded(Class<? extends Activity> screen) throws Exception {
        Intent opened = waitFor(() -> shadowOf(app).getNextStartedActivity());
        shadowOf(app).clearNextStartedActivities();
        return shadowOf(waitForPage(Robolectric.buildActivity(screen, opened).setup().get())).getLastLoadedUrl();
    }

    /** The workplace fragment that hosts cards. */
    public static class Workplace extends BaseFragment {
    }

    /** A call of the page's script; returns what the bridge answered at once. */
    private String call(String service, String action, String args) throws Exception {
        String answer = bridge.jsExec(secret, service, action, service + "." + action, args);
        return answer == null ? "" : answer;
    }

    /** The answers the page fetches later (an answer given at once counts too). */
    private String later(String... already) throws Exception {
        StringBuilder answers = new StringBuilder(already.length > 0 ? already[0] : "");
        for (int i = 0; i < 100 && answers.length() == 0; i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            String fetched = bridge.jsRetrieveJsMessages(secret, false);
            if (fetched != null) answers.append(fetched);
        }
        return answers.toString();
    }

    private static SystemWebView waitForPage(Activity page) throws Exception {
        SystemWebView[] found = new SystemWebView[1];
        waitFor(() -> (found[0] = find(page.getWindow().getDecorView(), SystemWebView.class)) != null && shadowOf(found[0]).getLastLoadedUrl() != null);
        return found[0];
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static Object field(Class<?> owner, Object of, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }
}
