/*
 * Hosts a result list, an empty-result label and, while results load, a spinner, all stacked in
 * one RelativeLayout. initViews must run before the setters, because it creates the adapter, list
 * and label they use. setItems copies results into a list the adapter shares, removes the spinner,
 * and swaps in the label when there are no results. Row taps arrive from the adapter as positions
 * through ItemActionListener. They become SearchResultItem callbacks and move the highlight
 * through applySelection.
 */
package com.velsanix.map.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.view.LoadingView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

@TargetApi(16)
public class DXResultItemListView extends RelativeLayout implements DXResultItemListViewAdapter.ItemActionListener {

    public interface ResultItemCallback {
        void onLocate(SearchResultItem item);
        void onDetail(SearchResultItem item);
        void onConfirm(SearchResultItem item);
    };

    public interface EmptyClickListener {
        void onEmptyClick();
    }

    /**
     * Gates the row actions: onLocate, onDetail and onConfirm do nothing, not even move the
     * highlight, while this is null.
     */
    protected ResultItemCallback resultListener;
    protected int marker = 251723781;
    protected EmptyClickListener emptyClickListener;
    private LoadingView loadingView;

    ListView listView = null;
    private TextView emptyView;
    private DXResultItemListViewAdapter adapter = null;

    /**
     * Passed by reference to the adapter in setItems, so both read the same contents; refreshes go
     * through clear and addAll rather than replacing the list.
     */
    private ArrayList<SearchResultItem> items = new ArrayList<SearchResultItem>();

    public DXResultItemListView(Context context) {
        super(context);
        AppMethodBeat.i(12659);
        AppMethodBeat.o(12659);
    }

    /**
     * The adapter reads the new position only on rebind, so notifyDataSetChanged is what moves the
     * highlight. The scroll is posted, so it runs from the message queue after this call returns.
     */
    private void applySelection(int position) {
        AppMethodBeat.i(12667);
        adapter.setSelectedPosition(position);
        listView.post(new ScrollToPositionTask(this, position));
        adapter.notifyDataSetChanged();
        AppMethodBeat.o(12667);
    }

    public void initViews() {

        AppMethodBeat.i(12660);
        Context context = this.getContext();

        adapter = new DXResultItemListViewAdapter(context);
        adapter.setItemActionListener(this);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.addView(listView, rlp);

        emptyView = new TextView(context);
        emptyView.setText("没有查到相关结果");
        emptyView.setVisibility(View.GONE);
        emptyView.setTextColor(UiUtils.colorAzure);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(20);
        // EmptyViewClickHandler reads emptyClickListener at click time, so the listener may be set
        // after initViews.
        emptyView.setOnClickListener(new EmptyViewClickHandler(this));
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(emptyView,param);
        this.setBackgroundColor(Color.WHITE);
        AppMethodBeat.o(12660);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Added after the list and label, so the 248 dp spinner is drawn over them until setItems
     * removes it; removal detaches it, which cancels its animator.
     */
    public void showLoading(){
        AppMethodBeat.i(12662);
        loadingView = new LoadingView(this.getContext());
        RelativeLayout.LayoutParams punchParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(248));
        loadingView.setBackgroundColor(UiUtils.colorWhite);
        this.addView(loadingView, punchParam);
        loadingView.playAnimation();
        AppMethodBeat.o(12662);
    }

    /**
     * Returns -1 before initViews has created the adapter; afterwards it returns the adapter's
     * value, which starts at 0.
     */
    public int getSelectedPosition(){
        AppMethodBeat.i(12670);
        if(adapter != null){
            int adapterPosition = adapter.getSelectedPosition();
            AppMethodBeat.o(12670);
            return adapterPosition;
        }
        AppMethodBeat.o(12670);
        return -1;
    }

    @Override
    public void onLocate(final int position) {

        AppMethodBeat.i(12674);
        if (resultListener != null) {
            SearchResultItem item = items.get(position);
            resultListener.onLocate(item);
            applySelection(position);
        }
        AppMethodBeat.o(12674);
    }

    public void setResultListener(ResultItemCallback listener) {
        this.resultListener = listener;
    }

    public void selectItem(int position){
        AppMethodBeat.i(12668);
        // A negative position or an empty list returns with nothing changed. Unlike onLocate, the
        // highlight moves even with no resultListener set, and it moves before the callback.
        if(position<0 || items.size()<=0){
            AppMethodBeat.o(12668);
            return;
        }
        applySelection(position);
        if (resultListener != null) {
            SearchResultItem item = items.get(position);
            resultListener.onLocate(item);
        }
        AppMethodBeat.o(12668);
    }

    public void setEmptyClickListener(EmptyClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    public ArrayList<SearchResultItem> getItems() {
        return items;
    }

    @Override
    public void onDetail(int position) {
        AppMethodBeat.i(12673);
        if (resultListener != null) {
            SearchResultItem item = items.get(position);
            resultListener.onDetail(item);
            applySelection(position);
        }
        AppMethodBeat.o(12673);
    }

    public void setListHeight(int height) {
        AppMethodBeat.i(12661);
        // The list and the label get the same height; their layout params exist only after
        // initViews has added both views.
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = height;
        emptyView.setLayoutParams(params);

        ViewGroup.LayoutParams paramsLv = listView.getLayoutParams();
        paramsLv.height = height;
        listView.setLayoutParams(paramsLv);
        AppMethodBeat.o(12661);
    }

    @Override
    public void onConfirm(int position) {
        AppMethodBeat.i(12671);
        if (resultListener != null) {
            SearchResultItem item = items.get(position);
            resultListener.onConfirm(item);
            applySelection(position);
        }
        AppMethodBeat.o(12671);
    }


    public void setItems(List<SearchResultItem> aItems) {
        AppMethodBeat.i(12664);
        items.clear();
        // Selection is reset to 0 on every refresh, so the first row comes up highlighted.
        adapter.setSelectedPosition(0);
        items.addAll(aItems);
        adapter.setItems(items);
        if(loadingView != null){
            loadingView.clearAnimation();
            this.removeView(loadingView);
        }
        // With no results the adapter is detached and the label becomes the list's empty view,
        // which ListView shows while it has no adapter data. Otherwise the adapter is attached
        // again, in case an earlier empty load removed it.
        if (aItems.size() < 1) {
            listView.setAdapter(null);
            listView.setEmptyView(emptyView);

        } else {
            listView.setAdapter(adapter);
        }
        AppMethodBeat.o(12664);
    }

    public void setSelection(int position) {
        AppMethodBeat.i(12663);
        listView.setSelection(position);
        AppMethodBeat.o(12663);
    }

    public void setItemsWithEmptyText(List<SearchResultItem> aItems, String emptyLabel) {
        AppMethodBeat.i(12665);
        items.clear();
        adapter.setSelectedPosition(0);
        items.addAll(aItems);
        adapter.setItems(items);

        if(loadingView != null){
            loadingView.clearAnimation();
            this.removeView(loadingView);
        }
        if (aItems.size() < 1) {
            listView.setAdapter(null);
            listView.setEmptyView(emptyView);
        } else {
            listView.setAdapter(adapter);
        }
        // The new label text shows only when aItems was empty; otherwise it waits for a later
        // empty result.
        emptyView.setText(emptyLabel);
        AppMethodBeat.o(12665);
    }

    public void selectByData(Object data) {
        AppMethodBeat.i(12666);
        SearchResultItem item = null;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            // Matches by reference identity, not equals, and selects only the first item holding
            // that same object; with no match the selection is left alone.
            if (item.data == data) {
                selectItem(i);
                break;
            }
        }
        AppMethodBeat.o(12666);
    }

}
