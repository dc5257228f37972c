package com.branoro.connect;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Holds resource IDs as static final int literals, so each is a compile-time constant. It can be
 * used in annotation arguments and switch case labels, and javac copies the value into every class
 * that reads it. Changing a number here does nothing for already-compiled callers until they are
 * rebuilt too.
 */
public final class R2 {
	
	/**
	 * String resource IDs run without a gap from 10920 to 11068, 149 entries, one per field. They
	 * stay well clear of the style range below, so no ID is shared between the two classes. A new
	 * entry inserted in sorted position shifts every later value by one.
	 */
	public static final class string {
/**
 * Each field is ordered by plain character code, so uppercase comes before lowercase. That is why
 * Request_for_friends (10920) comes before every abc_ entry.
 */
@StringRes
public static final int Request_for_friends=10920;
@StringRes
public static final int abc_action_bar_home_description=10921;
@StringRes
public static final int abc_action_bar_up_description=10922;
@StringRes
public static final int abc_action_menu_overflow_description=10923;
@StringRes
public static final int abc_action_mode_done=10924;
@StringRes
public static final int abc_activity_chooser_view_see_all=10925;
@StringRes
public static final int abc_activitychooserview_choose_application=10926;
@StringRes
public static final int abc_capital_off=10927;
@StringRes
public static final int abc_capital_on=10928;
@StringRes
public static final int abc_menu_alt_shortcut_label=10929;
@StringRes
public static final int abc_menu_ctrl_shortcut_label=10930;
@StringRes
public static final int abc_menu_delete_shortcut_label=10931;
@StringRes
public static final int abc_menu_enter_shortcut_label=10932;
@StringRes
public static final int abc_menu_function_shortcut_label=10933;
@StringRes
public static final int abc_menu_meta_shortcut_label=10934;
@StringRes
public static final int abc_menu_shift_shortcut_label=10935;
@StringRes
public static final int abc_menu_space_shortcut_label=10936;
@StringRes
public static final int abc_menu_sym_shortcut_label=10937;
@StringRes
public static final int abc_prepend_shortcut_label=10938;
@StringRes
public static final int abc_search_hint=10939;
@StringRes
public static final int abc_searchview_description_clear=10940;
@StringRes
public static final int abc_searchview_description_query=10941;
@StringRes
public static final int abc_searchview_description_search=10942;
@StringRes
public static final int abc_searchview_description_submit=10943;
@StringRes
public static final int abc_searchview_description_voice=10944;
@StringRes
public static final int abc_shareactionprovider_share_with=10945;
@StringRes
public static final int abc_shareactionprovider_share_with_application=10946;
@StringRes
public static final int abc_toolbar_collapse_description=10947;
@StringRes
public static final int about=10948;
@StringRes
public static final int about_app_info=10949;
@StringRes
public static final int about_app_version=10950;
@StringRes
public static final int accept=10951;
@StringRes
public static final int access_splash_connect=10952;
@StringRes
public static final int account_and_safe=10953;
@StringRes
public static final int account_cancellation=10954;
@StringRes
public static final int account_cancellation_url=10955;
@StringRes
public static final int action_bar_close=10956;
@StringRes
public static final int action_done=10957;
@StringRes
public static final int action_send=10958;
@StringRes
public static final int action_settings=10959;
@StringRes
public static final int add=10960;
@StringRes
public static final int add_app=10961;
@StringRes
public static final int add_contact=10962;
@StringRes
public static final int add_friend=10963;
@StringRes
public static final int add_friend_failed=10964;
@StringRes
public static final int add_friend_success=10965;
@StringRes
public static final int add_group_admin_failed=10966;
@StringRes
public static final int add_member_permission_0=10967;
@StringRes
public static final int add_member_permission_1=10968;
@StringRes
public static final int add_new_contact=10969;
@StringRes
public static final int add_recent=10970;
@StringRes
public static final int add_to_exist_contact=10971;
@StringRes
public static final int add_to_mobile_address_list=10972;
@StringRes
public static final int add_to_special_focus=10973;
@StringRes
public static final int address_book=10974;
/**
 * This run keeps the same character-code order, with digits before uppercase letters. It goes from
 * 10975 to 10988 with no gaps. The names are fixed as written; any reference must match them
 * exactly, character for character.
 */
@StringRes
public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F=10975;
@StringRes
public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA=10976;
@StringRes
public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E=10977;
@StringRes
public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3=10978;
@StringRes
public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536=10979;
@StringRes
public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5=10980;
@StringRes
public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E=10981;
@StringRes
public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890=10982;
@StringRes
public static final int agc_6C6B3B93A39A541F47CB95B8F08281F4958C96852C1DF3FBF88375A342464B0F=10983;
@StringRes
public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B=10984;
@StringRes
public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B=10985;
@StringRes
public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC=10986;
@StringRes
public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F=10987;
@StringRes
public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767=10988;
@StringRes
public static final int album_name_all=10989;
@StringRes
public static final int albums_permission_content=10990;
@StringRes
public static final int albums_permission_for_send_im=10991;
@StringRes
public static final int albums_permission_title=10992;
@StringRes
public static final int all=10993;
@StringRes
public static final int all_read=10994;
@StringRes
public static final int already_add=10995;
/**
 * A name that is a prefix of another comes first, so android (10996) sits before
 * android_push_ali_appkey (10997).
 */
@StringRes
public static final int android=10996;
/**
 * These fields hold only a resource ID, not the text. The value a caller gets depends on the
 * string resource this ID resolves to at runtime.
 */
@StringRes
public static final int android_push_ali_appkey=10997;
@StringRes
public static final int android_push_ali_appsecret=10998;
@StringRes
public static final int androidx_camera_default_config_provider=10999;
@StringRes
public static final int announcement_count_limit=11000;
@StringRes
public static final int apm_appagent_key=11001;
@StringRes
public static final int app_add=11002;
@StringRes
public static final int app_add_module=11003;
@StringRes
public static final int app_add_more_text=11004;
@StringRes
public static final int app_add_tips=11005;
@StringRes
public static final int app_added=11006;
@StringRes
public static final int app_chooser=11007;
@StringRes
public static final int app_comment=11008;
@StringRes
public static final int app_connect_package=11009;
@StringRes
public static final int app_identifier=11010;
@StringRes
public static final int app_installing=11011;
@StringRes
public static final int app_link_host=11012;
@StringRes
public static final int app_mark=11013;
@StringRes
public static final int app_name=11014;
@StringRes
public static final int app_name_en=11015;
@StringRes
public static final int app_name_jp=11016;
@StringRes
public static final int app_new_version_format=11017;
@StringRes
public static final int app_score_format=11018;
@StringRes
public static final int app_score_tips=11019;
@StringRes
public static final int app_search=11020;
@StringRes
public static final int app_set_always=11021;
@StringRes
public static final int app_seted_always=11022;
@StringRes
public static final int app_size=11023;
@StringRes
public static final int app_size_format=11024;
@StringRes
public static final int app_start=11025;
@StringRes
public static final int app_tab_allways=11026;
@StringRes
public static final int app_tab_shop=11027;
@StringRes
public static final int app_title=11028;
@StringRes
public static final int app_update_all=11029;
@StringRes
public static final int app_update_content_label=11030;
@StringRes
public static final int app_update_dialog_cancel=11031;
@StringRes
public static final int app_update_dialog_enter=11032;
@StringRes
public static final int app_update_dialog_title=11033;
@StringRes
public static final int app_update_dialog_update=11034;
@StringRes
public static final int app_update_format=11035;
@StringRes
public static final int app_update_no_wifi_tips=11036;
@StringRes
public static final int app_update_time=11037;
@StringRes
public static final int app_update_title_format=11038;
@StringRes
public static final int app_version=11039;
@StringRes
public static final int app_version_format=11040;
@StringRes
public static final int appbar_scrolling_view_behavior=11041;
@StringRes
public static final int application=11042;
@StringRes
public static final int application_id=11043;
@StringRes
public static final int apply_join=11044;
@StringRes
public static final int appstore=11045;
@StringRes
public static final int arrangement_task=11046;
@StringRes
public static final int assistant_content_cannot_empty=11047;
@StringRes
public static final int assistant_edit_content=11048;
@StringRes
public static final int assistant_input_hint=11049;
@StringRes
public static final int assistant_mass_send_to=11050;
@StringRes
public static final int assistant_select_receiver=11051;
@StringRes
public static final int assistant_send=11052;
@StringRes
public static final int attachment_download_begin=11053;
@StringRes
public static final int attachment_download_failed=11054;
@StringRes
public static final int attachment_download_successfully=11055;
@StringRes
public static final int back=11056;
@StringRes
public static final int back_index=11057;
@StringRes
public static final int bar_code_first=11058;
@StringRes
public static final int barcode_info=11059;
@StringRes
public static final int barcode_mode_fast=11060;
@StringRes
public static final int barcode_mode_high=11061;
@StringRes
public static final int barcode_mode_low=11062;
@StringRes
public static final int barcode_mode_normal=11063;
@StringRes
public static final int barscan=11064;
/**
 * Uppercase H sorts before lowercase a, so base_Host (11065) precedes base_appkey (11066).
 * Renaming it to lowercase would move it and renumber its neighbours.
 */
@StringRes
public static final int base_Host=11065;
@StringRes
public static final int base_appkey=11066;
@StringRes
public static final int base_group_assistant=11067;
/**
 * Last string ID, 11068. The next string number would be 11069.
 */
@StringRes
public static final int base_im=11068;

	}
	
	/**
	 * Style IDs run without a gap from 14907 to 15031, 125 values. Here the order of declaration
	 * and the order of the numbers differ in several places. Code must not infer an ID from its
	 * position in this file or from a neighbouring field.
	 */
	public static final class style {
@StyleRes
public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=14907;
@StyleRes
public static final int Widget_MaterialComponents_CardView=14908;
@StyleRes
public static final int Widget_MaterialComponents_CheckedTextView=14909;
/**
 * Declared before the Chip_ entries but numbered after them. Chip_Action through Chip_Filter take
 * 14910 to 14913 and ChipGroup takes 14914. The listing sorts underscore after G, but the
 * numbering does not.
 */
@StyleRes
public static final int Widget_MaterialComponents_ChipGroup=14914;
@StyleRes
public static final int Widget_MaterialComponents_Chip_Action=14910;
@StyleRes
public static final int Widget_MaterialComponents_Chip_Choice=14911;
@StyleRes
public static final int Widget_MaterialComponents_Chip_Entry=14912;
@StyleRes
public static final int Widget_MaterialComponents_Chip_Filter=14913;
@StyleRes
public static final int Widget_MaterialComponents_CircularProgressIndicator=14915;
@StyleRes
public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall=14916;
@StyleRes
public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=14917;
@StyleRes
public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=14918;
@StyleRes
public static final int Widget_MaterialComponents_CollapsingToolbar=14919;
@StyleRes
public static final int Widget_MaterialComponents_CompoundButton_CheckBox=14920;
@StyleRes
public static final int Widget_MaterialComponents_CompoundButton_RadioButton=14921;
@StyleRes
public static final int Widget_MaterialComponents_CompoundButton_Switch=14922;
@StyleRes
public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=14923;
@StyleRes
public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=14924;
@StyleRes
public static final int Widget_MaterialComponents_FloatingActionButton=14925;
@StyleRes
public static final int Widget_MaterialComponents_Light_ActionBar_Solid=14926;
@StyleRes
public static final int Widget_MaterialComponents_LinearProgressIndicator=14927;
@StyleRes
public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=14928;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar=14929;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Day=14930;
/**
 * Same split as the Chip entries. DayTextView is listed after Day but holds 14934, after
 * Day_Invalid (14931), Day_Selected (14932) and Day_Today (14933).
 */
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=14934;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=14931;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=14932;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=14933;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=14935;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=14936;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=14937;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=14938;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=14939;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=14940;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=14941;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=14942;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=14943;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Item=14944;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton=14945;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView=14946;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Year=14947;
/**
 * YearNavigationButton is listed before Year_Selected and Year_Today but numbered after them:
 * 14950 against 14948 and 14949.
 */
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=14950;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=14948;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=14949;
/**
 * From here on, declaration order and numeric order agree again, starting at 14951.
 */
@StyleRes
public static final int Widget_MaterialComponents_NavigationView=14951;
@StyleRes
public static final int Widget_MaterialComponents_PopupMenu=14952;
@StyleRes
public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=14953;
@StyleRes
public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=14954;
@StyleRes
public static final int Widget_MaterialComponents_PopupMenu_Overflow=14955;
@StyleRes
public static final int Widget_MaterialComponents_ProgressIndicator=14956;
@StyleRes
public static final int Widget_MaterialComponents_ShapeableImageView=14957;
@StyleRes
public static final int Widget_MaterialComponents_Slider=14958;
@StyleRes
public static final int Widget_MaterialComponents_Snackbar=14959;
@StyleRes
public static final int Widget_MaterialComponents_Snackbar_FullWidth=14960;
@StyleRes
public static final int Widget_MaterialComponents_Snackbar_TextView=14961;
@StyleRes
public static final int Widget_MaterialComponents_TabLayout=14962;
@StyleRes
public static final int Widget_MaterialComponents_TabLayout_Colored=14963;
@StyleRes
public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=14964;
@StyleRes
public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=14965;
@StyleRes
public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=14966;
@StyleRes
public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=14967;
@StyleRes
public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=14968;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=14969;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=14970;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=14971;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu=14972;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=14973;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=14974;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=14975;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu=14976;
@StyleRes
public static final int Widget_MaterialComponents_TextView=14977;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker=14978;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_Button=14979;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_Clock=14980;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_Display=14981;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText=14982;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_ImageButton=14983;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance=14984;
@StyleRes
public static final int Widget_MaterialComponents_Toolbar=14985;
@StyleRes
public static final int Widget_MaterialComponents_Toolbar_Primary=14986;
@StyleRes
public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=14987;
@StyleRes
public static final int Widget_MaterialComponents_Toolbar_Surface=14988;
@StyleRes
public static final int Widget_MaterialComponents_Tooltip=14989;
/**
 * Both listing and numbering place MaterialComponents ahead of MaterialProgressBar because C sorts
 * before P. So this block follows directly at 14990 after Tooltip at 14989.
 */
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar=14990;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal=14991;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding=14992;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Large=14993;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding=14994;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding=14995;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Small=14996;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding=14997;
/**
 * DrareZo (14998) falls between MaterialProgressBar and Support by the same character-code rule.
 */
@StyleRes
public static final int Widget_DrareZo_BottomSheet=14998;
@StyleRes
public static final int Widget_Support_CoordinatorLayout=14999;
/**
 * Every uppercase Widget_ name sorts before lowercase names. So buttonBarNegative starts the
 * lowercase run at exactly 15000, right after Widget_Support_CoordinatorLayout (14999).
 */
@StyleRes
public static final int buttonBarNegative=15000;
@StyleRes
public static final int buttonBarNeutral=15001;
@StyleRes
public static final int buttonBarPositive=15002;
@StyleRes
public static final int change_head_dialog=15003;
@StyleRes
public static final int common_dialog=15004;
@StyleRes
public static final int dialog=15005;
@StyleRes
public static final int dialog_animations=15006;
@StyleRes
public static final int loading_dialog=15007;
@StyleRes
public static final int mc_action_sheet_style=15008;
@StyleRes
public static final int mc_tips_dialog_wrap=15009;
@StyleRes
public static final int notAnimation=15010;
@StyleRes
public static final int org_sync_dialog=15011;
@StyleRes
public static final int p_start_login_hint=15012;
@StyleRes
public static final int permission_PermissionActivity=15013;
@StyleRes
public static final int progressBarBlue=15014;
@StyleRes
public static final int session_menu_dialog_style=15015;
/**
 * The ucrop_ names follow their mixed-case spelling exactly. Any reference must use that case,
 * because a differently cased name is a different field.
 */
@StyleRes
public static final int ucrop_ImageViewWidgetIcon=15016;
@StyleRes
public static final int ucrop_TextViewCropAspectRatio=15017;
@StyleRes
public static final int ucrop_TextViewWidgetText=15018;
@StyleRes
public static final int ucrop_WrapperIconState=15019;
@StyleRes
public static final int ucrop_WrapperRotateButton=15020;
@StyleRes
public static final int umeng_socialize_action_bar_item_im=15021;
@StyleRes
public static final int umeng_socialize_action_bar_item_tv=15022;
@StyleRes
public static final int umeng_socialize_action_bar_itemlayout=15023;
@StyleRes
public static final int umeng_socialize_dialog_anim_fade=15024;
@StyleRes
public static final int umeng_socialize_dialog_animations=15025;
@StyleRes
public static final int umeng_socialize_divider=15026;
@StyleRes
public static final int umeng_socialize_edit_padding=15027;
@StyleRes
public static final int umeng_socialize_list_item=15028;
@StyleRes
public static final int umeng_socialize_popup_dialog=15029;
@StyleRes
public static final int umeng_socialize_popup_dialog_anim=15030;
/**
 * Last style ID, 15031. The next style number would be 15032.
 */
@StyleRes
public static final int umeng_socialize_shareboard_animation=15031;

	}
	
}
