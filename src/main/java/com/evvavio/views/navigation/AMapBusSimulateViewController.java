/*
 * Simulation variant of the bus navigation controller. It reuses the parent's layout and message
 * posting, stops the current overlay's segment when the host pauses, and resumes it when the host
 * resumes.
 */
package com.evvavio.views.navigation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;

import com.evvavio.overlay.RouteCallback;
import com.evvavio.overlay.RouteNavigationOverlay;

public class AMapBusSimulateViewController extends AMapBusNaviViewController implements RouteCallback
{
	/**
	 * When run, sets the parent's tip banner to tipText, so tipText must be assigned before the
	 * runnable is posted.
	 */
	class TipUpdater implements Runnable
	{
		public String tipText = "";
		@Override
		public void run()
		{
			AMapBusSimulateViewController.this.naviTip.setText(this.tipText);		
		}
	}
	

	public AMapBusSimulateViewController()
	{		
		super();
	}
	
	
	@Override
	public void showMessage(String message)
	{
		// Posts the same navi_info bundle with what 0 as the parent.
		Message msg = new Message();
		msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("navi_info", message);
        msg.setData(bundle);
        handler.sendMessage(msg);		
	}
	
	@Override
	public void onRouteEnd()
	{
		handler.sendEmptyMessage(1);
	}	
	
	@Override
	public void onPause()
	{
		super.onPause();
		// A local copy ensures the null check and the call use the same overlay reference.
		RouteNavigationOverlay segmentOverlay = this.naviOverlay;
		if(segmentOverlay != null)
			segmentOverlay.stopSegment();
	}	

	@Override
	@SuppressLint("NewApi")
	public void onResume()
	{
		super.onResume();
		RouteNavigationOverlay segmentOverlay = this.naviOverlay;
		if(segmentOverlay != null)
			segmentOverlay.resumeSegment();
	}
	
	@Override
	protected void onLayoutReady()
	{
		super.onLayoutReady();
	}	
}
