package com.branoro.connect;

import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

// Nested resource-ID classes for colors, booleans and attributes.
public final class R2 {
    /**
     * Attribute IDs. Every field is a public static final int set from a literal, so it is a
     * compile-time constant. The compiler copies the number into each class that reads it, and a
     * changed value reaches those classes only once they are recompiled. Being constants is also
     * what lets these fields appear in annotation arguments and switch case labels.
     */
    public static final class attr {
        /**
         * McButtonBackground holds 163, the lowest attribute value. It is listed here on its own,
         * while the rest of the McButton entries continue at 164 further down.
         */
        @AttrRes
        public static final int McButtonBackground = 163;

        /**
         * From here to border_thickness the values rise by one per line, from 206 to 347, in rough
         * name order. The order is not a strict sort: further down, capture_textColor (387) comes
         * before captureMode (388). A value cannot be worked out from where its name would sort.
         */
        @AttrRes
        public static final int actionBarDivider = 206;
        @AttrRes
        public static final int actionBarItemBackground = 207;
        @AttrRes
        public static final int actionBarPopupTheme = 208;
        @AttrRes
        public static final int actionBarSize = 209;
        @AttrRes
        public static final int actionBarSplitStyle = 210;
        @AttrRes
        public static final int actionBarStyle = 211;
        @AttrRes
        public static final int actionBarTabBarStyle = 212;
        @AttrRes
        public static final int actionBarTabStyle = 213;
        @AttrRes
        public static final int actionBarTabTextStyle = 214;
        @AttrRes
        public static final int actionBarTheme = 215;
        @AttrRes
        public static final int actionBarWidgetTheme = 216;
        @AttrRes
        public static final int actionButtonStyle = 217;
        @AttrRes
        public static final int actionDropDownStyle = 218;
        @AttrRes
        public static final int actionLayout = 219;
        @AttrRes
        public static final int actionMenuTextAppearance = 220;
        @AttrRes
        public static final int actionMenuTextColor = 221;
        @AttrRes
        public static final int actionModeBackground = 222;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 223;
        @AttrRes
        public static final int actionModeCloseDrawable = 224;
        @AttrRes
        public static final int actionModeCopyDrawable = 225;
        @AttrRes
        public static final int actionModeCutDrawable = 226;
        @AttrRes
        public static final int actionModeFindDrawable = 227;
        @AttrRes
        public static final int actionModePasteDrawable = 228;
        @AttrRes
        public static final int actionModePopupWindowStyle = 229;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 230;
        @AttrRes
        public static final int actionModeShareDrawable = 231;
        @AttrRes
        public static final int actionModeSplitBackground = 232;
        @AttrRes
        public static final int actionModeStyle = 233;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 234;
        @AttrRes
        public static final int actionOverflowButtonStyle = 235;
        @AttrRes
        public static final int actionOverflowMenuStyle = 236;
        @AttrRes
        public static final int actionProviderClass = 237;
        @AttrRes
        public static final int actionSheetBackground = 238;
        @AttrRes
        public static final int actionSheetPadding = 239;
        @AttrRes
        public static final int actionSheetStyle = 240;
        @AttrRes
        public static final int actionSheetTextSize = 241;
        @AttrRes
        public static final int actionSheetTitleTextSize = 242;
        @AttrRes
        public static final int actionTextColorAlpha = 243;
        @AttrRes
        public static final int actionTitleTextColor = 244;
        @AttrRes
        public static final int actionViewClass = 245;
        @AttrRes
        public static final int actionbarColor = 246;
        @AttrRes
        public static final int actionbarIconColor = 247;
        @AttrRes
        public static final int actionbarSubTitleColor = 248;
        @AttrRes
        public static final int actionbarSubtitleSize = 249;
        @AttrRes
        public static final int actionbarTitleColor = 250;
        @AttrRes
        public static final int actionbarTitleSize = 251;
        @AttrRes
        public static final int actionbar_bg = 252;
        @AttrRes
        public static final int actionbar_ic_back = 253;
        @AttrRes
        public static final int actionbar_text_color = 254;
        @AttrRes
        public static final int actionbar_title_text_color = 255;
        @AttrRes
        public static final int activityChooserViewStyle = 256;
        @AttrRes
        public static final int album_dropdown_count_color = 257;
        @AttrRes
        public static final int album_dropdown_title_color = 258;
        @AttrRes
        public static final int album_element_color = 259;
        @AttrRes
        public static final int album_emptyView = 260;
        @AttrRes
        public static final int album_emptyView_textColor = 261;
        @AttrRes
        public static final int album_thumbnail_placeholder = 262;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 263;
        @AttrRes
        public static final int alertDialogCenterButtons = 264;
        @AttrRes
        public static final int alertDialogStyle = 265;
        @AttrRes
        public static final int alertDialogTheme = 266;
        @AttrRes
        public static final int align = 267;
        @AttrRes
        public static final int alignContent = 268;
        @AttrRes
        public static final int alignItems = 269;
        @AttrRes
        public static final int alignmentMode = 270;
        @AttrRes
        public static final int allowStacking = 271;
        @AttrRes
        public static final int alpha = 272;
        @AttrRes
        public static final int alphabeticModifiers = 273;
        @AttrRes
        public static final int altSrc = 274;
        @AttrRes
        public static final int animate_relativeTo = 275;
        @AttrRes
        public static final int animationDuration = 276;
        @AttrRes
        public static final int animationMode = 277;
        @AttrRes
        public static final int animationType = 278;
        @AttrRes
        public static final int appBarLayoutStyle = 279;
        @AttrRes
        public static final int appIcon = 280;
        @AttrRes
        public static final int appStatusIcon = 281;
        @AttrRes
        public static final int applyMotionScene = 282;
        @AttrRes
        public static final int arcMode = 283;
        @AttrRes
        public static final int arrowHeadLength = 284;
        @AttrRes
        public static final int arrowShaftLength = 285;
        @AttrRes
        public static final int aspect = 286;
        @AttrRes
        public static final int aspectRatio = 287;
        @AttrRes
        public static final int aspectRatioEnabled = 288;
        @AttrRes
        public static final int aspectRatios = 289;
        @AttrRes
        public static final int assetName = 290;
        @AttrRes
        public static final int attributeName = 291;
        @AttrRes
        public static final int audio_state_pause = 292;
        @AttrRes
        public static final int audio_state_playing = 293;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 294;
        @AttrRes
        public static final int autoFocus = 295;
        @AttrRes
        public static final int autoSizeMaxTextSize = 296;
        @AttrRes
        public static final int autoSizeMinTextSize = 297;
        @AttrRes
        public static final int autoSizePresetSizes = 298;
        @AttrRes
        public static final int autoSizeStepGranularity = 299;
        @AttrRes
        public static final int autoSizeTextType = 300;
        @AttrRes
        public static final int autoTransition = 301;
        @AttrRes
        public static final int auto_calculate_refresh_end_offset = 302;
        @AttrRes
        public static final int auto_calculate_refresh_init_offset = 303;
        @AttrRes
        public static final int background = 304;
        @AttrRes
        public static final int backgroundColor = 305;
        @AttrRes
        public static final int backgroundInsetBottom = 306;
        @AttrRes
        public static final int backgroundInsetEnd = 307;
        @AttrRes
        public static final int backgroundInsetStart = 308;
        @AttrRes
        public static final int backgroundInsetTop = 309;
        @AttrRes
        public static final int backgroundOverlayColorAlpha = 310;
        @AttrRes
        public static final int backgroundSplit = 311;
        @AttrRes
        public static final int backgroundStacked = 312;
        @AttrRes
        public static final int backgroundTint = 313;
        @AttrRes
        public static final int backgroundTintMode = 314;
        @AttrRes
        public static final int badgeGravity = 315;
        @AttrRes
        public static final int badgeStyle = 316;
        @AttrRes
        public static final int badgeTextColor = 317;
        @AttrRes
        public static final int banner_default_image = 318;
        @AttrRes
        public static final int banner_layout = 319;
        @AttrRes
        public static final int barLength = 320;
        @AttrRes
        public static final int barrierAllowsGoneWidgets = 321;
        @AttrRes
        public static final int barrierDirection = 322;
        @AttrRes
        public static final int barrierMargin = 323;
        @AttrRes
        public static final int behavior_autoHide = 324;
        @AttrRes
        public static final int behavior_autoShrink = 325;
        @AttrRes
        public static final int behavior_draggable = 326;
        @AttrRes
        public static final int behavior_expandedOffset = 327;
        @AttrRes
        public static final int behavior_fitToContents = 328;
        @AttrRes
        public static final int behavior_halfExpandedRatio = 329;
        @AttrRes
        public static final int behavior_hideable = 330;
        @AttrRes
        public static final int behavior_overlapTop = 331;
        @AttrRes
        public static final int behavior_peekHeight = 332;
        @AttrRes
        public static final int behavior_saveFlags = 333;
        @AttrRes
        public static final int behavior_skipCollapsed = 334;
        @AttrRes
        public static final int bgColor = 335;
        @AttrRes
        public static final int bl_arrowDirection = 336;
        @AttrRes
        public static final int bl_arrowHeight = 337;
        @AttrRes
        public static final int bl_arrowPosition = 338;
        @AttrRes
        public static final int bl_arrowWidth = 339;
        @AttrRes
        public static final int bl_bubbleColor = 340;
        @AttrRes
        public static final int bl_cornersRadius = 341;
        @AttrRes
        public static final int bl_strokeColor = 342;
        @AttrRes
        public static final int bl_strokeWidth = 343;
        @AttrRes
        public static final int borderWidth = 344;
        @AttrRes
        public static final int border_inside_color = 345;
        @AttrRes
        public static final int border_outside_color = 346;
        @AttrRes
        public static final int border_thickness = 347;

        /**
         * These entries hold 164 to 205 although they sit after border_thickness (347) in the
         * source. Only the value counts here, not the position. With McButtonBackground at 163 and
         * the other entries from 206 to 431, every number from 163 to 431 appears exactly once.
         * Any value inside that run is therefore already taken, even one that looks free from the
         * nearby lines.
         */
        @AttrRes
        public static final int McButtonBorderColor = 164;
        @AttrRes
        public static final int McButtonBorderWidth = 165;
        @AttrRes
        public static final int McButtonDisableBackground = 166;
        @AttrRes
        public static final int McButtonRadius = 167;
        @AttrRes
        public static final int McButtonSelectedBackground = 168;
        @AttrRes
        public static final int McButtonStyle = 169;
        @AttrRes
        public static final int McEmptyLayoutButtonMargin = 170;
        @AttrRes
        public static final int McEmptyLayoutIcon404Error = 171;
        @AttrRes
        public static final int McEmptyLayoutIconError = 172;
        @AttrRes
        public static final int McEmptyLayoutIconLoading = 173;
        @AttrRes
        public static final int McEmptyLayoutIconNetworkError = 174;
        @AttrRes
        public static final int McEmptyLayoutIconNoContent = 175;
        @AttrRes
        public static final int McEmptyLayoutIconNoData = 176;
        @AttrRes
        public static final int McEmptyLayoutIconTint = 177;
        @AttrRes
        public static final int McEmptyLayoutIconWarning = 178;
        @AttrRes
        public static final int McEmptyLayoutStyle = 179;
        @AttrRes
        public static final int McEmptyLayoutTip404Error = 180;
        @AttrRes
        public static final int McEmptyLayoutTipError = 181;
        @AttrRes
        public static final int McEmptyLayoutTipLoading = 182;
        @AttrRes
        public static final int McEmptyLayoutTipMargin = 183;
        @AttrRes
        public static final int McEmptyLayoutTipNetworkError = 184;
        @AttrRes
        public static final int McEmptyLayoutTipNoContent = 185;
        @AttrRes
        public static final int McEmptyLayoutTipNoData = 186;
        @AttrRes
        public static final int McEmptyLayoutTipWarning = 187;
        @AttrRes
        public static final int McLinkBackgroundColor = 188;
        @AttrRes
        public static final int McLinkTextColor = 189;
        @AttrRes
        public static final int McLoadingStyle = 190;
        @AttrRes
        public static final int McSearchViewStyle = 191;
        @AttrRes
        public static final int PullRefreshLayoutStyle = 192;
        @AttrRes
        public static final int SettingOptionDescription = 193;
        @AttrRes
        public static final int SettingOptionDescriptionMarginTop = 194;
        @AttrRes
        public static final int SettingOptionDescriptionTextColor = 195;
        @AttrRes
        public static final int SettingOptionDescriptionTextSize = 196;
        @AttrRes
        public static final int SettingOptionMode = 197;
        @AttrRes
        public static final int SettingOptionName = 198;
        @AttrRes
        public static final int SettingOptionNameTextColor = 199;
        @AttrRes
        public static final int SettingOptionNameTextSize = 200;
        @AttrRes
        public static final int SettingOptionSubtitle = 201;
        @AttrRes
        public static final int SettingOptionSubtitleBackground = 202;
        @AttrRes
        public static final int SettingOptionSubtitleTextColor = 203;
        @AttrRes
        public static final int SettingOptionSubtitleTextSize = 204;
        @AttrRes
        public static final int SettingOptionViewStyle = 205;

        /**
         * The run resumes at 348, one past border_thickness, and climbs without gaps to
         * circleWrong at 431.
         */
        @AttrRes
        public static final int borderlessButtonStyle = 348;
        @AttrRes
        public static final int bottomAppBarStyle = 349;
        @AttrRes
        public static final int bottomEdgeSwipeOffset = 350;
        @AttrRes
        public static final int bottomLeftRadius = 351;
        @AttrRes
        public static final int bottomNavigationStyle = 352;
        @AttrRes
        public static final int bottomRightRadius = 353;
        @AttrRes
        public static final int bottomSheetDialogTheme = 354;
        @AttrRes
        public static final int bottomSheetStyle = 355;
        @AttrRes
        public static final int bottomToolbar_apply_textColor = 356;
        @AttrRes
        public static final int bottomToolbar_bg = 357;
        @AttrRes
        public static final int bottomToolbar_preview_textColor = 358;
        @AttrRes
        public static final int boxBackgroundColor = 359;
        @AttrRes
        public static final int boxBackgroundMode = 360;
        @AttrRes
        public static final int boxCollapsedPaddingTop = 361;
        @AttrRes
        public static final int boxCornerRadiusBottomEnd = 362;
        @AttrRes
        public static final int boxCornerRadiusBottomStart = 363;
        @AttrRes
        public static final int boxCornerRadiusTopEnd = 364;
        @AttrRes
        public static final int boxCornerRadiusTopStart = 365;
        @AttrRes
        public static final int boxStrokeColor = 366;
        @AttrRes
        public static final int boxStrokeErrorColor = 367;
        @AttrRes
        public static final int boxStrokeWidth = 368;
        @AttrRes
        public static final int boxStrokeWidthFocused = 369;
        @AttrRes
        public static final int brightness = 370;
        @AttrRes
        public static final int buttonBarButtonStyle = 371;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 372;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 373;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 374;
        @AttrRes
        public static final int buttonBarStyle = 375;
        @AttrRes
        public static final int buttonCompat = 376;
        @AttrRes
        public static final int buttonGravity = 377;
        @AttrRes
        public static final int buttonIconDimen = 378;
        @AttrRes
        public static final int buttonPanelSideLayout = 379;
        @AttrRes
        public static final int buttonStyle = 380;
        @AttrRes
        public static final int buttonStyleSmall = 381;
        @AttrRes
        public static final int buttonTint = 382;
        @AttrRes
        public static final int buttonTintMode = 383;
        @AttrRes
        public static final int cancelButtonBackground = 384;
        @AttrRes
        public static final int cancelButtonMarginTop = 385;
        @AttrRes
        public static final int cancelButtonTextColor = 386;
        @AttrRes
        public static final int capture_textColor = 387;
        @AttrRes
        public static final int captureMode = 388;
        @AttrRes
        public static final int cardBackgroundColor = 389;
        @AttrRes
        public static final int cardCornerRadius = 390;
        @AttrRes
        public static final int cardElevation = 391;
        @AttrRes
        public static final int cardForegroundColor = 392;
        @AttrRes
        public static final int cardMaxElevation = 393;
        @AttrRes
        public static final int cardPreventCornerOverlap = 394;
        @AttrRes
        public static final int cardUseCompatPadding = 395;
        @AttrRes
        public static final int cardViewStyle = 396;
        @AttrRes
        public static final int chainUseRtl = 397;
        @AttrRes
        public static final int checkboxStyle = 398;
        @AttrRes
        public static final int checkedButton = 399;
        @AttrRes
        public static final int checkedChip = 400;
        @AttrRes
        public static final int checkedIcon = 401;
        @AttrRes
        public static final int checkedIconEnabled = 402;
        @AttrRes
        public static final int checkedIconMargin = 403;
        @AttrRes
        public static final int checkedIconSize = 404;
        @AttrRes
        public static final int checkedIconTint = 405;
        @AttrRes
        public static final int checkedIconVisible = 406;
        @AttrRes
        public static final int checkedTextViewStyle = 407;
        @AttrRes
        public static final int chipBackgroundColor = 408;
        @AttrRes
        public static final int chipCornerRadius = 409;
        @AttrRes
        public static final int chipEndPadding = 410;
        @AttrRes
        public static final int chipGroupStyle = 411;
        @AttrRes
        public static final int chipIcon = 412;
        @AttrRes
        public static final int chipIconEnabled = 413;
        @AttrRes
        public static final int chipIconSize = 414;
        @AttrRes
        public static final int chipIconTint = 415;
        @AttrRes
        public static final int chipIconVisible = 416;
        @AttrRes
        public static final int chipMinHeight = 417;
        @AttrRes
        public static final int chipMinTouchTargetSize = 418;
        @AttrRes
        public static final int chipSpacing = 419;
        @AttrRes
        public static final int chipSpacingHorizontal = 420;
        @AttrRes
        public static final int chipSpacingVertical = 421;
        @AttrRes
        public static final int chipStandaloneStyle = 422;
        @AttrRes
        public static final int chipStartPadding = 423;
        @AttrRes
        public static final int chipStrokeColor = 424;
        @AttrRes
        public static final int chipStrokeWidth = 425;
        @AttrRes
        public static final int chipStyle = 426;
        @AttrRes
        public static final int chipSurfaceColor = 427;
        @AttrRes
        public static final int circleCorrect = 428;
        @AttrRes
        public static final int circleDefault = 429;
        @AttrRes
        public static final int circleRadius = 430;
        /**
         * circleWrong, at 431, is the highest attribute value, so 432 is the first number past the
         * attribute run.
         */
        @AttrRes
        public static final int circleWrong = 431;
    }

    /**
     * Boolean IDs span 1633 to 1659: 27 entries, one per value, with no gaps. This range lies well
     * apart from the attribute range (163 to 431) and the color range (2472 to 2514). Within this
     * file, a number therefore belongs to only one kind of resource.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 1633;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 1634;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 1635;
        @BoolRes
        public static final int access_contact_my_pc = 1636;
        @BoolRes
        public static final int access_session_my_pc = 1637;
        @BoolRes
        public static final int access_share_my_self = 1638;
        @BoolRes
        public static final int access_short_phone = 1639;
        @BoolRes
        public static final int access_show_count_down = 1640;
        @BoolRes
        public static final int access_show_en_name = 1641;
        @BoolRes
        public static final int access_show_guide_page = 1642;
        @BoolRes
        public static final int access_splash_ad_full = 1643;
        @BoolRes
        public static final int access_vcard_employee = 1644;
        @BoolRes
        public static final int enable_system_alarm_service_default = 1645;
        @BoolRes
        public static final int enable_system_job_service_default = 1646;

        /**
         * The blank line above marks no gap in the numbering: found_company_news is 1647, directly
         * after enable_system_job_service_default at 1646.
         */
        @BoolRes
        public static final int found_company_news = 1647;
        @BoolRes
        public static final int found_midea_news = 1648;
        @BoolRes
        public static final int found_shuoba = 1649;
        @BoolRes
        public static final int jump_root_directory = 1650;
        @BoolRes
        public static final int me_policies = 1651;
        @BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 1652;
        @BoolRes
        public static final int p_contacts_vcard_text_field_clickable = 1653;
        @BoolRes
        public static final int pickerview_customTextSize = 1654;
        @BoolRes
        public static final int role_supplier = 1655;
        @BoolRes
        public static final int service_get_all_keyword_result = 1656;
        @BoolRes
        public static final int show_barcode_button = 1657;
        @BoolRes
        public static final int weex_is_right_to_left = 1658;
        /**
         * workmanager_test_configuration, at 1659, is the highest boolean value. The first number
         * past the boolean run is 1660.
         */
        @BoolRes
        public static final int workmanager_test_configuration = 1659;
    }

    public static final class color {
        /**
         * viewfinder_laser, at 2472, is the lowest color value. The first number past the run,
         * after zhihu_primary_dark at 2514, is 2515.
         */
        @ColorRes
        public static final int viewfinder_laser = 2472;
        @ColorRes
        public static final int viewfinder_mask = 2473;
        @ColorRes
        public static final int w1 = 2474;
        @ColorRes
        public static final int w2 = 2475;
        @ColorRes
        public static final int w3 = 2476;
        @ColorRes
        public static final int w4 = 2477;
        @ColorRes
        public static final int w5 = 2478;
        @ColorRes
        public static final int water_mark_text_color = 2479;
        @ColorRes
        public static final int wave_background = 2480;
        @ColorRes
        public static final int wave_background_border = 2481;
        @ColorRes
        public static final int wblack = 2482;
        @ColorRes
        public static final int white = 2483;
        @ColorRes
        public static final int white_transparent = 2484;
        @ColorRes
        public static final int windows_color = 2485;
        @ColorRes
        public static final int wl_bank_cards_bg = 2486;
        @ColorRes
        public static final int wl_change_blue = 2487;
        @ColorRes
        public static final int wl_money_green = 2488;
        @ColorRes
        public static final int wl_top_bg = 2489;
        @ColorRes
        public static final int wl_transparent_background = 2490;
        @ColorRes
        public static final int yellow = 2491;
        @ColorRes
        public static final int zhihu_album_dropdown_count_text = 2492;
        @ColorRes
        public static final int zhihu_album_dropdown_thumbnail_placeholder = 2493;
        @ColorRes
        public static final int zhihu_album_dropdown_title_text = 2494;
        @ColorRes
        public static final int zhihu_album_empty_view = 2495;
        @ColorRes
        public static final int zhihu_album_popup_bg = 2496;
        @ColorRes
        public static final int zhihu_bottom_toolbar_apply = 2497;
        @ColorRes
        public static final int zhihu_bottom_toolbar_apply_text = 2498;
        @ColorRes
        public static final int zhihu_bottom_toolbar_apply_text_disable = 2499;
        @ColorRes
        public static final int zhihu_bottom_toolbar_bg = 2500;
        @ColorRes
        public static final int zhihu_bottom_toolbar_preview = 2501;
        @ColorRes
        public static final int zhihu_bottom_toolbar_preview_text = 2502;
        @ColorRes
        public static final int zhihu_bottom_toolbar_preview_text_disable = 2503;
        @ColorRes
        public static final int zhihu_capture = 2504;
        @ColorRes
        public static final int zhihu_item_checkCircle_backgroundColor = 2505;
        @ColorRes
        public static final int zhihu_item_checkCircle_borderColor = 2506;
        @ColorRes
        public static final int zhihu_item_placeholder = 2507;
        @ColorRes
        public static final int zhihu_page_bg = 2508;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply = 2509;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply_text = 2510;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2511;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_back_text = 2512;
        @ColorRes
        public static final int zhihu_primary = 2513;
        @ColorRes
        public static final int zhihu_primary_dark = 2514;
    }
}
