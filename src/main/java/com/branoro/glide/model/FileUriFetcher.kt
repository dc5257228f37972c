/*
 * Resolves a file or content Uri to a local File for Glide. A file-scheme Uri is returned directly
 * as a File on its path. Any other Uri is queried for its display name, and its stream is copied
 * into the external cache. The copy goes into a per-Uri directory named by the SHA-256 hex of the
 * Uri string, is written first to a .tmp file and is then renamed to the final name. A Uri with no
 * path, a null resolver or a null query result ends in a GlideException.
 */
package com.branoro.glide.model

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import com.bumptech.glide.load.data.LocalUriFetcher
import com.bumptech.glide.load.engine.GlideException
import com.branoro.agent.trace.core.AppMethodBeat

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest

class FileUriFetcher(private val context: Context, uri: Uri?) :
    LocalUriFetcher<File>(context.contentResolver, uri) {

    override fun getDataClass() = File::class.java

    @Throws(FileNotFoundException::class)
    override fun loadResource(uri: Uri?, contentResolver: ContentResolver?): File {
        AppMethodBeat.i(34339)
        uri?.path?.let {
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                AppMethodBeat.o(34339)
                return File(it)
            }
            // Only the display-name column is requested; an empty cursor means the provider has no
            // such item.
            contentResolver?.query(uri, projection, null, null, null)?.use {
                if (!it.moveToFirst()) {
                    AppMethodBeat.o(34339)
                    throw FileNotFoundException("No row for $uri")
                }
                // Wrapping the name in File and taking name keeps only the last path segment, so
                // "a/b.jpg" becomes "b.jpg". The check below then rejects names that would refer
                // to the directory itself or to its parent.
                val displayName = File(it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))).name
                if (displayName.isEmpty() || displayName == "." || displayName == "..") {
                    AppMethodBeat.o(34339)
                    throw FileNotFoundException("Invalid display name for $uri")
                }
                // Hashing the whole Uri string gives a 64-character hex directory name, so two
                // Uris with the same display name never share a cache file.
                val uriDir = File(context.externalCacheDir, uriKey(uri.toString()))
                uriDir.mkdirs()
                val cacheFile = File(uriDir, displayName)
                val tmpFile = File(uriDir, "$displayName.tmp")
                contentResolver.openInputStream(uri)?.use { inputStream ->
                    tmpFile.outputStream().use { os ->
                        inputStream.copyTo(os)
                    }
                }
                // An earlier copy is deleted before the rename, so loading again replaces it with
                // fresh content.
                if (cacheFile.exists()) {
                    cacheFile.delete()
                }
                tmpFile.renameTo(cacheFile)
                return cacheFile.also {
                    AppMethodBeat.o(34339)
                }
            }
        }
        val exception = GlideException("Can not resolver $uri")
        AppMethodBeat.o(34339)
        throw exception
    }

    /**
     * Nothing is released here; the cached file stays on disk after loading.
     */
    @Throws(IOException::class)
    override fun close(data: File?) {
    }

    companion object {

        private val projection = arrayOf(OpenableColumns.DISPLAY_NAME)

        /**
         * Each digest byte becomes two lowercase hex digits, so 0x0a gives "0a".
         */
        private fun uriKey(value: String): String =
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
                .joinToString("") { "%02x".format(it) }
    }
}
