/*
 * Reports taps on the origin label to the owner's route listener as onStartClick; taps do nothing
 * while no listener is set.
 */
package com.evvavio.views.component;

import android.view.View;

class StartClickListener implements View.OnClickListener {
    final RouteTransitHeaderView owner;
    StartClickListener(RouteTransitHeaderView owner) {
        this.owner = owner;
    }


    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onStartClick();
        }
    }
}
