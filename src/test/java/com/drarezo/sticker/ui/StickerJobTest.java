package com.drarezo.sticker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.drarezo.im.api.MIMClient;
import com.drarezo.sticker.R;
import com.drarezo.sticker.database.StickerDaoFactory;
import com.drarezo.sticker.emojicon.Normal;
import com.drarezo.sticker.model.Sticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers: the chat's sticker panel lists the packages that the sticker service offers; a package
 * not yet on the phone is downloaded (its zip unpacked into the sticker database), and then its
 * stickers can be picked, which hands the sticker to the chat to send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class StickerJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void panelListsDownloadsAndPicksAPackagesSticker() throws Exception {
        JobSession.logIn("alice", "alice2024");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity chat = controller.get();
        List<Object> picked = new ArrayList<>();
        StickerFragment panel = StickerFragment.newInstance(MIMClient.getAppKey());
        panel.setOnItemClickListener(new StickerAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(T model) {
                picked.add(model);
            }
        });
        chat.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        ViewPager pager = panel.getView().findViewById(R.id.pager);
        // the panel's first pages are the faces, 20 a page
        int faces = Normal.DATA.size() / 20 + 1;
        JobSession.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > faces);

        // The package's page: not on the phone yet, so it offers the download.
        pager.setCurrentItem(faces);
        JobSession.waitFor(() -> JobSession.texts(pager).contains("Office faces"));
        JobSession.tap(pager, "Download");
        JobSession.waitFor(() -> stickers(chat) == 3);

        JobSession.waitFor(() -> JobSession.texts(pager).contains("[Yes]"));
        JobSession.tap(pager, "[Yes]");
        assertEquals(1, picked.size());
        assertEquals(101L, ((Sticker) picked.get(0)).getId());
        assertTrue(((Sticker) picked.get(0)).getBigPicUrl().endsWith("101.png"));

        // The screen turns: the system makes the panel and its pages again, which still show the
        // package's stickers.
        controller.recreate();
        StickerFragment again = (StickerFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        JobSession.waitFor(() -> JobSession.texts(again.getView().findViewById(R.id.pager)).contains("[Yes]"));
    }

    private static int stickers(FragmentActivity context) {
        try {
            return StickerDaoFactory.getStickerDao(context).queryForPackageId(1).size();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
