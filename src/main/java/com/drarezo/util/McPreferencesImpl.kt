/*
 * Implements McPreferences by forwarding every read and write to one MMKV instance opened in the
 * constructor. It also acts as its own editor: edit returns this, and each put or remove returns
 * this for chaining. Writes take effect on the MMKV store directly, so commit just passes through
 * to mmkv.commit, and the interface's apply calls commit synchronously.
 * importFromSharedPreferences copies a SharedPreferences into the store only once, guarded by a
 * boolean flag kept under a reserved key in the same store.
 */
package com.drarezo.util

import android.content.SharedPreferences
import android.os.Parcelable
import com.branoro.agent.trace.core.AppMethodBeat
import com.tencent.mmkv.MMKV

class McPreferencesImpl : McPreferences {

    /**
     * The single backing store, fixed for the object's lifetime. resetCryptKeyToDefault can still
     * change its encryption key.
     */
    private val mmkv: MMKV

    companion object {
        /**
         * The tag name of import flag, for internal use only.
         */
        private const val IMPORT_FLAG = "importFlag"
    }

    /**
     * Initialize an MMKV instance given a mmapID. If the mmap file doesn't exists,
     * it will be created. A null or empty mmapID opens the default mmap file.
     *
     * @param mmapID      The unique ID of the mmap file.
     * @param mode The process mode of the mmap file.
     * @param cryptKey the encrypt key's length should not exceed 16 bytes.
     *
     * If you want multiple process access the same mmap file, add [.MULTI_PROCESS_MODE]
     * to the mode param.
     */
    constructor(
        mmapID: String?,
        mode: Int,
        cryptKey: String? = McPreferences.MMKV_CRYPT_KEY
    ) {
        AppMethodBeat.i(105670)
        this.mode = mode
        // A null or an empty mmapID both open the default file. The !! throws if MMKV returns null
        // instead of an instance.
        mmkv = if (mmapID == null || mmapID.isEmpty()) {
            MMKV.defaultMMKV(mode, cryptKey)!!
        } else {
            MMKV.mmkvWithID(mmapID, mode, cryptKey)!!
        }
        AppMethodBeat.o(105670)
    }

    /**
     * The process mode passed to MMKV, where SINGLE_PROCESS_MODE is 1 and MULTI_PROCESS_MODE is 2.
     */
    val mode: Int

    override fun allKeys(): Array<String>? {
        AppMethodBeat.i(105740)
        val strings= mmkv.allKeys() ?: null
        AppMethodBeat.o(105740)
        return strings
    }

    override fun clear(): McPreferences {
        AppMethodBeat.i(105690)
        mmkv.clear();
        AppMethodBeat.o(105690)
        return this
    }

    /**
     * This is also reached through the interface's apply, so apply returns only after this call
     * finishes.
     */
    override fun commit(): Boolean {
        AppMethodBeat.i(105733)
        val result=mmkv.commit();
        AppMethodBeat.o(105733)
        return result
    }

    override fun contains(key: String?): Boolean {
        AppMethodBeat.i(105675)
        val result=mmkv.contains(key)
        AppMethodBeat.o(105675)
        return result
    }

    override fun cryptKey(): String? {
        AppMethodBeat.i(105746)
        val key=mmkv.cryptKey();
        AppMethodBeat.o(105746)
        return key
    }

    /**
     * Returning this means edits and reads share one object, and there is no pending batch that
     * could be discarded.
     */
    override fun edit(): McPreferences {
        return this
    }

    override fun getAll(): MutableMap<String, *> {
        AppMethodBeat.i(105737)
        val all= mmkv.all
        AppMethodBeat.o(105737)
        return all
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        AppMethodBeat.i(105677)
        val boolean= mmkv.getBoolean(key,defValue)
        AppMethodBeat.o(105677)
        return boolean
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        AppMethodBeat.i(105683)
        val float= mmkv.getFloat(key,defValue)
        AppMethodBeat.o(105683)
        return float
    }

    override fun getInt(key: String?, defValue: Int): Int {
        AppMethodBeat.i(105679)
        val int= mmkv.getInt(key,defValue)
        AppMethodBeat.o(105679)
        return int
    }

    override fun getLong(key: String?, defValue: Long): Long {
        AppMethodBeat.i(105681)
        val long= mmkv.getLong(key,defValue)
        AppMethodBeat.o(105681)
        return long
    }

    override fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>): T? {
        AppMethodBeat.i(105720)
        val parcelable= mmkv.decodeParcelable(key, tClass)
        AppMethodBeat.o(105720)
        return parcelable
    }

    override fun getString(key: String?, defValue: String?): String? {
        AppMethodBeat.i(105688)
        val string = mmkv.getString(key, defValue)
        AppMethodBeat.o(105688)
        return string
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String?>? {
        AppMethodBeat.i(105686)
        val mutableSet=mmkv.getStringSet(key, defValues)
        AppMethodBeat.o(105686)
        return mutableSet
    }

    override fun importFromSharedPreferences(preferences: SharedPreferences) {
        AppMethodBeat.i(105728)
        // The flag is checked first and written last, so a call that fails before the end leaves
        // it unset and the next call imports again.
        val alreadyImported=mmkv.getBoolean(IMPORT_FLAG, false);

        if (alreadyImported)
        {
            AppMethodBeat.o(105728)
            return
        }
        mmkv.importFromSharedPreferences(preferences)
        // The source is cleared with commit before the flag is set. If the process stops between
        // the two steps, a later call re-imports from the now empty source and changes nothing.
        preferences.edit().clear().commit()
        mmkv.putBoolean(IMPORT_FLAG, true)
        AppMethodBeat.o(105728)
    }

    override fun putBoolean(key: String?, value: Boolean): McPreferences {
        AppMethodBeat.i(105701)
        mmkv.putBoolean(key,value);
        AppMethodBeat.o(105701)
        return this
    }

    override fun putFloat(key: String?, value: Float): McPreferences {
        AppMethodBeat.i(105706)
        mmkv.putFloat(key,value)
        AppMethodBeat.o(105706)
        return this
    }

    override fun putInt(key: String?, value: Int): McPreferences {
        AppMethodBeat.i(105695)
        mmkv.putInt(key,value)
        AppMethodBeat.o(105695)
        return this
    }

    override fun putLong(key: String?, value: Long): McPreferences {
        AppMethodBeat.i(105692)
        mmkv.putLong(key,value)
        AppMethodBeat.o(105692)
        return this
    }

    override fun putParcelable(key: String, value: Parcelable): McPreferences {
        AppMethodBeat.i(105713)
        // Parcelables are stored through MMKV's encode and read back with decodeParcelable using
        // the class passed to getParcelable.
        mmkv.encode(key,value)
        AppMethodBeat.o(105713)
        return this
    }

    override fun putString(key: String?, value: String?): McPreferences {
        AppMethodBeat.i(105709)
        mmkv.putString(key, value)
        AppMethodBeat.o(105709)
        return this
    }

    override fun putStringSet(key: String?, values: Set<String>?): McPreferences {
        AppMethodBeat.i(105704)
        mmkv.putStringSet(key, values)
        AppMethodBeat.o(105704)
        return this
    }

    override fun remove(key: String?): McPreferences {
        AppMethodBeat.i(105697)
        mmkv.remove(key)
        AppMethodBeat.o(105697)
        return this
    }

    override fun resetCryptKeyToDefault() {
        AppMethodBeat.i(105743)
        // Re-encrypts the existing contents under the default key, so later opens of this file
        // must use that key.
        mmkv.reKey(McPreferences.MMKV_CRYPT_KEY)
        AppMethodBeat.o(105743)
    }

    override fun size(): Long {
        AppMethodBeat.i(105723)
        // Counts every key, including the import flag once an import has run.
        val count=mmkv.count()
        AppMethodBeat.o(105723)
        return count
    }
}
