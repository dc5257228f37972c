package com.drarezo.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Browsing the organisation: the screen opens at the user's own department with the path to it as
 * breadcrumbs; a breadcrumb goes back up, a department row goes down into it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class OrganizationJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void opensAtOwnDepartmentAndWalksTheTreeByBreadcrumbs() {
        JobSession.logIn("alice", "alice2024");
        OrganizationActivity page = Robolectric.buildActivity(OrganizationActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView crumbs = root.findViewById(R.id.node_title);

        JobSession.waitFor(() -> JobSession.texts(root).contains("Bob Li"));
        assertEquals(Arrays.asList("Organization", "Connect Ltd", "Engineering"), JobSession.texts(crumbs));
        assertFalse(JobSession.texts(root).contains("Carol Wang"));

        // Up to the company: its departments; then down into Sales: its staff.
        JobSession.tap(crumbs, "Connect Ltd");
        JobSession.waitFor(() -> JobSession.texts(root).contains("Sales"));
        assertEquals(Arrays.asList("Organization", "Connect Ltd"), JobSession.texts(crumbs));
        JobSession.tap(root.findViewById(R.id.org_list), "Sales");
        JobSession.waitFor(() -> JobSession.texts(root).contains("Carol Wang"));
        assertTrue(JobSession.texts(root).contains("Dave Zhao"));
        assertFalse(JobSession.texts(root).contains("Bob Li"));
        assertEquals(Arrays.asList("Organization", "Connect Ltd", "Sales"), JobSession.texts(crumbs));
    }
}
