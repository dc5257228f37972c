/*
 * Runs a background loop that reads length-framed packets from the socket last given to setSocket
 * and hands each decoded packet, or any failure, to the listener. While no connected socket is
 * set, the loop sleeps in timed waits on a shared lock, and quit raises the exit flag and wakes
 * that wait. Each pass wraps the socket stream in SocketFilterInputStream, whose read puts exactly
 * one packet into a reused 4096-byte buffer.
 */
package com.branoro.other.sncode.socket;

import com.drarezo.log.MLog;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class ReceiveThread extends Thread implements Runnable {

    private boolean isQuit = false;
    private Socket socket;
    private onReceiveListener listener;
    private int SLEEP_TIME = 500;

    private final Object lock = new Object();

    public void close() {
        socket = null;
        listener = null;
    }

    public void quit() {
        isQuit = true;
        // Notifying under the lock cuts short a timed wait in run, so the flag is seen at once; a
        // read blocked on the socket is not woken by this.
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void run() {
        InputStream inputStream;

        byte[] byteData = new byte[4096];

        int len;

        while (!isQuit) {

            try {

                if (socket != null && socket.isConnected()) {

                    Socket current = socket;
                    inputStream = current.getInputStream();

                    if (inputStream != null) {

                        SocketFilterInputStream filterInputStream = new SocketFilterInputStream(inputStream);

                        // Each read yields one packet and returns its body byte count. It returns
                        // -1 at end of stream or when the header check fails, and 0 for a
                        // header-only packet; any of these ends this loop. At end of stream the
                        // socket is released; otherwise the outer loop wraps the stream again.
                        while ((len = filterInputStream.read(byteData)) > 0) {

                            MLog.i("WifiSnLog - Receive Packet Data: " + PacketFactory.byteArrayToString(byteData, len));

                            if (listener != null)
                                listener.onReceiveSuccess(PacketFactory.decodeToPacket(byteData));

                            PacketFactory.clearByteBuffer(byteData);
                        }

                        if (filterInputStream.endOfStream)
                            dropSocket(current);

                    } else {
                        if (listener != null)
                            listener.onReceiveError(new NullPointerException("Socket inputStream is null !"));
                    }

                } else {

                    synchronized (lock) {
                        lock.wait(SLEEP_TIME);
                    }
                }

            } catch (Exception e) {

                // Failures are reported and the loop carries on; only quit ends it.
                if (listener != null)
                    listener.onReceiveError(e);

            }

        }

    }

    public void setListener(onReceiveListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the previous socket before replacing it; a read blocked on that socket then throws,
     * and run reports that to the listener.
     */
    public synchronized void setSocket(Socket socket) {
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.socket = socket;
    }

    private synchronized void dropSocket(Socket ended) {
        if (this.socket == ended)
            setSocket(null);
    }

    /**
     * Reads one packet per call: a 6-byte header, whose bytes 4..5 hold the total packet length,
     * followed by the rest of the packet.
     */
    private class SocketFilterInputStream extends FilterInputStream {

        private boolean endOfStream = false;

        protected SocketFilterInputStream(InputStream in) {
            super(in);
        }

        /**
         * OR-ing offset and count gives a negative value if either one is negative. For example,
         * length 6, offset 0, count 6 passes, while count 7 throws.
         */
        private void checkOffsetAndCount(int arrayLength, int offset, int count) {
            if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
                throw new ArrayIndexOutOfBoundsException(
                        "length=" + arrayLength + "; regionStart=" + offset +
                                "; regionLength=" + count);
            }
        }

        /**
         * Fills the region one byte at a time and returns byteCount when full, or the partial
         * count when the stream ends or fails midway; it returns -1 or rethrows only if nothing
         * was read.
         */
        private int readImpl(byte[] buffer, int offset, int byteCount) throws IOException {
            checkOffsetAndCount(buffer.length, offset, byteCount);
            for (int i = 0; i < byteCount; ++i) {
                int c;
                try {
                    if ((c = read()) == -1) {
                        return i == 0 ? -1 : i;
                    }
                } catch (IOException e) {
                    if (i != 0) {
                        return i;
                    }
                    throw e;
                }
                buffer[offset + i] = (byte) c;
            }
            return byteCount;
        }

        /**
         * Ignores offset and byteCount and fills dest from index 0. For a header length of 20, 14
         * body bytes are read after the 6-byte header, all 20 are copied, and 14 is returned.
         */
        @Override
        public int read(byte[] dest, int offset, int byteCount) throws IOException {

            int len = -1;

            byte[] headByteData = new byte[6];

            int headLen = readImpl(headByteData, 0, headByteData.length);
            endOfStream = headLen == -1;

            if (headLen > 0) {

                if (PacketFactory.checkSocketData(headByteData)) {

                    int length = PacketFactory.byteToInteger(headByteData, 4, 2);

                    // A length under 6 cannot hold its own header, and one over dest.length (4096
                    // from run) would not fit; either aborts with an IOException.
                    if (length < headByteData.length || length > dest.length) {
                        throw new IOException("Invalid packet length: " + length);
                    }

                    byte[] byteData = new byte[length];

                    PacketFactory.copyByteData(headByteData, byteData, 0, headByteData.length);

                    len = readImpl(byteData, headByteData.length, byteData.length - headByteData.length);

                    MLog.i("WifiSnLog - wifi return ", byteData);

                    PacketFactory.copyByteData(byteData, dest, 0, byteData.length);
                }
            }
            return len;
        }
    }

    public interface onReceiveListener {

        void onReceiveError(Exception e);

        void onReceiveSuccess(PacketFactory.Packet packet);

    }
}
