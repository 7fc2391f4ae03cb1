/*
 * Maps MessageEntity objects to rows of the IMMESSAGE SQLite table through the hooks that
 * greenDAO's AbstractDao calls for inserts, loads and updates. Writes go from entity to
 * bindValues, which fills statement parameters 1 to 18 in column order. Reads go from cursor to
 * readEntity, which takes columns offset+0 to offset+17 in the same order, so the Properties
 * ordinals, the CREATE TABLE column list and both methods must stay aligned. The status column
 * passes through a StatusConverter in both directions. The key is the entity's rowId: it is null
 * before insert and filled by updateKeyAfterInsert afterwards.
 */
package com.database.im;

import app.message.MessageEntity;
import app.message.StatusConverter;
import com.cb.rtm.im.entity.Status;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMMESSAGE".
 */
public class IMMessageDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "IMMESSAGE";

    /**
     * Column descriptors for building queries. Each ordinal matches the column's position in the
     * table and in the cursor, and the last argument is the SQL column name.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key. It maps to the _id column, which the
         * entity holds in rowId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message_id = new Property(1, String.class, "message_id", false, "MESSAGE_ID");
        public final static Property Channel_id = new Property(2, String.class, "channel_id", false, "CHANNEL_ID");
        /**
         * App_id, Message_type, Time_stamp and Auto have primitive types and NOT NULL columns.
         * They are therefore always bound, and always read without null checks.
         */
        public final static Property App_id = new Property(3, int.class, "app_id", false, "APP_ID");
        public final static Property Extra_id = new Property(4, String.class, "extra_id", false, "EXTRA_ID");
        public final static Property Sender_id = new Property(5, String.class, "sender_id", false, "SENDER_ID");
        public final static Property Receiver_id = new Property(6, String.class, "receiver_id", false, "RECEIVER_ID");
        public final static Property Sender_name = new Property(7, String.class, "sender_name", false, "SENDER_NAME");
        public final static Property Receiver_name = new Property(8, String.class, "receiver_name", false, "RECEIVER_NAME");
        public final static Property Message_type = new Property(9, int.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Time_stamp = new Property(10, long.class, "time_stamp", false, "TIME_STAMP");
        /**
         * Status and Read use boxed types, so their columns may hold NULL and the entity field
         * stays null after a load.
         */
        public final static Property Status = new Property(11, Integer.class, "status", false, "STATUS");
        public final static Property Read = new Property(12, Boolean.class, "read", false, "READ");
        public final static Property Auto = new Property(13, boolean.class, "auto", false, "AUTO");
        public final static Property Extra_flag = new Property(14, String.class, "extra_flag", false, "EXTRA_FLAG");
        public final static Property Scene = new Property(15, String.class, "scene", false, "SCENE");
        public final static Property Strategy_type = new Property(16, String.class, "strategy_type", false, "STRATEGY_TYPE");
        public final static Property Strategy_data = new Property(17, String.class, "strategy_data", false, "STRATEGY_DATA");
    }

    /**
     * One converter per DAO instance, shared by bindValues and readEntity, so the stored integer
     * and the Status value round-trip through the same mapping.
     */
    private final StatusConverter statusConverter = new StatusConverter();

    public IMMessageDao(DaoConfig config) {
        super(config);
    }

    public IMMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MESSAGE_ID is UNIQUE, so inserting a second row with the same non-null message id fails
        // with a constraint error; several NULL message ids are allowed. AUTOINCREMENT keeps
        // SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"IMMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MESSAGE_ID\" TEXT UNIQUE," + // 1: message_id
                "\"CHANNEL_ID\" TEXT," + // 2: channel_id
                "\"APP_ID\" INTEGER NOT NULL," + // 3: app_id
                "\"EXTRA_ID\" TEXT," + // 4: extra_id
                "\"SENDER_ID\" TEXT," + // 5: sender_id
                "\"RECEIVER_ID\" TEXT," + // 6: receiver_id
                "\"SENDER_NAME\" TEXT," + // 7: sender_name
                "\"RECEIVER_NAME\" TEXT," + // 8: receiver_name
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 9: message_type
                "\"TIME_STAMP\" INTEGER NOT NULL," + // 10: time_stamp
                "\"STATUS\" INTEGER," + // 11: status
                "\"READ\" INTEGER," + // 12: read
                "\"AUTO\" INTEGER NOT NULL," + // 13: auto
                "\"EXTRA_FLAG\" TEXT," + // 14: extra_flag
                "\"SCENE\" TEXT," + // 15: scene
                "\"STRATEGY_TYPE\" TEXT," + // 16: strategy_type
                "\"STRATEGY_DATA\" TEXT);"); // 17: strategy_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMMESSAGE\"");
    }

    /**
     * Overload for greenDAO's DatabaseStatement wrapper. It binds exactly like the SQLiteStatement
     * overload below, and any column change must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Statements are reused from one entity to the next. A null field is skipped rather than
        // bound, so without this clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        Long rowId = entity.rowId;
        if (rowId != null) {
            // A null rowId leaves parameter 1 NULL. For an INTEGER PRIMARY KEY, that makes SQLite
            // assign the next id on insert.
            stmt.bindLong(1, rowId);
        }
        String messageId = entity.messageId;
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        String channelId = entity.channelId;
        if (channelId != null) {
            stmt.bindString(3, channelId);
        }
        // Each parameter index is one more than the Property ordinal; for example, APP_ID has
        // ordinal 3 and binds at index 4.
        stmt.bindLong(4, entity.appId);
        String extraId = entity.extraId;
        if (extraId != null) {
            stmt.bindString(5, extraId);
        }
        String senderId = entity.senderId;
        if (senderId != null) {
            stmt.bindString(6, senderId);
        }
        String receiverId = entity.receiverId;
        if (receiverId != null) {
            stmt.bindString(7, receiverId);
        }
        String senderName = entity.senderName;
        if (senderName != null) {
            stmt.bindString(8, senderName);
        }
        String receiverName = entity.receiverName;
        if (receiverName != null) {
            stmt.bindString(9, receiverName);
        }
        stmt.bindLong(10, entity.messageType);
        stmt.bindLong(11, entity.timeStamp);
        Status status = entity.status;
        if (status != null) {
            // The converter's result is cast to Integer and then unboxed, so a null result from
            // convertToDatabaseValue would throw NullPointerException here.
            stmt.bindLong(12, (Integer) statusConverter.convertToDatabaseValue(status));
        }
        Boolean read = entity.read;
        if (read != null) {
            // A Boolean is stored as 1 or 0. A null Boolean leaves the column NULL, which
            // readEntity maps back to null.
            stmt.bindLong(13, read ? 1L : 0L);
        }
        // auto is primitive, so it is always written, with false stored as 0.
        stmt.bindLong(14, entity.auto ? 1L : 0L);
        String extraFlag = entity.extraFlag;
        if (extraFlag != null) {
            stmt.bindString(15, extraFlag);
        }
        String scene = entity.scene;
        if (scene != null) {
            stmt.bindString(16, scene);
        }
        String strategyType = entity.strategyType;
        if (strategyType != null) {
            stmt.bindString(17, strategyType);
        }
        String strategyData = entity.strategyData;
        if (strategyData != null) {
            stmt.bindString(18, strategyData);
        }
    }

    /**
     * Platform SQLiteStatement overload. Its parameter indexes must match the overload above one
     * for one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        stmt.clearBindings();
        Long rowId = entity.rowId;
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        String messageId = entity.messageId;
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        String channelId = entity.channelId;
        if (channelId != null) {
            stmt.bindString(3, channelId);
        }
        stmt.bindLong(4, entity.appId);
        String extraId = entity.extraId;
        if (extraId != null) {
            stmt.bindString(5, extraId);
        }
        String senderId = entity.senderId;
        if (senderId != null) {
            stmt.bindString(6, senderId);
        }
        String receiverId = entity.receiverId;
        if (receiverId != null) {
            stmt.bindString(7, receiverId);
        }
        String senderName = entity.senderName;
        if (senderName != null) {
            stmt.bindString(8, senderName);
        }
        String receiverName = entity.receiverName;
        if (receiverName != null) {
            stmt.bindString(9, receiverName);
        }
        stmt.bindLong(10, entity.messageType);
        stmt.bindLong(11, entity.timeStamp);
        Status status = entity.status;
        if (status != null) {
            stmt.bindLong(12, (Integer) statusConverter.convertToDatabaseValue(status));
        }
        Boolean read = entity.read;
        if (read != null) {
            stmt.bindLong(13, read ? 1L : 0L);
        }
        stmt.bindLong(14, entity.auto ? 1L : 0L);
        String extraFlag = entity.extraFlag;
        if (extraFlag != null) {
            stmt.bindString(15, extraFlag);
        }
        String scene = entity.scene;
        if (scene != null) {
            stmt.bindString(16, scene);
        }
        String strategyType = entity.strategyType;
        if (strategyType != null) {
            stmt.bindString(17, strategyType);
        }
        String strategyData = entity.strategyData;
        if (strategyData != null) {
            stmt.bindString(18, strategyData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice that starts at offset. A NULL _id yields null
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // A fresh entity is filled through the three-argument overload, so both load paths share
        // one column mapping.
        MessageEntity entity = new MessageEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // offset marks where this entity's columns start in the cursor row, so each column read
        // here is offset plus the Property ordinal. For example, with offset 0, channelId comes
        // from column 2.
        entity.rowId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.messageId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.channelId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // Primitive columns are read without an isNull check, relying on their NOT NULL
        // constraints.
        entity.appId = cursor.getInt(offset + 3);
        entity.extraId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.senderId = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.receiverId = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.senderName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.receiverName = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.messageType = cursor.getInt(offset + 9);
        entity.timeStamp = cursor.getLong(offset + 10);
        // The stored integer is turned back into a Status by the same converter used when binding.
        // A NULL column stays null without calling the converter.
        entity.status = cursor.isNull(offset + 11) ? null : (Status) statusConverter.convertToEntityProperty(cursor.getInt(offset + 11));
        // Any non-zero value reads as true, matching the 1 and 0 that bindValues writes.
        entity.read = cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0;
        entity.auto = cursor.getShort(offset + 13) != 0;
        entity.extraFlag = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.scene = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.strategyType = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.strategyData = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // Copies the id that SQLite assigned into the entity, so hasKey is true afterwards and
        // later updates or deletes target this row.
        entity.rowId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(MessageEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.rowId : null;
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException.
        return entity.rowId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that an existing entity may be refilled from a cursor through the
        // three-argument readEntity.
        return true;
    }
}
