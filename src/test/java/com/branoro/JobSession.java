package com.branoro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.muc.api.MucSdk;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helper for job tests against the stand-in servers: a password login through the app's
 * account SDK (after TestSession.agree()), waiting while the app's main looper and its network
 * and database threads work, and the views of a screen that show a text.
 */
public final class JobSession {

    private JobSession() {
    }

    /** Logs in as a seeded account, as the login page does, and waits for what the app does after. */
    public static void logIn(String account, String password) {
        MucSdk.getInstance().pwdLogin(account, password).blockingFirst();
        waitFor(() -> ConnectApplication.getInstance().getContactAccessList() != null);
    }

    /** What a test waits for; an exception that it throws fails the test. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper, with time for the network, until the condition holds (at most 20 s). */
    public static void waitFor(Condition condition) {
        waitFor("the app did not get there in time", condition);
    }

    /** The same, saying what did not come. */
    public static void waitFor(String what, Condition condition) {
        try {
            waitFor(what, (Callable<Boolean>) condition::holds);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same until the value is there and not false; it gives the value. */
    public static <T> T waitFor(Callable<T> value) throws Exception {
        return waitFor("the app did not get there in time", value);
    }

    /** The same, saying what did not come. */
    public static <T> T waitFor(String what, Callable<T> value) throws Exception {
        for (int i = 0; i < 200; i++) {
            T got = value.call();
            if (got != null && !Boolean.FALSE.equals(got)) return got;
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        T got = value.call();
        assertTrue(what, got != null && !Boolean.FALSE.equals(got));
        return got;
    }

    /** The texts that the shown views under root show. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the shown view that shows the text or has it as content description (its nearest clickable parent), as a person does. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("nothing shows " + text + " in " + texts(root), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (text.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a view of the screen shows the text. */
    public static boolean shows(Activity activity, String text) {
        return row(activity, text) != null;
    }

    /** The view that shows the text, or the clickable row around it. */
    public static View row(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        findAll(activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) return null;
        View view = found.get(0);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) return v;
            if (v.getParent() instanceof RecyclerView) return v;
        }
        return view;
    }

    private static void findAll(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findAll(((ViewGroup) view).getChildAt(i), text, found);
        }
    }
}
