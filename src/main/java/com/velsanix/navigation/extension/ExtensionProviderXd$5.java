/*
 * Dialog button listener that calls the owner's waitStaticThenRun with a null Runnable on any button,
 * so no follow-up action is passed.
 */
package com.velsanix.navigation.extension;

import android.content.DialogInterface;

class ExtensionProviderXd$5 implements DialogInterface.OnClickListener
{

    final ExtensionProviderXd owner;
    ExtensionProviderXd$5(ExtensionProviderXd xdextensionproviderxd)
    {
        super();
        owner = xdextensionproviderxd;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.waitStaticThenRun((Runnable) null);
    }

}
