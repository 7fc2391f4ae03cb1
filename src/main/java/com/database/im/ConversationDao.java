/*
 * Maps Conversation objects to rows of the CONVERSATION SQLite table for greenDAO. Properties
 * lists the twelve columns with their index, type and name, and createTable builds the table in
 * the same order. The two bindValues overloads write an entity into a statement, and readKey and
 * the readEntity methods read a cursor row back. All of them share the column positions: column i
 * is bound at statement position i+1 and read at cursor offset+i, so adding or reordering a column
 * means changing every method together. updateKeyAfterInsert stores the row id SQLite assigns
 * after an insert.
 */
package com.database.im;

import app.message.Conversation;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Long is the key type, matching the _id column. DaoSession builds the instance with a config
 * cloned for its session.
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * These Property objects serve greenDAO query conditions; each index argument must equal the
     * column position used in createTable and in the cursor offsets below.
     */
    public static class Properties {
        public static final Property Id;
        public static final Property Channel_id;
        public static final Property Peer_id;
        public static final Property Peer_name;
        public static final Property User_id;
        public static final Property Unread_count;
        public static final Property Message_type;
        public static final Property Time_stamp;
        public static final Property Extra;
        public static final Property Last_message;
        public static final Property IsBlock;
        public static final Property IsStranger;

        static {
            // Only Id is flagged as primary key (true), and its column name is _id, not ID.
            Id = new Property(0, Long.class, "id", true, "_id");
            Channel_id = new Property(1, String.class, "channel_id", false, "CHANNEL_ID");
            Peer_id = new Property(2, String.class, "peer_id", false, "PEER_ID");
            Peer_name = new Property(3, String.class, "peer_name", false, "PEER_NAME");
            User_id = new Property(4, String.class, "user_id", false, "USER_ID");
            Unread_count = new Property(5, int.class, "unread_count", false, "UNREAD_COUNT");
            Message_type = new Property(6, int.class, "message_type", false, "MESSAGE_TYPE");
            Time_stamp = new Property(7, long.class, "time_stamp", false, "TIME_STAMP");
            Extra = new Property(8, String.class, "extra", false, "EXTRA");
            Last_message = new Property(9, String.class, "last_message", false, "LAST_MESSAGE");
            IsBlock = new Property(10, boolean.class, "isBlock", false, "IS_BLOCK");
            IsStranger = new Property(11, boolean.class, "isStranger", false, "IS_STRANGER");
        }
    }


    public ConversationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes a config cloned for that session so the identity scope
     * belongs to that session.
     */
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // if CONVERSATION already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHANNEL_ID is UNIQUE, so a second plain insert with the same non-null channelId violates
        // the constraint, while SQLite still allows many NULLs. The primitive-backed columns are
        // NOT NULL, and bindValues binds them on every call.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_ID\" TEXT UNIQUE ," + // 1: channel_id
                "\"PEER_ID\" TEXT," + // 2: peer_id
                "\"PEER_NAME\" TEXT," + // 3: peer_name
                "\"USER_ID\" TEXT," + // 4: user_id
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 5: unread_count
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 6: message_type
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 7: time_stamp
                "\"EXTRA\" TEXT," + // 8: extra
                "\"LAST_MESSAGE\" TEXT," + // 9: last_message
                "\"IS_BLOCK\" INTEGER NOT NULL ," + // 10: isBlock
                "\"IS_STRANGER\" INTEGER NOT NULL );"); // 11: isStranger
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Clearing first matters when a prepared statement is reused: a null field is simply not
        // bound, and only a cleared parameter becomes SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long rowId = entity.rowId;
        // A null rowId leaves position 1 unbound, so SQLite assigns the next AUTOINCREMENT id on
        // insert; a set rowId writes that exact row id.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String channelId = entity.channelId;
        if (channelId != null) {
            stmt.bindString(2, channelId);
        }
 
        String peerId = entity.peerId;
        if (peerId != null) {
            stmt.bindString(3, peerId);
        }
 
        // The PEER_NAME column is filled from the remark field, and readEntity reads it back into
        // remark.
        String peerName = entity.remark;
        if (peerName != null) {
            stmt.bindString(4, peerName);
        }
 
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        // Positions 6 to 8 come from primitive fields, so they are bound on every call;
        // MESSAGE_TYPE takes the state field.
        stmt.bindLong(6, entity.unreadCount);
        stmt.bindLong(7, entity.state);
        stmt.bindLong(8, entity.timeStamp);
 
        String extra = entity.extra;
        if (extra != null) {
            stmt.bindString(9, extra);
        }
 
        String lastMessage = entity.lastMessage;
        if (lastMessage != null) {
            stmt.bindString(10, lastMessage);
        }
        // Booleans are stored as 1 or 0: IS_BLOCK holds pinned and IS_STRANGER holds visible, so
        // pinned true binds 1 at position 11.
        stmt.bindLong(11, entity.pinned ? 1L: 0L);
        stmt.bindLong(12, entity.visible ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        Long rowId = entity.rowId;
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String channelId = entity.channelId;
        if (channelId != null) {
            stmt.bindString(2, channelId);
        }
 
        String peerId = entity.peerId;
        if (peerId != null) {
            stmt.bindString(3, peerId);
        }
 
        String peerName = entity.remark;
        if (peerName != null) {
            stmt.bindString(4, peerName);
        }
 
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.unreadCount);
        stmt.bindLong(7, entity.state);
        stmt.bindLong(8, entity.timeStamp);
 
        String extra = entity.extra;
        if (extra != null) {
            stmt.bindString(9, extra);
        }
 
        String lastMessage = entity.lastMessage;
        if (lastMessage != null) {
            stmt.bindString(10, lastMessage);
        }
        stmt.bindLong(11, entity.pinned ? 1L: 0L);
        stmt.bindLong(12, entity.visible ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; a NULL _id yields null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        Conversation entity = new Conversation(0);
        System.currentTimeMillis();
        entity.rowId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.channelId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.peerId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.remark = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.userId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        // Primitive columns are read without isNull checks because the schema marks them NOT NULL.
        entity.unreadCount = cursor.getInt(offset + 5);
        entity.state = cursor.getInt(offset + 6);
        entity.timeStamp = cursor.getLong(offset + 7);
        entity.extra = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.lastMessage = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        // Any nonzero stored value maps to true, matching the 1 or 0 written in bindValues.
        entity.pinned = cursor.getShort(offset + 10) != 0;
        entity.visible = cursor.getShort(offset + 11) != 0;
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.rowId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.channelId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.peerId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.remark = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.userId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.unreadCount = cursor.getInt(offset + 5);
        entity.state = cursor.getInt(offset + 6);
        entity.timeStamp = cursor.getLong(offset + 7);
        entity.extra = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.lastMessage = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.pinned = cursor.getShort(offset + 10) != 0;
        entity.visible = cursor.getShort(offset + 11) != 0;
     }
    
    @Override
    public final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        entity.rowId = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(Conversation entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.rowId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // Unlike getKey, this reads entity.rowId directly, so the caller must pass a non-null
        // entity; false means the entity has no row id yet.
        return entity.rowId != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
