/*
 * Wraps the Android Bluetooth LE scanner. startPeriodicScan schedules a timer that stops and
 * restarts an unfiltered scan at once and then every minute. Each result that IBeaconClass parses
 * as an iBeacon becomes a MacBean passed to the BeaconListener. The MacBean's identifier joins the
 * beacon's UUID, major, minor and device address, and its RSSI travels as a string. Without an
 * adapter, scanning calls skip the scanner because the adapter checks fail.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.huawei.ics.locsdk.beans.MacBean;
import com.huawei.ics.locsdk.sensor.util.IBeaconClass;
import com.huawei.ics.locsdk.util.WriteLogUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BleScanner {
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothLeScanner scanner;
	private ScanSettings scanSettings;
	private BeaconListener beaconListener;
	private Timer timer;

	public boolean stopScan() {
		AppMethodBeat.i(22057);
		WriteLogUtil.saveBleToFile("stop Ble Sacn");
		// The scan is stopped through the adapter only while Bluetooth is on. The timer is
		// cancelled in every case, and the method returns true whatever happened.
		if (this.bluetoothAdapter != null && this.isBluetoothEnabled() && this.bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {

			if (this.scanner != null) {
				this.scanner.stopScan(this.scanCallback);
			}
		}
		if (this.timer != null) {
			this.timer.purge();
			this.timer.cancel();
			// Nulling the timer lets a later startPeriodicScan create a new one.
			this.timer = null;
		}

		AppMethodBeat.o(22057);
		return true;
	}


	public BleScanner(Context context, BeaconListener beaconListener) {
		AppMethodBeat.i(22048);
		Object manager = context.getSystemService(Context.BLUETOOTH_SERVICE);
		if (manager instanceof BluetoothManager) {
			this.bluetoothAdapter = ((BluetoothManager) manager).getAdapter();
		}
		// Without an adapter, the Toast is shown on the main looper, whatever thread constructs the
		// scanner. In this case scanner, settings and listener all stay null.
		if (this.bluetoothAdapter == null) {
			new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "BLE Not Supported!", Toast.LENGTH_SHORT).show());
			AppMethodBeat.o(22048);
		} else {
			this.scanner = this.bluetoothAdapter.getBluetoothLeScanner();
			// These settings are built once and reused by every restart.
			this.scanSettings = (new ScanSettings.Builder()).setScanMode(2).build();
			this.beaconListener = beaconListener;
			AppMethodBeat.o(22048);
		}
	}

	private ScanCallback scanCallback = new ScanCallback() {
		public void onScanResult(int callbackType, ScanResult result) {
			AppMethodBeat.i(21453);
			IBeaconClass.IBeacon iBeacon = IBeaconClass.fromScanData(result.getDevice(), result.getRssi(),
					result.getScanRecord().getBytes());
			// A null result means the scan record did not parse as an iBeacon, and the
			// advertisement is ignored.
			if (iBeacon != null) {
				// Example: address "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", and the UUID loses
				// its hyphens. The key is then uuid_major_minor_aabbccddeeff. Locale.US keeps the
				// lower-casing free of locale-specific letter rules.
				String masAdress = result.getDevice().getAddress().replaceAll(":", "").toLowerCase(Locale.US);
				String uuid = iBeacon.proximityUuid.replaceAll("-", "").toLowerCase(Locale.US);
				beaconListener.onMacReceived(new MacBean(uuid + "_" + iBeacon.major
						+ "_" + iBeacon.minor + "_" + masAdress, result.getRssi() + ""));
				iBeacon.time = System.currentTimeMillis();
			}
			AppMethodBeat.o(21453);
		}

		public void onBatchScanResults(List<ScanResult> results) {
			AppMethodBeat.i(21454);
			// Batch results and failures go only to the base class; nothing is forwarded to the
			// listener from these two callbacks.
			super.onBatchScanResults(results);
			AppMethodBeat.o(21454);
		}

		public void onScanFailed(int errorCode) {
			AppMethodBeat.i(21455);
			super.onScanFailed(errorCode);
			AppMethodBeat.o(21455);
		}
	};

	private void restartScan() {
		AppMethodBeat.i(22054);
		if (this.bluetoothAdapter != null && this.isBluetoothEnabled() &&
				this.bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {

			if (this.scanner != null) {
				// Stopping first clears any scan already running on this callback, which the
				// platform would otherwise refuse to start again.
				this.scanner.stopScan(this.scanCallback);
				// An empty filter list applies no filtering, so every advertisement reaches
				// scanCallback.
				this.scanner.startScan(new ArrayList(0),
						this.scanSettings, this.scanCallback);
			}
		}

		// This line is logged whether or not a scan was started.
		WriteLogUtil.saveBleToFile("start Ble Sacn");
		AppMethodBeat.o(22054);
	}

	/**
	 * False without an adapter.
	 */
	public boolean isBluetoothEnabled() {
		AppMethodBeat.i(22051);
		boolean isEnable = this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled();
		AppMethodBeat.o(22051);
		return isEnable;
	}

	public boolean startPeriodicScan() {
		AppMethodBeat.i(22052);

		// While a timer exists, repeated calls change nothing. The method always returns true.
		if (this.timer == null) {
			this.timer = new Timer();
			// Restart the scan every minute
			this.timer.schedule(new TimerTask() {
				public void run() {
					AppMethodBeat.i(21958);
					BleScanner.this.restartScan();
					AppMethodBeat.o(21958);
				}
			}, 0L, 60000L);
		}

		AppMethodBeat.o(22052);
		return true;
	}

	public interface BeaconListener {
		void onMacReceived(MacBean mac);
	}
}
