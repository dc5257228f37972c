/*
 * Opens a per-user SQLite database that holds one table of assistant messages. The file name is
 * built from the user id, so each user gets a separate database file. The table is created on
 * first open, and it is dropped and recreated whenever the stored schema version is older, so
 * every upgrade discards all existing rows.
 */
package com.branoro.assistant.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.branoro.agent.trace.core.AppMethodBeat;

public class AssistantDBHelper extends SQLiteOpenHelper {

    protected static final String ID = "id";
    protected static final String CONTENT = "content";
    protected static final String CREATE_TIME = "createTime";
    protected static final String UIDS = "uids";//传递的用户id，多个用戶用,隔开
    protected static final String NAMES = "names";//传递用戶的名字，多个用戶用,隔开
    protected static final String EXTRA = "extra";//保留字端

    protected static final String TABLE_NAME = "assistant_table";

    private static final String DB_NAME = "%s_assistant.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which wipes
     * every stored message.
     */
    private static final int version = 3;

    public AssistantDBHelper(Context context, String uid) {
        // For uid "42" the file is "42_assistant.db"; a null uid is formatted as
        // "null_assistant.db".
        super(context, String.format(DB_NAME, uid), null, version);
        AppMethodBeat.i(50224);
        AppMethodBeat.o(50224);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppMethodBeat.i(50226);
        // The id autoincrements, so a larger id means a later insert, and AssistantDao relies on
        // this to return messages newest first. Every other column is plain text.
        String sql = "CREATE TABLE " + TABLE_NAME + " (" + ID + " INTEGER primary key autoincrement, "
                + CREATE_TIME + " text, " + CONTENT + " text, " + UIDS + " text, "+ NAMES + " text, "+ EXTRA +" text);";

        db.execSQL(sql);
        AppMethodBeat.o(50226);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppMethodBeat.i(50227);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
        AppMethodBeat.o(50227);
    }
}
