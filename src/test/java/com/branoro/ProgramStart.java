package com.branoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.telephony.TelephonyManager;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.branoro.server.Servers;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.branoro.web.WebService;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.apache.cordova.CordovaBridge;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Starts the program as Android would when a user taps its icon: ConnectApplication, then the
 * launcher activity that the manifest names, against the stand-in servers (started here when
 * nothing listens on localhost:8080). Then it runs the steps it is given, as a person uses the
 * phone; after the start and after each step it lets the app's work finish, prints the texts of the
 * current screen (the current activity's window and the windows over it, toasts too) and saves its
 * screenshot to target/start-N.png.
 * <p>
 * Steps: -Dstart.steps="step;step;..." or -Dstart.script=FILE (a step a line, # comments):
 * tap:TEXT (a view showing TEXT, a link in a text, or #id), longpress:TEXT, type:HINT_OR_ID=VALUE,
 * taps:COUNT=TEXT (quick taps in a row), hold:TEXT=MILLIS (a finger held on the view, then lifted), draw:TEXT_OR_#ID=CELLS (a finger drawn over the view through
 * cells 1-9 of a 3x3 grid), submit (the keyboard's action key on the focused field), back, restart
 * (the activities end and the launcher starts again, the app's data kept), wait[:SECONDS],
 * ring:NUMBER (a phone call comes in), file:PATH[=FOLDER] (copies a file of this machine into the
 * device's storage folder and media store, see DeviceMediaStore), pick:NAME (answers the system's
 * picker that the app opened with the device's file NAME), allow / deny (answers the system's
 * permission request),
 * bridge:SERVICE.ACTION=JSON_ARGS (the web page on screen calls the app as its script does),
 * home:LABEL (taps the shortcut that the app pinned to the home screen), share:TYPE=NAME[,NAME...]
 * (another app shares the device's files with the app), finger:enrolled|match|other (the phone's
 * fingerprint sensor: a finger enrolled, then laid on it or another one), network (the phone's
 * connection changes); type also sets a
 * rating bar (type:#id=STARS). When the app ends itself (System.exit), an alarm it set to start
 * again fires; key:NAME (a
 * key of the keyboard, e.g. ENTER, pressed in the focused field), intent:ACTION [NAME=VALUE...]
 * (a module page opens the screen of that action, ".Name" for the app's own, with text extras);
 * open:CLASS?extra=value&... (a screen started by its intent, as a plug-in call starts it; its answer is printed when it finishes),
 * page:SERVICE.ACTION=ARGS (what the shown page's script calls through its bridge),
 * script:NAME.METHOD=ARGS (a link of the shown page calls the app's JavaScript interface NAME),
 * phone2:ACCOUNT=PASSWORD (the account logs in on a second phone), camera:PATH (the camera that
 * the app's picker offers takes the photo PATH).
 * -Dstart.tap="text1,text2" taps these texts in turn.
 * Run: mvn -q test -Dtest=ProgramStart (-Pstart after a build: no compile of the app)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConnectApplication.class, shadows = {ProgramStart.PostingWebView.class, DeviceMediaStore.Scanner.class,
        DeviceMediaStore.FrameReader.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    /** A web view that loads a page by POST (a wallet page) keeps it as its page, with the form it sent. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        static final Map<String, byte[]> POSTED = new HashMap<>();

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            POSTED.put(url, postData);
            loadUrl(url);
        }
    }

    /** The phone's gallery app. */
    private static final android.content.ComponentName GALLERY = new android.content.ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity");

    /** At most this long (ms) for the app to become quiet after a step. */
    private static final long SETTLE_MS = Long.getLong("start.settle", 20000);

    private Application app;
    /** The IM connection of the account's second phone (step phone2). */
    private java.net.Socket secondPhone;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each started activity, its caller and request code (-1 for none). */
    private final List<Object[]> callers = new ArrayList<>();
    /** The screens that open: started: what each answers its caller is printed when it finishes. */
    private final List<Activity> opened = new ArrayList<>();
    private int shot;
    private int toasts;
    /** The field typed into last: the keyboard's action key acts on it when no field keeps the focus. */
    private View typed;
    /** The system's file picker that the app opened and waits on: its intent, caller and request code. */
    private Object[] picker;
    /** The permission requests answered (allow, deny), so that a new one shows as open. */
    private final List<Object> answered = new ArrayList<>();
    /** The bridge of the web page that the steps call, and its secret. */
    private CordovaBridge pageBridge;
    private int bridgeSecret;
    private int bridgeCalls;
    /** The address each web view was last reported to have loaded. */
    private final java.util.Map<View, String> loadedPages = new java.util.WeakHashMap<>();
    /** A fragment's permission request (the system's dialog): its activity and intent, until answered. */
    private Object[] fragmentPermissionRequest;
    private int pageCalls;
    /** The app asked to end its process (System.exit). */
    private volatile boolean exitCalled;

    @Test
    public void start() throws Exception {
        // Robolectric's native runtime sets up its JNI constants once, at their first use, with the JNIEnv of the thread
        // that comes first, kept in one global: two threads coming at once share one JNIEnv and the JVM aborts
        // ("JniConstants: Class not found") or hangs. Their first use is here, on the main thread, before the app's threads.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        app = RuntimeEnvironment.getApplication();
        Servers servers = Servers.listening(Servers.HTTP_PORT) ? null
                : Servers.start(new File(System.getProperty("servers.data", "target/servers")));
        // Android creates a service that the app binds and hands its binder over; Robolectric hands
        // over null unless told. The app binds WebService (its binder pool) once consent is given,
        // and the file downloader's service when it downloads.
        // A phone has an Android id (the login sends it); Robolectric's device has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
        // Its storage is mounted, and its media store answers the pickers, scans and viewers.
        DeviceMediaStore.install();
        // Its gallery views a picture that an app hands it (VIEW image/*).
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(GALLERY);
        android.content.IntentFilter pictures = new android.content.IntentFilter(Intent.ACTION_VIEW);
        pictures.addCategory(Intent.CATEGORY_DEFAULT);
        pictures.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(GALLERY, pictures);
        // Its package manager declares the one camera it has, at its back (ShadowBackCamera).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Its jobs run (the data erase's) as Android runs them.
        TestSession.runsJobs(app);
        Intent web = new Intent(app, WebService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(web, web.getComponent(),
                Robolectric.buildService(WebService.class, web).create().get().onBind(web));
        // The downloader's service (module packages, app updates) likewise.
        Intent downloads = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(downloads, downloads.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, downloads).create().get().onBind(downloads));
        // "Disagree" (and the app's crash handler) end the app with System.exit: keep the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) { exitCalled = true; throw new SecurityException("the app called System.exit(" + status + ")"); }
        });
        // Consent installs the app's crash handler (report, then AppManager.exit) for the whole JVM:
        // put the runner's back afterwards, so later tests in the same JVM keep theirs.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            launch();
            settle();
            assertFalse("the first screen shows no text", show().isEmpty());
            for (String step : steps()) {
                System.out.println("== step " + step);
                try {
                    exitCalled = false;
                    step(step);
                    if (exitCalled) {
                        // The app caught what its System.exit threw (AppManager.exit does): its process ended all the same.
                        System.out.println("== the app called System.exit: its process ends");
                        stack.clear();
                        callers.clear();
                    }
                    settle();
                } catch (SecurityException e) {
                    if (!exited(e)) throw e;
                    settle();
                } catch (RuntimeException e) {
                    // The app left it uncaught on its main thread: as on Android, its default handler gets it.
                    if (Thread.getDefaultUncaughtExceptionHandler() == handler) throw e;
                    System.out.println("== the app crashed: " + e);
                    exitCalled = false;
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    if (exitCalled) {
                        // Its process ended: its screens are gone without another lifecycle call.
                        System.out.println("== its process ends");
                        stack.clear();
                        callers.clear();
                    }
                    settle();
                }
                show();
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            System.setSecurityManager(null);
            if (secondPhone != null) secondPhone.close();
            if (servers != null) servers.stop();
        }
    }

    private static List<String> steps() throws Exception {
        List<String> steps = new ArrayList<>();
        for (String tap : System.getProperty("start.tap", "").split(",")) {
            if (!tap.trim().isEmpty()) steps.add("tap:" + tap.trim());
        }
        String script = System.getProperty("start.script");
        List<String> lines = script != null ? Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8)
                : Arrays.asList(System.getProperty("start.steps", "").split(";"));
        for (String line : lines) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) steps.add(line.trim());
        }
        return steps;
    }

    private void step(String step) throws Exception {
        int colon = step.indexOf(':');
        String kind = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        if (picker != null && !kind.equals("pick") && !kind.equals("camera")) {
            // The person leaves the system's picker without choosing.
            answerPicker(Activity.RESULT_CANCELED, null);
            if (kind.equals("back")) return;
        }
        switch (kind) {
            case "tap":
            case "longpress": {
                View view = find(arg);
                if (view == null && kind.equals("longpress") && longPressPicture(arg)) break;
                ClickableSpan link = view == null && kind.equals("tap") ? link(arg) : null;
                assertNotNull("no view on screen shows \"" + arg + "\"", view != null ? view : link);
                if (view != null && !view.isEnabled()) {
                    // a finger on a disabled button: nothing happens
                    System.out.println("  (\"" + arg + "\" is disabled: the tap does nothing)");
                    break;
                }
                if (link != null) link.onClick(linkView);
                else if (kind.equals("tap") && !view.isClickable() && !view.hasOnClickListeners()) tap(view); // it reads the finger itself
                else if (kind.equals("tap")) view.performClick(); else view.performLongClick();
                break;
            }
            case "taps": {
                // Quick taps in a row on the same view, as a person taps repeatedly.
                int eq = arg.indexOf('=');
                View view = find(arg.substring(eq + 1));
                assertNotNull("no view on screen shows \"" + arg.substring(eq + 1) + "\"", view);
                for (int i = Integer.parseInt(arg.substring(0, eq)); i > 0; i--) {
                    view.performClick();
                    ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(200));
                }
                break;
            }
            case "hold": {
                // A finger held on the view for MILLIS (past the long press), then lifted where it lies.
                int eq = arg.lastIndexOf('=');
                View view = find(arg.substring(0, eq));
                assertNotNull("no view on screen shows \"" + arg.substring(0, eq) + "\"", view);
                long time = android.os.SystemClock.uptimeMillis(), end = System.currentTimeMillis() + Long.parseLong(arg.substring(eq + 1));
                float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                do {
                    ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
                    Thread.sleep(100);
                } while (System.currentTimeMillis() < end);
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            case "draw": {
                int eq = arg.lastIndexOf('=');
                View view = null;
                for (View root : windows()) if (view == null) view = find(root, arg.substring(0, eq));
                assertNotNull("no view on screen shows \"" + arg.substring(0, eq) + "\"", view);
                draw(view, arg.substring(eq + 1));
                break;
            }
            case "swipe": {
                // A finger swiped across the view, to the left (the next page) or to the right.
                int eq = arg.lastIndexOf('=');
                View view = null;
                for (View root : windows()) if (view == null) view = find(root, arg.substring(0, eq));
                assertNotNull("no view on screen shows \"" + arg.substring(0, eq) + "\"", view);
                String way = arg.substring(eq + 1);
                if (way.equals("up") || way.equals("down")) scroll(view, way.equals("up"));
                else swipe(view, way.equals("left"));
                break;
            }
            case "type": {
                int eq = arg.indexOf('=');
                View field = findField(arg.substring(0, eq));
                assertNotNull("no field on screen has the hint or id \"" + arg.substring(0, eq) + "\"", field);
                field.requestFocus();
                typed = field;
                if (field instanceof RatingBar) {
                    ((RatingBar) field).setRating(Float.parseFloat(arg.substring(eq + 1)));
                } else {
                    ((EditText) field).setText(arg.substring(eq + 1));
                }
                break;
            }
            case "submit": {
                // the keyboard's action key (search, send, done) on the field that has the focus
                View focused = null;
                for (View root : windows()) if (root.findFocus() instanceof EditText) focused = root.findFocus();
                if (focused == null && typed instanceof EditText && typed.isShown()) focused = typed;
                assertNotNull("no field on screen has the focus", focused);
                int action = ((EditText) focused).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                ((EditText) focused).onEditorAction(action > EditorInfo.IME_ACTION_NONE ? action : EditorInfo.IME_ACTION_SEARCH);
                break;
            }
            case "ring": {
                // the phone rings: the system's phone-state broadcast of a call from this number; the
                // overlay permission (a person grants it in the system settings) is granted
                ShadowSettings.setCanDrawOverlays(true);
                app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                        .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                        .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, arg));
                break;
            }
            case "intent": {
                // What a module page or plug-in asks of the app: the screen of an action (with
                // its package's prefix when ACTION starts with "."), with text extras name=value.
                String[] parts = arg.split(" ");
                Intent intent = new Intent(parts[0].startsWith(".") ? app.getPackageName() + parts[0] : parts[0]);
                for (int i = 1; i < parts.length; i++) {
                    intent.putExtra(parts[i].substring(0, parts[i].indexOf('=')), parts[i].substring(parts[i].indexOf('=') + 1));
                }
                current().startActivity(intent);
                break;
            }
            case "key": {
                // A key of the keyboard (ENTER, SEARCH, ...) pressed in the field that has the focus.
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
                View focused = current().getWindow().getDecorView().findFocus();
                assertNotNull("no field on screen has the focus", focused);
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            }
            case "back": {
                List<View> windows = windows();
                View top = windows.get(windows.size() - 1);
                if (top == current().getWindow().getDecorView()) {
                    current().onBackPressed();
                } else {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "restart":
                while (!stack.isEmpty()) end(stack.size() - 1);
                shadowOf(app).clearNextStartedActivities();
                launch();
                break;
            case "bridge": {
                int eq = arg.indexOf('=');
                String call = eq < 0 ? arg : arg.substring(0, eq);
                CordovaBridge bridge = bridge();
                // A module page under the screen on top (its script runs on) calls through its bridge too.
                if (bridge == null) bridge = pageBridge;
                assertNotNull("no web page on screen", bridge);
                String answer = bridge.jsExec(bridgeSecret, call.substring(0, call.lastIndexOf('.')), call.substring(call.lastIndexOf('.') + 1),
                        "step" + (++bridgeCalls), eq < 0 ? "[]" : arg.substring(eq + 1));
                printAnswers(answer);
                break;
            }
            case "phone2": {
                // The account logs in on a second phone (the login and IM servers, as its app does).
                String account = arg.substring(0, arg.indexOf('='));
                Map<String, String> form = new java.util.TreeMap<>();
                form.put("account", account);
                form.put("password", arg.substring(arg.indexOf('=') + 1));
                form.put("appKey", com.branoro.connect.BuildConfig.APP_KEY);
                form.put("deviceId", "second-phone");
                form.put("sign", com.drarezo.http.core.McSign.sign(form));
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> field : form.entrySet()) {
                    body.append(body.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(java.net.URLEncoder.encode(field.getValue(), "UTF-8"));
                }
                java.net.HttpURLConnection login = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + Servers.HTTP_PORT + "/muc/v5/app/login").openConnection();
                login.setDoOutput(true);
                login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                login.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
                com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(login.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
                System.out.println("  second phone login: " + answer.get("msg"));
                com.google.gson.JsonObject imLogin = new com.google.gson.JsonObject();
                imLogin.addProperty("account", account);
                imLogin.addProperty("accessToken", answer.getAsJsonObject("data").get("accessToken").getAsString());
                imLogin.addProperty("appKey", com.branoro.connect.BuildConfig.APP_KEY);
                imLogin.addProperty("os", "Android");
                imLogin.addProperty("deviceId", "second-phone");
                imLogin.addProperty("deviceName", "Second phone");
                com.google.gson.JsonObject data = new com.google.gson.JsonObject();
                data.add("login", imLogin);
                com.drarezo.im.api.model.BaseInfo<Object> info = new com.drarezo.im.api.model.BaseInfo<>();
                info.setSid("auth");
                info.setCid("login");
                info.setSq(1);
                info.setData(data);
                secondPhone = new java.net.Socket(com.branoro.connect.BuildConfig.IM_MSG_HOST, com.branoro.connect.BuildConfig.IM_MSG_PORT);
                secondPhone.getOutputStream().write(com.drarezo.im.core.RequestBytesWrapper.assembleRequestBytes(info));
                break;
            }
            case "wait": {
                long end = System.currentTimeMillis() + (long) (1000 * (arg.isEmpty() ? 2 : Double.parseDouble(arg)));
                while (System.currentTimeMillis() < end) {
                    ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
                    follow();
                    Thread.sleep(100);
                }
                break;
            }
            case "home": {
                // The phone's home screen: the shortcut the app pinned with this label starts it.
                Intent shortcut = null;
                for (ShortcutInfo info : app.getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
                    if (arg.contentEquals(info.getShortLabel())) shortcut = info.getIntent();
                }
                assertNotNull("no shortcut \"" + arg + "\" on the home screen", shortcut);
                open(shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
                break;
            }
            case "share": {
                // Another app shares the device's files NAME,NAME... (of type TYPE) with this app.
                int eq = arg.indexOf('=');
                ArrayList<Uri> files = new ArrayList<>();
                for (String name : arg.substring(eq + 1).split(",")) {
                    files.add(DeviceMediaStore.find(app, name));
                    assertNotNull("the device has no file \"" + name + "\"", files.get(files.size() - 1));
                }
                Intent share = files.size() == 1 ? new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, files.get(0))
                        : new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                open(share.setType(arg.substring(0, eq)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION), null, -1);
                break;
            }
            case "network": {
                // The phone's connection changes (say, from Wi-Fi to mobile data): the system's
                // broadcast, and the network callbacks that the app registered.
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
                for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                    callback.onLinkPropertiesChanged(connectivity.getActiveNetwork(), new LinkProperties());
                }
                break;
            }
            case "finger": {
                // The phone's fingerprint sensor: "enrolled" (a finger enrolled in the system's
                // settings), "match" (that finger laid on it), "other" (a finger it does not know).
                ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
                if (arg.equals("enrolled")) {
                    sensor.setIsHardwareDetected(true);
                    sensor.setDefaultFingerprints(1);
                } else if (arg.equals("match")) {
                    sensor.authenticationSucceeds();
                } else {
                    sensor.authenticationFails();
                }
                break;
            }
            case "allow":
            case "deny": {
                // The system's dialog (translucent) paused the screen that asked while it showed, when that
                // screen is on top: it gets the answer first, then resumes.
                ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                boolean paused = top != null && (fragmentPermissionRequest == null || fragmentPermissionRequest[0] == top.get());
                if (paused) top.pause();
                if (fragmentPermissionRequest != null) {
                    answerFragment(kind.equals("allow"));
                } else {
                    ShadowActivity.PermissionsRequest request = permissionRequest();
                    assertNotNull("the app asks for no permission", request);
                    answered.add(request);
                    int[] results = new int[request.requestedPermissions.length];
                    Arrays.fill(results, kind.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                    if (kind.equals("allow")) shadowOf(app).grantPermissions(request.requestedPermissions);
                    current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                }
                if (paused && !top.get().isFinishing()) top.resume();
                break;
            }
            case "fix": {
                // The phone's GPS gets a fix: LATITUDE,LONGITUDE.
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(arg.split(",")[0]));
                fix.setLongitude(Double.parseDouble(arg.split(",")[1]));
                fix.setTime(System.currentTimeMillis());
                shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
                break;
            }
            case "open": {
                // An app's own screen started by its intent (as a plug-in call starts it): CLASS?extra=value&...
                String[] target = arg.split("\\?", 2);
                Intent intent = new Intent().setClassName(app, target[0]);
                for (String pair : target.length > 1 ? target[1].split("&") : new String[0]) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                Activity below = stack.isEmpty() ? null : current();
                open(intent, below, -1);
                if (!stack.isEmpty() && current() != below) opened.add(current());
                break;
            }
            case "page": {
                // What the script of the shown page calls: SERVICE.ACTION=ARGS (a JSON array), through
                // the page's window._cordovaNative.exec; the page's answer is printed.
                WebView page = page();
                assertNotNull("no page on screen takes calls", page);
                int eq = arg.indexOf('=');
                String[] call = arg.substring(0, eq).split("\\.");
                Object bridge = shadowOf(page).getJavascriptInterface("_cordovaNative");
                java.lang.reflect.Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
                exec.setAccessible(true);
                exec.invoke(bridge, call[0], call[1], call[0] + (++pageCalls), arg.substring(eq + 1));
                ShadowLooper.shadowMainLooper().idle();
                System.out.println("== the page receives: " + shadowOf(page).getLastEvaluatedJavascript());
                break;
            }
            case "script": {
                // A tap on a link of the shown page whose script calls the app's JavaScript interface:
                // NAME.METHOD=ARGS (a JSON array of texts and numbers).
                int eq = arg.indexOf('=');
                String name = arg.substring(0, arg.indexOf('.'));
                String method = arg.substring(arg.indexOf('.') + 1, eq);
                com.google.gson.JsonArray args = com.google.gson.JsonParser.parseString(arg.substring(eq + 1)).getAsJsonArray();
                List<View> views = new ArrayList<>();
                for (View root : windows()) all(root, views);
                Object script = null;
                for (View view : views) {
                    if (view instanceof WebView && view.isShown()) script = shadowOf((WebView) view).getJavascriptInterface(name);
                    if (script != null) break;
                }
                assertNotNull("no page on screen has the script interface " + name, script);
                for (java.lang.reflect.Method m : script.getClass().getMethods()) {
                    if (!m.getName().equals(method) || m.getParameterCount() != args.size()) continue;
                    Object[] values = new Object[args.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = m.getParameterTypes()[i] == int.class ? args.get(i).getAsInt() : args.get(i).getAsString();
                    }
                    m.invoke(script, values);
                }
                break;
            }
            case "file": {
                int eq = arg.lastIndexOf('=');
                File file = new File(eq < 0 ? arg : arg.substring(0, eq));
                System.out.println("== the device has " + file.getName() + ": "
                        + DeviceMediaStore.add(app, file, eq < 0 ? null : arg.substring(eq + 1)));
                break;
            }
            case "pick": {
                assertNotNull("no system picker is open", picker);
                Uri picked = DeviceMediaStore.find(app, arg);
                assertNotNull("the device has no file \"" + arg + "\"", picked);
                answerPicker(Activity.RESULT_OK, new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                break;
            }
            case "camera": {
                // The camera that the picker offers (the app's ACTION_IMAGE_CAPTURE) writes the photo where it was asked.
                assertNotNull("no system picker is open", picker);
                Uri output = null;
                Parcelable[] offered = ((Intent) picker[3]).getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
                for (int i = 0; offered != null && i < offered.length; i++) {
                    if (MediaStore.ACTION_IMAGE_CAPTURE.equals(((Intent) offered[i]).getAction())) output = ((Intent) offered[i]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                }
                assertNotNull("the picker offers no camera", output);
                try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    out.write(Files.readAllBytes(new File(arg).toPath()));
                }
                answerPicker(Activity.RESULT_OK, null);
                break;
            }
            case "speak": {
                // The person speaks TEXT into the microphone the app listens with (nothing: no match).
                SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
                assertNotNull("the app listens to no microphone", recognizer);
                Bundle heard = new Bundle();
                heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(arg)));
                if (arg.isEmpty()) shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
                else shadowOf(recognizer).triggerOnResults(heard);
                break;
            }
            default:
                throw new AssertionError("unknown step \"" + step + "\"");
        }
    }

    /** A finger put down and lifted at the view's centre. */
    private static void tap(View view) {
        long time = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A finger drawn over the view through cells of a 3x3 grid laid over it, numbered as on a phone's
     * keypad (1 top left, 9 bottom right): down on the first, moving through the others, up on the last.
     */
    private static void draw(View view, String cells) {
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            int cell = cells.charAt(i) - '1';
            float x = view.getWidth() * (cell % 3 * 2 + 1) / 6f, y = view.getHeight() * (cell / 3 * 2 + 1) / 6f;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20 * i, action, x, y, 0));
            if (i == cells.length() - 1) {
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20 * i + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** A finger swiped across the middle of the view, from one side to the other. */
    private static void swipe(View view, boolean left) {
        long time = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f, from = view.getWidth() * (left ? 0.9f : 0.1f), to = view.getWidth() * (left ? 0.1f : 0.9f);
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20 * i, action, from + (to - from) * i / 10, y, 0));
        }
    }

    /**
     * A finger laid on the view and drawn up (what lies below comes into view) or down, 300 pixels,
     * through its window as the screen hands on touches (the list or page around it scrolls).
     */
    private static void scroll(View view, boolean up) {
        long time = android.os.SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, from = at[1] + view.getHeight() / 2f, to = from + (up ? -300 : 300);
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20 * i, action, x, from + (to - from) * i / 10, 0));
        }
    }

    /**
     * The Cordova bridge of the web page on screen, as the page's script (cordova.js) reaches it:
     * its first prompt "gap_init:0" (queued answers, fetched by the page) gives the bridge secret.
     */
    private CordovaBridge bridge() throws Exception {
        SystemWebView page = webView(current().getWindow().getDecorView(), SystemWebView.class);
        if (page == null) return null;
        Object engine = field(SystemWebView.class, page, "parentEngine");
        CordovaBridge bridge = (CordovaBridge) field(SystemWebViewEngine.class, engine, "bridge");
        if (bridge != pageBridge) {
            pageBridge = bridge;
            bridgeSecret = Integer.parseInt(bridge.promptOnJsPrompt(page.getUrl(), "", "gap_init:0"));
        }
        return bridge;
    }

    /**
     * Prints the answers the page's script receives, from the bridge's packed messages
     * ("LENGTH MESSAGE" each; a message: S/F (success), 1/0 (more to come), status, callback id,
     * then the value, typed by its first letter: s string, n number, t/f, N null, else JSON).
     */
    private static void printAnswers(String packed) {
        for (int at = 0; packed != null && at < packed.length(); ) {
            int space = packed.indexOf(' ', at);
            int end = space + 1 + Integer.parseInt(packed.substring(at, space));
            String message = packed.substring(space + 1, end);
            at = end;
            if (message.startsWith("S") || message.startsWith("F")) {
                String[] parts = message.substring(2).split(" ", 3);
                String value = parts.length < 3 ? "" : parts[2];
                char type = value.isEmpty() ? 'N' : value.charAt(0);
                value = type == 's' || type == 'n' ? value.substring(1) : type == 't' ? "true" : type == 'f' ? "false" : type == 'N' ? "null" : value;
                System.out.println("  page got: " + parts[1] + (message.startsWith("S") ? " ok " : " error ") + value);
            } else {
                System.out.println("  page runs: " + message);
            }
        }
    }

    private View linkView;

    /** The link (a clickable part of a text) that shows this text, its text view kept in linkView. */
    private ClickableSpan link(String text) throws Exception {
        List<TextView> views = new ArrayList<>();
        for (View root : windows()) textViews(root, views);
        for (int i = views.size() - 1; i >= 0; i--) {
            CharSequence shown = views.get(i).getText();
            if (!(shown instanceof Spanned)) continue;
            for (ClickableSpan span : ((Spanned) shown).getSpans(0, shown.length(), ClickableSpan.class)) {
                String part = shown.subSequence(((Spanned) shown).getSpanStart(span), ((Spanned) shown).getSpanEnd(span)).toString();
                if (part.trim().equals(text) || part.trim().replaceAll("^[“\"]|[”\"]$", "").equals(text)) {
                    linkView = views.get(i);
                    return span;
                }
            }
        }
        return null;
    }

    /**
     * A web view reports a page it was told to load as started, fully loaded (progress 100) and
     * finished, as Android's does (Robolectric's WebView loads nothing).
     */
    private void loaded() throws Exception {
        if (stack.isEmpty()) return;
        List<WebView> pages = new ArrayList<>();
        for (View root : windows()) webViews(root, pages);
        for (WebView page : pages) {
            String url = shadowOf(page).getLastLoadedUrl();
            if (url == null || url.startsWith("javascript:") || url.equals(loadedPages.get(page))) continue;
            loadedPages.put(page, url);
            shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
            if (shadowOf(page).getWebChromeClient() != null) shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
            shadowOf(page).getWebViewClient().onPageFinished(page, url);
        }
    }

    /**
     * Long-presses the picture of the web page on screen whose alt text or address is NAME, as a
     * finger on it does: the web view's hit test gives the picture's address (Robolectric's web view
     * lays out no page, and hands no long press to the view's listener). False if there is none.
     */
    private boolean longPressPicture(String name) throws Exception {
        WebView page = stack.isEmpty() ? null : webView(current().getWindow().getDecorView(), WebView.class);
        String url = page == null ? null : shadowOf(page).getLastLoadedUrl();
        if (url == null || !(url.startsWith("file:") || url.startsWith("http"))) return false;
        String html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("(?is)<img\\b[^>]*>").matcher(html);
        while (img.find()) {
            String src = attribute(img.group(), "src");
            if (src == null || !(name.equals(src) || name.equals(attribute(img.group(), "alt")))) continue;
            shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE,
                    new java.net.URL(new java.net.URL(url), src).toString()));
            Object listeners = field(View.class, page, "mListenerInfo");
            Object listener = listeners == null ? null : field(listeners.getClass(), listeners, "mOnLongClickListener");
            if (listener != null) ((View.OnLongClickListener) listener).onLongClick(page);
            return true;
        }
        return false;
    }

    private static String attribute(String tag, String name) {
        java.util.regex.Matcher value = java.util.regex.Pattern.compile("(?is)\\s" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(tag);
        return value.find() ? value.group(1) : null;
    }

    /**
     * The words of the page a web view shows (a file, an app's asset or a web address), as a reader
     * sees them; after a script the app gave the page, that script (which fills the page).
     */
    private static List<String> pageTexts(WebView page, String loaded) {
        List<String> texts = new ArrayList<>();
        String url = shadowOf(page).getLastLoadedUrl();
        if (url != null && url.startsWith("javascript:")) {
            texts.add("(the app gives the page the script " + (url.length() > 400 ? url.substring(0, 400) + "..." : url) + ")");
            // A script a library adds to a web address it loaded (a bridge): the page's words too.
            if (loaded == null || !loaded.startsWith("http")) return texts;
            url = loaded;
        }
        if (url == null || !(url.startsWith("file:") || url.startsWith("http"))) return texts;
        String asset = "file:///android_asset/";
        try (java.io.InputStream in = url.startsWith(asset) ? page.getContext().getAssets().open(url.substring(asset.length()).replaceFirst("[?#].*", ""))
                : PostingWebView.POSTED.containsKey(url) ? post(url, PostingWebView.POSTED.get(url)) : new java.net.URL(browserUrl(url)).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", " ");
            html = html.replaceAll("(?is)<img\\b[^>]*\\salt=\"([^\"]*)\"[^>]*>", "<>(picture: $1)<>");
            for (String text : html.replaceAll("(?is)<button[^>]*>(.*?)</button>", "<>[$1]<>").split("<[^>]*>")) {
                if (!text.trim().isEmpty()) texts.add(text.trim().replaceAll("\\s+", " "));
            }
        } catch (Exception e) {
            texts.add("(the page does not load: " + e + ")");
        }
        return texts;
    }

    /** The address as a browser sends it: spaces, other characters a URL can't hold and non-ASCII ones percent-encoded (UTF-8). */
    private static String browserUrl(String url) {
        StringBuilder sent = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            sent.append(b <= ' ' || b == 0x7f || "\"<>\\^`{|}".indexOf(b) >= 0 ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
        }
        return sent.toString();
    }

    private static java.io.InputStream post(String url, byte[] form) throws IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form);
        return connection.getInputStream();
    }

    private static <T extends WebView> T webView(View view, Class<T> kind) {
        if (kind.isInstance(view) && view.isShown()) return kind.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = webView(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) return found;
        }
        return null;
    }

    /** The web views shown in the view, in drawing order (a page over the map: the map's, then its). */
    private static void webViews(View view, List<WebView> found) {
        if (view instanceof WebView && view.isShown()) found.add((WebView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) webViews(((ViewGroup) view).getChildAt(i), found);
    }

    private static void textViews(View view, List<TextView> found) {
        if (!onScreen(view)) return;
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textViews(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static Object field(Class<?> owner, Object of, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    /**
     * The app ended its process (System.exit): its activities end; an alarm it set to start one
     * of its screens again (a restart) fires, as Android's would.
     */
    private boolean exited(SecurityException e) throws Exception {
        if (e.getMessage() == null || !e.getMessage().startsWith("the app called System.exit")) return false;
        System.out.println("== " + e.getMessage() + ": the app ends");
        while (!stack.isEmpty()) end(stack.size() - 1);
        shadowOf(app).clearNextStartedActivities();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        if (alarm != null && alarm.operation != null && shadowOf(alarm.operation).isActivity()) {
            System.out.println("== its alarm starts it again");
            open(shadowOf(alarm.operation).getSavedIntent(), null, -1);
        }
        return true;
    }

    private void launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher", launch);
        open(launch, null, -1);
    }

    /** Lets the app's work (main looper, network, database, Rx threads) finish, within SETTLE_MS. */
    private void settle() throws Exception {
        long deadline = System.currentTimeMillis() + SETTLE_MS;
        String last = null;
        int same = 0;
        while (same < 10 && System.currentTimeMillis() < deadline) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            follow();
            loaded();
            frame();
            Thread.sleep(100);
            String now = (stack.isEmpty() ? "" : current().getClass().getName()) + stack.size() + texts(windows()) + ShadowToast.shownToastCount();
            same = now.equals(last) && ShadowLooper.shadowMainLooper().isIdle() ? same + 1 : 0;
            last = now;
        }
    }

    /**
     * Draws the current windows once, as the phone's display does each frame: scrolls and pagers
     * move on (computeScroll) only when they are drawn.
     */
    private void frame() throws Exception {
        for (View root : windows()) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            surfaces(root);
        }
    }

    private final Set<View> surfaces = Collections.newSetFromMap(new WeakHashMap<>());

    /** The display gives each SurfaceView on screen its surface once (a video's picture). */
    private void surfaces(View view) {
        if (view instanceof android.view.SurfaceView && surfaces.add(view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) surfaces(((ViewGroup) view).getChildAt(i));
    }

    /** Starts the activities the app asked for, and ends those that finished. */
    private void follow() throws Exception {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            open(next.intent, stack.isEmpty() ? null : current(), next.requestCode);
        }
        reap();
    }

    /** Ends the activities that finished. */
    private void reap() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) end(i);
        }
    }

    private void open(Intent intent, Activity caller, int requestCode) throws Exception {
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        Intent asked = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        if (resolved == null && caller != null && requestCode >= 0 && asked != null && PICKS.contains(asked.getAction())) {
            System.out.println("== the app opens the system's picker for " + asked.getType() + ": pick:NAME chooses a file");
            picker = new Object[]{asked, caller, requestCode, intent};
            return;
        }
        if (resolved == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            // the system's permission request: allow / deny answer it (a fragment's comes as this intent)
            if (caller != null) fragmentPermissionRequest = new Object[]{caller, intent};
            return;
        }
        if (resolved != null && GALLERY.getPackageName().equals(resolved.activityInfo.packageName)) {
            Bitmap picture;
            try (java.io.InputStream in = app.getContentResolver().openInputStream(intent.getData())) {
                picture = android.graphics.BitmapFactory.decodeStream(in);
            }
            if (picture == null) {
                System.out.println("== the phone's gallery opens " + intent.getData() + ": no picture it can read");
                return;
            }
            File file = new File("target/start-" + shot + "-gallery.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== the phone's gallery shows " + intent.getData() + ": a " + picture.getWidth() + "x" + picture.getHeight()
                    + " picture, " + file.getAbsolutePath());
            return;
        }
        if (resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName)) {
            System.out.println("== the app asks for " + intent + (intent.getDataString() == null ? "" : " (" + intent.getDataString() + ")")
                    + ": no app on this device handles it");
            if (caller != null && requestCode >= 0) shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        ActivityInfo info = resolved.activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) stack.get(i).get().finish();
        } else {
            int at = -1;
            boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
            boolean top = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            for (int i = 0; i < stack.size(); i++) {
                // A single-task one that asked for itself and then finished (it is still here) gets the
                // intent: Android took the start first, while it still ran.
                if (stack.get(i).get().getClass().getName().equals(name) && (single || !stack.get(i).get().isFinishing())) at = i;
            }
            if (at >= 0 && (single || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (top && at == stack.size() - 1))) {
                for (int i = stack.size() - 1; i > at; i--) stack.get(i).get().finish();
                if (single || top) {
                    ActivityController<? extends Activity> target = stack.get(at);
                    if (!target.get().isFinishing()) reap();
                    target.newIntent(intent);
                    return;
                }
                stack.get(at).get().finish();
            }
        }
        reap();
        intent.setClassName(app, name);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
        stack.add(controller);
        // The app's screens share one task, whose root is the bottom one (Robolectric calls each one the root).
        shadowOf(controller.get()).setIsTaskRoot(stack.size() == 1);
        callers.add(new Object[]{controller.get(), caller, requestCode});
        controller.setup();
        // The window on top has the focus, as a phone's window manager gives it.
        if (below != null) below.windowFocusChanged(false);
        if (!controller.get().isFinishing()) controller.windowFocusChanged(true);
        if (below != null) below.stop();
    }

    /** Answers a fragment's permission request: the permissions are granted or refused, the fragment hears it. */
    private void answerFragment(boolean allow) {
        Intent request = (Intent) fragmentPermissionRequest[1];
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app).grantPermissions(names);
        Activity asker = (Activity) fragmentPermissionRequest[0];
        fragmentPermissionRequest = null;
        // The activity keeps the same request on its record: it is answered too.
        ShadowActivity.PermissionsRequest same = shadowOf(asker).getLastRequestedPermission();
        if (same != null && Arrays.equals(same.requestedPermissions, names)) answered.add(same);
        shadowOf(asker).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** The shown page (WebView) whose script reaches the app through _cordovaNative; the last one drawn. */
    private WebView page() throws Exception {
        List<View> views = new ArrayList<>();
        for (View root : windows()) all(root, views);
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i) instanceof WebView && views.get(i).isShown()
                    && shadowOf((WebView) views.get(i)).getJavascriptInterface("_cordovaNative") != null) {
                return (WebView) views.get(i);
            }
        }
        return null;
    }

    private static void all(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The current activity's permission request that is not answered yet, or null. */
    private ShadowActivity.PermissionsRequest permissionRequest() {
        ShadowActivity.PermissionsRequest request = stack.isEmpty() ? null : shadowOf(current()).getLastRequestedPermission();
        return request == null || answered.contains(request) ? null : request;
    }

    private static final List<String> PICKS = Arrays.asList(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT);

    /** The system's picker closes: its caller gets the answer. */
    private void answerPicker(int resultCode, Intent data) {
        Activity caller = (Activity) picker[1];
        int requestCode = (int) picker[2];
        picker = null;
        if (!caller.isFinishing()) shadowOf(caller).callOnActivityResult(requestCode, resultCode, data);
    }

    /** Ends the activity at index i; when it was on top, the one below comes back, with its result. */
    private void end(int i) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        if (i == 0 && !stack.isEmpty()) shadowOf(stack.get(0).get()).setIsTaskRoot(true);
        Activity activity = controller.get();
        boolean top = i == stack.size();
        if (top) controller.pause();
        for (Object[] entry : callers) {
            if (entry[0] == activity && entry[1] != null && (int) entry[2] >= 0 && !((Activity) entry[1]).isFinishing()) {
                shadowOf((Activity) entry[1]).callOnActivityResult((int) entry[2],
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
        }
        callers.removeIf(entry -> entry[0] == activity);
        if (opened.remove(activity) && activity.isFinishing()) {
            int code = shadowOf(activity).getResultCode();
            Intent data = shadowOf(activity).getResultIntent();
            Bundle extras = data == null ? null : data.getExtras();
            StringBuilder answer = new StringBuilder(code == Activity.RESULT_OK ? "RESULT_OK" : code == Activity.RESULT_CANCELED ? "RESULT_CANCELED" : "result " + code);
            if (data != null && data.getData() != null) answer.append(", data ").append(data.getData());
            for (String name : extras == null ? Collections.<String>emptySet() : extras.keySet()) answer.append(", ").append(name).append('=').append(extras.get(name));
            System.out.println("== " + activity.getClass().getName() + " answers its caller: " + answer);
        }
        if (top && !stack.isEmpty() && !current().isFinishing()) stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
        if (!activity.isDestroyed()) controller.stop().destroy();
    }

    private Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    private List<String> show() throws Exception {
        List<View> windows = windows();
        System.out.println("== screen " + (shot + 1) + ": " + (stack.isEmpty() ? "(the app ended)" : current().getClass().getName()));
        List<String> texts = texts(windows);
        for (String text : texts) System.out.println("  " + text);
        List<WebView> pages = new ArrayList<>();
        if (!stack.isEmpty()) webViews(current().getWindow().getDecorView(), pages);
        for (WebView page : pages) for (String text : pageTexts(page, loadedPages.get(page))) System.out.println("  page: " + text);
        if (pageBridge != null && !stack.isEmpty() && bridge() == pageBridge) {
            String later = pageBridge.jsRetrieveJsMessages(bridgeSecret, false);
            printAnswers(later);
        }
        if (permissionRequest() != null) {
            System.out.println("  over it, the system asks to allow " + Arrays.toString(permissionRequest().requestedPermissions) + " (allow / deny)");
        } else if (fragmentPermissionRequest != null) {
            System.out.println("  over it, the system asks to allow " + Arrays.toString(((Intent) fragmentPermissionRequest[1])
                    .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (allow / deny)");
        }
        if (picker != null) {
            System.out.println("  over it, the system's picker: " + DeviceMediaStore.names(app, ((Intent) picker[0]).getType()));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowTextToast.latestText());
        }
        if (System.getProperty("start.dump") != null) for (View root : windows) dumpTree(root, "    ");
        if (windows.isEmpty()) return texts;
        View base = windows.get(0);
        int w = Math.max(base.getWidth(), 1), h = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows) {
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) continue;
            canvas.save();
            if (root != base && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(0x99000000);
                if (lp.type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL || lp.type == WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL) {
                    canvas.translate(lp.x, lp.y);
                } else {
                    boolean bottom = (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
                    canvas.translate((w - root.getWidth()) / 2f, bottom ? h - root.getHeight() : (h - root.getHeight()) / 2f);
                }
            }
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/start-" + (++shot) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getAbsolutePath());
        return texts;
    }

    private static void dumpTree(View v, String indent) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        System.out.println(indent + v.getClass().getSimpleName() + " #" + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dumpTree(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    private static List<String> texts(List<View> windows) {
        List<String> texts = new ArrayList<>();
        for (View root : windows) collect(root, texts);
        return texts;
    }

    /** The view that shows this text (or has this content description; "#name": this id). */
    private View find(String text) throws Exception {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), text);
            if (view != null) {
                View shown = view;
                while (!view.isClickable() && !view.isLongClickable() && view.getParent() instanceof View) {
                    // a row of a list (a menu's, a dialog's): the list takes the tap as the row's
                    if (view.getParent() instanceof AdapterView) return row((AdapterView<?>) view.getParent(), view);
                    view = (View) view.getParent();
                }
                // Nothing around it takes a tap (a settings row whose switch is its control): the finger
                // lands on the control it holds, or on the view itself (it may read the finger: a banner).
                if (view.isClickable() || view.isLongClickable()) return view;
                View control = control(shown);
                return control != null ? control : shown;
            }
        }
        return null;
    }

    /** The first shown view inside this one that takes a tap. */
    private static View control(View view) {
        if (view.isClickable() && onScreen(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View control = control(((ViewGroup) view).getChildAt(i));
            if (control != null) return control;
        }
        return null;
    }

    /** A stand-in for a list's row whose click is the list's item click. */
    private static View row(AdapterView<?> list, View row) {
        View tap = new View(list.getContext());
        tap.setOnClickListener(v -> {
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        });
        return tap;
    }

    private static View find(View view, String text) {
        if (!onScreen(view)) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        boolean shows = view instanceof TextView && text.contentEquals(((TextView) view).getText());
        return shows || text.contentEquals(String.valueOf(view.getContentDescription())) || text.equals("#" + idName(view)) ? view : null;
    }

    private View findField(String hintOrId) throws Exception {
        List<View> found = new ArrayList<>();
        for (View root : windows()) fields(root, hintOrId, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static void fields(View view, String hintOrId, List<View> found) {
        if (!onScreen(view)) return;
        if (view instanceof RatingBar && hintOrId.equals(idName(view))) found.add(view);
        if (view instanceof EditText && (hintOrId.contentEquals(String.valueOf(((EditText) view).getHint()))
                || hintOrId.contentEquals(String.valueOf(ownHint((EditText) view))) || hintOrId.equals(idName(view)))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), hintOrId, found);
        }
    }

    /** The hint a field shows itself (a TextInputLayout around it answers getHint with its own, null when it has none). */
    private static Object ownHint(EditText field) {
        try {
            return field(TextView.class, field, "mHint");
        } catch (Exception e) {
            return null;
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Shown, and not scrolled or paged out of its window (the pages beside a pager's current one). */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void collect(View view, List<String> texts) {
        if (!onScreen(view)) return;
        if (view instanceof android.webkit.WebView) texts.add("[web page " + ((android.webkit.WebView) view).getUrl() + "]");
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                boolean password = ((TextView) view).getTransformationMethod() instanceof PasswordTransformationMethod;
                texts.add(password ? text.toString().replaceAll(".", "•") : text.toString().trim());
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                texts.add("[" + ((EditText) view).getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * The current activity's window and the windows over it (its dialogs, pop-ups and menus, by the
     * token they were added with), bottom first. WindowManagerGlobal keeps all windows.
     */
    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        List<View> windows = new ArrayList<>();
        if (stack.isEmpty()) return windows;
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        Activity activity = current();
        View decor = activity.getWindow().getDecorView();
        Field token = Activity.class.getDeclaredField("mToken");
        token.setAccessible(true);
        IBinder activityToken = (IBinder) token.get(activity);
        windows.add(decor);
        for (View root : new ArrayList<>((List<View>) views.get(instance))) {
            if (root == decor || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            IBinder owner = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            boolean overlay = ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            if (overlay || owner != null && (owner == activityToken || owner == decor.getWindowToken())) windows.add(root);
        }
        return windows;
    }
}
