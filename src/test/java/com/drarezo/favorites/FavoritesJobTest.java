package com.drarezo.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.widget.McSearchView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Favourites: a message of a chat (kept on the phone) is added to the favourites, which the
 * favourites service keeps; the favourites screen lists it, its search finds it by a word of it
 * and not by another, tapping it opens it, it is sent to a chat, and deleting it (after the
 * confirmation) removes it from the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class FavoritesJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void addListSearchOpenAndDelete() throws Exception {
        JobSession.logIn("alice", "alice2024");
        // A message bob sent in his chat with alice, as the phone keeps it.
        IMMessage message = new IMMessage();
        message.setMid("9001");
        message.setSId("alice|bob");
        message.setFId("bob");
        message.setFName("Bob Li");
        message.setToId("alice");
        message.setType(1);
        message.setSubType(1);
        message.setBody("Lunch at noon?");
        message.setTimestamp(System.currentTimeMillis());
        MessageManagerAccessor.getMessageManager().createOrUpdate(message);

        // The chat's "Favourite" on that message.
        V5ChatActivity chat = Robolectric.buildActivity(V5ChatActivity.class, V5ChatActivity.intent(RuntimeEnvironment.getApplication())
                .sid("alice|bob").uid("bob").name("Bob Li").get()).setup().get();
        Favorites.Companion.getInstance(chat).addFavorite(chat, "Bob Li", null, message);
        JobSession.waitFor(() -> servers.store.object("favorites").toString().contains("Lunch at noon?"));

        FavoritesActivity list = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        JobSession.waitFor(() -> JobSession.texts(root).contains("Lunch at noon?"));

        // Search: a word of it finds it, another word nothing.
        FavoritesActivity search = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class).putExtra(FavoritesActivity.EXTRA_SEARCH, true)).setup().get();
        search(search, "noon");
        JobSession.waitFor(() -> JobSession.texts(search.getWindow().getDecorView()).contains("Lunch at noon?"));
        search(search, "dinner");
        JobSession.waitFor(() -> !JobSession.texts(search.getWindow().getDecorView()).contains("Lunch at noon?"));

        // Open it: its detail screen.
        JobSession.tap(root, "Lunch at noon?");
        assertEquals(FavoritesDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Send it to a chat (the favourites opened from the chat with bob): the dialog offers Send,
        // and the IM server gets the message.
        JobSession.waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        FavoritesActivity forChat = Robolectric.buildActivity(FavoritesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class).putExtra(FavoritesActivity.EXTRA_FOR_CHAT, true)
                        .putExtra("sid", "alice|bob").putExtra("uid", "bob")).setup().get();
        JobSession.waitFor(() -> JobSession.texts(forChat.getWindow().getDecorView()).contains("Lunch at noon?"));
        JobSession.tap(forChat.getWindow().getDecorView(), "Lunch at noon?");
        View send = JobSession.waitFor(() -> {
            DialogFragment dialog = (DialogFragment) forChat.getSupportFragmentManager().findFragmentByTag("FavoriteSendDialog");
            return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
        });
        JobSession.tap(send, list.getString(R.string.p_favorites_send));
        JobSession.waitFor(() -> servers.store.object("im_messages").toString().contains("Lunch at noon?"));

        // Delete it: select it, Delete, confirm.
        JsonObject kept = servers.store.object("favorites").getAsJsonArray("alice").get(0).getAsJsonObject().deepCopy();
        FavoritesListFragment page = (FavoritesListFragment) visible(list);
        page.enableSelect(true);
        JobSession.tap(root, "Select all");
        // Unchecked under select all, the row stays unchecked when drawn again; select all checks it again.
        RecyclerView rows = page.getView().findViewById(R.id.list);
        ((FavoritesHolder) rows.findViewHolderForAdapterPosition(0)).getCheckbox().performClick();
        rows.getAdapter().notifyItemChanged(0);
        JobSession.waitFor(() -> !rows.hasPendingAdapterUpdates() && !rows.isLayoutRequested());
        assertFalse(((FavoritesHolder) rows.findViewHolderForAdapterPosition(0)).getCheckbox().isChecked());
        JobSession.tap(root, "Select all");
        JobSession.waitFor(() -> !rows.hasPendingAdapterUpdates() && !rows.isLayoutRequested());
        assertTrue(((FavoritesHolder) rows.findViewHolderForAdapterPosition(0)).getCheckbox().isChecked());
        JobSession.tap(root, "Delete");
        JobSession.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.p_favorites_delete));
        JobSession.waitFor(() -> servers.store.object("favorites").getAsJsonArray("alice").size() == 0);

        // Sixteen favourites, the last one unreadable: the second page fails to come, and its
        // load-more ends instead of spinning on.
        JsonArray mine = servers.store.object("favorites").getAsJsonArray("alice");
        for (int i = 0; i < 16; i++) {
            JsonObject copy = kept.deepCopy();
            copy.addProperty("id", String.valueOf(100 + i));
            if (i == 15) copy.addProperty("favoriteTime", "soon");
            mine.add(copy);
        }
        FavoritesActivity more = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        FavoritesListFragment first = (FavoritesListFragment) visible(more);
        JobSession.waitFor(() -> first.getView() != null && first.mAdapter.getItemCount() == 15
                && first._binding.refreshLayout.getState() == RefreshState.None);
        assertTrue(first._binding.refreshLayout.autoLoadMore());
        JobSession.waitFor("the load-more kept spinning", () -> first._binding.refreshLayout.getState() == RefreshState.None);
        assertEquals(15, first.mAdapter.getItemCount());

        // The files tab, when the screen is made again (the phone turned), still lists only files:
        // none of these notes.
        ActivityController<FavoritesActivity> turned = Robolectric.buildActivity(FavoritesActivity.class).setup();
        JobSession.waitFor(() -> visible(turned.get()).getView() != null);
        turned.recreate();
        FavoritesListFragment files = (FavoritesListFragment) turned.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        JobSession.waitFor(() -> files.getView() != null);
        files.setUserVisibleHint(true);
        JobSession.waitFor(() -> files.mAdapter.getPage() != null && files._binding.refreshLayout.getState() == RefreshState.None);
        assertEquals(0, files.mAdapter.getItemCount());
    }

    private static Fragment visible(FavoritesActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment instanceof FavoritesListFragment) return fragment;
        }
        throw new AssertionError("no page shown");
    }

    private static void search(FavoritesActivity page, String keyword) {
        EditText field = ((McSearchView) page.findViewById(R.id.searchView)).getEditText();
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
