/*
 * Holds one favorite as a parcelable record whose content string is turned back into a sendable
 * IMMessage. fromMessage builds a chat favorite from a message. serial parses content into an
 * object, by type and subtype, and caches it. toMessage uses serial for chat favorites and builds
 * new messages for subscription favorites: images are downloaded with Glide and uploaded through
 * FileSDK, and other subtypes become share messages. The cache is not parceled, so a copy read
 * from a parcel parses content again.
 */
package com.drarezo.favorites

import android.content.Context
import android.os.Parcelable
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.model.IMElementFile
import com.drarezo.imfile.FileSDK
import com.drarezo.imfile.api.IMFileEvent
import com.drarezo.imfile.api.request.From
import com.branoro.bean.MessageBuilder
import com.branoro.utils.BitmapUtil
import io.reactivex.Observable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit

@Parcelize
data class Favorite(

        val appId: String?,

        val content: String?,


        val favoriteMip: String?,

        val favoriteSubtype: Int,

        val favoriteTime: Long,

        val favoriteType: Int,

        val id: String,

        val mid: String?,

        val mip: String?,

        val sourceName: String,

        val state: Int,

        val title: String?,

        val username: String?
) : Parcelable {
    companion object {

        const val CHAT = 1
        const val SUBSCRIPTION = 2
        /**
         * The id is empty, and time and state are zero. mip takes fId, while both sourceName and
         * username take fName.
         */
        fun fromMessage(message: IMMessage): Favorite {
            return Favorite(
                    null,
                    message.toString(),
                    null,
                    message.subType.toInt(),
                    0L,
                    CHAT,
                    "",
                    null,
                    message.fId,
                    message.fName,
                    0,
                    null,
                    message.fName
            )
        }
    }

    /**
     * Equality and hashCode use only id, so two favorites with the same id but different content
     * count as equal in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        val id = this.id
        return other is Favorite && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Cached payload parsed from [content], see [serial].
     */
    @IgnoredOnParcel
    private var obj: Any? = null

    @WorkerThread
    fun toMessage(context: Context): Observable<IMMessage>? {
        // Returns null when favoriteType is neither CHAT nor SUBSCRIPTION.
        when (favoriteType) {
            CHAT -> return Observable.just(serial() as IMMessage)
            SUBSCRIPTION -> {
                return when {
                    // Images are downloaded and uploaded again so the message refers to an uploaded file
                    favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_IMAGE.value -> {
                        // When v5Sender is false, the filter drops the URL and the stream
                        // completes without emitting a message. The Glide download waits at most 5
                        // seconds, and any failure becomes ImageDownloadError.
                        Observable.just(content).filter { FileSDK.v5Sender }.map { url ->
                            try {
                                Glide.with(context).download(url).submit()[5, TimeUnit.SECONDS] as File
                            } catch (e: Throwable) {
                                throw ImageDownloadError()
                            }
                        }.flatMap { file -> FileSDK.getImFileManagerV5().uploadV5(From.IM, file.path, null).get() }
                                .doOnNext { event: IMFileEvent ->
                                    if (event.state == IMFileEvent.STATE.ERROR) {
                                        throw event.throwable
                                    }
                                }
                                .map { event ->
                                    val element = IMElementFile()
                                    val file = File(event.request.filePath)
                                    element.fName = file.name
                                    element.fSize = file.length()
                                    element.online = 0
                                    element.fileKey = event.request.id
                                    // The returned array holds width at index 0 and height at
                                    // index 1.
                                    val size = BitmapUtil.getImageWidthHeight(file.path)
                                    element.width = size[0]
                                    element.height = size[1]
                                    MessageBuilder.builder().subType(MessageType.SubType.MESSAGE_CHAT_IMAGE).body(element.toJson()).build()
                                }
                    }
                    else -> {
                        // For any other subscription subtype, content is sent unchanged as a share
                        // body, and the message is built only when the stream is subscribed.
                        Observable.fromCallable {
                            MessageBuilder.builder().subType(MessageType.SubType.MESSAGE_CHAT_SHARE).body(content).build()
                        }
                    }
                }
            }
            else -> return null
        }
    }

    /**
     * Parses content once and keeps the result in obj, so later calls return the cached object. A
     * favoriteType other than CHAT or SUBSCRIPTION, or a parse that yields null, leaves obj null,
     * and the next call tries again.
     */
    fun serial(): Any? {
        if (obj == null) {
            when (favoriteType) {
                CHAT -> {
                    obj = IMMessage.getGson().fromJson(content, IMMessage::class.java)
                    (obj as IMMessage).serial()
                }
                // Only share favorites are parsed, into ElementShareInfo. Other subscription
                // subtypes keep content as a raw string.
                SUBSCRIPTION -> obj = if (favoriteSubtype == MessageType.SubType.MESSAGE_CHAT_SHARE.value) {
                    Gson().fromJson(content, IMMessage.ElementShareInfo::class.java) as Serializable
                } else {
                    content
                }
            }
        }
        return obj
    }
}
