package com.branoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.server.Servers;
import com.drarezo.muc.api.MucSdk;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the feature modules' job tests: the stand-in servers on a folder, consent, and
 * a password login as a seeded account through the app's own login; then the main looper runs,
 * with real time for the network, until what a job waits for has happened.
 */
public final class ModuleSession {

    private ModuleSession() {
    }

    /** Starts the servers on dir, gives consent and logs in as account (password account + "2024"). */
    public static Servers start(File dir, String account) throws Exception {
        Servers servers = Servers.start(dir);
        TestSession.agree();
        assertEquals(0, MucSdk.getInstance().pwdLogin(account, account + "2024").blockingFirst().getCode());
        return servers;
    }

    /** Runs the main looper, with time for the network, until the condition holds (at most 15 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Whether a view of the screen shows the text. */
    public static boolean shows(Activity activity, String text) {
        return row(activity, text) != null;
    }

    /** The view that shows the text, or the clickable row around it. */
    public static View row(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) return null;
        View view = found.get(0);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) return v;
            if (v.getParent() instanceof RecyclerView) return v;
        }
        return view;
    }

    private static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
        }
    }
}
