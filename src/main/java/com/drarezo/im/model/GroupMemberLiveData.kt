/*
 * Exposes one group member as LiveData that refreshes while it has active observers. Going active
 * starts a background HandlerThread and registers a MemberObserver for the team's member uri. Each
 * change re-queries the member on that thread and posts it from the main thread only when it
 * differs. Going inactive unregisters the observer and stops the thread.
 */
package com.drarezo.im.model

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.drarezo.im.api.manager.GroupManagerAccessor
import com.drarezo.im.api.manager.LogManagerAccessor
import com.drarezo.im.api.model.Member
import com.drarezo.im.api.type.DataFetchType
import com.drarezo.im.database.ImSQLiteOpenHelper
import com.drarezo.im.provider.ImProvider
import com.branoro.agent.trace.core.AppMethodBeat

class GroupMemberLiveData(private val context: Context, private val teamId: String, private val uid: String, private val appkey: String?) : LiveData<Member>() {

	/**
	 * Registration includes descendants, so changes to any uri under /member/teamId also trigger a
	 * reload.
	 */
	private val uri: Uri
	private var mObserver: MemberObserver? = null
	private var mOwner: LifecycleOwner? = null

	private var handlerThread: HandlerThread? = null

	init {
		AppMethodBeat.i(29427)
		uri = Uri.parse("content://" + ImProvider.getAuthority(context) + "/member/" + teamId)
		AppMethodBeat.o(29427)
	}

	/**
	 * Fetches with LOCAL_REMOTE; an exception is logged and yields null, which is posted like any
	 * other value when the current one differs.
	 */
	private fun query(): Member? {
		AppMethodBeat.i(29426)
		var member: Member? = null
		try {
			member = GroupManagerAccessor.getGroupManager().getMember(teamId,uid,appkey, DataFetchType.LOCAL_REMOTE)
		} catch (e: Exception) {
			LogManagerAccessor.getLogManager().e(e)
		}
		AppMethodBeat.o(29426)
		return member
	}

	override fun observe(owner: LifecycleOwner, observer: Observer<in Member>) {
		AppMethodBeat.i(29425)
		super.observe(owner, observer)
		// Only the latest owner is kept.
		mOwner = owner
		AppMethodBeat.o(29425)
	}

	override fun onActive() {
		AppMethodBeat.i(29421)
		super.onActive()

		// The thread is created for each active period, so query runs off the main
		// thread.
		if (handlerThread == null) {
			handlerThread = HandlerThread(GroupMemberLiveData::class.java.simpleName).apply {
				start()
			}
		}
		// mObserver acts as the registered flag: it is set after registration and cleared in
		// onInactive, so repeated onActive calls do not register twice.
		if (mObserver == null) {
			val memberObserver = object : MemberObserver(Handler(handlerThread!!.looper)) {
				override fun onChange(selfChange: Boolean) {
					AppMethodBeat.i(18569)
					val member = query()
					Handler(Looper.getMainLooper()).post {
						// Uses Member equality, so an unchanged member does not notify observers
						// again.
						if (value != member) {
							postValue(member)
						}
					}
					AppMethodBeat.o(18569)
				}

			}
			context.contentResolver.registerContentObserver(uri, true, memberObserver)
			ImSQLiteOpenHelper.getHelper().groupMemberDao.dao.registerObserver(memberObserver)
			// Fires a change at once on the handler thread to load the first value without waiting
			// for an outside change.
			memberObserver.dispatchChange(true, uri)
			mObserver = memberObserver
		}
		AppMethodBeat.o(29421)
	}

	override fun onInactive() {
		AppMethodBeat.i(29423)
		super.onInactive()
		// Unregisters from both the resolver and the DAO; clearing mObserver lets the next
		// onActive register a fresh one.
		if (mObserver != null) {
			context.contentResolver.unregisterContentObserver(mObserver!!)
			ImSQLiteOpenHelper.getHelper().groupMemberDao.dao.unregisterObserver(mObserver!!)
			mObserver = null
		}

		// Observers and the thread are released on every inactive period; onActive starts a new
		// thread.
		handlerThread?.quitSafely()
		// quitSafely lets messages already due finish first; the null makes onActive build a new
		// thread.
		handlerThread = null
		AppMethodBeat.o(29423)
	}
}
