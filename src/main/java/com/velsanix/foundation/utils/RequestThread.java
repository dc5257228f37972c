/*
 * Posts params and sign to url with HttpUtils.postBody on a background thread and reports through
 * the handler. On success it sends DATA_DOWNLOAD_OK with the body under "result". A
 * ConnectException sends NETWORK_CONNECTING_ERROR, and any other Exception sends OTHRER_ERROR.
 */
package com.velsanix.foundation.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.net.ConnectException;

/**
 * 请求服务器线程
 */
class RequestThread extends Thread {

	final Handler handler;
	final String url;
	final String params;
	final String sign;

	RequestThread(Handler handler, final String url, final String params, final String sign){
		this.handler = handler;
		this.url = url;
		this.params = params;
		this.sign = sign;
	}

	@Override
	public void run() {
		try {
			String rt = HttpUtils.postBody(handler, url, params, sign);
			//将结果交给handler处理
			Message msg = new Message();
			msg.what = SystemConfig.DATA_DOWNLOAD_OK;
			Bundle data = new Bundle();
			data.putString("result", rt);
			msg.setData(data);
			handler.sendMessage(msg);
		} catch (ConnectException e) {
			e.printStackTrace();
			// This clause must come before the general Exception clause; Java rejects the reverse
			// order as unreachable.
			handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(SystemConfig.OTHRER_ERROR);
		}
	}
}
