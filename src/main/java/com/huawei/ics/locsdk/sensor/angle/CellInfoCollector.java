/*
 * Reports a cell identity to a BaseStationListener. start() obtains the TelephonyManager on demand
 * and registers a PhoneStateListener. Each signal strength change rereads all cell info, writes
 * the identity (and the dBm for CDMA) into a single reused BsBean, and passes that same object to
 * the listener. The listening flag stops start() from registering twice until stop() runs.
 * Location permission is checked on every update rather than once at start.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.huawei.ics.locsdk.beans.BsBean;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class CellInfoCollector {
	private Context context;
	private TelephonyManager telephonyManager;
	private CellStateListener phoneStateListener;
	private BaseStationListener listener;
	/**
	 * The listener receives this same instance on every update. Fields not written by an update
	 * keep their old values; for example, rssi from an earlier CDMA cell survives a later LTE
	 * update.
	 */
	private BsBean baseStation = new BsBean();
	/**
	 * Holds the last LTE or WCDMA cell id that was read.
	 */
	private int cellId;
	private Boolean listening = false;

	public void stop() {
		AppMethodBeat.i(22862);
		if (this.telephonyManager != null) {
			// An event mask of 0 removes every subscription this listener had.
			this.telephonyManager.listen(this.phoneStateListener, 0);
		}

		this.listening = false;
		AppMethodBeat.o(22862);
	}

	public void start() {
		AppMethodBeat.i(22859);
		if (this.telephonyManager == null) {
			// The manager is fetched on the first start. If the context yields no
			// TelephonyManager, start() does nothing and the next call tries again.
			this.initTelephonyManager();
		}

		if (this.telephonyManager != null) {
			if (!this.listening) {
				this.listening = true;
				// Each start creates a new listener, and stop() unregisters the one stored here.
				this.phoneStateListener = new CellStateListener();
				// The bitwise OR subscribes to both event kinds with one registration.
				this.telephonyManager.listen(this.phoneStateListener,
						PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_INFO);
			}
		}

		AppMethodBeat.o(22859);
	}


	public CellInfoCollector(Context context, BaseStationListener listener) {
		AppMethodBeat.i(22855);
		this.context = context;
		this.listener = listener;
		AppMethodBeat.o(22855);
	}

	private void initTelephonyManager() {
		AppMethodBeat.i(22857);
		Object manager = context.getSystemService(Context.TELEPHONY_SERVICE);
		if (manager instanceof TelephonyManager) {
			this.telephonyManager = (TelephonyManager) manager;
		}
		AppMethodBeat.o(22857);
	}

	private class CellStateListener extends PhoneStateListener {
		private CellStateListener() {
		}

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			AppMethodBeat.i(22190);
			// Every signal strength change triggers a full reread of the cell list.
			this.updateCellInfo();
			AppMethodBeat.o(22190);
		}

		private void updateCellInfo() {
			AppMethodBeat.i(22191);
			// On API 23 to 28 without fine or coarse location permission, and on API 29 and above
			// without fine location permission, the update is skipped and no callback is sent.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") !=
					PackageManager.PERMISSION_GRANTED : Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") !=
					PackageManager.PERMISSION_GRANTED && context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") !=
					PackageManager.PERMISSION_GRANTED) {
				AppMethodBeat.o(22191);
				return;
			}
			List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
			// A null list ends the update without calling the listener.
			if (cellInfoList == null) {
				AppMethodBeat.o(22191);
				return;
			}
			// The first LTE cell ends the scan; other cell types are read until then
			for (CellInfo cellInfo : cellInfoList) {
				// Example: for [GSM, LTE], the GSM cell first sets eci, then the LTE cell
				// overwrites it with its ci and stops the loop. For [LTE, GSM], the GSM cell is
				// never read.
				if (cellInfo instanceof CellInfoLte) {
					CellIdentityLte cellIdentity = ((CellInfoLte) cellInfo).getCellIdentity();
					cellId = cellIdentity.getCi();
					baseStation.eci = String.valueOf(cellId);
					break;
				}

				// A CDMA cell sets both rssi and eci. extractCellInfo still runs afterwards but
				// matches neither of its types.
				if (cellInfo instanceof CellInfoCdma) {
					CellInfoCdma cdma = (CellInfoCdma) cellInfo;
					CellIdentityCdma cellIdentityCdma = cdma.getCellIdentity();
					CellSignalStrengthCdma cellSignalStrengthCdma = cdma.getCellSignalStrength();
					baseStation.rssi = cellSignalStrengthCdma.getCdmaDbm();
					baseStation.eci = "" + cellIdentityCdma.getBasestationId();
				}

				// Runs for every non-LTE cell. Each later cell overwrites eci, so when no LTE cell
				// is present the last GSM, WCDMA or CDMA cell decides the value.
				this.extractCellInfo(cellInfo);
			}
			// Called even for an empty list, with whatever values the bean already holds.
			listener.onBaseStation(baseStation);
			AppMethodBeat.o(22191);
		}

		private void extractCellInfo(CellInfo cellInfo) {
			AppMethodBeat.i(22193);
			if (cellInfo instanceof CellInfoGsm) {
				CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();
				// A GSM cell writes eci only and leaves cellId unchanged.
				baseStation.eci = cellIdentityGsm.getCid() + "";
			}

			if (cellInfo instanceof CellInfoWcdma) {
				CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma) cellInfo).getCellIdentity();
				// A WCDMA cell updates cellId and eci.
				cellId = cellIdentityWcdma.getCid();
				baseStation.eci = String.valueOf(cellId);
			}
			AppMethodBeat.o(22193);
		}
	}

	public interface BaseStationListener {
		void onBaseStation(BsBean baseBean);
	}
}
