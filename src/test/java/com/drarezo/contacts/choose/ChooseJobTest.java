package com.drarezo.contacts.choose;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The picker, in the mode that creating a group opens it (several people, at least two): people
 * are picked from the organisation across departments; with one picked the OK stays off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ChooseJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void picksPeopleFromTheOrganisationAcrossDepartments() {
        JobSession.logIn("alice", "alice2024");
        Intent intent = ChooseActivity.intent(RuntimeEnvironment.getApplication())
                .actionType(4).supportCustomerTitle(true).minSelectedCount(2).forceMulti(true).get();
        ActivityController<ChooseActivity> controller = Robolectric.buildActivity(ChooseActivity.class, intent).setup();
        ChooseActivity picker = controller.get();
        View root = picker.getWindow().getDecorView();

        JobSession.tap(root, "Organization");
        JobSession.waitFor(() -> JobSession.texts(root).contains("Bob Li"));
        JobSession.tap(root, "Bob Li");
        JobSession.waitFor(() -> picker.getSelectedItemSet().size() == 1);
        assertFalse(picker.okBtn.isEnabled());

        JobSession.tap(root.findViewById(com.branoro.connect.R.id.node_title), "Connect Ltd");
        JobSession.waitFor(() -> JobSession.texts(root).contains("Sales"));
        JobSession.tap(root.findViewById(com.branoro.connect.R.id.org_list), "Sales");
        JobSession.waitFor(() -> JobSession.texts(root).contains("Carol Wang"));
        JobSession.tap(root, "Carol Wang");
        JobSession.waitFor(() -> picker.getSelectedItemSet().size() == 2);
        assertTrue(picker.okBtn.isEnabled());

        // The sheet of the picked people, open while the screen turns: the system makes it again
        // and it still lists them.
        picker.showSelected();
        controller.recreate();
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SelectedBottomDialog");
        JobSession.waitFor(() -> JobSession.texts(sheet.getDialog().getWindow().getDecorView()).contains("Carol Wang"));
    }
}
