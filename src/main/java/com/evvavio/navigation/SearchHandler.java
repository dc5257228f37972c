/*
 * Handles replies from PoiSearcher's retrying download and routes them to the searcher's current
 * listener.
 */
package com.evvavio.navigation;

import android.os.Handler;
import android.os.Message;

import com.velsanix.foundation.utils.SystemConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

class SearchHandler extends Handler {
    final PoiSearcher owner;

    SearchHandler(PoiSearcher searcher) {
        this.owner = searcher;
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(41622);
        // The reply carries the time stamp of the request it answers under the "time" key.
        long requestTime = msg.getData().getLong("time");
        // responses to an older request are ignored
        if (this.owner.requestTime != requestTime) {
            AppMethodBeat.o(41622);
        } else if (msg.what == SystemConfig.DATA_DOWNLOAD_OK) {
            String jsondata = msg.getData().getString("result");
            if (this.owner.listener != null) {
                this.owner.listener.onResults(PoiSearcher.parseResults(jsondata));
            }
            AppMethodBeat.o(41622);
        } else if (msg.what == SystemConfig.NETWORK_CONNECTING_ERROR) {
            if (this.owner.listener != null) {
                this.owner.listener.onError("网络不畅，请稍后重试");
            }
            AppMethodBeat.o(41622);
        } else {
            if (msg.what == SystemConfig.OTHRER_ERROR) {
                if (this.owner.listener != null) {
                    this.owner.listener.onError("搜索失败，请点击重试");
                }
                AppMethodBeat.o(41622);
            } else {
                AppMethodBeat.o(41622);
            }
        }
    }
}
