/*
 * Turns a Glide input stream into an OrganizationUser by reading all of it as text and parsing
 * that as JSON with Gson; malformed input or a read error yields an empty OrganizationUser instead
 * of an error.
 */
package com.branoro.glide.decoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.google.gson.Gson;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.OrganizationUser;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class StreamUserDecoder implements ResourceDecoder<InputStream, OrganizationUser> {

    @Nullable
    @Override
    public Resource<OrganizationUser> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        AppMethodBeat.i(22257);
        SimpleResource<OrganizationUser> simpleResource;
        try {
            simpleResource = new SimpleResource<>(
                    new Gson().fromJson(IOUtils.toString(source), OrganizationUser.class));
        } catch (Exception e) {
            e.printStackTrace();
            simpleResource = new SimpleResource<>(
                    new OrganizationUser());
        }
        AppMethodBeat.o(22257);
        return simpleResource;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Accepts every stream unchecked, so this decoder applies to any stream Glide offers it
        // for this type.
        return true;
    }
}
