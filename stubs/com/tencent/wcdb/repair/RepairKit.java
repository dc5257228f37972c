// Stand-in for WCDB's com.tencent.wcdb.repair.RepairKit (native corruption repair). Of it the app
// calls MasterInfo.save, which backs up the schema: here the sqlite_master rows are written to the
// given file, one "type\tname\ttbl_name\tsql" line each.
package com.tencent.wcdb.repair;

import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class RepairKit {

    public static class MasterInfo {

        /**
         * @param key kept by WCDB to encrypt the backup; the stand-in writes it plain
         * @return whether the backup was written
         */
        public static boolean save(SQLiteDatabase db, String path, byte[] key) {
            File file = new File(path);
            try (Cursor cursor = db.rawQuery("SELECT type, name, tbl_name, sql FROM sqlite_master", null);
                 Writer out = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
                while (cursor.moveToNext()) {
                    out.write(cursor.getString(0) + "\t" + cursor.getString(1) + "\t" + cursor.getString(2)
                            + "\t" + String.valueOf(cursor.getString(3)).replace('\n', ' ') + "\n");
                }
                return true;
            } catch (IOException | RuntimeException e) {
                return false;
            }
        }
    }
}
