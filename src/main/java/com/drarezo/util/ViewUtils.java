/*
 * Helpers that enlarge a view's touch area through a TouchDelegate on its parent and switch an
 * Activity window in or out of full screen, using system UI flags on KitKat and newer and window
 * flags on older releases.
 */
package com.drarezo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;

import com.branoro.agent.trace.core.AppMethodBeat;

public class ViewUtils {
    /**
     * Takes left, top, right, bottom, passes each through SizeUtils.dp2px, and reorders them to
     * the top, bottom, left, right order expandViewTouchDelegate expects.
     */
    public static void expandTouchDelegate(View view, int left, int top, int right, int bottom) {
        AppMethodBeat.i(108481);
        Context context = view.getContext();
        expandViewTouchDelegate(view, SizeUtils.dp2px(context, top), SizeUtils.dp2px(context, bottom), SizeUtils.dp2px(context, left), SizeUtils.dp2px(context, right));
        AppMethodBeat.o(108481);
    }

    /**
     * Offsets are pixels pushed outward on each side; the parent is cast to View before posting,
     * and the posted task reads the hit rect later on the UI thread, e.g. a hit rect of
     * (100,100)-(200,150) with 10 on every side becomes (90,90)-(210,160).
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        AppMethodBeat.i(108480);
        ((View) view.getParent()).post(() -> {
            AppMethodBeat.i(108485);
            Rect bounds = new Rect();
            view.setEnabled(true);
            view.getHitRect(bounds);
            bounds.top -= top;
            bounds.bottom += bottom;
            bounds.left -= left;
            bounds.right += right;
            TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
            // A parent holds a single TouchDelegate, so this replaces any delegate set earlier for
            // another child of the same parent.
            if (View.class.isInstance(view.getParent())) {
                ((View) view.getParent()).setTouchDelegate(touchDelegate);
            }
            AppMethodBeat.o(108485);
        });
        AppMethodBeat.o(108480);
    }

    public static void setFullScreen(Activity activity,boolean fullScreen){
        AppMethodBeat.i(108482);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上
            if (fullScreen) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE //布局位于状态栏下方
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN   //全屏
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            } else {
                // Clears only the five flags set above and keeps any others, such as
                // LAYOUT_STABLE.
                int uiOptions =  activity.getWindow().getDecorView().getSystemUiVisibility();
                uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                uiOptions &= ~View.SYSTEM_UI_FLAG_LOW_PROFILE;
                uiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }

        } else {
            if(fullScreen){
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else {
                // setFlags writes only the bits in the mask, so passing the complement of
                // FLAG_FULLSCREEN with that mask clears just that flag.
                activity.getWindow().setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        AppMethodBeat.o(108482);
    }
}
