/*
 * App lifecycle action message. The Builder collects caller-supplied fields, and build passes it
 * to the constructor, which copies them and fills device details from the running system. The
 * topic is always app_action.
 */
package com.drarezo.mop.api.model;

import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.Keep;

import com.branoro.agent.trace.core.AppMethodBeat;

@Keep
public class AppActionMsg extends AbsActionMsg {
  public String action_type;
  public String device_type;
  public String device_resolution;
  public String opt_system_version;
  public String app_name;
  public String app_key;
  public String app_version;

  /**
   * 时长
   */
  public long duration;
  /**
   * 是否新用户
   */
  public boolean isNewUser;

  /**
   * Device model, OS release and screen size come from Build and the system display metrics, not
   * from the builder. Resolution is width then height in pixels, so a screen 1080 wide and 2340
   * high gives "1080x2340".
   */
  public AppActionMsg(Builder builder) {
    AppMethodBeat.i(42944);
    this.topic = TOPIC_APP_ACTION;
    this.action_type = builder.action_type;
    this.opt_system_version = Build.VERSION.RELEASE;
    this.app_name = builder.app_name;
    this.app_version = builder.app_version;
    this.emp_id = builder.empId;
    this.device_type = Build.MODEL;
    // Taken from withDeviceUuid; the uploader overwrites device_imei with the reporter's device id
    // when it parses the stored record.
    this.device_imei = builder.device_imei;
    this.device_resolution = Resources.getSystem().getDisplayMetrics().widthPixels +
            "x" + Resources.getSystem().getDisplayMetrics().heightPixels;
    this.app_key = builder.app_key;
    this.duration = builder.duration;
    this.isNewUser = builder.new_user;
    this.user_account=builder.userAccount;
    AppMethodBeat.o(42944);
  }

  /**
   * Values for action_type; ActionReporter uses ACTION_STARTUP on foreground and ACTION_BACKGROUND
   * on background.
   */
  public final static String ACTION_LOGIN = "login";
  public final static String ACTION_LOGOUT = "logout";
  public final static String ACTION_STARTUP = "startup";
  public final static String ACTION_INSTALL = "install";
  public final static String ACTION_UPDATE = "update";
  public final static String ACTION_BACKGROUND = "background";

  @Keep
  public static final class Builder {
    public boolean new_user;
    public String app_key;
    public String app_name;
    public String app_version;
    public long duration;
    public String empId;
    public String action_type;
    public String device_imei;
    public String userAccount;

    /**
     * The action type is the only constructor argument; every other field keeps its default (null,
     * 0 or false) unless its with-method is called.
     */
    public Builder(String action_type) {
      AppMethodBeat.i(43729);
      this.action_type = action_type;
      AppMethodBeat.o(43729);
    }

    public Builder withAppName(String val) {
      app_name = val;
      return this;
    }

    public Builder withAppVersion(String val) {
      app_version = val;
      return this;
    }

    public Builder withAppkey(String apiKey) {
      app_key = apiKey;
      return this;
    }

    public Builder withDeviceUuid(String val) {
      device_imei = val;
      return this;
    }

    /**
     * ActionReporter sets this only for background actions, from the duration its callback
     * receives.
     */
    public Builder withDuration(long val) {
      duration = val;
      return this;
    }

    public Builder withEmpId(String val) {
      empId = val;
      return this;
    }

    public Builder withNewUser(boolean val) {
      new_user = val;
      return this;
    }

    public Builder withUserAccount(String val){
      this.userAccount=val;
      return this;
    }


    public AppActionMsg build() {
      AppMethodBeat.i(43755);
      AppActionMsg msg = new AppActionMsg(this);
      AppMethodBeat.o(43755);
      return msg;
    }
  }
}
