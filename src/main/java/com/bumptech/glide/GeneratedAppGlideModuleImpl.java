package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.McGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app module Glide looks up by this name on its first use: it hands options and components
 * on to {@link McGlideModule} and has every request manager built as a GlideRequests, which
 * GlideApp.with casts to.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final McGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        AppMethodBeat.i(210000);
        appGlideModule = new McGlideModule();
        AppMethodBeat.o(210000);
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        AppMethodBeat.i(210001);
        appGlideModule.applyOptions(context, builder);
        AppMethodBeat.o(210001);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        AppMethodBeat.i(210002);
        appGlideModule.registerComponents(context, glide, registry);
        AppMethodBeat.o(210002);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        AppMethodBeat.i(210003);
        boolean enabled = appGlideModule.isManifestParsingEnabled();
        AppMethodBeat.o(210003);
        return enabled;
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        AppMethodBeat.i(210004);
        GeneratedRequestManagerFactory factory = new GeneratedRequestManagerFactory();
        AppMethodBeat.o(210004);
        return factory;
    }
}
