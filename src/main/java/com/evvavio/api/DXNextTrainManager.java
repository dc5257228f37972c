/*
 * Polls a server for the next and last train times at one stop and reports them to a single
 * listener. startUpdateNextTrainInfos posts a check task on a Handler, and each run POSTs the stop
 * id. The response handler reports results and reschedules through doNextCheck: at the next
 * train's arrival, 30 seconds later if that time has passed, or 10 seconds later when the download
 * fails. A timestamp shared between runs makes only the latest request's response count. stop()
 * clears the task and the listener, so later responses neither report nor reschedule.
 */
package com.evvavio.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DXNextTrainManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static DXNextTrainManager __instance = null;
    /**
     * Start time of the latest request; each response compares its own copy against it.
     */
    long lastTime = 0;
    /**
     * Built once, when the instance is created, from the POI detail URL configured at that moment.
     */
    private String REQUEST_NEXT_TRAIN_URL = IndoorMapConfig.getInstance().getPoiDetailUrl() + "trainSchedule/getNextTrainInfo";
    private NextTrainCheckTask mNextTrainCheckTask = null;
    /**
     * Stop being polled; it is also compared with the stopId in each response.
     */
    String mStopId = "";
    NextTrainCheckListener mNextTrainCheckListener = null;
    /**
     * new Handler() binds to the Looper of the creating thread, so the first getInstance call must
     * happen on a thread with a Looper; tasks then run on that thread.
     */
    private Handler handler = new Handler();

    public static DXNextTrainManager getInstance() {
        if (__instance == null) {
            __instance = new DXNextTrainManager();
        }
        return __instance;
    }


    /**
     * Schedules the current task after time milliseconds; does nothing once stop() has cleared it.
     */
    public void doNextCheck(long time) {

        if (mNextTrainCheckTask != null) {
            handler.postDelayed(mNextTrainCheckTask, time);
        }
    }


    public void setNextTrainCheckListener(NextTrainCheckListener mNextTrainCheckListener) {
        this.mNextTrainCheckListener = mNextTrainCheckListener;
    }


    /**
     * Switches polling to stopId: it removes any pending run of the old task, creates a fresh one
     * and posts it to run at once. Responses for the old stop are then ignored through the
     * timestamp and stop id checks.
     */
    public void startUpdateNextTrainInfos(String stopId) {
        mStopId = stopId;
        if (mNextTrainCheckTask != null) {
            handler.removeCallbacks(mNextTrainCheckTask);
            mNextTrainCheckTask = new NextTrainCheckTask();
        } else {
            mNextTrainCheckTask = new NextTrainCheckTask();
        }
        handler.post(mNextTrainCheckTask);
    }

    /**
     * Clears the task and the listener; a response still in flight then finds both null, so it
     * reports nothing and schedules nothing.
     */
    public void stop() {
        mNextTrainCheckTask = null;
        mNextTrainCheckListener = null;
    }


    class NextTrainCheckTask implements Runnable {

        @Override
        public void run() {
            Map<String, String> params = new HashMap<>();
            params.put("stopId", mStopId);
            // Stamps this request; starting any newer request overwrites lastTime.
            lastTime = System.currentTimeMillis();
            // responses from older requests are ignored
            final long currentTime = lastTime;
            RemoteDataLoader.startPostTask(new Handler() {
                public void handleMessage(Message msg) {

                    // A newer request has started since this one, so this response is dropped
                    // without reporting or rescheduling.
                    if (currentTime != lastTime) {
                        return;
                    }
                    if (msg.what == SystemConfig.DATA_DOWNLOAD_OK) {
                        List<String> results = new ArrayList<>();
                        Bundle bundle = msg.getData();
                        // A missing result reports no data and schedules no further check.
                        if (bundle == null || bundle.getString("result") == null) {
                            if (mNextTrainCheckListener != null) {
                                mNextTrainCheckListener.onNextTrainCheckNull();
                            }
                            return;
                        }
                        String resultString = bundle.getString("result");
                        try {
                            JSONObject object = new JSONObject(resultString);
                            String ret = object.optString("ret", "");
                            // Expected reply: ret equal to OK and a data object holding stopId,
                            // plus next and/or final objects, each with an HH:mm:ss time.
                            if (ret.equals("OK")) {
                                JSONObject dataObject = object.optJSONObject("data");
                                if (dataObject == null) {
                                    if (mNextTrainCheckListener != null) {
                                        mNextTrainCheckListener.onNextTrainCheckNull();
                                    }
                                    return;
                                }
                                String stopId = dataObject.optString("stopId", "");
                                // A reply for a stop other than the current one is ignored and
                                // schedules nothing.
                                if (!stopId.equals(mStopId)) {
                                    return;
                                }
                                JSONObject nextObject = dataObject.optJSONObject("next");//下一车
                                JSONObject finalObject = dataObject.optJSONObject("final");//最后一车
                                if (nextObject != null || finalObject != null) {
                                    // Stays 0 when there is no next train or its time fails to
                                    // parse; success is then reported and no recheck is scheduled.
                                    long time = 0;
                                    if (nextObject != null) {
                                        results.add("下一班列车将于" + nextObject.optString("time", "") + "到达");

                                        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");//设置日期格式
                                        Date now = null;
                                        try {
                                            // Formatting and re-parsing the current time through
                                            // HH:mm:ss drops the date, so both values become times
                                            // on the same day. Example: at 08:15:00 with the next
                                            // train at 08:20:30 the difference is 330000 ms, so
                                            // the next check runs 5.5 minutes later. A next time
                                            // of 00:05:00 seen at 23:50:00 comes out negative.
                                            now = df.parse(df.format(new Date(System.currentTimeMillis())));
                                            Date beginTime = df.parse(nextObject.optString("time", ""));
                                            //相差毫秒数
                                            time = beginTime.getTime() - now.getTime();

                                            Log.i("NextTrainCheckListener", "time" + time);
                                            if (time < 0) {
                                                // The train time has already passed, so poll again
                                                // in 30 seconds.
                                                doNextCheck(30000);
                                            } else {
                                                doNextCheck(time);
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (finalObject != null) {
                                        results.add("最后一班列车将于" + finalObject.optString("time", "") + "到达");
                                    }

                                    Log.i("NextTrainCheckListener", "onNextTrainCheckSuccess: " + mStopId);

                                    // A past next-train time reports no data, even though result
                                    // lines were built.
                                    if (time < 0) {
                                        if (mNextTrainCheckListener != null) {
                                            mNextTrainCheckListener.onNextTrainCheckNull();
                                        }
                                    } else {
                                        if (mNextTrainCheckListener != null) {
                                            mNextTrainCheckListener.onNextTrainCheckSuccess(results);
                                        }
                                    }
                                } else {
                                    if (mNextTrainCheckListener != null) {
                                        mNextTrainCheckListener.onNextTrainCheckNull();
                                    }
                                }
                            } else {
                                if (mNextTrainCheckListener != null) {
                                    mNextTrainCheckListener.onNextTrainCheckNull();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply reports no data and schedules no further check.
                            e.printStackTrace();
                            if (mNextTrainCheckListener != null) {
                                mNextTrainCheckListener.onNextTrainCheckNull();
                            }
                        }

                    } else {
                        // The download did not succeed, so retry in 10 seconds.
                        doNextCheck(10000);
                    }
                }

            }, REQUEST_NEXT_TRAIN_URL, params, "UTF-8");
        }
    }

    /**
     * Success receives one or two display lines, for the next and/or last train. Null covers a
     * missing, failed or past-time result.
     */
    public interface NextTrainCheckListener {
        void onNextTrainCheckSuccess(List<String> message);

        void onNextTrainCheckNull();

    }
}
