/*
 * Mutable record of six magnetic readings (the Flat and o sets for x, y and z), a yaw, a turn flag
 * and a step count, with a getter and setter per field and a toString listing all nine;
 * SamplesBean keeps a list of these as stepData.
 */
package com.huawei.ics.locsdk.beans;

public class SpectrumBeanWq {
	/**
	 * Numeric fields default to 0 until set, so an unset value cannot be told apart from a real
	 * zero reading.
	 */
	private double magXFlat;
	private double magYFlat;
	private double magZFlat;
	private double magXo;
	private double magYo;
	private double magZo;
	private double yaw;//航向
	private boolean isTurnedFlag;
	private int stepCount;
	
	public double getMagXFlat() {
		return magXFlat;
	}
	public double getMagXo() {
		return magXo;
	}
	public double getMagYFlat() {
		return magYFlat;
	}
	public double getMagYo() {
		return magYo;
	}
	public double getMagZFlat() {
		return magZFlat;
	}
	public double getMagZo() {
		return magZo;
	}
	public int getStepCount() {
		return stepCount;
	}
	public double getYaw() {
		return yaw;
	}
	/**
	 * The boolean field keeps its is prefix, but the accessors are isTurnedFlag and setTurnedFlag.
	 */
	public boolean isTurnedFlag() {
		return isTurnedFlag;
	}
	public void setMagXFlat(double magXFlat) {
		this.magXFlat = magXFlat;
	}
	public void setMagXo(double magXo) {
		this.magXo = magXo;
	}
	public void setMagYFlat(double magYFlat) {
		this.magYFlat = magYFlat;
	}
	public void setMagYo(double magYo) {
		this.magYo = magYo;
	}
	public void setMagZFlat(double magZFlat) {
		this.magZFlat = magZFlat;
	}
	public void setMagZo(double magZo) {
		this.magZo = magZo;
	}
	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}
	public void setTurnedFlag(boolean isTurnedFlag) {
		this.isTurnedFlag = isTurnedFlag;
	}
	public void setYaw(double yaw) {
		this.yaw = yaw;
	}
	@Override
	public String toString() {
		return "SpectrumBeanWq [magXFlat=" + magXFlat + ", magYFlat="
				+ magYFlat + ", magZFlat=" + magZFlat + ", magXo=" + magXo
				+ ", magYo=" + magYo + ", magZo=" + magZo + ", yaw=" + yaw
				+ ", isTurnedFlag=" + isTurnedFlag + ", stepCount=" + stepCount
				+ "]";
	}

}
