/*
 * Fuses absolute indoor position fixes with pedestrian step headings into one smoothed position
 * stream sent to a registered listener. onLocationResult stores each raw fix and either passes it
 * through, refreshes the held position, or starts a four-step glide toward it. updateFromPdr
 * advances the held position by one step along the reported heading, biased toward the latest raw
 * fix. A main-looper handler runs the glide steps 500 ms apart. All three paths share rawLocation,
 * currentLocation, pendingSteps and lastLocType, and the listener must be set before fixes or
 * steps arrive, since most emit paths call it without a null check.
 */
package com.huawei.ics.locsdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.ics.locsdk.util.WriteLogUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PdrLocSmoother {

    /**
     * Static, so shared by every instance; a jump needs the previously recorded distance, in
     * metres, to exceed this.
     */
    private static int distanceJumpLimit = 5;
    /**
     * A jump also needs the new raw fix to lie more than this many metres from the held position.
     */
    private static int distanceThreshold = 3;
    private LocClient.OnLocResultReceivedListener resultListener;
    private Double scaleX = null;
    private Double scaleY = null;
    private String buildingId = "";
    private Map<String, String> rawLocation = null;
    private String floor = "";
    /**
     * Glide steps still to run; while above zero, isPdrReady returns false, so step updates are
     * ignored.
     */
    private int pendingSteps = 0;
    private double stepScale = 1.0;
    private double headingOffset = 0.0;
    /**
     * -1 until a fix has been recorded; 100 marks a fix type that is always passed through
     * unchanged.
     */
    private int lastLocType = -1;
    private int updateCount = 0;
    private double lastDistance = 0;
    /**
     * Kept even when a step is ignored; a value of -1.0 makes onLocationResult treat every fix as
     * a fresh start.
     */
    private double heading = 0;
    private Map<String, String> currentLocation = new HashMap();
    private double stepLength = 0.6;
    private String tag = PdrLocSmoother.class.getSimpleName();
    private String locType = "";

    public static int getDistanceJumpLimit() {
        return distanceJumpLimit;
    }

    public static int getDistanceThreshold() {
        return distanceThreshold;
    }

    /**
     * Steps move the position only when a held position with x exists, no glide is running, the
     * last recorded fix type is neither unset nor 100, and the raw fix is in the same building.
     */
    private boolean isPdrReady() {
        if (currentLocation == null || TextUtils.isEmpty(currentLocation.get("x"))) {
            return false;
        }

        if (pendingSteps > 0) {
            return false;
        }

        if (lastLocType == -1 || lastLocType == 100) {
            return false;
        }

        if (!buildingId.equals(rawLocation.get("building_id"))) {
            return false;
        }

        return true;
    }

    /**
     * Returns the metre distance and the bearing from the held position to the raw fix, relative
     * to heading, or an empty array if either map is missing or scale is zero.
     */
    private double[] computeDistanceAndAngle() {
        if (rawLocation != null && currentLocation != null) {
            double rx = Double.parseDouble(rawLocation.get("x"));
            double ry = Double.parseDouble(rawLocation.get("y"));
            double cx = Double.parseDouble(currentLocation.get("x"));
            double cy = Double.parseDouble(currentLocation.get("y"));
            double scale = Double.parseDouble(currentLocation.get("scale"));
            if (scale == 0) {
                return new double[0];
            }
            // Map units divided by scale (map units per metre); e.g. a 10-unit offset with scale 2
            // gives 5 m.
            double distance = Math.sqrt((rx - cx) * (rx - cx) + (ry - cy) * (ry - cy)) / scale;
            // Bearing is clockwise from the negative-y direction; e.g. raw 10 units to the right
            // gives 90°, and with heading 30 the relative angle becomes 60.
            double angle = Math.toDegrees(Math.atan2(rx - cx, -ry + cy));
            if (angle < 0) {
                angle = angle + 360.0;
            }
            if (angle - heading < 0) {
                angle = angle - heading + 360.0;
            } else {
                angle = angle - heading;
            }
            return new double[]{distance, angle};
        } else {
            return new double[0];
        }
    }

    private void updateStepStatus() {
        double[] distanceAngle = computeDistanceAndAngle();
        // Returns before the reset below, so an empty result keeps the previous stepScale and
        // headingOffset.
        if (distanceAngle.length == 0) {
            return;
        }
        double distance = distanceAngle[0];
        double angle = distanceAngle[1];
        stepScale = 1.0;
        headingOffset = 0;
        // Raw fix ahead within ±60° lengthens the step; behind within ±60° shortens it more the
        // farther away it is; sideways keeps 1.0.
        if (angle >= 300 || angle <= 60) {
            if (distance > 3) {
                stepScale = 1.4;
            } else {
                stepScale = 1.2;
            }
        } else if (angle >= 120 && angle <= 240) {
            if (distance > 4) {
                stepScale = 0.6;
            } else if (distance > 2) {
                stepScale = 0.8;
            } else {
                stepScale = 1.0;
            }
        } else {
            Log.d(tag, "changeStepStatus else");
        }
        // Steers up to 30° toward the raw fix: relative 90° gives +30, 270° gives -30, dead ahead
        // or behind gives 0.
        headingOffset = 30.0 * Math.sin(Math.PI * angle / 180.0);
    }

    /**
     * Moves the held position 1/count of the remaining gap toward the raw fix; with counts 4,3,2,1
     * and a gap from 0 to 8 it goes 2, 4, 6, then lands exactly on 8.
     */
    private void smoothPosition(int count) {
        if (count == 0) {
            return;
        }
        if (currentLocation == null || rawLocation == null) {
            return;
        }
        double rlon = Double.parseDouble(rawLocation.get("longitude"));
        double rlat = Double.parseDouble(rawLocation.get("latitude"));

        double clon = Double.parseDouble(currentLocation.get("longitude"));
        double clat = Double.parseDouble(currentLocation.get("latitude"));

        double rx = Double.parseDouble(rawLocation.get("x"));
        double ry = Double.parseDouble(rawLocation.get("y"));

        double cx = Double.parseDouble(currentLocation.get("x"));
        double cy = Double.parseDouble(currentLocation.get("y"));

        currentLocation.put("longitude", String.valueOf(clon + (rlon - clon) / (double) count));
        currentLocation.put("latitude", String.valueOf(clat + (rlat - clat) / (double) count));
        currentLocation.put("x", String.valueOf(cx + (rx - cx) / (double) count));
        currentLocation.put("y", String.valueOf(cy + (ry - cy) / (double) count));

        currentLocation.put("idtype", "smooth");
        currentLocation.put("loctype", locType);
        if (resolveLocType(currentLocation) != -1 && resultListener != null) {
            resultListener.onSuccess(resolveLocType(currentLocation),currentLocation);
        }
        WriteLogUtil.saveLogToFile("LocClientImp|output: smooth " + count + " " + currentLocation.toString());
    }

    // 201: perform one smoothing step (repeats every 500 ms while steps remain); 202: stop smoothing
    private final Handler handler = new SafeHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != 201) {
                if (what == 202) {
                    handler.removeMessages(201);
                }
            } else {
                // Drops any queued step first so only one glide chain is pending at a time.
                handler.removeMessages(201);
                smoothPosition(pendingSteps);
                pendingSteps--;
                if (pendingSteps > 0) {
                    handler.sendEmptyMessageDelayed(201, 500);
                }

            }
        }
    };

    public void reset() {
        rawLocation = null;
        currentLocation = null;
        heading = 0;
        floor = "";
        pendingSteps = 0;

        // Cancellation goes through the handler so it is ordered after any glide step already
        // queued; such a step finds currentLocation null and does not reschedule.
        handler.obtainMessage(202, null).sendToTarget();
    }

    public void setScale(double scaleX, double scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public static void setDistanceJumpLimit(int limit) {
        distanceJumpLimit = limit;
    }

    public static void setDistanceThreshold(int threshold) {
        distanceThreshold = threshold;
    }

    public void updateFromPdr(double pdrHead) {
        heading = pdrHead;
        if (!isPdrReady()) {
            return;
        }
        updateStepStatus();
        double clon = Double.parseDouble(currentLocation.get("longitude"));
        double clat = Double.parseDouble(currentLocation.get("latitude"));
        // Normalises to (-180, 180]; e.g. heading 350 plus offset 30 gives 380, then 20.
        double alpha = pdrHead + headingOffset;
        if (alpha > 360) {
            alpha -= 360;
        }
        if (alpha < 0) {
            alpha += 360;
        }
        if (alpha > 180) {
            alpha -= 360;
        }
        // Deltas are in map units: step length in metres times scale; negative cos because forward
        // is negative y.
        double scaleMetres = Double.parseDouble(currentLocation.get("scale"));
        // E.g. stepScale 1.2 and stepLength 0.6 give 0.72 m; at alpha 90 and scale 2, x grows by
        // 1.44 and y barely changes.
        double deltaX = (stepScale * stepLength) * Math.sin(Math.PI * alpha / 180.0) * scaleMetres;
        double deltaY = (stepScale * stepLength) * -Math.cos(Math.PI * alpha / 180.0) * scaleMetres;
        double x = Double.parseDouble(currentLocation.get("x"));
        currentLocation.put("x", String.valueOf(x + deltaX));
        double y = Double.parseDouble(currentLocation.get("y"));
        currentLocation.put("y", String.valueOf(y + deltaY));

        // Longitude and latitude follow the step only after setScale; otherwise they keep their
        // old values.
        if (scaleX != null) {
            currentLocation.put("debugpoints", "");
            currentLocation.put("longitude", String.valueOf(clon + deltaX * scaleX));
            currentLocation.put("latitude", String.valueOf(clat + deltaY * scaleY));
        }
        currentLocation.put("idtype", "pdr");
        currentLocation.put("timestamp", "" + System.currentTimeMillis());
        currentLocation.put("loctype", locType);
        // Message 10020 carries step length, heading, offset, alpha and the two deltas as one
        // space-separated string, rounded to one decimal place.
        Message msg = new Message();
        msg.what = 10020;
        Bundle bundle = new Bundle();
        bundle.putString("mac",
                "" + stepScale * stepLength + " " + String.format(Locale.ENGLISH, "%.1f", pdrHead) + " " +
                        String.format(Locale.ENGLISH, "%.1f", headingOffset) + " " +
                        String.format(Locale.ENGLISH, "%.1f", alpha) + " " +
                        String.format(Locale.ENGLISH, "%.1f", stepScale * stepLength * Math.sin(Math.PI * alpha / 180.0) * scaleMetres) + " " +
                        String.format(Locale.ENGLISH, "%.1f", -stepScale * stepLength * Math.cos(Math.PI * alpha / 180.0) * scaleMetres));
        msg.setData(bundle);
        AppMsgHandlerLoc.sendMsg(msg);
        resultListener.onSuccess(resolveLocType(currentLocation),currentLocation);
        WriteLogUtil.saveLogToFile("LocClientImp|output: updateLocFromPdr " + currentLocation.toString());
    }

    /**
     * Each fix replaces rawLocation; the first fix ever, or the first after reset, is emitted as
     * is and becomes the held position.
     */
    public void onLocationResult(int type, Map<String, String> ret) {
        rawLocation = ret;
        locType = type + "";
        updateCount++;

        if (currentLocation == null) {
            resultListener.onSuccess(resolveLocType(ret),ret);
            WriteLogUtil.saveLogToFile("LocClientImp|output: ret == null " + ret.toString());
            // The held and raw positions are now the same map object until the next fix, so steps
            // taken in between move both.
            currentLocation = ret;
        }
        // A new building or floor, or an unknown heading, sends the fix to the else branch, which
        // restarts tracking from it.
        if (buildingId.equals(ret.get("building_id")) && floor.equals(ret.get("floor")) && heading != -1.0) {
            double[] distAndAngle = computeDistanceAndAngle();
            double distance = distAndAngle.length == 0 ? 0 : distAndAngle[0];
            if (type == 201 && lastLocType == 201) {
                // Both limits must be exceeded, so divergence has to persist: with defaults, a
                // recorded 6 m followed by a new 4 m triggers a glide, while a single 6 m only
                // gets recorded.
                if (!(distance > distanceThreshold && lastDistance > distanceJumpLimit)) {
                    lastDistance = distance;
                    // Consecutive 201 fixes keep the step-driven position and only refresh its
                    // counters and type before emitting it.
                    currentLocation.put("send_count", ret.get("send_count"));
                    currentLocation.put("timestamp", ret.get("timestamp"));
                    currentLocation.put("loctype", locType);
                    resultListener.onSuccess(resolveLocType(currentLocation),currentLocation);
                    WriteLogUtil.saveLogToFile("LocClientImp|output: locType == 201 " + currentLocation.toString());
                } else {
                    lastLocType = type;
                    pendingSteps = 4;
                    handler.obtainMessage(201, null).sendToTarget();
                }
                return;
            }
            // Type 100 on either side of the transition replaces the held position outright.
            if (type == 100 || this.lastLocType == 100) {
                resultListener.onSuccess(resolveLocType(ret),ret);
                currentLocation = ret;
                this.lastLocType = type;
                WriteLogUtil.saveLogToFile("LocClientImp|output: locType == 100 " + ret.toString());
                return;
            }
            this.lastLocType = type;

            WriteLogUtil.saveAppAcceptServerBody("distance = " + distance + " lastDistance = " + lastDistance);

            // Below the jump condition nothing is emitted; the step-driven position stays current
            // and only the distance is recorded.
            if (!(distance > distanceThreshold && lastDistance > distanceJumpLimit)) {
                lastDistance = distance;
                return;
            }
            pendingSteps = 4;
            handler.obtainMessage(201, null).sendToTarget();
        } else {
            // Building, floor and type are taken from this fix so later fixes can be compared
            // against it.
            WriteLogUtil.saveLogToFile("LocClientImp|output: direction == -1 " + ret.toString());
            resultListener.onSuccess(resolveLocType(ret),ret);
            this.currentLocation = ret;
            this.floor = ret.get("floor");
            this.buildingId = ret.get("building_id");
            this.lastLocType = type;
        }
    }

    public void setOnLocResultReceivedListener(LocClient.OnLocResultReceivedListener listener) {
        this.resultListener = listener;
    }

    /**
     * Returns 3 for loctype 100 and 1 otherwise; cached locations whose loctype is 100 get x/y set to -1.
     */
    private int resolveLocType(Map<String, String> ret) {
        // Throws if loctype is missing or not an integer; any value other than 100 maps to 1.
        int locType = Integer.parseInt(ret.get("loctype"));
        if (rawLocation != null && locType == 100) {
            rawLocation.put("x", "-1");
            rawLocation.put("y", "-1");
        }
        if (currentLocation != null && currentLocation.containsKey("loctype") && Integer.parseInt(currentLocation.get("loctype")) == 100) {
            currentLocation.put("x", "-1");
            currentLocation.put("y", "-1");
        }
        return locType == 100 ? 3 : 1;
    }
}
