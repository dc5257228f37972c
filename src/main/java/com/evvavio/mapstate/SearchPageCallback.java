/*
 * Hands an OK search page result to its PoiExtraState's showPoiResults, which shows the results in
 * the POI state; other results do nothing.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;

/**
 * 搜索页面返回 OK 之后, 显示 POI 结果
 */
class SearchPageCallback extends CommandCallback {
	final PoiExtraState owner;
	SearchPageCallback(PoiExtraState owner)
	{
		this.owner = owner;
	}
	@Override
	public void run(BridgeCommand command) {
		if (((String) command.getParam("retVal")).equals("OK"))
		{
			owner.showPoiResults(command);
		}
	}
	
		

};
