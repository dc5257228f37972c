/*
 * Click listener whose onClick does nothing, giving a view a click handler that performs no
 * action.
 */
package com.evvavio.views.navigation;

import android.view.View;

/**
 * Clicks where no action is performed
 * */
class EmptyClickListener implements View.OnClickListener {
    final AMapBaseViewController controller;

    EmptyClickListener(AMapBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
    }
}
