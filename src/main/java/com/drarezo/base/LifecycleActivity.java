/*
 * Activity base that offers Rx lifecycle binding through a provider created from this activity. It
 * returns itself as both context and lifecycle owner, and passes window focus changes to
 * AppMethodBeat.
 */
package com.drarezo.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

public abstract class LifecycleActivity extends DayNightActivity implements McLifecycleProvider {
    /**
     * Created at field initialisation, so it is available before onCreate.
     */
    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return provider.bindToLifecycle();
    }

    @NonNull
    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return provider.lifecycle();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        return provider.bindUntilEvent(event);
    }

    @NonNull
    @Override
    public Context getContext() {
        // The activity itself serves as the context.
        return this;
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Called after super, with this activity and the new focus state.
        AppMethodBeat.at(this, hasFocus);
    }
}
