/*
 * Fetches text for one key on a background thread, then posts it to the handler as a
 * DATA_DOWNLOAD_OK message.
 */
package com.velsanix.foundation.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 该类用于线程获取远程数据
 *
 */
class LoadDataThread extends Thread {

	final Handler handler;
	final String key;
	LoadDataThread(Handler handler, String key) {
		this.handler = handler;
		this.key = key;
	}

	// 线程执行开始
	@Override
	public void run() {
		String result = RemoteDataLoader.fetchUrlText(handler,key);
		//将结果交给handler处理
		Message msg = new Message();
		msg.what = SystemConfig.DATA_DOWNLOAD_OK;
		Bundle data = new Bundle();
		// Receivers read the text with getData().getString("result").
		data.putString("result", result);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
