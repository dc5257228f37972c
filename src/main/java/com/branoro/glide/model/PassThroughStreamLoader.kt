/*
 * A Glide model loader that hands an already open InputStream straight back as the loaded data,
 * with no network or decoding step of its own. buildLoadData wraps the stream in a fetcher that
 * passes that same stream to Glide's callback and closes it in cleanup, and handles accepts every
 * stream. The Factory builds a new loader on each call and keeps no state of its own.
 */
package com.branoro.glide.model

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream
import java.util.concurrent.atomic.AtomicLong
import org.apache.commons.io.IOUtils

/**
 * <p>描述：穿透InputStreamModelLoader<br/>
 */
class PassThroughStreamLoader : ModelLoader<InputStream, InputStream> {
    override fun buildLoadData(
        model: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // The key is the current time in milliseconds plus a running count, so each load gets a new
        // cache key and never reuses an earlier cached result.
        val data = ModelLoader.LoadData(ObjectKey("${System.currentTimeMillis()}-${loadCounter.incrementAndGet()}"),
            object : DataFetcher<InputStream> {
                override fun loadData(
                    priority: Priority,
                    callback: DataFetcher.DataCallback<in InputStream>
                ) {
                    // The stream is delivered at once on the calling thread, as the same object
                    // the caller passed in, so the caller must not read from it afterwards.
                    callback.onDataReady(model)
                }

                // Glide calls cleanup when it is done, which closes the caller's stream;
                // closeQuietly swallows any IOException from close.
                override fun cleanup() {
                    IOUtils.closeQuietly(model)
                }

                // Nothing to cancel, since loadData finishes as soon as it is called.
                override fun cancel() {
                }

                override fun getDataClass(): Class<InputStream> {
                    return InputStream::class.java
                }

                override fun getDataSource(): DataSource {
                    return DataSource.REMOTE
                }

            })
        return data
    }

    override fun handles(model: InputStream): Boolean {
        return true
    }

    companion object {
        /**
         * Shared by every loader instance, so two loads in the same millisecond still get
         * different keys, such as "...-1" and "...-2".
         */
        private val loadCounter = AtomicLong()

        class Factory : ModelLoaderFactory<InputStream, InputStream> {
            override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<InputStream, InputStream> {
                return PassThroughStreamLoader()
            }

            override fun teardown() {
            }
        }
    }
}
