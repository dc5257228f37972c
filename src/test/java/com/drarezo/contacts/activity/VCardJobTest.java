package com.drarezo.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ContactBean;
import com.branoro.core.impl.Organization;
import com.branoro.model.ContactGroup;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.connect.R;
import com.drarezo.contacts.fragment.ProfilePictureFragment;
import com.drarezo.im.api.MIMClient;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.widget.dialog.McActionSheet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * A contact's card: the fields that the contacts server allows, a chat with the contact (back from
 * it returns to the card), a call to the contact's mobile, and adding the contact to (and removing
 * from) the frequent contacts, which the server keeps in the account's contact groups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class VCardJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void cardShowsFieldsStartsChatAndCallAndFollows() {
        JobSession.logIn("alice", "alice2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V5VCardActivity.class)
                .putExtra("uid", "bob").putExtra("appkey", MIMClient.getAppKey()).putExtra("deptId", "11");
        ActivityController<V5VCardActivity> controller = Robolectric.buildActivity(V5VCardActivity.class, intent).setup();
        V5VCardActivity card = controller.get();
        View root = card.getWindow().getDecorView();
        JobSession.waitFor(() -> JobSession.texts(root).contains("bob@connect.example"));
        assertTrue(JobSession.texts(root).contains("Bob Li"));
        assertTrue(JobSession.texts(root).contains("13800000002"));

        JobSession.tap(root, "Message");
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals(V5ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Back from that chat, above the card in the app's task, goes back to the card: nothing else opens.
        V5ChatActivity chatScreen = Robolectric.buildActivity(V5ChatActivity.class, chat).setup().get();
        shadowOf(chatScreen).setIsTaskRoot(false);
        chatScreen.onBackPressed();
        assertTrue(chatScreen.isFinishing());
        assertNull(shadowOf(chatScreen).getNextStartedActivity());
        // Alone in its task (the screens under it gone), back leads into the app: its launcher opens.
        chatScreen = Robolectric.buildActivity(V5ChatActivity.class, chat).setup().get();
        chatScreen.onBackPressed();
        assertEquals(SplashActivity.class.getName(), shadowOf(chatScreen).getNextStartedActivity().getComponent().getClassName());

        // Call: a sheet of the contact's numbers; a number dials.
        JobSession.tap(root, "Call");
        JobSession.waitFor(() -> sheet(card) != null);
        View sheet = sheet(card);
        // laid out as the sheet's window would be
        sheet.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 640, sheet.getMeasuredHeight());
        JobSession.tap(sheet, "13800000002");
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        // Follow: bob joins the frequent contacts that the server keeps; again: he leaves them.
        JobSession.tap(root, "Frequent contact");
        JobSession.waitFor(() -> servers.store.object("contactGroups").toString().contains("\"uid\":\"bob\""));
        // The contacts tab reloads the account's groups on that change; the card then knows bob is one.
        List<ContactGroup> groups = Organization.getInstance(card).getListContactsGroup(OrgRequestHeaderBuilder.max()).blockingFirst().getData();
        assertEquals("Bob Li", groups.get(0).getContactUserMaps().get(0).getUser().getCn());
        assertTrue(ContactBean.getInstance(card).isFriend("bob", MIMClient.getAppKey()));
        JobSession.tap(root, "Frequent contact");
        JobSession.waitFor(() -> !servers.store.object("contactGroups").toString().contains("\"uid\":\"bob\""));

        // The mobile number's sheet (call, save, copy), open while the screen turns: the system
        // makes the card again, and the sheet, whose options and taps it cannot make again, closes
        // instead of showing empty.
        JobSession.tap(root, "13800000002");
        JobSession.waitFor(() -> sheet(card) != null);
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(sheet(controller.get()));

        // His picture's preview, shown when the card is made again (the phone turned): the preview
        // comes back over the new card.
        ActivityController<V5VCardActivity> turned = Robolectric.buildActivity(V5VCardActivity.class, intent).setup();
        turned.get().findViewById(R.id.iv_profile_picture).performClick();
        JobSession.waitFor(() -> preview(turned.get()) != null && preview(turned.get()).getView() != null);
        turned.recreate();
        JobSession.waitFor(() -> preview(turned.get()) != null && preview(turned.get()).getView() != null);
    }

    /** The picture's preview over the card, or null. */
    private static Fragment preview(V5VCardActivity card) {
        for (Fragment fragment : card.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfilePictureFragment) return fragment;
        }
        return null;
    }

    /** The view of the action sheet the card shows, or null. */
    private static View sheet(V5VCardActivity card) {
        for (Fragment fragment : card.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof McActionSheet) return fragment.getView();
        }
        return null;
    }
}
