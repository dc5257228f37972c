package com.tencent.tmf.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射使用的工具类
 */
public final class ReflectUtils {
    /**
     * 日志 TAG
     */
    private static final String TAG = "ReflectUtils";

    /**
     * Only static helpers are meant to be used, so instances are not created.
     */
    private ReflectUtils() {
        // Nothing
    }

    /**
     * 自动假设参数类型
     * <p/>
     * 此方法将假设参数类型为实际输入参数的类型
     *
     * @param args 输入参数列表
     * @return 假设类型列表
     */
    private static Class<?>[] assumeArgumentTypes(Object[] args) {
        // Stays null when args is null or empty; the reflective lookup then treats a null type
        // array as a method with no parameters.
        Class<?>[] assumeListTypes = null;

        if (args != null && args.length > 0) {
            assumeListTypes = new Class<?>[args.length];
            int index = 0;
            for (Object arg : args) {
                if (arg != null) {
                    // Each type is the argument's runtime class, so it matches only exact
                    // parameter types. An Integer argument yields Integer.class, not int.class, so
                    // methods taking primitives or supertypes need the overload with explicit
                    // argTypes.
                    assumeListTypes[index] = arg.getClass();
                } else {
                    // No type can be inferred from null. This call runs outside any try in the
                    // callers, so the exception reaches whoever called invokeMethod instead of
                    // being logged.
                    throw new IllegalArgumentException("Null argument is not permitted for automatic argument class type assumption.");
                }
                index++;
            }
        }

        return assumeListTypes;
    }

    /**
     * 通过反射调用方法
     *
     * @param clazzName  类名称
     * @param methodName 方法名称
     * @param object     执行类型的对象, 若传入null则不需要实例化对象
     * @param args       输入参数
     * @param scope      方法访问域
     * @return 方法执行的返回值, 若调用失败则返回null
     */
    public static Object invokeMethod(String clazzName, String methodName, Object object, Object[] args, int scope) {
        // Argument types are inferred before the class is loaded, so a null argument fails here
        // even if the class name is bad.
        return invokeMethod(clazzName, methodName, assumeArgumentTypes(args), object, args, scope);
    }

    /**
     * 通过反射调用方法
     *
     * @param clazz      类
     * @param methodName 方法名称
     * @param object     执行类型的对象, 若传入null则不需要实例化对象
     * @param args       输入参数
     * @param scope      方法访问域
     * @return 方法执行的返回值, 若调用失败则返回null
     */
    public static Object invokeMethod(Class<?> clazz, String methodName, Object object, Object[] args, int scope) {
        return invokeMethod(clazz, methodName, assumeArgumentTypes(args), object, args, scope);
    }

    /**
     * 通过反射调用方法
     *
     * @param clazzName  类名称
     * @param methodName 方法名称
     * @param argTypes   输入参数类型
     * @param object     执行类型的对象, 若传入null则不需要实例化对象
     * @param args       输入参数
     * @param scope      方法访问域
     * @return 方法执行的返回值, 若调用失败则返回null
     */
    public static Object invokeMethod(String clazzName, String methodName, Class<?>[] argTypes, Object object, Object[] args, int scope) {
        try {
            // A class that fails to load is logged and gives null, the same result as a method
            // that returns void or null.
            Class<?> clazz = Class.forName(clazzName);
            return invokeMethod(clazz, methodName, argTypes, object, args, scope);
        } catch (Throwable trr) {
            LogUtils.w(TAG, "fail to invoke method " + methodName + " of " + clazzName
                    + " because " + trr.getMessage());
        }
        return null;
    }

    /**
     * 通过反射调用方法
     *
     * @param clazz      类
     * @param methodName 方法名称
     * @param argTypes   输入参数类型
     * @param object     执行类型的对象, 若传入null则不需要实例化对象
     * @param args       输入参数
     * @param scope      方法访问域
     * @return 方法执行的返回值, 若调用失败则返回null
     */
    public static Object invokeMethod(Class<?> clazz, String methodName, Class<?>[] argTypes, Object object, Object[] args, int scope) {
        try {
            // getMethod gives null instead of throwing, so a failed lookup surfaces as an
            // exception on the next line and ends in the catch below.
            Method method = getMethod(clazz, methodName, argTypes, scope);
            // Needed so DECLARED lookups can reach private and protected members.
            method.setAccessible(true);
            // A null object invokes the method as static. Any failure, including one thrown by the
            // target method, is logged and gives null.
            return method.invoke(object, args);
        } catch (Throwable trr) {
            LogUtils.w(TAG, "fail to invoke method " + methodName + " of " + clazz
                    + " with scope " + scope + " because " + trr.getMessage());
        }
        return null;
    }

    /**
     * 通过反射获取对象的字段值
     *
     * @param clazzName 对象所属类名
     * @param fieldName 字段名
     * @param object    类的对象, 若传入null则不需要实例化对象
     * @param scope     字段访问域
     * @return 字段值, 获取失败为null
     */
    public static Object getFieldValue(String clazzName, String fieldName, Object object, int scope) {
        try {
            Class<?> clazz = Class.forName(clazzName);
            return getFieldValue(clazz, fieldName, object, scope);
        } catch (Throwable trr) {
            LogUtils.w(TAG, "fail to get " + fieldName + " of " + clazzName
                    + " because " + trr.getMessage());
        }
        return null;
    }

    /**
     * 通过反射获取对象的字段值
     *
     * @param clazz     字段所属类
     * @param fieldName 字段名
     * @param object    类的对象, 若传入null则不需要实例化对象
     * @param scope     字段访问域
     * @return 字段值, 获取失败为null
     */
    public static Object getFieldValue(Class<?> clazz, String fieldName, Object object, int scope) {
        Object fieldValue = null;
        try {
            // A failed lookup gives null here; the next line then throws and is caught. The caller
            // cannot tell that apart from a field whose value is null.
            Field field = getField(clazz, fieldName, scope);
            field.setAccessible(true);
            // A null object reads a static field.
            fieldValue = field.get(object);
        } catch (Throwable trr) {
            LogUtils.w(TAG, "fail to get " + fieldName + " of " + clazz
                    + " with " + object + " and scope " + scope + " because " + trr.getMessage());
        }
        return fieldValue;
    }

    /**
     * 通过反射设置对象的字段值
     *
     * @param clazzName 对象所属类名
     * @param fieldName 字段名
     * @param object    类的对象, 若传入null则不需要实例化对象
     * @param value     字段设定值
     * @param scope     字段访问域
     * @return 字段值设置是否成功
     */
    public static boolean setFieldValue(String clazzName, String fieldName, Object object, Object value, int scope) {
        try {
            Class<?> clazz = Class.forName(clazzName);
            return setFieldValue(clazz, fieldName, object, value, scope);
        } catch (Throwable trr) {
            LogUtils.w(TAG, "fail to set field " + fieldName + " of " + clazzName + " because " + trr.getMessage());
        }
        return false;
    }

    /**
     * 通过反射设置对象的字段值
     *
     * @param clazz     字段所属类
     * @param fieldName 字段名
     * @param object    类的对象, 若传入null则不需要实例化对象
     * @param value     字段设定值
     * @param scope     字段访问域
     * @return 字段值设置是否成功
     */
    public static boolean setFieldValue(Class<?> clazz, String fieldName, Object object, Object value, int scope) {
        try {
            // Lookup failure, access failure or a value of the wrong type all end in the catch and
            // give false.
            Field field = getField(clazz, fieldName, scope);
            field.setAccessible(true);
            field.set(object, value);
            // Reached only after set succeeds, so true means the field was written.
            return true;
        } catch (Throwable trr) {
            LogUtils.w(TAG, "fail to set field " + fieldName + " of " + clazz
                    + " with " + object + " and scope " + scope + " because " + trr.getMessage());
        }
        return false;
    }

    /**
     * 获取字段
     *
     * @param clazz     字段所属类
     * @param fieldName 字段名称
     * @param scope     字段访问域
     * @return 字段对象, 若无法找到则返回null
     */
    public static Field getField(Class<?> clazz, String fieldName, int scope) {
        Field field = null;
        try {
            // PUBLIC also finds public members inherited from superclasses. DECLARED finds members
            // of any access, but only those declared on this exact class.
            switch (scope) {
                case Scope.PUBLIC: // 公开字段获取
                    field = clazz.getField(fieldName);
                    break;
                case Scope.DECLARED: // 所有字段获取
                    field = clazz.getDeclaredField(fieldName);
                    break;
                // An unknown scope is logged, not thrown, and the field stays null.
                default: // 未定义字段扫描范围
                    LogUtils.e(TAG, "fail to get field because no defined scope " + scope);
                    break;
            }
        } catch (Throwable trr) {
            LogUtils.w(TAG, "fail to get field " + fieldName + " of " + clazz
                    + " with scope " + scope + " because " + trr.getMessage());
        }
        return field;
    }

    /**
     * 获取字段
     *
     * @param clazzName 字段所属类
     * @param fieldName 字段名称
     * @param scope     字段访问域
     * @return 字段对象, 失败返回null
     */
    public static Field getField(String clazzName, String fieldName, int scope) {
        try {
            Class<?> clazz = Class.forName(clazzName);
            return getField(clazz, fieldName, scope);
        } catch (Throwable trr) {
            LogUtils.w(TAG, "fail to get field " + fieldName + " of " + clazzName
                    + " because " + trr.getMessage());
        }
        return null;
    }

    /**
     * 获取方法
     *
     * @param clazz      方法所属类
     * @param methodName 方法名称
     * @param argTypes   输入参数类型
     * @param scope      方法访问域
     * @return 方法对象, 不存在返回null
     */
    public static Method getMethod(Class<?> clazz, String methodName, Class<?>[] argTypes, int scope) {
        // Same scope rules as getField; null means not found or an unknown scope.
        Method method = null;
        try {
            switch (scope) {
                case Scope.PUBLIC: // 公开方法获取
                    method = clazz.getMethod(methodName, argTypes);
                    break;
                case Scope.DECLARED: // 所有方法获取
                    method = clazz.getDeclaredMethod(methodName, argTypes);
                    break;
                default: // 未定义方法扫描范围
                    LogUtils.e(TAG, "fail to get method because no defined scope " + scope);
                    break;
            }

        } catch (Throwable trr) {
            LogUtils.w(TAG, "fail to get method " + methodName + " of " + clazz
                    + " with scope " + scope + " because " + trr.getMessage());
        }
        return method;
    }

    /**
     * 获取方法
     *
     * @param clazzName  方法所属类名
     * @param methodName 方法名称
     * @param argTypes   输入参数类型
     * @param scope      方法访问域
     * @return 方法对象, 不存在返回null
     */
    public static Method getMethod(String clazzName, String methodName, Class<?>[] argTypes, int scope) {
        try {
            Class<?> clazz = Class.forName(clazzName);
            return getMethod(clazz, methodName, argTypes, scope);
        } catch (Throwable trr) {
            LogUtils.w(TAG, "fail to get method " + methodName + " of " + clazzName
                    + " because " + trr.getMessage());
        }
        return null;
    }

    /**
     * 字段、方法可访问范围
     */
    public interface Scope {
        /**
         * 公开可访问
         */
        int PUBLIC = 0x1;

        /**
         * 所有可访问
         */
        int DECLARED = 0x2;
    }
}
