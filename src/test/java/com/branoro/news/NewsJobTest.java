/*
 * Walks the news screens in one test: the home tabs, a notice's detail, an article's detail with
 * its comments, posting a comment, and search. Each screen is an activity built by Robolectric.
 * Rows are clicked through findList, which climbs from a row's TextView to its ListView so that
 * performItemClick gets a real position. Detail pages are filled by script calls that the WebView
 * shadow records as its last loaded URL, so the test polls that URL for initContent and
 * addComments. The servers' store is read for the news token and edited to set an article's
 * publish time before searching.
 */
package com.branoro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.JobSession;
import com.branoro.ShadowTextToast;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.news.activity.DetailActivity;
import com.branoro.news.activity.NewsMainActivity;
import com.branoro.news.activity.NewsSearchActivity;
import com.google.gson.JsonElement;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The news jobs against the stand-in news portal, as alice: the home tabs (recommended, inside,
 * outside, notices), reading an article (the detail page is filled through its script functions)
 * with its comments, writing a comment (an empty one is refused), and search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class NewsJobTest {

    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void tabsArticleCommentsAndSearch() throws Exception {
        // setup runs the activity through create, start and resume, and the recommended tab is the
        // one shown first.
        NewsMainActivity news = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        JobSession.waitFor("the recommended tab", () -> JobSession.shows(news, "Industry report: remote work in 2024"));
        // Clicking a tab's button loads that tab's list, and each waitFor blocks until one of its
        // titles is on screen.
        news.findViewById(R.id.rb_innews).performClick();
        JobSession.waitFor("the inside tab", () -> JobSession.shows(news, "Welcome to our new colleagues in Engineering"));
        news.findViewById(R.id.rb_notice).performClick();
        JobSession.waitFor("the notices tab", () -> JobSession.shows(news, "Office closed on 1 July"));

        // A notice's detail shows the date it was published.
        TextView notice = (TextView) JobSession.row(news, "Office closed on 1 July");
        // performItemClick needs the row's position inside its list, which is taken from the row
        // view itself.
        ListView notices = findList(notice);
        notices.performItemClick(notice, notices.getPositionForView(notice), 0);
        // Robolectric starts no activities by itself, so the queued intent is taken and used to
        // build the detail screen.
        DetailActivity noticeDetail = Robolectric.buildActivity(DetailActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        WebView noticePage = noticeDetail.findViewById(R.id.wv);
        shadowOf(noticePage).getWebViewClient().onPageFinished(noticePage, "file:///android_asset/detail.html");
        JobSession.waitFor("the notice", () -> String.valueOf(shadowOf(noticePage).getLastLoadedUrl()).startsWith("javascript:initContent("));
        // The initContent call carries the notice as JSON, and its docCreateTime field holds the
        // published time.
        assertTrue(shadowOf(noticePage).getLastLoadedUrl(), shadowOf(noticePage).getLastLoadedUrl().contains("\"docCreateTime\":\"2024-06-25 09:00\""));

        // Reading an article: the page is loaded, then filled with the article and its comments.
        news.findViewById(R.id.rb_innews).performClick();
        JobSession.waitFor("the inside tab", () -> JobSession.shows(news, "Connect Ltd opens its new office in Lisbon"));
        TextView title = (TextView) JobSession.row(news, "Connect Ltd opens its new office in Lisbon");
        ListView list = findList(title);
        list.performItemClick(title, list.getPositionForView(title), 0);
        Intent read = shadowOf(news).getNextStartedActivity();
        // n1 is the article NewsAttachmentsJobTest also opens.
        assertEquals("n1", read.getStringExtra("fdID"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, read).setup().get();
        WebView page = detail.findViewById(R.id.wv);
        ShadowWebView shadowPage = shadowOf(page);
        // Before onPageFinished, only the local page has been loaded into the WebView.
        assertEquals("file:///android_asset/detail.html", shadowPage.getLastLoadedUrl());
        JobSession.waitFor("the token", () -> servers.store.object("newsSsoTokens").size() > 0);
        shadowPage.getWebViewClient().onPageFinished(page, "file:///android_asset/detail.html");
        JobSession.waitFor("the article", () -> String.valueOf(shadowPage.getLastLoadedUrl()).startsWith("javascript:initContent("));
        assertTrue(shadowPage.getLastLoadedUrl(), shadowPage.getLastLoadedUrl().contains("Our new office in Lisbon opened on Monday"));
        // The comment counter starts at 0 for this article.
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_comment_all)).getText().toString());

        // An empty comment is refused; a comment is kept and shown.
        // (ButterKnife's click listeners take the next click once the main looper has run.)
        detail.findViewById(R.id.tv_comment_write).performClick();
        // Without this idle, the send click that follows would not be taken.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_comment_send).performClick();
        ShadowLooper.idleMainLooper();
        // An empty send is refused with the notext string, read through ShadowTextToast.
        assertEquals(detail.getString(R.string.notext), ShadowTextToast.latestText());
        ((EditText) detail.findViewById(R.id.et_comment_detail)).setText("Congratulations to the Sales team!");
        detail.findViewById(R.id.tv_comment_send).performClick();
        // A kept comment is appended to the page by an addComments call carrying its text and the
        // writer's display name, and the counter rises from 0 to 1.
        JobSession.waitFor("the comment", () -> String.valueOf(shadowPage.getLastLoadedUrl()).startsWith("javascript:addComments("));
        assertTrue(shadowPage.getLastLoadedUrl().contains("Congratulations to the Sales team!"));
        assertTrue(shadowPage.getLastLoadedUrl().contains("Alice Chen"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_comment_all)).getText().toString());

        // Search in the inside news: the result, published yesterday, is labelled so.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Noon keeps the timestamp on the previous calendar day at any current hour.
        yesterday.set(Calendar.HOUR_OF_DAY, 12);
        // The store's article n2 gets that publish time in milliseconds before the search runs, so
        // the result row's label is computed from it.
        for (JsonElement article : servers.store.array("news")) {
            if ("n2".equals(article.getAsJsonObject().get("fdId").getAsString())) {
                article.getAsJsonObject().addProperty("fdContentPublicTime", yesterday.getTimeInMillis());
            }
        }
        // The type extra 1 makes this a search over the inside news.
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, new Intent().putExtra("type", 1)).setup().get();
        EditText field = search.findViewById(R.id.search_et);
        field.setText("colleagues");
        // A single Enter key-down is all that starts the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        JobSession.waitFor("the search result", () -> JobSession.shows(search, "Welcome to our new colleagues in Engineering"));
        // (The label compares days within a month, so on the 1st it shows the date.)
        assertTrue(JobSession.texts(search.getWindow().getDecorView()).toString(), Calendar.getInstance().get(Calendar.DATE) == 1
                || JobSession.shows(search, search.getString(R.string.yesterday)));
        // A new search that finds nothing replaces the earlier result with the empty view.
        field.setText("regatta");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The empty view turning visible marks that the second search has finished.
        JobSession.waitFor("the empty result", () -> search.findViewById(R.id.empty_layout).getVisibility() == android.view.View.VISIBLE);
        // The earlier result must be gone, not just covered by the empty view.
        assertTrue(!JobSession.shows(search, "Welcome to our new colleagues in Engineering"));
    }

    /**
     * The loop's only stop is reaching a ListView, so the view passed in must sit inside one.
     */
    private static ListView findList(android.view.View view) {
        while (!(view instanceof ListView)) view = (android.view.View) view.getParent();
        return (ListView) view;
    }
}
