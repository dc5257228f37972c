/*
 * Shows a session's image and video messages in a grid. It pages them in from the local message
 * table as the user scrolls to the bottom, and lets a selection of them be forwarded, added to
 * favorites or copied to the public Pictures folder. onCreate wires the adapter, grid, scroll
 * trigger and bottom-bar buttons, then loads the first page. loadMore and saveSelected do their
 * work on the I/O scheduler and deliver results on the main thread, bound to the activity
 * lifecycle. The options menu toggles the adapter's selection mode and the bottom bar, and
 * updateBottomBar enables its buttons only while something is selected.
 */
package com.drarezo.session.roaming;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.log.MLog;
import com.drarezo.session.activity.ImageViewerActivity;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersDecoration;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.databinding.PSessionActivityRoamingMediaBinding;
import com.branoro.glide.GlideApp;
import com.branoro.glide.McUri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The pictures and videos of a session, newest first under month headers, four a row; a tap
 * opens the viewer. In selection mode (menu) up to nine can be forwarded, added to favorites or
 * saved to the phone's pictures.
 */
public class RoamingMediaActivity extends McBaseActivity {

    /**
     * Rows per query; a page shorter than this marks the end of the history.
     */
    private static final int PAGE_SIZE = 40;

    private PSessionActivityRoamingMediaBinding binding;
    private RoamingMediaListAdapter adapter;
    private String sid;
    /**
     * loading turns away overlapping queries while one is in flight; noMore stops paging after a
     * short page.
     */
    private boolean loading;
    private boolean noMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(240500);
        super.onCreate(savedInstanceState);
        binding = PSessionActivityRoamingMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without this extra, loadMore never queries and the grid stays empty.
        sid = getIntent().getStringExtra(Roaming.EXTRA_SID);
        adapter = new RoamingMediaListAdapter();
        adapter.setOnItemClickListener(new RoamingMediaListAdapter.OnItemClickListener() {
            @Override
            public void onItemCheckChange(RoamingMediaListAdapter.ItemViewHolder holder, RoamingMediaListAdapter.Item item, boolean checked) {
                updateBottomBar();
            }

            @Override
            public void onItemClick(RoamingMediaListAdapter.ItemViewHolder holder, RoamingMediaListAdapter.Item item) {
                ImageViewerActivity.previewImage(RoamingMediaActivity.this, holder.image, sid,
                        McUri.toImUri(item.message).build().toString(), new SharedElementCallback() {
                        });
            }
        });
        binding.list.setLayoutManager(new GridLayoutManager(this, RoamingMediaListAdapter.COLUMNS));
        binding.list.setAdapter(adapter);
        binding.list.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, so every
                // scroll event at the bottom asks for a page; loadMore's flags turn away the extra
                // calls.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // Hidden until selection mode is switched on from the menu.
        binding.bottomBar.setVisibility(View.GONE);
        binding.forwardBtn.setOnClickListener(v -> ChatMessageHelper.forwardMessage(this, adapter.getSelectedMessages()));
        binding.favBtn.setOnClickListener(v -> ChatMessageHelper.favMessages(this, adapter.getSelectedMessages()));
        binding.downloadBtn.setOnClickListener(v -> saveSelected());
        // Loads the first page; later pages come from the scroll listener.
        loadMore();
        AppMethodBeat.o(240500);
    }

    /**
     * Loads the next page of the session's pictures and videos from the message table.
     */
    private void loadMore() {
        if (loading || noMore || sid == null) {
            return;
        }
        loading = true;
        // Only the part before the first "{&}" is matched against the sid column: for "abc{&}x"
        // the query uses "abc", while a sid without the marker is used whole.
        String session = sid.contains("{&}") ? sid.substring(0, sid.indexOf("{&}")) : sid;
        // The next page starts after the items already in the adapter: with 40 there, the query
        // uses OFFSET 40 and returns rows 41 to 80.
        int offset = adapter.getItemCount();
        Observable.fromCallable(() -> {
            // Matches only visible, undeleted chat messages whose subtype is image or video,
            // newest first.
            List<IMRawColumn> rows = MessageManagerAccessor.getMessageManager().query(
                    "SELECT * FROM Message WHERE sid = ? AND visible = 1 AND msgIsDeleted = 0 AND type = ? "
                            + "AND subtype IN (?, ?) ORDER BY timestamp DESC LIMIT ? OFFSET ?",
                    session,
                    String.valueOf(MessageType.MESSAGE_CHAT.getTypeValue()),
                    String.valueOf(MessageType.SubType.MESSAGE_CHAT_IMAGE.getValue()),
                    String.valueOf(MessageType.SubType.MESSAGE_CHAT_VIDEO.getValue()),
                    String.valueOf(PAGE_SIZE),
                    String.valueOf(offset));
            List<RoamingMediaListAdapter.Item> items = new ArrayList<>();
            if (rows != null) {
                for (IMRawColumn row : rows) {
                    IMMessage message = MessageManagerAccessor.getMessageManager().parse(row, new IMMessage());
                    // The grid cell loads the message's URI with a "thum" query parameter added;
                    // the full URI without it is used when an item is opened.
                    String thumb = McUri.toImUri(message).appendQueryParameter("thum", "1").build().toString();
                    items.add(new RoamingMediaListAdapter.Item(message, thumb, String.valueOf(message.getId()), null));
                }
            }
            return items;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doFinally(() -> loading = false)
                .subscribe(items -> {
                    // Example: a page of 25 items is shorter than 40, so noMore becomes true and
                    // no further queries run.
                    noMore = items.size() < PAGE_SIZE;
                    adapter.addAll(items);
                }, MLog::e);
    }

    private void updateBottomBar() {
        boolean any = adapter.getSelectedCount() > 0;
        binding.forwardBtn.setEnabled(any);
        binding.favBtn.setEnabled(any);
        binding.downloadBtn.setEnabled(any);
    }

    /**
     * Copies the selected pictures into the phone's Pictures folder.
     */
    private void saveSelected() {
        // Snapshot of the selection, taken on the main thread before the work moves to the I/O
        // scheduler.
        List<IMMessage> messages = new ArrayList<>(adapter.getSelectedMessages());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Observable.fromIterable(messages)
                .map(message -> {
                    // Blocks this I/O thread until the image loader hands back a local file for
                    // the message.
                    File source = GlideApp.with(this).asFile().load(McUri.toImUri(message).build()).submit().get();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the header is read, to learn the MIME type; the pixels are not decoded.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(source.getPath(), options);
                    String ext = options.outMimeType == null ? null
                            : MimeTypeMap.getSingleton().getExtensionFromMimeType(options.outMimeType);
                    // Example: a source file named "x" whose header reads as image/jpeg is written
                    // as "x.jpg"; if no type or extension is found, the source name is kept.
                    File target = new File(dir, ext == null ? source.getName() : source.getName() + "." + ext);
                    dir.mkdirs();
                    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Copies in 8 KB chunks until read reports the end of the file.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    return target;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(files -> ToastUtils.showShort(this, getString(R.string.mc_hit_save_success) + dir.getAbsolutePath()),
                        e -> {
                            MLog.e(e);
                            ToastUtils.showShort(this, R.string.mc_hit_save_failed);
                        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item's label follows the current mode, so the menu has to be rebuilt after each
        // toggle.
        menu.add(Menu.NONE, R.id.action_select, Menu.NONE,
                adapter.isSelectable() ? R.string.cancel : R.string.p_session_multi_select)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_select) {
            adapter.setSelectable(!adapter.isSelectable());
            // The bottom bar shows only in selection mode; updateBottomBar then sets its buttons
            // from the current count.
            binding.bottomBar.setVisibility(adapter.isSelectable() ? View.VISIBLE : View.GONE);
            updateBottomBar();
            supportInvalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
