/*
 * Lets the user pick and order the module cards that count as their own ("my") cards. handlerData
 * reads every ModuleInfo from ModuleDao on an io thread. collectCards splits the cards marked to
 * show into myCards and notMyCards and records system widget ids; sortAndRecordCardIds orders both
 * lists and snapshots the starting order of myCards; refreshView then loads both lists into two
 * adapters joined by a MergeAdapter. Add and delete clicks move a card between the lists, and drag
 * handles reorder my cards through an ItemTouchHelper. On back, if hasChange finds the order
 * differs from the snapshot, the new order and any needed favorites go to the server before the
 * screen closes.
 */
package com.drarezo.app.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.app.adapter.WorkplaceCardEditAdapter;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.rx.Retry;
import com.drarezo.widget.adapter.MergeAdapter;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.widget.itemtouch.SimpleItemTouchHelperCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 卡片编辑
 *
 */
public class CardEditActivity extends McBaseActivity {

    @BindView(com.branoro.news.R.id.content)
    RecyclerView content;

    private WorkplaceCardEditAdapter myCardAdapter;
    private WorkplaceCardEditAdapter notMyCardAdapter;
    private MergeAdapter mergeAdapter;
    /**
     * Widget ids of the two native identifiers; onBackPressed appends them to the uploaded order
     * even when they are not in myCards.
     */
    private ArrayList<Long> systemWidgetIdList = new ArrayList<>();

    /**
     * Widget ids of myCards in sorted order at load time; hasChange compares the current myCards
     * against this list.
     */
    private List<Long> oldCardIds = new ArrayList<>();
    private List<ModuleInfo> myCards = new ArrayList<>();
    private List<ModuleInfo> notMyCards = new ArrayList<>();
    /**
     * Sorts by cardSeq descending, then widget id descending. Example: seqs 3 and 5 give 5 - 3 = 2
     * > 0, so the seq-5 card comes first. If either getter throws, the pair counts as equal.
     */
    private Comparator<ModuleInfo> comparator = (o1, o2) -> {
        AppMethodBeat.i(102857);
        try {
            int result = o2.getCardSeq() - o1.getCardSeq();
            if (result != 0){
                AppMethodBeat.o(102857);
                return result;
            }else {
                int widgetDiff = (int) (o2.getWidgetId()-o1.getWidgetId());
                AppMethodBeat.o(102857);
                return widgetDiff;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(102857);
        return 0;
    };
    private ModuleDao moduleDao;

    public CardEditActivity() {
        AppMethodBeat.i(102840);
        AppMethodBeat.o(102840);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(102841);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_app_card_edit);
        ButterKnife.bind(this);
        afterView();
        AppMethodBeat.o(102841);
    }

    private void afterView() {
        AppMethodBeat.i(102842);
        // Must be set before handlerData, whose io callable queries it.
        moduleDao = ModuleDao.getInstance(this);
        content.setLayoutManager(new LinearLayoutManager(this));
        myCardAdapter = new WorkplaceCardEditAdapter(R.string.p_app_card_my_card_title);
        // Only this adapter gets an extra empty-state layout.
        notMyCardAdapter = new WorkplaceCardEditAdapter(R.string.p_app_card_not_my_card_title, R.layout.p_card_edit_empty);

        // One RecyclerView shows both adapters, with myCardAdapter passed first.
        mergeAdapter = new MergeAdapter(myCardAdapter, notMyCardAdapter);
        content.setAdapter(mergeAdapter);

        // The callback is built on myCardAdapter, so the movement checks below look up items in
        // that adapter only.
        SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(myCardAdapter) {
            @Override
            public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
                AppMethodBeat.i(72133);
                boolean canDropOver = super.canDropOver(recyclerView, current, target);
                AppMethodBeat.o(72133);
                return canDropOver;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                AppMethodBeat.i(72135);
                ModuleInfo item = myCardAdapter.getItem(viewHolder.getAdapterPosition());
                // No movement for a missing item, a card with status 0, or either native
                // identifier; these rows stay fixed.
                if(item==null||item.getCardStatus()==0||"com.drarezo.native.ad".equals(item.getIdentifier())||"com.drarezo.native.app".equals(item.getIdentifier())){
                    int noFlags = makeMovementFlags(0, 0);
                    AppMethodBeat.o(72135);
                    return noFlags;
                }
                // Drag is vertical only and swipe is off.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                int flags = makeMovementFlags(dragFlags, swipeFlags);
                AppMethodBeat.o(72135);
                return flags;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                AppMethodBeat.i(72131);
                boolean onMove = super.onMove(recyclerView, source, target);
                AppMethodBeat.o(72131);
                return onMove;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            // With long-press drag and swipe both off, a drag can start only through onDragStart
            // calling startDrag.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(content);

        WorkplaceCardEditAdapter.OnClickListener onClickListener = new WorkplaceCardEditAdapter.OnClickListener() {

            @Override
            public void onClickAdd(ModuleInfo model, WorkplaceCardEditAdapter.CardEditViewHolder holder) {
                AppMethodBeat.i(124859);
                // A card that is neither favorite nor hidden moves only after the user confirms
                // the dialog; otherwise it moves at once.
                if(!model.isFavorite() && !model.isHidden()){
                    McDialogFragment.newInstance(new AlertDialog.Builder(getContext()).setMessage(R.string.p_app_card_add_tips).setNegativeButton(com.branoro.wrap.R.string.cancel, null).setPositiveButton(com.branoro.wrap.R.string.ok, ((dialog, which) -> {
                        AppMethodBeat.i(124862);
                        // Moving in: status 1, removed from notMyCards with a removal animation at
                        // the holder's position, appended to the end of myCards, then
                        // myCardAdapter is reloaded.
                        model.setCardStatus(1);
                        notMyCards.remove(model);
                        // The holder's position is read when the user confirms, not when the
                        // dialog opens.
                        notMyCardAdapter.notifyItemRemoved(holder.getAdapterPosition());
                        myCards.add(model);
                        myCardAdapter.setData(myCards);
                        AppMethodBeat.o(124862);
                    })).create()).show(getSupportFragmentManager());
                }else {
                    model.setCardStatus(1);
                    notMyCards.remove(model);
                    notMyCardAdapter.notifyItemRemoved(holder.getAdapterPosition());
                    myCards.add(model);
                    myCardAdapter.setData(myCards);
                }
                AppMethodBeat.o(124859);
            }

            @Override
            public void onClickDelete(ModuleInfo model, WorkplaceCardEditAdapter.CardEditViewHolder holder) {
                AppMethodBeat.i(124860);
                // The reverse of add: status 0, removed from myCards and appended to the end of
                // notMyCards.
                model.setCardStatus(0);
                myCards.remove(model);
                myCardAdapter.notifyItemRemoved(holder.getAdapterPosition());
                notMyCards.add(model);
                notMyCardAdapter.setData(notMyCards);
                AppMethodBeat.o(124860);
            }

            @Override
            public void onDragStart(ModuleInfo model, WorkplaceCardEditAdapter.CardEditViewHolder holder) {
                AppMethodBeat.i(124861);
                itemTouchHelper.startDrag(holder);
                AppMethodBeat.o(124861);
            }

            @Override
            public void onDragEnd(ModuleInfo model, WorkplaceCardEditAdapter.CardEditViewHolder holder) {

            }
        };
        myCardAdapter.setOnClickListener(onClickListener);
        notMyCardAdapter.setOnClickListener(onClickListener);

        handlerData();
        ModuleBean.getInstance(this).getWidgetsWithCardInfo();
        AppMethodBeat.o(102842);
    }

    private void handlerData() {
        AppMethodBeat.i(102843);
        // Emptied before the async load refills them, so a repeat load does not duplicate cards.
        myCards.clear();
        notMyCards.clear();
        Observable.fromCallable(() -> {
            AppMethodBeat.i(102856);
            List<ModuleInfo> moduleInfos = moduleDao.queryAll();
            AppMethodBeat.o(102856);
            return moduleInfos;
        })
                .map(moduleInfos -> collectCards(moduleInfos))
                .map(moduleInfos -> sortAndRecordCardIds(moduleInfos))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moduleInfos -> {
                    AppMethodBeat.i(102853);
                    refreshView();
                    AppMethodBeat.o(102853);
                }, MLog::e);
        AppMethodBeat.o(102843);
    }

    private boolean hasChange() {
        AppMethodBeat.i(102849);
        // Changed when the sizes differ or any position holds a different widget id. Example:
        // snapshot [7,3], current [3,7]: index 0 differs, so it returns true.
        if (myCards.size() == oldCardIds.size()) {
            int size = myCards.size();
            for (int i = 0; i < size; i++) {
                if (myCards.get(i).getWidgetId() != oldCardIds.get(i)) {
                    AppMethodBeat.o(102849);
                    return true;
                }
            }
            AppMethodBeat.o(102849);
            return false;
        }
        AppMethodBeat.o(102849);
        return true;
    }


    private void refreshView() {
        AppMethodBeat.i(102845);
        myCardAdapter.setData(myCards);
        notMyCardAdapter.setData(notMyCards);
        AppMethodBeat.o(102845);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(102848);
        // With nothing changed, back behaves normally and nothing is sent.
        if (!hasChange()) {
            super.onBackPressed();
            AppMethodBeat.o(102848);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        List<String> ids = new ArrayList<>();
        // Builds the current order as widget ids, each followed by a comma (e.g. "12,7,"). It also
        // collects the identifiers of cards that are neither favorite nor hidden, which need an
        // addFavorite call.
        for (int i = 0; i < myCards.size(); i++) {
            ModuleInfo moduleInfo = myCards.get(i);
            stringBuilder.append(moduleInfo.getWidgetId());
            stringBuilder.append(",");
            if(!moduleInfo.isFavorite()&&!moduleInfo.isHidden()){
                ids.add(moduleInfo.getIdentifier());
            }
        }

        for (Long widgetId : systemWidgetIdList){
            String sWid=widgetId+"";
            // A system id is appended only when it is not already one of the ids in the string.
            int index = ("," + stringBuilder).indexOf("," + sWid + ",");
            // Example: with "12,7,", system id 7 is found in ",12,7," and skipped; id 9 is not
            // found, giving "12,7,9,". The leading comma lets the first id match too.
            if (index==-1){
                stringBuilder.append(sWid);
                stringBuilder.append(",");
            }
        }

        ArrayList<Observable<Result>> observables = new ArrayList<>();
        // addFavorite is sent only when some card needs it; updateCards is always sent and is
        // added last.
        if(!ids.isEmpty()){
            observables.add(MapSDK.provideMapRestClient(this).addFavorite(ids.toArray(new String[0])).compose(new Retry<>()));
        }
        observables.add(MapSDK.provideMapRestClient(this).updateCards(stringBuilder.toString()).compose(new Retry<>()));
        // onSuccess refreshes widget info and finishes; onFailed only logs, and onFinal also calls
        // finish.
        MapObserver<Result> resultMapObserver = new MapObserver<Result>() {
            @Override
            public void onSuccess(Result result) throws Exception {
                AppMethodBeat.i(103048);
                ModuleBean.getInstance(CardEditActivity.this).getWidgetsWithCardInfo();
                CardEditActivity.this.finish();
                AppMethodBeat.o(103048);
            }

            @Override
            public void onFailed(Throwable throwable) {
                AppMethodBeat.i(103049);
                MLog.e(throwable);
                AppMethodBeat.o(103049);
            }

            @Override
            public boolean showToast(Throwable throwable) {
                return true;
            }

            @Override
            public void onFinal() {
                AppMethodBeat.i(103051);
                CardEditActivity.this.finish();
                AppMethodBeat.o(103051);
            }
        };
        // zip waits until every request has emitted and passes on the last result, which is the
        // one from updateCards.
        Observable.zip(observables, objects -> (Result) objects[objects.length - 1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    AppMethodBeat.i(102852);
                    showLoading();
                    AppMethodBeat.o(102852);
                })
                .doOnTerminate(() -> {
                    AppMethodBeat.i(102851);
                    hideTipsDialog();
                    AppMethodBeat.o(102851);
                })
                .subscribe(resultMapObserver);
        AppMethodBeat.o(102848);
    }

    @McAspect
    private boolean isInclude(String identifier) {
        // Always returns true, so collectCards keeps every card marked to show.
        return true;
    }


    @Override
    public int getActionBarTitle() {
        return R.string.p_app_card_edit_title;
    }

    /**
     * Each card marked to show goes to myCards if isFavCard is true, otherwise to notMyCards. Both
     * native identifiers are recorded in systemWidgetIdList whether shown or not. The list itself
     * is returned unchanged.
     */
    List collectCards(List moduleInfos) throws Exception {
        AppMethodBeat.i(102855);
        for (Object object : moduleInfos) {
            ModuleInfo moduleInfo = (ModuleInfo) object;
            if (moduleInfo.isShowCard() && isInclude(moduleInfo.getIdentifier())) {
                if (moduleInfo.isFavCard()) {
                    myCards.add(moduleInfo);
                } else {
                    notMyCards.add(moduleInfo);
                }
            }
            if("com.drarezo.native.ad".equals(moduleInfo.getIdentifier())||"com.drarezo.native.app".equals(moduleInfo.getIdentifier())){
                systemWidgetIdList.add(moduleInfo.getWidgetId());
            }
        }
        AppMethodBeat.o(102855);
        return moduleInfos;
    }

    /**
     * Must run after collectCards. It sorts both lists, then records the widget ids of myCards in
     * that order as the baseline for hasChange.
     */
    List sortAndRecordCardIds(List moduleInfos) throws Exception {
        AppMethodBeat.i(102854);
        Collections.sort(myCards, comparator);
        Collections.sort(notMyCards, comparator);
        for (ModuleInfo moduleInfo : myCards) {
            oldCardIds.add(moduleInfo.getWidgetId());
        }
        AppMethodBeat.o(102854);
        return moduleInfos;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes this activity and its focus state to AppMethodBeat after the normal handling.
        AppMethodBeat.at(this, hasFocus);
    }
}
