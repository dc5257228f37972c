/*
 * Turns a Glide input stream into a FileState by reading the whole stream as text and looking up
 * the FileState of exactly that name; any failure yields FileState.NONE, so decoding never fails.
 */
package com.branoro.glide.decoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.drarezo.im.api.type.FileState;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class StreamFileStateDecoder implements ResourceDecoder<InputStream, FileState> {

    @Nullable
    @Override
    public Resource<FileState> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        AppMethodBeat.i(24524);
        SimpleResource<FileState> simpleResource;
        try {
            simpleResource = new SimpleResource<>(
                    FileState.valueOf(IOUtils.toString(source)));
        } catch (Exception e) {
            e.printStackTrace();
            simpleResource = new SimpleResource<>(
                    FileState.NONE);
        }
        AppMethodBeat.o(24524);
        return simpleResource;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Claims every stream without inspecting it.
        return true;
    }
}
