/*
 * Gives Android permission name strings short constant names and bundles related ones into String
 * arrays in the nested PermissionGroups class, for passing to permission requests and matching
 * against PermissionCallback results. Each constant is the same string as its Manifest.permission
 * field, so names the platform reports compare equal with equals. Those fields are compile-time
 * constant strings, so their values are copied in at compile time. A permission added in a later
 * API level can therefore be referenced without failing on older devices. REQUEST_INSTALL_PACKAGES
 * and SYSTEM_ALERT_WINDOW are special permissions the platform grants through settings screens,
 * not the runtime dialog. NO_PERMISSIONS is an empty group.
 */
package com.velsanix.foundation.permission;

import android.Manifest;

/**
 * 危险权限
 */

public final class Permissions {

    /**
     * 读取存储卡
     */
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * 写入存储卡
     */
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * 安装包
     */
    public static final String REQUEST_INSTALL_PACKAGES = Manifest.permission.REQUEST_INSTALL_PACKAGES;


    /**
     * 悬浮窗口
     */
    public static final String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;

    /* ***********************************
     * CALENDAR - START
     *************************************/

    /**
     * 读取日历
     */
    public static final String READ_CALENDAR = Manifest.permission.READ_CALENDAR;

    /**
     * 向日历写入事件
     */
    public static final String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;

    /* ***********************************
     * CAMERA - START
     *************************************/

    /**
     * 相机
     */
    public static final String CAMERA = Manifest.permission.CAMERA;


    /* ***********************************
     * CONTACTS - START
     *************************************/

    /**
     * 读取系统联系人
     */
    public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;

    /**
     * 写入系统联系人
     */
    public static final String WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS;

    /**
     * 访问设备上的帐户列表
     */
    public static final String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;


    /* ***********************************
     * LOCATION - START
     *************************************/
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Kept in LOCATION_PERMISSIONS together with ACCESS_FINE_LOCATION. On recent Android releases
     * a precise-location request must also name this coarse permission, and the user may grant
     * only approximate location. A caller may therefore see this permission granted while
     * ACCESS_FINE_LOCATION is denied, so each name in the result should be checked rather than
     * assuming both arrive together. The two are separate strings, and holding one never implies
     * the other in a check.
     */
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;


    /* ***********************************
     * MICROPHONE - START
     *************************************/
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;


    /* ***********************************
     * PHONE - START
     *************************************/

    /**
     * 访问呼叫状态
     */
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    /**
     * 拨打电话号码
     */
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;

    /**
     * 读取呼叫日志
     */
    public static final String READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;

    /**
     * 写入呼叫日志
     */
    public static final String WRITE_CALL_LOG = Manifest.permission.WRITE_CALL_LOG;

    /**
     * 添加语音邮件
     */
    public static final String ADD_VOICEMAIL = Manifest.permission.ADD_VOICEMAIL;

    /**
     * 使用网络电话 (SIP)
     */
    public static final String USE_SIP = Manifest.permission.USE_SIP;

    /**
     * 确定拨打的电话号码
     */
    public static final String PROCESS_OUTGOING_CALLS = Manifest.permission.PROCESS_OUTGOING_CALLS;

    /**
     * 允许应用接听来电
     */
    public static final String ANSWER_PHONE_CALLS = Manifest.permission.ANSWER_PHONE_CALLS;

    /**
     * 允许应用读取设备上的电话号码
     */
    public static final String READ_PHONE_NUMBERS = Manifest.permission.READ_PHONE_NUMBERS;


    /* ***********************************
     * SENSORS - START
     *************************************/

    /**
     * 获取身体传感器（例如心率监测器）上的数据
     */
    public static final String BODY_SENSORS = Manifest.permission.BODY_SENSORS;


    /* ***********************************
     * SMS - START
     *************************************/

    /**
     * 发送短信
     */
    public static final String SEND_SMS = Manifest.permission.SEND_SMS;

    /**
     * 接收短信
     */
    public static final String RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;

    /**
     * 读取短信或彩信
     */
    public static final String READ_SMS = Manifest.permission.READ_SMS;

    /**
     * 接收 WAP 推送消息
     */
    public static final String RECEIVE_WAP_PUSH = Manifest.permission.RECEIVE_WAP_PUSH;

    /**
     * 接收彩信
     */
    public static final String RECEIVE_MMS = Manifest.permission.RECEIVE_MMS;


    /* ***********************************
     * PERMISSION GROUP - START
     *************************************/
    public static final class PermissionGroups {

        /**
         * 日历
         */
        public static final String[] CALENDAR_PERMISSIONS = new String[]{
                Permissions.READ_CALENDAR,
                Permissions.WRITE_CALENDAR
        };

        /**
         * 联系人
         */
        public static final String[] CONTACTS_PERMISSIONS = new String[]{
                Permissions.READ_CONTACTS,
                Permissions.WRITE_CONTACTS,
                Permissions.GET_ACCOUNTS
        };

        /**
         * 地图定位服务
         */
        public static final String[] LOCATION_PERMISSIONS = new String[]{
                Permissions.ACCESS_FINE_LOCATION,
                Permissions.ACCESS_COARSE_LOCATION
        };

        /**
         * 无权限
         */
        public static final String[] NO_PERMISSIONS = new String[]{};


    }
}
