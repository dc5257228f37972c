/*
 * Plain fragment giving Rx lifecycle binding through a provider built in its constructor. Its
 * lifecycle owner is the view lifecycle owner.
 */
package com.drarezo.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

public class LifecycleFragment extends Fragment implements McLifecycleProvider {
    private final LifecycleProvider<Lifecycle.Event> provider;

    public LifecycleFragment() {
        super();
        // Built in the constructor so every lifecycle event from creation onward reaches the
        // provider.
        provider = AndroidLifecycle.createLifecycleProvider(this);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return provider.bindToLifecycle();
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Valid only while a view exists; otherwise AndroidX throws IllegalStateException.
        return getViewLifecycleOwner();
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
}
