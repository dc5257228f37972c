package com.drarezo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.search.adapter.GroupSearchAdapter;
import com.drarezo.search.fragment.RemoteGroupResultFragment;
import com.drarezo.search.fragment.SearchResultFragment;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.dialog.McActionSheet;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.observers.TestObserver;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Global search over the organisation: a name finds the person (all results, and the contacts
 * tab), a department's name finds the department, and a word nobody has finds nothing; the chat
 * records, subscriptions and apps tabs find a kept message, a service account and an app. A found
 * person's call button offers his numbers, and a tap dials the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class SearchJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void findsEachKindByNameAndNothingForAnUnknownWord() throws Exception {
        JobSession.logIn("alice", "alice2024");
        V5SearchActivity page = Robolectric.buildActivity(V5SearchActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.pager);

        search(root, "bob");
        JobSession.waitFor(() -> shown(page, 0).contains("Bob Li"));

        pager.setCurrentItem(2);
        search(root, "sales");
        JobSession.waitFor(() -> shown(page, 2).contains("Sales(2)"));

        pager.setCurrentItem(1);
        search(root, "bob");
        JobSession.waitFor(() -> shown(page, 1).contains("Bob Li"));
        // His call button: a sheet of his numbers, each as its label and the number; a tap dials that number.
        page.getFragmentArrayMap().get(1).getView().findViewById(R.id.call_btn).performClick();
        View sheet = JobSession.waitFor(() -> sheet(page));
        sheet.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 640, sheet.getMeasuredHeight());
        JobSession.tap(sheet, "Mobile: 13800000002");
        assertEquals("tel:13800000002", shadowOf(page).getNextStartedActivity().getDataString());
        search(root, "nobody");
        JobSession.waitFor(() -> !shown(page, 1).contains("Bob Li"));
        assertFalse(shown(page, 1).contains("Dave Zhao"));
        // Nothing found: the empty view, once laid out, shows its retry button when asked (as offline).
        McEmptyLayout empty = page.getFragmentArrayMap().get(1).getView().findViewById(R.id.mc_empty_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.showButton(true);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.mc_empty_layout_button).getVisibility());
        // One declared in a layout with an id of its own keeps that id.
        McEmptyLayout declared = new McEmptyLayout(page, Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@id/empty_layout").build());
        assertEquals(R.id.empty_layout, declared.getId());

        // Chat records: a message the phone keeps is found by a word of it.
        IMMessage message = new IMMessage();
        message.setMid("9002");
        message.setSId("alice|bob");
        message.setFId("bob");
        message.setToId("alice");
        message.setType(1);
        message.setSubType(1);
        message.setBody("Lunch moves to one");
        message.setTimestamp(System.currentTimeMillis());
        MessageManagerAccessor.getMessageManager().createOrUpdate(message);
        pager.setCurrentItem(4);
        search(root, "lunch");
        JobSession.waitFor(() -> shown(page, 4).stream().anyMatch(text -> text.startsWith("Lunch moves")));

        // Subscriptions come from the service accounts' server, apps from those the workplace fetched.
        pager.setCurrentItem(5);
        search(root, "news");
        JobSession.waitFor(() -> shown(page, 5).contains("Company News"));
        ModuleBean.getInstance(page).getWidgets();
        JobSession.waitFor(() -> hasApp(page, "Notes"));
        pager.setCurrentItem(6);
        search(root, "notes");
        JobSession.waitFor(() -> shown(page, 6).contains("Notes"));

        // A section (title, at most three rows, footer) given more results tells the list of as
        // many rows as it has.
        GroupSearchAdapter section = new GroupSearchAdapter(null, page);
        int[] told = {0};
        section.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }
        });
        section.addData(Arrays.asList(new TeamInfo(), new TeamInfo()));
        assertEquals(section.getItemCount(), told[0]);
        section.addData(Arrays.asList(new TeamInfo(), new TeamInfo()));
        assertEquals(section.getItemCount(), told[0]);

        // The server's groups, a page at a time: the second page brings the next group, not the
        // first one again.
        JobSession.waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        for (String name : new String[]{"Orbit One", "Orbit Two"}) {
            GroupManagerAccessor.getGroupManager().create(new String[]{"bob"}, new String[]{"connect-local"},
                    new String[]{"Bob Li"}, null, "alice", name);
        }
        RemoteGroupResultFragment remote = new RemoteGroupResultFragment();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, remote).commitNow();
        search(root, "orbit");
        TestObserver<List<TeamInfo>> first = remote.getSearchObservable(1, 0).test();
        JobSession.waitFor(() -> first.valueCount() == 1);
        TestObserver<List<TeamInfo>> second = remote.getSearchObservable(1, 1).test();
        JobSession.waitFor(() -> second.valueCount() == 1);
        JobSession.waitFor(() -> JobSession.texts(remote.getView()).stream().anyMatch(text -> text.startsWith("Orbit Two")));
        assertEquals(1, JobSession.texts(remote.getView()).stream().filter(text -> text.startsWith("Orbit One")).count());
        assertEquals(1, JobSession.texts(remote.getView()).stream().filter(text -> text.startsWith("Orbit Two")).count());

        // A next page that fails to come (its answer unreadable) is asked for again by the next
        // load-more, not skipped.
        JsonObject teams = servers.store.object("teams");
        JsonObject two = teams.keySet().stream().map(teams::getAsJsonObject)
                .filter(team -> "Orbit Two".equals(team.get("name").getAsString())).findFirst().get();
        two.addProperty("level", "high");
        RemoteGroupResultFragment paged = new RemoteGroupResultFragment();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, paged).commitNow();
        paged.search(1, 0, true);
        JobSession.waitFor(() -> JobSession.texts(paged.getView()).stream().anyMatch(text -> text.startsWith("Orbit One")));
        Method loadMore = SearchResultFragment.class.getDeclaredMethod("loadMore");
        loadMore.setAccessible(true);
        loadMore.invoke(paged);
        long settled = System.currentTimeMillis() + 2000;
        JobSession.waitFor(() -> System.currentTimeMillis() > settled);
        assertFalse(JobSession.texts(paged.getView()).stream().anyMatch(text -> text.startsWith("Orbit Two")));
        two.remove("level");
        loadMore.invoke(paged);
        JobSession.waitFor(() -> JobSession.texts(paged.getView()).stream().anyMatch(text -> text.startsWith("Orbit Two")));
    }

    private static boolean hasApp(V5SearchActivity page, String name) {
        try {
            return !ModuleBean.getInstance(page).queryModuleByKeyword(name, 1, 0).isEmpty();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view of the action sheet over the page, or null. */
    private static View sheet(V5SearchActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof McActionSheet) return fragment.getView();
        }
        return null;
    }

    /** The texts of a tab's page. */
    private static List<String> shown(V5SearchActivity page, int tab) {
        return JobSession.texts(page.getFragmentArrayMap().get(tab).getView());
    }

    private static void search(View root, String keyword) {
        EditText field = ((McSearchView) root.findViewById(R.id.search_view)).getEditText();
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
