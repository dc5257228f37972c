package com.branoro.connect;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Every field here is a static final int set from a literal, so each one is a compile-time
 * constant. That is what lets a value be used as a switch case label or as an annotation argument.
 * It also means javac copies the number into each class that reads it. If a value here changes,
 * every class that uses it must be recompiled, or it keeps the old number.
 */
public final class R2 {
  /**
   * Ids run from 9799 to 10011 with a step of exactly one, in declaration order, so this class
   * holds 10011 - 9799 + 1 = 213 constants. Names are also in alphabetical order. Anything that
   * relies on that order or on the step of one breaks if an entry is added out of place.
   */
  public static final class id {
    @IdRes
    public static final int tv_chat_add_item = 9799;
    
    @IdRes
    public static final int tv_chat_phone_tip = 9800;
    
    @IdRes
    public static final int tv_choose_tips = 9801;
    
    @IdRes
    public static final int tv_clip_reset = 9802;
    
    @IdRes
    public static final int tv_comment_all = 9803;
    
    @IdRes
    public static final int tv_comment_cancel = 9804;
    
    @IdRes
    public static final int tv_comment_send = 9805;
    
    @IdRes
    public static final int tv_comment_write = 9806;
    
    @IdRes
    public static final int tv_content = 9807;
    
    @IdRes
    public static final int tv_create_again = 9808;
    
    @IdRes
    public static final int tv_depart_group_tip = 9809;
    
    @IdRes
    public static final int tv_dept_label = 9810;
    
    @IdRes
    public static final int tv_desc = 9811;
    
    @IdRes
    public static final int tv_done = 9812;
    
    @IdRes
    public static final int tv_drag_to_delete = 9813;
    
    @IdRes
    public static final int tv_drag_to_listen = 9814;
    
    @IdRes
    public static final int tv_faceLogin = 9815;
    
    @IdRes
    public static final int tv_finger_unlock_tips = 9816;
    
    @IdRes
    public static final int tv_first_recognize_skip = 9817;
    
    @IdRes
    public static final int tv_found = 9818;
    
    @IdRes
    public static final int tv_fullname = 9819;
    
    @IdRes
    public static final int tv_gesture_tips = 9820;
    
    @IdRes
    public static final int tv_group_create = 9821;
    
    @IdRes
    public static final int tv_group_name = 9822;
    
    @IdRes
    public static final int tv_href_name = 9823;
    
    @IdRes
    public static final int tv_language = 9824;
    
    @IdRes
    public static final int tv_msg_only = 9825;
    
    /**
     * The names tv_name and tv_names differ by one letter but hold different values. Choosing the
     * wrong one still compiles.
     */
    @IdRes
    public static final int tv_name = 9826;
    
    @IdRes
    public static final int tv_names = 9827;
    
    @IdRes
    public static final int tv_notice_accept = 9828;
    
    @IdRes
    public static final int tv_notice_action = 9829;
    
    @IdRes
    public static final int tv_notice_name = 9830;
    
    @IdRes
    public static final int tv_notice_position = 9831;
    
    @IdRes
    public static final int tv_notice_reject = 9832;
    
    @IdRes
    public static final int tv_notice_time = 9833;
    
    @IdRes
    public static final int tv_num = 9834;
    
    @IdRes
    public static final int tv_other_login = 9835;
    
    @IdRes
    public static final int tv_pageno = 9836;
    
    @IdRes
    public static final int tv_persons = 9837;
    
    @IdRes
    public static final int tv_persons_expand = 9838;
    
    @IdRes
    public static final int tv_popup = 9839;
    
    @IdRes
    public static final int tv_prompt = 9840;
    
    @IdRes
    public static final int tv_protocol = 9841;
    
    @IdRes
    public static final int tv_pwdLogin = 9842;
    
    @IdRes
    public static final int tv_rec_mode = 9843;
    
    @IdRes
    public static final int tv_reload = 9844;
    
    @IdRes
    public static final int tv_send_again = 9845;
    
    @IdRes
    public static final int tv_send_redpackage_type = 9846;
    
    @IdRes
    public static final int tv_sendredpackage_count = 9847;
    
    @IdRes
    public static final int tv_sendredpackage_result = 9848;
    
    @IdRes
    public static final int tv_sendredpackage_time = 9849;
    
    @IdRes
    public static final int tv_start_chat = 9850;
    
    @IdRes
    public static final int tv_time = 9851;
    
    @IdRes
    public static final int tv_title = 9852;
    
    @IdRes
    public static final int tv_username = 9853;
    
    @IdRes
    public static final int tv_version = 9854;
    
    @IdRes
    public static final int tv_web_error_reload = 9855;
    
    @IdRes
    public static final int txt_right = 9856;
    
    /**
     * Names like type, value, version, view and year are ordinary field names here. They are
     * reached as R2.id.type and so on, so they do not clash with any local variable of the same
     * name.
     */
    @IdRes
    public static final int type = 9857;
    
    @IdRes
    public static final int type1_tv = 9858;
    
    @IdRes
    public static final int type2_tv = 9859;
    
    @IdRes
    public static final int type3_tv = 9860;
    
    @IdRes
    public static final int type_layout = 9861;
    
    @IdRes
    public static final int type_tv = 9862;
    
    @IdRes
    public static final int ucrop = 9863;
    
    @IdRes
    public static final int ucrop_frame = 9864;
    
    @IdRes
    public static final int ucrop_photobox = 9865;
    
    @IdRes
    public static final int umeng_back = 9866;
    
    @IdRes
    public static final int umeng_del = 9867;
    
    @IdRes
    public static final int umeng_image_edge = 9868;
    
    @IdRes
    public static final int umeng_share_btn = 9869;
    
    @IdRes
    public static final int umeng_share_icon = 9870;
    
    @IdRes
    public static final int umeng_socialize_follow = 9871;
    
    @IdRes
    public static final int umeng_socialize_follow_check = 9872;
    
    @IdRes
    public static final int umeng_socialize_share_bottom_area = 9873;
    
    @IdRes
    public static final int umeng_socialize_share_edittext = 9874;
    
    @IdRes
    public static final int umeng_socialize_share_titlebar = 9875;
    
    @IdRes
    public static final int umeng_socialize_share_word_num = 9876;
    
    @IdRes
    public static final int umeng_socialize_titlebar = 9877;
    
    @IdRes
    public static final int umeng_title = 9878;
    
    @IdRes
    public static final int umeng_web_title = 9879;
    
    @IdRes
    public static final int un_sub = 9880;
    
    @IdRes
    public static final int un_sub_tips = 9881;
    
    @IdRes
    public static final int unchecked = 9882;
    
    @IdRes
    public static final int uniform = 9883;
    
    @IdRes
    public static final int unknown_delay_duration_tv = 9884;
    
    @IdRes
    public static final int unlabeled = 9885;
    
    @IdRes
    public static final int unpack_close = 9886;
    
    @IdRes
    public static final int unpack_greeting = 9887;
    
    @IdRes
    public static final int unpack_layout = 9888;
    
    @IdRes
    public static final int unpack_main_layout = 9889;
    
    @IdRes
    public static final int unpack_name = 9890;
    
    @IdRes
    public static final int unpack_name_layout = 9891;
    
    @IdRes
    public static final int unpack_read = 9892;
    
    @IdRes
    public static final int unpack_sticker = 9893;
    
    @IdRes
    public static final int unpack_type = 9894;
    
    @IdRes
    public static final int unpack_who = 9895;
    
    @IdRes
    public static final int unread_grid = 9896;
    
    @IdRes
    public static final int unread_header = 9897;
    
    @IdRes
    public static final int unselected = 9898;
    
    @IdRes
    public static final int up = 9899;
    
    @IdRes
    public static final int update = 9900;
    
    @IdRes
    public static final int update_iv = 9901;
    
    @IdRes
    public static final int update_module_panel = 9902;
    
    @IdRes
    public static final int useLogo = 9903;
    
    @IdRes
    public static final int user_count = 9904;
    
    @IdRes
    public static final int username_underline = 9905;
    
    /**
     * Two constants with the same value must never appear as cases of one switch, because javac
     * rejects duplicate case labels. Keeping each value unique is therefore a rule for this class,
     * not just a style choice.
     */
    @IdRes
    public static final int value = 9906;
    
    @IdRes
    public static final int vcard_action_bar = 9907;
    
    @IdRes
    public static final int version = 9908;
    
    @IdRes
    public static final int vertical = 9909;
    
    @IdRes
    public static final int video = 9910;
    
    /**
     * The names videoView and video_view are two separate constants, 9911 and 9920. Code that
     * looks up one of them finds nothing tied to the other.
     */
    @IdRes
    public static final int videoView = 9911;
    
    @IdRes
    public static final int video_close = 9912;
    
    @IdRes
    public static final int video_control = 9913;
    
    @IdRes
    public static final int video_control_container = 9914;
    
    @IdRes
    public static final int video_controller = 9915;
    
    @IdRes
    public static final int video_duration = 9916;
    
    @IdRes
    public static final int video_play_button = 9917;
    
    @IdRes
    public static final int video_progress = 9918;
    
    @IdRes
    public static final int video_time = 9919;
    
    /**
     * If an entry is inserted here by name order, video_view and everything after it would have to
     * move up by one. Otherwise two names end up sharing a number.
     */
    @IdRes
    public static final int video_view = 9920;
    
    @IdRes
    public static final int view = 9921;
    
    @IdRes
    public static final int view1 = 9922;
    
    @IdRes
    public static final int view2 = 9923;
    
    @IdRes
    public static final int viewFinder = 9924;
    
    /**
     * The names viewPager, view_pager and viewpager are three separate fields, 9925, 9947 and
     * 9968. Java names are case-sensitive, so a wrong pick is not caught at compile time.
     */
    @IdRes
    public static final int viewPager = 9925;
    
    @IdRes
    public static final int view_add_contact = 9926;
    
    @IdRes
    public static final int view_all = 9927;
    
    @IdRes
    public static final int view_back = 9928;
    
    @IdRes
    public static final int view_cancel = 9929;
    
    @IdRes
    public static final int view_chat_image_right_layout = 9930;
    
    @IdRes
    public static final int view_chat_setting_top = 9931;
    
    @IdRes
    public static final int view_common_line = 9932;
    
    @IdRes
    public static final int view_cooperation_circle = 9933;
    
    @IdRes
    public static final int view_depart = 9934;
    
    @IdRes
    public static final int view_detail_comment = 9935;
    
    @IdRes
    public static final int view_email = 9936;
    
    @IdRes
    public static final int view_group_announcement = 9937;
    
    @IdRes
    public static final int view_history_file = 9938;
    
    @IdRes
    public static final int view_history_image = 9939;
    
    @IdRes
    public static final int view_icon_iv = 9940;
    
    @IdRes
    public static final int view_message_more = 9941;
    
    @IdRes
    public static final int view_mobile = 9942;
    
    @IdRes
    public static final int view_num_keyboard = 9943;
    
    @IdRes
    public static final int view_offset_helper = 9944;
    
    @IdRes
    public static final int view_operation = 9945;
    
    @IdRes
    public static final int view_overlay = 9946;
    
    /**
     * The value of view_pager, 9947, lies between view_overlay and view_personal_info, following
     * the alphabetical order of the names.
     */
    @IdRes
    public static final int view_pager = 9947;
    
    @IdRes
    public static final int view_personal_info = 9948;
    
    @IdRes
    public static final int view_phone_no = 9949;
    
    @IdRes
    public static final int view_press_speak = 9950;
    
    @IdRes
    public static final int view_qr_code = 9951;
    
    @IdRes
    public static final int view_record_delete = 9952;
    
    @IdRes
    public static final int view_record_play = 9953;
    
    @IdRes
    public static final int view_record_review = 9954;
    
    @IdRes
    public static final int view_record_trial = 9955;
    
    @IdRes
    public static final int view_search_category = 9956;
    
    @IdRes
    public static final int view_search_time = 9957;
    
    @IdRes
    public static final int view_search_title = 9958;
    
    @IdRes
    public static final int view_share_content = 9959;
    
    @IdRes
    public static final int view_telephone = 9960;
    
    @IdRes
    public static final int view_toast_text = 9961;
    
    @IdRes
    public static final int view_top_zone = 9962;
    
    @IdRes
    public static final int view_type = 9963;
    
    @IdRes
    public static final int view_work_address = 9964;
    
    @IdRes
    public static final int view_work_no = 9965;
    
    @IdRes
    public static final int viewer_pdf_view = 9966;
    
    @IdRes
    public static final int viewfinder_view = 9967;
    
    /**
     * The value of viewpager, 9968, sorts after viewfinder_view because the names are compared
     * character by character, not by word.
     */
    @IdRes
    public static final int viewpager = 9968;
    
    @IdRes
    public static final int visible = 9969;
    
    @IdRes
    public static final int visible_removing_fragment_view_tag = 9970;
    
    @IdRes
    public static final int vitae_ll = 9971;
    
    @IdRes
    public static final int voice_layout = 9972;
    
    @IdRes
    public static final int voice_length = 9973;
    
    @IdRes
    public static final int voice_play = 9974;
    
    @IdRes
    public static final int voice_wave = 9975;
    
    @IdRes
    public static final int voice_waveform = 9976;
    
    @IdRes
    public static final int vp = 9977;
    
    @IdRes
    public static final int vp_container = 9978;
    
    @IdRes
    public static final int vs_op = 9979;
    
    @IdRes
    public static final int want_comment = 9980;
    
    @IdRes
    public static final int water_drop = 9981;
    
    /**
     * The names webView, web_view and webview are three different constants, 9982, 9985 and 9986.
     * A switch over view ids needs a separate case for each one it handles.
     */
    @IdRes
    public static final int webView = 9982;
    
    @IdRes
    public static final int web_container = 9983;
    
    @IdRes
    public static final int web_layout = 9984;
    
    /**
     * The values of web_view and webview are next to each other. Swapping them silently swaps
     * which view each name refers to.
     */
    @IdRes
    public static final int web_view = 9985;
    
    @IdRes
    public static final int webview = 9986;
    
    @IdRes
    public static final int weex_list = 9987;
    
    @IdRes
    public static final int width_bias = 9988;
    
    @IdRes
    public static final int wifi_hot = 9989;
    
    @IdRes
    public static final int withText = 9990;
    
    @IdRes
    public static final int withinBounds = 9991;
    
    @IdRes
    public static final int word_count = 9992;
    
    @IdRes
    public static final int word_number = 9993;
    
    @IdRes
    public static final int work_address = 9994;
    
    @IdRes
    public static final int work_address_title = 9995;
    
    @IdRes
    public static final int work_no = 9996;
    
    @IdRes
    public static final int work_no_call = 9997;
    
    @IdRes
    public static final int work_no_title = 9998;
    
    @IdRes
    public static final int worm = 9999;
    
    /**
     * At this point the values reach five digits, 10000. The step stays at one, so no range limit
     * is crossed within this class.
     */
    @IdRes
    public static final int wrap = 10000;
    
    @IdRes
    public static final int wrap_content = 10001;
    
    @IdRes
    public static final int wrap_reverse = 10002;
    
    @IdRes
    public static final int wrapper = 10003;
    
    @IdRes
    public static final int wrapper_controls = 10004;
    
    @IdRes
    public static final int wrapper_reset_rotate = 10005;
    
    @IdRes
    public static final int wrapper_rotate_by_angle = 10006;
    
    @IdRes
    public static final int wrapper_states = 10007;
    
    @IdRes
    public static final int wv = 10008;
    
    @IdRes
    public static final int year = 10009;
    
    @IdRes
    public static final int zero_corner_chip = 10010;
    
    /**
     * The value of zoom, 10011, is the last id. A new id added after it in name order would take
     * 10012.
     */
    @IdRes
    public static final int zoom = 10011;
  }
  
  /**
   * Drawables run from 4667 to 4796, giving 4796 - 4667 + 1 = 130 constants in alphabetical order.
   * This range ends well below the first id, 9799, so no value here is also used in the id class.
   */
  public static final class drawable {
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 4667;
    
    @DrawableRes
    public static final int abc_action_bar_item_background_material = 4668;
    
    @DrawableRes
    public static final int abc_btn_borderless_material = 4669;
    
    @DrawableRes
    public static final int abc_btn_check_material = 4670;
    
    @DrawableRes
    public static final int abc_btn_check_material_anim = 4671;
    
    /**
     * The digit suffixes such as _000 and _015 are part of the names. They sort as text, so _000
     * comes before _015.
     */
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 4672;
    
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 4673;
    
    @DrawableRes
    public static final int abc_btn_colored_material = 4674;
    
    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 4675;
    
    @DrawableRes
    public static final int abc_btn_radio_material = 4676;
    
    @DrawableRes
    public static final int abc_btn_radio_material_anim = 4677;
    
    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 4678;
    
    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 4679;
    
    /**
     * These names carry five-digit suffixes while the neighbouring ones carry three. Sorting is
     * still by text, so abc_btn_radio_to_on_mtrl_015 comes before abc_btn_switch_to_on_mtrl_00001.
     */
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 4680;
    
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 4681;
    
    @DrawableRes
    public static final int abc_cab_background_internal_bg = 4682;
    
    @DrawableRes
    public static final int abc_cab_background_top_material = 4683;
    
    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 4684;
    
    @DrawableRes
    public static final int abc_control_background_material = 4685;
    
    @DrawableRes
    public static final int abc_dialog_material_background = 4686;
    
    @DrawableRes
    public static final int abc_edit_text_material = 4687;
    
    @DrawableRes
    public static final int abc_ic_ab_back_material = 4688;
    
    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 4689;
    
    @DrawableRes
    public static final int abc_ic_clear_material = 4690;
    
    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 4691;
    
    @DrawableRes
    public static final int abc_ic_go_search_api_material = 4692;
    
    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 4693;
    
    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 4694;
    
    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 4695;
    
    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 4696;
    
    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 4697;
    
    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 4698;
    
    @DrawableRes
    public static final int abc_ic_search_api_material = 4699;
    
    @DrawableRes
    public static final int abc_ic_star_black_16dp = 4700;
    
    @DrawableRes
    public static final int abc_ic_star_black_36dp = 4701;
    
    @DrawableRes
    public static final int abc_ic_star_black_48dp = 4702;
    
    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 4703;
    
    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 4704;
    
    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 4705;
    
    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 4706;
    
    @DrawableRes
    public static final int abc_item_background_holo_dark = 4707;
    
    @DrawableRes
    public static final int abc_item_background_holo_light = 4708;
    
    @DrawableRes
    public static final int abc_list_divider_material = 4709;
    
    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 4710;
    
    @DrawableRes
    public static final int abc_list_focused_holo = 4711;
    
    @DrawableRes
    public static final int abc_list_longpressed_holo = 4712;
    
    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 4713;
    
    @DrawableRes
    public static final int abc_list_pressed_holo_light = 4714;
    
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 4715;
    
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 4716;
    
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 4717;
    
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 4718;
    
    @DrawableRes
    public static final int abc_list_selector_holo_dark = 4719;
    
    @DrawableRes
    public static final int abc_list_selector_holo_light = 4720;
    
    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 4721;
    
    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 4722;
    
    @DrawableRes
    public static final int abc_ratingbar_indicator_material = 4723;
    
    @DrawableRes
    public static final int abc_ratingbar_material = 4724;
    
    @DrawableRes
    public static final int abc_ratingbar_small_material = 4725;
    
    @DrawableRes
    public static final int abc_scrubber_control_off_mtrl_alpha = 4726;
    
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 4727;
    
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 4728;
    
    @DrawableRes
    public static final int abc_scrubber_primary_mtrl_alpha = 4729;
    
    @DrawableRes
    public static final int abc_scrubber_track_mtrl_alpha = 4730;
    
    @DrawableRes
    public static final int abc_seekbar_thumb_material = 4731;
    
    @DrawableRes
    public static final int abc_seekbar_tick_mark_material = 4732;
    
    @DrawableRes
    public static final int abc_seekbar_track_material = 4733;
    
    @DrawableRes
    public static final int abc_spinner_mtrl_am_alpha = 4734;
    
    @DrawableRes
    public static final int abc_spinner_textfield_background_material = 4735;
    
    @DrawableRes
    public static final int abc_switch_thumb_material = 4736;
    
    @DrawableRes
    public static final int abc_switch_track_mtrl_alpha = 4737;
    
    @DrawableRes
    public static final int abc_tab_indicator_material = 4738;
    
    @DrawableRes
    public static final int abc_tab_indicator_mtrl_alpha = 4739;
    
    @DrawableRes
    public static final int abc_text_cursor_material = 4740;
    
    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_dark = 4741;
    
    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_light = 4742;
    
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_dark = 4743;
    
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_light = 4744;
    
    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_dark = 4745;
    
    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_light = 4746;
    
    @DrawableRes
    public static final int abc_textfield_activated_mtrl_alpha = 4747;
    
    @DrawableRes
    public static final int abc_textfield_default_mtrl_alpha = 4748;
    
    @DrawableRes
    public static final int abc_textfield_search_activated_mtrl_alpha = 4749;
    
    @DrawableRes
    public static final int abc_textfield_search_default_mtrl_alpha = 4750;
    
    @DrawableRes
    public static final int abc_textfield_search_material = 4751;
    
    /**
     * The value of abc_vector_test, 4752, is the last one with the abc_ prefix. The numbers from
     * here on continue without a gap, starting at 4753.
     */
    @DrawableRes
    public static final int abc_vector_test = 4752;
    
    @DrawableRes
    public static final int add_service_divider = 4753;
    
    @DrawableRes
    public static final int address_book = 4754;
    
    @DrawableRes
    public static final int app_guide_shape_circle = 4755;
    
    @DrawableRes
    public static final int app_guide_shape_line = 4756;
    
    @DrawableRes
    public static final int app_guide_shape_rectangle = 4757;
    
    @DrawableRes
    public static final int app_navigation_btn = 4758;
    
    @DrawableRes
    public static final int app_store_tips = 4759;
    
    @DrawableRes
    public static final int app_tab_app = 4760;
    
    @DrawableRes
    public static final int app_tab_contacts = 4761;
    
    @DrawableRes
    public static final int app_tab_found = 4762;
    
    @DrawableRes
    public static final int app_tab_me = 4763;
    
    @DrawableRes
    public static final int app_tab_session = 4764;
    
    @DrawableRes
    public static final int appicon = 4765;
    
    @DrawableRes
    public static final int avd_hide_password = 4766;
    
    @DrawableRes
    public static final int avd_show_password = 4767;
    
    @DrawableRes
    public static final int banner_focused_bg = 4768;
    
    @DrawableRes
    public static final int banner_normal_bg = 4769;
    
    @DrawableRes
    public static final int bg_button_round = 4770;
    
    @DrawableRes
    public static final int bg_popup_list = 4771;
    
    @DrawableRes
    public static final int black_background = 4772;
    
    @DrawableRes
    public static final int border_black_shadow_bg = 4773;
    
    @DrawableRes
    public static final int border_white_shadow_bg = 4774;
    
    @DrawableRes
    public static final int brcode_back = 4775;
    
    @DrawableRes
    public static final int brcode_ic_highlight = 4776;
    
    @DrawableRes
    public static final int brcode_ic_highlight_blue = 4777;
    
    @DrawableRes
    public static final int brcode_selector_highlight = 4778;
    
    @DrawableRes
    public static final int btn_checkbox_checked_mtrl = 4779;
    
    @DrawableRes
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 4780;
    
    @DrawableRes
    public static final int btn_checkbox_unchecked_mtrl = 4781;
    
    @DrawableRes
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 4782;
    
    @DrawableRes
    public static final int btn_cling_normal = 4783;
    
    @DrawableRes
    public static final int btn_cling_pressed = 4784;
    
    @DrawableRes
    public static final int btn_radio_off_mtrl = 4785;
    
    @DrawableRes
    public static final int btn_radio_off_to_on_mtrl_animation = 4786;
    
    @DrawableRes
    public static final int btn_radio_on_mtrl = 4787;
    
    @DrawableRes
    public static final int btn_radio_on_to_off_mtrl_animation = 4788;
    
    /**
     * The name button is a plain field name in the drawable class, separate from any id. It is
     * reached as R2.drawable.button.
     */
    @DrawableRes
    public static final int button = 4789;
    
    @DrawableRes
    public static final int button_normal = 4790;
    
    @DrawableRes
    public static final int calendar_bg_selector = 4791;
    
    @DrawableRes
    public static final int call_begin = 4792;
    
    @DrawableRes
    public static final int call_delete = 4793;
    
    @DrawableRes
    public static final int call_delete2 = 4794;
    
    @DrawableRes
    public static final int call_hide_dialer = 4795;
    
    /**
     * The value of call_keypad_dialling, 4796, is the last drawable. A new drawable placed after
     * it by name would take 4797, which still keeps clear of the id range.
     */
    @DrawableRes
    public static final int call_keypad_dialling = 4796;
  }
}
