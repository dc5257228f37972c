/*
 * Shows a full-screen pager of guide images, then sends the user on to login or the main screen.
 * onCreate reads the "from" extra and loads drawables named g1, g2, … into guides. If at least one
 * loads, afterViews wires the pager, indicator and buttons; otherwise it routes at once. Both the
 * last-page button and the skip link call handleRoute. handleRoute wraps handleRouteBody in a
 * closure for PwCompat4Aspect's handlerPwCompat, and the body only navigates when the extra is
 * "splash". Callers build the launch intent through IntentBuilder.
 */
package com.drarezo.start.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.LifecycleActivity;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.bean.PwCompat4Aspect;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ConfigBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.type.MainFromType;
import com.branoro.wrap.R;
import com.rd.PageIndicatorView;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GuidePageActivity extends LifecycleActivity {
    /**
     * Intent extra key; only the value "splash" turns on skip, routing and auto-login (see
     * isFromSplash).
     */
    public static final String FROM_EXTRA = "from";
    /**
     * Filled in onCreate; stays null if the lookup throws. Its length drives the pager count, the
     * indicator count and the last-page check.
     */
    private Drawable[] guides;
    @BindView(com.branoro.connect.R.id.view_pager) ViewPager view_pager;
    @BindView(R.id.back_tv) TextView back_tv;
    @BindView(com.branoro.connect.R.id.guide_button) Button guide_button;
    @BindView(com.branoro.connect.R.id.guide_skip) TextView guide_skip;
    @BindView(com.branoro.connect.R.id.pageIndicatorView) PageIndicatorView pageIndicatorView;
    private boolean isFromSplash = false;
    private String from;

    /**
     * Entry point for a builder chain, e.g. GuidePageActivity.intent(ctx).from("splash").start().
     */
    public static IntentBuilder intent(Context context) {
        AppMethodBeat.i(113748);
        IntentBuilder builder = new IntentBuilder(context);
        AppMethodBeat.o(113748);
        return builder;
    }

    /**
     * Holds the caller's context and one Intent; get returns that same Intent for callers that
     * start it themselves.
     */
    public static class IntentBuilder {
        private Context context;
        private Intent intent;

        private IntentBuilder(Context context) {
            AppMethodBeat.i(50236);
            this.context = context;
            intent = new Intent(context, GuidePageActivity.class);
            AppMethodBeat.o(50236);
        }

        /**
         * Returns this so calls chain; a null value leaves from null in onCreate, which counts as
         * not from splash.
         */
        public IntentBuilder from(String from) {
            AppMethodBeat.i(50237);
            intent.putExtra(FROM_EXTRA, from);
            AppMethodBeat.o(50237);
            return this;
        }

        public Intent get() {
            return intent;
        }

        public void start() {
            AppMethodBeat.i(50238);
            context.startActivity(intent);
            AppMethodBeat.o(50238);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(113741);
        // Set before super.onCreate and setContentView so the window is full-screen before any
        // content is laid out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.activity_guide_page);
        // Fills the @BindView fields; afterViews runs later and depends on them being non-null.
        ButterKnife.bind(this);
        from = getIntent().getStringExtra(FROM_EXTRA);
        // Back only closes the activity and never routes.
        findViewById(R.id.back_tv).setOnClickListener(v -> {
            AppMethodBeat.i(113751);
            finish();
            AppMethodBeat.o(113751);
        });

        try {
            // Collect the guide images g1..g9, stopping at the first one that is missing
            List<Drawable> drawables = new ArrayList<>();
            // Indices 1 to 9, so at most nine pages. If g1 and g2 exist but g3 does not, g4 is
            // never checked and guides has length 2.
            for (int i = 1; i < 10; i++) {
                String n = "g" + i;
                // getIdentifier returns 0 when no drawable of that name exists in this package.
                int id = getResources().getIdentifier(n, "drawable", getPackageName());
                if (id != 0) {
                    drawables.add(getResources().getDrawable(id));
                } else {
                    break;
                }
            }
            guides = drawables.toArray(new Drawable[drawables.size()]);
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            // Set before either branch because afterViews and handleRouteBody both read it.
            isFromSplash = TextUtils.equals(from, "splash");
            if (guides != null && guides.length > 0) {
                afterViews();
            } else {
                // With no images the guide is skipped entirely. A splash launch goes straight to
                // login or main, and afterViews never runs.
                handleRoute();
            }
        }
        AppMethodBeat.o(113741);
    }

    private void afterViews() {
        AppMethodBeat.i(113744);
        guide_button.setOnClickListener(v -> {
            AppMethodBeat.i(113750);
            handleRoute();
            AppMethodBeat.o(113750);
        });
        // The indicator gets its page count from guides and then follows the pager's scroll.
        pageIndicatorView.setCount(guides.length);
        pageIndicatorView.setViewPager(view_pager);

        guide_skip.setOnClickListener(v -> {
            AppMethodBeat.i(113749);
            handleRoute();
            AppMethodBeat.o(113749);
        });
        // From splash the user gets a skip link and no back. Otherwise they get back only, and
        // since handleRouteBody does nothing off the splash path, back is their way out.
        if (isFromSplash) {
            back_tv.setVisibility(View.GONE);
            guide_skip.setVisibility(View.VISIBLE);
        } else {
            back_tv.setVisibility(View.VISIBLE);
            guide_skip.setVisibility(View.GONE);
        }

        view_pager.setAdapter(new GuidePageAdapter());
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppMethodBeat.i(95658);
                if (position == guides.length - 1) {
                    guide_button.setVisibility(View.VISIBLE);
                } else {
                    guide_button.setVisibility(View.GONE);
                }
                AppMethodBeat.o(95658);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Stores URL.APP_BUILD under "sys_version_code" only when the guide is actually shown, not
        // when onCreate routes directly.
        ConfigBean.getInstance().config("sys_version_code", URL.APP_BUILD);
        AppMethodBeat.o(113744);
    }

    /**
     * PwCompat4Aspect's around advice (the @AutoLoginAspect mark), woven by hand: a one-time login
     * with the credentials an older version stored, then the routing.
     */
    @PwCompat4Aspect.AutoLoginAspect
    private void handleRoute() {
        // The closure's run calls handleRouteBody. It carries this and a join point built from
        // HANDLE_ROUTE_PART, and handlerPwCompat decides when run is invoked.
        PwCompat4Aspect.aspectOf().handlerPwCompat(new AroundClosure(new Object[]{this, Factory.makeJP(HANDLE_ROUTE_PART, this, this)}) {
            @Override
            public Object run(Object[] args) {
                handleRouteBody();
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    // Join point of handleRoute, handed to the PwCompat4Aspect advice
    private static final JoinPoint.StaticPart HANDLE_ROUTE_PART = new Factory("GuidePageActivity.java", GuidePageActivity.class)
            .makeSJP("method-execution", new Factory("GuidePageActivity.java", GuidePageActivity.class)
                    .makeMethodSig("2", "handleRoute", "com.drarezo.start.activity.GuidePageActivity", "", "", "", "void"), 199);

    /**
     * Acts only on the splash path; otherwise it returns without navigating and the guide stays
     * open.
     */
    private void handleRouteBody() {
        if (isFromSplash) {
            // When MucSdk.canLogin is false the user goes to login, and the guide finishes so it
            // is not left in the back stack.
            if (!MucSdk.canLogin()) {
                gotoLogin();
                finish();
            } else {
                // autoLogin is subscribed on an io thread with empty callbacks, so its result is
                // not handled here.
                MucSdk.getInstance().autoLogin()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new McObserver<Result<LoginInfo>>(getContext()) {
                            @Override
                            public void onSuccess(Result<LoginInfo> voidResult) {
                            }

                            @Override
                            public void onFailed(Throwable e) {

                            }

                            @Override
                            public void report(Context context, Throwable e) {
                            }
                        });
                // Called right after subscribing, so opening main does not wait for the auto-login
                // outcome.
                goToMain();
            }

        }
    }

    @McAspect
    private void goToMain() {
        // Tells MainActivity it came from the guide, then closes this screen.
        MainActivity.intent(this).from(MainFromType.GUIDE).start();
        finish();
    }

    /**
     * Only starts LoginActivity; handleRouteBody finishes this activity afterwards.
     */
    private void gotoLogin() {
        AppMethodBeat.i(113746);
        LoginActivity.intent(this).start();
        AppMethodBeat.o(113746);
    }

    /**
     * Builds one ImageView per guide image on demand. groupView gains a view in instantiateItem
     * and loses it in destroyItem, so it holds only the live pages.
     */
    private class GuidePageAdapter extends PagerAdapter {
        private List<View> groupView = new ArrayList<>();

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AppMethodBeat.i(42322);
            // Detaches the page view and drops it from groupView, the reverse of instantiateItem.
            container.removeView((View) object);
            groupView.remove(object);
            AppMethodBeat.o(42322);
        }

        @Override
        public int getCount() {
            AppMethodBeat.i(42326);
            // Non-zero here, since the adapter is only set when guides has at least one entry.
            int length = guides.length;
            AppMethodBeat.o(42326);
            return length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppMethodBeat.i(42324);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);

            // FIT_XY stretches the image to fill the whole page, ignoring its aspect ratio.
            ImageView imageView = new ImageView(getBaseContext());
            imageView.setImageDrawable(guides[position]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            groupView.add(imageView);
            container.addView(imageView, 0);
            AppMethodBeat.o(42324);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so identity comparison is enough.
            return view == object;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The focus change is passed to AppMethodBeat with this activity after the framework
        // handles it.
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
