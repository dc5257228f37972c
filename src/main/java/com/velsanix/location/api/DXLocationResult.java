/*
 * Holds one location fix as public mutable fields with getters and setters: coordinates, floor and
 * building ids, heading, source, state flags and geofence data. An instance is filled field by
 * field from a PositionResult or from another result through copyFrom. reset() returns most fields
 * to zero or empty strings. equals(DXLocationResult) compares position only, at six-decimal
 * precision, and toString() renders a comma-separated summary.
 */
package com.velsanix.location.api;

import com.dradebex.hgutils.hgutils;
import com.velsanix.navigation.location.common.PositionResult;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class DXLocationResult {
	public String mBDID = "";
	public String mCityCode;
	public String mFloorId = "";
	public int mGPSLocationType = 0;// GPS定位类型
	public double longitude = 0;
	public double latitude = 0;
	/**
	 * Floor level as an integer; the PositionResult constructor truncates pr.z with an int cast,
	 * so 2.9 becomes 2.
	 */
	public int Z = 0;
	public double mTargetX = 0;
	public double mTargetY = 0;
	public double mRealX = 0;
	public double mRealY = 0;
	public int type = 0; // 1: indoor, 0: outdoor
	/**
	 * The constructor and copyFrom assign the source's list instance here, so both objects then
	 * share one list and clear() on either empties it for both.
	 */
	public ArrayList<Double> mAuxPointArray = new ArrayList<Double>();
	public int LocationState;
	public int source;
	public double mLastBleUpateTimeStamp;
	public float mHeading;
	public double Accuracy;
	
	public int TriggerState;
	public String LastGeofenceName;
	public String CheckPointResult;
	/**
	 * Calls reset() so the object starts with zero coordinates and empty strings, including
	 * mCityCode, which has no field initializer.
	 */
	public DXLocationResult() {
		AppMethodBeat.i(18741);
		reset();
		AppMethodBeat.o(18741);
	}
	
	/**
	 * Maps pr.x to longitude and pr.y to latitude; type, Accuracy and mGPSLocationType are not
	 * read from pr and keep their field defaults of 0.
	 */
	public DXLocationResult(PositionResult pr) {
		AppMethodBeat.i(18743);
		mFloorId = pr.floorId;
		mBDID = pr.bdid;
		latitude = pr.y;
		longitude = pr.x;
		Z = (int)pr.z;
		mRealX = pr.realX;
		mRealY = pr.realY;
		mTargetX = pr.targetX;
		mTargetY = pr.targetY;
		source = pr.source;
		mLastBleUpateTimeStamp = pr.lastBleUpdateTimeStamp;
		mHeading = pr.heading;
		LocationState = pr.locationState;
		TriggerState = pr.triggerState;
		LastGeofenceName = pr.geofenceName;
		// A missing city code falls back to "010" rather than staying null.
		mCityCode = pr.cityCode == null ? "010" : pr.cityCode;
		mAuxPointArray = pr.auxPointArray;
		CheckPointResult = pr.checkPointResult;
		AppMethodBeat.o(18743);
	}
	/**
	 * Copies the same fields as the PositionResult constructor plus mGPSLocationType; this
	 * object's type and Accuracy are left unchanged.
	 */
	public void copyFrom(DXLocationResult pr) {
		mFloorId = pr.mFloorId;
		mBDID = pr.mBDID;
		latitude = pr.latitude;
		longitude = pr.longitude;
		Z = pr.Z;
		mRealX = pr.mRealX;
		mRealY = pr.mRealY;
		mTargetX = pr.mTargetX;
		mTargetY = pr.mTargetY;
		source = pr.source;
		mLastBleUpateTimeStamp = pr.mLastBleUpateTimeStamp;
		mHeading = pr.mHeading;
		LocationState = pr.LocationState;
		TriggerState = pr.TriggerState;
		LastGeofenceName = pr.LastGeofenceName;
		mCityCode = pr.mCityCode;
		mAuxPointArray = pr.mAuxPointArray;
		CheckPointResult = pr.CheckPointResult;
		mGPSLocationType = pr.mGPSLocationType;
	}
	/**
	 * Only position counts here; building id, floor id, heading and the other fields play no part.
	 */
	public boolean equals(DXLocationResult pr) {
		AppMethodBeat.i(18745);
		boolean isEqual = true;
		// Rounding through %.6f means longitudes 116.3974281 and 116.3974284 both become
		// "116.397428" and compare equal, while Z must match exactly.
		String fx = String.format("%.6f", longitude);
		String fy = String.format("%.6f", latitude);
		String fz = String.format("%d", Z);
		
		String sx = String.format("%.6f", pr.longitude);
		String sy = String.format("%.6f", pr.latitude);
		String sz = String.format("%d", pr.Z);
		
		if (!fx.equals(sx) || !fz.equals(sz) || !fy.equals(sy)) {
			isEqual = false;
		}
		
		AppMethodBeat.o(18745);
		return isEqual;
	}
	
	public double getAccuracy() {
		return Accuracy;
	}
	
	public String getBDID() {
		return mBDID;
	}
	
	public String getCityCode() {
		return mCityCode;
	}
	
	public String getFloorId() {
		return mFloorId;
	}
	
	public String getLastGeofenceName() {
		return LastGeofenceName;
	}
	
	public double getLatitude() {
		return latitude;
	}
	
	public double getLongitude() {
		return longitude;
	}
	
	public int getSource() {
		return source;
	}
	
	public int getTriggerState() {
		return TriggerState;
	}
	
	public int getType() {
		return type;
	}
	
	public boolean isEmpty() {
		AppMethodBeat.i(18746);
		boolean isEmpty = !Double.isNaN(this.latitude) || !Double.isNaN(this.longitude);
		AppMethodBeat.o(18746);
		return isEmpty;
	}
	
	public boolean isIndoor() {
		return type == 1;
	}
	
	/**
	 * Accuracy and mGPSLocationType are not touched, and mAuxPointArray is emptied in place rather
	 * than replaced.
	 */
	public void reset() {
		AppMethodBeat.i(18744);
		mFloorId = "";
		mBDID = "";
		longitude = 0;
		latitude = 0;
		Z = 0;
		mRealX = 0;
		mRealY = 0;
		mTargetX = 0;
		mTargetY = 0;
		type = 0;
		source = 0;
		mLastBleUpateTimeStamp = 0;
		mHeading = 0;
		LocationState = 0;
		TriggerState = 0;
		LastGeofenceName = "";
		mCityCode = "";
		mAuxPointArray.clear();
		CheckPointResult = "";
		AppMethodBeat.o(18744);
	}
	
	public void setCityCode(String cityCode) {
		this.mCityCode = cityCode;
	}
	
	// ---------------indoor location state-----------------//
	public void setIndoor(boolean isIndoor_) {
		// true stores 1 and false stores 0, the same encoding isIndoor() tests.
		this.type = isIndoor_ ? 1 : 0;
	}
	
	public void setLastGeofenceName(String LastGeofenceName) {
		this.LastGeofenceName = LastGeofenceName;
	}
	
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	public void setSource(int source) {
		this.source = source;
	}
	
	public void setTriggerState(int TriggerState) {
		this.TriggerState = TriggerState;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		AppMethodBeat.i(18747);
		// Argument order follows the format specifiers: longitude, latitude, Z, heading, building
		// id, floor id, type, source, checkpoint result, geofence name, location state.
		String outputStr = hgutils.toString("%f,%f,%d,%f,%s,%s,%d,%d,%s,%s,%d", longitude, latitude, Z, mHeading, mBDID, mFloorId, type, source,
				CheckPointResult, LastGeofenceName, LocationState);
		AppMethodBeat.o(18747);
		return outputStr;
	}
}
