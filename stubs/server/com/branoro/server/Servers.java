package com.branoro.server;

import com.branoro.connect.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app talks to (the login server, and the back ends that other
 * handler files add), run on this machine for the app under Robolectric. It listens where the
 * app's settings (com.branoro.connect.BuildConfig) point: HTTP on localhost:8080 for the REST back
 * ends, and on the other ports that a handler asks for. One handler file per back end, named after
 * the app's client that it serves; a route is the path that client declares. Handlers answer from
 * the data the servers hold (Store: a folder, target/servers unless -Dservers.data names another,
 * seeded at first start from seed.json beside this file) and store what they are sent.
 * Run alone: mvn -q exec:java@servers (after a build); the program's start starts it when nothing
 * listens on 8080.
 */
public final class Servers {

    /** A route's answer: an object that is sent as JSON, a Reply, or null for an empty 200. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A raw answer: status, content type and bytes. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Port of the REST back ends, from the app's API setting. */
    public static final int HTTP_PORT = URI.create(BuildConfig.API).getPort();

    public final Store store;
    private final Map<Integer, HttpServer> http = new LinkedHashMap<>();
    private final List<Object[]> routes = new ArrayList<>();
    private final List<AutoCloseable> others = new ArrayList<>();

    private Servers(Store store) {
        this.store = store;
    }

    public static void main(String[] args) throws Exception {
        Servers servers = start(new File(System.getProperty("servers.data", "target/servers")));
        System.out.println("servers: data in " + servers.store.dir.getAbsolutePath() + ", listening on " + servers.http.keySet());
        Thread.currentThread().join();
    }

    /** Starts every back end on its port, its data in dir (seeded when dir holds none). */
    public static Servers start(File dir) throws IOException {
        Servers servers = new Servers(new Store(dir));
        MucRestClient.register(servers);
        ImSocketClient.register(servers);
        ImRestClient.register(servers);
        FileSocketClient.register(servers);
        OrgRestClient.register(servers);
        StickerClient.register(servers);
        TranslateRestClient.register(servers);
        FavoritesClient.register(servers);
        RxFavouriteClient.register(servers);
        MdmClient.register(servers);
        RoleApi.register(servers);
        SysConfigService.register(servers);
        SettingClient.register(servers);
        ApmClient.register(servers);
        ClientIpRefresher.register(servers);
        UploadXlogClient.register(servers);
        McClient.register(servers);
        MasScanLoginClient.register(servers);
        DeveloperBean.register(servers);
        PushRestClient.register(servers);
        TeamRestClient.register(servers);
        McLaunchActivity.register(servers);
        MucServerClient.register(servers);
        MapRestClient.register(servers);
        TaskCountBean.register(servers);
        ParamApi.register(servers);
        ActionApi.register(servers);
        MikaClient.register(servers);
        SnRestClient.register(servers);
        ServiceRestClient.register(servers);
        NewsRestClient.register(servers);
        LMRxRestClient.register(servers);
        WalletNewClient.register(servers);
        MasClient.register(servers);
        MideaCoursePlugin.register(servers);
        RemoteDataLoader.register(servers);
        RouteManager.register(servers);
        PoiSearcher.register(servers);
        DXLocationResultHttpLogger.register(servers);
        DXNextTrainManager.register(servers);
        AMapMetroLineController.register(servers);
        ResultLogger.register(servers);
        VoicePlayer.register(servers);
        StationQuery.register(servers);
        AddressSearcher.register(servers);
        NavigateSDK.register(servers);
        return servers;
    }

    /** Whether something accepts connections on localhost:port. */
    public static boolean listening(int port) {
        try (Socket socket = new Socket("localhost", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void stop() {
        for (HttpServer server : http.values()) server.stop(0);
        for (AutoCloseable other : others) {
            try {
                other.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Keeps a non-HTTP server (a socket server) to close on stop. */
    public void keep(AutoCloseable other) {
        others.add(other);
    }

    public void route(String method, String path, Route route) {
        route(HTTP_PORT, method, path, route);
    }

    /**
     * A route on a port: method (or "*"), and a path whose "{name}" segments match any one
     * segment and whose trailing "**" matches the rest.
     */
    public void route(int port, String method, String path, Route route) {
        server(port);
        routes.add(new Object[]{port, method, path.split("/"), route});
    }

    private void server(int port) {
        if (http.containsKey(port)) return;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 50);
            server.createContext("/", exchange -> dispatch(port, exchange));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "servers-" + port);
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            http.put(port, server);
        } catch (IOException e) {
            throw new IllegalStateException("port " + port + " is taken", e);
        }
    }

    private void dispatch(int port, HttpExchange exchange) throws IOException {
        if (System.getProperty("servers.trace") != null) System.out.println("SERVERS " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            for (Object[] r : routes) {
                Map<String, String> vars = new LinkedHashMap<>();
                if ((int) r[0] != port || !("*".equals(r[1]) || exchange.getRequestMethod().equals(r[1]))
                        || !match((String[]) r[2], path, vars)) continue;
                Object answer;
                Call call = new Call(this, exchange, vars);
                synchronized (store) {
                    answer = ((Route) r[3]).handle(call);
                }
                send(exchange, answer instanceof Reply ? (Reply) answer : answer == null
                        ? new Reply(200, "application/json", new byte[0])
                        : new Reply(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8)));
                return;
            }
            System.err.println("servers: no route for " + port + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            send(exchange, Reply.text(404, "no route for " + exchange.getRequestMethod() + " " + exchange.getRequestURI()));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, Reply.text(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static boolean match(String[] pattern, String[] path, Map<String, String> vars) {
        for (int i = 0; i < pattern.length; i++) {
            if ("**".equals(pattern[i])) {
                vars.put("**", String.join("/", java.util.Arrays.copyOfRange(path, Math.min(i, path.length), path.length)));
                return true;
            }
            if (i >= path.length) return false;
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                vars.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            } else if (!pattern[i].equals(path[i])) {
                return false;
            }
        }
        return pattern.length == path.length;
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    /** The app's usual envelope {code, msg, data}: code 0 is success. */
    public static JsonObject result(int code, String msg, Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        if (data != null) result.add("data", GSON.toJsonTree(data));
        return result;
    }

    public static JsonObject ok(Object data) {
        return result(0, "success", data);
    }
}
