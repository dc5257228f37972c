/*
 * Stateless RxJava map step: each emitted Result goes to ServiceChatActivity.processResult for its
 * side effects, then flows on unchanged, and one shared instance serves every use.
 */
package com.branoro.serviceno;

import com.drarezo.http.result.Result;

import io.reactivex.functions.Function;

public final class ChatResultPassThroughFunction implements Function {
    public static final ChatResultPassThroughFunction instance = new ChatResultPassThroughFunction();
    
    private ChatResultPassThroughFunction() {
    }
    
    @Override
    public final Object apply(Object o) throws Exception {
        Result r = (Result) o;
        ServiceChatActivity.processResult(r);
        return r;
    }
}
