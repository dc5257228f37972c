package com.branoro.connect;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Each field is a static final int with a constant initializer, so Java copies the value into
 * every class that reads it at compile time. A changed number reaches only callers that are
 * recompiled; the others keep the old value without any error. Names must be unique within a
 * nested class, but the same name may appear in two of them because each use is qualified, as in
 * R2.anim.fade_in.
 */
public final class R2 {
  /**
   * Names are kept in ASCII order and numbered upward in that order, from abc_fade_in at 1 to
   * video_record_push_up_out at 116. Inserting a name partway down renumbers every later entry
   * here and in array, which picks up at 117.
   */
  public static final class anim {
    @AnimRes
    public static final int abc_fade_in = 1;

    @AnimRes
    public static final int abc_fade_out = 2;

    @AnimRes
    public static final int abc_grow_fade_in_from_bottom = 3;

    @AnimRes
    public static final int abc_popup_enter = 4;

    @AnimRes
    public static final int abc_popup_exit = 5;

    @AnimRes
    public static final int abc_shrink_fade_out_from_bottom = 6;

    @AnimRes
    public static final int abc_slide_in_bottom = 7;

    @AnimRes
    public static final int abc_slide_in_top = 8;

    @AnimRes
    public static final int abc_slide_out_bottom = 9;

    @AnimRes
    public static final int abc_slide_out_top = 10;

    @AnimRes
    public static final int abc_tooltip_enter = 11;

    @AnimRes
    public static final int abc_tooltip_exit = 12;

    @AnimRes
    public static final int actionsheet_dialog_in = 13;

    @AnimRes
    public static final int actionsheet_dialog_out = 14;

    @AnimRes
    public static final int activity_backward_enter = 15;

    @AnimRes
    public static final int activity_backward_exit = 16;

    @AnimRes
    public static final int activity_close_enter_fade_forward = 17;

    @AnimRes
    public static final int activity_close_exit_slide_out_right = 18;

    @AnimRes
    public static final int activity_fade_in = 19;

    @AnimRes
    public static final int activity_fade_out = 20;

    @AnimRes
    public static final int activity_forward_enter = 21;

    @AnimRes
    public static final int activity_forward_exit = 22;

    @AnimRes
    public static final int activity_open_enter_slide_in_left = 23;

    @AnimRes
    public static final int activity_open_exit_fade_back = 24;

    @AnimRes
    public static final int activity_swipeback_enter = 25;

    @AnimRes
    public static final int activity_swipeback_exit = 26;

    @AnimRes
    public static final int activity_zoom_enter = 27;

    @AnimRes
    public static final int activity_zoom_exit = 28;

    @AnimRes
    public static final int bottom_to_top = 29;

    @AnimRes
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 30;

    @AnimRes
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 31;

    @AnimRes
    public static final int btn_checkbox_to_checked_icon_null_animation = 32;

    @AnimRes
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 33;

    @AnimRes
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 34;

    @AnimRes
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 35;

    @AnimRes
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 36;

    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 37;

    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 38;

    @AnimRes
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 39;

    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 40;

    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 41;

    @AnimRes
    public static final int contacts_fade_in_slide_in = 42;

    @AnimRes
    public static final int contacts_fade_out_slide_out = 43;

    @AnimRes
    public static final int design_bottom_sheet_slide_in = 44;

    @AnimRes
    public static final int design_bottom_sheet_slide_out = 45;

    @AnimRes
    public static final int design_snackbar_in = 46;

    @AnimRes
    public static final int design_snackbar_out = 47;

    @AnimRes
    public static final int dialog_text_switcher_anim_in = 48;

    @AnimRes
    public static final int dialog_text_switcher_anim_out = 49;

    /**
     * fade sorts before fade_in because a name that is a prefix of another comes first, which is
     * why they hold 50 and 51.
     */
    @AnimRes
    public static final int fade = 50;

    @AnimRes
    public static final int fade_in = 51;

    @AnimRes
    public static final int fade_in_slide_in = 52;

    @AnimRes
    public static final int fade_out = 53;

    @AnimRes
    public static final int fade_out_slide_out = 54;

    @AnimRes
    public static final int fragment_close_enter = 55;

    @AnimRes
    public static final int fragment_close_exit = 56;

    @AnimRes
    public static final int fragment_fade_enter = 57;

    @AnimRes
    public static final int fragment_fade_exit = 58;

    @AnimRes
    public static final int fragment_fast_out_extra_slow_in = 59;

    @AnimRes
    public static final int fragment_open_enter = 60;

    @AnimRes
    public static final int fragment_open_exit = 61;

    @AnimRes
    public static final int image_dialog_enter = 62;

    @AnimRes
    public static final int image_dialog_exit = 63;

    @AnimRes
    public static final int image_fade_in = 64;

    @AnimRes
    public static final int image_fade_out = 65;

    @AnimRes
    public static final int left_in = 66;

    @AnimRes
    public static final int left_out = 67;

    @AnimRes
    public static final int matisse_slide_in_down = 68;

    @AnimRes
    public static final int matisse_slide_in_up = 69;

    @AnimRes
    public static final int matisse_slide_out_down = 70;

    @AnimRes
    public static final int matisse_slide_out_up = 71;

    @AnimRes
    public static final int mtrl_bottom_sheet_slide_in = 72;

    @AnimRes
    public static final int mtrl_bottom_sheet_slide_out = 73;

    @AnimRes
    public static final int mtrl_card_lowers_interpolator = 74;

    @AnimRes
    public static final int p_appbrand_alpha_out = 75;

    @AnimRes
    public static final int p_appbrand_slide_in_left = 76;

    @AnimRes
    public static final int p_appbrand_slide_in_right = 77;

    @AnimRes
    public static final int p_appbrand_slide_out_left = 78;

    @AnimRes
    public static final int p_appbrand_slide_out_right = 79;

    @AnimRes
    public static final int p_session_popup_enter = 80;

    @AnimRes
    public static final int p_session_popup_exit = 81;

    @AnimRes
    public static final int right_in = 82;

    @AnimRes
    public static final int right_out = 83;

    @AnimRes
    public static final int slide_in_bottom = 84;

    @AnimRes
    public static final int slide_in_from_bottom = 85;

    @AnimRes
    public static final int slide_in_from_top = 86;

    @AnimRes
    public static final int slide_in_left = 87;

    @AnimRes
    public static final int slide_in_right = 88;

    @AnimRes
    public static final int slide_in_up = 89;

    @AnimRes
    public static final int slide_out_bottom = 90;

    @AnimRes
    public static final int slide_out_down = 91;

    @AnimRes
    public static final int slide_out_left = 92;

    @AnimRes
    public static final int slide_out_right = 93;

    @AnimRes
    public static final int slide_out_to_bottom = 94;

    @AnimRes
    public static final int slide_out_to_top = 95;

    @AnimRes
    public static final int slide_out_top = 96;

    @AnimRes
    public static final int top_to_bottom = 97;

    @AnimRes
    public static final int tran_in = 98;

    @AnimRes
    public static final int tran_out = 99;

    @AnimRes
    public static final int ucrop_loader_circle_path = 100;

    @AnimRes
    public static final int ucrop_loader_circle_scale = 101;

    @AnimRes
    public static final int umeng_socialize_fade_in = 102;

    @AnimRes
    public static final int umeng_socialize_fade_out = 103;

    @AnimRes
    public static final int umeng_socialize_shareboard_animation_in = 104;

    @AnimRes
    public static final int umeng_socialize_shareboard_animation_out = 105;

    @AnimRes
    public static final int umeng_socialize_slide_in_from_bottom = 106;

    @AnimRes
    public static final int umeng_socialize_slide_out_from_bottom = 107;

    @AnimRes
    public static final int video_record_control_bottom_in = 108;

    @AnimRes
    public static final int video_record_control_bottom_out = 109;

    @AnimRes
    public static final int video_record_control_top_in = 110;

    @AnimRes
    public static final int video_record_control_top_out = 111;

    @AnimRes
    public static final int video_record_focus = 112;

    @AnimRes
    public static final int video_record_push_bottom_in = 113;

    @AnimRes
    public static final int video_record_push_bottom_out = 114;

    @AnimRes
    public static final int video_record_push_up_in = 115;

    @AnimRes
    public static final int video_record_push_up_out = 116;
  }

  /**
   * Numbering carries on from anim without restarting. add_member_permission is 117, one past
   * anim's 116, and vcard_change_head closes at 162, so this class holds 162 - 117 + 1 = 46
   * entries. Because no value is shared with anim, the int alone still identifies a single name.
   */
  public static final class array {
    @ArrayRes
    public static final int add_member_permission = 117;

    @ArrayRes
    public static final int app_tabs = 118;

    @ArrayRes
    public static final int baudrate = 119;

    @ArrayRes
    public static final int chat_file_open_type = 120;

    @ArrayRes
    public static final int chat_record_tabs = 121;

    @ArrayRes
    public static final int choseyears = 122;

    @ArrayRes
    public static final int emp_status = 123;

    @ArrayRes
    public static final int fileEndingAudio = 124;

    @ArrayRes
    public static final int fileEndingExcel = 125;

    @ArrayRes
    public static final int fileEndingImage = 126;

    @ArrayRes
    public static final int fileEndingPPT = 127;

    @ArrayRes
    public static final int fileEndingPackage = 128;

    @ArrayRes
    public static final int fileEndingPdf = 129;

    @ArrayRes
    public static final int fileEndingText = 130;

    @ArrayRes
    public static final int fileEndingVideo = 131;

    @ArrayRes
    public static final int fileEndingWebText = 132;

    /**
     * fileEndingWord (133) comes before file_picker_long (134) because uppercase letters sort
     * before '_' in ASCII. A case-insensitive sort would put file_picker_long first and swap both
     * numbers.
     */
    @ArrayRes
    public static final int fileEndingWord = 133;

    @ArrayRes
    public static final int file_picker_long = 134;

    @ArrayRes
    public static final int file_picker_more = 135;

    @ArrayRes
    public static final int file_picker_more1 = 136;

    @ArrayRes
    public static final int file_picker_tabs = 137;

    @ArrayRes
    public static final int group_chat_permission_select = 138;

    @ArrayRes
    public static final int guide_images = 139;

    @ArrayRes
    public static final int languages = 140;

    @ArrayRes
    public static final int lm_greeting_arr = 141;

    @ArrayRes
    public static final int lm_greeting_type_arr = 142;

    @ArrayRes
    public static final int marquee = 143;

    @ArrayRes
    public static final int mc_my_favorite_menu = 144;

    @ArrayRes
    public static final int mc_order_types = 145;

    @ArrayRes
    public static final int mc_rec_mode = 146;

    @ArrayRes
    public static final int message_day_of_week = 147;

    @ArrayRes
    public static final int message_reminder_tip = 148;

    @ArrayRes
    public static final int muc_logout_err_code = 149;

    @ArrayRes
    public static final int operation_icon = 150;

    @ArrayRes
    public static final int p_favorites_category = 151;

    @ArrayRes
    public static final int p_session_file_more = 152;

    @ArrayRes
    public static final int p_session_forward_option = 153;

    @ArrayRes
    public static final int p_session_group_setting_invite_mode = 154;

    @ArrayRes
    public static final int p_session_group_setting_join_mode = 155;

    @ArrayRes
    public static final int p_session_photo_pick_mode = 156;

    @ArrayRes
    public static final int p_session_photo_pick_mode_with_save = 157;

    @ArrayRes
    public static final int session_dialog_list_items = 158;

    @ArrayRes
    public static final int sex = 159;

    @ArrayRes
    public static final int sn_rec_mode = 160;

    @ArrayRes
    public static final int str_interf_type = 161;

    @ArrayRes
    public static final int vcard_change_head = 162;
  }

  /**
   * This class runs without a gap from telltales_tailScale at 1462 to zoomEnabled at 1632, which
   * is 1632 - 1462 + 1 = 171 entries, in the same name order as the other classes. Adding an
   * attribute before zoomEnabled moves every following number up by one.
   */
  public static final class attr {
    @AttrRes
    public static final int telltales_tailScale = 1462;

    @AttrRes
    public static final int telltales_velocityMode = 1463;

    @AttrRes
    public static final int textAllCaps = 1464;

    @AttrRes
    public static final int textAppearanceBody1 = 1465;

    @AttrRes
    public static final int textAppearanceBody2 = 1466;

    @AttrRes
    public static final int textAppearanceButton = 1467;

    @AttrRes
    public static final int textAppearanceCaption = 1468;

    @AttrRes
    public static final int textAppearanceHeadline1 = 1469;

    @AttrRes
    public static final int textAppearanceHeadline2 = 1470;

    @AttrRes
    public static final int textAppearanceHeadline3 = 1471;

    @AttrRes
    public static final int textAppearanceHeadline4 = 1472;

    @AttrRes
    public static final int textAppearanceHeadline5 = 1473;

    @AttrRes
    public static final int textAppearanceHeadline6 = 1474;

    @AttrRes
    public static final int textAppearanceLargePopupMenu = 1475;

    @AttrRes
    public static final int textAppearanceLineHeightEnabled = 1476;

    @AttrRes
    public static final int textAppearanceListItem = 1477;

    @AttrRes
    public static final int textAppearanceListItemSecondary = 1478;

    @AttrRes
    public static final int textAppearanceListItemSmall = 1479;

    @AttrRes
    public static final int textAppearanceOverline = 1480;

    @AttrRes
    public static final int textAppearancePopupMenuHeader = 1481;

    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 1482;

    @AttrRes
    public static final int textAppearanceSearchResultTitle = 1483;

    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 1484;

    @AttrRes
    public static final int textAppearanceSubtitle1 = 1485;

    @AttrRes
    public static final int textAppearanceSubtitle2 = 1486;

    @AttrRes
    public static final int textColor = 1487;

    @AttrRes
    public static final int textColorAlertDialogListItem = 1488;

    @AttrRes
    public static final int textColorSearchUrl = 1489;

    @AttrRes
    public static final int textEndPadding = 1490;

    @AttrRes
    public static final int textInputLayoutFocusedRectEnabled = 1491;

    @AttrRes
    public static final int textInputStyle = 1492;

    @AttrRes
    public static final int textLocale = 1493;

    @AttrRes
    public static final int textSize = 1494;

    @AttrRes
    public static final int textStartPadding = 1495;

    @AttrRes
    public static final int theme = 1496;

    @AttrRes
    public static final int themeLineHeight = 1497;

    @AttrRes
    public static final int thickness = 1498;

    @AttrRes
    public static final int thumbColor = 1499;

    @AttrRes
    public static final int thumbElevation = 1500;

    @AttrRes
    public static final int thumbRadius = 1501;

    @AttrRes
    public static final int thumbStrokeColor = 1502;

    @AttrRes
    public static final int thumbStrokeWidth = 1503;

    @AttrRes
    public static final int thumbTextPadding = 1504;

    @AttrRes
    public static final int thumbTint = 1505;

    @AttrRes
    public static final int thumbTintMode = 1506;

    @AttrRes
    public static final int thumbnailScaleType = 1507;

    @AttrRes
    public static final int tickColor = 1508;

    @AttrRes
    public static final int tickColorActive = 1509;

    @AttrRes
    public static final int tickColorInactive = 1510;

    @AttrRes
    public static final int tickMark = 1511;

    @AttrRes
    public static final int tickMarkTint = 1512;

    @AttrRes
    public static final int tickMarkTintMode = 1513;

    @AttrRes
    public static final int tickVisible = 1514;

    @AttrRes
    public static final int tileBackgroundColor = 1515;

    @AttrRes
    public static final int tint = 1516;

    @AttrRes
    public static final int tintMode = 1517;

    @AttrRes
    public static final int tips_text_size = 1518;

    @AttrRes
    public static final int title = 1519;

    @AttrRes
    public static final int titleColor = 1520;

    @AttrRes
    public static final int titleEnabled = 1521;

    @AttrRes
    public static final int titleMargin = 1522;

    @AttrRes
    public static final int titleMarginBottom = 1523;

    @AttrRes
    public static final int titleMarginEnd = 1524;

    @AttrRes
    public static final int titleMarginStart = 1525;

    @AttrRes
    public static final int titleMarginTop = 1526;

    @AttrRes
    public static final int titleMargins = 1527;

    @AttrRes
    public static final int titleSize = 1528;

    @AttrRes
    public static final int titleTextAppearance = 1529;

    @AttrRes
    public static final int titleTextColor = 1530;

    @AttrRes
    public static final int titleTextStyle = 1531;

    /**
     * title_background (1532) follows titleTextStyle (1531) because '_' sorts after every
     * uppercase letter. Underscore names therefore land after the camel-case names that share
     * their prefix.
     */
    @AttrRes
    public static final int title_background = 1532;

    @AttrRes
    public static final int title_height = 1533;

    @AttrRes
    public static final int title_textcolor = 1534;

    @AttrRes
    public static final int title_textsize = 1535;

    @AttrRes
    public static final int toolbar = 1536;

    @AttrRes
    public static final int toolbarId = 1537;

    @AttrRes
    public static final int toolbarNavigationButtonStyle = 1538;

    @AttrRes
    public static final int toolbarStyle = 1539;

    @AttrRes
    public static final int tooltipForegroundColor = 1540;

    @AttrRes
    public static final int tooltipFrameBackground = 1541;

    @AttrRes
    public static final int tooltipStyle = 1542;

    @AttrRes
    public static final int tooltipText = 1543;

    @AttrRes
    public static final int topEdgeSwipeOffset = 1544;

    @AttrRes
    public static final int topLeftRadius = 1545;

    @AttrRes
    public static final int topRightRadius = 1546;

    @AttrRes
    public static final int touchAnchorId = 1547;

    @AttrRes
    public static final int touchAnchorSide = 1548;

    @AttrRes
    public static final int touchRegionId = 1549;

    @AttrRes
    public static final int track = 1550;

    @AttrRes
    public static final int trackColor = 1551;

    @AttrRes
    public static final int trackColorActive = 1552;

    @AttrRes
    public static final int trackColorInactive = 1553;

    @AttrRes
    public static final int trackCornerRadius = 1554;

    @AttrRes
    public static final int trackHeight = 1555;

    @AttrRes
    public static final int trackThickness = 1556;

    @AttrRes
    public static final int trackTint = 1557;

    @AttrRes
    public static final int trackTintMode = 1558;

    @AttrRes
    public static final int transitionDirection = 1559;

    @AttrRes
    public static final int transitionDisable = 1560;

    @AttrRes
    public static final int transitionEasing = 1561;

    @AttrRes
    public static final int transitionFlags = 1562;

    @AttrRes
    public static final int transitionPathRotate = 1563;

    @AttrRes
    public static final int transitionShapeAppearance = 1564;

    @AttrRes
    public static final int triggerId = 1565;

    @AttrRes
    public static final int triggerReceiver = 1566;

    @AttrRes
    public static final int triggerSlack = 1567;

    @AttrRes
    public static final int tsquare_dayBackground = 1568;

    @AttrRes
    public static final int tsquare_dayTextColor = 1569;

    @AttrRes
    public static final int tsquare_displayAlwaysDigitNumbers = 1570;

    @AttrRes
    public static final int tsquare_displayDayNamesHeaderRow = 1571;

    @AttrRes
    public static final int tsquare_displayHeader = 1572;

    @AttrRes
    public static final int tsquare_dividerColor = 1573;

    @AttrRes
    public static final int tsquare_headerTextColor = 1574;

    @AttrRes
    public static final int tsquare_state_current_month = 1575;

    @AttrRes
    public static final int tsquare_state_highlighted = 1576;

    @AttrRes
    public static final int tsquare_state_range_first = 1577;

    @AttrRes
    public static final int tsquare_state_range_last = 1578;

    @AttrRes
    public static final int tsquare_state_range_middle = 1579;

    @AttrRes
    public static final int tsquare_state_selectable = 1580;

    @AttrRes
    public static final int tsquare_state_today = 1581;

    @AttrRes
    public static final int tsquare_titleTextStyle = 1582;

    @AttrRes
    public static final int ttcIndex = 1583;

    @AttrRes
    public static final int type = 1584;

    @AttrRes
    public static final int ucrop_artv_ratio_title = 1585;

    @AttrRes
    public static final int ucrop_artv_ratio_x = 1586;

    @AttrRes
    public static final int ucrop_artv_ratio_y = 1587;

    @AttrRes
    public static final int ucrop_aspect_ratio_x = 1588;

    @AttrRes
    public static final int ucrop_aspect_ratio_y = 1589;

    @AttrRes
    public static final int ucrop_circle_dimmed_layer = 1590;

    @AttrRes
    public static final int ucrop_dimmed_color = 1591;

    @AttrRes
    public static final int ucrop_frame_color = 1592;

    @AttrRes
    public static final int ucrop_frame_stroke_size = 1593;

    @AttrRes
    public static final int ucrop_grid_color = 1594;

    @AttrRes
    public static final int ucrop_grid_column_count = 1595;

    @AttrRes
    public static final int ucrop_grid_row_count = 1596;

    @AttrRes
    public static final int ucrop_grid_stroke_size = 1597;

    @AttrRes
    public static final int ucrop_show_frame = 1598;

    @AttrRes
    public static final int ucrop_show_grid = 1599;

    @AttrRes
    public static final int ucrop_show_oval_crop_frame = 1600;

    @AttrRes
    public static final int unselectedColor = 1601;

    @AttrRes
    public static final int useCompatPadding = 1602;

    @AttrRes
    public static final int useDefaultMargins = 1603;

    @AttrRes
    public static final int useMaterialThemeColors = 1604;

    @AttrRes
    public static final int values = 1605;

    @AttrRes
    public static final int verticalOffset = 1606;

    @AttrRes
    public static final int viewInflaterClass = 1607;

    @AttrRes
    public static final int visibilityMode = 1608;

    @AttrRes
    public static final int voiceIcon = 1609;

    @AttrRes
    public static final int warmth = 1610;

    @AttrRes
    public static final int waveDecay = 1611;

    @AttrRes
    public static final int waveOffset = 1612;

    @AttrRes
    public static final int wavePeriod = 1613;

    @AttrRes
    public static final int waveShape = 1614;

    @AttrRes
    public static final int waveVariesBy = 1615;

    @AttrRes
    public static final int windowActionBar = 1616;

    @AttrRes
    public static final int windowActionBarOverlay = 1617;

    @AttrRes
    public static final int windowActionModeOverlay = 1618;

    @AttrRes
    public static final int windowFixedHeightMajor = 1619;

    @AttrRes
    public static final int windowFixedHeightMinor = 1620;

    @AttrRes
    public static final int windowFixedWidthMajor = 1621;

    @AttrRes
    public static final int windowFixedWidthMinor = 1622;

    @AttrRes
    public static final int windowLightStatusBar = 1623;

    @AttrRes
    public static final int windowMinWidthMajor = 1624;

    @AttrRes
    public static final int windowMinWidthMinor = 1625;

    @AttrRes
    public static final int windowNoTitle = 1626;

    @AttrRes
    public static final int wrongLineColor = 1627;

    @AttrRes
    public static final int wrongStateColor = 1628;

    @AttrRes
    public static final int yearSelectedStyle = 1629;

    @AttrRes
    public static final int yearStyle = 1630;

    @AttrRes
    public static final int yearTodayStyle = 1631;

    @AttrRes
    public static final int zoomEnabled = 1632;
  }
}
