/*
 * Lets one object listen to both ContentResolver and ORMLite DAO changes; the ContentObserver
 * callback forwards to the empty no-argument onChange.
 */
package com.drarezo.im.model

import android.database.ContentObserver
import android.os.Handler

import com.j256.ormlite.dao.Dao
import com.branoro.agent.trace.core.AppMethodBeat

open class MemberObserver(handler: Handler) :  ContentObserver(handler),Dao.DaoObserver{


	override fun onChange(selfChange: Boolean) {
		AppMethodBeat.i(22914)
		onChange()
		AppMethodBeat.o(22914)
	}

	override fun onChange() {

	}
}
