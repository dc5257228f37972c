package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Stand-in for the red-packet server that the app's com.branoro.luckymoney.rest.LMRxRestClient
 * calls at lm_base_url (this machine): packing a red packet (checked as the server's rules say),
 * its payment order (handed to the wallet stand-in, WalletNewClient), grabbing and opening a
 * share, a packet with who opened it, sending it to a chat again, thank-you messages, and each
 * user's sent and received lists and totals per year. Packets are kept in "redPackets". A packet
 * can be grabbed only once the wallet's payment order for it is paid (WalletNewClient.paid); the
 * wallet stand-in takes no payment, so from the app every packet stays unpaid.
 * Codes (the app's LMBean): 1 success, 2 failure, 11 grabbed, 12 grabbed before, 13 all taken,
 * 14 opened, 15 opened before, 16 not for you, 17 expired, 20 amount, 21 quantity, 22 too little
 * each, 23 too much, 31 not paid.
 */
final class LMRxRestClient {

    private static final String ROOT = "/luckymoney/";
    private static final long DAY = 24 * 3600 * 1000L;

    private LMRxRestClient() {
    }

    static void register(Servers servers) {
        servers.route("POST", ROOT + "redEnvelope/pack", signed(LMRxRestClient::pack));
        servers.route("POST", ROOT + "redpack/pay", LMRxRestClient::pay);
        servers.route("POST", ROOT + "redpack/payResult", LMRxRestClient::payResult);
        servers.route("POST", ROOT + "redEnvelope/send", signed(LMRxRestClient::send));
        servers.route("POST", ROOT + "redEnvelope/get", signed(LMRxRestClient::get));
        servers.route("POST", ROOT + "redEnvelope/rob", signed(LMRxRestClient::rob));
        servers.route("POST", ROOT + "redpack/rob", LMRxRestClient::rob);
        servers.route("POST", ROOT + "redEnvelope/split", signed(LMRxRestClient::split));
        servers.route("POST", ROOT + "redpack/split", LMRxRestClient::split);
        servers.route("POST", ROOT + "redEnvelope/saveMessage", signed(LMRxRestClient::saveMessage));
        servers.route("POST", ROOT + "redEnvelope/listByJid", signed(call -> list(call, true)));
        servers.route("POST", ROOT + "redEnvelope/listByReceivedId", signed(call -> list(call, false)));
        servers.route("POST", ROOT + "redEnvelope/statisticalByJid", signed(call -> totals(call, true)));
        servers.route("POST", ROOT + "redEnvelope/statisticalByReceivedId", signed(call -> totals(call, false)));
    }

    /**
     * The app signs its redEnvelope calls (LMBean.createHeader): the "sign" header is the upper-case
     * MD5 of the non-empty form fields in name order ("name=value&"), then "appKey=" and "nonce="
     * from the headers. A call whose sign does not match is refused.
     */
    private static Servers.Route signed(Servers.Route route) {
        return call -> {
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> field : new TreeMap<>(call.params()).entrySet()) {
                if (!field.getValue().isEmpty()) text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
            text.append("appKey=").append(call.header("appKey")).append("&nonce=").append(call.header("nonce"));
            String sign = FileSocketClient.md5(text.toString().getBytes(StandardCharsets.UTF_8));
            return sign.equals(call.header("sign")) ? route.handle(call) : code(2, "Wrong signature");
        };
    }

    private static Object pack(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return code(2, "Please log in again");
        Map<String, String> p = call.params();
        int quantity;
        try {
            quantity = Integer.parseInt(p.get("quantity"));
        } catch (NumberFormatException e) {
            return code(21, "The number of shares is wrong");
        }
        BigDecimal total;
        try {
            total = new BigDecimal(p.get("total_amount"));
        } catch (RuntimeException e) {
            return code(20, "The amount is wrong");
        }
        int type = number(p.get("type"), 1);
        String sendee = type == 3 ? nonNull(p.get("received_ids")) : "";
        if (quantity < 1 || quantity > 1000 || (type == 3 && sendee.split(",").length != quantity)) return code(21, "The number of shares is wrong");
        if (total.signum() <= 0 || total.scale() > 2 && total.stripTrailingZeros().scale() > 2) return code(20, "At most two decimals");
        if (total.divide(BigDecimal.valueOf(quantity), 2, RoundingMode.DOWN).compareTo(new BigDecimal("0.01")) < 0) return code(22, "Too many shares for the amount");
        if (total.compareTo(new BigDecimal("10000")) > 0) return code(23, "The amount is too large");
        JsonArray packets = call.servers.store.array("redPackets");
        int rid = packets.size() + 1;
        JsonObject packet = new JsonObject();
        packet.addProperty("rid", rid);
        packet.addProperty("sendRecordId", rid * 100 + 1);
        packet.addProperty("jid", uid);
        packet.addProperty("type", type);
        packet.addProperty("quantity", quantity);
        packet.addProperty("totalAmount", total);
        packet.addProperty("unitAmount", total.divide(BigDecimal.valueOf(quantity), 2, RoundingMode.DOWN));
        packet.addProperty("message", nonNull(p.get("message")));
        packet.addProperty("receivedId", nonNull(p.get("received_id")));
        packet.addProperty("sendee", sendee);
        packet.addProperty("created", System.currentTimeMillis());
        packet.add("dtls", new JsonArray());
        packets.add(packet);
        call.servers.store.save("redPackets");
        return code(1, null, data(call.servers.store, packet, uid, 1, 0));
    }

    /** The payment order of a packet at the wallet, and the wallet's page that pays it. */
    private static Object pay(Call call) throws Exception {
        if (call.uid() == null) return code(2, "Please log in again");
        JsonObject packet = packet(call.servers.store, call.param("rid"));
        if (packet == null || !packet.get("jid").getAsString().equals(call.uid())) return code(2, "No such red packet");
        JsonObject order = WalletNewClient.order(call.servers.store, packet.get("rid").getAsString(), packet.get("totalAmount").getAsString(), call.uid());
        JsonObject page = new JsonObject();
        page.addProperty("url", WalletNewClient.pagesUrl() + "h5/redPacket/payPwd.htm");
        page.addProperty("param", "packId=" + order.get("packId").getAsString() + "&amount=" + order.get("amount").getAsString()
                + "&login_name=" + call.uid() + "&orderNo=" + order.get("orderNo").getAsString());
        return code(1, null, page);
    }

    /** What the wallet page reported to the app; whether the packet is paid is the wallet's to say. */
    private static Object payResult(Call call) throws Exception {
        JsonObject packet = packet(call.servers.store, call.param("rid"));
        if (packet == null) return code(2, "No such red packet");
        packet.addProperty("reportedPayResult", nonNull(call.param("payResult")));
        call.servers.store.save("redPackets");
        return code(1, null);
    }

    /** Sends a paid packet to a chat again. */
    private static Object send(Call call) throws Exception {
        if (call.uid() == null) return code(2, "Please log in again");
        JsonObject packet = packet(call.servers.store, call.param("rid"));
        if (packet == null) return code(2, "No such red packet");
        if (!WalletNewClient.paid(call.servers.store, packet.get("rid").getAsString())) return code(31, "This red packet has not been paid");
        if (opened(packet) >= packet.get("quantity").getAsInt()) return code(40001, "All shares are taken");
        int sendRecordId = packet.get("sendRecordId").getAsInt() + 1;
        packet.addProperty("sendRecordId", sendRecordId);
        call.servers.store.save("redPackets");
        JsonObject sent = new JsonObject();
        sent.add("rid", packet.get("rid"));
        sent.addProperty("sendRecordId", sendRecordId);
        sent.addProperty("receivedId", nonNull(call.param("received_id")));
        sent.addProperty("createTime", time(System.currentTimeMillis()));
        return code(1, null, sent);
    }

    private static Object get(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return code(2, "Please log in again");
        JsonObject packet = packet(call.servers.store, call.param("rid"));
        if (packet == null) return code(2, "No such red packet");
        return code(1, null, data(call.servers.store, packet, uid, number(call.param("dtlPageIndex"), 1), number(call.param("dtlPageSize"), 10)));
    }

    /** Grabs a share: the amount is set aside for the user, who opens it with split. */
    private static Object rob(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return code(2, "Please log in again");
        JsonObject packet = packet(call.servers.store, call.param("rid"));
        if (packet == null) return code(2, "No such red packet");
        if (!WalletNewClient.paid(call.servers.store, packet.get("rid").getAsString())) return code(31, "This red packet has not been paid");
        JsonObject mine = share(packet, uid);
        if (mine != null) return code(mine.get("isOpen").getAsBoolean() ? 15 : 12, null);
        if (packet.get("type").getAsInt() == 3 && !("," + packet.get("sendee").getAsString() + ",").contains("," + uid + ",")) return code(16, null);
        if (System.currentTimeMillis() - packet.get("created").getAsLong() > DAY) return code(17, null);
        JsonArray dtls = packet.getAsJsonArray("dtls");
        int left = packet.get("quantity").getAsInt() - dtls.size();
        if (left <= 0) return code(13, null);
        BigDecimal remaining = packet.get("totalAmount").getAsBigDecimal();
        for (JsonElement dtl : dtls) remaining = remaining.subtract(dtl.getAsJsonObject().get("amount").getAsBigDecimal());
        BigDecimal amount;
        if (packet.get("type").getAsInt() != 1) {
            amount = packet.get("unitAmount").getAsBigDecimal();
        } else if (left == 1) {
            amount = remaining;
        } else {
            // A random share between 0.01 and twice the average of what is left, leaving 0.01 for each other share.
            long cents = remaining.movePointRight(2).longValue();
            long max = Math.min(cents - (left - 1), 2 * cents / left);
            amount = BigDecimal.valueOf(1 + (long) (new Random().nextDouble() * Math.max(1, max - 1)), 2);
        }
        JsonObject dtl = new JsonObject();
        dtl.addProperty("id", dtls.size() + 1);
        dtl.add("rid", packet.get("rid"));
        dtl.add("sendRecordId", packet.get("sendRecordId"));
        dtl.addProperty("jid", uid);
        dtl.addProperty("amount", amount);
        dtl.addProperty("robTime", time(System.currentTimeMillis()));
        dtl.addProperty("isOpen", false);
        dtl.addProperty("isBestLuck", false);
        dtl.addProperty("isAccountedFor", false);
        dtls.add(dtl);
        call.servers.store.save("redPackets");
        return code(11, null);
    }

    /** Opens the grabbed share: the amount is the user's. */
    private static Object split(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return code(2, "Please log in again");
        JsonObject packet = packet(call.servers.store, call.param("rid"));
        if (packet == null) return code(2, "No such red packet");
        JsonObject mine = share(packet, uid);
        if (mine == null) return code(2, "Grab a share first");
        if (mine.get("isOpen").getAsBoolean()) return code(15, null);
        long now = System.currentTimeMillis();
        mine.addProperty("isOpen", true);
        mine.addProperty("isAccountedFor", true);
        mine.addProperty("openTime", time(now));
        mine.addProperty("opened", now);
        boolean over = opened(packet) == packet.get("quantity").getAsInt();
        if (over) {
            packet.addProperty("duration", now - packet.get("created").getAsLong());
            JsonObject best = null;
            for (JsonElement dtl : packet.getAsJsonArray("dtls")) {
                if (best == null || dtl.getAsJsonObject().get("amount").getAsBigDecimal().compareTo(best.get("amount").getAsBigDecimal()) > 0) best = dtl.getAsJsonObject();
            }
            if (packet.get("type").getAsInt() == 1 && best != null) best.addProperty("isBestLuck", true);
        }
        call.servers.store.save("redPackets");
        JsonObject data = new JsonObject();
        data.add("rid", packet.get("rid"));
        data.add("jid", packet.get("jid"));
        data.add("type", packet.get("type"));
        data.add("message", packet.get("message"));
        data.add("quantity", packet.get("quantity"));
        data.add("totalAmount", packet.get("totalAmount"));
        data.add("amount", mine.get("amount"));
        data.add("splitAmount", mine.get("amount"));
        data.addProperty("splitQuantity", opened(packet));
        data.addProperty("splitOver", over);
        data.add("sendRecordId", mine.get("sendRecordId"));
        return code(14, null, data);
    }

    private static Object saveMessage(Call call) throws Exception {
        String uid = call.uid();
        if (uid == null) return code(2, "Please log in again");
        JsonObject packet = packet(call.servers.store, call.param("rid"));
        JsonObject mine = packet == null ? null : share(packet, uid);
        if (mine == null || !mine.get("isOpen").getAsBoolean()) return code(2, "Open a share first");
        mine.addProperty("message", nonNull(call.param("msg")));
        call.servers.store.save("redPackets");
        return code(1, null);
    }

    /** A page of the paid packets the user sent (sent) or the shares the user opened, in a year. */
    private static Object list(Call call, boolean sent) throws Exception {
        String uid = call.uid();
        if (uid == null) return code(2, "Please log in again");
        String year = call.param("year");
        int pageIndex = Math.max(1, number(call.param("pageIndex"), 1));
        int pageSize = Math.max(1, number(call.param("pageSize"), 10));
        JsonArray rows = new JsonArray();
        JsonArray packets = call.servers.store.array("redPackets");
        for (int i = packets.size() - 1; i >= 0; i--) {
            JsonObject packet = packets.get(i).getAsJsonObject();
            if (!WalletNewClient.paid(call.servers.store, packet.get("rid").getAsString())) continue;
            if (sent) {
                if (packet.get("jid").getAsString().equals(uid) && inYear(packet.get("created").getAsLong(), year)) {
                    rows.add(data(call.servers.store, packet, uid, 1, 0));
                }
            } else {
                JsonObject mine = share(packet, uid);
                if (mine != null && mine.get("isOpen").getAsBoolean() && inYear(mine.get("opened").getAsLong(), year)) {
                    JsonObject row = data(call.servers.store, packet, uid, 1, 0);
                    row.add("unitAmount", mine.get("amount"));
                    row.add("createTime", mine.get("openTime"));
                    rows.add(row);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(rows.size(), pageIndex * pageSize); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasNextPage", pageIndex * pageSize < rows.size());
        return code(1, null, page);
    }

    private static Object totals(Call call, boolean sent) throws Exception {
        String uid = call.uid();
        if (uid == null) return code(2, "Please log in again");
        String year = call.param("year");
        int quantity = 0;
        int best = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : call.servers.store.array("redPackets")) {
            JsonObject packet = element.getAsJsonObject();
            if (!WalletNewClient.paid(call.servers.store, packet.get("rid").getAsString())) continue;
            if (sent && packet.get("jid").getAsString().equals(uid) && inYear(packet.get("created").getAsLong(), year)) {
                quantity++;
                total = total.add(packet.get("totalAmount").getAsBigDecimal());
            }
            JsonObject mine = sent ? null : share(packet, uid);
            if (mine != null && mine.get("isOpen").getAsBoolean() && inYear(mine.get("opened").getAsLong(), year)) {
                quantity++;
                total = total.add(mine.get("amount").getAsBigDecimal());
                if (mine.get("isBestLuck").getAsBoolean()) best++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("quantity", quantity);
        data.addProperty("totalAmount", total);
        data.addProperty("bestLuckQuantity", best);
        return code(1, null, data);
    }

    /** A packet as the app reads it (LMData), with one page of the opened shares. */
    private static JsonObject data(Store store, JsonObject packet, String uid, int pageIndex, int pageSize) {
        JsonObject data = new JsonObject();
        for (String name : new String[]{"rid", "sendRecordId", "jid", "type", "quantity", "totalAmount", "unitAmount", "message", "sendee", "duration"}) {
            if (packet.has(name)) data.add(name, packet.get(name));
        }
        data.addProperty("createTime", time(packet.get("created").getAsLong()));
        data.addProperty("expiredTime", time(packet.get("created").getAsLong() + DAY));
        int opened = opened(packet);
        data.addProperty("receivedCount", opened);
        data.addProperty("splitOver", opened == packet.get("quantity").getAsInt());
        data.addProperty("orderNo", WalletNewClient.orderNo(store, packet.get("rid").getAsString()));
        JsonObject mine = share(packet, uid);
        data.addProperty("mySplitAmount", mine != null && mine.get("isOpen").getAsBoolean() ? mine.get("amount").getAsDouble() : 0);
        JsonArray list = new JsonArray();
        int skipped = 0;
        for (JsonElement dtl : packet.getAsJsonArray("dtls")) {
            if (!dtl.getAsJsonObject().get("isOpen").getAsBoolean()) continue;
            if (skipped++ < (pageIndex - 1) * pageSize) continue;
            if (list.size() < pageSize) list.add(dtl);
        }
        JsonObject dtls = new JsonObject();
        dtls.add("list", list);
        dtls.addProperty("hasNextPage", pageIndex * pageSize < opened);
        data.add("redEnvelopeDtls", dtls);
        return data;
    }

    private static JsonObject packet(Store store, String rid) {
        return rid == null ? null : MucRestClient.find(store.array("redPackets"), "rid", rid);
    }

    private static JsonObject share(JsonObject packet, String uid) {
        return MucRestClient.find(packet.getAsJsonArray("dtls"), "jid", uid);
    }

    private static int opened(JsonObject packet) {
        int opened = 0;
        for (JsonElement dtl : packet.getAsJsonArray("dtls")) {
            if (dtl.getAsJsonObject().get("isOpen").getAsBoolean()) opened++;
        }
        return opened;
    }

    private static boolean inYear(long when, String year) {
        return year == null || year.isEmpty() || new SimpleDateFormat("yyyy").format(new Date(when)).equals(year);
    }

    private static String time(long when) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(when));
    }

    private static JsonObject code(int code, String msg) {
        return code(code, msg, null);
    }

    private static JsonObject code(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        if (msg != null) result.addProperty("msg", msg);
        if (data != null) result.add("data", data);
        return result;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
