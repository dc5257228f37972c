/*
 * Map state for picking a point directly on an indoor or outdoor page, which can also show a list
 * of result items. openPage chooses the map type from arealType and pushes the page. runCommand2
 * forwards touches and page-ready events to the DXIndoorSelectPointDirectViewFragment, but only
 * when it is the navigation fragment. showResultList stores the caller's listener and fills that
 * fragment's result list; onConfirm later passes the picked item back to the listener. Location
 * updates reach the same fragment as a setLocationResult command.
 */
package com.evvavio.mapstate;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.fragment.DXIndoorSelectPointDirectViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.views.DXResultItemListView;
import com.velsanix.map.views.SearchResultItem;
import com.evvavio.api.DXMapApi;
import com.evvavio.api.DXResultListViewItem;
import com.evvavio.api.DXResultListViewListener;
import com.evvavio.dialog.DXPopupWindowManager;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class SelectPointDirectState extends MapState implements DXResultItemListView.ResultItemCallback {
	@Override
	public void init() {
		AppMethodBeat.i(38414);
		stateNames.set(MapType.DXMapTypeIndoor.index(), "SelectPointDirect");
		stateNames.set(MapType.DXMapTypeOutdoor.index(), "AMap_Select_Point_Direct");
		mapType = MapType.DXMapTypeIndoor;
		AppMethodBeat.o(38414);
	}

	@Override
	public void openPage(BridgeCommand cmd) {
		AppMethodBeat.i(38415);
		if (cmd == null) {
			AppMethodBeat.o(38415);
			return;
		}

		// A missing arealType throws NullPointerException; any value other than indoor selects the
		// outdoor map.
		MapType t = ((String) cmd.getParam("arealType")).equals("indoor") ? MapType.DXMapTypeIndoor
				: MapType.DXMapTypeOutdoor;
		super.setMapType(t);
		// The hzc flag is put on the caller's command itself before the push.
		cmd.putParam("hzc", "true");
		MapViewController.getInstance().pushViewController(getStateName(), cmd);
		AppMethodBeat.o(38415);
	}

	@Override
	public void goBack2(boolean animated, CommandCallback cb) {
		AppMethodBeat.i(38417);
		// Back first closes an open popup; the state goes back only when no popup is showing.
		if(DXPopupWindowManager.getInstance().popupWindow != null) {
			DXPopupWindowManager.getInstance().dismissPopup();
		}else {
			super.goBack2(animated,cb);
		}
		AppMethodBeat.o(38417);
	}

	@Override
	public void onLocate(SearchResultItem item) {
	}

	@Override
	public void onConfirm(SearchResultItem item) {
		AppMethodBeat.i(38421);
		// resultListener stays null until showResultListView has run, so confirms before then are
		// ignored. item.extra holds the DXResultListViewItem stored by showResultList.
		if(resultListener != null)
			resultListener.onResultListViewItemSelected((DXResultListViewItem)item.extra);
		AppMethodBeat.o(38421);
	}

	@Override
	public void onDetail(SearchResultItem item) {
	}

	@Override
	public void updateLocation(DXLocationResult lr) {
		AppMethodBeat.i(38418);
		// Only the indoor direct-select fragment receives location; on any other fragment the
		// update is dropped.
		Fragment f = MapViewController.getInstance().getNavigationFragment();
		if(f instanceof DXIndoorSelectPointDirectViewFragment) {
			DXIndoorSelectPointDirectViewFragment hzc = (DXIndoorSelectPointDirectViewFragment)f;

			String bdid = lr.mBDID;
			// A fix with an empty building id is skipped; a null mBDID would throw
			// NullPointerException here.
			if (bdid.length() == 0) {
				AppMethodBeat.o(38418);
				return;
			}

			BridgeCommand c = BridgeCommand.ofMethod("setLocationResult");
			c.putParam("lon", lr.longitude);
			c.putParam("lat", lr.latitude);
			c.putParam("floorId", lr.mFloorId);
			c.putParam("bdid", bdid);
			c.putParam("r", lr.Accuracy);
			c.putParam("a", lr.mHeading);
			c.putParam("code", "220");
			hzc.applyCommandParams(c);
		}
		AppMethodBeat.o(38418);
	}

	@Override
	public void runCommand2(BridgeCommand cmd) {
		AppMethodBeat.i(38419);
		// Touches reset the fragment's tracking mode and pageInitFinished asks it to refresh; both
		// do nothing when another fragment is showing.
		if(cmd.method.equals("onScreenTouched")) {
			Fragment f = MapViewController.getInstance().getNavigationFragment();
			if(f instanceof DXIndoorSelectPointDirectViewFragment) {
				DXIndoorSelectPointDirectViewFragment hzc = (DXIndoorSelectPointDirectViewFragment)f;
				hzc.resetTrackingMode();
			}
		}else if(cmd.method.equals("onSelectPointChanged")) {
			DXMapApi.getInstance().notifySelectPointChanged(cmd);
		}else if(cmd.method.equals("showResultListView")) {
			// These are unchecked casts. listener must be a DXResultListViewListener, and a
			// wrongly typed items list fails only when showResultList reads its elements.
			showResultList((List<DXResultListViewItem>)cmd.getParam("items"),
					(DXResultListViewListener)cmd.getParam("listener"));
		}else if(cmd.method.equals("pageInitFinished")) {
			Fragment f = MapViewController.getInstance().getNavigationFragment();
			if(f instanceof DXIndoorSelectPointDirectViewFragment) {
				DXIndoorSelectPointDirectViewFragment hzc = (DXIndoorSelectPointDirectViewFragment)f;
				hzc.requestRefresh();
			}
		}else {
			super.runCommand2(cmd);
		}
		AppMethodBeat.o(38419);
	}

	/**
	 * Set by showResultList and read by onConfirm. It is replaced on each new list, even when that
	 * list cannot be shown.
	 */
	DXResultListViewListener resultListener = null;
	private void showResultList(List<DXResultListViewItem> items, DXResultListViewListener listener) {
		AppMethodBeat.i(38420);
		resultListener = listener;
		Fragment f = MapViewController.getInstance().getNavigationFragment();
		if(f instanceof DXIndoorSelectPointDirectViewFragment) {
			DXIndoorSelectPointDirectViewFragment hzc = (DXIndoorSelectPointDirectViewFragment)f;
			DXResultItemListView list = (DXResultItemListView)hzc.resultList;
			// If the fragment has no result list, the listener is still kept but nothing is shown.
			if(list == null) {
				AppMethodBeat.o(38420);
				return;
			}

			// The list calls back into this state's onLocate, onConfirm and onDetail.
			list.setResultListener(this);

			ArrayList<SearchResultItem> results = new ArrayList<>();

			for(int i = 0; i < items.size(); i++) {
				DXResultListViewItem item = items.get(i);
				// Every entry gets the point 0.0, 0.0. The original item rides along in extra, and
				// its buttonText becomes the label.
				InOutDoorConfig.GeoPoint geo = new InOutDoorConfig.GeoPoint(0.0,0.0);
				SearchResultItem pi = new SearchResultItem(item.name, geo, item.desc);
				pi.extra = item;
				pi.label = item.buttonText;
				results.add(pi);
			}

			list.setItems(results);
			list.setVisibility(View.VISIBLE);
		}
		AppMethodBeat.o(38420);
	}
	
}
