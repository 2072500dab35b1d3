/*
 * Maps InVestPlatfrom objects to and from rows of the IN_VEST_PLATFROM table for greenDAO, keyed
 * by a text ID that the caller supplies rather than one SQLite generates. Schema creation,
 * statement binding and cursor reading follow the same column order as the Properties ordinals.
 * The two booleans are stored as INTEGER 1 or 0 and read back as true for any non-zero value.
 * FY_DAYS and HAS_PROJECT sit at the end of the column list. The constructor path passes three
 * fixed values that are not read from any column.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.InVestPlatfrom;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IN_VEST_PLATFROM".
 */
public class InVestPlatfromDao extends AbstractDao<InVestPlatfrom, String> {

    public static final String TABLENAME = "IN_VEST_PLATFROM";

    /**
     * Properties of entity InVestPlatfrom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the text primary key (flag true), matching the String key type of this DAO.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property NameCn = new Property(1, String.class, "nameCn", false, "NAME_CN");
        public final static Property DomainName = new Property(2, String.class, "domainName", false, "DOMAIN_NAME");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
        /**
         * createDate, be_hot and be_choose are declared with primitive types here, while the
         * entity's getters for the two flags return Boolean, which bindValues null-checks.
         */
        public final static Property CreateDate = new Property(4, long.class, "createDate", false, "CREATE_DATE");
        public final static Property Creator = new Property(5, String.class, "creator", false, "CREATOR");
        public final static Property NameEn = new Property(6, String.class, "nameEn", false, "NAME_EN");
        public final static Property Be_hot = new Property(7, boolean.class, "be_hot", false, "BE_HOT");
        public final static Property Be_choose = new Property(8, boolean.class, "be_choose", false, "BE_CHOOSE");
        public final static Property FyDays = new Property(9, Integer.class, "fyDays", false, "FY_DAYS");
        public final static Property HasProject = new Property(10, Integer.class, "hasProject", false, "HAS_PROJECT");
    };


    public InVestPlatfromDao(DaoConfig config) {
        super(config);
    }
    
    public InVestPlatfromDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Same prefix rule as the other DAOs: "IF NOT EXISTS " makes creation a no-op when the
        // table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so unlike an integer key SQLite will not generate one,
        // and a row without an ID is rejected.
        db.execSQL("CREATE TABLE " + constraint + "'IN_VEST_PLATFROM' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME_CN' TEXT NOT NULL ," + // 1: nameCn
                "'DOMAIN_NAME' TEXT   ," + // 2: domainName
                "'ICON_URL' TEXT NOT NULL ," + // 3: iconUrl
                "'CREATE_DATE' INTEGER  ," + // 4: createDate
                "'CREATOR' TEXT   ," + // 5: creator
                "'NAME_EN' TEXT   ," + // 6: nameEn
                "'BE_HOT' INTEGER   ," + // 7: be_hot
                "'BE_CHOOSE' INTEGER ," + // 8: be_choose
                "   'FY_DAYS' INTEGER," + // 9: fyDays
                " 'HAS_PROJECT' INTEGER);"); // 10: hasProject
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IN_VEST_PLATFROM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InVestPlatfrom entity) {
        // Resetting all parameters keeps a skipped nullable field from inheriting the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // NAME_CN and ICON_URL are bound with no null check; bindString rejects null, matching
        // their NOT NULL columns.
        stmt.bindString(2, entity.getNameCn());
 
        if(entity.getDomainName() != null) {
            stmt.bindString(3, entity.getDomainName());
        }
        stmt.bindString(4, entity.getIconUrl());
        stmt.bindLong(5, entity.getCreateDate());
 
        if(entity.getCreator() != null) {
            stmt.bindString(6, entity.getCreator());
        }
        
        if(entity.getNameEn() != null) {
            stmt.bindString(7, entity.getNameEn());
        }
 
        Boolean be_hot = entity.getBe_hot();
        if (be_hot != null) {
            // Booleans become 1 or 0, e.g. be_hot true is stored as 1; a null Boolean stays
            // unbound and is stored as NULL.
            stmt.bindLong(8, be_hot ? 1L: 0L);
        }        
        Boolean be_choose = entity.getBe_choose();
        if (be_choose != null) {
            stmt.bindLong(9, be_choose ? 1L: 0L);
        }
        // FY_DAYS and HAS_PROJECT are always bound; HAS_PROJECT is taken straight from the public
        // hasProject field instead of through a getter.
        stmt.bindLong(10, entity.getFyDays());
        stmt.bindLong(11, entity.hasProject);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text ID from the first column of this entity's block of the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InVestPlatfrom readEntity(Cursor cursor, int offset) {
        // Text columns after ID are read without a null check; BE_HOT and BE_CHOOSE read NULL as
        // false and any non-zero value as true, e.g. 1 gives true.
        InVestPlatfrom entity = new InVestPlatfrom( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // nameCn
            cursor.getString(offset + 2), // domainName
            cursor.getString(offset + 3), // iconUrl
            cursor.getLong(offset + 4), // createDate
            cursor.getString(offset + 5), // creator
            cursor.getString(offset + 6), // nameEn
            cursor.isNull(offset + 7) ? false : cursor.getShort(offset + 7) != 0, // be_hot
            cursor.isNull(offset + 8) ? false : cursor.getShort(offset + 8) != 0, // be_choose
            null,
            0,
            0L,
            cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10)
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InVestPlatfrom entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNameCn(cursor.getString(offset + 1));
        entity.setDomainName(cursor.getString(offset + 2));
        entity.setIconUrl(cursor.getString(offset + 3));
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setCreator(cursor.getString(offset + 5));
        entity.setNameEn(cursor.getString(offset + 6));
        entity.setBe_hot(cursor.isNull(offset + 7) ? false : cursor.getShort(offset + 7) != 0);
        entity.setBe_choose(cursor.isNull(offset + 8) ? false : cursor.getShort(offset + 8) != 0);
        entity.setFyDays(cursor.getInt(offset + 9));
        // hasProject is assigned through the public field; a NULL column becomes 0.
        entity.hasProject = cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(InVestPlatfrom entity, long rowId) {
        // The rowid SQLite reports is ignored because the key is the text ID the entity already
        // holds, so the entity is left unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(InVestPlatfrom entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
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
