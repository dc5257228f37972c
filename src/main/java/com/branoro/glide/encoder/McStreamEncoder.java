/*
 * Copies a Glide data stream into a cache file through a pooled buffer and reports success as a
 * boolean. For network streams (ContentLengthInputStream) whose load options carry an MD5 string,
 * the written file's digest is compared case-insensitively, and a mismatch counts as failure.
 * Files over 30 MiB skip the check.
 */
package com.branoro.glide.encoder;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.drarezo.util.AlgorithmUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.model.OkHttpStreamFetcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class McStreamEncoder implements Encoder<InputStream> {
    private static final String TAG = "StreamEncoder";
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes; larger files are stored without MD5 verification.
     */
    private static final long FILE_SIZE = 30 * 1024 * 1024;
    private final ArrayPool byteArrayPool;

    public McStreamEncoder(ArrayPool byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull Options options) {
        AppMethodBeat.i(33828);
        // Borrowed from the shared pool and handed back in the finally block on every path.
        byte[] buffer = byteArrayPool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing before hashing flushes every byte, so file.length() and the digest see the
            // complete file.
            os.close();
            if(data instanceof ContentLengthInputStream) {
                String md5 = options.get(OkHttpStreamFetcher.Md5);
                if (!TextUtils.isEmpty(md5) && file.length() <= FILE_SIZE && !md5.equalsIgnoreCase(AlgorithmUtils.MD5.getMd5(file))) {
                    AppMethodBeat.o(33828);
                    // Caught just below, so a mismatch makes encode return false instead of
                    // propagating.
                    throw new IOException("File md5 is invalid");
                }
            }
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            byteArrayPool.put(buffer);
            AppMethodBeat.o(33828);
        }
        return success;
    }
}
