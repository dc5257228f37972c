/*
 * Reacts to DXScrollLayout callbacks for the subway route transit view. Child scroll offsets are
 * only logged. A touch point counts as handled when it falls inside the view pager. On each
 * finished scroll, the listener resets the layout's exit, drag and content-scroll flags, the
 * detail view's height, the title and icon, and the navigation flag sent to detailListener.
 * OPENED, CLOSED and EXIT each get their own settings, and any other state only updates the title
 * and the listener.
 */
package com.evvavio.views.component;

import android.util.Log;
import android.view.View;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class ScrollLayoutStateListener implements DXScrollLayout.ScrollLayoutListener {

    final DXSubwayRouteTransitListView view;

    ScrollLayoutStateListener(final DXSubwayRouteTransitListView view){
        this.view = view;
    }

    @Override
    public void onChildScroll(int offset) {
        AppMethodBeat.i(44840);
        hglog.d(offset);
        AppMethodBeat.o(44840);
    }

    @Override
    public boolean checkTouchPoint(float movX, float movY) {
        AppMethodBeat.i(44844);
        hglog.d(movX, movY);
        // Without a viewPager every point reports false. Otherwise isInViewPager decides using the
        // raw movX and movY values.
        if (null != this.view.viewPager){
            final boolean handled = this.view.isInViewPager(this.view.viewPager, movX, movY);
            AppMethodBeat.o(44844);
            return handled;
        }
        AppMethodBeat.o(44844);
        return false;
    }

    @Override
    public void onScrollFinished(DXScrollLayout.ScrollLayoutState state) {
        AppMethodBeat.i(44835);
        hglog.d(state);
        // EXIT returns early and skips the shared tail: label "路线详情", navigation toggled off, no
        // dragging, detail height 0.
        if (state.equals(DXScrollLayout.ScrollLayoutState.EXIT)){
            this.view.setTitleAndIcon("路线详情", "route_detailed_3x.png");
            if (null != this.view.detailListener){
                this.view.detailListener.onNavigationToggled(false);
            }
            // Only EXIT leaves exit enabled and dragging off. OPENED and CLOSED reverse both flags
            // and differ only in content scrolling and detail height.
            this.view.scrollLayout.setExitEnabled(true);
            this.view.scrollLayout.setDraggable(false);
            this.view.scrollLayout.setContentScrollEnabled(true);

            this.view.routeDetailView.setHeight(UiUtils.dpToPx(0));
            AppMethodBeat.o(44835);
            return;
        }
        if (state.equals(DXScrollLayout.ScrollLayoutState.OPENED)){
            this.view.scrollLayout.setExitEnabled(false);
            this.view.scrollLayout.setDraggable(true);
            this.view.scrollLayout.setContentScrollEnabled(true);

            this.view.routeDetailView.setHeight(UiUtils.dpToPx(230));
        }
        if (state.equals(DXScrollLayout.ScrollLayoutState.CLOSED)){
            this.view.scrollLayout.setExitEnabled(false);
            this.view.scrollLayout.setDraggable(true);
            this.view.scrollLayout.setContentScrollEnabled(false);
            // Detail height per state: OPENED 230dp, CLOSED -1 (match parent), EXIT 0.
            this.view.routeDetailView.setHeight(-1);
        }
        // Reached by every state except EXIT. The title "显示地图" is what RouteDetailToggleListener
        // checks to choose scrollToExit on the next click.
        this.view.setTitleAndIcon("显示地图", "route_show_map_3x.png");
        if (null != this.view.detailListener){
            // Navigation is reported as on only while messageView is not visible. A visible
            // message view forces false even after OPENED or CLOSED.
            if (this.view.messageView.getVisibility() == View.VISIBLE){
                this.view.detailListener.onNavigationToggled(false);
            } else {
                this.view.detailListener.onNavigationToggled(true);
            }
        }
        Log.d("ScrollLayoutStatus", state+"");
        AppMethodBeat.o(44835);
    }

    @Override
    public void onScrollProgressChanged(float percent) {

    }

}
