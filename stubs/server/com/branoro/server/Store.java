package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in servers' data: one JSON document per name, kept as name.json in a folder, read at
 * start and written on each change, so that what one account sends another sees in a later run.
 * A folder that holds no data yet is seeded from seed.json (its top-level members are the
 * documents).
 */
public final class Store {

    public final File dir;
    private final Map<String, JsonElement> docs = new HashMap<>();

    Store(File dir) throws IOException {
        this.dir = dir;
        if (!new File(dir, "seed.done").exists()) {
            dir.mkdirs();
            try (InputStream in = Servers.class.getResourceAsStream("seed.json");
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> doc : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    docs.put(doc.getKey(), doc.getValue());
                    save(doc.getKey());
                }
            }
            Files.write(new File(dir, "seed.done").toPath(), new byte[0]);
        }
    }

    /** The document name as an object (a new empty one when there is none). */
    public synchronized JsonObject object(String name) {
        JsonElement doc = load(name);
        if (doc == null || !doc.isJsonObject()) {
            doc = new JsonObject();
            docs.put(name, doc);
        }
        return doc.getAsJsonObject();
    }

    /** The document name as an array (a new empty one when there is none). */
    public synchronized JsonArray array(String name) {
        JsonElement doc = load(name);
        if (doc == null || !doc.isJsonArray()) {
            doc = new JsonArray();
            docs.put(name, doc);
        }
        return doc.getAsJsonArray();
    }

    /** Writes the document name as it stands now. */
    public synchronized void save(String name) {
        try {
            Files.write(new File(dir, name + ".json").toPath(),
                    Servers.GSON.toJson(docs.get(name)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file of the data folder for bytes that are not JSON (uploads), its folders made. */
    public File file(String path) {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        return file;
    }

    private JsonElement load(String name) {
        if (!docs.containsKey(name)) {
            File file = new File(dir, name + ".json");
            try {
                docs.put(name, file.exists()
                        ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return docs.get(name);
    }
}
