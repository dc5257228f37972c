/*
 * Dialog button listener for an ExtensionProviderXd that only logs the click; dialog and which are
 * ignored, and the owner is never touched.
 */
package com.velsanix.navigation.extension;

import android.content.DialogInterface;

import com.dradebex.hgutils.hglog;

class ExtensionProviderXd$4 implements DialogInterface.OnClickListener
{
	final ExtensionProviderXd owner;

	ExtensionProviderXd$4(ExtensionProviderXd xdextensionproviderxd)
	{
		super();
		this.owner = xdextensionproviderxd;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		hglog.d();
	}
}
