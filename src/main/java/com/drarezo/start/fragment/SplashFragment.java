/*
 * Decides the first screen after launch once the splash view exists. goTo passes the body through
 * PrivacyAspect's advice and then PwCompat4Aspect's advice before goToBody runs. That body shows
 * the guide pages when the stored version code is below the build, opens a login screen when
 * MucSdk cannot log in, or else starts a background auto-login and at the same time shows the
 * stored advert or MainActivity. The paths that open a screen also finish the host activity, so
 * the splash does not stay on the back stack.
 */
package com.drarezo.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.aop.PrivacyAspect;
import com.drarezo.base.BaseFragment;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.LoginSelectActivity;
import com.drarezo.start.bean.PwCompat4Aspect;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.SplashAdBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.type.MainFromType;

import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SplashFragment extends BaseFragment {

    // AspectJ join point of goTo: PrivacyAspect runs around it (the privacy consent comes first)
    private static final JoinPoint.StaticPart goToJp;

    static {
        Factory factory = new Factory("SplashFragment.java", SplashFragment.class);
        goToJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goTo", "com.drarezo.start.fragment.SplashFragment", "", "", "", "void"), 80);
    }

    @BindView(R.id.ad_iv)
    AppCompatImageView adIV;
    @BindView(R.id.ad_layout)
    FrameLayout adLayout;
    @BindView(R.id.splash_info_layout)
    RelativeLayout splashInfoLayout;
    @BindView(R.id.splash_copy_right)
    TextView copyRightTV;
    @BindView(R.id.skip_tips)
    TextView skip_tips;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is written on every creation, before goToBody reads any config value.
        ConfigBean.getInstance().config("sys_app_version_identify", "V5");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        // showAdvertisement uses adLayout, adIV and skip_tips, so goTo must not run before this
        // bind; onViewCreated keeps that order.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goTo();
    }

    /**
     * Woven by hand like LoginFragment: the advice runs goToBody through SplashGoToClosure once
     * the privacy policy is accepted.
     */
    @PwCompat4Aspect.AutoLoginAspect
    private void goTo() {
        // The join point carries this fragment as both the running object and the target, with no
        // arguments.
        JoinPoint point = Factory.makeJP(goToJp, this, this);
        try {
            // The closure holds the fragment and the join point, and the advice decides when
            // goToBody runs.
            PrivacyAspect.aspectOf().goToBySplash(new SplashGoToClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so any Throwable from the advice propagates unchanged and
            // is not wrapped; the throw keyword only ends the method.
            throw SplashFragment.<RuntimeException>sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception passes through without being
        // declared.
        throw (T) thrown;
    }

    /**
     * PwCompat4Aspect's around advice (the @AutoLoginAspect mark), woven by hand inside the privacy
     * advice: a one-time login with the credentials an older version stored, then the body.
     */
    static void goToBody(SplashFragment fragment, JoinPoint point) {
        // The closure ignores the args it is given and calls the instance goToBody; returning null
        // suits the void join point.
        PwCompat4Aspect.aspectOf().handlerPwCompat(new AroundClosure(new Object[]{fragment, point}) {
            @Override
            public Object run(Object[] args) {
                fragment.goToBody();
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    private void goToBody() {
        // Show the guide pages once after the app build has changed
        if (UserAppAccess.getLocalAccessBool(getContext(), R.bool.show_guide_page)
                && ConfigBean.getInstance().getInt("sys_version_code") < URL.APP_BUILD) {
            // Writing the build before the guide starts is what keeps the guide from showing again
            // on later launches.
            ConfigBean.getInstance().config("sys_version_code", Integer.valueOf(URL.APP_BUILD));
            ConfigBean.getInstance().config("sys_after_install", true);
            GuidePageActivity.intent(getActivity()).from("splash").start();
            getActivity().finish();
        } else if (!MucSdk.canLogin()) {
            goToLogin();
        } else {
            // The splash does not wait for the result: the advert or MainActivity starts right
            // after subscribing, and the result only reaches nextAction, as true on success and
            // false on failure.
            MucSdk.getInstance().autoLogin()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new McObserver<Result<LoginInfo>>(getContext()) {
                        @Override
                        public void onSuccess(Result<LoginInfo> result) {
                            nextAction(true);
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            nextAction(false);
                        }

                        @Override
                        public void report(Context context, Throwable e) {
                            // Errors of the background auto-login are not reported
                        }
                    });
            // The login advice runs this body on an io thread; the advert's views are the main thread's
            getActivity().runOnUiThread(() -> {
                // When there is no current advert, MainActivity opens at once.
                if (!showAdvertisement()) {
                    gotoMainActivity();
                }
            });
        }
    }

    /**
     * Shows the start-page advert that SplashAdBean stored, while it is current, for its stay
     * time (its skip tip goes on at once when the advert allows skipping); false when there is none.
     */
    private boolean showAdvertisement() {
        SharedPreferences ad = getContext().getSharedPreferences(SplashAdBean.AD_PREF, Context.MODE_PRIVATE);
        String link = ad.getString(SplashAdBean.CURRENT_AD_LINK, null);
        long now = System.currentTimeMillis();
        // A missing expiry time defaults to 0, which rejects the advert. Example: start 1000,
        // expiry 5000 and now 3000 show it, while now 6000 returns false.
        if (TextUtils.isEmpty(link) || now < ad.getLong(SplashAdBean.CURRENT_START_TIME, 0)
                || now > ad.getLong(SplashAdBean.CURRENT_EXPIRED_TIME, 0)) {
            return false;
        }
        adLayout.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(link).into(adIV);
        // Back during the advert closes the splash: its timer then opens nothing.
        Runnable next = () -> {
            if (isAdded()) {
                gotoMainActivity();
            }
        };
        // The skip tip is visible only when the stored advert allows skipping; otherwise only the
        // timer leaves the advert.
        skip_tips.setVisibility(ad.getBoolean(SplashAdBean.CURRENT_AD_SKIP, false) ? View.VISIBLE : View.GONE);
        skip_tips.setOnClickListener(v -> {
            // The pending timer is removed first, so a skip does not open MainActivity a second
            // time when the delay ends.
            adLayout.removeCallbacks(next);
            next.run();
        });
        // The stay duration is stored in seconds. Example: 3 posts next after 3000 ms, and a
        // missing value of 0 posts it at once.
        adLayout.postDelayed(next, ad.getInt(SplashAdBean.CURRENT_STAY_DURATION, 0) * 1000L);
        return true;
    }

    private void gotoMainActivity() {
        // MainActivity is told it was opened from the splash.
        MainActivity.intent(getActivity())
                    .from(MainFromType.SPLASH).start();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void goToLogin() {
        // With face lock enabled the user first picks a login method; otherwise the normal login
        // screen opens directly.
        if (SettingBean.getInstance().isLockFaceEnable()) {
            startActivity(new Intent(getActivity(), LoginSelectActivity.class));
        } else {
            LoginActivity.intent(getActivity()).start();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @McAspect
    final void nextAction(boolean isLogin) {
    }
}
