package com.evvavio.views.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * When an animation ends, resets the DXVoiceRecognitionView reached through the
 * VoiceStartClickListener that created this listener in its onClick.
 */
class VoiceAnimationCallbackListener extends AnimatorListenerAdapter{

    VoiceAnimationCallbackListener(VoiceStartClickListener container){
        this.container = container;
    }

    final VoiceStartClickListener container;

    @Override
    public void onAnimationEnd(Animator animation) {
        AppMethodBeat.i(45283);
        this.container.view.resetState();
        AppMethodBeat.o(45283);
    }

}
