/*
 * Registers StickerLoader.Factory with Glide so StickerImageRender models load as InputStreams.
 * The @GlideModule annotation lets Glide find this library module. registry.replace drops any
 * loaders already registered for that model and data pair before adding this factory.
 */
package com.drarezo.sticker.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;
import com.drarezo.sticker.model.StickerImageRender;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.InputStream;

@GlideModule
public class StickerGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        AppMethodBeat.i(29416);
        registry.replace(StickerImageRender.class, InputStream.class, new StickerLoader.Factory(context));
        AppMethodBeat.o(29416);
    }
}
