// Stand-in for the cipher fork of ORMLite's OrmLiteSqliteOpenHelper (over WCDB's encrypted SQLite;
// not in ormlite-android 5.1). It opens the database with android.database.sqlite through a
// platform SQLiteOpenHelper, gives subclasses the WCDB database stand-in in their callbacks, and
// serves DAOs from ormlite-android's AndroidConnectionSource. The password and cipher spec are
// kept but not applied: the platform SQLite has no cipher.
package com.j256.ormlite.android.apptools;

import android.content.Context;
import android.database.DatabaseErrorHandler;

import com.j256.ormlite.android.AndroidCipherCompiledStatement;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.support.CompiledStatement;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.sql.SQLException;

public abstract class OrmLiteCipherSqliteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper openHelper;
    protected final AndroidConnectionSource connectionSource;
    protected final byte[] password;
    protected final SQLiteCipherSpec cipherSpec;
    protected boolean cancelQueriesEnabled;
    private volatile boolean isOpen = true;

    /**
     * The form ImCommonHelper uses: a text password and the default cipher spec.
     */
    public OrmLiteCipherSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                         int databaseVersion, String password) {
        this(context, databaseName, password == null ? null : password.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                new SQLiteCipherSpec(), factory, databaseVersion, null);
    }

    public OrmLiteCipherSqliteOpenHelper(Context context, String databaseName, byte[] password,
                                         SQLiteCipherSpec cipherSpec, SQLiteDatabase.CursorFactory factory,
                                         int databaseVersion, DatabaseErrorHandler errorHandler) {
        this.password = password;
        this.cipherSpec = cipherSpec;
        // The cursor factory given to either constructor is ignored: the platform helper gets
        // null, so its cursors come from the platform's default factory.
        this.openHelper = new android.database.sqlite.SQLiteOpenHelper(context, databaseName, null, databaseVersion, errorHandler) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                OrmLiteCipherSqliteOpenHelper.this.onConfigure(SQLiteDatabase.wrap(db));
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteDatabase wrapped = SQLiteDatabase.wrap(db);
                withConnection(db, () -> OrmLiteCipherSqliteOpenHelper.this.onCreate(wrapped, connectionSource));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteDatabase wrapped = SQLiteDatabase.wrap(db);
                withConnection(db, () -> OrmLiteCipherSqliteOpenHelper.this.onUpgrade(wrapped, connectionSource, oldVersion, newVersion));
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                OrmLiteCipherSqliteOpenHelper.this.onOpen(SQLiteDatabase.wrap(db));
            }
        };
        this.connectionSource = new CipherConnectionSource(openHelper);
    }

    /**
     * Connections whose compiled statements are AndroidCipherCompiledStatement (WCDB cursors).
     */
    private static final class CipherDatabaseConnection extends AndroidDatabaseConnection {
        private final android.database.sqlite.SQLiteDatabase db;
        private final boolean cancelQueriesEnabled;

        CipherDatabaseConnection(android.database.sqlite.SQLiteDatabase db, boolean readWrite, boolean cancelQueriesEnabled) {
            super(db, readWrite, cancelQueriesEnabled);
            this.db = db;
            this.cancelQueriesEnabled = cancelQueriesEnabled;
        }

        @Override
        public CompiledStatement compileStatement(String statement, StatementBuilder.StatementType type,
                                                  FieldType[] argFieldTypes, int resultFlags, boolean cacheStore) {
            return new AndroidCipherCompiledStatement(statement, db, type, cancelQueriesEnabled, cacheStore);
        }
    }

    /**
     * One read-write connection on the helper's database (or the special one saved during
     * create/upgrade), made of CipherDatabaseConnection.
     */
    private static final class CipherConnectionSource extends AndroidConnectionSource {
        private final android.database.sqlite.SQLiteOpenHelper helper;
        private DatabaseConnection connection;

        CipherConnectionSource(android.database.sqlite.SQLiteOpenHelper helper) {
            super(helper);
            this.helper = helper;
        }

        @Override
        public DatabaseConnection getReadOnlyConnection(String tableName) throws SQLException {
            return getReadWriteConnection(tableName);
        }

        @Override
        public synchronized DatabaseConnection getReadWriteConnection(String tableName) throws SQLException {
            DatabaseConnection saved = getSavedConnection();
            if (saved != null) {
                return saved;
            }
            if (connection == null) {
                // ormlite-android's AndroidConnectionSource wraps a failure of getWritableDatabase
                // in a java.sql.SQLException. Here the platform's unchecked SQLiteException passes
                // through unwrapped.
                connection = new CipherDatabaseConnection(helper.getWritableDatabase(), true, isCancelQueriesEnabled());
            }
            return connection;
        }

        @Override
        public synchronized void close() {
            super.close();
            connection = null;
        }
    }

    /**
     * While the platform helper creates or upgrades the database, DAOs must use the database being
     * set up (asking the helper again would recurse): it is saved as the connection source's
     * special connection for the length of the callback.
     */
    private void withConnection(android.database.sqlite.SQLiteDatabase db, Runnable callback) {
        DatabaseConnection conn = connectionSource.getSpecialConnection(null);
        boolean saved = false;
        if (conn == null) {
            conn = new CipherDatabaseConnection(db, true, cancelQueriesEnabled);
            try {
                connectionSource.saveSpecialConnection(conn);
                saved = true;
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        try {
            callback.run();
        } finally {
            if (saved) {
                connectionSource.clearSpecialConnection(conn);
            }
        }
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    /** The SQLiteOpenHelper form, as the real helper inherits it: runs the ORMLite onUpgrade. */
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onUpgrade(database, connectionSource, oldVersion, newVersion);
    }

    /** As in SQLiteOpenHelper: a database newer than this helper's version is refused. */
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The platform helper built in the constructor does not override onDowngrade, so it never
        // calls this method. Its own default throws this same exception, so overriding this method
        // in a subclass changes nothing.
        throw new android.database.sqlite.SQLiteException("Can't downgrade database from version "
                + oldVersion + " to " + newVersion);
    }

    public void onConfigure(SQLiteDatabase database) {
    }

    public void onOpen(SQLiteDatabase database) {
    }

    public ConnectionSource getConnectionSource() {
        // ORMLite's OrmLiteSqliteOpenHelper only logs a warning here and still returns the source.
        // This stub throws instead, so getDao and getRuntimeExceptionDao also fail once close has
        // run.
        if (!isOpen) {
            throw new IllegalStateException("The helper was closed");
        }
        return connectionSource;
    }

    public SQLiteDatabase getWritableDatabase() {
        return SQLiteDatabase.wrap(openHelper.getWritableDatabase());
    }

    public SQLiteDatabase getReadableDatabase() {
        return SQLiteDatabase.wrap(openHelper.getReadableDatabase());
    }

    public String getDatabaseName() {
        return openHelper.getDatabaseName();
    }

    public void setWriteAheadLoggingEnabled(boolean enabled) {
        openHelper.setWriteAheadLoggingEnabled(enabled);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void close() {
        openHelper.close();
        connectionSource.close();
        isOpen = false;
    }

    /** The DAO of the class, made once and cached by DaoManager. */
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return DaoManager.createDao(getConnectionSource(), clazz);
    }

    public <D extends RuntimeExceptionDao<T, ?>, T> D getRuntimeExceptionDao(Class<T> clazz) {
        try {
            Dao<T, ?> dao = getDao(clazz);
            @SuppressWarnings({"unchecked", "rawtypes"})
            D castDao = (D) new RuntimeExceptionDao(dao);
            return castDao;
        } catch (SQLException e) {
            throw new RuntimeException("Could not create RuntimeExcepitionDao for class " + clazz, e);
        }
    }
}
