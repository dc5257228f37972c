/*
 * Shows the user's favorites in a pull-to-refresh list and lets them open, play or delete entries.
 * afterViews sets up the adapter, the click and refresh listeners, then asks for the first page.
 * getData fetches a page and passes its rows to refreshUI, which either replaces or appends them
 * and shows or hides the empty view. The edit menu item flips the adapter's edit mode and the
 * bottom bar. Deleting selected rows needs a confirmation first, and rows deleted on the detail
 * screen come back through onActivityResult under EXTRA_DELETE_KEY.
 */
package com.drarezo.me.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMMessageJsonDeserializer;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.log.MLog;
import com.drarezo.me.adapter.MyFavoriteAdapter;
import com.drarezo.me.bean.MyFavoritesBean;
import com.drarezo.me.rest.result.MyFavoritesListResult;
import com.drarezo.muc.rx.Retry;
import com.drarezo.session.activity.ChatFileActivity;
import com.drarezo.session.activity.MapActivity;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.session.widget.McAudioView;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.widget.GroupDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyFavoritesActivity extends McBaseActivity implements MyFavoriteAdapter.OnVoiceClickListener,
        MyFavoriteAdapter.OnImageClickListener {
    /**
     * Key under which the detail screen returns a string ArrayList of deleted favorite ids;
     * onActivityResult reads it back out.
     */
    public static final String EXTRA_DELETE_KEY = "delete_id";
    /**
     * Request code used when opening MyFavoriteDetailActivity; onActivityResult only handles
     * results carrying this code.
     */
    public static final int REQUEST_CODE = 1;
    private MyFavoriteAdapter myFavoriteAdapter;
    @BindView(R.id.favorites_recycler)
    PullToRefreshRecyclerView mRefreshLayout;
    @BindView(com.branoro.wrap.R.id.empty_layout)
    View emptyLayout;
    private RecyclerView mRecyclerView;
    @BindView(R.id.my_fav_del)
    TextView my_fav_del;
    @BindView(R.id.my_fav_transfer)
    TextView my_fav_transfer;
    @BindView(R.id.my_fav_bottom)
    RelativeLayout my_fav_bottom;
    /**
     * Built in afterViews; item clicks use it to turn each favorite's stored JSON content into an
     * IMMessage.
     */
    private Gson mGson;
    /**
     * Set by every successful page response: true when the response has no data or the server
     * reports that more pages exist.
     */
    private boolean mHasNextPage = false;

    /**
     * Opens the list screen from any Context, with no extras.
     */
    public static void start(Context context) {
        AppMethodBeat.i(63015);
        Intent starter = new Intent(context, MyFavoritesActivity.class);
        context.startActivity(starter);
        AppMethodBeat.o(63015);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(63016);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorites);
        // Binding has to run before afterViews, which reads the bound views such as
        // mRefreshLayout.
        ButterKnife.bind(this);
        afterViews();
        AppMethodBeat.o(63016);
    }

    private void afterViews() {
        AppMethodBeat.i(63017);
        setToolbarTitle(getString(R.string.mc_my_favorites));
        // IMMessage JSON is decoded by IMMessageJsonDeserializer instead of Gson's default
        // reflection.
        mGson = new GsonBuilder().registerTypeAdapter(IMMessage.class, 
                new IMMessageJsonDeserializer()).create();
        // The pull-to-refresh widget wraps the real RecyclerView, so all list setup goes to that
        // inner view.
        mRecyclerView = mRefreshLayout.getRefreshableView();
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setClipChildren(false);
        // The layout manager opts out of predictive item animations.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        // Change animations are turned off when the animator allows it, so a row rebound in place
        // is not cross-faded.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        myFavoriteAdapter = new MyFavoriteAdapter();
        mRecyclerView.setAdapter(myFavoriteAdapter);
        mRecyclerView.addItemDecoration(new GroupDividerItemDecoration(
                ContextCompat.getDrawable(this, com.branoro.news.R.drawable.mc_recyclerview_divider),
                ContextCompat.getDrawable(this, com.branoro.news.R.drawable.selector_list_item)));
        // In edit mode a tap does nothing here; otherwise the favorite's content is parsed and its
        // message subtype picks the action.
        myFavoriteAdapter.setOnItemClickListener(new MyFavoriteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MyFavoritesListResult.FavEntity bean, boolean isEdit) {
                AppMethodBeat.i(130382);
                if (!isEdit) {
                    try {
                        IMMessage imMessage = mGson.fromJson(bean.getContent(), IMMessage.class);
                        // Shares go to ChatMessageHelper, red packets and cloud-disk items do
                        // nothing, locations open the map, files open ChatFileActivity, and every
                        // other subtype opens the detail screen for a result.
                        switch (imMessage.getMessageSubType()) {
                            case MESSAGE_CHAT_SHARE:
                                ChatMessageHelper.dealWithShare(view.getContext(), imMessage.getElementShareInfo());
                                break;
                            case MESSAGE_CHAT_RED_PACKET:
                            case MESSAGE_CHAT_CLOUD_DISK:
                                break;
                            case MESSAGE_CHAT_LOCATION:
                                // The location comes from the entry's contentInfo, not from the
                                // freshly parsed imMessage; latitude and longitude are strings, so
                                // a non-numeric value makes parseDouble throw and the catch below
                                // swallows it.
                                IMMessage.ElementLocation location = (IMMessage.ElementLocation) bean.getContentInfo().getElement();
                                if (location != null) {
                                    MapActivity.Companion.navigate(getContext(), Double.parseDouble(location.latitude), Double.parseDouble(location.longitude));
                                }
                                break;
                            case MESSAGE_CHAT_FILE:
                                if (view != null && view.getContext() != null) {
                                    Intent intent = new Intent(view.getContext(), ChatFileActivity.class);
                                    // The content is parsed again to pass a fresh IMMessage as a
                                    // Serializable extra, with "fav" set to false.
                                    intent.putExtra("message", (Serializable) mGson.fromJson(bean.getContent(), IMMessage.class));
                                    intent.putExtra("fav", false);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    view.getContext().startActivity(intent);
                                }
                                break;
                            default: 
                                // Opened for a result so that deletions made on the detail screen
                                // come back to onActivityResult under REQUEST_CODE.
                                MyFavoriteDetailActivity.startForResult(MyFavoritesActivity.this, REQUEST_CODE, bean);
                                break;
                        }
                    } catch (Exception e) {
                        // entries that can't be parsed or opened are ignored
                    }
                    
                }
                AppMethodBeat.o(130382);
            }
        });
        myFavoriteAdapter.setOnVoiceClickListener(MyFavoritesActivity.this);
        myFavoriteAdapter.setOnImageClickListener(MyFavoritesActivity.this);
        // Pull to refresh always reloads the first page and replaces the whole list.
        mRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                AppMethodBeat.i(73997);
                getData(false);
                AppMethodBeat.o(73997);
            }
        });
        my_fav_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(127529);
                transfer();
                AppMethodBeat.o(127529);
            }
        });
        // The listener is set through findViewById rather than the bound my_fav_del field; both
        // look up the same id.
        findViewById(R.id.my_fav_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(93578);
                onClickDelete();
                AppMethodBeat.o(93578);
            }
        });
        // First load when the screen opens: empty cursor, so the list is replaced.
        getData(false);
        AppMethodBeat.o(63017);
    }

    private void transfer() {

    }

    /**
     * Fetches one page of favorites. With loadMore false it sends an empty cursor and the result
     * replaces the list; with loadMore true it sends the adapter's last id so the page continues
     * after it, and the result is appended. The second argument is always "0". A loading indicator
     * appears on subscribe. When the stream ends, by success or error, the refresh spinner stops
     * and the dialog is hidden. bindToLifecycle ties the request to the activity, and failures are
     * only logged.
     */
    private void getData(final boolean loadMore) {
        AppMethodBeat.i(63018);
        MyFavoritesBean.getFavouriteClient(this).
                myFavoritesList(loadMore ? myFavoriteAdapter.getLastId() : "", String.valueOf(0))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppMethodBeat.i(130637);
                        showLoading(true);
                        AppMethodBeat.o(130637);
                    }
                })
                .compose(new Retry<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppMethodBeat.i(92680);
                        mRefreshLayout.onRefreshComplete();
                        hideTipsDialog();
                        AppMethodBeat.o(92680);
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new MapObserver<Result<MyFavoritesListResult>>() {
                    @Override
                    public void onSuccess(Result<MyFavoritesListResult> myFavoritesListResult) throws Exception {
                        AppMethodBeat.i(131182);
                        // A response with null data counts as having a next page and is shown as
                        // an empty list.
                        mHasNextPage = myFavoritesListResult.getData() == null || myFavoritesListResult.getData().isHasNextPage();
                        refreshUI(myFavoritesListResult.getData() == null
                                ? new ArrayList<MyFavoritesListResult.FavEntity>()
                                : myFavoritesListResult.getData().getList(), loadMore);
                        AppMethodBeat.o(131182);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        AppMethodBeat.i(131183);
                        MLog.e(t);
                        AppMethodBeat.o(131183);
                    }
                });
        AppMethodBeat.o(63018);
    }

    /**
     * Replacing calls notifyDataSetChanged here, while appending leaves notification to addData.
     * The empty layout then depends on the total item count, not the page: an empty first page
     * shows it, but an empty next page after 20 rows keeps it hidden.
     */
    void refreshUI(List<MyFavoritesListResult.FavEntity> myFavoritesBeen, boolean loadMore) {
        AppMethodBeat.i(63019);
        if (loadMore) {
            myFavoriteAdapter.addData(myFavoritesBeen);
        } else {
            myFavoriteAdapter.setData(myFavoritesBeen);
            myFavoriteAdapter.notifyDataSetChanged();
        }
        emptyLayout.setVisibility(myFavoriteAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(63019);
    }

    /**
     * Needs at least one selected entry; with zero selected it shows a toast and returns.
     * Otherwise a dialog shows the selected count, and delete only runs from its positive button.
     */
    private void onClickDelete() {
        AppMethodBeat.i(63020);
        if (myFavoriteAdapter.getSelectedCount() == 0) {
            ToastUtils.showShort(this, R.string.mc_my_favorite_delete_tips);
            AppMethodBeat.o(63020);
            return;
        }
        AlertDialog alertDialog =
                new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_alert_title)
                        .setMessage(getString(R.string.mc_my_favorite_delete_ensure_tips, myFavoriteAdapter.getSelectedCount()))
                        .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                        .setPositiveButton(com.branoro.wrap.R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppMethodBeat.i(87539);
                                delete();
                                AppMethodBeat.o(87539);
                            }
                        })
                        .create();

        // The dialog is wrapped in McDialogFragment and shown through the support fragment
        // manager.
        McDialogFragment.newInstance(alertDialog).show(getSupportFragmentManager());
        AppMethodBeat.o(63020);
    }

    /**
     * Sends the selected ids to MyFavoritesBean.delete; the callback's iterator lists the ids to
     * drop from the adapter, after which the empty view is recomputed.
     */
    private void delete() {
        AppMethodBeat.i(63021);
        MyFavoritesBean.delete(this, myFavoriteAdapter.getSelectedIds(), new MyFavoritesBean.DelCallback() {
            @Override
            public void onResult(Iterator<String> iterator) {
                AppMethodBeat.i(83758);
                // onClickEdit toggles, so it is called only if edit mode is still on when the
                // result arrives, which leaves edit mode off either way.
                if (myFavoriteAdapter.isEditMode()) {
                    onClickEdit();
                }
                myFavoriteAdapter.notifyItemRemoved(iterator);
                emptyLayout.setVisibility(myFavoriteAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                AppMethodBeat.o(83758);
            }
        });
        AppMethodBeat.o(63021);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(63023);
        getMenuInflater().inflate(R.menu.my_fav, menu);
        MenuItem menuItem = menu.findItem(R.id.action_edit);
        // The title follows edit mode, Cancel while editing and Edit otherwise; the null check
        // covers a menu built while the adapter is unset.
        menuItem.setTitle(myFavoriteAdapter != null && myFavoriteAdapter.isEditMode() ? com.branoro.wrap.R.string.cancel : com.branoro.wrap.R.string.edit);
        boolean result = super.onCreateOptionsMenu(menu);
        AppMethodBeat.o(63023);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(63024);
        int id = item.getItemId();

        // The edit item toggles edit mode, and the event is still passed on to super.
        if (id == R.id.action_edit) {
            onClickEdit();
        }

        boolean result = super.onOptionsItemSelected(item);
        AppMethodBeat.o(63024);
        return result;
    }

    /**
     * Flips edit mode and invalidates the menu so onCreateOptionsMenu reads the new title again.
     * The bottom delete/transfer bar is visible only while editing, and the adapter is then told
     * to rebind.
     */
    private void onClickEdit() {
        AppMethodBeat.i(63027);
        myFavoriteAdapter.setEditMode(!myFavoriteAdapter.isEditMode());
        supportInvalidateOptionsMenu();
        if (myFavoriteAdapter.isEditMode()) {
            my_fav_bottom.setVisibility(View.VISIBLE);
        } else {
            my_fav_bottom.setVisibility(View.GONE);
        }
        myFavoriteAdapter.notifyDataChanged();
        AppMethodBeat.o(63027);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(63028);
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for REQUEST_CODE are handled: the returned ids are removed from the
        // adapter and the empty view is recomputed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    List<String> ids = data.getStringArrayListExtra(EXTRA_DELETE_KEY);
                    myFavoriteAdapter.notifyItemRemoved(ids.iterator());
                    emptyLayout.setVisibility(myFavoriteAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    break;
                default:
                    break;
            }
        }
        AppMethodBeat.o(63028);
    }

    /**
     * A voice tap plays the element's taskId in the audio view that was tapped.
     */
    @Override
    public void onItemClick(McAudioView view, IMElementFile element) {
        AppMethodBeat.i(63029);
        view.play(element.taskId);
        AppMethodBeat.o(63029);
    }

    @Override
    public void onItemClick(IMMessage msg) {
        AppMethodBeat.i(63030);
        List<IMMessage> imMessages = new ArrayList<>();
        imMessages.add(msg);
        AppMethodBeat.o(63030);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
