/*
 * Delivers GPS location updates to a GpsInfoListener, dropping them while satellite reception
 * counts as weak. initialize() must run before startGps(): it fetches the LocationManager and
 * creates the status and location listeners that startGps registers. Each satellite status event
 * recomputes weakSignal from the satellites' SNR values, and onLocationChanged checks that flag.
 * stopGps logs and removes both listeners.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.huawei.ics.locsdk.beans.GPSInfoBean;
import com.huawei.ics.locsdk.util.WriteLogUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GpsCollector {
	private LocationManager locationManager;
	private LocationListener locationListener;
	private GpsStatus.Listener gpsStatusListener;
	private Context context;
	private GpsInfoListener listener;
	/**
	 * Starts false, so updates that arrive before the first satellite status event are passed on.
	 */
	private boolean weakSignal;
	/**
	 * Replaced by a new list at each satellite status event, holding the satellites counted in
	 * that event.
	 */
	private List<GpsSatellite> satellites;
	private String tag;

	public GpsCollector(Context context, GpsInfoListener listener) {
		AppMethodBeat.i(22071);
		this.tag = GpsCollector.class.getSimpleName();
		this.satellites = new ArrayList<>();
		this.context = context;
		this.listener = listener;
		AppMethodBeat.o(22071);
	}

	private void createLocationListener() {
		AppMethodBeat.i(22076);
		locationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				AppMethodBeat.i(22612);
				// A null listener or a weak signal drops the update. Otherwise latitude,
				// longitude, altitude and accuracy are copied into a new GPSInfoBean.
				if (listener != null && !weakSignal) {
					WriteLogUtil.saveScanToFile("GPSLocImp|onLocationChanged");
					GPSInfoBean gpsInfo = new GPSInfoBean(location.getLatitude(), location.getLongitude(),
							location.getAltitude(), location.getAccuracy());
					listener.onGpsInfo(gpsInfo);
				}

				AppMethodBeat.o(22612);
			}

			// The status and provider callbacks only write log lines.
			public void onStatusChanged(String provider, int status, Bundle extras) {
				AppMethodBeat.i(22613);
				WriteLogUtil.saveScanToFile("GPSLocImp|gpsChanged");
				AppMethodBeat.o(22613);
			}

			public void onProviderEnabled(String provider) {
				AppMethodBeat.i(22614);
				WriteLogUtil.saveScanToFile("GPSLocImp|gpsEnabled ");
				AppMethodBeat.o(22614);
			}

			public void onProviderDisabled(String provider) {
				AppMethodBeat.i(22615);
				WriteLogUtil.saveScanToFile("GPSLocImp|gpsDisabled");
				AppMethodBeat.o(22615);
			}
		};
		AppMethodBeat.o(22076);
	}

	@SuppressLint({"MissingPermission"})
	public void startGps() {
		AppMethodBeat.i(22079);
		// Without a prior initialize(), the manager is null and nothing is registered.
		if (this.locationManager != null) {
			// Uses the "gps" provider with a minimum interval of 2000 ms. A minimum distance of 0
			// means distance never suppresses an update.
			this.locationManager.requestLocationUpdates("gps", 2000L, 0.0F, this.locationListener);
			WriteLogUtil.saveScanToFile("GPSLocImp|Start GPS monitoring, waiting for result");
			this.locationManager.addGpsStatusListener(this.gpsStatusListener);
		}

		AppMethodBeat.o(22079);
	}

	public void stopGps() {
		AppMethodBeat.i(22085);
		WriteLogUtil.saveScanToFile("GPSLocImp|gpsstop");
		if (this.locationManager != null) {
			this.locationManager.removeUpdates(this.locationListener);
			this.locationManager.removeGpsStatusListener(this.gpsStatusListener);
		}

		AppMethodBeat.o(22085);
	}

	public void initialize() {
		AppMethodBeat.i(22074);
		// A null context leaves the manager and both listeners unset, so startGps and stopGps then
		// do nothing.
		if (this.context != null) {
			Object manager = context.getSystemService(Context.LOCATION_SERVICE);
			if (manager instanceof LocationManager) {
				this.locationManager = (LocationManager) manager;
			}

			this.gpsStatusListener = new GpsStatus.Listener() {
				public void onGpsStatusChanged(int event) {
					AppMethodBeat.i(22353);
					if (locationManager != null) {
						// Passing null makes getGpsStatus return a new GpsStatus object instead of
						// filling an existing one.
						GpsStatus gpsStatus = locationManager.getGpsStatus(null);
						handleGpsStatus(event, gpsStatus);
					}

					AppMethodBeat.o(22353);
				}
			};
			this.createLocationListener();
		}

		AppMethodBeat.o(22074);
	}

	private void handleGpsStatus(int event, GpsStatus gpsStatus) {
		AppMethodBeat.i(22083);
		// Event 4: satellite status update; signal counts as weak with fewer than 4 usable
		// satellites or an average SNR below 20
		if (event == 4) {
			Iterable<GpsSatellite> list = gpsStatus.getSatellites();
			int maxSatellites = 0;
			int usableCount = 0;
			double sumSnr = 0.0D;
			this.satellites = new ArrayList<>();
			Iterator<GpsSatellite> iterator = list.iterator();

			while (iterator.hasNext()) {
				GpsSatellite satellite = iterator.next();
				// Satellites with a PRN above 64 are left out of every count and out of the list.
				if (satellite.getPrn() <= 64) {
					++maxSatellites;
					// Only satellites with SNR above 0 count as usable, but every counted
					// satellite's SNR goes into the sum.
					if (satellite.getSnr() > 0.0F) {
						++usableCount;
					}

					sumSnr += (double) satellite.getSnr();
					this.satellites.add(satellite);
				}
			}

			if (maxSatellites != 0) {
				// Example: four satellites at SNR 25 and one at 0 give 4 usable and a sum of 100,
				// an average of 25, so the signal is not weak. Four at 18 average 18, which is
				// weak.
				if (usableCount >= 4 && sumSnr * 1.0D / (double) usableCount >= 20.0D) {
					this.weakSignal = false;
				} else {
					this.weakSignal = true;
				}
			} else {
				// An event with no counted satellites marks the signal weak. Other event types
				// leave the flag as it was.
				this.weakSignal = true;
			}
		}

		AppMethodBeat.o(22083);
	}

	public interface GpsInfoListener {
		void onGpsInfo(GPSInfoBean gpsInfo);
	}
}
