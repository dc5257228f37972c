/*
 * Carries one positioning result to upper layers: building and floor identifiers, x/y/z
 * coordinates, accuracy, weight, heading, velocity, source, timestamp and error code, plus state
 * flags, real and target coordinates, and optional strings. The no-argument constructor leaves
 * every field at its default. The other constructor sets only coordinates, heading and accuracy.
 * toString renders every field on one line for logging.
 */
package com.velsanix.navigation.location.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

/**
* PositionResult类用来通知上层当前定位结果
*
*/
public class PositionResult implements Parcelable {

    public String bdid;
    public int floorIndex;
    public String floorId;
    public double x;
    public double y;
    public double z;
    public int accuracy;        // 精度
    public int weight;          // 权值
    public float heading;         // 航向
    public float velocity;        // 速度
    public int source;          // 定位结果来源
    public long timestamp;
    public int error;           // 当前错误码

    public String message;         // 错误消息，携带的消息
    /**
     * These state fields start at 0, so a result built by either constructor reports 0 for each
     * until the producer sets it.
     */
    public int environmentState = 0;
    public int floorChanged = 0;        // 楼层切换状态
    public double realX = 0.0;
    public double realY = 0.0;
    public double targetX = 0.0;
    public double targetY = 0.0;
    public int locationState = 0;
    public int triggerState = 0;
    public double lastBleUpdateTimeStamp = 0.0;
    public boolean isIndoor = false;
    /**
     * The optional strings stay null until set; toString then prints them as 'null' inside quotes.
     */
    public String geofenceName = null;
    public String cityCode = null;
    public String checkPointResult = null;

    /**
     * Starts as an empty list rather than null, so callers can append without a check and toString
     * prints "[]" for a result without auxiliary points.
     */
    public ArrayList<Double> auxPointArray = new ArrayList<>();

    //重载toString方法
    @Override
    public String toString() {
        AppMethodBeat.i(26394);
        // String fields are wrapped in single quotes so an empty string ('') can be told apart
        // from null ('null'); numeric and boolean fields print bare.
        String s = "PositionResult{" +
                "mBDID='" + bdid + '\'' +
                ", mFloorIndex=" + floorIndex +
                ", mFloorId='" + floorId + '\'' +
                ", mX=" + x +
                ", mY=" + y +
                ", mZ=" + z +
                ", mAccuracy=" + accuracy +
                ", mWeight=" + weight +
                ", mHeading=" + heading +
                ", mVelocity=" + velocity +
                ", mSource=" + source +
                ", mTimestamp=" + timestamp +
                ", mError=" + error +
                ", mMessage='" + message + '\'' +
                ", mEnvironmentState=" + environmentState +
                ", mFloorChanged=" + floorChanged +
                ", mRealX=" + realX +
                ", mRealY=" + realY +
                ", mTargetX=" + targetX +
                ", mTargetY=" + targetY +
                ", mLocationState=" + locationState +
                ", mTriggerState=" + triggerState +
                ", mLastBleUpateTimeStamp=" + lastBleUpdateTimeStamp +
                ", mIsIndoor=" + isIndoor +
                ", mGeofenceName='" + geofenceName + '\'' +
                ", mCityCode='" + cityCode + '\'' +
                ", mCheckPointResult='" + checkPointResult + '\'' +
                ", mAuxPointArray=" + auxPointArray +
                '}';
        AppMethodBeat.o(26394);
        return s;
    }

    /**
     * Every field not passed in keeps its default: for example bdid and floorId stay null,
     * floorIndex and error stay 0.
     */
    public PositionResult(double theX, double  theY, double  theZ, float theHeading, int theAccuracy) {
        AppMethodBeat.i(26389);
        x = theX;
        y = theY;
        z = theZ;
        heading = theHeading;
        accuracy = theAccuracy;
        AppMethodBeat.o(26389);
    }

    public PositionResult() {
        AppMethodBeat.i(26387);
        AppMethodBeat.o(26387);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


}
