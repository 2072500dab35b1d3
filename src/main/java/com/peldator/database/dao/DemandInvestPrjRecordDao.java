/*
 * Maps DemandInvestPrjRecord objects to rows of the DEMAND_INVEST_PRJ_RECORD SQLite table through
 * greenDAO's AbstractDao, keyed by a text id. The static createTable and dropTable manage the
 * schema. bindValues writes an entity's fields into a prepared statement, and readKey and the two
 * readEntity methods read them back from a cursor. All of them share one column order, positions 0
 * to 9: the Property ordinal, the CREATE TABLE column, the statement parameter index minus one,
 * and the cursor offset. A column that is added or moved must therefore be changed in every one of
 * them.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.DemandInvestPrjRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DEMAND_INVEST_PRJ_RECORD".
*/
public class DemandInvestPrjRecordDao extends AbstractDao<DemandInvestPrjRecord, String> {

    /**
     * Table name used in SQL; createTable and dropTable write the quoted name out separately, so
     * it must match this value.
     */
    public static final String TABLENAME = "DEMAND_INVEST_PRJ_RECORD";

    /**
     * Properties of entity DemandInvestPrjRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position. bindValues turns it into parameter position+1
         * and readEntity into cursor column offset+position; only Id passes true as the
         * primary-key flag.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Baobaoid = new Property(1, String.class, "baobaoid", false, "BAOBAOID");
        public final static Property BaobaoName = new Property(2, String.class, "baobaoName", false, "BAOBAO_NAME");
        /**
         * The Double and Long properties become REAL and INTEGER columns in createTable, and the
         * nullable wrapper types let a missing value round-trip as SQL NULL.
         */
        public final static Property Yincome = new Property(3, Double.class, "yincome", false, "YINCOME");
        public final static Property Allincome = new Property(4, Double.class, "allincome", false, "ALLINCOME");
        public final static Property Balance = new Property(5, Double.class, "balance", false, "BALANCE");
        public final static Property Remarks = new Property(6, String.class, "remarks", false, "REMARKS");
        public final static Property LogoUrl = new Property(7, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property ProductType = new Property(8, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property CreateDate = new Property(9, Long.class, "createDate", false, "CREATE_DATE");
    };


    public DemandInvestPrjRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the table config and the session on to AbstractDao.
     */
    public DemandInvestPrjRecordDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DEMAND_INVEST_PRJ_RECORD' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'BAOBAOID' TEXT," + // 1: baobaoid
                "'BAOBAO_NAME' TEXT," + // 2: baobaoName
                "'YINCOME' REAL," + // 3: yincome
                "'ALLINCOME' REAL," + // 4: allincome
                "'BALANCE' REAL," + // 5: balance
                "'REMARKS' TEXT," + // 6: remarks
                "'LOGO_URL' TEXT," + // 7: logoUrl
                "'PRODUCT_TYPE' TEXT," + // 8: productType
                "'CREATE_DATE' INTEGER);"); // 9: createDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, so dropping a table that
        // is absent does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DEMAND_INVEST_PRJ_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DemandInvestPrjRecord entity) {
        // If the same statement is reused, values from a previous entity would otherwise survive;
        // clearing first means each field skipped below because it is null is written as SQL NULL.
        stmt.clearBindings();
 
        // The id is bound without a null check, so it must be set before the write: Android's
        // bindString rejects null, and ID is the NOT NULL primary key.
        stmt.bindString(1, entity.getId());
 
        String baobaoid = entity.getBaobaoid();
        if (baobaoid != null) {
            stmt.bindString(2, baobaoid);
        }
 
        String baobaoName = entity.getBaobaoName();
        if (baobaoName != null) {
            stmt.bindString(3, baobaoName);
        }
 
        Double yincome = entity.getYincome();
        if (yincome != null) {
            // The null check guards the unboxing of the Double; parameter 4 is column position 3
            // plus one.
            stmt.bindDouble(4, yincome);
        }
 
        Double allincome = entity.getAllincome();
        if (allincome != null) {
            stmt.bindDouble(5, allincome);
        }
 
        Double balance = entity.getBalance();
        if (balance != null) {
            stmt.bindDouble(6, balance);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(7, remarks);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(8, logoUrl);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(9, productType);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            // createDate is column position 9, hence parameter 10, the last of the ten
            // placeholders.
            stmt.bindLong(10, createDate);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset is where those columns start in
        // the cursor, 0 for a plain query.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DemandInvestPrjRecord readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first because getDouble, getLong and similar
        // return primitives. For example, with offset 0 a NULL BALANCE in column 5 becomes a null
        // Double. The id is read directly since the schema forbids NULL there.
        DemandInvestPrjRecord entity = new DemandInvestPrjRecord( //
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // baobaoid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // baobaoName
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // yincome
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // allincome
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // balance
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remarks
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // logoUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productType
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // createDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DemandInvestPrjRecord entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // form above, overwriting every field and setting absent values back to null.
        entity.setId(cursor.getString(offset + 0));
        entity.setBaobaoid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBaobaoName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYincome(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setAllincome(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setBalance(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setRemarks(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateDate(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DemandInvestPrjRecord entity, long rowId) {
        // The key is the text id the caller supplied, so SQLite's rowId is not used and the id is
        // returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DemandInvestPrjRecord entity) {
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
        // Returning true lets AbstractDao update existing instances through the setter-based
        // readEntity above.
        return true;
    }
    
}
