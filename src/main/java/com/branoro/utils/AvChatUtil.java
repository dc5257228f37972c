/*
 * Holds chat hooks marked @McAspect, all with empty bodies here, plus logic that decides whether
 * an app-link icon shows beside a user and which one. As written, isUseOtherAppIcon returns false,
 * and otherAppUserIcon hides the icon whenever it does.
 */
package com.branoro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drarezo.base.annotation.McAspect;
import com.branoro.connect.R;

import java.util.ArrayList;

public class AvChatUtil {

    @McAspect
    public static void init(Context context) {
    }

    @McAspect
    public static void clickAVChat(String sid, String mideaId, String userName) {
    }

    @McAspect
    public static void login(Context context, String mideaId, String userName) {
    }

    @McAspect
    public static void logout() {
    }

    @McAspect
    public static void createRoom(String Sid, String[] needJoinRoomUidArray) {
    }

    @McAspect
    public static void joinAVChatRoom(String sid, String roomId, ArrayList<String> array, int type) {
    }


    /**
     * 重新拨打音视频通话，实现由切面提供
     */
    @McAspect
    public static void redial(String sid, String mideaId, int chatType, String employeeNumber) {

    }


    /**
     * 是否使用其他app图标
     */
    @McAspect
    public static boolean isUseOtherAppIcon() {
        // A false result makes otherAppUserIcon hide the icon for every key.
        return false;
    }

    /**
     * 是否是美信app
     */
    public static boolean isMideaUser(String appKey) {
        // TextUtils.equals accepts null, so a null key gives false.
        if (TextUtils.equals(appKey, "YOUR_MEIXIN_APP_KEY_1")
                || TextUtils.equals(appKey, "YOUR_MEIXIN_APP_KEY_2")
        ) {
            return true;
        }

        return false;
    }

    public static void otherAppUserIcon(ImageView iconImageView, String appKey) {
        // The icon is hidden for the build's own app key and whenever other-app icons are turned
        // off.
        if (TextUtils.equals(appKey, com.drarezo.util.BuildConfigHelper.appKey()) || !AvChatUtil.isUseOtherAppIcon()) {
            iconImageView.setVisibility(View.GONE);
        } else {
            iconImageView.setVisibility(View.VISIBLE);
            // These are the same two keys that isMideaUser checks; they get the first drawable,
            // and every other key gets the generic one.
            if (TextUtils.equals(appKey, "YOUR_MEIXIN_APP_KEY_1")
                    || TextUtils.equals(appKey, "YOUR_MEIXIN_APP_KEY_2")
                    ) {

                iconImageView.setImageResource(R.drawable.ic_meixin_app_link_icon);
            } else {

                iconImageView.setImageResource(R.drawable.ic_other_app_link_icon);
            }
        }
    }

}
