package com.branoro.connect;
import androidx.annotation.StyleableRes;

/**
 * Every field in this class is static final int with a literal value, so each is a compile-time
 * constant that javac copies into every class that reads it. Changing a number here does not reach
 * callers that were already compiled until they are rebuilt. Nothing at run time links an old copy
 * back to this field, so a stale value would not be reported.
 */
public final class R2 {

    /**
     * Values in this class step down by exactly one per field, from 16567 at the top to 16306 at
     * the bottom. That gives 16567 − 16306 + 1 = 262 distinct numbers for 262 names. They must
     * stay distinct. Two constants with the same value would make a switch that lists both fail to
     * compile with a duplicate case label. Any map or comparison keyed by value could also no
     * longer tell them apart.
     */
    public static final class styleable {
        @StyleableRes
        public static final int ScrollBar_sb_handlerColor = 16567;
        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 16566;
        /**
         * The ScanBoxView entries run from 16565 for qr_verticalBias down to 16532 for
         * qr_animTime. That is 16565 − 16532 + 1 = 34 consecutive values, one per qr_ attribute
         * listed. A value added to this block has to be unused across the whole class, not only
         * among the ScanBoxView entries.
         */
        @StyleableRes
        public static final int ScanBoxView_qr_verticalBias = 16565;
        @StyleableRes
        public static final int ScanBoxView_qr_topOffset = 16564;
        @StyleableRes
        public static final int ScanBoxView_qr_toolbarHeight = 16563;
        @StyleableRes
        public static final int ScanBoxView_qr_tipTextSize = 16562;
        @StyleableRes
        public static final int ScanBoxView_qr_tipTextMargin = 16561;
        @StyleableRes
        public static final int ScanBoxView_qr_tipTextColor = 16560;
        @StyleableRes
        public static final int ScanBoxView_qr_tipBackgroundColor = 16559;
        @StyleableRes
        public static final int ScanBoxView_qr_scanLineSize = 16558;
        @StyleableRes
        public static final int ScanBoxView_qr_scanLineMargin = 16557;
        @StyleableRes
        public static final int ScanBoxView_qr_scanLineColor = 16556;
        @StyleableRes
        public static final int ScanBoxView_qr_rectWidth = 16555;
        @StyleableRes
        public static final int ScanBoxView_qr_qrCodeTipText = 16554;
        @StyleableRes
        public static final int ScanBoxView_qr_maskColor = 16553;
        @StyleableRes
        public static final int ScanBoxView_qr_isTipTextBelowRect = 16552;
        @StyleableRes
        public static final int ScanBoxView_qr_isShowTipTextAsSingleLine = 16551;
        @StyleableRes
        public static final int ScanBoxView_qr_isShowTipBackground = 16550;
        @StyleableRes
        public static final int ScanBoxView_qr_isShowLocationPoint = 16549;
        @StyleableRes
        public static final int ScanBoxView_qr_isShowDefaultScanLineDrawable = 16548;
        @StyleableRes
        public static final int ScanBoxView_qr_isShowDefaultGridScanLineDrawable = 16547;
        @StyleableRes
        public static final int ScanBoxView_qr_isScanLineReverse = 16546;
        @StyleableRes
        public static final int ScanBoxView_qr_isOnlyDecodeScanBoxArea = 16545;
        @StyleableRes
        public static final int ScanBoxView_qr_isBarcode = 16544;
        @StyleableRes
        public static final int ScanBoxView_qr_isAutoZoom = 16543;
        @StyleableRes
        public static final int ScanBoxView_qr_customScanLineDrawable = 16542;
        @StyleableRes
        public static final int ScanBoxView_qr_customGridScanLineDrawable = 16541;
        @StyleableRes
        public static final int ScanBoxView_qr_cornerSize = 16540;
        @StyleableRes
        public static final int ScanBoxView_qr_cornerLength = 16539;
        @StyleableRes
        public static final int ScanBoxView_qr_cornerDisplayType = 16538;
        @StyleableRes
        public static final int ScanBoxView_qr_cornerColor = 16537;
        @StyleableRes
        public static final int ScanBoxView_qr_borderSize = 16536;
        @StyleableRes
        public static final int ScanBoxView_qr_borderColor = 16535;
        @StyleableRes
        public static final int ScanBoxView_qr_barcodeRectHeight = 16534;
        @StyleableRes
        public static final int ScanBoxView_qr_barCodeTipText = 16533;
        @StyleableRes
        public static final int ScanBoxView_qr_animTime = 16532;
        @StyleableRes
        public static final int SNCoverView_ratio = 16531;
        @StyleableRes
        public static final int RoundRectProgressView_progress_rect_startAngle = 16530;
        @StyleableRes
        public static final int RoundRectProgressView_progress_rect_radius = 16529;
        @StyleableRes
        public static final int RoundRectProgressView_progress_rect_percent = 16528;
        @StyleableRes
        public static final int RoundRectProgressView_progress_rect_bgColor = 16527;
        /**
         * The RecyclerView entries take 16526 down to 16515, which is twelve values. The three
         * android_ entries at the end are ordinary constants of the block with their own numbers,
         * and they follow the same uniqueness rule as the rest.
         */
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 16526;
        @StyleableRes
        public static final int RecyclerView_spanCount = 16525;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 16524;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 16523;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 16522;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 16521;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 16520;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 16519;
        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 16518;
        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 16517;
        @StyleableRes
        public static final int RecyclerView_android_clipToPadding = 16516;
        @StyleableRes
        public static final int RecyclerView_android_orientation = 16515;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 16514;
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 16513;
        @StyleableRes
        public static final int RangeSlider_values = 16512;
        @StyleableRes
        public static final int RangeSlider_minSeparation = 16511;
        @StyleableRes
        public static final int RadialViewGroup_materialCircleRadius = 16510;
        @StyleableRes
        public static final int RadialProgressWidget_progress_color = 16509;
        /**
         * PullToRefresh_pulltorefresh_ptrHeaderBackground keeps its repeated prefix as declared.
         * It is a separate field from the ptr-named entries around it, with its own value 16508.
         */
        @StyleableRes
        public static final int PullToRefresh_pulltorefresh_ptrHeaderBackground = 16508;
        @StyleableRes
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 16507;
        @StyleableRes
        public static final int PullToRefresh_ptrShowIndicator = 16506;
        @StyleableRes
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16505;
        @StyleableRes
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 16504;
        @StyleableRes
        public static final int PullToRefresh_ptrRefreshableViewBackground = 16503;
        @StyleableRes
        public static final int PullToRefresh_ptrOverScroll = 16502;
        @StyleableRes
        public static final int PullToRefresh_ptrMode = 16501;
        @StyleableRes
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 16500;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderTextColor = 16499;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderTextAppearance = 16498;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderSubTextColor = 16497;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableTop = 16496;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableStart = 16495;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableEnd = 16494;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableBottom = 16493;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawable = 16492;
        @StyleableRes
        public static final int PullToRefresh_ptrAnimationStyle = 16491;
        @StyleableRes
        public static final int PullToRefresh_ptrAdapterViewBackground = 16490;
        /**
         * The PullRefreshLayout entries hold 16489 down to 16483, which is seven values. The two
         * auto_calculate entries and the equal_target entry are separate constants like the offset
         * ones, not aliases of them.
         */
        @StyleableRes
        public static final int PullRefreshLayout_target_refresh_offset = 16489;
        @StyleableRes
        public static final int PullRefreshLayout_target_init_offset = 16488;
        @StyleableRes
        public static final int PullRefreshLayout_refresh_init_offset = 16487;
        @StyleableRes
        public static final int PullRefreshLayout_refresh_end_offset = 16486;
        @StyleableRes
        public static final int PullRefreshLayout_equal_target_refresh_offset_to_refresh_view_height = 16485;
        @StyleableRes
        public static final int PullRefreshLayout_auto_calculate_refresh_init_offset = 16484;
        @StyleableRes
        public static final int PullRefreshLayout_auto_calculate_refresh_end_offset = 16483;
        @StyleableRes
        public static final int PropertySet_visibilityMode = 16482;
        /**
         * PropertySet_motionProgress is 16481, while MotionLayout_motionProgress further down is
         * 16366. The part after the underscore repeats across owners, but each owner gets its own
         * value. A constant from one owner is therefore not interchangeable with the same-named
         * one of another.
         */
        @StyleableRes
        public static final int PropertySet_motionProgress = 16481;
        @StyleableRes
        public static final int PropertySet_layout_constraintTag = 16480;
        @StyleableRes
        public static final int PropertySet_android_alpha = 16479;
        @StyleableRes
        public static final int PropertySet_android_visibility = 16478;
        /**
         * The ProgressButton names are used exactly as spelled here. A reference that spells an
         * attribute differently names a field that does not exist and fails to compile, because
         * the value is looked up by field name.
         */
        @StyleableRes
        public static final int ProgressButton_progressbtn_text_covercolor = 16477;
        @StyleableRes
        public static final int ProgressButton_progressbtn_radius = 16476;
        @StyleableRes
        public static final int ProgressButton_progressbtn_border_size = 16475;
        @StyleableRes
        public static final int ProgressButton_progressbtn_backgroud_second_color = 16474;
        @StyleableRes
        public static final int ProgressButton_progressbtn_backgroud_color = 16473;
        @StyleableRes
        public static final int PreviewView_scaleType = 16472;
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 16471;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 16470;
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 16469;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 16468;
        @StyleableRes
        public static final int PatternLockView_wrongStateColor = 16467;
        @StyleableRes
        public static final int PatternLockView_progressStateColor = 16466;
        @StyleableRes
        public static final int PatternLockView_progressBackgroundEnabled = 16465;
        @StyleableRes
        public static final int PatternLockView_progressBackgroundColor = 16464;
        @StyleableRes
        public static final int PatternLockView_pathWidth = 16463;
        @StyleableRes
        public static final int PatternLockView_pathEndAnimationDuration = 16462;
        @StyleableRes
        public static final int PatternLockView_normalStateColor = 16461;
        @StyleableRes
        public static final int PatternLockView_dotSelectedSize = 16460;
        @StyleableRes
        public static final int PatternLockView_dotNormalSize = 16459;
        @StyleableRes
        public static final int PatternLockView_dotCount = 16458;
        @StyleableRes
        public static final int PatternLockView_dotAnimationDuration = 16457;
        @StyleableRes
        public static final int PatternLockView_correctStateColor = 16456;
        @StyleableRes
        public static final int PatternLockView_aspectRatios = 16455;
        @StyleableRes
        public static final int PatternLockView_aspectRatioEnabled = 16454;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 16453;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 16452;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 16451;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsTabTextSize = 16450;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 16449;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsTabBackground = 16448;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 16447;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsSelTextColor = 16446;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 16445;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsIndicatorPaddingLeftRight = 16444;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 16443;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 16442;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsDividerWidth = 16441;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 16440;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsDividerColor = 16439;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsDefTextColor = 16438;
        @StyleableRes
        public static final int PageIndicatorView_unselectedColor = 16437;
        @StyleableRes
        public static final int PageIndicatorView_selectedColor = 16436;
        @StyleableRes
        public static final int PageIndicatorView_select = 16435;
        @StyleableRes
        public static final int PageIndicatorView_scaleFactor = 16434;
        /**
         * PageIndicatorView_radius (16433) and PageIndicatorView_piv_radius (16425) are separate
         * constants with separate values. The same holds for the unprefixed and piv_ forms of
         * count, padding, select, scaleFactor, selectedColor, unselectedColor, animationType,
         * animationDuration and interactiveAnimation. Neither form stands in for the other, so
         * each use has to name the exact constant it means.
         */
        @StyleableRes
        public static final int PageIndicatorView_radius = 16433;
        @StyleableRes
        public static final int PageIndicatorView_piv_viewPager = 16432;
        @StyleableRes
        public static final int PageIndicatorView_piv_unselectedColor = 16431;
        @StyleableRes
        public static final int PageIndicatorView_piv_strokeWidth = 16430;
        @StyleableRes
        public static final int PageIndicatorView_piv_selectedColor = 16429;
        @StyleableRes
        public static final int PageIndicatorView_piv_select = 16428;
        @StyleableRes
        public static final int PageIndicatorView_piv_scaleFactor = 16427;
        @StyleableRes
        public static final int PageIndicatorView_piv_rtl_mode = 16426;
        @StyleableRes
        public static final int PageIndicatorView_piv_radius = 16425;
        @StyleableRes
        public static final int PageIndicatorView_piv_padding = 16424;
        @StyleableRes
        public static final int PageIndicatorView_piv_orientation = 16423;
        @StyleableRes
        public static final int PageIndicatorView_piv_interactiveAnimation = 16422;
        @StyleableRes
        public static final int PageIndicatorView_piv_idleDuration = 16421;
        @StyleableRes
        public static final int PageIndicatorView_piv_fadeOnIdle = 16420;
        @StyleableRes
        public static final int PageIndicatorView_piv_dynamicCount = 16419;
        @StyleableRes
        public static final int PageIndicatorView_piv_count = 16418;
        @StyleableRes
        public static final int PageIndicatorView_piv_autoVisibility = 16417;
        @StyleableRes
        public static final int PageIndicatorView_piv_animationType = 16416;
        @StyleableRes
        public static final int PageIndicatorView_piv_animationDuration = 16415;
        @StyleableRes
        public static final int PageIndicatorView_padding = 16414;
        @StyleableRes
        public static final int PageIndicatorView_interactiveAnimation = 16413;
        @StyleableRes
        public static final int PageIndicatorView_count = 16412;
        @StyleableRes
        public static final int PageIndicatorView_animationType = 16411;
        @StyleableRes
        public static final int PageIndicatorView_animationDuration = 16410;
        @StyleableRes
        public static final int OnSwipe_touchRegionId = 16409;
        @StyleableRes
        public static final int OnSwipe_touchAnchorSide = 16408;
        @StyleableRes
        public static final int OnSwipe_touchAnchorId = 16407;
        @StyleableRes
        public static final int OnSwipe_onTouchUp = 16406;
        @StyleableRes
        public static final int OnSwipe_nestedScrollFlags = 16405;
        @StyleableRes
        public static final int OnSwipe_moveWhenScrollAtTop = 16404;
        @StyleableRes
        public static final int OnSwipe_maxVelocity = 16403;
        @StyleableRes
        public static final int OnSwipe_maxAcceleration = 16402;
        @StyleableRes
        public static final int OnSwipe_limitBoundsTo = 16401;
        @StyleableRes
        public static final int OnSwipe_dragThreshold = 16400;
        @StyleableRes
        public static final int OnSwipe_dragScale = 16399;
        @StyleableRes
        public static final int OnSwipe_dragDirection = 16398;
        @StyleableRes
        public static final int OnClick_targetId = 16397;
        @StyleableRes
        public static final int OnClick_clickAction = 16396;
        /**
         * The NavigationView entries span 16395 down to 16373, which is 23 values. The itemShape
         * entries sit next to each other, but each has its own number, and none is derived from
         * another.
         */
        @StyleableRes
        public static final int NavigationView_shapeAppearanceOverlay = 16395;
        @StyleableRes
        public static final int NavigationView_shapeAppearance = 16394;
        @StyleableRes
        public static final int NavigationView_menu = 16393;
        @StyleableRes
        public static final int NavigationView_itemTextColor = 16392;
        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 16391;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetTop = 16390;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetStart = 16389;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetEnd = 16388;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetBottom = 16387;
        @StyleableRes
        public static final int NavigationView_itemShapeFillColor = 16386;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearanceOverlay = 16385;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearance = 16384;
        @StyleableRes
        public static final int NavigationView_itemMaxLines = 16383;
        @StyleableRes
        public static final int NavigationView_itemIconTint = 16382;
        @StyleableRes
        public static final int NavigationView_itemIconSize = 16381;
        @StyleableRes
        public static final int NavigationView_itemIconPadding = 16380;
        @StyleableRes
        public static final int NavigationView_itemHorizontalPadding = 16379;
        @StyleableRes
        public static final int NavigationView_itemBackground = 16378;
        @StyleableRes
        public static final int NavigationView_headerLayout = 16377;
        @StyleableRes
        public static final int NavigationView_elevation = 16376;
        @StyleableRes
        public static final int NavigationView_android_maxWidth = 16375;
        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 16374;
        @StyleableRes
        public static final int NavigationView_android_background = 16373;
        /**
         * The three MotionTelltales entries hold 16372 to 16370 and come directly before the
         * MotionScene pair at 16369 and 16368. Owners sit back to back with no gap, so growing one
         * owner's block means picking a number outside the occupied range, not the next one in
         * line.
         */
        @StyleableRes
        public static final int MotionTelltales_telltales_velocityMode = 16372;
        @StyleableRes
        public static final int MotionTelltales_telltales_tailScale = 16371;
        @StyleableRes
        public static final int MotionTelltales_telltales_tailColor = 16370;
        @StyleableRes
        public static final int MotionScene_layoutDuringTransition = 16369;
        @StyleableRes
        public static final int MotionScene_defaultDuration = 16368;
        @StyleableRes
        public static final int MotionLayout_showPaths = 16367;
        @StyleableRes
        public static final int MotionLayout_motionProgress = 16366;
        @StyleableRes
        public static final int MotionLayout_motionDebug = 16365;
        @StyleableRes
        public static final int MotionLayout_layoutDescription = 16364;
        @StyleableRes
        public static final int MotionLayout_currentState = 16363;
        @StyleableRes
        public static final int MotionLayout_applyMotionScene = 16362;
        @StyleableRes
        public static final int MotionHelper_onShow = 16361;
        @StyleableRes
        public static final int MotionHelper_onHide = 16360;
        /**
         * Motion_animate_relativeTo (16354) and the other Motion_ entries are kept apart from
         * MotionLayout_, MotionScene_ and MotionHelper_ by the text before the underscore. A
         * constant from one of these owners does not serve for another even when the attribute
         * names look related.
         */
        @StyleableRes
        public static final int Motion_transitionEasing = 16359;
        @StyleableRes
        public static final int Motion_pathMotionArc = 16358;
        @StyleableRes
        public static final int Motion_motionStagger = 16357;
        @StyleableRes
        public static final int Motion_motionPathRotate = 16356;
        @StyleableRes
        public static final int Motion_drawPath = 16355;
        @StyleableRes
        public static final int Motion_animate_relativeTo = 16354;
        @StyleableRes
        public static final int MockView_mock_showLabel = 16353;
        @StyleableRes
        public static final int MockView_mock_showDiagonals = 16352;
        @StyleableRes
        public static final int MockView_mock_labelColor = 16351;
        @StyleableRes
        public static final int MockView_mock_labelBackgroundColor = 16350;
        @StyleableRes
        public static final int MockView_mock_label = 16349;
        @StyleableRes
        public static final int MockView_mock_diagonalsColor = 16348;
        @StyleableRes
        public static final int MenuView_subMenuArrow = 16347;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 16346;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 16345;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 16344;
        @StyleableRes
        public static final int MenuView_android_headerBackground = 16343;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 16342;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 16341;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 16340;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 16339;
        @StyleableRes
        public static final int MenuItem_tooltipText = 16338;
        @StyleableRes
        public static final int MenuItem_showAsAction = 16337;
        @StyleableRes
        public static final int MenuItem_numericModifiers = 16336;
        @StyleableRes
        public static final int MenuItem_iconTintMode = 16335;
        @StyleableRes
        public static final int MenuItem_iconTint = 16334;
        @StyleableRes
        public static final int MenuItem_contentDescription = 16333;
        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 16332;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 16331;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 16330;
        @StyleableRes
        public static final int MenuItem_actionLayout = 16329;
        @StyleableRes
        public static final int MenuItem_android_onClick = 16328;
        @StyleableRes
        public static final int MenuItem_android_checkable = 16327;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 16326;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 16325;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 16324;
        @StyleableRes
        public static final int MenuItem_android_title = 16323;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 16322;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 16321;
        @StyleableRes
        public static final int MenuItem_android_visible = 16320;
        @StyleableRes
        public static final int MenuItem_android_checked = 16319;
        @StyleableRes
        public static final int MenuItem_android_id = 16318;
        @StyleableRes
        public static final int MenuItem_android_enabled = 16317;
        @StyleableRes
        public static final int MenuItem_android_icon = 16316;
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 16315;
        /**
         * MenuGroup_android_orderInCategory (16314) differs from MenuItem_android_orderInCategory
         * (16322). The same applies to the visible, id, enabled and menuCategory pairs, so group
         * and item constants cannot be swapped.
         */
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 16314;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 16313;
        @StyleableRes
        public static final int MenuGroup_android_visible = 16312;
        @StyleableRes
        public static final int MenuGroup_android_id = 16311;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 16310;
        @StyleableRes
        public static final int MenuBubbleLayout_mbl_shadow_size = 16309;
        @StyleableRes
        public static final int MenuBubbleLayout_mbl_shadow_color = 16308;
        @StyleableRes
        public static final int MenuBubbleLayout_mbl_radius = 16307;
        /**
         * 16306 is the lowest value in the class and 16567 the highest, and every number between
         * them is already taken. A new constant therefore needs a value outside 16306..16567 to
         * stay unique here.
         */
        @StyleableRes
        public static final int MenuBubbleLayout_mbl_offset = 16306;
    }
}
