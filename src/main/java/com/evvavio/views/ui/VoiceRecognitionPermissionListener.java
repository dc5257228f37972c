/*
 * Receives the outcome of the record-audio permission request made by SearchViewListener.onVoice.
 * Voice recognition starts on browseController's voice view only when every requested permission
 * was granted and the view exists.
 */
package com.evvavio.views.ui;

import com.evvavio.api.DXPermissionListener;
import com.evvavio.views.component.DXVoiceRecognitionView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

class VoiceRecognitionPermissionListener extends DXPermissionListener {

    final SearchViewListener searchListener;

    VoiceRecognitionPermissionListener(SearchViewListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void hasPermission(List<String> permissions, boolean all) {
        AppMethodBeat.i(46498);
        // If even one permission is denied, all is false and nothing starts.
        if (all) {
            DXVoiceRecognitionView voiceView = searchListener.browseController.mVoiceRecognitionView;
            // The voice view may be null, in which case the grant is accepted but no recognition
            // starts.
            if (voiceView != null)
                voiceView.startRecognition();
        }
        AppMethodBeat.o(46498);
    }

    @Override
    public void noPermission(List<String> permissions, boolean hasPermission) {

    }
}
