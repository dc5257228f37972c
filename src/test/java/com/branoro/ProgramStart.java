package com.branoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.branoro.web.WebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Starts the program as Android would when a new user taps its icon: ConnectApplication, then the
 * launcher activity that the manifest names. Prints the text of every visible view of every window
 * and saves a screenshot to target/start-N.png. With -Dstart.tap="text1,text2" it then taps the
 * visible views with these texts in turn (the consent dialog's buttons, say), starts the activity
 * that a tap asks for, and prints and saves each screen that follows.
 * Run: mvn -q test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConnectApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates a service that the app binds and hands its binder over; Robolectric hands
        // over null unless told. The app binds WebService (its binder pool) once consent is given.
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
            run(app);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            System.setSecurityManager(null);
        }
    }

    private void run(Application app) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher", launch);
        Activity current = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        List<String> texts = show(current);
        assertFalse("the first screen shows no text", texts.isEmpty());
        String taps = System.getProperty("start.tap", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) continue;
            View view = find(tap.trim());
            assertNotNull("no visible view shows \"" + tap.trim() + "\"", view);
            System.out.println("== tap \"" + tap.trim() + "\"");
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            if (current.isFinishing() && next == null) System.out.println("== the app ended (" + current.getClass().getName() + " finished)");
            show(current);
        }
    }

    private List<String> show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen " + (shot + 1) + ": " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        View base = activity.getWindow().getDecorView();
        List<View> roots = roots();
        roots.remove(base);
        roots.add(0, base);
        for (View root : roots) collect(root, texts);
        for (String text : texts) System.out.println("  " + text);
        int w = Math.max(base.getWidth(), 1), h = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) continue;
            canvas.save();
            if (root != base) {
                if (root.getLayoutParams() instanceof WindowManager.LayoutParams
                        && (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(0x99000000);
                }
                canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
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

    private View find(String text) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), text);
            if (view != null) return view;
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            return v != null ? v : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The root views of all windows, bottom first (WindowManagerGlobal keeps them). */
    @SuppressWarnings("unchecked")
    private static List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }
}
