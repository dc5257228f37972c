package com.branoro.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.branoro.JobSession;
import com.branoro.ShadowTextToast;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The official-document attachment preview against the stand-in document service, as alice: the
 * screen that a module opens by its action with a document id lists the document's attachments,
 * shows the main one as page images, and shows another one chosen from its menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class DocumentAttachmentJobTest {

    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void attachmentsListedAndShownAsPages() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".DocumentDetailActivity").putExtra("docId", "DOC-2024-07");
        DocumentDetailActivity preview = Robolectric.buildActivity(DocumentDetailActivity.class, open).setup().get();
        JobSession.waitFor("the main attachment's pages", () -> JobSession.shows(preview, "Travel policy 2024 (1/2)"));
        assertTrue(JobSession.shows(preview, "1/2"));
        // Each page is a PDF the service writes.
        HttpURLConnection page = (HttpURLConnection) new URL("http://localhost:8080/mas/files/f-travel-en/2.pdf").openConnection();
        assertEquals("application/pdf", page.getContentType());

        // The menu lists the attachments; choosing the form shows its one page.
        Menu menu = new MenuBuilder(preview);
        preview.onCreateOptionsMenu(menu);
        assertEquals("Expense claim form", menu.getItem(1).getTitle().toString());
        preview.onOptionsItemSelected(menu.getItem(1));
        JobSession.waitFor("the form's page", () -> JobSession.shows(preview, "Expense claim form (1/1)"));
        assertTrue(((TextView) preview.findViewById(R.id.document_title)).getText().toString().startsWith("Expense claim form"));
        // An archive cannot be converted into pages: the app says so.
        preview.onOptionsItemSelected(menu.getItem(2));
        JobSession.waitFor("the failed conversion", () -> "The attachment could not be converted".equals(ShadowTextToast.latestText()));
        ShadowLooper.idleMainLooper();

        // A document the service does not know: the loading ends.
        Intent unknown = new Intent(open).putExtra("docId", "DOC-1999-01");
        DocumentDetailActivity none = Robolectric.buildActivity(DocumentDetailActivity.class, unknown).setup().get();
        JobSession.waitFor("the loading to end", () -> !none.isShowing());
    }
}
