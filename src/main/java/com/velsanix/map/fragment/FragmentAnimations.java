/*
 * Builds fragment transition fades in code instead of from animation resources.
 * applyCustomAnimations marks a transaction with two sentinel ids. createAnimation, given one of
 * those ids as nextAnim, returns the matching AlphaAnimation.
 */
package com.velsanix.map.fragment;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentTransaction;

import com.branoro.agent.trace.core.AppMethodBeat;

public class FragmentAnimations {

    /**
     * The ids are negative, so they cannot match a generated resource id. They are public and
     * mutable, and createAnimation relies on the two staying distinct.
     */
    public static int enterAnimId = -0xFFFF;
    public static int exitAnimId = -0xFFFE;

    private FragmentAnimations() {
    }

    public static void applyCustomAnimations(FragmentTransaction fragmentTransaction) {
        AppMethodBeat.i(9733);
        fragmentTransaction.setCustomAnimations(enterAnimId, exitAnimId);
        AppMethodBeat.o(9733);
    }

    public static Animation createAnimation(int transit, boolean enter, int nextAnim) {
        AppMethodBeat.i(9735);
        if(nextAnim == enterAnimId) {
            // The enter fade goes from 0 to 1 over 600 ms after a 300 ms delay, ending 900 ms in,
            // so it starts only once the 300 ms exit fade has finished.
            AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
            alpha.setDuration( 600);
            alpha.setStartOffset(300);
            alpha.setFillAfter(false);
            alpha.setInterpolator(new DecelerateInterpolator());
            AppMethodBeat.o(9735);
            return alpha;
        } else if(nextAnim == exitAnimId) {
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration( 300);
            alpha.setFillAfter(false);
            alpha.setInterpolator(new AccelerateInterpolator());
            AppMethodBeat.o(9735);
            return alpha;
        }
        AppMethodBeat.o(9735);
        // Any other id gets null, meaning no animation is supplied here.
        return null;
    }

}
