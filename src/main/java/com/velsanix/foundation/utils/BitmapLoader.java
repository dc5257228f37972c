/*
 * Decodes images from the app's assets under the folder EvvaVio.bundle/location_switch_android/
 * and keeps each decoded Bitmap in one map, keyed by how it was requested. getBitmap returns the
 * image as stored. getDensityBitmap scales it by the screen density, and getSizedBitmap scales it
 * to a width and height given in dp. All three decode through loadAssetBitmap and share the same
 * cache. init supplies the Context for asset access and the density that both scaling paths use.
 */
package com.velsanix.foundation.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Loads bitmaps from EvvaVio.bundle/location_switch_android/ and caches them by key. init must
 * run first to set the context and density.
 */
public class BitmapLoader {

    /**
     * One map holds all three kinds of entry, and the key suffixes keep them apart: for one asset
     * the keys are "icon.png", "icon.png_s_" and "icon.png_s_24_24".
     */
    private HashMap<String, Bitmap> bitmapCache;
    private static BitmapLoader instance;
    private Context context;
    /**
     * Stays 0 until init runs, so dpToPx returns 0 before then.
     */
    private float density;

    public BitmapLoader()
    {
        AppMethodBeat.i(7272);
        this.bitmapCache = new HashMap<String, Bitmap>();
        AppMethodBeat.o(7272);
    }

    /**
     * Creates the shared loader on the first call and returns that same object afterwards. Because
     * the constructor is public, other instances can still exist, each with its own cache and its
     * own init.
     */
    public static BitmapLoader getInstance()
    {
        AppMethodBeat.i(7273);
        if (instance == null) {
            instance = new BitmapLoader();
        }
        BitmapLoader current = instance;
        AppMethodBeat.o(7273);
        return current;
    }

    /**
     * Returns null when no context has been set or when the asset cannot be opened or read. The
     * path is relative to the fixed folder prefix, and the finally block closes the stream whether
     * or not decoding succeeds.
     */
    private Bitmap loadAssetBitmap(String path)
    {
        AppMethodBeat.i(7291);
        if (this.context == null) {
            AppMethodBeat.o(7291);
            return null;
        } else {
            AssetManager assets = this.context.getAssets();
            Bitmap bitmap;
            try {
                InputStream input = assets.open("EvvaVio.bundle/location_switch_android/" + path);
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    bitmap = BitmapFactory.decodeStream(input, null, options);
                } finally {
                    input.close();
                }
            } catch (IOException e) {
                hglog.d("open location_switch_android/%s failed", new Object[]{path});
                hglog.d(e);
                hglog.callers();
                AppMethodBeat.o(7291);
                return null;
            }

            AppMethodBeat.o(7291);
            return bitmap;
        }
    }

    /**
     * A hit is decided by containsKey rather than a null check, so whatever was stored for the
     * path, null included, is returned without loading again.
     */
    public Bitmap getBitmap(String path)
    {
        AppMethodBeat.i(7277);
        Bitmap bitmap;
        if (this.bitmapCache.containsKey(path)) {
            bitmap = this.bitmapCache.get(path);
            AppMethodBeat.o(7277);
            return bitmap;
        } else {
            bitmap = loadAssetBitmap(path);
            this.bitmapCache.put(path, bitmap);
            AppMethodBeat.o(7277);
            return bitmap;
        }
    }

    /**
     * Calling init again replaces the context and density, but bitmaps already in the cache keep
     * the scale they were made with.
     */
    public void init(Context context)
    {
        AppMethodBeat.i(7274);
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        AppMethodBeat.o(7274);
    }

    public Bitmap getDensityBitmap(String path)
    {
        AppMethodBeat.i(7275);
        // The "_s_" suffix lets the unscaled copy from getBitmap and this density-scaled copy sit
        // side by side in the cache.
        String key = path + "_s_";
        Bitmap bitmap;
        if (this.bitmapCache.containsKey(key)) {
            bitmap = this.bitmapCache.get(key);
            AppMethodBeat.o(7275);
            return bitmap;
        } else {
            bitmap = loadAssetBitmap(path);
            // With density 2.0, a 24x24 asset becomes 48x48; a null load passes through as null.
            bitmap = scaleByDensity(bitmap);
            this.bitmapCache.put(key, bitmap);
            AppMethodBeat.o(7275);
            return bitmap;
        }
    }

    public Bitmap getSizedBitmap(String path, int width, int height)
    {
        AppMethodBeat.i(7276);
        // Width and height are part of the key, so each requested size is decoded and cached
        // separately: "pin.png" at 20x30 is stored as "pin.png_s_20_30".
        String key = path + "_s_" + width + "_" + height;
        Bitmap bitmap;
        if (this.bitmapCache.containsKey(key)) {
            bitmap = this.bitmapCache.get(key);
            AppMethodBeat.o(7276);
            return bitmap;
        } else {
            bitmap = loadAssetBitmap(path);
            if (bitmap == null) {
                // A failed load is only logged; scaleBitmap then returns null, and that null is
                // cached and returned.
                hglog.e("DXBitmapFactory", new Object[]{"######loadBitmap img:" + path});
            }

            bitmap = scaleBitmap(bitmap, dpToPx(width), dpToPx(height));
            this.bitmapCache.put(key, bitmap);
            AppMethodBeat.o(7276);
            return bitmap;
        }
    }

    public int dpToPx(int dp)
    {
        // Adding 0.5 before truncation rounds to the nearest pixel: 25 dp at density 1.5 gives
        // 37.5 + 0.5 = 38, and 24 dp at density 2.0 gives 48.5, which truncates to 48.
        return (int)((float)dp * this.density + 0.5F);
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept: 100x50 scaled to 200x200
     * gives scaleX 2.0 and scaleY 4.0. The final true argument to createBitmap turns on filtering
     * while resampling.
     */
    private Bitmap scaleBitmap(Bitmap source, int width, int height)
    {
        AppMethodBeat.i(7293);
        if (source == null) {
            AppMethodBeat.o(7293);
            return null;
        } else {
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            float scaleX = (float)width / (float)sourceWidth;
            float scaleY = (float)height / (float)sourceHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            Bitmap scaled = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
            AppMethodBeat.o(7293);
            return scaled;
        }
    }

    private Bitmap scaleByDensity(Bitmap source)
    {
        AppMethodBeat.i(7294);
        if (source == null) {
            AppMethodBeat.o(7294);
            return null;
        } else {
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            float scaleX = this.density;
            float scaleY = this.density;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            Bitmap scaled = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
            AppMethodBeat.o(7294);
            return scaled;
        }
    }
}
