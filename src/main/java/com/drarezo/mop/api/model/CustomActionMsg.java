/*
 * Custom user action message with topic user_custom_action. It describes a widget by identifier
 * and name, plus free-form extra text, a duration, and app and H5 versions. It is assembled
 * through its Builder, whose build hands itself to the constructor for a field-by-field copy.
 */
package com.drarezo.mop.api.model;

import androidx.annotation.Keep;

import com.branoro.agent.trace.core.AppMethodBeat;

@Keep
public class CustomActionMsg extends AbsActionMsg {
  /**
   * app name
   */
  public String app_name;
  /**
   * 控件ID
   */
  public String identifier;
  /**
   * 控件name
   */
  public String widget_name;
  /**
   * 操作类型
   */
  public String action_type;
  /**
   * 扩展参数
   */
  public String extra;


  /**
   * H5页面占用时长
   */
  public long duration;

  public String app_key;

  public String h5Version;

  public String appVersion;

  /**
   * device_imei is not taken from the builder and stays null here; the uploader fills it from the
   * reporter when the stored record is parsed.
   */
  public CustomActionMsg(Builder builder) {
    AppMethodBeat.i(43182);
    this.topic = TOPIC_CUSTOM_ACTION;
    this.app_name = builder.app_name;
    this.identifier = builder.identifier;
    this.widget_name = builder.widget_name;
    this.emp_id = builder.empId;
    this.app_key = builder.app_key;
    this.h5Version = builder.h5Version;
    this.appVersion = builder.appVersion;
    this.duration = builder.duration;
    this.extra = builder.extra;
    this.action_type = builder.action_type;
    this.user_account=builder.userAccount;

    AppMethodBeat.o(43182);
  }

  /**
   * These setters change fields after build. The Builder offers no with-method for app_key, so it
   * is set here or through the builder's public field.
   */
  public void setAppName(String appName) {
    this.app_name = appName;
  }

  public void setAppkey(String appKey) {
    this.app_key = appKey;
  }

  @Keep
  public static final class Builder {
    public String app_name;
    public String identifier;
    public String widget_name;
    public String action_type;
    public String empId;
    public String extra;
    public String h5Version;
    public String appVersion;
    public long duration;
    public String app_key;
    public String userAccount;

    /**
     * No field is required; all start as null or 0.
     */
    public Builder() {

    }

    public Builder withApp_name(String val) {
      app_name = val;
      return this;
    }

    public Builder withH5Version(String val) {
      h5Version = val;
      return this;
    }

    public Builder withAppVersion(String val) {
      appVersion = val;
      return this;
    }

    public Builder withIdentifier(String val) {
      identifier = val;
      return this;
    }

    public Builder withUserAccount(String val){
      userAccount=val;
      return this;
    }

    public Builder withWidget_name(String val) {
      widget_name = val;
      return this;
    }

    public Builder withEmpId(String val) {
      empId = val;
      return this;
    }

    public Builder withActionType(String val) {
      action_type = val;
      return this;
    }

    public Builder withExtra(String val) {
      extra = val;
      return this;
    }

    /**
     * Stored as given; nothing here checks its sign or unit.
     */
    public Builder withDuration(long val) {
      duration = val;
      return this;
    }

    /**
     * Each call makes a new message with its own createTimeStamp, so one builder can produce
     * several records.
     */
    public CustomActionMsg build() {
      AppMethodBeat.i(42991);
      CustomActionMsg msg = new CustomActionMsg(this);
      AppMethodBeat.o(42991);
      return msg;
    }

  }
}
