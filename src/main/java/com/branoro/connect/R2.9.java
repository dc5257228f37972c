package com.branoro.connect;

import androidx.annotation.IdRes;

/**
 * Holds integer IDs as compile-time constants (static final int with literal values). Because they
 * are constant expressions, they can appear where Java requires one, such as annotation arguments
 * and switch case labels. The compiler copies each value into every class that reads it, so
 * changing a number here has no effect on already compiled callers until they are rebuilt.
 */
public final class R2 {

    /**
     * View ID constants. Names are kept in strict character-code order, not dictionary order.
     * Uppercase letters sort before '_' and '_' sorts before lowercase letters. Each value is
     * exactly one more than the one before it, from decode = 8217 to item_title_icon = 8621, which
     * is 405 entries with no gaps.
     */
    public static final class id {
		@IdRes
		public static final int decode = 8217;
		@IdRes
		public static final int decode_failed = 8218;
		@IdRes
		public static final int decode_succeeded = 8219;
		@IdRes
		public static final int decor_content_parent = 8220;
		@IdRes
		public static final int decrease_exposure = 8221;
		@IdRes
		public static final int default_activity_button = 8222;
		@IdRes
		public static final int default_toolbar = 8223;
		@IdRes
		public static final int del = 8224;
		@IdRes
		public static final int del_iv = 8225;
		@IdRes
		public static final int del_tv = 8226;
		@IdRes
		public static final int delete = 8227;
		@IdRes
		public static final int delete_btn = 8228;
		@IdRes
		public static final int delete_ib = 8229;
		@IdRes
		public static final int delete_layout = 8230;
		@IdRes
		public static final int delete_member = 8231;
		@IdRes
		public static final int delete_member_btn = 8232;
		@IdRes
		public static final int delete_tv = 8233;
		@IdRes
		public static final int deltaRelative = 8234;
		@IdRes
		public static final int depart_name = 8235;
		@IdRes
		public static final int depart_size = 8236;
		@IdRes
		public static final int department = 8237;
		@IdRes
		public static final int department_create_discuss = 8238;
		@IdRes
		public static final int department_ll = 8239;
		@IdRes
		public static final int description = 8240;
		@IdRes
		public static final int design_bottom_sheet = 8241;
		@IdRes
		public static final int design_menu_item_action_area = 8242;
		@IdRes
		public static final int design_menu_item_action_area_stub = 8243;
		@IdRes
		public static final int design_menu_item_text = 8244;
		@IdRes
		public static final int design_navigation_view = 8245;
		@IdRes
		public static final int dev_add = 8246;
		@IdRes
		public static final int device_sn = 8247;
		@IdRes
		public static final int dgv_wobble_tag = 8248;
		/**
		 * dialNum0..dialNum9 come before dialer_keyboard because 'N' has a lower character code
		 * than 'e'. Their values, 8249..8258, increase in step with the digit, so dialNum0 + n
		 * gives dialNumN for n from 0 to 9. Inserting a name inside this run would break that
		 * arithmetic.
		 */
		@IdRes
		public static final int dialNum0 = 8249;
		@IdRes
		public static final int dialNum1 = 8250;
		@IdRes
		public static final int dialNum2 = 8251;
		@IdRes
		public static final int dialNum3 = 8252;
		@IdRes
		public static final int dialNum4 = 8253;
		@IdRes
		public static final int dialNum5 = 8254;
		@IdRes
		public static final int dialNum6 = 8255;
		@IdRes
		public static final int dialNum7 = 8256;
		@IdRes
		public static final int dialNum8 = 8257;
		@IdRes
		public static final int dialNum9 = 8258;
		@IdRes
		public static final int dialer_keyboard = 8259;
		@IdRes
		public static final int dialj = 8260;
		@IdRes
		public static final int dialog_button = 8261;
		@IdRes
		public static final int dialog_text = 8262;
		@IdRes
		public static final int dialog_tip = 8263;
		@IdRes
		public static final int dialog_tv = 8264;
		@IdRes
		public static final int dialx = 8265;
		@IdRes
		public static final int dimensions = 8266;
		@IdRes
		public static final int dir_recycler_view = 8267;
		@IdRes
		public static final int direct = 8268;
		@IdRes
		public static final int disableHome = 8269;
		@IdRes
		public static final int disablePostScroll = 8270;
		@IdRes
		public static final int disableScroll = 8271;
		@IdRes
		public static final int disable_adjust_exposure = 8272;
		@IdRes
		public static final int disabled = 8273;
		@IdRes
		public static final int discussion_line = 8274;
		@IdRes
		public static final int disjoint = 8275;
		@IdRes
		public static final int disk_content = 8276;
		@IdRes
		public static final int disk_content2 = 8277;
		@IdRes
		public static final int disk_title = 8278;
		@IdRes
		public static final int disk_type = 8279;
		@IdRes
		public static final int disposable_tag = 8280;
		@IdRes
		public static final int div = 8281;
		@IdRes
		public static final int divider = 8282;
		@IdRes
		public static final int document_title = 8283;
		@IdRes
		public static final int download_btn = 8284;
		@IdRes
		public static final int dragDown = 8285;
		@IdRes
		public static final int dragEnd = 8286;
		@IdRes
		public static final int dragLeft = 8287;
		@IdRes
		public static final int dragRight = 8288;
		@IdRes
		public static final int dragStart = 8289;
		@IdRes
		public static final int dragUp = 8290;
		@IdRes
		public static final int drag_layout = 8291;
		@IdRes
		public static final int draw_duration_tv = 8292;
		@IdRes
		public static final int draw_view = 8293;
		@IdRes
		public static final int drop = 8294;
		@IdRes
		public static final int dropdown_menu = 8295;
		@IdRes
		public static final int dropdownview_image_field = 8296;
		@IdRes
		public static final int duration = 8297;
		@IdRes
		public static final int dynamic = 8298;
		@IdRes
		public static final int dynamicview = 8299;
		@IdRes
		public static final int easeIn = 8300;
		@IdRes
		public static final int easeInOut = 8301;
		@IdRes
		public static final int easeOut = 8302;
		@IdRes
		public static final int edit_btn = 8303;
		@IdRes
		public static final int edit_done = 8304;
		@IdRes
		public static final int edit_input_text = 8305;
		@IdRes
		public static final int edit_query = 8306;
		@IdRes
		public static final int elastic = 8307;
		@IdRes
		public static final int email = 8308;
		@IdRes
		public static final int email_iv = 8309;
		@IdRes
		public static final int email_title = 8310;
		@IdRes
		public static final int emojicon_icon = 8311;
		@IdRes
		public static final int emojis_backspace = 8312;
		@IdRes
		public static final int emojis_pager = 8313;
		@IdRes
		public static final int emojis_tab = 8314;
		@IdRes
		public static final int emojis_tab_0_recents = 8315;
		@IdRes
		public static final int emojis_tab_1_people = 8316;
		@IdRes
		public static final int emojis_tab_2_nature = 8317;
		@IdRes
		public static final int emojis_tab_3_food = 8318;
		@IdRes
		public static final int emojis_tab_4_sport = 8319;
		@IdRes
		public static final int emojis_tab_5_cars = 8320;
		@IdRes
		public static final int emojis_tab_6_elec = 8321;
		@IdRes
		public static final int emojis_tab_7_sym = 8322;
		@IdRes
		public static final int employee = 8323;
		@IdRes
		public static final int empty_icon = 8324;
		@IdRes
		public static final int empty_layout = 8325;
		@IdRes
		public static final int empty_tv = 8326;
		@IdRes
		public static final int empty_view = 8327;
		@IdRes
		public static final int empty_view_content = 8328;
		@IdRes
		public static final int enable_service_text = 8329;
		@IdRes
		public static final int encode_failed = 8330;
		@IdRes
		public static final int encode_succeeded = 8331;
		@IdRes
		public static final int end = 8332;
		/**
		 * endToStart follows end because a longer name sorts after its own prefix. Here end = 8332
		 * and endToStart = 8333.
		 */
		@IdRes
		public static final int endToStart = 8333;
		@IdRes
		public static final int end_padder = 8334;
		@IdRes
		public static final int enterAlways = 8335;
		@IdRes
		public static final int enterAlwaysCollapsed = 8336;
		@IdRes
		public static final int entering = 8337;
		@IdRes
		public static final int error = 8338;
		@IdRes
		public static final int errorInclude = 8339;
		@IdRes
		public static final int error_layout = 8340;
		@IdRes
		public static final int error_tv = 8341;
		@IdRes
		public static final int et_comment = 8342;
		@IdRes
		public static final int et_comment_detail = 8343;
		@IdRes
		public static final int et_search = 8344;
		@IdRes
		public static final int et_text = 8345;
		@IdRes
		public static final int event_name = 8346;
		@IdRes
		public static final int event_payload = 8347;
		@IdRes
		public static final int exitUntilCollapsed = 8348;
		@IdRes
		public static final int exiting = 8349;
		@IdRes
		public static final int expandTag = 8350;
		@IdRes
		public static final int expand_activities_button = 8351;
		@IdRes
		public static final int expand_cancel = 8352;
		@IdRes
		public static final int expand_frame = 8353;
		@IdRes
		public static final int expand_scroll = 8354;
		@IdRes
		public static final int expanded_menu = 8355;
		@IdRes
		public static final int exposure_bar = 8356;
		@IdRes
		public static final int extra_info = 8357;
		/**
		 * fabTakePicture sorts before fade because 'b' comes before 'd'. The capital letter later
		 * in the name does not affect that comparison.
		 */
		@IdRes
		public static final int fabTakePicture = 8358;
		@IdRes
		public static final int fade = 8359;
		@IdRes
		public static final int failBtn = 8360;
		@IdRes
		public static final int fast_scroller_bar = 8361;
		@IdRes
		public static final int fast_scroller_bubble = 8362;
		@IdRes
		public static final int fast_scroller_handle = 8363;
		@IdRes
		public static final int fav_btn = 8364;
		@IdRes
		public static final int fav_list = 8365;
		@IdRes
		public static final int favorites_recycler = 8366;
		@IdRes
		public static final int file_bucket_error = 8367;
		@IdRes
		public static final int file_description = 8368;
		@IdRes
		public static final int file_expire = 8369;
		@IdRes
		public static final int file_ib = 8370;
		@IdRes
		public static final int file_image = 8371;
		@IdRes
		public static final int file_layout = 8372;
		@IdRes
		public static final int file_name = 8373;
		@IdRes
		public static final int file_picker_bottom = 8374;
		@IdRes
		public static final int file_picker_bottom_line = 8375;
		@IdRes
		public static final int file_picker_category_layout = 8376;
		@IdRes
		public static final int file_picker_content = 8377;
		@IdRes
		public static final int file_picker_dir_name = 8378;
		@IdRes
		public static final int file_picker_item_check = 8379;
		@IdRes
		public static final int file_picker_item_desc = 8380;
		@IdRes
		public static final int file_picker_item_icon = 8381;
		@IdRes
		public static final int file_picker_item_iv = 8382;
		@IdRes
		public static final int file_picker_item_mask = 8383;
		@IdRes
		public static final int file_picker_item_more = 8384;
		@IdRes
		public static final int file_picker_item_name = 8385;
		@IdRes
		public static final int file_picker_phone_layout = 8386;
		@IdRes
		public static final int file_picker_send = 8387;
		@IdRes
		public static final int file_picker_size = 8388;
		@IdRes
		public static final int file_size = 8389;
		@IdRes
		public static final int file_state = 8390;
		@IdRes
		public static final int file_tran_layout = 8391;
		@IdRes
		public static final int file_transfer_item = 8392;
		@IdRes
		public static final int fill = 8393;
		@IdRes
		public static final int fillCenter = 8394;
		@IdRes
		public static final int fillEnd = 8395;
		@IdRes
		public static final int fillStart = 8396;
		@IdRes
		public static final int fill_horizontal = 8397;
		@IdRes
		public static final int fill_vertical = 8398;
		@IdRes
		public static final int filled = 8399;
		@IdRes
		public static final int finger = 8400;
		@IdRes
		public static final int fingerprint = 8401;
		@IdRes
		public static final int fingerprint_layout = 8402;
		@IdRes
		public static final int fingerprint_logo = 8403;
		@IdRes
		public static final int fingerprint_text = 8404;
		@IdRes
		public static final int first_name = 8405;
		@IdRes
		public static final int first_page = 8406;
		/**
		 * fitCenter, fitEnd, fitStart and fitXY (8407..8411) are separate constants from
		 * fit_center, fit_end, fit_start and fit_xy (8412..8415). Two names that differ only by
		 * case or underscore never share a value here, so they cannot be swapped.
		 */
		@IdRes
		public static final int fitCenter = 8407;
		@IdRes
		public static final int fitEnd = 8408;
		@IdRes
		public static final int fitStart = 8409;
		@IdRes
		public static final int fitToContents = 8410;
		@IdRes
		public static final int fitXY = 8411;
		@IdRes
		public static final int fit_center = 8412;
		@IdRes
		public static final int fit_end = 8413;
		@IdRes
		public static final int fit_start = 8414;
		@IdRes
		public static final int fit_xy = 8415;
		@IdRes
		public static final int fixed = 8416;
		@IdRes
		public static final int fl_call = 8417;
		@IdRes
		public static final int fl_chat = 8418;
		@IdRes
		public static final int fl_checkbox = 8419;
		@IdRes
		public static final int fl_content = 8420;
		@IdRes
		public static final int fl_fragment = 8421;
		@IdRes
		public static final int fl_inner = 8422;
		@IdRes
		public static final int fl_mail = 8423;
		@IdRes
		public static final int fl_qr_share = 8424;
		@IdRes
		public static final int fl_sms = 8425;
		@IdRes
		public static final int fl_zxing_container = 8426;
		@IdRes
		public static final int flash_camera = 8427;
		@IdRes
		public static final int flash_ll = 8428;
		@IdRes
		public static final int flex_end = 8429;
		@IdRes
		public static final int flex_start = 8430;
		@IdRes
		public static final int flip = 8431;
		@IdRes
		public static final int floating = 8432;
		@IdRes
		public static final int floating_button = 8433;
		@IdRes
		public static final int focused_item = 8434;
		@IdRes
		public static final int footer = 8435;
		@IdRes
		public static final int footer_tv = 8436;
		@IdRes
		public static final int forever = 8437;
		@IdRes
		public static final int forward = 8438;
		@IdRes
		public static final int forward_btn = 8439;
		@IdRes
		public static final int found_app_list = 8440;
		@IdRes
		public static final int found_layout = 8441;
		@IdRes
		public static final int fps_view = 8442;
		@IdRes
		public static final int fragmentContainerView = 8443;
		@IdRes
		public static final int fragment_app = 8444;
		@IdRes
		public static final int fragment_container = 8445;
		@IdRes
		public static final int fragment_container_view_tag = 8446;
		@IdRes
		public static final int fragment_phone_line = 8447;
		@IdRes
		public static final int frameLayout = 8448;
		@IdRes
		public static final int frame_camera_cont = 8449;
		@IdRes
		public static final int frame_container = 8450;
		@IdRes
		public static final int frame_view = 8451;
		@IdRes
		public static final int from = 8452;
		@IdRes
		public static final int front = 8453;
		@IdRes
		public static final int gallery = 8454;
		@IdRes
		public static final int gallery_recycler_view = 8455;
		@IdRes
		public static final int ghost_view = 8456;
		@IdRes
		public static final int ghost_view_holder = 8457;
		@IdRes
		public static final int gif = 8458;
		@IdRes
		public static final int glide_custom_view_target_tag = 8459;
		@IdRes
		public static final int glide_tag = 8460;
		@IdRes
		public static final int goback_iv = 8461;
		@IdRes
		public static final int gone = 8462;
		@IdRes
		public static final int gpu_duration_tv = 8463;
		@IdRes
		public static final int graph = 8464;
		@IdRes
		public static final int graph_wrap = 8465;
		@IdRes
		public static final int greeting_choose_tv = 8466;
		@IdRes
		public static final int greeting_et = 8467;
		@IdRes
		public static final int grid = 8468;
		@IdRes
		public static final int gridView = 8469;
		@IdRes
		public static final int gridview = 8470;
		@IdRes
		public static final int group_arrow = 8471;
		@IdRes
		public static final int group_by_contact = 8472;
		@IdRes
		public static final int group_by_department = 8473;
		@IdRes
		public static final int group_divider = 8474;
		@IdRes
		public static final int group_ib = 8475;
		@IdRes
		public static final int group_info_bulletin = 8476;
		@IdRes
		public static final int group_info_bulletin_title = 8477;
		@IdRes
		public static final int group_info_icon = 8478;
		@IdRes
		public static final int group_info_id = 8479;
		@IdRes
		public static final int group_info_name_title = 8480;
		@IdRes
		public static final int group_info_name_tv = 8481;
		@IdRes
		public static final int group_item = 8482;
		@IdRes
		public static final int group_item_header = 8483;
		/**
		 * Every value in this class is distinct. Any two of them can therefore sit in the same
		 * switch without a duplicate case label error. Giving a new name an existing number would
		 * make such a switch fail to compile.
		 */
		@IdRes
		public static final int group_layout = 8484;
		@IdRes
		public static final int group_line = 8485;
		@IdRes
		public static final int group_list = 8486;
		@IdRes
		public static final int group_manager_invite = 8487;
		@IdRes
		public static final int group_manager_mode = 8488;
		@IdRes
		public static final int group_member_layout = 8489;
		@IdRes
		public static final int group_member_list = 8490;
		@IdRes
		public static final int group_mute_layout = 8491;
		@IdRes
		public static final int group_name = 8492;
		@IdRes
		public static final int group_name_clear = 8493;
		@IdRes
		public static final int group_name_et = 8494;
		@IdRes
		public static final int group_no_data = 8495;
		@IdRes
		public static final int group_recycler = 8496;
		@IdRes
		public static final int group_setting_brcode = 8497;
		@IdRes
		public static final int group_setting_edit_layout = 8498;
		@IdRes
		public static final int group_setting_head_layout = 8499;
		@IdRes
		public static final int group_setting_icon = 8500;
		@IdRes
		public static final int group_setting_id = 8501;
		@IdRes
		public static final int group_setting_manager_layout = 8502;
		@IdRes
		public static final int group_setting_member_num = 8503;
		@IdRes
		public static final int group_setting_name = 8504;
		@IdRes
		public static final int groups = 8505;
		@IdRes
		public static final int guide_button = 8506;
		@IdRes
		public static final int guide_skip = 8507;
		@IdRes
		public static final int guideline = 8508;
		@IdRes
		public static final int gv_members = 8509;
		@IdRes
		public static final int has_new_badge = 8510;
		@IdRes
		public static final int has_played = 8511;
		@IdRes
		public static final int head = 8512;
		@IdRes
		public static final int head_image = 8513;
		@IdRes
		public static final int head_image_layout = 8514;
		@IdRes
		public static final int head_not_start = 8515;
		@IdRes
		public static final int head_start = 8516;
		@IdRes
		public static final int header = 8517;
		@IdRes
		public static final int header_layout = 8518;
		@IdRes
		public static final int header_title = 8519;
		@IdRes
		public static final int header_tv = 8520;
		@IdRes
		public static final int heart_log_btn = 8521;
		@IdRes
		public static final int height_bias = 8522;
		@IdRes
		public static final int hideable = 8523;
		@IdRes
		public static final int high_light_view = 8524;
		@IdRes
		public static final int hint = 8525;
		@IdRes
		public static final int history_group = 8526;
		@IdRes
		public static final int history_layout = 8527;
		@IdRes
		public static final int history_list = 8528;
		@IdRes
		public static final int history_lyout = 8529;
		@IdRes
		public static final int history_tv = 8530;
		@IdRes
		public static final int home = 8531;
		@IdRes
		public static final int homeAsUp = 8532;
		@IdRes
		public static final int honorRequest = 8533;
		@IdRes
		public static final int horizontal = 8534;
		@IdRes
		public static final int hour = 8535;
		@IdRes
		public static final int ib_clip_cancel = 8536;
		@IdRes
		public static final int ib_clip_done = 8537;
		@IdRes
		public static final int ib_clip_rotate = 8538;
		@IdRes
		public static final int ic_arrow = 8539;
		@IdRes
		public static final int ic_web_error_reload = 8540;
		@IdRes
		public static final int icon = 8541;
		@IdRes
		public static final int icon_description = 8542;
		@IdRes
		public static final int icon_group = 8543;
		@IdRes
		public static final int icon_iv = 8544;
		@IdRes
		public static final int icon_iv_rl = 8545;
		@IdRes
		public static final int icon_layout = 8546;
		@IdRes
		public static final int icon_rl = 8547;
		@IdRes
		public static final int ifRoom = 8548;
		@IdRes
		public static final int ignore = 8549;
		@IdRes
		public static final int ignoreRequest = 8550;
		@IdRes
		public static final int im_state_tv = 8551;
		@IdRes
		public static final int image = 8552;
		/**
		 * imageView, imageView2 and imageView3 (8553..8555) come before image_arrow (8556) because
		 * 'V' sorts before '_'. Likewise image_view (8567) is a different ID from imageView, even
		 * though the two read alike.
		 */
		@IdRes
		public static final int imageView = 8553;
		@IdRes
		public static final int imageView2 = 8554;
		@IdRes
		public static final int imageView3 = 8555;
		@IdRes
		public static final int image_arrow = 8556;
		@IdRes
		public static final int image_canvas = 8557;
		@IdRes
		public static final int image_clip_action_layout = 8558;
		@IdRes
		public static final int image_ib = 8559;
		@IdRes
		public static final int image_item = 8560;
		@IdRes
		public static final int image_iv = 8561;
		@IdRes
		public static final int image_layout = 8562;
		@IdRes
		public static final int image_menu_done = 8563;
		@IdRes
		public static final int image_opt_layout = 8564;
		@IdRes
		public static final int image_record = 8565;
		@IdRes
		public static final int image_size_info = 8566;
		@IdRes
		public static final int image_view = 8567;
		@IdRes
		public static final int image_view_crop = 8568;
		@IdRes
		public static final int image_view_logo = 8569;
		@IdRes
		public static final int image_view_state_aspect_ratio = 8570;
		@IdRes
		public static final int image_view_state_rotate = 8571;
		@IdRes
		public static final int image_view_state_scale = 8572;
		@IdRes
		public static final int img_center_play = 8573;
		@IdRes
		public static final int img_group_head = 8574;
		@IdRes
		public static final int img_line = 8575;
		@IdRes
		public static final int img_modify_my_head = 8576;
		@IdRes
		public static final int img_notice_head = 8577;
		@IdRes
		public static final int img_record_focusing = 8578;
		@IdRes
		public static final int img_right_arrow = 8579;
		@IdRes
		public static final int img_star = 8580;
		@IdRes
		public static final int inc_line = 8581;
		@IdRes
		public static final int include = 8582;
		@IdRes
		public static final int increase_exposure = 8583;
		@IdRes
		public static final int index = 8584;
		@IdRes
		public static final int index_container = 8585;
		@IdRes
		public static final int index_list = 8586;
		@IdRes
		public static final int index_progressBar = 8587;
		@IdRes
		public static final int index_tip = 8588;
		@IdRes
		public static final int index_view = 8589;
		@IdRes
		public static final int indicator = 8590;
		@IdRes
		public static final int indicatorInside = 8591;
		@IdRes
		public static final int info = 8592;
		@IdRes
		public static final int info_content = 8593;
		@IdRes
		public static final int info_next_iv = 8594;
		@IdRes
		public static final int input = 8595;
		@IdRes
		public static final int input_area = 8596;
		@IdRes
		public static final int input_feedback = 8597;
		@IdRes
		public static final int input_handling_duration_tv = 8598;
		@IdRes
		public static final int input_password = 8599;
		@IdRes
		public static final int inside = 8600;
		@IdRes
		public static final int inside_cornet = 8601;
		@IdRes
		public static final int inside_cornet_call = 8602;
		@IdRes
		public static final int inside_cornet_title = 8603;
		@IdRes
		public static final int introduce = 8604;
		@IdRes
		public static final int invisible = 8605;
		@IdRes
		public static final int invite_layout = 8606;
		@IdRes
		public static final int inward = 8607;
		@IdRes
		public static final int italic = 8608;
		@IdRes
		public static final int item_at_all = 8609;
		@IdRes
		public static final int item_contain = 8610;
		@IdRes
		public static final int item_content = 8611;
		@IdRes
		public static final int item_icon = 8612;
		@IdRes
		public static final int item_layout = 8613;
		@IdRes
		public static final int item_notice_tag = 8614;
		@IdRes
		public static final int item_notice_time = 8615;
		@IdRes
		public static final int item_notice_title = 8616;
		@IdRes
		public static final int item_right_ll = 8617;
		@IdRes
		public static final int item_tag = 8618;
		@IdRes
		public static final int item_time = 8619;
		@IdRes
		public static final int item_title = 8620;
		/**
		 * This is the highest value in the block. Adding a name that sorts after it means using
		 * 8622. Adding one earlier in the order, while keeping the consecutive pattern, shifts
		 * every later value up by one. Every compiled caller that inlined an old number then has
		 * to be rebuilt together with this file.
		 */
		@IdRes
		public static final int item_title_icon = 8621;
    }
}
