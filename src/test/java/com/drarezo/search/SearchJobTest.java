package com.drarezo.search;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.drarezo.widget.McSearchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Global search over the organisation: a name finds the person (all results, and the contacts
 * tab), a department's name finds the department, and a word nobody has finds nothing; the
 * subscriptions and apps tabs find a service account and an app by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class SearchJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void findsPeopleAndDepartmentsAndNothingForAnUnknownWord() {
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
        search(root, "nobody");
        JobSession.waitFor(() -> !shown(page, 1).contains("Bob Li"));
        assertFalse(shown(page, 1).contains("Dave Zhao"));

        // Subscriptions come from the service accounts' server, apps from those the workplace fetched.
        pager.setCurrentItem(5);
        search(root, "news");
        JobSession.waitFor(() -> shown(page, 5).contains("Company News"));
        ModuleBean.getInstance(page).getWidgets();
        JobSession.waitFor(() -> hasApp(page, "Notes"));
        pager.setCurrentItem(6);
        search(root, "notes");
        JobSession.waitFor(() -> shown(page, 6).contains("Notes"));
    }

    private static boolean hasApp(V5SearchActivity page, String name) {
        try {
            return !ModuleBean.getInstance(page).queryModuleByKeyword(name, 1, 0).isEmpty();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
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
