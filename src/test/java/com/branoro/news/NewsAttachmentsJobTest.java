/*
 * Opens a news article's detail page and calls the page's MyContent bridge directly, once per
 * attachment type, as the article's links would. The test waits for a news token in the servers'
 * store, fires onPageFinished, and waits for the initContent script call that fills the page.
 * openFile is then invoked for a zip, a text file and a PDF. Each outcome is read from Robolectric
 * shadows: the latest toast, the started TxtDisplayActivity, or a started intent carrying page
 * URLs.
 */
package com.branoro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.activity.TxtDisplayActivity;
import com.branoro.news.activity.DetailActivity;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The text and PDF viewers as a news article opens its attachments (the page's links call
 * MyContent.openFile): the text file is shown, the PDF is converted by the portal into pages for the
 * PDF viewer, and a file the portal can't convert is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class NewsAttachmentsJobTest {
    /**
     * The rule supplies the servers and the store that the token wait below reads.
     */
    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void attachmentsOpenInTheTextAndPdfViewers() throws Exception {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("fdID", "n1").putExtra("flag", "0")).setup().get();
        WebView page = detail.findViewById(R.id.wv);
        ShadowWebView shadowPage = shadowOf(page);
        // The token wait is ordered before onPageFinished, the same order NewsJobTest uses when it
        // opens this article.
        JobSession.waitFor("the token", () -> servers.store.object("newsSsoTokens").size() > 0);
        // Robolectric's WebView loads no pages, so the client's onPageFinished is called by hand
        // to start filling the detail page.
        shadowPage.getWebViewClient().onPageFinished(page, "file:///android_asset/detail.html");
        JobSession.waitFor("the article", () -> String.valueOf(shadowPage.getLastLoadedUrl()).startsWith("javascript:initContent("));
        assertTrue(shadowPage.getLastLoadedUrl().contains("lisbon-plan.pdf"));
        Object links = shadowPage.getJavascriptInterface("MyContent");
        // The bridge is reached by reflection, since only its runtime class is known here.
        // openFile takes a file name and a type.
        Method openFile = links.getClass().getMethod("openFile", String.class, String.class);

        // zip is the type that gets refused, so the test waits for the matching toast text.
        openFile.invoke(links, "lisbon-lease.zip", "zip");
        JobSession.waitFor("the refusal", () -> "对不起，暂不支持此类型文件查看".equals(ShadowToast.getTextOfLatestToast()));

        openFile.invoke(links, "lisbon-guide.txt", "txt");
        // The text viewer is built from the intent the detail activity started, so it runs with
        // the extras openFile put there.
        TxtDisplayActivity text = Robolectric.buildActivity(TxtDisplayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView content = text.findViewById(R.id.content);
        JobSession.waitFor("the text", () -> content.getText().toString().startsWith("Lisbon office\nDesks 1-40: Sales"));

        openFile.invoke(links, "lisbon-plan.pdf", "pdf");
        // peek leaves the intent queued, so the next getNextStartedActivity call takes it.
        JobSession.waitFor("the pages", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        // The PDF arrives as two page URLs in urlArray.
        assertEquals(2, pdf.getStringArrayExtra("urlArray").length);
        // resolveActivity checks that an activity in the manifest handles the intent's action.
        assertNotNull("no viewer for " + pdf.getAction(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pdf, 0));
    }
}
