/*
 * Adds, deletes and lists favorites through a REST client, and turns chat messages, shared pages
 * and service pushes into add-favorite requests. The client implements FavoritesClient over
 * BuildConfigHelper.mamApi(), with interceptors for the access token and the language. Each
 * high-level addFavorite builds an Observable from that client and hands it to
 * subscribeAddFavorite, which drives the loading and tip UI on the calling activity. Before a
 * message is sent as a favorite, copyFileKey asks FileSDK to copy its attached files from chat
 * paths to favor paths. A single instance comes from getInstance, and at construction it registers
 * on the default EventBus so service pushes can be favorited.
 */
package com.drarezo.favorites

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.drarezo.base.AppManager
import com.drarezo.base.BaseActivity
import com.drarezo.base.ITipsDialog
import com.drarezo.base.McLifecycleProvider
import com.drarezo.http.core.HttpClientFactory
import com.drarezo.http.core.OkHttpClientFactory
import com.drarezo.http.interceptor.McLanguageInterceptor
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType.SubType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.imfile.FileSDK
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.muc.rx.Retry
import com.drarezo.util.BuildConfigHelper
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.bean.MessageBuilder
import com.branoro.connect.R
import com.branoro.model.ShareInfo
import com.branoro.serviceno.event.ServiceFavEvent
import com.branoro.web.WebAidlManger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class Favorites(context: Context) : FavoritesClient {
    /**
     * Built once in init; every FavoritesClient override forwards to it.
     */
    private val restClient: FavoritesClient

    init {
        AppMethodBeat.i(43777)
        // Adds the access token header when the request doesn't carry one yet
        val okHttpClientBuilder = OkHttpClientFactory.getBuilder().addInterceptor(MucRestInterceptor()).addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                AppMethodBeat.i(124500)
                var request = chain.request()
                // Any failure while reading the token is swallowed, so the request still proceeds
                // without the header.
                try {
                    // A header the caller already set wins, and the token from WebAidlManger's
                    // application interface is added only when it is non-empty.
                    if (request.header("accessToken") == null) {
                        val iApplication = WebAidlManger.getInterface().iApplication
                        val token = iApplication.accessToken
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().addHeader("accessToken", token).build()
                        }
                    }
                } catch (ignore: Exception) {
                }

                val response = chain.proceed(request)
                AppMethodBeat.o(124500)
                return response
            }
        }).addInterceptor(McLanguageInterceptor(context))
        restClient = HttpClientFactory.Builder()
                .url(BuildConfigHelper.mamApi())
                .okHttpClientBuilder(okHttpClientBuilder).build(FavoritesClient::class.java)
        // Registering lets onEvent receive ServiceFavEvent posts on the default bus.
        EventBus.getDefault().register(this)
        AppMethodBeat.o(43777)
    }

    // Copies the message's V5 files from the chat path to the favorites path
    private fun copyFileKey(imMessage: IMMessage) {
        AppMethodBeat.i(43759)
        // Messages without V5 files return before any list is built.
        if (!ImMessageFileHelper.isWithV5File(imMessage)) {
            AppMethodBeat.o(43759)
            return
        }
        // The three lists are parallel, so index i in each describes one copy: bucket, source key
        // and destination key.
        val bucketList: MutableList<Int> = ArrayList()
        val srcFileKeyList: MutableList<String> = ArrayList()
        val destFileKeyList: MutableList<String> = ArrayList()
        if (imMessage.messageSubType == SubType.MESSAGE_CHAT_RICHTEXT) {
            val contents = imMessage.elementContents
            if (contents != null) {
                for (element in contents) {
                    if (TextUtils.isEmpty(element.bucketId) || TextUtils.isEmpty(element.fileKey)) {
                        continue
                    }
                    // Integer.valueOf throws NumberFormatException when bucketId is not numeric.
                    bucketList.add(Integer.valueOf(element.bucketId))
                    srcFileKeyList.add(element.fileKey)
                    // replace changes every occurrence, so "/im/chat/a.png" becomes
                    // "/im/favor/a.png".
                    destFileKeyList.add(element.fileKey.replace("/chat", "/favor"))
                }
            }
        } else if (imMessage.messageSubType == SubType.MESSAGE_CHAT_FILE
                || imMessage.messageSubType == SubType.MESSAGE_CHAT_AUDIO
                || imMessage.messageSubType == SubType.MESSAGE_CHAT_IMAGE) {
            val file = ImMessageFileHelper.elementFile(imMessage)
            if (!TextUtils.isEmpty(file.bucketId) && !TextUtils.isEmpty(file.fileKey)) {
                bucketList.add(Integer.valueOf(file.bucketId))
                srcFileKeyList.add(file.fileKey)
            }
            destFileKeyList.add(file.fileKey.replace("/chat", "/favor"))
        }
        // Copy is called only when something was collected; other subtypes, or elements with an
        // empty bucket or key, leave the lists empty and skip it.
        if (bucketList.isNotEmpty() && srcFileKeyList.isNotEmpty() && destFileKeyList.isNotEmpty()) {
            FileSDK.getImFileManagerV5().copy(bucketList, srcFileKeyList, destFileKeyList)
        }
        AppMethodBeat.o(43759)
    }

    /**
     * Subscribes on the io scheduler, shows loading at subscription, applies Retry, ends with the
     * activity's lifecycle and delivers results on the main thread. activity is cast to
     * ITipsDialog, so a provider that does not implement it makes the cast throw
     * ClassCastException.
     */
    private fun <T : McLifecycleProvider> subscribeAddFavorite(activity: T, observable: Observable<Result<String>>,
            runnable: Action? = null) {
        AppMethodBeat.i(43770)
        observable.subscribeOn(Schedulers.io()).doOnSubscribe { ((activity) as ITipsDialog).showLoading() }.compose(Retry<Result<String>>()).compose(activity.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : McObserver<Result<String>>(activity.context) {

            // On failure only the tips dialog is hidden.
            override fun onFailed(e: Throwable) {
                AppMethodBeat.i(28798)
                ((activity) as ITipsDialog).hideTipsDialog()
                AppMethodBeat.o(28798)
            }

            // Returns true for every error; what that means is decided by McObserver.
            override fun showToast(e: Throwable): Boolean {
                AppMethodBeat.i(28799)
                AppMethodBeat.o(28799)
                return true
            }

            // Shows the added-to-favorites tip, then runs the optional callback; the returned
            // favorite id is not read.
            override fun onSuccess(favoriteIdData: Result<String>) {
                AppMethodBeat.i(28796)
                ((activity) as ITipsDialog).showTips(2, activity.context.getString(R.string.p_session_added_favorites))
                runnable?.run()
                AppMethodBeat.o(28796)
            }
        })
        AppMethodBeat.o(43770)
    }

    /**
     * Forwards all arguments unchanged to restClient.
     */
    override fun addFavorite(
            mip: String?,
            userName: String?,
            type: Int,
            subtype: Int,
            title: String?,
            content: String,
            sourceName: String?,
    ): Observable<Result<String>> {
        AppMethodBeat.i(43736)
        val observable = restClient.addFavorite(mip, userName, type, subtype, title, content, sourceName)
        AppMethodBeat.o(43736)
        return observable
    }

    /**
     * The ids are spread back into restClient's vararg.
     */
    override fun delFavorite(vararg id: String): Observable<Result<Any>> {
        AppMethodBeat.i(43737)
        val observable = restClient.delFavorite(*id)
        AppMethodBeat.o(43737)
        return observable
    }

    override fun getFavoriteList(params: FavoritesParam): Observable<Result<Page>> {
        AppMethodBeat.i(43734)
        // Drops favorites of unsupported subtypes or that fail to deserialize
        val observable = restClient.getFavoriteList(params).doOnNext { result ->
            AppMethodBeat.i(125487)
            val favoritePage = result.data
            if (favoritePage != null) {
                val list = favoritePage.list
                if (list != null) {
                    // An explicit iterator allows removal during the loop; the page's list must be
                    // mutable for remove to work.
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val favorite = iterator.next()
                        // An entry is kept only if its subtype is in ADDABLE_SUBTYPE and serial()
                        // does not throw; when that result is an IMMessage its own serial() also
                        // runs, so a nested parse failure drops the entry too. For a page of FILE,
                        // an unsupported subtype and an IMAGE whose serial throws, only FILE is
                        // left.
                        if (ADDABLE_SUBTYPE.any { it.value == favorite.favoriteSubtype }) {
                            try {
                                val serialized = favorite.serial()
                                if (serialized != null && serialized is IMMessage) {
                                    serialized.serial()
                                }
                            } catch (t: Throwable) {
                                iterator.remove()
                            }
                        } else {
                            iterator.remove()
                        }
                    }
                }
            }
            AppMethodBeat.o(125487)
        }
        AppMethodBeat.o(43734)
        return observable
    }

    @Subscribe
    fun onEvent(event: ServiceFavEvent) {
        AppMethodBeat.i(43760)
        val current = AppManager.getCurrentActivity()
        if (current == null || current !is BaseActivity<*>) {
            AppMethodBeat.o(43760)
            return
        }
        val serviceInfo = event.serviceInfo

        // Assumes BaseActivity implements McLifecycleProvider; the cast throws otherwise.
        val activity = current as McLifecycleProvider
        val sourceId: String = serviceInfo.sid.toString()
        val sourceName = serviceInfo.title
        val favoriteSubType: Int
        val title = null
        favoriteSubType = SubType.MESSAGE_CHAT_IMAGE.value
        val summary: String = event.servicePushInfo.content
        // The service id fills mip, the service title fills both userName and sourceName, the type
        // is 2 and the push content is sent as content.
        val observable = addFavorite(sourceId, sourceName, 2, favoriteSubType, title, summary, serviceInfo.title)
        subscribeAddFavorite(activity, observable)
        AppMethodBeat.o(43760)
    }

    fun <T> addFavorite(activity: T, shareInfo: ShareInfo, action: Action? = null) where T : McLifecycleProvider, T : ITipsDialog {
        AppMethodBeat.i(43739)
        // Uses sharePageTitle, or title when that is empty, as both userName and sourceName.
        val serialNo = if (TextUtils.isEmpty(shareInfo.sharePageTitle)) shareInfo.title else shareInfo.sharePageTitle
        // The whole ShareInfo is serialized to JSON as the favorite's content.
        val observable = addFavorite(shareInfo.sid, serialNo,
                2, SubType.MESSAGE_CHAT_SHARE.value, shareInfo.title, Gson().toJson(shareInfo), serialNo)
        subscribeAddFavorite(activity, observable, action)
        AppMethodBeat.o(43739)
    }

    fun addFavorite(activity: BaseActivity<*>, name: String?, action: Action? = null, vararg messages: IMMessage) {
        AppMethodBeat.i(43749)
        // With no messages, no request is made.
        if (messages.isEmpty()) {
            AppMethodBeat.o(43749)
            return
        }
        val observable: Observable<Result<String>>
        if (messages.size > 1) {
            // Several messages are merged into one, ordered by time
            observable = Observable.just(messages.sortedBy { it.millisTimestamp }).concatMap { list ->
                AppMethodBeat.i(115554)
                for (message in list) {
                    message.serial()
                    copyFileKey(message)
                }
                // The merged message's body is the JSON of the sorted list, built with IMMessage's
                // Gson.
                val combinedMessage = MessageBuilder.builder().subType(SubType.MESSAGE_CHAT_MERGE).body(IMMessage.getGson().toJson(list)).build()
                // A merged favorite takes the current user's uid and name as owner fields, has a
                // null title and uses the caller's name as its source.
                val observable = getInstance(activity).addFavorite(MucSdk.uid(), MucSdk.curUserInfo().name, combinedMessage.type, combinedMessage.subType,
                        null, combinedMessage.toString(), name)
                AppMethodBeat.o(115554)
                observable
            }
        } else {
            observable = Observable.just(messages[0]).concatMap { message ->
                AppMethodBeat.i(111538)
                message.serial()
                // The title is built per subtype: joined non-empty rich-text element texts, the
                // plain body, the file name or the share title; any other subtype gives an empty
                // title.
                val builder = StringBuilder()
                if (message.messageSubType == SubType.MESSAGE_CHAT_RICHTEXT) {
                    for (element in message.elementContents) {
                        if (!TextUtils.isEmpty(element.text)) {
                            builder.append(element.text)
                        }
                    }
                } else if (message.messageSubType == SubType.MESSAGE_CHAT_COMMON) {
                    if (!TextUtils.isEmpty(message.body)) {
                        builder.append(message.body)
                    }
                } else if (message.messageSubType == SubType.MESSAGE_CHAT_FILE) {
                    val fileName = ImMessageFileHelper.elementFile(message).fName
                    if (!TextUtils.isEmpty(fileName)) {
                        builder.append(fileName)
                    }
                } else if (message.messageSubType == SubType.MESSAGE_CHAT_SHARE) {
                    if (!TextUtils.isEmpty(message.elementShareInfo.title)) {
                        builder.append(message.elementShareInfo.title)
                    }
                }
                // Files are copied before the request is built, so the copy happens even if the
                // request later fails.
                copyFileKey(message)
                val observable2 = getInstance(activity).addFavorite(message.fId, message.fName, message.type, message.subType,
                        builder.toString(), message.toString(), if (TextUtils.isEmpty(name)) message.sId else name)
                AppMethodBeat.o(111538)
                observable2
            }
        }
        subscribeAddFavorite(activity, observable, action)
        AppMethodBeat.o(43749)
    }

    companion object {
        /**
         * The subtypes that may be favorited; getFavoriteList drops any others and canFav checks
         * membership.
         */
        val ADDABLE_SUBTYPE = arrayListOf<SubType>(SubType.MESSAGE_CHAT_FILE, SubType.MESSAGE_CHAT_IMAGE, SubType.MESSAGE_CHAT_SHARE,
                SubType.MESSAGE_CHAT_RICHTEXT, SubType.MESSAGE_CHAT_LOCATION, SubType.MESSAGE_CHAT_COMMON, SubType.MESSAGE_CHAT_AUDIO,
                SubType.MESSAGE_CHAT_MERGE, SubType.MESSAGE_CHAT_VIDEO)

        /**
         * Volatile so the double-checked locking in getInstance sees a fully constructed instance.
         */
        @Volatile
        private var instance: Favorites? = null

        @JvmStatic
        fun canFav(target: SubType): Boolean {
            AppMethodBeat.i(110850)
            val contains = target in ADDABLE_SUBTYPE
            AppMethodBeat.o(110850)
            return contains
        }

        @JvmStatic
        fun getInstance(context: Context): Favorites {
            AppMethodBeat.i(110849)
            // The check outside the lock skips synchronization once the instance exists; the check
            // inside stops two threads from both constructing one.
            if (instance == null) {
                synchronized(Favorites::class) {
                    if (instance == null) {
                        // The application context is kept, so the singleton holds no activity.
                        instance = Favorites(context.applicationContext)
                    }
                }
            }
            val favorites = instance!!
            AppMethodBeat.o(110849)
            return favorites
        }
    }
}
