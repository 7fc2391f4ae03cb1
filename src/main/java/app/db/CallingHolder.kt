package app.db

import com.database.im.DaoMaster
import org.greenrobot.greendao.database.Database

/** Drops and re-creates the tables of a greenDAO schema for ImageLoader2.migrate (kind 0: the IM database). */
class CallingHolder(val kind: Int) {
    fun onCreateAllTables(db: Database, ifNotExists: Boolean) = DaoMaster.createAllTables(db, ifNotExists)

    fun onDropAllTables(db: Database, ifExists: Boolean) = DaoMaster.dropAllTables(db, ifExists)
}
