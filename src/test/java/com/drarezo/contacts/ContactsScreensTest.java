package com.drarezo.contacts;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.bean.MessageBuilder;
import com.branoro.connect.R;
import com.branoro.model.ShareInfo;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.favorites.FavoritePhotoPreviewActivity;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.favorites.FavoritesDetailActivity;
import com.drarezo.favorites.Favorite;
import com.drarezo.favorites.MergeMsgListActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.MainTabHelper;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.search.SearchLoaderActivity;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.share.McShareFragment;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The screens of contacts, search, favourites and share open with the intent their callers build
 * (the contacts tab, a contact card, the organisation, search, the favourites list, a merged message, the share
 * entry) and show their layout. The picker has its own test (ChooseActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ContactsScreensTest {
    private Context context;
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestSession.agreeAndSignIn();
    }

    /** One test method: the app starts its SDKs once per process. */
    @Test
    public void screensOpen() {
        // The contacts tab of the home screen, made from its menu item the way HomeTabAdapter makes it.
        openTab(R.id.tab_contacts, R.id.recyclerView);

        // A contact in the contacts list or a search result: its card; the organisation by department.
        open(new Intent(context, V5VCardActivity.class).putExtra("uid", "u2").putExtra("appkey", MIMClient.getAppKey())
                .putExtra("deptId", "d1"), R.id.app_bar_layout);
        open(new Intent(context, OrganizationActivity.class).putExtra(OrganizationActivity.DEPART_ID_EXTRA, "d1"), R.id.container);

        // Search from the workplace's "more" button; a chat-record result with several matches.
        open(new V5SearchActivity.IntentBuilder(context).tabPosition(6).get(), R.id.search_view);
        open(new Intent(context, SearchLoaderActivity.class).putExtra("name", "Bob").putExtra("sid", "u2").putExtra("keyword", "hello"),
                R.id.list);

        // Favourites from the "me" tab, a favourite's detail and its picture, a merged message.
        open(new Intent().setComponent(new ComponentName(context, FavoritesActivity.class)), R.id.viewpager);
        IMMessage text = message(MessageType.SubType.MESSAGE_CHAT_COMMON, "hello");
        open(new Intent(context, FavoritesDetailActivity.class).putExtra(FavoritesDetailActivity.EXTRA_FAVORITE, Favorite.Companion.fromMessage(text)),
                R.id.name_tv);
        IMElementFile picture = new IMElementFile();
        picture.fName = "photo.png";
        IMMessage image = message(MessageType.SubType.MESSAGE_CHAT_IMAGE, picture.toJson());
        open(new Intent(context, FavoritePhotoPreviewActivity.class)
                .putExtra(FavoritePhotoPreviewActivity.EXTRA_FAVORITE, Favorite.Companion.fromMessage(image)), R.id.image_view);
        IMMessage.ElementMergeMsg merged = new IMMessage.ElementMergeMsg();
        merged.add(text);
        open(new Intent(context, MergeMsgListActivity.class).putExtra(MergeMsgListActivity.EXTRA_NAME, "Bob")
                .putExtra(MergeMsgListActivity.EXTRA_MESSAGE, message(MessageType.SubType.MESSAGE_CHAT_MERGE, merged.toJson())), R.id.list);

        // A mini app's share button: the action "<package>.share" with the page's share info.
        Intent share = new Intent(context.getPackageName() + ".share")
                .putExtra("shareInfo", new Gson().fromJson("{\"title\":\"Mini app\",\"url\":\"http://localhost/app\"}", ShareInfo.class))
                .putExtra("category", 1).putExtra("wxUrl", "http://localhost/app").putExtra("minimize", false);
        ResolveInfo sheet = context.getPackageManager().resolveActivity(share, 0);
        Activity shareActivity = open(share.setClassName(context, sheet.activityInfo.name), 0);
        if (shareActivity != null) {
            boolean shown = false;
            for (Fragment fragment : ((FragmentActivity) shareActivity).getSupportFragmentManager().getFragments()) {
                shown |= fragment instanceof McShareFragment && ((McShareFragment) fragment).getDialog().isShowing();
            }
            if (!shown) {
                failures.add("McShareActivity: no share sheet");
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** Hosts the home tab's fragment, named by the tab menu item's content description. */
    private void openTab(int tabId, int viewId) {
        try {
            AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            PopupMenu popup = new PopupMenu(home, null);
            popup.inflate(R.menu.p_main_home_tabs);
            MenuItem tab = popup.getMenu().findItem(tabId);
            Fragment fragment = MainTabHelper.getTabFragmentByClassName(MenuItemCompat.getContentDescription(tab).toString());
            home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            if (fragment.getView() == null || fragment.getView().findViewById(viewId) == null) {
                failures.add(fragment.getClass().getSimpleName() + ": no view " + context.getResources().getResourceEntryName(viewId));
            }
        } catch (Throwable e) {
            failures.add("tab " + context.getResources().getResourceEntryName(tabId) + ": " + e + " at " + appFrame(e));
        }
    }

    /** A message of the user's chat with u2, as MessageBuilder builds one to send. */
    private IMMessage message(MessageType.SubType type, String body) {
        IMMessage message = MessageBuilder.builder().sid("u2").uid("u2").subType(type).body(body).build();
        message.setMid("m" + System.nanoTime());
        return message;
    }

    /** Opens the screen; a missing view (viewId 0: none asked), a finish or a crash is a failure. */
    private Activity open(Intent intent, int viewId) {
        String name = intent.getComponent().getShortClassName();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            if (viewId != 0 && activity.findViewById(viewId) == null) {
                failures.add(name + ": no view " + context.getResources().getResourceEntryName(viewId));
            } else if (activity.isFinishing()) {
                failures.add(name + ": finished");
            } else {
                return activity;
            }
        } catch (Throwable e) {
            failures.add(name + ": " + e + " at " + appFrame(e));
        }
        return null;
    }

    private static StackTraceElement appFrame(Throwable e) {
        for (StackTraceElement el : e.getStackTrace()) {
            if (el.getClassName().startsWith("com.drarezo") || el.getClassName().startsWith("com.branoro")) {
                return el;
            }
        }
        return null;
    }
}
