package com.branoro.connect;

import androidx.annotation.StyleRes;

/**
 * Every field here is a compile-time constant, a static final int set from a literal. Java inlines
 * such values into each class that reads them, so changing a number only reaches callers once they
 * are recompiled too. Being constants is also what lets these values appear in annotation
 * arguments and in switch case labels, where a plain static int is rejected.
 */
public final class R2 {

    /**
     * The nested class keeps the lowercase name "style" so callers write R2.style.X. Renaming the
     * class or any field breaks every reference by name, while the numbers themselves stay the
     * same. No two fields here share a value. Keep it that way: two equal constants used as case
     * labels in one switch will not compile, and a lookup by value could not tell them apart.
     */
    public static final class style {
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 14427;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 14428;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 14429;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 14430;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 14431;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 14432;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 14433;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 14434;

        @StyleRes
        public static final int Matisse_Dracula = 14435;

        @StyleRes
        public static final int Matisse_Zhihu = 14436;

        @StyleRes
        public static final int McAlertDialog_Light = 14437;

        @StyleRes
        public static final int McDialog_Alert = 14438;

        @StyleRes
        public static final int DrareZoBaseStyle = 14439;

        @StyleRes
        public static final int DrareZoLaunch = 14440;

        @StyleRes
        public static final int DrareZoLight = 14441;

        @StyleRes
        public static final int Mission = 14442;

        @StyleRes
        public static final int ModuleWebTheme = 14443;

        @StyleRes
        public static final int MyEditText = 14444;

        @StyleRes
        public static final int MySwitch = 14445;

        @StyleRes
        public static final int NewSwitch = 14446;

        @StyleRes
        public static final int OverflowMenu = 14447;

        @StyleRes
        public static final int PickerTabTextAppearance = 14448;

        @StyleRes
        public static final int Platform_AppCompat = 14449;

        @StyleRes
        public static final int Platform_AppCompat_Light = 14450;

        @StyleRes
        public static final int Platform_MaterialComponents = 14451;

        @StyleRes
        public static final int Platform_MaterialComponents_Dialog = 14452;

        @StyleRes
        public static final int Platform_MaterialComponents_Light = 14453;

        @StyleRes
        public static final int Platform_MaterialComponents_Light_Dialog = 14454;

        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat = 14455;

        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 14456;

        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Light = 14457;

        @StyleRes
        public static final int Platform_V21_AppCompat = 14458;

        @StyleRes
        public static final int Platform_V21_AppCompat_Light = 14459;

        @StyleRes
        public static final int Platform_V25_AppCompat = 14460;

        @StyleRes
        public static final int Platform_V25_AppCompat_Light = 14461;

        @StyleRes
        public static final int Platform_Widget_AppCompat_Spinner = 14462;

        /**
         * Declaration order and numeric order differ here. Fields are listed by name, and
         * "PopupAnimation" sorts before "Popup_Dracula" because 'A' comes before '_'. The numbers
         * instead place both Popup_ entries first: Popup_Dracula is 14463, Popup_Zhihu is 14464,
         * and PopupAnimation is 14465. Do not assume that a field's neighbour in the listing holds
         * the next number.
         */
        @StyleRes
        public static final int PopupAnimation = 14465;

        /**
         * This value is lower than the field declared just above it, 14463 against 14465.
         * Popup_Zhihu follows at 14464, which closes the gap.
         */
        @StyleRes
        public static final int Popup_Dracula = 14463;

        @StyleRes
        public static final int Popup_Zhihu = 14464;

        @StyleRes
        public static final int PrivateGroupCenterNumStyle = 14466;

        @StyleRes
        public static final int PrivateGroupNumStyle = 14467;

        @StyleRes
        public static final int ProgressHUD = 14468;

        @StyleRes
        public static final int QRAppTheme = 14469;

        @StyleRes
        public static final int RequestPermissions = 14470;

        @StyleRes
        public static final int RoamingCalendarTitle = 14471;

        @StyleRes
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 14472;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 14473;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 14474;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 14475;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 14476;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 14477;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 14478;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 14479;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 14480;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 14481;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 14482;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 14483;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 14484;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 14485;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 14486;

        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 14487;

        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 14488;

        @StyleRes
        public static final int SNImageTxtSummary = 14489;

        @StyleRes
        public static final int SNImageTxtTitle = 14490;

        @StyleRes
        public static final int SearchChipStyle = 14491;

        @StyleRes
        public static final int SearchTabTextAppearance = 14492;

        @StyleRes
        public static final int SessionCategoryPopupMenu = 14493;

        @StyleRes
        public static final int SessionTextStyle = 14494;

        /**
         * The same split occurs here. The ShapeAppearanceOverlay group is listed first but holds
         * 14501 to 14515. The ShapeAppearance_MaterialComponents group below it holds 14495 to
         * 14500, so its numbers come before this whole group.
         */
        @StyleRes
        public static final int ShapeAppearanceOverlay = 14501;

        @StyleRes
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 14502;

        @StyleRes
        public static final int ShapeAppearanceOverlay_BottomRightCut = 14503;

        @StyleRes
        public static final int ShapeAppearanceOverlay_Cut = 14504;

        @StyleRes
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 14505;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 14506;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 14507;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 14508;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 14509;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 14510;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 14511;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 14512;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 14513;

        @StyleRes
        public static final int ShapeAppearanceOverlay_TopLeftCut = 14514;

        @StyleRes
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 14515;

        /**
         * These six fields run from 14495 to 14500, just before ShapeAppearanceOverlay at 14501.
         * That makes 14495 to 14515 one unbroken run across both groups, although the listing
         * interleaves them differently.
         */
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents = 14495;

        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 14496;

        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 14497;

        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 14498;

        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_Test = 14499;

        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 14500;

        @StyleRes
        public static final int ShareBtnStyle = 14516;

        @StyleRes
        public static final int ShowcaseButton = 14517;

        @StyleRes
        public static final int ShowcaseView = 14518;

        @StyleRes
        public static final int ShowcaseView_Light = 14519;

        @StyleRes
        public static final int SmartRefreshStyle = 14520;

        /**
         * The TestStyle and TestTheme fields hold 14526 to 14531. The Test_ fields declared after
         * them hold 14521 to 14525, so by value the Test_ block comes first.
         */
        @StyleRes
        public static final int TestStyleWithLineHeight = 14526;

        @StyleRes
        public static final int TestStyleWithLineHeightAppearance = 14527;

        @StyleRes
        public static final int TestStyleWithThemeLineHeightAttribute = 14528;

        @StyleRes
        public static final int TestStyleWithoutLineHeight = 14529;

        @StyleRes
        public static final int TestThemeWithLineHeight = 14530;

        @StyleRes
        public static final int TestThemeWithLineHeightDisabled = 14531;

        /**
         * This is the lowest value of the Test block, 14521, even though it is declared after
         * 14526 to 14531. TextAppearance_AppCompat then carries on at 14532.
         */
        @StyleRes
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 14521;

        @StyleRes
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 14522;

        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 14523;

        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 14524;

        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 14525;

        @StyleRes
        public static final int TextAppearance_AppCompat = 14532;

        @StyleRes
        public static final int TextAppearance_AppCompat_Body1 = 14533;

        @StyleRes
        public static final int TextAppearance_AppCompat_Body2 = 14534;

        @StyleRes
        public static final int TextAppearance_AppCompat_Button = 14535;

        @StyleRes
        public static final int TextAppearance_AppCompat_Caption = 14536;

        @StyleRes
        public static final int TextAppearance_AppCompat_Display1 = 14537;

        @StyleRes
        public static final int TextAppearance_AppCompat_Display2 = 14538;

        @StyleRes
        public static final int TextAppearance_AppCompat_Display3 = 14539;

        @StyleRes
        public static final int TextAppearance_AppCompat_Display4 = 14540;

        @StyleRes
        public static final int TextAppearance_AppCompat_Headline = 14541;

        @StyleRes
        public static final int TextAppearance_AppCompat_Inverse = 14542;

        @StyleRes
        public static final int TextAppearance_AppCompat_Large = 14543;

        @StyleRes
        public static final int TextAppearance_AppCompat_Large_Inverse = 14544;

        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 14545;

        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 14546;

        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 14547;

        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 14548;

        @StyleRes
        public static final int TextAppearance_AppCompat_Medium = 14549;

        @StyleRes
        public static final int TextAppearance_AppCompat_Medium_Inverse = 14550;

        @StyleRes
        public static final int TextAppearance_AppCompat_Menu = 14551;

        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 14552;

        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Title = 14553;

        @StyleRes
        public static final int TextAppearance_AppCompat_Small = 14554;

        @StyleRes
        public static final int TextAppearance_AppCompat_Small_Inverse = 14555;

        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead = 14556;

        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 14557;

        @StyleRes
        public static final int TextAppearance_AppCompat_Title = 14558;

        @StyleRes
        public static final int TextAppearance_AppCompat_Title_Inverse = 14559;

        @StyleRes
        public static final int TextAppearance_AppCompat_Tooltip = 14560;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 14561;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 14562;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 14563;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 14564;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 14565;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 14566;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 14567;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 14568;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 14569;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button = 14570;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 14571;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 14572;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 14573;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 14574;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 14575;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 14576;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 14577;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Switch = 14578;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 14579;

        @StyleRes
        public static final int TextAppearance_Compat_Notification = 14580;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info = 14581;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info_Media = 14582;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2 = 14583;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2_Media = 14584;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Media = 14585;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time = 14586;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time_Media = 14587;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title = 14588;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title_Media = 14589;

        @StyleRes
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 14590;

        @StyleRes
        public static final int TextAppearance_Design_Counter = 14591;

        @StyleRes
        public static final int TextAppearance_Design_Counter_Overflow = 14592;

        @StyleRes
        public static final int TextAppearance_Design_Error = 14593;

        @StyleRes
        public static final int TextAppearance_Design_HelperText = 14594;

        @StyleRes
        public static final int TextAppearance_Design_Hint = 14595;

        @StyleRes
        public static final int TextAppearance_Design_Placeholder = 14596;

        @StyleRes
        public static final int TextAppearance_Design_Prefix = 14597;

        @StyleRes
        public static final int TextAppearance_Design_Snackbar_Message = 14598;

        @StyleRes
        public static final int TextAppearance_Design_Suffix = 14599;

        @StyleRes
        public static final int TextAppearance_Design_Tab = 14600;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Badge = 14601;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Body1 = 14602;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Body2 = 14603;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Button = 14604;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Caption = 14605;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Chip = 14606;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline1 = 14607;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline2 = 14608;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline3 = 14609;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline4 = 14610;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline5 = 14611;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline6 = 14612;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Overline = 14613;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 14614;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 14615;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_TimePicker_Title = 14616;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Tooltip = 14617;

        @StyleRes
        public static final int TextAppearance_ShowcaseView_Detail = 14618;

        @StyleRes
        public static final int TextAppearance_ShowcaseView_Detail_Light = 14619;

        @StyleRes
        public static final int TextAppearance_ShowcaseView_Title = 14620;

        @StyleRes
        public static final int TextAppearance_ShowcaseView_Title_Light = 14621;

        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 14622;

        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 14623;

        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 14624;

        /**
         * This field is declared first in the ThemeOverlay group but has the highest value in this
         * class, 14783. The ThemeOverlay_ fields below it run from 14734 to 14770. Code that takes
         * the first or last declared field as the lower or upper bound of a range would get it
         * wrong here.
         */
        @StyleRes
        public static final int ThemeOverlayColorAccentRed = 14783;

        /**
         * The values jump from 14624, the last TextAppearance_Widget entry above, to 14734 here.
         * Between that entry and this one, no field here holds any of the numbers 14625 to 14733.
         * From here to the end of the class the values rise by one per field up to 14770.
         */
        @StyleRes
        public static final int ThemeOverlay_AppCompat = 14734;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_ActionBar = 14735;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark = 14736;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 14737;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_DayNight = 14738;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 14739;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog = 14740;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 14741;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_Light = 14742;

        @StyleRes
        public static final int ThemeOverlay_Design_TextInputEditText = 14743;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents = 14744;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 14745;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 14746;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 14747;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 14748;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 14749;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 14750;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 14751;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 14752;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 14753;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 14754;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 14755;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dark = 14756;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 14757;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 14758;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dialog = 14759;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 14760;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 14761;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Light = 14762;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 14763;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 14764;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 14765;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 14766;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 14767;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 14768;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 14769;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 14770;

    }

}
