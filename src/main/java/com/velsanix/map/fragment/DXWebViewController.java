/*
 * Hosts a web page in a CordovaFragment as one page of the map's navigation and sends bridge
 * commands to that page. onCreateView builds the root layout, Cordova container and fragment on
 * the first call, then reuses them on later calls. addCommand adds shared layout and view params
 * to each command, queues it in pendingCommands and flushes at once only when isViewCreated and
 * pageLoaded are both true. logCommand either posts a command through the JSBridge or, when the
 * page is not loaded, loads a URL built from it. hideView, suspendView, setHidden and
 * onDestroyView clear pageLoaded, so the next command reloads the page.
 */
package com.velsanix.map.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapConfig;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.view.LoadingView;
import com.velsanix.navigation.plugins.api.JSBridge;
import com.velsanix.wktinterface.CordovaContext;
import com.velsanix.wktinterface.CordovaFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

@SuppressLint("NewApi")
@TargetApi(4)
public class DXWebViewController extends DXBaseViewController implements CordovaFragment.OnPageInitListener {
	/**
	 * Static, so every instance shares it; in this class it is only read, by getCurrentPageTag.
	 */
	public static String currentPageTag="";
	protected LoadingView loadingView;
	public CommandCallback resultCallback=null;
	public String pageUrl = "";
	/**
	 * With isViewCreated this decides two things: whether addCommand flushes at once, and whether
	 * logCommand uses the JSBridge or reloads the URL.
	 */
	public boolean pageLoaded=false;
	/**
	 * Only read in onCreateView, so it must be set before the view is created to have any effect.
	 */
	public boolean showLoading = false;
	/**
	 * Only stored and returned here; nothing in this class acts on it.
	 */
	public boolean keepAlive = false;
	protected CordovaFragment cordovaFragment = null;
	protected FrameLayout cordovaContainer = null;
	protected FrameLayout rootLayout2 = null;
	protected RelativeLayout headerLayout = null, footerLayout = null;
	protected BridgeCommand defaultMessage=null;
	/**
	 * defaultMessage carries method "goBack". onCallback and onVisibilityChanged send it to
	 * the page.
	 */
	public DXWebViewController() {
		AppMethodBeat.i(11210);
		defaultMessage=new BridgeCommand();
		defaultMessage.putParam("method", "goBack");
		AppMethodBeat.o(11210);
	}

	/**
	 * pageUrl becomes the base URL that logCommand hands to buildPageUrl when the page has to be
	 * loaded.
	 */
	public DXWebViewController(String pageUrl) {
		AppMethodBeat.i(11211);
		this.pageUrl = pageUrl;
		defaultMessage=new BridgeCommand();
		defaultMessage.putParam("method", "goBack");
		hglog.d(pageUrl);
		AppMethodBeat.o(11211);
	}
	@Override
	public void onOffsetChanged(Offset offset) {
		AppMethodBeat.i(11216);
		hglog.d();
		AppMethodBeat.o(11216);
	}
	@Override
	public void onOffsetReset(Offset offset) {
		AppMethodBeat.i(11217);
		hglog.d();
		AppMethodBeat.o(11217);
	}

	/**
	 * Passes the result to the callback stored most recently by onCallback or onVisibilityChanged;
	 * the result is dropped if none was stored.
	 */
	public void dispatchResult(BridgeCommand result) {
		AppMethodBeat.i(11231);
		hglog.d(result);
		if(resultCallback!=null){
			resultCallback.run(result);
		}
		AppMethodBeat.o(11231);
	}
	@Override
	public void onPrepareShow() {
		AppMethodBeat.i(11230);
		hglog.d();
		AppMethodBeat.o(11230);
	}
	@Override
	public void onPageClose() {
		AppMethodBeat.i(11229);
		hglog.d();
		AppMethodBeat.o(11229);
	}

	public void setKeepAlive(boolean keepAlive) {
		this.keepAlive = keepAlive;
	}

	public boolean isKeepAlive() {
		return keepAlive;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppMethodBeat.i(11215);
		hglog.d();
		// The view tree and Cordova fragment are built only once, so the loaded page outlives view
		// recreation; later calls reuse rootLayout2.
		if (rootLayout2==null){
			rootLayout2 = new FrameLayout(MapViewController.getInstance().activity);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rootLayout2.setLayoutParams(layoutParams);
			// The container is given a CordovaContext wrapping the activity instead of the bare
			// activity.
			cordovaContainer = new FrameLayout(new CordovaContext(MapViewController.getInstance().activity));
			FrameLayout.LayoutParams cordovaContainerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rootLayout2.addView(cordovaContainer, cordovaContainerParam);
			cordovaFragment = CordovaFragment.newInstance(getArguments());
			cordovaFragment.mTag=viewName;
			cordovaFragment.initFragment(MapViewController.getInstance().activity, getArguments(), cordovaContainer, MapViewController.getInstance());
			// Registering here lets onPageInitFinished remove the loading view once the page has
			// initialised.
			cordovaFragment.setPageInitListener(this);
		}else{
			// A View can have only one parent, so the reused layout must be detached from its old
			// one; otherwise Android throws when it is attached again.
			ViewGroup parent = (ViewGroup) rootLayout2.getParent();
			if (parent != null) {
				parent.removeView(rootLayout2);
			}
		}
		// Each call with showLoading set adds a new LoadingView centred over the container.
		if(showLoading){
			loadingView = new LoadingView(MapViewController.getInstance().activity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			rootLayout2.addView(loadingView, params);
			loadingView.playAnimation();
		}
		setupView();
		// Commands queued before the view existed are flushed here, after setupView.
		flushPendingCommands();
		isViewCreated = true;
		FrameLayout layout = rootLayout2;
		AppMethodBeat.o(11215);
		return layout;
	}

	@Override
	public void onDestroy() {
		AppMethodBeat.i(11234);
		hglog.d();
		super.onDestroy();
		AppMethodBeat.o(11234);
	}

	@Override
	public void onDestroyView() {
		AppMethodBeat.i(11214);
		hglog.callers();
		super.onDestroyView();
		// cordovaFragment is set only in onCreateView, so this relies on the view having been
		// created first.
		cordovaFragment.unloadView();
		isViewCreated = false;
		pageLoaded = false;
		AppMethodBeat.o(11214);
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		AppMethodBeat.i(11213);
		super.onHiddenChanged(hidden);
		// Hiding the page whose viewName is "NavigationPage" (any case) queues a stopNavigation
		// command.
		if(hidden&&"NavigationPage".equalsIgnoreCase(viewName)){
			stopNavigation();
		}
		AppMethodBeat.o(11213);
	}

	public void setHidden(boolean hidden) {
		AppMethodBeat.i(11218);
		hglog.d(hidden);
		// Hiding while paused does nothing. In every other case, including showing, the Cordova
		// view is unloaded and pageLoaded is cleared.
		if (hidden && isPaused) {
			AppMethodBeat.o(11218);
			return;
		}
		if(isViewCreated){
			cordovaFragment.unloadView();
		}
		pageLoaded=false;
		AppMethodBeat.o(11218);
	}

	@Override
	public void onPageInitFinished() {
		AppMethodBeat.i(11237);
		hglog.d();
		// Removing the loading view touches the view tree, so it is posted to the UI thread.
		MapViewController.getInstance().activity.runOnUiThread(new RemoveLoadingRunnable(this));
		AppMethodBeat.o(11237);
	}

	@Override
	public void onPause() {
		AppMethodBeat.i(11236);
		hglog.d();
		super.onPause();
		AppMethodBeat.o(11236);
	}

	@Override
	public void onResume() {
		AppMethodBeat.i(11235);
		hglog.d();
		super.onResume();
		AppMethodBeat.o(11235);
	}

	public void suspendView() {
		AppMethodBeat.i(11219);
		hglog.d();
		// Does the same as hideView. Both keep the fragment through unloadViewNoDestory, unlike
		// setHidden, which calls unloadView.
		if (isPaused) {
			AppMethodBeat.o(11219);
			return;
		}
		if (isViewCreated) {
			cordovaFragment.unloadViewNoDestory();
		}
		pageLoaded = false;
		AppMethodBeat.o(11219);
	}

	public void hideView() {
		AppMethodBeat.i(11220);
		hglog.d();
		if (isPaused) {
			AppMethodBeat.o(11220);
			return;
		}
		if (isViewCreated) {
			cordovaFragment.unloadViewNoDestory();
		}
		pageLoaded = false;
		AppMethodBeat.o(11220);
	}

	/**
	 * Called when the navigation pops this page (MapViewController.popViewController). Clears only
	 * isViewCreated, so the next command waits for the view and loads the page again.
	 */
	@Override
	public void markClosed() {
		AppMethodBeat.i(11221);
		hglog.d();
		isViewCreated = false;
		AppMethodBeat.o(11221);
	}
	

	public String getCurrentPageTag(){
		AppMethodBeat.i(11223);
		hglog.d();
		String tag = currentPageTag;
		AppMethodBeat.o(11223);
		return tag;
	}

	/**
	 * Queues a goBack command; shouldHideTab is only logged, and the return value is always 0.
	 */
	public int handleBack(boolean shouldHideTab) {
		AppMethodBeat.i(11232);
		hglog.d(shouldHideTab);
		addCommand(BridgeCommand.ofMethod("goBack"));
		AppMethodBeat.o(11232);
		return 0;
	}


	public void stopNavigation(){
		AppMethodBeat.i(11233);
		hglog.d();
		addCommand(BridgeCommand.ofMethod("stopNavigation"));
		AppMethodBeat.o(11233);
	}
	@Override
	public void addCommand(BridgeCommand cmd) {
		AppMethodBeat.i(11225);
		// The cutout height (config "CutoutTop", default 0.0, cast to int) and the navigation bar
		// height are converted from px to dp before being sent.
		cmd.putParam("showTopMargin", true);
		cmd.putParam("topMargin", UiUtils.pxToDp((int) hgconfig.getDefaultConfig().getConfig("CutoutTop",0.0)));
		cmd.putParam("bottomMargin",UiUtils.pxToDp(hgcontext.getShowedNavigationBarHeight()));
		cmd.putParam("view", viewName);
		// Sent as the string "false", not as a boolean.
		cmd.putParam("pushToStack", "false");
		cmd.putParam("hideAutoEndNavi", true);
		// "ShowBuildingBar" defaults to true; only an explicit false adds hideStation.
		Boolean showBuildingBar = hgconfig.getDefaultConfig().getConfig("ShowBuildingBar", true);
		if(!showBuildingBar) {
			cmd.putParam("hideStation", true);
		}
		pendingCommands.add(cmd);
		hglog.d(isViewCreated, pageLoaded, cmd);
		// send right away once the page is up, otherwise the command waits in the queue
		if (isViewCreated && pageLoaded) {
			flushPendingCommands();
		}
		AppMethodBeat.o(11225);
	}

	@Override
	public void createRootLayout(){
		AppMethodBeat.i(11222);
		hglog.d();
		AppMethodBeat.o(11222);
	}

	@Override
	public void logCommand(BridgeCommand cmd) {
		AppMethodBeat.i(11226);
		hglog.d(pageUrl);
		hglog.d(cmd);
		// Before onCreateView has built the fragment, the command is dropped without being sent.
		if(cordovaFragment==null){
			AppMethodBeat.o(11226);
			return;
		}
		if (isViewCreated && pageLoaded) {
			JSBridge jsBridge = cordovaFragment.mJSBridge;
			if (jsBridge != null) {
				// The copy keeps the queued command unchanged while cmd.method is put into params,
				// since only the params map is passed to the bridge.
				BridgeCommand method = cmd.copy();
				method.putParam("method", cmd.method);
				jsBridge.onMessageTransmitted(method.params);
			}
		} else {
			// If the page is not loaded, the command is encoded into the page URL instead. Both
			// flags are set right after loadUrl, so later commands go through the JSBridge.
			String url = MapConfig.getInstance().buildPageUrl(pageUrl, cmd);
			cordovaFragment.loadUrl(url);
			isViewCreated = true;
			pageLoaded = true;
		}
		AppMethodBeat.o(11226);
	}

	@Override
	public void onCallback(CommandCallback resultCallbak) {
		AppMethodBeat.i(11227);
		hglog.d(cordovaFragment);
		if(cordovaFragment==null){
			AppMethodBeat.o(11227);
			return;
		}
		// The callback is stored even when the bridge is null, so a later dispatchResult still
		// reaches it.
		resultCallback=resultCallbak;
		// Sends the shared defaultMessage params (method goBack) unchanged.
		BridgeCommand callCommand=defaultMessage;
		JSBridge jsBridge=cordovaFragment.mJSBridge;
		if(jsBridge!=null){
			jsBridge.onMessageTransmitted(callCommand.params);
		}
		AppMethodBeat.o(11227);
	}
	@Override
	public void onVisibilityChanged(boolean isSilent,CommandCallback resultCallbak) {
		AppMethodBeat.i(11228);
		hglog.d(isSilent,cordovaFragment);
		if(cordovaFragment==null){
			AppMethodBeat.o(11228);
			return;
		}
		resultCallback=resultCallbak;
		JSBridge jsBridge=cordovaFragment.mJSBridge;
		hglog.d(jsBridge);
		if(jsBridge!=null) {
			// Copied so that isSilent does not stay in defaultMessage, which onCallback sends as
			// is.
			BridgeCommand callCommand = defaultMessage.copy();
			callCommand.putParam("isSilent", isSilent);
			jsBridge.onMessageTransmitted(callCommand.params);
		}
		AppMethodBeat.o(11228);
	}
}
