/*
 * Runs a configured scene, either by POSTing form parameters to an HTTP endpoint (invokeWay 1) or
 * by opening a web page (invokeWay 2). Both paths first fill {C_...} app and user values and
 * {M_...} slot values into the URL and the parameter string, then split that string into key/value
 * pairs. On the HTTP path, a successful response is merged into the scene's message template
 * through {R_...} placeholders, saved as a service message and posted on EventBus. On the web
 * path, sid, scene and slots are kept in top-level variables so that handleFromH5 can later apply
 * the same template to the page's result.
 */
package com.branoro.mika.biz

import android.text.TextUtils
import com.drarezo.http.core.OkHttpClientFactory
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.branoro.commonui.CommonApplication
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.map.sdk.bean.PluginBean
import com.branoro.mika.rest.result.MikaScene
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.event.ServiceRecPushEvent
import io.reactivex.Observable
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.Locale

class MikaSceneBiz {
    private var okHttpClient: OkHttpClient? = null

    /**
     * Built once per instance with MucRestInterceptor added, so every request from this class
     * passes through that interceptor.
     */
    private fun getOkHttpClient(): OkHttpClient {
        if (okHttpClient == null) {
            val builder = OkHttpClientFactory.getBuilder().apply {
                addInterceptor(MucRestInterceptor())
            }
            okHttpClient = builder.build()
        }
        return okHttpClient!!
    }


    /**
     * invokeWay 1: 调用接口, 2: 打开 H5 页面
     */
    fun sceneRequest(sid: Int, scene: MikaScene, slots: Map<String, Any?>): Observable<Boolean> {
        // Any other invokeWay yields a single false without touching the network or UI.
        return when (scene.invokeWay) {
            1 -> {
                handleApi(sid, scene, slots)
            }
            2 -> {
                handleJump(sid, scene, slots)
            }
            else -> {
                Observable.just(false)
            }
        }
    }


    /**
     * 执行 h5 操作
     */
    private fun handleJump(sid: Int, scene: MikaScene, slots: Map<String, Any?>): Observable<Boolean> {
        return Observable.fromCallable {
            val url = placeHolder(scene.invokeUrl, slots)
            val params = placeHolder(scene.invokeParams, slots)
            val paramsMap = getParamMap(params)
            // Params are stored before the page opens, so they stay stored even if starting the
            // page fails.
            if (paramsMap.isNotEmpty()) {
                //保存params
                val bean = PluginBean.getInstance(CommonApplication.getApp())
                bean.createExtra(paramsMap)
            }

            return@fromCallable try {
                WebHelper.intent(CommonApplication.getAppContext())
                    .url(url)
                    .from(From.WEB)
                    .start()
                // Recorded only after the page has started, so handleFromH5 uses the scene of the
                // last page that actually opened.
                lastSid = sid
                lastScene = scene
                lastSlots = slots
                true
            } catch (e: Exception) {
                MLog.e("调用H5页面,scene:$scene , url:$url")
                return@fromCallable false
            }
        }
    }

    /**
     * Replaces {R_<KEY>} with fields of the response's data object; for example data {"count":3}
     * turns {R_COUNT} into 3. A nonzero code returns msg instead of the template. An empty
     * response, or any exception such as a missing data object, returns the given text unchanged.
     */
    private fun placeHolderResponse(text: String?, responseStr: String): String? {
        return try {
            if (TextUtils.isEmpty(responseStr))
                text
            else {
                val obj = JSONObject(responseStr)
                val code = obj.optInt("code")
                if (code != 0) {
                    return obj.optString("msg")
                }
                val data = obj.optJSONObject("data")
                var text = text
                data.keys().forEach {
                    text = text?.placeHolder("R_" + it.uppercase(Locale.getDefault()), data.optString(it))
                }
                text
            }
        } catch (e: Exception) {
            MLog.e(e)
            return text
        }
    }

    /**
     * 执行 api 操作
     */
    private fun handleApi(sid: Int, scene: MikaScene, slots: Map<String, Any?>): Observable<Boolean> {
        // Blocks on execute() inside the callable, so it must be subscribed on a background
        // thread.
        return Observable.fromCallable {
            val url = placeHolder(scene.invokeUrl, slots)
            val params = placeHolder(scene.invokeParams, slots)
            val body: FormBody = FormBody.Builder().apply {
                getParamMap(params).forEach {
                    add(it.key, it.value)
                }
            }.build()
            // A null invokeUrl throws here, outside the try, so the Observable errors instead of
            // emitting false.
            val observable = Request.Builder()
                .post(body)
                .url(url!!)
                .build()
            try {
                // use closes the response on every path; a non-2xx status falls through to the
                // failure log and false.
                getOkHttpClient().newCall(observable).execute().use { response ->
                    if (response.isSuccessful) {
                        response.body()!!.string().let { responseStr ->
                            // 保存方式 并 推送消息
                            handlerApiTemplate(sid, scene, slots, responseStr)
                        }
                        return@fromCallable true
                    }
                }
            } catch (e: Exception) {
                MLog.e(e)
            }
            MLog.e("调用接口失败,scene:$scene , url:$url")
            false
        }
    }

    /**
     * 调用api 结果的响应 方式
     */
    fun handlerApiTemplate(sid: Int, scene: MikaScene, slots: Map<String, Any?>, responseStr: String) {

        // Public so that handleFromH5 can reuse it with a page result; slot placeholders are
        // filled before response placeholders.
        val responseData = placeHolderResponse(placeHolder(scene.msgTemplate, slots), responseStr)
        val info = ServiceBean.getInstance().saveText(sid, false, responseData)
        EventBus.getDefault().post(ServiceRecPushEvent(sid, info))
    }




    /**
     * Fills app and user values first, then each slot as {M_<KEY>}, with the key upper-cased in
     * the default locale and the value taken from toString, so a null slot value becomes the text
     * null. For example, slot city=Oslo turns {M_CITY} into Oslo.
     */
    private fun placeHolder(thisText: String?, slots: Map<String, Any?>): String? {
        return (thisText?.placeHolder("C_ACCESS_TOKEN", MucSdk.accessToken()))?.placeHolder(
            "C_APPKEY",
            CommonApplication.getApp().baseAppKey
        )?.placeHolder("C_UID", CommonApplication.getApp().lastUid)?.placeHolder("C_EMPID", MucSdk.empId())
            .let { text ->
                text?.placeHolder("C_USERNAME", MucSdk.curUserInfo().name)
            }.let { withUserName ->
                var text = withUserName
                slots.entries.forEach {
                    text = text?.placeHolder("M_" + it.key.uppercase(Locale.getDefault()), it.value.toString())
                }
                text
            }
    }

    private fun String.placeHolder(placeHolder: String, value: String): String {
        return replace("{$placeHolder}", value)
    }


    /**
     * Splits on commas, then equals signs, not preceded by a backslash and keeps only pieces with
     * exactly one such equals sign, then turns \, and \= back into , and =. For example
     * a=1,b=x\,y,c gives {a=1, b=x,y}, and c is dropped. A repeated key keeps its last value.
     */
    private fun getParamMap(params: String?): MutableMap<String, String> {
        val paramsMap: MutableMap<String, String> = mutableMapOf()
        params?.apply {
            R_SPLIT_PARAM.split(this).forEach {
                val split = R_SPLIT_PARAM_KEY_VALUE.split(it)
                if (split.size == 2) {
                    paramsMap[split[0].replace(
                        "\\$DELIMITER_PARAM",
                        DELIMITER_PARAM.toString()
                    ).replace("\\$DELIMITER_PARAM_KV", DELIMITER_PARAM_KV.toString())] =
                        split[1].replace("\\$DELIMITER_PARAM", DELIMITER_PARAM.toString())
                            .replace("\\$DELIMITER_PARAM_KV", DELIMITER_PARAM_KV.toString())
                }
            }
        }
        return paramsMap
    }



}
