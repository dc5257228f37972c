/*
 * Runs a connect, a send and a receive worker thread behind one object and moves their callbacks
 * onto a main-thread Handler, so listeners are called on the UI thread. start() must run before
 * open, send, close, reconnect or quit, because those use the thread fields it creates. Each
 * worker callback becomes a Message on the adapter, and handleMessage passes it to the registered
 * listener. A received heartbeat schedules the next heartbeat send 20 seconds later. A connection
 * error triggers reconnect.
 */
package com.branoro.other.sncode.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drarezo.log.MLog;

import java.net.Socket;

public class ConnectManger {

	private ConnectAdapter adapter;
	private ConnectThread connect;
	private ReceiveThread receive;
	private SendThread send;
	private PacketFactory.Packet  heartbeatPacket;//心跳包

	private OnConnectionListener onConnectionListener;
	private OnPacketListener onPacketListener;

	private boolean isClose = true;//连接手动断开
	private boolean isQuit = false;


	public ConnectManger(Looper looper) {
		// Only the main looper's thread is accepted, so every handleMessage dispatch runs on the
		// UI thread.
		if (Looper.getMainLooper().getThread() != looper.getThread()) {
			throw new IllegalArgumentException("looper is not UI Thread");
		}
		this.adapter = new ConnectAdapter(looper);
		// One heartbeat packet is built here and enqueued again for every heartbeat.
		heartbeatPacket = PacketFactory.createPacketForHeart();
	}

	/**
	 * Returns true for null as well as for a zero-length sequence.
	 */
	public static boolean isEmpty(CharSequence str) {
		if (str == null || str.length() == 0)
			return true;
		else
			return false;
	}


	/**
	 * 关闭Socket
	 */
	public void close() {
		send.close();
		receive.close();
		connect.close();
		// Cancelling after the threads are told to close drops any result messages they have
		// already queued.
		adapter.cancel();
		isClose = true;
	}

	public boolean isQuit() {
		return isQuit;
	}

	/**
	 * 连接Socket
	 * @param address 连接地址
	 * @param port 连接端口
	 */
	public void open(String address, int port) {
		// Returns at once. The outcome arrives later through onConnected or onConnectError on the
		// adapter.
		connect.open(address, port);
	}

	/**
	 * 退出并销毁Socket服务队列
	 */
	public void quit() {
		// Messages are removed first, so a pending heartbeat cannot enqueue a packet while the
		// threads are stopping.
		adapter.cancel();
		connect.quit();
		send.quit();
		receive.quit();
		isQuit = true;
	}

	/**
	 * 重连Socket
	 */
	public void reconnect() {
		// With the send socket cleared, packets sent before the new connection report "Socket is
		// null" errors.
		send.close();
		receive.close();
		connect.reconnect();
		adapter.cancel();
		isQuit = false;
		isClose = false;
	}

	/**
	 * 发送数据
	 * @param packet 数据
	 */
	public void send(PacketFactory.Packet packet) {
		// Only enqueues the packet. The result reaches onPacketListener on the main thread, except
		// a heartbeat's send success, which is only logged.
		send.put(packet);
	}

	public void setOnConnectionListener(OnConnectionListener connectionListener) {
		this.onConnectionListener = connectionListener;
	}

	public void setOnPacketListener(OnPacketListener onPacketListener) {
		this.onPacketListener = onPacketListener;
	}

	/**
	 * 初始化Socket服务队列
	 */
	public void start() {
		// Each call builds new worker threads. Listeners are attached before the threads start, so
		// no callback finds a null listener.
		connect = new ConnectThread();
		send = new SendThread();
		receive = new ReceiveThread();
		connect.setListener(adapter);
		send.setListener(adapter);
		receive.setListener(adapter);
		connect.start();
		send.start();
		receive.start();
		isQuit = false;
		isClose = false;
	}

	// 处理Socket 消息队列
	private class ConnectAdapter extends Handler implements ConnectThread.onConnectListener,
			SendThread.onSendListener, ReceiveThread.onReceiveListener {

		/**
		 * Codes used as msg.what. cancel() removes every one of them.
		 */
		private final int SEND_MESSAGE_HEART_PACKET = 1;// 发送心跳包
		private final int MESSAGE_KEEP_CONNECT = 2;// 延时发送心跳包
		private final int MESSAGE_SEND_SUCCESS = 3;// 发送数据成功
		private final int MESSAGE_RECEIVE_SUCCESS = 4;// 接收数据成功
		private final int CONNECTED_FAILED = 5;// 连接服务器失败
		private final int CONNECTED_SUCCESS = 6;// 连接服务器成功
		private final int MESSAGE_SEND_FAILED = 7;// 发送数据失败
		private final int MESSAGE_RECEIVE_FAILED = 8;// 接收数据失败

		/**
		 * 20 * 1000 = 20000 ms between a heartbeat reply and the next heartbeat.
		 */
		private final long HEARTBEAT_TIME = 20 * 1000;// 心跳包间隔时间:20s

		public ConnectAdapter(Looper looper) {
			super(looper);
		}

		/**
		 * 取消消息
		 */
		public void cancel() {
			removeMessages(SEND_MESSAGE_HEART_PACKET);
			removeMessages(MESSAGE_KEEP_CONNECT);
			removeMessages(MESSAGE_SEND_SUCCESS);
			removeMessages(MESSAGE_RECEIVE_SUCCESS);
			removeMessages(CONNECTED_FAILED);
			removeMessages(CONNECTED_SUCCESS);
			removeMessages(MESSAGE_SEND_FAILED);
			removeMessages(MESSAGE_RECEIVE_FAILED);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MESSAGE_SEND_SUCCESS:
					if (onPacketListener != null) {
                        onPacketListener.onSend((PacketFactory.Packet) msg.obj);
					}
					break;
				case MESSAGE_RECEIVE_SUCCESS:
					if (onPacketListener != null) {
                        onPacketListener.onReceive((PacketFactory.Packet) msg.obj);
					}
					break;
				case CONNECTED_SUCCESS:
					if (onConnectionListener != null) {
						onConnectionListener.onConnected();
					}
					break;
				case CONNECTED_FAILED:
					if (onPacketListener != null) {
						onPacketListener.onConnectFailed((Exception) msg.obj);
					}
					break;
				case SEND_MESSAGE_HEART_PACKET:
                    ConnectManger.this.send(heartbeatPacket);
					break;
				case MESSAGE_KEEP_CONNECT:
					// A heartbeat reply at time t sends the next heartbeat at t + 20 s. The chain
					// continues only while the server keeps answering heartbeats.
					sendEmptyMessageDelayed(SEND_MESSAGE_HEART_PACKET,
							HEARTBEAT_TIME);
					break;
				case MESSAGE_SEND_FAILED:
					if (onPacketListener != null) {
						onPacketListener.onSendFailed((Exception) msg.obj);
					}
					break;
				case MESSAGE_RECEIVE_FAILED:
					if (onPacketListener != null) {
						onPacketListener.onReceiveFailed((Exception) msg.obj);
					}
					break;
				default:
					break;
			}
		}

		@Override
		public void onConnectError(Exception e) {
			MLog.i("WifiSnLog - Socket Connect failure");
			// These callbacks run on worker threads. Posting a Message hands the work over to the
			// main looper.
			removeMessages(SEND_MESSAGE_HEART_PACKET);// 取消发送心跳包
			// reconnect() cancels the queued messages, so it runs before the failure is queued.
			// 重新连接Socket
			reconnect();
			sendMessage(obtainMessage(CONNECTED_FAILED, e));// 发送连接服务器失败消息
		}

		@Override
		public void onConnected(Socket socket) {
			MLog.i("WifiSnLog - Socket Connect success");
			// Both threads share one socket. SendThread.setSocket closes any socket it held
			// before.
			send.setSocket(socket);
			receive.setSocket(socket);
			// 发送连接服务器成功消息
			sendEmptyMessage(CONNECTED_SUCCESS);
		}

		@Override
		public void onReceiveError(Exception e) {
			MLog.i("WifiSnLog - Packet Receive failure");
			sendMessage(obtainMessage(MESSAGE_RECEIVE_FAILED, e));// 发送接收数据失败消息
		}

		@Override
		public void onReceiveSuccess(PacketFactory.Packet p) {
			// Heartbeat replies are consumed here and never reach onPacketListener.
			if (PacketFactory.isHeartPacket(p)) {
				// 接收到心跳包
				MLog.i("WifiSnLog - Heart Packet Receive success");
				sendEmptyMessage(MESSAGE_KEEP_CONNECT);// 重新发送心跳包
			} else {
				sendMessage(obtainMessage(MESSAGE_RECEIVE_SUCCESS, p));// 发送接收数据消息
			}
		}

		@Override
		public void onSendError(Exception e) {
			MLog.i("WifiSnLog - Packet Send failure");
			sendMessage(obtainMessage(MESSAGE_SEND_FAILED, e));
		}

		@Override
		public void onSendSuccess(PacketFactory.Packet p) {
			if (PacketFactory.isHeartPacket(p)) {
				// 心跳包发送成功
				MLog.i("WifiSnLog - Heart Packet Send  success");
			} else {
				sendMessage(obtainMessage(MESSAGE_SEND_SUCCESS, p));
			}
		}
	}

}
