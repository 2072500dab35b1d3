/*
 * Maps AccountBook entities to the ACCOUNT_BOOK SQLite table for greenDAO, keyed by a text UUID
 * that the entity supplies. Column order is the shared contract: each Property ordinal (0 to 9)
 * matches its position in createTable, its statement parameter in bindValues (ordinal + 1) and its
 * cursor index in readEntity (offset + ordinal). createTable and dropTable are static schema
 * helpers. The AbstractDao base calls bindValues to write rows and readKey or readEntity to turn
 * cursor rows back into entities.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.AccountBook;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class AccountBookDao extends AbstractDao<AccountBook, String> {

    public static final String TABLENAME = "ACCOUNT_BOOK";

    /**
     * Properties of entity AccountBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name;
         * the ordinal must stay equal to the column's position in the table.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Opstatus = new Property(3, String.class, "opstatus", false, "OPSTATUS");
        public final static Property LogoIndex = new Property(4, Integer.class, "logoIndex", false, "LOGO_INDEX");
        public final static Property IsDefault = new Property(5, Integer.class, "isDefault", false, "IS_DEFAULT");
        public final static Property Position = new Property(6, Integer.class, "position", false, "POSITION");
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property LastUpdateTime = new Property(8, Long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property Custom = new Property(9, String.class, "custom", false, "CUSTOM");
    }

    public AccountBookDao(DaoConfig config) {
        super(config);
    }
    
    public AccountBookDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID, NAME, TYPE and OPSTATUS are NOT NULL; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_BOOK\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"TYPE\" TEXT NOT NULL ," + // 2: type
                "\"OPSTATUS\" TEXT NOT NULL ," + // 3: opstatus
                "\"LOGO_INDEX\" INTEGER," + // 4: logoIndex
                "\"IS_DEFAULT\" INTEGER," + // 5: isDefault
                "\"POSITION\" INTEGER," + // 6: position
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"LAST_UPDATE_TIME\" INTEGER," + // 8: lastUpdateTime
                "\"CUSTOM\" TEXT);"); // 9: custom
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_BOOK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AccountBook entity) {
        // Clearing first ensures a value skipped below is stored as NULL rather than keeping a
        // binding left on the reused statement.
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // A null uuid leaves parameter 1 NULL, and the NOT NULL primary key then rejects the
            // row.
            stmt.bindString(1, uuid);
        }
        // These three columns are bound without a null check; Android's bindString throws
        // IllegalArgumentException for null, matching their NOT NULL columns.
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getType());
        stmt.bindString(4, entity.getOpstatus());
 
        Integer logoIndex = entity.getLogoIndex();
        if (logoIndex != null) {
            // The Integer is unboxed and widened to the long that bindLong takes.
            stmt.bindLong(5, logoIndex);
        }
 
        Integer isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindLong(6, isDefault);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(7, position);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
 
        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(9, lastUpdateTime);
        }
 
        String custom = entity.getCustom();
        if (custom != null) {
            stmt.bindString(10, custom);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, read as null when the column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public AccountBook readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, so the same reads work when its
        // columns start later in a wider result. NULL integer columns come back as 0, not null: a
        // row written with a null position reads back with position 0.
        AccountBook entity = new AccountBook(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.getString(offset + 1), // name
            cursor.getString(offset + 2), // type
            cursor.getString(offset + 3), // opstatus
            cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4), // logoIndex
            cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5), // isDefault
            cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6), // position
            cursor.isNull(offset + 7) ? 0 : cursor.getLong(offset + 7), // createTime
            cursor.isNull(offset + 8) ? 0 : cursor.getLong(offset + 8), // lastUpdateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // custom
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountBook entity, int offset) {
        // Refills an existing instance using the same column positions and NULL-to-0 rules as the
        // constructor form above.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setType(cursor.getString(offset + 2));
        entity.setOpstatus(cursor.getString(offset + 3));
        entity.setLogoIndex(cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4));
        entity.setIsDefault(cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5));
        entity.setPosition(cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? 0 : cursor.getLong(offset + 7));
        entity.setLastUpdateTime(cursor.isNull(offset + 8) ? 0 : cursor.getLong(offset + 8));
        entity.setCustom(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(AccountBook entity, long rowId) {
        // The row id is ignored because the key is the text UUID the entity already holds.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AccountBook entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getUuid() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write cursor values back into existing entity
        // instances through the three-argument readEntity.
        return true;
    }
    
}
