package com.branoro.connect;

import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;

/**
 * Nested resource constant groups for layouts, integers and ids.
 */
public final class R2 {

    /**
     * Ids of layout resources, the kind passed to LayoutInflater.inflate or setContentView. Every
     * field is a static final int with a literal value, so it is a compile-time constant. javac
     * copies the number into every class that reads it, so a changed value only reaches classes
     * recompiled against it. Being constants, the fields can also serve as switch case labels and
     * annotation arguments.
     */
    public static final class layout {
        /**
         * Values run without gaps from 10713 to 10854, giving 10854 - 10713 + 1 = 142 layouts.
         * They rise in the same order as the names sorted by character code. This block does not
         * overlap the integer block (10012 to 10080) or the ids block (7686 to 7812), so each
         * number names exactly one entry in this class. A new value has to keep that true.
         */
        @LayoutRes public static final int view_chat_location_right = 10713;
        @LayoutRes public static final int view_chat_new_msg = 10714;
        @LayoutRes public static final int view_chat_pop_item_popup_list = 10715;
        @LayoutRes public static final int view_chat_popup_list = 10716;
        @LayoutRes public static final int view_chat_record = 10717;
        @LayoutRes public static final int view_chat_record_edit_bottom_bar = 10718;
        @LayoutRes public static final int view_chat_redpack_left = 10719;
        @LayoutRes public static final int view_chat_redpack_right = 10720;
        @LayoutRes public static final int view_chat_reply_layout = 10721;
        @LayoutRes public static final int view_chat_setting_top_item = 10722;
        @LayoutRes public static final int view_chat_share_left = 10723;
        @LayoutRes public static final int view_chat_share_right = 10724;
        @LayoutRes public static final int view_chat_taskmng_left = 10725;
        @LayoutRes public static final int view_chat_taskmng_right = 10726;
        @LayoutRes public static final int view_chat_team_mng_notice = 10727;
        @LayoutRes public static final int view_chat_video_left = 10728;
        @LayoutRes public static final int view_chat_video_right = 10729;
        @LayoutRes public static final int view_chooser_groups_item = 10730;
        @LayoutRes public static final int view_chooser_item = 10731;
        @LayoutRes public static final int view_common_choose_listview = 10732;
        @LayoutRes public static final int view_common_contact = 10733;
        @LayoutRes public static final int view_common_custom_actionbar = 10734;
        @LayoutRes public static final int view_common_line = 10735;
        @LayoutRes public static final int view_common_line_margin_left = 10736;
        @LayoutRes public static final int view_common_line_margin_top = 10737;
        @LayoutRes public static final int view_common_line_margin_top10 = 10738;
        @LayoutRes public static final int view_common_line_vertical = 10739;
        @LayoutRes public static final int view_common_listview = 10740;
        @LayoutRes public static final int view_common_listview_empty = 10741;
        @LayoutRes public static final int view_common_poplistview = 10742;
        @LayoutRes public static final int view_common_pulltorefresh_listview = 10743;
        @LayoutRes public static final int view_common_radial_progress = 10744;
        @LayoutRes public static final int view_common_recyclerview = 10745;
        @LayoutRes public static final int view_common_search = 10746;
        @LayoutRes public static final int view_common_search_edit = 10747;
        @LayoutRes public static final int view_common_text_list_item = 10748;
        @LayoutRes public static final int view_common_title = 10749;
        @LayoutRes public static final int view_confenece_enter_dialog = 10750;
        @LayoutRes public static final int view_confirm_btn = 10751;
        @LayoutRes public static final int view_contact_chooser_list_item = 10752;
        @LayoutRes public static final int view_contact_group_header = 10753;
        @LayoutRes public static final int view_contact_group_item = 10754;
        @LayoutRes public static final int view_contact_group_no_data = 10755;
        @LayoutRes public static final int view_contact_header = 10756;
        @LayoutRes public static final int view_contact_item = 10757;
        @LayoutRes public static final int view_contact_item_v5 = 10758;
        @LayoutRes public static final int view_contact_list_item = 10759;
        @LayoutRes public static final int view_custom_actionbar = 10760;
        @LayoutRes public static final int view_custom_actionbar_organization = 10761;
        @LayoutRes public static final int view_custom_actionbar_unread = 10762;
        @LayoutRes public static final int view_custom_moduleweb_actionbar = 10763;
        @LayoutRes public static final int view_department_group_item = 10764;
        @LayoutRes public static final int view_detail_comment = 10765;
        @LayoutRes public static final int view_dev_grid_item = 10766;
        @LayoutRes public static final int view_dialer = 10767;
        @LayoutRes public static final int view_dialog_audio_review = 10768;
        @LayoutRes public static final int view_error_module_web = 10769;
        @LayoutRes public static final int view_favorite_list_category = 10770;
        @LayoutRes public static final int view_favorite_list_item = 10771;
        @LayoutRes public static final int view_favorite_list_margin = 10772;
        @LayoutRes public static final int view_greetings_popu = 10773;
        @LayoutRes public static final int view_group_item_header = 10774;
        @LayoutRes public static final int view_group_list_item = 10775;
        @LayoutRes public static final int view_group_member_at_all = 10776;
        @LayoutRes public static final int view_group_member_item = 10777;
        @LayoutRes public static final int view_group_member_list_item_header = 10778;
        @LayoutRes public static final int view_group_notice_item = 10779;
        @LayoutRes public static final int view_im_authkey = 10780;
        @LayoutRes public static final int view_im_rekey = 10781;
        @LayoutRes public static final int view_lm_choosecontacts_griditem = 10782;
        @LayoutRes public static final int view_lm_choosecontacts_item = 10783;
        @LayoutRes public static final int view_lm_greet_list_item = 10784;
        @LayoutRes public static final int view_lm_listitem_receiveddir = 10785;
        @LayoutRes public static final int view_lm_listitem_send = 10786;
        @LayoutRes public static final int view_lm_listitem_show = 10787;
        @LayoutRes public static final int view_lm_received_head = 10788;
        @LayoutRes public static final int view_lm_send_head = 10789;
        @LayoutRes public static final int view_lm_show_header = 10790;
        @LayoutRes public static final int view_loading_dialog = 10791;
        @LayoutRes public static final int view_lock_fingerprint_dialog = 10792;
        @LayoutRes public static final int view_mc_common_edit_search = 10793;
        @LayoutRes public static final int view_mc_common_search = 10794;
        @LayoutRes public static final int view_mc_common_titile = 10795;
        @LayoutRes public static final int view_mc_gray_common_search = 10796;
        @LayoutRes public static final int view_midea_audio = 10797;
        @LayoutRes public static final int view_non_trace_tip = 10798;
        @LayoutRes public static final int view_organization_depart_item = 10799;
        @LayoutRes public static final int view_organization_groups_item = 10800;
        @LayoutRes public static final int view_organization_index_title_list_item = 10801;
        @LayoutRes public static final int view_organization_title_list_item = 10802;
        @LayoutRes public static final int view_out_lesson_header = 10803;
        @LayoutRes public static final int view_out_lesson_item = 10804;
        @LayoutRes public static final int view_out_player_controller = 10805;
        @LayoutRes public static final int view_person_head_info = 10806;
        @LayoutRes public static final int view_photo_item = 10807;
        @LayoutRes public static final int view_placeholder_footer = 10808;
        @LayoutRes public static final int view_plugin_dialog = 10809;
        @LayoutRes public static final int view_private_group_num6_layout = 10810;
        @LayoutRes public static final int view_private_group_num_layout = 10811;
        @LayoutRes public static final int view_private_group_user_item = 10812;
        @LayoutRes public static final int view_private_num_keyboard = 10813;
        @LayoutRes public static final int view_qrcode_share_menu = 10814;
        @LayoutRes public static final int view_radio_button = 10815;
        @LayoutRes public static final int view_rich_file_session = 10816;
        @LayoutRes public static final int view_rich_image = 10817;
        @LayoutRes public static final int view_rich_image1 = 10818;
        @LayoutRes public static final int view_rich_phone = 10819;
        /**
         * view_rich_red_packet (10820) and view_rich_redpack (10821) are two separate layouts with
         * different ids. Inflating one never yields the other.
         */
        @LayoutRes public static final int view_rich_red_packet = 10820;
        @LayoutRes public static final int view_rich_redpack = 10821;
        @LayoutRes public static final int view_rich_share = 10822;
        @LayoutRes public static final int view_rich_teammng = 10823;
        @LayoutRes public static final int view_rich_voice = 10824;
        @LayoutRes public static final int view_scroll_photo_item = 10825;
        @LayoutRes public static final int view_search = 10826;
        @LayoutRes public static final int view_search_category = 10827;
        @LayoutRes public static final int view_search_loading = 10828;
        @LayoutRes public static final int view_search_title = 10829;
        @LayoutRes public static final int view_service_chat_mult_footer_item = 10830;
        @LayoutRes public static final int view_service_detail_popup = 10831;
        @LayoutRes public static final int view_service_group_footer = 10832;
        @LayoutRes public static final int view_service_list_item = 10833;
        @LayoutRes public static final int view_service_list_item_swipe = 10834;
        @LayoutRes public static final int view_service_menu_list_item = 10835;
        @LayoutRes public static final int view_service_search = 10836;
        @LayoutRes public static final int view_session_app_item = 10837;
        @LayoutRes public static final int view_session_app_layout = 10838;
        @LayoutRes public static final int view_session_app_more = 10839;
        @LayoutRes public static final int view_session_item = 10840;
        @LayoutRes public static final int view_session_shortcut_item = 10841;
        @LayoutRes public static final int view_session_shortcut_layout = 10842;
        @LayoutRes public static final int view_session_title = 10843;
        @LayoutRes public static final int view_simple_image_list_item = 10844;
        @LayoutRes public static final int view_sn_code_dialog = 10845;
        @LayoutRes public static final int view_team_bubble_tips = 10846;
        @LayoutRes public static final int view_toast = 10847;
        @LayoutRes public static final int view_vcard_share = 10848;
        @LayoutRes public static final int view_wifi_item = 10849;
        @LayoutRes public static final int view_workplace_app_category = 10850;
        @LayoutRes public static final int view_workplace_app_item = 10851;
        /**
         * The viewer_ names follow every view_ name because '_' (95) sorts before 'e' (101). week,
         * at 10854, comes after both and closes the block.
         */
        @LayoutRes public static final int viewer_dialog_input_pwd = 10852;
        @LayoutRes public static final int viewer_fragment_document = 10853;
        @LayoutRes public static final int week = 10854;
    }

    public static final class integer {
        /**
         * The block runs from 10012 to 10080 with no gaps, giving 10080 - 10012 + 1 = 69 entries
         * in name order.
         */
        @IntegerRes public static final int abc_config_activityDefaultDur = 10012;
        @IntegerRes public static final int abc_config_activityShortDur = 10013;
        @IntegerRes public static final int animation_default_duration = 10014;
        @IntegerRes public static final int app_bar_elevation_anim_duration = 10015;
        @IntegerRes public static final int bottom_sheet_slide_duration = 10016;
        @IntegerRes public static final int cancel_button_image_alpha = 10017;
        @IntegerRes public static final int config_tooltipAnimTime = 10018;
        @IntegerRes public static final int design_snackbar_text_max_lines = 10019;
        @IntegerRes public static final int design_tab_indicator_anim_duration_ms = 10020;
        @IntegerRes public static final int f_android_push = 10021;
        @IntegerRes public static final int f_app_brand = 10022;
        @IntegerRes public static final int f_app_file_index = 10023;
        @IntegerRes public static final int f_caller_info = 10024;
        @IntegerRes public static final int f_coco = 10025;
        @IntegerRes public static final int f_default_hide_app_banner = 10026;
        @IntegerRes public static final int f_depart_group = 10027;
        @IntegerRes public static final int f_disable_coco_group = 10028;
        @IntegerRes public static final int f_disable_forward_voice = 10029;
        @IntegerRes public static final int f_enable_audio_progress = 10030;
        @IntegerRes public static final int f_force_file4 = 10031;
        @IntegerRes public static final int f_group_chat_forbidden_words = 10032;
        @IntegerRes public static final int f_group_mail = 10033;
        @IntegerRes public static final int f_groupchat_mail_replay = 10034;
        @IntegerRes public static final int f_idm_token = 10035;
        @IntegerRes public static final int f_mail_multi = 10036;
        @IntegerRes public static final int f_mail_service_no = 10037;
        @IntegerRes public static final int f_manager_recall = 10038;
        @IntegerRes public static final int f_message_todo = 10039;
        @IntegerRes public static final int f_search_file_by_category = 10040;
        @IntegerRes public static final int f_shortcut = 10041;
        @IntegerRes public static final int f_show_merge_language_name = 10042;
        @IntegerRes public static final int f_show_non_trace = 10043;
        @IntegerRes public static final int f_speech_to_text = 10044;
        @IntegerRes public static final int f_sys_share = 10045;
        @IntegerRes public static final int f_translate = 10046;
        /**
         * Uppercase letters sort before lowercase ones, so f_use_BMNIMVideoConference (10047)
         * comes ahead of f_use_mailCore (10048) even though 'B' follows 'm' when case is ignored.
         */
        @IntegerRes public static final int f_use_BMNIMVideoConference = 10047;
        @IntegerRes public static final int f_use_mailCore = 10048;
        @IntegerRes public static final int f_use_olive = 10049;
        @IntegerRes public static final int f_zoom = 10050;
        /**
         * Like im_port, both file_port entries are ids (10051, 10052). f_zoom (10050) sorts before
         * file_port_v4 because '_' has a lower character code than 'i'.
         */
        @IntegerRes public static final int file_port_v4 = 10051;
        @IntegerRes public static final int file_port_v5 = 10052;
        @IntegerRes public static final int group_name_length = 10053;
        @IntegerRes public static final int hide_password_duration = 10054;
        @IntegerRes public static final int http_dns_account_id = 10055;
        /**
         * 10056 is the resource id, not a port. Opening a socket on this constant would use port
         * 10056 whatever the resource holds. The port has to come from
         * Resources.getInteger(im_port).
         */
        @IntegerRes public static final int im_port = 10056;
        @IntegerRes public static final int mtrl_badge_max_character_count = 10057;
        @IntegerRes public static final int mtrl_btn_anim_delay_ms = 10058;
        @IntegerRes public static final int mtrl_btn_anim_duration_ms = 10059;
        @IntegerRes public static final int mtrl_calendar_header_orientation = 10060;
        @IntegerRes public static final int mtrl_calendar_selection_text_lines = 10061;
        @IntegerRes public static final int mtrl_calendar_year_selector_span = 10062;
        @IntegerRes public static final int mtrl_card_anim_delay_ms = 10063;
        @IntegerRes public static final int mtrl_card_anim_duration_ms = 10064;
        @IntegerRes public static final int mtrl_chip_anim_duration = 10065;
        @IntegerRes public static final int mtrl_tab_indicator_anim_duration_ms = 10066;
        @IntegerRes public static final int org_version = 10067;
        @IntegerRes public static final int show_password_duration = 10068;
        @IntegerRes public static final int status_bar_notification_info_maxnum = 10069;
        /**
         * The tim_ entries (10070 to 10074) are resource ids too. tim_app_id and tim_server_port
         * must be resolved through Resources before use as an app id or a port.
         */
        @IntegerRes public static final int tim_app_id = 10070;
        @IntegerRes public static final int tim_huawei_push = 10071;
        @IntegerRes public static final int tim_oppo_push = 10072;
        @IntegerRes public static final int tim_server_port = 10073;
        @IntegerRes public static final int tim_vivo_push = 10074;
        @IntegerRes public static final int tim_xiaomi_push = 10075;
        @IntegerRes public static final int tracking_interval = 10076;
        @IntegerRes public static final int ucrop_progress_loading_anim_time = 10077;
        @IntegerRes public static final int wallet_partner = 10078;
        /**
         * water_mark_text_alpha and water_mark_text_size hold ids 10079 and 10080, not an alpha or
         * a text size. Applying them straight to a Paint would set values unrelated to the
         * resources.
         */
        @IntegerRes public static final int water_mark_text_alpha = 10079;
        @IntegerRes public static final int water_mark_text_size = 10080;
    }

    public static final class ids {
        /**
         * Names that start with an uppercase letter sort first. So ALT through Translate take 7686
         * to 7710, and the lowercase names begin at about = 7711.
         */
        @IdRes public static final int ALT = 7686;
        /**
         * BOTTOM_END (7687) precedes BaseQuickAdapter_databinding_support (7689) because 'O' (79)
         * sorts before 'a' (97).
         */
        @IdRes public static final int BOTTOM_END = 7687;
        @IdRes public static final int BOTTOM_START = 7688;
        @IdRes public static final int BaseQuickAdapter_databinding_support = 7689;
        @IdRes public static final int BaseQuickAdapter_dragging_support = 7690;
        @IdRes public static final int BaseQuickAdapter_swiping_support = 7691;
        @IdRes public static final int BaseQuickAdapter_viewholder_support = 7692;
        @IdRes public static final int CTRL = 7693;
        @IdRes public static final int DragGridView_Childen_Position = 7694;
        @IdRes public static final int Emoji_GridView = 7695;
        @IdRes public static final int FUNCTION = 7696;
        @IdRes public static final int FixedBehind = 7697;
        @IdRes public static final int FixedFront = 7698;
        @IdRes public static final int META = 7699;
        @IdRes public static final int MatchLayout = 7700;
        @IdRes public static final int NO_DEBUG = 7701;
        @IdRes public static final int SHIFT = 7702;
        @IdRes public static final int SHOW_ALL = 7703;
        @IdRes public static final int SHOW_PATH = 7704;
        @IdRes public static final int SHOW_PROGRESS = 7705;
        @IdRes public static final int SYM = 7706;
        @IdRes public static final int Scale = 7707;
        @IdRes public static final int TOP_END = 7708;
        @IdRes public static final int TOP_START = 7709;
        @IdRes public static final int Translate = 7710;
        @IdRes public static final int about = 7711;
        @IdRes public static final int accelerate = 7712;
        @IdRes public static final int access_layout = 7713;
        @IdRes public static final int accessibility_action_clickable_span = 7714;
        /**
         * Numeric suffixes sort as text, not as numbers. _0 = 7715 and _1 = 7716, but _10 through
         * _19 take 7717 to 7726, so _2 = 7727 and _9 = 7746. A suffix n therefore cannot be turned
         * into an id by adding n to 7715. Look the field up by name.
         */
        @IdRes public static final int accessibility_custom_action_0 = 7715;
        @IdRes public static final int accessibility_custom_action_1 = 7716;
        @IdRes public static final int accessibility_custom_action_10 = 7717;
        @IdRes public static final int accessibility_custom_action_11 = 7718;
        @IdRes public static final int accessibility_custom_action_12 = 7719;
        @IdRes public static final int accessibility_custom_action_13 = 7720;
        @IdRes public static final int accessibility_custom_action_14 = 7721;
        @IdRes public static final int accessibility_custom_action_15 = 7722;
        @IdRes public static final int accessibility_custom_action_16 = 7723;
        @IdRes public static final int accessibility_custom_action_17 = 7724;
        @IdRes public static final int accessibility_custom_action_18 = 7725;
        @IdRes public static final int accessibility_custom_action_19 = 7726;
        @IdRes public static final int accessibility_custom_action_2 = 7727;
        @IdRes public static final int accessibility_custom_action_20 = 7728;
        @IdRes public static final int accessibility_custom_action_21 = 7729;
        @IdRes public static final int accessibility_custom_action_22 = 7730;
        @IdRes public static final int accessibility_custom_action_23 = 7731;
        @IdRes public static final int accessibility_custom_action_24 = 7732;
        @IdRes public static final int accessibility_custom_action_25 = 7733;
        @IdRes public static final int accessibility_custom_action_26 = 7734;
        @IdRes public static final int accessibility_custom_action_27 = 7735;
        @IdRes public static final int accessibility_custom_action_28 = 7736;
        @IdRes public static final int accessibility_custom_action_29 = 7737;
        @IdRes public static final int accessibility_custom_action_3 = 7738;
        @IdRes public static final int accessibility_custom_action_30 = 7739;
        @IdRes public static final int accessibility_custom_action_31 = 7740;
        @IdRes public static final int accessibility_custom_action_4 = 7741;
        @IdRes public static final int accessibility_custom_action_5 = 7742;
        @IdRes public static final int accessibility_custom_action_6 = 7743;
        @IdRes public static final int accessibility_custom_action_7 = 7744;
        @IdRes public static final int accessibility_custom_action_8 = 7745;
        @IdRes public static final int accessibility_custom_action_9 = 7746;
        @IdRes public static final int account = 7747;
        @IdRes public static final int account_ll = 7748;
        /**
         * action0 (7749) sorts before action_add (7750) because '0' (48) has a lower code than '_'
         * (95).
         */
        @IdRes public static final int action0 = 7749;
        @IdRes public static final int action_add = 7750;
        @IdRes public static final int action_bar = 7751;
        @IdRes public static final int action_bar_activity_content = 7752;
        @IdRes public static final int action_bar_container = 7753;
        @IdRes public static final int action_bar_root = 7754;
        @IdRes public static final int action_bar_spinner = 7755;
        @IdRes public static final int action_bar_subtitle = 7756;
        @IdRes public static final int action_bar_title = 7757;
        @IdRes public static final int action_cancel = 7758;
        @IdRes public static final int action_clear = 7759;
        @IdRes public static final int action_close = 7760;
        @IdRes public static final int action_coco = 7761;
        @IdRes public static final int action_container = 7762;
        @IdRes public static final int action_context_bar = 7763;
        @IdRes public static final int action_copy = 7764;
        @IdRes public static final int action_delete = 7765;
        @IdRes public static final int action_delivery = 7766;
        @IdRes public static final int action_divider = 7767;
        @IdRes public static final int action_duration = 7768;
        @IdRes public static final int action_edit = 7769;
        @IdRes public static final int action_favourite = 7770;
        @IdRes public static final int action_finish = 7771;
        @IdRes public static final int action_follow = 7772;
        @IdRes public static final int action_forward = 7773;
        @IdRes public static final int action_group_setting_save = 7774;
        @IdRes public static final int action_group_setting_share = 7775;
        @IdRes public static final int action_image = 7776;
        @IdRes public static final int action_layout = 7777;
        @IdRes public static final int action_manage = 7778;
        @IdRes public static final int action_manage_del = 7779;
        @IdRes public static final int action_manage_save = 7780;
        @IdRes public static final int action_menu_divider = 7781;
        @IdRes public static final int action_menu_presenter = 7782;
        @IdRes public static final int action_mode_bar = 7783;
        @IdRes public static final int action_mode_bar_stub = 7784;
        @IdRes public static final int action_mode_close_button = 7785;
        @IdRes public static final int action_mode_layout = 7786;
        @IdRes public static final int action_more = 7787;
        @IdRes public static final int action_multiple_select = 7788;
        @IdRes public static final int action_name = 7789;
        @IdRes public static final int action_navigation = 7790;
        @IdRes public static final int action_ok = 7791;
        @IdRes public static final int action_overflow = 7792;
        @IdRes public static final int action_publish = 7793;
        @IdRes public static final int action_refresh = 7794;
        @IdRes public static final int action_remark = 7795;
        @IdRes public static final int action_save = 7796;
        @IdRes public static final int action_scale = 7797;
        @IdRes public static final int action_scan = 7798;
        @IdRes public static final int action_search = 7799;
        @IdRes public static final int action_select = 7800;
        @IdRes public static final int action_send = 7801;
        /**
         * action_setting (7802) and action_settings (7803) are distinct ids. A view given one is
         * not found by a lookup on the other.
         */
        @IdRes public static final int action_setting = 7802;
        @IdRes public static final int action_settings = 7803;
        @IdRes public static final int action_share = 7804;
        @IdRes public static final int action_synchronous = 7805;
        @IdRes public static final int action_text = 7806;
        @IdRes public static final int action_transfer = 7807;
        @IdRes public static final int action_undo = 7808;
        /**
         * The actionbar_ names come after every action_ name because '_' (95) sorts before 'b'
         * (98). actionbar_layout (7812) closes the block.
         */
        @IdRes public static final int actionbar_back = 7809;
        @IdRes public static final int actionbar_back_iv = 7810;
        @IdRes public static final int actionbar_close = 7811;
        @IdRes public static final int actionbar_layout = 7812;
    }
}
