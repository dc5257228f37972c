/*
 * Click handler for shortcut items. It casts the clicked view's tag to InOutDoorConfig.Shortcut
 * and passes it to the DXPoiShortcutView's listener. The click is ignored while that listener is
 * null.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

class PoiShortcutClickListener implements View.OnClickListener {
    final DXPoiShortcutView shortcutView;

    PoiShortcutClickListener(DXPoiShortcutView dXPoiShortcutView) {
        this.shortcutView = dXPoiShortcutView;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43724);
        if (this.shortcutView.listener != null) {
            this.shortcutView.listener.onShortcutClick((InOutDoorConfig.Shortcut) view.getTag());
        }
        AppMethodBeat.o(43724);
    }
}
