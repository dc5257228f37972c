package com.velsanix.navigation.location.services.sensors.common;

import android.content.Context;

/**
 * 传感器管理器父类接口.
 *
 */
public interface ISensorManager {


	/**
	 * Initialize the sensor based on the status of the sensor in the settings.
	 */
	public int initialize(Context context);

	/**
	 * Start the sensor activity.
	 */
	public int start();

	/**
	 * Stop the sensor activity.
	 */
	public int stop();

	/**
	 * Determine if the sensor is supported.
	 *
	 * @return supported
	 */
	public boolean isSupported(Context context);

	/**
	 * Get the sensor manager name
	 *
	 * @return name name of the sensor manager
	 */
	public String getName();

	/**
	 * Get if the sensor is enabled or not
	 *
	 */
	public boolean isEnabled();


}
