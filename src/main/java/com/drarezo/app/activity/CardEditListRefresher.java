package com.drarezo.app.activity;

import io.reactivex.functions.Function;

import java.util.List;

public final class CardEditListRefresher implements Function {
    public final CardEditActivity cardEditActivity;

    public CardEditListRefresher(CardEditActivity cardEditActivity) {
        this.cardEditActivity = cardEditActivity;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // Emits the same list it received, so only in-place changes made by sortCards reach the
        // next stage.
        CardEditActivity cardEditActivity = this.cardEditActivity;
        List list = (List) obj;
        cardEditActivity.sortAndRecordCardIds(list);
        return list;
    }
}
