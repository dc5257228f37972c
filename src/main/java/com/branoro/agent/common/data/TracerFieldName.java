/*
 * String constants naming the JSON keys of reported records plus the human-readable step labels
 * used by TYPE. Every member is a static final String, so the compiler copies the values into the
 * classes that use them, and those classes must be recompiled after any value here changes.
 */
package com.branoro.agent.common.data;

public final class TracerFieldName {
    //header
    public static final String HEADER = "authInfo";
    public static final String DATA = "data";
    //细化
    public static final String STEP_NAME = "stepname";
    /**
     * Keys are matched exactly and case-sensitively, and the styles differ: stepname and subtype
     * are lowercase, appKey and sessionId camelCase, client_ip snake_case, so copy each value
     * rather than retyping it.
     */
    public static final String TYPE = "type";
    /**
     * The inline note mentions crash types, but this key is subtype, distinct from CRASH_TYPE
     * below whose value is crashtype.
     */
    public static final String SUB_TYPE = "subtype";//crashType
    public static final String LEVEL = "level";
    public static final String CATEGORY = "category";
    public static final String MAIN_TYPE = "maintype";
    public static final String APP_KEY = "appKey";
    public static final String SMALL_TYPE = "smalltype";
    public static final String SESSION_ID = "sessionId";
    //通用
    public static final String NAME = "name";
    public static final String CLIENT_TIME = "clientTime";
    public static final String CHANNEL = "channel";
    public static final String FLUTTER = "flutter";
    public static final String LANGUAGE = "language";
    public static final String PLATFORM = "platform";
    public static final String VERSION = "version";
    public static final String VERSION_MINOR = "version_minor";
    public static final String NETWORK = "network";
    public static final String NETWORK_CARRIER = "network_carrier";
    public static final String SDK_VERSION = "sdkVersion";
    public static final String DEVICE = "device";
    public static final String SDK_NAME = "sdkName";
    public static final String LOCATION = "location";
    public static final String SYM_UUID = "symUUID";
    //平台
    public static final String JAILBREAK = "jailbreak";
    //net
    public static final String ELAPSED_TIME = "elapsedTime";
    public static final String ELAPSED_RANGE = "elapsedRange";
    public static final String CLIENT_IP = "client_ip";
    //FILE
    public static final String URL = "url";
    public static final String FILE_URL_PATH = "fileUrlPath";
    //页面
    public static final String TRACKER_ID = "trackerId";
    public static final String STACK = "stack";
    public static final String CURPAGE = "curpage";
    public static final String RESPONSE = "response";
    public static final String REQUEST = "request";
    public static final String PAGES = "pages";
    public static final String CONNECTION = "connection";
    public static final String DOWN_LINK = "downlink";
    public static final String EFFECTIVE_TYPE = "effectiveType";
    public static final String EFFECTIVE_NAME = "effectiveName";
    public static final String MESSAGE = "message";//通用
    public static final String SERVICE_NAME = "serviceName";
    //用户相关
    public static final String USER_ID = "userId";
    /**
     * Same value as USER_ID, so a record keyed with both constants holds one userId entry, the
     * later write replacing the earlier.
     */
    public static final String SMALL_TYPE_USER_ID = "userId";
    public static final String MAJOR_ID = "majorId";
    public static final String LOADPAGE = "loadPage";//冷启动和热启动的加载的页面数
    public static final String TIME = "time";
    public static final String CRASH_TYPE = "crashtype";//崩溃类型
    public static final String AGENT_SELF_MSG = "agent_self_msg";
    public static final String PKG = "pkg";
    public static final String DISK_SIZE = "diskSize";

    //摘要使用的name
    public static final String NAME_DEFAULT = "默认摘要";
    /**
     * Each of the following labels is bound to one TYPE constant, for example
     * APP_HTTP_PERFORMANCE_STEP_NAME to TYPE.app_http_performance; editing a value here changes
     * that constant's stepName.
     */
    public static final String APP_HTTP_PERFORMANCE_STEP_NAME = "网络请求性能";
    public static final String APP_HTTP_ERROR_STEP_NAME = "网络请求错误";
    public static final String APP_HTTP_SERVICE_STEP_NAME = "网络自定义错误";
    public static final String APP_HTTP_DETECT_STEP_NAME = "网络探测";
    public static final String APP_PAGE_PERFORMANCE_STEP_NAME = "页面性能";
    public static final String APP_STARTUP_STEP_NAME = "冷启动";
    public static final String APP_WARMUP_STEP_NAME = "热启动";
    public static final String APP_DISK_USE_STEP_NAME = "磁盘占用";//disk
    public static final String APP_USUAL_BLOCK_STEP_NAME = "卡顿";
    public static final String APP_METRIC_BLOCK_STEP_NAME = "metric卡顿";
    public static final String APP_USUAL_CRASH_STEP_NAME = "崩溃";
    public static final String APP_NATIVE_CRASH_STEP_NAME = "Native崩溃";
    public static final String APP_METRIC_CRASH_STEP_NAME = "metric崩溃";
    public static final String APP_HANG_CRASH_STEP_NAME = "ANR崩溃";
    public static final String APP_OOM_CRASH_STEP_NAME = "OOM异常";
    public static final String APP_OOM_BLOCK_STEP_NAME = "OOM卡顿";
    public static final String APP_AGENT_SELF_STEP_NAME = "自身监控";
    public static final String APP_RANGE_STEP_NAME = "range事件";
    public static final String APP_KV_STEP_NAME = "kv事件";
}
