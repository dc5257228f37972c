/*
 * Forwards taps on the header's back-button container to the owner's listener as onBackClick; taps
 * are ignored while no listener is set.
 */
package com.evvavio.views.component;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RouteTransitHeaderView owner;
    BackClickListener(RouteTransitHeaderView owner) {
        this.owner = owner;
    }


    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onBackClick();
    
    }
}
