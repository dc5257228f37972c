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
        // Rescheduling first keeps polling at the provider's interval even if loadFile or tick
        // below throws.
        this.provider.handler.postDelayed(this.provider.pollTask, this.provider.interval);
        File file = this.provider.nextFile;
        SIMProvider target = this.provider;
        File current = target.currentFile;
        // Reference comparison: the file is loaded only when nextFile is a different object from
        // currentFile.
        if (file != current) {
            target.currentFile = file;
            target.loadFile(file);
        }
        try {
            this.provider.tick();
        } catch (Throwable t) {
            hglog.d(t);
        }
        AppMethodBeat.o(17723);
    }
}
