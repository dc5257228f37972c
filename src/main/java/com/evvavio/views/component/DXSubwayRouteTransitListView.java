/*
 * A bottom panel that shows transit route results as swipeable summary pages. It adds a dot
 * indicator, a detail view that loads the steps of the selected route, and a bar of navigation
 * buttons. The constructor runs initViews, which builds the whole view tree once. Later,
 * showRoutes fills that tree: it builds one page and one dot per RouteInfo, binds a pager adapter
 * and recomputes the drag offsets of the scroll layout. showLoading, setErrorMessage and clear
 * switch between the loading, message and result states. currentIndex links the pager, the dots,
 * the detail view's data request and the DetailListener callbacks, and stepIndex is the step index
 * handed to the detail view. Most methods bracket their body with AppMethodBeat.i and
 * AppMethodBeat.o under one number, and call o before every early return.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.apkfuns.jsbridge.module.JBCallback;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.view.LoadingView;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.views.DXDualMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own pager listener and as both the RouteDetailListener and the ScrollListener of its
 * DXRouteDetailView, so page swipes, step clicks and detail-view scroll edges all land in this
 * class.
 */
@SuppressLint("NewApi")
public class DXSubwayRouteTransitListView extends RelativeLayout implements ViewPager.OnPageChangeListener, DXRouteDetailView.RouteDetailListener, DXRouteDetailView.ScrollListener {
    /**
     * Holds the caller's list by reference, not a copy, so clear() empties the very list that was
     * passed to the constructor or to showRoutes. It stays null until one of those supplies it.
     */
    public List<RouteInfo> routes;
    protected RouteListener listener;
    /**
     * 分页数据
     */
    List<RelativeLayout> pageLayouts;
    /**
     * 分页视图
     */
    ContentViewPager viewPager;
    /**
     * 圆点指示器容器
     */
    LinearLayout dotsLayout;
    /**
     * 无结果时的提示文本
     */
    TextView messageView;
    /**
     * 搜索数据加载转圈
     */
    private ProgressBar progressBar;
    /**
     * 底部按钮栏
     */
    private RelativeLayout bottomBar;
    /**
     * detailLayout 放在 scrollLayout 内的详情区
     * startNaviButton 底部栏【开始导航】按钮
     * naviButton 底部栏【模拟导航】/【退出导航】按钮
     * detailContainer 路径描述视图的容器
     * <p>
     * 无结果时详情区隐藏
     */
    private RelativeLayout detailLayout,
            startNaviButton, naviButton,
            detailContainer;
    /**
     * 路径描述视图
     */
    DXRouteDetailView routeDetailView;
    /**
     * 【路线详情】文字
     */
    private TextView titleView;
    /**
     * 【模拟导航】按钮的文字
     */
    private TextView naviButtonText;
    /**
     * The header icon next to the title; setIconImage swaps its bitmap.
     */
    private ImageView iconView;
    /**
     * A clickable header in the bottom bar holding the icon and title; its clicks go to
     * RouteDetailToggleListener.
     */
    public RelativeLayout detailHeader;
    /**
     * 当前所激活的路线索引/视图索引
     */
    public int currentIndex = -1;
    /**
     * The draggable container that holds detailLayout; it is created in initViews and repositioned
     * by updateScrollHeights.
     */
    DXScrollLayout scrollLayout = null;
    /**
     * Written only through setStepIndex, which rejects negatives. onRouteDataRequested sends it as
     * both routeStepIndex and locator_stepIndex.
     */
    int stepIndex = 0;
    boolean expanded = false;
    /**
     * Read only by initViews, so it must arrive through the constructor; setting it after
     * construction does not rebuild the layout.
     */
    private boolean initialExpanded = false;
    /**
     * Chooses the bar variant at build time: when true, a simulate button plus a start button;
     * when false, a single exit button.
     */
    private boolean naviEnabled = true;
    /**
     * May be null; every call site in this class checks it before use.
     */
    DetailListener detailListener = null;
    /**
     * The ids 1001 to 1009 let RelativeLayout rules (ABOVE, BELOW, LEFT_OF, RIGHT_OF) point at
     * siblings. Each value used in addRule must equal the setId of a sibling in the same parent,
     * so change the pair together.
     */
    private int iconId = 1001;
    private int startIconId = 1002;
    private int startButtonId = 1003;
    private int bottomBarId = 1004;
    private int containerId = 1005;
    private int scrollId = 1006;
    private int dividerId = 1007;
    private int dotsId = 1008;
    private int pagerId = 1009;
    int pendingIndex = 0;
    /**
     * 导航按钮&模拟按钮是否可点击
     */
    boolean navigationBarEnabled = true;
    /**
     * 【开始导航】按钮是否可点击
     */
    boolean naviButtonEnabled = true;
    private float offset = 0.0F;
    /**
     * Created by showLoading and removed again by showRoutes, setErrorMessage or the next
     * showLoading.
     */
    private LoadingView loadingView;
    /**
     * Both constructors create this before calling initViews, which hands it to the scroll layout;
     * creating it afterwards would register null.
     */
    private DXScrollLayout.ScrollLayoutListener scrollListener;

    /**
     * Builds every child once, from bottom to top in drawing order. A RelativeLayout draws later
     * children on top, which is why messageView is added near the end, above the progress bar, the
     * scroll layout and the bottom bar.
     */
    private void initViews() {
        AppMethodBeat.i(45188);
        setGravity(Gravity.BOTTOM);
        // 无结果时的提示文本
        messageView = new TextView(getContext());
        // 208dp tall and bottom-aligned, the same strip the loading view from showLoading
        // occupies, so the message and the loader replace each other in place.
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(208));
        messageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        UiUtils.dpToPx(15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.VISIBLE);
        messageView.setTextSize(16);
        messageView.setBackgroundColor(Color.WHITE);
        messageView.setTypeface(messageView.getTypeface(), 1);
        messageView.setTextColor(UiUtils.colorBlue);
        messageView.setOnClickListener(new SubwayTransitClickListener(this));
        int dp3 = UiUtils.dpToPx(3);
        progressBar = new ProgressBar(getContext());
        // The progress bar height is dp3 * 14, that is 42dp, pinned to the bottom edge.
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp3 * 14);
        progressParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        progressBar.setVisibility(VISIBLE);
        addView(progressBar, progressParams);

        // The open and closed heights set here are starting values; once results arrive,
        // updateScrollHeights recomputes the offsets from the measured height.
        scrollLayout = new DXScrollLayout(getContext());
        ViewTreeObserver ps = scrollLayout.getViewTreeObserver();
        ps.addOnGlobalLayoutListener(new TransitGlobalLayoutListener(this));
        scrollLayout.setMinOffset(UiUtils.dpToPx(0));
        scrollLayout.setOpenHeight(UiUtils.dpToPx(310));
        scrollLayout.setClosedHeight(UiUtils.dpToPx(170));
        scrollLayout.setDragEnabled(true);
        // initialExpanded has already been set by the constructor, so this picks the starting
        // position of the panel.
        if (initialExpanded) {
            scrollLayout.scrollToOpen();
        } else {
            scrollLayout.scrollToClose();
        }
        hglog.d(scrollLayout);
        scrollLayout.setScrollLayoutListener(scrollListener);
        scrollLayout.setId(scrollId);
        RelativeLayout.LayoutParams scrollLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // bottomBar receives bottomBarId only later, but RelativeLayout resolves rules at layout
        // time, so the rule still keeps the scroll area above the bar.
        scrollLayoutParams.addRule(ABOVE, bottomBarId); // 位于底部栏上方
        addView(scrollLayout, scrollLayoutParams);
        //
        detailLayout = new RelativeLayout(getContext());
        detailLayout.setBackgroundColor(Color.WHITE);
        detailLayout.setGravity(Gravity.BOTTOM);
        // Stays hidden until showRoutes has built pages; clear and setErrorMessage hide it again.
        detailLayout.setVisibility(View.GONE);  // 有结果时才显示
        detailLayout.setOnTouchListener(new TransitTouchBlocker(this));
        RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The config value defaults to true. When it is false, detailLayout is never attached, yet
        // its children are still built below, so showRoutes and clear can keep using them.
        boolean showWalkRouteDetail = NavigateSDK.getInstance().getConfig("ShowWalkRouteDetail", true);

        if (showWalkRouteDetail) {
            scrollLayout.addView(detailLayout, detailLayoutParams);
        }

        int n5 = UiUtils.dpToPx(5);
        viewPager = new ContentViewPager(getContext());
        viewPager.setId(pagerId);
        viewPager.addOnPageChangeListener(this);
        // The fixed 1000 px height is not final: ContentViewPager.onMeasure replaces the height
        // spec with an exact spec taken from its tallest page.
        RelativeLayout.LayoutParams viewPagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1000);
        viewPagerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Casts the map fragment to DXDualMapViewFragment to read cutoutTop, which is added to the
        // top margin. With cutoutTop = 80 and n5 = 10 px, the pager sits 90 px from the top.
        int i = ((DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment()).cutoutTop;
        viewPagerParams.setMargins(n5, i + n5, n5, n5);
        detailLayout.addView(viewPager, viewPagerParams);

        dotsLayout = new LinearLayout(getContext());
        dotsLayout.setId(dotsId);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dotsParams.setMargins(0, UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10));
        // The stack inside detailLayout is chained by ids: the dots sit below the pager, the
        // divider below the dots, and the container below the divider.
        dotsParams.addRule(RelativeLayout.BELOW, pagerId);
        dotsLayout.setGravity(Gravity.CENTER);
        detailLayout.addView(dotsLayout, dotsParams);

        RelativeLayout localRelativeLayout3 = new RelativeLayout(getContext());
        localRelativeLayout3.setId(dividerId);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(RelativeLayout.BELOW, dotsId);
        localRelativeLayout3.setBackgroundColor(UiUtils.colorGray);
        detailLayout.addView(localRelativeLayout3, dividerParams);
        //
        detailContainer = new RelativeLayout(getContext());
        detailContainer.setId(containerId);
        if (initialExpanded) {
            detailContainer.setVisibility(VISIBLE);
        }
        detailContainer.setBackgroundColor(UiUtils.colorWhite);
        RelativeLayout.LayoutParams detailContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        detailContainerParams.addRule(RelativeLayout.BELOW, dividerId);
        routeDetailView = new DXRouteDetailView(getContext());
        // The listeners are set before loadRoute, so any callback the load produces already
        // reaches this view.
        routeDetailView.initChromeClient();
        routeDetailView.setFocusable(true);
        routeDetailView.setFocusableInTouchMode(true);
        routeDetailView.setRouteDetailListener(this);
        routeDetailView.setScrollListener(this);
        routeDetailView.loadRoute();
        RelativeLayout.LayoutParams routeDetailParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        detailContainer.addView(routeDetailView, routeDetailParams);
        detailLayout.addView(detailContainer, detailContainerParams);
        // The detail view starts with zero height.
        routeDetailView.setHeight(UiUtils.dpToPx(0));
        bottomBar = new RelativeLayout(getContext());
        bottomBar.setId(bottomBarId);
        bottomBar.setBackgroundColor(Color.WHITE);
        bottomBar.setPadding(0, UiUtils.dpToPx(4), 0, UiUtils.dpToPx(4));
        RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setOnTouchListener(new TransitTouchInterceptor(this));
        addView(bottomBar, bottomBarParams);
        //
        detailHeader = new RelativeLayout(getContext());
        detailHeader.setGravity(Gravity.LEFT);
        detailHeader.setClickable(true);
        RelativeLayout.LayoutParams detailHeaderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        detailHeaderParams.setMargins(UiUtils.dpToPx(13), UiUtils.dpToPx(2), UiUtils.dpToPx(3), UiUtils.dpToPx(2));
        detailHeaderParams.addRule(RelativeLayout.CENTER_VERTICAL);

        iconView = new ImageView(getContext());
        iconView.setId(iconId);
        iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("route_detailed_3x.png"));
        RelativeLayout.LayoutParams iconViewLayoutParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(16), UiUtils.dpToPx(16));
        iconViewLayoutParams.setMargins(UiUtils.dpToPx(10), 0, 0, 0);
        iconViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        detailHeader.addView(iconView, iconViewLayoutParams);

        titleView = new TextView(getContext());
        titleView.setText("路线详情");
        titleView.setTextSize(16);
        titleView.setTextColor(UiUtils.colorDarkGray);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The left margin here is 20 raw pixels, while the other margins in this file are
        // converted from dp.
        titleParams.setMargins(20, UiUtils.dpToPx(6), UiUtils.dpToPx(10), UiUtils.dpToPx(6));
        titleParams.addRule(RelativeLayout.RIGHT_OF, iconId);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        detailHeader.addView(titleView, titleParams);
        detailHeader.setOnClickListener(new RouteDetailToggleListener(this));
        bottomBar.addView(detailHeader, detailHeaderParams);
        //
        hglog.d(naviEnabled);
        // Builds one of two bottom-bar variants. Only the first assigns naviButtonText and
        // startNaviButton, which is why updateButtons checks both for null.
        if (naviEnabled) {
            // 模拟导航(白色)
            // displays two buttons, one for mock navigation
            naviButton = new RelativeLayout(getContext());
            naviButton.setClickable(true);
            RelativeLayout.LayoutParams naviButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Places the simulate button left of the start button; the start button gets
            // startButtonId a few lines later, and the rule resolves at layout time.
            naviButtonParams.addRule(RelativeLayout.LEFT_OF, startButtonId);
            naviButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            naviButtonParams.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(2), UiUtils.dpToPx(3), UiUtils.dpToPx(2));
            GradientDrawable localGradientDrawable2 = UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(20), 1, UiUtils.colorAzure);
            naviButton.setBackground(localGradientDrawable2);
            naviButton.setGravity(Gravity.CENTER);
            naviButtonText = new TextView(getContext());
            naviButtonText.setText("模拟导航");
            naviButtonText.setTextSize(16);
            naviButtonText.setTextColor(UiUtils.colorAzure);
            RelativeLayout.LayoutParams naviButtonTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            naviButtonTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
            naviButtonTextParams.setMargins(UiUtils.dpToPx(13), UiUtils.dpToPx(6), UiUtils.dpToPx(13), UiUtils.dpToPx(6));
            naviButton.addView(naviButtonText, naviButtonTextParams);
            naviButton.setOnClickListener(new TransitFirstStopClickListener(this));
            bottomBar.addView(naviButton, naviButtonParams);
            // 开始导航(蓝色实体)
            startNaviButton = new RelativeLayout(getContext());
            startNaviButton.setId(startButtonId);
            startNaviButton.setGravity(Gravity.RIGHT);
            startNaviButton.setClickable(true);
            RelativeLayout.LayoutParams startNaviButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            startNaviButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            startNaviButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            startNaviButtonParams.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(2), UiUtils.dpToPx(13), UiUtils.dpToPx(2));
            // A filled azure pill; updateButtons swaps it for a gray one when the button is
            // disabled.
            GradientDrawable localGradientDrawable3 = UiUtils.createRoundedDrawable(UiUtils.colorAzure, (float) UiUtils.dpToPx(20));
            startNaviButton.setBackground(localGradientDrawable3);
            ImageView startIcon = new ImageView(getContext());
            startIcon.setId(startIconId);
            startIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("startNavi_3x.png"));
            RelativeLayout.LayoutParams startIconParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(18), UiUtils.dpToPx(18));
            startIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            startIconParams.setMargins(UiUtils.dpToPx(13), UiUtils.dpToPx(6), UiUtils.dpToPx(2), UiUtils.dpToPx(6));
            startNaviButton.addView(startIcon, startIconParams);
            TextView startNaviText = new TextView(getContext());
            startNaviText.setText("开始导航");
            startNaviText.setTextSize(16);
            startNaviText.setTextColor(UiUtils.colorWhite);
            RelativeLayout.LayoutParams startNaviTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            startNaviTextParams.addRule(RelativeLayout.RIGHT_OF, startIconId);
            startNaviTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
            startNaviTextParams.setMargins(UiUtils.dpToPx(2), UiUtils.dpToPx(6), UiUtils.dpToPx(13), UiUtils.dpToPx(6));
            startNaviButton.addView(startNaviText, startNaviTextParams);
            startNaviButton.setOnClickListener(new TransitSecondStopClickListener(this));
            bottomBar.addView(startNaviButton, startNaviButtonParams);
        } else {
            // Exit variant: a single outlined button on the right. Its text view is a local, so
            // naviButtonText and startNaviButton stay null.
            naviButton = new RelativeLayout(getContext());
            naviButton.setClickable(true);
            RelativeLayout.LayoutParams naviButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            naviButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            naviButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            naviButtonParams.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(2), UiUtils.dpToPx(3), UiUtils.dpToPx(2));
            GradientDrawable gdnavi = UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(20), 1, UiUtils.colorAzure);

            naviButton.setBackground(gdnavi);
            naviButton.setGravity(Gravity.CENTER);
            TextView exitNaviText = new TextView(getContext());
            exitNaviText.setText("退出导航");
            exitNaviText.setTextSize(16);
            exitNaviText.setTextColor(UiUtils.colorAzure);
            RelativeLayout.LayoutParams exitNaviTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            exitNaviTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
            exitNaviTextParams.setMargins(UiUtils.dpToPx(13), UiUtils.dpToPx(6), UiUtils.dpToPx(13), UiUtils.dpToPx(6));
            naviButton.addView(exitNaviText, exitNaviTextParams);
            naviButton.setOnClickListener(new TransitMoreClickListener(this));
            bottomBar.addView(naviButton, naviButtonParams);
        }
        // Added last so the message covers the other children while it is visible.
        addView(messageView, messageParams);
        getViewTreeObserver().addOnGlobalLayoutListener(new TransitHeightListener(this));
        hglog.d(this.initialExpanded);
        // When the panel starts expanded, the scroll layout is reset, opened and stops
        // intercepting touches; onOverScrolled2 turns interception back on when the detail view
        // reports an edge.
        if (this.initialExpanded)
        {
            scrollLayout.reset();
            scrollLayout.scrollToOpen();
            scrollLayout.setInterceptEnabled(false);
            routeDetailView.setHeight(UiUtils.dpToPx(0));
        }
        AppMethodBeat.o(45188);
    }

    /**
     * 更新高度
     */
    final void updateScrollHeights() {
        AppMethodBeat.i(45190);
        int i = scrollLayout.getMeasuredHeight();
        hglog.d(i);
        int n1 = UiUtils.dpToPx(0);
        scrollLayout.setMinOffset(n1);
        int n1208 = UiUtils.dpToPx(310);
        scrollLayout.setOpenOffset(i - n1208);
        int n14 = UiUtils.dpToPx(105);
        scrollLayout.setClosedOffset(i-n14);
        AppMethodBeat.o(45190);
    }

    /**
     * 绑定适配器
     */
    private void setupPager() {
        AppMethodBeat.i(45200);
        hglog.d(routes.size());
        // With no routes, no adapter is set. The previous adapter, already notified by clear while
        // pageLayouts was empty, stays attached.
        if (routes.size() == 0) {
            AppMethodBeat.o(45200);
            return;
        }
        // A fresh adapter is bound on each call. setCurrentItem(0) matches buildPages, which
        // colored dot 0 and set currentIndex to 0.
        PagerAdapter pagerAdapter = new SubwayPagerAdapter();
        this.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        AppMethodBeat.o(45200);
    }

    /**
     * 生成分页视图与圆点指示器
     */
    private void buildPages() {
        // Requires routes to be non-null. Each page wraps the view from createRouteView, and each
        // dot carries its route index as its tag.
        AppMethodBeat.i(45216);
        pageLayouts = new ArrayList<>();
        for (int i = 0; i < routes.size(); i++) {
            RouteInfo routeInfo = routes.get(i);
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            relativeLayout.addView(createRouteView(routeInfo));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, dividerId);
            relativeLayout.setLayoutParams(layoutParams);
            pageLayouts.add(relativeLayout);
        }

        int dp6 = UiUtils.dpToPx(6);
        // 6dp dots with 6dp margins on both sides give an 18dp pitch; three routes make a 54dp
        // row, centered by dotsLayout.
        LinearLayout.LayoutParams dotsLayoutParams = new LinearLayout.LayoutParams(dp6, dp6);
        dotsLayoutParams.gravity = Gravity.CENTER;
        dotsLayoutParams.leftMargin = dp6;
        dotsLayoutParams.rightMargin = dp6;

        // Each dot gets its index, so a tap can tell which page to select. Because clear removes
        // the old dots first, dots do not pile up across calls.
        for (int i = 0; i < routes.size(); i++) {
            int color = UiUtils.colorGray;
            // Only the first dot starts blue. With an empty list the loop does not run, and
            // currentIndex keeps whatever value it had before.
            if (i == 0) {
                currentIndex = 0;
                color = UiUtils.colorBlue;
            }
            ColorDotView dotView = new ColorDotView(getContext(), color);
            dotView.setTag(i);
            dotView.setOnClickListener(new SubwayTransitTagClickListener(this));
            dotsLayout.addView(dotView, dotsLayoutParams);
        }
        AppMethodBeat.o(45216);
    }

    /**
     * Resets every field, then sets scrollListener, initialExpanded and naviEnabled before
     * initViews, which reads all three. routes stays null, so showRoutes must run before methods
     * that read routes directly, such as selectByName.
     */
    public DXSubwayRouteTransitListView(Context context, boolean bExpanded, boolean bNaviEnable) {
        super(context);
        AppMethodBeat.i(45178);
        scrollLayout = null;
        routes = null;
        pageLayouts = null;
        viewPager = null;
        dotsLayout = null;
        messageView = null;
        progressBar = null;
        bottomBar = null;
        detailLayout = null;
        startNaviButton = null;
        naviButton = null;
        detailContainer = null;
        routeDetailView = null;
        titleView = null;
        naviButtonText = null;
        iconView = null;
        detailHeader = null;
        currentIndex = -1;
        stepIndex = 0;
        expanded = false;
        this.initialExpanded = false;
        naviEnabled = true;
        detailListener = null;
        iconId = 1001;
        startIconId = 1002;
        startButtonId = 1003;
        bottomBarId = 1004;
        containerId = 1005;
        scrollId = 1006;
        dividerId = 1007;
        dotsId = 1008;
        pagerId = 1009;
        pendingIndex = 0;
        navigationBarEnabled = true;
        naviButtonEnabled = true;
        offset = 0.0F;
        this.scrollListener = new ScrollLayoutStateListener(this);
        this.initialExpanded = bExpanded;
        naviEnabled = bNaviEnable;
        initViews();
        AppMethodBeat.o(45178);
    }

    /**
     * Stores the list but builds no pages, and uses the defaults: collapsed, two-button bar. The
     * first showRoutes calls clear, which empties this same list before the new one replaces it.
     */
    public DXSubwayRouteTransitListView(Context paramContext, List<RouteInfo> paramList)
    {
        super(paramContext);
        AppMethodBeat.i(45174);
        this.scrollLayout = null;
        this.routes = null;
        this.pageLayouts = null;
        this.viewPager = null;
        this.dotsLayout = null;
        this.messageView = null;
        this.progressBar = null;
        this.bottomBar = null;
        this.detailLayout = null;
        this.startNaviButton = null;
        this.naviButton = null;
        this.detailContainer = null;
        this.routeDetailView = null;
        this.titleView = null;
        this.naviButtonText = null;
        this.iconView = null;
        this.detailHeader = null;
        this.currentIndex = -1;
        this.stepIndex = 0;
        this.expanded = false;
        this.initialExpanded = false;
        this.naviEnabled = true;
        this.detailListener = null;
        this.iconId = 1001;
        this.startIconId = 1002;
        this.startButtonId = 1003;
        this.bottomBarId = 1004;
        this.containerId = 1005;
        this.scrollId = 1006;
        this.dividerId = 1007;
        this.dotsId = 1008;
        this.pagerId = 1009;
        this.pendingIndex = 0;
        this.navigationBarEnabled = true;
        this.naviButtonEnabled = true;
        this.offset = 0.0F;
        this.scrollListener = new ScrollLayoutStateListener(this);
        this.routes = paramList;
        initViews();
        AppMethodBeat.o(45174);
    }

    /**
     * No action is needed when the web view finishes initializing.
     */
    @Override
    public void onWebViewInited() {
    }

    /**
     * Answers the detail view with the current route. With currentIndex 1 and stepIndex 2, it
     * sends routes[1].routeJson with routeStepIndex 2, locator_stepIndex 2, locator_stopIndex 0,
     * locator_toNextMid false and state navigating. With no valid current route, it sends "{}".
     */
    @Override
    public void onRouteDataRequested(JBCallback webCallback, JBCallback routeCallback)
    {
        AppMethodBeat.i(45165);
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = Integer.valueOf(this.currentIndex);
        arrayOfObject[1] = this.routes;
        arrayOfObject[2] = Integer.valueOf(this.routes == null ? -1 : this.routes.size());
        hglog.d("curPageIndex=%d, mSubwayinfolist=%s, mSubwayinfolist.size=%d", arrayOfObject);
        if ((this.currentIndex >= 0) && (this.currentIndex < this.routes.size()))
        {
            RouteInfo routeInfo = this.routes.get(this.currentIndex);
            JSONObject localJSONObject = new JSONObject();
            // JSONObject.put can throw; the catch logs the error, and any keys already added are
            // still sent.
            try {
                localJSONObject.put("routeJson", routeInfo.routeJson);
                localJSONObject.put("routeStepIndex", this.stepIndex);
                localJSONObject.put("state", "navigating");
                localJSONObject.put("locator_stepIndex", this.stepIndex);
                localJSONObject.put("locator_stopIndex", 0);
                localJSONObject.put("locator_toNextMid", false);
                hglog.d(localJSONObject);
            } catch (Throwable t) {
                hglog.d(t);
            }
            webCallback.apply(localJSONObject.toString());
        } else {
            webCallback.apply("{}");
        }
        AppMethodBeat.o(45165);
    }

    /**
     * Opens the panel first, then passes the clicked step and the current route to the listener.
     */
    @Override
    public void onRouteStepClick(int paramInt)
    {
        AppMethodBeat.i(45159);
        this.scrollLayout.scrollToOpen();
        if ((this.currentIndex >= 0) && (this.currentIndex < this.routes.size()))
        {
            RouteInfo localRouteInfo = this.routes.get(this.currentIndex);
            if (this.detailListener != null) {
                this.detailListener.onStepSelected(localRouteInfo, paramInt);
            }
        }
        AppMethodBeat.o(45159);
    }

    /**
     * Forwards the same onStepSelected call as a plain step click, without opening the panel.
     */
    @Override
    public void onRouteStepStartNavigation(int paramInt)
    {
        AppMethodBeat.i(45161);
        if ((this.currentIndex >= 0) && (this.currentIndex < this.routes.size()))
        {
            RouteInfo localRouteInfo = this.routes.get(this.currentIndex);
            if (this.detailListener != null) {
                this.detailListener.onStepSelected(localRouteInfo, paramInt);
            }
        }
        AppMethodBeat.o(45161);
    }

    /**
     * These two pager callbacks only log; page changes are handled in onPageSelected.
     */
    @Override
    public void onPageScrollStateChanged(int paramInt)
    {
        AppMethodBeat.i(45219);
        hglog.d(paramInt);
        AppMethodBeat.o(45219);
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {
        AppMethodBeat.i(45221);
        hglog.d(paramInt1, paramFloat, paramInt2);
        AppMethodBeat.o(45221);
    }

    /**
     * Grays the old dot, colors the new one blue, notifies the listener, reloads the detail view
     * and only then updates currentIndex.
     */
    @Override
    public void onPageSelected(int paramInt)
    {
        AppMethodBeat.i(45224);
        hglog.d(paramInt);
        // Keeps the position within the page count; for example, 4 with three pages becomes 1.
        paramInt %= this.pageLayouts.size();
        ((ColorDotView)this.dotsLayout.getChildAt(this.currentIndex)).setColor(UiUtils.colorGray);
        ((ColorDotView)this.dotsLayout.getChildAt(paramInt)).setColor(UiUtils.colorBlue);
        if (this.detailListener != null) {
            // Because currentIndex is still the old value here, the listener receives the new
            // route first and the previous route second.
            this.detailListener.onPageChanged(this.routes.get(paramInt), this.routes.get(this.currentIndex));
        }
        this.routeDetailView.loadRoute();
        this.currentIndex = paramInt;
        AppMethodBeat.o(45224);
    }

    /**
     * Returns the panel to its loading state and empties the route list, the pages and the dots;
     * currentIndex is left unchanged.
     */
    public void clear()
    {
        AppMethodBeat.i(45204);
        if (this.routes != null) {
            // This empties the caller's own list, since routes is held by reference.
            this.routes.clear();
        }
        this.progressBar.setVisibility(View.VISIBLE);
        this.detailLayout.setVisibility(View.GONE);
        this.messageView.setVisibility(View.GONE);
        this.messageView.setText(""); //清报错信息
        if (this.pageLayouts != null)
        {
            this.pageLayouts.clear();
            // After pageLayouts is emptied, the notification makes getCount return 0, so the pager
            // drops its pages.
            if (this.viewPager.getAdapter() != null) {
                ((SubwayPagerAdapter)this.viewPager.getAdapter()).notifyDataSetChanged();
            }
        }
        // buildPages appends dots, so they must be removed here or they would accumulate across
        // results.
        this.dotsLayout.removeAllViewsInLayout();
        AppMethodBeat.o(45204);
    }

    /**
     * After this call routeDetailView is null; setStepIndex and onScrollChanged2 check for that.
     */
    public void destroyDetailView()
    {
        AppMethodBeat.i(45238);
        if (this.routeDetailView != null)
        {
            this.routeDetailView.destroy();
            this.routeDetailView = null;
        }
        AppMethodBeat.o(45238);
    }

    /**
     * Re-applies the stored currentIndex to the pager and reruns the selection handling; it does
     * nothing when the index is outside the built pages.
     */
    public void selectCurrent()
    {
        AppMethodBeat.i(45213);
        if ((this.currentIndex >= 0) && (this.currentIndex < this.pageLayouts.size()))
        {
            this.viewPager.setCurrentItem(this.currentIndex);
            onPageSelected(this.currentIndex);
        }
        AppMethodBeat.o(45213);
    }

    /**
     * Ignores negatives and indexes at or past the page count; otherwise it stores the index,
     * moves the pager and runs onPageSelected.
     */
    public void setCurrentIndex(int paramInt)
    {
        AppMethodBeat.i(45211);
        if (paramInt < 0) {
            AppMethodBeat.o(45211);
            return;
        }
        if (paramInt < this.pageLayouts.size())
        {
            this.currentIndex = paramInt;
            this.viewPager.setCurrentItem(paramInt);
            onPageSelected(paramInt);
        }
        AppMethodBeat.o(45211);
    }

    /**
     * Ignores negative indexes. It stores the step for later data requests and highlights it in
     * the detail view, if one still exists.
     */
    public void setStepIndex(int index) {
        AppMethodBeat.i(45214);
        if (index < 0) {
            AppMethodBeat.o(45214);
            return;
        }
        stepIndex = index;
        if (routeDetailView != null) routeDetailView.activateSegment(index);
        AppMethodBeat.o(45214);
    }

    /**
     * Scans every route and keeps the last one with a tag whose text equals the name. If routes 0
     * and 2 match, index becomes 2. Nothing changes when there is no match or the match is already
     * current.
     */
    public void selectByName(String paramString)
    {
        AppMethodBeat.i(45208);
        int i = this.routes.size();
        int index = -1;
        for (int j = 0; ; j++)
        {
            if (j >= i)
            {
                if ((index == -1) || (index == this.currentIndex)) break;
                this.viewPager.setCurrentItem(index);
                onPageSelected(index);
                break;
            }
            if (this.routes.get(j).hasTag(paramString)) {
                index = j;
            }
        }
        AppMethodBeat.o(45208);
    }

    private void setIconImage(String iconName)
    {
        AppMethodBeat.i(45243);
        // The icon is looked up by file name in BitmapLoader, as the header icon is in initViews.
        this.iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap(iconName));
        AppMethodBeat.o(45243);
    }

    private void setTitleText(String Param)
    {
        AppMethodBeat.i(45239);
        this.titleView.setText(Param);
        AppMethodBeat.o(45239);
    }

    /**
     * Changes the header title and icon together.
     */
    void setTitleAndIcon(String title, String iconName) {
        AppMethodBeat.i(45244);
        setTitleText(title);
        setIconImage(iconName);
        AppMethodBeat.o(45244);
    }

    /**
     * Whether the touch point (x, y), taken in the scroll layout's coordinates, falls on the given
     * view.
     */
    boolean isInViewPager(View view, float x, float y) {
        // Converts the touch from scroll-layout coordinates to screen coordinates by adding the
        // layout's screen origin. With origin (0, 400) and touch (50, 30), the test point is (50,
        // 430). Right and bottom edges count as outside.
        int[] origin = new int[2];
        scrollLayout.getLocationOnScreen(origin);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float screenX = x + origin[0];
        float screenY = y + origin[1];
        return screenX >= location[0] && screenX < location[0] + view.getWidth()
                && screenY >= location[1] && screenY < location[1] + view.getHeight();
    }

    /**
     * Returns the header text currently shown, as set by setTitleAndIcon or the initial title.
     */
    final String getTitleText()
    {
        AppMethodBeat.i(45246);
        String str = this.titleView.getText().toString();
        AppMethodBeat.o(45246);
        return str;
    }

    /**
     * Null is allowed; every caller checks before notifying.
     */
    public void setDetailListener(DetailListener listener) {
        detailListener = listener;
    }

    /**
     * Only initViews reads this flag, and the constructors have already run it, so a later call
     * leaves the built layout as it is.
     */
    public void setInitialExpanded(boolean expanded) {
        this.initialExpanded = expanded;
    }

    /**
     * Stores the flag and repaints the buttons; it only matters while the navigation bar is
     * enabled.
     */
    public void setNaviButtonEnabled(boolean enabled) {
        AppMethodBeat.i(45196);
        this.naviButtonEnabled = enabled;
        hglog.d("updateUI %b, mNavigationBarEnable=%b", enabled, navigationBarEnabled);
        updateButtons();
        AppMethodBeat.o(45196);
    }

    /**
     * Stores the flag and repaints both buttons through updateButtons.
     */
    public void setNavigationBarEnabled(boolean enabled) {
        AppMethodBeat.i(45198);
        this.navigationBarEnabled = enabled;
        hglog.d("updateUI %b, mNavigationBarEnable=%b", enabled, this.navigationBarEnabled);
        hglog.callers();
        updateButtons();
        AppMethodBeat.o(45198);
    }

    public void setRouteListener(RouteListener listener) {
        this.listener = listener;
    }

    /**
     * With the bar disabled, both buttons become gray and unclickable. With it enabled, the
     * outlined button is azure and clickable, and the start button follows naviButtonEnabled:
     * azure when true, gray and unclickable when false.
     */
    public void updateButtons() {
        AppMethodBeat.i(45199);
        if (!this.navigationBarEnabled) {
            GradientDrawable gd = UiUtils.createRoundedDrawable(UiUtils.colorGray, (float) UiUtils.dpToPx(20));
            if (this.startNaviButton != null) {
                this.startNaviButton.setClickable(false);
                this.startNaviButton.setBackground(gd);
            }
            this.naviButton.setClickable(false);
            gd = UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(20), 1, UiUtils.colorGray);
            this.naviButton.setBackground(gd);
            if (this.naviButtonText != null) this.naviButtonText.setTextColor(UiUtils.colorGray);
        } else {
            this.naviButton.setClickable(true);
            GradientDrawable gd = UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(20), 1, UiUtils.colorAzure);
            this.naviButton.setBackground(gd);
            if (this.naviButtonText != null) this.naviButtonText.setTextColor(UiUtils.colorAzure);
            // The exit variant built in initViews has no start button to update.
            if (this.startNaviButton == null) {
                // 无【开始导航】按钮
            } else if (this.naviButtonEnabled) {
                this.startNaviButton.setClickable(true);
                gd = UiUtils.createRoundedDrawable(UiUtils.colorAzure, (float) UiUtils.dpToPx(20));
                this.startNaviButton.setBackground(gd);
            } else {
                this.startNaviButton.setClickable(false);
                gd = UiUtils.createRoundedDrawable(UiUtils.colorGray, (float) UiUtils.dpToPx(20));
                this.startNaviButton.setBackground(gd);
            }
        }
        AppMethodBeat.o(45199);
    }

    /**
     * Replaces any earlier loading view, so at most one exists. It covers the same 208dp bottom
     * strip as messageView and is drawn on top of everything added before it.
     */
    public void showLoading() {
        AppMethodBeat.i(45193);
        hglog.callers("LoadingView");
        if (this.loadingView != null) {
            this.loadingView.clearAnimation();
            removeView(this.loadingView);
        }
        this.loadingView = new LoadingView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(208));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.loadingView.setBackgroundColor(UiUtils.colorWhite);
        addView(this.loadingView, layoutParams);
        this.loadingView.playAnimation();
        AppMethodBeat.o(45193);
    }

    /**
     * 展示查询到的结果
     * @param RouteInfoList
     */
    public void showRoutes(List<RouteInfo> RouteInfoList) {
        // Order matters: clear resets state, the loader is removed, routes is replaced, then
        // pages, adapter, offsets and position are rebuilt before the results are made visible.
        AppMethodBeat.i(45202);
        // clear empties the list held so far, so the list passed in must be a different instance,
        // or it would be emptied before it is shown.
        clear(); //清空原数据
        hglog.d("LoadingView" , loadingView);
        hglog.callers("removeView(LoadingView)");
        if (loadingView != null) {//展示数据时,移除加载视图
            loadingView.clearAnimation();
            removeView(loadingView);
        }
        routes = RouteInfoList;
        // buildPages must run before setupPager, because the adapter counts pageLayouts.
        buildPages();
        setupPager();
        // The offsets depend on the scroll layout's current measured height, and refreshPosition
        // then applies them.
        updateScrollHeights();  // 更新 ScrollLayout 的高度
        scrollLayout.refreshPosition();
        //设定显示
        messageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        AppMethodBeat.o(45202);
    }

    /**
     * Shows the message in place of the results, removes any loading view and reports to the
     * listener that navigation is off.
     */
    public void setErrorMessage(String msg) {
        AppMethodBeat.i(45206);
        messageView.setVisibility(VISIBLE);
        progressBar.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        messageView.setText(msg);
        hglog.d("LoadingView" , loadingView);
        hglog.callers("removeView(LoadingView)");
        if (loadingView != null) {
            loadingView.clearAnimation();
            removeView(loadingView);
        }
        // The listener is told navigation is off whenever an error replaces the results.
        if (detailListener != null ) detailListener.onNavigationToggled(false);
        AppMethodBeat.o(45206);
    }

    /**
     * Builds a vertical summary for one route: a header row with the total and the tags, a
     * divider, a wrapping row of step chips and an optional summary line.
     */
    public View createRouteView(RouteInfo routeInfo) {
        AppMethodBeat.i(45237);
        ArrayList<RouteStep> steps = routeInfo.steps;
        ArrayList<RouteTag> tags = routeInfo.tags;
        LinearLayout summaryView = new LinearLayout(getContext());
        summaryView.setOrientation(LinearLayout.VERTICAL);
        summaryView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A route with a null or empty steps list yields an empty container.
        if (steps != null && steps.size() >= 1) {
            LinearLayout tagheader = new LinearLayout(getContext());
            tagheader.setOrientation(LinearLayout.HORIZONTAL);
            tagheader.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerParams.gravity = Gravity.CENTER_VERTICAL;
            headerParams.setMargins(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
            tagheader.setLayoutParams(headerParams);
            summaryView.addView(tagheader);

            TextView routeDistance = new TextView(getContext());
            // The total is shown bold after the fixed prefix, for example "全程 " followed by
            // totalText.
            String durText = "全程 " + routeInfo.totalText;
            routeDistance.setText(durText);
            routeDistance.setTextSize(17);
            Typeface tf = Typeface.defaultFromStyle(Typeface.BOLD);
            routeDistance.setTypeface(tf);
            routeDistance.setTextColor(0xff000000);
            routeDistance.setSingleLine(true);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.gravity = Gravity.LEFT;
            lparams.setMargins(UiUtils.dpToPx(7), 0, UiUtils.dpToPx(5), 0);
            tagheader.addView(routeDistance, lparams);

            DXWarpLayout dwMet = new DXWarpLayout(getContext());
            dwMet.setItemGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            dwMet.setPadding(UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5), 0);
            // tags is read without a null check, so a route with steps needs a tags list, which
            // may be empty.
            for (int i = 0; i < tags.size(); i++) {
                RouteTag tag = tags.get(i);
                TextView iConRoute = new TextView(getContext());
                iConRoute.setText(tag.getText());
                iConRoute.setTextColor(tag.getTextColor());
                iConRoute.setTextSize(12);
                iConRoute.setPadding(UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5), 0);
                // Tag labels are capped at 300 px and cut off at the end with an ellipsis.
                iConRoute.setMaxWidth(300);
                iConRoute.setSingleLine(true);
                iConRoute.setEllipsize(TextUtils.TruncateAt.END);
                iConRoute.setBackground(UiUtils.createRoundedDrawable(tag.getBackgroundColor(), UiUtils.dpToPx(3), 1, tag.getBorderColor()));
                dwMet.addView(iConRoute);
            }
            tagheader.addView(dwMet, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //
            LinearLayout divider = new LinearLayout(getContext());
            divider.setId(dividerId);
            divider.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            divider.setBackgroundColor(UiUtils.colorGray);
            dividerParams.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(5), UiUtils.dpToPx(7), UiUtils.dpToPx(8));
            summaryView.addView(divider, dividerParams);
            //
            DXWarpLayout dxWarpMetInfo = new DXWarpLayout(getContext());
            dxWarpMetInfo.setPadding(UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5), 0);
            dxWarpMetInfo.setMinimumHeight(UiUtils.dpToPx(20));
            dxWarpMetInfo.setItemGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // sz counts every step, including kinds that draw nothing, which affects the kind 3
            // check below.
            int sz = steps.size();
            for (int i = 0; i < steps.size(); i++) {
                RouteStep step = steps.get(i);
                // 类型 0、4 不生成视图
                if (step.getKind() == 1) {
                    TextView transitView = new TextView(this.getContext());
                    transitView.setText(step.getText());
                    transitView.setTextSize(15);
                    transitView.setPadding(40, 8, 40, 8);
                    transitView.setMinWidth(150);
                    transitView.setMaxWidth(750);
                    transitView.setSingleLine(true);
                    transitView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    transitView.setTextColor(UiUtils.colorAzure);
                    transitView.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(4), 3, UiUtils.colorAzure));
                    dxWarpMetInfo.addView(transitView);
                } else if (step.getKind() == 2) {
                    ImageView icon = new ImageView(this.getContext());
                    icon.setImageBitmap(BitmapLoader.getInstance().getSizedBitmap(step.getImageName(), 26, 26));
                    dxWarpMetInfo.addView(icon);
                } else if (step.getKind() == 3) {
                    // A kind 3 icon appears only when the route has exactly one step; in a
                    // three-step route it is skipped.
                    if (sz == 1) {
                        ImageView icon = new ImageView(this.getContext());
                        icon.setImageBitmap(BitmapLoader.getInstance().getSizedBitmap(step.getImageName(), 22, 22));
                        dxWarpMetInfo.addView(icon);
                    }
                } else if (step.getKind() == 5) {
                    String transitName=step.getText();
                    TextView transitView = new TextView(this.getContext());
                    transitView.setText(transitName);
                    transitView.setTextSize(15);
                    transitView.setPadding(40, 8, 40, 8);
                    transitView.setMinWidth(150);
                    transitView.setMaxWidth(750);
                    transitView.setSingleLine(true);
                    transitView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    transitView.setTextColor(UiUtils.colorWhite);
                    transitView.setBackground(UiUtils.createRoundedDrawable(step.getColor(), UiUtils.dpToPx(4), 1, step.getColor()));
                    dxWarpMetInfo.addView(transitView);
                }
            }
            summaryView.addView(dxWarpMetInfo);
            // The summary line is added only when hgutils.isEmpty reports summary as non-empty.
            if (!hgutils.isEmpty(routeInfo.summary)) {
                TextView tvSummary = new TextView(getContext());
                tvSummary.setText(routeInfo.summary);
                tvSummary.setTextSize(14);
                tvSummary.setTextColor(0xff000000);
                tvSummary.setSingleLine(true);
                LinearLayout.LayoutParams lpsummary = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpsummary.gravity = Gravity.CENTER;
                lpsummary.setMargins(UiUtils.dpToPx(5), UiUtils.dpToPx(5), UiUtils.dpToPx(5), UiUtils.dpToPx(5));
                summaryView.addView(tvSummary, lpsummary);
            }
        } else {
            hglog.d(steps);
        }
        AppMethodBeat.o(45237);
        return summaryView;
    }

    /**
     * Both the point and the view bounds are in screen coordinates. Unlike isInViewPager, the
     * edges count as inside: with the view at (0, 100) and 200 px wide, x = 200 returns true.
     */
    final boolean isPointInView(View paramView, float paramFloat1, float paramFloat2)
    {
        AppMethodBeat.i(45247);
        int[] arrayOfInt = new int[2];
        paramView.getLocationOnScreen(arrayOfInt);
        int i = arrayOfInt[0];
        int j = arrayOfInt[1];
        if ((paramFloat1 < i) || (paramFloat1 > i + paramView.getWidth()) || (paramFloat2 < j) || (paramFloat2 > j + paramView.getHeight()))
        {
            AppMethodBeat.o(45247);
            return false;
        }
        AppMethodBeat.o(45247);
        return true;
    }

    /**
     * Segment activation from the detail view needs no handling here.
     */
    @Override
    public void onActiveSegment(int paramInt) {}

    /**
     * The first flag enables interception and downward scrolling and blocks upward scrolling; the
     * second does the reverse. If both are true, the second block runs last and wins.
     */
    @Override
    public void onOverScrolled2(boolean paramBoolean1, boolean paramBoolean2) {
        AppMethodBeat.i(45170);
        if (paramBoolean1) {
            this.scrollLayout.setInterceptEnabled(true);
            this.scrollLayout.setScrollDownEnabled(true);
            this.scrollLayout.setScrollUpEnabled(false);
        }
        if (paramBoolean2) {
            this.scrollLayout.setInterceptEnabled(true);
            this.scrollLayout.setScrollDownEnabled(false);
            this.scrollLayout.setScrollUpEnabled(true);
        }
        AppMethodBeat.o(45170);
    }

    /**
     * Returns early once destroyDetailView has cleared the detail view.
     */
    @Override
    public void onScrollChanged2(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        AppMethodBeat.i(45167);
        WebView detailView = this.routeDetailView;
        if (detailView == null)
        {
            AppMethodBeat.o(45167);
            return;
        }
        detailView.canScrollVertically(1);
        this.routeDetailView.canScrollVertically(-1);
        AppMethodBeat.o(45167);
    }

    public static abstract interface RouteListener
    {
        public abstract void onFinish();
    }

    /**
     * Of these callbacks, this class calls only onStepSelected, onPageChanged and
     * onNavigationToggled.
     */
    public static abstract interface DetailListener
    {
        public abstract void onIndexChanged(int paramInt);

        public abstract void onNavigationToggled(boolean paramBoolean);

        public abstract void onDetailClosed();

        /**
         * onPageSelected passes the newly selected route first and the previously selected route
         * second.
         */
        public abstract void onPageChanged(DXSubwayRouteTransitListView.RouteInfo paramRouteInfo1, DXSubwayRouteTransitListView.RouteInfo paramRouteInfo2);

        public abstract void onRouteChanged(DXSubwayRouteTransitListView.RouteInfo paramRouteInfo);

        public abstract void onRouteSelected(DXSubwayRouteTransitListView.RouteInfo paramRouteInfo);

        public abstract void onStepChanged(DXSubwayRouteTransitListView.RouteInfo paramRouteInfo, int paramInt);

        public abstract void onStepSelected(DXSubwayRouteTransitListView.RouteInfo paramRouteInfo, int paramInt);
    }

    /**
     * One route result: steps and tags feed createRouteView, tags also drive hasTag, and routeJson
     * is what onRouteDataRequested sends to the detail view.
     */
    public static class RouteInfo
    {
        public Object extra;
        public Integer routeId;
        public ArrayList<DXSubwayRouteTransitListView.RouteStep> steps;
        public ArrayList<DXSubwayRouteTransitListView.RouteTag> tags;
        public String summary;
        public String totalText;
        public JSONObject routeJson;

        /**
         * Compares each tag's text with equals and returns at the first match; an empty tags list
         * returns false. With tags [A, B], hasTag("B") is true.
         */
        public boolean hasTag(String paramString)
        {
            AppMethodBeat.i(44986);
            for (int i = 0;; i++)
            {
                if (i >= this.tags.size())
                {
                    AppMethodBeat.o(44986);
                    return false;
                }
                if (this.tags.get(i).getText().equals(paramString))
                {
                    AppMethodBeat.o(44986);
                    return true;
                }
            }
        }
    }

    public static class RouteStep
    {
        public int color;
        /**
         * Kinds 0 and 4, or any kind other than 1, 2, 3 and 5, produce no chip in createRouteView.
         */
        public int kind; // 1、5 文字, 2、3 图标
        public String imageName; // 类型 2、3 的图片名
        /**
         * This class does not read order when drawing steps.
         */
        public int order;
        public String text; //文本

        /**
         * The arguments run order, text, kind, imageName, color, which differs from the field
         * order; for example new RouteStep(0, "X", 5, null, c) makes a filled chip of color c.
         */
        public RouteStep(int paramInt1, String paramString1, int paramInt2, String paramString2, int paramInt3)
        {
            this.order = paramInt1;
            this.text = paramString1;
            this.kind = paramInt2;
            this.imageName = paramString2;
            this.color = paramInt3;
        }

        public int getKind()
        {
            return this.kind;
        }

        public String getText()
        {
            return this.text;
        }

        public int getOrder()
        {
            return this.order;
        }

        public String getImageName()
        {
            return this.imageName;
        }

        public int getColor()
        {
            return this.color;
        }

        public void setOrder(int value) {
            this.order = value;
        }

        public void setKind(int value) {
            this.kind = value;
        }

        public void setColor(int value) {
            this.color = value;
        }

        public void setText(String value) {
            this.text = value;
        }

        public void setImageName(String value) {
            this.imageName = value;
        }
    }

    public static class RouteTag
    {
        public int backgroundColor;
        public int borderColor;
        public int textColor;
        public String text;

        /**
         * The single-argument form gives the default tag style: azure text and border on white.
         */
        public RouteTag(String paramString)
        {
            this.text = paramString;
            this.textColor = UiUtils.colorAzure;
            this.backgroundColor = UiUtils.colorWhite;
            this.borderColor = UiUtils.colorAzure;
        }

        /**
         * The arguments are text, then text color, background color and border color.
         */
        public RouteTag(String paramString, int paramInt1, int paramInt2, int paramInt3)
        {
            this.text = paramString;
            this.textColor = paramInt1;
            this.backgroundColor = paramInt2;
            this.borderColor = paramInt3;
        }

        public String getText()
        {
            return this.text;
        }

        public int getBackgroundColor()
        {
            return this.backgroundColor;
        }

        public int getBorderColor()
        {
            return this.borderColor;
        }

        public int getTextColor()
        {
            return this.textColor;
        }

        public void setText(String value) {
            this.text = value;
        }

        public void setBackgroundColor(int value) {
            this.backgroundColor = value;
        }

        public void setBorderColor(int value) {
            this.borderColor = value;
        }

        public void setTextColor(int value) {
            this.textColor = value;
        }
    }

    /**
     * A ViewPager that sizes itself to its content instead of the height in its layout params.
     */
    public class ContentViewPager extends ViewPager {

        public ContentViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ContentViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            AppMethodBeat.i(44921);
            int maxheight = 0;


            for (int i = 0; i < this.getChildCount(); i++) {

                View child = this.getChildAt(i);

                // Measuring each page with an unspecified height lets it report its natural
                // height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();

                if (h > maxheight) {
                    maxheight = h;
                }
            }
            // 以最高的子 View 确定高度
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    maxheight, MeasureSpec.EXACTLY);

            // The tallest page sets an exact height. Pages of 120, 180 and 150 px give a 180 px
            // pager, and no pages give 0.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            AppMethodBeat.o(44921);
        }
    }

    /**
     * Serves the prebuilt views in pageLayouts rather than creating pages.
     */
    class SubwayPagerAdapter extends PagerAdapter {

        SubwayPagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int paramInt,
                                Object paramObject) {
            AppMethodBeat.i(44925);
            hglog.d(paramInt);
            // Removes the page from the pager only; the view stays in pageLayouts for reuse.
            container.removeView((View) paramObject);
            AppMethodBeat.o(44925);
        }

        @Override
        public int getCount() {
            AppMethodBeat.i(44923);
            // The count follows pageLayouts, so clearing that list and notifying empties the
            // pager.
            int i = pageLayouts.size();
            AppMethodBeat.o(44923);
            return i;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int paramInt) {
            AppMethodBeat.i(44924);
            hglog.d(paramInt, pageLayouts.size());
            // The modulo keeps the position within the list; with three pages, position 3 maps
            // back to page 0.
            paramInt %= pageLayouts.size();
            RelativeLayout localRelativeLayout = pageLayouts.get(paramInt);
            // Pages are reused objects, and adding a view that already has a parent throws, so the
            // page is detached from the container before it is added.
            container.removeView(localRelativeLayout);
            container.addView(localRelativeLayout);
            AppMethodBeat.o(44924);
            return localRelativeLayout;
        }

        @Override
        public boolean isViewFromObject(View paramView, Object paramObject) {
            AppMethodBeat.i(44927);
            hglog.d(paramView, paramObject);
            // instantiateItem returns the page view itself, so an identity check is enough.
            if (paramView == paramObject) {
                AppMethodBeat.o(44927);
                return true;
            }
            AppMethodBeat.o(44927);
            return false;
        }
    }

    /**
     * A dot of the indicator, drawn as a filled circle in its current color.
     */
    public class ColorDotView extends View {

        public ColorDotView(Context context, int color) {
            super(context);
            this.color = color;
        }

        /**
         * Field initializers run before the constructor body, so the red default is always
         * replaced by the constructor argument.
         */
        private int color = Color.RED;

        public void setColor(int color) {
            AppMethodBeat.i(44951);
            this.color = color;
            // invalidate schedules a redraw, so the new color shows on the next frame.
            invalidate();
            AppMethodBeat.o(44951);
        }

        @SuppressLint("DrawAllocation")
        @Override
        protected void onDraw(Canvas canvas) {
            AppMethodBeat.i(44959);
            super.onDraw(canvas);
            // The circle is centered, with a radius of half the smaller side; a 12 by 12 px view
            // draws a circle of radius 6 at (6, 6).
            int h = getHeight() / 2;
            int w = getWidth() / 2;
            int r = Math.min(h, w);
            Paint paint = new Paint();
            // Antialiasing is off, so the dot edge is drawn without smoothing.
            paint.setAntiAlias(false);
            paint.setColor(color);
            canvas.drawCircle(w, h, r, paint);
            AppMethodBeat.o(44959);

        }
    }

}
