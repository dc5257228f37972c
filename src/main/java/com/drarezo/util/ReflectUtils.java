/*
 * Wraps one target object so that fields can be written by name through chained field calls.
 * findField searches the object's runtime class and then each superclass in turn, so private
 * fields declared in a parent can be reached, and it lifts access checks before the value is set.
 */
package com.drarezo.util;

import java.lang.reflect.Field;

/**
 * 反射读写对象的字段 (包括父类的私有字段)
 */
public final class ReflectUtils {
    private final Object object;

    private ReflectUtils(Object object) {
        this.object = object;
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(object);
    }

    /**
     * 设置字段的值
     */
    public ReflectUtils field(String name, Object value) {
        try {
            findField(name).set(object, value);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            // Lookup and access failures both surface as one unchecked IllegalArgumentException
            // that carries the original cause.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * The first declaration found from the most derived class upward wins, so a subclass field
     * hides a parent field with the same name.
     */
    private Field findField(String name) throws NoSuchFieldException {
        Class<?> type = object.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
