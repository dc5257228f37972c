/*
 * Hands each emitted result list to the owning AppResultFragment's processResults, then passes the
 * same list on unchanged down the RxJava chain.
 */
package com.drarezo.search.fragment;

import io.reactivex.functions.Function;

import java.util.List;

public final class AppResultListFunction implements Function {
  public final AppResultFragment fragment;

  public AppResultListFunction(AppResultFragment appResultFragment) {
    this.fragment = appResultFragment;
  }

  @Override
  public final Object apply(Object it) {
    this.fragment.processResults((List) it);
    return it;
  }
}
