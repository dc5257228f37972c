/*
 * Keeps a SQLite database of bundled files in the app's private databases directory and serves
 * file contents from it as streams. openDatabase first calls extractAssets, which compares the
 * bundled info asset with the copy saved beside the database. When they differ, or the copy cannot
 * be read, it copies dxlocsdk.dat out of the EvvaVio.bundle assets and then the info file. The
 * database is then opened from that copy, and openBundleStream looks up a blob by relative path in
 * the sdkfiledata table. The context passed to openDatabase is kept for reload and the path
 * helpers, so openDatabase must be called before them.
 */
package com.velsanix.foundation.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class PluginDataManager {

    private String TABLE_NAME = "sdkfiledata";
    private SQLiteDatabase database = null;
    private Context context = null;

    private static PluginDataManager instance = null;
    private static String INFO_NAME = "info";
    private static String DATA_FILE_NAME = "dxlocsdk.dat";

    public static PluginDataManager getInstance() {
        AppMethodBeat.i(7205);
        if (instance == null) {
            instance = new PluginDataManager();
        }
        PluginDataManager current = instance;
        AppMethodBeat.o(7205);
        return current;
    }

    /**
     * 插件是否已经启动
     * @return true--正常初始化了，否则--没有初始化
     */
    public boolean isDatabaseOpen()
    {
        boolean open = false;
        if (database != null) {
            open = true;
        }
        return open;
    }


    /**
     * 关闭插件
     */
    public void close() {
        // Setting the field to null after closing is what isDatabaseOpen and openBundleStream
        // test, so a closed manager reports itself closed.
        AppMethodBeat.i(7211);
        if (database != null) {
            database.close();
            database = null;
        }
        AppMethodBeat.o(7211);
    }

    /**
     * 重新载入资源
     */
    public void reload() {
        // Reopens with the context kept from the last openDatabase, and that call runs
        // extractAssets again, so changed bundled assets are copied before reopening.
        AppMethodBeat.i(7212);
        close();
        openDatabase(context);
        AppMethodBeat.o(7212);
    }


    public String getInfoPath() {
        AppMethodBeat.i(7231);
        String path = getDatabaseDir() + "/" + this.INFO_NAME;
        AppMethodBeat.o(7231);
        return path;
    }

    public String getDataPath() {
        AppMethodBeat.i(7232);

        String path = getDatabaseDir() + "/" + this.DATA_FILE_NAME;
        AppMethodBeat.o(7232);
        return path;
    }

    public String getDatabaseDir() {
        AppMethodBeat.i(7233);
        // Relies on the context set by openDatabase; getDir creates the private directory when it
        // does not exist.
        String path = context.getDir("databases", Context.MODE_PRIVATE).getAbsolutePath();
        AppMethodBeat.o(7233);
        return path;
    }


    /**
     * Decides by comparing bytes of the bundled info asset with the saved copy. A missing asset
     * means no update, an unreadable saved copy means update, and equal bytes mean no update. If
     * reading throws, result keeps its initial true, so extraction is attempted.
     */
    private boolean needsUpdate(Context context) {
        AppMethodBeat.i(7225);
        boolean result = true;
        String infoPath = getInfoPath();
        InputStream input = null;

        try {
            input = this.openAsset(context, "EvvaVio.bundle/" + this.INFO_NAME);
            if (input == null) {
                result = false;
                AppMethodBeat.o(7225);
                return result;
            }

            byte[] newBytes = readStream(input);
            if (newBytes == null) {
                Log.e("isUpdateResource", "bytesNew is null");
                result = true;
                AppMethodBeat.o(7225);
                return result;
            }

            input.close();
            byte[] oldBytes = RemoteDataLoader.readFileBytes(new File(infoPath));
            if (oldBytes == null) {
                Log.e("isUpdateResource", "bytesNew is null");
                result = true;
                AppMethodBeat.o(7225);
                return result;
            }

            result = !Arrays.equals(oldBytes, newBytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(input);
        }

        AppMethodBeat.o(7225);
        return result;
    }


    public void openDatabase(Context context) {
        AppMethodBeat.i(7207);
        // The context is stored even when a database is already open, so a later reload uses the
        // newest one.
        this.context = context;
        if (isDatabaseOpen()) {
            AppMethodBeat.o(7207);
        } else {
            // Extraction runs before opening so the SQLite file is current; if no copy exists,
            // openOrCreateDatabase creates an empty file and every lookup then finds nothing.
            this.extractAssets(context, false);
            database = SQLiteDatabase.openOrCreateDatabase(getDataPath(), (SQLiteDatabase.CursorFactory) null);
            AppMethodBeat.o(7207);
        }
    }

    public InputStream openBundleStream(String uri) {
        AppMethodBeat.i(7216);
        // FileNotFoundException is raised without being declared, both here when no database is
        // open and below when the lookup yields nothing.
        if (database == null) {
            FileNotFoundException notFound = new FileNotFoundException("Plugin can't handle uri: " + uri);
            AppMethodBeat.o(7216);
            throw sneakyThrow(notFound);
        } else {
            // Strips the bundle prefix, so "EvvaVio.bundle/a/b.png" looks up filepath
            // "a/b.png".
            String filePath = uri.replace("EvvaVio.bundle/", "");
            String[] columns = new String[]{"id", "filepath", "data"};
            String selection = "filepath=?";
            String[] selectionArgs = new String[]{filePath};
            byte[] data = null;
            Cursor cursor = null;

            try {
                // When no row matches, moveToFirst returns false and getBlob throws. That, like
                // any query error, is caught and leaves data null. If several rows share a
                // filepath, only the first is used, and column index 2 is "data".
                cursor = database.query(this.TABLE_NAME, columns, selection, selectionArgs, (String) null, (String) null, (String) null);
                cursor.moveToFirst();
                data = cursor.getBlob(2);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (CursorIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (cursor != null) {
                cursor.close();
            }

            if (data == null) {
                FileNotFoundException notFound = new FileNotFoundException("Plugin can't handle uri: " + filePath);
                AppMethodBeat.o(7216);
                throw sneakyThrow(notFound);
            } else {
                InputStream stream = new ByteArrayInputStream(data);
                AppMethodBeat.o(7216);
                return stream;
            }
        }
    }

    public static byte[] readStream(InputStream input) {
        // Reads in 100-byte chunks until read reports 0 or less: 250 bytes arrive as 100, 100 and
        // 50, then -1 ends the loop. It returns null only for a null stream, leaves closing to the
        // caller and rethrows an IOException unchecked.
        AppMethodBeat.i(7219);
        ByteArrayOutputStream output = null;
        byte[] buffer = new byte[100];
        if (input == null) {
            AppMethodBeat.o(7219);
            return null;
        } else {
            output = new ByteArrayOutputStream();

            try {
                while (true) {
                    int count = input.read(buffer, 0, 100);
                    if (count <= 0) {
                        byte[] bytes = output.toByteArray();
                        AppMethodBeat.o(7219);
                        return bytes;
                    }

                    output.write(buffer, 0, count);
                }
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }


    /**
     * Streams an asset to targetPath through a 1 KB buffer, overwriting any existing file. Any
     * Throwable closes both streams and yields false; success closes them and yields true.
     */
    public boolean copyAsset(Context context, String assetPath, String targetPath) {
        AppMethodBeat.i(7228);
        InputStream input = null;
        FileOutputStream output = null;

        try {
            input = context.getAssets().open(assetPath);
            byte[] buffer = new byte[1024];
            output = new FileOutputStream(targetPath);

            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }

            input.close();
            output.close();
        } catch (Throwable e) {
            hglog.d(e);
            closeQuietly(input);
            closeQuietly(output);
            AppMethodBeat.o(7228);
            return false;
        }

        AppMethodBeat.o(7228);
        return true;
    }


    private boolean extractAssets(Context context, boolean bForce) {
        AppMethodBeat.i(7229);

        if (!needsUpdate(context)) {
            AppMethodBeat.o(7229);
            return false;
        }

        // The data file is copied before the info file, and the info copy is skipped if the data
        // copy fails. Since needsUpdate compares the info file, a failed extraction is retried on
        // the next open.
        String dataPath = getDataPath();

        String dataPathRes = "EvvaVio.bundle/" + this.DATA_FILE_NAME;

        if (!this.copyAsset(context, dataPathRes, dataPath)) {
            AppMethodBeat.o(7229);
            return false;
        }

        String infoPath = getInfoPath();
        String dataPathSp = "EvvaVio.bundle/" + this.INFO_NAME;
        this.copyAsset(context, dataPathSp, infoPath);

        AppMethodBeat.o(7229);
        return true;
    }


    private boolean isEnabled() {
        return false;
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened; needsUpdate treats that
     * null as having no bundled info.
     */
    public InputStream openAsset(Context context, String path) {
        AppMethodBeat.i(7230);
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(path);
        } catch (IOException e) {
            hglog.d(e);
        }

        AppMethodBeat.o(7230);

        return inputStream;
    }

    /**
     * Accepts null and only logs a failing close, so cleanup paths never throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                hglog.d(e);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged. The
        // method never returns normally; the RuntimeException return type only lets callers write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }

}
