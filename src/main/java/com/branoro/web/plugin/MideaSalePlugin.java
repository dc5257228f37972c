/*
 * Bridges page JavaScript to device features: turning files into Base64, opening the feedback and
 * Wi-Fi setup screens, decoding scanned serial-number QR codes, checking a serial remotely before
 * Wi-Fi setup, and keeping location punch records. initialize must run first, because it sets up
 * McPreferences and creates the PrinterPlugin that the raw-string execute consults before anything
 * else. Actions it does not claim go through the base class, which parses the raw string and calls
 * the JSONArray execute. The three punch actions share one list stored under "punchData" in the
 * "Punch" preferences.
 */
package com.branoro.web.plugin;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.drarezo.util.McPreferences;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.plugin.printer.PrinterPlugin;
import com.branoro.web.plugin.punch.PunchData;
import com.branoro.web.plugin.punch.PunchDataList;
import com.branoro.web.sncode.SnCodeBean;
import com.branoro.web.sncode.decoder.SNCDecryptor;
import com.branoro.web.sncode.rest.result.SnRequestResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaSalePlugin extends CordovaPlugin {
	/**
	 * Set in initialize. The raw-string execute gives it each action first, and onDestroy releases
	 * it.
	 */
	private PrinterPlugin printerPlugin;

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		AppMethodBeat.i(124623);
		super.initialize(cordova, webView);
		McPreferences.Companion.init(cordova.getActivity());
		printerPlugin = new PrinterPlugin();
		// The printer plugin gets this plugin's service name, webView and preferences, so it runs
		// in the same Cordova context.
		printerPlugin.privateInitialize(getServiceName(), cordova, webView, preferences);
		AppMethodBeat.o(124623);
	}

	@Override
	public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
		AppMethodBeat.i(124624);
		// Let the label printer plugin handle its actions first
		if (printerPlugin.execute(action, rawArgs, callbackContext)) {
			AppMethodBeat.o(124624);
			return true;
		}
		boolean result = super.execute(action, rawArgs, callbackContext);
		AppMethodBeat.o(124624);
		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {}

	/**
	 * Output order matches input order. A path that fails to read aborts the whole conversion with
	 * IOException. Missing entries become "" through optString.
	 */
	private JSONArray getBase64s(JSONArray filePaths) throws IOException {
		AppMethodBeat.i(124632);
		int length = filePaths.length();
		JSONArray base64s = new JSONArray();
		for (int i = 0; i < length; i++) {
			String filePath = filePaths.optString(i);
			String base64 = readFile(cordova.getActivity(), filePath);
			base64s.put(base64);
		}
		AppMethodBeat.o(124632);
		return base64s;
	}

	private static String readFile(Context context, String path) throws IOException {
		AppMethodBeat.i(124635);
		byte [] buffer;
		if (MideaCommonPlugin.isPrivateFile(context, path)) {
			AppMethodBeat.o(124635);
			throw new FileNotFoundException(path);
		}
		File file = new File(path);
		if (!file.exists()) {
			Uri uri = Uri.parse(path);
			ContentResolver contentResolver = context.getContentResolver();
			InputStream in = contentResolver.openInputStream(uri);
			buffer = IOUtils.toByteArray(in);
			in.close();
		} else {
			FileInputStream in = new FileInputStream(file);
			buffer = new byte[(int) file.length()];
			in.read(buffer);
			in.close();
		}
		String base64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
		AppMethodBeat.o(124635);
		return base64;
	}

	@SuppressLint("CheckResult")
	@Override
	public boolean execute(final String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
		AppMethodBeat.i(124628);
		// A null callback or an empty action is reported to Cordova as not handled.
		if (callbackContext == null || TextUtils.isEmpty(action)) {
			AppMethodBeat.o(124628);
			return false;
		}

		//图片转换成base64
		if (action.equals("getBase64s")) {
			if (args != null) {
				JSONObject jsonObject = new JSONObject();
				try {
					JSONArray base64s = getBase64s(args);
					// Success payload shape: {"base64":[...]}, one string per input path.
					jsonObject.put("base64", base64s);
					callbackContext.success(jsonObject);
				} catch (IOException e) {
					callbackContext.error(e.getMessage());
					e.printStackTrace();
				}
			}
			AppMethodBeat.o(124628);
			return true;

		} else if (action.equals("showFeedback")) {
			// The implicit intent action is the app package name plus a fixed suffix. The action
			// returns true without calling the callback.
			Intent intent = new Intent(cordova.getActivity().getPackageName() + ".FeedbackActiviy");
			cordova.getActivity().startActivity(intent);
			AppMethodBeat.o(124628);
			return true;

		} else if (TextUtils.equals("snDecode", action)) {
			String ssid = "";
			String sn;
			if (args != null) {
				String content = args.optString(0);
				// A code accepted as a QR code yields both ssid and serial. Any other content is
				// used as the serial as-is, with ssid left "", e.g. "abc" gives
				// {"ssid":"","sn":"ABC"}.
				if (isQRCodeValid(content)) {
					ssid = getSsidFromQRCode(content);
					sn = getSnFromQRCode(content);
					// Only 40-character serials go through SNCDecryptor; shorter extracted serials
					// are returned unchanged.
					if (sn.length() == 40) {
						SNCDecryptor snDecryptor = new SNCDecryptor();
						sn = snDecryptor.Decode(sn, true).getValue();
					}

				} else {
					sn = content;
				}
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("ssid", ssid);
				jsonObject.put("sn", sn.toUpperCase());
				callbackContext.success(jsonObject);
			} else {
				callbackContext.error("");
			}
			AppMethodBeat.o(124628);
			return true;

		} else if (action.equals("scanWifi")) {
			if (args != null) {
				String sn = args.optString(0);
				// Arguments: 0 is the serial, 1 the hasWifi flag and 2 the employee id, which
				// falls back to a fixed id when empty.
				String tempEmployeeId = !TextUtils.isEmpty(args.optString(2)) ? args.optString(2) : "123456";
				checkSn(callbackContext, sn, tempEmployeeId, args.optBoolean(1));
			} else {
				callbackContext.error("缺少必要参数");
			}
			
			AppMethodBeat.o(124628);
			return true;

		} else if (action.equals("savePunchData")) {
			// The permission request runs on the UI thread with the activity. The callback is
			// answered later, from the location result, while execute returns true at once.
			cordova.getActivity().runOnUiThread(() -> {
				AppMethodBeat.i(124650);
				RxPermissions rxPermissions = new RxPermissions(cordova.getActivity());
				rxPermissions.request2(cordova.getActivity().getString(R.string.location_permission_title),
						cordova.getActivity().getString(R.string.location_permission_for_send_im),
						android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
					.subscribe(aBoolean -> {
						AppMethodBeat.i(124653);
						if (aBoolean) {
							WebAidlManger.getInterface().getIMap().location(new IMapOnceCallback.Stub() {
								@Override
								public void onResult(double longitude, double latitude, String address, String country, String province, String city, String cityCode, String district, String street) throws RemoteException {
									AppMethodBeat.i(83262);
									// Read, append, write back: the stored list, or a new one if
									// none exists, gets one entry and the whole list is saved
									// again.
									McPreferences preferences = McPreferences.Companion.newInstance("Punch", 2);
									PunchDataList punchList = preferences.getParcelable("punchData", PunchDataList.class);
									if (punchList == null) {
										punchList = new PunchDataList();
									}
									PunchData data = new PunchData();
									data.setLatitude(latitude);
									data.setLongitude(longitude);
									data.setUid(WebAidlManger.getInterface().getIApplication().getLastUid());
									// Local time to the second, e.g. 2000-01-01 08:30:00.
									SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									String date = format.format(new Date());
									data.setPunchTime(date);
									data.setModel(Build.MODEL);
									punchList.add(data);
									preferences.putParcelable("punchData", punchList);
									callbackContext.success();
									AppMethodBeat.o(83262);
								}

								@Override
								public void onFail() throws RemoteException {
									AppMethodBeat.i(83264);
									callbackContext.error("Location error");
									AppMethodBeat.o(83264);
								}
							});
						} else {
							callbackContext.error("Location permission denied");
						}
						AppMethodBeat.o(124653);
					});
				AppMethodBeat.o(124650);
			});

			AppMethodBeat.o(124628);
			return true;

		} else if (action.equals("readPunchData")) {
			McPreferences preferences = McPreferences.Companion.newInstance("Punch", 2);
			PunchDataList punchList = preferences.getParcelable("punchData", PunchDataList.class);
			if (punchList != null) {
				// PunchDataList.toString must yield JSON array text, or a JSONException leaves
				// execute. With nothing stored, success is sent with no payload.
				JSONArray jsonArray = new JSONArray(punchList.toString());
				callbackContext.success(jsonArray);
			} else {
				callbackContext.success();
			}

			AppMethodBeat.o(124628);
			return true;
		} else if (action.equals("deletePunchData")) {
			McPreferences preferences = McPreferences.Companion.newInstance("Punch", 2);
			// Removes the whole stored list, so a later readPunchData succeeds with no payload.
			preferences.remove("punchData");
			callbackContext.success();
			AppMethodBeat.o(124628);
			return true;
		}
		// Unknown actions are reported as not handled.
		AppMethodBeat.o(124628);
		return false;
	}

	private String getSsidFromQRCode(String value) {
		AppMethodBeat.i(124640);
		Pattern pattern = Pattern.compile("SSID=([^&?]*)", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(value);
		if (matcher.find()) {
			String ssid = matcher.group(1);
			AppMethodBeat.o(124640);
			return ssid;
		}
		String ssid = String.format("midea_ac_%1$s", value.substring(value.length() - 4));
		AppMethodBeat.o(124640);
		return ssid;
	}

	/**
	 * Order matters: a cd= parameter wins, e.g. "...?cd=XYZ&a=1" gives "XYZ". Next, a code
	 * containing "id=info" gives its last 22 characters. Otherwise the whole value is returned, as
	 * with a bare 22-character code.
	 */
	private String getSnFromQRCode(String value) {
		AppMethodBeat.i(124642);
		Pattern pattern = Pattern.compile("cd=([^&?]*)", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(value);
		if (matcher.find()) {
			String cd = matcher.group(1);
			AppMethodBeat.o(124642);
			return cd;
		}
		if ((value.indexOf("id=info") >= 0)) {
			String sn = value.substring(value.length() - 22);
			AppMethodBeat.o(124642);
			return sn;
		}
		AppMethodBeat.o(124642);
		return value;
	}

	private boolean isQRCodeValid(String value) {
		AppMethodBeat.i(124638);
		if (TextUtils.isEmpty(value)) {
			AppMethodBeat.o(124638);
			return false;
		}
		boolean valid = false;
		if ((value.indexOf("http://") >= 0)) {
			if (value.indexOf("cd=") >= 0 || (value.indexOf("id=info") >= 0)) {
				valid = true;
			}
		} else if (value.length() == 22){
			valid = true;
		}
		AppMethodBeat.o(124638);
		return valid;
	}

	/**
	 * Runs the remote "checkSN" query on an io thread and handles the result on the main thread.
	 * Statuses "1" and "3" open Wi-Fi setup through buildWifiAp without calling success. Status
	 * "2" reports the sn_wifi_tip_more message. A null result or any other status reports the
	 * scan-fail message.
	 */
	public void checkSn(final CallbackContext callbackContext, final String sn, final String employeeId, final boolean hasWifi) {
		AppMethodBeat.i(124645);
		SnCodeBean.instance().getClient(cordova.getActivity())
				.getSn("checkSN", sn, employeeId)
				.subscribeOn(Schedulers.io())
				.doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						AppMethodBeat.i(84631);
						callbackContext.error(cordova.getActivity().getResources()
								.getString(R.string.sn_wifi_tip_scan_fail));
						AppMethodBeat.o(84631);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<SnRequestResult>() {
			@Override
			public void accept(SnRequestResult snRequestResult) throws Exception {
				AppMethodBeat.i(124865);
				if (snRequestResult == null) {
					callbackContext.error(cordova.getActivity().getResources()
							.getString(R.string.sn_wifi_tip_scan_fail));
					AppMethodBeat.o(124865);
					return;
				}
				if ("3".equals(snRequestResult.getCallbackStatus())) {
					buildWifiAp(sn, hasWifi);

				} else if ("1".equals(snRequestResult.getCallbackStatus())) {
					buildWifiAp(sn, hasWifi);

				} else if ("2".equals(snRequestResult.getCallbackStatus())) {
					callbackContext.error(cordova.getActivity().getResources()
							.getString(R.string.sn_wifi_tip_more));

				} else if ("1".equals(snRequestResult.getCallbackStatus())) {
					callbackContext.error(cordova.getActivity().getResources()
							.getString(R.string.sn_wifi_tip_scan_fail));

				} else {
					callbackContext.error(cordova.getActivity().getResources()
							.getString(R.string.sn_wifi_tip_scan_fail));
				}
				AppMethodBeat.o(124865);
			}
		}, throwable -> {});
		AppMethodBeat.o(124645);
	}

	/**
	 * Posts to the main looper so the activity starts on the UI thread. hasWifi chooses which
	 * package-prefixed activity action to use, and the serial goes in the "sn_code" extra.
	 */
	public void buildWifiAp(final String sn, final boolean hasWifi) {
		AppMethodBeat.i(124647);
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				AppMethodBeat.i(121641);
				Intent intent = null;
				if(hasWifi){
					intent = new Intent(cordova.getActivity().getPackageName()+".WifiapActivity");
				}else{
					intent = new Intent(cordova.getActivity().getPackageName()+".StampWifiapActivity");
				}
				intent.putExtra("sn_code", sn);
				MideaSalePlugin.this.cordova.getActivity().startActivity(intent);
				AppMethodBeat.o(121641);
			}
		});
		AppMethodBeat.o(124647);
	}

	@Override
	public void onDestroy() {
		AppMethodBeat.i(124630);
		super.onDestroy();
		// Guarded because printerPlugin exists only after initialize has run.
		if (printerPlugin != null) {
			printerPlugin.onDestroy();
		}
		AppMethodBeat.o(124630);
	}

}
