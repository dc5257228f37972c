/*
 * Builds a Kotlin property delegate that keeps one key in an MMKV store. The store is the default
 * one when the ID is empty and the named one otherwise, opened in single-process or multi-process
 * mode. Reads return a cached value. The init block fills that cache, the first getValue reads the
 * store again, and later gets return the cache until setValue replaces it. For example, with
 * mmkvProperty("k", 0) and 3 stored, the first get returns 3; after set(7), get returns 7 without
 * reading the store.
 */
package app.storage.delegate

import com.branoro.agent.trace.core.AppMethodBeat
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> mmkvProperty(key: String, defValue: T, mmkvID: String = "", multiProcess: Boolean = false): ReadWriteProperty<Any?, T> {
    AppMethodBeat.i(1453)
    val mode = if (multiProcess) MMKV.MULTI_PROCESS_MODE else MMKV.SINGLE_PROCESS_MODE
    val store = if (mmkvID.isEmpty()) MMKV.defaultMMKV(mode, null) else MMKV.mmkvWithID(mmkvID, mode)

    val property = object : ReadWriteProperty<Any?, T> {
        private val claimed: AtomicBoolean
        private var cached: T

        init {
            AppMethodBeat.i(95)
            claimed = AtomicBoolean(false)
            // Because init calls read(), a default of an unsupported type throws as soon as the
            // delegate is built.
            cached = read()
            AppMethodBeat.o(95)
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            AppMethodBeat.i(96)
            // Only the first get re-reads the store. A setValue also sets the flag, so a get that
            // follows a set returns the cached value.
            if (claimed.compareAndSet(false, true)) {
                cached = read()
            }
            AppMethodBeat.o(96)
            return cached
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            AppMethodBeat.i(101)
            // The encoder is picked from the runtime type of the value. Only String, Boolean, Int,
            // Float, Double and ByteArray are accepted, and null or any other type throws.
            when (value) {
                is String -> store.encode(key, value)
                is Boolean -> store.encode(key, value)
                is Int -> store.encode(key, value)
                is Float -> store.encode(key, value)
                is Double -> store.encode(key, value)
                is ByteArray -> store.encode(key, value)
                else -> throw IllegalArgumentException("unsupported data type").also {
                    // "also" runs before the throw, so the exit call with the same number still
                    // happens on this path.
                    AppMethodBeat.o(101)
                }
            }
            // The cache and the flag are updated only after the encode succeeds.
            cached = value
            claimed.set(true)
            AppMethodBeat.o(101)
        }

        private fun read(): T {
            AppMethodBeat.i(104)
            // The decoder is chosen from the type of defValue, not from T, and the result is cast
            // to T without a check.
            val value = when (defValue) {
                is String -> store.decodeString(key, defValue) as T
                is Boolean -> store.decodeBool(key, defValue) as T
                is Int -> store.decodeInt(key, defValue) as T
                is Float -> store.decodeFloat(key, defValue) as T
                is Double -> store.decodeDouble(key, defValue) as T
                is ByteArray -> store.decodeBytes(key, defValue) as T
                else -> throw IllegalArgumentException("unsupported data type").also {
                    AppMethodBeat.o(104)
                }
            }
            AppMethodBeat.o(104)
            return value
        }
    }
    AppMethodBeat.o(1453)
    return property
}
