/*
 * Keeps the share-position screen in step with its sliding member panel. When the panel settles in
 * EXIT, it hides the title bar and divider, shows the view-members hint and passes the smaller
 * offset to the map. OPENED and CLOSED both restore the title bar and divider and hide the hint;
 * OPENED also caps the member list height and passes the larger map offset. Touch checks are
 * answered by the controller's isPointOutsideView on the member list.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.evvavio.views.component.DXScrollLayout;
import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionScrollListener implements DXScrollLayout.ScrollLayoutListener {

    final DXSharePositionViewController controller;

    SharePositionScrollListener(DXSharePositionViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onChildScroll(int position) {

    }

    @Override
    public void onScrollProgressChanged(float scrollOffset) {
        AppMethodBeat.i(47939);
        // While the panel is open and the offset is not negative, the member list's max height is
        // set to -1, the same value CLOSED uses.
        if (controller.slidingPanel.getCurrentState() == DXScrollLayout.ScrollLayoutState.OPENED && scrollOffset >= 0) {
            controller.memberListView.setMaxHeight(-1);
        }
        AppMethodBeat.o(47939);
    }

    @Override
    public void onScrollFinished(DXScrollLayout.ScrollLayoutState nextState) {
        AppMethodBeat.i(47941);
        // EXIT is handled alone and returns at once, so the OPENED and CLOSED checks below are
        // never reached for it.
        if (nextState.equals(DXScrollLayout.ScrollLayoutState.EXIT)) {
            controller.titleBar.setVisibility(View.GONE);
            controller.divider.setVisibility(View.GONE);
            controller.viewMembersHint.setVisibility(View.VISIBLE);
            controller.slidingPanel.setExitState(true);
            // 40 dp here and 280 dp for OPENED go through UiUtils.dpToPx before reaching
            // onZoomLevel, so EXIT always passes the smaller value.
            controller.mapFragment.onZoomLevel(UiUtils.dpToPx(40));
            AppMethodBeat.o(47941);
            return;
        }
        if (nextState.equals(DXScrollLayout.ScrollLayoutState.OPENED)) {
            controller.viewMembersHint.setVisibility(View.GONE);
            controller.titleBar.setVisibility(View.VISIBLE);
            controller.divider.setVisibility(View.VISIBLE);
            controller.mapFragment.onZoomLevel(UiUtils.dpToPx(280));
            controller.slidingPanel.setExitState(false);
            // Only OPENED caps the member list, at the converted value of 240 dp.
            controller.memberListView.setMaxHeight(UiUtils.dpToPx(240));
        }
        if (nextState.equals(DXScrollLayout.ScrollLayoutState.CLOSED)) {
            controller.viewMembersHint.setVisibility(View.GONE);
            controller.titleBar.setVisibility(View.VISIBLE);
            controller.divider.setVisibility(View.VISIBLE);
            // setExitState(false) in both OPENED and CLOSED undoes the true set on EXIT.
            controller.slidingPanel.setExitState(false);
            controller.memberListView.setMaxHeight(-1);
        }
        AppMethodBeat.o(47941);
    }

    @Override
    public boolean checkTouchPoint(float x, float y) {
        AppMethodBeat.i(47944);
        if (controller.memberListView != null) {
            // The result of isPointOutsideView is passed straight back; with no member list, false
            // is returned.
            boolean inside = controller.isPointOutsideView(controller.memberListView, x, y);
            AppMethodBeat.o(47944);
            return inside;
        }
        AppMethodBeat.o(47944);
        return false;
    }
}
