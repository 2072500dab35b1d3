/*
 * Stores InVestPrjRecord entities in a 31-column SQLite table through greenDAO, keyed by a text
 * GUID. Properties fixes each field's ordinal, Java type and column name. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into statement parameters, and
 * the two readEntity overloads read them back from a cursor. Four orderings must agree: the
 * Properties ordinals, the CREATE TABLE column list, the bind indices (ordinal plus one) and the
 * cursor positions (offset plus ordinal). Moving a column in one of them without the others shifts
 * every later field.
 */
package com.peldator.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.peldator.database.entity.InVestPrjRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The generic arguments give greenDAO the entity type and a String key type, which matches the
 * GUID TEXT primary key rather than a numeric row id.
 */
@SuppressWarnings("unused")
/**
 * 项目记录表
 */
public class InVestPrjRecordDao extends AbstractDao<InVestPrjRecord, String> {

    /**
     * createTable and dropTable write this table name out again as literals instead of reading
     * this constant, so a rename has to change all three.
     */
    public static final String   TABLENAME = "IN_VEST_PRJ_RECORD";

    /**
     * Properties of entity InVestPrjRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the column's position in CREATE TABLE and its cursor offset, and it is one
         * less than its bind index. Guid is the only property flagged as primary key.
         */
        public final static Property Guid                     = new Property(0, String.class, "guid", true, "GUID");
        public final static Property BookId                   = new Property(1, String.class, "BookId", false, "BOOK_ID");
        public final static Property Platformname             = new Property(2, String.class, "platformname", false, "PLATFORMNAME");
        public final static Property Iconurl                   = new Property(3, String.class, "iconurl", false, "ICONURL");
        /**
         * Primitive types such as double here go with NOT NULL columns. Boxed numeric types, like
         * the Integer on the next line and the Double ones below, go with columns that may hold
         * NULL and that bindValues skips when the value is null.
         */
        public final static Property Principal                 = new Property(4, double.class, "principal", false, "PRINCIPAL");
        public final static Property CurrentSource            = new Property(5, Integer.class, "currentSource", false, "CURRENT_SOURCE");
        // 年化收益率
        public final static Property Yield                    = new Property(6, double.class, "yield", false, "YIELD");
        // 收益类型 按年还是按月
        public final static Property Yieldtype                = new Property(7, String.class, "yieldtype", false, "YIELDTYPE");
        public final static Property Cycle                    = new Property(8, int.class, "cycle", false, "CYCLE");
        // 期限类型
        public final static Property Cycletype                = new Property(9, String.class, "cycletype", false, "CYCLETYPE");
        // 支付方式 ...
        public final static Property Pm                       = new Property(10, String.class, "pm", false, "PM");
        // 支付方式展示内容
        public final static Property Pmt                      = new Property(11, String.class, "pmt", false, "PMT");
        // 用户支付方式
        public final static Property Pmu                      = new Property(12, String.class, "pmu", false, "PMU");
        // 管理费
        public final static Property ManagementFees           = new Property(13, Double.class, "managementFees", false, "MANAGEMENT_FEES");
        // 到期奖励
        public final static Property RewardCurrent            = new Property(14, Double.class, "rewardCurrent", false, "REWARD_CURRENT");
        // 提前还款奖励
        public final static Property RewardDiscount           = new Property(15, Double.class, "rewardDiscount", false, "REWARD_DISCOUNT");
        // 预计收益
        public final static Property Expectedrevenue          = new Property(16, double.class, "expectedrevenue", false, "EXPECTEDREVENUE");
        // 状态
        public final static Property Status                   = new Property(17, String.class, "status", false, "STATUS");
        // 操作状态
        public final static Property Opstatus                 = new Property(18, String.class, "opstatus", false, "OPSTATUS");
        // 申购日
        public final static Property Createdate               = new Property(19, long.class, "createdate", false, "CREATEDATE");
        // 起息日
        public final static Property Valuedate                = new Property(20, long.class, "valuedate", false, "VALUEDATE");
        // 到期日
        public final static Property Expirationdate           = new Property(21, long.class, "expirationdate", false, "EXPIRATIONDATE");
        // 最后更新时间
        public final static Property Lastupdatetime           = new Property(22, long.class, "lastupdatetime", false, "LASTUPDATETIME");
        // 备注
        public final static Property Remarks                  = new Property(23, String.class, "remarks", false, "REMARKS");
        // 奖励类型 现金 积分 加息券
        public final static Property RewardsType              = new Property(24, String.class, "rewardsType", false, "REWARDS_TYPE");
        // 奖励
        public final static Property Rewards                  = new Property(25, Double.class, "rewards", false, "REWARDS");
        // 分期数
        public final static Property Totalstages              = new Property(26, Integer.class, "totalstages", false, "TOTALSTAGES");
        // 当前分期
        public final static Property Currentstage             = new Property(27, Integer.class, "currentstage", false, "CURRENTSTAGE");
        // 项目名称
        public final static Property Projectname              = new Property(28, String.class, "projectname", false, "PROJECTNAME");
        // 项目编码
        public final static Property Projectid                = new Property(29, String.class, "projectid", false, "PROJECTID");
        // 项目URL
        public final static Property Projecturl               = new Property(30, String.class, "projecturl", false, "PROJECTURL");
    }

    /**
     * Builds the DAO from its config alone, without a UserDaoSession; the overload below also
     * passes the session to AbstractDao.
     */
    public InVestPrjRecordDao(DaoConfig config) {
        super(config);
    }
    
    public InVestPrjRecordDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the table and its index are each created only if absent. With
        // false, calling this when the table already exists makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IN_VEST_PRJ_RECORD\" (" +//
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"BOOK_ID\" TEXT NOT NULL ," + // 1: BookId
                "\"PLATFORMNAME\" TEXT NOT NULL ," + // 2: 平台名称
                "\"ICONURL\" TEXT," + // 3: 平台图标
                "\"PRINCIPAL\" REAL NOT NULL ," + // 4: 本金
                "\"CURRENT_SOURCE\" INTEGER," + // 5: 当前份数
                "\"YIELD\" REAL NOT NULL ," + // 6: 年化、月化
                "\"YIELDTYPE\" TEXT NOT NULL ," + // 7: 年化 按日 按月
                "\"CYCLE\" INTEGER NOT NULL ," + // 8: 期限
                "\"CYCLETYPE\" TEXT NOT NULL ," + // 9: 天数 月数
                "\"PM\" TEXT NOT NULL ," + // 10: 支付方式 ...
                "\"PMT\" TEXT NOT NULL ," + // 11: 支付方式展示内容
                "\"PMU\" TEXT NOT NULL ," + // 12: 用户支付的帐号
                "\"MANAGEMENT_FEES\" REAL," + // 13: 管理费
                "\"REWARD_CURRENT\" REAL," + // 14: 到期奖励
                "\"REWARD_DISCOUNT\" REAL," + // 15: 提前奖励
                "\"EXPECTEDREVENUE\" REAL NOT NULL ," + // 16: 预计收益
                "\"STATUS\" TEXT NOT NULL ," + // 17: 投资状态
                "\"OPSTATUS\" TEXT NOT NULL ," + // 18: 操作状态
                "\"CREATEDATE\" INTEGER NOT NULL ," + // 19: 投资日期
                "\"VALUEDATE\" INTEGER NOT NULL ," + // 20: 起息日期
                "\"EXPIRATIONDATE\" INTEGER NOT NULL ," + // 21: 到期日期
                "\"LASTUPDATETIME\" INTEGER NOT NULL ," + // 22: 最后更新时间
                "\"REMARKS\" TEXT," + // 23: 备注
                "\"REWARDS_TYPE\" TEXT," + // 24: 奖励类型 现金 积分 加息券
                "\"REWARDS\" REAL," + // 25: 奖励 现金金额 加息比率
                "\"TOTALSTAGES\" INTEGER," + // 26: 分期数
                "\"CURRENTSTAGE\" INTEGER," + // 27: 当前分期
                "\"PROJECTNAME\" TEXT NOT NULL ," + // 28: 项目名称
                "\"PROJECTID\" TEXT," + // 29: 项目编码
                "\"PROJECTURL\" TEXT);"); // 30: 项目URL
        // An index on BOOK_ID lets queries that filter by book avoid a full table scan. It reuses
        // the same IF NOT EXISTS prefix as the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_IN_VEST_PRJ_RECORD_BOOK_ID ON IN_VEST_PRJ_RECORD (\"BOOK_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error, so pass true
        // when the schema may not have been created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IN_VEST_PRJ_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * Bind indices start at 1 and equal ordinal plus one: GUID (ordinal 0) is parameter 1 and
     * PROJECTURL (ordinal 30) is parameter 31.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, InVestPrjRecord entity) {
        // Clearing first leaves every parameter NULL. A nullable field skipped below is then
        // stored as NULL instead of a value left over from the previous entity bound to this
        // statement.
        stmt.clearBindings();

        // A null GUID leaves parameter 1 NULL, which the GUID NOT NULL constraint rejects, so the
        // GUID must be set before an insert.
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
        // Android's bindString throws IllegalArgumentException for a null value. BookId and
        // Platformname must therefore be non-null, and the same holds for every bindString below
        // that has no null check.
        stmt.bindString(2, entity.getBookId());
        stmt.bindString(3, entity.getPlatformname());

        String iconurl = entity.getIconurl();
        if (iconurl != null) {
            stmt.bindString(4, iconurl);
        }
        stmt.bindDouble(5, entity.getPrincipal());

        // Nullable numeric fields are read into a boxed local so a null can be detected and the
        // parameter left NULL. Unboxing it directly into bindLong would throw
        // NullPointerException.
        Integer currentSource = entity.getCurrentSource();
        if (currentSource != null) {
            stmt.bindLong(6, currentSource);
        }

        stmt.bindDouble(7, entity.getYield());
        stmt.bindString(8, entity.getYieldtype());
        stmt.bindLong(9, entity.getCycle());
        stmt.bindString(10, entity.getCycletype());
        stmt.bindString(11, entity.getPm());
        stmt.bindString(12, entity.getPmt());
        stmt.bindString(13, entity.getPmu());

        Double managementFees = entity.getManagementFees();
        if (managementFees != null) {
            stmt.bindDouble(14, managementFees);
        }

        Double rewardCurrent = entity.getRewardCurrent();
        if (rewardCurrent != null) {
            stmt.bindDouble(15, rewardCurrent);
        }

        Double rewardDiscount = entity.getRewardDiscount();
        if (rewardDiscount != null) {
            stmt.bindDouble(16, rewardDiscount);
        }

        stmt.bindDouble(17, entity.getExpectedrevenue());
        stmt.bindString(18, entity.getStatus());
        stmt.bindString(19, entity.getOpstatus());
        // The four date fields are bound as longs into INTEGER columns and read back with getLong,
        // so their values come back unchanged.
        stmt.bindLong(20, entity.getCreatedate());
        stmt.bindLong(21, entity.getValuedate());
        stmt.bindLong(22, entity.getExpirationdate());
        stmt.bindLong(23, entity.getLastupdatetime());

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(24, remarks);
        }

        String rewardsType = entity.getRewardsType();
        if (rewardsType != null) {
            stmt.bindString(25, rewardsType);
        }
        Double rewards = entity.getRewards();
        if (rewards != null) {
            stmt.bindDouble(26, rewards);
        }
        Integer totalstages = entity.getTotalstages();
        if (totalstages != null) {
            stmt.bindLong(27, totalstages);
        }
        Integer currentstage = entity.getCurrentstage();
        if (currentstage != null) {
            stmt.bindLong(28, currentstage);
        }
        // PROJECTNAME is NOT NULL even though PROJECTID and PROJECTURL around it are nullable, so
        // the project name must be set before saving.
        stmt.bindString(29, entity.getProjectname());

        String projectid = entity.getProjectid();
        if (projectid != null) {
            stmt.bindString(30, projectid);
        }

        String projecturl = entity.getProjecturl();
        if (projecturl != null) {
            stmt.bindString(31, projecturl);
        }
    }

    /**
     * Reads only the GUID column at position offset, so the key is available without building the
     * whole entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from the 31 columns that start at offset, in CREATE TABLE order. The
     * offset lets these columns begin partway through a wider row.
     */
    @Override
    public InVestPrjRecord readEntity(Cursor cursor, int offset) {
        // When a nullable numeric column is NULL, this path passes 0, so the new entity holds 0
        // where the in-place overload below would set null. Nullable text columns stay null on
        // both paths.
        InVestPrjRecord entity = new InVestPrjRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
                cursor.getString(offset + 1), // BookId
                cursor.getString(offset + 2), // platformname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconurl
                cursor.getDouble(offset + 4), // principal
                cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5), // currentSource
                cursor.getDouble(offset + 6), // yield
                cursor.getString(offset + 7), // yieldtype
                cursor.getInt(offset + 8), // cycle
                cursor.getString(offset + 9), // cycletype
                cursor.getString(offset + 10), // pm
                cursor.getString(offset + 11), // pmt
                cursor.getString(offset + 12), // pmu
                cursor.isNull(offset + 13) ? 0 : cursor.getDouble(offset + 13), // management_fees
                cursor.isNull(offset + 14) ? 0 : cursor.getDouble(offset + 14), // reward_current
                cursor.isNull(offset + 15) ? 0 : cursor.getDouble(offset + 15), // reward_discount
                cursor.getDouble(offset + 16), // expectedrevenue
                cursor.getString(offset + 17), // status
                cursor.getString(offset + 18), // opstatus
                cursor.getLong(offset + 19), // createdate
                cursor.getLong(offset + 20), // valuedate
                cursor.getLong(offset + 21), // expirationdate
                cursor.getLong(offset + 22), // lastupdatetime
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // remarks
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // rewards_type
                cursor.isNull(offset + 25) ? 0 : cursor.getDouble(offset + 25), // rewards
                cursor.isNull(offset + 26) ? 0 : cursor.getInt(offset + 26), // totalstages
                cursor.isNull(offset + 27) ? 0 : cursor.getInt(offset + 27), // currentstage
                cursor.getString(offset + 28), // projectname
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // projectid
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // projecturl
        );
        return entity;
    }

    /**
     * Refills an existing entity from the row instead of creating one, reading the same offsets as
     * the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, InVestPrjRecord entity, int offset) {
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.getString(offset + 1));
        entity.setPlatformname(cursor.getString(offset + 2));
        entity.setIconurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrincipal(cursor.getDouble(offset + 4));
        // Unlike the constructor path, a NULL CURRENT_SOURCE becomes null here. The same holds for
        // the other nullable numeric columns below: MANAGEMENT_FEES, REWARD_CURRENT,
        // REWARD_DISCOUNT, REWARDS, TOTALSTAGES and CURRENTSTAGE.
        entity.setCurrentSource(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setYield(cursor.getDouble(offset + 6));
        entity.setYieldtype(cursor.getString(offset + 7));
        entity.setCycle(cursor.getInt(offset + 8));
        entity.setCycletype(cursor.getString(offset + 9));
        entity.setPm(cursor.getString(offset + 10));
        entity.setPmt(cursor.getString(offset + 11));
        entity.setPmu(cursor.getString(offset + 12));
        entity.setManagementFees(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setRewardCurrent(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setRewardDiscount(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setExpectedrevenue(cursor.getDouble(offset + 16));
        entity.setStatus(cursor.getString(offset + 17));
        entity.setOpstatus(cursor.getString(offset + 18));
        entity.setCreatedate(cursor.getLong(offset + 19));
        entity.setValuedate(cursor.getLong(offset + 20));
        entity.setExpirationdate(cursor.getLong(offset + 21));
        entity.setLastupdatetime(cursor.getLong(offset + 22));
        entity.setRemarks(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRewardsType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRewards(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setTotalstages(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setCurrentstage(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setProjectname(cursor.getString(offset + 28));
        entity.setProjectid(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setProjecturl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
    }

    /**
     * The primary key is the GUID held by the entity, not SQLite's rowid. rowId is ignored and the
     * entity keeps the key it was inserted with.
     */
    @Override
    protected String updateKeyAfterInsert(InVestPrjRecord entity, long rowId) {
        return entity.getGuid();
    }

    /**
     * A null entity yields null instead of throwing. Otherwise this returns the entity's GUID,
     * which is itself null if it was never set.
     */
    @Override
    public String getKey(InVestPrjRecord entity) {
        if (entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
