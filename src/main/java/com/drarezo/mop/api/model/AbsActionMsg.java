/*
 * Base record for user-action analytics: each instance stamps its creation time, carries the
 * device, employee, account and topic fields shared by every action message, and serializes itself
 * to JSON with Gson.
 */
package com.drarezo.mop.api.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;

@Keep
public class AbsActionMsg implements Serializable {

  /**
   * Milliseconds at construction; the uploader turns it into action_time_gap and drops it before
   * sending.
   */
  public final long createTimeStamp;
  public String device_imei;

  /**
   * 员工ID
   */
  public String emp_id;

  /**
   * IM 账号
   */
  public String user_account;

  public String topic;
  public long action_time_gap;
  /**
   * Topic names double as storage key prefixes in ActionReporter.report.
   */
  public static final String TOPIC_APP_ACTION = "app_action";
  public static final String TOPIC_H5_ACTION = "h5_action";
  public static final String TOPIC_CUSTOM_ACTION = "user_custom_action";

  public AbsActionMsg() {
    AppMethodBeat.i(42863);
    this.createTimeStamp = System.currentTimeMillis();
    AppMethodBeat.o(42863);
  }

  public String getTopic() {
    return topic;
  }

  public void setDeviceImei(String imei) {
    this.device_imei = imei;
  }

  public void setEmpId(String empId) {
    emp_id = empId;
  }

  public void setUserAccount(String userAccount) {
    user_account = userAccount;
  }

  @Override
  public String toString() {
    AppMethodBeat.i(42864);
    String gson = new Gson().toJson(this);
    AppMethodBeat.o(42864);
    return gson;
  }
}
