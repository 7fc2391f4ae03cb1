/*
 * Opens the local database lazily and wraps it in a greenDAO session that registers only the
 * ProfileAlbum DAO. Callers get that DAO from daoSession. clear empties the session's entity
 * cache.
 */
package dao

import com.db.database.entity.ProfileAlbum
import com.greenrobot.greendao.ProfileAlbumDao
import com.social.peachu.PeauchApp
import org.greenrobot.greendao.AbstractDaoSession
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseOpenHelper
import org.greenrobot.greendao.identityscope.IdentityScopeType
import org.greenrobot.greendao.internal.DaoConfig

/** The greenDAO session of the app's local database, which keeps the profile album rows. */
object GreenDaoManager {
    /**
     * The database opens on first access, using the application context. Schema version 1 creates
     * the album table in onCreate; createTable's false means no IF NOT EXISTS clause.
     */
    val daoSession: Session by lazy {
        Session(object : DatabaseOpenHelper(PeauchApp.appContext, "peachu.db", 1) {
            override fun onCreate(db: Database) = ProfileAlbumDao.createTable(db, false)
        }.writableDb)
    }

    class Session(db: Database) : AbstractDaoSession(db) {
        /**
         * The session identity scope caches loaded entities, so reading the same key again returns
         * the same object until clear.
         */
        private val albumConfig = DaoConfig(db, ProfileAlbumDao::class.java).apply { initIdentityScope(IdentityScopeType.Session) }
        private val profileAlbumDao = ProfileAlbumDao(albumConfig, this)

        /**
         * Registering the DAO lets the session's generic insert, update and load calls for
         * ProfileAlbum go through profileAlbumDao.
         */
        init { registerDao(ProfileAlbum::class.java, profileAlbumDao) }

        fun getProfileAlbumDao(): ProfileAlbumDao = profileAlbumDao

        /** Drops the cached entities only; the stored rows stay. */
        fun clear() = albumConfig.clearIdentityScope()
    }
}
