package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Stand-in for the news portal that the app's com.branoro.news.rest.NewsRestClient and
 * NewsFileRestClient call at the news addresses of its resources (new_base_url, new_comment_url,
 * base_url, news_file_trans_url, all on this machine): the article lists of each tab (fdType IC
 * inside, EN outside, AD adverts; fdIsNews Y the recommended ones), search by keyword, an
 * article's detail, the notices (the gateway's aliases mip.news.noticelist with or without a
 * service bean) and the single-sign-on token, comments per article (kept in "newsComments") and
 * an article's attachments: a text file as it is, or converted into pages (one PDF document
 * each). Articles and notices come from the documents "news" and "notices" (seeded).
 */
final class NewsRestClient {

    private NewsRestClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/news/mip-cms/rest/content/mxPortal", NewsRestClient::list);
        servers.route("GET", "/news/mip-cms/rest/content/details", NewsRestClient::detail);
        servers.route("GET", "/mas-api/proxy", NewsRestClient::proxy);
        servers.route("POST", "/comment/mip/sys/comment/sysComment/findByModuleId", NewsRestClient::comments);
        servers.route("POST", "/comment/mip/sys/comment/sysComment/saveSysComment", NewsRestClient::addComment);
        servers.route("GET", "/filetrans/mas-api/restful/mip4download", NewsRestClient::pages);
        servers.route("GET", "/filetrans/mas-api/restful/mip4download/{app}/mip-bucket/{fileId}", NewsRestClient::download);
        servers.route("GET", "/filetrans/pages/{fileId}/{page}", NewsRestClient::page);
    }

    /** A page of the articles of a tab (or the adverts), those matching the keyword when one is given. */
    private static Object list(Call call) throws Exception {
        String type = call.param("fdType");
        String keyword = call.param("keyword");
        boolean recommended = "Y".equals(call.param("fdIsNews"));
        int pageNo = Math.max(1, number(call.param("pageNo"), 1));
        int rowSize = Math.max(1, number(call.param("rowSize"), 10));
        JsonArray found = new JsonArray();
        for (JsonElement element : call.servers.store.array("news")) {
            JsonObject article = element.getAsJsonObject();
            if (type != null ? !type.equals(article.get("fdType").getAsString()) : "AD".equals(article.get("fdType").getAsString())) continue;
            if (recommended && !"Y".equals(text(article, "fdIsNews"))) continue;
            if (keyword != null && !text(article, "fdTitle").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) continue;
            JsonObject entity = article.deepCopy();
            entity.remove("fdContentMain");
            entity.remove("attachments");
            entity.addProperty("path", text(article, "fdCoverPath"));
            found.add(entity);
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * rowSize; i < Math.min(found.size(), pageNo * rowSize); i++) list.add(found.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("page", pageNo);
        data.addProperty("pageSize", rowSize);
        data.addProperty("rowCount", found.size());
        return portal(true, null, data);
    }

    private static Object detail(Call call) throws Exception {
        JsonObject article = MucRestClient.find(call.servers.store.array("news"), "fdRelId", String.valueOf(call.param("fdId")));
        if (article == null) return portal(false, "This article is no longer available", null);
        // Each reading counts.
        article.addProperty("fdContentClicks", article.get("fdContentClicks").getAsInt() + 1);
        call.servers.store.save("news");
        JsonObject data = new JsonObject();
        for (String name : new String[]{"fdTitle", "fdContentMain", "authorName", "fdContentClicks", "fdContentPublicTime", "docCreateTime"}) {
            if (article.has(name)) data.add(name, article.get(name));
        }
        JsonArray attachments = new JsonArray();
        if (article.has("attachments")) attachments = article.getAsJsonArray("attachments");
        data.add("attachmentDtos", attachments);
        JsonObject result = portal(true, null, data);
        result.addProperty("code", 0);
        return result;
    }

    /** The gateway: notices, one notice, and the single-sign-on token, by alias. */
    private static Object proxy(Call call) throws Exception {
        String alias = String.valueOf(call.param("alias"));
        if ("mas.token.getSsoToken".equals(alias)) {
            String uid = call.uid();
            JsonObject token = new JsonObject();
            token.addProperty("result", uid == null ? 1 : 0);
            if (uid != null) {
                // The comment server reads the user from this token.
                String sso = "sso-" + java.util.UUID.randomUUID();
                JsonObject ssoTokens = call.servers.store.object("newsSsoTokens");
                ssoTokens.addProperty(sso, uid);
                call.servers.store.save("newsSsoTokens");
                token.addProperty("msg", sso);
            } else {
                token.addProperty("msg", "The access token has expired");
            }
            return token;
        }
        if (!"mip.news.noticelist".equals(alias)) return Servers.Reply.text(404, "no alias " + alias);
        JsonArray notices = call.servers.store.array("notices");
        JsonArray answer = new JsonArray();
        if (call.param("serviceBean") == null) {
            // One notice, as its detail record.
            JsonObject notice = MucRestClient.find(notices, "fdId", String.valueOf(call.param("fdId")));
            if (notice != null) {
                notice.addProperty("docHits", String.valueOf(number(text(notice, "docHits"), 0) + 1));
                call.servers.store.save("notices");
                JsonObject detail = new JsonObject();
                detail.add("fdId", notice.get("fdId"));
                detail.add("docSubject", notice.get("title"));
                detail.add("docContent", notice.get("docContent"));
                detail.add("docCreator", notice.get("docCreator"));
                detail.add("docPublishTime", notice.get("createTime"));
                detail.add("docCreateTime", notice.get("createTime"));
                detail.add("docHits", notice.get("docHits"));
                answer.add(detail);
            }
            return answer;
        }
        int pageNo = Math.max(1, number(call.param("pageNo"), 1));
        int rowSize = Math.max(1, number(call.param("rowSize"), 10));
        for (int i = (pageNo - 1) * rowSize; i < Math.min(notices.size(), pageNo * rowSize); i++) {
            JsonObject row = new JsonObject();
            JsonObject notice = notices.get(i).getAsJsonObject();
            for (String name : new String[]{"fdId", "title", "createTime", "isTop"}) {
                if (notice.has(name)) row.add(name, notice.get(name));
            }
            row.addProperty("RN", String.valueOf(i + 1));
            row.addProperty("selectcount", text(notice, "docHits"));
            answer.add(row);
        }
        return answer;
    }

    /** A page of an article's comments, newest first. */
    private static Object comments(Call call) throws Exception {
        if (ssoUser(call) == null) return portal(false, "Please log in again", null);
        JsonObject request = call.jsonObject();
        String module = request.has("dto") ? text(request.getAsJsonObject("dto"), "fdModuleId") : "";
        int page = Math.max(1, number(text(request, "page"), 1));
        int pageSize = Math.max(1, number(text(request, "pageSize"), 10));
        JsonArray all = commentsOf(call.servers.store, module);
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * pageSize; i >= 0 && list.size() < pageSize; i--) list.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("page", page);
        data.addProperty("pageSize", pageSize);
        data.addProperty("rowCount", all.size());
        return portal(true, null, data);
    }

    private static Object addComment(Call call) throws Exception {
        String uid = ssoUser(call);
        if (uid == null) return portal(false, "Please log in again", null);
        JsonObject request = call.jsonObject();
        String reply = text(request, "fdReply").trim();
        if (reply.isEmpty()) return portal(false, "A comment needs some text", null);
        JsonObject staff = MucRestClient.find(call.servers.store.array("staff"), "uid", uid);
        JsonObject comment = new JsonObject();
        comment.addProperty("fdId", java.util.UUID.randomUUID().toString());
        comment.addProperty("fdModuleId", text(request, "fdModuleId"));
        comment.addProperty("fdModuleName", text(request, "fdModuleName"));
        comment.addProperty("fdReply", reply);
        comment.addProperty("fdAnonymous", number(text(request, "fdAnonymous"), 0));
        comment.addProperty("docCreateTime", System.currentTimeMillis());
        comment.addProperty("docCreatorId", uid);
        comment.addProperty("fdUid", uid);
        comment.addProperty("docCreatorName", staff == null ? uid : text(staff, "name"));
        commentsOf(call.servers.store, text(request, "fdModuleId")).add(comment);
        call.servers.store.save("newsComments");
        JsonObject result = portal(true, null, null);
        result.addProperty("data", true);
        return result;
    }

    /** An attachment as pages: the converter answers where each page of the stored file lies (result 1: converted). */
    private static Object pages(Call call) throws Exception {
        JsonObject answer = new JsonObject();
        if (call.uid() == null) {
            answer.addProperty("result", 0);
            return answer;
        }
        String fileId = String.valueOf(call.param("fileId"));
        JsonObject file = attachment(call.servers.store, fileId);
        JsonArray pages = new JsonArray();
        for (int i = 1; file != null && file.has("pages") && i <= file.getAsJsonArray("pages").size(); i++) {
            JsonObject page = new JsonObject();
            page.addProperty("url", "http://localhost:" + Servers.HTTP_PORT + "/filetrans/pages/" + fileId + "/" + i + ".pdf");
            pages.add(page);
        }
        answer.addProperty("result", pages.size() == 0 ? 2 : 1);
        answer.add("pages", pages);
        return answer;
    }

    /** One converted page of an attachment, as a PDF document. */
    private static Object page(Call call) throws Exception {
        JsonObject file = attachment(call.servers.store, call.var("fileId"));
        int page = number(call.var("page").replace(".pdf", ""), 0) - 1;
        if (file == null || !file.has("pages") || page < 0 || page >= file.getAsJsonArray("pages").size()) return Servers.Reply.text(404, "no such page");
        return MasClient.pdf(file.getAsJsonArray("pages").get(page).getAsJsonArray());
    }

    /** A text attachment's file, as the file server keeps it. */
    private static Object download(Call call) throws Exception {
        JsonObject file = attachment(call.servers.store, call.var("fileId"));
        if (file == null || !file.has("text")) return Servers.Reply.text(404, "no such file");
        return new Servers.Reply(200, "text/plain; charset=utf-8", text(file, "text").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The attachment of an article that the app names by its document id and extension (fdDocId + ".txt"). */
    private static JsonObject attachment(Store store, String fileId) {
        for (JsonElement element : store.array("news")) {
            JsonObject article = element.getAsJsonObject();
            if (!article.has("attachments")) continue;
            for (JsonElement attachment : article.getAsJsonArray("attachments")) {
                JsonObject file = attachment.getAsJsonObject();
                String path = text(file, "fdAttachmentPath");
                if (fileId.equals(text(file, "fdDocId") + path.substring(path.lastIndexOf('.')))) return file;
            }
        }
        return null;
    }

    private static JsonArray commentsOf(Store store, String module) {
        JsonObject all = store.object("newsComments");
        if (!all.has(module)) all.add(module, new JsonArray());
        return all.getAsJsonArray(module);
    }

    /** The user the request's single-sign-on token (issued by mas.token.getSsoToken) names. */
    private static String ssoUser(Call call) throws Exception {
        String token = call.param("midea_sso_token");
        JsonObject tokens = call.servers.store.object("newsSsoTokens");
        return token != null && tokens.has(token) ? tokens.get(token).getAsString() : null;
    }

    /** The portal's envelope: success, msg and data. */
    private static JsonObject portal(boolean success, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        if (msg != null) result.addProperty("msg", msg);
        if (data != null) result.add("data", data);
        return result;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
