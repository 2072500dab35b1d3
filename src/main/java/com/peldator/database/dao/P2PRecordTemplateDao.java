/*
 * Persists P2PRecordTemplate entities in the P2P_RECORD_TEMPLATE table through greenDAO, keyed by
 * the text column GUID rather than a row id. createTable and dropTable manage the schema.
 * bindValues copies the 26 fields into statement parameters 1 to 26, and the two readEntity
 * methods read them back from cursor columns offset + 0 to offset + 25. The Properties ordinals,
 * the CREATE TABLE columns, the bind positions and the cursor offsets all follow one order, so
 * adding or moving a field means changing all four together. Text fields may be null, while
 * numeric fields are NOT NULL and always written.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.P2PRecordTemplate;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "P2P_RECORD_TEMPLATE".
*/
public class P2PRecordTemplateDao extends AbstractDao<P2PRecordTemplate, String> {

    /**
     * This matches the literal table name used in createTable and dropTable, so a rename has to
     * change all three together.
     */
    public static final String TABLENAME = "P2P_RECORD_TEMPLATE";

    /**
     * Properties of entity P2PRecordTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Guid is the only property with the primary key flag (fourth argument true), and the last
         * argument of each Property is its column name.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        public final static Property Pname = new Property(1, String.class, "pname", false, "PNAME");
        public final static Property Platformname = new Property(2, String.class, "platformname", false, "PLATFORMNAME");
        public final static Property Iconurl = new Property(3, String.class, "iconurl", false, "ICONURL");
        /**
         * Principal, yield, the fees and the rewards are double.class properties and map to REAL
         * NOT NULL columns.
         */
        public final static Property Principal = new Property(4, double.class, "principal", false, "PRINCIPAL");
        public final static Property CurrentSource = new Property(5, int.class, "currentSource", false, "CURRENT_SOURCE");
        public final static Property Yield = new Property(6, double.class, "yield", false, "YIELD");
        public final static Property Yieldtype = new Property(7, String.class, "yieldtype", false, "YIELDTYPE");
        public final static Property Cycle = new Property(8, int.class, "cycle", false, "CYCLE");
        public final static Property Cycletype = new Property(9, String.class, "cycletype", false, "CYCLETYPE");
        public final static Property Pm = new Property(10, String.class, "pm", false, "PM");
        public final static Property Pmt = new Property(11, String.class, "pmt", false, "PMT");
        public final static Property Pmu = new Property(12, String.class, "pmu", false, "PMU");
        public final static Property ManagementFees = new Property(13, double.class, "managementFees", false, "MANAGEMENT_FEES");
        public final static Property RewardCurrent = new Property(14, double.class, "rewardCurrent", false, "REWARD_CURRENT");
        public final static Property RewardDiscount = new Property(15, double.class, "rewardDiscount", false, "REWARD_DISCOUNT");
        public final static Property Expectedrevenue = new Property(16, double.class, "expectedrevenue", false, "EXPECTEDREVENUE");
        public final static Property Status = new Property(17, String.class, "status", false, "STATUS");
        public final static Property Opstatus = new Property(18, String.class, "opstatus", false, "OPSTATUS");
        /**
         * The three dates are long.class, stored as INTEGER NOT NULL and copied unchanged in both
         * directions.
         */
        public final static Property Createdate = new Property(19, long.class, "createdate", false, "CREATEDATE");
        public final static Property Valuedate = new Property(20, long.class, "valuedate", false, "VALUEDATE");
        public final static Property Lastupdatetime = new Property(21, long.class, "lastupdatetime", false, "LASTUPDATETIME");
        public final static Property Remarks = new Property(22, String.class, "remarks", false, "REMARKS");
        public final static Property RewardsType = new Property(23, String.class, "rewardsType", false, "REWARDS_TYPE");
        public final static Property Rewards = new Property(24, double.class, "rewards", false, "REWARDS");
        public final static Property Projectname = new Property(25, String.class, "projectname", false, "PROJECTNAME");
    };


    public P2PRecordTemplateDao(DaoConfig config) {
        super(config);
    }
    
    public P2PRecordTemplateDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the SQL becomes CREATE TABLE IF NOT EXISTS, so repeating the
        // call leaves an existing table and its rows alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is TEXT PRIMARY KEY NOT NULL, so an insert with a missing guid, or with a guid
        // already present, fails at the database.
        db.execSQL("CREATE TABLE " + constraint + "\"P2P_RECORD_TEMPLATE\" (" + //
                "\"GUID\" TEXT PRIMARY KEY NOT NULL," + // 0: guid
                "\"PNAME\" TEXT," + // 1: pname
                "\"PLATFORMNAME\" TEXT," + // 2: platformname
                "\"ICONURL\" TEXT," + // 3: iconurl
                "\"PRINCIPAL\" REAL NOT NULL," + // 4: principal
                "\"CURRENT_SOURCE\" INTEGER NOT NULL," + // 5: currentSource
                "\"YIELD\" REAL NOT NULL," + // 6: yield
                "\"YIELDTYPE\" TEXT," + // 7: yieldtype
                "\"CYCLE\" INTEGER NOT NULL," + // 8: cycle
                "\"CYCLETYPE\" TEXT," + // 9: cycletype
                "\"PM\" TEXT," + // 10: pm
                "\"PMT\" TEXT," + // 11: pmt
                "\"PMU\" TEXT," + // 12: pmu
                "\"MANAGEMENT_FEES\" REAL NOT NULL," + // 13: managementFees
                "\"REWARD_CURRENT\" REAL NOT NULL," + // 14: rewardCurrent
                "\"REWARD_DISCOUNT\" REAL NOT NULL," + // 15: rewardDiscount
                "\"EXPECTEDREVENUE\" REAL NOT NULL," + // 16: expectedrevenue
                "\"STATUS\" TEXT," + // 17: status
                "\"OPSTATUS\" TEXT," + // 18: opstatus
                "\"CREATEDATE\" INTEGER NOT NULL," + // 19: createdate
                "\"VALUEDATE\" INTEGER NOT NULL," + // 20: valuedate
                "\"LASTUPDATETIME\" INTEGER NOT NULL," + // 21: lastupdatetime
                "\"REMARKS\" TEXT," + // 22: remarks
                "\"REWARDS_TYPE\" TEXT," + // 23: rewardsType
                "\"REWARDS\" REAL NOT NULL," + // 24: rewards
                "\"PROJECTNAME\" TEXT);"); // 25: projectname
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is true the SQL gets IF EXISTS, so dropping a missing table does not
        // throw; any rows in the table are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"P2P_RECORD_TEMPLATE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, P2PRecordTemplate entity) {
        // Each null text field below is skipped, so clearing first stops this reused statement
        // from keeping the previous entity's value in that parameter.
        stmt.clearBindings();

        // A null guid leaves parameter 1 NULL, which the NOT NULL primary key then refuses.
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }

        // Every text field follows one pattern: bind it when non-null, otherwise leave the cleared
        // NULL in place, so an empty string stays distinct from null.
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(2, pname);
        }

        String platformname = entity.getPlatformname();
        if (platformname != null) {
            stmt.bindString(3, platformname);
        }

        String iconurl = entity.getIconurl();
        if (iconurl != null) {
            stmt.bindString(4, iconurl);
        }
        // Numeric fields are bound without a null check because they are primitives. Each position
        // is the Properties ordinal plus one, so principal, at ordinal 4, goes to parameter 5.
        stmt.bindDouble(5, entity.getPrincipal());
        // int values go through bindLong, which widens them without loss.
        stmt.bindLong(6, entity.getCurrentSource());
        stmt.bindDouble(7, entity.getYield());

        String yieldtype = entity.getYieldtype();
        if (yieldtype != null) {
            stmt.bindString(8, yieldtype);
        }
        stmt.bindLong(9, entity.getCycle());

        String cycletype = entity.getCycletype();
        if (cycletype != null) {
            stmt.bindString(10, cycletype);
        }

        String pm = entity.getPm();
        if (pm != null) {
            stmt.bindString(11, pm);
        }

        String pmt = entity.getPmt();
        if (pmt != null) {
            stmt.bindString(12, pmt);
        }

        String pmu = entity.getPmu();
        if (pmu != null) {
            stmt.bindString(13, pmu);
        }
        // Positions 14 to 17 take the four doubles at ordinals 13 to 16, in Properties order.
        stmt.bindDouble(14, entity.getManagementFees());
        stmt.bindDouble(15, entity.getRewardCurrent());
        stmt.bindDouble(16, entity.getRewardDiscount());
        stmt.bindDouble(17, entity.getExpectedrevenue());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }

        String opstatus = entity.getOpstatus();
        if (opstatus != null) {
            stmt.bindString(19, opstatus);
        }
        // The three dates go in as raw longs at positions 20 to 22.
        stmt.bindLong(20, entity.getCreatedate());
        stmt.bindLong(21, entity.getValuedate());
        stmt.bindLong(22, entity.getLastupdatetime());

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(23, remarks);
        }

        String rewardsType = entity.getRewardsType();
        if (rewardsType != null) {
            stmt.bindString(24, rewardsType);
        }
        // Example: rewards has ordinal 24, so it binds at 25, and projectname, at ordinal 25,
        // binds at 26, the last parameter.
        stmt.bindDouble(25, entity.getRewards());

        String projectname = entity.getProjectname();
        if (projectname != null) {
            // Nothing follows: the 26 parameters match the 26 columns.
            stmt.bindString(26, projectname);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the guid at offset + 0 as the key, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public P2PRecordTemplate readEntity(Cursor cursor, int offset) {
        // Builds a new entity with one constructor call whose argument order is the column order.
        // A NULL text column gives null, and numeric columns are read directly because the schema
        // makes them NOT NULL.
        P2PRecordTemplate entity = new P2PRecordTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // platformname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconurl
            cursor.getDouble(offset + 4), // principal
            cursor.getInt(offset + 5), // currentSource
            cursor.getDouble(offset + 6), // yield
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // yieldtype
            cursor.getInt(offset + 8), // cycle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cycletype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pm
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pmt
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pmu
            cursor.getDouble(offset + 13), // managementFees
            cursor.getDouble(offset + 14), // rewardCurrent
            cursor.getDouble(offset + 15), // rewardDiscount
            cursor.getDouble(offset + 16), // expectedrevenue
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // status
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // opstatus
            cursor.getLong(offset + 19), // createdate
            cursor.getLong(offset + 20), // valuedate
            cursor.getLong(offset + 21), // lastupdatetime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // remarks
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // rewardsType
            cursor.getDouble(offset + 24), // rewards
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // projectname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, P2PRecordTemplate entity, int offset) {
        // Refills an existing entity field by field from the same columns as the constructor
        // above. The guid is overwritten too, so the entity takes on the row's key.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlatformname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Example: with offset 0 principal comes from column 4, and with offset 2 it comes from
        // column 6.
        entity.setPrincipal(cursor.getDouble(offset + 4));
        entity.setCurrentSource(cursor.getInt(offset + 5));
        entity.setYield(cursor.getDouble(offset + 6));
        entity.setYieldtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // cycle is read with getInt, matching its int.class property.
        entity.setCycle(cursor.getInt(offset + 8));
        entity.setCycletype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPm(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPmt(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPmu(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setManagementFees(cursor.getDouble(offset + 13));
        entity.setRewardCurrent(cursor.getDouble(offset + 14));
        entity.setRewardDiscount(cursor.getDouble(offset + 15));
        entity.setExpectedrevenue(cursor.getDouble(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOpstatus(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The dates are read back as the same longs that were stored.
        entity.setCreatedate(cursor.getLong(offset + 19));
        entity.setValuedate(cursor.getLong(offset + 20));
        entity.setLastupdatetime(cursor.getLong(offset + 21));
        entity.setRemarks(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRewardsType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRewards(cursor.getDouble(offset + 24));
        // projectname, at offset + 25, is the last column, so the cursor must have at least 26
        // columns from offset on.
        entity.setProjectname(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(P2PRecordTemplate entity, long rowId) {
        // The rowId from SQLite is ignored; the key is the guid already set on the entity, so
        // nothing on the entity changes after an insert.
        return entity.getGuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(P2PRecordTemplate entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Entities may be refreshed or updated in place, as the readEntity overload that takes an
        // existing entity does.
        return true;
    }
    
}
