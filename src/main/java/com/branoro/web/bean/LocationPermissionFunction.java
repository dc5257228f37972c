/*
 * Shared identity function that returns each permission-grant Boolean unchanged; the
 * getLocationPermission stream maps its result through it.
 */
package com.branoro.web.bean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class LocationPermissionFunction implements Function<Boolean, Boolean> {
	static final LocationPermissionFunction INSTANCE = new LocationPermissionFunction();

	private LocationPermissionFunction() {
	}

	@Override public Boolean apply(@NonNull Boolean b) throws Exception {
		return b;
	}
}
