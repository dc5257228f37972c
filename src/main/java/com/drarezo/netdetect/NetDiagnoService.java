/*
 * Runs a connection check to one domain on its own thread and reports it line by line. execute
 * starts the thread, and diagnose writes the network type, resolves the domain, then times
 * CONNECT_TIMES TCP connects to PORT on each address found. Each line passes through write, which
 * adds it to the shared log and posts it to the listener on the main thread; finish adds the
 * closing line and posts the whole log. A failed lookup skips the connects and goes straight to
 * finish.
 */
package com.drarezo.netdetect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Diagnoses the connection to one domain on a background thread: the network in use, the DNS
 * lookup of the domain, and a TCP connect to each address it resolves to. Every line goes to the
 * listener as it is written; the whole log follows when the diagnosis ends.
 */
public class NetDiagnoService {
    private static final int PORT = 80;
    /**
     * Each address is tried this many times, each try waiting up to TIMEOUT_MS, so one unreachable
     * address can take about 18 seconds (3 × 6000 ms).
     */
    private static final int CONNECT_TIMES = 3;
    private static final int TIMEOUT_MS = 6000;

    private final Context context;
    private final String domain;
    private final NetDiagnoListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final StringBuilder log = new StringBuilder();
    /** The native connect is not in this build: both ways connect through java.net.Socket. */
    private boolean useJNICConn;

    public NetDiagnoService(Context context, String domain, NetDiagnoListener listener) {
        // The application context is kept, so the background thread holds no reference to an
        // Activity passed in.
        this.context = context.getApplicationContext();
        this.domain = domain;
        this.listener = listener;
    }

    public void setIfUseJNICConn(boolean use) {
        this.useJNICConn = use;
    }

    public void execute() {
        // Each call starts a new thread; the log is not cleared, so a second run appends to the
        // first run's text.
        new Thread(this::diagnose, "NetDiagnoService").start();
    }

    private void diagnose() {
        write("Start diagnosis: " + domain + "\n");
        write("Network: " + networkType() + "\n");
        InetAddress[] addresses;
        try {
            long start = System.currentTimeMillis();
            addresses = InetAddress.getAllByName(domain);
            StringBuilder line = new StringBuilder("DNS: ");
            for (InetAddress address : addresses) {
                line.append(address.getHostAddress()).append(' ');
            }
            write(line.append("(").append(System.currentTimeMillis() - start).append("ms)\n").toString());
        } catch (Exception e) {
            write("DNS: failed, " + e + "\n");
            finish();
            return;
        }
        for (InetAddress address : addresses) {
            write("Connect " + address.getHostAddress() + ":" + PORT + "\n");
            for (int i = 1; i <= CONNECT_TIMES; i++) {
                // The elapsed time covers only the connect call; a try that throws reports the
                // exception message instead of a time.
                long start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, PORT), TIMEOUT_MS);
                    write("  " + i + ": " + (System.currentTimeMillis() - start) + "ms\n");
                } catch (Exception e) {
                    write("  " + i + ": failed, " + e.getMessage() + "\n");
                }
            }
        }
        finish();
    }

    private String networkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "not connected";
        }
        return info.getTypeName();
    }

    private void write(String line) {
        log.append(line);
        mainHandler.post(() -> listener.onNetDiagnoUpdated(line));
    }

    private void finish() {
        write("Diagnosis finished\n");
        // The log is copied to a String here, after the closing line, so the listener gets the
        // complete text even though it runs later.
        String all = log.toString();
        mainHandler.post(() -> listener.onNetDiagnoFinished(all));
    }
}
