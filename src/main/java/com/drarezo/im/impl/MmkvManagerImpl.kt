/*
 * Hands out encrypted McPreferences stores for the IM SDK and imports old SharedPreferences into
 * them. Each accessor calls newInstance with mode 2 and the package name as key: mmkv and myMmkv
 * use the IM_SDK id, while mmkv4NonTrace uses its own id, keeping non-trace data apart from the
 * main store.
 */
package com.drarezo.im.impl

import android.content.Context
import android.content.SharedPreferences

import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.AndroidManagerProvider
import com.drarezo.im.api.manager.MmkvManager
import com.drarezo.util.McPreferences
import com.branoro.agent.trace.core.AppMethodBeat

class MmkvManagerImpl : MmkvManager {


	companion object {

		private var MMAPID:String = "IM_SDK"

		private var MMAPID_4_NON_TRACE:String = "IM_SDK_NON_TRACE"

		/**
		 * The package name doubles as the encryption key and as the name of the old
		 * SharedPreferences file read by importSharedPreferences.
		 */
		private var CRYPT_KEY:String = AndroidManagerProvider.getAndroidManager().packageName()
	}


	override fun importSharedPreferences() {
		AppMethodBeat.i(30642)
		var mkv:McPreferences = mmkv()
		// The source is the app-private file named by the package name; its entries go into the
		// IM_SDK store, not the non-trace one.
		val oldMan: SharedPreferences = MIMClient.getContext().getSharedPreferences(CRYPT_KEY, Context.MODE_PRIVATE)
		mkv.importFromSharedPreferences(oldMan)
		AppMethodBeat.o(30642)
	}

	/**
	 * 模式 2 启动，会使用 [CRYPT_KEY] 加密
	 *
	 */
	override fun mmkv(): McPreferences {
		AppMethodBeat.i(30643)
		var preferences:McPreferences = McPreferences.newInstance(MMAPID,2,CRYPT_KEY)
		AppMethodBeat.o(30643)
		return preferences
	}

	/**
	 * 模式 2 启动，会使用 [CRYPT_KEY] 加密
	 *
	 */
	override fun mmkv4NonTrace(): McPreferences {
		 AppMethodBeat.i(30646)
		 var preferences:McPreferences = McPreferences.newInstance(MMAPID_4_NON_TRACE,2,CRYPT_KEY)
		 AppMethodBeat.o(30646)
		 return preferences
	}


	/**
	 * Same IM_SDK id as mmkv(), opened with the same key.
	 */
	override fun myMmkv(): McPreferences {
		AppMethodBeat.i(30644)
		var preferences:McPreferences = McPreferences.newInstance(MMAPID,2,CRYPT_KEY)
		AppMethodBeat.o(30644)
		return preferences
	}


}
