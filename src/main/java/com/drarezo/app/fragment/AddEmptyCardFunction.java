/*
 * Calls WorkplaceFragmentV2.addEmptyCard on each emitted list, which may append a placeholder,
 * then passes that same list on; one shared instance serves every stream.
 */
package com.drarezo.app.fragment;

import io.reactivex.functions.Function;

import java.util.List;

public final class AddEmptyCardFunction implements Function<List, List> {
    public static final AddEmptyCardFunction instance = new AddEmptyCardFunction();

    private AddEmptyCardFunction() {}

    @Override
    public final List apply(List list) throws Exception {
        WorkplaceFragmentV2.addEmptyCard(list);
        return list;
    }
}
