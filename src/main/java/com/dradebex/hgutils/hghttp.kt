/*
 * Performs an HTTP GET on a background thread named "Download" and reports the outcome through the
 * callback as a status plus a body string. request returns at once, and the thread is started from
 * inside the block passed to hgcallme.callMeAlways. On the worker thread the connection is set up,
 * read, disconnected, and then the callback runs. A 200 yields hgtype.OK with the full response
 * text. Any other status yields hgtype.Error with the status message, and a thrown exception
 * yields the exception message.
 */
package com.dradebex.hgutils

import com.branoro.agent.trace.core.AppMethodBeat
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

@KeepName
object hghttp {
    @KeepName
    @JvmStatic
    fun request(
        url: String, callback: hgtype.Callback?
    ) {
        AppMethodBeat.i(4349);
        hgcallme.callMeAlways {
            thread(name = "Download") {
                AppMethodBeat.i(4348);
                AppMethodBeat.i(4347);
                hglog.d(url);

                // Starts as Error and becomes OK only when the server returns exactly 200;
                // redirects are followed, so a redirect ending in 200 also counts as OK.
                var respondcode = hgtype.Error

                var http: HttpURLConnection? = null

                var body: String? = null
                try {
                    http = URL(url).openConnection() as HttpURLConnection
                    http.readTimeout = 10000
                    http.connectTimeout = 10000
                    http.requestMethod = "GET"
                    http.doInput = true
                    http.useCaches = false
                    http.instanceFollowRedirects = true
                    http.setRequestProperty(
                        "Accept-Language", "zh-CN"
                    );                      // 指定的客户机支持的自然语言
                    http.setRequestProperty(
                        "Charset", "UTF-8"
                    );                      // 设定客户机（浏览器）的字符集
                    http.setRequestProperty(
                        "Connection", "Keep-Alive"
                    );                    // 指定客户机同服务器之间的连接属性
                    // "identity" asks the server not to compress the body, so the stream is read
                    // as plain text.
                    http.setRequestProperty(
                        "Accept-Encoding", "identity"
                    );                  // 指定客户机支持的编码方式
                    http.connect()

                    var code: Int = http.responseCode

                    hglog.d(code, http.responseMessage, url)

                    // Any other status, including 204 or 304, falls to the else branch and is
                    // reported as Error.
                    if (code == 200) {
                        respondcode = hgtype.OK

                        // If the content handler returns something other than an InputStream, the
                        // cast throws and the catch below supplies the callback's body.
                        val inputStream = http.content as InputStream

                        body = hgfile.readAllString(
                            inputStream
                        )

                        hglog.d(body)

                    } else {
                        // For a 404 this is typically "Not Found"; it may be null.
                        body = http.responseMessage
                    }

                    http.disconnect()
                } catch (e: Throwable) {
                    hglog.d(url, e.message)

                    hglog.d(e)

                    body = e.message

                    http?.disconnect()
                }
                // Runs on the Download thread, not the caller's thread, after the connection has
                // been disconnected.
                callback?.onCallback(respondcode, body)
                AppMethodBeat.o(4347);
                AppMethodBeat.o(4348);
            }
        }
        AppMethodBeat.o(4349);
    }

    fun alwaysCallMe() {
        AppMethodBeat.i(4352);
        hgcallme.alwaysCallMe {
            AppMethodBeat.i(4350);
            hglog.d("")
            AppMethodBeat.o(4350);
        }
        AppMethodBeat.o(4352);
    }
}
