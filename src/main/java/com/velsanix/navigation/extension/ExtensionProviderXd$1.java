/*
 * Handler.Callback bound to an ExtensionProviderXd that reads the orientation of a location-result
 * message (210). It returns false for every message, so the Handler's own handleMessage also runs.
 */
package com.velsanix.navigation.extension;

import android.os.Handler;
import android.os.Message;

import com.velsanix.location.entity.LocationResult;

class ExtensionProviderXd$1 implements Handler.Callback
{
	 final  ExtensionProviderXd owner;
  ExtensionProviderXd$1(ExtensionProviderXd xdextensionproviderxd)
	{
		super();
		owner = xdextensionproviderxd;
	}

@Override
public boolean handleMessage(Message msg) {
    if (msg.what == 210) // location result
	{
		LocationResult result = (LocationResult)msg.obj;
		int flag = result.orientation;
	}
	return false;
}
}
