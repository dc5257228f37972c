/*
 * Hands each emitted result list to the owning DeptResultFragment's processResults, then passes
 * the same list on unchanged down the RxJava chain.
 */
package com.drarezo.search.fragment;

import io.reactivex.functions.Function;

import java.util.List;

public final class DeptResultListFunction implements Function {
  public final DeptResultFragment fragment;

  public DeptResultListFunction(DeptResultFragment deptResultFragment) {
    this.fragment = deptResultFragment;
  }

  @Override
  public final Object apply(Object it) {
    this.fragment.processResults((List) it);
    return it;
  }
}
