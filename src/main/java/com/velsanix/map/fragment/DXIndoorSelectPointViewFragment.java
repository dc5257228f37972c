/*
 * Runs a web-backed select-point page that stamps every command with the location city code,
 * floating-control margins and display flags before handing it to the parent; its top margin adds
 * the configured cutout height.
 */
package com.velsanix.map.fragment;

import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hgcontext;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.BridgeCommand;

public class DXIndoorSelectPointViewFragment extends DXWebViewController {
    /**
     * Constructor with page URL
     */
    public DXIndoorSelectPointViewFragment(String pageUrl) {
        super(pageUrl);
        // Set UI properties
        this.leftRightMargin = 16;
        // CutoutTop is read as pixels, defaulting to 0.0, and converted to dp before 62 is added.
        this.topMargin = UiUtils.pxToDp((int) hgconfig.getDefaultConfig().getConfig("CutoutTop", 0.0))+62;
        this.bottomMargin = 150;
        this.pageUrl = pageUrl;
    }

    @Override
    public void addCommand(BridgeCommand command) {
        DXIntegratedLocationManager dxLocationManager = DXIntegratedLocationManager.getInstance();
        command.putParam("locationCitycode", dxLocationManager.mLocationResult.mCityCode);

        command.putParam("floatTopMargin", this.topMargin);
        // With bottomMargin 150 this is 150 with a bottom bar and 100 without; unlike the direct
        // variant no command is filtered and no button flags are sent.
        command.putParam("floatLeftBottomMargin", this.hasBottomBar ? this.bottomMargin : this.bottomMargin-50);
        command.putParam("floatRightBottomMargin", this.bottomMargin);
        command.putParam("bottomMargin", UiUtils.pxToDp(hgcontext.getShowedNavigationBarHeight()));
        command.putParam("floatLeftRightMargin", this.leftRightMargin);
        command.putParam("showFullFloorList",this.showFullFloorList);
        command.putParam("ccb",this.ccbEnabled);
        command.putParam("view",this.viewName);
        command.putParam("pushToStack","false");
        super.addCommand(command);
    }
}
