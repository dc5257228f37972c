/*
 * Stand-in for Luban (top.zibin:Luban, not on Maven Central), the picture compressor: each
 * picture larger than ignoreBy KB is decoded at a size halved until its longer side is at most
 * 1280 px and written as a JPEG (quality 60) into the target folder; smaller ones are returned
 * as they are. get() works in the caller's thread, launch() in its own and answers on the main
 * thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /** Paths (String), files or content URIs. */
        public Builder load(List<?> list) {
            sources.addAll(list);
            return this;
        }

        public Builder load(String path) {
            sources.add(path);
            return this;
        }

        /** Pictures up to this size in KB are left as they are. */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreBy = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public List<File> get() throws IOException {
            List<File> result = new ArrayList<>();
            for (Object source : sources) {
                result.add(compress(source));
            }
            return result;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) {
                listener.onStart();
            }
            new Thread(() -> {
                for (Object source : sources) {
                    try {
                        final File file = compress(source);
                        main.post(() -> {
                            if (listener != null) {
                                listener.onSuccess(file);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(() -> {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }, "luban").start();
        }

        private InputStream open(Object source) throws IOException {
            if (source instanceof Uri && !"file".equals(((Uri) source).getScheme())) {
                return context.getContentResolver().openInputStream((Uri) source);
            }
            return new java.io.FileInputStream(path(source));
        }

        private String path(Object source) {
            if (source instanceof File) {
                return ((File) source).getPath();
            }
            if (source instanceof Uri) {
                return ((Uri) source).getPath();
            }
            return String.valueOf(source);
        }

        private long length(Object source) throws IOException {
            if (source instanceof Uri && !"file".equals(((Uri) source).getScheme())) {
                try (InputStream in = open(source)) {
                    long n = 0;
                    byte[] buf = new byte[8192];
                    int r;
                    while ((r = in.read(buf)) != -1) {
                        n += r;
                    }
                    return n;
                }
            }
            return new File(path(source)).length();
        }

        private File compress(Object source) throws IOException {
            if (length(source) <= ignoreBy * 1024L && !(source instanceof Uri && !"file".equals(((Uri) source).getScheme()))) {
                return new File(path(source));
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("not a picture: " + source);
            }
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
            dir.mkdirs();
            File out = new File(dir, "luban_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                // Unlike Luban itself, which turns a JPEG picture to its EXIF orientation before
                // writing it, this stub writes the decoded bitmap exactly as it was stored, with
                // no rotation.
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            }
            bitmap.recycle();
            return out;
        }
    }
}
