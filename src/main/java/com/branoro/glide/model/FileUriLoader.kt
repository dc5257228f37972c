/*
 * Plugs a Uri-to-File loader into Glide for the file and content schemes. The Factory builds
 * loaders bound to the application context. handles accepts a Uri by its scheme alone.
 * buildLoadData pairs a cache key made from the Uri with a FileUriFetcher that produces the file.
 */
package com.branoro.glide.model

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.branoro.agent.trace.core.AppMethodBeat

import java.io.File
import java.util.Collections

/**
 * 加载类型为 content 或 file 的 Uri, 从 Uri 读取文件到缓存目录
 */
class FileUriLoader(private val context: Context) : ModelLoader<Uri, File> {

    override fun buildLoadData(uri: Uri, width: Int, height: Int, options: Options): ModelLoader.LoadData<File>? {
        AppMethodBeat.i(30133)
        // The key is the Uri itself, so Glide treats equal Uris as the same resource even if the
        // content behind them has changed. Width, height and options are ignored.
        val data = ModelLoader.LoadData(ObjectKey(uri), FileUriFetcher(context, uri))
        AppMethodBeat.o(30133)
        return data
    }

    override fun handles(uri: Uri): Boolean {
        AppMethodBeat.i(30135)
        // Any other scheme, including a null scheme, returns false, so Glide leaves the Uri to its
        // other loaders.
        val handled = uri.scheme in SCHEMES
        AppMethodBeat.o(30135)
        return handled
    }

    companion object {

        private val SCHEMES = Collections.unmodifiableSet(setOf(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT))

        class Factory(private val context: Context) : ModelLoaderFactory<Uri, File> {
            override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, File> {
                AppMethodBeat.i(23892)
                // Uses the application context so a loader does not keep an Activity reference.
                return FileUriLoader(context.applicationContext).also {
                    AppMethodBeat.o(23892)
                }
            }

            override fun teardown() {
            }
        }
    }
}
