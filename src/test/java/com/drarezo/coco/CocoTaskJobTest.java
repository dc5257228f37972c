package com.drarezo.coco;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.drarezo.base.BaseActivity;
import com.drarezo.im.api.model.IMMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A task from a chat message (the chat menu's "Coco task", CocoHelper.createTask): while the Tasks
 * module (the build's COCO_IDENTIFIER) is not installed the app offers to install it and opens
 * nothing; once installed, the Tasks page opens and gets the message as its extra.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class CocoTaskJobTest {
    private static final String TASKS = "com.connect.tasks";

    @Rule
    public final StandInServers servers = new StandInServers("alice");

    /** The chat screen the menu acts on. */
    public static class Chat extends BaseActivity<Object> {
    }

    @Test
    public void aChatMessageOpensTheTasksModule() throws Exception {
        ShadowLooper.idleMainLooper();
        ModuleBean modules = ModuleBean.getInstance(servers.app);
        ModuleDao dao = ModuleDao.getInstance(servers.app);
        modules.getWidgetsWithCardInfo();
        waitFor(() -> dao.queryForIdentifier(TASKS) != null);
        Chat chat = Robolectric.buildActivity(Chat.class).setup().get();

        CocoHelperKt.createTask(chat, "alice|bob", message(), TaskType.Mission);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(servers.app).getNextStartedActivity());

        modules.update(dao.queryForIdentifier(TASKS));
        waitFor(() -> dao.queryForIdentifier(TASKS).getState() == 3);
        CocoHelperKt.createTask(chat, "alice|bob", message(), TaskType.Mission);
        waitFor(() -> shadowOf(servers.app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(servers.app).getNextStartedActivity();
        assertEquals(TASKS, opened.getStringExtra("identifier"));
        String extra = PluginBean.getInstance(servers.app).getExtra(servers.app, new JSONArray().put(TASKS)).toString();
        assertTrue(extra, extra.contains("Book the meeting room for Friday"));

        // The group's Tasks page gets the user's own name as the role's name, not the page's.
        CocoHelperKt.enterCoco(chat, "alice|bob", null, "edit");
        JSONObject roleData = PluginBean.getInstance(servers.app).getExtra(servers.app, new JSONArray().put(TASKS))
                .getJSONObject("extra").getJSONObject("default").getJSONObject("store").getJSONObject("roleData");
        assertEquals("Alice Chen", roleData.getString("name"));
    }

    /** alice's text message in the chat with bob. */
    private static IMMessage message() {
        IMMessage message = new IMMessage();
        message.setMid("m1");
        message.setSId("alice|bob");
        message.setFId("alice");
        message.setFName("Alice Chen");
        message.setToId("bob");
        message.setType(1);
        message.setSubType(1);
        message.setBody("Book the meeting room for Friday");
        message.setTimestamp(System.currentTimeMillis());
        return message;
    }
}
