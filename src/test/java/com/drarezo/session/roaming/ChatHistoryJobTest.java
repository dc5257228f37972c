package com.drarezo.session.roaming;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.RemoteMsgSyncDoneException;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.chat.V5ChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Chat history of a group with one message of alice's: by date, a day without messages shows the
 * "No messages that day" tip and today opens the chat read-only at that day; by member, alice's
 * messages show her message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ChatHistoryJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void historyByDateAndByMember() throws Exception {
        JobSession.logIn("alice", "alice2024");
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        String team = GroupManagerAccessor.getGroupManager().create(new String[]{"bob"}, new String[]{"connect-local"},
                new String[]{"Bob Li"}, null, "alice", "Launch").getTeam_id();
        V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class,
                V5ChatActivity.intent(RuntimeEnvironment.getApplication()).sid(team).uid(team).name("Launch").get()).setup().get();
        ChatBean.getInstance().chatMessage(chat, team, team, "Launch plan is ready", null);
        waitFor("the message is sent", () -> servers.store.object("im_messages").has(team));

        Intent history = new Intent().putExtra(Roaming.EXTRA_SID, team).putExtra(Roaming.EXTRA_NAME, "Launch").putExtra("uid", team);
        RoamingDateActivity dates = Robolectric.buildActivity(RoamingDateActivity.class,
                new Intent(history).setClass(RuntimeEnvironment.getApplication(), RoamingDateActivity.class)).setup().get();
        CalendarPickerView.OnDateSelectedListener tapDay = ReflectionHelpers.getField(ReflectionHelpers.getField(dates, "datePickerView"), "dateListener");
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Date today = day.getTime();
        day.add(Calendar.DAY_OF_YEAR, -1);
        tapDay.onDateSelected(day.getTime());
        waitFor("yesterday has no messages", () -> {
            Dialog tip = ShadowDialog.getLatestDialog();
            return tip != null && tip.isShowing() && JobSession.texts(tip.getWindow().getDecorView()).contains("No messages that day");
        });
        // A loading shown within the tip's second stays past the tip's timer, until it is hidden.
        dates.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertTrue(loading.isShowing());
        dates.hideTipsDialog();
        tapDay.onDateSelected(today);
        Intent opened = waitFor("today opens the chat", () -> shadowOf(dates).getNextStartedActivity());
        assertEquals(V5ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(today, opened.getSerializableExtra("date"));
        assertTrue(opened.getBooleanExtra("readOnly", false));

        RoamingRecordActivity byAlice = Robolectric.buildActivity(RoamingRecordActivity.class, new Intent(history)
                .setClass(RuntimeEnvironment.getApplication(), RoamingRecordActivity.class)
                .putExtra(RoamingRecordActivity.EXTRA_MEMBER_UID, "alice")
                .putExtra(RoamingRecordActivity.EXTRA_MEMBER_NAME, "Alice Chen")).setup().get();
        waitFor("alice's messages show hers", () -> JobSession.shows(byAlice, "Launch plan is ready"));

        // The history's index fetches the history in a dialog that shows the result and closes
        // half a second later: the app goes to the background before that, then the screen ends.
        for (int gone = 0; gone < 2; gone++) {
            ActivityController<RoamingIndexActivity> index = Robolectric.buildActivity(RoamingIndexActivity.class,
                    new Intent(history).setClass(RuntimeEnvironment.getApplication(), RoamingIndexActivity.class)).setup();
            waitFor("the history is fetched", () -> {
                Dialog tip = ShadowDialog.getLatestDialog();
                return tip != null && tip.isShowing() && JobSession.texts(tip.getWindow().getDecorView()).contains("The history was fetched");
            });
            index.pause().stop();
            if (gone == 1) index.destroy();
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        }

        // Syncing the history of a chat whose first page (100) holds only meeting notices, which
        // the sync leaves out: it goes on to the next page and ends.
        JsonArray notices = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 101; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("mid", String.valueOf(now * 1000000 + i));
            notice.addProperty("sId", "alice|bob");
            notice.addProperty("fId", "bob");
            notice.addProperty("scene", "p2p");
            notice.addProperty("type", 1);
            notice.addProperty("subType", 33);
            notice.addProperty("body", "{\"topic\":\"Weekly\"}");
            notice.addProperty("timestamp", now);
            notice.addProperty("timestamp_u", String.format("%06d", i));
            notices.add(notice);
        }
        synchronized (servers.store) {
            servers.store.object("im_messages").add("alice|bob", notices);
        }
        AtomicReference<Throwable> end = new AtomicReference<>();
        Disposable sync = MessageManagerAccessor.getMessageManager().syncRoamingMessage("alice|bob", Roaming.getFilterSubType())
                .subscribeOn(Schedulers.io()).subscribe(page -> { }, end::set);
        try {
            Throwable done = waitFor("the sync ends", end::get);
            assertTrue(String.valueOf(done), done instanceof RemoteMsgSyncDoneException);
        } finally {
            sync.dispose();
        }
    }
}
