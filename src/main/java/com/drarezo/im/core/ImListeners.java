/*
 * Registry of ImListener objects grouped by the listener interface they implement, plus a builder
 * that fetches the listeners of one interface and calls a consumer on each on the main or io
 * scheduler. register files a listener under each qualifying interface name and unregister removes
 * it from those lists. The builder works on a copied list, so delivery does not touch the stored
 * lists.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.listener.ImListener;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.utils.ImTextUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 万能监听管理
 * 强类型;新增使用ImListener接口方式,监听接口类
 */
public class ImListeners {
    private static ImListeners instance;
    private HashMap<String, List<ImListener>> listenerMap;

    private ImListeners() {
        AppMethodBeat.i(37737);
        listenerMap = new HashMap<>();
        AppMethodBeat.o(37737);
    }

    public static ImListeners getInstance() {
        AppMethodBeat.i(37738);
        if (instance == null) {
            instance = new ImListeners();
        }
        ImListeners imListeners = instance;
        AppMethodBeat.o(37738);
        return imListeners;
    }

    /**
     * Lookups create and store an empty list for an unknown key, so even getList or unregister for
     * a never-registered interface leaves an entry in the map.
     */
    private List<ImListener> getListFromMap(String key) {
        AppMethodBeat.i(37743);
        List<ImListener> list = listenerMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listenerMap.put(key, list);
        }
        AppMethodBeat.o(37743);
        return list;
    }

    public void clear() {
        AppMethodBeat.i(37744);
        listenerMap.clear();
        AppMethodBeat.o(37744);
    }

    @Deprecated
    public List<ImListener> getList() {
        AppMethodBeat.i(37741);
        List<ImListener> list = new ArrayList<>();
        // A listener filed under two interfaces appears twice in this flattened result.
        for (List<ImListener> each : listenerMap.values()) {
            if (each != null && !each.isEmpty()) {
                list.addAll(each);
            }
        }
        AppMethodBeat.o(37741);
        return list;
    }

    public void register(ImListener listener) {
        AppMethodBeat.i(37758);
        try {
            // getInterfaces returns only interfaces the concrete class declares directly, so ones
            // inherited from a superclass are not keys; ImListener itself passes isAssignableFrom,
            // so a class declaring it directly is filed under its name too.
            Class[] cls = listener.getClass().getInterfaces();
            for (Class cl : cls) {
                if (ImListener.class.isAssignableFrom(cl)) {
                    // Registering the same listener twice stores two entries; a single unregister
                    // removes both.
                    getListFromMap(cl.getName()).add(listener);
                }
            }
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(37758);
    }

    public void unregister(ImListener listener) {
        AppMethodBeat.i(37762);
        try {
            Class[] cls = listener.getClass().getInterfaces();
            for (Class cl : cls) {
                if (ImListener.class.isAssignableFrom(cl)) {
                    List<ImListener> list = getListFromMap(cl.getName());
                    Iterator<ImListener> it = list.iterator();
                    while (it.hasNext()) {
                        ImListener each = it.next();
                        // Every entry equal to the listener is removed, not just the first.
                        if (each != null && each.equals(listener)) {
                            it.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(37762);
    }

    public List<ImListener> getList(Class cl) {
        AppMethodBeat.i(37752);
        // A copy is returned so callers can iterate it while listeners register or unregister.
        List<ImListener> list = new ArrayList<>(getListFromMap(cl.getName()));
        AppMethodBeat.o(37752);
        return list;
    }

    public static Builder<ImListener> builder() {
        AppMethodBeat.i(37766);
        Builder builder = new Builder();
        AppMethodBeat.o(37766);
        return builder;
    }

    public static class Builder<T extends ImListener> {
        /**
         * Delivery defaults to the main thread; the flag is read while subscribe runs, so ui() or
         * io() must be called before subscribe.
         */
        private boolean isMainThread = true;
        private Flowable<T> flowable;

        private Builder() {
        }

        public <L extends ImListener> Builder<L> flowable(Class<L> cl) {
            AppMethodBeat.i(36540);
            // The same builder is reused under a new type parameter; the listener list is taken
            // now, so listeners registered later are not delivered, and subscribe depends on this
            // call having set the flowable field.
            Builder<L> typed = (Builder<L>) this;
            typed.flowable = Flowable.fromIterable((List<L>) (List) ImListeners.getInstance()
                    .getList(cl))
                    .filter(listener -> {
                        AppMethodBeat.i(36568);
                        // Keeps only listeners whose class directly declares an interface with the
                        // requested name, compared by name rather than by Class identity.
                        Class[] subs = listener.getClass().getInterfaces();
                        for (Class sub : subs) {
                            if (ImTextUtils.equals(cl.getName(), sub.getName())) {
                                AppMethodBeat.o(36568);
                                return true;
                            }
                        }
                        AppMethodBeat.o(36568);
                        return false;
                    });
            AppMethodBeat.o(36540);
            return typed;
        }

        /**
         * 主线程
         *
         * @return
         */
        public Builder<T> ui() {
            this.isMainThread = true;
            return this;
        }

        /**
         * 子线程
         *
         * @return
         */
        public Builder<T> io() {
            this.isMainThread = false;
            return this;
        }

        public void subscribe(Consumer<? super T> consumer) {
            AppMethodBeat.i(36552);
            // Items come from the list snapshot, so this runs synchronously, handing each listener
            // to its own scheduled delivery.
            flowable.subscribe(
                    listener -> executeSubConsumer(listener, consumer));
            AppMethodBeat.o(36552);
        }

        private void executeSubConsumer(T listener, Consumer<? super T> consumer) {
            AppMethodBeat.i(36559);
            // Each listener is wrapped in a one-item Observable and moved onto the chosen
            // scheduler, so the consumer runs there rather than on the caller's thread; an error
            // from the consumer is logged by its message, not rethrown, and affects only that
            // listener.
            Observable.just(listener)
                    .observeOn(isMainThread ? AndroidManagerProvider.getAndroidManager().mainScheduler()
                            : AndroidManagerProvider.getAndroidManager().io())
                    .subscribe(consumer, throwable -> {
                        AppMethodBeat.i(36561);
                        LogManagerAccessor.getLogManager().e(throwable.getMessage());
                        AppMethodBeat.o(36561);
                    });
            AppMethodBeat.o(36559);
        }
    }
}
