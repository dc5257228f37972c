/*
 * An RxJava mapping step that passes each emitted list to withCategoryHeaders on the activity.
 */
package com.drarezo.app.activity;

import io.reactivex.functions.Function;

import java.util.List;

public final class AppStoreListConsumer implements Function {
    public final V5AppStoreActivity activity;

    public AppStoreListConsumer(V5AppStoreActivity activity) {
        this.activity = activity;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object input) {
        List list = (List) input;
        this.activity.withCategoryHeaders(list);
        // The same list object is emitted, so only in-place changes reach the next stage.
        return list;
    }
}
