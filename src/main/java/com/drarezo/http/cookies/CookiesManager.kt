/*
 * Backs both java.net's CookieManager and OkHttp's CookieJar with one PersistentCookieStore, and
 * mirrors every saved cookie into the Android WebView cookie manager. Responses arrive through
 * put, which parses Set-Cookie headers, or directly through saveFromResponse; requests read
 * cookies back through get or loadForRequest. The single lazy instance installs itself as the JVM
 * default cookie handler when first created.
 */
package com.drarezo.http.cookies

import java.net.CookieManager
import java.net.CookieStore
import java.net.URI
import java.util.Collections
import kotlin.LazyThreadSafetyMode
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookiesManager private constructor() : CookieManager(), CookieJar {

	private val cookieStore = PersistentCookieStore()
	
	private var webkitCookieManager = android.webkit.CookieManager.getInstance()

	override fun get(uri: URI?, requestHeaders: Map<String, List<String>>?): Map<String, List<String>> {
		// A null argument, or a URI that OkHttp cannot parse as an HTTP URL, throws here.
		uri ?: throw IllegalArgumentException("Argument is null")
		requestHeaders ?: throw IllegalArgumentException("Argument is null")
		val httpUrl = HttpUrl.parse(uri.toString()) ?: throw IllegalArgumentException("Argument is null")

		val cookieHeaders = mutableMapOf<String, MutableList<String>>()
		val cookies = cookieStore[httpUrl]

		// With no stored cookies, the map returned has no Cookie key at all.
		if (cookies.isEmpty())
			return cookieHeaders

		val header = mutableListOf<String>()

		// Each cookie becomes its own "name=value" entry in the Cookie list.
		for (cookie in cookies) {
			header.add("${cookie.name()}=${cookie.value()}")
		}
		cookieHeaders["Cookie"] = header
		return Collections.unmodifiableMap(cookieHeaders)
	}

	override fun getCookieStore(): CookieStore {
		throw UnsupportedOperationException()
	}

	override fun loadForRequest(url: HttpUrl): List<Cookie> = cookieStore[url]

	override fun put(uri: URI?, responseHeaders: Map<String, List<String>>?) {
		if (uri != null) {
			val httpUrl = HttpUrl.parse(uri.toString())
			val cookies = mutableListOf<Cookie>()
			if (httpUrl != null) {
				if (responseHeaders != null) {
					for ((key, values) in responseHeaders) {
						// The case-sensitive contains check also accepts names like Set-Cookie2;
						// values that fail to parse are skipped.
						if (key == null || !key.contains("Set-Cookie")) continue
						for (headerValue in values) {
							val cookie = Cookie.parse(httpUrl, headerValue)
							if (cookie != null)
								cookies.add(cookie)
						}
					}
				}

				saveFromResponse(httpUrl, cookies)

			}
		}
	}

	override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
		if (cookies.isNotEmpty()) {
			for (item in cookies) {
				cookieStore.add(url, item)
				webkitCookieManager.setCookie(url.toString(), item.toString()) // 为Webview同步cookie
			}
		}
	}

	companion object {
		/**
		 * Synchronized lazy creation runs init, and so setDefault, just once.
		 */
		val instance: CookiesManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			CookiesManager()
		}
	}

	init {
		CookieManager.setDefault(this) // 设置默认的cookie管理
		webkitCookieManager.setAcceptCookie(true) // 允许WebView使用Cookies
	}

}
