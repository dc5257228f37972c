/*
 * Runs offline positioning through the native engine inside an Android service. On creation it
 * posts a runnable on a Handler after Config.executionDelayMs. The runnable builds a tagged
 * request string from Config and the current time and hands it to LocationEvaluator. It then pulls
 * the engine's JSON result string, parses it into a PositionResult and pushes it to the
 * LocationManager singleton. Destroying the service removes the pending runnable, and the
 * runtime-listener callbacks do no work and return 0.
 */
package com.velsanix.navigation.location.services.main.offline;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.velsanix.location.util.TimeUtil;
import com.velsanix.navigation.location.common.ILocationRuntimeEventsListener;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.sdk.LocationManager;
import com.velsanix.navigation.location.services.Config;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class LocationEvaluationService extends Service implements ILocationRuntimeEventsListener {
    public final static String TAG = "LocationEvaluationService";

    public LocalizationHandler mLocalizationHandler = null;

    // delayed loop executor
    Handler mExecutionHandler = new Handler();
    /**
     * This one instance is both posted and removed, and removeCallbacks matches by instance, so
     * replacing it would leave a scheduled run that onDestroy cannot cancel.
     */
    PositioningExecution mExecution = new PositioningExecution();

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    /**
     * the postion execution;
     */
    public class PositioningExecution implements Runnable {

        @Override
        public void run() {
            execute();
        }
    }

    /*
     * cycle execute task;
     */
    public static void execute() {
        // invoke native position operation;
        String request = makePositionRequest();
        if (!request.isEmpty()) {
            // The request goes to the native side before the result is read in the next step.
            LocationEvaluator.putLocalizationRequestJni(request);
        }

        // retrieve position result;
        postLocalizationResultString();
    }

    public static String makePositionRequest() {
        // With the default Config values the result is
        // <OfflineRequest><ver>NULL</ver><u>NULL</u><k>NULL</k><t>…</t>, where the last tag holds
        // TimeUtil.getTime().
        String offlineRequest = "<OfflineRequest>";
        offlineRequest = offlineRequest + "<ver>" + Config.requestVersion + "</ver>";
        offlineRequest = offlineRequest + "<u>" + Config.requestUnitTag + "</u>";
        offlineRequest = offlineRequest + "<k>" + Config.requestKeyTag + "</k>";
        offlineRequest = offlineRequest + "<t>" + TimeUtil.getTime() + "</t>";

        return offlineRequest;
    }

    public static void postLocalizationResultFlatBuffer() {
        // Passes flags 0, while postLocalizationResultString below asks for the string result with
        // flags 1.
        PositionResult notifyPosition = LocationEvaluator.getLocalizationResultFlatBuffer(0);

        LocationManager.getInstance().notifyPositionResult(notifyPosition);
    }

    protected static class PositionResultParser {

        /**
         * Counts every parse call, failed or not, across all callers, and numbers the failure
         * message.
         */
        public static long mCount;

        public static PositionResult parse(String string2Parse) {
            PositionResult positionResult = new PositionResult();
            mCount++;

            try {
                // Any missing key, wrong type or malformed text throws JSONException, and fields
                // already assigned before the failing key keep their parsed values.
                JSONObject json = new JSONObject(string2Parse);
                positionResult.bdid = json.getString("BDID");
                positionResult.floorIndex = json.getInt("FloorIndex");
                positionResult.x = json.getDouble("X");
                positionResult.y = json.getDouble("Y");
                positionResult.accuracy = json.getInt("Accuracy");
                positionResult.timestamp = json.getLong("Timestamp");
                positionResult.environmentState = json.getInt("EnvironmentState");
                positionResult.error = json.getInt("Error");
                positionResult.message = json.getString("Message");
            } catch (JSONException e) {
                // On failure the error becomes Config.parseErrorCode (404 by default) and the
                // message carries the call count and the raw input for diagnosis.
                positionResult.error = Config.parseErrorCode;
                positionResult.message = "Exception: " + mCount + " " + string2Parse;
            }

            return positionResult;
        }

    }

    public static void postLocalizationResultString() {
        String localizationResultStringJni = LocationEvaluator.getLocalizationResultString(1);
        PositionResult notifyPosition = PositionResultParser.parse(localizationResultStringJni);

        LocationManager.getInstance().notifyPositionResult(notifyPosition);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onCreateService();
    }

    /**
     * Schedules the positioning execution.
     */
    public int onCreateService() {
        // The Handler was created on the thread that built the service, so the runnable runs there
        // after the delay.
        mExecutionHandler.postDelayed(mExecution, Config.executionDelayMs);

        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a scheduled execute from firing after the service is
        // gone.
        onDestoryService();
    }

    /**
     * SUMMARY: Service destruction;
     */
    public int onDestoryService() {

        // STOP: Revoke the execution for el posting;
        mExecutionHandler.removeCallbacks(mExecution);

        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public int onRuntimeInitialized(Context context, Handler sessionHandler) {
        // These listener callbacks only report 0 and change no state.
        return 0;
    }

    @Override
    public int onRuntimeStop() {
        return 0;
    }

    @Override
    public int onRuntimeStart() {
        return 0;
    }
}
