// Stand-in for WCDB's com.tencent.wcdb.Cursor (WCDB, com.tencent.wcdb:wcdb-android, runs on its own
// native SQLite build). Here cursors come from android.database.sqlite and are the platform's.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
