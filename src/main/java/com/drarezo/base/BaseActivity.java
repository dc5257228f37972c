/*
 * Base activity that, after each setContentView overload, either binds an existing toolbar or
 * wraps the content in a generated CoordinatorLayout with an AppBarLayout and Toolbar. It then
 * fills the toolbar with a back button, an optional custom layout and a title, and applies the
 * theme's status bar color and light mode. In onCreate it installs a LayoutInflater factory that
 * passes each inflated view to afterCreateView, which builds an AspectJ join point for
 * WebviewQrcodeHelper. It registers with EventBus in onStart and unregisters in onDestroy. Back
 * presses go first to the swipe-back slide, then to fragments, then to an open action mode, then
 * to the platform.
 */
package com.drarezo.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.FitWindowsFrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.appbar.AppBarLayout;
import com.drarezo.base.swipebackhelper.SwipeBackActivity;
import com.drarezo.scan.WebviewQrcodeHelper;
import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public abstract class BaseActivity<K> extends SwipeBackActivity implements McActionMode {
    /**
     * Static part of the afterCreateView join point, built once in the static initializer so each
     * call only creates the per-call join point.
     */
    private static JoinPoint.StaticPart afterCreateViewJoinPoint = null;

    static {
        initJoinPoints();
    }

    @Nullable
    private View actionModeView = null;
    private Toolbar mToolbar;
    private AppCompatTextView navigationBtn;
    private LinearLayout navigationLayout;
    private Drawable navigationIconDrawable;
    private BaseApplication application;

    /**
     * True when generateToolbar built the toolbar; setStatusBarColor chooses the swipe-back
     * variant of the status bar utility from it.
     */
    private boolean generatedToolbar = false;

    /**
     * 初始化一系列内容，Actionbar,Status
     */
    private void afterSetContentView() {
        // Reuses a view with getToolbarId() if the layout has one, otherwise generates a toolbar.
        // The status bar is set afterwards because setStatusBarColor depends on generatedToolbar.
        if (hasActionbar()) {
            Toolbar toolbar = findViewById(getToolbarId());
            if (toolbar == null) {
                generatedToolbar = true;
                generateToolbar();
            } else {
                generatedToolbar = false;
                initActionbar(toolbar);
            }
        }
        initStatusBar();
    }

    /**
     * 初始化连接点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        afterCreateViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "afterCreateView", "com.drarezo.base.BaseActivity", "android.view.View", "view", "", "void"), 611);
    }

    @SuppressLint("ResourceType")
    private void generateToolbar() {
        ViewGroup root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // Works on the first child of the content frame.
        View content = root.getChildAt(0);

        CoordinatorLayout coordinatorLayout;
        // A MergeLayout root serves directly as the coordinator and receives the app bar. Any
        // other root is moved into a new full-size CoordinatorLayout at index 0 of the content
        // frame.
        if (content instanceof MergeLayout) {
            coordinatorLayout = (CoordinatorLayout) content;
        } else {

            coordinatorLayout = new CoordinatorLayout(this);
            coordinatorLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.removeView(content);
            root.addView(coordinatorLayout, 0);
        }

        AppBarLayout appBarLayout = new AppBarLayout(this);
        appBarLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Toolbar toolbar = new Toolbar(this);
        int[] attrs = new int[]{R.attr.actionbarColor, R.attr.actionBarSize};
        int color;
        int height;
        // Reads the bar color and height from the theme; missing attributes fall back to black and
        // 56 pixels, not dp.
        TypedArray typedArray = getTheme().obtainStyledAttributes(attrs);
        try {
            color = typedArray.getColor(0, Color.BLACK);
            height = typedArray.getDimensionPixelSize(1, 56);
        } finally {
            typedArray.recycle();
        }

        toolbar.setContentInsetStartWithNavigation(0);
        appBarLayout.setBackgroundColor(color);
        appBarLayout.setTargetElevation(0);
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Flags of 0, the default, keep the toolbar fixed; subclasses return AppBarLayout scroll
        // flags to let it scroll away.
        layoutParams.setScrollFlags(getToolbarScrollFlags());
        appBarLayout.addView(toolbar, layoutParams);
        coordinatorLayout.addView(appBarLayout, 0);

        if (coordinatorLayout != content) {
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // ScrollingViewBehavior lays the content out below the AppBarLayout and ties its
            // scrolling to the bar.
            params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            coordinatorLayout.addView(content, params);
        }
        coordinatorLayout.setFitsSystemWindows(true);
        initActionbar(toolbar);
    }

    public void addCustomNavigationBtn(View view) {
        // navigationLayout exists only if hasBackButton() was true when initActionbar ran.
        navigationLayout.addView(view);
    }

    protected void afterCreateView(@Nullable View view) {
        // Called for each view the inflater factory handles, null results included; the join point
        // carries this activity as this and target, and the view as the argument.
        JoinPoint joinPoint = Factory.makeJP(afterCreateViewJoinPoint, this, this, view);
        WebviewQrcodeHelper.aspectOf().afterCreateView(joinPoint);
    }

    /**
     * 如果status与导航键都是白色 则显示为灰色
     */
    @ColorInt
    public int compactWhiteBackgroundTxtColor(@ColorInt int statusColor) {
        // White becomes rgb(189,189,189) only above KitKat and only when light status bar mode is
        // unsupported, so the bar is not pure white while its content cannot switch to dark. Every
        // other color passes through unchanged.
        if (statusColor == Color.WHITE && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && !StatusBarUtil.isSupportStatusBarLightMode()) {
            statusColor = Color.rgb(189, 189, 189);
        }
        return statusColor;
    }

    protected void disableToolbarElevation() {
        // setElevation exists from Lollipop on; earlier, or before a toolbar is bound, nothing
        // happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mToolbar != null) {
            mToolbar.setElevation(0);
        }
    }

    @Override
    public void exitActionMode() {
        if (actionModeView != null && actionModeView.getParent() != null) {
            ((ViewGroup) actionModeView.getParent()).removeView(actionModeView);
            actionModeView = null;
        }
    }

    public K getAppContext() {
        // Unchecked cast of the BaseApplication stored in onCreate to the subclass's type
        // parameter.
        return (K) application;
    }

    @StringRes
    public int getActionBarTitle() {
        // 0 means no title, and initActionbar then sets a null title.
        return 0;
    }

    @LayoutRes
    public int getCustomActionBarLayout() {
        return R.layout.layout_default_toolbar;
    }

    @Nullable
    public Toolbar.LayoutParams getCustomActionBarLayoutParams() {
        return null;
    }

    public final BaseActivity getActivity() {
        return this;
    }

    @DrawableRes
    public int getNavigationIconRes() {
        // -1 makes getNavigationIconDrawable use the theme's navigationIcon attribute instead.
        return -1;
    }

    /**
     * 获取标题左侧的Icon按钮
     */
    public TextView getNavigationButton() {
        return navigationBtn;
    }

    public Drawable getNavigationIconDrawable() {
        // Resolved once and cached, so a later change in getNavigationIconRes has no effect.
        if (navigationIconDrawable == null) {
            if (getNavigationIconRes() != -1) {
                navigationIconDrawable = ContextCompat.getDrawable(this, getNavigationIconRes());
            } else {
                navigationIconDrawable = ResUtils.getAttrDrawable(this, R.attr.navigationIcon);
            }
        }
        return navigationIconDrawable;
    }

    public LinearLayout getNavigationLayout() {
        return navigationLayout;
    }

    protected int getToolbarScrollFlags() {
        return 0;
    }

    @IdRes
    public int getToolbarId() {
        return R.id.default_toolbar;
    }

    @IdRes
    public int getToolbarTitleId() {
        return android.R.id.text1;
    }

    @IdRes
    public int getToolbarSubtitleId() {
        return android.R.id.text2;
    }

    @ColorInt
    public int getStatusBarColor() {
        // Read from the activity theme; a missing attribute gives black.
        TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.statusBarColor});
        int color = typedArray.getColor(0, Color.BLACK); // 第二个参数为默认颜色
        typedArray.recycle();
        return color;
    }

    /**
     * Toolbar
     */
    @Nullable
    public Toolbar getToolbar() {
        if (mToolbar == null) {
            // Looked up lazily by id and stays null if no such view exists; for a generated
            // toolbar, initActionbar sets it directly.
            mToolbar = findViewById(getToolbarId());
        }
        return mToolbar;
    }

    protected <T extends View> T inflateView(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // view.
        T view = (T) getLayoutInflater().inflate(layoutId, parent, false);
        return view;
    }

    public boolean hasActionbar() {
        return true;
    }

    public boolean hasBackButton() {
        return true;
    }

    @CallSuper
    protected void initActionbar(@NonNull Toolbar toolbar) {
        mToolbar = toolbar;
        setSupportActionBar(toolbar);
        // The default title and up arrow are turned off and the content insets are zeroed, so the
        // navigation button and title views added below are the ones shown and start at the edge.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mToolbar.setContentInsetsAbsolute(0, 0);
        if (hasBackButton()) {
            //添加一个放置后退按钮的LinearLayout
            navigationLayout = new LinearLayout(this);
            navigationLayout.setId(R.id.toolbar_navigation_layout);
            navigationLayout.setOrientation(LinearLayout.HORIZONTAL);
            toolbar.addView(navigationLayout, new Toolbar.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            //添加一个放置后退按钮的TextView
            navigationBtn = new AppCompatTextView(this);
            navigationBtn.setId(R.id.toolbar_navigation_button);
            navigationBtn.setCompoundDrawablesWithIntrinsicBounds(getNavigationIconDrawable(), null, null, null);
            navigationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(62476);
                    // Going through onBackPressed gives the swipe-back slide, fragments and action
                    // mode their turn first.
                    onBackPressed();
                    AppMethodBeat.o(62476);
                }
            });

            @SuppressLint("RestrictedApi")
            Drawable backgroundDrawable = ResUtils.getAttrDrawable(this, R.attr.selectableItemBackgroundBorderless);
            navigationBtn.setBackgroundDrawable(backgroundDrawable);

            // A non-zero string resource adds a text label beside the icon.
            if (showNavigationText() != 0) {
                navigationBtn.setText(showNavigationText());
            }

            int size = getResources().getDimensionPixelSize(R.dimen.abc_text_size_button_material);
            navigationBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            navigationBtn.setGravity(Gravity.CENTER);
            navigationBtn.setCompoundDrawablePadding(10);
            navigationBtn.setTextColor(ResUtils.getAttrColor(this, R.attr.actionbarTitleColor));

            // 16dp of left padding stands in for the content inset removed above.
            navigationBtn.setPadding(SizeUtils.dp2px(toolbar.getContext(), 16), 0, 0, 0);
            navigationLayout.addView(navigationBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int toolbarReportId = getCustomActionBarLayout();
        // A zero layout id skips the custom toolbar layout; otherwise the toolbar's own padding is
        // cleared after adding it.
        if (toolbarReportId != 0) {
            View view = inflateView(mToolbar, toolbarReportId);
            Toolbar.LayoutParams layoutParams = getCustomActionBarLayoutParams();
            if (layoutParams != null) {
                toolbar.addView(view, layoutParams);
            } else {
                toolbar.addView(view);
            }
            toolbar.setPadding(0, 0, 0, 0);
        }
        int title = getActionBarTitle();
        if (title != 0) {
            setToolbarTitle(title);
        } else {
            setToolbarTitle(null);
        }
    }

    protected void initStatusBar() {
        setStatusBarColor(getStatusBarColor());
        // 根据主题属性设置状态栏的明暗模式
        setWindowLightStatusBar(ResUtils.getAttrBoolValue(this, R.attr.windowLightStatusBar));
    }

    public final boolean isResumedState() {
        // RESUMED is the last Lifecycle.State, so this is true only in the resumed state.
        boolean resumed = getLifecycle().getCurrentState().ordinal() >= Lifecycle.State.RESUMED.ordinal();
        return resumed;
    }

    @Override
    public boolean onActionModeItemClick(@NonNull View view) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the swipe-back gesture is sliding, back completes the slide-out instead of the
        // normal handling.
        if (isSliding()) {
            finishOnSliding();
            return;
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (null != fragments) {
            // Fragments are asked in FragmentManager order, and the first BackPressedListener
            // returning true consumes the press.
            for (Fragment fragment : fragments) {
                if (fragment instanceof BackPressedListener) {
                    if (((BackPressedListener) fragment).onBackPressed()) {
                        return;
                    }
                }
            }

        }

        // An open action mode is closed before the activity itself handles back.
        if (actionModeView != null) {
            exitActionMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate: an inflater accepts only one factory, and AppCompat
        // installs its own only when none is set. Delegating to getDelegate().createView keeps
        // AppCompat's widget replacement.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                AppMethodBeat.i(62737);
                View view = getDelegate().createView(parent, name, context, attrs);
                if (view == null) {
                    try {
                        // Only names containing a dot, meaning fully qualified view classes, are
                        // created here; bare names stay null, so the inflater falls back to its
                        // default creation.
                        if (name.indexOf('.') > -1) {
                            view = LayoutInflater.from(context).createView(name, null, attrs);
                        }
                    } catch (Exception ignored) {
                    }
                }
                afterCreateView(view);
                AppMethodBeat.o(62737);
                return view;
            }

            @Override
            public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                AppMethodBeat.i(62738);
                // The parentless variant reuses the same path with a null parent.
                View view = onCreateView(null, name, context, attrs);
                AppMethodBeat.o(62738);
                return view;
            }
        });
        super.onCreate(savedInstanceState);
        // The cast assumes the app's Application is a BaseApplication.
        application = (BaseApplication) getApplication();
    }

    @Subscribe
    public void onEvent(int multiPointId) {
    }

    @Override
    protected void onDestroy() {
        // Unregistered only here, so the activity keeps receiving events while stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground; the check avoids a second registration,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        // Posting through the decor view runs the task on the UI thread.
        getWindow().getDecorView().postDelayed(runnable, delayMillis);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload ends in afterSetContentView, so the toolbar and status bar
        // are set up however the content was given.
        afterSetContentView();
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        getNavigationButton().setOnClickListener(listener);
    }

    public void setStatusBarColor(@ColorInt int color) {
        int newColor = compactWhiteBackgroundTxtColor(color);
        // generatedToolbar is set by afterSetContentView, so a call before any content is set
        // takes the plain setColor path.
        if (generatedToolbar) {
            StatusBarUtil.setColorForSwipeBack(this, newColor);
        } else {
            StatusBarUtil.setColor(this, newColor);
        }
    }

    public void setToolbarSubtitle(@StringRes int subTitleRes) {
        setToolbarSubtitle(getString(subTitleRes));
    }

    public void setToolbarTitle(@StringRes int titleRes) {
        setToolbarTitle(getString(titleRes));
    }

    public void setToolbarSubtitle(String subtitle) {
        if (mToolbar != null) {
            TextView textView = mToolbar.findViewById(getToolbarSubtitleId());
            if (textView != null) {
                // A null or empty subtitle hides the subtitle view.
                if (TextUtils.isEmpty(subtitle)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(subtitle);
                    textView.setGravity(Gravity.CENTER);

                }
            } else {
                // Without a dedicated view, the toolbar's built-in subtitle is used.
                mToolbar.setSubtitle(subtitle);
            }
        }
    }

    public void setToolbarTitle(String title) {
        if (mToolbar != null) {
            TextView textView = mToolbar.findViewById(getToolbarTitleId());
            if (textView != null) {
                textView.setText(title);
                textView.setGravity(Gravity.CENTER);
            } else {
                mToolbar.setTitle(title);
            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    public void setWindowLightStatusBar(boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            if (lightStatusBar) {
                // 不支持浅色状态栏时改用灰色状态栏
                if (!StatusBarUtil.setStatusBarLightMode(this)) {
                    setStatusBarColor(Color.rgb(189, 189, 189));
                }
            } else {
                StatusBarUtil.setStatusBarDarkMode(this);
            }
        }
    }

    @StringRes
    public int showNavigationText() {
        return 0;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView();
    }

    /**
     * 开始一个ActionMode
     *
     * @param contentLayoutId ActionMode的内容布局
     */
    @Override
    public View startActionMode(int contentLayoutId) {
        // Without an action bar or toolbar nothing is inflated, and the current actionModeView is
        // returned.
        if (hasActionbar() && getToolbar() != null) {
            // Prefers the swipe-back layout, so the action mode view becomes its sibling rather
            // than a child of the content frame.
            View contentView = findViewById(R.id.swipe_back_layout);
            if (contentView == null) {
                contentView = findViewById(android.R.id.content);
            }
            ViewGroup parent = (ViewGroup) contentView.getParent();
            actionModeView = getLayoutInflater().inflate(contentLayoutId, parent, false);
            // In a FitWindowsFrameLayout the view is added last and drawn above the content;
            // elsewhere it goes first.
            if (parent instanceof FitWindowsFrameLayout) {
                parent.addView(actionModeView);
            } else {
                parent.addView(actionModeView, 0);
            }
            if (actionModeView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) actionModeView;
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(60440);
                        List<Fragment> fragments = getSupportFragmentManager().getFragments();
                        // Fragments implementing McActionMode see the click first; the first that
                        // returns true consumes it, otherwise the activity's onActionModeItemClick
                        // runs.
                        for (int i = 0, size = fragments.size(); i < size; i++) {
                            Fragment fragment = fragments.get(i);
                            if (fragment instanceof McActionMode) {
                                if (((McActionMode) fragment).onActionModeItemClick(v)) {
                                    AppMethodBeat.o(60440);
                                    return;
                                }
                            }
                        }
                        onActionModeItemClick(v);
                        AppMethodBeat.o(60440);
                    }
                };
                // Only direct children of the inflated root get the listener.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    viewGroup.getChildAt(i).setOnClickListener(onClickListener);
                }
            }
        }
        return actionModeView;
    }

    public interface BackPressedListener {
        boolean onBackPressed();
    }


}
