/*
 * Shared identity function that returns each permission-grant Boolean unchanged; the device-info
 * location permission stream maps its result through it.
 */
package com.branoro.web.bean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class DeviceInfoLocationPermissionFunction implements Function<Boolean, Boolean> {
	static final DeviceInfoLocationPermissionFunction INSTANCE = new DeviceInfoLocationPermissionFunction();

	private DeviceInfoLocationPermissionFunction() {
	}

	@Override public Boolean apply(@NonNull Boolean b) throws Exception {
		return b;
	}
}
