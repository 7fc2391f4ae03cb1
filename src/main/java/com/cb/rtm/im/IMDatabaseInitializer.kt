/*
 * Builds one DAO session from the writable IM database at startup and hands it to the
 * conversation, message, user and event database managers. It declares no dependencies on other
 * initializers, and its create method always reports true.
 */
package com.cb.rtm.im

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import app.advert2.AdvertImpl
import app.db.ImDatabaseHelper
import com.cb.rtm.im.db.ConversationDbManager
import com.cb.rtm.im.db.FirebaseEventDbManager
import com.cb.rtm.im.db.IMMessageDbManager
import com.cb.rtm.im.db.IMUserDbManager
import com.database.im.DaoMaster

class IMDatabaseInitializer : Initializer<Boolean> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    override fun create(context: Context): Boolean {
        Log.i("IMInitializer", "create")
        val helper = ImDatabaseHelper(context, AdvertImpl(6))
        val db = helper.writableDb
        // All four managers share this single session, so each must be assigned here before that
        // manager touches the database.
        val session = DaoMaster(db).newSession()
        ConversationDbManager.instance.session = session
        IMMessageDbManager.getInstance().session = session
        IMUserDbManager.getInstance().session = session
        FirebaseEventDbManager.instance.session = session
        return true
    }
}
