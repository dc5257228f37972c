/*
 * Worker thread that takes packets from an unbounded FIFO queue and writes each to the current
 * socket's output stream. It reports every outcome to the listener on this thread. put may be
 * called from any thread. setSocket swaps the socket, and close clears it, so packets taken later
 * fail with an error rather than wait.
 */
package com.branoro.other.sncode.socket;

import com.drarezo.log.MLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

public class SendThread extends Thread implements Runnable {

	private onSendListener listener;

	private Socket socket;

	private boolean isQuit = false;

	private LinkedBlockingQueue<PacketFactory.Packet> requestSendQueue;

	public SendThread() {
		requestSendQueue = new LinkedBlockingQueue<PacketFactory.Packet>();
	}



	public void close() {
		this.socket = null;
	}

	/**
	 * 将数据加入缓存队列
	 *
	 * @param p
	 * @return 新增数据包ID
	 */
	public int put(PacketFactory.Packet p) {
		requestSendQueue.add(p);
		// Returns the packet's own id.
		return p.getId();
	}

	/**
	 * 停止发送消息线程
	 */
	public void quit() {
		isQuit = true;
		requestSendQueue.add(PacketFactory.createPacketForHeart());
	}

	@Override
	public void run() {
		while (!isQuit) {
			// poll does not block. It returns null on an empty queue, and the loop then retries.
			PacketFactory.Packet p = requestSendQueue.poll();
			if (p == null)
				continue;

			try {
				// Reading the field once keeps the null check, the connection check and the stream
				// on the same socket, even if close or setSocket runs meanwhile.
				Socket current = socket;
				if (current != null && current.isConnected()) {
					OutputStream out = current.getOutputStream();
					if (out != null) {
						out.write(p.getData());
						out.flush();
						MLog.i("WifiSnLog - Send Packet Socket : " + current.toString());
						MLog.i("WifiSnLog - Send Packet Data: " + PacketFactory.byteArrayToString(p.getData()));
						listener.onSendSuccess(p);
					} else {
						listener.onSendError(new NullPointerException("Socket  outputStream is null !"));
					}
				} else {
					listener.onSendError(new NullPointerException("Socket is null !"));
				}
			} catch (IOException e) {
				listener.onSendError(e);
			}
		}
	}

	public void setListener(onSendListener l) {
		this.listener = l;
	}


	public void setSocket(Socket s) {
		// Any IOException from closing the old socket is printed and the swap still happens.
		if (this.socket != null) {
			try {
				this.socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		this.socket = s;
	}

	public static abstract interface onSendListener {
		public void onSendError(Exception e);

		public void onSendSuccess(PacketFactory.Packet p);
	}
}
