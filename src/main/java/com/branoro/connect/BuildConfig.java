package com.branoro.connect;

/**
 * The app's build settings. Read by name through com.branoro.utils.BuildConfigHelper (reflection)
 * and com.drarezo.util.BuildConfigHelper. Every server of the app is on this machine.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.branoro.connect";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";

  // App identity and servers
  public static final String APP_KEY = "connect-local";
  public static final String BASE_HOST = "http://localhost:8080";
  public static final String API = "http://localhost:8080/";
  public static final String MUC_API = "http://localhost:8080/muc/";
  public static final String MAM_API = "http://localhost:8080/mam/";
  public static final String MOP_API = "http://localhost:8080/mop/";
  public static final String MPM_API = "http://localhost:8080/mpm/";
  public static final String MAS_API = "http://localhost:8080/mas/";
  public static final String APM_HOST = "http://localhost:18090/";
  public static final String WANGSU_IP_URL = "http://localhost:8080/ip/wangsu?iptype=all&form=json";
  public static final String IPIFY_IP_URL = "http://localhost:8080/ip/ipify?format=json";
  public static final String IMM_API = "http://localhost:8080/imm/";
  public static final String CONTACTS_API = "http://localhost:8080/contacts/";
  public static final String TRANSLATE_API = "http://localhost:8080/translate/";
  public static final String SERVICE_IMGTEXT_DETAIL_API = "http://localhost:8080/serviceno/imgtext/";
  public static final String PUSH_API = "http://localhost:8080/push/";
  public static final String PUSH_SECRET = "";
  public static final String IM_MSG_HOST = "localhost";
  public static final int IM_MSG_PORT = 6100;
  public static final String IM_FILE_HOST = "localhost";
  public static final int IM_FILE_PORT = 6102;
  public static final String file_host_v5 = "localhost";
  public static final String file_port_v5 = "6101";
  public static final String file_http_host_v5 = "http://localhost:6103/";
  public static final String wallet_api = "http://localhost:8080/wallet/";
  public static final String wallet_new_api = "http://localhost:8080/wallet/";
  public static final String wallet_wss = "http://localhost:8080/wallet/sign/";
  public static final String wallet_partner = "0";
  public static final String tracking_url = "http://localhost:8080/tracking/";
  public static final String tracking_interval = "600000";
  public static final String rsvsuppliervehicleurl = "http://localhost:8080/rsv/";
  public static final String MC_MDM_API = "http://localhost:8080/mdm/";
  public static final String ROLE_API = "http://localhost:8080/";
  public static final String SALES_API = "http://localhost:8080/sales/";
  public static final String UPLOAD_XLOG_HOST = "http://localhost:8080/";
  public static final String DEV_SERVER = "http://localhost:8080/dev/";
  public static final String MAS_SCAN_LOGIN_URL = "http://localhost:8080/mas/scanLogin";
  public static final String bar_code_first = "false";
  public static final String SID_DELIMITER = "_";
  public static final int GROUP_NAME_LENGTH = 30;
  public static final Integer APP_IMAGE_MAX_SIZE = 10;
  public static final Integer APP_IMAGE_MAX_PIXEL = 50000000;

  // Third-party SDK keys: none on this machine
  public static final String BUGLY_KEY = "";
  // The share targets' keys: placeholders for the share stand-in (com.umeng), which has no such apps
  public static final String WEIXIN_APP_ID = "local-weixin";
  public static final String WEIXIN_APP_SECRET = "local-weixin-secret";
  public static final String QQ_APP_ID = "local-qq";
  public static final String QQ_APP_SECRET = "local-qq-secret";
  public static final String MI_APP_ID = "";
  public static final String MI_APP_KEY = "";
  public static final String OPPO_APP_KEY = "";
  public static final String OPPO_SECRET = "";
  public static final String GAODE_KEY_WEB = "";
  public static final String COCO_IDENTIFIER = "com.connect.tasks";

  // Feature switches
  public static final boolean F_H5_QUICK_ENTER = false;
  public static final boolean F_AUDIO_PROGRESS = true;
  public static final boolean F_IDM_TOKEN = false;
  public static final boolean F_DEFAULT_HIDE_APP_BANNER = false;
  public static final boolean F_DISABLE_FORWARD_VOICE = false;
  public static final boolean F_SHORT_CUT = true;
  public static final boolean F_EDIT_IMAGE = true;
  public static final boolean F_DEPART_GROUP = true;
  public static final boolean F_CALLER_INFO = true;
  public static final boolean F_ZOOM = true;
  public static final boolean F_TRANSLATE = true;
  public static final boolean F_SHOW_NON_TRACE = true;
  public static final boolean F_SHOW_MERGE_LANGUAGE_NAME = false;
  public static final boolean F_MANAGER_RECALL = true;
  public static final boolean F_MAIL_COUNT = false;
  public static final boolean F_GET_EMP_NEW = true;
  public static final boolean F_DISABLE_COCO_GROUP = false;
  public static final boolean F_COCO = true;
  public static final boolean F_APP_BRAND = false;
  public static final boolean F_USER_OLIVE = false;
  public static final boolean APP_NO_COPY_RIGHT = false;
}
