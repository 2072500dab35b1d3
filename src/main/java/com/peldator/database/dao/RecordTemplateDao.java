/*
 * Maps RecordTemplate objects to rows of the RECORD_TEMPLATE SQLite table through greenDAO's
 * AbstractDao, keyed by a text id. createTable and dropTable manage the 25-column schema.
 * bindValues copies an entity into a prepared statement, and readKey and the readEntity methods
 * build or refresh entities from a cursor. All of these share one column order, positions 0 to 24:
 * Property ordinal, CREATE TABLE column, statement parameter minus one, and cursor offset. GUID,
 * USER_ID, PLATFORMNAME, PNAME and LASTUPDATETIME are declared NOT NULL and are bound and read
 * without null checks.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.RecordTemplate;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECORD_TEMPLATE".
*/
public class RecordTemplateDao extends AbstractDao<RecordTemplate, String> {

    /**
     * Table name used in SQL; createTable and dropTable write the quoted name out separately, so
     * it must match this value.
     */
    public static final String TABLENAME = "RECORD_TEMPLATE";

    /**
     * Properties of entity RecordTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n maps to statement parameter n+1 and cursor column offset+n. For example, Pname
         * at 13 is bound at parameter 14 and read from offset+13.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property User_id = new Property(2, String.class, "user_id", false, "USER_ID");
        public final static Property Platformname = new Property(3, String.class, "platformname", false, "PLATFORMNAME");
        public final static Property Projectname = new Property(4, String.class, "projectname", false, "PROJECTNAME");
        public final static Property Principal = new Property(5, Double.class, "principal", false, "PRINCIPAL");
        public final static Property Yield = new Property(6, Double.class, "yield", false, "YIELD");
        public final static Property Yieldtype = new Property(7, String.class, "yieldtype", false, "YIELDTYPE");
        /**
         * Integer properties such as cycle are stored in SQL INTEGER columns and bound with
         * bindLong, which widens the int value.
         */
        public final static Property Cycle = new Property(8, Integer.class, "cycle", false, "CYCLE");
        public final static Property Cycletype = new Property(9, String.class, "cycletype", false, "CYCLETYPE");
        public final static Property Pm = new Property(10, String.class, "pm", false, "PM");
        public final static Property Pmt = new Property(11, String.class, "pmt", false, "PMT");
        public final static Property Pmu = new Property(12, String.class, "pmu", false, "PMU");
        public final static Property Pname = new Property(13, String.class, "pname", false, "PNAME");
        public final static Property Valuedate = new Property(14, Long.class, "valuedate", false, "VALUEDATE");
        public final static Property Rewards = new Property(15, Double.class, "rewards", false, "REWARDS");
        public final static Property ManagementFees = new Property(16, Double.class, "managementFees", false, "MANAGEMENT_FEES");
        public final static Property Iconurl = new Property(17, String.class, "iconurl", false, "ICONURL");
        public final static Property Createdate = new Property(18, Long.class, "createdate", false, "CREATEDATE");
        /**
         * Declared with primitive long, unlike the wrapper types around it, matching the NOT NULL
         * LASTUPDATETIME column, so this field has no null state.
         */
        public final static Property Lastupdatetime = new Property(19, long.class, "lastupdatetime", false, "LASTUPDATETIME");
        public final static Property Remarks = new Property(20, String.class, "remarks", false, "REMARKS");
        /**
         * The last four column names have no underscore between words, for example REWARDSTYPE, so
         * raw SQL must use these exact names rather than a form derived from the field names.
         */
        public final static Property RewardsType = new Property(21, String.class, "rewardsType", false, "REWARDSTYPE");
        public final static Property CurrentSource = new Property(22, Integer.class, "currentSource", false, "CURRENTSOURCE");
        public final static Property RewardCurrent = new Property(23, Double.class, "rewardCurrent", false, "REWARDCURRENT");
        public final static Property RewardDiscount = new Property(24, Double.class, "rewardDiscount", false, "REWARDDISCOUNT");
    };


    public RecordTemplateDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the table config and the session on to AbstractDao.
     */
    public RecordTemplateDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must stay in ordinal order with 25 entries, because bindValues and
        // readEntity address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "'RECORD_TEMPLATE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'GUID' TEXT NOT NULL ," + // 1: guid
                "'USER_ID' TEXT NOT NULL ," + // 2: user_id
                "'PLATFORMNAME' TEXT NOT NULL ," + // 3: platformname
                "'PROJECTNAME' TEXT," + // 4: projectname
                "'PRINCIPAL' REAL," + // 5: principal
                "'YIELD' REAL," + // 6: yield
                "'YIELDTYPE' TEXT," + // 7: yieldtype
                "'CYCLE' INTEGER," + // 8: cycle
                "'CYCLETYPE' TEXT," + // 9: cycletype
                "'PM' TEXT," + // 10: pm
                "'PMT' TEXT," + // 11: pmt
                "'PMU' TEXT," + // 12: pmu
                "'PNAME' TEXT NOT NULL ," + // 13: pname
                "'VALUEDATE' INTEGER," + // 14: valuedate
                "'REWARDS' REAL," + // 15: rewards
                "'MANAGEMENT_FEES' REAL," + // 16: managementFees
                "'ICONURL' TEXT," + // 17: iconurl
                "'CREATEDATE' INTEGER," + // 18: createdate
                "'LASTUPDATETIME' INTEGER NOT NULL ," + // 19: lastupdatetime
                "'REMARKS' TEXT," + // 20: remarks
			    "'REWARDSTYPE' TEXT, " + // 21: rewardsType
			    "'CURRENTSOURCE' INTEGER," + // 22: currentSource
			    "'REWARDCURRENT' REAL," + // 23: rewardCurrent
			    "'REWARDDISCOUNT' REAL);"); // 24: rewardDiscount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, so dropping an absent
        // table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECORD_TEMPLATE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecordTemplate entity) {
        // If the same statement is reused, values from a previous entity would otherwise survive;
        // clearing first makes each null field skipped below go in as SQL NULL.
        stmt.clearBindings();
 
        // The id is bound only when present; when it is null, parameter 1 stays cleared.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // guid, user_id and platformname are bound without null checks, so each must be non-null
        // before a write: bindString rejects null, and these columns are declared NOT NULL.
        stmt.bindString(2, entity.getGuid());
        stmt.bindString(3, entity.getUser_id());
        stmt.bindString(4, entity.getPlatformname());
 
        String projectname = entity.getProjectname();
        if (projectname != null) {
            stmt.bindString(5, projectname);
        }
 
        Double principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindDouble(6, principal);
        }
 
        Double yield = entity.getYield();
        if (yield != null) {
            stmt.bindDouble(7, yield);
        }
 
        String yieldtype = entity.getYieldtype();
        if (yieldtype != null) {
            stmt.bindString(8, yieldtype);
        }
 
        Integer cycle = entity.getCycle();
        if (cycle != null) {
            // The Integer is unboxed and widened to long for storage in the INTEGER column.
            stmt.bindLong(9, cycle);
        }
 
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
        // pname is likewise required: it is bound directly into the NOT NULL column at parameter
        // 14.
        stmt.bindString(14, entity.getPname());
 
        Long valuedate = entity.getValuedate();
        if (valuedate != null) {
            stmt.bindLong(15, valuedate);
        }
 
        Double rewards = entity.getRewards();
        if (rewards != null) {
            stmt.bindDouble(16, rewards);
        }
 
        Double managementFees = entity.getManagementFees();
        if (managementFees != null) {
            stmt.bindDouble(17, managementFees);
        }
 
        String iconurl = entity.getIconurl();
        if (iconurl != null) {
            stmt.bindString(18, iconurl);
        }
 
        Long createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(19, createdate);
        }
        // lastupdatetime is bound on every call at parameter 20, with no null check, feeding the
        // NOT NULL LASTUPDATETIME column.
        stmt.bindLong(20, entity.getLastupdatetime());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(21, remarks);
        }
 
        String rewardsType = entity.getRewardsType();
        if (rewardsType != null) {
            stmt.bindString(22, rewardsType);
        }
        // currentSource, at position 22, goes to parameter 23 and is bound on every call rather
        // than only when present.
        stmt.bindLong(23, entity.getCurrentSource());
        
        // rewardCurrent and rewardDiscount, at positions 23 and 24, take parameters 24 and 25, the
        // last two placeholders, and are bound only when non-null.
        Double rewardcurrent = entity.getRewardCurrent();
        if (rewardcurrent != null) {
            stmt.bindDouble(24, rewardcurrent);
        }
        
        Double rewarddiscount = entity.getRewardDiscount();
        if (rewarddiscount != null) {
            stmt.bindDouble(25, rewarddiscount);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The id goes through an isNull check, so a NULL in the first column gives a null key;
        // offset is where this entity's columns begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecordTemplate readEntity(Cursor cursor, int offset) {
        // Optional columns go through isNull so that SQL NULL becomes null in the entity. For
        // example, with offset 0 a NULL CYCLE at column 8 becomes a null Integer. guid, user_id,
        // platformname, pname and lastupdatetime are read directly, and so are the last three
        // columns: currentSource, rewardCurrent and rewardDiscount.
        RecordTemplate entity = new RecordTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.getString(offset + 2), // user_id
            cursor.getString(offset + 3), // platformname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectname
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // principal
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // yield
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // yieldtype
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // cycle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cycletype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pm
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pmt
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pmu
            cursor.getString(offset + 13), // pname
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // valuedate
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // rewards
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // managementFees
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // iconurl
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // createdate
            cursor.getLong(offset + 19), // lastupdatetime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // remarks
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // rewardsType
            cursor.getInt(offset + 22),
            cursor.getDouble(offset + 23),
            cursor.getDouble(offset + 24)
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecordTemplate entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions and null
        // handling as the constructor form and overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setUser_id(cursor.getString(offset + 2));
        entity.setPlatformname(cursor.getString(offset + 3));
        entity.setProjectname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrincipal(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setYield(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setYieldtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCycle(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCycletype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPm(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPmt(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPmu(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPname(cursor.getString(offset + 13));
        entity.setValuedate(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setRewards(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setManagementFees(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setIconurl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreatedate(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setLastupdatetime(cursor.getLong(offset + 19));
        entity.setRemarks(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRewardsType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Positions 22 to 24 are read without isNull checks, as in the constructor form above.
        entity.setCurrentSource(cursor.getInt(offset + 22));
        entity.setRewardCurrent(cursor.getDouble(offset + 23));
        entity.setRewardDiscount(cursor.getDouble(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(RecordTemplate entity, long rowId) {
        // The key is the text id the caller supplied, so SQLite's rowId is ignored and the id
        // comes back unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RecordTemplate entity) {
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
