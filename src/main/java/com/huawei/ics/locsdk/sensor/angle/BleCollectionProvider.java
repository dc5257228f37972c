/*
 * Collects beacon sightings from a BleScanner into a list keyed by each MacBean's mac string.
 * Every 2 seconds it hands a copy of the list to the MacListCallback and then ages the entries.
 * Scanner callbacks enter through addMac and the timer through ExpireTask; both hold lock, so
 * merging, clearing and expiry never interleave. StationaryDetector's flag decides when the list
 * is emptied and how many rounds an entry can go unseen. start() begins periodic scanning and the
 * report timer, and stop() cancels both.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.content.Context;

import com.huawei.ics.locsdk.beans.MacBean;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleCollectionProvider {
	private BleScanner bleScanner;
	private Timer collectTimer;
	private MacListCallback callback;
	private final Object lock = new Object();
	/**
	 * A copy-on-write list lets the iterator in mergeMac walk a snapshot. Every change to the list
	 * happens under lock.
	 */
	private List<MacBean> macList = new CopyOnWriteArrayList<>();
	/**
	 * Holds the motion flag seen at the previous sighting and starts false. While
	 * StationaryDetector still reports its initial true, the first sighting clears the empty list
	 * and records true.
	 */
	private boolean stationary = false;

	public void stop() {
		AppMethodBeat.i(21769);
		if (this.collectTimer != null) {
			this.collectTimer.cancel();
			this.collectTimer.purge();
			this.collectTimer = null;
		}

		if (this.bleScanner != null) {
			this.bleScanner.stopScan();
		}

		AppMethodBeat.o(21769);
	}

	public BleCollectionProvider(Context context, MacListCallback callback) {
		AppMethodBeat.i(21746);
		this.callback = callback;
		// Each sighting from the scanner is routed into addMac on the scanner's callback thread.
		this.bleScanner = new BleScanner(context, new BleScanner.BeaconListener() {
			public void onMacReceived(MacBean mac) {
				AppMethodBeat.i(21637);
				BleCollectionProvider.this.addMac(mac);
				AppMethodBeat.o(21637);
			}
		});
		AppMethodBeat.o(21746);
	}

	public boolean isBluetoothEnabled() {
		AppMethodBeat.i(21759);
		// Returns false when the device offered no Bluetooth adapter.
		boolean enable = this.bleScanner.isBluetoothEnabled();
		AppMethodBeat.o(21759);
		return enable;
	}

	private void addMac(MacBean mac) {
		AppMethodBeat.i(21752);
		try {
			synchronized (this.lock) {
				// A change of the motion state discards the collected list
				boolean isStationary = StationaryDetector.isStationary();
				if (isStationary != this.stationary) {
					this.macList.clear();
					this.stationary = isStationary;
				}

				this.mergeMac(mac);
			}
		} finally {
			AppMethodBeat.o(21752);
		}
	}

	private void mergeMac(MacBean newMac) {
		AppMethodBeat.i(21757);
		boolean found = false;
		Iterator<MacBean> iterator = this.macList.iterator();

		while (iterator.hasNext()) {
			MacBean oldMac = iterator.next();
			// Entries match on the mac string. A repeat sighting appends its RSSI to the stored
			// entry and resets its callbackCount, which restarts its age; the new object is
			// discarded.
			if (oldMac.getMac().equals(newMac.getMac())) {
				oldMac.addRssi(newMac.getRssi());
				oldMac.callbackCount = 0;
				found = true;
				break;
			}
		}

		if (!found) {
			// A first sighting is stored as the given object itself, so later addRssi calls change
			// that object.
			this.macList.add(newMac);
		}

		AppMethodBeat.o(21757);
	}

	public void start() {
		AppMethodBeat.i(21764);
		this.bleScanner.startPeriodicScan();
		this.collectTimer = new Timer("[BleCollectionProvider-Timer]");
		// The first run has no delay and later runs come every 2000 ms. An empty list skips the
		// callback.
		this.collectTimer.schedule(new ExpireTask(), 0L, 2000L);
		AppMethodBeat.o(21764);
	}

	private class ExpireTask extends TimerTask {
		private ExpireTask() {
		}

		public void run() {
			AppMethodBeat.i(22653);
			try {
				synchronized (BleCollectionProvider.this.lock) {
					if (!BleCollectionProvider.this.macList.isEmpty()) {
						// The copy is taken before aging, so entries removed in this round are
						// still reported this time. The callback runs on the timer thread while
						// lock is held.
						BleCollectionProvider.this.callback.onMacList(new LinkedList<>(BleCollectionProvider.this.macList));

						// Drop entries not seen for 2 rounds (flag set) or 100 rounds (flag cleared)
						for (int i = 0; i < BleCollectionProvider.this.macList.size(); ++i) {
							MacBean mac = BleCollectionProvider.this.macList.get(i);
							++mac.callbackCount;
							// Example: while stationary is true, an entry reset to 0 by a sighting
							// reaches 1 in the next round and 2 in the round after. At 2 it is
							// removed, about 4 seconds after it was last seen.
							if (mac.callbackCount >= (BleCollectionProvider.this.stationary ? 2 : 100)) {
								BleCollectionProvider.this.macList.remove(i);
								// Stepping back keeps the element that shifted into index i from
								// being skipped.
								--i;
							}
						}
					}
				}
			} finally {
				AppMethodBeat.o(22653);
			}
		}
	}

	public interface MacListCallback {
		void onMacList(List<MacBean> macList);
	}
}
