/*
 * Hands each emitted result list to the owning AllResultFragment's processResults, then passes the
 * same list on unchanged down the RxJava chain.
 */
package com.drarezo.search.fragment;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class AllResultListFunction implements Function {
  public final AllResultFragment fragment;

  public AllResultListFunction(AllResultFragment allResultFragment) {
    this.fragment = allResultFragment;
  }

  @Override
  public final Object apply(Object it) {
    this.fragment.processResults((ArrayList) it);
    return it;
  }
}
