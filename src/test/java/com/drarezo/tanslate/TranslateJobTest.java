package com.drarezo.tanslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.UserAppAccess;
import com.drarezo.im.api.manager.UserManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.util.LocaleHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Translating a message: offered for a text in another script than the app's language once the
 * account may translate, it asks the translation service (a plain stand-in that marks the text
 * with the target language); a message of digits alone is not offered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class TranslateJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void translatesATextInAnotherScript() {
        Context app = RuntimeEnvironment.getApplication();
        JobSession.logIn("alice", "alice2024");
        // What the IM login hands on: the account's feature access from the IM REST server.
        UserAppAccess.refreshAccess(UserManagerAccessor.getUserManager().getAccess().blockingFirst());

        IMMessage text = message("Guten Tag, schöne Grüße!");
        assertTrue(TranslateHelper.Companion.suit(app, text));
        TranslateResult result = TranslateHelper.Companion.translate(app, "Guten Tag, schöne Grüße!").blockingFirst();
        assertTrue(result.isSuccess());
        assertEquals("[en] Guten Tag, schöne Grüße!", result.getTranslation());

        assertFalse(TranslateHelper.Companion.suit(app, message("20240612")));

        // In Japanese, kanji and kana are the app's own script; Thai is another one.
        LocaleHelper.setAppContextLocal(app, "ja");
        assertFalse(TranslateHelper.Companion.suit(app, message("明日の会議は十時です")));
        assertTrue(TranslateHelper.Companion.suit(app, message("สวัสดีครับ")));
    }

    /** A text message from bob in the chat with him. */
    private static IMMessage message(String body) {
        IMMessage message = new IMMessage();
        message.setMid("m" + body.hashCode());
        message.setSId("alice|bob");
        message.setFId("bob");
        message.setFName("Bob Li");
        message.setToId("alice");
        message.setType(1);
        message.setSubType(1);
        message.setBody(body);
        message.setTimestamp(System.currentTimeMillis());
        return message;
    }
}
