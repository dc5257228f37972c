/*
 * NavigateSDK location listener that seeds the owner's position once per geofence entry. While a
 * fix lies inside the geofence of the configured building and the owner is not yet initialized, it
 * calls setInitPosition with the default-to-underground status. Leaving the geofence clears
 * positionInitialized, so the next entry seeds again.
 */
package com.velsanix.navigation.extension;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgtoast;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.CallbackRegistry;
import com.velsanix.navigation.api.NavigateSDK;

class ExtensionProviderXd$3 implements NavigateSDK.OnLocationListener
{
	final ExtensionProviderXd owner;

	ExtensionProviderXd$3(ExtensionProviderXd xdextensionproviderxd)
	{
		super();
		this.owner = xdextensionproviderxd;
	}

	@Override
	public void onLocation(NavigateSDK.LocationResult locationresult)
	{
		CallbackRegistry.GeofenceState geofencestate = CallbackRegistry.checkGeofence(locationresult.longitude, locationresult.latitude, InOutDoorConfig.getInstance().buildingId);
		hglog.d("before setInitPosition", geofencestate, owner.positionInitialized, locationresult.buildingId, InOutDoorConfig.getInstance().buildingId);

		if (geofencestate == CallbackRegistry.GeofenceState.InGeofence)
		{
			if (!owner.positionInitialized)
			{
                            // Failures from setInitPosition are logged and swallowed, so
                            // onLocation still reaches the toast below.
                            try {
                                hglog.d("setInitPosition %s", locationresult);
                                owner.setInitPosition(locationresult.longitude, locationresult.latitude, ExtensionProviderXd.XDStatus.XDSTATUS_DEFAULT_TO_UNDERGROUND, -1);
                            }catch(Throwable e) {
                                hglog.d(e) ;
                            }
			}
		}
		else
		{
			// Reset on every fix outside the geofence, not only on the exit transition.
			owner.positionInitialized = false;
		}

		hgtoast.fix("(%.6f,%.6f)%s,%s,%s", locationresult.longitude, locationresult.latitude, locationresult.buildingId, hgutils.toString(geofencestate), locationresult.provider);

	}

	@Override
	public void onLocationError(int i, String s)
	{
		hglog.d("%d: %s", i, s);
	}
}
