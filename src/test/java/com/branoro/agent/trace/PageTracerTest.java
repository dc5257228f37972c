/*
 * Measures one slow page load end to end. The agent starts with only page-load tracing on and a
 * 1000 ms threshold. An activity is created, two nested methods are traced, the clock moves 1500
 * ms and the activity gains focus. The record is flushed to the agent's SQLite store, picked out
 * by its smalltype and checked for time, kind and activity name, and the trace dump it names must
 * hold the nested method stack. Agent work runs on background loopers, which idleBackground drains
 * after each step.
 */
package com.branoro.agent.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.branoro.agent.agent_log.AgentDataReportPlugin;
import com.branoro.agent.agent_log.db.SqliteHelper;
import com.branoro.agent.common.AgentConfig;
import com.branoro.agent.mobile_app_agent.MobileAppAgent;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The agent's page-load timing: from activity creation to first focus, stored for upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageTracerTest {

    /**
     * Idles every looper except the main one, four rounds over, so work that one background looper
     * posts to another during a round still runs in a later round.
     */
    private static void idleBackground() {
        for (int round = 0; round < 4; round++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
        }
    }

    @Test
    public void slowPageLoadIsStoredWithItsMethodStack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AgentConfig config = new AgentConfig().appKey("apm-test")
                .enableNetwork(false).enableStartUp(false).enableCrashJava(false).enableCrashNative(false)
                .enableAnr(false).enableIdleHandler(false).enableSlowMethod(false).enableDisk(false)
                .enableOOMJava(false).paramPageLoadThreshold(1000);
        MobileAppAgent.init(app, config);
        idleBackground();

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AppMethodBeat.i(220001);
        AppMethodBeat.i(220002);
        AppMethodBeat.o(220002);
        AppMethodBeat.o(220001);
        // 1500 ms is past the 1000 ms threshold set above, so the load from creation to focus
        // counts as slow.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        AppMethodBeat.at(activity, true);
        idleBackground();

        AgentDataReportPlugin.getInstance().flushData();
        idleBackground();

        JSONObject page = null;
        // The rows queryData(50) returns are scanned, and the last one whose smalltype is
        // app_page_performance is kept.
        for (String json : SqliteHelper.getInstance().queryData(50).values()) {
            JSONObject data = new JSONObject(json);
            if ("app_page_performance".equals(data.optString("smalltype"))) {
                page = data;
            }
        }
        assertTrue("no page record stored", page != null);
        assertEquals(1500, page.getLong("elapsedTime"));
        // A load over the threshold is stored with the type "exception".
        assertEquals("exception", page.getString("type"));
        assertEquals("app_page", page.getString("category"));
        assertEquals(Activity.class.getName(), page.getString("name"));

        // the slow load left a dump with the method stack: 220002 called inside 220001
        File dump = new File(app.getFilesDir(), "apm/trace/" + page.getString("fileUrlPath"));
        String text = new String(Files.readAllBytes(dump.toPath()), StandardCharsets.UTF_8);
        // In the dump, the outer method's line follows "method stack:" directly, and the inner
        // method's line starts with a dot, one level deeper.
        assertTrue(text, text.contains("method stack:\n220001 1 "));
        assertTrue(text, text.contains("\n.220002 1 "));
    }
}
