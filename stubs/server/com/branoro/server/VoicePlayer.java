package com.branoro.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;

/**
 * Plain stand-in for the text-to-speech service that the SDK's com.evvavio.navigation.VoicePlayer
 * downloads its voice prompts from (GET appid, appkey, apiSecret, v, text, signed): each prompt is
 * answered with a short silent MP3 made here (frames of MPEG-1 layer III with no sound data), and
 * the text asked for is kept in the document "ttsPrompts".
 */
final class VoicePlayer {

    private VoicePlayer() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/tts/synthesize", VoicePlayer::synthesize);
    }

    private static Object synthesize(Call call) throws Exception {
        if (!RemoteDataLoader.signed(call, "")) return RemoteDataLoader.unsigned();
        String text = call.param("text");
        if (text == null || text.isEmpty()) return Servers.Reply.text(400, "no text");
        JsonObject prompt = new JsonObject();
        prompt.addProperty("appid", call.param("appid"));
        prompt.addProperty("text", text);
        prompt.addProperty("at", System.currentTimeMillis());
        call.servers.store.array("ttsPrompts").add(prompt);
        call.servers.store.save("ttsPrompts");
        return new Servers.Reply(200, "audio/mpeg", silence(8));
    }

    /** frames of 417 bytes at 128 kbit/s, 44.1 kHz, mono: a 4-byte header and zero side info and data. */
    static byte[] silence(int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            out.write(0xFF);
            out.write(0xFB);
            out.write(0x90);
            out.write(0xC4);
            out.write(new byte[413], 0, 413);
        }
        return out.toByteArray();
    }
}
