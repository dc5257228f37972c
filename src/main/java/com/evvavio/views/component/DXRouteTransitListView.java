/*
 * Shows up to four transit route cards side by side, with a collapsible route-detail view and a
 * bar of three action buttons below them, inside one LinearLayout that switches between a loading
 * bar, a message and the route content. initViews builds the whole tree once from the constructor;
 * showRoutes then fills the card row, reset returns to the loading state and showMessage replaces
 * everything with text. Each card is a RouteItemView that forwards its touches to this view's
 * onClick, which uses the card's routeId as the index for selectRoute. selectRoute highlights the
 * card, tells the TransitListener and reloads the detail view. The routes field holds the caller's
 * own list, so reset clears that same list.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class DXRouteTransitListView extends LinearLayout implements View.OnClickListener {
    /**
     * Callbacks for the host; selectRoute calls onRoutesChanged with the full list and the
     * selected card's routeId rather than its position.
     */
    public static interface TransitListener {
        void onRouteIndexChanged(int index);
        void onRouteClicked(DXRouteTransitListView.RouteInfo route);
        void onRouteSelected(DXRouteTransitListView.RouteInfo route, int pathIndex);
        void onRoutesChanged(List<DXRouteTransitListView.RouteInfo> list, int selectedIndex);
        void onNavigationEnabled(boolean b);
        void onStartNavigation(DXRouteTransitListView.RouteInfo route);
        void onListClosed();
    }
    /**
     * Colors for a text tag; the one-argument constructor gives azure text and border on a white
     * background.
     */
    public static class RouteLabel {
        public String text ;
        public int textColor;
        public int backgroundColor;
        public int borderColor;
        public RouteLabel(String text) {
            this.text = text;
            this.textColor = UiUtils.colorAzure;
            this.backgroundColor = UiUtils.colorWhite;
            this.borderColor = UiUtils.colorAzure;
        }
        public RouteLabel(String text, int textColor, int backgroud, int border) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroud;
            this.borderColor = border;
        }
    }
    public static class RouteStep {
        public int type;
        public String lineName;
        public int stopCount;
        public String departure;
        public int duration ;
        public RouteStep(int type, String lineName, int stopCount,
                         String departure, int duration) {
            this.type = type;
            this.lineName = lineName;
            this.stopCount = stopCount;
            this.departure = departure;
            this.duration = duration;
        }
    }
    /**
     * Data for one route card: bind shows title, duration and subtitle, and onClick uses routeId
     * as the card's position, so routeId must be non-null and equal to the route's index in the
     * list for a tap to select the tapped card.
     */
    public  static  class RouteInfo {
        public String subtitle;
        public Integer routeId;
        public String title;
        public String duration;
        public String distance;
        public String mode;
        public ArrayList<RouteLabel> labels;
        public ArrayList<RouteStep> steps;
        public JSONObject rawJson;
        public Object tag;
    }

    /**
     * Shares the list reference handed to the constructor or showRoutes; only the first four
     * entries get cards.
     */
    public    List<RouteInfo> routes = null;
    /**
     * Card currently highlighted; selectRoute unhighlights it before marking the new one. Neither
     * reset nor showRoutes clears it.
     */
    RouteItemView selectedItem = null;
    private LinearLayout routeContainer = null;
    private ProgressBar loadingBar = null;
    private LinearLayout actionBar = null;

    private LinearLayout contentLayout = null;
    private LinearLayout navButton = null;
    public  LinearLayout simulateButton = null;

    TransitListener listener = null;

    private TextView messageView = null;

    DXRouteDetailView detailView = null;
    LinearLayout detailButton = null;
    /**
     * Last index accepted by selectRoute; starts at 0, but no card is highlighted until
     * selectRoute runs.
     */
    public int selectedIndex = 0;
    /**
     * Field initializers run right after super() and before the constructor body, so both
     * listeners exist when initViews hands them to detailView.
     */
    DXRouteDetailView.RouteDetailListener detailListener = new RouteTransitCallback(this);
    DXRouteDetailView.ScrollListener detailSelectListener = new RouteToggleListener(this);

    public void setListener(TransitListener listener) {
        this.listener = listener;
    }

    public void destroyDetail() {
        // Traced methods bracket their body with AppMethodBeat.i and .o using the same number; any
        // new early return needs its own .o call to keep the pair matched.
        AppMethodBeat.i(44081);
        if (detailView != null) {
            // selectRoute calls detailView.loadRoute with no null check, so once this runs no
            // route may be selected again.
            detailView.destroy();
            detailView = null;
        }
        AppMethodBeat.o(44081);
    }
    public void reset() {
        // Returns to the loading state: loading bar shown, content and message hidden, message
        // text emptied. Because routes is the caller's list, clear() empties that list too.
        AppMethodBeat.i(44094);
        loadingBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        messageView.setVisibility(View.GONE);
        messageView.setText("");
        if (routes != null) {
            routes.clear();
        }
        // removeAllViewsInLayout drops the cards and dividers without requesting a layout itself;
        // the visibility changes above already request one.
        this.routeContainer.removeAllViewsInLayout();
        AppMethodBeat.o(44094);
    }
    /**
     * Builds the views, then shows mpathList at once, skipping the loading state.
     */
    public DXRouteTransitListView(Context context, List<RouteInfo> mpathList) {
        super(context);
        AppMethodBeat.i(44071);
        routes = mpathList;
        this.initViews();
        this.showRoutes(mpathList);
        AppMethodBeat.o(44071);
    }
    /**
     * Builds the views in the loading state; showRoutes or showMessage must follow to leave it.
     */
    public DXRouteTransitListView(Context context) {
        super(context);
        AppMethodBeat.i(44073);
        this.initViews();
        AppMethodBeat.o(44073);
    }

    /**
     * When disabled the start button turns gray and stops taking taps, since a non-clickable view
     * never performs a click and its listener is not reached. Enabling restores the azure
     * background with the same 20 dp radius initViews uses.
     */
    public void setNavigationEnabled(boolean enabled) {
        AppMethodBeat.i(44083);
        hglog.d(enabled);

        navButton.setClickable(enabled);

        if( enabled ) {
            GradientDrawable bg = UiUtils.createRoundedDrawable(UiUtils.colorAzure, (float) UiUtils.dpToPx(20));
            navButton.setBackground(bg);
        } else {
            GradientDrawable bg = UiUtils.createRoundedDrawable(UiUtils.colorGray, (float) UiUtils.dpToPx(20));
            navButton.setBackground(bg);
        }
        AppMethodBeat.o(44083);
    }
    /**
     * Shows msg in place of both the loading bar and the route content; routes and cards stay as
     * they are, so showRoutes can bring the content back.
     */
    public void showMessage(String msg) {
        AppMethodBeat.i(44086);
        hglog.d(msg);
        hglog.callers();
        this.messageView.setVisibility(View.VISIBLE);
        this.loadingBar.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);
        this.messageView.setText(msg);
        AppMethodBeat.o(44086);
    }
    /**
     * Rebuilds the card row and switches to the content state even when the list is null or empty,
     * leaving the row empty. Cards and dividers alternate, so three routes give five children:
     * card, divider, card, divider, card, and the card at position i is child i * 2.
     */
    public void showRoutes(List<RouteInfo> mpathList) {
        AppMethodBeat.i(44091);
        int margin = UiUtils.dpToPx(3);
        routes = mpathList;

        this.routeContainer.removeAllViews();

        int max_route_num = 4;
        if( routes != null ) {
            hglog.d("mpathList.size=%d", mpathList.size());

            // 最多只显示 4 个 路线
            int num = Math.min(max_route_num, routes.size());

            for( int i = 0; i < num; i++ ) {
                RouteInfo path = routes.get(i);
                RouteItemView pathView = new RouteItemView(this.getContext(), path);

                // MATCH_PARENT width with weight 1 makes the cards share the row width equally;
                // these params replace the WRAP_CONTENT ones bind sets.
                LinearLayout.LayoutParams pathParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);

                pathParams.setMargins(margin, UiUtils.dpToPx(1), margin, margin);

                // The id is the card's position. setOnClickListener here replaces the
                // self-listener bind installed, so touches reach this view's onClick.
                pathView.setId(i);
                pathView.setOnClickListener(this);
                this.routeContainer.addView(pathView, pathParams);

                // No divider follows the last card.
                if( i < num - 1 ) {
                    LinearLayout divider = new LinearLayout(this.getContext());

                    divider.setOrientation(LinearLayout.VERTICAL);

                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, // width
                            LinearLayout.LayoutParams.MATCH_PARENT // height
                            );
                    // Width is a raw 1 pixel, not converted from dp, so the line stays one pixel
                    // thick at every density.
                    dividerParams.width = (1);

                    divider.setBackgroundColor(UiUtils.colorGray);

                    dividerParams.setMargins(0,UiUtils.dpToPx(6), 0, UiUtils.dpToPx(6));

                    this.routeContainer.addView(divider, dividerParams);

                }
            }
            hglog.d("mpathList.size=%d, mTransitLayout.getChildCount=%d", routes.size(), this.routeContainer.getChildCount());
        }
        this.loadingBar.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.VISIBLE);
        this.messageView.setVisibility(View.GONE);
        AppMethodBeat.o(44091);
    }
    public void initViews() {
        // Must run once before any other method, because they all use the views it assigns. The
        // outer layout keeps LinearLayout's default horizontal orientation, so messageView,
        // loadingBar and contentLayout sit side by side and the state methods keep one of them
        // visible; right after construction that is the loading bar.
        AppMethodBeat.i(44080);
        hglog.d();
        this.setFocusable(true);
        this.setClickable(true);

        messageView = new TextView(this.getContext());
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        messageParams.gravity = Gravity.CENTER;
        messageParams.setMargins(UiUtils.dpToPx(15), UiUtils.dpToPx(15), UiUtils.dpToPx(15), UiUtils.dpToPx(15));
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        messageView.setTextSize(16);
        messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD);
        messageView.setTextColor(UiUtils.colorBlue);
        this.addView(messageView, messageParams);

        int padding = UiUtils.dpToPx(3);

        loadingBar = new ProgressBar(this.getContext());
        // Height is 14 times the 3 dp padding, so 42 dp.
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, padding * 14);
        barParams.gravity = Gravity.CENTER_VERTICAL;
        this.addView(this.loadingBar, barParams);

        contentLayout = new LinearLayout(this.getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setVisibility(GONE);

        LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        this.addView(contentLayout, contentLayoutParams);


        // The invisible weighted spacer still takes the free height above the card row, pushing
        // cards, detail view and action bar to the bottom of contentLayout.
        LinearLayout spacer = new LinearLayout(this.getContext());
        spacer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
        spacer.setVisibility(View.INVISIBLE);
        contentLayout.addView(spacer, spacerParams);

        routeContainer = new LinearLayout(this.getContext());
        routeContainer.setOrientation(LinearLayout.HORIZONTAL);
        routeContainer.setClickable(true);
        routeContainer.setBackgroundColor(UiUtils.colorWhite);

        LinearLayout.LayoutParams routeContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        routeContainerParams.setMargins(0, UiUtils.dpToPx(5), 0, 0);

        this.contentLayout.addView(routeContainer, routeContainerParams);

        // detailView is wired to both listeners and loadRoute is called before it is added to the
        // layout.
        detailView = new DXRouteDetailView(getContext());
        detailView.initChromeClient();

        detailView.setFocusable(true);
        detailView.setFocusableInTouchMode(true);

        detailView.setRouteDetailListener(detailListener);

        detailView.setScrollListener(detailSelectListener);

        detailView.loadRoute();

        LinearLayout.LayoutParams detailViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.contentLayout.addView(detailView, detailViewParams);
        // Zero height keeps the detail view collapsed until something sets a height.
        detailView.setHeight(UiUtils.dpToPx(0));

        actionBar = new LinearLayout(this.getContext());
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        actionBar.setBackgroundColor(UiUtils.colorWhite);

        actionBar.setPadding(0, UiUtils.dpToPx(4), 0, UiUtils.dpToPx(4));

        LinearLayout.LayoutParams actionBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.contentLayout.addView(this.actionBar, actionBarParams);

        // 显示路线详情按钮 route_detailed_3x.png
        detailButton = new LinearLayout(this.getContext());
        detailButton.setOrientation(LinearLayout.HORIZONTAL);
        detailButton.setGravity(Gravity.CENTER_VERTICAL);
        detailButton.setClickable(true);

        LinearLayout.LayoutParams detailbuttonParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, // width
                UiUtils.dpToPx(40) // height
                );
        // All three buttons use WRAP_CONTENT width with weight 0.333, so the leftover row width is
        // split evenly among them on top of their content widths.
        detailbuttonParams.weight = 0.333f;
        detailbuttonParams.setMargins(UiUtils.dpToPx(13), UiUtils.dpToPx(2), UiUtils.dpToPx(3), UiUtils.dpToPx(2));


        ImageView detailIcon = new ImageView(this.getContext());

        Bitmap detailIconImage = BitmapLoader.getInstance().getBitmap("route_detailed_3x.png");
        detailIcon.setImageBitmap(detailIconImage);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(16), UiUtils.dpToPx(16));

        iconParams.setMargins(UiUtils.dpToPx(10), 0, 0, 0);

        detailButton.addView(detailIcon, iconParams);

        TextView detailText = new TextView(this.getContext());

        detailText.setText("路线详情");
        detailText.setTextSize(16);
        detailText.setTextColor(UiUtils.colorDarkGray);

        LinearLayout.LayoutParams detailTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        detailButton.addView(detailText, detailTextParams);

        detailButton.setOnClickListener(new RouteToggleListener2(this, detailText, detailIcon));
        this.actionBar.addView(detailButton, detailbuttonParams);

        // 模拟导航按钮
        simulateButton = new LinearLayout(this.getContext());
        simulateButton.setOrientation(LinearLayout.HORIZONTAL);
        simulateButton.setClickable(true);

        LinearLayout.LayoutParams simulatebuttonParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, // width
                UiUtils.dpToPx(40) // height
                );

        simulatebuttonParams.weight = 0.333f;

        simulatebuttonParams.setMargins(UiUtils.dpToPx(13), UiUtils.dpToPx(2), UiUtils.dpToPx(3), UiUtils.dpToPx(2));
        GradientDrawable simulateBg = UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(20), 1, UiUtils.colorAzure);

        simulateButton.setBackground(simulateBg);
        simulateButton.setGravity(Gravity.CENTER);

        TextView simulateStartText = new TextView(this.getContext());
        simulateStartText.setText("模拟导航");

        simulateStartText.setTextSize(18);
        simulateStartText.setTextColor(UiUtils.colorAzure);

        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        simulateButton.addView(simulateStartText, startParams);

        simulateButton.setOnClickListener(new ShowDetailsClickListener(this));

        this.actionBar.addView(simulateButton, simulatebuttonParams);
        // 开始导航按钮
        navButton = new LinearLayout(this.getContext());
        navButton.setOrientation(LinearLayout.HORIZONTAL);
        navButton.setGravity(Gravity.CENTER);
        navButton.setClickable(true);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, // width
                UiUtils.dpToPx(40) // height
                );

        buttonParams.weight = 0.333f;

        // Margins mirror the other two buttons (13 dp left, 3 dp right), so the bar keeps 13 dp at
        // each outer edge.
        buttonParams.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(2), UiUtils.dpToPx(13), UiUtils.dpToPx(2));

        // Same azure background with a 20 dp radius that setNavigationEnabled(true) restores.
        GradientDrawable bg2 = UiUtils.createRoundedDrawable(UiUtils.colorAzure, (float) UiUtils.dpToPx(20));

        navButton.setBackground(bg2);
        ImageView navStartImage = new ImageView(this.getContext());

        Bitmap navStartImageBitmap = BitmapLoader.getInstance().getBitmap("startNavi_3x.png");
        navStartImage.setImageBitmap(navStartImageBitmap);

        LinearLayout.LayoutParams navStartImageParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(18), UiUtils.dpToPx(18));
        navButton.addView(navStartImage, navStartImageParams);
        TextView navStartText = new TextView(this.getContext());
        navStartText.setText("开始导航");
        navStartText.setTextSize(18);
        navStartText.setTextColor(UiUtils.colorWhite);

        LinearLayout.LayoutParams navStartTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        navButton.addView(navStartText, navStartTextParams);
        navButton.setOnClickListener(new HideDetailsClickListener(this));
        this.actionBar.addView(navButton, buttonParams);
        AppMethodBeat.o(44080);
    }

    public void setDetailVisible(boolean b) {
        AppMethodBeat.i(44084);
        // Only the button is hidden or shown; detailView keeps whatever height it has.
        detailButton.setVisibility(b ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(44084);
    }

    @Override
    public void onClick(View v) {
        // Called by a RouteItemView on a touch, with that card as v. A null routeId or a view that
        // is not a RouteItemView throws before selectRoute runs; the catch logs any Throwable,
        // including ones from the listener or detail view, and returns.
        AppMethodBeat.i(44100);
        try {
            selectRoute(((RouteItemView) v).getRouteInfo().routeId.intValue());
        } catch (Throwable t) {
            hglog.d(t);
        }
        AppMethodBeat.o(44100);
    }

    public void selectRoute(int index) {
        // Out-of-range indexes are ignored: with three cards (five children) index 2 passes since
        // 4 < 5, while index 3 fails since 6 is not below 5. Otherwise it unhighlights the old
        // card, highlights child index * 2, reports the change and reloads the detail view, even
        // when index equals the current one.
        AppMethodBeat.i(44097);
        hglog.d("%d => %d", selectedIndex, index);
        int childCount = this.routeContainer.getChildCount();
        // 路线视图与分隔线交替排列, 第 index 条路线位于 index * 2
        if (index >= 0 && index * 2 < childCount) {
            if (selectedItem != null) {
                selectedItem.setSelected(false);
            }
            selectedIndex = index;
            selectedItem = (RouteItemView) this.routeContainer.getChildAt(index * 2);
            selectedItem.setSelected(true);
            if (listener != null) {
                listener.onRoutesChanged(routes, selectedItem.getRouteInfo().routeId.intValue());
            }
            detailView.loadRoute();
        }
        AppMethodBeat.o(44097);
    }


    /**
     * One route card: three stacked text rows on a rounded background whose colors switch with
     * setSelected. The overridden setOnClickListener only stores the listener without registering
     * it with View, and onTouchEvent calls that stored listener directly.
     */
    public class RouteItemView extends LinearLayout implements  View.OnClickListener {
        private RouteInfo routeInfo = null;
        public  RouteItemView(Context context, RouteInfo route){
            super(context);
            AppMethodBeat.i(44053);
            this.routeInfo = route;
            bind(route);

            // Descendants cannot take focus, so the card itself is the focus target.
            this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            AppMethodBeat.o(44053);
        }

        /**
         * These initializers run before the constructor body, so the views bind creates are not
         * reset to null afterwards.
         */
        private TextView titleView = null;
        private TextView durationView = null;
        private TextView subtitleView = null;

        private View.OnClickListener clickListener = null;

        /**
         * Selected and normal colors for each part; setSelected swaps between the pairs and bind
         * starts every part on its normal color.
         */
        public int selectedTitleColor = Color.rgb(0xfd,0xfd,0xfd);
        public int normalTitleColor = Color.GRAY;

        public  int selectedDurationColor = Color.rgb(0x3b,0x99,0xfd);
        public  int normalDurationColor = Color.BLACK;

        public int selectedSubtitleColor = Color.rgb(0x3b,0x99,0xfd);
        public int normalSubtitleColor = Color.GRAY;

        public  int normalBackgroundColor = Color.rgb(200,200,200);
        public  int selectedBackgroundColor = Color.rgb(0x3b,0x99,0xfd);

        public int highlightColor = Color.BLUE;
        public  int defaultTextColor = Color.BLACK;

        /**
         * Selection is tracked here instead of in View's own selected state, which setSelected
         * never updates because it does not call super.
         */
        public boolean selected = false;
        public boolean isChecked() {
            return selected;
        }
        public RouteInfo getRouteInfo() {
            return this.routeInfo;
        }
        @Override
        public void onClick(View v) {
            AppMethodBeat.i(44064);
            this.setSelected(!selected);
            clickListener.onClick(this);
            AppMethodBeat.o(44064);
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each call flips the highlight and notifies the stored listener; selectRoute then
            // sets the tapped card selected again. Returning false leaves ACTION_DOWN unconsumed,
            // so the rest of that gesture is not sent to this view.
            AppMethodBeat.i(44062);
            this.setSelected(!selected);
            clickListener.onClick(this);
            AppMethodBeat.o(44062);
            return false;
        }
        @Override
        public void  setOnClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }
        @Override
        public void  setSelected(boolean enabled) {
            // Recolors the three texts and repaints both shapes in place by changing their Paint
            // colors, with invalidate making the change visible. The casts rely on bind having set
            // ShapeDrawable backgrounds on the card and on its title.
            AppMethodBeat.i(44050);
            this.selected = enabled;
            if( enabled ) {
                this.subtitleView.setTextColor(this.selectedSubtitleColor);
                this.durationView.setTextColor(this.selectedDurationColor);
                this.titleView.setTextColor(this.selectedTitleColor);
                ShapeDrawable sd = (ShapeDrawable) this.getBackground();
                sd.getPaint().setColor(this.selectedBackgroundColor);

                sd = (ShapeDrawable) this.titleView.getBackground();
                sd.getPaint().setColor(this.selectedBackgroundColor);

            } else {
                this.subtitleView.setTextColor(this.normalSubtitleColor);
                this.durationView.setTextColor(this.normalDurationColor);
                this.titleView.setTextColor(this.normalTitleColor);
                ShapeDrawable sd = (ShapeDrawable) this.getBackground();
                sd.getPaint().setColor(this.normalBackgroundColor);

                sd = (ShapeDrawable) this.titleView.getBackground();
                sd.getPaint().setColor(this.normalBackgroundColor);

            }
            this.invalidate();
            AppMethodBeat.o(44050);
        }
        public int toDp(int px) {
            AppMethodBeat.i(44054);
            // Multiplies px by the display density and adds 0.5 before truncating, rounding to the
            // nearest whole value: at density 2.5, 7 gives 17.5 + 0.5 = 18.
            int result = (int)((float)px * this.getResources().getDisplayMetrics().density + 0.5f);
            AppMethodBeat.o(44054);
            return result;
        }

        @SuppressLint("NewApi")
        public void bind(RouteInfo route){
            AppMethodBeat.i(44060);
            this.setFocusable(true);

            Context ctx = getContext() ;
            float radius = toDp(7) ;
            float radius2 = toDp(6) ;
            RoundRectShape roundRectShape = UiUtils.createRoundRectShape(radius, radius2, true, true, true, true, true);
            RoundRectShape roundRectShape2 = UiUtils.createRoundRectShape(radius, radius2, false, true, true,
                    false, false);

            ShapeDrawable transitBg = new ShapeDrawable(roundRectShape);

            transitBg.getPaint().setColor(this.normalBackgroundColor);
            transitBg.getPaint().setStyle(Paint.Style.FILL);

            ShapeDrawable durationBg = new ShapeDrawable(roundRectShape2);

            durationBg.getPaint().setColor(this.normalBackgroundColor);
            durationBg.getPaint().setStyle(Paint.Style.FILL);
            LinearLayout layout = this ;
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setClickable(true);

            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            int gap = UiUtils.dpToPx(2);
            // 行1 标题
            titleView = new TextView(ctx);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // width
                    LinearLayout.LayoutParams.WRAP_CONTENT // height
                    );
            titleView.setLayoutParams(titleParams);

            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            titleView.setId(1);
            titleView.setText(this.routeInfo.title);
            titleView.setTextSize(12);
            titleView.setTextColor(normalTitleColor);
            titleView.setSingleLine(true);
            // The title gets its own shape background in the card's color, and setSelected
            // recolors both together.
            titleView.setBackgroundDrawable(durationBg);

            this.addView(titleView);

            // 行2 时长
            durationView = new TextView(ctx);
            LinearLayout.LayoutParams durationParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // width
                    LinearLayout.LayoutParams.WRAP_CONTENT // height
                    );
            durationView.setLayoutParams(durationParams);

            // Margins are set after setLayoutParams on the same params object, so they still apply
            // when the view is added.
            durationParams.setMargins(gap, gap, gap, gap);
            durationView.setGravity(Gravity.CENTER_HORIZONTAL);
            durationView.setTextSize(18);
            durationView.setId(2);
            durationView.setText(this.routeInfo.duration);
            durationView.setTextColor(normalDurationColor);
            durationView.setTypeface(durationView.getTypeface(), Typeface.BOLD);

            this.addView(durationView);

            // 行3 副标题
            subtitleView = new TextView(ctx);
            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // width
                    LinearLayout.LayoutParams.WRAP_CONTENT // height
                    );

            subtitleView.setLayoutParams(subtitleParams);
            subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
            subtitleView.setId(3);
            subtitleView.setTextSize(13);
            subtitleView.setTextColor(normalSubtitleColor);
            subtitleView.setText(this.routeInfo.subtitle);

            this.setBackgroundDrawable(transitBg);
            this.addView(subtitleView);

            this.setOnClickListener(this);
            AppMethodBeat.o(44060);
        }
    }

}
