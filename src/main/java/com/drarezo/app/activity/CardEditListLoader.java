package com.drarezo.app.activity;

import io.reactivex.functions.Function;

import java.util.List;

public final class CardEditListLoader implements Function {
    public final CardEditActivity cardEditActivity;

    public CardEditListLoader(CardEditActivity cardEditActivity) {
        this.cardEditActivity = cardEditActivity;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object input) throws Exception {
        // Emits the same list it received, so only in-place changes made by collectCards reach the
        // next stage.
        List list = (List) input;
        this.cardEditActivity.collectCards(list);
        return list;
    }
}
