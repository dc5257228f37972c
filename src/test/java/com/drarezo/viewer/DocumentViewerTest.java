package com.drarezo.viewer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.drarezo.session.viewer.DocumentViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The document viewer picks its fragment by the file's extension on a worker thread
 * (DocumentFragmentFactory) and shows it: a PDF gets the PdfFragment with its view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class DocumentViewerTest {

    @Test
    public void pdfOpensInThePdfFragment() throws InterruptedException {
        TestSession.agreeAndSignIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentViewerActivity.class)
                .putExtra(DocumentViewerActivity.EXTRA_PATH, "/sdcard/report.pdf");
        Recording activity = Robolectric.buildActivity(Recording.class, intent).setup().get();
        Fragment shown = null;
        for (int i = 0; i < 50 && shown == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = activity.getSupportFragmentManager().findFragmentById(com.branoro.news.R.id.container);
        }
        assertTrue(String.valueOf(shown), shown instanceof PdfFragment);
        assertNotNull(shown.getView());
        // The loading shown while the fragment is picked is hidden on the main thread.
        assertTrue(activity.hidden.size() > 0);
        assertFalse(activity.hidden.contains(false));
    }

    /** The viewer, noting for each hideTipsDialog whether it ran on the main thread. */
    public static class Recording extends DocumentViewerActivity {
        final List<Boolean> hidden = new CopyOnWriteArrayList<>();

        @Override
        public void hideTipsDialog() {
            hidden.add(Looper.myLooper() == Looper.getMainLooper());
            super.hideTipsDialog();
        }
    }
}
