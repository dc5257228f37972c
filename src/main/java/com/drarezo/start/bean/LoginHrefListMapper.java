/*
 * An RxJava mapping function that passes a list through unchanged, after handing it to
 * LoginHrefBean.cacheLoginHref as a side effect of the stream.
 */
package com.drarezo.start.bean;

import io.reactivex.functions.Function;

import java.util.List;

public final class LoginHrefListMapper implements Function {
    public static final LoginHrefListMapper INSTANCE = new LoginHrefListMapper();

    private LoginHrefListMapper() {
    }

    @Override
    public final Object apply(Object it) throws Exception {
        List list = (List) it;
        LoginHrefBean.cacheLoginHref(list);
        return list;
    }
}
