/*
 * Holds the module's array, view-id and string resource ids as constants, in the nested classes
 * array, id and string. Each class uses its own block of values, numbered in order within it, so
 * no value repeats across the file. Each constant carries the resource-type annotation matching
 * its class, so lint can check that it is passed where that kind of resource is expected. Only the
 * constants that annotations refer to are listed, not every resource of the module.
 */
package com.branoro.luckymoney;

import androidx.annotation.ArrayRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * Resource ids as compile-time constants for ButterKnife's annotations (@BindView, @OnClick,
 * @BindString, ...). The values are not aapt's ids: the committed *_ViewBinding classes read R.
 */
public final class R2 {
    /**
     * Both array entries are numbered from the start of the array block. A new array takes the
     * next value in the block.
     */
    public static final class array {
        @ArrayRes
        public static final int lm_greeting_arr = 0x7f310000;
        @ArrayRes
        public static final int lm_greeting_type_arr = 0x7f310001;
    }

    /**
     * The view ids form a single sequence with no gaps. A new id should take the value after the
     * last one so that all values stay distinct. Names are kept exactly as in the layouts, mixed
     * case included, because an annotation names each constant directly.
     */
    public static final class id {
        @IdRes
        public static final int btn_back = 0x7f311000;
        @IdRes
        public static final int change_layout = 0x7f311001;
        @IdRes
        public static final int empty_layout = 0x7f311002;
        @IdRes
        public static final int error_tv = 0x7f311003;
        @IdRes
        public static final int greeting_et = 0x7f311004;
        @IdRes
        public static final int lm_create_ge_tv = 0x7f311005;
        @IdRes
        public static final int lm_create_sv = 0x7f311006;
        @IdRes
        public static final int lm_create_yuan_tv = 0x7f311007;
        @IdRes
        public static final int lm_main_back = 0x7f311008;
        @IdRes
        public static final int lm_main_button_common = 0x7f311009;
        @IdRes
        public static final int lm_main_button_directional = 0x7f31100a;
        @IdRes
        public static final int lm_main_button_fightluck = 0x7f31100b;
        @IdRes
        public static final int lm_main_button_leader = 0x7f31100c;
        @IdRes
        public static final int lm_main_directional_luckymoney_introduction = 0x7f31100d;
        @IdRes
        public static final int lm_main_my_luckymoney = 0x7f31100e;
        @IdRes
        public static final int lm_main_my_received_luckymoney = 0x7f31100f;
        @IdRes
        public static final int lm_main_my_send_luckymoney = 0x7f311010;
        @IdRes
        public static final int lm_pack_ok_close = 0x7f311011;
        @IdRes
        public static final int lm_pack_ok_send = 0x7f311012;
        @IdRes
        public static final int lm_show_bestluck = 0x7f311013;
        @IdRes
        public static final int lm_show_head = 0x7f311014;
        @IdRes
        public static final int lm_show_message = 0x7f311015;
        @IdRes
        public static final int lm_show_money = 0x7f311016;
        @IdRes
        public static final int lm_show_name = 0x7f311017;
        @IdRes
        public static final int lm_show_time = 0x7f311018;
        @IdRes
        public static final int lm_show_type = 0x7f311019;
        @IdRes
        public static final int overdue_close = 0x7f31101a;
        @IdRes
        public static final int overdue_layout = 0x7f31101b;
        @IdRes
        public static final int overdue_name = 0x7f31101c;
        @IdRes
        public static final int overdue_who = 0x7f31101d;
        @IdRes
        public static final int pack_close = 0x7f31101e;
        @IdRes
        public static final int pack_layout = 0x7f31101f;
        @IdRes
        public static final int pack_message = 0x7f311020;
        @IdRes
        public static final int pack_name = 0x7f311021;
        @IdRes
        public static final int pack_read = 0x7f311022;
        @IdRes
        public static final int pack_who = 0x7f311023;
        /**
         * pullToRefreshListView and pulllistView are two separate ids with their own values.
         * Neither name is an alias of the other.
         */
        @IdRes
        public static final int pullToRefreshListView = 0x7f311024;
        @IdRes
        public static final int pulllistView = 0x7f311025;
        @IdRes
        public static final int quantity_et = 0x7f311026;
        @IdRes
        public static final int quantity_layout = 0x7f311027;
        @IdRes
        public static final int quantity_tips_tv = 0x7f311028;
        @IdRes
        public static final int quantity_tv = 0x7f311029;
        @IdRes
        public static final int show_layout = 0x7f31102a;
        @IdRes
        public static final int sum_tv = 0x7f31102b;
        @IdRes
        public static final int summit_btn = 0x7f31102c;
        @IdRes
        public static final int title_layout = 0x7f31102d;
        @IdRes
        public static final int title_tv = 0x7f31102e;
        @IdRes
        public static final int total_et = 0x7f31102f;
        @IdRes
        public static final int total_iv = 0x7f311030;
        @IdRes
        public static final int total_tips_tv = 0x7f311031;
        @IdRes
        public static final int total_tv = 0x7f311032;
        @IdRes
        public static final int type1_tv = 0x7f311033;
        @IdRes
        public static final int type2_tv = 0x7f311034;
        @IdRes
        public static final int type3_tv = 0x7f311035;
        @IdRes
        public static final int unpack_close = 0x7f311036;
        @IdRes
        public static final int unpack_greeting = 0x7f311037;
        @IdRes
        public static final int unpack_layout = 0x7f311038;
        @IdRes
        public static final int unpack_main_layout = 0x7f311039;
        @IdRes
        public static final int unpack_name = 0x7f31103a;
        @IdRes
        public static final int unpack_read = 0x7f31103b;
        @IdRes
        public static final int unpack_sticker = 0x7f31103c;
        @IdRes
        public static final int unpack_type = 0x7f31103d;
        /**
         * The last view id: a new id goes after this value and stays below the string block.
         */
        @IdRes
        public static final int unpack_who = 0x7f31103e;
    }

    public static final class string {
        @StringRes
        public static final int lm_already_got = 0x7f312000;
        @StringRes
        public static final int lm_individual_amount = 0x7f312001;
        @StringRes
        public static final int lm_luckymoney = 0x7f312002;
        @StringRes
        public static final int lm_luckymoney_detail = 0x7f312003;
        @StringRes
        public static final int lm_my_received_luckymoney = 0x7f312004;
        @StringRes
        public static final int lm_my_send_luckymoney = 0x7f312005;
        @StringRes
        public static final int lm_show_direct_members = 0x7f312006;
        @StringRes
        public static final int lm_spread_year = 0x7f312007;
        @StringRes
        public static final int lm_total_money = 0x7f312008;
        @StringRes
        public static final int lm_total_sended = 0x7f312009;
        @StringRes
        public static final int lm_whose_directional_luckymoney = 0x7f31200a;
        @StringRes
        public static final int lm_whose_luckymoney = 0x7f31200b;
    }
}
