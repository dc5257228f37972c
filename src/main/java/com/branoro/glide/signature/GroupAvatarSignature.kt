/*
 * Extends the avatar key for a team with a second timestamp, stored under uid, that counts only
 * when uid appears in topAccountArrStr. When that relation holds, equals, hashCode and the disk
 * key all add foreignTimestamp, so a change to that user's stored timestamp gives a new key. When
 * it does not hold, the key uses only the team id and its timestamp from the parent.
 */
package com.branoro.glide.signature

import android.content.Context
import android.text.TextUtils
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class GroupAvatarSignature(context: Context,
                           /*** 要更新头像的ID
                            */
                           teamId: String,
                           /*** 与用户相关的字符串
                            */
                           private val topAccountArrStr: String?,
                           /*** 要访问的用户的id
                            */
                           private val uid: String) : AvatarSignature(context, teamId) {
    /**
     * Read, or created and saved, at construction even when the relation does not hold.
     */
    private val foreignTimestamp = obtainTimestamp(uid)


    /**
     * contains is a plain substring test, so uid "12" counts as related when topAccountArrStr is
     * "5,123".
     */
    private val isRelateToMe: Boolean
        get() = !TextUtils.isEmpty(topAccountArrStr)
                && !TextUtils.isEmpty(uid)
                && topAccountArrStr!!.contains(uid)

    override fun equals(other: Any?): Boolean {
        return if (other is GroupAvatarSignature) {
            if (isRelateToMe) {
                // Both sides must be related and share the same foreign timestamp, so a related
                // key never equals an unrelated one with the same team.
                super.equals(other) && other.isRelateToMe && foreignTimestamp == other.foreignTimestamp
            } else {
                super.equals(other) && !other.isRelateToMe

            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return if (isRelateToMe) {
            // With a parent hash of 10 and a foreignTimestamp hash of 3, the result is 10 * 31 + 3
            // = 313.
            super.hashCode() * 31 + foreignTimestamp.hashCode()
        } else {
            super.hashCode()
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        super.updateDiskCacheKey(messageDigest)
        if (isRelateToMe) {
            messageDigest.update(foreignTimestamp.toByteArray(Key.CHARSET))
        }
    }
}
