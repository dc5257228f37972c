/*
 * Loads a building's location configuration once a remote config download reports that its data is
 * available locally. It reads the path root and current building id from its OnlineLocator and the
 * map-id subdirectory it was created with. It ignores progress updates.
 */
package com.velsanix.location.locator;

import android.os.Handler;
import android.os.Message;

import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.api.DXLocationConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

class BdidLoadHandler extends Handler {
    final OnlineLocator owner;
    final String dataSubdir;

    BdidLoadHandler(OnlineLocator owner, String dataSubdir)
    {
        this.owner = owner;
        this.dataSubdir = dataSubdir;
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(21098);
        if (msg.what == SystemConfig.DATA_LOAD_FROM_LOCAL) {
            // The owner's bdid is read when the message is handled, not when this handler was
            // created, so the path follows whatever building is current at load time.
            String dir = owner.mapDataDir
                    + dataSubdir
                    + "/location/"
                    + owner.bdid + "/";

            DXLocationConfig.getInstance().LoadFromFile(dir + "location.json");
        } else if (msg.what == SystemConfig.DATA_UPDATE_PROGRESS_CHANGED) {
        }
        AppMethodBeat.o(21098);
    }
}
