/*
 * LocationListener bound to an ExtensionProviderXd that turns each LocationData into the shared
 * LocationResult and reports it to the owner's mOuterHandlers. Coordinates that fail hggeo
 * validation are dropped. A zero floor flag is resolved from the owner's status, and the flag is
 * mapped to a floor id through NavigateSDK. GPS fixes clear the building and floor ids.
 */
package com.velsanix.navigation.extension;

import com.dradebex.hgutils.hggeo;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgtoast;
import com.dradebex.hgutils.hgutils;
import com.dradebex.hgutils.vector2d;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.entity.LocationResult;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.navigation.api.NavigateSDK;
import com.xdwalker.xdlocation.LocationData;
import com.xdwalker.xdlocation.LocationListener;

class ExtensionProviderXd$2 implements LocationListener
{
	/**
	 * Holds the resolved flag of the latest accepted fix; in this class it is only written and
	 * logged.
	 */
	int lastFlag = 0;
	final ExtensionProviderXd owner;

	ExtensionProviderXd$2(ExtensionProviderXd xdextensionproviderxd)
	{
		super();
		this.owner = xdextensionproviderxd;
	}

	@Override
	public void onError(int i)
	{
		hglog.d("%d", i);
	}

	@Override
	public void onReceive(LocationData locationdata)
	{
		hglog.d("%s", locationdata);
		double lng = locationdata.getLongitude();
		double lat = locationdata.getLatitude();
		if (!hggeo.isValidCoordinate(new vector2d(lng, lat)))
		{
			hglog.e("定位返回坐标可能是错的");
			return;
		}

		LocationResult locationresult = new LocationResult();
		locationresult.xCoordinate = lng;
		locationresult.yCoordinate = lat;
		// floor keeps the raw flag, including 0, while floorId below is derived from the resolved
		// flag.
		locationresult.floor = locationdata.getFlag();
		locationresult.buildTime = locationresult.timestamp = System.currentTimeMillis();
		locationresult.radius = locationdata.getAccuracy();
		// isGps()==1 selects orientation 5; any other value selects 100.
		locationresult.orientation = locationdata.isGps() == 1 ? 5 : 100;
		locationresult.angle = locationdata.getBearing();

		int flag = locationdata.getFlag();
		// Flag 0 becomes -1 when the owner is in XDSTATUS_UNDERGROUND_TO_GROUND and 1 otherwise.
		// For example, flag 0 in that state looks up "-1" in identityMapping.
		if (flag == 0)
		{
			if (owner.status == ExtensionProviderXd.XDStatus.XDSTATUS_UNDERGROUND_TO_GROUND)
			{
				flag = -1;
			}
			else
			{
				flag = 1;
			}
		}

		String flags = hgutils.toString(flag);

		locationresult.floorId = NavigateSDK.getInstance().identityMapping(flags);
		// A mapping that returns its input unchanged counts as no mapping. For example, "1" coming
		// back as "1" leaves floorId empty and buildingId unset.
		if (hgutils.isEqual(locationresult.floorId, flags))
		{
			locationresult.floorId = "";
		}

		if(!hgutils.isEmpty(locationresult.floorId))
		{
			locationresult.buildingId = InOutDoorConfig.getInstance().buildingId;
		}

		// Checked last, so a GPS fix always ends with empty ids whatever the mapping gave.
		if (locationdata.isGps() == 1)
		{
			locationresult.buildingId = "";
			locationresult.floorId = "";
		}

		lastFlag = flag;

		hglog.d(locationdata.getFlag(), flag, lastFlag, owner.status);

		hglog.d(locationresult.toString());
		hgtoast.fix("(%.6f,%.6f)Flag=%d,%d,%d,%s,%s", locationdata.getLongitude(), locationdata.getLatitude(),
				locationdata.getFlag(), flag, lastFlag, hgutils.toString(owner.status), locationresult.floorId);
		ErrorReporter.report(owner.mOuterHandlers, false, locationresult, "");
	}
}
