/*
 * Static accessor, callable from Java, for the IMUserDbManager singleton.
 */
package storage

import com.cb.rtm.im.db.IMUserDbManager

object IMUserDbHolder {
    @JvmStatic
    fun getDbManager(): IMUserDbManager = IMUserDbManager.getInstance()
}
