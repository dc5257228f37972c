/*
 * Attach listener that the permission callback sets on the engine's root navigation fragment. Both
 * callbacks only log: the context on attach, and an empty argument list on detach.
 */
package com.velsanix.navigation.api;

import android.content.Context;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.fragment.DXNavigationViewControler;
import com.branoro.agent.trace.core.AppMethodBeat;

class NavigateSDK$3$1 implements DXNavigationViewControler.OnAttachListener {
    final NavigateSDK$3 permissionCallback;

    NavigateSDK$3$1(NavigateSDK$3 navigateSDK3) {
        this.permissionCallback = navigateSDK3;
    }

    @Override // com.velsanix.map.fragment.DXNavigationViewControler.OnAttachListener
    public void onAttach2(Context context) {
        AppMethodBeat.i(30198);
        hglog.d(context);
        AppMethodBeat.o(30198);
    }

    @Override // com.velsanix.map.fragment.DXNavigationViewControler.OnAttachListener
    public void onDetach2() {
        AppMethodBeat.i(30199);
        hglog.d(new Object[0]);
        AppMethodBeat.o(30199);
    }
}
