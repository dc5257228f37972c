/*
 * Stores file contents as BLOB rows in one SQLite table under the app's cache directory, keyed by
 * a file path column, and reads them back as bytes, a stream or a String. It is used through the
 * shared instance that getInstance creates on first call. open must run before save or insert,
 * because they call the database directly, while the query methods return null or an empty string
 * when it is not open. save replaces an earlier row for the same path by deleting before
 * inserting.
 */
package com.velsanix.foundation.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

public class MapDataStore {

    /**
     * createTable and the queries build their SQL from these names, so changing one changes the
     * schema and which rows are found.
     */
    private String dbFileName = "dxnavi.dat";
    private String tableName = "dxnavifile";
    private String filePathColumn = "filepath";
    private String tokenColumn = "token";
    private String bdidColumn = "bdid";
    private String dataColumn = "data";
    /**
     * Set by open to the full path of the database file.
     */
    private String dbPath = "";

    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static MapDataStore instance;

    /**
     * Null until open succeeds and again after close; isOpen and queryBlob test it.
     */
    private SQLiteDatabase	database = null;

    public static MapDataStore getInstance() {
        AppMethodBeat.i(6602);
        if (instance == null)
        {
            instance = new MapDataStore();
        }
        MapDataStore current = instance;
        AppMethodBeat.o(6602);
        return current;
    }

    private boolean isAvailable() {
        return false;
    }

    private boolean deleteByFilePath(String filePath) {
        AppMethodBeat.i(6608);
        // filePath is bound to the ? parameter rather than spliced into the SQL text, and every
        // matching row is removed.
        String str = "delete from " + this.tableName + " where " + this.filePathColumn + " = ?";
        this.database.execSQL(str, new Object[]{filePath});
        AppMethodBeat.o(6608);
        return false;
    }

    public boolean isOpen()
    {
        return database != null;
    }

    /**
     * Nulling the field lets a later open create a fresh connection; calling this when not open
     * does nothing.
     */
    public void close()
    {
        AppMethodBeat.i(6604);
        SQLiteDatabase db = this.database;
        if (db != null)
        {
            db.close();
            this.database = null;
        }
        AppMethodBeat.o(6604);
    }

    /**
     * Null covers both a missing row and an empty blob, so callers cannot tell them apart.
     */
    public InputStream openStream(String filePath)
    {
        AppMethodBeat.i(6610);
        byte[] data = queryBlob(filePath);
        if (data == null) {
            AppMethodBeat.o(6610);
            return null;
        }
        if (data.length == 0)
        {
            AppMethodBeat.o(6610);
            return null;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        AppMethodBeat.o(6610);
        return stream;
    }

    public void open(Context context)
    {
        AppMethodBeat.i(6603);
        // Calling open again while a connection exists keeps the existing one.
        if (database != null) {
            AppMethodBeat.o(6603);
            return;
        }
        context.getAssets();
        String str = IndoorMapConfig.getInstance().getCacheDir().toString();
        String file= SystemConfig.SEPARATOR;
        // Builds <cacheDir>/indoor_navi/map_data/ with SystemConfig.SEPARATOR between parts;
        // mkdirs creates any missing parents.
        String databaseDir = str +file + "indoor_navi"+file + "map_data"+file;
        dbPath =databaseDir +dbFileName;
        File dir = new File(databaseDir);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        // Runs on every open, including when the file already holds the table.
        createTable(database);

        AppMethodBeat.o(6603);
    }

    /**
     * Returns the data column of the first row for filePath, or null when not open, when no row
     * matches, or when the query fails.
     */
    public byte[] queryBlob(String filePath)
    {
        AppMethodBeat.i(6611);
        byte[] result = null;
        if (database == null) {
            AppMethodBeat.o(6611);
            return null;
        }
        String[] columns = { "id", filePathColumn, dataColumn };
        String selectStr = this.filePathColumn + "=?";
        Cursor cursor = null;
        try
        {
            cursor = this.database.query( tableName, columns, selectStr, new String[]{filePath}, null, null, null);
            // With no match moveToFirst leaves the cursor invalid, so getBlob throws
            // CursorIndexOutOfBoundsException and result stays null.
            cursor.moveToFirst();
            // Index 2 is dataColumn in the columns array above; reordering that array changes what
            // is read.
            byte[] blob = cursor.getBlob(2);

            result = blob;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        catch (CursorIndexOutOfBoundsException e)
        {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
         }
         AppMethodBeat.o(6611);
         return result;
    }

    private void createTable(SQLiteDatabase db)
    {
        AppMethodBeat.i(6605);
        try
        {
            // There is no IF NOT EXISTS, so after the first open this fails because the table
            // exists; catching SQLException lets open carry on with the existing table.
            db.execSQL("CREATE TABLE " + this.tableName + "(" + "id" + " integer primary key autoincrement" + " not null,"  + this.filePathColumn + " string, " + this.tokenColumn + " string, " + this.bdidColumn + " string, " + this.dataColumn + " BLOB)");
        }catch (SQLException e)
        {
            e.printStackTrace();
        }
        AppMethodBeat.o(6605);
    }

    /**
     * Delete-then-insert keeps one row per path when rows are only added here, so queryBlob's
     * first row is the latest data saved.
     */
    public boolean save(String filePath, String token, String bdid, byte[] data)
    {
        AppMethodBeat.i(6606);
        deleteByFilePath(filePath);
        ContentValues contentValues = new ContentValues();
        contentValues.put(filePathColumn, filePath);
        contentValues.put(tokenColumn, token);
        contentValues.put(bdidColumn, bdid);
        contentValues.put(dataColumn, data);

        insert(contentValues);
        AppMethodBeat.o(6606);
        return false;
    }

    /**
     * Adds a row without removing earlier rows for the same path, unlike save.
     */
    public boolean insert(ContentValues values)
    {
        AppMethodBeat.i(6607);
        database.insert(tableName, null, values);
        AppMethodBeat.o(6607);
        return false;
    }

    /**
     * Decodes with the platform default charset; a missing row, an empty blob or a closed database
     * all give an empty string.
     */
    public String queryString(String filePath)
    {
        AppMethodBeat.i(6609);
        byte[] data = queryBlob(filePath);
        if (data == null)
        {
            AppMethodBeat.o(6609);
            return "";
        }
        if (data.length == 0)
        {
            AppMethodBeat.o(6609);
            return "";
        }
        String str = new String(data);
        AppMethodBeat.o(6609);
        return str;
    }
}
