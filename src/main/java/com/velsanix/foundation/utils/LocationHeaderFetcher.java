/*
 * Background thread that fills the shared SystemConfig location_header by fetching the URL text,
 * retrying up to ten times while it stays empty.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

import com.branoro.agent.trace.core.AppMethodBeat;

class LocationHeaderFetcher extends Thread {
	final Handler handler;
	final String url;

    LocationHeaderFetcher(Handler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void run() {
        AppMethodBeat.i(7731);
        int loop_times = 0;
        final int max_times = 10;
        // The loop tests the untrimmed length and needs location_header to be non-null on entry.
        // If it is already non-empty, no fetch is made and it is only trimmed.
        while (SystemConfig.getInstance().location_header.length() <= 0
                && loop_times < max_times) {
            loop_times = loop_times + 1;
            String msg = RemoteDataLoader.fetchUrlText(handler, url);
            SystemConfig.getInstance().location_header = msg;
        }
        SystemConfig.getInstance().location_header = SystemConfig.getInstance().location_header.trim();
        // Trimming can empty a value the loop accepted: a first reply of " " has length 1 and
        // stops the loop, then trims to "" and this sends NETWORK_CONNECTING_ERROR.
        if (SystemConfig.getInstance().location_header.length() <= 0) {
            handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
        }
        AppMethodBeat.o(7731);
    }
}
