/*
 * Maps Message entities to the MESSAGE table through greenDAO. createTable and dropTable run the
 * schema SQL, and bindValues writes an entity's ten fields into an insert or update statement. The
 * two readEntity methods build or refill an entity from a cursor row that starts at a given column
 * offset. The Properties ordinals, the column order in createTable, the bind positions (ordinal
 * plus one) and the cursor offsets must all keep the same order, because moving one of them shifts
 * every later field. The long id is the row key.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.Message;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is flagged as the primary key by its fourth argument, true, and ordinals 0 to 9
         * follow the column order of createTable.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property TargetArg = new Property(5, String.class, "targetArg", false, "TARGET_ARG");
        public final static Property Target = new Property(6, String.class, "target", false, "TARGET");
        public final static Property Read = new Property(7, boolean.class, "read", false, "READ");
        public final static Property CreateDate = new Property(8, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ExpiredDate = new Property(9, long.class, "expiredDate", false, "EXPIRED_DATE");
    };


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the SQL becomes CREATE TABLE IF NOT EXISTS, so repeating the
        // call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"ICON_URL\" TEXT," + // 3: iconUrl
                "\"CONTENT\" TEXT," + // 4: content
                "\"TARGET_ARG\" TEXT," + // 5: targetArg
                "\"TARGET\" TEXT," + // 6: target
                "\"READ\" INTEGER NOT NULL," + // 7: read
                "\"CREATE_DATE\" INTEGER NOT NULL," + // 8: createDate
                "\"EXPIRED_DATE\" INTEGER NOT NULL);"); // 9: expiredDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // The statement may be reused, and each null text field below is skipped, so clearing
        // first makes a skipped field bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
        // The primitive id is always bound, and an INTEGER PRIMARY KEY column in SQLite serves as
        // the row id.
        stmt.bindLong(1, entity.getId());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String targetArg = entity.getTargetArg();
        if (targetArg != null) {
            stmt.bindString(6, targetArg);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(7, target);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(8, entity.getRead() ? 1L: 0L);
        stmt.bindLong(9, entity.getCreateDate());
        stmt.bindLong(10, entity.getExpiredDate());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds the id, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so offset 0 reads a plain row. Nullable
        // text columns become null, while NOT NULL numeric columns are read directly.
        Message entity = new Message( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // targetArg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // target
            cursor.getShort(offset + 7) != 0, // read
            cursor.getLong(offset + 8), // createDate
            cursor.getLong(offset + 9) // expiredDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same order as the
        // constructor call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTargetArg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTarget(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRead(cursor.getShort(offset + 7) != 0);
        entity.setCreateDate(cursor.getLong(offset + 8));
        entity.setExpiredDate(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // Copies SQLite's row id into the entity, so after an insert the object carries the key
        // that was stored.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Entities may be changed in place, as the readEntity overload that takes an existing
        // entity does.
        return true;
    }
    
}
