package com.drarezo.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.text.TextUtils
import com.branoro.agent.trace.core.AppMethodBeat
import com.tencent.mmkv.MMKV
import kotlin.ReplaceWith
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * MMKV 代理
 */
interface McPreferences : SharedPreferences, SharedPreferences.Editor {
    /**
     * These mode values are passed unchanged to MMKV, so they must stay equal to MMKV's own
     * single-process and multi-process flags.
     */
    companion object {
        /** The single process mode flag. */
        const val SINGLE_PROCESS_MODE: Int = 1
        /** The multi process mode flag. */
        const val MULTI_PROCESS_MODE: Int = 2

        const val MMKV_CRYPT_KEY = "placeholder_key"

        /**
         * Initialize MMKV for the root dir.
         * Do this before any invoking!
         */
        @JvmStatic
        fun init(context: Context) {
            AppMethodBeat.i(105450)
            // MMKV is initialized only while no root dir is set, so repeated calls do nothing.
            // This must run before any McPreferencesImpl is built, because that constructor opens
            // MMKV directly.
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context);
            }
            AppMethodBeat.o(105450)
        }

        /**
         * Get the root dir for MMKV.
         */
        @JvmStatic
        val rootDir: String? get() {
            AppMethodBeat.i(105452)
            val rootDir = MMKV.getRootDir();
            AppMethodBeat.o(105452)
            return rootDir
        }

        /**
         * Get an instance of default mmap ID.
         */
        @JvmStatic
        val default: McPreferences get() {
            AppMethodBeat.i(105447)
            // Builds a new wrapper on every call. Nothing is cached here, unlike MMKVExtension.
            val preferences=McPreferencesImpl(null, SINGLE_PROCESS_MODE, MMKV_CRYPT_KEY);
            AppMethodBeat.o(105447)
            return preferences
        }

        /**
         * Initialize an MMKV instance given a mmapID. If the mmap file doesn't exists,
         * it will be created.
         *
         * @param mmapID      The unique ID of the mmap file.
         * @param mode  The process mode of the mmap file.
         * @param cryptKey    The encrypt key's length should not exceed 16 bytes.
         * Don't forget to give your key to [cryptKey]
         * if you want to encrypt this mmap file.
         *
         * If you want multiple process access the same mmap file, add [.MULTI_PROCESS_MODE]
         * to the mode param.
         */
        @Deprecated(message = "Custom cryptKey is deprecated", replaceWith = ReplaceWith("McPreferences.newInstance(mmapID, mode)", imports = ["com.drarezo.util.McPreferences.Companion"]))
        @JvmStatic
        fun newInstance(
            mmapID: String?,
            mode: Int = SINGLE_PROCESS_MODE,
            cryptKey: String? = null
        ): McPreferences {
            // Here cryptKey defaults to null, so leaving it out opens the file unencrypted, unlike
            // the two-argument overload. A call passing only mmapID and mode resolves to that
            // other overload, because Kotlin prefers the candidate that needs no default values.
            AppMethodBeat.i(105433)
            val preferences=McPreferencesImpl(mmapID, mode, cryptKey);
            AppMethodBeat.o(105433)
            return preferences
        }

        /**
         * Initialize an MMKV instance given a mmapID. If the mmap file doesn't exists,
         * it will be created.
         *
         * @param mmapID      The unique ID of the mmap file.
         * @param mode  The process mode of the mmap file.
         *
         * If you want multiple process access the same mmap file, add [.MULTI_PROCESS_MODE]
         * to the mode param.
         */
        @JvmStatic
        fun newInstance(
            mmapID: String?,
            mode: Int = SINGLE_PROCESS_MODE
        ): McPreferences {
            AppMethodBeat.i(105439)
            // Files opened here are always encrypted with the shared MMKV_CRYPT_KEY.
            val preferences=McPreferencesImpl(mmapID, mode, MMKV_CRYPT_KEY);
            AppMethodBeat.o(105439)
            return preferences
        }

        /**
         * Initialize an AshmemMMKV instance given a mmapID.
         *
         * @param mmapID      The unique ID of the mmap file.
         */
        @JvmStatic
        @JvmOverloads
        fun ashmem(context: Context, mmapID: String = "default"): McPreferences {
            AppMethodBeat.i(105454)
            val preferences= AshmemPreferences(context, mmapID, null);
            AppMethodBeat.o(105454)
            return preferences
        }


    }

    /**
     * tClass supplies the type to rebuild when reading a Parcelable back.
     */
    fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>): T?
    fun putParcelable(key: String, value: Parcelable): McPreferences

    /**
     * Get all the keys in the instance.
     *
     * @return null if the instance is empty, all keys otherwise.
     */
    fun allKeys(): Array<String>?

    /**
     * Clear all keys and values in the instance. This will wipe the whole mmap file.
     *
     * Your disk IO usage will shrink to original level as well.
     *
     * safe to call on an empty mmap instance.
     */
    override fun clear(): McPreferences

    /**
     * Get crypt key from the instance.
     *
     * @return The crypt key associated, `null` if the instance isn't encrypted.
     */
    fun cryptKey(): String?

    /**
     * Import all the KV pairs from a SharedPreferences instance, only once per mmap instance.
     *
     * Note:
     * It'll clear the origin SharedPreferences after the import is finished.
     */
    fun importFromSharedPreferences(preferences: SharedPreferences)

    /**
     * Return the count of all the keys in the instance.
     */
    fun size(): Long

    /**
     * Put methods return McPreferences rather than Editor, so chained calls keep access to the
     * extra methods such as putParcelable and size.
     */
    override fun putBoolean(key: String?, value: Boolean): McPreferences
    override fun putFloat(key: String?, value: Float): McPreferences
    override fun putInt(key: String?, value: Int): McPreferences
    override fun putLong(key: String?, value: Long): McPreferences
    override fun putString(key: String?, value: String?): McPreferences
    override fun putStringSet(key: String?, values: Set<String>?): McPreferences
    override fun remove(key: String?): McPreferences

    fun resetCryptKeyToDefault()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        AppMethodBeat.i(108922);
        AppMethodBeat.o(108922);
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        AppMethodBeat.i(108921);
        AppMethodBeat.o(108921);
    }

    /**
     * Nothing is deferred here. apply runs commit on the calling thread and discards its result.
     */
    override fun apply() {
        AppMethodBeat.i(108923);
        commit()
        AppMethodBeat.o(108923);
    }
}
