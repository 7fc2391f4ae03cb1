/*
 * Maps ProfileAlbum to PROFILE_ALBUM rows for greenDAO, using the entity's getters and setters
 * rather than its fields. Writes bind parameters 1 to 6 in column order, reads take columns
 * offset+0 to offset+5 in the same order, and imageId, stored in _id, is the key. Unlike the IM
 * tables, _id here is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may give a new
 * row the id of a deleted highest row.
 */
package com.greenrobot.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.db.database.entity.ProfileAlbum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "PROFILE_ALBUM" (written by hand in greenDAO's generated form). */
public class ProfileAlbumDao extends AbstractDao<ProfileAlbum, Long> {

    public static final String TABLENAME = "PROFILE_ALBUM";

    public static class Properties {
        /**
         * This is the only key property. A caller can set imageId before insert to choose the id,
         * or leave it null so that SQLite assigns one.
         */
        public final static Property ImageId = new Property(0, Long.class, "imageId", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        /**
         * IS_VIDEO and SIZE are primitives with NOT NULL columns, so they are bound and read
         * without null checks.
         */
        public final static Property IsVideo = new Property(4, boolean.class, "isVideo", false, "IS_VIDEO");
        public final static Property Size = new Property(5, long.class, "size", false, "SIZE");
    }

    /**
     * Only the session constructor exists. It takes any AbstractDaoSession rather than one
     * specific session type.
     */
    public ProfileAlbumDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, running this against an existing table raises an SQL error.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_ALBUM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: imageId
                "\"UID\" TEXT," + // 1: uid
                "\"PATH\" TEXT," + // 2: path
                "\"URL\" TEXT," + // 3: url
                "\"IS_VIDEO\" INTEGER NOT NULL ," + // 4: isVideo
                "\"SIZE\" INTEGER NOT NULL );"); // 5: size
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_ALBUM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileAlbum entity) {
        // Clearing first makes skipped null fields bind as NULL on the reused statement, instead
        // of keeping the previous entity's values.
        stmt.clearBindings();
        Long imageId = entity.getImageId();
        // A null imageId leaves parameter 1 NULL, so SQLite assigns the row id on insert.
        if (imageId != null) stmt.bindLong(1, imageId);
        String uid = entity.getUid();
        if (uid != null) stmt.bindString(2, uid);
        String path = entity.getPath();
        if (path != null) stmt.bindString(3, path);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(4, url);
        // isVideo is stored as 1 or 0.
        stmt.bindLong(5, entity.getIsVideo() ? 1L : 0L);
        stmt.bindLong(6, entity.getSize());
    }

    /**
     * Must match the DatabaseStatement overload parameter by parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileAlbum entity) {
        stmt.clearBindings();
        Long imageId = entity.getImageId();
        if (imageId != null) stmt.bindLong(1, imageId);
        String uid = entity.getUid();
        if (uid != null) stmt.bindString(2, uid);
        String path = entity.getPath();
        if (path != null) stmt.bindString(3, path);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(4, url);
        stmt.bindLong(5, entity.getIsVideo() ? 1L : 0L);
        stmt.bindLong(6, entity.getSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProfileAlbum readEntity(Cursor cursor, int offset) {
        ProfileAlbum entity = new ProfileAlbum();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProfileAlbum entity, int offset) {
        // Each column is read at offset plus the Property ordinal; for example, with offset 0, url
        // comes from column 3.
        entity.setImageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero IS_VIDEO value reads as true.
        entity.setIsVideo(cursor.getShort(offset + 4) != 0);
        entity.setSize(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProfileAlbum entity, long rowId) {
        // Writes the assigned row id back through the setter, so getKey and hasKey see the entity
        // as stored.
        entity.setImageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProfileAlbum entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getImageId() : null;
    }

    @Override
    public boolean hasKey(ProfileAlbum entity) {
        // Throws NullPointerException on a null entity, unlike getKey.
        return entity.getImageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refill an existing ProfileAlbum through the three-argument readEntity.
        return true;
    }
}
