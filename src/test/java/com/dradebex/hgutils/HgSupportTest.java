/*
 * Checks several SDK helpers under Robolectric: stored settings, text shown without an activity,
 * full-screen flags, reading whole streams, and a unique id kept in a file. Where a helper needs
 * it, the tests first set the application context through hgcontext.setContext.
 */
package com.dradebex.hgutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;

/** The SDK's settings store, message dialog, full-screen window, stream reading and files under the app's Download folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HgSupportTest {

    @Test
    public void setConfigStoresTheValueWithHooksOnAndTracingOff() {
        hgconfig config = new hgconfig();
        // hookEnabled and traceEnabled are static, so finally sets them to false and true again,
        // giving later tests the same settings even if setConfig throws.
        hgcallme.hookEnabled = true;
        hgcallme.traceEnabled = false;
        try {
            // setConfig returns 0 when it stores the value.
            assertEquals(0, config.setConfig("UserId", "alice"));
        } finally {
            hgcallme.hookEnabled = false;
            hgcallme.traceEnabled = true;
        }
        assertEquals("alice", config.getConfig("UserId"));
    }

    @Test
    public void showDialogWithoutAnActivityShowsTheText() {
        hgcontext.setContext(RuntimeEnvironment.getApplication());
        hgcontext.showDialog("Please turn on Wi-Fi", 2000);
        // Given only the application context, the message appears as a toast.
        assertEquals("Please turn on Wi-Fi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uniqueIdIsWrittenUnderItsFolderAndReadBack() {
        hgcontext.setContext(RuntimeEnvironment.getApplication());
        hgfile.INSTANCE.setUniqueIdCache("");
        String id = hgfile.INSTANCE.getUniqueId();
        // The id has 36 characters and is written to macro/UniqueId, a path resolved through
        // hgfile.getFile.
        assertEquals(36, id.length());
        File file = hgfile.getFile("macro/UniqueId");
        assertTrue(file.isFile());
        hgfile.INSTANCE.setUniqueIdCache("");
        // With the cache set as it was before the first call, getUniqueId must return the id
        // already written rather than a new one.
        assertEquals(id, hgfile.INSTANCE.getUniqueId());
    }

    @Test
    public void fullScreenOffUndoesTheWindowFlagsOfOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        hgcontext.fullScreen(activity, true);
        hgcontext.fullScreen(activity, false);
        // Only these two flags are checked; turning full screen off must clear both.
        int flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        assertEquals(0, activity.getWindow().getAttributes().flags & flags);
    }

    @Test
    public void readAllReadsPastWhatTheStreamSaysIsAvailable() {
        // The stream tells only of its first part as available, as a network stream does.
        SequenceInputStream stream = new SequenceInputStream(new ByteArrayInputStream("Hall B, ".getBytes()),
                new ByteArrayInputStream("floor 2".getBytes()));
        // SequenceInputStream's available() reports only its current part, 8 bytes here, so
        // readAllString must keep reading to the end of the stream to get all 15.
        assertEquals("Hall B, floor 2", hgfile.readAllString(stream));
    }
}
