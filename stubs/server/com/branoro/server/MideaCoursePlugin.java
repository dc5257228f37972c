package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the course server whose packages the app's course plug-in
 * (com.drarezo.plugin.MideaCoursePlugin, com.branoro.course.bean.DownloadBean) downloads: a course
 * with its files as the course page hands it to the plug-in (each file's zipurl on this machine),
 * and each file's package: a document lesson is a zip of its pages (index.html at the root), made
 * from the lesson's text; an audio lesson is a WAV file of its length (a tone), made at each
 * request. Courses come from "courses" (seeded); each download is counted in "courseDownloads".
 */
final class MideaCoursePlugin {

    private static final int RATE = 8000;

    private MideaCoursePlugin() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/course/courses/{courseID}", MideaCoursePlugin::course);
        servers.route("GET", "/course/packages/{fileID}", MideaCoursePlugin::pack);
    }

    /** The course as the plug-in's courseDownLoad takes it (com.branoro.course.model.CourseInfo). */
    private static Object course(Call call) {
        JsonObject course = MucRestClient.find(call.servers.store.array("courses"), "courseID", call.var("courseID"));
        if (course == null) return Servers.Reply.text(404, "no course " + call.var("courseID"));
        JsonObject info = new JsonObject();
        info.add("courseID", course.get("courseID"));
        info.add("name", course.get("name"));
        JsonArray list = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("list")) {
            JsonObject file = element.getAsJsonObject();
            JsonObject entity = new JsonObject();
            entity.add("fileID", file.get("fileID"));
            entity.add("type", file.get("type"));
            entity.add("filename", file.get("filename"));
            entity.addProperty("zipurl", "http://localhost:" + Servers.HTTP_PORT + "/course/packages/" + file.get("fileID").getAsString());
            entity.addProperty("url", entity.get("zipurl").getAsString());
            list.add(entity);
        }
        info.add("list", list);
        return info;
    }

    private static Object pack(Call call) throws Exception {
        JsonObject file = null;
        for (JsonElement course : call.servers.store.array("courses")) {
            JsonObject found = MucRestClient.find(course.getAsJsonObject().getAsJsonArray("list"), "fileID", call.var("fileID"));
            if (found != null) file = found;
        }
        if (file == null) return Servers.Reply.text(404, "no course file " + call.var("fileID"));
        JsonObject downloads = call.servers.store.object("courseDownloads");
        downloads.addProperty(call.var("fileID"), downloads.has(call.var("fileID")) ? downloads.get(call.var("fileID")).getAsInt() + 1 : 1);
        call.servers.store.save("courseDownloads");
        String type = file.get("type").getAsString().toLowerCase();
        if (type.contains("audio") || type.contains("video")) {
            return new Servers.Reply(200, "audio/wav", tone(file.get("seconds").getAsInt()));
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + file.get("filename").getAsString()
                    + "</title></head><body>" + file.get("html").getAsString() + "</body></html>";
            out.write(html.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return new Servers.Reply(200, "application/zip", zip.toByteArray());
    }

    /** A mono 8-bit WAV of a 440 Hz tone, seconds long. */
    private static byte[] tone(int seconds) {
        int samples = RATE * Math.max(1, seconds);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        return wav.array();
    }
}
