package com.dradebex.hgutils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans a listener interface out to many listeners: a call on trigger calls the same method on
 * every added listener, in the order they were added. A listener that throws is logged and the
 * others still run. Methods that return a value give the type's zero value.
 */
public class MultiCastListener<T> {

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public final T trigger;

    @SuppressWarnings("unchecked")
    public MultiCastListener(Class<T> type) {
        trigger = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(MultiCastListener.this, args);
                }
                for (T listener : listeners) {
                    try {
                        method.invoke(listener, args);
                    } catch (Throwable t) {
                        hglog.d(t);
                    }
                }
                return zero(method.getReturnType());
            }
        });
    }

    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    public int size() {
        return listeners.size();
    }

    static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return (char) 0;
        return null;
    }
}
