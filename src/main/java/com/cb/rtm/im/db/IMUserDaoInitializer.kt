/*
 * Function object that, on each invoke, returns the IMUserDao of the given manager's current
 * session.
 */
package com.cb.rtm.im.db

import com.database.im.IMUserDao
import kotlin.jvm.internal.Lambda

class IMUserDaoInitializer(val manager: IMUserDbManager): Lambda<IMUserDao>(0), () -> IMUserDao {
    override fun invoke(): IMUserDao {
        return manager.session.getIMUserDao()
    }

}
