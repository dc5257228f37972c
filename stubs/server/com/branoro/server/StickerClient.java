package com.branoro.server;

import com.branoro.connect.BuildConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the sticker service that the app's com.drarezo.sticker.core.StickerClient calls
 * under BuildConfig.IMM_API: the sticker packages of the document "stickerPackages" (seeded:
 * each package's id, name, summary and stickers with their code and colour), each package as the
 * zip that the app downloads and unpacks (emoticon.json and the pictures), and the pictures
 * themselves: a placeholder per sticker, one solid circle in the sticker's colour.
 */
final class StickerClient {

    private static final String BASE = "/imm/imm/";
    private static final String URL = BuildConfig.IMM_API + "imm/";

    private StickerClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", BASE + "v5/emoticon/packages", call -> OrgRestClient.signedIn(call, () -> {
            JsonArray packages = new JsonArray();
            for (JsonElement element : call.servers.store.array("stickerPackages")) packages.add(pack(element.getAsJsonObject()));
            return packages;
        }));
        servers.route("GET", BASE + "v5/emoticon/list", call -> OrgRestClient.signedIn(call, () -> {
            JsonObject pack = find(call.servers.store, call.param("packageId"));
            return pack == null ? new JsonArray() : pack(pack).get("emotInfos");
        }));
        servers.route("GET", BASE + "v5/emoticon/pack/{id}", StickerClient::zip);
        servers.route("GET", BASE + "v5/emoticon/icon/{id}", call -> {
            JsonObject pack = find(call.servers.store, call.var("id"));
            return pack == null ? Servers.Reply.text(404, "no package") : png(pack.get("color").getAsString(), 96);
        });
        servers.route("GET", BASE + "v5/emoticon/bigpic", call -> {
            JsonObject sticker = sticker(call.servers.store, call.param("emotionId"));
            return sticker == null ? Servers.Reply.text(404, "no sticker") : png(sticker.get("color").getAsString(), 240);
        });
    }

    private static JsonObject find(Store store, String id) {
        return id == null ? null : MucRestClient.find(store.array("stickerPackages"), "id", id);
    }

    private static JsonObject sticker(Store store, String id) {
        for (JsonElement pack : store.array("stickerPackages")) {
            JsonObject sticker = MucRestClient.find(pack.getAsJsonObject().getAsJsonArray("stickers"), "id", id == null ? "" : id);
            if (sticker != null) return sticker;
        }
        return null;
    }

    /** A package as the app's StickerPackage reads it, its stickers under "emotInfos". */
    private static JsonObject pack(JsonObject pack) {
        String id = pack.get("id").getAsString();
        JsonObject json = new JsonObject();
        json.addProperty("id", pack.get("id").getAsLong());
        json.add("name", pack.get("name"));
        json.add("summary", pack.get("summary"));
        json.addProperty("size", String.valueOf(pack.getAsJsonArray("stickers").size()));
        json.addProperty("lastUpdateTime", "0");
        json.addProperty("bigPicUrl", URL + "v5/emoticon/icon/" + id);
        json.addProperty("smallPicUrl", URL + "v5/emoticon/icon/" + id);
        json.addProperty("packUrl", URL + "v5/emoticon/pack/" + id);
        JsonArray stickers = new JsonArray();
        for (JsonElement element : pack.getAsJsonArray("stickers")) {
            JsonObject sticker = element.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("emotionId", sticker.get("id").getAsLong());
            info.add("content", sticker.get("content"));
            info.addProperty("bigpicUrl", URL + "v5/emoticon/bigpic?emotionId=" + sticker.get("id").getAsString());
            info.addProperty("smallpicUrl", URL + "v5/emoticon/bigpic?emotionId=" + sticker.get("id").getAsString());
            info.addProperty("packageId", pack.get("id").getAsLong());
            info.addProperty("width", 240);
            info.addProperty("height", 240);
            stickers.add(info);
        }
        json.add("emotInfos", stickers);
        return json;
    }

    /** The package's zip: emoticon.json, whose pictures are files of the zip, and those pictures. */
    private static Object zip(Call call) throws IOException {
        JsonObject pack = find(call.servers.store, call.var("id"));
        if (pack == null) return Servers.Reply.text(404, "no package");
        JsonArray infos = new JsonArray();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonElement element : pack.getAsJsonArray("stickers")) {
                JsonObject sticker = element.getAsJsonObject();
                String big = sticker.get("id").getAsString() + ".png";
                String small = sticker.get("id").getAsString() + "_s.png";
                zip.putNextEntry(new ZipEntry(big));
                zip.write(png(sticker.get("color").getAsString(), 240).body);
                zip.putNextEntry(new ZipEntry(small));
                zip.write(png(sticker.get("color").getAsString(), 96).body);
                JsonObject info = new JsonObject();
                info.addProperty("emotionId", sticker.get("id").getAsLong());
                info.add("content", sticker.get("content"));
                info.addProperty("bigpicUrl", big);
                info.addProperty("smallpicUrl", small);
                info.addProperty("width", 240);
                info.addProperty("height", 240);
                infos.add(info);
            }
            JsonObject emoticons = new JsonObject();
            emoticons.add("emotInfos", infos);
            zip.putNextEntry(new ZipEntry("emoticon.json"));
            zip.write(emoticons.toString().getBytes("UTF-8"));
        }
        return new Servers.Reply(200, "application/zip", bytes.toByteArray());
    }

    /** A placeholder picture: one solid circle of the colour on a clear square. */
    private static Servers.Reply png(String color, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.decode(color));
        g.fillOval(size / 10, size / 10, size * 8 / 10, size * 8 / 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Servers.Reply(200, "image/png", out.toByteArray());
    }
}
