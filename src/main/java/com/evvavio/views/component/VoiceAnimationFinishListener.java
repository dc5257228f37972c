/*
 * When the animation ends, resets the DXVoiceRecognitionView passed at construction, with no other
 * callback.
 */
package com.evvavio.views.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.branoro.agent.trace.core.AppMethodBeat;

class VoiceAnimationFinishListener extends AnimatorListenerAdapter {

    final DXVoiceRecognitionView view;

    VoiceAnimationFinishListener(final DXVoiceRecognitionView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppMethodBeat.i(45280);
        this.view.resetState();
        AppMethodBeat.o(45280);
    }

}
