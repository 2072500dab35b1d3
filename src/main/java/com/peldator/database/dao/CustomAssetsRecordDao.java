/*
 * Maps CustomAssetsRecord objects to rows of the CUSTOM_ASSETS_RECORD table for greenDAO, with a
 * Long key that is the SQLite rowid. Each column's ordinal in Properties sets both its cursor
 * index (offset + ordinal) and its statement index (ordinal + 1), and createTable must list the
 * columns in that order. bindValues writes an entity into a statement; after an insert,
 * updateKeyAfterInsert copies the new row id into the entity. Reading is lenient: a NULL in any
 * numeric column comes back as zero, and a NULL in any nullable text column comes back as null.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.CustomAssetsRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CUSTOM_ASSETS_RECORD.
 */
public class CustomAssetsRecordDao extends AbstractDao<CustomAssetsRecord, Long> {

    /**
     * Matches the literal table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CUSTOM_ASSETS_RECORD";

    /**
     * Properties of entity CustomAssetsRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Every non-text property is declared with a boxed type (Long, Integer, Double), yet
         * readEntity replaces a NULL in these columns with 0 rather than null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property BookUuid = new Property(1, String.class, "bookUuid", false, "BOOK_UUID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Principal = new Property(4, Double.class, "principal", false, "PRINCIPAL");
        public final static Property Yield = new Property(5, Double.class, "yield", false, "YIELD");
        public final static Property YieldType = new Property(6, String.class, "yieldType", false, "YIELD_TYPE");
        public final static Property PaymentMethod = new Property(7, String.class, "paymentMethod", false, "PAYMENT_METHOD");
        public final static Property Cycle = new Property(8, Integer.class, "cycle", false, "CYCLE");
        public final static Property CycleType = new Property(9, String.class, "cycleType", false, "CYCLE_TYPE");
        public final static Property ValueDate = new Property(10, Long.class, "valueDate", false, "VALUE_DATE");
        public final static Property ExpiredDate = new Property(11, Long.class, "expiredDate", false, "EXPIRED_DATE");
        public final static Property CreateTime = new Property(12, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property LastUpdateTime = new Property(13, Long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
    }


    public CustomAssetsRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also passes the owning UserDaoSession to greenDAO.
     */
    public CustomAssetsRecordDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY makes ID an alias of the SQLite rowid, which is the value later
        // passed to updateKeyAfterInsert; BOOK_UUID is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_ASSETS_RECORD\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOK_UUID\" TEXT NOT NULL ," + // 1: bookUuid
                "\"TYPE\" INTEGER," + // 2: type
                "\"NAME\" TEXT," + // 3: name
                "\"PRINCIPAL\" REAL," + // 4: principal
                "\"YIELD\" REAL," + // 5: yield
                "\"YIELD_TYPE\" TEXT," + // 6: yieldType
                "\"PAYMENT_METHOD\" TEXT," + // 7: paymentMethod
                "\"CYCLE\" INTEGER," + // 8: cycle
                "\"CYCLE_TYPE\" TEXT," + // 9: cycleType
                "\"VALUE_DATE\" INTEGER," + // 10: valueDate
                "\"EXPIRED_DATE\" INTEGER," + // 11: expiredDate
                "\"CREATE_TIME\" INTEGER," + // 12: createTime
                "\"LAST_UPDATE_TIME\" INTEGER," + // 13: lastUpdateTime
                "\"REMARK\" TEXT);"); // 14: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps a missing table from raising an error; the drop removes all stored
        // assets records.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_ASSETS_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CustomAssetsRecord entity) {
        // Reset so that a null text field left unbound is stored as NULL instead of the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        // The id, type, principal, yield, cycle and date fields are bound with no null check,
        // unlike the optional text fields; indexes are the ordinal plus one, e.g. Cycle (ordinal
        // 8) binds at index 9.
        stmt.bindLong(1, entity.getId());
        // bindString throws IllegalArgumentException for null, so bookUuid must be set, in line
        // with its NOT NULL column.
        stmt.bindString(2, entity.getBookUuid());
 
        stmt.bindLong(3, entity.getType());
 
        // Optional text fields stay unbound when null, so their column receives NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        stmt.bindDouble(5, entity.getPrincipal());
        stmt.bindDouble(6, entity.getYield());
 
        String yieldType = entity.getYieldType();
        if (yieldType != null) {
            stmt.bindString(7, yieldType);
        }
 
        String paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindString(8, paymentMethod);
        }
        stmt.bindLong(9, entity.getCycle());
 
        String cycleType = entity.getCycleType();
        if (cycleType != null) {
            stmt.bindString(10, cycleType);
        }
        stmt.bindLong(11, entity.getValueDate());
        stmt.bindLong(12, entity.getExpiredDate());
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getLastUpdateTime());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL ID gives a null key here, whereas the readEntity methods turn the same NULL into
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomAssetsRecord readEntity(Cursor cursor, int offset) {
        // Reads 15 columns starting at offset, column k at offset + k. A NULL numeric column falls
        // back to 0, so a row whose PRINCIPAL is NULL gives principal 0, the same as a stored 0.
        CustomAssetsRecord entity = new CustomAssetsRecord( //
            cursor.isNull(offset + 0) ? 0 : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // bookUuid
            cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? 0 : cursor.getDouble(offset + 4), // principal
            cursor.isNull(offset + 5) ? 0 : cursor.getDouble(offset + 5), // yield
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // yieldType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // paymentMethod
            cursor.isNull(offset + 8) ? 0 : cursor.getInt(offset + 8), // cycle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cycleType
            cursor.isNull(offset + 10) ? 0 : cursor.getLong(offset + 10), // valueDate
            cursor.isNull(offset + 11) ? 0 : cursor.getLong(offset + 11), // expiredDate
            cursor.isNull(offset + 12) ? 0  : cursor.getLong(offset + 12), // createTime
            cursor.isNull(offset + 13) ? 0L : cursor.getLong(offset + 13), // lastUpdateTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomAssetsRecord entity, int offset) {
        // Refills an existing entity with the same mapping and the same zero or null fallbacks as
        // the constructor form; a change to one must be mirrored in the other.
        entity.setId(cursor.isNull(offset + 0) ? 0 : cursor.getLong(offset + 0));
        entity.setBookUuid(cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrincipal(cursor.isNull(offset + 4) ? 0 : cursor.getDouble(offset + 4));
        entity.setYield(cursor.isNull(offset + 5) ? 0 : cursor.getDouble(offset + 5));
        entity.setYieldType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPaymentMethod(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCycle(cursor.isNull(offset + 8) ? 0 : cursor.getInt(offset + 8));
        entity.setCycleType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setValueDate(cursor.isNull(offset + 10) ? 0  : cursor.getLong(offset + 10));
        entity.setExpiredDate(cursor.isNull(offset + 11) ? 0 : cursor.getLong(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? 0 : cursor.getLong(offset + 12));
        entity.setLastUpdateTime(cursor.isNull(offset + 13) ? 0L : cursor.getLong(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CustomAssetsRecord entity, long rowId) {
        // Because ID aliases the rowid, writing rowId back makes the in-memory entity carry its
        // stored key, e.g. an insert returning rowId 42 sets the id to 42 and reports 42 as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomAssetsRecord entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO that instances of this entity may be changed after they
        // are created, including having their id set after insert.
        return true;
    }

}
