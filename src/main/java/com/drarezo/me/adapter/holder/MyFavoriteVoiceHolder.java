/*
 * Row holder for voice favorites, adding an audio view to the base holder's shared views.
 */
package com.drarezo.me.adapter.holder;

import android.view.View;

import com.drarezo.session.widget.McAudioView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class MyFavoriteVoiceHolder extends MyFavoriteHolder {
    public McAudioView audioView;
    public MyFavoriteVoiceHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(119885);
        // The view is cast to McAudioView by the assignment, so the view under this id must be of
        // that class.
        audioView = itemView.findViewById(R.id.audio_view);
        AppMethodBeat.o(119885);
    }
}
