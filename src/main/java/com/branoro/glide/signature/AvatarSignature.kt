/*
 * A Glide cache key for an avatar, made of an id plus a timestamp string kept in the "mc_profile"
 * preferences. When a signature is built, the timestamp for its id is read, or on first use
 * created from the current time and saved, so signatures for the same id compare equal until the
 * stored value changes. equals, hashCode and updateDiskCacheKey all use id and timestamp, so
 * memory and disk keys stay consistent.
 */
package com.branoro.glide.signature

import android.content.Context
import com.bumptech.glide.load.Key
import com.drarezo.util.McPreferences
import java.security.MessageDigest

open class AvatarSignature  (context: Context,
                             /**
                              * 要更新头像的ID
                              */
                             private val id: String) : Key {
    companion object {
        val AVATAR_PREFERENCES = McPreferences.newInstance("mc_profile")
    }

    /**
     * 全局Context
     */
    protected var mContext: Context = context.applicationContext
    /**
     * Read once at construction, so a later change to the stored value is seen only by signatures
     * created after it.
     */
    protected val timestamp = obtainTimestamp(id)
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray(Key.CHARSET))
        messageDigest.update(timestamp.toByteArray(Key.CHARSET))

    }

    override fun equals(other: Any?): Boolean {
        // Any AvatarSignature, subclasses included, is compared only by id and timestamp here.
        if (other is AvatarSignature) {
            return id == other.id && timestamp == other.timestamp
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    /**
     * 读取已保存的时间戳，没有则以当前时间生成并保存
     */
    protected fun obtainTimestamp(id: String): String {
        return AVATAR_PREFERENCES.getString(id, null).let { value ->
            if (value == null) {
                // Saving the new value makes the next signature for the same id reuse this
                // timestamp instead of creating another one.
                val newValue = System.currentTimeMillis().toString()
                AVATAR_PREFERENCES.putString(id, newValue)
                return@let newValue
            }
            value
        }
    }
    override fun toString(): String {
        return "AvatarSignature{" +
                "id=" + id +
                '}'
    }
}
