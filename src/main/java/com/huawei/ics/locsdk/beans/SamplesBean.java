/*
 * Gathers one round of sensor samples: Bluetooth, Wi-Fi, magnetic, pressure and step lists, an
 * orientation triple, a GPS position and an eight-slot flag array marking which sources have
 * reported. setFlagValue marks a source, isFinished checks the flags, copy snapshots lists and
 * flags, and cleanAll empties both for the next round.
 */
package com.huawei.ics.locsdk.beans;

import java.util.ArrayList;
import java.util.List;

public class SamplesBean {

	/** 旋转数据 */
	public float[] orientationData;
	/**
	 * 蓝牙数据
	 */
	public List<MacBean> bleData;
	/**
	 * wifi数据
	 */
	public List<MacBean> wifiData;
	/**
	 * 步数统计
	 */
	public int stepCount; 
	
	/**
	 * GPS位置
	 * */
	private GPSInfoBean gpsloc;
	
	/**
	 * 地磁数据
	 */
	public List<MagneticBean> magneticData;

	public List<SpectrumBeanWq> stepData;
	/**
	 * 气压数据
	 */
	public List<Float> pressureData;
	/**
	 * 是否完成, true 代表完成标志位
	 * 顺序   蓝牙 0 ,Wifi 1 ,气压 2 ,地磁 4 ,步数 5,长跟踪6,GPS   7
	 */
	public boolean[] flag;

	/**
	 * Slot 3 has no constant; FLAG_GPS at 7 is the last index of the eight-slot array.
	 */
	public static final int FLAG_BLE = 0;
	public static final int FLAG_WIFI = 1;
	public static final int FLAG_PRESSURE = 2;
	public static final int FLAG_MAGNETIC = 4;
	public static final int FLAG_STEP = 5;
	public static final int FLAG_TRAC = 6;
	public static final int FLAG_GPS = 7;

	public double direction = 200;
	public double directionold = 200;
	public double angle = 370;
	
	public SamplesBean() {
		
		this.bleData = new ArrayList<MacBean>();
		this.wifiData = new ArrayList<MacBean>();
		this.magneticData = new ArrayList<MagneticBean>();
		this.orientationData = new float[3];
		this.pressureData = new ArrayList<Float>();
		this.stepData = new ArrayList<SpectrumBeanWq>();
		this.flag = new boolean[8];
		for(int i=0;i<flag.length;i++){
			flag[i] = false;
		}
		// -999 marks a missing orientation value
		for (int i = 0; i < 3; i++) {
			orientationData[i] = -999f;
		}
	}

	/**
	 * Leaves orientationData, stepCount, gpsloc and the direction and angle fields untouched, so
	 * they carry into the next round.
	 */
	public void cleanAll() {
		bleData.clear();
		wifiData.clear();
		magneticData.clear();
		pressureData.clear();
		stepData.clear();
		for(int i=0;i<flag.length;i++){
			flag[i] = false;
		}
	}

	/**
	 * The lists are new but hold the same element objects; stepCount, gpsloc, direction,
	 * directionold and angle are not copied, so the copy reads 0, null, 200, 200 and 370.
	 */
	public SamplesBean copy() {
		SamplesBean bean = new SamplesBean();
		bean.wifiData.addAll(wifiData);
		bean.bleData.addAll(bleData);
		bean.magneticData.addAll(magneticData);
		bean.orientationData = orientationData.clone();
		bean.stepData.addAll(stepData);
		bean.pressureData.addAll(pressureData);
		System.arraycopy(flag, 0, bean.flag, 0, flag.length);
		return bean;
	}

	public double getAngle() {
		return angle;
	}

	public List<MacBean> getBleData() {
		return bleData;
	}

	public GPSInfoBean getGpsloc() {
		return gpsloc;
	}

	public List<MagneticBean> getMagneticData() {
		return magneticData;
	}

	public float[] getOrientationData() {
		return orientationData.clone();
	}

	public int getStepCount() {
		return stepCount;
	}

	public List<SpectrumBeanWq> getStepData() {
		return stepData;
	}

	public List<MacBean> getWifiData() {
		return wifiData;
	}

	public boolean hasMagData(){
		// Reads the flag, not the list, so magnetic data added without FLAG_MAGNETIC set still
		// reports false.
		return flag[FLAG_MAGNETIC];
	}
	
	public boolean hasOrientationData(){
		// True when any axis differs from -999f; for example {-999, -999, 0.5} counts as having
		// orientation data.
		return orientationData[0]!=-999f||orientationData[1]!=-999f||orientationData[2]!=-999f;
	}
	
	public boolean hasStepData() {
		return flag[FLAG_STEP];
	}
	
	public boolean hasTracData(){
		return flag[FLAG_TRAC];
	}
	
	/** 是否完成 */
	public boolean isFinished(){
		// Only the Bluetooth, Wi-Fi, pressure and GPS flags count: FLAG_MAGNETIC plus FLAG_STEP
		// gives false, while FLAG_WIFI alone gives true.
		if (!(flag[FLAG_BLE] || flag[FLAG_WIFI] || flag[FLAG_PRESSURE] || flag[FLAG_GPS])) {
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<flag.length;i++){
				sb.append(flag[i]);
				sb.append(",");
			}
			return false;
		} else {
			return true;
		}
	}

	public void setFlag(boolean[] f) {
		// Clones the argument; an array shorter than eight makes the higher FLAG_ indexes throw
		// ArrayIndexOutOfBoundsException later.
		this.flag = f.clone();
	}

	public void setFlagValue(int indx) {
		// Only ever sets a slot to true; clearing needs cleanAll or setFlag, and an index outside
		// 0 to 7 throws.
		this.flag[indx] = true;
	}

	public void setGpsloc(GPSInfoBean gpsloc) {
		this.gpsloc = gpsloc;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	@Override
	public String toString() {
		// Pressure shows only the last value, blank when the list is empty.
		return "BLE Count : " + bleData.size() + "\n" +

		"Wifi Count : " + wifiData.size() + "\n" +

		"Mag Count : " + magneticData.size() + "\n" +

		"Mag Count : " + magneticData.size() + "\n" +

		"Orientation : " + "dx " + orientationData[0] + " dy "
				+ orientationData[1] + " dz " + orientationData[2] + "\n"
				+

				"Pressure : "
				+ (pressureData.isEmpty() ? "" : pressureData.get(pressureData
						.size() - 1)) + "\n" + "Trac : " + stepData.size();
	}

}
