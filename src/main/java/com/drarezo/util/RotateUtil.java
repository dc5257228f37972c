/*
 * Animates a view's rotation between two angles in degrees with accelerate-decelerate easing; the
 * three-argument form uses 200 ms.
 */
package com.drarezo.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.branoro.agent.trace.core.AppMethodBeat;

public class RotateUtil {

    public static final int DEFAULT_DURATION = 200;

    public static void rotate(View view, float startDegree, float endDegree) {
        AppMethodBeat.i(108621);
        rotate(view, startDegree, endDegree, DEFAULT_DURATION);
        AppMethodBeat.o(108621);
    }

    public static void rotate(View view, float startDegree, float endDegree, int duration) {
        AppMethodBeat.i(108624);
        // The animator sets the view's "rotation" property on each frame and starts from
        // startDegree even if the view is turned elsewhere.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{startDegree, endDegree});
        //插值器
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        //动画时间
        animator.setDuration(duration).start();
        AppMethodBeat.o(108624);
    }
}
