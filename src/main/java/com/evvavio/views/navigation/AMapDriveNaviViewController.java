/*
 * Runs turn-by-turn driving navigation on an AMapNaviView and shows a "destination reached" panel
 * over the map. initMap builds the whole view tree in code: the navigation view and a hidden
 * arrival panel whose trip numbers and place names are read once, when the tree is built. A
 * "startNavigation" bridge command stores routeState and starts a navigation request. Lifecycle
 * calls are forwarded to naviView until onDestroyView clears it. When the map is unlocked,
 * navigation pauses and a delayed task on uiHandler restores lock mode. Subclasses reuse this
 * class for simulated and walking modes.
 */
package com.evvavio.views.navigation;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.evvavio.navigation.NavigationManager;
import com.branoro.agent.trace.core.AppMethodBeat;

@SuppressLint("NewApi")
public class AMapDriveNaviViewController extends AMapBaseNaviViewController implements AMapNaviViewListener {
	
	/**
	 * Created in initMap and set to null in onDestroyView; showNaviFinishedDialog and
	 * RecoverLockModeTask check it for null before use.
	 */
	protected AMapNaviView naviView;

	/**
	 * Bit flags read by the walking subclasses: bit 1 picks the start marker and bit 2 picks the
	 * end marker and allows the arrival panel. The default 3 sets both bits.
	 */
	protected int routeState = 3;
	/**
	 * Delay in milliseconds, here 10 seconds, before onLockMap re-posts recoverLockTask after the
	 * user unlocks the map.
	 */
	protected int unlockDelay = 10000;
	/**
	 * Delay in milliseconds that AMapWalkSimulateViewController uses instead of unlockDelay when
	 * it schedules its lock recovery.
	 */
	protected int refreshDelay = 1000;

	/**
	 * Bottom panel built hidden in initMap; only showNaviFinishedDialog makes it visible.
	 */
	RelativeLayout arrivedLayout;
	/**
	 * Created once per controller so that onLockMap can remove the pending post and post the same
	 * instance again.
	 */
	Runnable recoverLockTask;

	public AMapDriveNaviViewController(){
		super();
		AppMethodBeat.i(46035);
		recoverLockTask = new RecoverLockModeRunnable(this);
		AppMethodBeat.o(46035);
	}

    /**
     * A bridge callback asks to confirm exit with false as the first argument; onVisibilityChanged
     * passes showMap in that place instead.
     */
    @Override
    public void onCallback(CommandCallback callback) {
    	AppMethodBeat.i(46050);
    	confirmExit(false, callback);
    	AppMethodBeat.o(46050);
    }

    /**
     * Only the "startNavigation" method is handled; every other command is ignored.
     */
    @Override
    public void logCommand(BridgeCommand command) {
	 	AppMethodBeat.i(46055);
    	if (command.method.equals("startNavigation")) {
    		// The cast unboxes the parameter, so it must be an Integer: a missing value throws
    		// NullPointerException and any other type throws ClassCastException.
    		routeState = (int) command.getParam("routeState");
    		// Request type 1 paired with DriveNaviCallback; the simulated subclass uses 2 with
    		// DriveSimulateCallback.
    		NavigationController.getInstance().startRequest(1, new DriveNaviCallback(this));
    	}
    	AppMethodBeat.o(46055);
    }

    /**
     * Shows the arrival state: the map switches to a route overview with the built-in navigation
     * layout and car auto-lock turned off, and the arrival panel appears.
     */
    public void showNaviFinishedDialog() {
    	AppMethodBeat.i(46047);
		// naviView is null before initMap and after onDestroyView, so a late arrival event lands
		// here. The trace exit call comes before the return so that each i call stays paired with
		// an o call.
		if (naviView == null) {
			hglog.e("mAMapNaviView == null");
			AppMethodBeat.o(46047);
			return;
		}
		hglog.callers("showNaviFinishedDialog");

		// The options are changed on the fetched object and then passed back through
		// setViewOptions so that the view applies them.
		AMapNaviViewOptions viewOptions = naviView.getViewOptions();
		viewOptions.setLayoutVisible(false);
		viewOptions.setAutoLockCar(false);
		naviView.setViewOptions(viewOptions);
		// With auto-lock turned off just above, the overview keeps showing the whole route and
		// does not snap back to the car.
		naviView.displayOverview();
		arrivedLayout.setVisibility(View.VISIBLE);
    	AppMethodBeat.o(46047);
	}

    @Override
    public void onDestroy() {
	 	AppMethodBeat.i(46041);
        super.onDestroy();
        AppMethodBeat.o(46041);
    }

    /**
     * The navigation view is destroyed and dropped before the base class tears down the rest.
     * Callers that check for null then skip it.
     */
    @Override
    public void onDestroyView() {
	 	AppMethodBeat.i(46044);
		if (naviView != null) {
			naviView.onDestroy();
			naviView = null;
		}
		super.onDestroyView();
    	AppMethodBeat.o(46044);
    }

    /**
     * Unlocking pauses navigation and restarts the recovery countdown. Removing the earlier post
     * first means repeated unlocks leave only one pending task, due unlockDelay after the last
     * unlock. Locking again resumes navigation.
     */
    @Override
    public void onLockMap(boolean isLock) {
	 	AppMethodBeat.i(46070);
		if (!isLock){
			NavigationManager.getInstance().pauseNavi();
			uiHandler.removeCallbacks(recoverLockTask);
			uiHandler.postDelayed(recoverLockTask, unlockDelay);
		} else {
			NavigationManager.getInstance().resumeNavi();
		}
	 	AppMethodBeat.o(46070);
    }


	/**
	 * Returning true tells the view the back click is handled. The app goes back to the
	 * "MapStateRoute" state without releasing NavigationController, unlike onNaviCancel.
	 */
	@Override
    public boolean onNaviBackClick() {
	 	AppMethodBeat.i(46072);
		DXMapApi.getInstance().goBackToState("MapStateRoute");
		AppMethodBeat.o(46072);
		return true;
	}

    @Override
    public void onNaviCancel() {
	 	AppMethodBeat.i(46074);
		// The controller is released before the state change, so the route screen starts without
		// an active navigation request.
		NavigationController.getInstance().release();
		DXMapApi.getInstance().goBackToState("MapStateRoute");
		AppMethodBeat.o(46074);
	}
    
    /**
     * The empty overrides below exist only to satisfy AMapNaviViewListener; these events are not
     * acted on.
     */
    @Override
    public void onNaviMapMode(int isLock) {
    }
    
    @Override
    public void onNaviSetting() {
    }
    
    /**
     * The second log warns against setting a map-loaded listener on the view's map, because that
     * would replace the navigation view's own route drawing.
     */
    @Override
    public void onNaviViewLoaded() {
	 	AppMethodBeat.i(46076);
		Log.d("wlx", "导航页面加载成功");
		Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
		AppMethodBeat.o(46076);
    }
    
    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }
    
    @Override
    public void onNaviViewShowMode(int paramInt) {
    }
    
    @Override
    public void onMapTypeChanged(int paramInt) {
    }

	/**
	 * naviView is used without a null check here and in onResume, so these are only valid while
	 * the view exists, that is between initMap and onDestroyView.
	 */
	@Override
	public void onPause() {
	 	AppMethodBeat.i(46039);
		super.onPause();
		naviView.onPause();
		AppMethodBeat.o(46039);
	}

	@Override
	public void onResume() {
	 	AppMethodBeat.i(46038);
		super.onResume();
		naviView.onResume();
		AppMethodBeat.o(46038);
	}

	/**
	 * Both this and onCallback go through the base class's confirmExit; only the first argument
	 * differs.
	 */
	@Override
	public void onVisibilityChanged(boolean showMap, CommandCallback callback) {
	 	AppMethodBeat.i(46053);
		confirmExit(showMap, callback);
		AppMethodBeat.o(46053);
	}

	/**
	 * The whole view tree is built here: a full-size RelativeLayout holding the navigation view
	 * and, above it in z-order, the bottom arrival panel. At the end the layout becomes both
	 * rootView and rootLayout.
	 */
	@Override
	protected void initMap(Bundle savedInstanceState) {
	 	AppMethodBeat.i(46066);
        LayoutParams vp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout mapViewLayout = new RelativeLayout(getActivity());
		mapViewLayout.setLayoutParams(vp);
		mapViewLayout.setVisibility(View.VISIBLE);

		// Id 1 gives the view an identifier inside mapViewLayout.
		AMapNaviView navigationView = new AMapNaviView(getActivity()); //高德地图底图
		navigationView.setId(1);
		RelativeLayout.LayoutParams nvp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The bottom margin equals the height of the visible system navigation bar, which keeps
		// the map's bottom edge above it.
		nvp.bottomMargin = hgcontext.getShowedNavigationBarHeight();
		mapViewLayout.addView(navigationView, nvp);
		
		naviView = navigationView;
		// Gray-after-route and auto-zoom are set on the options object returned by getViewOptions;
		// the log calls before and after record the auto-zoom flag and zoom level.
		naviView.getViewOptions().setAfterRouteAutoGray(true);
		hglog.d(naviView.getViewOptions().isAutoChangeZoom(), naviView.getViewOptions().getZoom());
		naviView.getViewOptions().setAutoChangeZoom(true);
		hglog.d(naviView.getViewOptions().isAutoChangeZoom(), naviView.getViewOptions().getZoom());
		
		// The view's onCreate gets the saved state before the listener is attached. Later
		// naviView.onResume and onPause calls follow this lifecycle.
		navigationView.onCreate(savedInstanceState);
		navigationView.setAMapNaviViewListener(this);

		RelativeLayout.LayoutParams llp;
		// The panel starts as GONE, so it takes no space until showNaviFinishedDialog shows it.
		// Its layout params align it to the bottom and centre it horizontally.
		arrivedLayout = new RelativeLayout(getActivity());
		arrivedLayout.setGravity(Gravity.BOTTOM);
		arrivedLayout.setVisibility(View.GONE);
		llp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		llp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		arrivedLayout.setBackgroundColor(UiUtils.colorWhite);

		ImageView exitButton = new ImageView(getActivity());
		exitButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("icon_close.png"));
		exitButton.setOnClickListener(new DriveNaviExitListener(this));
		// The close icon is 20×20 dp in the top-right corner with 10 dp margins;
		// DriveNaviExitListener handles its clicks.
		RelativeLayout.LayoutParams exitParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
		exitParams.topMargin = UiUtils.dpToPx(10);
		exitParams.rightMargin = UiUtils.dpToPx(10);
		exitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrivedLayout.addView(exitButton, exitParams);
		
		LinearLayout contentLayout = new LinearLayout(getActivity());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		TextView navigationTextView = new TextView(getActivity());
		navigationTextView.setText("您已到达目的地，导航结束");
		navigationTextView.setTextSize(18.0f);
		navigationTextView.setTextColor(UiUtils.colorAzure);
		navigationTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		navigationTextView.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
		navigationTextView.setSingleLine(true);
		contentLayout.addView(navigationTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// These fallbacks, 1000 for distance and 100 for duration, are shown if reading the
		// current segment throws. An example is getCurrentSegment returning null. The values are
		// read once, here, and are not refreshed when the trip ends.
		long duration = 100;
		float distance = 1000;
		try {
			distance = NavigationController.getInstance().getCurrentSegment().weight;
			duration = NavigationController.getInstance().getCurrentSegment().duration;
		} catch (Exception e) {
			e.printStackTrace();
		}
		String distanceString = UiUtils.formatDistance(distance);
		String durationString = UiUtils.formatDuration(duration);

		TextView infoTextView = new TextView(getActivity());
		// The text is built as the total-time label plus durationString, then the distance label
		// plus distanceString, each formatted by UiUtils.
		infoTextView.setText("总耗时" + durationString + "，距离" + distanceString);
		infoTextView.setTextSize(14.0f);
		infoTextView.setTextColor(UiUtils.colorGray);
		infoTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		infoTextView.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
		infoTextView.setSingleLine(true);
		contentLayout.addView(infoTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


		LinearLayout informationFrameLayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		frameParams.setMargins(UiUtils.dpToPx(30),0,UiUtils.dpToPx(30),UiUtils.dpToPx(10));
		// A rounded pale-gray box with 5 dp corners and a 1 dp border the same colour as the fill;
		// it holds the start and end flag column and the place names.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(UiUtils.dpToPx(5)); // 设置4个角的弧度
		drawable.setStroke(UiUtils.dpToPx(1), UiUtils.colorPaleGray);
		drawable.setColor(UiUtils.colorPaleGray); // 设置颜色
		informationFrameLayout.setBackground(drawable); // 设置背景圆角
		
		LinearLayout startEndFlagLayout = new LinearLayout(getActivity());
		startEndFlagLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		ImageView startFlagImageView = new ImageView(getActivity());
		startFlagImageView.setImageBitmap(BitmapLoader.getInstance().getBitmap("start_flag_3x.png"));
		LinearLayout.LayoutParams sFlagParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
		sFlagParams.setMargins(UiUtils.dpToPx(15),UiUtils.dpToPx(8),UiUtils.dpToPx(15),UiUtils.dpToPx(8));
		startEndFlagLayout.addView(startFlagImageView, sFlagParams);

		ImageView endFlagImageView = new ImageView(getActivity());
		endFlagImageView.setImageBitmap(BitmapLoader.getInstance().getBitmap("end_flag_3x.png"));
		LinearLayout.LayoutParams endFlagParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
		endFlagParams.setMargins(UiUtils.dpToPx(15),UiUtils.dpToPx(8),UiUtils.dpToPx(15),UiUtils.dpToPx(8));
		startEndFlagLayout.addView(endFlagImageView, endFlagParams);

		informationFrameLayout.addView(startEndFlagLayout, iconLayoutParams);

		LinearLayout logEditLayout = new LinearLayout(getActivity());
		logEditLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams editLayoutParams = new LinearLayout.LayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		logEditLayout.setLayoutParams(editLayoutParams);

		// The start and target names are read from MapViewController when the panel is built; they
		// are not updated later.
		String startLocName = MapViewController.getInstance().startName;
		String targetLocName = MapViewController.getInstance().targetName;

		TextView startTextView = new TextView(getActivity());
		startTextView.setText(startLocName);
		startTextView.setTextSize(16.0f);
		startTextView.setTextColor(UiUtils.colorBlue);
		startTextView.setSingleLine(true);
		LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		startParams.setMargins(UiUtils.dpToPx(3),UiUtils.dpToPx(3),UiUtils.dpToPx(3),UiUtils.dpToPx(3));
		startTextView.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
		logEditLayout.addView(startTextView, startParams);

		LinearLayout horizontalLayout = new LinearLayout(getActivity());
		horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		// A 1 dp light-gray divider between the start name and the target name, with a 15 dp right
		// margin.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
		horizontalLayout.setBackgroundColor(UiUtils.colorLightGray);
		linearParams.setMargins(0, 0, UiUtils.dpToPx(15), 0);
		horizontalLayout.setLayoutParams(linearParams);
		logEditLayout.addView(horizontalLayout);

		TextView targetTextView = new TextView(getActivity());
		targetTextView.setText(targetLocName);
		targetTextView.setTextSize(16.0f);
		targetTextView.setTextColor(UiUtils.colorRed);
		targetTextView.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
		targetTextView.setSingleLine(true);
		LinearLayout.LayoutParams targetParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		targetParams.setMargins(UiUtils.dpToPx(3),UiUtils.dpToPx(3),UiUtils.dpToPx(3),UiUtils.dpToPx(3));
		logEditLayout.addView(targetTextView,targetParams);

		informationFrameLayout.addView(logEditLayout);

		contentLayout.addView(informationFrameLayout,frameParams);

		arrivedLayout.addView(contentLayout,contentParams);
		mapViewLayout.addView(arrivedLayout,llp);
        // Both base fields point to the same layout because initMap builds the root itself.
        rootView = mapViewLayout;
        rootLayout = mapViewLayout;
        AppMethodBeat.o(46066);
	}

	/**
	 * Left empty because initMap creates every control and the root layout.
	 */
	@Override
	protected void createControls() {
	}

	@Override
	protected void createRootLayout() {
	}

}
