/*
 * When the animation ends, resets the voice recognition view and then, if a listener is set, calls
 * searchByKeyword with the text captured at construction.
 */
package com.evvavio.views.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.branoro.agent.trace.core.AppMethodBeat;

class VoiceAnimationEndListener extends AnimatorListenerAdapter {

    final DXVoiceRecognitionView view;
    final String text;

    VoiceAnimationEndListener(final DXVoiceRecognitionView view, final String text){
        this.view = view;
        this.text = text;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppMethodBeat.i(45274);
        // The reset runs before the search callback, so the listener sees the view already reset.
        this.view.resetState();
        if (null != this.view.listener){
            this.view.listener.searchByKeyword(this.text);
        }
        AppMethodBeat.o(45274);
    }

}
