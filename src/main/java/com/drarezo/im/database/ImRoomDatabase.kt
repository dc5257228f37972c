/*
 * Opens the encrypted Room database that stores Session rows and shares one instance of it.
 * createRoomDatabase plugs a WCDB open helper, keyed by the user password and named by the user
 * database name, into Room. getInstatce builds that database lazily on first use and caches it.
 */
package com.drarezo.im.database

import androidx.room.Database
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.model.Session
import com.drarezo.im.core.ImSecurity
import com.branoro.agent.trace.core.AppMethodBeat
import com.tencent.wcdb.database.SQLiteCipherSpec
import com.tencent.wcdb.room.db.WCDBOpenHelperFactory

@Database(entities = [Session::class],version = 29)
class ImRoomDatabase : RoomDatabase(){

	companion object{

		private val lock : Object = Object()
		@Volatile
		private var instance : ImRoomDatabase? = null

		fun createRoomDatabase():ImRoomDatabase{
			AppMethodBeat.i(12758)
			// An existing file opened with a different page size or key-derivation iteration count
			// will not decrypt, so these values must stay stable.
			val cipherSpec: SQLiteCipherSpec = SQLiteCipherSpec()
					.setPageSize(4096)
					.setKDFIteration(64000)
			// The passphrase is the UTF-8 bytes of the user password; write-ahead logging lets
			// reads run alongside a write.
			val factory =
					WCDBOpenHelperFactory()
					.passphrase(ImSecurity.getUserDbPwd().toByteArray())
					.cipherSpec(cipherSpec)
					.writeAheadLoggingEnabled(true)
					.asyncCheckpointEnabled(true)

			// Calling createRoomDatabase directly builds another database object each time;
			// getInstatce is the shared path.
			val database = Room.databaseBuilder(MIMClient.getContext(),ImRoomDatabase::class.java, ImSecurity.getUserDbName())
					.openHelperFactory(factory)
					.build()
			AppMethodBeat.o(12758)
			return database
		}

		fun getInstatce():ImRoomDatabase{
			AppMethodBeat.i(12757)
			// The outer check skips the lock after the first build; the inner check stops two
			// threads that both saw null from each building one. Name and password are read only
			// on that first build, so later changes do not reach the cached instance.
			if(instance == null){
				synchronized(lock){
					if(instance == null){
						instance = createRoomDatabase()
					}
				}
			}
			val database = instance!!
			AppMethodBeat.o(12757)
			return database
		}
	}

	override fun createOpenHelper(config: DatabaseConfiguration?): SupportSQLiteOpenHelper {
		AppMethodBeat.i(17726)
		var e= NotImplementedError("An operation is not implemented: not implemented")
		AppMethodBeat.o(17726)
		throw e
	}

	override fun createInvalidationTracker(): InvalidationTracker {
		AppMethodBeat.i(17727)
		var e= NotImplementedError("An operation is not implemented: not implemented")
		AppMethodBeat.o(17727)
		throw e
	}

	override fun clearAllTables() {
		AppMethodBeat.i(17728)
		var e= NotImplementedError("An operation is not implemented: not implemented")
		AppMethodBeat.o(17728)
		throw e
	}

}
