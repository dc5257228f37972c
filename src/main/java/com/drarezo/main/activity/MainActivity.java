/*
 * Hosts the app's main screen. onCreate inflates the layout, places a HomeFragment in R.id.main,
 * and wires up the connectivity receiver, lifecycle observers, SDK callbacks and startup dialogs.
 * Later work arrives in two ways: as EventBus events handled on the main thread, and as new
 * intents whose extras choose a tab, show a kicked-out dialog or send the user to login. Logout
 * uses both paths, since the LogoutEvent handler relaunches this activity with the logout extra
 * and onNewIntent acts on it. The navigation aspect is notified at the end of onCreate and at the
 * start of onDestroy.
 */
package com.drarezo.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.drarezo.aop.AOPPoint;
import com.drarezo.aop.DaxiNavigationAspect;
import com.drarezo.app.MamModuleObserver;
import com.drarezo.base.McLifecycleProvider;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.favorites.Favorites;
import com.drarezo.fragment.StartupDialogManager;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.MainHelper;
import com.branoro.bean.SplashAdBean;
import com.drarezo.main.event.MucFailedEvent;
import com.drarezo.mop.api.MopFetcher;
import com.drarezo.mop.api.MopSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.LockBean;
import com.drarezo.start.fragment.DeviceBindFragment;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.DeviceUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.events.LoginEventMc;
import com.branoro.events.RefreshThemeEventMc;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.branoro.receiver.ConnectionChangeReceiver;
import com.branoro.type.MainFromType;
import com.branoro.utils.FragmentUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends McBaseActivity {

    public static final String EXTRA_FROM = "from";
    /**
     * These three are checked in onNewIntent in this order, and only the first one found in an
     * intent is acted on. For logout only the key's presence matters; its boolean value is never
     * read.
     */
    public static final String EXTRA_TAB_POSITION = "tabPosition";
    public static final String EXTRA_KICKED = "kicked";
    public static final String EXTRA_LOGOUT = "logout";

    public static boolean isTouchable = true;

    /**
     * Created in every onCreate and used by onNewIntent to switch tabs. Android delivers
     * onNewIntent only to an instance that has already been created, so the field is set by then.
     */
    private HomeFragment homeFragment;

    public MainActivity() {
    }

    /**
     * Fluent builder for intents that open MainActivity. It can only be obtained through
     * intent(context), because its constructor is private.
     */
    public static class IntentBuilder {

        private Context context;
        private Intent intent;

        public IntentBuilder from(@NonNull MainFromType fromType) {
            AppMethodBeat.i(48295);
            intent.putExtra(EXTRA_FROM, fromType);
            AppMethodBeat.o(48295);
            return this;
        }

        /**
         * setFlags replaces every flag on the intent instead of adding to them, so pass all the
         * needed flags in one call.
         */
        public IntentBuilder flags(int flags) {
            AppMethodBeat.i(48297);
            intent.setFlags(flags);
            AppMethodBeat.o(48297);
            return this;
        }

        /**
         * Returns the builder's own intent, not a copy, so any later builder calls still change
         * it.
         */
        public Intent get() {
            return intent;
        }

        /**
         * Starts from the context given to intent(). When that context is not an activity, Android
         * requires FLAG_ACTIVITY_NEW_TASK, which can be set through flags.
         */
        public void start() {
            AppMethodBeat.i(48299);
            context.startActivity(intent);
            AppMethodBeat.o(48299);
        }

        private IntentBuilder(@NonNull Context context) {
            AppMethodBeat.i(48291);
            this.context = context;
            this.intent = new Intent(context, MainActivity.class);
            AppMethodBeat.o(48291);
        }
    }

    public static IntentBuilder intent(@NonNull Context context) {
        AppMethodBeat.i(34230);
        IntentBuilder builder = new MainActivity.IntentBuilder(context);
        AppMethodBeat.o(34230);
        return builder;
    }

    private void gotoLogin() {
        AppMethodBeat.i(34217);
        LoginActivity.intent(this).start();
        AppMethodBeat.o(34217);
    }

    /**
     * Set by registerReceiver and kept so that onDestroy can unregister this same instance.
     */
    private ConnectionChangeReceiver mConnectionChangeReceiver;

    private void registerReceiver() {
        AppMethodBeat.i(34226);
        //注册网络监听广播事件通知
        mConnectionChangeReceiver = new ConnectionChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectionChangeReceiver, filter);
        AppMethodBeat.o(34226);
    }

    private void unregisterReceiver() {
        AppMethodBeat.i(34227);
        // Skips the call when registerReceiver never ran, because Android throws when
        // unregistering a receiver that was not registered. The shared observer is torn down
        // before the receiver is removed.
        if (mConnectionChangeReceiver != null) {
            ConnectionChangeReceiver.Observer.getInstance().onDestroy();
            unregisterReceiver(mConnectionChangeReceiver);
        }
        AppMethodBeat.o(34227);
    }

    @Override
    protected void initStatusBar() {
        AppMethodBeat.i(34198);
        StatusBarUtil.transparentFullscreenStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
        AppMethodBeat.o(34198);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(34213);
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(34213);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(34211);
        // When the fragment back stack is empty, the task moves to the background instead of
        // finishing, so the main screen stays alive. Otherwise the default handling runs and pops
        // the back stack.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
        AppMethodBeat.o(34211);
    }

    // The join points of the navigation aspect (DaxiNavigationAspect), woven by hand.
    private static final JoinPoint.StaticPart onCreatePart;
    private static final JoinPoint.StaticPart onDestroyPart;

    static {
        // The two StaticParts are built once, when the class loads, and are reused for every
        // onCreate and onDestroy join point.
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        onCreatePart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.drarezo.main.activity.MainActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 176);
        onDestroyPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy",
                "com.drarezo.main.activity.MainActivity", "", "", "", "void"), 241);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(34201);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // ButterKnife binds views from the inflated layout, so this call must come after
        // setContentView.
        ButterKnife.bind(this);
        registerReceiver();
        homeFragment = HomeFragment.newInstance();
        // A new HomeFragment goes into R.id.main on every onCreate.
        FragmentUtil.replaceFragment(getSupportFragmentManager(), homeFragment, R.id.main);
        AOPPoint.showInMain(this);
        // Passing getLifecycle() ties the auth callback registration to this activity's lifecycle.
        MucSdk.regAuthCallback(DeviceBindFragment.attach(getActivity()), getLifecycle());

        // The launch intent is handed to LockBean here, and onNewIntent hands over each later
        // intent the same way.
        LockBean.getInstance(this).startInMainPage(this, getIntent());
        getLifecycle().addObserver(new MamModuleObserver());
        Favorites.Companion.getInstance(this);

        MainHelper.Companion.getInstance(this);
        initPrivacy();
        initFlavorsBean();
        initSplashAdvertisement(this);
        //初始化Mop SDK
        MopSdk.getInstance().setup(new MopFetcher() {
            @Nullable
            @Override
            public String fetchDeviceId(@NonNull Context context) {
                AppMethodBeat.i(103546);
                String androidId = DeviceUtils.getAndroidID(context);
                AppMethodBeat.o(103546);
                return androidId;
            }

            @Nullable
            @Override
            public String fetchUserAccount() {
                return null;
            }

            @Nullable
            @Override
            public String fetchEmpId() {
                AppMethodBeat.i(103545);
                String empId = MucSdk.empId();
                AppMethodBeat.o(103545);
                return empId;
            }
        });
        V5SessionBean.getInstance().setMainContext(getContext());
        StartupDialogManager.attach(this);
        // The aspect is told last, after every setup step above has run.
        DaxiNavigationAspect.aspectOf().afterOnCreate(Factory.makeJP(onCreatePart, this, this, savedInstanceState));
        AppMethodBeat.o(34201);
    }

    @Override
    public boolean disableConvertActivityFromTranslucent() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(34206);
        // The aspect is notified before super.onDestroy and before the connectivity receiver is
        // removed.
        DaxiNavigationAspect.aspectOf().afterOnDestroy(Factory.makeJP(onDestroyPart, this, this));
        super.onDestroy();
        unregisterReceiver();
        AppMethodBeat.o(34206);
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventMc event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshThemeEventMc event) {
        AppMethodBeat.i(34209);
        MainHelper.Companion.goToMainActivity(this);
        AppMethodBeat.o(34209);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.i(34214);
        super.onNewIntent(intent);
        // Only the intent argument holds the new extras. getIntent() still returns the launch
        // intent, because setIntent is not called.
        LockBean.getInstance(this).startInMainPage(this, intent);
        if (intent != null) {
            if (intent.hasExtra(MainActivity.EXTRA_TAB_POSITION)) {
                homeFragment.setCurrentTab(intent.getIntExtra(MainActivity.EXTRA_TAB_POSITION, 0));
            }else if (intent.hasExtra(MainActivity.EXTRA_KICKED)) {
                // Throws ClassCastException if the extra is some other Serializable type.
                StatusCode kickedType = (StatusCode) intent.getSerializableExtra(MainActivity.EXTRA_KICKED);
                MainHelper.Companion.showKickedDialog(this, kickedType);
            } else if (intent.hasExtra(MainActivity.EXTRA_LOGOUT)) {
                // Logout leaves the main screen: the login screen is opened and this activity
                // finishes.
                gotoLogin();
                finish();
            }
        }
        AppMethodBeat.o(34214);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        AppMethodBeat.i(34216);
        hideTipsDialog();
        updateExtraTokenTime();
        // onNewIntent checks only for the presence of EXTRA_LOGOUT, so when this instance receives
        // the relaunch it runs the login redirect.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.EXTRA_LOGOUT, true);
        startActivity(intent);
        AppMethodBeat.o(34216);
    }

    @McAspect
    private void updateExtraTokenTime() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        AppMethodBeat.i(34218);
        hideTipsDialog();
        AppMethodBeat.o(34218);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshLanguageEvent event) {
        AppMethodBeat.i(34221);
        MainHelper.Companion.restartMainActivity(this);
        AppMethodBeat.o(34221);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAppEvent event) {
        AppMethodBeat.i(34222);
        // UpdateAppEvent and HideSyncLoadingEvent both trigger the same upgrade check with the
        // same arguments.
        MainHelper.Companion.getInstance(this).checkForUpgrade(this, null, true);
        AppMethodBeat.o(34222);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSyncLoadingEvent event) {
        AppMethodBeat.i(34224);
        MainHelper.Companion.getInstance(this).checkForUpgrade(this, null, true);
        AppMethodBeat.o(34224);
    }

    @McAspect
    protected void initPrivacy() {
    }

    @McAspect
    protected void initFlavorsBean() {

    }


    @McAspect
    protected void initSplashAdvertisement(McLifecycleProvider provider) {
        // onCreate passes this activity in as the lifecycle provider for refreshing the start
        // advertisement.
        SplashAdBean.refreshStartAdvertisement(provider);
    }

    @Override
    @McAspect
    protected void onResume() {
        AppMethodBeat.i(34204);
        super.onResume();
        // Re-attaches to the shared connectivity observer on each resume. unregisterReceiver calls
        // the observer's onDestroy when the activity is destroyed.
        ConnectionChangeReceiver.Observer.getInstance().attach(this);
        AppMethodBeat.o(34204);
    }

    /**
     * Sticky, so a failure posted before this activity subscribed is still delivered once it
     * registers. EventBus also keeps the event cached for later subscribers until it is removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MucFailedEvent event) {
        AppMethodBeat.i(34228);
        MainHelper.Companion.mucLoginFailed(this, event);
        AppMethodBeat.o(34228);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(34229);
        super.onStop();
        // The IDM token is refreshed on every stop, but only in builds where fIdmToken returns
        // true.
        if(BuildConfigHelper.fIdmToken()){
            MucSdk.getInstance().updateIdmToken();
        }
        AppMethodBeat.o(34229);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

}
