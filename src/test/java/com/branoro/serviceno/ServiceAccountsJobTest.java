package com.branoro.serviceno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.JobSession;
import com.branoro.ShadowTextToast;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ServiceNoBean;
import com.branoro.commonui.util.WebHelper;
import com.branoro.serviceno.bean.ServiceBean;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.widget.dialog.McActionSheet;
import com.drarezo.search.V5SearchActivity;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The service-account jobs against the stand-in service-account server, as alice: a push listed in
 * Messages, the followed list, browsing and following another account (its chat opens with the
 * welcome message), its menu, a push that the IM client hands on, writing to it, search, its page,
 * history, an image-text message's page, and unfollowing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ServiceAccountsJobTest {

    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void followChatSearchHistoryAndUnfollow() throws Exception {
        // The push HR Service sent while alice was away arrives at login: Messages lists it by its text.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JobSession.waitFor("the push in Messages", () -> JobSession.shows(main, "The office is closed on Monday 1 July."));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen starts on its own is not looked at here
        }

        // The followed list: HR Service is followed by default.
        ActivityController<ServiceGroupActivity> groupScreen = Robolectric.buildActivity(ServiceGroupActivity.class).setup();
        Activity group = groupScreen.get();
        JobSession.waitFor("the followed list", () -> JobSession.shows(group, "HR Service"));
        assertFalse(JobSession.shows(group, "IT Helpdesk"));

        // Browse and follow IT Helpdesk: its chat opens and asks for the welcome message.
        ServiceAddActivity add = Robolectric.buildActivity(ServiceAddActivity.class).setup().get();
        JobSession.waitFor("the catalogue", () -> JobSession.shows(add, "IT Helpdesk"));
        View row = JobSession.row(add, "IT Helpdesk");
        row.findViewById(R.id.btn_subscribe).performClick();
        JobSession.waitFor("the chat to open", () -> shadowOf(add).peekNextStartedActivity() != null);
        Intent chatIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(102, chatIntent.getIntExtra("sid", 0));
        assertEquals("Followed", ShadowTextToast.latestText());

        ServiceChatActivity chat = Robolectric.buildActivity(ServiceChatActivity.class, chatIntent).setup().get();
        JobSession.waitFor("the welcome message", () -> JobSession.shows(chat, "Hello from the IT Helpdesk. Describe your problem and we will call you back."));
        // The menu: its entry answers in the chat.
        JobSession.waitFor("the menu", () -> JobSession.shows(chat, "Reset password"));
        JobSession.row(chat, "Reset password").performClick();
        JobSession.waitFor("the menu's answer", () -> JobSession.shows(chat, "Passwords are reset at the service desk on floor 2."));

        // A push of the account, as the IM client hands it on.
        JsonObject push = new JsonObject();
        push.addProperty("msgType", "text");
        push.addProperty("pushId", "p102-1");
        push.addProperty("sid", 102);
        push.addProperty("title", "IT Helpdesk");
        JsonObject pushData = new JsonObject();
        pushData.addProperty("content", "The network is down for maintenance tonight.");
        pushData.addProperty("pushTime", "2024-07-01 18:00:00");
        push.add("data", pushData);
        IMMessage message = new IMMessage();
        message.setBody(push.toString());
        ServiceNoBean.savePushByIM(message);
        JobSession.waitFor("the push", () -> JobSession.shows(chat, "The network is down for maintenance tonight."));

        // Writing to it.
        chat.findViewById(R.id.chat_keyboard).performClick();
        ((EditText) chat.findViewById(R.id.chat_content)).setText("My laptop has no network");
        chat.findViewById(R.id.chat_send).performClick();
        JobSession.waitFor("the message written", () -> JobSession.shows(chat, "My laptop has no network"));

        // Search by name from the catalogue's search bar: a name no account has finds nothing.
        ((View) add.findViewById(R.id.search_bar_label).getParent()).performClick();
        Intent searchIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(V5SearchActivity.class.getName(), add.getPackageManager().resolveActivity(searchIntent, 0).activityInfo.name);
        V5SearchActivity search = Robolectric.buildActivity(V5SearchActivity.class, searchIntent).setup().get();
        EditText keywords = search.findViewById(android.R.id.edit);
        keywords.setText("zzzz");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JobSession.waitFor("no search result", () -> JobSession.shows(search, search.getString(R.string.p_search_no_result_tip)));
        keywords.setText("news");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JobSession.waitFor("the search result", () -> JobSession.shows(search, "Company News"));
        // The accounts' own search screen: a name that finds nothing replaces the earlier result with
        // the empty view, and a cleared box clears the list.
        ServiceSearchActivity byName = Robolectric.buildActivity(ServiceSearchActivity.class).setup().get();
        EditText name = byName.findViewById(R.id.search);
        ListView found = byName.findViewById(R.id.listView);
        name.setText("news");
        JobSession.waitFor("the account found", () -> found.getAdapter().getCount() > 0);
        name.setText("zzzz");
        JobSession.waitFor("nothing found", () -> byName.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, found.getAdapter().getCount());
        name.setText("");
        JobSession.waitFor("the list cleared", () -> byName.findViewById(R.id.empty_layout).getVisibility() == View.GONE);
        assertEquals(0, found.getAdapter().getCount());

        // The account's page, then its history.
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent().putExtra("sid", 101)).setup().get();
        JobSession.waitFor("the account's page", () -> JobSession.shows(detail, "Leave, payroll and benefits questions"));
        // Its receive mode (the main screen keeps the session bean that carries the choice out):
        // "Receive in the assistant" is kept by the IM server, and the page reads it back.
        V5SessionBean.getInstance();
        detail.findViewById(R.id.rec_mode).performClick();
        ShadowLooper.idleMainLooper();
        McActionSheet modeSheet = (McActionSheet) detail.getSupportFragmentManager().findFragmentByTag("McActionSheet");
        RecyclerView modes = modeSheet.getDialog().findViewById(R.id.option_list);
        modes.getChildAt(1).performClick();
        JobSession.waitFor("the receive mode", () -> detail.getString(R.string.sn_rec_mode_aid)
                .equals(((TextView) detail.findViewById(R.id.tv_rec_mode)).getText().toString()));
        assertEquals("a", servers.store.object("im_cache").getAsJsonObject("alice").getAsJsonObject("service_id").get("service_no_101").getAsString());
        detail.findViewById(R.id.history_lyout).performClick();
        Intent historyIntent = shadowOf(detail).getNextStartedActivity();
        ServiceHistoryActivity history = Robolectric.buildActivity(ServiceHistoryActivity.class, historyIntent).setup().get();
        JobSession.waitFor("the history", () -> JobSession.shows(history, "Payslips for May are out.") && JobSession.shows(history, "Summer outing on 6 July"));
        // An image-text message opens its page, which the server fills in for this user.
        JobSession.row(history, "New canteen menu from 1 July").performClick();
        String articleUrl = shadowOf(history.getApplication()).getNextStartedActivity().getStringExtra(WebHelper.URL_EXTRA);
        try (InputStream page = new URL(articleUrl).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("a vegetarian one each day"));
        }

        // An account that does not exist (an old QR code): the server's message, and the page closes.
        ServiceDetailActivity gone = Robolectric.buildActivity(ServiceDetailActivity.class, new Intent().putExtra("sid", 999)).setup().get();
        JobSession.waitFor("the missing account", gone::isFinishing);
        assertEquals("This service account does not exist", ShadowTextToast.latestText());

        // Unfollow IT Helpdesk: the server no longer lists it as followed.
        ServiceGroupActivity list = (ServiceGroupActivity) group;
        UnSubscribeFragment.newInstance().setCurSubscribeInfo(ServiceBean.getInstance().getServiceNo(102)).show(list);
        JobSession.waitFor("the unfollow sheet", () -> list.getSupportFragmentManager().findFragmentByTag(UnSubscribeFragment.class.getName()) != null);
        // The phone is turned while the sheet shows: the screen and the sheet are built again.
        ServiceGroupActivity turned = groupScreen.recreate().get();
        JobSession.waitFor("the sheet again", () -> turned.getSupportFragmentManager().findFragmentByTag(UnSubscribeFragment.class.getName()) != null);
        View sheet = ((UnSubscribeFragment) turned.getSupportFragmentManager().findFragmentByTag(UnSubscribeFragment.class.getName()))
                .getDialog().findViewById(R.id.un_sub);
        sheet.performClick();
        JobSession.waitFor("the unfollow", () -> "Unfollowed".equals(ShadowTextToast.latestText()));
        assertFalse(servers.store.object("serviceSubscriptions").getAsJsonArray("alice").toString().contains("102"));

    }
}
