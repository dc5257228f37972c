/*
 * Builds a route-planning header entirely in code. It has a back button, origin and destination
 * labels with flag icons and a swap button, an optional row of station tabs, a hidden container
 * for a tab-selector route summary, and a marquee bar below. initViews runs once from the
 * constructor. It wires each tappable view to a small listener class that reads this view's
 * package-private listener, startText and endText, or calls selectTab. Taps are only reported once
 * setListener has been called. setItemListener must be called before showRouteDetails, because the
 * item listener is attached only when a new TabSelectorView is created.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class RouteTransitHeaderView extends RelativeLayout {
    /**
     * Index i here matches tab i in tabViews: that tab is tagged i, and selecting it reports
     * stations.get(i).
     */
    public final List<Station> stations;
    /**
     * Stays GONE until the first showRouteDetails call, which empties it and refills it with a new
     * summary view.
     */
    RelativeLayout routeDetailContainer;
    /**
     * Null until showRouteDetails runs, and updateRouteDetail checks for that. Each call replaces
     * it with a new instance.
     */
    TabSelectorView routeDetailView;
    /**
     * Fixed ids that RelativeLayout rules (RIGHT_OF, LEFT_OF, BELOW) use as anchors between the
     * views built in initViews, so each must differ from the others.
     */
    protected int backButtonId = 251789313;
    protected int flagContainerId = 251789314;
    protected int reverseId = 251789315;
    protected int startTextId = 251789316;
    protected int endTextId = 251789317;
    protected int dividerId = 251789318;
    protected int topContainerId = 251789319;
    protected int headerRowId = 251789320;
    /**
     * Starts INVISIBLE rather than GONE, so it keeps its place below the top container before any
     * marquee text arrives.
     */
    RelativeLayout marqueeContainer;
    /**
     * Holds one entry per station, in station order. selectTab casts child 1 of each entry to its
     * label TextView, so the icon must stay child 0.
     */
    public List<LinearLayout> tabViews = new ArrayList<>();

    
    /**
     * ReverseClickListener reads both labels directly to swap them.
     */
    TextView startText;
    TextView endText;
    public LinearLayout tabContainer = null;
    public ImageView reverseView = null;

    /**
     * Null until setListener is called. Every click handler checks for null before calling it.
     */
    RouteListener listener = null;

    /**
     * Attached only when showRouteDetails creates a TabSelectorView, so changing it later leaves
     * the current selector unchanged.
     */
    private TabSelectorView.OnTabSelectedListener itemListener = null;
    private MarqueeView marqueeView;

    /**
     * Value for one station tab. The defaults are id -1 with empty name and icon name.
     */
    public static class Station {
        public Integer id = -1;
        public String name = "";
        public String iconName = "";
        public Station(){
        }
        public Station(Integer id, String name, String iconName) {
            this.id = id;
            this.name = name;
            this.iconName = iconName;
        }
    }

    public RouteTransitHeaderView(Context context, List<Station> stations) {
        super(context);
        // The list must be assigned before initViews, which loops over it. A null list fails
        // there.
        this.stations = stations;
        initViews();
    }

    /**
     * Replaces any earlier summary with a new TabSelectorView on the given items, sets index 0
     * selected passing false, and shows the container. Null items become an empty list.
     */
    public void showRouteDetails(List<TabSelectorView.TabItem> tabItems) {
        if (tabItems == null) {
            tabItems = new ArrayList<>();
        }

        if (routeDetailContainer != null) {
            // Old summary views are removed so that repeated calls do not stack them.
            routeDetailContainer.removeAllViews();
        }

        this.routeDetailView = new TabSelectorView(getContext(), tabItems);
        this.routeDetailView.setSelectedIndex(0, false);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        routeDetailView.setLayoutParams(lp);

        this.routeDetailContainer.addView(this.routeDetailView);
        this.routeDetailContainer.setVisibility(VISIBLE);

        // The item listener is attached after index 0 is set, so that initial selection happens
        // before any listener is in place.
        this.routeDetailView.setOnTabSelectedListener(itemListener);
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    public void setItemListener(TabSelectorView.OnTabSelectedListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Each call adds the full view tree and appends tabs to tabViews. The constructor makes the
     * only call.
     */
    public void initViews() {

        // Being clickable, the header consumes touches on its empty areas so they do not reach
        // views underneath.
        this.setFocusable(true);
        this.setClickable(true);

        Context c = getContext();

        RelativeLayout topContainer = new RelativeLayout(c);
        topContainer.setId(topContainerId);
        LayoutParams topContainerLP = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        topContainerLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topContainer.setPadding(UiUtils.dpToPx(10), UiUtils.dpToPx(10), UiUtils.dpToPx(10), UiUtils.dpToPx(10));
        topContainer.setLayoutParams(topContainerLP);
        topContainer.setBackgroundColor(UiUtils.colorWhite);

        //取消按钮
        RelativeLayout headerRow = new RelativeLayout(c);
        // The tab row and the route detail container are both placed BELOW this id.
        headerRow.setId(headerRowId);
        LayoutParams hRowLp = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        hRowLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerRow.setPadding(0, 0, UiUtils.dpToPx(10), 0);
        headerRow.setLayoutParams(hRowLp);

        LinearLayout cancelBtn = new LinearLayout(c);
        // The centre box is placed RIGHT_OF this id, so it fills the row after the back button.
        cancelBtn.setId(backButtonId);
        LayoutParams cancelRel = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(40));
        cancelRel.setMargins(0, 0, UiUtils.dpToPx(10), 0);
        cancelRel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cancelBtn.setOnClickListener(new BackClickListener(this));
        
        ImageView iconView = new ImageView(c);
        iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("go_back_gray_3x.png"));
        LinearLayout.LayoutParams iconLp = new  LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        iconLp.setMargins(UiUtils.dpToPx(8), UiUtils.dpToPx(10), UiUtils.dpToPx(8), UiUtils.dpToPx(10));
        cancelBtn.addView(iconView, iconLp);
        
        // Taps on the icon go to its own listener and taps on the rest of the container go to
        // BackClickListener. Both report onBackClick.
        iconView.setOnClickListener(new BackIconClickListener(this));
        
        headerRow.addView(cancelBtn, cancelRel);

        RelativeLayout centerBox = new RelativeLayout(c);
        LayoutParams centerBoxLp = new  RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        centerBoxLp.addRule(RelativeLayout.RIGHT_OF, backButtonId);

        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setCornerRadius(UiUtils.dpToPx(5));
        drawable.setStroke(UiUtils.dpToPx(1), Color.parseColor("#FFf6f6f6"));
        drawable.setColor(Color.parseColor("#FFf6f6f6"));
        centerBox.setBackground(drawable);
        centerBox.setLayoutParams(centerBoxLp);

        LinearLayout route = new LinearLayout(c);
        // The text column is placed RIGHT_OF this id, next to the flag icons.
        route.setId(flagContainerId);
        route.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams routeLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        routeLp.setMargins(0, 0, 0, 0);

        ImageView startBtn = new ImageView(c);
        startBtn.setImageBitmap(BitmapLoader.getInstance().getBitmap("start_flag_3x.png"));
        LinearLayout.LayoutParams startBtnLp = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        startBtnLp.setMargins(UiUtils.dpToPx(8), UiUtils.dpToPx(10), UiUtils.dpToPx(8), UiUtils.dpToPx(9));
        route.addView(startBtn, startBtnLp);

        ImageView endBtn = new ImageView(c);
        endBtn.setImageBitmap(BitmapLoader.getInstance().getBitmap("end_flag_3x.png"));
        LinearLayout.LayoutParams endBtnLp = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        endBtnLp.setMargins(UiUtils.dpToPx(8), UiUtils.dpToPx(9), UiUtils.dpToPx(8), UiUtils.dpToPx(10));
        route.addView(endBtn, endBtnLp);

        centerBox.addView(route, routeLp);


        RelativeLayout routeDetail = new RelativeLayout(c);
        LayoutParams rMLp = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The text column sits between the flag icons and the swap button. The swap button is
        // added later, but RelativeLayout resolves these rules by id at layout time.
        rMLp.addRule(RelativeLayout.LEFT_OF, reverseId);
        rMLp.addRule(RelativeLayout.RIGHT_OF, flagContainerId);
        routeDetail.setLayoutParams(rMLp);

        startText = new TextView(c);
        // The default labels stay until setStartText or setEndText receives non-empty text.
        startText.setText("起点");
        startText.setId(startTextId);
        startText.setTextSize(16);
        startText.setTextColor(UiUtils.colorBlue);
        startText.setSingleLine(true);
        RelativeLayout.LayoutParams startTextLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        startTextLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        startTextLp.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3));
        routeDetail.addView(startText, startTextLp);
        startText.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));

        startText.setOnClickListener(new StartClickListener(this));

        RelativeLayout divider = new RelativeLayout(c);
        // endText is placed BELOW this one-pixel divider, which sits BELOW startText.
        divider.setId(dividerId);
        RelativeLayout.LayoutParams divLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
        divLayoutParams.addRule(RelativeLayout.BELOW, startTextId);
        divider.setBackgroundColor(Color.parseColor("#FFd2d2d2"));
        divider.setLayoutParams(divLayoutParams);
        routeDetail.addView(divider);
        
        endText = new TextView(c);
        endText.setText("终点");
        endText.setId(endTextId);
        endText.setTextSize(16);
        endText.setTextColor(UiUtils.colorRed);
        endText.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
        endText.setSingleLine(true);
        RelativeLayout.LayoutParams endTextLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        endTextLp.addRule(RelativeLayout.BELOW, dividerId);
        endTextLp.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3));
        routeDetail.addView(endText, endTextLp);


        endText.setOnClickListener(new EndClickListener(this));

        centerBox.addView(routeDetail);
        
        reverseView = new ImageView(c);
        reverseView.setId(reverseId);
        reverseView.setImageBitmap(BitmapLoader.getInstance().getBitmap("reversal_3x.png"));
        // The swap button is 24×34 dp, pinned to the right of the grey box and centred vertically.
        RelativeLayout.LayoutParams flipLp = new RelativeLayout.LayoutParams( UiUtils.dpToPx(24), UiUtils.dpToPx(34));
        flipLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        flipLp.addRule(RelativeLayout.CENTER_VERTICAL);
        flipLp.setMargins(UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8), 0);
        reverseView.setLayoutParams(flipLp);
        reverseView.setOnClickListener(new ReverseClickListener(this));

        centerBox.addView(reverseView);

        headerRow.addView(centerBox);

        topContainer.addView(headerRow);

        RelativeLayout tabTopLayout = new RelativeLayout(c);
        RelativeLayout.LayoutParams tabTopLayoutLp = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabTopLayoutLp.addRule(RelativeLayout.BELOW, headerRowId);
        tabTopLayout.setLayoutParams(tabTopLayoutLp);

        tabContainer = new LinearLayout(c);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setBackgroundColor(UiUtils.colorWhite);
        LinearLayout.LayoutParams tabContainerRelLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabContainer.setLayoutParams(tabContainerRelLp);
        tabTopLayout.addView(tabContainer);
        topContainer.addView(tabTopLayout);


        LinearLayout tabItemsLayout = new LinearLayout(c);
        tabItemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams tabItemsLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabItemsLp.setMargins(0, UiUtils.dpToPx(10), 0, 0);
        tabItemsLayout.setLayoutParams(tabItemsLp);
        tabContainer.addView(tabItemsLayout);

        // Each tab holds the icon as child 0 and the name as child 1 and is tagged with its index.
        // All tabs have weight 2, so leftover row width is split equally among them.
        for (int i = 0; i < stations.size(); i++) {
            LinearLayout tabItem = new LinearLayout(c);
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            itemLayoutParams.weight = 2;
            itemLayoutParams.gravity = Gravity.CENTER;
            tabItem.setGravity(Gravity.CENTER);
            tabItem.setLayoutParams(itemLayoutParams);
            tabItem.setOrientation(LinearLayout.HORIZONTAL);

            Station s = stations.get(i);

            ImageView tabItemImg = new ImageView(getContext());

            Bitmap bitmap = BitmapLoader.getInstance().getDensityBitmap(s.iconName);
            tabItemImg.setImageBitmap(bitmap);
            RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
            iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tabItemImg.setLayoutParams(iconLayoutParams);
            tabItem.addView(tabItemImg);

            TextView itemView = new TextView(c);
            itemView.setGravity(Gravity.RIGHT);
            itemView.setText(s.name);
            itemView.setTextSize(16);
            // StationClickListener reads this tag back and passes it to selectTab.
            tabItem.setTag(i);
            itemView.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            itemView.setLayoutParams(params);
            tabItem.setOnClickListener(new StationClickListener(this));
            tabItem.addView(itemView);

            tabItemsLayout.addView(tabItem);

            this.tabViews.add(tabItem);
        }

        // With zero or one station there is nothing to choose, so the tab row is hidden, though
        // its tabs stay in tabViews.
        if (this.tabViews.size() <= 1) {
            tabContainer.setVisibility(GONE);
        }

        addView(topContainer);

        routeDetailContainer = new RelativeLayout(c);
        routeDetailContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams routeDetailContainerLp = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Placed BELOW the header row like the tab row, so both take the same spot. This container
        // is added later, so it draws over the tabs when visible.
        routeDetailContainerLp.addRule(RelativeLayout.BELOW, headerRowId);
        routeDetailContainer.setLayoutParams(routeDetailContainerLp);

        topContainer.addView(routeDetailContainer);

        // 横展栏
        marqueeContainer = new RelativeLayout(c);
        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The marquee bar sits below the whole top container, centred horizontally, 12 dp down.
        containerLayoutParams.addRule(RelativeLayout.BELOW,topContainerId);
        containerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        containerLayoutParams.setMargins(0, UiUtils.dpToPx(12), 0, 0);
        GradientDrawable cornerDraw = UiUtils.createRoundedDrawable(Color.parseColor("#E6ebeeff"), UiUtils.dpToPx(15));
        marqueeContainer.setBackground(cornerDraw);

        marqueeContainer.setVisibility(View.INVISIBLE);
        marqueeContainer.setLayoutParams(containerLayoutParams);

        marqueeView = new MarqueeView(c);
        marqueeView.setPadding(5, UiUtils.dpToPx(3), 5, UiUtils.dpToPx(3));

        RelativeLayout.LayoutParams marqueeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(30));
        marqueeLp.addRule(RelativeLayout.BELOW,dividerId);
        marqueeLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        marqueeLp.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3));
        marqueeContainer.addView(marqueeView,marqueeLp);

        addView(marqueeContainer);
    }

    /**
     * Empty text is ignored and the current label stays. A null text throws on length().
     */
    public void setEndText(String text) {
        if (text.length() > 0)
            endText.setText(text);
    }

    public void setSelectedTab(int index) {
        selectTab(index);
    }

    /**
     * An index below 0 or at least tabViews.size() returns with no change and no callback.
     * Otherwise the chosen tab gets white text on a rounded azure background and the others get
     * dark text with no background. Then stations.get(index) is reported, even if that tab was
     * already selected. With 3 stations, index 3 returns early and index 2 highlights the last
     * tab.
     */
    final void selectTab(int index) {
        if(!(index >= 0 && index <=(tabViews.size() - 1))) {
            return;
        }

        for (int i = 0; i < tabViews.size(); i++) {
            LinearLayout tabItem = tabViews.get(i);
            if (i == index) {
                TextView textView = (TextView)tabItem.getChildAt(1);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                GradientDrawable drawable = UiUtils.createRoundedDrawable(UiUtils.colorAzure, UiUtils.dpToPx(20));
                tabItem.setBackground(drawable);
                // Both branches set the same padding, so a tab's height does not change when it is
                // selected.
                tabItem.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
            } else {
                TextView textView = (TextView)tabItem.getChildAt(1);
                textView.setTextColor(Color.parseColor("#333333"));
                tabItem.setBackground(null);
                tabItem.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
            }
        }

        // The index is valid here because tabViews holds exactly one tab per station.
        Station station = this.stations.get(index);
        if (listener != null) {
            listener.onTabSelected(station);
        }
    }

    /**
     * A non-empty list shows the bar and resets and clears the marquee before passing it the
     * items. An empty list hides the bar but keeps its space, and still passes the empty list. A
     * null list throws on size().
     */
    public void setMarqueeTexts(List<String> text){
        if (text.size()>0){
            marqueeContainer.setVisibility(View.VISIBLE);
            marqueeView.reset();
            marqueeView.removeAllViews();
            marqueeView.setItems(text);
        }
        else {
            marqueeContainer.setVisibility(View.INVISIBLE);
            marqueeView.setItems(text);
            marqueeView.removeAllViews();
        }
    }

    /**
     * Takes a View visibility constant. Before the container exists, the call does nothing.
     */
    public void setRouteDetailVisibility(int visibility) {
        if (routeDetailContainer != null) {
            routeDetailContainer.setVisibility(visibility);
        }
    }

    /**
     * Empty text is ignored and the current label stays. A null text throws on length().
     */
    public void setStartText(String text) {
        if (text.length() > 0)
            startText.setText(text);
    }

    /**
     * Callbacks for header taps. onTabSelected receives the Station at the selected tab's index.
     */
    public interface RouteListener {
        void onBackClick();
        void onStartClick();
        void onEndClick();
        void onReverseClick();
        void onTabSelected(Station station);
    }

    /**
     * Does nothing until showRouteDetails has created the selector, then forwards the title and
     * flag to its setSelectedTitle.
     */
    public void updateRouteDetail(String title, boolean isEndOfRoute) {
        if (this.routeDetailView == null) {
            return;
        }
        this.routeDetailView.setSelectedTitle(title, isEndOfRoute);
    }

    /**
     * isFocused always returns true whatever the real focus state, so TextView logic that checks
     * it acts as if the view were focused.
     */
    public class FocusedTextView extends TextView {

        public FocusedTextView(Context context) {
            super(context);
        }

        @Override
        public boolean isFocused() {
            return true;
        }

    }
}
