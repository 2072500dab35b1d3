/*
 * Maps InVestPlatfromLocalSort objects to and from the IN_VEST_PLATFROM_LOCAL_SORT table, a
 * four-column table keyed by PLATFROM_NAME text. bindValues writes the three text columns only
 * when they are non-null and always writes WEIGHT. The readEntity methods restore a NULL text as
 * null and a NULL weight as 0. Because the key is supplied by the caller, updateKeyAfterInsert
 * returns the existing name and ignores the rowid SQLite reports.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.op.InVestPlatfromLocalSort;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IN_VEST_PLATFROM_LOCAL_SORT".
 */
public class InVestPlatfromLocalSortDao extends AbstractDao<InVestPlatfromLocalSort, String> {

    public static final String TABLENAME = "IN_VEST_PLATFROM_LOCAL_SORT";

    /**
     * Properties of entity InVestPlatfromLocalSort.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * PlatfromName is the only primary-key property and gives the DAO its String key type.
         */
        public final static Property PlatfromName = new Property(0, String.class, "platfromName", true, "PLATFROM_NAME");
        /**
         * The constant named NameCn points at the pinyinName field and the PINYIN_NAME column, and
         * DomainName on the next line points at sortKey and SORT_KEY; queries built from these
         * constants hit those columns.
         */
        public final static Property NameCn = new Property(1, String.class, "pinyinName", false, "PINYIN_NAME");
        public final static Property DomainName = new Property(2, String.class, "sortKey", false, "SORT_KEY");
        public final static Property WEIGHT = new Property(3, Integer.class, "weight", false, "WEIGHT");
    };


    public InVestPlatfromLocalSortDao(DaoConfig config) {
        super(config);
    }
    
    public InVestPlatfromLocalSortDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PLATFROM_NAME is NOT NULL; the other three columns accept NULL, which bindValues
        // produces by leaving a parameter unbound.
        db.execSQL("CREATE TABLE " + constraint + "'IN_VEST_PLATFROM_LOCAL_SORT' (" + //
                "'PLATFROM_NAME' TEXT PRIMARY KEY NOT NULL ," + // 0: platfromName
                "'PINYIN_NAME' TEXT  ," + // 1: pinyinName
                "'SORT_KEY' TEXT  ," + // 2: sortKey
                "'WEIGHT' INTEGER  );"); // 3: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IN_VEST_PLATFROM_LOCAL_SORT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InVestPlatfromLocalSort entity) {
        // Clearing matters here because the three text parameters may be skipped below; without
        // it, a skipped field would keep the last entity's value.
        stmt.clearBindings();
 
        String platfromName = entity.getPlatfromName();
        if (platfromName != null) {
            stmt.bindString(1, platfromName);
        }
 
        String pinyinName = entity.getPinyinName();
        if (pinyinName != null) {
            stmt.bindString(2, pinyinName);
        }
 
        String sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindString(3, sortKey);
        }
        
        // Weight is always bound, so a stored row never has a NULL WEIGHT when written through
        // this DAO.
        stmt.bindLong(4, entity.getWeight());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; a NULL reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InVestPlatfromLocalSort readEntity(Cursor cursor, int offset) {
        // The fifth constructor argument is a fixed 0 and is not read from any column.
        InVestPlatfromLocalSort entity = new InVestPlatfromLocalSort( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // platfromName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pinyinName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sortKey
            cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3),
            0
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InVestPlatfromLocalSort entity, int offset) {
        entity.setPlatfromName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPinyinName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL WEIGHT becomes 0 here, the same as in the constructor path.
        entity.setWeight(cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(InVestPlatfromLocalSort entity, long rowId) {
        // The platform name already is the key, so the rowid from the insert is not used.
        return entity.getPlatfromName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(InVestPlatfromLocalSort entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getPlatfromName();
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
