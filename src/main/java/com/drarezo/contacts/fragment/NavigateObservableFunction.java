/*
 * RxJava Function that ignores the item it receives except for passing it on. It hands its stored
 * Observable and the incoming Boolean to OrganizationFragment._lambda$navigateObservable$7, then
 * returns that same stored Observable.
 */
package com.drarezo.contacts.fragment;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class NavigateObservableFunction implements Function {
  public final Observable observable;

  public NavigateObservableFunction(Observable observable) {
    this.observable = observable;
  }

  public final Object apply(Object value) throws Exception {
    Observable observable = this.observable;
    // The cast expects each upstream item to be a Boolean; any other type throws
    // ClassCastException.
    OrganizationFragment._lambda$navigateObservable$7(observable, ((Boolean)value));
    return observable;
  }
}
