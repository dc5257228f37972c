package com.branoro.mika.biz;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.web.impl.IMikaBizImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * Bot scenes (sceneBiz, which nothing in the app calls yet: joined here to the service chat it
 * answers in) against the stand-in scene server, as alice: a scene that opens its module page is
 * answered in HR Service's chat by the page's result (MikaPlugin.invokeTemplate, through
 * IMikaBizImpl; ModuleWebJobTest opens a module page). BotSceneJobTest runs an API scene and an
 * unknown one from the chat's scene card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class MikaSceneJobTest {
    private static final int HR_SERVICE = 101;

    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void pageSceneAnswersInTheServiceChat() throws Exception {
        ShadowLooper.idleMainLooper();
        ServiceBean services = ServiceBean.getInstance();
        services.loadService();
        waitFor(() -> services.fetchSubscribeLocal(HR_SERVICE) != null);

        assertTrue(MikaSceneBizKt.sceneBiz(HR_SERVICE, "leave.request", Collections.singletonMap("from", "2024-07-05")).blockingFirst());
        new IMikaBizImpl().invokeTemplate("{\"code\":0,\"data\":{\"state\":\"booked for 2024-07-05\"}}");
        assertEquals("Your leave request: booked for 2024-07-05", services.queryLatestPushInfo(HR_SERVICE).getContent());
    }
}
