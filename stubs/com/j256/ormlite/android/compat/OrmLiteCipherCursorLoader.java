// Stand-in for the cipher fork's OrmLiteCipherCursorLoader (not in ormlite-android 5.1): like
// ormlite-android's OrmLiteCursorLoader, on androidx's loader. It runs the prepared query on the
// DAO's connection and reloads when the DAO reports a change.
package com.j256.ormlite.android.compat;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.j256.ormlite.android.AndroidCompiledStatement;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;

public class OrmLiteCipherCursorLoader<T> extends AsyncTaskLoader<Cursor> implements Dao.DaoObserver {

    protected Dao<T, ?> dao;
    protected PreparedQuery<T> query;
    protected Cursor cursor;

    public OrmLiteCipherCursorLoader(Context context, Dao<T, ?> dao, PreparedQuery<T> query) {
        super(context);
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor result;
        try {
            DatabaseConnection connection = dao.getConnectionSource().getReadOnlyConnection(dao.getTableName());
            result = ((AndroidCompiledStatement) query.compile(connection, StatementBuilder.StatementType.SELECT)).getCursor();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // fills the cursor window before it is handed to the main thread
        result.getCount();
        return result;
    }

    @Override
    public void deliverResult(Cursor newCursor) {
        if (isReset()) {
            if (newCursor != null) {
                newCursor.close();
            }
            return;
        }
        Cursor oldCursor = cursor;
        cursor = newCursor;
        if (isStarted()) {
            super.deliverResult(newCursor);
        }
        if (oldCursor != null && oldCursor != newCursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        dao.registerObserver(this);
        if (cursor == null) {
            forceLoad();
        } else {
            deliverResult(cursor);
            if (takeContentChanged()) {
                forceLoad();
            }
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor canceled) {
        if (canceled != null && !canceled.isClosed()) {
            canceled.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            cursor = null;
        }
        dao.unregisterObserver(this);
    }

    @Override
    public void onChange() {
        onContentChanged();
    }

    public PreparedQuery<T> getQuery() {
        return query;
    }

    public void setQuery(PreparedQuery<T> query) {
        this.query = query;
    }
}
