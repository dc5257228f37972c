package com.evvavio.views.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvavio.navigation.PoiSearcher;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a position-sharing group. Row taps arrive by index through SelectPointCallback
 * from DXSharePositionMemberAdapter and go on to the MemberListener with the member's result;
 * the tapped row is highlighted and scrolled into view. The list can be capped in height.
 */
public class DXSharePositionMemberListView extends LinearLayout implements SelectPointCallback {
    ListView listView;
    private final DXSharePositionMemberAdapter adapter;
    private final ArrayList<PoiSearcher.SearchResult> items = new ArrayList<>();
    private MemberListener listener;
    /** Height cap in pixels; -1 lets the list take the height it needs. */
    private int maxHeight = -1;
    private int displayState = View.VISIBLE;

    public DXSharePositionMemberListView(Context context) {
        super(context);
        AppMethodBeat.i(270201);
        setOrientation(VERTICAL);
        adapter = new DXSharePositionMemberAdapter(context);
        adapter.setItems(items);
        adapter.setListener(this);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        AppMethodBeat.o(270201);
    }

    public void setMemberListener(MemberListener listener) {
        this.listener = listener;
    }

    /** Shows these members; the first row is highlighted. */
    public void setPointList(List<PoiSearcher.SearchResult> points) {
        AppMethodBeat.i(270202);
        items.clear();
        if (points != null) {
            items.addAll(points);
        }
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();
        AppMethodBeat.o(270202);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public int getDisplayState() {
        return displayState;
    }

    /** Shows (View.VISIBLE) or hides the list and redraws its rows. */
    public void setDisplayState(int state) {
        displayState = state;
        listView.setVisibility(state);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight >= 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void select(int index) {
        adapter.setSelectedPosition(index);
        adapter.notifyDataSetChanged();
        listView.post(new ListScrollRunnable(this, index));
    }

    @Override
    public void onPointSelected(int index) {
        select(index);
        if (listener != null) {
            listener.onPointSelected(items.get(index));
        }
    }

    @Override
    public void onPointNavigate(int index) {
        select(index);
        if (listener != null) {
            listener.onPointNavigate(items.get(index));
        }
    }

    @Override
    public void onPointDetail(int index) {
        if (listener != null) {
            listener.onPointDetail(items.get(index));
        }
    }

    public interface MemberListener {
        void onPointSelected(PoiSearcher.SearchResult result);

        void onPointNavigate(PoiSearcher.SearchResult result);

        void onPointDetail(PoiSearcher.SearchResult result);
    }
}
