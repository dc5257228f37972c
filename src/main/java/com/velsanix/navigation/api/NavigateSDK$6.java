/*
 * Dialog click listener that runs the base click handling first and then clears sdk.confirmDialog,
 * so the SDK no longer holds the dialog once it has been clicked.
 */
package com.velsanix.navigation.api;

import com.velsanix.foundation.utils.NavModeDialog;
import com.branoro.agent.trace.core.AppMethodBeat;

class NavigateSDK$6 extends NavModeDialog.DialogClickListener {
    final NavigateSDK sdk;

    NavigateSDK$6(NavigateSDK navigateSDK) {
        this.sdk = navigateSDK;
    }

    @Override // com.velsanix.foundation.utils.NavModeDialog.DialogClickListener
    public void OnClick(NavModeDialog navModeDialog, int i) {
        AppMethodBeat.i(30266);
        super.OnClick(navModeDialog, i);
        this.sdk.confirmDialog = null;
        AppMethodBeat.o(30266);
    }
}
