/*
 * Reads and updates CONVERSATION rows through a DaoSession that callers must assign to session
 * before anything else runs. Each query method clears the session before reading. Unread counts
 * are reset with raw SQL, and the session is cleared again after that write.
 */
package com.cb.rtm.im.db

import app.message.Conversation
import com.database.im.ConversationDao
import com.database.im.DaoSession

class ConversationDbManager {
    lateinit var session: DaoSession

    /**
     * Bound to whichever session is set at first access; assigning a new session later does not
     * change it.
     */
    val dao by lazy {
        session.conversationDao
    }

    fun clearSession() = session.clear()

    fun resetUnreadCount(channelId: String?) {
        val sql =
            "update CONVERSATION set ${ConversationDao.Properties.Unread_count.columnName} = 0 where ${ConversationDao.Properties.Channel_id.columnName} = ?"
        // channelId is bound as a parameter, so a null channelId compares as NULL and matches no
        // row.
        session.database.execSQL(sql, arrayOf<Any?>(channelId)).also { clearSession() }

    }

    fun listByUserId(userId: String?): MutableList<Conversation>? {
        if (userId.isNullOrEmpty()) return null
        // Holds the current time, so only rows stamped before now are returned, newest first.
        val last50Min =
            System.currentTimeMillis()
        return if (userId.isNotEmpty()) {
            clearSession()
            dao.queryBuilder()
                .where(
                    ConversationDao.Properties.User_id.eq(userId),
                    ConversationDao.Properties.Time_stamp.lt(last50Min)
                )
                .orderDesc(ConversationDao.Properties.Time_stamp)
                .list()
        } else {
            null
        }
    }


    fun findByChannelId(channelId: String?): Conversation? {
        clearSession()
        val list = dao.queryBuilder()
            .where(ConversationDao.Properties.Channel_id.eq(channelId))
            .list()
        return if (list.isNullOrEmpty()) null else list[0]

    }

    companion object {
        /**
         * One shared manager, created on first access; its session still has to be assigned.
         */
        val instance: ConversationDbManager by lazy {
            ConversationDbManager()
        }
    }
}
