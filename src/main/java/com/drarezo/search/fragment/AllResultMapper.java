/*
 * A shared, stateless RxJava map step that reports each emitted result list to the static
 * AllResultFragment.onSearchResults and emits that same list unchanged.
 */
package com.drarezo.search.fragment;

import io.reactivex.functions.Function;

import java.util.List;

public final class AllResultMapper implements Function {
  public static final AllResultMapper INSTANCE = new AllResultMapper();

  private AllResultMapper() {
  }

  @Override
  public final Object apply(Object it) throws Exception {
    List result = (List) it;
    AllResultFragment.onSearchResults(result);
    return result;
  }
}
