/*
 * Batches location results into a text buffer of entries "lon,lat,floor,time,bdid,count|" and
 * ships it as one UDP datagram, prefixed by the location header and a port, through a UdpSender
 * thread. log appends a new entry for a changed result no sooner than the upload log frequency
 * allows, bumps the last entry's count for an unchanged result, and calls send when the send
 * interval passes or the buffer grows past the size limit. send empties the buffer and forgets the
 * last result, so counting restarts on a fresh entry.
 */
package com.velsanix.location.core;

import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.api.DXLocationResult;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ResultLogger {
    private static ResultLogger instance = null;
    private static final String TAG = "DXLocationResultLogger";
    private long lastLogTime;
    private long lastSendTime;
    private DXLocationResult lastResult;
    StringBuffer buffer;

    public ResultLogger() {
        AppMethodBeat.i(18087);
        this.lastLogTime = System.currentTimeMillis();
        this.lastSendTime = System.currentTimeMillis();
        this.lastResult = null;
        this.buffer = new StringBuffer();
        AppMethodBeat.o(18087);
    }

    /**
     * Lazily creates one shared instance on the first call.
     */
    public static ResultLogger getInstance() {
        AppMethodBeat.i(18088);
        if (instance == null) {
            instance = new ResultLogger();
        }
        ResultLogger resultLogger = instance;
        AppMethodBeat.o(18088);
        return resultLogger;
    }

    public void log(DXLocationResult result, int port) {
        AppMethodBeat.i(18089);
        int length = this.buffer.length();
        long currentTime = System.currentTimeMillis();
        // Past 1048576 characters the whole buffer is dropped rather than sent.
        if (length > 1048576) {
            this.buffer.setLength(0);
        }
        if (this.lastResult == null || !this.lastResult.equals(result)) {
            // A changed result arriving sooner than uploadLogFrequency after the last entry is
            // neither logged nor remembered.
            if (currentTime - this.lastLogTime > InOutDoorConfig.getInstance().uploadLogFrequency) {
                StringBuffer buf = this.buffer;
                buf.append(hgutils.toString("%.6f,%.6f,%s,%d,%s,1|", Double.valueOf(result.getLongitude()), Double.valueOf(result.getLatitude()), result.getFloorId(), Long.valueOf(currentTime), result.getBDID()));
                this.lastResult = result;
                this.lastLogTime = currentTime;
            }
        } else if (length > 30) {
            // Same result as last time: increment the repeat count of the last entry
            try {
                StringBuffer source = this.buffer;
                // Reads the count between the last comma and the last bar, so the buffer must end
                // with an entry; e.g. "...,3|" becomes "...,4|". A parse failure is only logged.
                int nowCount = Integer.parseInt(source.substring(source.lastIndexOf(",") + 1, this.buffer.lastIndexOf("|"))) + 1;
                StringBuffer target = this.buffer;
                target.replace(target.lastIndexOf(",") + 1, this.buffer.lastIndexOf("|"), "" + nowCount);
            } catch (Throwable t) {
                hglog.d(t);
            }
        }
        if (SystemConfig.getInstance().location_header.length() > 0 && (currentTime - this.lastSendTime > SystemConfig.UDP_INTERVAL || this.buffer.length() > SystemConfig.UDP_MAX_SIZE)) {
            send(SystemConfig.getInstance().location_header, port);
            // Updated even when send returns early, so the interval restarts either way.
            this.lastSendTime = currentTime;
        }
        AppMethodBeat.o(18089);
    }

    private void send(String user, int port) {
        AppMethodBeat.i(18090);
        try {
            if (this.buffer.length() <= 0 || user.length() <= 0) {
                AppMethodBeat.o(18090);
                return;
            }
            StringBuffer message = new StringBuffer();
            message.append(user);
            message.append("|");
            message.append(port);
            message.append("|");
            message.append(this.buffer);
            // The buffer is cleared whether or not the log-level check below lets the datagram go
            // out.
            this.buffer.setLength(0);
            this.lastResult = null;
            // Only a DXLogLevel of 10 or more sends; its default, like the server and port, comes
            // from IndoorMapConfig.
            if (hgconfig.getDefaultConfig().getConfig("DXLogLevel", IndoorMapConfig.getInstance().getLogLevel()) >= 10.0d) {
                byte[] data = message.toString().getBytes();
                String address = hgconfig.getDefaultConfig().getConfig("TrackServer", IndoorMapConfig.getInstance().getTrackServer());
                int p = (int) hgconfig.getDefaultConfig().getConfig("TrackServerPort", IndoorMapConfig.getInstance().getTrackServerPort());
                // Fire-and-forget: a new thread per send, with no reply awaited.
                sendUdp(address, p, SystemConfig.time_out, data, false);
                hglog.d("sendLocationResult", IndoorMapConfig.getInstance().getTrackServer(), Integer.valueOf(IndoorMapConfig.getInstance().getTrackServerPort()), Integer.valueOf(SystemConfig.port), message.toString());
                AppMethodBeat.o(18090);
                return;
            }
            AppMethodBeat.o(18090);
        } catch (Throwable t) {
            hglog.d(t);
            AppMethodBeat.o(18090);
        }
    }

    private void sendUdp(String addr, int port, int timeout, byte[] data, boolean getack) {
        AppMethodBeat.i(18091);
        new UdpSender(this, timeout, data, addr, port, getack).start();
        AppMethodBeat.o(18091);
    }
}
