/*
 * Describes a file or video attached to an IM message and renders it as JSON with one shared Gson
 * instance. Each new instance starts with bucketId taken from FileSDK's IM bucket, including one
 * that Gson builds through the no-arg constructor while parsing; parsed JSON can then overwrite
 * that value.
 */
package com.drarezo.im.model;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.drarezo.im.utils.AllToIntJsonDeserializer;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.request.From;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;

public class IMElementFile implements Serializable {
    public String bucketId;
    public String coverFName;
    public Long duration;
    public long expiredDay;
    /**
     * width and height go through AllToIntJsonDeserializer instead of Gson's default int handling.
     */
    @JsonAdapter(value = AllToIntJsonDeserializer.class)
    public int height;
    public Integer online;
    public String fileKey;
    public String fName;
    public long fSize;
    public String taskId;
    public String videoFileKey;
    public String videoTaskId;
    public Integer sharefileId;
    @JsonAdapter(value = AllToIntJsonDeserializer.class)
    public int width;

    /**
     * Gson skips static fields by default, so this cached instance never appears in the JSON
     * output.
     */
    private static Gson gson;

    public IMElementFile() {
        AppMethodBeat.i(22144);
        this.bucketId = FileSDK.getBucket(From.IM).getId();
        AppMethodBeat.o(22144);
    }

    private static Gson getGson() {
        AppMethodBeat.i(22142);
        if (gson == null) {
            gson = new Gson();
        }
        Gson sharedGson = gson;
        AppMethodBeat.o(22142);
        return sharedGson;
    }

    public String toJson() {
        AppMethodBeat.i(22149);
        String toJson = getGson().toJson(this);
        AppMethodBeat.o(22149);
        return toJson;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(22146);
        String json = getGson().toJson(this);
        AppMethodBeat.o(22146);
        return json;
    }
}
