package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the track server that the SDK's com.velsanix.location.core.ResultLogger sends its
 * location log to over UDP (RemoteDataLoader.TRACK_PORT, the port the app config names): each
 * packet "header|port|lon,lat,floor,time,bdid,count|..." is kept in the document "indoorTracks"
 * under the device header that the track login handed out, one entry a fix.
 */
final class ResultLogger implements AutoCloseable {

    private final DatagramSocket socket;

    private ResultLogger(DatagramSocket socket) {
        this.socket = socket;
    }

    static void register(Servers servers) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress("localhost", RemoteDataLoader.TRACK_PORT));
        ResultLogger logger = new ResultLogger(socket);
        servers.keep(logger);
        Thread thread = new Thread(() -> logger.receive(servers.store), "servers-track");
        thread.setDaemon(true);
        thread.start();
    }

    private void receive(Store store) {
        byte[] buffer = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                continue;
            }
            String[] parts = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\\|");
            if (parts.length < 3) continue;
            synchronized (store) {
                JsonObject tracks = store.object("indoorTracks");
                if (!tracks.has(parts[0])) tracks.add(parts[0], new JsonArray());
                for (int i = 2; i < parts.length; i++) {
                    String[] values = parts[i].split(",");
                    if (values.length < 6) continue;
                    JsonObject fix = new JsonObject();
                    fix.addProperty("lon", Double.parseDouble(values[0]));
                    fix.addProperty("lat", Double.parseDouble(values[1]));
                    fix.addProperty("floor", values[2]);
                    fix.addProperty("time", values[3]);
                    fix.addProperty("bdid", values[4]);
                    fix.addProperty("count", values[5]);
                    tracks.getAsJsonArray(parts[0]).add(fix);
                }
                store.save("indoorTracks");
            }
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
