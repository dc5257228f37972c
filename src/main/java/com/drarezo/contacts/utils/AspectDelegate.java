/*
 * Static hook that receives a header view; its body performs no action.
 */
package com.drarezo.contacts.utils;

import android.view.View;

public class AspectDelegate {
    public static void v5VcardActivityCustomHeader(View v){
        //自定义V5名片页title头部
    }
}
