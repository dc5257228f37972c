/*
 * Converts any value to log text. A null value gives "null" and arrays go to ArrayUtil. Otherwise
 * the registered parser classes are checked in registration order, and the first match is
 * formatted by parse. Inside parse, elements, keys and values go back through objectToString, so
 * nested structures are expanded at every depth. Anything unmatched falls back to toString.
 */
package com.drarezo.log.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.drarezo.log.Constant;
import com.drarezo.log.LogConfigImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * 把任意对象转成日志文本: 数组逐层展开, 已注册的展开类型 (LogConfigImpl.addParserClass) 按结构展开,
 * 其余用 toString
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    public static String objectToString(Object object) {
        if (object == null) {
            return "null";
        }
        if (ArrayUtil.isArray(object)) {
            return ArrayUtil.parseArray(object);
        }
        // The isAssignableFrom test lets a registered supertype match its subtypes, so registering
        // Collection also expands an ArrayList. When no classes are registered, nothing is
        // expanded.
        for (Class clazz : LogConfigImpl.getInstance().getParserClass()) {
            if (clazz.isAssignableFrom(object.getClass())) {
                // parse checks the concrete type again and knows only five kinds, so any other
                // registered class still ends in toString.
                return parse(object);
            }
        }
        return object.toString();
    }

    private static String parse(Object object) {
        if (object instanceof Throwable) {
            return Log.getStackTraceString((Throwable) object);
        }
        if (object instanceof Intent) {
            Intent intent = (Intent) object;
            StringBuilder builder = new StringBuilder(intent.toUri(0));
            if (intent.getExtras() != null) {
                // The extras go through the Bundle branch on a new line, so values inside them are
                // expanded too.
                builder.append(Constant.BR).append("extras: ").append(parse(intent.getExtras()));
            }
            return builder.toString();
        }
        if (object instanceof Bundle) {
            Bundle bundle = (Bundle) object;
            StringBuilder builder = new StringBuilder(object.getClass().getSimpleName()).append(" [");
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                builder.append(Constant.BR).append(key).append(" = ").append(objectToString(bundle.get(key)));
                // The comma goes only between entries. Keys a=1 and b=2 print as four lines:
                // "Bundle [", "a = 1,", "b = 2", "]".
                if (keys.hasNext()) builder.append(",");
            }
            return builder.append(Constant.BR).append("]").toString();
        }
        if (object instanceof Collection) {
            Collection<?> collection = (Collection<?>) object;
            // The size is part of the header. An empty ArrayList prints "ArrayList size = 0 [" and
            // then "]" on the next line.
            StringBuilder builder = new StringBuilder(object.getClass().getSimpleName())
                    .append(" size = ").append(collection.size()).append(" [");
            Iterator<?> items = collection.iterator();
            while (items.hasNext()) {
                builder.append(Constant.BR).append(objectToString(items.next()));
                if (items.hasNext()) builder.append(",");
            }
            return builder.append(Constant.BR).append("]").toString();
        }
        if (object instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) object;
            StringBuilder builder = new StringBuilder(object.getClass().getSimpleName()).append(" {");
            Iterator<? extends Map.Entry<?, ?>> entries = map.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<?, ?> entry = entries.next();
                builder.append(Constant.BR).append(objectToString(entry.getKey())).append(" -> ")
                        .append(objectToString(entry.getValue()));
                if (entries.hasNext()) builder.append(",");
            }
            return builder.append(Constant.BR).append("}").toString();
        }
        // Reached only for a registered class that none of the branches above handles.
        return object.toString();
    }
}
