package com.branoro.other.sncode.socket;

/**
 * Hears from ConnectManger, on the UI thread, what became of the packets sent to the device and
 * which packets it answered with. Heartbeats are not reported.
 */
public interface OnPacketListener {

    void onSend(PacketFactory.Packet packet);

    void onReceive(PacketFactory.Packet packet);

    void onConnectFailed(Exception e);

    void onSendFailed(Exception e);

    void onReceiveFailed(Exception e);
}
