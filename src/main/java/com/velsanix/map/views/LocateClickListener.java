/*
 * Forwards a tap on a row's icon to the adapter's ItemActionListener as onLocate with that row's
 * position.
 */
package com.velsanix.map.views;

import android.view.View;
import android.widget.ImageView;

import com.branoro.agent.trace.core.AppMethodBeat;

class LocateClickListener implements View.OnClickListener {
   final DXResultItemListViewAdapter.ViewHolder holder;

   LocateClickListener(DXResultItemListViewAdapter.ViewHolder h) {
      holder = h;
   }


   @Override public void onClick(View v) {
      AppMethodBeat.i(12740);
      // The position comes from the tag that bind set, turned to text and parsed back to an int.
      int pos = Integer.parseInt(String.valueOf(((ImageView) v).getTag()));
      if (holder.adapter.itemActionListener != null) {
            holder.adapter.itemActionListener.onLocate(pos);
      }
      AppMethodBeat.o(12740);
   }
}
