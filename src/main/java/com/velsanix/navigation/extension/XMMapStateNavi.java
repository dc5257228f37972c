/*
 * Starts navigation by first applying the route through ExtensionProviderXd, then running the base
 * start either at once or, with SetInitPosition on, from the waitStaticThenRun callback. It
 * returns true in both cases without waiting for or using the base result.
 */
package com.velsanix.navigation.extension;

import com.velsanix.navigation.api.NavigateSDK;
import com.dradebex.hgutils.hglog;
import com.evvavio.mapstate.NaviState;

public class XMMapStateNavi extends NaviState {

	@Override
	public boolean startNavigation() {
		hglog.d();
		ExtensionProviderXd.getInstance().applyNavigationRoute();

		if (NavigateSDK.getInstance().getConfig("SetInitPosition", false)) {
			ExtensionProviderXd.getInstance().waitStaticThenRun(() -> {
				XMMapStateNavi.super.startNavigation();
			});
		} else {
			super.startNavigation();
		}

		return true;
	}
}
