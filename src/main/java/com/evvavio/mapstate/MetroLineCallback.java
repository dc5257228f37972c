/*
 * On an OK result from the search page's metro-line choice, copies the result and renames it to
 * showBusLine with pushToStack "false". It then pushes "MapStateMetroLine" with that copy; other
 * results do nothing.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;

/**
 * 选择地铁线路之后, 打开 MapStateMetroLine
 */
class MetroLineCallback extends CommandCallback {
	final PoiExtraState owner;
	MetroLineCallback(PoiExtraState owner)
	{
		this.owner = owner;
	}
	@Override
	public void run(BridgeCommand command) {
		if (((String) command.getParam("retVal")).equals("OK"))
		{
			BridgeCommand cmd = command.copy();
			cmd.method = "showBusLine";
			cmd.putParam("pushToStack", "false");
			DXMapApi.getInstance().pushMapState("MapStateMetroLine", cmd);
		}
	}
	
	
};
