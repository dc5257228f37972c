package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the official-document service behind the app's com.drarezo.mas.MasClient (the MAS
 * gateway, BuildConfig.MAS_API): a document's attachments, and an attachment converted into page
 * pages (the gateway's alias md.x2pr.file, quality pdf), each served as a one-page PDF. Documents
 * come from "officialDocs" (seeded): each attachment holds its pages' lines of text, from which a
 * page's PDF is written; one without pages (an archive) cannot be converted.
 */
final class MasClient {

    private MasClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/mas/restful/newMip/mip-officialDoc/officialDoc/main/getAttachments", MasClient::attachments);
        servers.route("GET", "/mas/proxy", MasClient::proxy);
        servers.route("GET", "/mas/files/{fileId}/{page}", MasClient::page);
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
        if (!attachment.has("pages")) return Servers.Reply.text(415, "cannot convert a ." + attachment.get("ext").getAsString() + " file");
        JsonArray pages = new JsonArray();
        JsonArray texts = attachment.getAsJsonArray("pages");
        for (int i = 0; i < texts.size(); i++) {
            JsonObject page = new JsonObject();
            page.addProperty("title", attachment.get("name").getAsString() + " (" + (i + 1) + "/" + texts.size() + ")");
            page.addProperty("url", "http://localhost:" + Servers.HTTP_PORT + "/mas/files/" + attachment.get("fileId").getAsString() + "/" + (i + 1) + ".pdf");
            pages.add(page);
        }
        JsonObject result = new JsonObject();
        result.add("pages", pages);
        return result;
    }

    /** One page of the converted attachment, as a one-page PDF of the page's lines. */
    private static Object page(Call call) throws Exception {
        JsonObject attachment = attachment(call.servers.store, call.var("fileId"));
        int page = Integer.parseInt(call.var("page").replace(".pdf", "")) - 1;
        if (attachment == null || page < 0 || page >= attachment.getAsJsonArray("pages").size()) return Servers.Reply.text(404, "no such page");
        return pdf(attachment.getAsJsonArray("pages").get(page).getAsJsonArray());
    }

    /** A one-page PDF document that shows the lines. */
    static Servers.Reply pdf(JsonArray lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 30 550 Td");
        for (JsonElement line : lines) {
            text.append(" (").append(line.getAsString().replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj 0 -24 Td");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 594] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Servers.Reply(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static JsonObject attachment(Store store, String fileId) {
        for (JsonElement doc : store.array("officialDocs")) {
            JsonObject found = MucRestClient.find(doc.getAsJsonObject().getAsJsonArray("attachments"), "fileId", String.valueOf(fileId));
            if (found != null) return found;
        }
        return null;
    }
}
