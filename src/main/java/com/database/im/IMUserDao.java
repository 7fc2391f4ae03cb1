/*
 * Maps IMUser objects to the IMUSER table for greenDAO. bindValues writes the fields as parameters
 * 1 to 6 in column order, readEntity reads them back from offset+0 to offset+5, and rowId is the
 * auto-incremented key that is set after insert. TIME is the only primitive, NOT NULL column;
 * every other field may be null, which leaves it unbound on write and null on read. UID is UNIQUE,
 * so no two rows share a non-null uid.
 */
package com.database.im;

import app.message.IMUser;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMUSER".
 */
public class IMUserDao extends AbstractDao<IMUser, Long> {

    public static final String TABLENAME = "IMUSER";

    public static class Properties {
        /**
         * The property name is id, but the entity keeps the key in rowId, which the accessors
         * below read and write directly.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        /**
         * This is the only primitive property, so it is always bound and its column is NOT NULL.
         */
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Extra = new Property(5, String.class, "extra", false, "EXTRA");
    }

    public IMUserDao(DaoConfig config) {
        super(config);
    }

    public IMUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Inserting a second user with the same uid fails with a constraint error instead of
        // adding a duplicate row. AUTOINCREMENT keeps the ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"UID\" TEXT UNIQUE," + // 1: uid
                "\"NAME\" TEXT," + // 2: name
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"TIME\" INTEGER NOT NULL," + // 4: time
                "\"EXTRA\" TEXT);"); // 5: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUser entity) {
        // Bindings are cleared first, so a null field ends up NULL instead of keeping a value
        // bound for an earlier entity on the reused statement.
        stmt.clearBindings();
        Long rowId = entity.rowId;
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String uid = entity.uid;
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
        String avatar = entity.avatar;
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        // Bound unconditionally at index 5, one past its ordinal 4.
        stmt.bindLong(5, entity.time);
        String extra = entity.extra;
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload. Both must keep the same order as the CREATE TABLE
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUser entity) {
        stmt.clearBindings();
        Long rowId = entity.rowId;
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String uid = entity.uid;
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
        String avatar = entity.avatar;
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        stmt.bindLong(5, entity.time);
        String extra = entity.extra;
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's slice; a NULL value gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IMUser readEntity(Cursor cursor, int offset) {
        IMUser entity = new IMUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IMUser entity, int offset) {
        // Each column is read at offset plus the Property ordinal; for example, with offset 6, uid
        // is at column 7.
        entity.rowId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.uid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.avatar = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // time is read with no isNull check, relying on its NOT NULL column.
        entity.time = cursor.getLong(offset + 4);
        entity.extra = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    @Override
    protected final Long updateKeyAfterInsert(IMUser entity, long rowId) {
        // Stores the id that SQLite assigned, so getKey and hasKey now see the entity as
        // persisted.
        entity.rowId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(IMUser entity) {
        return entity != null ? entity.rowId : null;
    }

    @Override
    public boolean hasKey(IMUser entity) {
        // Throws NullPointerException on a null entity, unlike getKey.
        return entity.rowId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
