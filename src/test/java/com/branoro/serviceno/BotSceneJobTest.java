package com.branoro.serviceno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.mika.biz.MikaSceneBizKt;
import com.branoro.serviceno.adapter.SNChatAdapter;
import com.branoro.serviceno.bean.ServiceBean;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Bot scenes as far as the code goes, as alice: HR Service's history holds the bot's scene card
 * (MikaTLBHolder: its question, the values it asks to confirm, Confirm). Nothing in the app hands
 * the card's Confirm on (SNChatAdapter.onClick), so this test is its host: it runs the scene the
 * card names with the card's values (sceneBiz), and the scene's answer is stored in the chat. A
 * scene that the bot server does not have runs nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class BotSceneJobTest {

    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void sceneCardRunsItsScene() throws Exception {
        // HR Service is followed by default; the followed list keeps it on the phone.
        ServiceBean.getInstance().loadService();
        JobSession.waitFor("the followed list", () -> ServiceBean.getInstance().getServiceNo(101) != null);

        ServiceHistoryActivity history = Robolectric.buildActivity(ServiceHistoryActivity.class,
                new Intent().putExtra("sid", 101)).setup().get();
        RecyclerView list = history.findViewById(R.id.recycle_view);
        JobSession.waitFor("the history", () -> list.getAdapter().getItemCount() == 4);
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        JobSession.waitFor("the scene card", () -> JobSession.shows(history, "Check your leave balance?"));
        assertTrue(JobSession.shows(history, "Leave type:") && JobSession.shows(history, "Annual leave"));

        List<Boolean> ran = new CopyOnWriteArrayList<>();
        ((SNChatAdapter) list.getAdapter()).setOnClick((view, push, message) -> {
            MikaSceneBizKt.sceneBiz(101, push.getServiceMikaInfo().getSemantic().getIntent().getName(),
                    new HashMap<>(MikaSceneBizKt.getSceneParam(push))).subscribe(ran::add);
            return true;
        });
        JobSession.tap(history.getWindow().getDecorView(), history.getString(R.string.confirm));
        JobSession.waitFor("the scene to run", () -> !ran.isEmpty());
        assertTrue(ran.get(0));

        ServiceChatActivity chat = Robolectric.buildActivity(ServiceChatActivity.class, new Intent().putExtra("sid", 101)).setup().get();
        JobSession.waitFor("the scene's answer", () -> JobSession.shows(chat, "Alice Chen, you have 12 days of leave left."));

        assertFalse(MikaSceneBizKt.sceneBiz(101, "leave.unknown", new HashMap<>()).blockingFirst());
        assertEquals(1, ran.size());
    }
}
