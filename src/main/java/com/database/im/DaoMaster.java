/*
 * Creates, drops and versions the four tables (conversation, event, message and user) and hands
 * out DaoSessions over one open database. The constructor registers each DAO class so its config
 * lands in daoConfigMap, where DaoSession looks it up. OpenHelper creates all tables on a fresh
 * database, and DevOpenHelper replaces them whenever the version changes.
 */
package com.database.im;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;


import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to DatabaseOpenHelper; changing it makes Android call onUpgrade for databases created
     * under another version.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ConversationDao.createTable(db, ifNotExists);
        FirebaseEventDao.createTable(db, ifNotExists);
        IMMessageDao.createTable(db, ifNotExists);
        IMUserDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ConversationDao.dropTable(db, ifExists);
        FirebaseEventDao.dropTable(db, ifExists);
        IMMessageDao.dropTable(db, ifExists);
        IMUserDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens the database writable through DevOpenHelper, so a schema version change wipes all
     * tables. Returns a session with Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each DAO must be registered here, because DaoSession clones daoConfigMap entries by
        // class and would get null for an unregistered one.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(FirebaseEventDao.class);
        registerDaoClass(IMMessageDao.class);
        registerDaoClass(IMUserDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Drops and recreates all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing when a table is absent. onCreate then
            // rebuilds empty tables, so every stored row is lost on upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /** Creates all tables when the database is first created. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs on a new database or right after dropAllTables, when no table remains, so a
            // plain CREATE TABLE without IF NOT EXISTS is used.
            createAllTables(db, false);
      }
        
    }

}
