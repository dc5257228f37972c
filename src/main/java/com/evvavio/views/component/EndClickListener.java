/*
 * Reports taps on the destination label to the owner's route listener as onEndClick; taps do
 * nothing while no listener is set.
 */
package com.evvavio.views.component;

import android.view.View;

class EndClickListener implements View.OnClickListener {
    final RouteTransitHeaderView owner;
    EndClickListener(RouteTransitHeaderView owner) {
        this.owner = owner;
    }


    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onEndClick();
        }
    }
}
