package com.branoro.other.sncode.socket;

/**
 * Hears from ConnectManger, on the UI thread, that the socket to the device is connected. A
 * failed connection goes to OnPacketListener.onConnectFailed.
 */
public interface OnConnectionListener {

    void onConnected();
}
