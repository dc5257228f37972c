/*
 * Forwards taps on the empty-result label to the owner's EmptyClickListener, reading the field at
 * click time so a listener set later still takes effect.
 */
package com.velsanix.map.views;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class EmptyViewClickHandler implements View.OnClickListener {

   final DXResultItemListView owner;

   EmptyViewClickHandler(DXResultItemListView listView) {
      owner = listView;
   }

   @Override public void onClick(View v) {
      AppMethodBeat.i(12548);
      // Taps that UiUtils.isFastClick() flags are dropped.
      if (UiUtils.isFastClick()) {
         AppMethodBeat.o(12548);
         return;
      }
      DXResultItemListView.EmptyClickListener listener = owner.emptyClickListener;
      if (listener != null) {
         listener.onEmptyClick();
      }
      AppMethodBeat.o(12548);
   }
}
