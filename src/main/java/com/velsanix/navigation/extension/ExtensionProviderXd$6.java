/*
 * Runnable that shows the owner's countdown toast for the given seconds. It cancels the previous
 * toast first, so only the newest stays visible; for example, seconds 3 fills the %d with 3.
 */
package com.velsanix.navigation.extension;

import android.widget.Toast;

import com.dradebex.hgutils.hgutils;

class ExtensionProviderXd$6 implements Runnable
{
	final ExtensionProviderXd owner;

	final int  seconds;

	ExtensionProviderXd$6(ExtensionProviderXd loc, int p)
	{
		super();
		owner = loc;
		seconds = p;
	}

	@Override
	public void run()
	{
		if (owner.toast != null)
		{
			owner.toast.cancel();
		}
		owner.toast = Toast.makeText(owner.mContext, hgutils.toString("静置，请做好准备 (%d秒)", seconds), Toast.LENGTH_SHORT);
		owner.toast.show();
	}
}
