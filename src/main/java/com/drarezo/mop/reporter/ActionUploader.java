/*
 * Background thread that drains the action records ActionReporter stores and posts them to the
 * server through ActionApi. Once its looper is ready it registers itself as an idle handler, so
 * queueIdle runs whenever the thread's queue empties, and returning true keeps it registered. Each
 * record is re-read through parseRecord, which adds fresh ids and the time gap since creation.
 * Records are removed after a successful upload and in the failure cases noted below.
 */
package com.drarezo.mop.reporter;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mop.data.TopicParams;
import com.drarezo.snappy.Snappy;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class ActionUploader extends HandlerThread implements MessageQueue.IdleHandler {
  public final ActionApi api;
  public final ActionReporter owner;
  /**
   * Starts at construction time, so the first batch upload waits at least 30 seconds after the
   * thread is created.
   */
  public long lastUploadTime = System.currentTimeMillis();

  public ActionUploader(ActionReporter reporter) {
    super(threadName, Process.THREAD_PRIORITY_BACKGROUND);
    AppMethodBeat.i(43272);
    this.owner = reporter;
    // The HTTP client targets the reporter's serverUrl, which must be set before construction.
    api = new HttpClientFactory.Builder()
            .url(reporter.serverUrl)
            .build(ActionApi.class);
    AppMethodBeat.o(43272);
  }

  public static final String threadName = ActionUploader.class.getSimpleName();

  @Override
  public void onLooperPrepared() {
    AppMethodBeat.i(43275);
    Looper.myQueue().addIdleHandler(this);
    AppMethodBeat.o(43275);
  }

  /**
   * Returns {topic, message object}; {"", null} when the record cannot be parsed.
   */
  @NonNull
  public final Object[] parseRecord(String recordJson) {
    Object[] result;
    AppMethodBeat.i(43282);
    try {
      JSONObject msgObj = new JSONObject(recordJson);
      msgObj.put("device_imei", this.owner.fetchDeviceId(owner.context));
      // A gap is computed only for a positive stamp. A record created at 5000 ms and parsed at
      // 65000 ms gives action_time_gap 60000; the stamp itself is then dropped.
      long createTimeStamp = msgObj.optLong("createTimeStamp");
      if (createTimeStamp > 0L) {
        msgObj.put("action_time_gap", System.currentTimeMillis() - createTimeStamp);
        msgObj.remove("createTimeStamp");
      }
      String empId = msgObj.optString("emp_id");
      String user_account = msgObj.optString("user_account");
      String empId2 = this.owner.fetchEmpId();
      String usre_account2=this.owner.fetchUserAccount();
      // A stored "unknown" id is replaced only when the reporter now has a real one; otherwise the
      // stored value is kept.
      if ("unknown".equals(empId) && !"unknown".equals(empId2)) {
        msgObj.put("emp_id", empId2);
      }

      if ("unknown".equals(user_account) && !"unknown".equals(usre_account2)) {
        msgObj.put("user_account", usre_account2);
      }
      msgObj.put("opt_system_type", "Android");
      String topic = msgObj.optString("topic");
      // The topic moves out of the message because the batch payload groups messages under it.
      msgObj.remove("topic");
      result = new Object[]{topic, msgObj};
    } catch (Exception e) {
      Object[] objArr = {"", null};
      AppMethodBeat.o(43282);
      return objArr;
    }
    AppMethodBeat.o(43282);
    return result;
  }

  @Override
  public boolean queueIdle() {
    AppMethodBeat.i(43281);
    try {
      // Exceptions anywhere below are caught at the end and logged, and true is returned on every
      // path, so a failed attempt is retried on a later idle pass.
      if (owner.getPreferences() == null) {
        AppMethodBeat.o(43281);
        return true;
      }
      long size = owner.getPreferences().size();
      // More than one record takes the batch path, throttled to one attempt per 30 seconds.
      if (size > 1) {
        String[] keys = owner.getPreferences().allKeys();
        if (keys == null) {
          AppMethodBeat.o(43281);
          return true;
        }
        long now = System.currentTimeMillis();
        if (now - lastUploadTime < 30 * 1000) {
          AppMethodBeat.o(43281);
          return true;
        }
        lastUploadTime = now;
        // Groups messages by topic in map order. Two app_action records and one h5_action record
        // become [{topic:app_action,data:[a,b]},{topic:h5_action,data:[c]}].
        Map<String, JSONObject> topicMsgMap = new HashMap<>();
        for (String key : keys) {
          String recordJson = owner.getPreferences().getString(key, null);
          Object[] result = parseRecord(recordJson);
          String topic = result[0].toString();
          JSONObject msgObj = (JSONObject) result[1];
          if (msgObj != null && !TextUtils.isEmpty(topic)) {
            JSONObject topicObj = topicMsgMap.get(topic);
            if (topicObj == null) {
              topicObj = new JSONObject();
              topicObj.put("topic", topic);
              JSONArray array = new JSONArray();
              array.put(msgObj);
              topicObj.put("data", array);
              topicMsgMap.put(topic, topicObj);
            } else {
              JSONArray array = topicObj.optJSONArray("data");
              array.put(msgObj);
            }
          }
        }
        JSONArray array = new JSONArray();
        for (JSONObject object : topicMsgMap.values()) {
          array.put(object);
        }
        // The whole batch is Snappy-compressed and sent as a multipart part named file.
        byte[] compressJson = Snappy.compress(array.toString());
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "file", RequestBody.create(MediaType.parse("multipart/form-data"), compressJson));
        Response<Result> response = api.uploadFile(file).execute();
        Exception error = null;
        if (!response.isSuccessful()) {
          error = new HttpException(response);
        } else if (response.body() == null) {
          error = new IllegalArgumentException("response body is null");
        } else if (!response.body().isSuccess()) {
          error = new McHttpException(response.body().getCode(), response.body().getMsg());
        }
        if (error != null) {
          // On failure keep only the first 10000 records
          if (keys.length > 10000) {
            for (int i = 10000; i < keys.length; i++) {
              String key = keys[i];
              owner.getPreferences().remove(key);
            }
          }
          AppMethodBeat.o(43281);
          throw error;
        }
        // Only the keys read at the start are removed, so records stored during the upload stay
        // for the next pass. Records that failed to parse are removed too.
        for (String key : keys) {
          owner.getPreferences().remove(key);
        }
      } else if (size > 0) {
        String key = owner.getPreferences().allKeys()[0];
        // A key without a known topic prefix is neither sent nor removed.
        if (key.startsWith("app_action")
                || key.startsWith("h5_action")
                || key.startsWith("user_custom_action")) {
          String recordJson = owner.getPreferences().getString(key, null);
          Object[] result = parseRecord(recordJson);
          String topic = result[0].toString();
          if (result[1] != null && !TextUtils.isEmpty(topic)) {
            String topicObj = result[1].toString();
            Response<Result> response = api.upload(new TopicParams(topic, topicObj)).execute();
            if (!response.isSuccessful()) {
              AppMethodBeat.o(43281);
              throw new HttpException(response);
            } else if (response.body() == null) {
              AppMethodBeat.o(43281);
              throw new IllegalArgumentException("response body is null");
            } else if (!response.body().isSuccess()) {
              AppMethodBeat.o(43281);
              throw new McHttpException(response.body().getCode(), response.body().getMsg());
            }
          }
          // Reached after success or when the record could not be parsed; a thrown failure skips
          // this and leaves the record for retry.
          owner.getPreferences().remove(key);
        }
      }
    } catch (Throwable e) {
      MLog.e(e);
    }
    AppMethodBeat.o(43281);
    return true;
  }
}
