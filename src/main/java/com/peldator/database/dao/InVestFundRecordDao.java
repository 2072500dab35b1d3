/*
 * Maps InVestFundRecord objects to and from rows of the INVEST_FUND_RECORD SQLite table for
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, and bindValues copies an
 * entity's fields into a prepared insert or update statement. The two readEntity methods build a
 * new entity from a cursor row or refill an existing one. One column order is shared by the
 * Properties ordinals, the CREATE TABLE column list, the bind indices (ordinal + 1) and the cursor
 * offsets, so a column added or moved must change in all four places. The Long key RECORD_ID may
 * be left null, in which case SQLite generates it and updateKeyAfterInsert writes it back to the
 * entity.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.InVestFundRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INVEST_FUND_RECORD".
 */
public class InVestFundRecordDao extends AbstractDao<InVestFundRecord, Long> {

    /**
     * Same table name that the CREATE, DROP and INDEX statements below spell out literally, so a
     * rename must touch all of them.
     */
    public static final String TABLENAME = "INVEST_FUND_RECORD";

    /**
     * Properties of entity InVestFundRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only RecordId passes true as the primary-key flag, which matches the Long key type of
         * this DAO; its ordinal 0 is also the cursor offset that readKey reads.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "RECORD_ID");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        /**
         * Code is declared with primitive int, so bindValues always binds it and it can never be
         * written as NULL, in line with the NOT NULL column.
         */
        public final static Property Code = new Property(2, int.class, "code", false, "CODE");
        public final static Property CodeName = new Property(3, String.class, "codeName", false, "CODE_NAME");
        public final static Property Shares = new Property(4, Float.class, "shares", false, "SHARES");
        public final static Property NewValue = new Property(5, Integer.class, "newValue", false, "NEW_VALUE");
        public final static Property ValueDate = new Property(6, Long.class, "valueDate", false, "VALUE_DATE");
        public final static Property Worth = new Property(7, Float.class, "worth", false, "WORTH");
        public final static Property Profit = new Property(8, Float.class, "profit", false, "PROFIT");
        public final static Property DayProfit = new Property(9, Float.class, "dayProfit", false, "DAY_PROFIT");
        public final static Property YesterdayProfit = new Property(10, Float.class, "yesterdayProfit", false, "YESTERDAY_PROFIT");
        public final static Property UnitPrincipal = new Property(11, Float.class, "unitPrincipal", false, "UNIT_PRINCIPAL");
        public final static Property UpdateTime = new Property(12, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Remarks = new Property(13, String.class, "remarks", false, "REMARKS");
        public final static Property Mes = new Property(14, String.class, "mes", false, "MES");
        public final static Property Opstatus = new Property(15, String.class, "opstatus", false, "OPSTATUS");
    };


    public InVestFundRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passing the UserDaoSession gives the AbstractDao base a session to work with, beyond the
     * bare DaoConfig of the other constructor.
     */
    public InVestFundRecordDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, both statements below get the "IF NOT EXISTS " prefix, so running
        // createTable against an existing schema changes nothing; with false, SQLite raises an
        // error if the table or index is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RECORD_ID is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting a row
        // whose key is NULL gets the next rowid assigned automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"INVEST_FUND_RECORD\" (" + //
                "\"RECORD_ID\" INTEGER PRIMARY KEY ," + // 0: recordId
                "\"BOOK_ID\" TEXT NOT NULL ," + // 1: bookId
                "\"CODE\" INTEGER NOT NULL ," + // 2: code
                "\"CODE_NAME\" TEXT," + // 3: codeName
                "\"SHARES\" REAL," + // 4: shares
                "\"NEW_VALUE\" INTEGER," + // 5: newValue
                "\"VALUE_DATE\" INTEGER," + // 6: valueDate
                "\"WORTH\" REAL," + // 7: worth
                "\"PROFIT\" REAL," + // 8: profit
                "\"DAY_PROFIT\" REAL," + // 9: dayProfit
                "\"YESTERDAY_PROFIT\" REAL," + // 10: yesterdayProfit
                "\"UNIT_PRINCIPAL\" REAL," + // 11: unitPrincipal
                "\"UPDATE_TIME\" INTEGER," + // 12: updateTime
                "\"REMARKS\" TEXT," + // 13: remarks
                "\"MES\" TEXT," + // 14: mes
                "\"OPSTATUS\" TEXT);"); // 15: opstatus
        // The index on BOOK_ID serves queries that filter on bookId; it is created after the table
        // because it refers to it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_INVEST_FUND_RECORD_BOOK_ID ON INVEST_FUND_RECORD" +
                " (\"BOOK_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table also removes its index and every stored record; with ifExists false
        // the call fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVEST_FUND_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InVestFundRecord entity) {
        // The prepared statement is reused across entities, so clearing first makes every
        // parameter skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null recordId stays unbound, and the NULL key lets SQLite pick the rowid, which
        // updateKeyAfterInsert then stores on the entity.
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        // bookId is bound without a null check; Android's bindString rejects null with an
        // IllegalArgumentException, and the column is NOT NULL anyway.
        stmt.bindString(2, entity.getBookId());
        stmt.bindLong(3, entity.getCode());
 
        String codeName = entity.getCodeName();
        if (codeName != null) {
            stmt.bindString(4, codeName);
        }
 
        // The Float fields are widened to double for the REAL columns, e.g. 1.5f is stored as 1.5;
        // a null Float stays unbound and is stored as NULL.
        Float shares = entity.getShares();
        if (shares != null) {
            stmt.bindDouble(5, shares);
        }
 
        Integer newValue = entity.getNewValue();
        if (newValue != null) {
            stmt.bindLong(6, newValue);
        }
 
        Long valueDate = entity.getValueDate();
        if (valueDate != null) {
            stmt.bindLong(7, valueDate);
        }
 
        Float worth = entity.getWorth();
        if (worth != null) {
            stmt.bindDouble(8, worth);
        }
 
        Float profit = entity.getProfit();
        if (profit != null) {
            stmt.bindDouble(9, profit);
        }
 
        Float dayProfit = entity.getDayProfit();
        if (dayProfit != null) {
            stmt.bindDouble(10, dayProfit);
        }
 
        Float yesterdayProfit = entity.getYesterdayProfit();
        if (yesterdayProfit != null) {
            stmt.bindDouble(11, yesterdayProfit);
        }
 
        Float unitPrincipal = entity.getUnitPrincipal();
        if (unitPrincipal != null) {
            stmt.bindDouble(12, unitPrincipal);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(13, updateTime);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(14, remarks);
        }
 
        String mes = entity.getMes();
        if (mes != null) {
            stmt.bindString(15, mes);
        }
 
        String opstatus = entity.getOpstatus();
        if (opstatus != null) {
            stmt.bindString(16, opstatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is its first
        // column; a NULL key comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InVestFundRecord readEntity(Cursor cursor, int offset) {
        // For nullable numeric columns this maps NULL to zero rather than null, e.g. a NULL SHARES
        // reads back as 0f, so a null written by bindValues does not come back as null; text
        // columns keep null, and BOOK_ID and CODE are read without a check because the schema
        // makes them NOT NULL.
        InVestFundRecord entity = new InVestFundRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.getString(offset + 1), // bookId
            cursor.getInt(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // codeName
            cursor.isNull(offset + 4) ? 0f: cursor.getFloat(offset + 4), // shares
            cursor.isNull(offset + 5) ? 0: cursor.getInt(offset + 5), // newValue
            cursor.isNull(offset + 6) ? 0l: cursor.getLong(offset + 6), // valueDate
            cursor.isNull(offset + 7) ? 0f: cursor.getFloat(offset + 7), // worth
            cursor.isNull(offset + 8) ? 0f: cursor.getFloat(offset + 8), // profit
            cursor.isNull(offset + 9) ? 0f: cursor.getFloat(offset + 9), // dayProfit
            cursor.isNull(offset + 10) ? 0f: cursor.getFloat(offset + 10), // yesterdayProfit
            cursor.isNull(offset + 11) ? 0f: cursor.getFloat(offset + 11), // unitPrincipal
            cursor.isNull(offset + 12) ? 0l: cursor.getLong(offset + 12), // updateTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remarks
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // mes
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // opstatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InVestFundRecord entity, int offset) {
        // Refills an entity already in memory using the same offsets and the same NULL-to-zero
        // rules as the constructor path above, so both paths give identical field values for the
        // same row.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getString(offset + 1));
        entity.setCode(cursor.getInt(offset + 2));
        entity.setCodeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShares(cursor.isNull(offset + 4) ? 0f : cursor.getFloat(offset + 4));
        entity.setNewValue(cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5));
        entity.setValueDate(cursor.isNull(offset + 6) ? 0l : cursor.getLong(offset + 6));
        entity.setWorth(cursor.isNull(offset + 7) ? 0f : cursor.getFloat(offset + 7));
        entity.setProfit(cursor.isNull(offset + 8) ? 0f : cursor.getFloat(offset + 8));
        entity.setDayProfit(cursor.isNull(offset + 9) ? 0f : cursor.getFloat(offset + 9));
        entity.setYesterdayProfit(cursor.isNull(offset + 10) ? 0f : cursor.getFloat(offset + 10));
        entity.setUnitPrincipal(cursor.isNull(offset + 11) ? 0f : cursor.getFloat(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? 0l : cursor.getLong(offset + 12));
        entity.setRemarks(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMes(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpstatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InVestFundRecord entity, long rowId) {
        // After an insert, the rowid SQLite reports becomes the entity's key, e.g. inserting with
        // a null recordId that SQLite numbers 7 leaves the entity with recordId 7, and 7 is also
        // returned as the key.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InVestFundRecord entity) {
        // A null entity yields a null key instead of throwing; a non-null entity that has never
        // been inserted may also return null.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
