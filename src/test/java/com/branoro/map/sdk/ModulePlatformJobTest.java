package com.branoro.map.sdk;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.result.CommentList;
import com.branoro.map.sdk.rest.result.Snapshot;
import com.branoro.type.AppSortMode;
import com.branoro.widget.banner.BannerViewOne;
import com.drarezo.app.activity.AppCommentActivity;
import com.drarezo.app.adapter.AppSnapshotAdapter;
import com.drarezo.app.fragment.AppFragment;
import com.drarezo.http.result.Result;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The module platform's jobs through ModuleBean (ModuleCoreImpl) and the app's MapRestClient,
 * against the stand-in platform: the catalogue with the account's workplace, adding and sorting
 * favourites, the workplace's banner and a change of its sort mode, installing a package the server zips from its H5 folder, updating to a higher build,
 * reviews and scores, the screenshots of a module's details, and the platform's own password login and auto-login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ModulePlatformJobTest {
    private static final String LEAVE = "com.connect.leave";
    private static final String NOTES = "com.connect.notes";

    @Rule
    public final StandInServers servers = new StandInServers("alice");

    @Test
    public void workplaceInstallUpdateReviewsAndPlatformLogin() throws Exception {
        ShadowLooper.idleMainLooper(); // what the login hands to the main thread: the user's databases
        ModuleBean modules = ModuleBean.getInstance(servers.app);
        ModuleDao dao = ModuleDao.getInstance(servers.app);
        // The catalogue: Leave is on alice's workplace, Notes only in the store.
        modules.getWidgetsWithCardInfo();
        waitFor(() -> dao.queryForIdentifier(NOTES) != null);
        ModuleInfo leave = dao.queryForIdentifier(LEAVE);
        ModuleInfo notes = dao.queryForIdentifier(NOTES);
        assertEquals(2, leave.getDisplayType());
        assertEquals(3, notes.getDisplayType());

        // The workplace shows the platform's banner, laid out with a height; a tap on it opens the
        // module it links to (Leave, installed).
        // An install is over when its unzip has ended too: till then the app skips refreshes.
        modules.update(leave);
        waitFor(() -> dao.queryForIdentifier(LEAVE).getState() == 3 && !modules.hasLongTimeTask());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewpager)).setCurrentItem(2, false);
        BannerViewOne banner = waitFor("the banner", () -> {
            BannerViewOne shown = main.get().findViewById(R.id.banner);
            return shown != null && shown.isShown() && shown.getHeight() > 0 && shown.getAdapter().getCount() == 1 ? shown : null;
        });
        long down = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        waitFor("the module page", () -> {
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            return next != null && LEAVE.equals(next.getStringExtra("identifier"));
        });
        // The sort mode is changed: the app-grid workplace builds its view again, once.
        AppFragment apps = new AppFragment();
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, apps).commitNow();
        int bars = ((ViewGroup) apps.getView().findViewById(R.id.cate_title).getParent()).getChildCount();
        EventBus.getDefault().post(AppSortMode.CATEGORY_YES);
        ShadowLooper.idleMainLooper();
        assertEquals(bars, ((ViewGroup) apps.getView().findViewById(R.id.cate_title).getParent()).getChildCount());
        main.pause().stop().destroy();

        // The store adds Notes after Leave; the server keeps the workplace in that order.
        assertTrue(modules.updateFavorite(Arrays.asList(leave, notes), new ArrayList<>(Collections.singletonList(leave))).blockingFirst().isSuccess());
        assertEquals("[\"com.connect.leave\",\"com.connect.notes\"]", servers.store.object("workplace").get("alice").toString());

        // Installing downloads the package the server zips from its folder and unpacks it.
        modules.update(notes);
        waitFor(() -> dao.queryForIdentifier(NOTES).getState() == 3 && !modules.hasLongTimeTask());
        assertTrue(new File(URL.getModulePath(NOTES), "index.html").isFile());
        assertTrue(new File(URL.getModulePath(NOTES), "app.js").isFile());

        // The server publishes a higher build: the module is updatable, and updating installs it.
        JsonObject entry = null;
        for (JsonElement module : servers.store.array("modules")) {
            if (NOTES.equals(module.getAsJsonObject().get("identifier").getAsString())) entry = module.getAsJsonObject();
        }
        entry.addProperty("buildNo", "2");
        entry.addProperty("version", "1.1.0");
        modules.getWidgetsWithCardInfo();
        waitFor(() -> dao.queryForIdentifier(NOTES).isUpdatable());
        modules.update(dao.queryForIdentifier(NOTES));
        waitFor(() -> !dao.queryForIdentifier(NOTES).isUpdatable() && dao.queryForIdentifier(NOTES).getState() == 3);
        assertEquals("1.1.0", dao.queryForIdentifier(NOTES).getVersion());

        // Reordering the workplace without removing a module keeps both modules' installed files.
        assertTrue(modules.updateFavorite(Arrays.asList(notes, leave), new ArrayList<>(Arrays.asList(leave, notes))).blockingFirst().isSuccess());
        assertTrue(new File(URL.getModulePath(LEAVE), "index.html").isFile());
        assertTrue(new File(URL.getModulePath(NOTES), "index.html").isFile());

        // Reviews: an empty one is refused; an anonymous one is listed without a name, with the score.
        MapRestClient rest = MamSdk.restClient();
        assertFalse(rest.addComment(NOTES, false, " ").blockingFirst().isSuccess());
        assertTrue(rest.addComment(NOTES, true, "Handy for shopping lists").blockingFirst().isSuccess());
        assertTrue(rest.addScore(NOTES, false, 4).blockingFirst().isSuccess());
        CommentList comments = rest.getCommentList(NOTES, 0).blockingFirst().getData();
        assertEquals(1, comments.getList().size());
        assertEquals("", comments.getList().get(0).getCreateUsername());
        assertEquals(4, rest.getCommentAndScore(NOTES).blockingFirst().getData().getScore());

        // Eleven more: the reviews screen lists the newest ten, and scrolling to its end brings
        // the other two after them, each review once.
        for (int i = 1; i <= 11; i++) {
            assertTrue(rest.addComment(NOTES, false, "Review " + i).blockingFirst().isSuccess());
        }
        AppCommentActivity reviews = Robolectric.buildActivity(AppCommentActivity.class,
                new Intent().putExtra(AppCommentActivity.IDENTIFIER_EXTRA, NOTES)).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) reviews.findViewById(com.branoro.wrap.R.id.pull_refresh_layout)).getRefreshableView();
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 100_000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        list.scrollBy(0, 100_000);
        ShadowLooper.idleMainLooper();
        List<String> shown = JobSession.texts(list);
        assertTrue(shown.toString(), shown.contains("Handy for shopping lists"));
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Review 2"));

        // The details' screenshots: a second list, of one, replaces the first, of three.
        RecyclerView shots = new RecyclerView(reviews);
        shots.setLayoutManager(new LinearLayoutManager(reviews));
        AppSnapshotAdapter snapshots = new AppSnapshotAdapter();
        shots.setAdapter(snapshots);
        for (int count : new int[]{3, 1}) {
            snapshots.setData(new ArrayList<>(Collections.nCopies(count, new Snapshot())));
            shots.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            shots.layout(0, 0, 500, 2000);
        }
        assertEquals(1, shots.getChildCount());

        // The platform's own login: a wrong password fails, the right one signs bob in, and the
        // secret key it issued logs in again.
        modules.pwdLogin("bob", "not-his");
        waitFor(() -> sticky() != null && sticky().getStatus() == MdEvent.Status.Fail);
        modules.pwdLogin("bob", "bob2024");
        waitFor(() -> sticky().getStatus() == MdEvent.Status.Success);
        assertEquals("Bob Li", MapSDK.getCurrentUser().getName());
        String token = MapSDK.getAccessToken();
        Result<?> again = modules.getAutoLoginObservable().blockingFirst();
        assertTrue(again.isSuccess());
        assertFalse(token.equals(MapSDK.getAccessToken()));

        // The platform's time for the account's token is up: once ten seconds have passed since the
        // login (the app renews no sooner), the module call renews the token by the app's
        // auto-login and succeeds.
        String expired = MucSdk.accessToken();
        servers.store.object("mapTokens").addProperty(expired, 0L);
        Thread.sleep(Math.max(0, MucSdk.getInstance().getLoginInfo().getLocalCreateDate() + 10_000 - System.currentTimeMillis()));
        assertEquals(NOTES, modules.getWidget(NOTES).blockingFirst().getData().getIdentifier());
        assertFalse(expired.equals(MucSdk.accessToken()));
    }

    private static LoginEvent sticky() {
        return EventBus.getDefault().getStickyEvent(LoginEvent.class);
    }
}
