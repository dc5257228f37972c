/*
 * Hands each emitted result list to the owning ContactsResultFragment's processResults, then
 * passes the same list on unchanged down the RxJava chain.
 */
package com.drarezo.search.fragment;

import io.reactivex.functions.Function;

import java.util.List;

public final class ContactsResultListFunction implements Function {
  public final ContactsResultFragment fragment;

  public ContactsResultListFunction(ContactsResultFragment contactsResultFragment) {
    this.fragment = contactsResultFragment;
  }

  @Override
  public final Object apply(Object it) {
    this.fragment.processResults((List) it);
    return it;
  }
}
