/*
 * Exercises MLog end to end by initialising it in debug or release mode, writing lines, closing
 * the appender, then reading back every .xlog file under the log folder as text. The two tests
 * share that folder, and each closes the appender before reading.
 */
package com.drarezo.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** MLog writes through the xlog appender into the log folder; release mode drops debug lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MLogTest {

    @After
    public void tearDown() {
        // Closing after each test lets the next test's init start a new appender.
        MLog.appenderClose();
    }

    /**
     * Concatenates only files ending in .xlog, found at any depth, decoded as UTF-8; the
     * assertions search this one string.
     */
    private static String readLogs(File dir) throws Exception {
        List<File> files = new ArrayList<>();
        collect(dir, files);
        StringBuilder text = new StringBuilder();
        for (File file : files) {
            if (file.getName().endsWith(".xlog")) {
                text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles gives null for a missing folder or a plain file; that branch then adds
        // nothing.
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, out);
            else out.add(child);
        }
    }

    @Test
    public void debugModeWritesFormattedLinesToTheLogFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MLog.init(app, true);
        MLog.getLogConfig().configShowBorders(false);

        MLog.i("Net", "status %d for %s", 200, "login");
        MLog.d("Net", "debug detail");
        // A nested array with a null row is formatted as "[[1, 2],null]".
        MLog.i(new int[][]{{1, 2}, null});
        // Closing flushes the appender, so the files hold every line before they are read.
        MLog.appenderClose();

        String logs = readLogs(new File(MLog.getLogFolderPath(app)));
        assertTrue(logs, logs.contains("[I]"));
        assertTrue(logs, logs.contains("[Net] "));
        assertTrue(logs, logs.contains("status 200 for login"));
        assertTrue(logs, logs.contains("debug detail"));
        assertTrue(logs, logs.contains("[[1, 2],null]"));
    }

    @Test
    public void releaseModeDropsDebugLinesAndBordersWrapMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MLog.init(app, false);
        MLog.getLogConfig().configShowBorders(true);

        MLog.d("Rel", "hidden debug line");
        MLog.w("Rel", "first\nsecond");
        MLog.appenderClose();

        String logs = readLogs(new File(MLog.getLogFolderPath(app)));
        assertFalse(logs, logs.contains("hidden debug line"));
        assertTrue(logs, logs.contains("║ first"));
        assertTrue(logs, logs.contains("║ second"));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
        // the number of bottom borders. Exactly one means only the warning was boxed and the
        // dropped debug line added none.
        assertEquals(1, logs.split("╚", -1).length - 1);
    }
}
