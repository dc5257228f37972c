package com.branoro;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's toast, with Android's Toast.makeText as it is on a phone: a null text is allowed
 * (the app's ToastUtils makes the toast without text, then puts its text into its own view).
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }

    /** What the latest toast shows: its view's message, or its text. */
    public static String latestText() {
        Toast toast = getLatestToast();
        if (toast == null) return null;
        android.view.View message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message instanceof android.widget.TextView ? ((android.widget.TextView) message).getText().toString() : getTextOfLatestToast();
    }
}
