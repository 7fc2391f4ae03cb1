/*
 * Function object that, on each invoke, returns the IMMessageDao of the given manager's current
 * session.
 */
package com.cb.rtm.im.db

import com.database.im.IMMessageDao
import kotlin.jvm.internal.Lambda

class IMMessageDaoInitializer(private val manager: IMMessageDbManager) : Lambda<IMMessageDao>(0), () -> IMMessageDao {
    override fun invoke(): IMMessageDao {
       return  manager.session.getIMMessageDao()
    }
}
