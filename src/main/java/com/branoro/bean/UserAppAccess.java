/*
 * Keeps the current user's server-sent permission flags in one lazily created static instance and
 * answers feature checks from it. Most checks compare a string field with "1", so null or any
 * other value means off; two numeric limits parse their field with fallbacks. refreshAccess
 * replaces the instance by parsing a JSON element with Gson. addObserver ties an Observer to a
 * Lifecycle so it is notified at each ON_START and whenever the IM client's user listener pushes
 * new access JSON. Two helpers read boolean resources instead of server flags.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.BoolRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.UserListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserAppAccess implements Serializable {
    //全局权限配置
    private JsonElement accessInfo;
    /**
     * Gson fills each of these string fields from the access JSON by exact field name, and a field
     * whose key is missing stays null.
     */
    private String IM_ZOOM_VIDEO;
    private String FILE_ACCESS; //文件
    private String IMAGE_ACCESS; //云相册
    private String IMAGE_SAVE_ACCESS; //照片保存
    private String GROUP_WITH_DEPART_ACCESS; //原始部门一键建群
    private String FILE_LIMIT; //文件最大大小
    private String GROUP_LIMIT; //群人数上限
    private String GROUP_S_OWNER;
    private String IMAGE_WATER_MARK; //图片水印
    private String IM_BG_WATER_MARK; //IM背景水印
    private String ORG_BG_WATER_MARK; // 组织背景水印
    private String DOC_WATER_MARK; //文档水印
    private String GROUP_ACCESS;//群聊会话
    private String VIDEO_ACCESS;//朋友圈视频发布
    private String VIDEO_LENGTH;
    private String MY_PC;//我的电脑
    private String GPS_C; // GPS配置是否启用
    private String GROUP_ASSIST; //助手功能
    private String IM_MIDEA_PAN; //IM网盘
    private String MX_PHONE_VIDEO; // 视频会话
    private String MX_PHONE_VOIP; // VOIP
    private String MX_PHONE_DDN; //直拨电话
    private String MX_PHONE_DIAL;
    private String MX_PHONE_VD_DDN; //VOIP直拨
    private String IM_TRANSLATE; // IM实时翻译
    private String IM_WY_AVCHAT; // WY单人视频
    private String SEND_LOCATION_IN_MAP; // 发送位置入口
    private String IM_MPM_SUBSCRIBE; // 订阅号
    private String IM_SCAN_CODE; // 扫一扫
    private String GROUP_CROSS_KEYLIST;
    private String P2P_ACCESS;
    private String COCO_ACCESS;
    private String COCO_TO_SCHEDULE;
    private String COCO_TO_TASK;
    private String COCO_TO_MEETING;
    private String COCO_SEND_TASK;
    private String COCO_SEND_SCHEDULE;
    private String COCO_SEND_MEETING;
    private String MY_REMOTE;  //我的远程
    private String SMART_ROBOT_ACCESS; //智能机器人权限
    /**
     * Gson builds the instance through the no-argument constructor, so this initializer survives
     * parsing when the JSON omits the key. That makes email the only flag check that returns true
     * before any refresh.
     */
    private String EMAIL_ACCESS = "1"; //邮件开关 默认开启
    private String MEIXIN_PHONE_ACCESS; //电话

    public static boolean hasEmailAccess() {
        return TextUtils.equals(getAccess().EMAIL_ACCESS, "1");
    }

    public static boolean hasMeixinPhoneAccess() {
        return TextUtils.equals(getAccess().MEIXIN_PHONE_ACCESS, "1");
    }

    public static boolean hasGroupWithDepartAccess() {
        return TextUtils.equals(getAccess().GROUP_WITH_DEPART_ACCESS, "1");
    }

    /**
     * Parses FILE_LIMIT as a decimal int, and a null, empty or non-numeric value throws inside
     * valueOf and yields 0. For example, "20" gives 20 and "abc" gives 0.
     */
    public static int getFileLimit() {
        try {
            return Integer.valueOf(getAccess().FILE_LIMIT);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Parses GROUP_LIMIT and raises it to at least 3, so "2" gives 3 and "800" gives 800. A
     * missing or non-numeric value falls back to 500 instead.
     */
    public static int getGroupLimit() {
        try {
            int num = Integer.valueOf(getAccess().GROUP_LIMIT);
            return Math.max(num, 3);
        } catch (Exception e) {
            return 500;
        }
    }

    public static boolean hasImageWaterMark() {
        return TextUtils.equals(getAccess().IMAGE_WATER_MARK, "1");
    }

    public static boolean hasBGWaterMark() {
        return TextUtils.equals(getAccess().IM_BG_WATER_MARK, "1");
    }

    public static boolean hasOrgWaterMark() {
        return TextUtils.equals(getAccess().ORG_BG_WATER_MARK, "1");
    }

    public static boolean hasDOCWaterMark() {
        return TextUtils.equals(getAccess().DOC_WATER_MARK, "1");
    }

    public static boolean hasGroupAccess() {
        return TextUtils.equals(getAccess().GROUP_ACCESS, "1");
    }

    public static boolean hasSmallVideoAccess() {
        return TextUtils.equals(getAccess().VIDEO_ACCESS, "1");
    }

    public static boolean showMyPc() {
        return TextUtils.equals(getAccess().MY_PC, "1");
    }

    public static boolean hasGpsC() {
        return TextUtils.equals(getAccess().GPS_C, "1");
    }

    public static boolean hasGROUP_ASSIST() {
        return TextUtils.equals(getAccess().GROUP_ASSIST, "1");
    }

    public static boolean hasIM_ZOOM_VIDEO() {
        return TextUtils.equals(getAccess().IM_ZOOM_VIDEO, "1");
    }

    public static boolean hasIM_MIDEA_PAN() {
        return TextUtils.equals(getAccess().IM_MIDEA_PAN, "1");
    }

    public static boolean hasMX_PHONE_VIDEO() {
        return TextUtils.equals(getAccess().MX_PHONE_VIDEO, "1");
    }

    public static boolean hasMX_PHONE_VOIP() {
        return TextUtils.equals(getAccess().MX_PHONE_VOIP, "1");
    }

    public static boolean hasMX_PHONE_DDN() {
        return TextUtils.equals(getAccess().MX_PHONE_DDN, "1");
    }

    public static boolean hasMX_PHONE_DIAL() {
        return TextUtils.equals(getAccess().MX_PHONE_DIAL, "1");
    }

    public static boolean hasMX_PHONE_VD_DDN() {
        return TextUtils.equals(getAccess().MX_PHONE_VD_DDN, "1");
    }

    public static boolean hasIM_TRANSLATE() {
        return TextUtils.equals(getAccess().IM_TRANSLATE, "1");
    }

    public static boolean hasWY_AVCHAT() {
        return TextUtils.equals(getAccess().IM_WY_AVCHAT, "1");
    }

    public static boolean hasSEND_LOCATION_IN_MAP() {
        return TextUtils.equals(getAccess().SEND_LOCATION_IN_MAP, "1");
    }

    public static boolean hasIM_MPM_SUBSCRIBE() {
        return TextUtils.equals(getAccess().IM_MPM_SUBSCRIBE, "1");
    }

    public static boolean hasIM_SCAN_CODE() {
        return TextUtils.equals(getAccess().IM_SCAN_CODE, "1");
    }

    public static boolean hasCOCO_TO_SCHEDULE() {
        return TextUtils.equals(getAccess().COCO_TO_SCHEDULE, "1");
    }

    public static boolean hasCOCO_TO_TASK() {
        return TextUtils.equals(getAccess().COCO_TO_TASK, "1");
    }

    public static boolean hasCOCO_TO_MEETING() {
        return TextUtils.equals(getAccess().COCO_TO_MEETING, "1");
    }

    public static boolean hasCOCO_SEND_TASK() {
        return TextUtils.equals(getAccess().COCO_SEND_TASK, "1");
    }

    public static boolean hasCOCO_SEND_SCHEDULE() {
        return TextUtils.equals(getAccess().COCO_SEND_SCHEDULE, "1");
    }

    public static boolean hasCOCO_SEND_MEETING() {
        return TextUtils.equals(getAccess().COCO_SEND_MEETING, "1");
    }

    public static boolean hasCOCO_ACCESS() {
        return TextUtils.equals(getAccess().COCO_ACCESS, "1");
    }

    /**
     * These four checks ignore the configuration and return false in every case.
     */
    public static boolean hasTeamZoneAccess() {
        return false;
    }

    public static boolean hasEmployeeZoneAccess() {
        return false;
    }

    public static boolean hasRedPackageAccess() {
        return false;
    }

    public static boolean hasWalletAccess() {
        return false;
    }

    /**
     * Wraps the raw GROUP_CROSS_KEYLIST string in a new list without splitting it. The list
     * therefore always has one element, which is null when the key was absent.
     */
    public static List<String> getGroupCrossKeyList() {
        List<String> access = new ArrayList<>();
        access.add(getAccess().GROUP_CROSS_KEYLIST);
        return access;
    }

    public static boolean hasFileAccess() {
        return TextUtils.equals(getAccess().FILE_ACCESS, "1");
    }

    public static boolean hasImageAccess() {
        return TextUtils.equals(getAccess().IMAGE_ACCESS, "1");
    }

    public static boolean hasImageSaveAccess() {
        return TextUtils.equals(getAccess().IMAGE_SAVE_ACCESS, "1");
    }


    //当权限变更时，传递最新的参数，使其生效
    public static void refreshAccess(@NonNull JsonElement accessInfo) {
        //传入的不是同一个对象就重新解析，AppAccess内的field各自提供hasXXX方法判断有无权限
        if (getAccess().accessInfo != accessInfo) {
            // The whole instance is replaced, so a key missing from the new JSON falls back to its
            // default (null, or "1" for EMAIL_ACCESS) rather than keeping the old value. The
            // identity check above skips parsing only when the very same element object is passed
            // again.
            INSTANCE = new Gson().fromJson(accessInfo, UserAppAccess.class);
        }
    }

    /**
     * The observer is wrapped in a Subscriber whose ON_START handler does the listener
     * registration, so nothing is registered until the lifecycle reaches STARTED.
     */
    public static void addObserver(@NonNull Lifecycle lifecycle, @NonNull Observer observer) {
        lifecycle.addObserver(new Subscriber(observer));
    }

    /**
     * Bridges one Observer to the IM client's user listener for the lifetime of a LifecycleOwner.
     */
    private static class Subscriber implements LifecycleObserver {
        private Observer mObserver;

        private Subscriber(Observer observer) {
            mObserver = observer;
        }

        /**
         * Runs each time the owner reaches ON_START and registers a fresh UserListener bound to
         * the owner's lifecycle.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void registerEvent(LifecycleOwner activity) {
            MIMClient.listener(new UserListener() {
                @Override
                public void refreshAccess(JsonElement access) {
                    UserAppAccess.refreshAccess(access);
                    mObserver.refreshAccess();
                }
            }).lifecycle(activity.getLifecycle()).register();
            // Notifies once right away so the observer applies the current flags without waiting
            // for a push.
            mObserver.refreshAccess();
        }
    }

    /**
     * Called after access values may have changed; implementations re-read the static checks.
     */
    public interface Observer {
        void refreshAccess();
    }

    /**
     * Creates an empty instance on first use, so the checks never dereference null. Until
     * refreshAccess runs, every string flag except EMAIL_ACCESS is null.
     */
    @NonNull
    private static UserAppAccess getAccess() {
        if (INSTANCE == null) {
            INSTANCE = new UserAppAccess();
        }
        return INSTANCE;
    }

    private UserAppAccess() {}

    private static UserAppAccess INSTANCE;

    /**
     * Reads a boolean resource rather than server access and returns it. The view is shown when
     * the value is true and set to GONE when it is false, so a hidden view takes no layout space.
     */
    public static boolean setLocalAccessBool(@BoolRes int resId, View view) {
        boolean access = view.getContext().getResources().getBoolean(resId);
        if (access) {
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
        return access;
    }

    /**
     * Same resource lookup as setLocalAccessBool, without touching any view.
     */
    public static boolean getLocalAccessBool(Context context,@BoolRes int resId) {
        boolean access = context.getResources().getBoolean(resId);
        return access;
    }
}
