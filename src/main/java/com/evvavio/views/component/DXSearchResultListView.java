/*
 * Shows search results as a ListView over a hidden empty-state text, plus a loading overlay when
 * one is requested. setItems copies the results into a list this view owns and shares with the
 * adapter, resets the selection to the first row, removes any loading overlay, and either shows
 * the empty message or reattaches the adapter. Row taps come back through the SelectPointCallback
 * methods, because this view is the adapter's action handler. They are passed to
 * ResultClickListener and the tapped row is highlighted. selectItem and selectItemByTag drive the
 * same highlight from outside code.
 */
package com.evvavio.views.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.view.LoadingView;
import com.evvavio.navigation.PoiSearcher;
import com.evvavio.navigation.PoiSearcher.SearchResult;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DXSearchResultListView extends RelativeLayout implements SelectPointCallback {
    protected int listId = 0x0F010005;
    ListView listView = null;
    private DXSearchResultAdapter adapter = null;
    /**
     * This view owns the list and never replaces it, only clears and refills it. The adapter keeps
     * a reference to this same object.
     */
    private ArrayList<PoiSearcher.SearchResult> items = new ArrayList<PoiSearcher.SearchResult>();
    private TextView emptyView;

    protected ResultReadyCallback callback;
    protected ResultClickListener listener;
    private LoadingView loadingView;

    public DXSearchResultListView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Stores the index first so the redraw sees it. The scroll is posted to the list's queue so it
     * runs after the current work. notifyDataSetChanged then rebinds the visible rows to move the
     * highlight.
     */
    private void notifySelection(int index) {
        adapter.setSelectedIndex(index);
        listView.post(new SmoothScrollRunnable(this,index));
        adapter.notifyDataSetChanged();
    }

    public void initViews() {
        Context context = getContext();
        adapter = new DXSearchResultAdapter(context);
        // Registering this view is what sends row clicks to onPointSelected, onPointNavigate and
        // onPointDetail.
        adapter.setActionHandler(this);
        listView = new ListView(context);
        listView.setId(listId);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        LayoutParams listParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listParam.addRule(ALIGN_PARENT_TOP);
        listParam.addRule(CENTER_HORIZONTAL);
        addView(listView, listParam);

        // Added after the list, so it draws on top of it. It starts GONE, and
        // ListView.setEmptyView shows it only while the adapter is null or empty.
        emptyView = new TextView(context);//视图不为空，就不空指针了
        emptyView.setText("没有查到相关结果");
        emptyView.setVisibility(GONE);//隐藏
        emptyView.setTextColor(UiUtils.colorAzure);//蓝色
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(20);
        emptyView.setOnClickListener(new ResultListClickListener(this));
        LayoutParams emptyParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(emptyView, emptyParams);
    }

    public ListView getListView() {
        return listView;
    }

    /** 显示正在加载视图 */
    public void showLoading() {
        // Each call adds a new overlay, 248dp high, on top of the list. Only the most recent one
        // is kept in loadingView, and that is the one setItems removes.
        loadingView = new LoadingView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(248));
        loadingView.setBackgroundColor(UiUtils.colorWhite);
        addView(loadingView,params);
        loadingView.playAnimation();
    }

    /**
     * Both views were added with explicit params in initViews, so getLayoutParams is non-null
     * here.
     */
    public void setContentHeight(int height) {
        ViewGroup.LayoutParams emptyParams = emptyView.getLayoutParams();
        emptyParams.height = height;
        emptyView.setLayoutParams(emptyParams);

        ViewGroup.LayoutParams listParams = listView.getLayoutParams();
        listParams.height = height;
        listView.setLayoutParams(listParams);
    }

    public int getSelectedIndex() {
        if (adapter != null){
            return adapter.getSelectedIndex();
        } else return -1;
    }

    public void setListener(ResultClickListener listener) {
        this.listener = listener;
    }

    /** 选中项，包括更改ListItem样式，回调，等 */
    public void selectItem(int itemIdx) {
        // Rejects negative indices and an empty list. The highlight is applied before the listener
        // is told.
        if (itemIdx < 0 || items.size() <= 0) return;
        notifySelection(itemIdx);
        if (listener != null) {
            SearchResult item = items.get(itemIdx);
            listener.onSelect(item);
        }
    }

    /**
     * 设置搜索结果
     */
    public void setItems(List<PoiSearcher.SearchResult> items) {
        // The selection is reset before the data is swapped, so new results always open with row 0
        // highlighted.
        this.items.clear();
        adapter.setSelectedIndex(0);
        this.items.addAll(items);
        adapter.setItems(this.items);
        if (loadingView != null) {
            loadingView.clearAnimation();
            removeView(loadingView);
        }
        if (items.size() < 1) {//空数据
            // With no adapter, the ListView counts as empty and shows emptyView in its place.
            listView.setAdapter(null);
            listView.setEmptyView(emptyView);
        }else {
            // Setting the adapter again also makes the ListView reload the refilled list.
            listView.setAdapter(adapter);
        }
    }

    /**
     * setSelection jumps straight to the row without animation, and it leaves the highlight
     * unchanged.
     */
    public void scrollToItem(int index){
        listView.setSelection(index);
    }

    /** 设置搜索结果及无结果时的提示文字 */
    public void setItemsWithMessage(List<PoiSearcher.SearchResult> items, String text) {
        // Behaves like setItems, then also replaces the empty-state message. The text is set even
        // when results exist; it only appears if the list is empty.
        this.items.clear();
        adapter.setSelectedIndex(0);
        this.items.addAll(items);
        adapter.setItems(this.items);
        if (loadingView != null) {
            loadingView.clearAnimation();
            removeView(loadingView);
        }
        if (items.size() < 1) {//空数据
            listView.setAdapter(null);
            listView.setEmptyView(emptyView);
        }else {
            listView.setAdapter(adapter);
        }
        emptyView.setText(text);
    }

    /** 由标签选中项(同上) */
    public void selectItemByTag(Object tag){
        // Matches with ==, so the tag must be the same object and not merely equal to it. The
        // first match wins, and no match does nothing.
        for(int i=0;i<items.size();i++){
            if(items.get(i).tag==tag){
                selectItem(i);
                break;
            }
        }
    }

    @Override
    public void onPointSelected(int index) {
        if (listener != null) {
            SearchResult item = items.get(index);
            listener.onSelect(item);
            notifySelection(index);
        }
    }

    @Override
    public void onPointNavigate(int index) {
        if (listener != null) {
            SearchResult item = items.get(index);
            listener.onNavigate(item);
            notifySelection(index);
        }
    }
    @Override
    public void onPointDetail(int index) {
        if (listener != null) {
            SearchResult item = items.get(index);
            listener.onDetail(item);
            notifySelection(index);
        }
    }

    public void setCallback(ResultReadyCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the live list that the adapter also reads, not a copy.
     */
    public ArrayList<SearchResult> getItems() {
        return items;
    }

    /** 结果准备完毕回调 */
    public interface ResultReadyCallback {
        void onReady();
    }

    /** 列表点击监听的回调 */
    public interface ResultClickListener {
        void onSelect(SearchResult item); //选中
        void onDetail(SearchResult item); //详情
        void onNavigate(SearchResult item); //导航
    }

}
