/*
 * Acts as the entry screen that decides where a launch goes. onCreate registers this activity for
 * auth callbacks. It then stops if there is no network or if a system share is over the item
 * limits, and otherwise either auto-logs in or opens LoginActivity for a result. Once signed in,
 * launch() routes the intent: push actions first, then shortcuts, then system shares forwarded to
 * ChooseActivity, and otherwise it just finishes. Sign-in counts as done through onLoginSuccess, a
 * RESULT_OK from login, or a MainActivity already on the stack. Most methods bracket their work
 * with AppMethodBeat.i and AppMethodBeat.o.
 */
package com.drarezo.start.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.drarezo.base.AppManager
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.http.error.McHttpException
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.manager.AndroidManagerProvider
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.log.MLog
import com.drarezo.main.activity.MainActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.callback.MucAuthListener
import com.drarezo.muc.api.callback.MucAuthListenerLifecycle
import com.drarezo.muc.api.model.LoginInfo
import com.drarezo.start.bean.ShortcutHelper
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.ToastUtils
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.bean.ErrorTipBean
import com.branoro.bean.ServiceNoBean
import com.branoro.connect.R
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.utils.AppUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

open class McLaunchActivity : AppCompatActivity(), MucAuthListener {

    /**
     * Removal and the binding in onStartLogin below are both delegated to MucAuthListenerLifecycle
     * with this activity.
     */
    override fun remove() {
        MucAuthListenerLifecycle.removeAuthListenerOnDestroy(this)
    }

    override fun onStartLogin(inLifecycle: Boolean) {
        MucAuthListenerLifecycle.bindAuthListener(this, inLifecycle)
    }

    override fun onLogout() {
    }

    /**
     * Starts a background auto-login only when no MainActivity is on the stack. The subscription
     * has no handlers, so any follow-up here comes through the MucAuthListener callbacks. When the
     * app is already running, login is skipped and the intent is routed directly.
     */
    @SuppressLint("CheckResult")
    private fun autoLogin() {
        AppMethodBeat.i(123106)
        if (!isAppAlive()) {
            MucSdk.getInstance()
                    .autoLogin()
                    .subscribeOn(AppUtil.appPool())
                    .subscribe()
        } else {
            launch()
        }
        AppMethodBeat.o(123106)
    }

    /**
     * 从系统进入
     */
    private fun checkSystemShare(): Boolean {
        AppMethodBeat.i(123108)
        intent?.let {
            val type = it.type;
            if (type != null && it.extras != null && it.extras!!.containsKey(Intent.EXTRA_STREAM)) {
                val images = it.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
                // A missing or empty stream list is not limited here and counts as allowed.
                if (images == null || images.isEmpty()) {
                    AppMethodBeat.o(123108)
                    return true
                }
                if (type.startsWith("image/") && images.size > 9) {
                    ToastUtils.showShort(this, R.string.p_start_image_share_limit_msg)
                    AppMethodBeat.o(123108)
                    return false
                } else if (images.size > 1 && !type.startsWith("image/")) {
                    ToastUtils.showShort(this, R.string.p_start_multi_file_share_limit_msg)
                    AppMethodBeat.o(123108)
                    return false
                }
            }
        }
        AppMethodBeat.o(123108)
        return true
    }

    /**
     * 是否快捷方式进入
     */
    private fun fromShortcut(): Boolean {
        AppMethodBeat.i(123109)
        // Only the presence of the identifier key matters, so a key stored with a null value still
        // counts as a shortcut launch.
        val result = intent?.extras?.containsKey("identifier") ?: false
        AppMethodBeat.o(123109)
        return result
    }

    private fun fromSysShare(): Boolean {
        AppMethodBeat.i(123110)
        // Any non-empty MIME type counts as a system share, whatever the action.
        val result = intent?.type?.isNotEmpty() ?: false
        AppMethodBeat.o(123110)
        return result
    }

    /**
     * 是否服务号推送消息进入
     */
    @SuppressLint("CheckResult")
    private fun fromPush(): Boolean {
        AppMethodBeat.i(123111)
        val intent = this.intent
        // Any other action is not a push, so launch() goes on to its shortcut and share checks.
        if (intent.action != ACTION_PUSH) {
            AppMethodBeat.o(123111)
            return false
        }
        // The extras string is read as a JSON object with msgid and msgtype. Returning true
        // afterwards tells launch() the intent is handled, even while the request below is still
        // in flight.
        if (intent.hasExtra("extras")) {
            val extras = intent.getStringExtra("extras")
            MLog.v("McLaunch:" + extras)
            if (TextUtils.isEmpty(extras)) {
                toMainActivity(0)
            } else {
                val msgid = JSONObject(extras).optString("msgid")
                val msgtype = JSONObject(extras).optString("msgtype")
                val params = HashMap<String, String>()
                params["messageId"] = msgid
                // Only msgtype mpm fetches the full message by id on an IO thread and handles it
                // on the main thread; any other type opens the first tab.
                if (msgtype == "mpm") {
                    ServiceBean.getInstance().snRestClient.queryFromUrl(BuildConfigHelper.baseHost() + "/mc/v5/app/messagecenter/getMessage", params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : McObserver<Result<JsonElement>>(this) {
                                override fun onSuccess(response: Result<JsonElement>) {
                                    AppMethodBeat.i(123306)
                                    // The msg field of the response data becomes an IMMessage.
                                    // MainActivity is started first when it is not on the stack,
                                    // so the service-number screen opened next has it beneath.
                                    val imMessage = Gson().fromJson((response.data as JsonObject).get("msg"), IMMessage::class.java)
                                    if (!isAppAlive()) {
                                        toMainActivity(0)
                                    }
                                    ServiceNoBean.openServicePush(imMessage)
                                    finish()
                                    AppMethodBeat.o(123306)
                                }

                                // On any request error the user still lands on the first tab of
                                // MainActivity.
                                override fun onFailed(e: Throwable) {
                                    AppMethodBeat.i(123308)
                                    MLog.e(e)
                                    toMainActivity(0)
                                    AppMethodBeat.o(123308)
                                }
                            })
                } else {
                    toMainActivity(0)
                }
            }
            AppMethodBeat.o(123111)
            return true
        }
        // A serialized IMMessage under msg is the second push form. Only service-number subtypes
        // open their push screen; other subtypes and any thrown error fall back to the first tab.
        if (intent.hasExtra("msg")) {
            try {
                val message = intent.getSerializableExtra("msg") as IMMessage?
                if (message != null) {
                    MLog.v(message)
                    when (message.messageSubType) {
                        MessageType.SubType.MESSAGE_SERVICE_NO -> {
                            if (!isAppAlive()) {
                                toMainActivity(0)
                            }
                            ServiceNoBean.openServicePush(message)
                        }
                        else -> {
                            toMainActivity(0)
                        }
                    }
                }
            } catch (e: Throwable) {
                MLog.e(e)
                toMainActivity(0)
            }
            // Finishes once the msg extra has been examined, whether or not it held a message.
            finish()
        }
        AppMethodBeat.o(123111)
        return false
    }

    /**
     * app是否活着
     */
    private fun isAppAlive(): Boolean {
        AppMethodBeat.i(123113)
        // forEach is inline, so return true leaves isAppAlive itself at the first MainActivity
        // found; until then each stacked activity's class name is logged.
        AppManager.getActivityStack().forEach { e ->
            MLog.d("isAppAlive: ${e::class.java.name}")
            if (e is MainActivity) {
                AppMethodBeat.o(123113)
                return true
            }
        }
        AppMethodBeat.o(123113)
        return false
    }

    private fun launch() {
        AppMethodBeat.i(123107)
        // A push intent takes priority, and the shortcut and share branches run only when fromPush
        // returns false.
        if (!fromPush()) {
            if (fromShortcut()) {
                ShortcutHelper.start(this, this.intent)
            } else if (fromSysShare()) {
                val sourceIntent = this.intent
                // Only the target component is taken from ChooseActivity's intent; everything else
                // is rebuilt from the incoming share.
                val targetIntent: Intent = ChooseActivity.intent(this).get()
                val quickShareIntent = Intent(sourceIntent.action)
                quickShareIntent.component = targetIntent.component
                // Data and type are set together because Intent.setData and setType each clear the
                // other field.
                quickShareIntent.setDataAndType(sourceIntent.data, sourceIntent.type)
                // ClipData is copied so the read grant below also covers the URIs it holds.
                quickShareIntent.clipData = sourceIntent.clipData
                // The mask keeps only the read-grant bit of the source flags: it is set when the
                // source had it and is 0 otherwise, so no other launch flags carry over.
                quickShareIntent.addFlags(sourceIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sourceIntent.extras?.let { quickShareIntent.putExtras(shareExtras(it)) }
                quickShareIntent.putExtra("actionType", 15)
                quickShareIntent.putExtra("isSingle", true)
                quickShareIntent.putExtra("finishAndRemoveTask", true)
                startActivity(quickShareIntent)
                finish()
            } else {
                finish()
            }
        }
        AppMethodBeat.o(123107)
    }

    /**
     * Copies the bundle and drops every key outside the five standard share extras; for example,
     * EXTRA_TEXT plus a custom key keeps only EXTRA_TEXT. filter builds a separate list first, so
     * keys are not removed from the live key set while it is being iterated.
     */
    private fun shareExtras(extras: Bundle): Bundle {
        val shareKeys = setOf(Intent.EXTRA_STREAM, Intent.EXTRA_TEXT, Intent.EXTRA_SUBJECT,
                Intent.EXTRA_HTML_TEXT, Intent.EXTRA_TITLE)
        val result = Bundle(extras)
        result.keySet().filter { it !in shareKeys }.forEach { result.remove(it) }
        return result
    }

    /**
     * Opens MainActivity on the given tab and finishes this activity; every caller here passes tab
     * 0.
     */
    private fun toMainActivity(tabPosition: Int) {
        AppMethodBeat.i(123112)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tabPosition", tabPosition)
        startActivity(intent)
        finish()
        AppMethodBeat.o(123112)
    }

    /**
     * Only the login request is handled: RESULT_OK continues into launch(), and any other result,
     * such as a cancelled login, finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(123114)
        when (requestCode) {
            REQUEST_LOGIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    launch()
                } else {
                    finish()
                }
            }
        }
        AppMethodBeat.o(123114)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(123104)
        super.onCreate(savedInstanceState)
        // The auth callback is registered first, bound to this activity's lifecycle, ahead of the
        // network and share checks that may finish the activity early.
        MucSdk.regAuthCallback(this, lifecycle)
        if (!AndroidManagerProvider.getAndroidManager().networkAvailable()) {
            ToastUtils.showShort(this, R.string.p_start_launch_netword_error)
            finish()
            // Each early return closes the AppMethodBeat bracket before leaving.
            AppMethodBeat.o(123104)
            return
        }
        // An over-limit system share finishes here before any login, after checkSystemShare has
        // shown its toast.
        if (!checkSystemShare()) {
            finish()
            AppMethodBeat.o(123104)
            return
        }
        if (MucSdk.canLogin()) {
            autoLogin()
        } else {
            // FLAG_ACTIVITY_CLEAR_TOP is removed from LoginActivity's prepared intent, and the
            // outcome returns to onActivityResult under REQUEST_LOGIN.
            startActivityForResult(LoginActivity.intent(this).removeFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).get(), REQUEST_LOGIN)
        }
        AppMethodBeat.o(123104)
    }

    override fun onLoginSuccess(loginInfo: LoginInfo?) {
        AppMethodBeat.i(123116)
        launch()
        AppMethodBeat.o(123116)
    }

    override fun onLoginFail(throwable: Throwable?) {
        AppMethodBeat.i(123118)
        // For an McHttpException, the numeric errorCode is converted to a string and looked up in
        // ErrorTipBean, with the generic login-error text as the fallback; any other throwable, or
        // null, gets that generic text.
        val errorMsg = if (throwable is McHttpException) ErrorTipBean.getErrorMsg(throwable.errorCode.toString(), this.getString(R.string.p_start_launch_login_error))
        else this.getString(R.string.p_start_launch_login_error)
        ToastUtils.showShort(baseContext, errorMsg)
        finish()
        AppMethodBeat.o(123118)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    /**
     * REQUEST_LOGIN pairs the startActivityForResult call in onCreate with onActivityResult, and
     * ACTION_PUSH is the only intent action fromPush treats as a push launch.
     */
    private companion object {
        @Deprecated("")
        private const val REQUEST_LOGIN = 1
        @Deprecated("")
        const val ACTION_PUSH = "com.branoro.connect.out.push"
    }
}
