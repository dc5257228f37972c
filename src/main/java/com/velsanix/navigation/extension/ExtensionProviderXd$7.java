/*
 * Runnable that resets the owner's lastPromptTime to 0 and cancels and clears its toast. It then
 * runs the stored callback if one was given; a null callback is skipped.
 */
package com.velsanix.navigation.extension;

import com.dradebex.hgutils.hglog;

class ExtensionProviderXd$7 implements Runnable
{
	final ExtensionProviderXd owner;

	final Runnable callback;

	ExtensionProviderXd$7(ExtensionProviderXd xdextensionproviderxd, Runnable runnable)
	{
		super();
		this.owner = xdextensionproviderxd;
		this.callback = runnable;
	}

	@Override
	public void run()
	{
		owner.lastPromptTime = 0;
		if (owner.toast != null)
		{
			owner.toast.cancel();
			owner.toast = null;
		}
		hglog.d(callback);
		if (callback != null)
		{
			callback.run();
		}
	}
}
