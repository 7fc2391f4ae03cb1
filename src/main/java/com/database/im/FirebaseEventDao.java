/*
 * Maps ConversationRow objects to rows of the FIREBASE_EVENT table. channelId is stored as
 * EVENT_ID, peerId as EVENT_NAME, type as SERVER_STATUS, status as REPORT_STATUS and timeStamp as
 * TIME. Properties, createTable, the two bindValues overloads and the readEntity methods share one
 * column order: each column is bound at position index+1 and read at cursor offset+index. An
 * insert with a null rowId gets an AUTOINCREMENT id, which updateKeyAfterInsert writes back into
 * the entity.
 */
package com.database.im;

import app.message.ConversationRow;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FIREBASE_EVENT".
*/
public class FirebaseEventDao extends AbstractDao<ConversationRow, Long> {

    public static final String TABLENAME = "FIREBASE_EVENT";

    /**
     * Indices here must match the column order in createTable and the offsets used when reading.
     */
    public static class Properties {
        public static final Property Id;
        public static final Property EventId;
        public static final Property EventName;
        public static final Property ServerStatus;
        public static final Property ReportStatus;
        public static final Property Time;

        static {
            Id = new Property(0, Long.class, "id", true, "_id");
            EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
            EventName = new Property(2, String.class, "eventName", false, "EVENT_NAME");
            ServerStatus = new Property(3, int.class, "serverStatus", false, "SERVER_STATUS");
            ReportStatus = new Property(4, int.class, "reportStatus", false, "REPORT_STATUS");
            Time = new Property(5, long.class, "time", false, "TIME");
        }
    }


    public FirebaseEventDao(DaoConfig config) {
        super(config);
    }
    
    public FirebaseEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, the CREATE fails if the table already exists; DaoMaster's OpenHelper passes
        // false when creating tables.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike CONVERSATION, EVENT_ID has no UNIQUE constraint, so several rows may share an
        // event id. The three integer columns are NOT NULL, and bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"FIREBASE_EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT_ID\" TEXT," + // 1: eventId
                "\"EVENT_NAME\" TEXT," + // 2: eventName
                "\"SERVER_STATUS\" INTEGER NOT NULL ," + // 3: serverStatus
                "\"REPORT_STATUS\" INTEGER NOT NULL ," + // 4: reportStatus
                "\"TIME\" INTEGER NOT NULL );"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIREBASE_EVENT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ConversationRow entity) {
        // Clearing before binding makes skipped null strings become SQL NULL instead of reusing
        // the last entity's bindings.
        stmt.clearBindings();
 
        Long rowId = entity.rowId;
        // Skipping a null rowId lets SQLite pick the id on insert.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String channelId = entity.channelId;
        if (channelId != null) {
            stmt.bindString(2, channelId);
        }
 
        // EVENT_NAME takes the peerId field.
        String eventName = entity.peerId;
        if (eventName != null) {
            stmt.bindString(3, eventName);
        }
        // Primitive fields are bound every time: type at 4, status at 5, timeStamp at 6. For
        // example, a status of 2 stores 2 in REPORT_STATUS.
        stmt.bindLong(4, entity.type);
        stmt.bindLong(5, entity.status);
        stmt.bindLong(6, entity.timeStamp);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ConversationRow entity) {
        stmt.clearBindings();
 
        Long rowId = entity.rowId;
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String channelId = entity.channelId;
        if (channelId != null) {
            stmt.bindString(2, channelId);
        }
 
        String eventName = entity.peerId;
        if (eventName != null) {
            stmt.bindString(3, eventName);
        }
        stmt.bindLong(4, entity.type);
        stmt.bindLong(5, entity.status);
        stmt.bindLong(6, entity.timeStamp);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConversationRow readEntity(Cursor cursor, int offset) {
        ConversationRow entity = new ConversationRow();
        entity.rowId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.channelId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.peerId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.type = cursor.getInt(offset + 3);
        entity.status = cursor.getInt(offset + 4);
        entity.timeStamp = cursor.getLong(offset + 5);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConversationRow entity, int offset) {
        entity.rowId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.channelId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.peerId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.type = cursor.getInt(offset + 3);
        entity.status = cursor.getInt(offset + 4);
        entity.timeStamp = cursor.getLong(offset + 5);
     }
    
    @Override
    public final Long updateKeyAfterInsert(ConversationRow entity, long rowId) {
        entity.rowId = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(ConversationRow entity) {
        if(entity != null) {
            return entity.rowId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConversationRow entity) {
        // Requires a non-null entity, unlike getKey, which returns null for one.
        return entity.rowId != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
