/*
 * Keeps string settings in an Android Bundle and saves them to, or loads them from, a file by
 * writing and reading alternating key and value objects with Java serialization. Each getConfig
 * overload leads to a Bundle lookup under the instance lock. The Double, Boolean and enum forms
 * fetch the raw string through getConfig(key) and parse it, falling back to their default.
 * setConfig stores values as strings, removes a key on null and reports whether it was there
 * before. Each public method starts with a hgcallme block whose throwables are all caught, so the
 * work after it always runs.
 */
package com.dradebex.hgutils

import android.os.Bundle
import android.text.TextUtils
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Lookups and writes lock on the instance, so their Bundle accesses do not interleave; loadConfig
 * and saveConfig touch the Bundle without that lock. The companion's defaultConfig is built with a
 * file name but loads nothing until loadConfig is called on it.
 */
@KeepName
class hgconfig {

    /**
     * This name is passed to hgfile.getFile by both loadConfig and saveConfig. It stays empty
     * after the no-arg constructor, and both methods then return -1 before touching any file.
     */
    private var mConfigFilename: String = ""
    /**
     * Holds every value as a String. getConfig and setConfig touch it only inside
     * synchronized(this), and loadConfig merges pairs from the file into it.
     */
    private var mConfigs: Bundle = Bundle()

    /**
     * No file name is set and nothing later assigns one, so this instance holds values in memory
     * only; loadConfig and saveConfig stop at their empty-name check.
     */
    constructor() : super()

    /**
     * The name is only stored; nothing is read until loadConfig is called.
     */
    constructor(fname: String) : super() {
        this.mConfigFilename = fname
    }

    /**
     * get config
     */
    @KeepName
    public fun getConfig(key: String?): String {
        // run the hgcallme hooks
        try {
            // This hook block is repeated at the head of each public method. With hookEnabled
            // false it is skipped. With it true, done is set only when traceEnabled is also true;
            // otherwise the done!! below throws a NullPointerException, which the outermost catch
            // hands to hglog.d. Every throwable in the block ends in some catch, so the return
            // line runs in every case.
            if (hgcallme.hookEnabled) {
                var done: Unit? = null
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            if (hgcallme.hookEnabled) {
                                // run() is called at once on this anonymous object, and its only
                                // action is a hglog.d call.
                                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                            }
                        } catch (t: Throwable) { hglog.d(t) }
                        // traced is Unit only when traceEnabled is true and the log call returns.
                        // Otherwise it is null, and traced!! throws, which ends this inner try
                        // before the two lines after it.
                        val traced: Unit? = try {
                            if (hgcallme.hookEnabled) {
                                try {
                                    hglog.d("")
                                    object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                                } catch (t: Throwable) { hglog.d(t) }
                            }
                            if (hgcallme.traceEnabled) {
                                try {
                                    hglog.d("")
                                    Unit
                                } catch (t: Throwable) {
                                    hglog.d(t)
                                    null
                                }
                            } else null
                        } catch (t: Throwable) {
                            hglog.d(t)
                            null
                        }
                        traced!!
                        object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                        hglog.d("")
                    }
                } catch (t: Throwable) { hglog.d(t) }
                // This second try runs even when the one before it ended early, because that try
                // catches its own throwables.
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            hglog.d("")
                            object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                    if (hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            done = Unit
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                } catch (t: Throwable) { hglog.d(t) }
                done!!
            }
        } catch (t: Throwable) { hglog.d(t) }
        // Kotlin picks the String default overload because "" is a String. A missing key therefore
        // comes back as that default, which the typed overloads treat the same as a missing value.
        return getConfig(key, "")
    }

    /**
     * get config with defaultValue
     */
    @KeepName
    public fun getConfig(key: String?, defaultValue: String?): String {
        // run the hgcallme hooks
        try {
            // This is the same hook block as in getConfig(key). It finishes before the lock is
            // taken, so no hook work runs while the lock is held.
            if (hgcallme.hookEnabled) {
                var done: Unit? = null
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            if (hgcallme.hookEnabled) {
                                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                            }
                        } catch (t: Throwable) { hglog.d(t) }
                        val traced: Unit? = try {
                            if (hgcallme.hookEnabled) {
                                try {
                                    hglog.d("")
                                    object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                                } catch (t: Throwable) { hglog.d(t) }
                            }
                            if (hgcallme.traceEnabled) {
                                try {
                                    hglog.d("")
                                    Unit
                                } catch (t: Throwable) {
                                    hglog.d(t)
                                    null
                                }
                            } else null
                        } catch (t: Throwable) {
                            hglog.d(t)
                            null
                        }
                        traced!!
                        object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                        hglog.d("")
                    }
                } catch (t: Throwable) { hglog.d(t) }
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            hglog.d("")
                            object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                    if (hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            done = Unit
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                } catch (t: Throwable) { hglog.d(t) }
                done!!
            }
        } catch (t: Throwable) { hglog.d(t) }
        // This takes the same lock as setConfig, so a lookup sees the Bundle either before or
        // after a put or remove, never partway through one. Bundle.getString(key, default) returns
        // the default when the key is absent or mapped to null. A null key is an ordinary Bundle
        // key.
        synchronized(this) {
            return mConfigs.getString(key, defaultValue)
        }
    }

    /**
     * get config with defaultValue converted to a string
     */
    @KeepName
    public fun getConfig(key: String?, defaultValue: Any?): String {
        // run the hgcallme hooks
        try {
            if (hgcallme.hookEnabled) {
                var done: Unit? = null
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            if (hgcallme.hookEnabled) {
                                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                            }
                        } catch (t: Throwable) { hglog.d(t) }
                        val traced: Unit? = try {
                            if (hgcallme.hookEnabled) {
                                try {
                                    hglog.d("")
                                    object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                                } catch (t: Throwable) { hglog.d(t) }
                            }
                            if (hgcallme.traceEnabled) {
                                try {
                                    hglog.d("")
                                    Unit
                                } catch (t: Throwable) {
                                    hglog.d(t)
                                    null
                                }
                            } else null
                        } catch (t: Throwable) {
                            hglog.d(t)
                            null
                        }
                        traced!!
                        object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                        hglog.d("")
                    }
                } catch (t: Throwable) { hglog.d(t) }
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            hglog.d("")
                            object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                    if (hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            done = Unit
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                } catch (t: Throwable) { hglog.d(t) }
                done!!
            }
        } catch (t: Throwable) { hglog.d(t) }
        // The default is converted by hgutils.toString before the lookup, even when the key is
        // present. Kotlin picks this overload for a default that is not a String, Double, Boolean
        // or enum, for example getConfig("n", 5) with an Int.
        synchronized(this) {
            return mConfigs.getString(key, hgutils.toString(defaultValue))
        }
    }

    /**
     * get config as a double, or defaultValue if missing or not parseable
     */
    @KeepName
    public fun getConfig(key: String?, defaultValue: Double): Double {
        // run the hgcallme hooks
        try {
            if (hgcallme.hookEnabled) {
                var done: Unit? = null
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            if (hgcallme.hookEnabled) {
                                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                            }
                        } catch (t: Throwable) { hglog.d(t) }
                        val traced: Unit? = try {
                            if (hgcallme.hookEnabled) {
                                try {
                                    hglog.d("")
                                    object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                                } catch (t: Throwable) { hglog.d(t) }
                            }
                            if (hgcallme.traceEnabled) {
                                try {
                                    hglog.d("")
                                    Unit
                                } catch (t: Throwable) {
                                    hglog.d(t)
                                    null
                                }
                            } else null
                        } catch (t: Throwable) {
                            hglog.d(t)
                            null
                        }
                        traced!!
                        object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                        hglog.d("")
                    }
                } catch (t: Throwable) { hglog.d(t) }
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            hglog.d("")
                            object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                    if (hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            done = Unit
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                } catch (t: Throwable) { hglog.d(t) }
                done!!
                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                hglog.d("")
            }
        } catch (t: Throwable) { hglog.d(t) }
        var result = defaultValue
        try {
            // This goes through getConfig(key), so the raw string is read under the lock but
            // parsed outside it.
            val config = getConfig(key)
            if (!hgutils.isEmpty(config)) {
                result = config.toDouble()
            }
        } catch (t: Throwable) { hglog.d(t) }
        return result
    }

    /**
     * get config as a boolean, or defaultValue if missing
     */
    @KeepName
    public fun getConfig(key: String?, defaultValue: Boolean): Boolean {
        // run the hgcallme hooks
        try {
            if (hgcallme.hookEnabled) {
                var done: Unit? = null
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            if (hgcallme.hookEnabled) {
                                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                            }
                        } catch (t: Throwable) { hglog.d(t) }
                        val traced: Unit? = try {
                            if (hgcallme.hookEnabled) {
                                try {
                                    hglog.d("")
                                    object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                                } catch (t: Throwable) { hglog.d(t) }
                            }
                            if (hgcallme.traceEnabled) {
                                try {
                                    hglog.d("")
                                    Unit
                                } catch (t: Throwable) {
                                    hglog.d(t)
                                    null
                                }
                            } else null
                        } catch (t: Throwable) {
                            hglog.d(t)
                            null
                        }
                        traced!!
                        object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                        hglog.d("")
                    }
                } catch (t: Throwable) { hglog.d(t) }
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            hglog.d("")
                            object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                    if (hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            done = Unit
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                } catch (t: Throwable) { hglog.d(t) }
                done!!
            }
        } catch (t: Throwable) { hglog.d(t) }
        val config = getConfig(key)
        // toBoolean gives true only for "true" in any letter case. Any other non-empty text, such
        // as "yes" or "1", gives false rather than the default. The default applies only when the
        // value is missing or empty.
        return if (!TextUtils.isEmpty(config)) config.toBoolean() else defaultValue
    }

    /**
     * get config as an enum constant, or defaultValue if missing or unknown
     */
    @KeepName
    inline fun <reified T : Enum<T>> getConfig(key: String?, defaultValue: T): T {
        // run the hgcallme hooks
        try {
            // This function is public, inline and has a reified T, so its body, this hook block
            // included, is copied into each caller. It can reach only public members, which is why
            // the lookup below goes through getConfig(key) instead of mConfigs.
            if (hgcallme.hookEnabled) {
                var done: Unit? = null
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            if (hgcallme.hookEnabled) {
                                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                            }
                        } catch (t: Throwable) { hglog.d(t) }
                        val traced: Unit? = try {
                            if (hgcallme.hookEnabled) {
                                try {
                                    hglog.d("")
                                    object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                                } catch (t: Throwable) { hglog.d(t) }
                            }
                            if (hgcallme.traceEnabled) {
                                try {
                                    hglog.d("")
                                    Unit
                                } catch (t: Throwable) {
                                    hglog.d(t)
                                    null
                                }
                            } else null
                        } catch (t: Throwable) {
                            hglog.d(t)
                            null
                        }
                        traced!!
                        object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                    }
                } catch (t: Throwable) { hglog.d(t) }
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            hglog.d("")
                            object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                    if (hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            done = Unit
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                } catch (t: Throwable) { hglog.d(t) }
                done!!
                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
            }
        } catch (t: Throwable) { hglog.d(t) }
        // The lookup runs inside an AlwaysCallMeT whose get() is called at once, and whatever
        // get() returns is this method's result.
        return object : hgcallme.AlwaysCallMeT<T> {
            override fun get(): T {
                var result = defaultValue
                try {
                    val config = getConfig(key)
                    if (!TextUtils.isEmpty(config)) {
                        // enumValueOf matches the constant name exactly. With an enum holding RED,
                        // "RED" gives RED, while "red" or "BLUE" throws an
                        // IllegalArgumentException. That exception is caught, so defaultValue is
                        // returned.
                        result = enumValueOf<T>(config)
                    }
                } catch (t: Throwable) { hglog.d(t) }
                return result
            }
        }.get()
    }

    /**
     * set config; a null value removes the key.
     * Returns 1 if the key existed before, 0 if not, -1 on error.
     */
    @KeepName
    public fun setConfig(key: String?, value: Any? = null): Int {
        // As in the getters, the hook block has its own try, so whatever it throws, the write
        // below is still made.
        try {
            // run the hgcallme hooks
            if (hgcallme.hookEnabled) {
                var done: Unit? = null
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            if (hgcallme.hookEnabled) {
                                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                            }
                        } catch (t: Throwable) { hglog.d(t) }
                        val traced: Unit? = try {
                            if (hgcallme.hookEnabled) {
                                try {
                                    hglog.d("")
                                    object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                                } catch (t: Throwable) { hglog.d(t) }
                            }
                            if (hgcallme.traceEnabled) {
                                try {
                                    hglog.d("")
                                    Unit
                                } catch (t: Throwable) {
                                    hglog.d(t)
                                    null
                                }
                            } else null
                        } catch (t: Throwable) {
                            hglog.d(t)
                            null
                        }
                        traced!!
                        object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                        hglog.d("")
                    }
                } catch (t: Throwable) { hglog.d(t) }
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            hglog.d("")
                            object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                    if (hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            done = Unit
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                } catch (t: Throwable) { hglog.d(t) }
                done!!
            }
        } catch (t: Throwable) { hglog.d(t) }
        try {
            // These two calls run on every set, a null value included, before the lock is taken. A
            // throwable from either one leads to the -1 return.
            hglog.wtf("%s, %s", key, value)
            hglog.callers()
            synchronized(this) {
                // Presence is checked before the change, so the return value reports the old
                // state. On an empty Bundle, setConfig("a", "x") returns 0 and setConfig("a", "y")
                // returns 1. Then setConfig("a") removes the key and returns 1, and a second
                // setConfig("a") returns 0.
                val containsKey = if (mConfigs.containsKey(key)) 1 else 0
                if (value == null) {
                    mConfigs.remove(key)
                    hglog.d("remove", key)
                } else {
                    // The value is stored as hgutils.toString(value), so getConfig returns that
                    // string form and not the original object. The typed getters parse it back.
                    mConfigs.putString(key, hgutils.toString(value))
                }
                return containsKey
            }
        } catch (t: Throwable) {
            hglog.d(t)
            return -1
        }
    }

    /**
     * load config
     */
    @KeepName
    public fun loadConfig(): Unit {
        try {
            if (hgcallme.hookEnabled) {
                object : hgcallme.AlwaysCallMe {
                    override public fun run() {
                        hglog.d("")
                    }
                }
                hglog.d("")
            }
        } catch (t: Throwable) { hglog.d(t) }
        // The load runs as an AlwaysCallMeInt. loadConfig itself returns Unit, so the 0 or -1 from
        // compute does not reach the caller.
        object : hgcallme.AlwaysCallMeInt {
            override public fun compute(): Int {
                try {
                    // An empty name, as left by the no-arg constructor, stops here.
                    // hgcontext.context is only passed to the log call.
                    if (TextUtils.isEmpty(mConfigFilename)) {
                        hglog.d("mContext=%s, mConfigFilename=%s", hgcontext.context, mConfigFilename)
                        return -1
                    }
                    val file = hgfile.getFile(mConfigFilename)
                    // A missing file returns -1 and leaves the Bundle untouched, so getters keep
                    // returning their defaults.
                    if (!file.exists()) {
                        hglog.d("%s not exists", mConfigFilename)
                        return -1
                    }
                    val stream = FileInputStream(file)
                    val objectStream = ObjectInputStream(stream)
                    // key/value pairs are read until the end of the stream throws
                    try {
                        // available() returns a byte count of zero or more, so this condition
                        // holds on each pass. The loop ends only through a throwable, such as
                        // EOFException at the end of the stream or ClassCastException when an
                        // object is not a String.
                        while (objectStream.available() >= 0) {
                            val name = objectStream.readObject() as String
                            // Each pair is merged in without the lock. Keys from the file replace
                            // values already set, and keys absent from the file keep their values.
                            // A name read without its value is never put.
                            mConfigs.putString(name, objectStream.readObject() as String)
                        }
                    } catch (t: Throwable) {
                    }
                    // The count is the Bundle size after merging, so it includes keys that were
                    // there before loading.
                    hglog.d("read %d items", mConfigs.keySet().size)
                } catch (t: Throwable) {
                    hglog.d(t)
                    return -1
                }
                return 0
            }
        }.compute()
    }

    /**
     * save config
     */
    @KeepName
    public fun saveConfig(): Unit {
        // run the hgcallme hooks
        try {
            if (hgcallme.hookEnabled) {
                var done: Unit? = null
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            if (hgcallme.hookEnabled) {
                                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                            }
                        } catch (t: Throwable) { hglog.d(t) }
                        val traced: Unit? = try {
                            if (hgcallme.hookEnabled) {
                                try {
                                    hglog.d("")
                                    object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                                } catch (t: Throwable) { hglog.d(t) }
                            }
                            if (hgcallme.traceEnabled) {
                                try {
                                    hglog.d("")
                                    Unit
                                } catch (t: Throwable) {
                                    hglog.d(t)
                                    null
                                }
                            } else null
                        } catch (t: Throwable) {
                            hglog.d(t)
                            null
                        }
                        traced!!
                        object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                        hglog.d("")
                    }
                } catch (t: Throwable) { hglog.d(t) }
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            hglog.d("")
                            object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                    if (hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            done = Unit
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                } catch (t: Throwable) { hglog.d(t) }
                done!!
                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                hglog.d("")
            }
        } catch (t: Throwable) { hglog.d(t) }
        object : hgcallme.AlwaysCallMeInt {
            override public fun compute(): Int {
                try {
                    if (TextUtils.isEmpty(mConfigFilename)) {
                        hglog.d("mContext=%s, mConfigFilename=%s", hgcontext.context, mConfigFilename)
                        return -1
                    }
                    // This is the same hgfile.getFile lookup as in loadConfig, so for a given name
                    // both methods work on the same file.
                    val file = hgfile.getFile(mConfigFilename)
                    // Opening a FileOutputStream truncates any existing file. After a successful
                    // save, the file holds only the Bundle's current keys, and keys removed since
                    // loading are gone from it.
                    val stream = FileOutputStream(file)
                    val objectStream = ObjectOutputStream(stream)
                    // Each entry is written key first, then value, which is the order loadConfig
                    // reads them. loadConfig depends only on that pairing, not on the order of
                    // entries.
                    for (name in mConfigs.keySet()) {
                        objectStream.writeObject(name)
                        objectStream.writeObject(mConfigs.getString(name))
                    }
                    // close flushes the object stream and closes the file. An empty Bundle still
                    // writes the stream header, which loadConfig reads as zero items.
                    objectStream.close()
                    hglog.d("save %d items", mConfigs.keySet().size)
                } catch (t: Throwable) {
                    hglog.d(t)
                    return -1
                }
                return 0
            }
        }.compute()
    }

    /**
     * This runs only the hook block and touches no config state.
     */
    public fun alwaysCallMe(): Unit {
        // run the hgcallme hooks
        try {
            if (hgcallme.hookEnabled) {
                var done: Unit? = null
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            if (hgcallme.hookEnabled) {
                                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                            }
                        } catch (t: Throwable) { hglog.d(t) }
                        val traced: Unit? = try {
                            if (hgcallme.hookEnabled) {
                                try {
                                    hglog.d("")
                                    object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                                } catch (t: Throwable) { hglog.d(t) }
                            }
                            if (hgcallme.traceEnabled) {
                                try {
                                    hglog.d("")
                                    Unit
                                } catch (t: Throwable) {
                                    hglog.d(t)
                                    null
                                }
                            } else null
                        } catch (t: Throwable) {
                            hglog.d(t)
                            null
                        }
                        traced!!
                        object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                        hglog.d("")
                    }
                } catch (t: Throwable) { hglog.d(t) }
                try {
                    if (hgcallme.hookEnabled) {
                        try {
                            hglog.d("")
                            object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }.run()
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                    if (hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            done = Unit
                        } catch (t: Throwable) { hglog.d(t) }
                    }
                } catch (t: Throwable) { hglog.d(t) }
                done!!
                object : hgcallme.AlwaysCallMe { override fun run() { hglog.d("") } }
                hglog.d("")
            }
        } catch (t: Throwable) { hglog.d(t) }
    }

    /**
     * instance of hgconfig
     */
    companion object {
        /**
         * get default config
         */
        @JvmStatic
        @get:KeepName
        val defaultConfig = hgconfig("hgconfig.conf")
    }
}
