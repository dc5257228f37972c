/*
 * Opens the building list page: openPage copies the building-list URL, provider and version from
 * the shared IndoorMapConfig into the incoming command, then pushes "BuildingListPage" with that
 * command.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;

public class BuildingListState extends MapState
{
    @Override
    public void openPage(BridgeCommand pushCommand) {
        pushCommand.putParam("bdlistUrl", IndoorMapConfig.getInstance().getBuildingListUrl());
        pushCommand.putParam("provider",IndoorMapConfig.getInstance().getProvider());
        pushCommand.putParam("version", IndoorMapConfig.getInstance().getVersion());
        MapViewController.getInstance().pushViewController("BuildingListPage", pushCommand);
    }
}
