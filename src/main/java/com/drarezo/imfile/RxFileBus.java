/*
 * A process-wide event bus built on one serialized PublishRelay. post delivers an object to the
 * subscribers present at that moment, and toObservable(Class) passes on only objects of the given
 * type. An event posted while nobody is subscribed is lost, because a PublishRelay keeps no
 * history. getDefault always returns the single instance created by the holder class.
 */
package com.drarezo.imfile;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**Rx事件总线 */
public class RxFileBus {
    private static class Holder {
        private static final RxFileBus BUS = new RxFileBus();
    }
    private static volatile RxFileBus instance;

    public static RxFileBus getDefault(){
        if(instance==null){
            synchronized (RxFileBus.class){
                if(instance==null){
                    instance=Holder.BUS;
                }
            }
        }
        return instance;
    }

    private final Relay<Object> mBus;

    public RxFileBus(){
        // The serialized wrapper lets post be called from several threads while events still reach
        // subscribers one at a time.
        mBus = PublishRelay.create().toSerialized();
    }

    public boolean hasObservers(){
        return mBus.hasObservers();
    }

    public void post(Object obj){
        mBus.accept(obj);
    }

    public  <T> Observable<T> toObservable(Class<T> type){
        return mBus.ofType(type);
    }

    public Observable<Object> toObservable(){
        return mBus;
    }

}
