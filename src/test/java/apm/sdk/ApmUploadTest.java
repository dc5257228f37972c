/*
 * Runs the APM SDK under Robolectric against an HTTP server bound to the port of the build's
 * APM_HOST. The server hands out token t1 and records each quality batch with its Authorization
 * header. The first two tests report page-view messages, wait for uploads with await, and check
 * the batches and the count left in the quality store. The quality endpoint's reply comes from
 * qualityStatus and qualityBody, so a test can change it between flushes. The third test serves an
 * HTML page on the WANGSU_IP_URL port and expects the address lookup to fail with a JSON parse
 * error within ten seconds.
 */
package apm.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.branoro.utils.BuildConfigHelper;
import com.drarezo.apm.api.ApmFetcher;
import com.drarezo.apm.api.ApmSdk;
import com.drarezo.apm.api.config.ApmConfig;
import com.drarezo.apm.api.config.ApmDataAPI;
import com.drarezo.apm.api.model.QualityMsg;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import apm.sdk.core.impl.ApmSdkImpl;
import apm.sdk.impl.WangsuProvider;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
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
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Quality messages are kept in the "quality" store and uploaded in batches to the APM server named
 * by the build's APM_HOST (a stand-in server on this machine here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApmUploadTest {

    private HttpServer server;
    /**
     * The server's handler threads add to these lists while the test thread reads them, hence
     * copy-on-write lists.
     */
    private final List<JSONArray> batches = new CopyOnWriteArrayList<>();
    private final List<String> authorizations = new CopyOnWriteArrayList<>();
    /** Answer of the quality endpoint: an HTTP status and a body. */
    private volatile int qualityStatus = 200;
    /**
     * Volatile, so a reply set by the test between flushes is seen by the handler thread.
     */
    private volatile String qualityBody = "{\"code\":0}";
    private ApmSdkImpl sdk;

    @Before
    public void setUp() throws Exception {
        URI host = URI.create(BuildConfigHelper.string("APM_HOST"));
        // Only the port of APM_HOST is used, and the server listens on the loopback address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", host.getPort()), 0);
        server.createContext("/mtp/mobile_apm/api/v2/token", exchange -> {
            read(exchange.getRequestBody());
            respond(exchange, 200, "{\"code\":0,\"data\":{\"token\":\"t1\"}}");
        });
        server.createContext("/mtp/mobile_apm/api/v2/quality", exchange -> {
            authorizations.add(exchange.getRequestHeaders().getFirst("Authorization"));
            try {
                // Each upload body must be a JSON array; anything else throws before a reply is
                // sent and records no batch.
                batches.add(new JSONArray(read(exchange.getRequestBody())));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            respond(exchange, qualityStatus, qualityBody);
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // With a minimum of five, seven reports produce one automatic batch of five and leave two
        // records stored.
        ApmDataAPI.INSTANCE.setMinUploadCount(5);
        ApmConfig config = new ApmConfig("apm-key");
        sdk = new ApmSdkImpl(app, config);
        sdk.getQualityStore();
        // Empties the cache so that store counts cover only this test's reports.
        sdk.clearCache();
    }

    @After
    public void tearDown() {
        sdk.release();
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void respond(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact byte length goes out as the content length, so the whole body is written
        // before the stream closes.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void report(int count) {
        for (int i = 0; i < count; i++) {
            // Each message gets its own scene and cost (page0 with 10, page1 with 11, ...), and
            // every report must be accepted.
            assertTrue(sdk.onQualityReport(new QualityMsg.Builder(QualityMsg.TYPE_PAGE_VIEW).scene("page" + i).cost(10 + i)));
        }
    }

    private void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, then checks once more so that a timeout fails with
        // "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void storedMessagesGoOutInBatchesOfMinUploadCountAndFlushSendsTheRest() throws Exception {
        // The uid u1 is expected in every uploaded record.
        sdk.setup(new ApmFetcher() {
            @Override
            public String fetchUid() {
                return "u1";
            }
        });
        report(7);

        // More than five records and at least minUploadCount of them: one batch of five goes out.
        await(() -> batches.size() == 1 && sdk.getQualityStore().count() == 2);
        // The extra wait shows that no second batch follows for the two records below the minimum.
        Thread.sleep(200);
        assertEquals(1, batches.size());
        assertEquals(5, batches.get(0).length());
        // The token t1 from the token endpoint is sent as a Bearer token.
        assertEquals("Bearer t1", authorizations.get(0));
        JSONObject record = batches.get(0).getJSONObject(0);
        assertEquals("apm_page_view", record.getString("trace_type"));
        assertEquals("apm-key", record.getString("app_key"));
        assertEquals("u1", record.getString("uid"));

        // Two left are below the minimum until a flush forces them out.
        sdk.flush();
        await(() -> batches.size() == 2);
        assertEquals(2, batches.get(1).length());
        assertEquals(0, sdk.getQualityStore().count());
    }

    @Test
    public void failedUploadsKeepTheRecordsButCode5000DropsThem() throws Exception {
        // The fetcher gives no uid.
        sdk.setup(() -> null);
        report(3);
        // HTTP 500 with code 500 leaves the three records in the store, although the batch was
        // posted.
        qualityStatus = 500;
        qualityBody = "{\"code\":500}";
        sdk.flush();
        await(() -> batches.size() == 1);
        assertEquals(3, sdk.getQualityStore().count());

        qualityStatus = 200;
        // HTTP 200 with code 5000 removes the records, even though the server rejected them.
        qualityBody = "{\"code\":5000,\"message\":\"bad data\"}";
        sdk.flush();
        await(() -> batches.size() == 2);
        assertEquals(0, sdk.getQualityStore().count());
        // A missing uid is reported as the literal NULL.
        assertEquals("NULL", batches.get(1).getJSONObject(0).getString("uid"));
    }

    @Test
    public void anAddressLookupAnsweredWithAPageThatIsNoJsonFailsInsteadOfHanging() throws Exception {
        // The address service behind the network's sign-in page: 200 and HTML.
        HttpServer echo = HttpServer.create(new InetSocketAddress("localhost", URI.create(BuildConfigHelper.string("WANGSU_IP_URL")).getPort()), 0);
        // Answers 200 with an HTML page on the address service's path and port.
        echo.createContext("/ip/wangsu", exchange -> respond(exchange, 200, "<html>\n<body>Sign in to the Wi-Fi</body>\n</html>"));
        echo.start();
        try {
            ApmSdk.INSTANCE.init(RuntimeEnvironment.getApplication(), new ApmConfig("apm-key"));
            // runBlocking runs the suspending fetchIps on a thread of its own, so a hang shows up
            // as a timeout from get.
            FutureTask<Object> lookup = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> WangsuProvider.INSTANCE.fetchIps(continuation)));
            Thread thread = new Thread(lookup);
            // Daemon, so a lookup still blocked after the timeout does not keep the JVM running.
            thread.setDaemon(true);
            thread.start();
            try {
                // Any returned value fails the test, and an uncaught TimeoutException fails it as
                // well.
                lookup.get(10, TimeUnit.SECONDS);
                fail("the page gave addresses");
            } catch (ExecutionException e) {
                // The ExecutionException wraps what fetchIps threw, which must be Gson's
                // JsonParseException.
                assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof JsonParseException);
            }
        } finally {
            echo.stop(0);
        }
    }
}
