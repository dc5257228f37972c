/*
 * Holds one process-wide event bus: post feeds any object into a serialized PublishSubject, and
 * toObservable filters that stream by class, so subscribers get only matching events posted after
 * they subscribe. Sticky events are also stored per exact runtime class, letting
 * toObservableSticky hand the latest one to a subscriber that arrives late.
 */
package com.branoro.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

@Suppress("UNCHECKED_CAST")
class RxBus private constructor() : Serializable {

    private object Inner {
        /**
         * Created on first access through getDefault.
         */
        val rxBus: RxBus = RxBus()
    }

    private val mBus: Subject<Any>
    private val mStickyEventMap: MutableMap<Class<*>, Any?>

    init {
        // toSerialized keeps onNext calls from several posting threads from overlapping.
        mBus = PublishSubject.create<Any>().toSerialized()
        mStickyEventMap = ConcurrentHashMap()
    }

    fun post(event: Any) {
        mBus.onNext(event)
    }

    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> {
        return mBus.ofType(eventType)
    }

    /**
     * 根据eventType获取Sticky事件
     */
    fun <T : Any> getStickyEvent(eventType: Class<T>): T {
        synchronized(mStickyEventMap) {
            // Expects a sticky event of this exact class to be stored; otherwise the !! throws.
            return eventType.cast(mStickyEventMap[eventType])!!
        }
    }

    fun <T : Any> removeStickyEvent(eventType: Class<T>): T {
        synchronized(mStickyEventMap) {
            return eventType.cast(mStickyEventMap.remove(eventType))!!
        }
    }

    fun removeAllStickyEvents() {
        synchronized(mStickyEventMap) {
            mStickyEventMap.clear()
        }
    }

    companion object {

        /**
         * 获取整个系统中唯一的消息总线.
         */
        @JvmStatic
        fun getDefault(): RxBus {
            return Inner.rxBus
        }
    }

    /**
     * 是否已有观察者订阅
     */
    fun hasObservers(): Boolean {
        return mBus.hasObservers()
    }

    /**
     * 发送一个新Sticky事件
     */
    fun postSticky(event: Any) {
        synchronized(mStickyEventMap) {
            // The key is the exact runtime class, so a subclass event is found only by its own
            // class, though ofType still delivers it to supertype subscribers.
            mStickyEventMap[event.javaClass] = event
        }
        post(event)
    }

    /**
     * 获取到Sticky事件的Observable
     */
    fun <T : Any> toObservableSticky(eventType: Class<T>): Observable<T> {
        synchronized(mStickyEventMap) {
            val observable = mBus.ofType(eventType)
            val event = mStickyEventMap[eventType]
            return if (event != null) {
                // The stored event is merged in as a one-shot source, so a new subscriber receives
                // it right away along with later live posts.
                observable.mergeWith(Observable.just(eventType.cast(event)))
            } else {
                observable
            }
        }
    }

}
