/*
 * Maps BankInvestRecord entities to the BANK_INVEST_RECORD SQLite table for greenDAO, keyed by a
 * text id that the entity supplies. The 17 Property ordinals (0 to 16) fix each column's position
 * in createTable, its statement parameter in bindValues (ordinal + 1) and its cursor index in
 * readEntity (offset + ordinal), so these four places must change together. principal, yield and
 * cycle are primitive on the entity side, so they are always bound and always read without a NULL
 * check. Boxed fields are bound only when non-null, and NULL numeric columns are read back as 0.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.BankInvestRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class BankInvestRecordDao extends AbstractDao<BankInvestRecord, String> {

    public static final String TABLENAME = "BANK_INVEST_RECORD";

    /**
     * Properties of entity BankInvestRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name;
         * only Id is marked as primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BankName = new Property(1, String.class, "bankName", false, "BANK_NAME");
        public final static Property LogoUrl = new Property(2, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property BankId = new Property(3, Integer.class, "bankId", false, "BANK_ID");
        public final static Property BookUuid = new Property(4, String.class, "bookUuid", false, "BOOK_UUID");
        public final static Property ProjectName = new Property(5, String.class, "projectName", false, "PROJECT_NAME");
        /**
         * PRINCIPAL, YIELD and CYCLE use primitive types, so the entity can never hand these three
         * a null.
         */
        public final static Property Principal = new Property(6, double.class, "principal", false, "PRINCIPAL");
        public final static Property Yield = new Property(7, double.class, "yield", false, "YIELD");
        public final static Property Cycle = new Property(8, int.class, "cycle", false, "CYCLE");
        public final static Property CycleType = new Property(9, String.class, "cycleType", false, "CYCLE_TYPE");
        public final static Property CreateTime = new Property(10, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ValueDate = new Property(11, Long.class, "valueDate", false, "VALUE_DATE");
        public final static Property ExpiredDate = new Property(12, Long.class, "expiredDate", false, "EXPIRED_DATE");
        public final static Property Type = new Property(13, Integer.class, "type", false, "TYPE");
        public final static Property Recycle = new Property(14, Integer.class, "recycle", false, "RECYCLE");
        public final static Property Remark = new Property(15, String.class, "remark", false, "REMARK");
        public final static Property Opstatus = new Property(16, String.class, "opstatus", false, "OPSTATUS");
    }

    public BankInvestRecordDao(DaoConfig config) {
        super(config);
    }
    
    public BankInvestRecordDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID, BANK_NAME, BOOK_UUID and PRINCIPAL are NOT NULL; YIELD, CYCLE and CYCLE_TYPE carry
        // no constraint, and every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BANK_INVEST_RECORD\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"BANK_NAME\" TEXT NOT NULL ," + // 1: bankName
                "\"LOGO_URL\" TEXT," + // 2: logoUrl
                "\"BANK_ID\" INTEGER," + // 3: bankId
                "\"BOOK_UUID\" TEXT NOT NULL ," + // 4: bookUuid
                "\"PROJECT_NAME\" TEXT," + // 5: projectName
                "\"PRINCIPAL\" REAL NOT NULL ," + // 6: principal
                "\"YIELD\" REAL   ," + // 7: yield
                "\"CYCLE\" INTEGER   ," + // 8: cycle
                "\"CYCLE_TYPE\" TEXT   ," + // 9: cycleType
                "\"CREATE_TIME\" INTEGER," + // 10: createTime
                "\"VALUE_DATE\" INTEGER," + // 11: valueDate
                "\"EXPIRED_DATE\" INTEGER," + // 12: expiredDate
                "\"TYPE\" INTEGER," + // 13: type
                "\"RECYCLE\" INTEGER," + // 14: recycle
                "\"REMARK\" TEXT," + // 15: remark
                "\"OPSTATUS\" TEXT);"); // 16: opstatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANK_INVEST_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BankInvestRecord entity) {
        // Clearing first ensures every skipped nullable value is stored as NULL rather than a
        // leftover binding on the reused statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which the NOT NULL primary key then rejects.
            stmt.bindString(1, id);
        }
        // bankName is bound without a null check; Android's bindString throws
        // IllegalArgumentException on null, which fits its NOT NULL column.
        stmt.bindString(2, entity.getBankName());
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(3, logoUrl);
        }
 
        Integer bankId = entity.getBankId();
        if (bankId != null) {
            stmt.bindLong(4, bankId);
        }
        // bookUuid is required in the same way as bankName, matching its NOT NULL column.
        stmt.bindString(5, entity.getBookUuid());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(6, projectName);
        }
        // principal, yield and cycle are bound on every write: a record whose yield was never set
        // is stored as 0.0, never NULL.
        stmt.bindDouble(7, entity.getPrincipal());
        stmt.bindDouble(8, entity.getYield());
        // cycle is unboxed from int and widened to long for bindLong.
        stmt.bindLong(9, entity.getCycle());
 
        String cycleType = entity.getCycleType();
        if (cycleType != null) {
            stmt.bindString(10, cycleType);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(11, createTime);
        }
 
        Long valueDate = entity.getValueDate();
        if (valueDate != null) {
            stmt.bindLong(12, valueDate);
        }
 
        Long expiredDate = entity.getExpiredDate();
        if (expiredDate != null) {
            stmt.bindLong(13, expiredDate);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(14, type);
        }
 
        Integer recycle = entity.getRecycle();
        if (recycle != null) {
            stmt.bindLong(15, recycle);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
 
        String opstatus = entity.getOpstatus();
        if (opstatus != null) {
            stmt.bindString(17, opstatus);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public BankInvestRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same reads work inside
        // a wider joined result. Nullable text stays null, while NULL bankId, createTime,
        // valueDate, expiredDate, type and recycle become 0: a record saved with no expiredDate
        // comes back with 0.
        BankInvestRecord entity = new BankInvestRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // bankName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logoUrl
            cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3), // bankId
            cursor.getString(offset + 4), // bookUuid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // projectName
            cursor.getDouble(offset + 6), // principal
            cursor.getDouble(offset + 7), // yield
            cursor.getInt(offset + 8), // cycle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cycleType
            cursor.isNull(offset + 10) ? 0 : cursor.getLong(offset + 10), // createTime
            cursor.isNull(offset + 11) ? 0 : cursor.getLong(offset + 11), // valueDate
            cursor.isNull(offset + 12) ? 0 : cursor.getLong(offset + 12), // expiredDate
            cursor.isNull(offset + 13) ? 0 : cursor.getInt(offset + 13), // type
            cursor.isNull(offset + 14) ? 0 : cursor.getInt(offset + 14), // recycle
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remark
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // opstatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BankInvestRecord entity, int offset) {
        // Refills an existing instance with the same positions and null rules as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBankName(cursor.getString(offset + 1));
        entity.setLogoUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBankId(cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3));
        entity.setBookUuid(cursor.getString(offset + 4));
        entity.setProjectName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrincipal(cursor.getDouble(offset + 6));
        entity.setYield(cursor.getDouble(offset + 7));
        entity.setCycle(cursor.getInt(offset + 8));
        entity.setCycleType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? 0 : cursor.getLong(offset + 10));
        entity.setValueDate(cursor.isNull(offset + 11) ? 0 : cursor.getLong(offset + 11));
        entity.setExpiredDate(cursor.isNull(offset + 12) ? 0 : cursor.getLong(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? 0 : cursor.getInt(offset + 13));
        entity.setRecycle(cursor.isNull(offset + 14) ? 0 : cursor.getInt(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOpstatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(BankInvestRecord entity, long rowId) {
        // The row id is ignored because the key is the text id the entity already carries.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BankInvestRecord entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing instances through the three-argument
        // readEntity.
        return true;
    }
    
}
