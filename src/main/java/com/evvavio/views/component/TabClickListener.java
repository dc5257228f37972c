/*
 * Click handler shared by every tab. It reads the tab's index from its Integer tag and selects
 * that tab with listener notification. A click is dropped when UiUtils.isFastClick returns true.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class TabClickListener implements View.OnClickListener {
    final TabSelectorView tabSelectorView;

    TabClickListener(TabSelectorView tabSelectorView) {
        this.tabSelectorView = tabSelectorView;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43852);
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(43852);
        } else {
            TabSelectorView.selectIndexFromTab(this.tabSelectorView, ((Integer) view.getTag()).intValue(), true);
            AppMethodBeat.o(43852);
        }
    }
}
