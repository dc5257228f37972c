/*
 * Checks a request to preview a document and launches the viewer activity through an implicit
 * intent whose action is built from the package name. The first argument object supplies type, url
 * and title; an unknown type gives error code 2 and a url without an allowed prefix gives code 1,
 * each as a serialized Result. A valid request launches the viewer and is answered at once with
 * code 0, and onActivityResult answers again only if that callback is still open.
 */
package com.branoro.web.plugin

import android.content.Intent

import com.drarezo.http.result.Result

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray

/**
 * 一个Android文件查看的Cordova插件
 *
 * 参数：[{'type': 'doc、docx、txt、xls、xlsx、ppt、pptx、pdf', 'url': 'http://、https://或file://开头的地址', 'title': '标题'}]
 *
 */
class MCDocumentViewerPlugin : CordovaPlugin() {
    private var mCallbackContext: CallbackContext? = null

    companion object {
        private const val METHOD_SHOW_DOCUMENT = "previewWithFiles"
        private val SUPPORT_TYPE = arrayOf(
            "doc", "docx", "txt",
            "xls", "xlsx",
            "ppt", "pptx",
            "pdf"
        )

        private val SUPPORT_PROTOCOL = arrayOf("http://", "https://", "file://")

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_URL = "url"
        private const val EXTRA_PATH = "path"

        private const val REQUEST_DOC = 1

        private const val ACTION_NAME = ".DocumentViewerActivity"
    }

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        // Stored so onActivityResult can reach the latest call's callback; each call overwrites
        // it.
        mCallbackContext = callbackContext
        if (action == METHOD_SHOW_DOCUMENT) {
            try {
                // optString yields an empty string when a key is absent, so a missing type fails
                // the check below with code 2, and a missing url fails the prefix check with code
                // 1.
                val type = args.getJSONObject(0).optString(EXTRA_TYPE)
                val path = args.getJSONObject(0).optString(EXTRA_URL)
                if (SUPPORT_TYPE.contains(type)) {
                    val matchResult = SUPPORT_PROTOCOL.any { path?.startsWith(it) == true }
                    if (!matchResult) {
                        val invalidPath = Result.empty<Any>().apply {
                            code = 1
                            msg = "文档地址无效"
                        }
                        callbackContext.error(invalidPath.toString())
                        return true
                    }

                    // Example: package "a.b" gives the action "a.b.DocumentViewerActivity"; if no
                    // activity declares it, the launch throws and the catch below reports the
                    // message.
                    val action = cordova.activity.packageName + ACTION_NAME
                    val intent = Intent(action)
                    intent.putExtra(EXTRA_TYPE, type)
                    // The url is passed under the key "path".
                    intent.putExtra(EXTRA_PATH, path)
                    intent.putExtra(EXTRA_TITLE, args.getJSONObject(0).optString(EXTRA_TITLE))
                    // Launching through cordova routes the viewer's result back to this plugin
                    // with REQUEST_DOC.
                    cordova.startActivityForResult(this, intent, REQUEST_DOC)

                    val success = Result.empty<Any>().apply {
                        code = 0
                    }
                    // Answered as soon as the viewer is launched, before it closes.
                    callbackContext.success(success.toString())

                    return true
                }

                val notSupported = Result.empty<Any>().apply {
                    code = 2
                    msg = "不支持的文档类型"
                }
                callbackContext.error(notSupported.toString())
                return true
            } catch (e: Exception) {
                callbackContext.error(e.message)
                return true
            }
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The launch already answered the call, so the viewer's result is sent only to a callback
        // that is still open.
        if (requestCode == REQUEST_DOC && mCallbackContext?.isFinished == false) {
            mCallbackContext?.success()
        }
    }
}
