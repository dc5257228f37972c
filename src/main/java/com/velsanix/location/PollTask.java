package com.velsanix.location;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;

class PollTask implements Runnable {
    final SIMProvider provider;

    PollTask(SIMProvider provider) {
        this.provider = provider;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(17723);
        // Rescheduling first keeps polling at the provider's interval even if loadFile or playNextLine
        // below throws.
        this.provider.handler.postDelayed(this.provider.playTask, this.provider.delayInterval);
        File file = this.provider.simulateFile;
        SIMProvider target = this.provider;
        File current = target.logFile;
        // Reference comparison: the file is loaded only when simulateFile is a different object from
        // logFile.
        if (file != current) {
            target.logFile = file;
            target.loadFile(file);
        }
        try {
            this.provider.playNextLine();
        } catch (Throwable t) {
            hglog.d(t);
        }
        AppMethodBeat.o(17723);
    }
}
