package com.branoro.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the wallet, a payment service, that the app's com.branoro.rest.WalletNewClient calls
 * and whose pages the app's web view opens, at BuildConfig's wallet_api (pages, tokens) and
 * wallet_wss (the signing address): it signs the digests the app sends, issues tokens for signed
 * token requests, opens the wallet, and keeps a payment order for each red packet that is to be
 * paid ("walletPayments"). It takes no payment: every order stays UNPAID, and a page that asks to
 * pay answers that it was not paid. Only a test may mark an order PAID (by writing the document
 * itself).
 */
final class WalletNewClient {

    private static final String ROOT = "/wallet/";
    /** The key of the stand-in's signatures (the wallet's private key in the real service). */
    private static final String SIGN_KEY = "wallet-stand-in";
    static final String UNPAID = "UNPAID";

    private WalletNewClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", ROOT + "sign/h5wallet/pay/getEncryptString", WalletNewClient::sign);
        servers.route("POST", ROOT + "auth/token.htm", call -> token(call, "wallet_auth_token"));
        servers.route("POST", ROOT + "mxCard/token.htm", call -> token(call, "mxCard_auth_token"));
        servers.route("POST", ROOT + "h5/redPacket/token.htm", call -> token(call, "redPacket_auth_token"));
        servers.route("POST", ROOT + "h5wallet/pay/auth/req", WalletNewClient::open);
        servers.route("POST", ROOT + "auth/req.htm", WalletNewClient::home);
        servers.route("POST", ROOT + "h5/redPacket/payPwd.htm", WalletNewClient::payPage);
        servers.route("POST", ROOT + "mxCard/charge.htm", WalletNewClient::payPage);
        servers.route("GET", ROOT + "hongbao/payPwd.htm", WalletNewClient::packetPayPage);
    }

    /** The address of the wallet's pages (BuildConfig.wallet_api). */
    static String pagesUrl() {
        return "http://localhost:" + Servers.HTTP_PORT + ROOT;
    }

    /** The payment order of a packet (made unpaid on first use). */
    static JsonObject order(Store store, String packId, String amount, String uid) {
        JsonObject orders = store.object("walletPayments");
        if (!orders.has(packId)) {
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "W" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            order.addProperty("packId", packId);
            order.addProperty("amount", amount);
            order.addProperty("login_name", uid);
            order.addProperty("status", UNPAID);
            orders.add(packId, order);
            store.save("walletPayments");
        }
        return orders.getAsJsonObject(packId);
    }

    static boolean paid(Store store, String packId) {
        JsonObject order = store.object("walletPayments").getAsJsonObject(packId);
        return order != null && "PAID".equals(order.get("status").getAsString());
    }

    static String orderNo(Store store, String packId) {
        JsonObject order = store.object("walletPayments").getAsJsonObject(packId);
        return order == null ? "" : order.get("orderNo").getAsString();
    }

    /** Signs a digest (the app's MD5 of its joined parameters). */
    private static Object sign(Call call) throws Exception {
        String source = call.param("source");
        JsonObject result = new JsonObject();
        if (source == null || !source.matches("[0-9a-f]{32}")) {
            result.addProperty("code", 1);
            result.addProperty("msg", "");
            return result;
        }
        result.addProperty("code", 0);
        result.addProperty("msg", signature(source));
        return result;
    }

    /** A token for a signed token request of the service the address serves. */
    private static Object token(Call call, String service) throws Exception {
        Map<String, String> params = call.params();
        JsonObject result = new JsonObject();
        result.addProperty("service", service);
        if (!service.equals(params.get("service"))) return failed(result, "1001", "Unknown service");
        if (!signed(params)) return failed(result, "1002", "The signature does not match");
        if (staff(call, params.get("login_name")) == null) return failed(result, "1003", "No wallet for this user");
        String token = "T" + UUID.randomUUID().toString().replace("-", "");
        JsonObject tokens = call.servers.store.object("walletTokens");
        JsonObject issued = new JsonObject();
        issued.addProperty("login_name", params.get("login_name"));
        issued.addProperty("service", service);
        tokens.add(token, issued);
        call.servers.store.save("walletTokens");
        result.addProperty("result_code", "0000");
        result.addProperty("result_msg", "OK");
        result.addProperty("token", token);
        return result;
    }

    /** Opens the wallet for a user: the page to post and its parameters. */
    private static Object open(Call call) throws Exception {
        String uid = call.param("uid");
        JsonObject result = new JsonObject();
        if (staff(call, uid) == null) {
            result.addProperty("code", 1);
            result.addProperty("msg", "No wallet for this user");
            return result;
        }
        String token = "T" + UUID.randomUUID().toString().replace("-", "");
        JsonObject issued = new JsonObject();
        issued.addProperty("login_name", uid);
        issued.addProperty("service", "wallet_auth_req");
        call.servers.store.object("walletTokens").add(token, issued);
        call.servers.store.save("walletTokens");
        JsonObject data = new JsonObject();
        data.addProperty("url", pagesUrl() + "auth/req.htm");
        data.addProperty("param", "login_name=" + uid + "&token=" + token + "&language=EN");
        result.addProperty("code", 0);
        result.add("data", data);
        return result;
    }

    /** The wallet's first page: the user's wallet, with nothing in it (the stand-in holds no money), and its way to the app's red packets. */
    private static Object home(Call call) throws Exception {
        String user = tokenUser(call);
        if (user == null) return page("Wallet", "<p>Your session with the wallet has ended. Open the wallet again.</p>");
        StringBuilder orders = new StringBuilder();
        JsonObject all = call.servers.store.object("walletPayments");
        for (String packId : all.keySet()) {
            JsonObject order = all.getAsJsonObject(packId);
            if (user.equals(order.get("login_name").getAsString())) {
                orders.append("<li>Red packet ").append(packId).append(": ").append(order.get("amount").getAsString())
                        .append(" yuan, ").append(order.get("status").getAsString()).append("</li>");
            }
        }
        JsonObject staff = staff(call, user);
        return page("Wallet", "<p>" + (staff == null ? user : staff.get("name").getAsString()) + "</p><p>Balance: 0.00 yuan</p>"
                + "<p>Payments</p><ul>" + (orders.length() == 0 ? "<li>None</li>" : orders) + "</ul>"
                + "<button onclick=\"cordova.exec(null,null,'MideaWalletPlugin','openAppLuckyMoney',[])\">Red packets</button>");
    }

    /**
     * The page that pays a red packet (or tops up a card): first the amount and a payment password
     * field; once the password is sent, the answer that nothing was paid, which the page hands to
     * the app (the wallet plug-in's payResult).
     */
    private static Object payPage(Call call) throws Exception {
        Map<String, String> params = call.params();
        String user = tokenUser(call);
        if (user == null || !signed(params)) {
            return page("Payment", "<p>The payment request is not valid. Please try again from the app.</p>" + answer("1", "Invalid payment request"));
        }
        return payForm(call, params, user);
    }

    /**
     * The page that pays a red packet from the app's own signed link (GET, signed with the MD5 of
     * its parameters, the user named by packUserName and the app's accessToken): the same
     * amount, password and unpaid answer.
     */
    private static Object packetPayPage(Call call) throws Exception {
        Map<String, String> params = call.params();
        String user = call.uid();
        if (user == null || !user.equals(params.get("packUserName")) || params.get("packId") == null
                || !md5(joined(params)).equals(params.get("sign"))) {
            return page("Payment", "<p>The payment request is not valid. Please try again from the app.</p>" + answer("1", "Invalid payment request"));
        }
        return payForm(call, params, user);
    }

    private static Object payForm(Call call, Map<String, String> params, String user) throws Exception {
        String packId = params.get("packId");
        String amount = packId == null ? params.get("amount") : new java.math.BigDecimal(params.get("amount")).movePointLeft(2).toPlainString();
        JsonObject order = order(call.servers.store, packId == null ? "card-" + params.get("personId") : packId, amount, user);
        if (!params.containsKey("payPwd")) {
            StringBuilder hidden = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                hidden.append("<input type=\"hidden\" name=\"").append(param.getKey()).append("\" value=\"").append(param.getValue()).append("\">");
            }
            return page("Payment", "<p>Pay " + amount + " yuan" + (packId == null ? "" : " for red packet " + packId) + "</p>"
                    + "<form method=\"" + call.method().toLowerCase() + "\">" + hidden + "<input type=\"password\" name=\"payPwd\" placeholder=\"Payment password\">"
                    + "<button type=\"submit\">Pay</button></form>");
        }
        return page("Payment", "<p>Order " + order.get("orderNo").getAsString() + ": " + order.get("status").getAsString() + "</p>"
                + "<p>The payment was not made: this wallet takes no payments.</p>" + answer("1", UNPAID));
    }

    /** The page script's report to the app (the wallet plug-in's payResult: result "0" is paid). */
    private static String answer(String result, String retinfo) {
        JsonObject payResult = new JsonObject();
        payResult.addProperty("result", result);
        payResult.addProperty("retinfo", retinfo);
        return "<script id=\"payResult\">var payResult=" + Servers.GSON.toJson(Servers.GSON.toJson(payResult)) + ";"
                + "if(window.cordova)cordova.exec(null,null,'MideaWalletPlugin','payResult',[payResult]);</script>";
    }

    private static Servers.Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new Servers.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String tokenUser(Call call) throws Exception {
        String token = call.param("token");
        JsonObject issued = token == null ? null : call.servers.store.object("walletTokens").getAsJsonObject(token);
        return issued == null ? null : issued.get("login_name").getAsString();
    }

    private static JsonObject staff(Call call, String uid) {
        return uid == null ? null : MucRestClient.find(call.servers.store.array("staff"), "uid", uid);
    }

    /** Whether sign is the stand-in's signature of the MD5 of the other non-empty parameters, joined in key order. */
    private static boolean signed(Map<String, String> params) throws Exception {
        return signature(md5(joined(params))).equals(params.get("sign"));
    }

    /** The non-empty parameters but sign and payPwd, as key=value joined by '&' in key order. */
    private static String joined(Map<String, String> params) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (param.getKey().equals("sign") || param.getKey().equals("payPwd") || param.getValue() == null || param.getValue().isEmpty()) continue;
            joined.append(joined.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        return joined.toString();
    }

    private static String md5(String text) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
    }

    private static String signature(String digest) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return String.format("%064x", new BigInteger(1, mac.doFinal(digest.getBytes(StandardCharsets.UTF_8))));
    }

    private static JsonObject failed(JsonObject result, String code, String msg) {
        result.addProperty("result_code", code);
        result.addProperty("result_msg", msg);
        return result;
    }
}
