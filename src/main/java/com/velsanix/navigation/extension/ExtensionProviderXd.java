/*
 * Connects an external Location component to the app's location provider chain. init creates the
 * component and a background handler thread, start launches it and subscribes to navigation-SDK
 * fixes, and stop halts it and unsubscribes. Each navigation fix is tested against the current
 * building's geofence, and the first fix inside the fence calls setInitPosition. Fixes from the
 * component become LocationResult objects, with the floor flag mapped to a floor id, and are
 * dispatched to the outer handlers. applyNavigationRoute passes the travel mode and the current
 * route to the component, and a dialog with a countdown runs timed prompts on the handler thread.
 */
package com.velsanix.navigation.extension;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import com.dradebex.hgutils.hggeo;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgtoast;
import com.dradebex.hgutils.hgutils;
import com.dradebex.hgutils.vector2d;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.CallbackRegistry;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.entity.LocationResult;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels;
import com.xdwalker.xdlocation.Location;
import com.xdwalker.xdlocation.LocationData;
import com.xdwalker.xdlocation.LocationListener;

import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtensionProviderXd extends LocationProvider2
{

    //组件tag
    public static String TAG="XdExtension";
    public static final int PRIORITY_DEFAULT = 100;


	/**
	 * Created lazily by getInstance; the constructor is package-private, so this package can still
	 * build other instances.
	 */
	static ExtensionProviderXd instance;

	/**
	 * Null until init or setInitPosition creates it; resetLocation sets it back to null so the
	 * next init builds a fresh one.
	 */
	Location locationServer = null;//需要的使用的定位组件

	HandlerThread handlerThread=null;//供回调使用的线程
	Handler handler=null;//供回调使用的handler
	/**
	 * The handler is built with this callback and has no subclass, so returning false leaves
	 * nothing else to handle the message.
	 */
	Handler.Callback messageCallback = new Handler.Callback() {//处理回调内容
        public boolean handleMessage(Message msg) {
			switch (msg.what){
				case 210:
					LocationResult locationResult= (LocationResult) msg.obj;

					int locationType = locationResult.orientation;
					break;
			}

            return false;
        }
    };

    ExtensionProviderXd() {
    	hglog.callers();
	}
    public static synchronized ExtensionProviderXd getInstance() {
        if (instance == null) {
        	instance = new ExtensionProviderXd();
        }
        return instance;
    }

    /**
     * Mercator points taken only from routetype 3 segments, with consecutive duplicates dropped;
     * applyNavigationRoute replaces the list on every call.
     */
    ArrayList<vector2d> routePoints = new ArrayList<vector2d>();

    /**
     * Set by setInitPosition and cleared by stop or by any navigation fix outside the geofence, so
     * re-entering the fence seeds the position again.
     */
    boolean positionInitialized = false;
	boolean locationStarted=false;
	/**
	 * 设置初始位置
	 */
    public void setInitPosition(double longitude, double latitude, XDStatus status, int pathId) {

		hglog.d("setInitPosition ", longitude, latitude, status, pathId,this.status);

	    // Builds the component if init has not, with the same listener and route push as init; a
	    // failure here is logged and the status below is still stored. The coordinates and pathId
	    // are only logged.
	    if(locationServer==null){
			try {
				locationServer = new Location(mContext, "", "", integer -> logIntegerUpdate(integer));

				locationServer.setLocationListener(locationListener);
				locationStarted=true;

				applyNavigationRoute();
			} catch (Throwable t) {
				hglog.d(t);
			}
		}

	    try {

			// onReceive reads status to decide how flag 0 is read, so this must be set before
			// fixes arrive.
			this.status = status;
			positionInitialized = true;
		} catch (Throwable t) {
			hglog.d(t);
		}
	}

    /**
     * 定链状态。
     */
	enum XDStatus {
        /**
         * Only UNDERGROUND_TO_GROUND changes how onReceive reads flag 0; navigationListener seeds
         * DEFAULT_TO_UNDERGROUND.
         */
        XDSTATUS_UNKNOWN(0),
        XDSTATUS_DEFAULT_TO_UNDERGROUND(1),
        XDSTATUS_DETECT_ENTRANCE(2),
        XDSTATUS_UNDERGROUND_TO_GROUND(3),
        ;

    	int code=0 ; XDStatus (int code) { this.code = code; } public int getCode () { return code; }
    }

	/**
	 * The listener below compares raw int flags and does not use these constants.
	 */
	enum XDFlag {
        XDFLAG_UNCHANGED(0),                   //flag未变化
        XDFLAG_UNDERGROUND_TO_GROUND(1),
        XDFLAG_GROUND_TO_UNDERGROUND(2),
        ;

    	int code=0 ; XDFlag (int code) { this.code = code; } public int getCode () { return code; }
	}
	
    /**
     * Starts UNKNOWN, so before any seeding a flag of 0 maps to 1.
     */
    XDStatus status = XDStatus.XDSTATUS_UNKNOWN;    //	状态，例如：0,1,2,3

	LocationListener locationListener = new LocationListener() {//处理组件返回的内容
		// Holds the flag after the zero mapping; it is only written and logged.
		int lastFlag = 0;                       //	上次flag，例如：1, -1

		@Override
		public void onReceive(LocationData locationData) {
			hglog.d("%s", locationData);

			int flag = 0;

			//组织位置结构。
			double longitude = locationData.getLongitude();
			double latitude = locationData.getLatitude();
			// Invalid coordinates end the callback early, so nothing is dispatched for that fix.
			if(!hggeo.isValidCoordinate(new vector2d(longitude, latitude))){
				hglog.e("定位返回坐标可能是错的");
				return;
			}

			LocationResult result = new LocationResult();
			result.xCoordinate = longitude;
			result.yCoordinate = latitude;
			result.floor = locationData.getFlag();
			// Both times use the device clock at receipt.
			result.buildTime = result.timestamp = System.currentTimeMillis();
			result.radius = locationData.getAccuracy();
			result.orientation = (locationData.isGps() == 1) ? 5 : 100;
			result.angle = locationData.getBearing();

			flag = locationData.getFlag();

			// Example: raw flag 0 with status UNDERGROUND_TO_GROUND becomes -1, and with any other
			// status becomes 1; nonzero flags pass through. Only floorId uses the mapped value,
			// and result.floor keeps the raw one.
			if (flag == 0)
			{
				//解释第0层。
				if(status == XDStatus.XDSTATUS_UNDERGROUND_TO_GROUND)
					flag = -1;
				else
					flag = 1;
			}

			String flagString=hgutils.toString(flag);
			// If the mapping returns its input unchanged, it counts as no floor. For example, "-1"
			// mapped back to "-1" leaves floorId empty.
			result.floorId = NavigateSDK.getInstance().identityMapping(flagString);
			if(hgutils.isEqual(result.floorId,flagString)){
				result.floorId="";
			}

			// The building id is attached only when a floor id was found.
			if(!hgutils.isEmpty(result.floorId)){
				result.buildingId= InOutDoorConfig.getInstance().buildingId;
			}

			// GPS fixes clear both ids, overriding the floor lookup above.
			if(locationData.isGps()==1){
				result.buildingId="";
				result.floorId="";
			}

			lastFlag = flag;

			hglog.d(locationData.getFlag(), flag, lastFlag, status);
			hglog.d(result.toString());

			hgtoast.fix("(%.6f,%.6f)Flag=%d,%d,%d,%s,%s",locationData.getLongitude(),locationData.getLatitude(),locationData.getFlag(),flag,  lastFlag, hgutils.toString(status),result.floorId);


			//广播数据
			ErrorReporter.report(mOuterHandlers,false,result,"");

		}

		@Override
		public void onError(int errorCode) {
			hglog.d("%d", errorCode);
		}

	};

	NavigateSDK.OnLocationListener navigationListener=new NavigateSDK.OnLocationListener(){//监听导航定位

		@Override
		public void onLocation(NavigateSDK.LocationResult location) {

			// The fence is taken from the BuildingContext building id, not from
			// location.buildingId.
			CallbackRegistry.GeofenceState geofenceCheckResult = CallbackRegistry.checkGeofence(location.longitude, location.latitude, InOutDoorConfig.getInstance().buildingId);

			hglog.d("before setInitPosition", geofenceCheckResult, positionInitialized, location.buildingId, InOutDoorConfig.getInstance().buildingId);

			if (geofenceCheckResult == CallbackRegistry.GeofenceState.InGeofence) {

				// Only the first fix inside the fence seeds the position; later ones do nothing
				// until a fix outside the fence or stop clears the flag.
				if (!positionInitialized) {//内底位置还没有定链
					try {
						hglog.d("setInitPosition %s", location);

						setInitPosition(location.longitude, location.latitude, XDStatus.XDSTATUS_DEFAULT_TO_UNDERGROUND, -1);
					} catch (Throwable t) {
						hglog.d(t);
					}
				}
			}
			else
			{
				positionInitialized = false;//在围栏外就设置为false
			}

			hgtoast.fix("(%.6f,%.6f)%s,%s,%s",location.longitude,location.latitude,location.buildingId,hgutils.toString(geofenceCheckResult),location.provider);

		}

		@Override
		public void onLocationError(int code, String message) {
			hglog.d("%d: %s", code, message);
		}
	};

    @Override
    public synchronized int init(Context context) {
		hglog.callers();

		this.mContext = context;

		if(handler==null) {
			handlerThread=new HandlerThread("XDLocationProvider");
			handlerThread.start();

			handler=new Handler(handlerThread.getLooper(),messageCallback);
		}

		if(locationServer==null){
			try {
				locationServer = new Location(mContext, "", "", integer -> logIntegerInit(integer));

				locationServer.setLocationListener(locationListener);
				locationStarted=true;

				applyNavigationRoute();
			} catch (Throwable t) {
				hglog.d(t);
			}
		}


		return 0;
    }

	/**
	 * 重置状态。
	 */
	public synchronized int resetLocation(){
		hglog.callers();

		// stop runs first, while the component still exists, and then the reference is dropped;
		// the handler thread is kept.
		stop();

		locationServer=null;

		return 0;
	}

	@Override
	public int start() {

		hglog.callers();

		// The listener is registered again before launch. The navigation listener is added even
		// when there is no component.
		if(locationServer!=null) {
            try {
                locationServer.setLocationListener(locationListener);

                locationServer.launch();

                locationStarted = true;
            }catch (Throwable t){
                hglog.d(t);
            }
        }

		NavigateSDK.getInstance().addOnLocationListener(navigationListener);

		return 0;
	}

	@Override
	public boolean stop() {
		hglog.callers();
		// The component is stopped only if it exists and was marked started; a failure is logged.
		// This method always returns false.
		if (locationServer!=null&&locationStarted){

		    try{
                locationServer.stop();
            }catch (Throwable t){
		        hglog.d(t);
            }

		}

		NavigateSDK.getInstance().removeOnLocationListener(navigationListener);

		//标记未设置定链信息
		//用于下一次进入定位setInitPosition

		positionInitialized=false;

		return false;
	}

    /**
     * Called whenever the component is created. It returns early when there is no component, and
     * also when there is no route, after the mode has been set.
     */
    public void applyNavigationRoute(){
		if(locationServer==null){
			hglog.d("mLocationServer还没有初始化");
			return;
		}

		int mode=0;

		TripMode tripMode = MapViewController.getInstance().tripMode;
		// Drive maps to 1, walk to 2, and any other trip mode to 0.
		if(tripMode== TripMode.TripModeTypeDrive)
			mode=1;
		else if(tripMode== TripMode.TripModeTypeWalk)
			mode=2;
		else
			mode=0;

		hglog.d("setNavMode", MapViewController.getInstance().tripMode,mode);

		locationServer.setNavMode(mode);


		//组织路线
		routePoints = new ArrayList<vector2d>();
		ArrayList<double[]> wgsCoordinates = new ArrayList<double[]>();

		try {

			RouteModels.RouteStrategy result = NavigationController.getInstance().getCurrentSegment();
			if(result==null||result.json==null) {
				hglog.d("还没有导航路线");
				return;
			}

			// A reduced copy of the route: each segment keeps routetype, startpoint, endpoint and
			// steps, and each step keeps its polyline and any non-empty floorId.
			JSONObject resultObject=new JSONObject();
			JSONArray segmentArray=new JSONArray();
			resultObject.put("segments",segmentArray);

			//组织GPS路线。
			JSONArray segmentsArray = result.json.getJSONArray("segments");

			hglog.d(result.json);

			for (int i=0;i<segmentsArray.length();i++){
				JSONObject segmentObject = segmentsArray.getJSONObject(i);

				// When steps is missing, detail.route.paths.steps is used; if that is absent too,
				// getJSONObject throws and the outer catch ends the whole route push.
				JSONArray stepArray=segmentObject.getJSONObject("detail").optJSONArray("steps"); //没有steps时从route.paths中读取
				if(stepArray==null)
					stepArray = segmentObject.getJSONObject("detail").getJSONObject("route").getJSONObject("paths").getJSONArray("steps");

				JSONObject newSegment = new JSONObject();
				JSONArray newStepArray = new JSONArray();

				segmentArray.put(newSegment);
				newSegment.put("steps",newStepArray);
				newSegment.put("routetype",segmentObject.getInt("routetype"));
				newSegment.put("startpoint",segmentObject.getJSONObject("startpoint"));
				newSegment.put("endpoint",segmentObject.getJSONObject("endpoint"));

				for (int a=0;a<stepArray.length();a++){
					JSONObject stepObject = stepArray.getJSONObject(a);

					String polyline = stepObject.getString("polyline");

					hglog.d(polyline);

					JSONObject newStepObject=new JSONObject();

					String floorId=stepObject.optString("floorId");
					if(!hgutils.isEmpty(floorId))
						newStepObject.put("floorId",floorId);

					newStepObject.put("polyline",polyline);
					newStepArray.put(newStepObject);

					// The polyline is read as "lon,lat;lon,lat". For example,
					// "120.1,30.2;120.3,30.4" gives two points. A number that cannot be parsed
					// becomes 0.0.
					String[] locationArray= polyline.split(";");

					for (String locationString:locationArray
						 ) {
						String[] coordinateString = locationString.split(",");
						double lon = hgutils.parseDouble(coordinateString[0], 0.0);
						double lat = hgutils.parseDouble(coordinateString[1], 0.0);

						// Only routetype 3 points go to routePoints, but every point goes to
						// wgsCoordinates.
						if(segmentObject.optInt("routetype")==3) {
							vector2d mercator = hggeo.coordinateToMercator(new vector2d(lon, lat));
							if(routePoints.size()!=0) {
								// A point is skipped when its Mercator value equals the last
								// stored one.
								if(!mercator.equals(routePoints.get(routePoints.size()-1)))
									routePoints.add(mercator);
							}
							else
                                routePoints.add(mercator);
						}

						wgsCoordinates.add(new double[]{lon, lat});
					}
				}
			}

			// The last coordinate of the whole route becomes the end position, sent with the
			// reduced JSON. If the route has no points, get throws, the catch logs it, and no end
			// position is set.
			double[][] routes = wgsCoordinates.toArray(new double[wgsCoordinates.size()][]);

			//设置终点。
			locationServer.setEndPosition(wgsCoordinates.get(wgsCoordinates.size() - 1)[0], wgsCoordinates.get(wgsCoordinates.size() - 1)[1], resultObject.toString());

			hglog.d(routes[routes.length-1][0],routes[routes.length-1][1],routes,"mLocationServer.setEndPosition");

			hglog.d(resultObject);

		}catch (Throwable t){
			hglog.d(t);
		}

	}

	/**
	 * The countdown toast now shown; each tick cancels it before showing the next.
	 */
	Toast toast=null;

	/**
	 * Nonzero from the prompt until the countdown ends; while set, it blocks new dialogs, and only
	 * finishRunnable resets it to 0.
	 */
	long lastPromptTime=0;

	/**
	 * The dialog is shown at most once per prompt cycle. The negative button starts the countdown
	 * with no follow-up action.
	 */
	public void promptDestinationNavigation() {

		hglog.d(lastPromptTime);

		if(lastPromptTime>0)
			return;

		lastPromptTime=System.currentTimeMillis();

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setTitle("选择下一步操作");
		builder.setMessage("是否选择终点进行导航");

		builder.setPositiveButton("选择终点导航", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				hglog.d();


			}
		});

		builder.setNegativeButton("不导航", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {

				waitStaticThenRun(null);

			}
		});

		builder.create().show();
	}

	/**
	 * When no prompt is pending, the runnable runs right away on the caller's thread. Otherwise
	 * toasts are posted on the handler thread at 0 to 4 seconds, and the runnable runs after 5
	 * seconds. This needs init to have created handler.
	 */
	public void waitStaticThenRun(final Runnable runnable) {
		hglog.d(lastPromptTime);

		if(lastPromptTime==0) {

			if(runnable!=null)
				runnable.run();

			return;
		}

		//提示5秒引导
		for (int i = 0; i < 5; i++) {

			// Example: i=0 shows 5 seconds at delay 0, and i=4 shows 1 second at 4000 ms.
			final int secondsLeft = 5 - i;

			Runnable countDownRunnable = new Runnable() {

				@Override
				public void run() {

					if(toast!=null)
						toast.cancel();

					String message = hgutils.toString("静置，请做好准备 (%d秒)", secondsLeft);
					toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
					toast.show();

				}
			};
			handler.postDelayed(countDownRunnable, 1000 * i);
		}//提示倒计时

		Runnable finishRunnable = new Runnable() {

			@Override
			public void run() {
				// Clearing this lets the next promptDestinationNavigation show its dialog.
				lastPromptTime=0;

				if(toast!=null){
					toast.cancel();
					toast=null;
				}

				hglog.d(runnable);
				if(runnable!=null)
					runnable.run();

			}
		};
		handler.postDelayed(finishRunnable,5000);
	}

	void onCoordinates(double[] coordinates) {

	}

	/**
	 * Passed to the Location constructor by setInitPosition; it logs the integer the component
	 * reports.
	 */
	private static Unit logIntegerUpdate(Integer integer) {
		hglog.d("%d", integer);
		return null;
	}

	/**
	 * Passed to the Location constructor by init; it logs the reported integer the same way.
	 */
	private static Unit logIntegerInit(Integer integer) {
		hglog.d("%d", integer);
		return Unit.INSTANCE;
	}
}
