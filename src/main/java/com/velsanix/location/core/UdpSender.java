/*
 * Sends one UDP datagram on its own thread and, when waitReply is set, waits up to timeout
 * milliseconds for a reply of at most 1024 bytes, which is decoded into a local string. Any
 * exception, including a receive timeout or an unresolvable host, is printed and ends the thread.
 */
package com.velsanix.location.core;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

class UdpSender extends Thread {
    final byte[] data;
    final String host;
    final ResultLogger owner;
    final int port;
    final boolean waitReply;
    final int timeout;

    UdpSender(ResultLogger owner, int timeout, byte[] data, String host, int port, boolean waitReply) {
        this.owner = owner;
        this.timeout = timeout;
        this.data = data;
        this.host = host;
        this.port = port;
        this.waitReply = waitReply;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        AppMethodBeat.i(18084);
        DatagramSocket sock = null;
        try {
            sock = new DatagramSocket();
            // Bounds only the receive; a timeout of 0 waits indefinitely.
            sock.setSoTimeout(this.timeout);
            byte[] payload = this.data;
            // Host name resolution happens here, on this thread.
            DatagramPacket spacket = new DatagramPacket(payload, payload.length, InetAddress.getByName(this.host), this.port);
            sock.send(spacket);
            if (this.waitReply) {
                byte[] buffer = new byte[1024];
                DatagramPacket rpacket = new DatagramPacket(buffer, 1024);
                sock.receive(rpacket);
                String msg = new String(rpacket.getData(), 0, rpacket.getLength());
            }
            sock.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (sock != null) {
                // Closing again after the close in the try block has no effect.
                sock.close();
            }
        }
        AppMethodBeat.o(18084);
    }
}
