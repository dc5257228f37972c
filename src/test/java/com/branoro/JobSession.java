package com.branoro;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarezo.muc.api.MucSdk;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper for job tests against the stand-in servers: a password login through the app's
 * account SDK (after TestSession.agree()), and waiting while the app's main looper and its network
 * and database threads work.
 */
public final class JobSession {

    private JobSession() {
    }

    /** Logs in as a seeded account, as the login page does, and waits for what the app does after. */
    public static void logIn(String account, String password) {
        MucSdk.getInstance().pwdLogin(account, password).blockingFirst();
        waitFor(() -> ConnectApplication.getInstance().getContactAccessList() != null);
    }

    /** Runs the main looper, with time for the network, until the condition holds (at most 15 s). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("the app did not get there in time", condition.getAsBoolean());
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
}
