/*
 * Keeps one process-wide controller that runs a stack of page fragments inside a single
 * DXNavigationViewControler and also holds the start and target points of a route. Pages are built
 * by name from factories registered with DXFactoryManager. Each push goes both to the navigation
 * controller and to viewControllerStack, and every top-of-stack read uses the last entry of that
 * list; a pop removes from both and shows the new top again. initialize must run before any push
 * or pop, because it creates the navigation controller and puts the root fragment on the stack.
 * Route state is filled by applyRouteCommand, updateMyPosition and swapEndpoints, which recompute
 * directionMode from the start and target POI types, while updateTripMode picks tripMode from
 * config and distance.
 */
package com.velsanix.map.interfaces;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.factory.DXFactoryManager;
import com.velsanix.map.factory.DXGenericWebViewFactory;
import com.velsanix.map.factory.SelectPointViewFactory;
import com.velsanix.map.factory.ViewFactory;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.fragment.DXNavigationViewControler;
import com.velsanix.map.fragment.DXWebViewController;
import com.velsanix.map.fragment.NavigationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Controller for the map's view controller stack and the route's start and target points.
 */
public class MapViewController implements NavigationListener, CommandReceiver {
    /**
     * The constant defaultCode.
     */
    protected final static int defaultCode = 0;
    /**
     * Shared instance, created lazily by getInstance; it is public and non-final, so any code can
     * read or replace it.
     */
    public static MapViewController instance = null;
    /**
     * ViewController栈
     */
    public List<Fragment> viewControllerStack;
    /**
     * 缓存的ViewController的所有fragment
     */
    public HashMap<String, Fragment> fragmentsByTag;
    /**
     * 所有callback
     */
    public HashMap<String, CommandCallback> callbacksByName;
    /**
     * Stays null until initialize runs; getMapViewFragment checks for that, but the push, pop and
     * cache-clearing paths call it directly.
     */
    DXNavigationViewControler navigationFragment;
    /**
     * The Activity.
     */
    public FragmentActivity activity = null;
    /**
     * A CommandHandler bound to this controller; onReceiveCommand posts each incoming command to
     * it as a message.
     */
    private Handler handler;
    /**
     * The Trip mode.
     */
    public TripMode tripMode;
    /**
     * The Start Poi id.
     */
    public String startPoiId;
    /**
     * The Start Poi type.
     */
    public String startPoiType;
    /**
     * The Start bdid.
     */
    public String startBdid;
    /**
     * The Start floor id.
     */
    public String startFloorId;
    /**
     * The Start name.
     */
    public String startName;
    /**
     * The Start address.
     */
    public String startAddress;
    /**
     * The Start longitude.
     */
    public double startLongitude;
    /**
     *  start latitude
     */
    public double startLatitude;
    /**
     *  start PosMode
     */
    public String startPosMode;
    /**
     * The Target Poi id.
     */
    public String targetPoiId;
    /**
     * The Target Poi type.
     */
    public String targetPoiType;
    /**
     * The Target bdid.
     */
    public String targetBdid;
    /**
     * The Target floor id.
     */
    public String targetFloorId;
    /**
     * The Target name.
     */
    public String targetName;
    /**
     * The Target address.
     */
    public String targetAddress;
    /**
     * The Target longitude.
     */
    public double targetLongitude;
    /**
     * The Target latitude.
     */
    public double targetLatitude;
    /**
     * The Target PosMode.
     */
    public String targetPosMode;
    /**
     * The Mode.
     */
    public DirectionMode directionMode;
    /**
     * Spare text
     */
    public String spareText = "";
    /**
     * Spare text 2
     */
    public String spareText2 = "";
    /**
     * Set by initialize to the receiver passed in there.
     */
    CommandReceiver commandReceiver = null;
    /**
     * Holds whatever listener setNavigationConfig stored; it is only stored and returned here.
     */
    private MapViewListener navigationConfig = null;

    /**
     * Every start and target string starts as "", so the equals calls in the direction logic work
     * before any route is applied; tripMode and directionMode start as null, and the coordinates
     * start at 0.0.
     */
    public MapViewController() {
        viewControllerStack = new ArrayList<Fragment>();
        fragmentsByTag = new HashMap<>();
        callbacksByName = new HashMap<>();
        activity = null;
        navigationFragment = null;
        handler = new CommandHandler(this);
        startBdid = "";
        startLongitude = 0.0;
        startLatitude = 0.0;
        startFloorId = "";
        startPoiId = "";
        startName = "";
        startAddress = "";
        startPoiType = "";
        startPosMode = "";

        targetBdid = "";
        targetLongitude = 0.0;
        targetLatitude = 0.0;
        targetFloorId = "";
        targetPoiId = "";
        targetName = "";
        targetAddress = "";
        targetPoiType = "";
        targetPosMode = "";
    }

    public void onInit() {

    }

    /**
     *
     * Get instance.
     *
     * @return the map view controller
     */
    public static MapViewController getInstance() {

        // Lazy creation with no locking, so the first call from any thread creates the instance
        // that later calls return.
        if (instance == null) instance = new MapViewController();

        return instance;
    }

    /**
     * Gets navigation fragment.
     *
     * @return the navigation fragment
     */
    public Fragment getNavigationFragment() {
        return navigationFragment;
    }

    /**
     * Gets map fragment.
     *
     * @return the map fragment
     */
    public DXMapViewFragment getMapViewFragment() {
        // Before initialize there is no navigation controller, so callers such as onLocationUpdate
        // get null here.
        if (navigationFragment == null) return null;
        return navigationFragment.getMapView();
    }

    /**
     *   Show in navigation.
     *
     * @param viewController the view controller
     */
    public void showInNavigation(Fragment viewController) {
        // Hands the fragment to the navigation controller as its map view; viewControllerStack is
        // not changed.
        navigationFragment.setMapView(viewController);
    }

    /**
     * Register factories.  注册WebviewController
     */
    public void registerFactories() {
        // Each block below builds a factory for one page name, sets its display flags (title bar,
        // status bar, back stack, keepAlive), then registers it under the name that
        // pushViewController later looks up.
        DXFactoryManager manager = DXFactoryManager.getInstance();

        //主界面
        DXGenericWebViewFactory MainPoiPage = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("MainPoiPage", "map/mainPoiPage.html?page=MainPoiPage");
        // Flags are set before registerFactory, so the registered factory already carries them
        // when a page is first built.
        MainPoiPage.hasTitleBar = true;
        MainPoiPage.hideStatusBar = true;
        manager.registerFactory("MainPoiPage", MainPoiPage);

        //站点列表界面
        DXGenericWebViewFactory BuildingListPage = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("BuildingListPage", "map/stationList.html");
        BuildingListPage.hasTitleBar = true;
        BuildingListPage.hideStatusBar = true;
        BuildingListPage.addToBackStack = false;
        manager.registerFactory("BuildingListPage", BuildingListPage);

        //文字搜索
        DXGenericWebViewFactory SearchPage = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("SearchPage", "map/searchPage.html?page=SearchPage");
        SearchPage.hasTitleBar = true;
        SearchPage.hideStatusBar = true;
        SearchPage.keepAlive = true;
        manager.registerFactory("SearchPage", SearchPage);

        //语音搜索
        DXGenericWebViewFactory VoiceSearchPage = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("VoiceSearchPage", "map/voiceSearchPage.html?page=VoiceSearchPage");
        manager.registerFactory("VoiceSearchPage", VoiceSearchPage);

        //选择目的地
        DXGenericWebViewFactory SelectDest = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("SelectDest", "map/mapPage.html?page=SelectDestPage");
        manager.registerFactory("SelectDest", SelectDest);

        DXGenericWebViewFactory MapPage = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("MapPage", "map/mapPage.html");
        MapPage.keepAlive = true;
        manager.registerFactory("MapPage", MapPage);

        //搜索结果(转到地图导航界面)
        DXGenericWebViewFactory SearchResult = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("MapPage", "map/mapPage.html");
        SearchResult.keepAlive = true;
        manager.registerFactory("2DSearchResult", SearchResult);

        //路线规划(转到地图导航界面)
        DXGenericWebViewFactory ReportRoute = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("MapPage", "map/mapPage.html");
        ReportRoute.keepAlive = true;
        manager.registerFactory("2DRoute", ReportRoute);

        //模拟导航(转到地图导航界面)
        DXGenericWebViewFactory SimulateNavi = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("MapPage", "map/mapPage.html?simulate=true");
        SimulateNavi.keepAlive = true;
        manager.registerFactory("2DSimulate", SimulateNavi);

        //导航(转到地图导航界面)
        DXGenericWebViewFactory ReportNavi = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("MapPage", "map/mapPage.html");
        ReportNavi.keepAlive = true;
        manager.registerFactory("2DNavi", ReportNavi);

        //地图页- 选择起点 或 终点
        DXGenericWebViewFactory SelectStartPage = (DXGenericWebViewFactory) SelectPointViewFactory.createSelectPointFactory("MapPage", "map/mapPage.html");
        SelectStartPage.keepAlive = false;
        SelectStartPage.hasTitleBar = false;
        manager.registerFactory("SelectPoint", SelectStartPage);

        //选择起点终点页面
        DXGenericWebViewFactory ChangeStartEndPoint = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("ChangeStartEndPointPage", "map/selectPointPage.html");
        ChangeStartEndPoint.keepAlive = true;
        ChangeStartEndPoint.hasTitleBar = true;
        ChangeStartEndPoint.hideStatusBar = true;
        manager.registerFactory("ChangeStartEndPoint", ChangeStartEndPoint);
    }

    /**
     *   Sets up the navigation controller with the given root fragment.
     *
     * @param cmdHandler the cmd handler
     * @param baseView   the base view
     * @param frontView  the fragment view
     */
    public void initialize(CommandReceiver cmdHandler, FragmentActivity baseView, Fragment frontView) {
        // The activity is stored first; clearCachedControllers later reads it to decide whether
        // fragment transactions may run.
        this.activity = baseView;

        // The list is emptied before navigationFragment is replaced, so each popViewController
        // call here works against the old navigation controller. The new one is left alone.
        while (viewControllerStack.size() > 0) {
            popFragment();
        }
        // A new navigation controller replaces the old one, with frontView as its root. frontView
        // is also added to viewControllerStack, so after this call the stack holds exactly one
        // entry.
        navigationFragment = new DXNavigationViewControler();
        navigationFragment.setRootFragment(frontView);
        commandReceiver = cmdHandler;
        viewControllerStack.add(frontView);
        // The listener is attached last, so navigation events go to this controller once the stack
        // is seeded.
        navigationFragment.setListener(this);
    }

    /**
     * Flush.
     *
     * @param isPopToLast the is pop to last
     */
    public void flush(boolean isPopToLast) {
        // Passes isPopToLast on only when the top is a DXBaseViewController; any other top, or an
        // empty stack, makes this a no-op.
        Fragment fragment = getTopFragment();
        if (fragment instanceof DXBaseViewController) {
            ((DXBaseViewController) fragment).flush(isPopToLast);
        }
    }

    /**
     * 从缓存中获取fragment
     * Get cached fragment.
     *
     * @param viewControllerName the view controller name
     * @return the cached fragment
     */
    public Fragment getCachedFragment(String viewControllerName) {
        Fragment ret = null;
        // Returns the cached fragment without removing it; an unknown name gives null.
        if (this.fragmentsByTag.containsKey(viewControllerName)) {
            Fragment toRet = fragmentsByTag.get(viewControllerName);
            ret = toRet;
        }
        return ret;
    }


    /**
     * 从缓存中提取fragment
     * Take cached fragment and remove it from the cache.
     *
     * @param viewControllerName the view controller name
     * @return the cached fragment
     */
    public Fragment takeCachedFragment(String viewControllerName) {
        // Same lookup as getCachedFragment, but the entry is then removed. Removing a missing key
        // does nothing, so an unknown name just returns null.
        Fragment ret = null;
        if (this.fragmentsByTag.containsKey(viewControllerName)) {
            Fragment toRet = fragmentsByTag.get(viewControllerName);
            ret = toRet;
        }
        this.fragmentsByTag.remove(viewControllerName);
        return ret;
    }

    /**
     * Clear cached view controller batch.
     */
    public void clearCachedFragments() {
        Log.e("DXMapViewController", "clearCachedViewControllerBatch");
        // Keys are collected first and removed in a second loop, because removing from a HashMap
        // while iterating its keySet throws ConcurrentModificationException.
        List<String> keysToBeRemoved = new ArrayList<>();
        try {
            for (Object key : this.fragmentsByTag.keySet()) {
                Fragment fragment = fragmentsByTag.get(key);
                if (null != fragment) {
                    if (fragment instanceof DXWebViewController) {
                        DXWebViewController webController = (DXWebViewController) fragment;
                        // Every cached web controller is suspended. Only those that still do not
                        // report isPaused afterwards are dropped from the cache; paused ones stay
                        // cached for reuse.
                        webController.suspendView();
                        if (!webController.isPaused) {
                            keysToBeRemoved.add((String) key);
                        }
                    } else if (fragment instanceof DXBaseViewController) {

                    }
                }
            }
            // Removal goes through takeCachedFragment, so each collected key leaves the map once;
            // any exception in either loop is caught and only printed.
            for (int i = 0; i < keysToBeRemoved.size(); i++) {
                takeCachedFragment(keysToBeRemoved.get(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 缓存fragment
     * Cache view controller.
     *
     * @param viewControllerName the view controller name
     * @param controller         the controller
     */
    public void cacheFragment(String viewControllerName, Fragment controller) {
        fragmentsByTag.put(viewControllerName, controller);
    }

    /**
     * 根据字符串显示fragment
     * Push view controller.
     *
     * @param viewControllerName the view controller name
     * @param cmd                the cmd
     */
    public void pushViewController(String viewControllerName, BridgeCommand cmd) {
        // The lookup happens before the null check on cmd, so an unknown name still logs and
        // returns with no change to either stack.
        ViewFactory factory = DXFactoryManager.getInstance().getFactory(viewControllerName);
        // A missing command is replaced by an empty BridgeCommand, so factory.params and the later
        // addCommand never receive null.
        if (cmd == null) {
            cmd = new BridgeCommand();
        }
        if (factory == null) {
            hglog.e("pushViewController %s, %s", viewControllerName, factory);
            hglog.callers();
            return;
        }
        // The command is put on the shared factory before buildFragment, which is where the
        // factory can read it; the next push through the same factory overwrites it.
        factory.params = cmd;
        // A factory that returns null only logs, and the stacks stay unchanged.
        Fragment webController = factory.buildFragment();
        if (webController == null) {
            hglog.e("pushViewController %s, %s, %s", viewControllerName, factory, webController);
            return;
        }
        // The fragment goes onto the navigation controller and then onto viewControllerStack,
        // keeping the list's last entry equal to what is shown.
        navigationFragment.pushFragment(webController);
        viewControllerStack.add(webController);

        hglog.d("pushViewController %d, %s, %s", viewControllerStack.size(), viewControllerName, webController.getClass().getName());

        for (int i = 0; i < viewControllerStack.size(); i++) {
            Fragment vc = viewControllerStack.get(i);
            hglog.d("pushViewController %d/%d: %s", i, viewControllerStack.size(), vc.getClass().getName());
        }
        // For web pages the same command is also queued on the new controller after it is on the
        // stack.
        if (webController instanceof DXWebViewController) {
            ((DXWebViewController) webController).addCommand(factory.params);
        }
    }

    /**
     * Replace top view controller
     *
     * @param viewControllerName the view controller name
     * @param cmd                the command
     */
    public void replaceTopController(String viewControllerName, BridgeCommand cmd) {
        // Pops without forced cleanup. If the top has loaded, the pop is deferred through
        // onVisibilityChanged. CallbackTask gets this controller, the page name and the command,
        // and is then run with the page-count result.
        popControllerWithCallback(false, new CallbackTask(this, viewControllerName, cmd));
    }

    /**
     * Pops the top controller and runs the callback with the page count.
     *
     * @param shouldCleanup the should cleanup  callback
     * @param callback      the callback
     */
    public void popControllerWithCallback(boolean shouldCleanup, final CommandCallback callback) {
        // Same as popControllerWithOptions with removeTopViewer false.
        popControllerWithOptions(shouldCleanup, false, callback);
    }

    /**
     * Pop controller with options.
     *
     * @param shouldCleanup   the should cleanup
     * @param removeTopViewer the remove top viewer
     * @param callback        the callback
     */
    public void popControllerWithOptions(boolean shouldCleanup, boolean removeTopViewer, CommandCallback callback) {
        // Same as popControllerAndNotify with hiddenFlag false, so the new top is shown again
        // after the pop.
        popControllerAndNotify(shouldCleanup, removeTopViewer, callback, false);
    }

    /**
     * Pop controller and notify command.
     *
     * @param shouldCleanup   the should cleanup
     * @param removeTopViewer the remove top viewer
     * @param callback        the callback
     * @param hiddenFlag      the hidden flag
     */
    public void popControllerAndNotify(boolean shouldCleanup, boolean removeTopViewer, CommandCallback callback, boolean hiddenFlag) {
        hglog.d("%b, %b, %d", shouldCleanup, removeTopViewer, viewControllerStack.size());
        hglog.callers();

        // Only a DXBaseViewController top is popped here. With any other top, or an empty stack,
        // nothing is removed but the callback still runs with the current size.
        Fragment top = getTopFragment();
        boolean shouldPop = (top instanceof DXBaseViewController);
        hglog.d(shouldPop);
        if (shouldPop) {
            // let the view controller do whatever it needs to do
            DXBaseViewController wvc = (DXBaseViewController) top;
            hglog.d(shouldCleanup, wvc.isLoaded);

            // A loaded top with no forced cleanup is not popped now: it gets onVisibilityChanged
            // with a PageCountTask wrapping the callback, and the method returns without calling
            // the callback itself.
            if (!shouldCleanup && wvc.isLoaded) {
                // only let controllers that have already loaded a file cleanup
                // Defer notification here with a command to the original controller (callbackwithpagecount)
                wvc.onVisibilityChanged(removeTopViewer, new PageCountTask(this, callback));
                return;
            }

            // Otherwise the stack is popped first and onPageClose runs afterwards on the
            // controller that was just removed.
            popViewController(hiddenFlag);
            wvc.onPageClose();
        }
        if (callback != null) {
            BridgeCommand result = new BridgeCommand();
            // pageCount is the stack size after the pop; for example, a stack of 3 with an
            // unloaded top leaves 2, and the callback receives pageCount 2.
            result.putParam("pageCount", viewControllerStack.size());
            callback.run(result);
        }
    }

    /**
     * Pop view controller.
     *
     * @param hiddenFlag if true, the new top fragment is not shown again
     * @return the new top fragment
     */
    public Fragment popViewController(boolean hiddenFlag) {
        // Returns null at once on an empty stack, so popping an empty stack changes nothing.
        Fragment fragment = getTopFragment();

        hglog.d("popViewController %s, %s", viewControllerStack.size(), fragment);
        if (null == fragment) {
            return null;
        }
        // The entry is removed from the list before the navigation controller is asked, so
        // getTopFragment below already sees the next entry.
        viewControllerStack.remove(viewControllerStack.size() - 1);
        if (fragment instanceof DXBaseViewController) {
            DXBaseViewController wdxFragment = (DXBaseViewController) fragment;
            // markClosed runs only when the navigation controller reports that it actually popped
            // this fragment; a top that is not a DXBaseViewController leaves only the list, not
            // the navigation controller.
            if (navigationFragment.popFragment(wdxFragment)) {
                wdxFragment.markClosed();
            }
        }
        fragment = getTopFragment();
        // The new top is pushed again to bring it back into view, unless hiddenFlag asks to keep
        // it hidden. The returned value is that new top, or null if the stack is now empty.
        if (fragment != null && !hiddenFlag) {
            navigationFragment.pushFragment(fragment);
        }
        for (int i = 0; i < viewControllerStack.size(); i++) {
            Fragment vc = viewControllerStack.get(i);
            hglog.d("popViewController %d/%d: %s", i, viewControllerStack.size(), vc.getClass().getName());
        }
        return fragment;
    }

    /**
     * Pop fragment.
     *
     * @return the new top fragment
     */
    public Fragment popFragment() {
        // Always shows the next fragment after popping.
        return popViewController(false);
    }

    /**
     * Close all controllers.
     *
     * @param closeAll the close all
     */
    public void closeAllControllers(boolean closeAll) {
        // Delegates to clearCachedControllers with the same flag.
        clearCachedControllers(closeAll);
    }

    /**
     * Clear cached controllers.
     *
     * @param closeAll the close all
     */
    public void clearCachedControllers(boolean closeAll) {
        try {
            // Keys are gathered first and removed after the loop, for the same
            // ConcurrentModificationException reason as in clearCachedFragments.
            List<String> keysToBeRemoved = new ArrayList<>();
            for (Object key : this.fragmentsByTag.keySet()) {
                Fragment fragment = fragmentsByTag.get(key);
                if (null != fragment) {
                    if (fragment instanceof DXWebViewController) {
                        DXWebViewController webController = (DXWebViewController) fragment;
                        // With closeAll false every cached web controller is dropped. With
                        // closeAll true only those not reporting isPaused after setHidden are
                        // dropped; paused ones stay cached and on the stack.
                        webController.setHidden(closeAll);
                        if (!closeAll || !webController.isPaused) {
                            keysToBeRemoved.add((String) key);
                            // Dropped controllers are taken off the navigation controller's stack
                            // and also removed from its child FragmentManager.
                            navigationFragment.removeFromStack(webController);

                            // The remove transaction is skipped when there is no activity or it is
                            // finishing or destroyed; the cache and stack removal still happen.
                            if (null != activity && (!activity.isFinishing() && !activity.isDestroyed())) {
                                navigationFragment.getChildFragmentManager().beginTransaction().remove(fragment).commit();
                            }
                        }
                    } else if (fragment instanceof DXBaseViewController) {
                        // Other DXBaseViewController entries are always taken off the navigation
                        // stack, whatever closeAll is, but their keys are not added for removal,
                        // so they stay in fragmentsByTag.
                        navigationFragment.removeFromStack(fragment);
                        if (null != activity && (!activity.isFinishing() && !activity.isDestroyed())) {
                            navigationFragment.getChildFragmentManager().beginTransaction().remove(fragment).commit();
                        }
                    }
                }
            }
            // Each collected key is removed from the cache through takeCachedFragment; exceptions
            // anywhere in this method are caught and only printed.
            for (int i = 0; i < keysToBeRemoved.size(); i++) {
                takeCachedFragment(keysToBeRemoved.get(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Run command.
     *
     * @param cmd the cmd
     */
    public void runCommand(BridgeCommand cmd) {
        hglog.d("runCommand:", cmd);
        // The command is queued only on a DXBaseViewController top; any other top, or an empty
        // stack, drops it silently.
        Fragment fragmentToLoad = getTopFragment();

        if (fragmentToLoad != null) {
            if (fragmentToLoad instanceof DXBaseViewController) {
                DXBaseViewController baseViewController = (DXBaseViewController) fragmentToLoad;
                baseViewController.addCommand(cmd);
            }
        }
    }

    /**
     * Cache callback.
     *
     * @param callbackName the callback name
     * @param callback     the callback
     */
    public void cacheCallback(String callbackName, CommandCallback callback) {
        // A second callback under the same name replaces the first, as HashMap.put does.
        this.callbacksByName.put(callbackName, callback);
    }

    /**
     * Gets top fragment.
     *
     * @return the top fragment
     */
    public void setTopControllerVisible(boolean visible) {
        // Before its view is created, or after it is destroyed, a fragment has no view, so the
        // call does nothing.
        Fragment top = getTopFragment();
        if (top != null && top.getView() != null) {
            // INVISIBLE hides the view but keeps its layout space, unlike GONE.
            top.getView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public Fragment getTopFragment() {
        // The last list entry is the top; an empty list logs its size and gives null.
        if (viewControllerStack.size() >= 1) {
            return viewControllerStack.get(viewControllerStack.size() - 1);
        } else {
            hglog.d("mViewControllerStack.size()=%d", viewControllerStack.size());
            return null;
        }
    }

    /**
     * Gets navigation config.
     *
     * @return the config
     */
    public MapViewListener getNavigationConfig() {
        return navigationConfig;
    }

    /**
     * Sets navigation config.
     *
     * @param config the config
     */
    public void setNavigationConfig(MapViewListener config) {
        navigationConfig = config;
    }

    @Override
    public List<BridgeCommand> getCommandQueue() {
        hglog.d();
        return null;
    }

    @Override
    public void onFragmentShow(Fragment fragment) {

    }

    @Override
    public void onReceiveCommand(BridgeCommand cmd) {
        // The command is sent as a message with code defaultCode, so CommandHandler handles it on
        // the handler's own thread, not the caller's.
        handler.obtainMessage(defaultCode, cmd).sendToTarget();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDestroy() {
        Log.e("DXMapViewController", "onDestroy");
        // Only the fragment cache is cleared; viewControllerStack, callbacksByName and the route
        // fields keep their contents.
        this.fragmentsByTag.clear();
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Swap the start point and the target point.
     */
    public void swapEndpoints() {
        // All nine start fields are copied into temporaries first, then start takes target's
        // values and target takes the copies.
        String tempBdid = startBdid;
        String tempPoiId = startPoiId;
        double tempLongitude = startLongitude;
        double tempLatitude = startLatitude;
        String tempFloorId = startFloorId;
        String tempName = startName;
        String tempAddress = startAddress;
        String tempPOIType = startPoiType;
        String tempPOIPosMode = startPosMode;
        startBdid = targetBdid;
        startPoiId = targetPoiId;
        startLongitude = targetLongitude;
        startLatitude = targetLatitude;
        startFloorId = targetFloorId;
        startName = targetName;
        startAddress = targetAddress;
        startPoiType = targetPoiType;
        startPosMode = targetPosMode;

        targetBdid = tempBdid;
        targetPoiId = tempPoiId;
        targetLongitude = tempLongitude;
        targetLatitude = tempLatitude;
        targetFloorId = tempFloorId;
        targetName = tempName;
        targetAddress = tempAddress;
        targetPoiType = tempPOIType;
        targetPosMode = tempPOIPosMode;

        // directionMode is recomputed from the swapped POI types; tripMode is left as it was.
        if (startPoiType.equals("indoor") && targetPoiType.equals("indoor")) {
            directionMode = (hgutils.isEqual(startBdid, targetBdid)) ?
                    DirectionMode.DirectionModeIndoorToIndoor : DirectionMode.DirectionModeIndoorOutdoorIndoor;
        } else if (startPoiType.equals("indoor") && targetPoiType.equals("outdoor")) {
            directionMode = DirectionMode.DirectionModeIndoorToOutdoor;
        } else if (startPoiType.equals("outdoor") && targetPoiType.equals("outdoor")) {
            directionMode = DirectionMode.DirectionModeOutdoorToOutdoor;
        } else if (startPoiType.equals("outdoor") && targetPoiType.equals("indoor")) {
            directionMode = DirectionMode.DirectionModeOutdoorToIndoor;
        } else {
            // Any pair that matches none of the indoor/outdoor cases above, such as an empty type
            // on either side, also falls back to outdoor-to-indoor.
            directionMode = DirectionMode.DirectionModeOutdoorToIndoor;
        }
    }

    /**
     * Update my position.
     */
    public void updateMyPosition() {
        // Only the side whose PosMode is "myPosition" gets the current location; if both are, only
        // the start is updated.
        DXIntegratedLocationManager locationManager = DXIntegratedLocationManager.getInstance();
        DXLocationResult locationResult = locationManager.getLocation();
        hglog.d(locationResult);
        // With no location, or neither side in "myPosition" mode, the method returns and
        // directionMode keeps its earlier value.
        if (locationResult == null) return;
        if ("myPosition".equals(startPosMode)) {
            startLongitude = locationResult.getLongitude();
            startLatitude = locationResult.getLatitude();
            startBdid = locationResult.getBDID();
            startFloorId = locationResult.getFloorId();
            // Here indoor or outdoor depends on whether the floor id is empty; applyRouteCommand
            // decides the same thing from the building id.
            startPoiType = hgutils.isEmpty(locationResult.getFloorId()) ? "outdoor" : "indoor";
        } else if ("myPosition".equals(targetPosMode)) {
            targetLongitude = locationResult.getLongitude();
            targetLatitude = locationResult.getLatitude();
            targetBdid = locationResult.getBDID();
            targetFloorId = locationResult.getFloorId();
            targetPoiType = hgutils.isEmpty(locationResult.getFloorId()) ? "outdoor" : "indoor";
        } else {
            return;
        }

        // Both indoor with equal building ids gives indoor-to-indoor. Both indoor with different
        // ids, for example "B1" and "B2", gives indoor-outdoor-indoor.
        if (startPoiType.equals("indoor") && targetPoiType.equals("indoor")) {
            directionMode = (hgutils.isEqual(startBdid, targetBdid)) ?
                    DirectionMode.DirectionModeIndoorToIndoor : DirectionMode.DirectionModeIndoorOutdoorIndoor;
        } else if (startPoiType.equals("indoor") && targetPoiType.equals("outdoor")) {
            directionMode = DirectionMode.DirectionModeIndoorToOutdoor;
        } else if (startPoiType.equals("outdoor") && targetPoiType.equals("outdoor")) {
            directionMode = DirectionMode.DirectionModeOutdoorToOutdoor;
        } else if (startPoiType.equals("outdoor") && targetPoiType.equals("indoor")) {
            directionMode = DirectionMode.DirectionModeOutdoorToIndoor;
        } else {
            directionMode = DirectionMode.DirectionModeOutdoorToIndoor;
        }
        hglog.d(startPoiType, startPoiType, directionMode);
    }

    /**
     * Update trip mode.
     */
    public void updateTripMode() {
        hglog.callers();
        // With no mode chosen yet, defaultTripMode from config is used as an index into
        // TripMode.values(); an index at or past the end falls back to walking.
        if (tripMode == null) {
            if (InOutDoorConfig.getInstance().defaultTripMode < TripMode.values().length)
                tripMode = TripMode.values()[InOutDoorConfig.getInstance().defaultTripMode];
            else
                tripMode = TripMode.TripModeTypeWalk;
        }
        TripMode mTripMode = tripMode;

        // The distance check is skipped when both points are indoor, so two indoor points keep the
        // current mode.
        if (!((startPoiType.equals("indoor")) && (targetPoiType.equals("indoor")))) {
            double mMeters = GeoUtils.distanceMeters(startLongitude, startLatitude, targetLongitude, targetLatitude);

            // Walking is forced only when the points are at most 2000 metres apart,
            // ForceNavigateByWalking is on, and the configured tripModes include the walk value.
            // For example, points 1500 m apart with the flag on switch a drive mode to walk.
            if (mMeters <= 2000 && hgconfig.getDefaultConfig().getConfig("ForceNavigateByWalking", false)) {
                for (int i = 0; i < InOutDoorConfig.getInstance().tripModes.length; i++) {
                    int mode = InOutDoorConfig.getInstance().tripModes[i];
                    if (mode == TripMode.TripModeTypeWalk.getValue()) {
                        hglog.d("强制步行，ForceNavigateByWalking，TripModeTypeWalk", mTripMode);
                        mTripMode = TripMode.TripModeTypeWalk;
                        break;
                    }
                }
            }
        }
        tripMode = mTripMode;
        // ForceNavigateByDriving is checked last, so when it is on, driving wins even after
        // walking was forced above.
        if (hgconfig.getDefaultConfig().getConfig("ForceNavigateByDriving", false)) {
            tripMode = TripMode.TripModeTypeDrive;
            hglog.d("强制驾车，ForceNavigateByDriving，TripModeTypeDrive", mTripMode);
        }

        hglog.d("DXMapController.getInstance().tripMode=", MapViewController.getInstance().tripMode,
                "InOutDoorConfig.getInstance().defaultTripMode=",
                InOutDoorConfig.getInstance().defaultTripMode);
    }

    /**
     * Apply this route.
     *
     * @param cmd the cmd
     */
    public void applyRouteCommand(BridgeCommand cmd) {
        // A null command leaves all route state unchanged.
        if (cmd == null) return;

        DXIntegratedLocationManager locationManager = DXIntegratedLocationManager.getInstance();

        /////////start/////////////////////////////////////////////////////////////////////////////
        String sPOIType = (String) cmd.getParam("startPoiType");
        hglog.d("startPoiType=%s", startPoiType);

        // When the command has no startPosMode, the previous start mode is kept; the target mode
        // below is instead overwritten and may become null.
        startPosMode = (String) cmd.getParam("startPosMode") != null ? (String) cmd.getParam("startPosMode") : startPosMode;

        // Start is resolved in priority order: current position, the configured default position,
        // then explicit fields from the command. If none applies, the previous start values stay.
        if (startPosMode != null && startPosMode.equals("myPosition")) {
            // With outdoor disabled, the start is always treated as indoor. The live location is
            // used when the manager reports indoor; otherwise the configured start position, floor
            // and building stand in.
            if (!InOutDoorConfig.getInstance().outdoorEnabled) {
                startPoiId = "";
                if (locationManager.isIndoor()) {
                    startBdid = locationManager.mLocationResult.mBDID;
                    startLongitude = locationManager.mLocationResult.longitude;
                    startLatitude = locationManager.mLocationResult.latitude;
                    // The floor name comes from the location's Z value through InOutDoorConfig
                    // rather than from a floor id.
                    startFloorId = InOutDoorConfig.getInstance().getFloorName(locationManager.mLocationResult.Z);
                } else {
                    startLongitude = InOutDoorConfig.getInstance().startPosition.longitude;
                    startLatitude = InOutDoorConfig.getInstance().startPosition.latitude;
                    startFloorId = InOutDoorConfig.getInstance().startFloor;
                    startBdid = InOutDoorConfig.getInstance().buildingId;
                }
                startName = "我的位置";
                startAddress = "";
                startPoiType = "indoor";
            } else {
                startBdid = locationManager.mLocationResult.mBDID;
                startPoiId = "";
                startLongitude = locationManager.mLocationResult.longitude;
                startLatitude = locationManager.mLocationResult.latitude;
                startName = "我的位置";
                startAddress = "";
                startPoiType = locationManager.isIndoor() ? "indoor" : "outdoor";
                // This second assignment sets the type, so an empty building id means outdoor and
                // any other id means indoor.
                startPoiType = hgutils.isEmpty(startBdid) ? "outdoor" : "indoor";
                startFloorId = locationManager.mLocationResult.mFloorId;
                hglog.d("startPoiType=%s", startPoiType);
            }
        } else if (startPosMode != null && startPosMode.equals("defaultPosition")) {
            // The default position is the configured building's center point on the configured
            // start floor, always indoor.
            startBdid = InOutDoorConfig.getInstance().buildingId;
            startPoiId = "";
            startLongitude = InOutDoorConfig.getInstance().center.longitude;
            startLatitude = InOutDoorConfig.getInstance().center.latitude;
            startFloorId = InOutDoorConfig.getInstance().startFloor;
            startName = "默认位置";
            startAddress = "";
            startPoiType = "indoor";
            hglog.d("startPoiType=%s", startPoiType);

        } else if (sPOIType != null) {
            // Explicit start fields are used only when the command carries startPoiType; any type
            // other than "indoor" is stored as "outdoor".
            startBdid = cmd.getString("startBDID", "");
            startPoiId = String.valueOf(cmd.getParam("startId"));
            // startLon and startLat must be present and parse as doubles, otherwise this throws
            // and the rest of the method does not run.
            startLongitude = Double.parseDouble(cmd.getParam("startLon").toString());
            startLatitude = Double.parseDouble(cmd.getParam("startLat").toString());
            startFloorId = String.valueOf(cmd.getParam("startFloorId"));
            // String.valueOf(null) and "" + null both give the text "null", which the checks below
            // turn back into "".
            startName = "" + cmd.getParam("startName");
            startAddress = (String) cmd.getParam("startAddress");
            startPoiType = sPOIType.equals("indoor") ? "indoor" : "outdoor";
            hglog.d("startPoiType=%s", startPoiType);
        }

        // These checks leave the start string fields as "" when absent, so later equals calls and
        // display code never see null or "null".
        if (startPoiId == null || startPoiId.equals("null")) {
            startPoiId = "";
        }
        if (startFloorId == null || startFloorId.equals("null")) {
            startFloorId = "";
        }
        if (startName == null || startName.equals("null")) {
            startName = "";
        }
        if (startAddress == null) {
            startAddress = "";
        }

        /////////target//////////////////////////////////////////////////////////////////////////
        sPOIType = (String) cmd.getParam("targetPoiType");
        hglog.d("targetPoiType=%s", targetPoiType);

        // Unlike the start, the target mode is always taken from the command, so a command without
        // targetPosMode clears it.
        targetPosMode = (String) cmd.getParam("targetPosMode");
        // The target is resolved in the same order as the start, but "myPosition" always uses the
        // live location, whether or not outdoor is enabled.
        if (targetPosMode != null && targetPosMode.equals("myPosition")) {
            targetBdid = locationManager.mLocationResult.mBDID;
            targetPoiId = "";
            targetLongitude = locationManager.mLocationResult.longitude;
            targetLatitude = locationManager.mLocationResult.latitude;
            targetName = "我的位置";
            targetAddress = "";
            targetPoiType = locationManager.isIndoor() ? "indoor" : "outdoor";
            targetPoiType = hgutils.isEmpty(targetBdid) ? "outdoor" : "indoor";
            targetFloorId = locationManager.mLocationResult.mFloorId;
            hglog.d("targetPoiType=%s", targetPoiType);

        } else if (targetPosMode != null && targetPosMode.equals("defaultPosition")) {
            targetBdid = InOutDoorConfig.getInstance().buildingId;
            targetPoiId = "";
            targetLongitude = InOutDoorConfig.getInstance().center.longitude;
            targetLatitude = InOutDoorConfig.getInstance().center.latitude;
            targetFloorId = InOutDoorConfig.getInstance().startFloor;
            targetName = "默认位置";
            targetAddress = "";
            targetPoiType = "indoor";
            hglog.d("targetPoiType=%s", targetPoiType);

        } else if (sPOIType != null) {
            // Explicit target fields are used only when the command carries targetPoiType;
            // targetLon and targetLat must parse as doubles.
            targetBdid = cmd.getString("targetBDID", "");
            targetPoiId = String.valueOf(cmd.getParam("targetId"));
            targetLongitude = Double.parseDouble((cmd.getParam("targetLon")).toString());
            targetLatitude = Double.parseDouble((cmd.getParam("targetLat")).toString());
            targetFloorId = String.valueOf(cmd.getParam("targetFloorId"));
            targetName = "" + cmd.getParam("targetName");
            targetAddress = (String) cmd.getParam("targetAddress");
            targetPoiType = sPOIType.equals("indoor") ? "indoor" : "outdoor";

            hglog.d("targetPoiType=%s", targetPoiType);
        }

        // Same normalization as for the start, so missing or "null" target values become "".
        if (targetPoiId == null || targetPoiId.equals("null")) {
            targetPoiId = "";
        }
        if (targetFloorId == null || targetFloorId.equals("null")) {
            targetFloorId = "";
        }
        if (targetName == null || targetName.equals("null")) {
            targetName = "";
        }
        if (targetAddress == null || targetAddress.equals("null")) {
            targetAddress = "";
        }

        /////////模式///////////////////////////////////////////////////////////////////////////
        if (startPoiType.equals("indoor") && targetPoiType.equals("indoor")) {
            // Same type-to-mode mapping as in swapEndpoints and updateMyPosition, applied to the
            // newly resolved start and target.
            directionMode = (hgutils.isEqual(startBdid, targetBdid)) ?
                    DirectionMode.DirectionModeIndoorToIndoor : DirectionMode.DirectionModeIndoorOutdoorIndoor;
        } else if (startPoiType.equals("indoor") && targetPoiType.equals("outdoor")) {
            directionMode = DirectionMode.DirectionModeIndoorToOutdoor;
        } else if (startPoiType.equals("outdoor") && targetPoiType.equals("outdoor")) {
            directionMode = DirectionMode.DirectionModeOutdoorToOutdoor;
        } else if (startPoiType.equals("outdoor") && targetPoiType.equals("indoor")) {
            directionMode = DirectionMode.DirectionModeOutdoorToIndoor;
        } else {
            directionMode = DirectionMode.DirectionModeOutdoorToIndoor;
        }
    }

    /**
     * Register factory boolean.
     *
     * @param pageId  the page id
     * @param factory the factory
     * @return the boolean
     */
    public boolean registerFactory2(String pageId, ViewFactory factory) {
        // Returns whatever the factory manager reports for the registration.
        return DXFactoryManager.getInstance().registerFactory(pageId, factory);
    }

    /**
     * Unregister factory.
     *
     * @param pageId the page id
     * @return the boolean
     */
    public boolean unregisterFactory2(String pageId) {
        return DXFactoryManager.getInstance().unregisterFactory(pageId);
    }

    /**
     * 接受定位参数后刷新界面
     *
     * @param locationResult the location result
     */
    public void onLocationUpdate(DXLocationResult locationResult) {
        // Before initialize there is no map view, so location updates are ignored until then.
        DXMapViewFragment mapView = getMapViewFragment();
        if (mapView != null) {
            mapView.logLocation(locationResult);
        }
    }
}
