/*
 * Reads and writes assistant messages in the per-user table defined by AssistantDBHelper. A single
 * writable connection is opened in the constructor and released by close, so insert and query must
 * be called before close. insert stores one row per message and returns its row id; query loads
 * every row, newest first by id, into AssistantMessage objects.
 */
package com.branoro.assistant.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.assistant.rest.result.AssistantMessage;

import java.util.ArrayList;
import java.util.List;

public class AssistantDao {
    private Context context;
    private SQLiteDatabase db;


    public AssistantDao(Context context, String uid) {
        AppMethodBeat.i(49612);
        this.context = context.getApplicationContext();
        // getWritableDatabase may create or upgrade the database file on first use, so building a
        // DAO can run onCreate or onUpgrade and does disk work on the calling thread.
        db = new AssistantDBHelper(context, uid).getWritableDatabase();
        AppMethodBeat.o(49612);
    }

    public void close() {
        AppMethodBeat.i(49621);
        db.close();
        AppMethodBeat.o(49621);
    }

    /**
     * The extra column is not written here and stays null. The result is the new row id, or -1
     * when SQLiteDatabase.insert fails.
     */
    public long insert(String createTime, String content, String uids, String names) {
        AppMethodBeat.i(49616);
        ContentValues cv = new ContentValues();
        cv.put(AssistantDBHelper.CREATE_TIME, createTime);
        cv.put(AssistantDBHelper.CONTENT, content);
        cv.put(AssistantDBHelper.UIDS, uids);
        cv.put(AssistantDBHelper.NAMES, names);
        long insert = db.insert(AssistantDBHelper.TABLE_NAME, null, cv);
        AppMethodBeat.o(49616);
        return insert;
    }

    public List<AssistantMessage> query() {
        AppMethodBeat.i(49619);
        List<AssistantMessage> list = null;

        // No selection or limit is given, so every row is read, ordered by id descending with the
        // most recent insert first.
        Cursor c = db.query(AssistantDBHelper.TABLE_NAME, null, null, null, null, null, AssistantDBHelper.ID + " desc");
        // The list stays null only when no cursor comes back; an empty table gives an empty list.
        if(c != null) {
            list = new ArrayList<>();
            try {
                while(c.moveToNext()) {
                    AssistantMessage message = new AssistantMessage();

                    String createTime = c.getString(c.getColumnIndex(AssistantDBHelper.CREATE_TIME));
                    String content = c.getString(c.getColumnIndex(AssistantDBHelper.CONTENT));
                    String uids = c.getString(c.getColumnIndex(AssistantDBHelper.UIDS));
                    String names = c.getString(c.getColumnIndex(AssistantDBHelper.NAMES));

                    message.setCreateTime(createTime);
                    message.setContent(content);
                    message.setNames(names);
                    message.setUids(uids);

                    list.add(message);

                }

            } catch (Exception e) {
                // A read error ends the loop but keeps the messages already added, so the caller
                // may get a partial list.
                e.printStackTrace();
            } finally {
                // The cursor is closed on both the normal path and the error path.
                c.close();
            }
        }
        AppMethodBeat.o(49619);
        return list;
    }

}
