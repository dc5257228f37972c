/*
 * Posts the current position as a JSON body to a share-position endpoint, at most once per five
 * seconds, and passes the server's reply to a registered listener. logResult builds the payload
 * from the result and the stored groupId and userId, then hands it to RemoteDataLoader together
 * with the handler. The handler later receives the download outcome and forwards a successful
 * reply through onLogSucceed. A shared instance is created on first use by getInstance. The public
 * constructor also allows separate instances, each with its own throttle time and ids.
 */
package com.velsanix.location.api;

import android.os.Handler;
import android.os.Message;

import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DXLocationResultHttpLogger {
	
	public interface DXLocationResultHttpLoggerListener
	{
		public void onLogSucceed(String data);
	}
	
	private static DXLocationResultHttpLogger __instance = null; 
	
	public static DXLocationResultHttpLogger getInstance(){
		AppMethodBeat.i(18819);
		if(__instance == null){
			__instance = new DXLocationResultHttpLogger();
		}
		
		DXLocationResultHttpLogger retVal = __instance;
		AppMethodBeat.o(18819);
		return retVal;
	}
	
	public DXLocationResultHttpLogger(){
		AppMethodBeat.i(18818);
		AppMethodBeat.o(18818);
	}
	
	/**
	 * Time in ms of the last post sent; starting at 0 lets the first call through, since current
	 * epoch time is far above 5000.
	 */
	protected long lastLogTime = 0;
	protected String groupId = "";
	protected String userId = "";
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void logResult(DXLocationResult result)
	{
		AppMethodBeat.i(18820);
		long curTimeStamp = System.currentTimeMillis();
		// Calls inside the window are dropped, not queued: with calls at 0 s, 3 s and 5.1 s after
		// the first, only the first and third are posted.
		if(curTimeStamp - lastLogTime > 5000){
			lastLogTime = curTimeStamp;			
			String bdid = result.mBDID;
			// This one building id is sent as an empty string; any other value passes unchanged.
			if(bdid.equals("B000A00001"))
				bdid = "";
						
			String postString = "{"
					+ "\"token\":\""+IndoorMapConfig.getInstance().getMapId()
					+"\",\"lng\":"+result.longitude
					+",\"lat\":"+result.latitude
					+",\"bdid\":\""+bdid
					+"\",\"floorId\":\""+result.mFloorId
					+"\",\"groupId\":\""+groupId 
					+"\",\"userId\":\""+userId +"\"}";
			// The URL is the configured share-position base with "postPosition" appended directly.
			RemoteDataLoader.startAppConfigUpdate(handler, IndoorMapConfig.getInstance().getSharePositionUrl()
					+"postPosition", postString, "UTF-8");
		}				
		AppMethodBeat.o(18820);
	}
	
	DXLocationResultHttpLoggerListener mListener = null;
	
	public void setLocationResultHttpLoggerListener(DXLocationResultHttpLoggerListener listener)
	{
		mListener = listener;
	}
	
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that creates the logger, and handleMessage runs on that thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			AppMethodBeat.i(18752);
			// Only the success code is handled; other messages are ignored, and the listener is
			// called only if one is set.
			if (msg.what == SystemConfig.DATA_DOWNLOAD_OK) {
				String result = msg.getData().getString("result");
				if(mListener != null)
					mListener.onLogSucceed(result);
			}			
			AppMethodBeat.o(18752);
		}
	};
}
