/*
 * Exercises McPreferences, which setUp initialises with the application before each test. Values
 * put under an id are read back by a fresh instance for the same id, and another id does not see
 * them. A removal made through one instance is also seen by the other. The tests check that
 * importing from SharedPreferences copies the entries and empties the source, and that a second
 * import leaves the imported values as they were. They also check that clear leaves size 0 and
 * allKeys null.
 */
package com.drarezo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

/** McPreferences over the MMKV stand-in: values persist per id, SharedPreferences are imported once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class McPreferencesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each McPreferences or MMKVExtension call below finds the
        // application already set up.
        McPreferences.init(app);
    }

    @Test
    public void valuesWrittenUnderAnIdAreReadBackByAnotherInstance() {
        McPreferences prefs = McPreferences.newInstance("settings", McPreferences.MULTI_PROCESS_MODE);
        // Each put returns the instance, which lets the writes be chained.
        prefs.putString("name", "alice").putInt("count", 3).putBoolean("on", true)
                .putStringSet("tags", new HashSet<>(Arrays.asList("a", "b")));
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        prefs.putParcelable("bundle", bundle);

        McPreferences again = McPreferences.newInstance("settings", McPreferences.MULTI_PROCESS_MODE);
        assertEquals("alice", again.getString("name", null));
        assertEquals(3, again.getInt("count", 0));
        assertTrue(again.getBoolean("on", false));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), again.getStringSet("tags", null));
        assertEquals("v", again.getParcelable("bundle", Bundle.class).getString("k"));
        // Five keys: name, count, on, tags and bundle.
        assertEquals(5, again.size());
        assertFalse(McPreferences.newInstance("other", McPreferences.MULTI_PROCESS_MODE).contains("name"));

        again.remove("name");
        // The removal went through again, but prefs no longer sees the key, so both instances
        // share one store for "settings".
        assertFalse(prefs.contains("name"));
    }

    @Test
    public void importFromSharedPreferencesRunsOnceAndClearsTheSource() {
        SharedPreferences old = app.getSharedPreferences("legacy", Context.MODE_PRIVATE);
        old.edit().putString("lang", "en").putLong("ts", 42L).commit();
        // This instance comes from MMKVExtension rather than newInstance, but it is used through
        // the same McPreferences methods.
        McPreferences prefs = MMKVExtension.mmkvWithIDcrypt("migrated");

        prefs.importFromSharedPreferences(old);
        assertEquals("en", prefs.getString("lang", null));
        assertEquals(42L, prefs.getLong("ts", 0));
        assertTrue(old.getAll().isEmpty());

        old.edit().putString("lang", "de").commit();
        // The second import changes nothing: "lang" stays "en" even though the source now holds
        // "de".
        prefs.importFromSharedPreferences(old);
        assertEquals("en", prefs.getString("lang", null));
    }

    @Test
    public void clearWipesTheStore() {
        McPreferences prefs = McPreferences.newInstance("wipe", McPreferences.SINGLE_PROCESS_MODE);
        prefs.putLong("a", 1L).putFloat("b", 2f);
        // The keys are sorted first because the order allKeys returns them in is not what this
        // checks.
        assertArrayEquals(new String[]{"a", "b"}, sorted(prefs.allKeys()));

        prefs.clear();
        assertEquals(0, prefs.size());
        // After clear, allKeys gives null rather than an empty array.
        assertEquals(null, prefs.allKeys());
    }

    private static String[] sorted(String[] keys) {
        // Sorts the array in place and returns that same array.
        Arrays.sort(keys);
        return keys;
    }
}
