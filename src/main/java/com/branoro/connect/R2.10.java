package com.branoro.connect;

import androidx.annotation.IdRes;

/**
 * Every field here is a static final int with a literal value, so each is a compile-time constant.
 * javac copies the number into any class that reads it, so a changed value only reaches callers
 * that are recompiled. Compile-time constants can also appear as annotation arguments and as
 * switch case labels, which a field assigned at run time could not.
 */
public final class R2 {
    /**
     * The values in this class run consecutively from 9002 to 9400 with no gaps and no repeats, so
     * each name maps to exactly one number. If two constants shared a value, a switch using both
     * as case labels would fail to compile. A view lookup by that number also could not tell the
     * two apart.
     */
    public static final class id {
        @IdRes
        public static final int my_fav_from = 9002;
        @IdRes
        public static final int my_fav_image = 9003;
        @IdRes
        public static final int my_fav_image_item = 9004;
        @IdRes
        public static final int my_fav_img = 9005;
        @IdRes
        public static final int my_fav_rich_text = 9006;
        @IdRes
        public static final int my_fav_source = 9007;
        @IdRes
        public static final int my_fav_subtitle = 9008;
        @IdRes
        public static final int my_fav_title = 9009;
        @IdRes
        public static final int my_fav_top_icon = 9010;
        @IdRes
        public static final int my_fav_transfer = 9011;
        @IdRes
        public static final int my_fav_username = 9012;
        @IdRes
        public static final int my_favorites_no_image = 9013;
        @IdRes
        public static final int my_favorites_no_text = 9014;
        @IdRes
        public static final int my_group_frame = 9015;
        @IdRes
        public static final int my_info_account = 9016;
        @IdRes
        public static final int my_info_account_title = 9017;
        @IdRes
        public static final int my_info_emp_status = 9018;
        @IdRes
        public static final int my_info_emp_status_title = 9019;
        @IdRes
        public static final int my_info_employee = 9020;
        @IdRes
        public static final int my_info_employee_title = 9021;
        @IdRes
        public static final int my_info_head = 9022;
        @IdRes
        public static final int my_info_head_arrow = 9023;
        @IdRes
        public static final int my_info_head_title = 9024;
        @IdRes
        public static final int my_info_mail = 9025;
        @IdRes
        public static final int my_info_mail_title = 9026;
        @IdRes
        public static final int my_info_name = 9027;
        @IdRes
        public static final int my_info_name_title = 9028;
        @IdRes
        public static final int my_info_phone = 9029;
        @IdRes
        public static final int my_info_phone_title = 9030;
        @IdRes
        public static final int my_info_position = 9031;
        @IdRes
        public static final int my_info_position_title = 9032;
        @IdRes
        public static final int my_info_qrcode = 9033;
        @IdRes
        public static final int my_info_qrcode_title = 9034;
        @IdRes
        public static final int my_info_sex = 9035;
        @IdRes
        public static final int my_info_sex_title = 9036;
        @IdRes
        public static final int my_info_state = 9037;
        @IdRes
        public static final int my_info_state_title = 9038;
        @IdRes
        public static final int my_state_save = 9039;
        @IdRes
        public static final int myautocomplete = 9040;
        @IdRes
        public static final int name = 9041;
        @IdRes
        public static final int name_layout = 9042;
        @IdRes
        public static final int name_tv = 9043;
        @IdRes
        public static final int names = 9044;
        @IdRes
        public static final int nav_feedback = 9045;
        @IdRes
        public static final int nav_head_img = 9046;
        @IdRes
        public static final int nav_layout = 9047;
        @IdRes
        public static final int nav_my_attendance = 9048;
        @IdRes
        public static final int nav_my_points = 9049;
        @IdRes
        public static final int nav_name = 9050;
        @IdRes
        public static final int nav_qr_code = 9051;
        @IdRes
        public static final int nav_sex = 9052;
        @IdRes
        public static final int nav_shop = 9053;
        @IdRes
        public static final int nav_signature = 9054;
        @IdRes
        public static final int navi_view = 9055;
        @IdRes
        public static final int navigate_button_group = 9056;
        @IdRes
        public static final int navigation_header_container = 9057;
        @IdRes
        public static final int need_download = 9058;
        @IdRes
        public static final int neo_wifi_connecting_show = 9059;
        @IdRes
        public static final int net_tips = 9060;
        @IdRes
        public static final int never = 9061;
        @IdRes
        public static final int newKey = 9062;
        @IdRes
        public static final int new_message = 9063;
        @IdRes
        public static final int new_version = 9064;
        @IdRes
        public static final int news_layout = 9065;
        @IdRes
        public static final int next_page = 9066;
        @IdRes
        public static final int nick_name = 9067;
        @IdRes
        public static final int noScroll = 9068;
        @IdRes
        public static final int no_pictures = 9069;
        @IdRes
        public static final int no_scroll_container = 9070;
        @IdRes
        public static final int node_title = 9071;
        @IdRes
        public static final int non_trace_close = 9072;
        @IdRes
        public static final int non_trace_icon = 9073;
        @IdRes
        public static final int non_trace_text = 9074;
        @IdRes
        public static final int non_trace_tips_layout = 9075;
        @IdRes
        public static final int non_track_logo = 9076;
        @IdRes
        public static final int non_track_tips = 9077;
        @IdRes
        public static final int none = 9078;
        @IdRes
        public static final int normal = 9079;
        @IdRes
        public static final int normal_title = 9080;
        @IdRes
        public static final int note_tv = 9081;
        @IdRes
        public static final int notification_background = 9082;
        @IdRes
        public static final int notification_main_column = 9083;
        @IdRes
        public static final int notification_main_column_container = 9084;
        @IdRes
        public static final int nowrap = 9085;
        /**
         * num0 through num9 take the consecutive values 9086 to 9095, so num0 + d equals the id
         * for digit d; for example, num0 + 7 = 9093 = num7. That only holds while no entry is
         * inserted between them or renumbered.
         */
        @IdRes
        public static final int num0 = 9086;
        @IdRes
        public static final int num1 = 9087;
        @IdRes
        public static final int num2 = 9088;
        @IdRes
        public static final int num3 = 9089;
        @IdRes
        public static final int num4 = 9090;
        @IdRes
        public static final int num5 = 9091;
        @IdRes
        public static final int num6 = 9092;
        @IdRes
        public static final int num7 = 9093;
        @IdRes
        public static final int num8 = 9094;
        @IdRes
        public static final int num9 = 9095;
        /**
         * numIndicator and numIndicatorInside are separate ids, 9096 and 9097, and are not
         * interchangeable.
         */
        @IdRes
        public static final int numIndicator = 9096;
        @IdRes
        public static final int numIndicatorInside = 9097;
        /**
         * The four keypad row layouts are consecutive, 9098 to 9101, in the order 123, 456, 789
         * and last.
         */
        @IdRes
        public static final int num_123_layout = 9098;
        @IdRes
        public static final int num_456_layout = 9099;
        @IdRes
        public static final int num_789_layout = 9100;
        @IdRes
        public static final int num_last_layout = 9101;
        @IdRes
        public static final int num_tv = 9102;
        @IdRes
        public static final int number = 9103;
        @IdRes
        public static final int numberPassword = 9104;
        @IdRes
        public static final int off = 9105;
        @IdRes
        public static final int ok = 9106;
        /**
         * okBtn (9107) and ok_btn (9108) differ only in spelling but are distinct ids. A view
         * tagged with one is not found by a lookup using the other.
         */
        @IdRes
        public static final int okBtn = 9107;
        @IdRes
        public static final int ok_btn = 9108;
        @IdRes
        public static final int oldKey = 9109;
        @IdRes
        public static final int on = 9110;
        @IdRes
        public static final int open_gallery = 9111;
        @IdRes
        public static final int option_arrow = 9112;
        @IdRes
        public static final int option_btn = 9113;
        @IdRes
        public static final int option_label = 9114;
        @IdRes
        public static final int option_layout = 9115;
        @IdRes
        public static final int option_list = 9116;
        @IdRes
        public static final int option_mute_alerts = 9117;
        @IdRes
        public static final int option_status = 9118;
        /**
         * options1, options2 and options3 are consecutive, 9119 to 9121, so options1 + 2 = 9121 =
         * options3.
         */
        @IdRes
        public static final int options1 = 9119;
        @IdRes
        public static final int options2 = 9120;
        @IdRes
        public static final int options3 = 9121;
        @IdRes
        public static final int optionspicker = 9122;
        @IdRes
        public static final int org_list = 9123;
        @IdRes
        public static final int organization_ib = 9124;
        @IdRes
        public static final int organization_item = 9125;
        @IdRes
        public static final int organization_iv = 9126;
        @IdRes
        public static final int organization_layout = 9127;
        @IdRes
        public static final int organization_layout_div = 9128;
        @IdRes
        public static final int organization_tv = 9129;
        @IdRes
        public static final int original_check = 9130;
        @IdRes
        public static final int original_layout = 9131;
        @IdRes
        public static final int other_layout = 9132;
        @IdRes
        public static final int out_create_discuss = 9133;
        @IdRes
        public static final int out_create_session = 9134;
        @IdRes
        public static final int out_css_paint_container = 9135;
        @IdRes
        public static final int out_download_edit = 9136;
        @IdRes
        public static final int out_function_layout = 9137;
        @IdRes
        public static final int out_scan = 9138;
        @IdRes
        public static final int outline = 9139;
        @IdRes
        public static final int outmost_container = 9140;
        @IdRes
        public static final int outward = 9141;
        @IdRes
        public static final int over_tip = 9142;
        @IdRes
        public static final int overdue_close = 9143;
        @IdRes
        public static final int overdue_layout = 9144;
        @IdRes
        public static final int overdue_message = 9145;
        @IdRes
        public static final int overdue_name = 9146;
        @IdRes
        public static final int overdue_who = 9147;
        @IdRes
        public static final int p_appbrand_float_corner = 9148;
        @IdRes
        public static final int p_session_audio_mode_icon = 9149;
        @IdRes
        public static final int p_session_audio_tip_close = 9150;
        @IdRes
        public static final int p_session_audio_tip_mode = 9151;
        @IdRes
        public static final int p_session_audio_tip_switch = 9152;
        @IdRes
        public static final int p_session_group_coco_setting = 9153;
        @IdRes
        public static final int p_session_group_coco_tips = 9154;
        @IdRes
        public static final int p_session_group_setting_member = 9155;
        @IdRes
        public static final int p_session_image_edit = 9156;
        @IdRes
        public static final int p_start_login_bottom = 9157;
        @IdRes
        public static final int p_start_login_logo_layout = 9158;
        @IdRes
        public static final int pack_close = 9159;
        @IdRes
        public static final int pack_layout = 9160;
        @IdRes
        public static final int pack_message = 9161;
        @IdRes
        public static final int pack_name = 9162;
        @IdRes
        public static final int pack_read = 9163;
        @IdRes
        public static final int pack_who = 9164;
        @IdRes
        public static final int packed = 9165;
        @IdRes
        public static final int pageIndicatorView = 9166;
        @IdRes
        public static final int page_count = 9167;
        @IdRes
        public static final int page_number = 9168;
        @IdRes
        public static final int pager = 9169;
        @IdRes
        public static final int pager_number = 9170;
        @IdRes
        public static final int palette_blue = 9171;
        @IdRes
        public static final int palette_green = 9172;
        @IdRes
        public static final int palette_orange = 9173;
        @IdRes
        public static final int palette_red = 9174;
        @IdRes
        public static final int palette_yellow = 9175;
        @IdRes
        public static final int parallax = 9176;
        @IdRes
        public static final int parent = 9177;
        @IdRes
        public static final int parentPanel = 9178;
        @IdRes
        public static final int parentRelative = 9179;
        @IdRes
        public static final int parent_depart_name = 9180;
        @IdRes
        public static final int parent_matrix = 9181;
        @IdRes
        public static final int password_toggle = 9182;
        @IdRes
        public static final int password_underline = 9183;
        @IdRes
        public static final int path = 9184;
        @IdRes
        public static final int pathRelative = 9185;
        @IdRes
        public static final int patter_lock_view = 9186;
        @IdRes
        public static final int patter_lock_view_msg = 9187;
        @IdRes
        public static final int pattern_lock_layout = 9188;
        @IdRes
        public static final int pattern_login_change = 9189;
        @IdRes
        public static final int pattern_login_forget = 9190;
        @IdRes
        public static final int pattern_login_image = 9191;
        @IdRes
        public static final int pattern_login_tip = 9192;
        @IdRes
        public static final int pattern_pre = 9193;
        @IdRes
        public static final int pc_image = 9194;
        @IdRes
        public static final int pc_layout = 9195;
        @IdRes
        public static final int pc_layout_line = 9196;
        @IdRes
        public static final int pc_layout_outer = 9197;
        @IdRes
        public static final int pc_login = 9198;
        @IdRes
        public static final int peekHeight = 9199;
        @IdRes
        public static final int percent = 9200;
        @IdRes
        public static final int perf_list = 9201;
        @IdRes
        public static final int phone = 9202;
        @IdRes
        public static final int phone_call = 9203;
        @IdRes
        public static final int phone_metting = 9204;
        @IdRes
        public static final int phone_no = 9205;
        @IdRes
        public static final int phone_no_call = 9206;
        @IdRes
        public static final int phone_no_title = 9207;
        @IdRes
        public static final int phone_num = 9208;
        @IdRes
        public static final int phone_recycler_view = 9209;
        @IdRes
        public static final int phone_title = 9210;
        @IdRes
        public static final int photo = 9211;
        @IdRes
        public static final int photoView = 9212;
        @IdRes
        public static final int photoView_big = 9213;
        @IdRes
        public static final int photo_check = 9214;
        @IdRes
        public static final int photo_item = 9215;
        @IdRes
        public static final int photo_mask = 9216;
        @IdRes
        public static final int photo_recycler_view = 9217;
        @IdRes
        public static final int photo_view_action_more = 9218;
        @IdRes
        public static final int photo_view_pager = 9219;
        @IdRes
        public static final int picker_category_pager = 9220;
        @IdRes
        public static final int picture_recycle_view = 9221;
        @IdRes
        public static final int picture_view = 9222;
        @IdRes
        public static final int pin = 9223;
        @IdRes
        public static final int placeholder = 9224;
        @IdRes
        public static final int play = 9225;
        @IdRes
        public static final int play_btn = 9226;
        @IdRes
        public static final int pop_layout = 9227;
        @IdRes
        public static final int position = 9228;
        @IdRes
        public static final int position_list = 9229;
        @IdRes
        public static final int postLayout = 9230;
        @IdRes
        public static final int preview_bar = 9231;
        @IdRes
        public static final int preview_checkbox = 9232;
        @IdRes
        public static final int preview_label = 9233;
        @IdRes
        public static final int preview_number_tv = 9234;
        @IdRes
        public static final int preview_tv = 9235;
        @IdRes
        public static final int preview_view = 9236;
        @IdRes
        public static final int previous_page = 9237;
        @IdRes
        public static final int private_group_bottom = 9238;
        @IdRes
        public static final int private_group_create_btn = 9239;
        @IdRes
        public static final int private_group_enter = 9240;
        @IdRes
        public static final int private_group_header = 9241;
        @IdRes
        public static final int private_group_info = 9242;
        @IdRes
        public static final int private_group_input_num = 9243;
        /**
         * Each private_group_numN is followed by its _oval partner, so the digit ids step by two.
         * private_group_num1 = 9244 and private_group_num2 = 9246. In general private_group_num1 +
         * 2 * (N - 1) gives numN, and adding 1 to that gives its oval, for N from 1 to 6; for
         * example, num6 = 9254 and num6_oval = 9255.
         */
        @IdRes
        public static final int private_group_num1 = 9244;
        @IdRes
        public static final int private_group_num1_oval = 9245;
        @IdRes
        public static final int private_group_num2 = 9246;
        @IdRes
        public static final int private_group_num2_oval = 9247;
        @IdRes
        public static final int private_group_num3 = 9248;
        @IdRes
        public static final int private_group_num3_oval = 9249;
        @IdRes
        public static final int private_group_num4 = 9250;
        @IdRes
        public static final int private_group_num4_oval = 9251;
        @IdRes
        public static final int private_group_num5 = 9252;
        @IdRes
        public static final int private_group_num5_oval = 9253;
        @IdRes
        public static final int private_group_num6 = 9254;
        @IdRes
        public static final int private_group_num6_oval = 9255;
        @IdRes
        public static final int private_group_same_num_msg = 9256;
        @IdRes
        public static final int private_group_top = 9257;
        @IdRes
        public static final int process_tv = 9258;
        @IdRes
        public static final int profile_head = 9259;
        @IdRes
        public static final int profile_name = 9260;
        @IdRes
        public static final int profile_picture_id = 9261;
        @IdRes
        public static final int profile_position = 9262;
        @IdRes
        public static final int progress = 9263;
        /**
         * progressBar (9264) and progress_bar (9265) are different ids despite the similar names.
         * Code that looks up one will not find a view declared with the other.
         */
        @IdRes
        public static final int progressBar = 9264;
        @IdRes
        public static final int progress_bar = 9265;
        @IdRes
        public static final int progress_bar_parent = 9266;
        @IdRes
        public static final int progress_btn = 9267;
        @IdRes
        public static final int progress_button = 9268;
        @IdRes
        public static final int progress_circular = 9269;
        @IdRes
        public static final int progress_horizontal = 9270;
        @IdRes
        public static final int progress_info = 9271;
        @IdRes
        public static final int progress_tv = 9272;
        /**
         * The four pull direction ids are not in direction order. pullDownFromTop is 9273,
         * pullFromEnd 9274, pullFromStart 9275 and pullUpFromBottom 9279. They are sorted by name,
         * so arithmetic between them has no meaning.
         */
        @IdRes
        public static final int pullDownFromTop = 9273;
        @IdRes
        public static final int pullFromEnd = 9274;
        @IdRes
        public static final int pullFromStart = 9275;
        @IdRes
        public static final int pullToRefreshListView = 9276;
        @IdRes
        public static final int pullToRefreshMideaScrollView = 9277;
        @IdRes
        public static final int pullToRefreshScrollView = 9278;
        @IdRes
        public static final int pullUpFromBottom = 9279;
        @IdRes
        public static final int pull_out = 9280;
        @IdRes
        public static final int pull_refresh_layout = 9281;
        @IdRes
        public static final int pull_to_refresh = 9282;
        @IdRes
        public static final int pull_to_refresh_image = 9283;
        @IdRes
        public static final int pull_to_refresh_image_fl = 9284;
        @IdRes
        public static final int pull_to_refresh_progress = 9285;
        @IdRes
        public static final int pull_to_refresh_sub_text = 9286;
        @IdRes
        public static final int pull_to_refresh_text = 9287;
        @IdRes
        public static final int pull_to_refresh_text_ll = 9288;
        @IdRes
        public static final int pulldown = 9289;
        @IdRes
        public static final int qrcode = 9290;
        @IdRes
        public static final int qrcode_area = 9291;
        @IdRes
        public static final int quantity_et = 9292;
        @IdRes
        public static final int quantity_layout = 9293;
        @IdRes
        public static final int quantity_tips_tv = 9294;
        @IdRes
        public static final int quantity_tv = 9295;
        /**
         * queryBtn (9296) and query_btn (9297) are distinct ids, like the other camel-case and
         * underscore pairs in this class.
         */
        @IdRes
        public static final int queryBtn = 9296;
        @IdRes
        public static final int query_btn = 9297;
        @IdRes
        public static final int quit = 9298;
        @IdRes
        public static final int quit_or_apply = 9299;
        @IdRes
        public static final int quote_text_arrow = 9300;
        @IdRes
        public static final int quote_text_close_btn = 9301;
        @IdRes
        public static final int quote_text_divider = 9302;
        @IdRes
        public static final int quote_text_layout = 9303;
        @IdRes
        public static final int quote_text_tv = 9304;
        @IdRes
        public static final int radial_view = 9305;
        @IdRes
        public static final int radio = 9306;
        @IdRes
        public static final int radioGroup = 9307;
        @IdRes
        public static final int ratio = 9308;
        @IdRes
        public static final int rb_arrow = 9309;
        @IdRes
        public static final int rb_doodle = 9310;
        @IdRes
        public static final int rb_innews = 9311;
        @IdRes
        public static final int rb_mosaic = 9312;
        @IdRes
        public static final int rb_notice = 9313;
        @IdRes
        public static final int rb_outnews = 9314;
        @IdRes
        public static final int rb_recommend = 9315;
        @IdRes
        public static final int re_loading_btn = 9316;
        @IdRes
        public static final int re_loading_identifier_btn = 9317;
        @IdRes
        public static final int read_grid = 9318;
        @IdRes
        public static final int read_state = 9319;
        @IdRes
        public static final int readed_header = 9320;
        @IdRes
        public static final int rec_mode = 9321;
        @IdRes
        public static final int record_button = 9322;
        @IdRes
        public static final int record_camera_switcher = 9323;
        @IdRes
        public static final int record_delete = 9324;
        @IdRes
        public static final int record_duration = 9325;
        @IdRes
        public static final int record_play_and_pause = 9326;
        @IdRes
        public static final int record_review_cancel = 9327;
        @IdRes
        public static final int record_review_send = 9328;
        @IdRes
        public static final int record_start = 9329;
        @IdRes
        public static final int record_tip = 9330;
        @IdRes
        public static final int record_tips = 9331;
        @IdRes
        public static final int record_trail = 9332;
        @IdRes
        public static final int rectangles = 9333;
        /**
         * recycle_view, recyclerView, recycler_view and recyclerview are four different ids, 9334
         * to 9337. They are neither aliases nor interchangeable.
         */
        @IdRes
        public static final int recycle_view = 9334;
        @IdRes
        public static final int recyclerView = 9335;
        @IdRes
        public static final int recycler_view = 9336;
        @IdRes
        public static final int recyclerview = 9337;
        @IdRes
        public static final int red_pack_iv = 9338;
        @IdRes
        public static final int red_packet_subtitle = 9339;
        @IdRes
        public static final int red_packet_title = 9340;
        @IdRes
        public static final int red_packet_type = 9341;
        @IdRes
        public static final int redpack_layout = 9342;
        @IdRes
        public static final int redpack_main_layout = 9343;
        @IdRes
        public static final int refresh_layout = 9344;
        @IdRes
        public static final int relativeLayout = 9345;
        @IdRes
        public static final int relayout = 9346;
        @IdRes
        public static final int remark_tv = 9347;
        @IdRes
        public static final int remember_protocol = 9348;
        @IdRes
        public static final int remove_btn = 9349;
        @IdRes
        public static final int restart_preview = 9350;
        /**
         * resultTv (9351) and result_tv (9353) are distinct. Between them sits result_list at
         * 9352, which follows from the entries being ordered by name.
         */
        @IdRes
        public static final int resultTv = 9351;
        @IdRes
        public static final int result_list = 9352;
        @IdRes
        public static final int result_tv = 9353;
        @IdRes
        public static final int return_scan_result = 9354;
        @IdRes
        public static final int reverseSawtooth = 9355;
        /**
         * rg (9356) and rg_palette (9357) are separate ids, not a group and a member that share a
         * value.
         */
        @IdRes
        public static final int rg = 9356;
        @IdRes
        public static final int rg_palette = 9357;
        @IdRes
        public static final int rich_expression = 9358;
        @IdRes
        public static final int rich_text = 9359;
        /**
         * right, rightToLeft, right_center, right_icon, right_img and right_side take 9360 to 9365
         * in that order. The ordering comes from sorting by name, not from layout position.
         */
        @IdRes
        public static final int right = 9360;
        @IdRes
        public static final int rightToLeft = 9361;
        @IdRes
        public static final int right_center = 9362;
        @IdRes
        public static final int right_icon = 9363;
        @IdRes
        public static final int right_img = 9364;
        @IdRes
        public static final int right_side = 9365;
        @IdRes
        public static final int ring = 9366;
        @IdRes
        public static final int rl_bar = 9367;
        @IdRes
        public static final int rl_main = 9368;
        @IdRes
        public static final int rl_popup = 9369;
        @IdRes
        public static final int rl_profile_picture = 9370;
        @IdRes
        public static final int rl_recoder_surfaceview = 9371;
        /**
         * root, root_layout and root_view are three distinct ids, 9372 to 9374.
         */
        @IdRes
        public static final int root = 9372;
        @IdRes
        public static final int root_layout = 9373;
        @IdRes
        public static final int root_view = 9374;
        @IdRes
        public static final int rotate = 9375;
        @IdRes
        public static final int rotate_left_btn = 9376;
        @IdRes
        public static final int rotate_right_btn = 9377;
        @IdRes
        public static final int rotate_scroll_wheel = 9378;
        @IdRes
        public static final int rounded = 9379;
        /**
         * row (9380), row_index_key (9381) and row_reverse (9382) are independent values; none is
         * derived from another.
         */
        @IdRes
        public static final int row = 9380;
        @IdRes
        public static final int row_index_key = 9381;
        @IdRes
        public static final int row_reverse = 9382;
        @IdRes
        public static final int rv_popup = 9383;
        @IdRes
        public static final int save_btn = 9384;
        @IdRes
        public static final int save_non_transition_alpha = 9385;
        @IdRes
        public static final int save_overlay_view = 9386;
        @IdRes
        public static final int sawtooth = 9387;
        @IdRes
        public static final int scaffold = 9388;
        @IdRes
        public static final int scale = 9389;
        @IdRes
        public static final int scale_button = 9390;
        @IdRes
        public static final int scale_down = 9391;
        @IdRes
        public static final int scale_scroll_wheel = 9392;
        @IdRes
        public static final int scan = 9393;
        @IdRes
        public static final int scanViewContainer = 9394;
        @IdRes
        public static final int scan_box_view = 9395;
        @IdRes
        public static final int scan_view = 9396;
        @IdRes
        public static final int scanview = 9397;
        @IdRes
        public static final int scene_view = 9398;
        @IdRes
        public static final int screen = 9399;
        /**
         * scroll, at 9400, is the highest value in this class. An entry added after it would have
         * to take 9401 or above to keep the values unique.
         */
        @IdRes
        public static final int scroll = 9400;
    }

}
