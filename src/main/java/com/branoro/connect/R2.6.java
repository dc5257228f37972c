package com.branoro.connect;
import androidx.annotation.StringRes;

/**
 * Holds int constants only and is final, so it is never subclassed; nothing here runs at load time
 * beyond assigning the literals.
 */
public final class R2 {

    /**
     * The lowercase nested class name mirrors the resource type, so a constant is written as
     * R2.string.name at the use site.
     */
    public static final class string {
        /**
         * The values start at 13499 and rise by exactly one per entry down to 13855 on the last
         * line, giving 357 entries with no gaps and no repeats. Two names sharing a number would
         * be indistinguishable in a switch, and duplicate case labels would not compile.
         */
        public static final @StringRes int session_aid_group_unread_count = 13499;
        public static final @StringRes int session_aid_sn_unread_count = 13500;
        public static final @StringRes int session_call_record = 13501;
        public static final @StringRes int session_filter_all = 13502;
        public static final @StringRes int session_filter_group = 13503;
        public static final @StringRes int session_filter_service_no = 13504;
        public static final @StringRes int session_filter_unread = 13505;
        public static final @StringRes int session_group_aid = 13506;
        public static final @StringRes int session_group_aid_tips = 13507;
        public static final @StringRes int session_item_rich_text = 13508;
        public static final @StringRes int session_item_share = 13509;
        public static final @StringRes int session_message_record = 13510;
        public static final @StringRes int session_not_delete = 13511;
        public static final @StringRes int session_not_top = 13512;
        public static final @StringRes int session_session_shortcut_new_zoom = 13513;
        public static final @StringRes int session_shortcut_new_department_group = 13514;
        public static final @StringRes int session_shortcut_new_file_tran = 13515;
        public static final @StringRes int session_shortcut_new_groupchat = 13516;
        public static final @StringRes int session_shortcut_new_private_group = 13517;
        public static final @StringRes int session_shortcut_new_scan = 13518;
        public static final @StringRes int session_shortcut_new_search_group = 13519;
        public static final @StringRes int session_shortcut_new_video_audio = 13520;
        public static final @StringRes int session_sn_aid = 13521;
        public static final @StringRes int session_sn_aid_tips = 13522;
        public static final @StringRes int session_tip_add_group_aid = 13523;
        public static final @StringRes int session_tip_add_sn_aid = 13524;
        public static final @StringRes int session_tip_remove_group_aid = 13525;
        public static final @StringRes int session_tip_remove_sn_aid = 13526;
        /**
         * "sessions" sorts after every "session_" name because '_' (0x5F) comes before 's' (0x73).
         * That is why it gets 13527, right after session_tip_remove_sn_aid at 13526.
         */
        public static final @StringRes int sessions = 13527;
        public static final @StringRes int set_admin = 13528;
        public static final @StringRes int set_time = 13529;
        public static final @StringRes int setting_about = 13530;
        public static final @StringRes int setting_about_current_version = 13531;
        public static final @StringRes int setting_about_feedback = 13532;
        public static final @StringRes int setting_about_getting_new_version_tips = 13533;
        public static final @StringRes int setting_about_is_latest_version = 13534;
        public static final @StringRes int setting_about_privacy_policy = 13535;
        public static final @StringRes int setting_about_service_policy = 13536;
        public static final @StringRes int setting_about_update = 13537;
        public static final @StringRes int setting_about_update_version = 13538;
        public static final @StringRes int setting_about_version_introduction = 13539;
        public static final @StringRes int setting_account_safe = 13540;
        public static final @StringRes int setting_cache = 13541;
        public static final @StringRes int setting_change_area = 13542;
        public static final @StringRes int setting_change_success = 13543;
        public static final @StringRes int setting_close_lock = 13544;
        public static final @StringRes int setting_empty_chats = 13545;
        public static final @StringRes int setting_face_hints_text = 13546;
        public static final @StringRes int setting_face_protocol_text1 = 13547;
        public static final @StringRes int setting_face_protocol_text2 = 13548;
        public static final @StringRes int setting_finger_unlock_other_login = 13549;
        public static final @StringRes int setting_finish = 13550;
        public static final @StringRes int setting_float_ball_set = 13551;
        public static final @StringRes int setting_get_verify_code = 13552;
        public static final @StringRes int setting_invite_friend = 13553;
        public static final @StringRes int setting_language = 13554;
        public static final @StringRes int setting_lock_all = 13555;
        public static final @StringRes int setting_lock_face_set = 13556;
        public static final @StringRes int setting_lock_finger_set = 13557;
        public static final @StringRes int setting_lock_set = 13558;
        public static final @StringRes int setting_lock_set_reset = 13559;
        public static final @StringRes int setting_logout = 13560;
        public static final @StringRes int setting_mail_config = 13561;
        public static final @StringRes int setting_message_night_harass = 13562;
        public static final @StringRes int setting_message_night_harass_tips = 13563;
        public static final @StringRes int setting_message_show_content = 13564;
        public static final @StringRes int setting_message_vibration = 13565;
        public static final @StringRes int setting_message_voice = 13566;
        public static final @StringRes int setting_message_voice_vibration_tips = 13567;
        public static final @StringRes int setting_modify_phone_num = 13568;
        public static final @StringRes int setting_modify_pwd = 13569;
        public static final @StringRes int setting_new_msg = 13570;
        public static final @StringRes int setting_new_phone_num = 13571;
        public static final @StringRes int setting_open_lock = 13572;
        public static final @StringRes int setting_phone_num = 13573;
        public static final @StringRes int setting_save = 13574;
        public static final @StringRes int setting_set = 13575;
        public static final @StringRes int setting_share = 13576;
        public static final @StringRes int setting_unlock_forget_password = 13577;
        public static final @StringRes int setting_unlock_other_login = 13578;
        public static final @StringRes int setting_unset = 13579;
        public static final @StringRes int setting_verify_pwd = 13580;
        public static final @StringRes int setting_warning_exit = 13581;
        /**
         * The same rule puts "settings" at 13582, after setting_warning_exit at 13581. After that,
         * the "settings_" names continue from 13583.
         */
        public static final @StringRes int settings = 13582;
        public static final @StringRes int settings_about = 13583;
        public static final @StringRes int settings_check_new_version = 13584;
        public static final @StringRes int settings_discussion_message_off = 13585;
        public static final @StringRes int settings_exit = 13586;
        public static final @StringRes int settings_group_message_off = 13587;
        public static final @StringRes int settings_hide_offline = 13588;
        public static final @StringRes int settings_logout = 13589;
        public static final @StringRes int settings_message_dispatch_tips = 13590;
        public static final @StringRes int settings_message_remind = 13591;
        public static final @StringRes int settings_more_settings = 13592;
        public static final @StringRes int settings_multi_res_history = 13593;
        public static final @StringRes int settings_prefer_receiver_message = 13594;
        public static final @StringRes int settings_sound_on = 13595;
        public static final @StringRes int settings_switch_account = 13596;
        public static final @StringRes int settings_vibrate_on = 13597;
        public static final @StringRes int share_failed = 13598;
        public static final @StringRes int share_has_canceled = 13599;
        public static final @StringRes int share_qr_code = 13600;
        public static final @StringRes int share_success = 13601;
        public static final @StringRes int share_to_mc_friend = 13602;
        public static final @StringRes int share_to_other_platform = 13603;
        public static final @StringRes int short_text_for_test = 13604;
        public static final @StringRes int signature = 13605;
        public static final @StringRes int signature_send = 13606;
        public static final @StringRes int sip_connected = 13607;
        public static final @StringRes int sip_connecting = 13608;
        public static final @StringRes int sip_none = 13609;
        public static final @StringRes int sip_terminated = 13610;
        public static final @StringRes int sip_terminating = 13611;
        public static final @StringRes int skip = 13612;
        public static final @StringRes int slide_up_to_cancel = 13613;
        public static final @StringRes int slide_up_to_listen = 13614;
        public static final @StringRes int smart_phone_call = 13615;
        public static final @StringRes int sms = 13616;
        public static final @StringRes int sn_cancel_unfollow_msg = 13617;
        public static final @StringRes int sn_cate_0 = 13618;
        public static final @StringRes int sn_cate_1 = 13619;
        public static final @StringRes int sn_cate_other = 13620;
        public static final @StringRes int sn_chat_error_fotmat = 13621;
        public static final @StringRes int sn_chat_un_known_type = 13622;
        public static final @StringRes int sn_clear_content_success = 13623;
        public static final @StringRes int sn_code = 13624;
        public static final @StringRes int sn_dialog_title = 13625;
        public static final @StringRes int sn_failed_tips = 13626;
        public static final @StringRes int sn_i_known = 13627;
        public static final @StringRes int sn_install_module = 13628;
        public static final @StringRes int sn_loading = 13629;
        public static final @StringRes int sn_mika_scene_fail = 13630;
        public static final @StringRes int sn_msg_setting = 13631;
        public static final @StringRes int sn_need_install_module = 13632;
        public static final @StringRes int sn_no_permission_tips = 13633;
        public static final @StringRes int sn_no_subed = 13634;
        public static final @StringRes int sn_only_pc = 13635;
        public static final @StringRes int sn_rec_mode_aid = 13636;
        public static final @StringRes int sn_rec_mode_normal = 13637;
        public static final @StringRes int sn_subscribe = 13638;
        public static final @StringRes int sn_sweet_tips = 13639;
        public static final @StringRes int sn_tip_args_error = 13640;
        public static final @StringRes int sn_tip_complete = 13641;
        public static final @StringRes int sn_tip_connect = 13642;
        public static final @StringRes int sn_tip_connect_failure = 13643;
        public static final @StringRes int sn_tip_connect_waiting = 13644;
        public static final @StringRes int sn_tip_disconnetion = 13645;
        public static final @StringRes int sn_tip_enable_wifi = 13646;
        public static final @StringRes int sn_tip_failure = 13647;
        public static final @StringRes int sn_tip_restart_failure = 13648;
        public static final @StringRes int sn_tip_wait = 13649;
        public static final @StringRes int sn_tip_write_failure = 13650;
        public static final @StringRes int sn_un_sub_tips = 13651;
        public static final @StringRes int sn_unsubscribe = 13652;
        public static final @StringRes int sn_welcome_default = 13653;
        public static final @StringRes int sn_wifi = 13654;
        public static final @StringRes int sn_wifi_restart_fail = 13655;
        public static final @StringRes int sn_wifi_tip = 13656;
        public static final @StringRes int sn_wifi_tip_more = 13657;
        public static final @StringRes int sn_wifi_tip_reconnect = 13658;
        public static final @StringRes int sn_wifi_tip_scan_fail = 13659;
        public static final @StringRes int sn_wifi_title = 13660;
        public static final @StringRes int sns = 13661;
        public static final @StringRes int special_focus = 13662;
        public static final @StringRes int special_line = 13663;
        public static final @StringRes int speech_to_text_appkey_android = 13664;
        public static final @StringRes int speech_to_text_appkey_ios = 13665;
        public static final @StringRes int speech_to_text_host = 13666;
        public static final @StringRes int speech_to_text_secret_android = 13667;
        public static final @StringRes int speech_to_text_secret_ios = 13668;
        public static final @StringRes int splash_copyright = 13669;
        public static final @StringRes int srl_component_falsify = 13670;
        public static final @StringRes int srl_content_empty = 13671;
        public static final @StringRes int star_contact_fail = 13672;
        public static final @StringRes int star_contact_success = 13673;
        public static final @StringRes int start_to_create = 13674;
        public static final @StringRes int start_to_groupchat = 13675;
        public static final @StringRes int status_bar_notification_info_overflow = 13676;
        public static final @StringRes int sticker_api = 13677;
        public static final @StringRes int sticker_download = 13678;
        /**
         * Capital letters sort before the underscore: 'N' (0x4E) and 'T' (0x54) are lower than '_'
         * (0x5F). So every "strNotification..." and "strUpgrade..." name is placed ahead of every
         * "str_" name. The camel-case group runs from 13679 to 13702.
         */
        public static final @StringRes int strNetworkTipsCancelBtn = 13679;
        public static final @StringRes int strNetworkTipsConfirmBtn = 13680;
        public static final @StringRes int strNetworkTipsMessage = 13681;
        public static final @StringRes int strNetworkTipsTitle = 13682;
        public static final @StringRes int strNotificationClickToContinue = 13683;
        public static final @StringRes int strNotificationClickToInstall = 13684;
        public static final @StringRes int strNotificationClickToRetry = 13685;
        public static final @StringRes int strNotificationClickToView = 13686;
        public static final @StringRes int strNotificationDownloadError = 13687;
        public static final @StringRes int strNotificationDownloadSucc = 13688;
        public static final @StringRes int strNotificationDownloading = 13689;
        public static final @StringRes int strNotificationHaveNewVersion = 13690;
        public static final @StringRes int strToastCheckUpgradeError = 13691;
        public static final @StringRes int strToastCheckingUpgrade = 13692;
        public static final @StringRes int strToastYourAreTheLatestVersion = 13693;
        public static final @StringRes int strUpgradeDialogCancelBtn = 13694;
        public static final @StringRes int strUpgradeDialogContinueBtn = 13695;
        public static final @StringRes int strUpgradeDialogFeatureLabel = 13696;
        public static final @StringRes int strUpgradeDialogFileSizeLabel = 13697;
        public static final @StringRes int strUpgradeDialogInstallBtn = 13698;
        public static final @StringRes int strUpgradeDialogRetryBtn = 13699;
        public static final @StringRes int strUpgradeDialogUpdateTimeLabel = 13700;
        public static final @StringRes int strUpgradeDialogUpgradeBtn = 13701;
        public static final @StringRes int strUpgradeDialogVersionLabel = 13702;
        /**
         * The first "str_" name follows the last camel-case "str" name,
         * strUpgradeDialogVersionLabel at 13702, so it gets 13703.
         */
        public static final @StringRes int str_address = 13703;
        public static final @StringRes int str_baudrate = 13704;
        public static final @StringRes int str_bluetooth = 13705;
        public static final @StringRes int str_bluetooth_connect = 13706;
        public static final @StringRes int str_cancel = 13707;
        public static final @StringRes int str_cann_printer = 13708;
        public static final @StringRes int str_choice_printer_command = 13709;
        public static final @StringRes int str_confirm = 13710;
        public static final @StringRes int str_conn_devices = 13711;
        public static final @StringRes int str_conn_fail = 13712;
        public static final @StringRes int str_conn_receipt_and_label_continuity_print = 13713;
        public static final @StringRes int str_conn_state_connected = 13714;
        public static final @StringRes int str_conn_state_connecting = 13715;
        public static final @StringRes int str_conn_state_disconnect = 13716;
        public static final @StringRes int str_conn_successful = 13717;
        public static final @StringRes int str_connecting = 13718;
        public static final @StringRes int str_continuity_count = 13719;
        public static final @StringRes int str_continuityprinter = 13720;
        public static final @StringRes int str_cpcl_print = 13721;
        public static final @StringRes int str_cpclmode = 13722;
        public static final @StringRes int str_disconn = 13723;
        public static final @StringRes int str_disconnect = 13724;
        public static final @StringRes int str_disconnect_success = 13725;
        public static final @StringRes int str_enter_print_counts = 13726;
        public static final @StringRes int str_escmode = 13727;
        public static final @StringRes int str_interface_undefine = 13728;
        public static final @StringRes int str_ip = 13729;
        public static final @StringRes int str_label_print = 13730;
        public static final @StringRes int str_mode_change = 13731;
        public static final @StringRes int str_no_serialport = 13732;
        public static final @StringRes int str_port = 13733;
        public static final @StringRes int str_print_selftest = 13734;
        public static final @StringRes int str_print_xml = 13735;
        public static final @StringRes int str_printer_conn_normal = 13736;
        public static final @StringRes int str_printer_error = 13737;
        public static final @StringRes int str_printer_open_cover = 13738;
        public static final @StringRes int str_printer_out_of_paper = 13739;
        public static final @StringRes int str_printer_printmode_cpcl = 13740;
        public static final @StringRes int str_printer_printmode_esc = 13741;
        public static final @StringRes int str_printer_printmode_tsc = 13742;
        public static final @StringRes int str_receipt_print = 13743;
        public static final @StringRes int str_select_printer_id = 13744;
        public static final @StringRes int str_serialport = 13745;
        public static final @StringRes int str_serialport_connect = 13746;
        public static final @StringRes int str_serialport_path = 13747;
        public static final @StringRes int str_state = 13748;
        public static final @StringRes int str_state_query = 13749;
        public static final @StringRes int str_stop_continuityprint = 13750;
        public static final @StringRes int str_stop_continuityprint_success = 13751;
        public static final @StringRes int str_synchronous_print = 13752;
        public static final @StringRes int str_title_newdev = 13753;
        public static final @StringRes int str_title_pairedev = 13754;
        public static final @StringRes int str_tscmode = 13755;
        public static final @StringRes int str_tv_printcount = 13756;
        public static final @StringRes int str_usb = 13757;
        public static final @StringRes int str_usb_connect = 13758;
        public static final @StringRes int str_wifi = 13759;
        public static final @StringRes int str_wifi_connect = 13760;
        public static final @StringRes int str_wifi_ip = 13761;
        public static final @StringRes int str_wifi_port = 13762;
        /**
         * "submit" comes after the whole "str_" block because 'u' (0x75) is greater than 't'
         * (0x74) at the third character.
         */
        public static final @StringRes int submit = 13763;
        public static final @StringRes int submiting = 13764;
        public static final @StringRes int success_operation = 13765;
        public static final @StringRes int success_setting_clear = 13766;
        public static final @StringRes int switch_account = 13767;
        public static final @StringRes int switch_account_progressing = 13768;
        public static final @StringRes int switch_camera = 13769;
        public static final @StringRes int switch_to_cellphone = 13770;
        public static final @StringRes int switch_to_telephone = 13771;
        public static final @StringRes int sync = 13772;
        public static final @StringRes int sync_chat_record = 13773;
        public static final @StringRes int synchronous = 13774;
        public static final @StringRes int syncing = 13775;
        public static final @StringRes int sys_key = 13776;
        public static final @StringRes int system_default_channel = 13777;
        public static final @StringRes int team_bubble_tips = 13778;
        public static final @StringRes int team_share_comment_at_you = 13779;
        public static final @StringRes int team_task_comment_at_you = 13780;
        public static final @StringRes int team_update_task_progress = 13781;
        public static final @StringRes int team_work_description = 13782;
        public static final @StringRes int thank_feedback = 13783;
        public static final @StringRes int the_msg_recall = 13784;
        public static final @StringRes int theme = 13785;
        public static final @StringRes int three_hour = 13786;
        public static final @StringRes int tim_server_ip = 13787;
        public static final @StringRes int tim_sevret_key = 13788;
        public static final @StringRes int tip_chat_too_fast = 13789;
        public static final @StringRes int tip_chat_word_too_long = 13790;
        public static final @StringRes int tip_emoji_too_long = 13791;
        public static final @StringRes int tip_group_not_login = 13792;
        public static final @StringRes int tip_jid_null = 13793;
        public static final @StringRes int tip_net_unavailable = 13794;
        public static final @StringRes int tips_ad_fail = 13795;
        public static final @StringRes int tips_ad_load = 13796;
        public static final @StringRes int tips_ad_time = 13797;
        public static final @StringRes int tips_auth_client_failed = 13798;
        public static final @StringRes int tips_auth_fail = 13799;
        public static final @StringRes int tips_authing_client = 13800;
        public static final @StringRes int tips_baidumap_fail = 13801;
        public static final @StringRes int tips_chat_gallery_limit = 13802;
        public static final @StringRes int tips_check_module = 13803;
        public static final @StringRes int tips_checkin_success = 13804;
        public static final @StringRes int tips_choose_self = 13805;
        public static final @StringRes int tips_choose_without_access = 13806;
        public static final @StringRes int tips_chooser_limit = 13807;
        public static final @StringRes int tips_configuration = 13808;
        public static final @StringRes int tips_contact_choose_null = 13809;
        public static final @StringRes int tips_contact_del = 13810;
        public static final @StringRes int tips_cutting_fail = 13811;
        public static final @StringRes int tips_dialog = 13812;
        public static final @StringRes int tips_dicussion_del = 13813;
        public static final @StringRes int tips_dicussion_del_fail = 13814;
        public static final @StringRes int tips_discussion_timeout = 13815;
        public static final @StringRes int tips_download_module = 13816;
        public static final @StringRes int tips_download_too_much = 13817;
        public static final @StringRes int tips_download_unable = 13818;
        public static final @StringRes int tips_email_null = 13819;
        public static final @StringRes int tips_fav_fail = 13820;
        public static final @StringRes int tips_fav_success = 13821;
        public static final @StringRes int tips_feedback_send = 13822;
        public static final @StringRes int tips_group_del = 13823;
        public static final @StringRes int tips_group_del_fail = 13824;
        public static final @StringRes int tips_i_known = 13825;
        public static final @StringRes int tips_initialize_fail = 13826;
        public static final @StringRes int tips_initialize_ing = 13827;
        public static final @StringRes int tips_invite_clear_dialog = 13828;
        public static final @StringRes int tips_lack_module = 13829;
        public static final @StringRes int tips_load_fail = 13830;
        public static final @StringRes int tips_login_again = 13831;
        public static final @StringRes int tips_login_fail = 13832;
        public static final @StringRes int tips_module_choose_null = 13833;
        public static final @StringRes int tips_module_delete = 13834;
        public static final @StringRes int tips_module_download_failed = 13835;
        public static final @StringRes int tips_module_download_success = 13836;
        public static final @StringRes int tips_module_favorite_fail = 13837;
        public static final @StringRes int tips_module_favorite_success = 13838;
        public static final @StringRes int tips_module_id_null = 13839;
        public static final @StringRes int tips_module_install_fail = 13840;
        public static final @StringRes int tips_module_install_success = 13841;
        public static final @StringRes int tips_module_lack_re_download = 13842;
        public static final @StringRes int tips_module_list = 13843;
        public static final @StringRes int tips_module_list_fail = 13844;
        public static final @StringRes int tips_module_list_success = 13845;
        public static final @StringRes int tips_module_no_upgrade = 13846;
        public static final @StringRes int tips_module_nofile = 13847;
        public static final @StringRes int tips_module_permissions_delete = 13848;
        public static final @StringRes int tips_module_permissions_get = 13849;
        public static final @StringRes int tips_module_unfavorite_fail = 13850;
        public static final @StringRes int tips_module_unfavorite_success = 13851;
        public static final @StringRes int tips_module_uninstall_fail = 13852;
        public static final @StringRes int tips_module_uninstall_success = 13853;
        public static final @StringRes int tips_module_update_fail = 13854;
        /**
         * The last value is 13855. Checking the count: 13855 - 13499 + 1 = 357, which matches the
         * number of fields in this class, so the run has no holes.
         */
        public static final @StringRes int tips_module_update_success = 13855;
    }
}
