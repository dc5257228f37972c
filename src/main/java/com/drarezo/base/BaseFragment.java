/*
 * Base fragment that gathers shared behaviour. It gives Rx lifecycle binding through a provider
 * created from this fragment, and loading and tip dialogs through a TipsDialogDelegate shared with
 * a BaseActivity host. Action mode calls are forwarded to the host activity, and back presses are
 * passed down to child fragments. The fragment is registered with EventBus from onStart until its
 * view is destroyed. ApmAspect is notified around create and destroy, and the UI-thread posting
 * helpers fall back to a main-looper handler when no activity or view is available.
 */
package com.drarezo.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.drarezo.aop.ApmAspect;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements ITipsDialog, McLifecycleProvider, McActionMode, BaseActivity.BackPressedListener {
    /**
     * Captured in onAttach. onDetach does not clear it, so it keeps the old host afterwards.
     */
    @Nullable
    protected FragmentActivity mActivity;
    /**
     * Use {@link #getActivity()}
     */
    @Deprecated
    @Nullable
    protected Context mContext;
    /**
     * Resolved once and cached. When the host is a BaseActivity, the fragment and the activity
     * share one delegate and therefore one dialog state.
     */
    private TipsDialogDelegate delegate;
    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
    /**
     * Fallback for posting when the fragment has no view or activity but still has a context.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return provider.bindToLifecycle();
    }

    @CallSuper
    @Override
    public void exitActionMode() {
        // Does nothing unless the host activity implements McActionMode.
        if (getActivity() != null) {
            if (getActivity() instanceof McActionMode) {
                ((McActionMode) getActivity()).exitActionMode();
            }
        }
    }

    @Nullable
    public <T extends BaseApplication> T getAppContext() {
        // Returns null when not attached. The cast is unchecked, so a wrong type shows up as a
        // ClassCastException where the caller assigns the result.
        if (getContext() == null) return null;
        //noinspection unchecked
        return (T) getContext().getApplicationContext();
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        // AndroidX throws IllegalStateException from getViewLifecycleOwner when no view exists, so
        // call this only between onCreateView and onDestroyView.
        return getViewLifecycleOwner();
    }

    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        // The first call decides the delegate for good. onAttach makes that call, so the host
        // activity is known by then.
        if (delegate == null) {
            if (getActivity() instanceof BaseActivity) {
                delegate = ((BaseActivity) getActivity()).getTipsDialogDelegate();
            } else {
                delegate = new TipsDialogDelegate(getActivity());
            }
        }
        return delegate;
    }

    /**
     * 可以在异步线程运行
     */
    @Override
    public void hideTipsDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The delegate field is read when the runnable runs on the UI thread, not when it
                // is posted.
                delegate.hideTipsDialog();
            }
        });
    }

    @Override
    public boolean isShowing() {
        // Unlike the show and hide methods, this reads the delegate directly on the calling
        // thread.
        return delegate.isShowing();
    }

    @NonNull
    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return provider.lifecycle();
    }

    /**
     * Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = getContext();
        this.mActivity = getActivity();
        // Resolving the delegate here means the dialog methods can use the field as soon as the
        // fragment is attached.
        this.delegate = getTipsDialogDelegate();
    }

    @Override
    public boolean onBackPressed() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Children are asked in the child manager's order, and the first one that returns true
        // stops the loop. False means no child handled the press, so the host may handle it.
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseActivity.BackPressedListener) {
                if (((BaseActivity.BackPressedListener) fragment).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The APM hook runs before super.onCreate. In onDestroy the hook sits in finally, after
        // super, so it still runs if super throws.
        ApmAspect.aspectOf().onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } finally {
            ApmAspect.aspectOf().onDestroy(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistration is tied to the view, while registration happens on each onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after every stop, and EventBus throws if the same subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(int code) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Prefers the view's queue, then the main handler, and drops the runnable if there is no
     * context at all. For example, a detached fragment with no context never runs r.
     */
    public final void postDelayed(Runnable r, long delayMillis) {
        if (isAdded() && getActivity() != null && getView() != null) {
            getView().postDelayed(r, delayMillis);
        } else if (getContext() != null) {
            handler.postDelayed(r, delayMillis);
        }
    }

    public void runOnUiThread(Runnable action) {
        if (isAdded() && getActivity() != null) {
            // Activity.runOnUiThread runs the action at once when already on the UI thread. The
            // handler fallback below always posts instead, and nothing runs when there is no
            // context.
            getActivity().runOnUiThread(action);
        } else if (getContext() != null) {
            handler.post(action);
        }
    }

    /**
     * 可以在异步线程运行
     */
    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same as showLoading(true).
                delegate.showLoading(true);
            }
        });
    }

    /**
     * 可以在异步线程运行
     */
    @Override
    public void showLoading(final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(cancelable);
            }
        });
    }

    /**
     * 可以在异步线程运行
     */
    @Override
    public void showLoading(final String message, final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(message, cancelable);
            }
        });
    }

    /**
     * 可以在异步线程运行
     */
    @Override
    public void showTips(final int type, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(type, message);
            }
        });
    }

    /**
     * 可以在异步线程运行
     */
    @Override
    public void showTips(final int type, final String message, final long duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(type, message, duration);
            }
        });
    }

    /**
     * 可以在异步线程运行
     */
    @Override
    public void showTips(final int type, final String message, final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(type, message, cancelable);
            }
        });
    }

    @CallSuper
    @Nullable
    @Override
    public View startActionMode(int menuRes) {
        if (getActivity() != null) {
            if (getActivity() instanceof McActionMode) {
                // Returns the host's action mode view, or null when the host lacks McActionMode or
                // the fragment is detached.
                return ((McActionMode) getActivity()).startActionMode(menuRes);
            }
        }
        return null;
    }

    @Override
    public boolean onActionModeItemClick(@NonNull View item) {
        // By default no action mode item is handled, so the caller receives false.
        return false;
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        // Completes streams when the given lifecycle event arrives.
        return provider.bindUntilEvent(event);
    }
}
