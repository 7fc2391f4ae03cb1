/*
 * Looks up a single FirebaseEvent row by event id through a DaoSession that must be assigned
 * before dao or findByEventId is used. instance gives one shared, lazily created manager.
 */
package com.cb.rtm.im.db

import app.message.ConversationRow
import com.database.im.DaoSession
import com.database.im.FirebaseEventDao

class FirebaseEventDbManager {
    lateinit var session: DaoSession

    val dao: FirebaseEventDao by lazy {
        session.firebaseEventDao
    }

    fun findByEventId(event_id: String?): ConversationRow? {
        session.clear()
        // Null or empty ids return null without querying. Otherwise the first match is returned,
        // or null when there is none.
        return if (!event_id.isNullOrEmpty()) {
            val list = dao.queryBuilder()
                .where(FirebaseEventDao.Properties.EventId.eq(event_id))
                .limit(1)
                .list()
            if (list != null && list.isNotEmpty()) list[0] else null
        } else
            null
    }

    companion object {
        val instance: FirebaseEventDbManager by lazy {
            FirebaseEventDbManager()
        }
    }
}
