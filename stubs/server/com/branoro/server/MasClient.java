package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the official-document service behind the app's com.drarezo.mas.MasClient (the MAS
 * gateway, BuildConfig.MAS_API): a document's attachments, and an attachment converted into page
 * images (the gateway's alias md.x2pr.file), served as PNG pages. Documents come from
 * "officialDocs" (seeded): each attachment holds its pages' lines; a page image is drawn from them
 * (a white page, a grey bar for each line of text, the page's own number of lines).
 */
final class MasClient {

    private MasClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/mas/restful/newMip/mip-officialDoc/officialDoc/main/getAttachments", MasClient::attachments);
        servers.route("GET", "/mas/proxy", MasClient::proxy);
        servers.route("GET", "/mas/files/{fileId}/{page}", MasClient::pageImage);
    }

    private static Object attachments(Call call) throws Exception {
        JsonObject result = new JsonObject();
        if (call.uid() == null) {
            result.addProperty("success", false);
            result.addProperty("msg", "Please log in again");
            return result;
        }
        JsonObject doc = MucRestClient.find(call.servers.store.array("officialDocs"), "docId", String.valueOf(call.param("docId")));
        JsonArray data = new JsonArray();
        if (doc != null) {
            for (JsonElement element : doc.getAsJsonArray("attachments")) {
                JsonObject attachment = element.getAsJsonObject().deepCopy();
                attachment.remove("pages");
                data.add(attachment);
            }
        }
        result.addProperty("success", doc != null);
        result.add("data", data);
        return result;
    }

    /** The gateway: an attachment as page images (alias md.x2pr.file). */
    private static Object proxy(Call call) throws Exception {
        if (!"md.x2pr.file".equals(call.param("alias"))) return Servers.Reply.text(404, "no alias " + call.param("alias"));
        if (call.uid() == null) return Servers.Reply.text(401, "Please log in again");
        JsonObject attachment = attachment(call.servers.store, call.param("exParam"));
        if (attachment == null) return Servers.Reply.text(404, "no attachment " + call.param("exParam"));
        JsonArray pages = new JsonArray();
        JsonArray texts = attachment.getAsJsonArray("pages");
        for (int i = 0; i < texts.size(); i++) {
            JsonObject page = new JsonObject();
            page.addProperty("title", attachment.get("name").getAsString() + " (" + (i + 1) + "/" + texts.size() + ")");
            page.addProperty("url", "http://localhost:" + Servers.HTTP_PORT + "/mas/files/" + attachment.get("fileId").getAsString() + "/" + (i + 1) + ".png");
            pages.add(page);
        }
        JsonObject result = new JsonObject();
        result.add("pages", pages);
        return result;
    }

    private static Object pageImage(Call call) throws Exception {
        JsonObject attachment = attachment(call.servers.store, call.var("fileId"));
        int page = Integer.parseInt(call.var("page").replace(".png", "")) - 1;
        if (attachment == null || page < 0 || page >= attachment.getAsJsonArray("pages").size()) return Servers.Reply.text(404, "no such page");
        JsonArray lines = attachment.getAsJsonArray("pages").get(page).getAsJsonArray();
        BufferedImage image = new BufferedImage(420, 594, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.GRAY);
        for (int i = 0; i < lines.size(); i++) {
            int width = Math.min(360, 6 * lines.get(i).getAsString().length());
            g.fillRect(30, 40 + i * 24, width, 10);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Servers.Reply(200, "image/png", png.toByteArray());
    }

    private static JsonObject attachment(Store store, String fileId) {
        for (JsonElement doc : store.array("officialDocs")) {
            JsonObject found = MucRestClient.find(doc.getAsJsonObject().getAsJsonArray("attachments"), "fileId", String.valueOf(fileId));
            if (found != null) return found;
        }
        return null;
    }
}
