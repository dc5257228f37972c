package com.branoro.connect;
import androidx.annotation.StringRes;

/**
 * Holds string resource ids as static final int fields set from literals, so each one is a
 * compile-time constant. That lets them appear where Java requires constants, such as annotation
 * arguments and switch case labels. The compiler copies each value into every class that reads it,
 * so a changed value reaches a caller only after that caller is recompiled.
 */
final public class R2 {

    /**
     * The lowercase nested class name follows the Android R.string layout, so callers write
     * R2.string.name. Values run from 12820 to 13136, one apart in name order. That is 13136 -
     * 12820 + 1 = 317 ids, with no gaps or repeats. If two names shared a value, a switch using
     * both as case labels would fail to compile with a duplicate label.
     */
    public static final class string {
        /**
         * StringRes lets Android lint flag one of these ints when it is passed where a different
         * resource kind, such as a drawable id, is expected. It changes nothing at runtime, and
         * the field is still a plain int. 12820 is the lowest value in the class.
         */
        @StringRes
        public static final int p_contacts_vcard_sheet_mail = 12820;
        @StringRes
        public static final int p_contacts_vcard_sheet_save_phone = 12821;
        @StringRes
        public static final int p_contacts_vcard_sheet_send_sms = 12822;
        @StringRes
        public static final int p_contacts_vcard_sheet_update_contact = 12823;
        @StringRes
        public static final int p_contacts_view_organization = 12824;
        @StringRes
        public static final int p_custom_doc_attachment_transform_failed = 12825;
        @StringRes
        public static final int p_custom_fetch_doc_detail_failed = 12826;
        /**
         * Favorites ids start here and run to p_favorites_unsupported_type_send_tips at 12847,
         * giving 12847 - 12827 + 1 = 21 consecutive values.
         */
        @StringRes
        public static final int p_favorites_add_time_format = 12827;
        @StringRes
        public static final int p_favorites_delete = 12828;
        @StringRes
        public static final int p_favorites_delete_success = 12829;
        @StringRes
        public static final int p_favorites_delete_tip = 12830;
        @StringRes
        public static final int p_favorites_detail = 12831;
        @StringRes
        public static final int p_favorites_download_failed = 12832;
        @StringRes
        public static final int p_favorites_forward = 12833;
        @StringRes
        public static final int p_favorites_known = 12834;
        @StringRes
        public static final int p_favorites_location_label = 12835;
        @StringRes
        public static final int p_favorites_merge_msg_list_title = 12836;
        @StringRes
        public static final int p_favorites_select = 12837;
        @StringRes
        public static final int p_favorites_select_all = 12838;
        @StringRes
        public static final int p_favorites_select_title = 12839;
        @StringRes
        public static final int p_favorites_send = 12840;
        @StringRes
        public static final int p_favorites_send_failed = 12841;
        @StringRes
        public static final int p_favorites_send_failed_for_no_access = 12842;
        @StringRes
        public static final int p_favorites_send_success = 12843;
        @StringRes
        public static final int p_favorites_title = 12844;
        @StringRes
        public static final int p_favorites_unknown_fav = 12845;
        @StringRes
        public static final int p_favorites_unsupported_type_forward_tips = 12846;
        @StringRes
        public static final int p_favorites_unsupported_type_send_tips = 12847;
        @StringRes
        public static final int p_hybird_no_read_phone_state_tip = 12848;
        /**
         * Name order follows character codes, and '_' sorts before 'd'. So
         * p_main__error_no_disk_space takes 12849, ahead of p_main_downloading_no_percent at
         * 12850. The double underscore is part of the field name, and references must spell it
         * exactly that way.
         */
        @StringRes
        public static final int p_main__error_no_disk_space = 12849;
        @StringRes
        public static final int p_main_downloading_no_percent = 12850;
        @StringRes
        public static final int p_main_downloading_percent = 12851;
        @StringRes
        public static final int p_main_h5_identifier = 12852;
        @StringRes
        public static final int p_main_login_failed = 12853;
        @StringRes
        public static final int p_main_pull_down_view_last_app = 12854;
        @StringRes
        public static final int p_main_search_category_tips = 12855;
        @StringRes
        public static final int p_main_set_contact_hints = 12856;
        /**
         * Me ids run from 12857 to 12899, giving 12899 - 12857 + 1 = 43 values.
         */
        @StringRes
        public static final int p_me_about_copy_right = 12857;
        @StringRes
        public static final int p_me_about_title = 12858;
        @StringRes
        public static final int p_me_about_version = 12859;
        @StringRes
        public static final int p_me_about_version_introduce = 12860;
        @StringRes
        public static final int p_me_about_version_newest = 12861;
        @StringRes
        public static final int p_me_about_version_upgrade = 12862;
        @StringRes
        public static final int p_me_edit = 12863;
        @StringRes
        public static final int p_me_favorite = 12864;
        @StringRes
        public static final int p_me_feedback_success = 12865;
        @StringRes
        public static final int p_me_input_feedback = 12866;
        @StringRes
        public static final int p_me_mail = 12867;
        @StringRes
        public static final int p_me_my_account = 12868;
        @StringRes
        public static final int p_me_my_dept_position = 12869;
        @StringRes
        public static final int p_me_my_emp_status = 12870;
        @StringRes
        public static final int p_me_my_employee_no = 12871;
        @StringRes
        public static final int p_me_my_head = 12872;
        @StringRes
        public static final int p_me_my_info = 12873;
        @StringRes
        public static final int p_me_my_mail = 12874;
        @StringRes
        public static final int p_me_my_name = 12875;
        @StringRes
        public static final int p_me_my_no_state = 12876;
        @StringRes
        public static final int p_me_my_phone = 12877;
        @StringRes
        public static final int p_me_my_phone_msg = 12878;
        @StringRes
        public static final int p_me_my_qrcode = 12879;
        @StringRes
        public static final int p_me_my_qrcode_scan = 12880;
        @StringRes
        public static final int p_me_my_qrcode_title = 12881;
        @StringRes
        public static final int p_me_my_sex = 12882;
        @StringRes
        public static final int p_me_my_state = 12883;
        @StringRes
        public static final int p_me_my_state_business_trip = 12884;
        @StringRes
        public static final int p_me_my_state_common = 12885;
        @StringRes
        public static final int p_me_my_state_edit = 12886;
        @StringRes
        public static final int p_me_my_state_input = 12887;
        @StringRes
        public static final int p_me_my_state_meet = 12888;
        @StringRes
        public static final int p_me_my_state_save = 12889;
        @StringRes
        public static final int p_me_my_state_save_success = 12890;
        @StringRes
        public static final int p_me_my_state_vacation = 12891;
        @StringRes
        public static final int p_me_my_state_work = 12892;
        @StringRes
        public static final int p_me_please_wait_qrcode = 12893;
        @StringRes
        public static final int p_me_setting = 12894;
        @StringRes
        public static final int p_me_setting_call_reminder = 12895;
        @StringRes
        public static final int p_me_setting_clear = 12896;
        @StringRes
        public static final int p_me_setting_new_msg_sys_notification = 12897;
        @StringRes
        public static final int p_me_setting_new_msg_sys_setting = 12898;
        @StringRes
        public static final int p_me_wallet = 12899;
        /**
         * Search ids run from 12900 to 12925, giving 26 values. The next group starts directly at
         * 12926, so nothing here is free for a new search entry without moving later ids.
         */
        @StringRes
        public static final int p_search_chat_history_clear = 12900;
        @StringRes
        public static final int p_search_click_to_refresh = 12901;
        @StringRes
        public static final int p_search_history = 12902;
        @StringRes
        public static final int p_search_mobile_format = 12903;
        @StringRes
        public static final int p_search_network_error_tip = 12904;
        @StringRes
        public static final int p_search_no_contact_number = 12905;
        @StringRes
        public static final int p_search_no_result_tip = 12906;
        @StringRes
        public static final int p_search_no_search_history = 12907;
        @StringRes
        public static final int p_search_phone_no_format = 12908;
        @StringRes
        public static final int p_search_relative_group_member_format = 12909;
        @StringRes
        public static final int p_search_relative_record_count_format = 12910;
        @StringRes
        public static final int p_search_tab_all = 12911;
        @StringRes
        public static final int p_search_tab_app = 12912;
        @StringRes
        public static final int p_search_tab_chat_record = 12913;
        @StringRes
        public static final int p_search_tab_contacts = 12914;
        @StringRes
        public static final int p_search_tab_dept = 12915;
        @StringRes
        public static final int p_search_tab_group_chat = 12916;
        @StringRes
        public static final int p_search_tab_latest_contact = 12917;
        @StringRes
        public static final int p_search_tab_subscriptions = 12918;
        @StringRes
        public static final int p_search_tel_format = 12919;
        @StringRes
        public static final int p_search_view_more_app = 12920;
        @StringRes
        public static final int p_search_view_more_chat_history = 12921;
        @StringRes
        public static final int p_search_view_more_contacts = 12922;
        @StringRes
        public static final int p_search_view_more_dept = 12923;
        @StringRes
        public static final int p_search_view_more_group = 12924;
        @StringRes
        public static final int p_search_view_more_subscription = 12925;
        /**
         * Session ids start here and run to the end of the class at 13136, giving 13136 - 12926 +
         * 1 = 211 values. This makes session the largest group by far.
         */
        @StringRes
        public static final int p_session_action_done = 12926;
        @StringRes
        public static final int p_session_action_multi_select = 12927;
        @StringRes
        public static final int p_session_action_send = 12928;
        @StringRes
        public static final int p_session_action_view = 12929;
        @StringRes
        public static final int p_session_add_todo_flag_failed = 12930;
        @StringRes
        public static final int p_session_add_todo_flag_success = 12931;
        @StringRes
        public static final int p_session_added_favorites = 12932;
        @StringRes
        public static final int p_session_apply_to_add_group = 12933;
        @StringRes
        public static final int p_session_audio_convert_failed_retry = 12934;
        @StringRes
        public static final int p_session_audio_convert_failed_tip = 12935;
        @StringRes
        public static final int p_session_audio_record_normal = 12936;
        @StringRes
        public static final int p_session_audio_record_pressed = 12937;
        @StringRes
        public static final int p_session_audio_record_warning = 12938;
        @StringRes
        public static final int p_session_audio_record_withdraw = 12939;
        @StringRes
        public static final int p_session_audio_recording = 12940;
        @StringRes
        public static final int p_session_can_not_view_history_msgs = 12941;
        @StringRes
        public static final int p_session_cancel = 12942;
        @StringRes
        public static final int p_session_cannot_fav_unsupported_msg = 12943;
        @StringRes
        public static final int p_session_cannot_forward_unsupported_msg = 12944;
        @StringRes
        public static final int p_session_chat_audio_tips_mode = 12945;
        @StringRes
        public static final int p_session_chat_audio_tips_receiver = 12946;
        @StringRes
        public static final int p_session_chat_audio_tips_speaker = 12947;
        @StringRes
        public static final int p_session_chat_audio_tips_switch = 12948;
        @StringRes
        public static final int p_session_chat_coco_view_details = 12949;
        @StringRes
        public static final int p_session_chat_file_expire = 12950;
        @StringRes
        public static final int p_session_chat_file_info = 12951;
        @StringRes
        public static final int p_session_chat_file_not_download = 12952;
        @StringRes
        public static final int p_session_chat_file_redownload = 12953;
        @StringRes
        public static final int p_session_chat_group_name = 12954;
        @StringRes
        public static final int p_session_chat_not_support_fav_type = 12955;
        @StringRes
        public static final int p_session_chat_pop_menu_msg_todo = 12956;
        @StringRes
        public static final int p_session_chat_setting = 12957;
        @StringRes
        public static final int p_session_chat_still_redownload = 12958;
        @StringRes
        public static final int p_session_click_to_retry = 12959;
        @StringRes
        public static final int p_session_close = 12960;
        @StringRes
        public static final int p_session_confirm_delete = 12961;
        @StringRes
        public static final int p_session_connecting = 12962;
        @StringRes
        public static final int p_session_create_department_group = 12963;
        @StringRes
        public static final int p_session_create_group = 12964;
        @StringRes
        public static final int p_session_cur_audio_receiver = 12965;
        @StringRes
        public static final int p_session_cur_audio_speaker = 12966;
        @StringRes
        public static final int p_session_delete = 12967;
        @StringRes
        public static final int p_session_depart_group_apply_tip = 12968;
        @StringRes
        public static final int p_session_depart_group_dismiss = 12969;
        @StringRes
        public static final int p_session_department_group_limit_tip = 12970;
        @StringRes
        public static final int p_session_deving = 12971;
        @StringRes
        public static final int p_session_dissmiss_group = 12972;
        @StringRes
        public static final int p_session_dissmiss_group_failed = 12973;
        @StringRes
        public static final int p_session_dissmiss_group_tip = 12974;
        @StringRes
        public static final int p_session_done = 12975;
        @StringRes
        public static final int p_session_download_document_failed = 12976;
        @StringRes
        public static final int p_session_fav_contain_unsupported_msg_tip = 12977;
        @StringRes
        public static final int p_session_fav_remaining_msg = 12978;
        @StringRes
        public static final int p_session_file_bucket_error_tips = 12979;
        @StringRes
        public static final int p_session_file_download_tips = 12980;
        @StringRes
        public static final int p_session_file_expire_tips = 12981;
        @StringRes
        public static final int p_session_file_preview = 12982;
        @StringRes
        public static final int p_session_file_state_audio_no_authority = 12983;
        @StringRes
        public static final int p_session_file_state_downloaded = 12984;
        @StringRes
        public static final int p_session_file_state_expired = 12985;
        @StringRes
        public static final int p_session_file_state_no_authority = 12986;
        @StringRes
        public static final int p_session_file_state_normal = 12987;
        @StringRes
        public static final int p_session_file_tran_clear = 12988;
        @StringRes
        public static final int p_session_file_tran_clear_tip = 12989;
        @StringRes
        public static final int p_session_file_tran_detail = 12990;
        @StringRes
        public static final int p_session_file_tran_search = 12991;
        @StringRes
        public static final int p_session_forward_audio_source_tips = 12992;
        @StringRes
        public static final int p_session_forward_contain_unsupported_msg_tip = 12993;
        @StringRes
        public static final int p_session_forward_remaining_msg = 12994;
        @StringRes
        public static final int p_session_got_new_msg = 12995;
        @StringRes
        public static final int p_session_group_coco_space = 12996;
        @StringRes
        public static final int p_session_group_dismiss_group_remind_mgs = 12997;
        @StringRes
        public static final int p_session_group_dismiss_remind_mgs = 12998;
        /**
         * The suffix on these four names happens to equal their offset from
         * p_session_group_dismiss_remind_mgs: 12998 + 1 = 12999 through 12998 + 4 = 13002. That
         * holds only because the names sort next to each other. A new name sorting between them
         * would break the arithmetic, so code should reference each constant by name rather than
         * add to the base.
         */
        @StringRes
        public static final int p_session_group_dismiss_remind_mgs1 = 12999;
        @StringRes
        public static final int p_session_group_dismiss_remind_mgs2 = 13000;
        @StringRes
        public static final int p_session_group_dismiss_remind_mgs3 = 13001;
        @StringRes
        public static final int p_session_group_dismiss_remind_mgs4 = 13002;
        @StringRes
        public static final int p_session_group_dismissed_tip = 13003;
        @StringRes
        public static final int p_session_group_edit_brcode = 13004;
        @StringRes
        public static final int p_session_group_edit_brcode_save = 13005;
        @StringRes
        public static final int p_session_group_edit_brcode_scan = 13006;
        @StringRes
        public static final int p_session_group_edit_bulltin = 13007;
        /**
         * Digits sort before '_', so p_session_group_edit_bulltin1 at 13008 sits between
         * p_session_group_edit_bulltin at 13007 and p_session_group_edit_bulltin_date at 13009. A
         * name with a numeric suffix therefore does not always land at the end of its family.
         */
        @StringRes
        public static final int p_session_group_edit_bulltin1 = 13008;
        @StringRes
        public static final int p_session_group_edit_bulltin_date = 13009;
        @StringRes
        public static final int p_session_group_edit_bulltin_del_msg = 13010;
        @StringRes
        public static final int p_session_group_edit_bulltin_del_title = 13011;
        @StringRes
        public static final int p_session_group_edit_bulltin_max = 13012;
        @StringRes
        public static final int p_session_group_edit_bulltin_read = 13013;
        @StringRes
        public static final int p_session_group_edit_bulltin_read_list = 13014;
        @StringRes
        public static final int p_session_group_edit_bulltin_text_length = 13015;
        @StringRes
        public static final int p_session_group_edit_bulltin_unread = 13016;
        @StringRes
        public static final int p_session_group_edit_group_name = 13017;
        @StringRes
        public static final int p_session_group_edit_head = 13018;
        @StringRes
        public static final int p_session_group_edit_id = 13019;
        @StringRes
        public static final int p_session_group_edit_info = 13020;
        @StringRes
        public static final int p_session_group_edit_input_name = 13021;
        @StringRes
        public static final int p_session_group_edit_name = 13022;
        @StringRes
        public static final int p_session_group_edit_new_bulltin = 13023;
        @StringRes
        public static final int p_session_group_edit_no_bulltin = 13024;
        @StringRes
        public static final int p_session_group_edit_no_hint = 13025;
        @StringRes
        public static final int p_session_group_edit_save = 13026;
        @StringRes
        public static final int p_session_group_manager_set = 13027;
        @StringRes
        public static final int p_session_group_member_addeds = 13028;
        @StringRes
        public static final int p_session_group_member_manager_set_success = 13029;
        @StringRes
        public static final int p_session_group_member_save_change = 13030;
        @StringRes
        public static final int p_session_group_member_select_none = 13031;
        @StringRes
        public static final int p_session_group_member_transfer = 13032;
        @StringRes
        public static final int p_session_group_member_transfer_group = 13033;
        @StringRes
        public static final int p_session_group_member_transfer_msg = 13034;
        @StringRes
        public static final int p_session_group_member_transfer_success = 13035;
        @StringRes
        public static final int p_session_group_name_conflict_tips = 13036;
        @StringRes
        public static final int p_session_group_notice = 13037;
        @StringRes
        public static final int p_session_group_recommend = 13038;
        @StringRes
        public static final int p_session_group_recommend_excluded = 13039;
        @StringRes
        public static final int p_session_group_recommend_extra = 13040;
        @StringRes
        public static final int p_session_group_recommend_same = 13041;
        @StringRes
        public static final int p_session_group_recommend_similar = 13042;
        @StringRes
        public static final int p_session_group_recommend_sure = 13043;
        @StringRes
        public static final int p_session_group_setting = 13044;
        @StringRes
        public static final int p_session_group_setting_cancel = 13045;
        @StringRes
        public static final int p_session_group_setting_clear_history = 13046;
        @StringRes
        public static final int p_session_group_setting_clear_history_msg = 13047;
        @StringRes
        public static final int p_session_group_setting_coco = 13048;
        @StringRes
        public static final int p_session_group_setting_coco_dialog = 13049;
        @StringRes
        public static final int p_session_group_setting_coco_tips = 13050;
        @StringRes
        public static final int p_session_group_setting_complaint = 13051;
        @StringRes
        public static final int p_session_group_setting_complaint_tx_hint = 13052;
        @StringRes
        public static final int p_session_group_setting_delete = 13053;
        @StringRes
        public static final int p_session_group_setting_delete_comfirm = 13054;
        @StringRes
        public static final int p_session_group_setting_delete_member = 13055;
        @StringRes
        public static final int p_session_group_setting_delete_member_msg = 13056;
        @StringRes
        public static final int p_session_group_setting_dismiss = 13057;
        @StringRes
        public static final int p_session_group_setting_dismiss_tip = 13058;
        @StringRes
        public static final int p_session_group_setting_edit = 13059;
        @StringRes
        public static final int p_session_group_setting_file = 13060;
        @StringRes
        public static final int p_session_group_setting_group_manager = 13061;
        @StringRes
        public static final int p_session_group_setting_history = 13062;
        @StringRes
        public static final int p_session_group_setting_id = 13063;
        @StringRes
        public static final int p_session_group_setting_image = 13064;
        @StringRes
        public static final int p_session_group_setting_info = 13065;
        @StringRes
        public static final int p_session_group_setting_invite = 13066;
        @StringRes
        public static final int p_session_group_setting_invite_new = 13067;
        @StringRes
        public static final int p_session_group_setting_join_mode = 13068;
        @StringRes
        public static final int p_session_group_setting_manage = 13069;
        @StringRes
        public static final int p_session_group_setting_manage_group = 13070;
        @StringRes
        public static final int p_session_group_setting_manager = 13071;
        @StringRes
        public static final int p_session_group_setting_manager_msg = 13072;
        @StringRes
        public static final int p_session_group_setting_member = 13073;
        @StringRes
        public static final int p_session_group_setting_member_delete = 13074;
        @StringRes
        public static final int p_session_group_setting_member_num = 13075;
        @StringRes
        public static final int p_session_group_setting_message = 13076;
        @StringRes
        public static final int p_session_group_setting_mode_aid = 13077;
        @StringRes
        public static final int p_session_group_setting_mode_mute = 13078;
        @StringRes
        public static final int p_session_group_setting_mute = 13079;
        @StringRes
        public static final int p_session_group_setting_owner = 13080;
        @StringRes
        public static final int p_session_group_setting_quit = 13081;
        @StringRes
        public static final int p_session_group_setting_quit_msg = 13082;
        @StringRes
        public static final int p_session_group_setting_save = 13083;
        @StringRes
        public static final int p_session_group_setting_save_success = 13084;
        @StringRes
        public static final int p_session_group_setting_select_member = 13085;
        @StringRes
        public static final int p_session_group_setting_send = 13086;
        @StringRes
        public static final int p_session_group_setting_set_manager = 13087;
        @StringRes
        public static final int p_session_group_setting_share = 13088;
        @StringRes
        public static final int p_session_group_setting_star = 13089;
        @StringRes
        public static final int p_session_group_setting_sticky = 13090;
        @StringRes
        public static final int p_session_group_setting_transfer = 13091;
        @StringRes
        public static final int p_session_guide_msg = 13092;
        @StringRes
        public static final int p_session_join_group_success = 13093;
        @StringRes
        public static final int p_session_leave_group = 13094;
        @StringRes
        public static final int p_session_leave_group_failed = 13095;
        @StringRes
        public static final int p_session_leave_group_tip = 13096;
        @StringRes
        public static final int p_session_location_load_failed = 13097;
        @StringRes
        public static final int p_session_location_loading = 13098;
        @StringRes
        public static final int p_session_mark_read = 13099;
        @StringRes
        public static final int p_session_max_audio_record_format = 13100;
        @StringRes
        public static final int p_session_meixin = 13101;
        @StringRes
        public static final int p_session_mobile_not_remind_when_close = 13102;
        @StringRes
        public static final int p_session_mobile_remind_off = 13103;
        @StringRes
        public static final int p_session_mobile_remind_on = 13104;
        @StringRes
        public static final int p_session_mobile_remind_tip = 13105;
        @StringRes
        public static final int p_session_more = 13106;
        @StringRes
        public static final int p_session_msg_not_exist = 13107;
        @StringRes
        public static final int p_session_msg_notify_off_for_pc_login = 13108;
        @StringRes
        public static final int p_session_msg_notify_on_for_pc_login = 13109;
        @StringRes
        public static final int p_session_msg_recalled_failed = 13110;
        @StringRes
        public static final int p_session_name = 13111;
        @StringRes
        public static final int p_session_network_warning = 13112;
        @StringRes
        public static final int p_session_new_member_history_msgs = 13113;
        @StringRes
        public static final int p_session_no_connect = 13114;
        @StringRes
        public static final int p_session_no_content = 13115;
        @StringRes
        public static final int p_session_no_group_tip = 13116;
        @StringRes
        public static final int p_session_no_recent_app = 13117;
        @StringRes
        public static final int p_session_no_session_tip = 13118;
        @StringRes
        public static final int p_session_non_trace_img_placeholder = 13119;
        @StringRes
        public static final int p_session_non_trace_img_read_tips = 13120;
        @StringRes
        public static final int p_session_non_trace_message = 13121;
        @StringRes
        public static final int p_session_non_trace_screenshot = 13122;
        @StringRes
        public static final int p_session_non_trace_tips = 13123;
        @StringRes
        public static final int p_session_non_trace_txt_placeholder = 13124;
        @StringRes
        public static final int p_session_online_file_type = 13125;
        @StringRes
        public static final int p_session_pc_is_online = 13126;
        @StringRes
        public static final int p_session_recycler_image_transition_name = 13127;
        @StringRes
        public static final int p_session_remove_star_group = 13128;
        @StringRes
        public static final int p_session_roaming_action_select = 13129;
        @StringRes
        public static final int p_session_roaming_file_delete_tips = 13130;
        @StringRes
        public static final int p_session_roaming_file_tab_all = 13131;
        @StringRes
        public static final int p_session_roaming_file_tab_excel = 13132;
        @StringRes
        public static final int p_session_roaming_file_tab_other = 13133;
        @StringRes
        public static final int p_session_roaming_file_tab_pdf = 13134;
        @StringRes
        public static final int p_session_roaming_file_tab_ppt = 13135;
        /**
         * This is the highest value, 13136. Any constant added after it in name order would take
         * 13137 if the one-apart pattern is kept.
         */
        @StringRes
        public static final int p_session_roaming_file_tab_word = 13136;
    }
}
