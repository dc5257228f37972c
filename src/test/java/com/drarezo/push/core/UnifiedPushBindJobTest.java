/*
 * Checks the push bind against a JDK HttpServer on a loopback port the system picks. Each
 * request's path, Authorization header and body are queued for the tests to poll. Every request is
 * answered with the same JSON body, using whatever status the status field holds. One test reads
 * the bind request's contents. The other makes the server answer 500 and then checks the
 * command-result broadcast and that no bind token is stored.
 */
package com.drarezo.push.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * With no vendor push service on the device, registering binds the account to the push
 * server itself (model OTHER), with the app's Basic credential.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnifiedPushBindJobTest {

    private HttpServer server;
    /**
     * Filled on the server's thread and polled with a timeout on the test thread.
     */
    private final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    /**
     * volatile because the server thread reads it while the test thread sets it before
     * registering.
     */
    private volatile int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress().getPort();
        // a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                int n;
                // read returns -1 at end of stream, and the > 0 check also stops the loop then.
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            }
            // Stored in the order path, Authorization header (null if absent), UTF-8 body, which
            // the tests index as 0, 1 and 2.
            requests.add(new String[]{exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    new String(body.toByteArray(), StandardCharsets.UTF_8)});
            byte[] answer = "{\"status\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // The length given is the answer's byte count, so the body is sent with a fixed length
            // rather than chunked.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void registerBindsTheAccountToThePushServer() throws Exception {
        PushConfig config = new PushConfig("http://localhost:" + server.getAddress().getPort() + "/", "s3cret");
        config.setAppKey("test-app");
        UnifiedPush.getInstance().initContext(RuntimeEnvironment.getApplication(), config);

        UnifiedPush.getInstance().register("alice", "im-token", "en");

        String[] request = requests.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/push/v1/bind", request[0]);
        // The expected header is "Basic " followed by the Base64 of appkey, a colon and the
        // config's second argument, with no line wrapping.
        assertEquals("Basic " + Base64.encodeToString("test-app:s3cret".getBytes(), Base64.NO_WRAP), request[1]);
        JsonObject body = JsonParser.parseString(request[2]).getAsJsonObject();
        assertEquals("alice", body.get("alias").getAsString());
        assertEquals("en", body.get("lang").getAsString());
        // The android token sent is the alias "alice", not the "im-token" argument.
        assertEquals("alice", body.getAsJsonObject("android").get("token").getAsString());
        assertEquals("OTHER", body.getAsJsonObject("android").get("model").getAsString());
    }

    @Test
    public void aRefusedBindIsNotKeptAsBound() throws Exception {
        // Set before register, so the server thread answers the bind with 500.
        status = 500;
        PushConfig config = new PushConfig("http://localhost:" + server.getAddress().getPort() + "/", "s3cret");
        config.setAppKey("test-app");
        Application app = RuntimeEnvironment.getApplication();
        UnifiedPush.getInstance().initContext(app, config);

        UnifiedPush.getInstance().register("alice", "im-token", "en");

        // A queued request shows the bind reached the server before the test waits for its
        // outcome.
        assertNotNull(requests.poll(10, TimeUnit.SECONDS));
        Intent answer = null;
        // Up to 100 rounds, about 10 s, of idling the main looper and sleeping 100 ms; each round
        // rescans all broadcasts, and the last matching one is kept.
        for (int i = 0; i < 100 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (UnifiedPushReceiver.RECEIVE_COMMAND_RESULT.equals(intent.getAction())) {
                    answer = intent;
                }
            }
            if (answer == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(answer);
        UnifiedPushCommand command = answer.getParcelableExtra(UnifiedPushReceiver.INTENT_DATA_PUSH);
        // The server's 500 reaches the receiver as result code 400.
        assertEquals(400, command.getResultCode());
        // After the refused bind, no bind token is kept in the push preferences.
        assertNull(app.getSharedPreferences(UnifiedPush.PREF_NAME, Context.MODE_PRIVATE)
                .getString(UnifiedPush.PREF_BIND_TOKEN, null));
    }
}
