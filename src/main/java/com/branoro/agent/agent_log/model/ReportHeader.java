/*
 * Builds the shared header map that is written as the "authInfo" part of every JSON upload. The
 * lazily created singleton fills the static map once when it is constructed, through refreshInfo
 * and the current Flutter info, and a listener then keeps the Flutter entry up to date.
 * setClient_ip and each toJsonByString call write into that same map, so every caller shares one
 * header. toJsonByString stamps a fresh majorId on each call and returns either the header JSON
 * alone or the header wrapped together with the given pre-serialized data strings.
 */
package com.branoro.agent.agent_log.model;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Keep;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.flutter.FlutterInfo;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.utils.DeviceInfo;
import com.branoro.agent.common.utils.JsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: json上报头部数据填充
 */
public class ReportHeader {
  private String TAG = "Apm.Common.ReportHeader";
  private static volatile ReportHeader instance;
  /**
   * The map is static, so all callers read and write one header; toJsonByString serializes the map
   * itself and writes the "authInfo" key by hand.
   */
  @SerializedName("authInfo")
  private final static Map<String, Object> authInfo = new HashMap<>();

  /**
   * Double-checked locking on a volatile field, so the constructor, and with it the listener
   * registration, runs at most once.
   */
  public static ReportHeader getInstance() {
    if (instance == null) {
      synchronized (ReportHeader.class) {
        if (instance == null) {
          instance = new ReportHeader();
        }
      }
    }
    return instance;
  }

  private ReportHeader() {
    refreshInfo();
    refreshFlutterInfo();
  }

  /**
   * The current Flutter info is stored first; the listener then replaces or removes the entry on
   * each later change.
   */
  private void refreshFlutterInfo() {
    setFlutterInfo(FlutterInfo.getInfo());
    FlutterInfo.addListener(new FlutterInfo.FlutterInfoListener() {
      @Override
      public void onChanged(HashMap<String, Object> map) {
        setFlutterInfo(map);
      }
    });
  }

  private void setFlutterInfo(HashMap<String, Object> map) {
    // A null or empty map drops the "flutter" key instead of storing an empty entry.
    if (map == null || map.isEmpty()) {
      authInfo.remove("flutter");
    } else {
      authInfo.put("flutter", map);
    }
  }

  /**
   * Re-reads app, device, language, carrier and root state and overwrites those keys; a "location"
   * entry stored earlier is kept if location is later disabled or cannot be read, because nothing
   * here removes it.
   */
  public void refreshInfo() {
    Context context = ApmEnv.getApplication();

    // The version code is turned into a string by concatenation, so a code of 42 is stored as
    // "42".
    String version_minor = ApmEnv.getAppVersionCode() + "";
    String version = ApmEnv.getAppVersionName();

    //手机平台信息
    final Platform platform = new Platform();
    platform.name = DeviceInfo.getOS();
    platform.os_name = DeviceInfo.getOsName();
    platform.os_version = DeviceInfo.getSystemVersion();
    platform.sdk_version = DeviceInfo.getSdkVersion() + "";

    //设备信息
    final Device device = new Device();
    device.brand = DeviceInfo.getBrand();
    device.model = DeviceInfo.getPhoneModel();
    device.id = DeviceInfo.getDeviceId(ApmEnv.getApplication());
    device.resolution = DeviceInfo.getResolution(context);
    device.timezone = DeviceInfo.getTimeZone();

    //安卓系统语言信息
    final Language language = new Language();
    // The pair's first element is stored as the region and its second as the language name.
    Pair<String, String> temp = DeviceInfo.getLanguage(context);
    language.region = temp.first;
    language.name = temp.second;

    //运营商
    String company = DeviceInfo.getNetWorkOperatorName(context);

    boolean jailbreak = DeviceInfo.isDeviceRooted();

    authInfo.put("sessionId", DeviceInfo.getSessionId());
    authInfo.put("sdkVersion", "2.1.7.1746094216");
    authInfo.put("sdkName", "MideaAndroidAgent");
    authInfo.put("version", version);
    authInfo.put("version_minor", version_minor);
    authInfo.put("appKey", ApmEnv.getAppKey());
    authInfo.put("serviceName", ApmEnv.getServiceName());
    authInfo.put("userId", ApmEnv.getUserId());
    authInfo.put("platform", platform);
    authInfo.put("device", device);
    authInfo.put("language", language);
    authInfo.put("network_carrier", company);
    authInfo.put("pkg", context.getPackageName());
    authInfo.put("channel", ApmEnv.getChannel());
    authInfo.put("jailbreak", jailbreak);

    //定位信息
    if (ApmEnv.isLocationEnable()) {
      // Indexes 0, 1 and 2 are read as country, province and city, so a non-null array needs at
      // least three entries.
      String[] locations = DeviceInfo.getLocalInfo();
      if (null != locations) {
        final Location location = new Location();
        location.country = locations[0];
        location.province = locations[1];
        location.city = locations[2];

        authInfo.put("location", location);
      } else {
        ApmLog.e(TAG, "Failed to obtain location information");
      }
    } else {
      ApmLog.i(TAG, "Location NOT allowed !!");
    }
  }

  public void setClient_ip(final String client_ip) {
    authInfo.put("client_ip", client_ip);
  }

  /**
   * Any "data" entry is removed first so it never appears inside the header object, and majorId is
   * set again on every call.
   */
  public String toJsonByString(final Collection<String> dataList) {
    authInfo.remove("data");
    authInfo.put("majorId", DeviceInfo.getTraceId());
    String authInfoJson = JsonUtils.toJson(authInfo);

    // With no data, the bare header object is returned and is not wrapped in an "authInfo"
    // envelope.
    if (dataList == null || dataList.size() <= 0) {
      return authInfoJson;
    }

    StringBuilder sb = new StringBuilder();
    // For the list ["{a}","{b}"] the builder becomes {"authInfo":{...},"data": [{a},{b},; the last
    // comma is then replaced with ']' and '}' is appended; elements are inserted as raw JSON text
    // without escaping.
    sb.append("{\"authInfo\":").append(authInfoJson).append(",\"data\": [");
    for (String route : dataList) {
      sb.append(route).append(",");
    }

    // Safe only because the list is non-empty here, so the last character is always the comma
    // appended after the final element.
    sb.setCharAt(sb.length() - 1, ']');

    sb.append("}");
    return sb.toString();
  }

  /**
   * Keep stops code shrinking from stripping or renaming these holder classes, whose field names
   * become the JSON keys.
   */
  @Keep
  private class Location {
    String country = null;
    String province = null;
    String city = null;
  }

  @Keep
  private class Language {
    String region = null;
    String name = null;
  }

  @Keep
  private class Device {
    String id = null;
    String model = null;
    String brand = null;
    String resolution = null;
    String timezone = null;
  }

  @Keep
  private class Platform {
    public String name = null;
    public String os_name = null;
    public String os_version = null;
    public String sdk_version = null;
  }
}
