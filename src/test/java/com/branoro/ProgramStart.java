package com.branoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.branoro.server.Servers;
import com.branoro.web.WebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
 * tap:TEXT (a view showing TEXT, or #id), longpress:TEXT, type:HINT_OR_ID=VALUE, back, restart
 * (the activities end and the launcher starts again, the app's data kept), wait[:SECONDS],
 * file:PATH[=FOLDER] (copies a file of this machine into the device's storage folder and media
 * store, see DeviceMediaStore), pick:NAME (answers the system's picker that the app opened with
 * the device's file NAME), allow / deny (answers the system's permission request),
 * open:CLASS?extra=value&... (a screen started by its intent, as a plug-in call starts it),
 * page:SERVICE.ACTION=ARGS (what the shown page's script calls through its bridge).
 * -Dstart.tap="text1,text2" taps these texts in turn.
 * Run: mvn -q test -Dtest=ProgramStart (-Pstart after a build: no compile of the app)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConnectApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    /** At most this long (ms) for the app to become quiet after a step. */
    private static final long SETTLE_MS = Long.getLong("start.settle", 20000);

    private Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each started activity, its caller and request code (-1 for none). */
    private final List<Object[]> callers = new ArrayList<>();
    private int shot;
    private int toasts;
    /** The system's file picker that the app opened and waits on: its intent, caller and request code. */
    private Object[] picker;
    /** The permission requests answered (allow, deny), so that a new one shows as open. */
    private final List<Object> answered = new ArrayList<>();
    /** A fragment's permission request (the system's dialog): its activity and intent, until answered. */
    private Object[] fragmentPermissionRequest;
    private int pageCalls;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Servers servers = Servers.listening(Servers.HTTP_PORT) ? null
                : Servers.start(new File(System.getProperty("servers.data", "target/servers")));
        // Android creates a service that the app binds and hands its binder over; Robolectric hands
        // over null unless told. The app binds WebService (its binder pool) once consent is given.
        // A phone has an Android id (the login sends it); Robolectric's device has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
        // Its storage is mounted, and its media store answers the pickers, scans and viewers.
        DeviceMediaStore.install();
        Intent web = new Intent(app, WebService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(web, web.getComponent(),
                Robolectric.buildService(WebService.class, web).create().get().onBind(web));
        // "Disagree" (and the app's crash handler) end the app with System.exit: keep the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) { throw new SecurityException("the app called System.exit(" + status + ")"); }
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
                step(step);
                settle();
                show();
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            System.setSecurityManager(null);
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
        if (picker != null && !kind.equals("pick")) {
            // The person leaves the system's picker without choosing.
            answerPicker(Activity.RESULT_CANCELED, null);
            if (kind.equals("back")) return;
        }
        switch (kind) {
            case "tap":
            case "longpress": {
                View view = find(arg);
                assertNotNull("no view on screen shows \"" + arg + "\"", view);
                if (kind.equals("tap")) view.performClick(); else view.performLongClick();
                break;
            }
            case "type": {
                int eq = arg.indexOf('=');
                View field = findField(arg.substring(0, eq));
                assertNotNull("no field on screen has the hint or id \"" + arg.substring(0, eq) + "\"", field);
                field.requestFocus();
                ((EditText) field).setText(arg.substring(eq + 1));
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
            case "wait": {
                long end = System.currentTimeMillis() + (long) (1000 * (arg.isEmpty() ? 2 : Double.parseDouble(arg)));
                while (System.currentTimeMillis() < end) {
                    ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
                    follow();
                    Thread.sleep(100);
                }
                break;
            }
            case "allow":
            case "deny": {
                if (fragmentPermissionRequest != null) {
                    answerFragment(kind.equals("allow"));
                    break;
                }
                ShadowActivity.PermissionsRequest request = permissionRequest();
                assertNotNull("the app asks for no permission", request);
                answered.add(request);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, kind.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (kind.equals("allow")) shadowOf(app).grantPermissions(request.requestedPermissions);
                current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            }
            case "open": {
                // An app's own screen started by its intent (as a plug-in call starts it): CLASS?extra=value&...
                String[] target = arg.split("\\?", 2);
                Intent intent = new Intent().setClassName(app, target[0]);
                for (String pair : target.length > 1 ? target[1].split("&") : new String[0]) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                open(intent, stack.isEmpty() ? null : current(), -1);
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
            default:
                throw new IllegalArgumentException("unknown step \"" + step + "\"");
        }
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
            frame();
            Thread.sleep(100);
            String now = current().getClass().getName() + stack.size() + texts(windows()) + ShadowToast.shownToastCount();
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
        }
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
            picker = new Object[]{asked, caller, requestCode};
            return;
        }
        if (resolved == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            // the system's permission request: allow / deny answer it (a fragment's comes as this intent)
            if (caller != null) fragmentPermissionRequest = new Object[]{caller, intent};
            return;
        }
        if (resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName)) {
            System.out.println("== the app asks for " + intent + ": no app on this device handles it");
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
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass().getName().equals(name) && !stack.get(i).get().isFinishing()) at = i;
            }
            boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
            boolean top = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            if (at >= 0 && (single || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (top && at == stack.size() - 1))) {
                for (int i = stack.size() - 1; i > at; i--) stack.get(i).get().finish();
                if (single || top) {
                    reap();
                    stack.get(at).newIntent(intent);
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
        callers.add(new Object[]{controller.get(), caller, requestCode});
        controller.setup();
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
        if (top && !stack.isEmpty() && !current().isFinishing()) stack.get(stack.size() - 1).restart().resume();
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
                while (!view.isClickable() && !view.isLongClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                return view;
            }
        }
        return null;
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
        if (view instanceof EditText && (hintOrId.contentEquals(String.valueOf(((EditText) view).getHint())) || hintOrId.equals(idName(view)))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), hintOrId, found);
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
            if (owner != null && (owner == activityToken || owner == decor.getWindowToken())) windows.add(root);
        }
        return windows;
    }
}
