package com.branoro.connect;
import androidx.annotation.IdRes;

/**
 * Every field here is a static final int with a literal initializer, so javac copies the value
 * into each class that reads it. Changing a number in this file has no effect on callers that are
 * already compiled until they are rebuilt as well.
 */
public final class R2 {

	/**
	 * Each member is a compile-time constant expression. That is what allows it to be used as an
	 * annotation argument or as a switch case label. A non-final or computed field would be
	 * rejected in both places.
	 */
	public static final class ids {
		@IdRes
		public static final int actionbar_left_text = 7813;
		@IdRes
		public static final int actionbar_title = 7814;
		@IdRes
		public static final int actionbar_title2 = 7815;
		@IdRes
		public static final int actionbar_title_right = 7816;
		@IdRes
		public static final int actionbar_tools = 7817;
		@IdRes
		public static final int actions = 7818;
		@IdRes
		public static final int activity_chooser_view_content = 7819;
		@IdRes
		public static final int activity_draw = 7820;
		@IdRes
		public static final int ad_iv = 7821;
		@IdRes
		public static final int ad_layout = 7822;
		@IdRes
		public static final int add = 7823;
		@IdRes
		public static final int add_btn = 7824;
		@IdRes
		public static final int add_contact = 7825;
		@IdRes
		public static final int add_iv = 7826;
		@IdRes
		public static final int add_new_contact = 7827;
		@IdRes
		public static final int add_or_del = 7828;
		@IdRes
		public static final int add_to_exist_contact = 7829;
		@IdRes
		public static final int address = 7830;
		@IdRes
		public static final int address_book_image = 7831;
		@IdRes
		public static final int address_book_layout = 7832;
		@IdRes
		public static final int address_title = 7833;
		@IdRes
		public static final int adjacent = 7834;
		@IdRes
		public static final int album_cover = 7835;
		@IdRes
		public static final int album_media_count = 7836;
		@IdRes
		public static final int album_name = 7837;
		@IdRes
		public static final int alertTitle = 7838;
		@IdRes
		public static final int alignBounds = 7839;
		@IdRes
		public static final int alignMargins = 7840;
		@IdRes
		public static final int aligned = 7841;
		@IdRes
		public static final int all = 7842;
		@IdRes
		public static final int allSelectButton = 7843;
		@IdRes
		public static final int all_app = 7844;
		@IdRes
		public static final int all_list = 7845;
		@IdRes
		public static final int always = 7846;
		@IdRes
		public static final int animateToEnd = 7847;
		@IdRes
		public static final int animateToStart = 7848;
		@IdRes
		public static final int animation_duration_tv = 7849;
		@IdRes
		public static final int anonymous = 7850;
		@IdRes
		public static final int appCompatImageView = 7851;
		@IdRes
		public static final int app_bar_layout = 7852;
		@IdRes
		public static final int app_comment_count = 7853;
		@IdRes
		public static final int app_comment_layout = 7854;
		@IdRes
		public static final int app_desc = 7855;
		@IdRes
		public static final int app_icon = 7856;
		@IdRes
		public static final int app_info = 7857;
		@IdRes
		public static final int app_layout = 7858;
		@IdRes
		public static final int app_name = 7859;
		@IdRes
		public static final int app_score = 7860;
		@IdRes
		public static final int app_score_bar = 7861;
		@IdRes
		public static final int app_score_label = 7862;
		@IdRes
		public static final int app_score_layout = 7863;
		@IdRes
		public static final int app_size = 7864;
		@IdRes
		public static final int app_version = 7865;
		@IdRes
		public static final int appbar = 7866;
		@IdRes
		public static final int appbar_layout = 7867;
		@IdRes
		public static final int arrow = 7868;
		@IdRes
		public static final int asConfigured = 7869;
		@IdRes
		public static final int async = 7870;
		@IdRes
		public static final int at_me_btn = 7871;
		@IdRes
		public static final int audio_length = 7872;
		@IdRes
		public static final int audio_progress = 7873;
		@IdRes
		public static final int audio_state_icon = 7874;
		@IdRes
		public static final int audio_state_view = 7875;
		@IdRes
		public static final int audio_view = 7876;
		@IdRes
		public static final int auth_tv = 7877;
		@IdRes
		public static final int authkey = 7878;
		@IdRes
		public static final int auto = 7879;
		@IdRes
		public static final int autoComplete = 7880;
		@IdRes
		public static final int autoCompleteToEnd = 7881;
		@IdRes
		public static final int autoCompleteToStart = 7882;
		@IdRes
		public static final int auto_focus = 7883;
		@IdRes
		public static final int avatar = 7884;
		@IdRes
		public static final int avatar_rl = 7885;
		@IdRes
		public static final int back = 7886;
		@IdRes
		public static final int back_btn = 7887;
		@IdRes
		public static final int back_tv = 7888;
		@IdRes
		public static final int badge = 7889;
		@IdRes
		public static final int banner = 7890;
		@IdRes
		public static final int bannerContainer = 7891;
		@IdRes
		public static final int bannerDefaultImage = 7892;
		@IdRes
		public static final int bannerTitle = 7893;
		@IdRes
		public static final int bannerViewPager = 7894;
		@IdRes
		public static final int banner_item_v = 7895;
		@IdRes
		public static final int banner_layout = 7896;
		@IdRes
		public static final int barrier = 7897;
		@IdRes
		public static final int baseViewContent = 7898;
		@IdRes
		public static final int base_view = 7899;
		@IdRes
		public static final int baseline = 7900;
		@IdRes
		public static final int beginOnFirstDraw = 7901;
		@IdRes
		public static final int beginning = 7902;
		@IdRes
		public static final int bg = 7903;
		@IdRes
		public static final int blocking = 7904;
		@IdRes
		public static final int both = 7905;
		@IdRes
		public static final int bottom = 7906;
		@IdRes
		public static final int bottom_area = 7907;
		@IdRes
		public static final int bottom_bar = 7908;
		@IdRes
		public static final int bottom_btn = 7909;
		@IdRes
		public static final int bottom_center = 7910;
		@IdRes
		public static final int bottom_layout = 7911;
		@IdRes
		public static final int bottom_line = 7912;
		@IdRes
		public static final int bottom_navigation = 7913;
		@IdRes
		public static final int bottom_navigation_view = 7914;
		@IdRes
		public static final int bottom_toolbar = 7915;
		@IdRes
		public static final int bottom_view = 7916;
		@IdRes
		public static final int bottom_wrapper = 7917;
		@IdRes
		public static final int bounce = 7918;
		@IdRes
		public static final int brightness = 7919;
		@IdRes
		public static final int brightness_btn = 7920;
		@IdRes
		public static final int bt_next = 7921;
		@IdRes
		public static final int bt_pre = 7922;
		@IdRes
		public static final int btnCancel = 7923;
		@IdRes
		public static final int btnSubmit = 7924;
		@IdRes
		public static final int btn_add = 7925;
		@IdRes
		public static final int btn_album = 7926;
		@IdRes
		public static final int btn_call = 7927;
		@IdRes
		public static final int btn_camera = 7928;
		@IdRes
		public static final int btn_cancel = 7929;
		@IdRes
		public static final int btn_chat = 7930;
		@IdRes
		public static final int btn_clip = 7931;
		@IdRes
		public static final int btn_create = 7932;
		@IdRes
		public static final int btn_delete = 7933;
		@IdRes
		public static final int btn_detail = 7934;
		@IdRes
		public static final int btn_doodle_undo = 7935;
		@IdRes
		public static final int btn_download = 7936;
		@IdRes
		public static final int btn_expression = 7937;
		@IdRes
		public static final int btn_fav = 7938;
		@IdRes
		public static final int btn_file = 7939;
		@IdRes
		public static final int btn_flash = 7940;
		@IdRes
		public static final int btn_image = 7941;
		@IdRes
		public static final int btn_input = 7942;
		@IdRes
		public static final int btn_lm = 7943;
		@IdRes
		public static final int btn_mail = 7944;
		@IdRes
		public static final int btn_mas_scan_login = 7945;
		@IdRes
		public static final int btn_mas_scan_login_cancel = 7946;
		@IdRes
		public static final int btn_mode = 7947;
		@IdRes
		public static final int btn_more = 7948;
		@IdRes
		public static final int btn_organization = 7949;
		@IdRes
		public static final int btn_record = 7950;
		@IdRes
		public static final int btn_save = 7951;
		@IdRes
		public static final int btn_sms = 7952;
		@IdRes
		public static final int btn_subscribe = 7953;
		@IdRes
		public static final int btn_sure = 7954;
		@IdRes
		public static final int btn_test1 = 7955;
		@IdRes
		public static final int btn_test2 = 7956;
		@IdRes
		public static final int btn_test3 = 7957;
		@IdRes
		public static final int btn_text = 7958;
		@IdRes
		public static final int btn_transmit = 7959;
		@IdRes
		public static final int btn_triangle = 7960;
		@IdRes
		public static final int btn_view = 7961;
		@IdRes
		public static final int bubble_layout = 7962;
		@IdRes
		public static final int bulletin_ib = 7963;
		@IdRes
		public static final int bulletin_iv = 7964;
		@IdRes
		public static final int bulletin_layout = 7965;
		@IdRes
		public static final int button = 7966;
		@IdRes
		public static final int buttonPanel = 7967;
		@IdRes
		public static final int button_add = 7968;
		@IdRes
		public static final int button_apply = 7969;
		@IdRes
		public static final int button_back = 7970;
		@IdRes
		public static final int button_edit = 7971;
		@IdRes
		public static final int button_face = 7972;
		@IdRes
		public static final int button_input_type = 7973;
		@IdRes
		public static final int button_layout = 7974;
		@IdRes
		public static final int button_preview = 7975;
		@IdRes
		public static final int button_send = 7976;
		@IdRes
		public static final int calendar_grid = 7977;
		@IdRes
		public static final int call_btn = 7978;
		@IdRes
		public static final int call_frame = 7979;
		@IdRes
		public static final int call_icon = 7980;
		@IdRes
		public static final int call_keypad_layout = 7981;
		@IdRes
		public static final int call_layout = 7982;
		@IdRes
		public static final int call_relayout = 7983;
		@IdRes
		public static final int call_reminder = 7984;
		@IdRes
		public static final int call_state = 7985;
		@IdRes
		public static final int camera_container = 7986;
		@IdRes
		public static final int camera_layout = 7987;
		@IdRes
		public static final int camera_wrapper = 7988;
		@IdRes
		public static final int cancel = 7989;
		@IdRes
		public static final int cancelCamera = 7990;
		@IdRes
		public static final int cancel_action = 7991;
		@IdRes
		public static final int cancel_bt = 7992;
		@IdRes
		public static final int cancel_btn = 7993;
		@IdRes
		public static final int cancel_button = 7994;
		@IdRes
		public static final int capture_page_layout = 7995;
		@IdRes
		public static final int card_item_icon = 7996;
		@IdRes
		public static final int card_list = 7997;
		@IdRes
		public static final int card_name = 7998;
		@IdRes
		public static final int card_tips = 7999;
		/**
		 * The numbering is a plain count from the first entry. cate_title is entry index 187, so
		 * its value is 7813 + 187 = 8000.
		 */
		@IdRes
		public static final int cate_title = 8000;
		@IdRes
		public static final int category_commom_loading = 8001;
		@IdRes
		public static final int category_commom_view = 8002;
		@IdRes
		public static final int category_layout = 8003;
		@IdRes
		public static final int cb_image_original = 8004;
		@IdRes
		public static final int center = 8005;
		/**
		 * centerCrop (8006) and center_crop (8008) are separate constants with different values.
		 * Code that checks one will not match the other.
		 */
		@IdRes
		public static final int centerCrop = 8006;
		/**
		 * centerInside (8007) and center_inside (8010) are likewise distinct. Renaming one to look
		 * like the other would still leave two numbers in play.
		 */
		@IdRes
		public static final int centerInside = 8007;
		@IdRes
		public static final int center_crop = 8008;
		/**
		 * center_horizontal and center_vertical sit among the other center names only because of
		 * sort order. Their values follow the same count as the rest: 8009 and 8011.
		 */
		@IdRes
		public static final int center_horizontal = 8009;
		@IdRes
		public static final int center_inside = 8010;
		@IdRes
		public static final int center_vertical = 8011;
		@IdRes
		public static final int cg_arrow_colors = 8012;
		@IdRes
		public static final int cg_colors = 8013;
		@IdRes
		public static final int cg_text_colors = 8014;
		@IdRes
		public static final int chain = 8015;
		@IdRes
		public static final int chains = 8016;
		@IdRes
		public static final int change_layout = 8017;
		@IdRes
		public static final int change_mode = 8018;
		@IdRes
		public static final int chart = 8019;
		@IdRes
		public static final int chat_add = 8020;
		@IdRes
		public static final int chat_add_layout = 8021;
		@IdRes
		public static final int chat_add_recycler = 8022;
		@IdRes
		public static final int chat_bottom_at_btn = 8023;
		@IdRes
		public static final int chat_bottom_bar = 8024;
		@IdRes
		public static final int chat_bottom_capture_btn = 8025;
		@IdRes
		public static final int chat_bottom_edit = 8026;
		@IdRes
		public static final int chat_bottom_edit_layout = 8027;
		@IdRes
		public static final int chat_bottom_img_btn = 8028;
		@IdRes
		public static final int chat_bottom_more_btn = 8029;
		@IdRes
		public static final int chat_bottom_sticker_btn = 8030;
		@IdRes
		public static final int chat_bottom_voice_btn = 8031;
		@IdRes
		public static final int chat_camera_layout = 8032;
		@IdRes
		public static final int chat_content = 8033;
		@IdRes
		public static final int chat_expression_layout = 8034;
		@IdRes
		public static final int chat_extend_frame = 8035;
		@IdRes
		public static final int chat_extend_layout = 8036;
		@IdRes
		public static final int chat_fav_layout = 8037;
		@IdRes
		public static final int chat_file_cancel = 8038;
		@IdRes
		public static final int chat_file_downloading = 8039;
		@IdRes
		public static final int chat_file_image = 8040;
		@IdRes
		public static final int chat_file_layout = 8041;
		@IdRes
		public static final int chat_file_name = 8042;
		@IdRes
		public static final int chat_file_process = 8043;
		@IdRes
		public static final int chat_file_process_layout = 8044;
		@IdRes
		public static final int chat_file_retry = 8045;
		@IdRes
		public static final int chat_gallery_panel = 8046;
		@IdRes
		public static final int chat_image = 8047;
		@IdRes
		public static final int chat_image_layout = 8048;
		@IdRes
		public static final int chat_keyboard = 8049;
		@IdRes
		public static final int chat_keyboard_layout = 8050;
		@IdRes
		public static final int chat_layout = 8051;
		@IdRes
		public static final int chat_list_layout = 8052;
		@IdRes
		public static final int chat_list_view = 8053;
		@IdRes
		public static final int chat_menu_layout = 8054;
		@IdRes
		public static final int chat_more = 8055;
		@IdRes
		public static final int chat_new_msg_layout = 8056;
		@IdRes
		public static final int chat_new_msg_tv = 8057;
		@IdRes
		public static final int chat_options_panel = 8058;
		@IdRes
		public static final int chat_panel_root = 8059;
		@IdRes
		public static final int chat_record_layout = 8060;
		@IdRes
		public static final int chat_recycler = 8061;
		@IdRes
		public static final int chat_reply = 8062;
		@IdRes
		public static final int chat_reply_layout = 8063;
		@IdRes
		public static final int chat_send = 8064;
		@IdRes
		public static final int chat_send_btn = 8065;
		@IdRes
		public static final int chat_sticker_panel = 8066;
		@IdRes
		public static final int chat_tabs = 8067;
		@IdRes
		public static final int chat_text = 8068;
		@IdRes
		public static final int chat_text_layout = 8069;
		@IdRes
		public static final int chat_tips_head_iv = 8070;
		@IdRes
		public static final int chat_tips_layout = 8071;
		@IdRes
		public static final int chat_unread_layout = 8072;
		@IdRes
		public static final int chat_unread_tv = 8073;
		@IdRes
		public static final int chat_video_duration_filesize = 8074;
		@IdRes
		public static final int chat_video_thum = 8075;
		@IdRes
		public static final int check = 8076;
		@IdRes
		public static final int check_btn = 8077;
		@IdRes
		public static final int check_origin = 8078;
		@IdRes
		public static final int check_origin_group = 8079;
		@IdRes
		public static final int check_origin_tv = 8080;
		@IdRes
		public static final int check_view = 8081;
		@IdRes
		public static final int checkbox = 8082;
		@IdRes
		public static final int checkbox_wrapper = 8083;
		@IdRes
		public static final int checked = 8084;
		@IdRes
		public static final int chip = 8085;
		/**
		 * chip, chip1, chip2 and chip3 are four independent constants, 8085 to 8088. No value is
		 * computed from the digit in a name, so adding chip4 means adding a new field with its own
		 * unique number.
		 */
		@IdRes
		public static final int chip1 = 8086;
		@IdRes
		public static final int chip2 = 8087;
		@IdRes
		public static final int chip3 = 8088;
		@IdRes
		public static final int chip_group = 8089;
		@IdRes
		public static final int chronometer = 8090;
		@IdRes
		public static final int circle = 8091;
		@IdRes
		public static final int circleIndicator = 8092;
		@IdRes
		public static final int circle_center = 8093;
		@IdRes
		public static final int circles = 8094;
		@IdRes
		public static final int circular = 8095;
		@IdRes
		public static final int clAccountLayout = 8096;
		@IdRes
		public static final int clear = 8097;
		@IdRes
		public static final int clear_all_message = 8098;
		@IdRes
		public static final int clear_btn = 8099;
		@IdRes
		public static final int clear_cache = 8100;
		@IdRes
		public static final int clear_layout = 8101;
		@IdRes
		public static final int clear_local_tv = 8102;
		@IdRes
		public static final int clear_text = 8103;
		@IdRes
		public static final int clear_tv = 8104;
		@IdRes
		public static final int click = 8105;
		@IdRes
		public static final int clip_horizontal = 8106;
		@IdRes
		public static final int clip_vertical = 8107;
		@IdRes
		public static final int clockwise = 8108;
		@IdRes
		public static final int close_btn = 8109;
		@IdRes
		public static final int cmd = 8110;
		@IdRes
		public static final int coco_ib = 8111;
		@IdRes
		public static final int coco_layout = 8112;
		@IdRes
		public static final int code_layout = 8113;
		@IdRes
		public static final int collapseActionView = 8114;
		@IdRes
		public static final int collapsing_toolbar_layout = 8115;
		@IdRes
		public static final int color = 8116;
		@IdRes
		public static final int column = 8117;
		@IdRes
		public static final int column_reverse = 8118;
		@IdRes
		public static final int command_issue_duration_tv = 8119;
		@IdRes
		public static final int comment = 8120;
		@IdRes
		public static final int comment_area = 8121;
		@IdRes
		public static final int comments = 8122;
		@IdRes
		public static final int commit = 8123;
		@IdRes
		public static final int common_left_btn = 8124;
		@IdRes
		public static final int common_left_ibtn = 8125;
		@IdRes
		public static final int common_left_iv = 8126;
		@IdRes
		public static final int common_left_tv = 8127;
		@IdRes
		public static final int common_line = 8128;
		@IdRes
		public static final int common_right_btn = 8129;
		@IdRes
		public static final int common_right_ibtn = 8130;
		@IdRes
		public static final int common_right_iv = 8131;
		@IdRes
		public static final int common_right_tv = 8132;
		@IdRes
		public static final int common_title_layout = 8133;
		@IdRes
		public static final int common_title_tv = 8134;
		@IdRes
		public static final int comp_ref = 8135;
		@IdRes
		public static final int comp_type = 8136;
		@IdRes
		public static final int complaint_tv = 8137;
		@IdRes
		public static final int computer_tv = 8138;
		@IdRes
		public static final int conference_enter = 8139;
		@IdRes
		public static final int conference_head = 8140;
		@IdRes
		public static final int conference_ignore = 8141;
		@IdRes
		public static final int conference_tip = 8142;
		@IdRes
		public static final int confirm = 8143;
		@IdRes
		public static final int confirmImg = 8144;
		@IdRes
		public static final int confirmPic = 8145;
		@IdRes
		public static final int confirm_button = 8146;
		@IdRes
		public static final int confirm_layout = 8147;
		@IdRes
		public static final int connect_function_layout = 8148;
		@IdRes
		public static final int connecting_progress = 8149;
		@IdRes
		public static final int constraintLayout = 8150;
		@IdRes
		public static final int contact_action = 8151;
		@IdRes
		public static final int contact_add_function = 8152;
		@IdRes
		public static final int contact_add_function_iv = 8153;
		@IdRes
		public static final int contact_chat = 8154;
		@IdRes
		public static final int contact_common_ll = 8155;
		@IdRes
		public static final int contact_computer_ll = 8156;
		@IdRes
		public static final int contact_group_ll = 8157;
		@IdRes
		public static final int contact_group_ll_line = 8158;
		@IdRes
		public static final int contact_link_app_img = 8159;
		@IdRes
		public static final int contact_organization_ll = 8160;
		@IdRes
		public static final int contact_session_ll = 8161;
		@IdRes
		public static final int contact_subtitle = 8162;
		@IdRes
		public static final int contact_tel = 8163;
		@IdRes
		public static final int contact_title = 8164;
		@IdRes
		public static final int contacts_list = 8165;
		@IdRes
		public static final int container = 8166;
		@IdRes
		public static final int container_employee = 8167;
		@IdRes
		public static final int container_job_position = 8168;
		@IdRes
		public static final int container_ll = 8169;
		@IdRes
		public static final int container_organization = 8170;
		@IdRes
		public static final int container_session = 8171;
		@IdRes
		public static final int content = 8172;
		@IdRes
		public static final int contentPanel = 8173;
		@IdRes
		public static final int contentWrap = 8174;
		@IdRes
		public static final int content_container = 8175;
		@IdRes
		public static final int content_frame = 8176;
		@IdRes
		public static final int content_group_image = 8177;
		@IdRes
		public static final int content_group_text = 8178;
		@IdRes
		public static final int content_special_focus_image = 8179;
		@IdRes
		public static final int contiguous = 8180;
		@IdRes
		public static final int control_container = 8181;
		@IdRes
		public static final int control_layout = 8182;
		@IdRes
		public static final int coordinator = 8183;
		@IdRes
		public static final int copy_right = 8184;
		@IdRes
		public static final int cos = 8185;
		@IdRes
		public static final int count = 8186;
		@IdRes
		public static final int count_tip = 8187;
		@IdRes
		public static final int count_tv = 8188;
		@IdRes
		public static final int countdown_tv = 8189;
		@IdRes
		public static final int counterclockwise = 8190;
		@IdRes
		public static final int course_check_tv = 8191;
		/**
		 * The count crosses 8191 to 8192 here with no jump, so no power-of-two boundary affects
		 * these values. They are ordinary ints well inside the int range.
		 */
		@IdRes
		public static final int course_delete_tv = 8192;
		@IdRes
		public static final int course_edit_layout = 8193;
		@IdRes
		public static final int course_listview = 8194;
		@IdRes
		public static final int cover = 8195;
		@IdRes
		public static final int cr_red = 8196;
		@IdRes
		public static final int cr_white = 8197;
		@IdRes
		public static final int create_discuss = 8198;
		@IdRes
		public static final int create_group_btn = 8199;
		@IdRes
		public static final int create_group_message = 8200;
		@IdRes
		public static final int create_session = 8201;
		@IdRes
		public static final int cropImageView = 8202;
		@IdRes
		public static final int custom = 8203;
		@IdRes
		public static final int customPanel = 8204;
		@IdRes
		public static final int cut = 8205;
		@IdRes
		public static final int date = 8206;
		@IdRes
		public static final int date_picker_actions = 8207;
		@IdRes
		public static final int date_picker_view = 8208;
		@IdRes
		public static final int date_time = 8209;
		@IdRes
		public static final int date_tv = 8210;
		@IdRes
		public static final int datetime = 8211;
		@IdRes
		public static final int day = 8212;
		@IdRes
		public static final int day_names_header_row = 8213;
		@IdRes
		public static final int day_view_adapter_class = 8214;
		@IdRes
		public static final int decelerate = 8215;
		/**
		 * This is the last entry, at 8216. The class therefore holds 8216 − 7813 + 1 = 404 ids. A
		 * new name added after this one would take the next free number, 8217, to keep the values
		 * unique.
		 */
		@IdRes
		public static final int decelerateAndComplete = 8216;
	}
}
