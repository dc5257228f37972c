package com.branoro.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.branoro.database.McConfigDatabaseHelper;
import com.drarezo.util.McPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The old ORMLite config table (mc_config.db) moves once to the preferences: rows without uid to
 * the shared store, rows with a uid to that user's store; the table is emptied.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigMigrationTest {
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        McPreferences.init(app);
        // getHelper() opens the database with the CommonApplication; the test's application is a
        // plain one, so the helper is handed in.
        McConfigDatabaseHelper helper = new McConfigDatabaseHelper(app);
        Field field = McConfigDatabaseHelper.class.getDeclaredField("helper");
        field.setAccessible(true);
        field.set(null, helper);
        db = helper.getWritableDatabase();
    }

    private void row(String key, String value, String uid) {
        ContentValues values = new ContentValues();
        values.put("config_key", key);
        values.put("config_value", value);
        values.put("uid", uid);
        db.insertOrThrow("configinfo", null, values);
    }

    @Test
    public void rowsMoveToSharedAndUserStoresOnce() {
        row("sys_last_login_uid", "42", null);
        row("lang", "en", null);
        row("user_theme", "dark", "42");

        ConfigBean config = ConfigBean.getInstance();
        config.migratedToMcPreferences();

        assertEquals("en", config.getCompat("lang", null, false));
        assertEquals("dark", config.getCompat("user_theme", null, true));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "configinfo"));

        row("lang", "de", null);
        config.migratedToMcPreferences();
        assertEquals("en", config.getCompat("lang", null, false));
        assertNull(config.getCompat("user_theme", null, false));
    }
}
