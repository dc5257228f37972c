/*
 * Opens a link in one of three ways. Web URLs go to the in-app browser, and a JSON string whose
 * action is sms_login starts the SMS login screen. Anything else is resolved to a plugin
 * identifier with optional extras and opened from the main page.
 */
@file:JvmName("WebLinkHelperKt")

package com.drarezo.decorate

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.branoro.commonui.CommonApplication
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.map.sdk.bean.PluginBean
import org.json.JSONObject

fun toWeb(url: String, context: Context, mini: Boolean, title: String) {
    if (WebHelper.isWebUrl(url)) { //http link
        WebHelper
            .intent(context)
            .from(From.WEB_NO_TITLE)
            .url(url)
            .shareRange(-100)
            .mini(mini)
            .start()
        return
    }

    // Only strings containing "action" are parsed as JSON; a parse failure or another action falls
    // through to the identifier path.
    if (url.contains("action")) {
        try {
            val `object` = JSONObject(url)
            val action = `object`.opt("action")
            if ("sms_login" == action) {
                val intent = Intent(context.packageName + ".SmsLoginActivity")
                // NEW_TASK is needed because the start goes through the application context, not
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                CommonApplication.getApp().startActivity(intent)
                return
            }
        } catch (ignored: Exception) {

        }

    }
    val identifier = WebHelper.getIdentifierByUrl(url)
    val extras = WebHelper.getExtraByUrl(url)
    var extraStr: String? = null
    if (extras != null) {
        extraStr = extras.optString("extras")
    }
    // Extras are stored on the shared PluginBean before the page is started; an empty identifier
    // opens nothing.
    if (!TextUtils.isEmpty(extraStr)) {
        PluginBean.getInstance(context).setExtrasStr(extraStr)
    }
    if (!TextUtils.isEmpty(identifier)) {
        WebHelper.intent(context)
            .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .from(From.MAIN)
            .title(title)
            .shareRange(-100)
            .identifier(identifier)
            .mini(mini)
            .start()
    }
}
