/*
 * Listens to map location updates and keeps the three emergency side buttons in step with whether
 * the user is inside a building. A non-empty building id sets browseController.mButtonActive to
 * true and loads the "_on" icons. An empty one sets it to false and loads the plain icons. It
 * writes the mButtonActive flag that the alarm, exit and route listeners read before acting.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

class SideButtonIconUpdater implements DXMapViewFragment.LocationListener2 {

    final AMapBrowseViewController browseController;

    SideButtonIconUpdater(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public void onLocationChanged(DXLocationResult result) {
        AppMethodBeat.i(46446);
        // A null or empty BDID counts as not being in a building, as decided by hgutils.isEmpty.
        boolean hasBdid = !hgutils.isEmpty(result.getBDID());
        // Icons are reloaded only when the BDID state flips, not on every location update.
        // browseController.mButtonActive is also the flag the emergency listeners check before acting.
        if (browseController.mButtonActive == hasBdid) {
            AppMethodBeat.o(46446);
            return;
        }
        // The flag is stored before the icons change. For example, if mButtonActive is false and a
        // result with a building id arrives, the flag flips to true and the three "_on" icons
        // load. Further updates in that building then return early.
        browseController.mButtonActive = hasBdid;
        //切换图标
        if (hasBdid) {
            // Each button is checked on its own, so icons still update for whichever of the three
            // buttons exist.
            if (browseController.mEmergencyRouteButton != null) {
                browseController.mEmergencyRouteButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("sideButtons/tow-zhuanwan_on.png"));
            }
            if (browseController.mEmergencyAlarmButton != null) {
                browseController.mEmergencyAlarmButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("sideButtons/warning1_on.png"));
            }
            if (browseController.mEmergencyExitButton != null) {
                browseController.mEmergencyExitButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("sideButtons/jinjitongdao_on.png"));
            }
        } else {
            // When leaving a building, the same three buttons get their plain icons back,
            // mirroring the branch above.
            if (browseController.mEmergencyRouteButton != null) {
                browseController.mEmergencyRouteButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("sideButtons/tow-zhuanwan.png"));
            }
            if (browseController.mEmergencyAlarmButton != null) {
                browseController.mEmergencyAlarmButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("sideButtons/warning1.png"));
            }
            if (browseController.mEmergencyExitButton != null) {
                browseController.mEmergencyExitButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("sideButtons/jinjitongdao.png"));
            }
        }
        AppMethodBeat.o(46446);
    }
}
