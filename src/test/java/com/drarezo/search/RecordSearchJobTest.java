package com.drarezo.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.search.fragment.RecordResultFragment;
import com.drarezo.search.fragment.SearchResultFragment;
import com.drarezo.widget.McSearchView;
import com.branoro.TestConnectApplication;
import com.branoro.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Search chat records: the record tab of the search screen runs its query over the
 * Message table and shows one row per session, carrying the number of matching messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecordSearchJobTest {

    private static IMMessage message(String mid, String sid, int subType, String body, long time) {
        IMMessage message = new IMMessage();
        message.setMid(mid);
        message.setSId(sid);
        message.setFId("bob");
        message.setFName("Bob");
        message.setToId("alice");
        message.setType(1);
        message.setSubType(subType);
        message.setBody(body);
        message.setTimestamp(time);
        message.setMsgIsDeleted(0);
        message.setVisible(1);
        return message;
    }

    @Test
    public void recordTabCountsMatchingMessagesPerSession() throws Exception {
        // Signed in: the user database is open and the user is known.
        TestSession.agreeAndSignIn();
        List<IMMessage> stored = new ArrayList<>();
        stored.add(message("m1", "s-a", 1, "hello world", 1000));
        stored.add(message("m2", "s-a", 1, "say Hello", 2000));
        stored.add(message("m3", "s-b", 1, "goodbye", 3000));
        // A file matches by its name, a recalled message (state 3) not at all.
        stored.add(message("m4", "s-c", 7, "{\"fName\":\"hello.pdf\"}", 4000));
        IMMessage recalled = message("m5", "s-d", 1, "hello again", 5000);
        recalled.setMsgDeliveryState(3);
        stored.add(recalled);
        for (IMMessage m : stored) {
            MessageManagerAccessor.getMessageManager().createOrUpdate(m);
        }

        V5SearchActivity activity = Robolectric.buildActivity(V5SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecordResultFragment records = null;
        for (SearchResultFragment fragment : activity.getFragmentArrayMap().values()) {
            if (fragment instanceof RecordResultFragment) {
                records = (RecordResultFragment) fragment;
            }
        }
        ((McSearchView) activity.findViewById(com.branoro.connect.R.id.search_view)).getEditText().setText("hello");

        // The query runs when subscribed; the page is appended on the main thread and the
        // fragment's result list is emitted.
        List<List<IMMessage>> pages = new ArrayList<>();
        records.getSearchObservable(20, 0).subscribe(pages::add, Throwable::printStackTrace);
        for (int i = 0; i < 50 && pages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<IMMessage> rows = pages.get(0);

        // Newest session first; s-b has no match and s-d only a recalled one.
        assertEquals(2, rows.size());
        assertEquals("s-c", rows.get(0).getSId());
        assertEquals(1, rows.get(0).getTag(1));
        assertEquals("s-a", rows.get(1).getSId());
        assertEquals(2, rows.get(1).getTag(1));
    }
}
