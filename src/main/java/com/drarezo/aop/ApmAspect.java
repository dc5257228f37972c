/*
 * Collects performance reports and sends them as QualityMsg through qualityTrace. There are two
 * kinds. H5 page loads in ModuleWebActivity are timed from the onPageStarted message to
 * onPageFinished or onReceivedError. The start time is held in h5SceneMap under a key built from
 * the module's name, identifier and version. Fragment page views: onCreate records a SceneInfo in
 * createdFragmentMap keyed by fragment.toString(), and onDestroy removes it. onHiddenChanged and
 * setUserVisibleHint then pass visibility to triggerFragmentVisibleChange, which reports a page
 * view only on a change to visible. One shared instance is built in the static initializer and
 * returned by aspectOf.
 */
package com.drarezo.aop;

import android.content.Intent;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.drarezo.apm.api.ApmSdk;
import com.drarezo.apm.api.model.QualityMsg;
import com.drarezo.util.ProcessUtils;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.web.WebAidlManger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.json.JSONException;
import org.json.JSONObject;

@Aspect
public class ApmAspect {

    private static final String TAG = "ApmTrace";

    /**
     * Message type for both successful and failed H5 load reports; page views use "apm_page_view"
     * instead.
     */
    private static final String TYPE_H5_PAGE_LOADING = "h5_page_loading";

    /**
     * Used only by qualityTrace, to serialize the built message when it goes over AIDL.
     */
    private final Gson gson;

    /**
     * Start time in milliseconds per H5 module key; it holds 32 entries and evicts the least
     * recently used. A start that is evicted, or never seen, is reported with cost 0.
     */
    private final LruCache<String, Long> h5SceneMap;

    /**
     * At most 32 live fragments are tracked; an evicted fragment has no entry, so its visibility
     * changes report nothing.
     */
    private final LruCache<String, SceneInfo> createdFragmentMap;

    /**
     * Set by postClinit; stays null if constructing the aspect threw.
     */
    public static ApmAspect ajc$perSingletonInstance = null;

    public ApmAspect() {
        AppMethodBeat.i(99556);
        gson = new Gson();
        h5SceneMap = new LruCache<>(32);
        createdFragmentMap = new LruCache<>(32);
        AppMethodBeat.o(99556);
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException carrying the saved
     * initialization failure as its cause.
     */
    public static ApmAspect aspectOf() {
        AppMethodBeat.i(99591);
        if (ajc$perSingletonInstance == null) {
            AppMethodBeat.o(99591);
            throw new NoAspectBoundException("com.drarezo.aop.ApmAspect", initFailureCause);
        }
        AppMethodBeat.o(99591);
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * The Throwable caught while postClinit ran, or null if it succeeded.
     */
    private static Throwable initFailureCause;

    static {
        AppMethodBeat.i(99596);
        // Any failure is caught and stored so class loading still completes; it only shows up
        // later, through aspectOf.
        try {
            postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
        AppMethodBeat.o(99596);
    }

    private static void postClinit() {
        AppMethodBeat.i(99594);
        ajc$perSingletonInstance = new ApmAspect();
        AppMethodBeat.o(99594);
    }


    /**
     * Callers must handle RemoteException from the AIDL path; reportPv and the H5 callable both
     * catch it.
     */
    private void qualityTrace(QualityMsg.Builder builder) throws RemoteException {
        AppMethodBeat.i(99557);

        // Only the "com.branoro.connect.out" process reports straight to ApmSdk. Other processes
        // turn the built message into JSON and send it through WebAidlManger.
        String prc = ProcessUtils.getProcessName(Process.myPid());
        if("com.branoro.connect.out".equals(prc)){
            ApmSdk.INSTANCE.onQualityReport(builder);
        }else{
            // The report goes over AIDL as a one-element list of JSON strings.
            ArrayList<String> list = new ArrayList<>();
            list.add(gson.toJson(builder.build()));
            WebAidlManger.getInterface().getIApm().qualityReport(list);
        }
        AppMethodBeat.o(99557);
    }

    /**
     * Per-fragment page-view state. visibility starts false, so the first change to visible always
     * reports; scene is the fragment's canonical class name.
     */
    class SceneInfo {
        String scene;
        long createMillis;
        long lastShowMillis;
        boolean visibility;

        public SceneInfo(String scene, long createMillis) {
            this.scene = scene;
            this.createMillis = createMillis;
        }
    }

    /**
     * h5加载结果
     */
    @Before("execution(* com.branoro.activity.ModuleWebActivity.onMessage(*,*))")
    public void loadH5Result(final JoinPoint joinPoint) {
        AppMethodBeat.i(99561);
        // The advice runs before onMessage. If the activity was started without an "identifier"
        // extra, nothing is timed or reported.
        ModuleWebActivity moduleWebActivity = (ModuleWebActivity) joinPoint.getTarget();
        Intent intent = moduleWebActivity.getIntent();
        final String mIdentifier = intent.getStringExtra("identifier");
        if (TextUtils.isEmpty(mIdentifier)) {
            AppMethodBeat.o(99561);
            return;
        }
        // The module lookup and the report both run on an RxJava io thread. subscribe() passes no
        // error handler, so call() catches every Throwable itself and always returns true.
        Observable.fromCallable(new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                AppMethodBeat.i(94141);
                try {
                    ModuleInfo info = WebAidlManger.getInterface().getIModule().queryForIdentifier(mIdentifier);
                    if (info != null) {
                        // The first onMessage argument is the event name, which selects the branch
                        // below.
                        String id = (String) joinPoint.getArgs()[0];
                        String moduleName = info.getName();
                        String moduleIdentifier = info.getIdentifier();
                        String moduleVersion = info.getOldVersion();
                        // For example, name "pay", identifier "p1" and old version "2" give the
                        // key "pay_p1_2". Started and finished events must resolve to the same
                        // ModuleInfo values to pair up.
                        String key = moduleName + "_" + moduleIdentifier + "_" + moduleVersion;
                        Log.d(TAG, "loadH5Result id:" + id + " moduleName:" + moduleName + " moduleIdentifier:" + moduleIdentifier + " moduleVersion:" + moduleVersion);
                        if ("onPageStarted".equals(id)) {
                            h5SceneMap.put(key, System.currentTimeMillis());
                        } else if ("onPageFinished".equals(id)) {
                            // Removing the start means a second onPageFinished for the same key
                            // reports cost 0.
                            Long start = h5SceneMap.remove(key);
                            long cost = 0;
                            if (start != null) {
                                cost = System.currentTimeMillis() - start;
                            }
                            QualityMsg.Builder builder = new QualityMsg.Builder(TYPE_H5_PAGE_LOADING).h5Name(moduleName).h5Identifier(moduleIdentifier).h5Version(moduleVersion).cost(cost).code(0);
                            qualityTrace(builder);
                        } else if ("onReceivedError".equals(id)) {
                            Long start = h5SceneMap.remove(key);
                            long cost = 0;
                            if (start != null) {
                                cost = System.currentTimeMillis() - start;
                            }
                            // The code defaults to -1. It is replaced only if args[1] parses with
                            // both errorCode and description; if either is missing, code stays -1
                            // and no detail is set.
                            QualityMsg.Builder builder = new QualityMsg.Builder(TYPE_H5_PAGE_LOADING).h5Name(moduleName).h5Identifier(moduleIdentifier).h5Version(moduleVersion).cost(cost).code(-1);
                            try {

                                JSONObject object = (JSONObject) joinPoint.getArgs()[1];
                                int errorCode = object.getInt("errorCode");
                                String description = object.getString("description");
                                builder.detail(description).code(errorCode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            qualityTrace(builder);
                        }
                    }
                } catch (Throwable throwable) {
                    // This also catches a bad cast of either argument and failures in
                    // qualityTrace, so that event is lost without being reported.
                    Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                }
                AppMethodBeat.o(94141);
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        AppMethodBeat.o(99561);
    }


    /**
     * Runs before onCreate. The scene is null for classes with no canonical name, such as
     * anonymous classes.
     */
    @Before("execution(void onCreate(..)) && within(com.drarezo.base.BaseFragment) && target(fragment)")
    public void onCreate(Fragment fragment) {
        AppMethodBeat.i(99574);
        String scene = fragment.getClass().getCanonicalName();
        long us = System.currentTimeMillis();
        // A later onCreate under the same key replaces the entry and resets visibility to false,
        // so the next visible change reports again.
        createdFragmentMap.put(fragment.toString(), new SceneInfo(scene, us));
        AppMethodBeat.o(99574);
    }

    @After("execution(void onDestroy(..)) && within(com.drarezo.base.BaseFragment) && target(fragment)")
    public void onDestroy(Fragment fragment) {
        AppMethodBeat.i(99576);
        // Removed after onDestroy, so later visibility calls for this key are ignored.
        createdFragmentMap.remove(fragment.toString());
        AppMethodBeat.o(99576);
    }

    @After("execution(void onHiddenChanged(boolean)) && within(com.branoro.fragment.McBase*Fragment) && target(fragment) && args(hidden)")
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        AppMethodBeat.i(99565);
        // hidden true means not visible, so the flag is inverted before it is passed on.
        triggerFragmentVisibleChange(fragment.toString(), !hidden);
        AppMethodBeat.o(99565);
    }


    /**
     * resume更新最后一次show事件
     */
    @After("execution(void onResume()) && within(com.branoro.fragment.McBase*Fragment) && target(fragment)")
    public void onResume(Fragment fragment) {
        AppMethodBeat.i(99571);
        // Only refreshes the show time of a fragment already recorded by onCreate; no page view is
        // reported here.
        SceneInfo sceneInfo = createdFragmentMap.get(fragment.toString());
        if (sceneInfo != null) {
            sceneInfo.lastShowMillis = System.currentTimeMillis();
        }
        AppMethodBeat.o(99571);
    }


    @After("execution(void setUserVisibleHint(..)) && within(com.branoro.fragment.McBase*Fragment) && target(fragment) && args(visibility)")
    public void setUserVisibleHint(Fragment fragment, boolean visibility) {
        AppMethodBeat.i(99567);
        triggerFragmentVisibleChange(fragment.toString(), visibility);
        AppMethodBeat.o(99567);
    }

    /**
     * Reports only a false-to-true change. For example, setUserVisibleHint(true) followed by
     * onHiddenChanged(false) yields one page view, while true, false, true yields two.
     */
    private void triggerFragmentVisibleChange(String key, boolean visibility) {
        AppMethodBeat.i(99578);
        SceneInfo info = createdFragmentMap.get(key);
        if (info != null && info.visibility != visibility) {
            info.visibility = visibility;
            if (visibility) {
                long us = System.currentTimeMillis();
                //统计PV
                reportPv(info.scene, us);
            }
        }
        AppMethodBeat.o(99578);
    }

    /**
     * PV统计
     */
    private void reportPv(String scene, long us) {
        AppMethodBeat.i(99584);
        try {
            // Failures, including RemoteException from qualityTrace, are logged; the finally block
            // always logs the scene and time.
            QualityMsg.Builder builder = new QualityMsg.Builder("apm_page_view").scene(scene);
            qualityTrace(builder);
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage(), exception);
        } finally {
            Log.d(TAG, "PV统计埋点:" + scene + ",time:" + us);
            AppMethodBeat.o(99584);
        }
    }


}
