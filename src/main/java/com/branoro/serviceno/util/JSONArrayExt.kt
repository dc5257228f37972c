package com.branoro.serviceno.util

import org.json.JSONArray

/**
 * Runs action on each item of the array that is of the given type; items of other types are
 * skipped.
 */
fun <T> JSONArray.forEach(clazz: Class<T>, action: (T) -> Unit) {
    for (i in 0 until length()) {
        val item = opt(i)
        if (clazz.isInstance(item)) {
            action(clazz.cast(item)!!)
        }
    }
}
