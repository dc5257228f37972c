/*
 * Holds the result of one offline sampling pass: Wi-Fi and Bluetooth readings, magnetic readings,
 * pressure values and long-trace data, exposed through plain getters and setters.
 */
package com.huawei.ics.locsdk.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集一次离线数据后得到的结果
 */
public class SampleOnceResultBean {
	/**
	 * wifi数据
	 */
	private List<MacBean> wifi;
	/**
	 * 蓝牙数据
	 */
	private List<MacBean> ble;
	/**
	 * 长跟踪数据
	 */
	private AutomaticLine longTraceData;
	/**
	 * 地磁数据
	 */
	private List<MagneticBean> magnetic;

	/**
	 * 气压数据
	 */
	private List<Float> pressure;

	/**
	 * Each list starts empty so the getters return a list before any setter runs; longTraceData
	 * has no default and stays null until set.
	 */
	public SampleOnceResultBean() {
		wifi = new ArrayList<MacBean>();
		ble = new ArrayList<MacBean>();
		magnetic = new ArrayList<MagneticBean>();
		pressure = new ArrayList<Float>();
	}


	public List<MacBean> getBle() {
		return ble;
	}

	public AutomaticLine getLongTraceData() {
		return longTraceData;
	}

	

	public List<MagneticBean> getMagnetic() {
		return magnetic;
	}

	public List<Float> getPressure() {
		return pressure;
	}

	public List<MacBean> getWifi() {
		return wifi;
	}

	/**
	 * Setters keep the caller's list reference rather than a copy, so later changes to that list
	 * show here, and passing null replaces the empty default.
	 */
	public void setBle(List<MacBean> ble) {
		this.ble = ble;
	}

	public void setLongTraceData(AutomaticLine longTraceData) {
		this.longTraceData = longTraceData;
	}

	public void setMagnetic(List<MagneticBean> magnetic) {
		this.magnetic = magnetic;
	}

	public void setPressure(List<Float> pressure) {
		this.pressure = pressure;
	}

	public void setWifi(List<MacBean> wifi) {
		this.wifi = wifi;
	}
}
