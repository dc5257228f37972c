package com.branoro.server;

import com.branoro.connect.BuildConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the module platform (MAM, "mapservice") that the app's
 * com.branoro.map.sdk.rest.MapRestClient calls on BuildConfig.MAM_API: the catalogue of modules
 * (document "modules", by category "categories") with each account's workplace ("workplace",
 * "cards"), module detail, comments and scores, the platform's own login, feedback, the app's
 * releases ("appVersions"), adverts ("ads"), the discover settings ("found"), login help links
 * ("loginHrefs"), remote data-erase orders ("dataErase") and files module pages upload ("uploads",
 * served back under files/down). The platform takes an access token for tokenSeconds (document
 * "mapSettings") from the token's first call ("mapTokens": token to its end), then answers expired.
 * Other files under mapservice/files/down: a module's package is a zip built on each download from
 * its plain H5 folder (h5/FOLDER beside this file), a release's package a zip of its notes, and
 * pictures one solid colour each.
 */
final class MapRestClient {

    /** The key that the app's MapSDK.sign appends to the signed parameters. */
    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    private static final String ROOT = "/mam/mapservice/";

    private MapRestClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", ROOT + "widgets/list", call -> widgets(call, false));
        servers.route("GET", ROOT + "v5/widgets/list", call -> widgets(call, true));
        servers.route("GET", ROOT + "widgets/open/list", call -> widgets(call, false));
        servers.route("GET", ROOT + "widgets/secKey", MapRestClient::secKey);
        servers.route("GET", ROOT + "widgets/{identifier}", call -> widget(call, false));
        servers.route("GET", ROOT + "widgets/{identifier}/detail", call -> widget(call, true));
        servers.route("GET", ROOT + "widgets/{identifier}/snapshots", MapRestClient::snapshots);
        servers.route("POST", ROOT + "favorites/add", call -> favorites(call, "add"));
        servers.route("POST", ROOT + "favorites/remove", call -> favorites(call, "remove"));
        servers.route("POST", ROOT + "favorites/sort", call -> favorites(call, "sort"));
        servers.route("POST", ROOT + "cards/favorites/add", call -> cards(call, "add"));
        servers.route("POST", ROOT + "cards/favorites/remove", call -> cards(call, "remove"));
        servers.route("POST", ROOT + "cards/update", call -> cards(call, "update"));
        servers.route("GET", ROOT + "comments/{identifier}", MapRestClient::comments);
        servers.route("GET", ROOT + "comments/{identifier}/score", MapRestClient::score);
        servers.route("POST", ROOT + "comments/add", MapRestClient::addComment);
        servers.route("POST", ROOT + "score/add", MapRestClient::addScore);
        servers.route("POST", ROOT + "user/login", MapRestClient::login);
        servers.route("POST", ROOT + "user/autoLogin", MapRestClient::login);
        servers.route("GET", ROOT + "user/avatar", MapRestClient::avatar);
        servers.route("GET", ROOT + "login/href", MapRestClient::loginHrefs);
        servers.route("GET", ROOT + "login/href/{seq}", MapRestClient::loginHrefPage);
        servers.route("POST", ROOT + "feedback/add", MapRestClient::feedback);
        servers.route("GET", ROOT + "app/checkUpdate", MapRestClient::checkUpdate);
        servers.route("GET", ROOT + "ad/startPage", call -> Servers.ok(current(call.servers.store.object("ads").getAsJsonArray("startPage"))));
        servers.route("GET", ROOT + "ad/homePage", MapRestClient::homePage);
        servers.route("GET", ROOT + "found/setting", call -> Servers.ok(call.servers.store.object("found")));
        servers.route("GET", ROOT + "dataErase/waiting", MapRestClient::eraseOrders);
        servers.route("POST", ROOT + "dataErase/complete", call -> eraseDone(call, "complete"));
        servers.route("POST", ROOT + "dataErase/error", call -> eraseDone(call, "error"));
        // URL.getDownloadUrl joins the API's trailing slash and "/mapservice": both forms arrive.
        servers.route("POST", ROOT + "files/upload", MapRestClient::upload);
        servers.route("GET", ROOT + "files/down/{name}", MapRestClient::file);
        servers.route("GET", "/mam//mapservice/files/down/{name}", MapRestClient::file);
    }

    // ---- the catalogue and the account's workplace ----

    private static Object widgets(Call call, boolean withCards) {
        Store store = call.servers.store;
        String uid = uid(call);
        if (uid == null && !call.path().contains("/open/")) return expired();
        JsonArray categories = new JsonArray();
        for (JsonElement element : store.array("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            JsonArray modules = new JsonArray();
            for (JsonElement module : store.array("modules")) {
                String name = module.getAsJsonObject().has("category") ? module.getAsJsonObject().get("category").getAsString() : "";
                if (name.equals(category.get("name").getAsString())) modules.add(module(store, uid, module.getAsJsonObject(), withCards));
            }
            category.add("modules", modules);
            categories.add(category);
        }
        JsonObject data = new JsonObject();
        data.addProperty("appName", "Connect");
        data.addProperty("appVersion", latestRelease(store).get("version").getAsString());
        data.add("categories", categories);
        return Servers.ok(data);
    }

    /** A module as the app's ModuleInfo reads it, for this account (null: anyone). */
    private static JsonObject module(Store store, String uid, JsonObject module, boolean withCards) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"identifier", "name", "summary", "version", "buildNo", "releaseNote", "taskCountUrl", "foreignUrl", "hidden"}) {
            if (module.has(key)) info.add(key, module.get(key));
        }
        String identifier = module.get("identifier").getAsString();
        info.addProperty("widgetType", module.has("widgetType") ? module.get("widgetType").getAsInt() : 0);
        info.addProperty("widgetId", Math.abs((long) identifier.hashCode()));
        info.addProperty("categoryName", module.has("category") ? module.get("category").getAsString() : "");
        info.addProperty("icon", BuildConfig.MAM_API + "mapservice/files/down/" + identifier + ".png");
        if (module.has("folder")) info.addProperty("bundle", bundle(module));
        List<String> favorites = list(store, "workplace", uid);
        boolean fixed = module.has("fixed") && module.get("fixed").getAsBoolean();
        // 1 fixed on the workplace, 2 on it and removable, 3 in the store only
        info.addProperty("displayType", fixed ? 1 : favorites.contains(identifier) ? 2 : 3);
        // The workplace lists favourites by seq, highest first, in the order the account sorted them
        info.addProperty("seq", fixed ? 0 : favorites.size() - favorites.indexOf(identifier));
        if (withCards && module.has("card") && module.get("card").getAsBoolean()) {
            List<String> cards = list(store, "cards", uid);
            JsonObject card = new JsonObject();
            card.addProperty("showCard", true);
            card.addProperty("cardStatus", cards.contains(String.valueOf(info.get("widgetId").getAsLong())) ? 1 : 0);
            card.addProperty("seq", cards.size() - cards.indexOf(String.valueOf(info.get("widgetId").getAsLong())));
            info.add("widgetCard", card);
        }
        return info;
    }

    private static String bundle(JsonObject module) {
        return module.get("identifier").getAsString() + "_" + module.get("buildNo").getAsString() + ".zip";
    }

    private static Object widget(Call call, boolean detail) {
        Store store = call.servers.store;
        if (uid(call) == null) return expired();
        JsonObject module = MucRestClient.find(store.array("modules"), "identifier", call.var("identifier"));
        if (module == null) return detail ? Servers.ok(null) : Servers.result(40004, "No such module", null);
        return Servers.ok(module(store, uid(call), module, true));
    }

    private static Object snapshots(Call call) {
        JsonObject module = MucRestClient.find(call.servers.store.array("modules"), "identifier", call.var("identifier"));
        JsonArray shots = new JsonArray();
        if (module != null && module.has("snapshots")) {
            JsonArray summaries = module.getAsJsonArray("snapshots");
            for (int i = 0; i < summaries.size(); i++) {
                JsonObject shot = new JsonObject();
                shot.add("summary", summaries.get(i));
                shot.addProperty("snapshot", module.get("identifier").getAsString() + "-shot" + (i + 1) + ".png");
                shots.add(shot);
            }
        }
        return Servers.ok(shots);
    }

    private static Object favorites(Call call, String what) throws Exception {
        String uid = uid(call);
        if (uid == null) return expired();
        List<String> identifiers = values(call, "identifiers");
        for (String identifier : identifiers) {
            if (MucRestClient.find(call.servers.store.array("modules"), "identifier", identifier) == null) {
                return Servers.result(40004, "No such module: " + identifier, null);
            }
        }
        List<String> favorites = list(call.servers.store, "workplace", uid);
        if ("sort".equals(what)) {
            favorites.clear();
        } else {
            favorites.removeAll(identifiers);
        }
        if (!"remove".equals(what)) favorites.addAll(identifiers);
        keep(call.servers.store, "workplace", uid, favorites);
        return Servers.ok(true);
    }

    private static Object cards(Call call, String what) throws Exception {
        String uid = uid(call);
        if (uid == null) return expired();
        List<String> cards = list(call.servers.store, "cards", uid);
        if ("update".equals(what)) {
            // The cards on the workplace in order, as widget ids "12,9,"
            cards.clear();
            for (String id : (call.param("cards") == null ? "" : call.param("cards")).split(",")) {
                if (!id.trim().isEmpty() && !cards.contains(id.trim())) cards.add(id.trim());
            }
        } else {
            List<String> ids = values(call, "widgetIds");
            cards.removeAll(ids);
            if ("add".equals(what)) cards.addAll(0, ids);
        }
        keep(call.servers.store, "cards", uid, cards);
        return Servers.ok(true);
    }

    // ---- comments and scores ----

    private static Object comments(Call call) throws Exception {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement comment : call.servers.store.array("comments")) {
            if (comment.getAsJsonObject().get("widgetId").getAsString().equals(call.var("identifier"))) all.add(comment.getAsJsonObject());
        }
        int size = 10;
        int page = Math.max(1, call.param("pageIndex") == null ? 1 : Integer.parseInt(call.param("pageIndex")));
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            JsonObject comment = all.get(i).deepCopy();
            if (comment.get("hiddenName").getAsBoolean()) comment.addProperty("createUsername", "");
            list.add(comment);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        data.addProperty("pages", (all.size() + size - 1) / size);
        return Servers.ok(data);
    }

    private static Object score(Call call) {
        Store store = call.servers.store;
        int comments = 0;
        for (JsonElement comment : store.array("comments")) {
            if (comment.getAsJsonObject().get("widgetId").getAsString().equals(call.var("identifier"))) comments++;
        }
        JsonObject scores = store.object("scores").getAsJsonObject(call.var("identifier"));
        int sum = 0;
        int count = 0;
        if (scores != null) {
            for (Map.Entry<String, JsonElement> score : scores.entrySet()) {
                sum += score.getValue().getAsInt();
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("commentNum", comments);
        data.addProperty("score", count == 0 ? 0 : Math.round((float) sum / count));
        return Servers.ok(data);
    }

    private static Object addComment(Call call) throws Exception {
        String uid = uid(call);
        if (uid == null) return expired();
        String content = call.param("content") == null ? "" : call.param("content").trim();
        if (content.isEmpty()) return Servers.result(40001, "A comment needs some words", null);
        if (MucRestClient.find(call.servers.store.array("modules"), "identifier", call.param("identifier")) == null) {
            return Servers.result(40004, "No such module", null);
        }
        String now = String.valueOf(System.currentTimeMillis());
        JsonObject comment = new JsonObject();
        comment.addProperty("id", UUID.randomUUID().toString());
        comment.addProperty("widgetId", call.param("identifier"));
        comment.addProperty("comment", content);
        comment.addProperty("hiddenName", Boolean.parseBoolean(call.param("anonymous")));
        comment.addProperty("createUid", uid);
        comment.addProperty("createUsername", MucRestClient.userInfo(call.servers.store, uid).get("name").getAsString());
        comment.addProperty("createTime", now);
        comment.addProperty("updateTime", now);
        call.servers.store.array("comments").add(comment);
        call.servers.store.save("comments");
        return Servers.ok(true);
    }

    private static Object addScore(Call call) throws Exception {
        String uid = uid(call);
        if (uid == null) return expired();
        int score = Integer.parseInt(call.param("score"));
        if (score < 1 || score > 5) return Servers.result(40001, "A score is one to five stars", null);
        JsonObject scores = call.servers.store.object("scores");
        if (!scores.has(call.param("identifier"))) scores.add(call.param("identifier"), new JsonObject());
        scores.getAsJsonObject(call.param("identifier")).addProperty(uid, score);
        call.servers.store.save("scores");
        return Servers.ok(true);
    }

    // ---- the platform's own login ----

    private static Object login(Call call) throws Exception {
        Store store = call.servers.store;
        Map<String, String> params = new TreeMap<>(call.params());
        String sign = params.remove("sign");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null && !param.getValue().isEmpty()) signed.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        if (!MucRestClient.md5(signed + "key=" + SIGN_KEY).equals(sign)) return Servers.result(61001, "The request is not signed by this app", null);
        JsonObject secrets = store.object("mapSecrets");
        String uid;
        if (call.path().endsWith("autoLogin")) {
            uid = secrets.has(params.get("secretKey")) ? secrets.get(params.get("secretKey")).getAsString() : null;
            if (uid == null) return Servers.result(61018, "The stored login is no longer valid, please log in again", null);
        } else {
            JsonObject account = MucRestClient.find(store.array("accounts"), "account", params.get("username"));
            if (account == null) return Servers.result(61008, "No such account", null);
            if (!account.get("password").getAsString().equals(MucRestClient.des(BuildConfig.APP_KEY, params.get("password")))) {
                return Servers.result(61003, "Wrong password", null);
            }
            uid = account.get("uid").getAsString();
        }
        String secret = UUID.randomUUID().toString();
        secrets.addProperty(secret, uid);
        store.save("mapSecrets");
        String token = UUID.randomUUID().toString();
        MucRestClient.session(store).getAsJsonObject("tokens").addProperty(token, uid);
        store.save("sessions");

        JsonObject staff = MucRestClient.userInfo(store, uid);
        JsonObject user = new JsonObject();
        user.addProperty("username", uid);
        user.add("name", staff.get("name"));
        user.add("mobile", staff.get("mobile"));
        user.add("email", staff.get("email"));
        user.addProperty("sex", staff.get("gender").getAsString());
        JsonObject extras = new JsonObject();
        extras.add("employeeNumber", staff.get("employeeNumber"));
        JsonArray depts = staff.getAsJsonArray("userDeptInfoList");
        if (depts.size() > 0) {
            JsonObject dept = depts.get(0).getAsJsonObject();
            user.add("deptName", dept.get("deptName"));
            user.add("deptCode", dept.get("deptNumber"));
            user.add("positionName", dept.get("positionName"));
            extras.add("positionName", dept.get("positionName"));
        }
        user.add("extras", extras);
        JsonObject privileges = new JsonObject();
        JsonArray roles = new JsonArray();
        JsonObject account = MucRestClient.find(store.array("accounts"), "uid", uid);
        if (account != null && account.has("roles")) roles = account.getAsJsonArray("roles");
        privileges.add("roles", roles);
        JsonObject data = new JsonObject();
        data.addProperty("secretKey", secret);
        data.addProperty("accessToken", token);
        data.add("userInfo", user);
        data.add("privileges", privileges);
        return Servers.ok(data);
    }

    private static Object avatar(Call call) {
        String uid = uid(call);
        if (uid == null) return expired();
        JsonObject data = new JsonObject();
        data.addProperty("url", BuildConfig.MAM_API + "mapservice/files/down/" + uid + ".png");
        return Servers.ok(data);
    }

    // ---- the login page's help links ----

    private static Object loginHrefs(Call call) throws Exception {
        if (!BuildConfig.APP_KEY.equals(call.param("appKey"))) return Servers.result(40004, "No such app", null);
        JsonArray links = new JsonArray();
        for (JsonElement element : call.servers.store.array("loginHrefs")) {
            JsonObject link = element.getAsJsonObject().deepCopy();
            if (!link.has("url")) link.addProperty("url", BuildConfig.MAM_API + "mapservice/login/href/" + link.get("seq").getAsString());
            link.remove("content");
            links.add(link);
        }
        return Servers.ok(links);
    }

    private static Object loginHrefPage(Call call) {
        JsonObject link = MucRestClient.find(call.servers.store.array("loginHrefs"), "seq", call.var("seq"));
        if (link == null) return Servers.Reply.text(404, "no such page");
        String html = "<html><head><title>" + link.get("hrefName").getAsString() + "</title></head><body><h1>"
                + link.get("hrefName").getAsString() + "</h1><p>" + link.get("content").getAsString() + "</p></body></html>";
        return new Servers.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- feedback, releases, adverts ----

    private static Object feedback(Call call) throws Exception {
        String uid = uid(call);
        if (uid == null) return expired();
        String content = call.param("content") == null ? "" : call.param("content").trim();
        if (content.isEmpty()) return Servers.result(40001, "Feedback needs some words", null);
        JsonObject feedback = new JsonObject();
        feedback.addProperty("uid", uid);
        feedback.addProperty("content", content);
        feedback.addProperty("time", System.currentTimeMillis());
        JsonArray files = new JsonArray();
        JsonArray all = call.servers.store.array("feedback");
        for (Call.Part part : call.parts().values()) {
            if (part.filename == null) continue;
            String path = "feedback/" + (all.size() + 1) + "-" + part.name + "-" + new File(part.filename).getName();
            Files.write(call.servers.store.file(path).toPath(), part.bytes);
            files.add(path);
        }
        feedback.add("files", files);
        all.add(feedback);
        call.servers.store.save("feedback");
        return Servers.ok(true);
    }

    private static JsonObject latestRelease(Store store) {
        JsonArray releases = store.array("appVersions");
        return releases.get(releases.size() - 1).getAsJsonObject();
    }

    private static Object checkUpdate(Call call) {
        JsonObject latest = latestRelease(call.servers.store).deepCopy();
        latest.addProperty("identifier", BuildConfig.APPLICATION_ID);
        latest.addProperty("bundle", BuildConfig.MAM_API + "mapservice/files/down/connect-" + latest.get("version").getAsString() + ".apk");
        JsonObject data = new JsonObject();
        data.addProperty("isLatest", latest.get("buildNo").getAsInt() <= BuildConfig.VERSION_CODE);
        data.add("latestVersion", latest);
        return Servers.ok(data);
    }

    private static Object homePage(Call call) {
        JsonObject home = call.servers.store.object("ads").getAsJsonObject("homePage").deepCopy();
        home.add("adList", current(home.getAsJsonArray("adList")));
        return Servers.ok(home);
    }

    /** The adverts whose time has come, each medium's picture named for the advert. */
    private static JsonArray current(JsonArray ads) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        if (ads == null) return list;
        for (JsonElement element : ads) {
            JsonObject ad = element.getAsJsonObject().deepCopy();
            long start = ad.has("startTime") ? ad.get("startTime").getAsLong() : 0;
            long end = ad.has("endTime") ? ad.get("endTime").getAsLong() : Long.MAX_VALUE;
            if (start > now || end < now) continue;
            ad.addProperty("startTime", String.valueOf(start));
            ad.addProperty("endTime", String.valueOf(end));
            for (JsonElement medium : ad.getAsJsonArray("medias")) {
                JsonObject media = medium.getAsJsonObject();
                media.addProperty("url", BuildConfig.MAM_API + "mapservice/files/down/" + media.get("picture").getAsString() + ".png");
                media.remove("picture");
            }
            list.add(ad);
        }
        return list;
    }

    // ---- remote data erase ----

    private static Object eraseOrders(Call call) throws Exception {
        JsonArray waiting = new JsonArray();
        for (JsonElement element : call.servers.store.array("dataErase")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("deviceId").getAsString().equals(call.param("deviceId")) && "waiting".equals(order.get("state").getAsString())
                    && order.get("appKey").getAsString().equals(call.param("appKey"))) {
                JsonObject info = new JsonObject();
                info.add("id", order.get("id"));
                waiting.add(info);
            }
        }
        return Servers.ok(waiting);
    }

    private static Object eraseDone(Call call, String state) throws Exception {
        JsonObject order = MucRestClient.find(call.servers.store.array("dataErase"), "id", call.param("id"));
        if (order == null) return Servers.result(40004, "No such erase order", null);
        order.addProperty("state", state);
        order.addProperty("doneTime", System.currentTimeMillis());
        if (call.param("msg") != null) order.addProperty("msg", call.param("msg"));
        call.servers.store.save("dataErase");
        return Servers.ok(true);
    }

    private static Object secKey(Call call) throws Exception {
        if (uid(call) == null) return expired();
        String params = call.param("params") == null ? "" : call.param("params");
        return Servers.ok(MucRestClient.md5(params + "&uid=" + uid(call) + "&key=" + SIGN_KEY));
    }

    // ---- files ----

    /** A file a module page uploads (multipart part "file"): kept ("uploads") and served back under files/down. */
    private static Object upload(Call call) throws Exception {
        String uid = uid(call);
        if (uid == null) return expired();
        Call.Part file = call.parts().get("file");
        if (file == null || file.bytes.length == 0) return Servers.result(40002, "No file was sent", null);
        JsonArray uploads = call.servers.store.array("uploads");
        String name = (uploads.size() + 1) + "-" + new File(file.filename == null ? "file" : file.filename).getName();
        Files.write(call.servers.store.file("uploads/" + name).toPath(), file.bytes);
        JsonObject upload = new JsonObject();
        upload.addProperty("uid", uid);
        upload.addProperty("name", name);
        upload.addProperty("size", file.bytes.length);
        upload.addProperty("url", BuildConfig.MAM_API + "mapservice/files/down/" + name);
        uploads.add(upload);
        call.servers.store.save("uploads");
        return Servers.ok(upload);
    }

    private static Object file(Call call) throws Exception {
        String name = call.var("name");
        Store store = call.servers.store;
        File uploaded = store.file("uploads/" + name);
        if (uploaded.isFile()) {
            String type = Files.probeContentType(uploaded.toPath());
            return new Servers.Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(uploaded.toPath()));
        } else if (name.endsWith(".zip")) {
            for (JsonElement element : store.array("modules")) {
                JsonObject module = element.getAsJsonObject();
                if (module.has("folder") && bundle(module).equals(name)) return zip(module.get("folder").getAsString());
            }
        } else if (name.endsWith(".apk")) {
            for (JsonElement element : store.array("appVersions")) {
                JsonObject release = element.getAsJsonObject();
                if (name.equals("connect-" + release.get("version").getAsString() + ".apk")) {
                    // The .apk served here is only a zip holding RELEASE.txt, with no manifest or
                    // signature, so Android cannot install it, unlike a real release package under
                    // this content type.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                        out.putNextEntry(new ZipEntry("RELEASE.txt"));
                        out.write((release.get("version").getAsString() + " (" + release.get("buildNo").getAsString() + ")\n"
                                + release.get("releaseNote").getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
                        out.closeEntry();
                    }
                    return new Servers.Reply(200, "application/vnd.android.package-archive", bytes.toByteArray());
                }
            }
        } else if (name.endsWith(".png")) {
            return picture(store, name.substring(0, name.length() - 4));
        }
        return Servers.Reply.text(404, "no such file: " + name);
    }

    /** A module's package: its H5 folder, zipped as it stands now. */
    private static Servers.Reply zip(String folder) throws Exception {
        URL url = MapRestClient.class.getResource("h5/" + folder);
        if (url == null) return Servers.Reply.text(404, "no such package folder: " + folder);
        Path root = Paths.get(url.toURI());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(root)) {
            for (Path path : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                out.putNextEntry(new ZipEntry(root.relativize(path).toString().replace(File.separatorChar, '/')));
                out.write(Files.readAllBytes(path));
                out.closeEntry();
            }
        }
        return new Servers.Reply(200, "application/zip", bytes.toByteArray());
    }

    /** A picture of one solid colour: a module's own colour for its icon and snapshots, else the pictures document's. */
    private static Servers.Reply picture(Store store, String name) throws Exception {
        String color = null;
        JsonObject module = MucRestClient.find(store.array("modules"), "identifier", name.replaceAll("-shot\\d+$", ""));
        if (module != null && module.has("color")) color = module.get("color").getAsString();
        JsonObject pictures = store.object("pictures");
        if (color == null && pictures.has(name)) color = pictures.get(name).getAsString();
        if (color == null) color = "#9e9e9e";
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return new Servers.Reply(200, "image/png", bytes.toByteArray());
    }

    // ---- helpers ----

    /** The account of the request's token; null when it is unknown or its time on the platform is up. */
    private static String uid(Call call) {
        String uid = call.uid();
        String token = call.header("accessToken");
        JsonElement lifetime = call.servers.store.object("mapSettings").get("tokenSeconds");
        if (uid == null || token == null || lifetime == null) return uid;
        JsonObject ends = call.servers.store.object("mapTokens");
        long now = System.currentTimeMillis();
        if (!ends.has(token)) {
            ends.addProperty(token, now + 1000 * lifetime.getAsLong());
            call.servers.store.save("mapTokens");
        }
        return ends.get(token).getAsLong() < now ? null : uid;
    }

    static JsonObject expired() {
        return Servers.result(60004, "The access token has expired", null);
    }

    /** A form field sent as an array (name=a&name=b, or name[]) or as one comma-separated value. */
    private static List<String> values(Call call, String name) throws Exception {
        List<String> values = new ArrayList<>();
        String raw = call.exchange.getRequestURI().getRawQuery();
        String body = new String(call.body(), StandardCharsets.UTF_8);
        for (String pair : ((raw == null ? "" : raw) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8");
            if (key.equals(name) || key.equals(name + "[]")) {
                for (String value : java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8").split(",")) {
                    if (!value.trim().isEmpty()) values.add(value.trim());
                }
            }
        }
        return values;
    }

    /** An account's list in a document of lists by uid (a copy; keep() stores it). */
    static List<String> list(Store store, String doc, String uid) {
        List<String> list = new ArrayList<>();
        JsonArray array = uid == null ? null : store.object(doc).getAsJsonArray(uid);
        if (array != null) {
            for (JsonElement element : array) list.add(element.getAsString());
        }
        return list;
    }

    private static void keep(Store store, String doc, String uid, List<String> list) {
        JsonArray array = new JsonArray();
        for (String value : list) array.add(value);
        store.object(doc).add(uid, array);
        store.save(doc);
    }
}
