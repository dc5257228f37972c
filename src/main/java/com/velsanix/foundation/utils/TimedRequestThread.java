/*
 * Works like a plain POST request thread, but every message it sends also carries the
 * caller-supplied startTime under "time". This lets the receiver pair each reply, or each failure,
 * with the request that produced it, even when several requests are in flight.
 */
package com.velsanix.foundation.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.net.ConnectException;

/**
 * 请求服务器线程，并返回Handler与time
 */
class TimedRequestThread extends Thread {

	final Handler handler;
	final String url;
	final String params;
	final String sign;
	/**
	 * This value is only echoed back in the message; the thread does not read it.
	 */
	final long startTime;

	TimedRequestThread(Handler handler, final String url, final String params, final String sign, final long time) {
		this.handler = handler;
		this.url = url;
		this.params = params;
		this.sign = sign;
		this.startTime = time;
	}

	@Override
	public void run() {

		// Created before the try, so each catch clause fills and sends the same objects.
		Message msg = new Message();
		Bundle bundle = new Bundle();

		try {
			String rt = HttpUtils.postBody(this.handler, url, this.params, this.sign);
			// 将结果交给handler处理
			msg.what = SystemConfig.DATA_DOWNLOAD_OK;
			bundle.putString("result", rt);
			bundle.putLong("time", this.startTime);				//请求起始时间
			msg.setData(bundle);
			handler.sendMessage(msg);
		} catch (ConnectException e) {
			e.printStackTrace();
			// Error messages carry "time" but no "result" entry, so receivers must not expect a
			// body on these codes.
			msg.what = SystemConfig.NETWORK_CONNECTING_ERROR;
			bundle.putLong("time", this.startTime);
			msg.setData(bundle);
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = SystemConfig.OTHRER_ERROR;
			bundle.putLong("time", this.startTime);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
}
