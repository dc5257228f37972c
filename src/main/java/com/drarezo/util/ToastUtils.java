package com.drarezo.util;

import com.branoro.connect.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import java.lang.ref.WeakReference;

/**
 * 功能：显示Toast信息的工具类。
 */
public final class ToastUtils {

    /**
     * Sentinel meaning "no custom color". A caller who sets exactly this value gets the default
     * styling for text or background.
     */
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * -1 marks gravity, offsets and background resource as unset.
     */
    private static int     sGravity = -1;
    private static int     sXOffset = -1;
    private static int     sYOffset = -1;
    private static int     sBgColor = COLOR_DEFAULT;
    private static int     sBgResource = -1;
    private static int     sMsgColor = COLOR_DEFAULT;
    /**
     * Holds the last shown toast; sLastToast keeps it reachable, so cancel() can replace it.
     */
    private static WeakReference<Toast> sToast;
    private static Toast sLastToast;

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Set the gravity.
     *
     * @param gravity The gravity.
     * @param xOffset X-axis offset, in pixel.
     * @param yOffset Y-axis offset, in pixel.
     */
    public static void setGravity(final int gravity, final int xOffset, final int yOffset) {
        // If any of the three values differs from -1, all three are applied together. Setting all
        // three to -1 restores the system placement.
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /**
     * Set the background color.
     *
     * @param backgroundColor The background color.
     */
    public static void setBgColor(@ColorInt final int backgroundColor) {
        sBgColor = backgroundColor;
    }

    /**
     * Set the background resource.
     *
     * @param bgResource The background resource.
     */
    public static void setBgResource(@DrawableRes final int bgResource) {
        sBgResource = bgResource;
    }

    /**
     * Set the color of message.
     *
     * @param msgColor The color of message.
     */
    public static void setMsgColor(@ColorInt final int msgColor) {
        sMsgColor = msgColor;
    }

    /**
     * Show the toast for a short period of time.
     *
     * @param context The context.
     * @param text    The text.
     */
    public static void showShort(@NonNull final Context context, @NonNull final CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast for a short period of time.
     *
     * @param context The context.
     * @param resId   The resource id for text.
     */
    public static void showShort(@NonNull final Context context, @StringRes final int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast for a short period of time.
     *
     * @param context The context.
     * @param format  The format.
     * @param args    The args.
     */
    public static void showShort(@NonNull final Context context, final String format,
                                 final Object... args) {
        // With an empty args array the text is shown verbatim, so a literal % is not run through
        // String.format.
        if (args != null && args.length == 0) {
            show(context, format, Toast.LENGTH_SHORT);
        } else {
            show(context, format, Toast.LENGTH_SHORT, args);
        }
    }

    /**
     * Show the toast for a short period of time.
     *
     * @param context The context.
     * @param resId   The resource id for text.
     * @param args    The args.
     */
    public static void showShort(@NonNull final Context context, @StringRes final int resId,
                                 final Object... args) {
        if (args != null && args.length == 0) {
            show(context, resId, Toast.LENGTH_SHORT);
        } else {
            show(context, resId, Toast.LENGTH_SHORT, args);
        }
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param context The context.
     * @param text    The text.
     */
    public static void showLong(@NonNull final Context context, @NonNull final CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param context The context.
     * @param resId   The resource id for text.
     */
    public static void showLong(@NonNull final Context context, @StringRes final int resId) {
        show(context, resId, Toast.LENGTH_LONG);
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param context The context.
     * @param format  The format.
     * @param args    The args.
     */
    public static void showLong(@NonNull final Context context, final String format,
                                final Object... args) {
        if (args != null && args.length == 0) {
            show(context, format, Toast.LENGTH_LONG);
        } else {
            show(context, format, Toast.LENGTH_LONG, args);
        }
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param context The context.
     * @param resId   The resource id for text.
     * @param args    The args.
     */
    public static void showLong(@NonNull final Context context, @StringRes final int resId,  final Object... args) {
        if (args != null && args.length == 0) {
            show(context, resId, Toast.LENGTH_LONG);
        } else {
            show(context, resId, Toast.LENGTH_LONG, args);
        }
    }

    /**
     * Show the toast for a short period of time.
     *
     * @param context The context.
     * @param layout  The resource id for layout.
     * @return toast's root view
     */
    public static View showCustomShort(@NonNull final Context context, @LayoutRes final int layout) {
        final View view = getView(context, layout);
        show(view, Toast.LENGTH_SHORT);
        return view;
    }

    /**
     * Show the toast for a long period of time.
     *
     * @param context The context.
     * @param layout  The resource id for layout.
     * @return toast's root view
     */
    public static View showCustomLong(@NonNull final Context context, @LayoutRes final int layout) {
        final View view = getView(context, layout);
        show(view, Toast.LENGTH_LONG);
        return view;
    }

    /**
     * Cancel the toast.
     */
    public static void cancel() {
        // sToast is cleared only when its toast is still reachable. Otherwise the stale reference
        // stays until the next show replaces it.
        if (sToast != null && sToast.get() != null) {
            sToast.get().cancel();
            sToast = null;
            sLastToast = null;
        }
    }

    /**
     * Show the toast with specified duration.
     *
     * @param context  The context.
     * @param resId    The resource id.
     * @param duration How long to display the message.Either {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    private static void show(@NonNull final Context context, @StringRes final int resId, final int duration) {
        show(context, context.getResources().getText(resId).toString(), duration);
    }

    /**
     * Show the toast with specified duration.
     *
     * @param context   The context.
     * @param format    The format.
     * @param duration  How long to display the message.Either {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     * @param args      The args.
     */
    private static void show(@NonNull final Context context, final String format,
                             final int duration, final Object... args) {
        show(context,String.format(format,args),duration);
    }

    /**
     * Show the toast with specified duration.
     *
     * @param context  The context.
     * @param resId    The resource id for the format.
     * @param duration How long to display the message.Either {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     * @param args     The args.
     */
    private static void show(@NonNull final Context context, @StringRes final int resId, final int duration, final Object... args) {
        show(context, String.format(context.getResources().getString(resId),args), duration);
    }

    private static void show(@NonNull final Context context, final CharSequence text, final int duration) {
        // Toasts are always built and shown on the main thread. Calls from other threads are
        // posted to the main looper, which keeps context and text until the post runs.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showByMainThread(context, text, duration);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showByMainThread(context, text, duration);
                }
            });
        }
    }

    /**
     * Show the toast with specified duration.
     *
     * @param layoutView The view of layout.
     * @param duration   How long to display the message.Either {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    private static void show(final View layoutView, final int duration) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showByMainThread(layoutView, duration);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showByMainThread(layoutView, duration);
                }
            });
        }
    }

    private static void showByMainThread(@NonNull Context context, CharSequence text, int duration){
        // Cancelling first keeps at most one toast from this class on screen, so rapid calls
        // replace the message instead of queuing.
        cancel();
        // The application context is used so the toast does not hold on to an activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), null, duration);
        sToast = new WeakReference<>(toast);
        sLastToast = toast;
        TextView tv;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Text toasts have no view on R+, so a custom layout is supplied
            View layout = LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.custom_transient_notification, null);
            tv = (TextView) layout.findViewById(android.R.id.message);
            toast.setView(layout);
        } else {
            // Below R, makeText supplies the default view that contains android.R.id.message.
            tv = toast.getView().findViewById(android.R.id.message);
        }
        tv.setText(text);
        // setTextAppearance resets the text color, so the current color is captured first and
        // restored unless a custom message color was set.
        int color = tv.getCurrentTextColor();
        TextViewCompat.setTextAppearance(tv, android.R.style.TextAppearance);
        if (sMsgColor != COLOR_DEFAULT) {
            tv.setTextColor(sMsgColor);
        } else {
            tv.setTextColor(color);
        }
        tv.setGravity(Gravity.CENTER);
        if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        setBg(toast, tv);
        toast.show();
    }

    private static void showByMainThread(View layoutView, int duration) {
        cancel();
        Toast toast = new Toast(layoutView.getContext().getApplicationContext());
        sToast = new WeakReference<>(toast);
        sLastToast = toast;
        toast.setView(layoutView);
        toast.setDuration(duration);
        if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        setBg(toast);
        toast.show();
    }

    @Nullable
    private static View getView(@NonNull Context context, @LayoutRes int layoutId) {
        LayoutInflater inflate = LayoutInflater.from(context);
        if (inflate != null) {
            return inflate.inflate(layoutId, null);
        }
        return null;
    }

    private static void setBg(Toast toast) {
        View toastView = toast.getView();
        // For custom layout toasts, a background resource takes priority over a background color.
        if (sBgResource != -1) {
            toastView.setBackgroundResource(sBgResource);
        } else if (sBgColor != COLOR_DEFAULT) {
            Drawable background = toastView.getBackground();
            if (background != null) {
                // SRC_IN keeps the shape of the existing background (for example rounded corners)
                // and replaces only its color.
                background.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else {
                // A view with no background gets a plain rectangular fill of the color.
                ViewCompat.setBackground(toastView, new ColorDrawable(sBgColor));
            }
        }
    }

    private static void setBg(Toast toast, TextView tv) {
        View toastView = toast.getView();
        // The TextView background is cleared so only the container background shows.
        if (sBgResource != -1) {
            toastView.setBackgroundResource(sBgResource);
            tv.setBackgroundColor(Color.TRANSPARENT);
        } else if (sBgColor != COLOR_DEFAULT) {
            Drawable background = toastView.getBackground();
            Drawable tvBackground = tv.getBackground();
            // Tint order: prefer the container background, clearing the TextView's own background
            // so the two do not stack. Fall back to the TextView background, then to a flat color
            // on the container.
            if (background != null && tvBackground != null) {
                background.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
                tv.setBackgroundColor(Color.TRANSPARENT);
            } else if (background != null) {
                background.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else if (tvBackground != null) {
                tvBackground.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else {
                toastView.setBackgroundColor(sBgColor);
            }
        }
    }
}
