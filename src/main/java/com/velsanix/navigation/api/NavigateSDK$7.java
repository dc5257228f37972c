/*
 * Runnable that cancels the SDK's pending confirmation dialog, if one is set, and clears the
 * reference. With no dialog set, it does nothing.
 */
package com.velsanix.navigation.api;

import com.velsanix.foundation.utils.NavModeDialog;
import com.branoro.agent.trace.core.AppMethodBeat;

class NavigateSDK$7 implements Runnable {
    final NavigateSDK sdk;

    NavigateSDK$7(NavigateSDK navigateSDK) {
        this.sdk = navigateSDK;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(30267);
        // The field is read into a local once, so the null check and the cancel act on the same
        // dialog.
        NavModeDialog dialog = this.sdk.confirmDialog;
        if (dialog != null) {
            dialog.cancel();
            this.sdk.confirmDialog = null;
        }
        AppMethodBeat.o(30267);
    }
}
