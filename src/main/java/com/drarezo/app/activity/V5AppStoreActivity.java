/*
 * Lets the user edit which modules sit in a favourites grid by moving them between two four-column
 * grids: the upper grid holds the favourites, and the lower grid holds all effective modules,
 * optionally grouped under category headers. Loading starts in afterView with a request to
 * ModuleBean. When a RefreshModuleEvent arrives, handleAppData reads the modules from the database
 * off the main thread, and refreshView fills both adapters and snapshots the favourites into
 * oldFavList. Add and delete taps change the upper adapter's list directly and record card choices
 * in addFavCards and delFavCards. Leaving compares the grid with the snapshot, and saving sends
 * the new order, then the card changes, and finishes on success.
 */
package com.drarezo.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.adapter.V5AppGridAdapter;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.AppBean;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.connect.R;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.type.AppSortMode;
import com.branoro.widget.itemtouch.SimpleItemTouchHelperCallback;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V5AppStoreActivity extends McBaseActivity{
    /**
     * Span count for both grids; span sizes reported by the adapters are clamped to it.
     */
    private static final int COLUMN_NUM = 4;
    @BindView(R.id.fav_list)
    RecyclerView favList;
    @BindView(R.id.all_list)
    RecyclerView allList;
    @BindView(com.branoro.wrap.R.id.cancel)
    View cancel;
    @BindView(R.id.ok)
    View ok;

    ModuleBean moduleBean;
    V5AppGridAdapter favAppAdapter;
    V5AppGridAdapter allAppAdapter;
    ModuleDao moduleDao;

    /**
     * Favourites as last loaded, sorted by descending seq; isDiff compares the grid against it,
     * and doUpdate passes it to updateFavorite as the old state.
     */
    private List<ModuleInfo> oldFavList = new ArrayList<>();
    /**
     * Modules whose card the user agreed to add (this list) or to delete (the next); each list
     * drops a module when the opposite action is taken on it, and doUpdate sends their widget ids
     * after the order update.
     */
    private List<ModuleInfo> addFavCards = new ArrayList<>();
    private List<ModuleInfo> delFavCards = new ArrayList<>();

    /**
     * Read from the launch intent with true as default; both adapters receive it, and it alone
     * enables long-press dragging in the upper grid.
     */
    boolean edit = true;

    /**
     * Stores edit under the same extra key that onCreate reads back.
     */
    public static void start(Context context, boolean edit) {
        AppMethodBeat.i(90662);
        Intent intent = new Intent(context, V5AppStoreActivity.class);
        intent.putExtra("edit", edit);
        context.startActivity(intent);
        AppMethodBeat.o(90662);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(90663);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_v5_store_activity);
        // Binding must follow setContentView so the BindView fields find their views, and
        // afterView relies on those fields.
        ButterKnife.bind(this);
        moduleBean = ModuleBean.getInstance(this);
        moduleDao = ModuleDao.getInstance(this);
        edit = getIntent().getBooleanExtra("edit", true);
        afterView();
        AppMethodBeat.o(90663);
    }

    private void afterView() {
        AppMethodBeat.i(90666);
        favAppAdapter = new V5AppGridAdapter(this, 2, edit);
        favAppAdapter.setFillRow(true);
        GridLayoutManager favManager = new GridLayoutManager(this, COLUMN_NUM);
        favManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AppMethodBeat.i(84491);
                int spanSize = favAppAdapter.getItemSpanSize(position);
                // A size below zero or wider than the row falls back to a full row: a reported 5
                // becomes 4, and so does -1, while 2 stays 2.
                if (spanSize < 0 || spanSize > favManager.getSpanCount()) {
                    AppMethodBeat.o(84491);
                    return favManager.getSpanCount();
                }
                AppMethodBeat.o(84491);
                return spanSize;
            }
        });
        favAppAdapter.setOnItemClick((view, pos, module) -> {
            AppMethodBeat.i(90716);
            // Only the delete badge acts here. A module without a favourite card is removed at
            // once, while a module with one stays until the user confirms in cardHandlerDel.
            if (view.getId() == R.id.del_iv) {
                if (!module.isFavCard()) {
                    if(favAppAdapter.getData().contains(module)) {
                        module.setDisplayType(3);
                        favAppAdapter.getData().remove(pos);
                        // The upper grid pads its rows, so its count need not grow by one item.
                    favAppAdapter.notifyDataSetChanged();
                        // Redraws just this module in the lower grid so that it shows the new
                        // display type.
                        allAppAdapter.notifyItemChanged(module);
                    }
                }
                // Runs on every delete tap, so a pending card addition for this module is dropped
                // even when nothing was removed above.
                cardHandlerDel(module, pos);
            }
            AppMethodBeat.o(90716);
        });
        favList.setLayoutManager(favManager);
        favList.setAdapter(favAppAdapter);
        favList.setNestedScrollingEnabled(false);

        SimpleItemTouchHelperCallback favCallback = new SimpleItemTouchHelperCallback(favAppAdapter){
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                AppMethodBeat.i(121681);
                // When getItem yields null for the position, zero flags are returned, so that item
                // can be neither dragged nor swiped; every other item uses the parent callback's
                // flags.
                ModuleInfo module = (ModuleInfo) favAppAdapter.getItem(holder.getAdapterPosition());
                if(module == null){
                    int makeMovementFlags = ItemTouchHelper.Callback.makeMovementFlags(0, 0);
                    AppMethodBeat.o(121681);
                    return makeMovementFlags;
                }
                int i = super.getMovementFlags(recyclerView, holder);
                AppMethodBeat.o(121681);
                return i;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long press starts a drag only in edit mode.
                return edit;
            }
        };
        new ItemTouchHelper(favCallback).attachToRecyclerView(favList);

        allAppAdapter = new V5AppGridAdapter(this, 1, edit);
        GridLayoutManager allManager = new GridLayoutManager(this, COLUMN_NUM);
        allManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AppMethodBeat.i(27663);
                int spanSize = allAppAdapter.getItemSpanSize(position);
                if (spanSize < 0 || spanSize > allManager.getSpanCount()) {
                    AppMethodBeat.o(27663);
                    return allManager.getSpanCount();
                }
                AppMethodBeat.o(27663);
                return spanSize;
            }
        });
        allAppAdapter.setOnItemClick((view, pos, module) -> {
            AppMethodBeat.i(90712);
            // In the lower grid only the add badge acts. A module already in the upper list is not
            // added again, but cardHandlerOnAdd still runs for it.
            if (view.getId() == R.id.add_iv) {
                if (!favAppAdapter.getData().contains(module)) {
                    module.setDisplayType(2);
                    // The module is appended after the current favourites.
                    favAppAdapter.getData().add(module);
                    favAppAdapter.notifyDataSetChanged();
                    allAppAdapter.notifyItemChanged(module);
                }
                cardHandlerOnAdd(module);
            }
            AppMethodBeat.o(90712);
        });
        allList.setLayoutManager(allManager);
        allList.setAdapter(allAppAdapter);
        allList.setNestedScrollingEnabled(false);

        cancel.setOnClickListener(v -> {
            AppMethodBeat.i(90708);
            // With no change, cancel just closes the screen; otherwise the user is asked whether
            // to save first.
            if (!isDiff()) {
                finish();
            } else {
                cancelTips();
            }
            AppMethodBeat.o(90708);
        });

        // throttleFirst drops further OK taps for one second after one is handled, so a double tap
        // sends only one update.
        RxView.clicks(ok)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ignored -> {
                    AppMethodBeat.i(90706);
                    doUpdate();
                    AppMethodBeat.o(90706);
                }, MLog::e);

        // onEvent later hides this loading state and loads both grids from the database.
        showLoading();
        ModuleBean.getInstance(MapSDK.getContext()).getWidgetsWithCardInfo();
        AppMethodBeat.o(90666);
    }

    /**
     * Save runs the same update as OK, and the negative button discards the edits and closes the
     * screen.
     */
    private void cancelTips() {
        AppMethodBeat.i(90673);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.p_app_warm_tips)
                .setMessage(R.string.p_app_workplace_delete_tips)
                .setPositiveButton(R.string.save, (dialog1, which) -> {
                    AppMethodBeat.i(90701);
                    doUpdate();
                    AppMethodBeat.o(90701);
                })
                .setNegativeButton(com.branoro.wrap.R.string.cancel, (dialog12, which) -> {
                    AppMethodBeat.i(90700);
                    finish();
                    AppMethodBeat.o(90700);
                })
                .create();
        McDialogFragment.newInstance(dialog)
                .show(getSupportFragmentManager());
        AppMethodBeat.o(90673);
    }

    /**
     * Deleting undoes any pending card addition for the module. For a module with a favourite card
     * nothing is removed until the user confirms, and confirming queues the card for deletion and
     * takes the module out of the upper list; the negative button leaves both untouched.
     */
    private void cardHandlerDel(ModuleInfo module, int pos) {
        AppMethodBeat.i(90667);
        if (addFavCards.contains(module)) {
            addFavCards.remove(module);
        }
        if (module.isFavCard()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.p_app_warm_tips)
                    .setMessage(R.string.p_app_card_del_binding_tips)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppMethodBeat.i(121288);
                            // The card is queued even if the module has already left the upper
                            // list.
                            delFavCards.add(module);
                            if(favAppAdapter.getData().contains(module)) {
                                module.setDisplayType(3);
                                favAppAdapter.getData().remove(pos);
                                favAppAdapter.notifyDataSetChanged();
                                allAppAdapter.notifyItemChanged(module);
                            }
                            AppMethodBeat.o(121288);
                        }
                    })
                    .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                    .create();
            McDialogFragment.newInstance(dialog)
                    .show(getSupportFragmentManager());
        }
        AppMethodBeat.o(90667);
    }

    /**
     * Adding undoes any pending card deletion. For a module whose card is shown but is not yet a
     * favourite card, the user is asked whether to add the card too. The card is queued only on
     * confirmation, so the other button keeps the module in the grid without its card.
     */
    private void cardHandlerOnAdd(ModuleInfo module){
        AppMethodBeat.i(90670);
        if (delFavCards.contains(module)) {
            delFavCards.remove(module);
        }
        if (!module.isFavCard() && module.isShowCard()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.p_app_warm_tips)
                    .setMessage(R.string.p_app_card_add_app_sharing_tips)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog1, which) -> {
                        AppMethodBeat.i(90704);
                        addFavCards.add(module);
                        AppMethodBeat.o(90704);
                    })
                    .setNegativeButton(R.string.p_app_card_add_not_now, null)
                    .create();

            McDialogFragment.newInstance(dialog)
                    .show(getSupportFragmentManager());
        }
        AppMethodBeat.o(90670);
    }

    /**
     * Sends the favourites' new order first and then, inside concatMap, the card deletions and
     * additions. On success it reloads ModuleBean's widgets and closes the screen; on failure it
     * logs the error and the screen stays open.
     */
    private void doUpdate() {
        AppMethodBeat.i(90674);
        if (!isDiff()) {
            finish();
        }
        MapObserver<Result> mapObserver = new MapObserver<Result>() {
            @Override
            public void onSuccess(Result result) throws Exception {
                AppMethodBeat.i(81655);
                MLog.d("updateSort: " + result.toString());
                ModuleBean.getInstance(MapSDK.getContext()).getWidgetsWithCardInfo();
                finish();
                AppMethodBeat.o(81655);
            }

            @Override
            public void onFailed(Throwable throwable) {
                AppMethodBeat.i(81659);
                MLog.e(throwable);
                AppMethodBeat.o(81659);
            }

            @Override
            public boolean showToast(Throwable e) {
                return true;
            }
        };
        // The same getModules call feeds isDiff, so what is sent matches what was compared.
        List<ModuleInfo> mModules = favAppAdapter.getModules();
        // The requests run on the io scheduler. Loading shows on subscription, and hideTipsDialog
        // runs when the chain completes or fails.
        ModuleBean.getInstance(this).updateFavorite(mModules, oldFavList)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    AppMethodBeat.i(90698);
                    showLoading();
                    AppMethodBeat.o(90698);
                })
                .doOnTerminate(this::hideTipsDialog)
                .compose(bindToLifecycle())
                .concatMap(result -> {
            AppMethodBeat.i(90697);
            List<Observable<Result>> resultObservables = new ArrayList<>();
            // Widget ids are sent as strings; for example, queued widgets 12 and 40 give the array
            // ["12", "40"].
            if (!delFavCards.isEmpty()) {
                String[] delWidgets = new String[delFavCards.size()];
                for (int i = 0; i < delFavCards.size(); i++) {
                    delWidgets[i] = delFavCards.get(i).getWidgetId() + "";
                }
                resultObservables.add(MapSDK.provideMapRestClient(this).delFavCard(delWidgets));
            }
            if (!addFavCards.isEmpty()) {
                String[] addFavs = new String[addFavCards.size()];
                for (int i = 0; i < addFavCards.size(); i++) {
                    addFavs[i] = addFavCards.get(i).getWidgetId() + "";
                }
                resultObservables.add(MapSDK.provideMapRestClient(this).addFavCard(addFavs));
            }
            // With no card changes, the order result passes straight through to the observer.
            if (resultObservables.isEmpty()) {
                Observable<Result> observable = Observable.just(result);
                AppMethodBeat.o(90697);
                return observable;
            }

            // zip waits for each card request and emits once. The first result stands for all, and
            // that is the deletion result when both lists are non-empty; an error in any request
            // reaches onFailed.
            Observable<Result> result1 = Observable.zip(resultObservables, objects -> (Result)objects[0]);
            AppMethodBeat.o(90697);
            return result1;

        }).subscribe(mapObserver);
        AppMethodBeat.o(90674);
    }

    /**
     * Runs on the main thread for each refresh event: it hides the loading state and reloads both
     * grids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        AppMethodBeat.i(90672);
        hideTipsDialog();
        handleAppData();
        AppMethodBeat.o(90672);
    }

    private void handleAppData() {
        AppMethodBeat.i(90680);
        // The query and withCategoryHeaders both run on the io scheduler, and only refreshView
        // runs on the main thread.
        Flowable.fromCallable(() -> {
            AppMethodBeat.i(90693);
            List<ModuleInfo> moduleInfos = moduleDao.queryForEffective();
            AppMethodBeat.o(90693);
            return moduleInfos;
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(this::withCategoryHeaders)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshView, MLog::e);
        AppMethodBeat.o(90680);
    }

    /**
     * Compares by identity rather than equals and reports a change when the counts differ or any
     * position holds a different object, so reordering alone counts. For example, [A, B] against
     * [B, A] is a change, while the same two objects in the same order are not.
     */
    private boolean isDiff(){
        AppMethodBeat.i(90677);
        boolean isDiff = false;
        List<ModuleInfo> modules = favAppAdapter.getModules();
        if(modules.size() != oldFavList.size()){
            isDiff = true;
            AppMethodBeat.o(90677);
            return isDiff;
        }

        for (int i = 0; i < modules.size(); i++) {
            if(modules.get(i) != oldFavList.get(i)){
                isDiff = true;
                break;
            }
        }
        AppMethodBeat.o(90677);
        return isDiff;
    }

    /**
     * Picks the favourites from data, skipping headers, into two lists sorted by descending seq,
     * so a seq of 9 comes before 3. Only the grid's list gets a header at index 0 with the title
     * and drag tip. The lower grid receives data whole, headers included.
     */
    private void refreshView(List<ModuleInfo> data) {
        AppMethodBeat.i(90682);
        List<ModuleInfo> favData = new ArrayList<>();
        oldFavList.clear();
        for (ModuleInfo module : data) {
            if (module.isFavorite() && !(module instanceof ModuleHeader)) {
                favData.add(module);
                oldFavList.add(module);
            }
        }

        Collections.sort(favData, (module1, module2) -> {
            AppMethodBeat.i(90690);
            int order = module2.getSeq() - module1.getSeq();

            AppMethodBeat.o(90690);
            return order;
        });

        Collections.sort(oldFavList, (module1, module2) -> {
            AppMethodBeat.i(90689);
            int order = module2.getSeq() - module1.getSeq();
            AppMethodBeat.o(90689);
            return order;
        });

        favData.add(0, new ModuleHeader(getString(R.string.p_app_workplace_fav_title),
                getString(R.string.p_app_workplace_drag_tips)));

        favAppAdapter.setData(favData);
        allAppAdapter.setData(data);
        AppMethodBeat.o(90682);
    }

    /**
     * Sorts data in place by the seq of each module's category, and within one category by
     * ascending shopping seq. It then inserts a ModuleHeader before each run of one category name.
     * For example, a1 and a2 in X and b1 in Y become [header X, a1, a2, header Y, b1]. Leading
     * modules whose category name is null get no header.
     */
    private void addHeader(List<ModuleInfo> data) {
        AppMethodBeat.i(90685);
        final Map<String, Integer> sortMap = new HashMap<>();
        try {
            for (CategoryInfo categoryInfo : moduleBean.category()) {
                sortMap.put(categoryInfo.getName(), categoryInfo.getSeq());
            }
        } catch (SQLException e) {
            // After a failed read, categories missing from the map sort as 0, like any name the
            // map lacks.
            e.printStackTrace();
        }
        Collections.sort(data, (o1, o2) -> {
            AppMethodBeat.i(90687);
            if (TextUtils.equals(o1.getCategoryName(), o2.getCategoryName())) {
                int sub = o1.getSeqShopping() - o2.getSeqShopping();
                AppMethodBeat.o(90687);
                return sub;
            } else {
                Integer sort1 = sortMap.get(o1.getCategoryName());
                if (sort1 == null) {
                    sort1 = 0;
                }
                Integer sort2 = sortMap.get(o2.getCategoryName());
                if (sort2 == null) {
                    sort2 = 0;
                }
                int sub = sort1 - sort2;
                AppMethodBeat.o(90687);
                return sub;
            }
        });

        String lastCategory = null;

        // data.size() is read on every pass, so the loop also covers the headers it inserts. After
        // an insert, index i+1 holds the module just checked, whose name now equals lastCategory,
        // so it gets no second header.
        for (int i = 0; i < data.size(); i++) {
            ModuleInfo info = data.get(i);
            if (!TextUtils.equals(info.getCategoryName(), lastCategory)) {
                lastCategory = info.getCategoryName();
                data.add(i, new ModuleHeader(lastCategory));
            }
        }
        AppMethodBeat.o(90685);
    }

    /**
     * Back with unsaved changes is consumed and shows the save prompt; every other key, and back
     * without changes, gets the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AppMethodBeat.i(90686);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDiff()) {
                cancelTips();
                AppMethodBeat.o(90686);
                return true;
            }
        }
        boolean isKeyUp = super.onKeyUp(keyCode, event);
        AppMethodBeat.o(90686);
        return isKeyUp;
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        super.onWindowFocusChanged(b);
        AppMethodBeat.at(this, b);
    }

    /**
     * Adds category headers in place only in CATEGORY_YES sort mode; either way, the same list
     * object is returned.
     */
    List<ModuleInfo> withCategoryHeaders(List<ModuleInfo> data){
        AppMethodBeat.i(90692);
        if(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES ){
            addHeader(data);
        }
        AppMethodBeat.o(90692);
        return data;
    }
}
