/*
 * Holds the parameter-splitting rules, the state of the last opened scene page, and entry points
 * that look up a scene by code, resume from a page result, or read fields from a pushed service
 * message.
 */
@file:JvmName("MikaSceneBizKt")

package com.branoro.mika.biz

import android.text.TextUtils
import com.drarezo.log.MLog
import com.drarezo.muc.rx.Retry
import com.branoro.mika.rest.result.MikaScene
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.forEach
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

const val DELIMITER_PARAM = ','
const val DELIMITER_PARAM_KV = '='

//参数分隔符，前面带反斜杠的分隔符不拆分
val R_SPLIT_PARAM = Regex("(?<!\\\\)$DELIMITER_PARAM")
/**
 * The negative lookbehind means a delimiter right after a backslash is not a split point, which
 * lets keys and values contain , or =.
 */
val R_SPLIT_PARAM_KEY_VALUE = Regex("(?<!\\\\)$DELIMITER_PARAM_KV")


/**
 * Set together by a successful page jump; handleFromH5 does nothing until all three are set.
 */
var lastSid: Int? = null
var lastScene: MikaScene? = null
var lastSlots: Map<String, Any?>? = null



fun getSceneParam(push: ServicePushInfo): HashMap<String, String> {
    val hashMapOf = HashMap<String, String>()
    try {
        val data = push.serviceMikaInfo!!
        data.answerData?.optJSONArray("list")?.forEach(
            JSONObject::class.java,
            {
                val key = it.optString("key")
                // Time values are read as a number, so a non-numeric time value becomes 0.
                val value = if (it.optString("type") == "time") {
                    it.optLong("value").toString()
                } else {
                    it.optString("value")
                }
                value?.let {
                    hashMapOf[key] = value
                }
            }
        )
    } catch (e: Exception) {
        // On any failure, such as a missing serviceMikaInfo, the pairs collected so far are
        // returned.
        MLog.e(e)
    }
    return hashMapOf
}


fun getSubTitle(push: ServicePushInfo?): String {
    return try {
        val text = push?.serviceMikaInfo?.answerData?.optString("text")
        if (TextUtils.isEmpty(text)) "" else text!!
    } catch (e: java.lang.Exception) {
        ""
    }

}


/**
 * 处理 H5 页面返回的结果，按上次跳转的场景保存并推送消息
 */
fun handleFromH5(responseStr: String) {

    if (lastSid == null || lastScene == null || lastSlots == null) {
        return
    }
    MikaSceneBiz().handlerApiTemplate(lastSid!!, lastScene!!, lastSlots!!, responseStr)
}


/**
 * 按场景编码获取场景并执行
 */
fun sceneBiz(sid: Int, scene: String, slots: Map<String, Any?>?): Observable<Boolean> {
    return ServiceBean.getInstance().mikaClient.sceneList()
        .subscribeOn(Schedulers.io())
        .compose(Retry())
        .flatMap {
            // Runs the first scene whose sceneCode matches. A failed list or no match gives a
            // single false, and a null slots map throws.
            if (it.isSuccess) it.data.forEach { item ->
                if (scene == item.sceneCode) {
                    return@flatMap MikaSceneBiz().sceneRequest(sid, item, slots!!)
                }
            }
            MLog.e("获取场景失败,scene:$scene")
            Observable.just(false)
        }
}

var lastChat: () -> Unit = {}
