/*
 * Runs a background loop that opens a TCP connection to the current ip and port when both are set
 * and no socket exists, and reports success or failure to onConnectListener. Between attempts the
 * loop waits on lock for at most RECONNECT milliseconds. open, reconnect, close and quit change
 * the shared fields and notify lock so that the loop reacts at once.
 */
package com.branoro.other.sncode.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 建立网络连接
 */
public class ConnectThread extends Thread implements Runnable {

	private final int TIMEOUT = 1000;
    private final int RECONNECT = 1000;
    private boolean isQuit = false;

	private String ip;
	private int port;
	private Object lock = new Object();
	private Socket socket = null;
	private onConnectListener listener;

	public ConnectThread() {
		super();
	}

	/**
	 * Clearing ip and port stops new attempts but leaves any open socket in place.
	 */
	public void close() {
		ip = "";
		port = 0;
		synchronized (lock) {
			lock.notify();
		}
	}

	public void open(String ip, int port) {
		if (ConnectManger.isEmpty(ip)) {
			throw new NullPointerException("The immHost is null");
		}
		this.ip = ip;
		this.port = port;

		// 删除旧的
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
                e.printStackTrace();
			} finally {
				socket = null;
			}
		}

		// 开启新的
		synchronized (lock) {
			lock.notify();
		}
	}

	public void quit() {
		isQuit = true;
		synchronized (lock) {
			lock.notify();
		}
	}

	public void reconnect() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
                e.printStackTrace();
			} finally {
				socket = null;
			}
		}

		synchronized (lock) {
			lock.notify();
		}
	}

	@Override
	public void run() {
		while (!isQuit) {
			Socket current = null;
			try {
				if (!ConnectManger.isEmpty(ip) && port != 0 && socket == null) {
					current = new Socket();
					socket = current;
					current.connect(new InetSocketAddress(ip, port), TIMEOUT);
					if (socket != current) {
						current.close();
					} else if (current.isConnected()) {
						// listener is used without a null check, so it must be set before a
						// connection is attempted.
						listener.onConnected(current);
					} else {
						listener.onConnectError(new IllegalStateException("Socket is not connected !"));
						current.close();
						socket = null;
					}
				}
			} catch (IOException e) {
				// The failed socket is closed and the error is reported, but the field keeps it.
				// Because socket stays non-null, no retry starts until open or reconnect clears
				// it.
				if (current != null && socket == current) {
					try {
						socket.close();
					} catch (IOException e1) {
					} finally {
						listener.onConnectError(e);
					}
				}
			} finally {
				try {
					synchronized (lock) {
						lock.wait(RECONNECT);
					}
				} catch (InterruptedException ignored) {
				}
			}
		}
	}

	public void setListener(onConnectListener listener) {
		this.listener = listener;
	}

    /**
     * 网络链接
     */
    public interface onConnectListener {
        void onConnected(Socket socket);

        void onConnectError(Exception e);
    }
}
