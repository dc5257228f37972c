/*
 * Handles taps on the back arrow icon, which has its own click handler inside the back container,
 * and reports them as onBackClick too.
 */
package com.evvavio.views.component;

import android.view.View;

class BackIconClickListener implements View.OnClickListener {
    final RouteTransitHeaderView owner;
    BackIconClickListener(RouteTransitHeaderView owner){
        this.owner = owner;
    }


    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onBackClick();

    }
}
