/*
 * Plays the voice view's animation on each click. A new VoiceAnimationCallbackListener is passed
 * every time and resets the view when that animation ends.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class VoiceStartClickListener implements View.OnClickListener{

    VoiceStartClickListener(final DXVoiceRecognitionView view){
        this.view = view;
    }

    final DXVoiceRecognitionView view;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(45289);
        this.view.playAnimation(new VoiceAnimationCallbackListener(this));
        AppMethodBeat.o(45289);
    }

}
