/*
 * Runs RemoteDataLoader.httpGetText for one key on its own thread, handing it the handler so
 * results come back through it.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

/**
 * 该类用于线程获取远程数据(handler事件)
 *
 */
class HandlerDataThread extends Thread {

	final Handler handler;
	final String key;
	HandlerDataThread(Handler handler, String key) {
		this.handler = handler;
		this.key = key;
	}

	@Override
	public void run() {
		RemoteDataLoader.httpGetText(this.handler, key);
	}
}
