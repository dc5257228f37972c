/*
 * Runs the runtime permission flow an activity needs before positioning, in two stages. The
 * phone-state set is requested first. Once it is fully granted, the Bluetooth and fine-location
 * set is requested, and the caller's listener runs only after that. A denial in either stage goes
 * to processPermissionsDenied, which may show a blocking dialog that finishes the activity
 * whichever button is pressed. On Android 12 and later the location list is widened before the
 * requests are made.
 */
package com.velsanix.location.api;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;

import com.velsanix.foundation.permission.NoOpPermissionCallback;
import com.evvavio.permission.PermissionRequest;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DXPermissionVerifyHelper {
	/**
	 * Holds only READ_PHONE_STATE; this set is requested first.
	 */
	static public String []PERMISSIONS_REQUEST_STORAGE =	{ 
		Manifest.permission.READ_PHONE_STATE
			};
	/**
	 * Requested second; it is public and non-final, and requestEssentialPermissions replaces it on
	 * API 31 and above.
	 */
	static public String []PERMISSIONS_REQUEST_LOCATION = {	
			Manifest.permission.BLUETOOTH,
			Manifest.permission.BLUETOOTH_ADMIN,
			Manifest.permission.ACCESS_FINE_LOCATION,
			};
	
	private Activity mContext = null;
	
	/**
	 * Settings page type passed when the storage dialog opens settings; the location dialog passes
	 * 1 directly.
	 */
	static int iPermissionPageType = 1;
	
	/**
	 * Picks a dialog from the denied list, checking location before storage. With both denied,
	 * only the location dialog appears. A list with neither, such as only READ_PHONE_STATE or
	 * Bluetooth, shows nothing and leaves the activity running.
	 */
	static void processPermissionsDenied(final Activity activity, List<String> permissions) {
		AppMethodBeat.i(19036);
		if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
			// 定位权限
			AlertDialog dlg = new AlertDialog.Builder(activity)
					.setTitle("提示")
					.setMessage("您需要打开GPS定位权限，才可以提供准确的导航服务。\n"+
							"请点击\"去设置\"-\"权限\"，开启GPS位置信息权限。")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AppMethodBeat.i(18905);
							activity.finish();
							AppMethodBeat.o(18905);
						}
					})
					.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AppMethodBeat.i(18852);
							// The activity is finished right after settings is launched, so it
							// does not stay open behind the settings screen.
							PermissionRequest.openSettings(activity, 1);
							activity.finish();
							AppMethodBeat.o(18852);
						}
					})
					.setCancelable(false)
					.create();
			// Together with setCancelable(false), this means back and outside touches cannot
			// dismiss the dialog, so the user must choose cancel or settings, and both finish the
			// activity.
			dlg.setCanceledOnTouchOutside(false);
			dlg.show();
		} else if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// 文件存储权限
			AlertDialog dlg = new AlertDialog.Builder(activity)
					.setTitle("提示")
					.setMessage("您需要打开文件存储权限，才可以提供准确的导航服务。\n"+
							"请点击\"去设置\"-\"权限\"，开启文件存储权限。")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AppMethodBeat.i(18963);
							activity.finish();
							AppMethodBeat.o(18963);
						}
					})
					.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AppMethodBeat.i(18957);
							PermissionRequest.openSettings(activity, iPermissionPageType);
							activity.finish();
							AppMethodBeat.o(18957);
						}
					})
					.setCancelable(false)
					.create();
			dlg.setCanceledOnTouchOutside(false);
			dlg.show();
		}
		AppMethodBeat.o(19036);
	}
	
	public static void requestEssentialPermissions(final Activity activity, final DXPermissionVerifyListener listener) {
		AppMethodBeat.i(19033);
		// The cache directory is set from the app-specific downloads folder before any permission
		// check runs.
		IndoorMapConfig.getInstance().setCacheDir(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
		
		// On API 31 and above, Bluetooth scan and connect and high-sampling-rate sensors are
		// added. Because the static field is replaced, later reads of it see the extended list.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			List<String> list = new ArrayList<String>(Arrays.asList(PERMISSIONS_REQUEST_LOCATION));
			list.add(android.Manifest.permission.BLUETOOTH_SCAN);
			list.add(android.Manifest.permission.BLUETOOTH_CONNECT);
			list.add(android.Manifest.permission.HIGH_SAMPLING_RATE_SENSORS);
			PERMISSIONS_REQUEST_LOCATION = list.toArray(new String[list.size()]);
		}
		
		// The location request is nested inside the first callback, so it is issued only after
		// every phone-state permission is granted.
		PermissionRequest.with(activity)
		.permissions(PERMISSIONS_REQUEST_STORAGE)
		.listener(new NoOpPermissionCallback() {
			@Override
			public void hasPermission(List<String> permissions, boolean allRequestedPermissionsGranted) {
				AppMethodBeat.i(18837);
				// Nothing happens in this callback when the flag is false; the location stage is
				// skipped.
				if (allRequestedPermissionsGranted) {					
				    PermissionRequest.with(activity).permissions(PERMISSIONS_REQUEST_LOCATION)
				            .listener(new NoOpPermissionCallback() {
				                    @Override
				                    public void hasPermission(List<String> permissions, boolean allRequestedPermissionsGranted) {
				                        AppMethodBeat.i(18821);
				                        if (allRequestedPermissionsGranted) {
				                            // The caller's listener hears only about full success.
				                            // A denial never reaches it and goes through the
				                            // dialog path instead.
				                            listener.hasPermission(permissions, allRequestedPermissionsGranted);
				                        }
				                        AppMethodBeat.o(18821);
				                    }
					
				                    @Override
				                    public void noPermission(List<String> permissions, boolean allRequestedPermissionsGranted) {
				                        AppMethodBeat.i(18822);
				                        processPermissionsDenied(activity, permissions);
				                        AppMethodBeat.o(18822);
				                    }
					
				            });
				}
				AppMethodBeat.o(18837);
			}
			
			@Override
			public void noPermission(List<String> permissions, boolean allRequestedPermissionsGranted) {
				AppMethodBeat.i(18838);
				processPermissionsDenied(activity, permissions);
				AppMethodBeat.o(18838);
			}
			
		});
		AppMethodBeat.o(19033);
	}

}
