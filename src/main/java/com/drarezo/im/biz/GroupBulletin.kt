/*
 * Opens the group bulletin web page in one of three modes: detail, edit or list. Each method does
 * the same steps in the same order. It builds the page URL from the host resource plus a path
 * string. It fills a JSON object with sid, the MucSdk app key and access token, and a "to" mode
 * value. It stores that object under IDENTIFIER in the PluginBean instance, then starts a
 * WebHelper page with its title hidden. The extras are always stored before the page is started.
 */
package com.drarezo.im.biz

import android.content.Context
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.StringUtils
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.connect.R
import com.branoro.map.sdk.bean.PluginBean
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * @description 这里是对群系统插件的使用.
 *
 */
object GroupBulletin {
    /**
     * All three methods store their extras under this one key.
     */
    private const val IDENTIFIER = "im.group.bulletin"

    @JvmStatic
    fun detail(context: Context, sid: String, bulletinId: String, role: String?) {
        AppMethodBeat.i(59122)
        // The URL is the same for every mode: the base_Host string resource followed by the string
        // resource named "group_bulletin_path". The mode travels only in the "to" field of the
        // extras.
        val builder = StringBuilder()
        builder.append(context.getString(R.string.base_Host))
                .append(StringUtils.getStringByName(context, "group_bulletin_path"))
        val mPlugin = PluginBean.getInstance(context)
        val jsonObject = JSONObject()
        jsonObject.put("sid", sid)
        // The app key and access token are read from MucSdk again on each call, not cached here.
        jsonObject.put("appkey", MucSdk.appKey())
        jsonObject.put("accesstoken", MucSdk.accessToken())
        jsonObject.put("to", "detail")
        jsonObject.put("id", bulletinId)
        // Role is added only when it is neither null nor empty, so both null and "" leave the
        // "role" key out.
        if (!role.isNullOrEmpty()) {
            jsonObject.put("role", role)
        }

        mPlugin.setExtras(IDENTIFIER, jsonObject)

        WebHelper.intent(context)
                .url(builder.toString())
                .from(From.WEB_NO_TITLE)
                .forceHideTitle(true)
                .start()
        AppMethodBeat.o(59122)
    }

    /**
     * When bulletinId is null (the default) or empty, the extras carry no "id". Otherwise edit
     * builds the same extras as detail, except that "to" is "edit-callback".
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun edit(context: Context, sid: String, bulletinId: String? = null, role: String?) {
        AppMethodBeat.i(59116)
        val builder = StringBuilder()
        builder.append(context.getString(R.string.base_Host))
                .append(StringUtils.getStringByName(context, "group_bulletin_path"))
        val mPlugin = PluginBean.getInstance(context)
        val jsonObject = JSONObject()
        jsonObject.put("sid", sid)
        jsonObject.put("appkey", MucSdk.appKey())
        jsonObject.put("accesstoken", MucSdk.accessToken())
        jsonObject.put("to", "edit-callback")

        if (!bulletinId.isNullOrEmpty()) {
            jsonObject.put("id", bulletinId)
        }
        if (!role.isNullOrEmpty()) {
            jsonObject.put("role", role)
        }

        mPlugin.setExtras(IDENTIFIER, jsonObject)

        WebHelper.intent(context)
                .url(builder.toString())
                .from(From.WEB_NO_TITLE)
                .forceHideTitle(true)
                .start()
        AppMethodBeat.o(59116)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun list(context: Context, sid: String, role: String? = null) {
        AppMethodBeat.i(59124)
        val builder = StringBuilder()
        builder.append(context.getString(R.string.base_Host))
                .append(StringUtils.getStringByName(context, "group_bulletin_path"))
        val mPlugin = PluginBean.getInstance(context)
        val jsonObject = JSONObject()
        jsonObject.put("sid", sid)
        jsonObject.put("appkey", MucSdk.appKey())
        jsonObject.put("accesstoken", MucSdk.accessToken())
        jsonObject.put("to", "list")
        if (!role.isNullOrEmpty()) {
            jsonObject.put("role", role)
        }

        mPlugin.setExtras(IDENTIFIER, jsonObject)

        // Starts with From.WEB_NO_TITLE and forceHideTitle(true), the same settings detail and
        // edit use.
        WebHelper.intent(context)
                .url(builder.toString())
                .from(From.WEB_NO_TITLE)
                .forceHideTitle(true)
                .start()
        AppMethodBeat.o(59124)
    }


}
