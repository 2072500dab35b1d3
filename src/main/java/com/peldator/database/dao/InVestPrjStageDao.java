/*
 * Stores InVestPrjStage entities in a ten-column SQLite table through greenDAO, keyed by a text
 * ID. Each row carries a BOOK_ID and a GUID, both indexed, along with a stage index, principal,
 * interest, repayment date and status. The Properties ordinals, the CREATE TABLE column list, the
 * bind indices (ordinal plus one) and the cursor positions (offset plus ordinal) must stay in the
 * same order. bindValues writes the fields out and the readEntity pair reads them back.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.InVestPrjStage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The String key type matches the ID TEXT primary key. GUID in this table is an ordinary indexed
 * column, not the key.
 */
@SuppressWarnings("unused")
/**
 * 理财项目投资明细表
 */
public class InVestPrjStageDao extends AbstractDao<InVestPrjStage, String> {

    public static final String   TABLENAME = "IN_VEST_PRJ_STAGE";

    /**
     * Properties of entity InVestPrjStage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key. Create_date and Shouldprincipal use boxed types
         * because their columns accept NULL.
         */
        public final static Property Id                 = new Property(0, String.class, "id", true, "ID");
        public final static Property Book_Id            = new Property(1, String.class, "book_id", false, "BOOK_ID");
        public final static Property Guid               = new Property(2, String.class, "guid", false, "GUID");
        public final static Property Stage_index        = new Property(3, int.class, "stage_index", false, "STAGE_INDEX");
        public final static Property Principal          = new Property(4, double.class, "principal", false, "PRINCIPAL");
        public final static Property Interest           = new Property(5, double.class, "interest", false, "INTEREST");
        public final static Property Repayment_date     = new Property(6, long.class, "repayment_date", false, "REPAYMENT_DATE");
        public final static Property Status             = new Property(7, String.class, "status", false, "STATUS");
        public final static Property Create_date        = new Property(8, Long.class, "create_date", false, "CREATE_DATE");
        public final static Property Shouldprincipal    = new Property(9, Double.class, "shouldprincipal", false, "SHOULDPRINCIPAL");
    }

    public InVestPrjStageDao(DaoConfig config) {
        super(config);
    }
    
    public InVestPrjStageDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists guards the table and both indexes alike. With false, calling this on an
        // existing schema makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'IN_VEST_PRJ_STAGE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'BOOK_ID' TEXT NOT NULL ," + // 1: book_id
                "'GUID' TEXT NOT NULL ," + // 2: guid
                "'STAGE_INDEX' INTEGER NOT NULL ," + // 3: stage_index
                "'PRINCIPAL' REAL NOT NULL ," + // 4: principal
                "'INTEREST' REAL NOT NULL ," + // 5: interest
                "'REPAYMENT_DATE' INTEGER NOT NULL ," + // 6: repayment_date
                "'STATUS' TEXT NOT NULL ," + // 7: 状态 
                "'CREATE_DATE' INTEGER," + // 8: 实际生成日期 
                "'SHOULDPRINCIPAL' REAL);"); // 9: shouldprincipal
        db.execSQL("CREATE INDEX " + constraint + "IDX_IN_VEST_PRJ_STAGE_BOOK_ID ON IN_VEST_PRJ_STAGE (\"BOOK_ID\");");
        // The GUID index lets stages be fetched by that column without a scan. The BOOK_ID and
        // GUID indexes are separate single-column indexes, not one composite index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_IN_VEST_PRJ_STAGE_GUID ON IN_VEST_PRJ_STAGE (\"GUID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so no separate DROP INDEX is needed for
        // the two created above.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IN_VEST_PRJ_STAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InVestPrjStage entity) {
        // Clearing first makes a nullable parameter skipped below bind as NULL rather than a value
        // left over from the previous entity.
        stmt.clearBindings();

        // A null ID leaves parameter 1 NULL, which the ID NOT NULL constraint rejects, so the ID
        // must be assigned before an insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // bindString throws on null, so book_id, guid and status must be set. stage_index,
        // principal, interest and repayment_date go to NOT NULL columns without null checks.
        stmt.bindString(2, entity.getBook_id());
        stmt.bindString(3, entity.getGuid());
        stmt.bindLong(4, entity.getStage_index());
        stmt.bindDouble(5, entity.getPrincipal());
        stmt.bindDouble(6, entity.getInterest());
        stmt.bindLong(7, entity.getRepayment_date());
        stmt.bindString(8, entity.getStatus());

        // CREATE_DATE and SHOULDPRINCIPAL are the only nullable columns. Their boxed values are
        // checked so that a null leaves the parameter NULL instead of throwing on unboxing.
        Long createDate = entity.getCreate_date();
        if (createDate != null) {
            stmt.bindLong(9, createDate);
        }

        Double shouldprincipal = entity.getShouldprincipal();
        if (shouldprincipal != null) {
            stmt.bindDouble(10, shouldprincipal);
        }
    }

    /**
     * Reads just the ID column at offset, the same position readEntity uses for the key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from the ten columns that start at offset. A NULL CREATE_DATE or
     * SHOULDPRINCIPAL arrives as 0, so a stage saved with either left null reads back holding 0.
     */
    @Override
    public InVestPrjStage readEntity(Cursor cursor, int offset) {
        InVestPrjStage entity = new InVestPrjStage( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getString(offset + 1), // book_id
                cursor.getString(offset + 2), // guid
                cursor.getInt(offset + 3), // stage_index
                cursor.getDouble(offset + 4), // principal
                cursor.getDouble(offset + 5), // interest
                cursor.getLong(offset + 6), // repayment_date
                cursor.getString(offset + 7), // status
                cursor.isNull(offset + 8) ? 0 : cursor.getLong(offset + 8), // create_date 
                cursor.isNull(offset + 9) ? 0 : cursor.getDouble(offset + 9) // shouldprincipal
        );
        return entity;
    }

    /**
     * Refills an existing entity from the row. This overload also turns a NULL CREATE_DATE or
     * SHOULDPRINCIPAL into 0, so both read paths give the same values for this table.
     */
    @Override
    public void readEntity(Cursor cursor, InVestPrjStage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBook_id(cursor.getString(offset + 1));
        entity.setGuid(cursor.getString(offset + 2));
        entity.setStage_index(cursor.getInt(offset + 3));
        entity.setPrincipal(cursor.getDouble(offset + 4));
        entity.setInterest(cursor.getDouble(offset + 5));
        entity.setRepayment_date(cursor.getLong(offset + 6));
        entity.setStatus(cursor.getString(offset + 7));
        entity.setCreate_date(cursor.isNull(offset + 8) ? 0 : cursor.getLong(offset + 8));
        entity.setShouldprincipal(cursor.isNull(offset + 9) ? 0 : cursor.getDouble(offset + 9));
    }

    /**
     * The ID is supplied with the entity rather than taken from the rowid, so rowId is ignored and
     * the entity's own ID is returned.
     */
    @Override
    protected String updateKeyAfterInsert(InVestPrjStage entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null entity yields null instead of throwing.
     */
    @Override
    public String getKey(InVestPrjStage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
