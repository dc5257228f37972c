/*
 * Builds the payloads for the Coco web page: session details, the current user's role and
 * converted chat messages. The entry points store the payload in PluginBean extras and then start
 * WebHelper with the Coco identifier. createTask goes through messageTransform, which turns
 * rich-text, text and image messages into nested maps. It then resolves each image to a content
 * URI, either from a local file or after downFile finishes a download. Download results arrive on
 * the RxFileBus consumer, and the callback receives the serialized JSON once every image is
 * counted.
 */
package com.drarezo.coco

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.drarezo.base.BaseActivity
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.FileManagerProvider
import com.drarezo.im.api.manager.MessageManagerAccessor
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.manager.SidManagerAccessor
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.Member
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.type.SidType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.im.model.IMElementFile
import com.drarezo.imfile.FileSDK
import com.drarezo.imfile.RxFileBus
import com.drarezo.imfile.api.IMFileEvent
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.FileProvider7
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.connect.R
import com.branoro.map.sdk.bean.PluginBean
import com.branoro.utils.BuildConfigHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.io.File

/**
 * Returns true only when the drarezo BuildConfigHelper flag fCoco is set and getCocoIdentifier
 * yields a non-empty string. The launch paths in enterCoco, createTask and detail each start
 * WebHelper with that identifier.
 */
fun isCocoEnable(): Boolean {
    AppMethodBeat.i(48929)
    val ret = com.drarezo.util.BuildConfigHelper.fCoco() && !TextUtils.isEmpty(getCocoIdentifier())
    AppMethodBeat.o(48929)
    return ret
}

fun getCocoIdentifier(): String {
    AppMethodBeat.i(48930)
    // An absent key gives the empty default, which makes isCocoEnable return false.
    val string = BuildConfigHelper.string("COCO_IDENTIFIER", "")
    AppMethodBeat.o(48930)
    return string
}

/**
 * Payload shape is {name, store:{sessionId, sessionType, sessionName, taskType, roleData}}, with
 * taskType taken from TaskType.Space.
 */
fun enterCoco(activity: Activity, sessionId: String, member: Member?, name: String) {
    AppMethodBeat.i(48934)
    val obj = JSONObject()
    obj.put("name", name)
    val store = JSONObject()
    store.put("sessionId", sessionId)
    store.put("sessionType", getSessionType(sessionId))
    store.put("sessionName", getSessionName(sessionId))
    store.put("taskType", TaskType.Space.toString())
    obj.put("store", store)
    val roleData = JSONObject()
    roleData.put("empId", MucSdk.empId())
    roleData.put("uid", MucSdk.uid())
    val userInfo = MucSdk.curUserInfo()
    // With no current user info, roleData holds only empId and uid.
    if (userInfo != null) {
        roleData.put("name", userInfo.name)
        // Only the first department's path is sent.
        if (userInfo.userDeptInfoList != null && userInfo.userDeptInfoList.size >= 1)
            roleData.put("deptName", userInfo.userDeptInfoList[0].deptNamePath)
        roleData.put("photo", userInfo.headPhoto)
    }
    // Maps role codes to names, for example "2" becomes "manager". Unknown codes, a null member
    // and a null role all give an empty string.
    var role = member?.role
    if (role != null) {
        role = when (role) {
            "1" -> "owner"
            "2" -> "manager"
            "3" -> "member"
            else -> ""
        }
    } else
        role = ""
    roleData.put("role", role)
    // store was put into obj earlier, and org.json keeps the reference, so roleData added here
    // still appears in obj.
    store.put("roleData", roleData)

    // The extras are set before start, the same order createTask and detail follow.
    PluginBean.getInstance(activity).setExtras(obj)
    WebHelper.intent(activity).from(From.MAIN).identifier(getCocoIdentifier()).start()
    AppMethodBeat.o(48934)
}


fun createTask(activity: BaseActivity<Any>, sessionId: String, message: IMMessage?, taskType: TaskType) {
    AppMethodBeat.i(48937)
    // The loading shown here is dismissed in the callback. That callback may run within this call
    // when no download is needed, or later from the file-event consumer.
    activity.showLoading(false)
    messageTransform(activity, sessionId, message, taskType, {
        AppMethodBeat.i(121474)
        activity.hideTipsDialog()
        PluginBean.getInstance(activity).setExtrasStr(it)
        WebHelper.intent(activity).from(From.MAIN).identifier(getCocoIdentifier()).start()
        AppMethodBeat.o(121474)
    })
    AppMethodBeat.o(48937)
}

/**
 * A null message becomes a one-element list holding null. No branch of the list overload matches
 * it, so the payload has empty messages and the callback runs at once.
 */
fun messageTransform(activity: BaseActivity<Any>, sessionId: String, imMessage: IMMessage?, taskType: TaskType, callback: (String) -> Unit) {
    AppMethodBeat.i(48940)
    val list = ArrayList<IMMessage?>()
    list.add(imMessage)
    messageTransform(activity, sessionId, list, taskType, callback)
    AppMethodBeat.o(48940)
}


/**
 * Resulting JSON is {name:"edit", extra:"", store:{taskType, sessionId, sessionName, sessionType,
 * messages, content}}, with the HashMaps serialized by Gson.
 */
fun messageTransform(activity: BaseActivity<Any>, sessionId: String, imMessages: List<IMMessage?>?, taskType: TaskType, callback: (String) -> Unit) {
    AppMethodBeat.i(48965)
    val imageTxt = activity.getString(R.string.message_session_type_image)
    val json = HashMap<String, Any?>()
    json.put("name", "edit")
    json.put("extra", "")
    val store = HashMap<String, Any?>()
    json.put("store", store)
    store.put("taskType", taskType.toString())
    store.put("sessionId", sessionId)
    store.put("sessionName", getSessionName(sessionId))
    store.put("sessionType", getSessionType(sessionId))

    val messagesList = ArrayList<Any?>()
    // Holds the image item maps that still need a filePath. These are the same map objects placed
    // in messagesList, or in a rich-text data list, so later filePath updates show up in the
    // serialized json.
    val list = ArrayList<HashMap<String, Any?>>()
    store.put("messages", messagesList)

    if (imMessages != null && imMessages.isNotEmpty()) {
        imMessages.forEach {
            // store "content" is overwritten for each matching message, so the last one wins.
            if (it?.messageSubType == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
                val elementList = (it.elementContents as List<IMMessage.ElementRichText>)
                val data = ArrayList<Any?>()
                // Builds a text preview. For example, a text "hi" followed by an image gives
                // "hi\r\n" + imageTxt + "\r\n".
                var content = ""
                elementList.forEach {
                    val item = HashMap<String, Any?>()
                    if (TextUtils.equals(it.type, IMMessage.ElementRichText.TYPE_IMAGE)) {
                        item.put("type", "image")
                        item.put("taskId", it.taskId)
                        item.put("bucketId", it.bucketId)
                        item.put("fileKey", it.fileKey)
                        // filePath starts as fileKey, or as taskId when fileKey is empty. It is
                        // the value the loop below passes to isOk.
                        item.put("filePath", if (TextUtils.isEmpty(it.fileKey)) it.taskId else it.fileKey)
                        content += imageTxt + "\r\n"
                        list.add(item)
                    } else if (TextUtils.equals(it.type, IMMessage.ElementRichText.TYPE_TEXT)) {
                        item.put("type", "text")
                        item.put("content", it.text)
                        content += it.text + "\r\n"
                    }
                    // Elements of any other type are still added, as empty maps.
                    data.add(item)
                }
                store.put("content", content)
                val temp = HashMap<String, Any?>()
                temp.put("type", "richText")
                temp.put("data", data)
                temp.put("timestamp", it.timestamp)
                temp.put("fromName", it.fName)

                messagesList.add(temp)
            } else if (it?.messageSubType == MessageType.SubType.MESSAGE_CHAT_COMMON) {
                store.put("content", it.body)
                val temp = HashMap<String, Any?>()
                temp.put("type", "text")
                temp.put("content", it.body)
                temp.put("timestamp", it.timestamp)
                temp.put("fromName", it.fName)
                messagesList.add(temp)
            } else if (it?.messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE) {
                store.put("content", imageTxt)
                val item = HashMap<String, Any?>()
                // The body is parsed as IMElementFile JSON. The null-safe reads leave fields null
                // when parsing gives null.
                val file = Gson().fromJson(it.body, IMElementFile::class.java)
                item.put("type", "image")
                item.put("fileKey", file?.fileKey)
                item.put("taskId", file?.taskId)
                item.put("bucketId", file?.bucketId)
                item.put("filePath", if (TextUtils.isEmpty(file?.fileKey)) file?.taskId else file?.fileKey)
                item.put("timestamp", it.timestamp)
                item.put("fromName", it.fName)
                messagesList.add(item)
                list.add(item)
            }
        }
        var download = false
        if (list.size > 0) {
            // Counts images that are resolved, either found locally or whose download event
            // arrived. The callback fires when the count equals list.size.
            var downCount = 0
            // Replaces each image's file path once its download ends and calls back when all images are resolved
            RxFileBus.getDefault().toObservable(IMFileEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle<IMFileEvent>())
                    .subscribe(object : Consumer<IMFileEvent?> {
                        // Events are matched by tag against either taskId or fileKey, because
                        // downFile tags V5 downloads with the fileKey.
                        override fun accept(t: IMFileEvent?) {
                            AppMethodBeat.i(121111)
                            val request = t!!.request
                            val tag = request.tag.toString()
                            // A finished download points filePath at the local file for that tag
                            // as a content URI.
                            if (t.state == IMFileEvent.STATE.DONE) {
                                list.forEach {
                                    if (TextUtils.equals(it.get("taskId")?.toString(), tag) || TextUtils.equals(it.get("fileKey")?.toString(), tag)) {
                                        it.put("filePath", FileProvider7.getUriForFile(activity, File(ImMessageFileHelper.filePath(tag))).toString())
                                        downCount++
                                        if (downCount == list.size) {
                                            val str = Gson().toJson(json)
                                            callback(str)
                                        }
                                    }
                                }
                            } else if (t.state == IMFileEvent.STATE.ERROR) {
                                // An error is handled the same way as DONE: the image is counted
                                // and given a local path URI, so the callback can still fire.
                                list.forEach {
                                    if (TextUtils.equals(it.get("taskId")?.toString(), tag) || TextUtils.equals(it.get("fileKey")?.toString(), tag)) {
                                        it.put("filePath", FileProvider7.getUriForFile(activity, File(ImMessageFileHelper.filePath(tag))).toString())
                                        downCount++
                                        if (downCount == list.size) {
                                            val str = Gson().toJson(json)
                                            callback(str)
                                        }
                                    }
                                }
                            } else if (t.state == IMFileEvent.STATE.PROCESS) {
                            } else if (t.state == IMFileEvent.STATE.PRE) {
                            }
                            AppMethodBeat.o(121111)
                        }
                    })
            // The consumer is subscribed before this loop starts any download, so an event emitted
            // during the loop still reaches it.
            list.forEach {
                val path = it.get("filePath").toString()
                // When ImMessageFileHelper.isOk accepts the path, the file is wrapped as a content
                // URI right away and counted. Otherwise a download is started.
                if (ImMessageFileHelper.isOk(path)) {
                    it.put("filePath", FileProvider7.getUriForFile(activity, File(ImMessageFileHelper.filePath(path))).toString())
                    downCount++
                } else {
                    downFile(it)
                    download = true
                }
            }

            // When every image was resolved locally, the callback runs here. The bus consumer
            // stays bound to the activity lifecycle through bindToLifecycle.
            if (!download) {
                val str = Gson().toJson(json)
                callback(str)
            }
        } else {
            // No image items means no downloads are needed, so the JSON is returned at once.
            val str = Gson().toJson(json)
            callback(str)
        }
    } else {
        // A null or empty list still yields the base payload with an empty messages list.
        val str = Gson().toJson(json)
        callback(str)
    }
    AppMethodBeat.o(48965)
}

/**
 * Sends {name:"detail", store}, where store is the "data" object of the message body parsed as
 * JSON.
 */
fun detail(activity: Activity, imMessage: IMMessage) {
    AppMethodBeat.i(48968)
    val obj = JSONObject()
    obj.put("name", "detail")
    // optJSONObject yields null when "data" is missing or is not an object.
    obj.put("store", JSONObject(imMessage.body).optJSONObject("data"))
    PluginBean.getInstance(activity).setExtras(obj)
    WebHelper.intent(activity).from(From.MAIN).identifier(getCocoIdentifier()).start()
    AppMethodBeat.o(48968)
}

/**
 * Chooses a download route: a V5 download keyed and tagged by fileKey when one exists, otherwise a
 * taskId download through the message file manager.
 */
fun downFile(hashMap: HashMap<String, Any?>) {
    AppMethodBeat.i(48967)
    val taskId = hashMap.get("taskId")
    val fileKey = hashMap.get("fileKey")
    val bucketId = hashMap.get("bucketId")
    if (fileKey != null && !TextUtils.isEmpty(fileKey.toString())) {
        // The bucket comes from the item's bucketId string, and the tag fileKey is what the
        // RxFileBus consumer compares against.
        FileSDK.getImFileManagerV5().downloadV5(com.drarezo.imfile.api.request.From.IM, fileKey.toString(), fileKey).bucket(ImMessageFileHelper.getBucket(bucketId.toString())).tag(fileKey).start()
    } else {
        // A temporary message whose body is the taskId is marked FILE_DOWNLOADING and saved before
        // downloadFile is called. With no scheduler, the map runs during subscribe on the calling
        // thread, and any error is only logged.
        val message = IMMessage();
        message.body = taskId.toString()
        Observable.just(message).map {
            AppMethodBeat.i(130748)
            it.msgDeliveryState = IMMessage.DeliveryState.FILE_DOWNLOADING.state
            MessageManagerAccessor.getMessageManager().createOrUpdate(it)
            FileManagerProvider.getFileManager().downloadFile(it, taskId.toString())
            val ret = true
            AppMethodBeat.o(130748)
            ret
        }.doOnError {
            MLog.e(it)
        }.subscribe()
    }
    AppMethodBeat.o(48967)
}

/**
 * Maps CONTACT to "personchat" and GROUPCHAT to "groupchat". Other types pass through toString,
 * and a null type gives the string "null".
 */
fun getSessionType(sessionId: String): String {
    AppMethodBeat.i(48972)
    val sidType = MIMClient.getManager(SidManager::class.java).getType(sessionId, SidManagerAccessor.getSidManager().getCrossDomainAppkey(sessionId), MIMClient.getAppKey())
    val outType: String
    if (sidType != null) {
        outType = when (sidType) {
            SidType.CONTACT -> "personchat"
            SidType.GROUPCHAT -> "groupchat"
            else -> sidType.toString()
        }
    } else {
        outType = sidType.toString();
    }
    AppMethodBeat.o(48972)
    return outType
}

/**
 * Returns the session's name, or an empty string when the session is not found or has no name.
 */
fun getSessionName(sessionId: String): String? {
    AppMethodBeat.i(48973)
    val sid = MIMClient.getManager(SessionManager::class.java).query(sessionId)
    val outName = sid?.name?: ""
    AppMethodBeat.o(48973)
    return outName
}
