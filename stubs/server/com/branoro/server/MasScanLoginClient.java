package com.branoro.server;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the scan-login server (MAS_SCAN_LOGIN_URL) that the app's
 * com.branoro.rest.MasScanLoginClient calls from ScanLoginActivity, and for the other device (a
 * desktop client) that asks it for a login QR code. The other device's request makes a code
 * (qrcode: its uuid and the text the app's scanner reads; qrcode.png: the code as a picture) and
 * polls its state (qrcodeStatus); the app, logged in, asks for the code's token (qrcodeRequest:
 * the code is scanned), then grants the login (qrcodeLogin: the other device is logged in as the
 * app's account) or cancels it (qrcodeCancel). Codes live in the document "scanLogins" (uuid to
 * state, token, uid) and expire after five minutes.
 */
final class MasScanLoginClient {

    private static final long VALID_MS = 5 * 60 * 1000;

    private MasScanLoginClient() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/mas/scanLogin/qrcode", MasScanLoginClient::qrcode);
        servers.route("GET", "/mas/scanLogin/qrcode.png", MasScanLoginClient::qrcodePicture);
        servers.route("GET", "/mas/scanLogin/qrcodeStatus", MasScanLoginClient::status);
        servers.route("POST", "/mas/scanLogin/qrcodeRequest", MasScanLoginClient::request);
        servers.route("POST", "/mas/scanLogin/qrcodeLogin", MasScanLoginClient::login);
        servers.route("POST", "/mas/scanLogin/qrcodeCancel", MasScanLoginClient::cancel);
    }

    /** The other device asks for a new code. */
    private static Object qrcode(Call call) {
        String uuid = UUID.randomUUID().toString();
        JsonObject code = new JsonObject();
        code.addProperty("state", "waiting");
        code.addProperty("created", System.currentTimeMillis());
        call.servers.store.object("scanLogins").add(uuid, code);
        call.servers.store.save("scanLogins");
        JsonObject answer = new JsonObject();
        answer.addProperty("uuid", uuid);
        answer.addProperty("content", content(uuid));
        return Servers.ok(answer);
    }

    private static Object qrcodePicture(Call call) throws Exception {
        String uuid = call.param("uuid");
        if (code(call, uuid) == null) return Servers.Reply.text(404, "no such code");
        BitMatrix matrix = new QRCodeWriter().encode(content(uuid), BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Servers.Reply(200, "image/png", png.toByteArray());
    }

    private static Object status(Call call) throws Exception {
        JsonObject code = code(call, call.param("uuid"));
        if (code == null) return Servers.result(63001, "This QR code is not valid any more", null);
        return Servers.ok(code);
    }

    /** The app scanned the code: it gets the token that grants or cancels this login. */
    private static Object request(Call call) throws Exception {
        if (call.uid() == null) return Servers.result(60004, "The access token has expired", null);
        JsonObject code = code(call, call.param("uuid"));
        if (code == null) return Servers.result(63001, "This QR code is not valid any more", null);
        if (!"waiting".equals(code.get("state").getAsString())) {
            return Servers.result(63002, "This QR code was used already", null);
        }
        code.addProperty("state", "scanned");
        code.addProperty("token", UUID.randomUUID().toString());
        code.addProperty("uid", call.uid());
        call.servers.store.save("scanLogins");
        JsonObject data = new JsonObject();
        data.add("token", code.get("token"));
        return Servers.ok(data);
    }

    private static Object login(Call call) throws Exception {
        return decide(call, "confirmed");
    }

    private static Object cancel(Call call) throws Exception {
        return decide(call, "cancelled");
    }

    private static Object decide(Call call, String state) throws Exception {
        String uid = call.uid();
        if (uid == null) return Servers.result(60004, "The access token has expired", null);
        JsonObject code = code(call, call.param("uuid"));
        if (code == null) return Servers.result(63001, "This QR code is not valid any more", null);
        if (!"scanned".equals(code.get("state").getAsString()) || !code.get("token").getAsString().equals(call.param("token"))
                || !code.get("uid").getAsString().equals(uid)) {
            return Servers.result(63003, "This login was not asked for by this account", null);
        }
        code.addProperty("state", state);
        call.servers.store.save("scanLogins");
        JsonObject data = new JsonObject();
        data.add("token", code.get("token"));
        return Servers.ok(data);
    }

    /** The code under uuid while it is valid, or null. */
    private static JsonObject code(Call call, String uuid) {
        JsonObject code = uuid == null ? null : call.servers.store.object("scanLogins").getAsJsonObject(uuid);
        return code == null || code.get("created").getAsLong() + VALID_MS < System.currentTimeMillis() ? null : code;
    }

    /** The text of the code, as the app's scanner (MideaScanCallback) reads a scan-login code. */
    private static String content(String uuid) {
        JsonObject param = new JsonObject();
        param.addProperty("uuid", uuid);
        JsonObject content = new JsonObject();
        content.addProperty("target", "com.branoro.msd.taskScanLogin");
        content.addProperty("action", "scan_login");
        content.add("param", param);
        return content.toString();
    }
}
