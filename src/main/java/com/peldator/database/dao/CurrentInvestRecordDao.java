/*
 * Maps CurrentInvestRecord objects to rows of the CURRENT_INVEST_RECORD SQLite table for greenDAO,
 * keyed by a text ID the caller supplies. Each column's ordinal in Properties is used in two ways:
 * it is the cursor index (offset + ordinal) when reading and, plus one, the statement parameter
 * index when writing. createTable lays the columns out in that same order. bindValues fills insert
 * and update statements from an entity, while readKey and the two readEntity methods build values
 * back from a cursor row. Because the key is the entity's own string, no database-generated id is
 * copied back after an insert.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.CurrentInvestRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CURRENT_INVEST_RECORD.
 */
public class CurrentInvestRecordDao extends AbstractDao<CurrentInvestRecord, String> {

    /**
     * Same table name that createTable and dropTable also spell literally, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "CURRENT_INVEST_RECORD";

    /**
     * Properties of entity CurrentInvestRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks the key column; every ordinal must match the
         * column's position in createTable and the indexes used in bindValues and readEntity, or
         * values land in the wrong column.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Baobaoid = new Property(1, String.class, "baobaoid", false, "BAOBAOID");
        public final static Property BaobaoName = new Property(2, String.class, "baobaoName", false, "BAOBAO_NAME");
        /**
         * Properties typed as primitive double or long all back NOT NULL REAL or INTEGER columns;
         * the String-typed ones may or may not be nullable, as createTable shows.
         */
        public final static Property Yincome = new Property(3, double.class, "yincome", false, "YINCOME");
        public final static Property Allincome = new Property(4, double.class, "allincome", false, "ALLINCOME");
        public final static Property Balance = new Property(5, double.class, "balance", false, "BALANCE");
        public final static Property Yield = new Property(6, double.class, "yield", false, "YIELD");
        public final static Property NewYield = new Property(7, double.class, "newYield", false, "NEW_YIELD");
        public final static Property BookUuid = new Property(8, String.class, "bookUuid", false, "BOOK_UUID");
        public final static Property Remarks = new Property(9, String.class, "remarks", false, "REMARKS");
        public final static Property LogoUrl = new Property(10, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property ProductType = new Property(11, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property CreateDate = new Property(12, long.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(13, long.class, "updateDate", false, "UPDATE_DATE");
        public final static Property LastCalculateTime = new Property(14, long.class, "lastCalculateTime", false, "LAST_CALCULATE_TIME");
        public final static Property Opstatus = new Property(15, String.class, "opstatus", false, "OPSTATUS");
    }

    public CurrentInvestRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands greenDAO the owning UserDaoSession.
     */
    public CurrentInvestRecordDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain CREATE TABLE, and execSQL fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BAOBAOID, REMARKS, LOGO_URL and OPSTATUS are the only columns that accept NULL; all the
        // others reject an insert that leaves them unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_INVEST_RECORD\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"BAOBAOID\" TEXT," + // 1: baobaoid
                "\"BAOBAO_NAME\" TEXT NOT NULL ," + // 2: baobaoName
                "\"YINCOME\" REAL NOT NULL ," + // 3: yincome
                "\"ALLINCOME\" REAL NOT NULL ," + // 4: allincome
                "\"BALANCE\" REAL NOT NULL ," + // 5: balance
                "\"YIELD\" REAL NOT NULL ," + // 6: yield
                "\"NEW_YIELD\" REAL NOT NULL ," + // 7: newYield
                "\"BOOK_UUID\" TEXT NOT NULL ," + // 8: bookUuid
                "\"REMARKS\" TEXT," + // 9: remarks
                "\"LOGO_URL\" TEXT," + // 10: logoUrl
                "\"PRODUCT_TYPE\" TEXT NOT NULL ," + // 11: productType
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 12: createDate
                "\"UPDATE_DATE\" INTEGER NOT NULL ," + // 13: updateDate
                "\"LAST_CALCULATE_TIME\" INTEGER NOT NULL ," + // 14: lastCalculateTime
                "\"OPSTATUS\" TEXT);"); // 15: opstatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps a missing table from raising an error; either way every stored record in
        // the table is discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_INVEST_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CurrentInvestRecord entity) {
        // The statement is reused across entities, and a null nullable field is simply not bound;
        // clearing first makes such a column NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based and equal the property ordinal plus one, e.g. Remarks
        // (ordinal 9) binds at index 10.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String baobaoid = entity.getBaobaoid();
        if (baobaoid != null) {
            stmt.bindString(2, baobaoid);
        }
        // baobaoName, bookUuid and productType are bound with no null check, and
        // SQLiteStatement.bindString throws IllegalArgumentException for null, so these must be
        // set before an insert or update.
        stmt.bindString(3, entity.getBaobaoName());
        // Doubles and longs go straight to bindDouble and bindLong, matching the NOT NULL REAL and
        // INTEGER columns.
        stmt.bindDouble(4, entity.getYincome());
        stmt.bindDouble(5, entity.getAllincome());
        stmt.bindDouble(6, entity.getBalance());
        stmt.bindDouble(7, entity.getYield());
        stmt.bindDouble(8, entity.getNewYield());
        stmt.bindString(9, entity.getBookUuid());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(10, remarks);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(11, logoUrl);
        }
        stmt.bindString(12, entity.getProductType());
        stmt.bindLong(13, entity.getCreateDate());
        stmt.bindLong(14, entity.getUpdateDate());
        stmt.bindLong(15, entity.getLastCalculateTime());
 
        String opstatus = entity.getOpstatus();
        if (opstatus != null) {
            stmt.bindString(16, opstatus);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, at offset + 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CurrentInvestRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 16 columns begin in the row, so it can be read from a
        // wider result; column k is read at offset + k, e.g. yincome at offset + 3. Only the
        // nullable text columns and ID are checked with isNull first.
        CurrentInvestRecord entity = new CurrentInvestRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // baobaoid
            cursor.getString(offset + 2), // baobaoName
            cursor.getDouble(offset + 3), // yincome
            cursor.getDouble(offset + 4), // allincome
            cursor.getDouble(offset + 5), // balance
            cursor.getDouble(offset + 6), // yield
            cursor.getDouble(offset + 7), // newYield
            cursor.getString(offset + 8), // bookUuid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remarks
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // logoUrl
            cursor.getString(offset + 11), // productType
            cursor.getLong(offset + 12), // createDate
            cursor.getLong(offset + 13), // updateDate
            cursor.getLong(offset + 14), // lastCalculateTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // opstatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CurrentInvestRecord entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form,
        // so both must change together when a column is added or moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBaobaoid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBaobaoName(cursor.getString(offset + 2));
        entity.setYincome(cursor.getDouble(offset + 3));
        entity.setAllincome(cursor.getDouble(offset + 4));
        entity.setBalance(cursor.getDouble(offset + 5));
        entity.setYield(cursor.getDouble(offset + 6));
        entity.setNewYield(cursor.getDouble(offset + 7));
        entity.setBookUuid(cursor.getString(offset + 8));
        entity.setRemarks(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLogoUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductType(cursor.getString(offset + 11));
        entity.setCreateDate(cursor.getLong(offset + 12));
        entity.setUpdateDate(cursor.getLong(offset + 13));
        entity.setLastCalculateTime(cursor.getLong(offset + 14));
        entity.setOpstatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CurrentInvestRecord entity, long rowId) {
        // The string key is set before insert, so the SQLite rowId is ignored and the entity's own
        // ID is reported as its key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CurrentInvestRecord entity) {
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
        // are created.
        return true;
    }

}
