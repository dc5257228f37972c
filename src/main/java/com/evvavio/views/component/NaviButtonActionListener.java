/*
 * Click handler for a DXNaviButtonView. It calls onConfirm on the view's exitHelper, read at click
 * time, and does nothing while exitHelper is null.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class NaviButtonActionListener implements View.OnClickListener {
    final DXNaviButtonView naviButtonView;

    NaviButtonActionListener(DXNaviButtonView dXNaviButtonView) {
        this.naviButtonView = dXNaviButtonView;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43580);
        if (this.naviButtonView.exitHelper != null) {
            this.naviButtonView.exitHelper.onConfirm();
        }
        AppMethodBeat.o(43580);
    }
}
