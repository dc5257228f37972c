/*
 * Swaps the header's start and end labels, then notifies the listener through onReverseClick.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;

class ReverseClickListener implements View.OnClickListener {
    final RouteTransitHeaderView owner;
    ReverseClickListener(RouteTransitHeaderView owner) {
        this.owner = owner;
    }


    public void onClick(View view) {
        // A tap that UiUtils.isFastClick flags as a rapid repeat is dropped before anything is
        // swapped or reported.
        if(UiUtils.isFastClick()){
            return;
        }
        CharSequence start = owner.startText.getText();
        CharSequence end = owner.endText.getText();
        // Both texts are read before either is set. The setters skip empty strings, so with start
        // "A" and end "", start stays "A" and end becomes "A".
        owner.setStartText(end.toString());
        owner.setEndText(start.toString());
        if (owner.listener != null)
            owner.listener.onReverseClick();
    }
}
