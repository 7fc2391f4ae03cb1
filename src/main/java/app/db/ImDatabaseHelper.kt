/*
 * Opens the "IMDatabase.db" file through a greenDAO DevOpenHelper. When the schema version
 * changes, it passes the conversation, message and user DAO classes to ImageLoader2.migrate and
 * does not call the base upgrade.
 */
package app.db

import android.content.Context
import app.advert2.AdvertImpl
import app.callback.ImageLoader2
import com.database.im.ConversationDao
import com.database.im.DaoMaster
import com.database.im.IMMessageDao
import com.database.im.IMUserDao
import org.greenrobot.greendao.database.Database

class ImDatabaseHelper(context: Context, val config: AdvertImpl) : DaoMaster.DevOpenHelper(context, "IMDatabase.db") {

    override fun onUpgrade(database: Database, oldVersion: Int, newVersion: Int) {
        // Migrates the IM tables to the new schema
        ImageLoader2.migrate(database, CallingHolder(0), ConversationDao::class.java, IMMessageDao::class.java, IMUserDao::class.java)
    }
}
