/*
 * Shared identity function that returns each permission-grant Boolean unchanged; the albums
 * permission stream maps its result through it.
 */
package com.branoro.web.bean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class AlbumsPermissionFunction implements Function<Boolean, Boolean> {
	static final AlbumsPermissionFunction INSTANCE = new AlbumsPermissionFunction();

	private AlbumsPermissionFunction() {
	}

	@Override public Boolean apply(@NonNull Boolean b) throws Exception {
		return b;
	}
}
