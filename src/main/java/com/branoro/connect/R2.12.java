package com.branoro.connect;

import androidx.annotation.DrawableRes;

public final class R2 {

    /**
     * The nested class name is lower case so that uses read R2.drawable.name. The values rise by
     * one from 0x1c85 to 0x1dce with no gaps, 330 entries in all, in the ASCII order of the field
     * names. Adding a name in the middle of the list moves every later value up by one. Keep all
     * values distinct: two equal constants used as case labels in one switch are a compile error.
     */
    public static final class drawable {
        @DrawableRes
        public static final int p_session_close = 0x1c85;
        @DrawableRes
        public static final int p_session_dashline = 0x1c86;
        @DrawableRes
        public static final int p_session_default_sn = 0x1c87;
        @DrawableRes
        public static final int p_session_file_tran = 0x1c88;
        @DrawableRes
        public static final int p_session_filter = 0x1c89;
        @DrawableRes
        public static final int p_session_filter_bg_selector = 0x1c8a;
        @DrawableRes
        public static final int p_session_group_bulletin_background_normal = 0x1c8b;
        @DrawableRes
        public static final int p_session_group_bulletin_background_pressed = 0x1c8c;
        @DrawableRes
        public static final int p_session_group_bulletin_background_selector = 0x1c8d;
        @DrawableRes
        public static final int p_session_group_bulletin_del = 0x1c8e;
        @DrawableRes
        public static final int p_session_group_helper = 0x1c8f;
        @DrawableRes
        public static final int p_session_group_notice = 0x1c90;
        @DrawableRes
        public static final int p_session_group_send = 0x1c91;
        @DrawableRes
        public static final int p_session_group_setting_add = 0x1c92;
        @DrawableRes
        public static final int p_session_group_setting_bg = 0x1c93;
        @DrawableRes
        public static final int p_session_group_setting_bulletin = 0x1c94;
        @DrawableRes
        public static final int p_session_group_setting_coco_space = 0x1c95;
        @DrawableRes
        public static final int p_session_group_setting_file = 0x1c96;
        @DrawableRes
        public static final int p_session_group_setting_image = 0x1c97;
        @DrawableRes
        public static final int p_session_group_setting_share = 0x1c98;
        @DrawableRes
        public static final int p_session_ic_audio_record_warning = 0x1c99;
        @DrawableRes
        public static final int p_session_ic_audio_record_withdraw = 0x1c9a;
        @DrawableRes
        public static final int p_session_ic_audio_recording = 0x1c9b;
        @DrawableRes
        public static final int p_session_ic_audio_state_background = 0x1c9c;
        @DrawableRes
        public static final int p_session_ic_go_down = 0x1c9d;
        @DrawableRes
        public static final int p_session_ic_go_up = 0x1c9e;
        @DrawableRes
        public static final int p_session_ic_quote_text_close = 0x1c9f;
        @DrawableRes
        public static final int p_session_ic_send_failed = 0x1ca0;
        @DrawableRes
        public static final int p_session_input_scale_btn_selector = 0x1ca1;
        @DrawableRes
        public static final int p_session_input_zoom_in_btn = 0x1ca2;
        @DrawableRes
        public static final int p_session_input_zoom_out_btn = 0x1ca3;
        @DrawableRes
        public static final int p_session_manager_add = 0x1ca4;
        @DrawableRes
        public static final int p_session_manager_del = 0x1ca5;
        @DrawableRes
        public static final int p_session_more = 0x1ca6;
        @DrawableRes
        public static final int p_session_mute = 0x1ca7;
        @DrawableRes
        public static final int p_session_net_error = 0x1ca8;
        @DrawableRes
        public static final int p_session_no_recent_app = 0x1ca9;
        @DrawableRes
        public static final int p_session_non_trace_close = 0x1caa;
        @DrawableRes
        public static final int p_session_non_trace_img_placeholder = 0x1cab;
        @DrawableRes
        public static final int p_session_pc = 0x1cac;
        @DrawableRes
        public static final int p_session_pc_login_icon = 0x1cad;
        @DrawableRes
        public static final int p_session_phone = 0x1cae;
        @DrawableRes
        public static final int p_session_profile_border = 0x1caf;
        @DrawableRes
        public static final int p_session_pull_app_more = 0x1cb0;
        @DrawableRes
        public static final int p_session_quote_text_divider = 0x1cb1;
        @DrawableRes
        public static final int p_session_roaming_calendar_bg_selector = 0x1cb2;
        @DrawableRes
        public static final int p_session_roaming_calendar_title_bg = 0x1cb3;
        @DrawableRes
        public static final int p_session_roaming_date_bg_selected = 0x1cb4;
        @DrawableRes
        public static final int p_session_roaming_delete_icon = 0x1cb5;
        @DrawableRes
        public static final int p_session_roaming_download_icon = 0x1cb6;
        @DrawableRes
        public static final int p_session_roaming_favorite_icon = 0x1cb7;
        @DrawableRes
        public static final int p_session_roaming_file_bg_selector = 0x1cb8;
        @DrawableRes
        public static final int p_session_roaming_search_horizatal_divider = 0x1cb9;
        @DrawableRes
        public static final int p_session_roaming_search_vertical_divider = 0x1cba;
        @DrawableRes
        public static final int p_session_roaming_transfer_icon = 0x1cbb;
        @DrawableRes
        public static final int p_session_selector_group_setting_bg = 0x1cbc;
        @DrawableRes
        public static final int p_session_selector_manager_del_add = 0x1cbd;
        @DrawableRes
        public static final int p_session_selector_quote_text_layout = 0x1cbe;
        @DrawableRes
        public static final int p_session_service_no_icon = 0x1cbf;
        @DrawableRes
        public static final int p_session_shape_chat_tips = 0x1cc0;
        @DrawableRes
        public static final int p_session_shape_group_bulletin_top = 0x1cc1;
        @DrawableRes
        public static final int p_session_shortcut_file_transfer = 0x1cc2;
        @DrawableRes
        public static final int p_session_shortcut_group = 0x1cc3;
        @DrawableRes
        public static final int p_session_shortcut_new_create_zoom = 0x1cc4;
        @DrawableRes
        public static final int p_session_shortcut_private = 0x1cc5;
        @DrawableRes
        public static final int p_session_shortcut_scan = 0x1cc6;
        @DrawableRes
        public static final int p_session_shortcut_search = 0x1cc7;
        @DrawableRes
        public static final int p_session_small_logo = 0x1cc8;
        @DrawableRes
        public static final int p_start_finger_print = 0x1cc9;
        @DrawableRes
        public static final int p_start_finger_print_pure = 0x1cca;
        @DrawableRes
        public static final int p_start_launch = 0x1ccb;
        @DrawableRes
        public static final int p_start_login_clear = 0x1ccc;
        @DrawableRes
        public static final int p_start_login_invisible = 0x1ccd;
        @DrawableRes
        public static final int p_start_login_visible = 0x1cce;
        @DrawableRes
        public static final int p_start_logo = 0x1ccf;
        @DrawableRes
        public static final int p_start_pattern_lock_tip = 0x1cd0;
        @DrawableRes
        public static final int p_start_shortcut_add_desktop = 0x1cd1;
        @DrawableRes
        public static final int p_start_shortcut_default = 0x1cd2;
        @DrawableRes
        public static final int p_start_shortcut_module_detail = 0x1cd3;
        @DrawableRes
        public static final int p_start_shortcut_org = 0x1cd4;
        @DrawableRes
        public static final int p_start_shortcut_remove_sort = 0x1cd5;
        @DrawableRes
        public static final int p_start_shortcut_scan = 0x1cd6;
        @DrawableRes
        public static final int p_start_shortcut_search = 0x1cd7;
        @DrawableRes
        public static final int p_start_shortcut_visiting_card = 0x1cd8;
        @DrawableRes
        public static final int p_start_under_line_bg = 0x1cd9;
        @DrawableRes
        public static final int p_white_round_rect = 0x1cda;
        @DrawableRes
        public static final int p_workplace_add_fav = 0x1cdb;
        @DrawableRes
        public static final int p_workplace_del_fav = 0x1cdc;
        @DrawableRes
        public static final int picker_back = 0x1cdd;
        @DrawableRes
        public static final int picker_more = 0x1cde;
        @DrawableRes
        public static final int point_bg = 0x1cdf;
        @DrawableRes
        public static final int point_focus = 0x1ce0;
        @DrawableRes
        public static final int point_normal = 0x1ce1;
        @DrawableRes
        public static final int popup_window_transparent = 0x1ce2;
        @DrawableRes
        public static final int pull_default_ptr_flip = 0x1ce3;
        @DrawableRes
        public static final int pull_ic_chrysanthemum = 0x1ce4;
        @DrawableRes
        public static final int pull_indicator_arrow = 0x1ce5;
        @DrawableRes
        public static final int pull_indicator_bg_bottom = 0x1ce6;
        @DrawableRes
        public static final int pull_indicator_bg_top = 0x1ce7;
        @DrawableRes
        public static final int pull_shape_dialog = 0x1ce8;
        @DrawableRes
        public static final int pull_shape_toast_bg = 0x1ce9;
        @DrawableRes
        public static final int re_loading_bg = 0x1cea;
        @DrawableRes
        public static final int rec_file_list = 0x1ceb;
        @DrawableRes
        public static final int rec_file_view = 0x1cec;
        @DrawableRes
        public static final int report_11 = 0x1ced;
        @DrawableRes
        public static final int safe_first_recognize_close = 0x1cee;
        @DrawableRes
        public static final int safe_first_recognize_face = 0x1cef;
        @DrawableRes
        public static final int safe_first_recognize_gesture = 0x1cf0;
        @DrawableRes
        public static final int safe_first_recognize_voice = 0x1cf1;
        @DrawableRes
        public static final int sample_footer_loading = 0x1cf2;
        @DrawableRes
        public static final int sample_footer_loading_progress = 0x1cf3;
        @DrawableRes
        public static final int sbl_shadow = 0x1cf4;
        @DrawableRes
        public static final int scan_ic_barcode = 0x1cf5;
        @DrawableRes
        public static final int scan_ic_qrcode = 0x1cf6;
        @DrawableRes
        public static final int scan_light = 0x1cf7;
        @DrawableRes
        public static final int search_background = 0x1cf8;
        @DrawableRes
        public static final int search_category_layout_divider = 0x1cf9;
        @DrawableRes
        public static final int selector_action_back_button = 0x1cfa;
        @DrawableRes
        public static final int selector_bg_private_group_num = 0x1cfb;
        /**
         * Here the order by name agrees with the number order, because every suffix is a single
         * digit. selector_call_numN is 0x1cfc + N for N from 0 to 9. For example,
         * selector_call_num4 is 0x1d00. selector_call_numh and selector_call_numx follow at 0x1d06
         * and 0x1d07.
         */
        @DrawableRes
        public static final int selector_call_num0 = 0x1cfc;
        @DrawableRes
        public static final int selector_call_num1 = 0x1cfd;
        @DrawableRes
        public static final int selector_call_num2 = 0x1cfe;
        @DrawableRes
        public static final int selector_call_num3 = 0x1cff;
        @DrawableRes
        public static final int selector_call_num4 = 0x1d00;
        @DrawableRes
        public static final int selector_call_num5 = 0x1d01;
        @DrawableRes
        public static final int selector_call_num6 = 0x1d02;
        @DrawableRes
        public static final int selector_call_num7 = 0x1d03;
        @DrawableRes
        public static final int selector_call_num8 = 0x1d04;
        @DrawableRes
        public static final int selector_call_num9 = 0x1d05;
        @DrawableRes
        public static final int selector_call_numh = 0x1d06;
        @DrawableRes
        public static final int selector_call_numx = 0x1d07;
        @DrawableRes
        public static final int selector_call_state = 0x1d08;
        @DrawableRes
        public static final int selector_checkbox = 0x1d09;
        @DrawableRes
        public static final int selector_dialer_num = 0x1d0a;
        @DrawableRes
        public static final int selector_drag_area = 0x1d0b;
        @DrawableRes
        public static final int selector_emoji_activity = 0x1d0c;
        @DrawableRes
        public static final int selector_emoji_food = 0x1d0d;
        @DrawableRes
        public static final int selector_emoji_nature = 0x1d0e;
        @DrawableRes
        public static final int selector_emoji_objects = 0x1d0f;
        @DrawableRes
        public static final int selector_emoji_people = 0x1d10;
        @DrawableRes
        public static final int selector_emoji_recent = 0x1d11;
        @DrawableRes
        public static final int selector_emoji_symbols = 0x1d12;
        @DrawableRes
        public static final int selector_emoji_travel = 0x1d13;
        @DrawableRes
        public static final int selector_flash_btn = 0x1d14;
        @DrawableRes
        public static final int selector_ic_file = 0x1d15;
        @DrawableRes
        public static final int selector_ic_first_page = 0x1d16;
        @DrawableRes
        public static final int selector_ic_last_page = 0x1d17;
        @DrawableRes
        public static final int selector_ic_next_page = 0x1d18;
        @DrawableRes
        public static final int selector_ic_previous_page = 0x1d19;
        @DrawableRes
        public static final int selector_ic_sticker_delete = 0x1d1a;
        @DrawableRes
        public static final int selector_list_item = 0x1d1b;
        @DrawableRes
        public static final int selector_drarezo_primary_btn_bg = 0x1d1c;
        @DrawableRes
        public static final int selector_message_list_operate = 0x1d1d;
        @DrawableRes
        public static final int selector_message_list_select = 0x1d1e;
        @DrawableRes
        public static final int selector_photo_checkbox = 0x1d1f;
        @DrawableRes
        public static final int selector_pickerview_btn = 0x1d20;
        @DrawableRes
        public static final int selector_private_group_del = 0x1d21;
        @DrawableRes
        public static final int selector_scan_mode = 0x1d22;
        @DrawableRes
        public static final int selector_session_shortcut_item_bg = 0x1d23;
        @DrawableRes
        public static final int selector_session_shortcut_item_bg_bottom = 0x1d24;
        @DrawableRes
        public static final int selector_session_shortcut_item_bg_top = 0x1d25;
        @DrawableRes
        public static final int selector_setting_item = 0x1d26;
        @DrawableRes
        public static final int selector_tab_item = 0x1d27;
        @DrawableRes
        public static final int selector_top_list_item = 0x1d28;
        @DrawableRes
        public static final int selector_transparent2gray = 0x1d29;
        @DrawableRes
        public static final int setting_face_logo = 0x1d2a;
        @DrawableRes
        public static final int shape_address_book = 0x1d2b;
        @DrawableRes
        public static final int shape_black_round = 0x1d2c;
        @DrawableRes
        public static final int shape_blue_border = 0x1d2d;
        @DrawableRes
        public static final int shape_blue_oval = 0x1d2e;
        @DrawableRes
        public static final int shape_chat_group_notice = 0x1d2f;
        @DrawableRes
        public static final int shape_dark_radius = 0x1d30;
        @DrawableRes
        public static final int shape_dialog = 0x1d31;
        @DrawableRes
        public static final int shape_divider = 0x1d32;
        @DrawableRes
        public static final int shape_gray_round = 0x1d33;
        @DrawableRes
        public static final int shape_green_round = 0x1d34;
        @DrawableRes
        public static final int shape_message_list_date = 0x1d35;
        @DrawableRes
        public static final int shape_orange_badge = 0x1d36;
        @DrawableRes
        public static final int shape_orange_oval = 0x1d37;
        @DrawableRes
        public static final int shape_orange_round = 0x1d38;
        @DrawableRes
        public static final int shape_private_group_num_oval = 0x1d39;
        @DrawableRes
        public static final int shape_record_background = 0x1d3a;
        @DrawableRes
        public static final int shape_record_text_background = 0x1d3b;
        @DrawableRes
        public static final int shape_red_oval = 0x1d3c;
        @DrawableRes
        public static final int shape_session_filter_bg = 0x1d3d;
        @DrawableRes
        public static final int shape_tel_num = 0x1d3e;
        @DrawableRes
        public static final int shape_time_background = 0x1d3f;
        @DrawableRes
        public static final int shape_triangle_up = 0x1d40;
        @DrawableRes
        public static final int shape_white = 0x1d41;
        @DrawableRes
        public static final int shape_white_border = 0x1d42;
        /**
         * The order is by ASCII code. A name that is a prefix of another comes first, and a digit
         * (0x32 for '2') sorts before an underscore (0x5f). That is why shape_white_border
         * (0x1d42) comes before shape_white_border2 (0x1d43), which comes before
         * shape_white_border_footer (0x1d44).
         */
        @DrawableRes
        public static final int shape_white_border2 = 0x1d43;
        @DrawableRes
        public static final int shape_white_border_footer = 0x1d44;
        @DrawableRes
        public static final int shape_white_border_header = 0x1d45;
        @DrawableRes
        public static final int shape_white_border_mid = 0x1d46;
        @DrawableRes
        public static final int shape_white_border_single = 0x1d47;
        @DrawableRes
        public static final int shape_white_rect = 0x1d48;
        @DrawableRes
        public static final int shape_white_round = 0x1d49;
        @DrawableRes
        public static final int sina_web_default = 0x1d4a;
        /**
         * The bare name smiley sorts ahead of every suffixed smiley_ name, so it takes 0x1d4b, one
         * below smiley_0. It sits outside the numbered run.
         */
        @DrawableRes
        public static final int smiley = 0x1d4b;
        /**
         * The smiley_0 to smiley_104 entries are ordered by name as text, not by number. smiley_0
         * is 0x1d4c, smiley_1 is 0x1d4d, smiley_10 is 0x1d4e and smiley_100 is 0x1d4f. Adding 2 to
         * smiley_0 therefore gives smiley_10, not smiley_2. A smiley's value cannot be worked out
         * from its index by an offset from smiley_0; refer to each field by its name.
         */
        @DrawableRes
        public static final int smiley_0 = 0x1d4c;
        @DrawableRes
        public static final int smiley_1 = 0x1d4d;
        @DrawableRes
        public static final int smiley_10 = 0x1d4e;
        @DrawableRes
        public static final int smiley_100 = 0x1d4f;
        @DrawableRes
        public static final int smiley_101 = 0x1d50;
        @DrawableRes
        public static final int smiley_102 = 0x1d51;
        @DrawableRes
        public static final int smiley_103 = 0x1d52;
        @DrawableRes
        public static final int smiley_104 = 0x1d53;
        @DrawableRes
        public static final int smiley_11 = 0x1d54;
        @DrawableRes
        public static final int smiley_12 = 0x1d55;
        @DrawableRes
        public static final int smiley_13 = 0x1d56;
        @DrawableRes
        public static final int smiley_14 = 0x1d57;
        @DrawableRes
        public static final int smiley_15 = 0x1d58;
        @DrawableRes
        public static final int smiley_16 = 0x1d59;
        @DrawableRes
        public static final int smiley_17 = 0x1d5a;
        @DrawableRes
        public static final int smiley_18 = 0x1d5b;
        @DrawableRes
        public static final int smiley_19 = 0x1d5c;
        /**
         * smiley_2 takes 0x1d5d, sixteen above smiley_1. The fifteen names smiley_10, smiley_100
         * to smiley_104 and smiley_11 to smiley_19 all sort between the two.
         */
        @DrawableRes
        public static final int smiley_2 = 0x1d5d;
        @DrawableRes
        public static final int smiley_20 = 0x1d5e;
        @DrawableRes
        public static final int smiley_21 = 0x1d5f;
        @DrawableRes
        public static final int smiley_22 = 0x1d60;
        @DrawableRes
        public static final int smiley_23 = 0x1d61;
        @DrawableRes
        public static final int smiley_24 = 0x1d62;
        @DrawableRes
        public static final int smiley_25 = 0x1d63;
        @DrawableRes
        public static final int smiley_26 = 0x1d64;
        @DrawableRes
        public static final int smiley_27 = 0x1d65;
        @DrawableRes
        public static final int smiley_28 = 0x1d66;
        @DrawableRes
        public static final int smiley_29 = 0x1d67;
        @DrawableRes
        public static final int smiley_3 = 0x1d68;
        @DrawableRes
        public static final int smiley_30 = 0x1d69;
        @DrawableRes
        public static final int smiley_31 = 0x1d6a;
        @DrawableRes
        public static final int smiley_32 = 0x1d6b;
        @DrawableRes
        public static final int smiley_33 = 0x1d6c;
        @DrawableRes
        public static final int smiley_34 = 0x1d6d;
        @DrawableRes
        public static final int smiley_35 = 0x1d6e;
        @DrawableRes
        public static final int smiley_36 = 0x1d6f;
        @DrawableRes
        public static final int smiley_37 = 0x1d70;
        @DrawableRes
        public static final int smiley_38 = 0x1d71;
        @DrawableRes
        public static final int smiley_39 = 0x1d72;
        @DrawableRes
        public static final int smiley_4 = 0x1d73;
        @DrawableRes
        public static final int smiley_40 = 0x1d74;
        @DrawableRes
        public static final int smiley_41 = 0x1d75;
        @DrawableRes
        public static final int smiley_42 = 0x1d76;
        @DrawableRes
        public static final int smiley_43 = 0x1d77;
        @DrawableRes
        public static final int smiley_44 = 0x1d78;
        @DrawableRes
        public static final int smiley_45 = 0x1d79;
        @DrawableRes
        public static final int smiley_46 = 0x1d7a;
        @DrawableRes
        public static final int smiley_47 = 0x1d7b;
        @DrawableRes
        public static final int smiley_48 = 0x1d7c;
        @DrawableRes
        public static final int smiley_49 = 0x1d7d;
        @DrawableRes
        public static final int smiley_5 = 0x1d7e;
        @DrawableRes
        public static final int smiley_50 = 0x1d7f;
        @DrawableRes
        public static final int smiley_51 = 0x1d80;
        @DrawableRes
        public static final int smiley_52 = 0x1d81;
        @DrawableRes
        public static final int smiley_53 = 0x1d82;
        @DrawableRes
        public static final int smiley_54 = 0x1d83;
        @DrawableRes
        public static final int smiley_55 = 0x1d84;
        @DrawableRes
        public static final int smiley_56 = 0x1d85;
        @DrawableRes
        public static final int smiley_57 = 0x1d86;
        @DrawableRes
        public static final int smiley_58 = 0x1d87;
        @DrawableRes
        public static final int smiley_59 = 0x1d88;
        @DrawableRes
        public static final int smiley_6 = 0x1d89;
        @DrawableRes
        public static final int smiley_60 = 0x1d8a;
        @DrawableRes
        public static final int smiley_61 = 0x1d8b;
        @DrawableRes
        public static final int smiley_62 = 0x1d8c;
        @DrawableRes
        public static final int smiley_63 = 0x1d8d;
        @DrawableRes
        public static final int smiley_64 = 0x1d8e;
        @DrawableRes
        public static final int smiley_65 = 0x1d8f;
        @DrawableRes
        public static final int smiley_66 = 0x1d90;
        @DrawableRes
        public static final int smiley_67 = 0x1d91;
        @DrawableRes
        public static final int smiley_68 = 0x1d92;
        @DrawableRes
        public static final int smiley_69 = 0x1d93;
        @DrawableRes
        public static final int smiley_7 = 0x1d94;
        @DrawableRes
        public static final int smiley_70 = 0x1d95;
        @DrawableRes
        public static final int smiley_71 = 0x1d96;
        @DrawableRes
        public static final int smiley_72 = 0x1d97;
        @DrawableRes
        public static final int smiley_73 = 0x1d98;
        @DrawableRes
        public static final int smiley_74 = 0x1d99;
        @DrawableRes
        public static final int smiley_75 = 0x1d9a;
        @DrawableRes
        public static final int smiley_76 = 0x1d9b;
        @DrawableRes
        public static final int smiley_77 = 0x1d9c;
        @DrawableRes
        public static final int smiley_78 = 0x1d9d;
        @DrawableRes
        public static final int smiley_79 = 0x1d9e;
        @DrawableRes
        public static final int smiley_8 = 0x1d9f;
        @DrawableRes
        public static final int smiley_80 = 0x1da0;
        @DrawableRes
        public static final int smiley_81 = 0x1da1;
        @DrawableRes
        public static final int smiley_82 = 0x1da2;
        @DrawableRes
        public static final int smiley_83 = 0x1da3;
        @DrawableRes
        public static final int smiley_84 = 0x1da4;
        @DrawableRes
        public static final int smiley_85 = 0x1da5;
        @DrawableRes
        public static final int smiley_86 = 0x1da6;
        @DrawableRes
        public static final int smiley_87 = 0x1da7;
        @DrawableRes
        public static final int smiley_88 = 0x1da8;
        @DrawableRes
        public static final int smiley_89 = 0x1da9;
        @DrawableRes
        public static final int smiley_9 = 0x1daa;
        @DrawableRes
        public static final int smiley_90 = 0x1dab;
        @DrawableRes
        public static final int smiley_91 = 0x1dac;
        @DrawableRes
        public static final int smiley_92 = 0x1dad;
        @DrawableRes
        public static final int smiley_93 = 0x1dae;
        @DrawableRes
        public static final int smiley_94 = 0x1daf;
        @DrawableRes
        public static final int smiley_95 = 0x1db0;
        @DrawableRes
        public static final int smiley_96 = 0x1db1;
        @DrawableRes
        public static final int smiley_97 = 0x1db2;
        @DrawableRes
        public static final int smiley_98 = 0x1db3;
        @DrawableRes
        public static final int smiley_99 = 0x1db4;
        @DrawableRes
        public static final int sn_bg_news_unread = 0x1db5;
        @DrawableRes
        public static final int sn_chat_btn_keybroad = 0x1db6;
        @DrawableRes
        public static final int sn_chat_btn_menu = 0x1db7;
        @DrawableRes
        public static final int sn_chat_send_btn = 0x1db8;
        @DrawableRes
        public static final int sn_chat_send_btn_unable = 0x1db9;
        @DrawableRes
        public static final int sn_chat_setting_btn = 0x1dba;
        @DrawableRes
        public static final int sn_default_icon = 0x1dbb;
        @DrawableRes
        public static final int sn_divider = 0x1dbc;
        @DrawableRes
        public static final int sn_ic_left_arrow = 0x1dbd;
        @DrawableRes
        public static final int sn_ic_mc_chat_image_left = 0x1dbe;
        @DrawableRes
        public static final int sn_ic_mc_message_from = 0x1dbf;
        @DrawableRes
        public static final int sn_ic_mc_message_to = 0x1dc0;
        @DrawableRes
        public static final int sn_icon_add = 0x1dc1;
        @DrawableRes
        public static final int sn_mika_tlb_div = 0x1dc2;
        @DrawableRes
        public static final int sn_placeholder = 0x1dc3;
        @DrawableRes
        public static final int sn_sub_btn_bg = 0x1dc4;
        @DrawableRes
        public static final int sn_to_link_bg = 0x1dc5;
        @DrawableRes
        public static final int sn_un_read_dot = 0x1dc6;
        @DrawableRes
        public static final int sticker_ic_default = 0x1dc7;
        @DrawableRes
        public static final int sticker_ic_loading = 0x1dc8;
        @DrawableRes
        public static final int sticker_ic_loading_failed = 0x1dc9;
        @DrawableRes
        public static final int sym_keyboard_delete_holo_dark = 0x1dca;
        @DrawableRes
        public static final int test_custom_background = 0x1dcb;
        @DrawableRes
        public static final int textcolor_selector = 0x1dcc;
        @DrawableRes
        public static final int toast_bg = 0x1dcd;
        /**
         * This is the highest value in the class. A new name that sorts after tooltip_frame_dark
         * would take 0x1dcf without moving any existing entry.
         */
        @DrawableRes
        public static final int tooltip_frame_dark = 0x1dce;
    }
}
