/*
 * Sets up Glide for the app in two steps that Glide invokes itself. applyOptions runs while Glide
 * builds its instance: it sizes the memory cache and bitmap pool at twice the device-computed
 * defaults and picks the disk cache by SD card availability. registerComponents runs once the
 * instance exists. It installs a custom stream encoder, three Uri-to-stream loaders, decoders that
 * turn streams into FileState and OrganizationUser results, an OkHttp-backed GlideUrl loader, and
 * Uri-to-File and stream pass-through loaders.
 */
package com.branoro.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.drarezo.im.api.type.FileState;
import com.drarezo.log.MLog;
import com.drarezo.util.SDCardUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.decoder.StreamFileStateDecoder;
import com.branoro.glide.decoder.StreamUserDecoder;
import com.branoro.glide.encoder.McStreamEncoder;
import com.branoro.glide.model.FileUriLoader;
import com.branoro.glide.model.GroupUriLoader;
import com.branoro.glide.model.IMUriLoader;
import com.branoro.glide.model.OkHttpUrlLoader;
import com.branoro.glide.model.PassThroughStreamLoader;
import com.branoro.glide.model.UserUriLoader;
import com.branoro.model.OrganizationUser;
import com.branoro.wrap.R;

import java.io.File;
import java.io.InputStream;

@GlideModule
public class McGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        AppMethodBeat.i(25467);
        // The calculator derives its defaults from the device's memory class and screen size, so
        // the doubled values below still scale per device.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();
        // Both defaults are doubled, for example a 20 MB default memory cache becomes 40 MB.
        int customMemoryCacheSize = memoryCacheSize * 2;
        int customBitmapPoolSize = bitmapPoolSize * 2;
        MLog.d("McGlideModule#applyOptions customMemoryCacheSize=" + customMemoryCacheSize + " customBitmapPoolSize=" + customBitmapPoolSize);
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
        // 512 * 1024 * 1024 is 536,870,912 bytes and 256 * 1024 * 1024 is 268,435,456 bytes, both
        // kept in a folder named "ImageCacheDisk". The external-preferred factory falls back to
        // internal storage when no external cache directory is available.
        if (SDCardUtils.isSDCardEnable(context)) {
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, "ImageCacheDisk", 512 * 1024 * 1024));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "ImageCacheDisk", 256 * 1024 * 1024));
        }
        AppMethodBeat.o(25467);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        AppMethodBeat.i(25469);
        // Glide stores its request on each view under this id instead of the plain view tag, so
        // the app can still call setTag on those views. It has to run before Glide tags any view.
        ViewTarget.setTagId(R.id.glide_tag);

        // Prepending puts this encoder ahead of Glide's default InputStream encoders when source
        // data is written to the disk cache.
        registry.prepend(InputStream.class, new McStreamEncoder(glide.getArrayPool()));

        // Each prepend inserts at the front, so for a Uri the group loader is asked first, then
        // the user loader, then the IM loader, and only then Glide's built-in Uri loaders.
        registry.prepend(Uri.class, InputStream.class, new IMUriLoader.Factory(context));
        registry.prepend(Uri.class, InputStream.class, new UserUriLoader.Factory(context));
        registry.prepend(Uri.class, InputStream.class, new GroupUriLoader.Factory(context));

        // Appended decoders are used only when a request asks for a FileState or OrganizationUser
        // result from a stream.
        registry.append(InputStream.class, FileState.class, new StreamFileStateDecoder());
        registry.append(InputStream.class, OrganizationUser.class, new StreamUserDecoder());

        // Replace drops every existing GlideUrl-to-stream loader, so all such network loads go
        // through the OkHttp loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());

        // These sit after the defaults and serve requests for a File from a Uri and for a stream
        // model passed straight through.
        registry.append(Uri.class, File.class, new FileUriLoader.Companion.Factory(context));
        registry.append(InputStream.class, InputStream.class, new PassThroughStreamLoader.Companion.Factory());
        AppMethodBeat.o(25469);
    }

}
