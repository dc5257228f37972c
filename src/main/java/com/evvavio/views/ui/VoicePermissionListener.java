/*
 * Permission result handler for the voice button. A denial does nothing. A grant starts
 * recognition on the controller's voice view, which it reaches through the owning search listener.
 */
package com.evvavio.views.ui;

import com.evvavio.api.DXPermissionListener;
import com.evvavio.views.component.DXVoiceRecognitionView;

import java.util.List;

class VoicePermissionListener extends DXPermissionListener {

    final PoisSearchViewListener owner;

    VoicePermissionListener(PoisSearchViewListener owner) {
        this.owner = owner;
    }

    @Override
    public void noPermission(List<String> list, boolean forever) {

    }

    @Override
    public void hasPermission(List<String> list, boolean forever) {
        // Recognition starts only when forever is true and the voice view is not null.
        if (!forever) return;
        DXVoiceRecognitionView voiceView = owner.showPoisController.voiceView;
        if (voiceView != null) {
            voiceView.startRecognition();
        }
    }
}
