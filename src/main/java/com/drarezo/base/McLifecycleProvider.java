package com.drarezo.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Contract for a component that is both an RxLifecycle provider of Lifecycle.Event and a source of
 * its Android context, lifecycle owner and Lifecycle.
 */
public interface McLifecycleProvider extends LifecycleProvider<Lifecycle.Event> {
  Context getContext();
  @NonNull LifecycleOwner getLifecycleOwner();
  @NonNull Lifecycle getLifecycle();
}
