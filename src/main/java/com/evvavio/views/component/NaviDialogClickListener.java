/*
 * NavModeDialog click handler. It first runs the base handling, then calls onCancel on the
 * NaviExitHelper it was built with, but only when the clicked code is 1.
 */
package com.evvavio.views.component;

import com.velsanix.foundation.utils.NavModeDialog;
import com.branoro.agent.trace.core.AppMethodBeat;

class NaviDialogClickListener extends NavModeDialog.DialogClickListener {
    final DXNaviButtonView.NaviExitHelper listener;

    NaviDialogClickListener(DXNaviButtonView.NaviExitHelper naviExitHelper) {
        this.listener = naviExitHelper;
    }

    @Override
    public void OnClick(NavModeDialog navModeDialog, int i) {
        AppMethodBeat.i(43586);
        super.OnClick(navModeDialog, i);
        if (i == 1) {
            this.listener.onCancel();
        }
        AppMethodBeat.o(43586);
    }
}
