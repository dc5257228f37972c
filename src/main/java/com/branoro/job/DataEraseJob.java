/*
 * A WorkManager job that wipes the app's internal data, and its external data when that storage is
 * reachable, whenever a non-empty id is stored under the DataErase key in default shared
 * preferences. It then reports the outcome for that id to the MAM REST client and blocks until the
 * call ends. scheduleJob enqueues one tagged run that needs a network connection and returns its
 * status as LiveData, and cancelAll drops runs with that same tag. A partial wipe keeps the id and
 * asks WorkManager to retry. restartApp schedules the splash screen and then ends the process.
 */
package com.branoro.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.util.FileUtil;

import java.util.concurrent.Future;

public class DataEraseJob extends Worker {
    public static final String TAG = "DataEraseJob";
    public static final String KEY = "DataErase";

    public DataEraseJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * A pending erase is a non-empty id under KEY; a missing or empty value means none.
     */
    public static boolean enable(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String id = preferences.getString(KEY, null);
        return !TextUtils.isEmpty(id);
    }

    public static void cancelAll(){
        WorkManager.getInstance().cancelAllWorkByTag(TAG);
    }

    /**
     * Each call enqueues a new request. The returned LiveData follows only that request's id.
     */
    public static LiveData<WorkInfo> scheduleJob() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DataEraseJob.class)
                .setConstraints(constraints)
                .addTag(TAG)
                .build();
        WorkManager.getInstance().enqueue(request);
        return WorkManager.getInstance().getWorkInfoByIdLiveData(request.getId());
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String id = preferences.getString(KEY, null);

        // With no stored id, nothing is wiped or reported, and the job still ends as success.
        boolean doClear = !TextUtils.isEmpty(id);
        boolean clearSuccess = false;
        if (doClear) {
            boolean clear = false;
            try {
                FileUtil.clearApplicationData(context);
                clear = true;
            } catch (Exception ignored) {
            }
            boolean externalClear;
            if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                externalClear = false;
                try {
                    FileUtil.clearExternalApplicationData(context);
                    externalClear = true;
                } catch (Exception ignored) {
                }
            } else {
                externalClear = true;
            }
            Future future;
            StringBuilder builder = new StringBuilder();
            if (!clear) builder.append("clear internal data error;");
            if (!externalClear) builder.append("clear external data error;");
            // Both parts must succeed. Otherwise the error report names each failed part, for
            // example "clear external data error;".
            clearSuccess = clear && externalClear;
            if (clearSuccess) {
                future = MamSdk.restClient().dataEraseComplete(id).toFuture();
            } else {
                future = MamSdk.restClient().dataEraseError(id, builder.toString()).toFuture();
            }
            // This blocks the worker thread until the report finishes. A failed report is only
            // logged and does not change the job's result.
            try {
                future.get();
            } catch (Exception e) {
                MLog.e(e);
            }
        }
        // Cases: no id gives success; an id with both wipes done gives success and clears every
        // default preference; an id with any wipe failed gives retry with the id kept, so the next
        // run wipes and reports again.
        boolean success = !doClear || clearSuccess;
        Result result;
        if (clearSuccess) {
            preferences.edit().clear().apply();
        }
        if (success) {
            result = Result.success();
        } else {
            result = Result.retry();
        }
        return result;
    }


    /**
     * An RTC alarm 100 ms ahead opens SplashActivity. FLAG_CANCEL_CURRENT replaces any earlier
     * intent with request code 123456. The process exits even when no AlarmManager is available,
     * and in that case nothing restarts the app.
     */
    public static void restartApp(@NonNull Context context) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 123456,
                new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        }
        System.exit(0);
    }

}
