/*
 * Checks that the text viewer activity puts the file it is given into its content view. Each test
 * writes a UTF-8 file to the cache directory and starts the activity with the file's path and a
 * title as extras. It then polls the main looper until text appears and compares the whole of it.
 */
package com.branoro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.branoro.TestConnectApplication;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The text viewer shows the file it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ViewersJobTest {

    @Test
    public void textViewerShowsTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "Meeting notes\nRoom 3".getBytes(StandardCharsets.UTF_8));
        TxtDisplayActivity viewer = Robolectric.buildActivity(TxtDisplayActivity.class, new Intent(app, TxtDisplayActivity.class)
                .putExtra(TxtDisplayActivity.TXT_URL, notes.getPath()).putExtra(TxtDisplayActivity.TXT_TITLE, "Notes")).setup().get();
        TextView content = viewer.findViewById(com.branoro.news.R.id.content);
        // The text arrives through main-looper tasks after setup rather than during it. So the
        // loop idles the looper up to 100 times, 50 ms apart, about five seconds in all, and stops
        // as soon as the view holds any text.
        for (int i = 0; i < 100 && content.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The file has no final newline but the expected text does, so the viewer ends every line
        // it shows, the last one included, with a newline.
        assertEquals("Meeting notes\nRoom 3\n", content.getText().toString());
    }

    @Test
    public void textViewerShowsTextPastAPlainFirstKilobyte() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        StringBuilder text = new StringBuilder();
        // Forty lines of 36 ASCII bytes make 1440 bytes, so the non-ASCII line added next begins
        // past the first 1024 bytes; the first kilobyte alone holds only ASCII.
        for (int i = 0; i < 40; i++) {
            text.append("Room 3 is booked from nine to five.\n");
        }
        text.append("Café 会议室\n");
        File notes = new File(app.getCacheDir(), "agenda.txt");
        Files.write(notes.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        TxtDisplayActivity viewer = Robolectric.buildActivity(TxtDisplayActivity.class, new Intent(app, TxtDisplayActivity.class)
                .putExtra(TxtDisplayActivity.TXT_URL, notes.getPath()).putExtra(TxtDisplayActivity.TXT_TITLE, "Agenda")).setup().get();
        TextView content = viewer.findViewById(com.branoro.news.R.id.content);
        for (int i = 0; i < 100 && content.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This text already ends with a newline, so the shown text must equal it exactly.
        assertEquals(text.toString(), content.getText().toString());
    }
}
