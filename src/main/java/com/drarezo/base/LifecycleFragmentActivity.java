/*
 * Base activity that pins the font scale at 1 and applies LocaleHelper to the base context,
 * exposes an RxLifecycle provider bound to this activity, and forwards the tips and loading calls
 * to a TipsDialogDelegate. The delegate is built in onCreate through the overridable
 * getTipsDialogDelegate factory. Each show and hide call is posted with runOnUiThread, so any
 * thread may call it.
 */
package com.drarezo.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.drarezo.util.LocaleHelper;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

public abstract class LifecycleFragmentActivity extends FragmentActivity implements McLifecycleProvider, ITipsDialog {

  /**
   * Created during construction with this activity, so the Rx transformers it hands out follow
   * this activity's own lifecycle events.
   */
  private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
  /**
   * Null until onCreate runs, so isShowing or any queued show or hide call made before then would
   * dereference null.
   */
  private TipsDialogDelegate delegate;

  @Override
  protected void attachBaseContext(Context newBase) {
    // reset font scale.
    Resources res = newBase.getResources();
    // Runs before super.attachBaseContext so that the pinned scale is already in place when the
    // locale-wrapped context is attached.
    if (res.getConfiguration().fontScale != 1.0f) {
      Configuration config = res.getConfiguration();
      config.fontScale = 1.0f;
      res.updateConfiguration(config, res.getDisplayMetrics());
    }
    // The context that gets attached is the one LocaleHelper.onAttach returns, not newBase itself.
    super.attachBaseContext(LocaleHelper.onAttach(newBase));
  }

  @Override
  @NonNull
  public <T> LifecycleTransformer<T> bindToLifecycle() {
    return provider.bindToLifecycle();
  }

  @Override
  @NonNull
  public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
    return provider.bindUntilEvent(event);
  }

  @Override
  @NonNull
  public Observable<Lifecycle.Event> lifecycle() {
    return provider.lifecycle();
  }

  /**
   * Returns the delegate stored in onCreate. Unlike getTipsDialogDelegate, it does not build a new
   * one.
   */
  public TipsDialogDelegate getDialogDelegate() {
    return delegate;
  }

  @Override
  public Resources getResources() {
    Resources res = super.getResources();
    // Checked again on every call because the configuration can change after attachBaseContext.
    // For example, a system scale of 1.3 is written back as 1.0 before the Resources object is
    // returned.
    if (res != null) {
      // keep the font scale fixed at 1
      if (res.getConfiguration().fontScale != 1) {
        Configuration configuration = res.getConfiguration();
        configuration.fontScale = 1.0f;
        res.updateConfiguration(configuration, res.getDisplayMetrics());
      }
      return res;
    }
    return res;
  }

  @Override
  public TipsDialogDelegate getTipsDialogDelegate() {
    // Builds a new delegate on every call, and each new delegate adds itself as an observer of
    // this activity's lifecycle. onCreate calls it once and keeps the result, and subclasses can
    // override it to supply another delegate.
    return new TipsDialogDelegate(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate = getTipsDialogDelegate();
  }

  @Override
  public void showTips(final int type, final String msg) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AppMethodBeat.i(60385);
        delegate.showTips(type, msg);
        AppMethodBeat.o(60385);
      }
    });

  }

  @Override
  public void showTips(final int type, final String msg, final boolean cancelable) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AppMethodBeat.i(62812);
        delegate.showTips(type, msg, cancelable);
        AppMethodBeat.o(62812);
      }
    });
  }

  @Override
  public void showTips(final int type, final String msg, final long duration) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AppMethodBeat.i(61009);
        delegate.showTips(type, msg, duration);
        AppMethodBeat.o(61009);
      }
    });
  }

  @Override
  public boolean isShowing() {
    // Reads the delegate directly without posting to the UI thread, so the result reflects the
    // current state when called from the UI thread.
    return delegate.isShowing();
  }

  @Override
  public void hideTipsDialog() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AppMethodBeat.i(62776);
        delegate.hideTipsDialog();
        AppMethodBeat.o(62776);
      }
    });
  }

  @Override
  public void showLoading() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AppMethodBeat.i(61199);
        // The no-argument overload passes true as the cancel flag.
        delegate.showLoading(true);
        AppMethodBeat.o(61199);
      }
    });
  }

  @Override
  public void showLoading(final boolean cancel) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AppMethodBeat.i(60675);
        delegate.showLoading(cancel);
        AppMethodBeat.o(60675);
      }
    });
  }

  @Override
  public void showLoading(final String msg, final boolean cancel) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AppMethodBeat.i(61683);
        delegate.showLoading(msg, cancel);
        AppMethodBeat.o(61683);
      }
    });
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  @NonNull
  public LifecycleOwner getLifecycleOwner() {
    return this;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    AppMethodBeat.at(this, hasFocus);
  }
}
