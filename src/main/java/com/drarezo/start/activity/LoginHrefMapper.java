/*
 * Singleton RxJava mapping function: it passes the incoming List to
 * LoginActivityBak.cacheLoginHrefs and then returns that same list unchanged.
 */
package com.drarezo.start.activity;

import io.reactivex.functions.Function;

import java.util.List;

public final class LoginHrefMapper implements Function {

   public static final LoginHrefMapper INSTANCE = new LoginHrefMapper();

   @Override
   public final Object apply(Object input) throws Exception {
      List list = (List)input;
      LoginActivityBak.cacheLoginHrefs(list);
      return list;
   }

   private LoginHrefMapper() {}
}
