package com.drarezo.me.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.me.bean.MyFavoritesBean;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * "My favourites" (the me part's favourites screen): a message added there is kept by the my
 * favourites service, listed by the screen, and deleted by its id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class MyFavoritesJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void addListAndDelete() {
        JobSession.logIn("alice", "alice2024");
        IMMessage message = new IMMessage();
        message.setMid("9002");
        message.setSId("alice|bob");
        message.setFId("bob");
        message.setFName("Bob Li");
        message.setToId("alice");
        message.setType(1);
        message.setSubType(1);
        message.setBody("See you at the station");
        message.setTimestamp(System.currentTimeMillis());

        MyFavoritesActivity page = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();
        MyFavoritesBean.add(page, message);
        JobSession.waitFor(() -> servers.store.object("myFavorites").toString().contains("See you at the station"));

        // A second screen is built only after the store holds the message, so the list it loads
        // includes it.
        MyFavoritesActivity list = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.favorites_recycler)).getRefreshableView();
        JobSession.waitFor(() -> rows.getAdapter().getItemCount() == 1);

        List<String> deleted = new ArrayList<>();
        // The id to delete is read from the store's first entry under "alice", the account logged
        // in above, rather than taken from the message's mid.
        String id = servers.store.object("myFavorites").getAsJsonArray("alice").get(0).getAsJsonObject().get("id").getAsString();
        // The callback gets an iterator over the deleted ids; collecting them lets the test check
        // both how many there were and which one.
        MyFavoritesBean.delete(list, Collections.singletonList(id), iterator -> iterator.forEachRemaining(deleted::add));
        JobSession.waitFor(() -> deleted.size() == 1);
        assertEquals(id, deleted.get(0));
        // An empty array under alice shows the entry was removed from the store, not only reported
        // through the callback.
        assertEquals(0, servers.store.object("myFavorites").getAsJsonArray("alice").size());
    }
}
