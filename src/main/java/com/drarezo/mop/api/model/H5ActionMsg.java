/*
 * H5 page action message with topic h5_action. It identifies a widget by id, name and version,
 * along with app, employee, account and new-user details. Its Builder takes the action type up
 * front, and build hands the builder to the constructor, which copies the fields.
 */
package com.drarezo.mop.api.model;

import androidx.annotation.Keep;

import com.branoro.agent.trace.core.AppMethodBeat;

@Keep
public class H5ActionMsg extends AbsActionMsg {

  /**
   * 操作系统类型
   */
  public final String opt_system_type;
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
   * 控件版本
   */
  public String widget_version;
  /**
   * 操作类型
   */
  public String action_type;


  public String app_key;

  /**
   * 是否新用户
   */
  public boolean isNewUser;


  /**
   * Unlike AppActionMsg, no device model, OS version or resolution is gathered here, and
   * device_imei is left for the uploader to fill.
   */
  public H5ActionMsg(Builder builder) {
    AppMethodBeat.i(42860);
    this.opt_system_type = "Android";
    this.topic = TOPIC_H5_ACTION;
    this.app_name = builder.app_name;
    this.identifier = builder.identifier;
    this.widget_name = builder.widget_name;
    this.widget_version = builder.widget_version;
    this.emp_id = builder.empId;
    this.app_key = builder.app_key;
    this.action_type = builder.action_type;
    this.isNewUser = builder.isNewUser;
    this.user_account=builder.userAccount;

    AppMethodBeat.o(42860);
  }


  /**
   * Candidate action_type values passed to the Builder constructor.
   */
  public final static String ACTION_INSTALL = "install";

  public final static String ACTION_UPDATE = "update";

  public final static String ACTION_LOGIN = "login";

  @Keep
  public static final class Builder {
    public String app_name;
    public String identifier;
    public String widget_name;
    public String widget_version;
    public String empId;
    public String app_key;
    public String action_type;
    public boolean isNewUser;
    public String userAccount;

    public Builder(String val) {
      AppMethodBeat.i(43778);
      action_type = val;
      AppMethodBeat.o(43778);
    }

    public Builder withAppName(String val) {
      app_name = val;
      return this;
    }

    public Builder withIdentifier(String val) {
      identifier = val;
      return this;
    }

    public Builder withWidgetName(String val) {
      widget_name = val;
      return this;
    }

    public Builder withWidgetVersion(String val) {
      widget_version = val;
      return this;
    }

    public Builder withEmpId(String val) {
      empId = val;
      return this;
    }

    public Builder withAppkey(String apiKey) {
      app_key = apiKey;
      return this;
    }

    /**
     * Named without the with prefix, but it is a chainable setter like the others.
     */
    public Builder isNewUser(boolean isNewUser) {
      this.isNewUser = isNewUser;
      return this;
    }

    public Builder withUserAccount(String val){
      userAccount=val;
      return this;
    }


    /**
     * Each call builds a separate message stamped with the current time.
     */
    public H5ActionMsg build() {
      AppMethodBeat.i(43810);
      H5ActionMsg msg = new H5ActionMsg(this);
      AppMethodBeat.o(43810);
      return msg;
    }

  }
}
