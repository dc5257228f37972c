/*
 * Background thread that runs one GET through HttpUtils with the given params and tag, and posts
 * the response body to the Handler as DATA_DOWNLOAD_OK under the Bundle key "result".
 */
package com.velsanix.foundation.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.Map;

class DataDownloadThread extends Thread {
	final Handler handler;
	final String url;
	final Map params;
	final String requestTag;

	DataDownloadThread(Handler handler, String url, Map params, String requestTag) {
		this.handler = handler;
		this.url = url;
		this.params = params;
		this.requestTag = requestTag;
	}

	@Override
	public void run() {
        AppMethodBeat.i(7759);
        try {
			String result = HttpUtils.requestGet(handler, url, params, requestTag);
			Message msg = new Message();
			msg.what = SystemConfig.DATA_DOWNLOAD_OK;
			Bundle b = new Bundle();
			b.putString("result", result);
			msg.setData(b);
			handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
            handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
        }
        AppMethodBeat.o(7759);
    }
}
