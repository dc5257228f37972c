/*
 * Runs the held AppFragment's addHeaderRows on each emitted list, then returns that same list. The
 * input must be a List, or the cast throws ClassCastException.
 */
package com.drarezo.app.fragment;

import io.reactivex.functions.Function;

import java.util.List;

public final class AppFragmentListMapper implements Function {
    public final AppFragment fragment;

    public AppFragmentListMapper(AppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        this.fragment.addHeaderRows(list);
        return list;
    }
}
