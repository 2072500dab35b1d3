/*
 * Reads, sums and deletes the repayment stages of investment projects in the greenDAO stage table,
 * mostly through raw SQLite queries on the DAO's database. Each public static method first calls
 * checkInit, and when DBManager has no instance it returns an empty list or map, zero, or null. A
 * stage belongs to a project GUID and a BOOK_ID and has a STATUS string: "wait" marks a pending
 * repayment, "done", "prepay" and "transfer" are grouped together as settled, and "expired" and
 * "delete" are handled on their own. queryTotalAssetsMap is the main aggregator, combining the
 * stage sums from this class with record totals from InVestRecordOp into one keyed map of figures.
 */
package com.peldator.database.op;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import hirondelle.date4j.DateTime;

import com.peldator.database.dao.InVestPrjStageDao;
import com.peldator.database.dao.InVestPrjStageDao.Properties;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjResult;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;
import com.peldator.util.DateUtils;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.LogUtil;
import com.peldator.util.StringUtil;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds only static helpers and keeps no state between calls; every method fetches the stage DAO
 * again from DBManager's session.
 */
public class InVestPrjStageOp {
    private static final String TAG = "InVestPrjStageOp";

    /**
     * Keys for the figure map. Several of them, such as key_wait_interest, key_total_principal and
     * key_expired_principal, equal the literal keys that queryTotalAssetsMap writes, so those
     * entries can be read back through these constants.
     */
    public static final String KEY_DONE_INTEREST = "key_done_interest";
    public static final String KEY_DONE_PRINCIPAL = "key_done_principal";
    public static final String KEY_EXPIRED_INTEREST = "key_expired_interest";
    public static final String KEY_EXPIRED_PRINCIPAL = "key_expired_principal";
    public static final String KEY_TOTAL_INTEREST = "key_total_interest";
    public static final String KEY_TOTAL_PRINCIPAL = "key_total_principal";
    public static final String KEY_WAIT_INTEREST = "key_wait_interest";
    public static final String KEY_WAIT_PRINCIPAL = "key_wait_principal";

    /**
     * A null or empty list writes nothing. Otherwise every stage is inserted in one transaction,
     * and a stage whose key already exists replaces that row. The two warnings log wall-clock
     * millis around the write, so its duration can be read from the log.
     */
    public static void addInVestPrjStateList(List<InVestPrjStage> items) {
        if (!checkInit()) {
            return;
        }
        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        if (items != null && !items.isEmpty()) {
            LogUtil.warn(TAG, "====addInVestPrjStateList start===" + System.currentTimeMillis());
            dao.insertOrReplaceInTx(items);
            LogUtil.warn(TAG, "====addInVestPrjStateList end===" + System.currentTimeMillis());
        }
    }

    /**
     * Book_Id.in with a single value acts as an equality test, so every stage of that one book is
     * removed by a single bulk DELETE. The method returns false only when the DB manager is
     * missing, and true otherwise, however many rows were deleted.
     */
    public static boolean delStageByBookId(String bookId) {
        if (!checkInit()) {
            return false;
        }
        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        DeleteQuery<InVestPrjStage> bd = dao.queryBuilder().where(Properties.Book_Id.in(bookId)).buildDelete();
        // The bulk delete works on rows and not on entity objects, so stage entities that are
        // already loaded are left attached to the session.
        bd.executeDeleteWithoutDetachingEntities();
        return true;
    }

    /**
     * Only checks that DBManager has an instance; mDaoSession is not checked here.
     */
    private static boolean checkInit() {
        if (DBManager.getInstance() != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns all stages of a book except those marked "delete", with the oldest repayment date
     * first; each entity is built by reading the ten cursor columns by position.
     */
    public static List<InVestPrjStage> queryAllStage(String bookId) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        List<InVestPrjStage> allList = new ArrayList<InVestPrjStage>();
        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        String sql = "SELECT * FROM " + dao.getTablename() + " WHERE "
                + "   BOOK_ID = ? " + " AND  " + "   STATUS <> ? "
                + " order by REPAYMENT_DATE ASC  " + "  ";
        Cursor groupResutlt = dao.getDatabase().rawQuery(sql, new String[]{bookId, "delete"});
        while (groupResutlt.moveToNext()) {
            // These positional reads assume that the table's column order matches the order of the
            // constructor's arguments. queryMonthStageCount relies on the same layout when it
            // reads index 6 as the repayment date. Column 0 becomes null when the database holds
            // NULL there.
            InVestPrjStage item = new InVestPrjStage(groupResutlt.isNull(0) ? null
                    : groupResutlt.getString(0), groupResutlt.getString(1),
                    groupResutlt.getString(2), groupResutlt.getInt(3),
                    groupResutlt.getDouble(4), groupResutlt.getDouble(5),
                    groupResutlt.getLong(6), groupResutlt.getString(7),
                    groupResutlt.getLong(8), groupResutlt.getDouble(9));
            allList.add(item);
        }
        groupResutlt.close();
        return allList;
    }

    /**
     * Returns every stage of one project, including stages marked "delete", ordered by stage
     * index. loadInVestPrjStageByGuId does the same but leaves deleted stages out.
     */
    public static List<InVestPrjStage> loadInVestPrjStageByUID(String guid) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        QueryBuilder<InVestPrjStage> qb = DBManager.getInstance()
                .mDaoSession.getInVestPrjStageDao().queryBuilder();
        qb.where(Properties.Guid.eq(guid));
        qb.orderAsc(Properties.Stage_index);
        return qb.list();
    }

    /**
     * 加载一个项目的非删除状态的阶段
     */
    public static List<InVestPrjStage> loadInVestPrjStageByGuId(String guid) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        QueryBuilder<InVestPrjStage> qb = DBManager.getInstance()
                .mDaoSession.getInVestPrjStageDao().queryBuilder();
        qb.where(Properties.Guid.eq(guid));
        qb.where(Properties.Status.notEq("delete"));
        qb.orderAsc(Properties.Stage_index);
        return qb.list();
    }

    /**
     * Selects one book's stages by status, with the oldest repayment date first. Deleted stages
     * appear only if "delete" itself is passed as the status.
     */
    public static List<InVestPrjStage> loadInVestPrjStageByState(String bookId, String status) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        Cursor model = null;
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        // "done" is widened to the three settled states done, prepay and transfer. Any other
        // status, including "wait" or "expired", must match exactly.
        if ("done".equals(status)) {
            String sql = "SELECT * FROM " + mStageDao.getTablename() + " WHERE "
                    + "   BOOK_ID = ? " + " AND  "
                    + "   (STATUS = ? " + " OR STATUS = ? OR STATUS = ? ) "
                    + "order by REPAYMENT_DATE ASC   " + "  ";
            model = mStageDao.getDatabase().rawQuery(sql, new String[]{bookId, "done", "prepay",
                    "transfer"});
        } else {
            String sql = "SELECT * FROM " + mStageDao.getTablename() + " WHERE "
                    + "   BOOK_ID = ? " + " AND  "
                    + "   STATUS = ? " + "order by REPAYMENT_DATE ASC  " + "  ";
            model = mStageDao.getDatabase().rawQuery(sql, new String[]{bookId, status});
        }
        List<InVestPrjStage> items = new ArrayList<InVestPrjStage>();
        while (model.moveToNext()) {
            InVestPrjStage item = new InVestPrjStage(model.isNull(0) ? null
                    : model.getString(0), model.getString(1),
                    model.getString(2), model.getInt(3),
                    model.getDouble(4), model.getDouble(5),
                    model.getLong(6), model.getString(7),
                    model.getLong(8), model.getDouble(9));
            items.add(item);
        }
        model.close();
        return items;
    }

    /**
     * Uses the same status rule as loadInVestPrjStageByState and also keeps only repayment dates
     * from start to end, both ends included. The millisecond bounds are bound to the query as
     * text.
     */
    public static List<InVestPrjStage> loadInVestPrjStageByStateBetweenTime(String bookId, String status, long start, long end) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        Cursor model = null;
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        if ("done".equals(status)) {
            String sql = "SELECT * FROM " + mStageDao.getTablename() + " WHERE "
                    + "   BOOK_ID = ? " + " AND  "
                    + "   (STATUS = ? "
                    + " OR STATUS = ? OR STATUS = ?) "
                    + " AND REPAYMENT_DATE >= ? AND REPAYMENT_DATE <= ? "
                    + "order by REPAYMENT_DATE ASC  " + "  ";
            model = mStageDao.getDatabase().rawQuery(sql, new String[]{bookId, "done", "prepay",
                    "transfer", String.valueOf(start), String.valueOf(end)});
        } else {
            String sql = "SELECT * FROM " + mStageDao.getTablename() + " WHERE "
                    + "   BOOK_ID = ? " + " AND  "
                    + "   STATUS = ? "
                    + " AND REPAYMENT_DATE >= ? AND REPAYMENT_DATE <= ? "
                    + "order by REPAYMENT_DATE ASC  " + "  ";
            model = mStageDao.getDatabase().rawQuery(sql, new String[]{bookId, status, String.valueOf(start), String.valueOf(end)});
        }
        List<InVestPrjStage> items = new ArrayList<InVestPrjStage>();
        while (model.moveToNext()) {
            InVestPrjStage item = new InVestPrjStage(model.isNull(0) ? null
                    : model.getString(0), model.getString(1),
                    model.getString(2), model.getInt(3),
                    model.getDouble(4), model.getDouble(5),
                    model.getLong(6), model.getString(7),
                    model.getLong(8), model.getDouble(9));
            items.add(item);
        }
        model.close();
        return items;
    }

    /**
     * The query-builder version of the status filter for one project. For "done", whereOr builds a
     * single OR over done, prepay and transfer, and that OR is joined to the GUID condition by
     * AND. Rows are sorted by repayment date and not by stage index.
     */
    public static List<InVestPrjStage> loadInVestPrjStageGuIdAndByState(String guid, String status) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        QueryBuilder<InVestPrjStage> qb = DBManager.getInstance()
                .mDaoSession.getInVestPrjStageDao().queryBuilder();
        qb.where(Properties.Guid.eq(guid));
        if ("done".equals(status)) {
            qb.whereOr(Properties.Status.eq("done"), Properties.Status.eq("prepay"),
                    Properties.Status.eq("transfer"));
        } else {
            qb.where(Properties.Status.eq(status));
        }
        qb.orderAsc(Properties.Repayment_date);
        return qb.list();
    }

    /*
     * 删除投资项目里面对应的收款进度状态项
     */
    public static void delInVestPrjStageRecordByGuIdLists(List<String> guidList) {
        if (!checkInit()) {
            return;
        }
        // One IN condition removes the stages of every listed project in a single bulk delete;
        // entities that are already loaded stay attached to the session.
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        DeleteQuery<InVestPrjStage> bd = mDao.queryBuilder().where(Properties.Guid.in(guidList)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * The single-GUID form of the bulk delete above, again without detaching loaded entities.
     */
    public static void delInVestPrjStageRecordByGuId(String guid) {
        if (!checkInit()) {
            return;
        }
        DeleteQuery<InVestPrjStage> bd = DBManager.getInstance().mDaoSession.getInVestPrjStageDao().queryBuilder().where(Properties.Guid.eq(guid)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Writes the entity's fields to its row, then refreshes the entity so that the object matches
     * what was stored. An exception from either step is caught and not passed on, so the caller
     * gets no signal about whether the update happened.
     */
    public static void updateInVestPrjStage(InVestPrjStage prjStage) {
        if (!checkInit()) {
            return;
        }
        try {
            DBManager.getInstance().mDaoSession.update(prjStage);
            DBManager.getInstance().mDaoSession.refresh(prjStage);
        } catch (Exception e) {
        }
    }

    /**
     * Loads every stage of the record's project, deleted ones included, and removes them in one
     * DAO transaction. The entity objects therefore go through the DAO's own delete path, unlike
     * the bulk deletes above.
     */
    public static void delOneInVestPrjAllState(InVestPrjRecord record) {
        if (!checkInit()) {
            return;
        }
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Guid.eq(record.getGuid()));
        mDao.deleteInTx(qb.list());
    }

    /**
     * Does the same as the record overload, but is keyed by a GUID passed in directly.
     */
    public static void delOneInVestPrjAllState(Context context, String guid) {
        if (!checkInit()) {
            return;
        }
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Guid.eq(guid));
        mDao.deleteInTx(qb.list());
    }

    /**
     * 获得处于等待状态数据的总的待收本金和总的待收利息
     */
    public static double[] queryRecoedWaitArr(String guid) {
        // Index 0 receives the summed principal of the project's "wait" stages and index 1 their
        // summed interest. Both stay 0 when the DB manager is missing.
        double[] result = new double[2];
        if (!checkInit()) {
            return result;
        }
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        String sql = "SELECT SUM(SHOULDPRINCIPAL) , SUM(INTEREST) FROM " + mStageDao.getTablename() + " WHERE "
                + "   GUID = ? AND ( STATUS = ?   ) ";
        Cursor model = mStageDao.getDatabase().rawQuery(sql, new String[]{guid, "wait"});
        // An aggregate query without GROUP BY always returns exactly one row, so this branch runs
        // even when no stage matches; that row then holds NULL sums.
        if (model.moveToFirst()) {
            result[0] = model.getDouble(0);
            result[1] = model.getDouble(1);
        }
        model.close();
        return result;
    }

    /**
     * Builds the dashboard figures for one book. Each time window pairs a
     * queryWaitTotalBetweenTime sum with the discount reward that queryDiscountRewardBetwenTime
     * prorates over the same window. The all-time totals come from queryWaitTotal, queryDoneTotal
     * and queryExpriedTotal, and the investment totals and records come from InVestRecordOp. All
     * times are local, taken from date4j in the default time zone.
     */
    public static HashMap<String, Double> queryTotalAssetsMap(String bookId) {
        HashMap<String, Double> map = new HashMap<String, Double>();
        if (!checkInit()) {
            return map;
        }
        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        DateTime today = DateTime.forInstant(System.currentTimeMillis(),
                TimeZone.getDefault());

        // 今天的开始时间
        long todaySt = today.getStartOfDay().getMilliseconds(TimeZone.getDefault());
        // 今天的结束时间
        long todayEt = today.getEndOfDay().getMilliseconds(TimeZone.getDefault());

        // 24小时
        long second24 = 24 * 60 * 60 * 1000L;

        // 本月的开始时间
        long mouthSt = today.getStartOfMonth().getMilliseconds(TimeZone.getDefault());
        // 本月的结束时间
        long mouthEt = today.getEndOfMonth().getMilliseconds(TimeZone.getDefault());

        // 今天的预计待收
        double[] arr = queryWaitTotalBetweenTime(bookId, 0, todayEt);
        // The today window starts at 0 and not at todaySt, so it also includes "wait" stages whose
        // repayment date has already passed.
        double todayWaitTotalPrincal = arr[0];
        double todayWaitTotalInterest = arr[1];
        double todayWaitTotalPrincal_Reward = queryDiscountRewardBetwenTime(bookId, "wait", 0, todayEt);
        todayWaitTotalPrincal = todayWaitTotalPrincal + todayWaitTotalPrincal_Reward;

        // 一周的预计待收
        arr = queryWaitTotalBetweenTime(bookId, todaySt, todaySt + second24 * 7 - 1);
        // The 7-day and 30-day windows roll forward from the start of today; they are not calendar
        // periods. For example, the 7-day window ends at todaySt + 604,800,000 - 1 ms, the last
        // millisecond before the eighth day.
        double weekWaitTotalPrincal = arr[0];
        double weekWaitTotalInterest = arr[1];
        double weekWaitTotalPrincal_Reward = queryDiscountRewardBetwenTime(bookId, "wait", todaySt, todaySt + second24 * 7 - 1);
        weekWaitTotalPrincal = weekWaitTotalPrincal + weekWaitTotalPrincal_Reward;

        // 一个月的预计待收
        arr = queryWaitTotalBetweenTime(bookId, todaySt, todaySt + second24 * 30 - 1);
        double mouthWaitTotalPrincal = arr[0];
        double mouthWaitTotalInterest = arr[1];
        double mouthWaitTotalPrincal_Reward = queryDiscountRewardBetwenTime(bookId, "wait", todaySt, todaySt + second24 * 30 - 1);
        mouthWaitTotalPrincal = mouthWaitTotalPrincal + mouthWaitTotalPrincal_Reward;

        // 今天的投资总额
        double todayInvestInterestRecord = InVestRecordOp.queryInvestTotalBetweenTime(bookId, todaySt, todayEt);
        // 本月的投资总额
        double mouthInvestInterestRecord = InVestRecordOp.queryInvestTotalBetweenTime(bookId, mouthSt, mouthEt);


        // 本周的开始时间
        long weekSt = todaySt - (today.getWeekDay().intValue() + 7 - 2) % 7 * second24;
        // 本周的投资总额
        double weekInvestInterestRecord = InVestRecordOp.queryInvestTotalBetweenTime(bookId, weekSt, weekSt + second24 * 7 - 1);

        // 本月的预计待收
        arr = queryWaitTotalBetweenTime(bookId, mouthSt, mouthEt - 1);
        double curMouthWaitTotalPrincal = arr[0];
        double curMouthWaitTotalInterest = arr[1];
        // Subtracting 1 from mouthEt excludes the final millisecond of date4j's end of month from
        // this wait window, while the monthly invest total above was queried up to mouthEt itself.
        double curMouthWaitTotalPrincal_Reward = queryDiscountRewardBetwenTime(bookId, "wait", mouthSt, mouthEt - 1);
        curMouthWaitTotalPrincal = curMouthWaitTotalPrincal + curMouthWaitTotalPrincal_Reward;

        // 本周的预计待收
        arr = queryWaitTotalBetweenTime(bookId, weekSt, weekSt + second24 * 7 - 1);
        // weekSt was computed above from date4j weekdays, which run from 1 for Sunday to 7 for
        // Saturday. (weekDay + 5) % 7 counts the days back to Monday: Monday gives 0 and stays on
        // today, Wednesday (4) gives 2, and Sunday (1) gives 6, which goes back to the previous
        // Monday.
        double curWeekWaitTotalPrincal = arr[0];
        double curWeekWaitTotalInterest = arr[1];
        double curWeekWaitTotalPrincal_Reward = queryDiscountRewardBetwenTime(bookId, "wait", weekSt, weekSt + second24 * 7 - 1);
        curWeekWaitTotalPrincal = curWeekWaitTotalPrincal + curWeekWaitTotalPrincal_Reward;

        // 待收
        arr = queryWaitTotal(dao, bookId);
        double waitTotalPrincipal = arr[0];
        // waitStagePrincipal keeps the plain stage principal from before the prorated discount
        // reward is added, because the total principal computed below uses that plain figure.
        double waitStagePrincipal = waitTotalPrincipal;
        double waitTotalPricipal_Rnd = queryDiscountRewardByStatus(bookId, "wait");
        waitTotalPrincipal = waitTotalPrincipal + waitTotalPricipal_Rnd;
        double waitTotalInterest = arr[1];

        // 收入
        arr = queryDoneTotal(dao, bookId);
        // Total principal adds up settled, waiting and expired stage principal. For example, 6,000
        // done + 3,000 wait + 1,000 expired gives 10,000 for key_total_principal.
        double doneTotalPrincipal = arr[0] + waitStagePrincipal;
        double doneTotalInterest = arr[1];

        // 坏账
        arr = queryExpriedTotal(dao, bookId);
        double expriedTotalPrincipal = arr[0];
        doneTotalPrincipal = doneTotalPrincipal + expriedTotalPrincipal;
        double expriedTotalInterest = arr[1];
        // The bad-debt interest is kept as its own value. totalAssets, computed next, holds only
        // interest: the waiting, settled and expired stage interest together, with no principal
        // and no rewards.
        double expriedTotal = expriedTotalInterest;

        // 总利息
        double totalAssets = waitTotalInterest + doneTotalInterest + expriedTotalInterest;
        //总年化收益
        List<InVestPrjRecord> records = new ArrayList<InVestPrjRecord>();
        List<InVestPrjRecord> curRecords = InVestRecordOp.loadCurRecordByBook(bookId);
        List<InVestPrjRecord> doneRecords = InVestRecordOp.loadDoneRecordByBookId(bookId);
        records.addAll(curRecords);
        records.addAll(doneRecords);
        // The weighted average rate is taken over the book's running and finished records
        // together.
        double totalAnnualizedReturn = InvestCalcUtils.weightedAverageRate(records);
        //收益
        double waitReward = 0d;//待收奖励
        double doneReward = 0d;//已收奖励
        // For records that are still running, the current reward counts as received and the
        // discount reward as still to come. For finished records, both rewards count as received.
        for (InVestPrjRecord record : curRecords) {
            doneReward += record.getRewardCurrent();
            waitReward += record.getRewardDiscount();
        }
        for (InVestPrjRecord record : doneRecords) {
            doneReward += record.getRewardCurrent();
            doneReward += record.getRewardDiscount();
        }
        double totalReward = doneReward + waitReward;
        //昨日收益
        double yestGain = yesterdayGainsByRecord(bookId);
        //总收益
        map.put("key_total_income", totalAssets + totalReward);
        map.put("key_total_interest", totalAssets);//总利息收益（待收利息+已收利息+坏账利息）
        map.put("key_total_rewards", totalReward);//总奖励收益
        map.put("key_yesterday_gains", yestGain);
        map.put("key_total_annual_yield", totalAnnualizedReturn);
        //当前数据
        map.put("key_total_wait_assets", waitTotalPrincipal + waitTotalInterest);
        // waitTotalPrincipal already includes the prorated discount share, and the full discount
        // reward of running records is subtracted here. For example, 5,000 wait principal + 100
        // prorated - 300 waitReward gives 4,800.
        map.put("key_wait_principal", waitTotalPrincipal-waitReward);//待收本金
        map.put("key_wait_interest", waitTotalInterest);//待收利息
        map.put("key_wait_rewards", waitReward);//剩余奖励
        map.put("key_wait_income", waitReward + waitTotalInterest);//剩余收益（利息+奖励）
        map.put("key_done_income", doneTotalInterest + doneReward);//已实现收益
        map.put("key_done_interest", doneTotalInterest);//已收利息
        map.put("key_done_rewards", doneReward);//已收奖励

        map.put("key_expired_interest", expriedTotal);//坏账利息
        map.put("key_expired_principal", expriedTotalPrincipal);//坏账本金
        map.put("key_total_principal", doneTotalPrincipal);//总投资本金

        map.put("key_today_wait_princal", todayWaitTotalPrincal);
        map.put("key_today_wait_interest", todayWaitTotalInterest);
        map.put("key_7day_wait_princal", weekWaitTotalPrincal);
        map.put("key_7day_wait_interest", weekWaitTotalInterest);
        map.put("key_30day_wait_princal", mouthWaitTotalPrincal);
        map.put("key_30day_wait_interest", mouthWaitTotalInterest);

        map.put("key_cur_month_wait_princal", curMouthWaitTotalPrincal);
        map.put("key_cur_month_wait_interest", curMouthWaitTotalInterest);
        map.put("key_cur_week_wait_interest", curWeekWaitTotalInterest);
        map.put("key_cur_week_wait_princal", curWeekWaitTotalPrincal);

        map.put("key_invest_today_princal", todayInvestInterestRecord);
        map.put("key_invest_week_princal", weekInvestInterestRecord);
        map.put("key_invest_month_princal", mouthInvestInterestRecord);

        return map;
    }

    /**
     * Sums the principal and interest of a book's "wait" stages over all dates. The DAO passed in
     * supplies both the table name and the database, so it must be the stage DAO.
     */
    public static double[] queryWaitTotal(InVestPrjStageDao dao, String bookId) {
        double[] result = new double[2];
        if (!checkInit()) {
            return result;
        }
        String sql = "SELECT SUM(SHOULDPRINCIPAL) , SUM(INTEREST) FROM " + dao.getTablename() + " WHERE "
                + "   BOOK_ID = ? AND "
                + " STATUS = ?  " + "  ";
        Cursor model = dao.getDatabase().rawQuery(sql, new String[]{bookId, "wait"});
        if (model.moveToFirst()) {
            result[0] = model.getDouble(0);
            result[1] = model.getDouble(1);
        }
        model.close();
        return result;
    }

    /**
     * 指定时间内待收本金和待收利息的总和
     */
    public static double[] queryWaitTotalBetweenTime(String bookId, long st,
                                                     long et) {
        double[] result = new double[2];
        if (!checkInit()) {
            return result;
        }
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        // SQL BETWEEN includes both of its ends, which is why the callers pass an end value minus
        // 1 so that a window stops before the next one begins. "wait" is written into the SQL
        // text, while the book and the bounds are bound as parameters.
        String sql = "SELECT SUM(SHOULDPRINCIPAL) , SUM(INTEREST) FROM " + mStageDao.getTablename() + " WHERE "
                + "   BOOK_ID = ? AND   " + " STATUS = \"wait\"   AND ( REPAYMENT_DATE  BETWEEN ?  AND ? )     ";
        Cursor model = mStageDao.getDatabase().rawQuery(sql, new String[]{bookId, String.valueOf(st), String.valueOf(et)});
        if (model.moveToFirst()) {
            result[0] = model.getDouble(0);
            result[1] = model.getDouble(1);
        }
        model.close();
        return result;
    }

    /**
     * 指定状态和时间内的阶段按本金比例分摊的折扣奖励
     */
    public static double queryDiscountRewardBetwenTime(String bookId, String statusDone, long st, long et) {
        double result = 0;

        if (!checkInit()) {
            return result;
        }
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        try {
            // For each record of the book that is not marked delete and has a positive discount
            // reward, the stage principal is summed over stages with the given status and a
            // repayment date in [st, et]. The reward is then credited in proportion: a principal
            // of 10,000 with a discount of 300 and 4,000 of matching stage principal adds 300 *
            // 4,000 / 10,000 = 120. The conditions on P in WHERE mean that records with no
            // matching stage produce no row at all.
            String sql = "SELECT R.PRINCIPAL,R.REWARD_DISCOUNT,SUM(P.SHOULDPRINCIPAL)   FROM " +
                    "IN_VEST_PRJ_RECORD R  LEFT JOIN  IN_VEST_PRJ_STAGE  P  ON  "
                    + " R.GUID = P.GUID "
                    + " WHERE   R.BOOK_ID = ?  AND  R.OPSTATUS <> \"delete\" AND  R.REWARD_DISCOUNT >  0 "
                    + " AND    P.STATUS =  ? AND  ( P.REPAYMENT_DATE " +
                    " BETWEEN ?  AND ? )    GROUP BY  R.GUID ";

            Cursor model = mStageDao.getDatabase().rawQuery(sql, new String[]{bookId, statusDone, String.valueOf(st), String.valueOf(et)});

            // 当R.REWARD_DISCOUNT >0时候，两者的不一样的时候需要将折扣奖励按照比例加到最后的结果中
            while (model.moveToNext()) {
                double principal = model.getDouble(0);
                double rewardDiscount = model.getDouble(1);
                double otherPricipal = model.getDouble(2);

                // A record with zero or negative principal adds nothing, which also avoids
                // dividing by zero.
                if (principal > 0) {
                    result += rewardDiscount * otherPricipal / principal;
                }
            }
            model.close();
        } catch (Exception e) {
            // When the query or the loop fails, the total is reset to 0 rather than returning a
            // partial sum.
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * 指定状态的阶段按本金比例分摊的折扣奖励，bookId为空时查询全部账本
     */
    public static double queryDiscountRewardByStatus(String bookId, String statusDone) {
        double result = 0;

        if (!checkInit()) {
            return result;
        }
        try {
            InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
            Cursor model = null;

            // Uses the same proration as queryDiscountRewardBetwenTime, but with no date window.
            // When StringUtil.isEmpty2 reports bookId as empty, the book condition is dropped and
            // records of every book count.
            if (StringUtil.isEmpty2(bookId)) {
                String sql = "SELECT R.PRINCIPAL,R.REWARD_DISCOUNT,SUM(P.SHOULDPRINCIPAL)   FROM " +
                        "IN_VEST_PRJ_RECORD R  LEFT JOIN  IN_VEST_PRJ_STAGE  P  ON  "
                        + " R.GUID = P.GUID "
                        + " WHERE  R.OPSTATUS <> \"delete\" AND  R.REWARD_DISCOUNT >  0 "
                        + " AND    P.STATUS =  ?   GROUP BY  R.GUID ";
                model = mStageDao.getDatabase().rawQuery(sql, new String[]{statusDone});
            } else {
                String sql = "SELECT R.PRINCIPAL,R.REWARD_DISCOUNT,SUM(P.SHOULDPRINCIPAL)   FROM " +
                        "IN_VEST_PRJ_RECORD R  LEFT JOIN  IN_VEST_PRJ_STAGE  P  ON  "
                        + " R.GUID = P.GUID "
                        + " WHERE   R.BOOK_ID = ?  AND  R.OPSTATUS <> \"delete\" AND  R.REWARD_DISCOUNT >  0 "
                        + " AND    P.STATUS =  ?   GROUP BY  R.GUID ";
                model = mStageDao.getDatabase().rawQuery(sql, new String[]{bookId, statusDone});
            }

            // 当R.REWARD_DISCOUNT >0时候，两者的不一样的时候需要将折扣奖励按照比例加到最后的结果中
            while (model.moveToNext()) {
                double principal = model.getDouble(0);
                double rewardDiscount = model.getDouble(1);
                double otherPricipal = model.getDouble(2);

                if (principal > 0) {
                    result += rewardDiscount * otherPricipal / principal;
                }
            }
            model.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * Groups a book's "wait" stages by project GUID and gives each project its remaining
     * principal, its remaining interest and, in lastWaitStageTime, the earliest repayment date
     * among those stages. Projects without a "wait" stage do not appear in the map.
     */
    public static Map<String, InVestPrjResult> queryAllStatistics(String bookId) {
        Map<String, InVestPrjResult> map = new HashMap<String, InVestPrjResult>();
        if (!checkInit()) {
            return map;
        }
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        String sql = "SELECT GUID,SUM(SHOULDPRINCIPAL),SUM(INTEREST),MIN(REPAYMENT_DATE) FROM " + mStageDao.getTablename()
                + " WHERE  BOOK_ID = ?   AND ( STATUS = ?   ) GROUP BY GUID ";
        Cursor model = mStageDao.getDatabase().rawQuery(sql, new String[]{bookId, "wait"});
        while (model.moveToNext()) {
            InVestPrjResult result = new InVestPrjResult();
            result.guid = model.getString(0);
            result.waitPrincipal = model.getDouble(1);
            result.waitPrincipal = model.getDouble(1);
            result.waitInterest = model.getDouble(2);
            result.lastWaitStageTime = model.getLong(3);
            map.put(result.guid, result);
        }
        model.close();
        return map;
    }

    /**
     * Counts each project's settled stages (done, transfer or prepay) within the book. A project
     * with no settled stage has no key, so a missing key means a count of zero.
     */
    public static Map<String, Integer> queryAllPrjDoneCount(String bookId) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        if (!checkInit()) {
            return map;
        }
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        String sql = "SELECT GUID , COUNT(*) FROM " + mStageDao.getTablename()
                + " WHERE  BOOK_ID = ?   AND ( STATUS = ? OR STATUS = ? OR STATUS = ?  ) GROUP BY GUID ";
        Cursor model = mStageDao.getDatabase().rawQuery(sql, new String[]{bookId, "done", "transfer", "prepay"});
        while (model.moveToNext()) {
            map.put(model.getString(0), model.getInt(1));
        }
        model.close();
        return map;
    }

    /**
     * Works like queryAllPrjDoneCount, but a subquery limits the projects to the GUIDs of records
     * with this platform name and book. The stage's own BOOK_ID is not tested.
     */
    public static Map<String, Integer> queryAllPrjDoneCountForPlatform(String bookId, String platformName) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        if (!checkInit()) {
            return map;
        }
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        String sql = "SELECT GUID , COUNT(*) FROM " + mStageDao.getTablename()
                + " WHERE ( GUID IN  (SELECT GUID FROM IN_VEST_PRJ_RECORD P WHERE    P.PLATFORMNAME = ? AND P.BOOK_ID = ?  ) )"
                + " AND ( STATUS = ? OR STATUS = ? OR STATUS = ?  ) GROUP BY GUID ";
        Cursor model = mStageDao.getDatabase().rawQuery(sql, new String[]{platformName, bookId, "done", "transfer", "prepay"});
        while (model.moveToNext()) {
            map.put(model.getString(0), model.getInt(1));
        }
        model.close();
        return map;
    }

    /**
     * The platform-limited form of queryAllStatistics. The set of GUIDs comes from the record
     * table's platform name and book, and only "wait" stages are summed per GUID.
     */
    public static Map<String, InVestPrjResult> queryPrjStatisticsForPlatform(String bookId, String platformName) {
        Map<String, InVestPrjResult> map = new HashMap<String, InVestPrjResult>();
        if (!checkInit()) {
            return map;
        }
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        String sql = "SELECT GUID,SUM(SHOULDPRINCIPAL),SUM(INTEREST),MIN(REPAYMENT_DATE) FROM " + mStageDao.getTablename()
                + " WHERE ( GUID IN  (SELECT GUID FROM IN_VEST_PRJ_RECORD P WHERE    P.PLATFORMNAME =   ?  AND P.BOOK_ID = ?   ) )"
                + "    AND  STATUS = ?   GROUP BY GUID ";
        Cursor model = mStageDao.getDatabase().rawQuery(sql, new String[]{platformName, bookId, "wait"});
        while (model.moveToNext()) {
            InVestPrjResult result = new InVestPrjResult();
            result.guid = model.getString(0);
            result.waitPrincipal = model.getDouble(1);
            result.waitPrincipal = model.getDouble(1);
            result.waitInterest = model.getDouble(2);
            result.lastWaitStageTime = model.getLong(3);
            map.put(result.guid, result);
        }
        model.close();
        return map;
    }

    /**
     * Sums the interest of settled stages across the platform's projects in this book. The
     * aggregate always yields one row, and the result stays 0 only when the DB manager is missing.
     */
    public static double queryDoneInterestForPlatform(String bookId, String platformName) {
        double result = 0;
        if (!checkInit()) {
            return result;
        }
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        String sql = "SELECT SUM(INTEREST) FROM " + mStageDao.getTablename()
                + " WHERE  ( GUID IN   (SELECT GUID FROM IN_VEST_PRJ_RECORD P WHERE   P.PLATFORMNAME =   ?  AND P.BOOK_ID = ? ) )"
                + " AND  ( STATUS = ? OR  STATUS = ? OR STATUS = ? )   ";
        Cursor model = mStageDao.getDatabase().rawQuery(sql, new String[]{platformName, bookId, "done", "transfer", "prepay"});
        if (model.moveToFirst()) {
            result = model.getDouble(0);
        }
        model.close();
        return result;
    }

    public static double[] queryDoneTotal(InVestPrjStageDao dao, String bookId) {
        double[] result = new double[2];
        if (!checkInit()) {
            return result;
        }
        String sql = "SELECT SUM(SHOULDPRINCIPAL) , SUM(INTEREST) FROM " + dao.getTablename() + "  WHERE "
                + "   BOOK_ID = ? AND ( STATUS = ? OR  STATUS = ? OR STATUS = ? ) "
                + "  ";
        Cursor model = dao.getDatabase().rawQuery(sql, new String[]{bookId, "done",
                "transfer", "prepay"});
        if (model.moveToFirst()) {
            //应收本金
            result[0] = model.getDouble(0);
            //实收利息
            result[1] = model.getDouble(1);

        }
        model.close();
        return result;
    }

    /**
     * Sums one column over the settled stages of every book. The column name is placed directly
     * into the SQL text, so it must name a numeric column of the stage table.
     */
    public static double queryDoneTotal(String column) {
        double result = 0;
        if (!checkInit()) {
            return result;
        }
        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        String sql = "SELECT SUM(" + column + ") FROM " + dao.getTablename() + "  WHERE "
                + "( STATUS = ? OR  STATUS = ? OR STATUS = ? ) "
                + "  ";
        Cursor model = dao.getDatabase().rawQuery(sql, new String[]{"done",
                "transfer", "prepay"});
        if (model.moveToFirst()) {
            result = model.getDouble(0);
        }
        model.close();
        return result;
    }

    /**
     * Index 0 holds the principal and index 1 the interest of the book's stages whose status is
     * exactly "expired".
     */
    public static double[] queryExpriedTotal(InVestPrjStageDao dao, String bookId) {
        double[] result = new double[2];
        if (!checkInit()) {
            return result;
        }
        String sql = "SELECT SUM(SHOULDPRINCIPAL) , SUM(INTEREST) FROM " + dao.getTablename() + "  WHERE BOOK_ID = ? "
                + " AND   " + " STATUS = ? ";
        Cursor model = dao.getDatabase().rawQuery(sql, new String[]{bookId, "expired"});
        if (model.moveToFirst()) {
            result[0] = model.getDouble(0);
            result[1] = model.getDouble(1);
        }
        model.close();
        return result;
    }

    /**
     * Returns the GUID of each "wait" stage of the book due today, meaning from 24 hours before
     * tomorrow's start up to, but not including, tomorrow's start. A project with two stages due
     * today appears twice.
     */
    public static List<String> queryTodayExpiredGuidList(String bookId) {
        List<String> result = new ArrayList<String>();
        if (!checkInit()) {
            return result;
        }
        List<InVestPrjStage> todayExpiredList = new ArrayList<InVestPrjStage>();
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Book_Id.eq(bookId));
        qb.where(Properties.Status.eq("wait"));
        long todayEndSt = DateUtils.tomorrowStartMillis();
        qb.where(qb.and(Properties.Repayment_date.ge(todayEndSt - 24 * 60 * 60 * 1000L), Properties.Repayment_date.lt(todayEndSt)));
        todayExpiredList = qb.list();
        for (InVestPrjStage roomRecord : todayExpiredList) {
            result.add(roomRecord.getGuid());
        }
        return result;
    }

    /**
     * Returns the stages themselves rather than a count: every "wait" stage of any book whose
     * repayment date falls today.
     */
    public static List<InVestPrjStage> queryTodayExpiredCount() {
        List<InVestPrjStage> todayExpiredList = new ArrayList<InVestPrjStage>();
        if (!checkInit()) {
            return todayExpiredList;
        }
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Status.eq("wait"));
        long todayEndSt = DateUtils.tomorrowStartMillis();
        qb.where(qb.and(Properties.Repayment_date.ge(todayEndSt - 24 * 60 * 60 * 1000L), Properties.Repayment_date.lt(todayEndSt)));
        todayExpiredList = qb.list();
        return todayExpiredList;
    }

    /**
     * Counts the "wait" stages of all books whose repayment date is before tomorrow's start, which
     * covers both today's stages and overdue ones.
     */
    public static long getAllDoneIsWaitStatusList() {
        if (!checkInit()) {
            return 0;
        }

        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        long todayEndSt = DateUtils.tomorrowStartMillis();

        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Status.eq("wait"));
        qb.where(Properties.Repayment_date.lt(todayEndSt));
        return qb.count();
    }

    /**
     * 获得指定的Book对应待结算的数量
     */
    public static long getAllDoneIsWaitStatusListByBook(String bookId) {
        if (!checkInit()) {
            return 0;
        }

        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        long todayEndSt = DateUtils.tomorrowStartMillis();

        // Uses the same rule as getAllDoneIsWaitStatusList with a book condition added: "wait"
        // stages of this book due before tomorrow's start.
        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Status.eq("wait"));
        qb.where(Properties.Book_Id.eq(bookId));
        qb.where(Properties.Repayment_date.lt(todayEndSt));
        return qb.count();
    }

    /**
     * Counts "wait" stages due before tomorrow's start for each book. Groups whose BOOK_ID is
     * empty according to StringUtil.isEmpty2 are left out of the map.
     */
    public static Map<String, Integer> getAllDoneIsWaitStatusByBookList() {
        Map<String, Integer> map = new HashMap<String, Integer>();

        if (!checkInit()) {
            return map;
        }
        InVestPrjStageDao mStageDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        long st = DateUtils.tomorrowStartMillis();
        String sql = "SELECT BOOK_ID,COUNT(*) FROM " + mStageDao.getTablename() + " WHERE "
                + " REPAYMENT_DATE < ?  " + " AND STATUS = ?  GROUP BY BOOK_ID ";
        Cursor platformProjectGroupResutlt = mStageDao.getDatabase().rawQuery(sql,
                new String[]{String.valueOf(st), "wait"});
        while (platformProjectGroupResutlt.moveToNext()) {
            String bookId = platformProjectGroupResutlt.getString(0);
            int count = platformProjectGroupResutlt.getInt(1);
            if (count > 0 && !StringUtil.isEmpty2(bookId)) {
                map.put(bookId, count);
            }
        }
        platformProjectGroupResutlt.close();
        return map;
    }

    /**
     * Returns the earliest repayment date among the book's "wait" stages due before tomorrow. When
     * there are none it returns the current time, while 0 is returned only when the DB manager is
     * missing.
     */
    public static long getLastWaitStatusTime(String bookId) {

        if (!checkInit()) {
            return 0;
        }
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        long todayEndSt = DateUtils.tomorrowStartMillis();

        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Book_Id.eq(bookId));
        qb.where(Properties.Status.eq("wait"));
        qb.where(Properties.Repayment_date.lt(todayEndSt));
        qb.orderAsc(Properties.Repayment_date);
        qb.limit(1);
        // list() runs the query again on each call, so the size check and the read here are two
        // separate queries.
        if (qb.list().size() > 0) {
            return qb.list().get(0).getRepayment_date();
        }
        return System.currentTimeMillis();
    }


    /**
     * Returns the book's "wait" stages due today, in the window from tomorrow's start minus 24
     * hours up to tomorrow's start. A null result from the builder is replaced by an empty list.
     */
    public static List<InVestPrjStage> queryTodayPaybackStageList(String bookId) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        QueryBuilder<InVestPrjStage> qb = DBManager.getInstance()
                .mDaoSession.getInVestPrjStageDao().queryBuilder();
        qb.where(Properties.Book_Id.eq(bookId));
        qb.where(Properties.Status.eq("wait"));
        long todayEndSt = DateUtils.tomorrowStartMillis();
        qb.where(qb.and(Properties.Repayment_date.ge(todayEndSt - 24 * 60 * 60 * 1000L), Properties.Repayment_date.lt(todayEndSt)));
        List<InVestPrjStage> list = qb.list();
        if (list == null) {
            list = new ArrayList<InVestPrjStage>();
        }
        return list;
    }

    /**
     * Returns the book's "wait" stages due in the week that begins at DateUtils.weekStartMillis.
     * The upper bound is exclusive, at that start plus seven days.
     */
    public static List<InVestPrjStage> queryCurWeekPaybackStageList(String bookId) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        QueryBuilder<InVestPrjStage> qb = DBManager.getInstance()
                .mDaoSession.getInVestPrjStageDao().queryBuilder();

        qb.where(Properties.Book_Id.eq(bookId));
        qb.where(Properties.Status.eq("wait"));
        long weekSt = DateUtils.weekStartMillis();
        qb.where(qb.and(Properties.Repayment_date.ge(weekSt), Properties.Repayment_date.lt(weekSt + 24 * 60 * 60 * 1000L * 7)));
        List<InVestPrjStage> list = qb.list();

        return list;
    }

    /**
     * Returns the book's "wait" stages due from monthStartMillis up to, but not including,
     * monthEndMillis.
     */
    public static List<InVestPrjStage> queryThisMonthPaybackStageList(String bookId) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        QueryBuilder<InVestPrjStage> qb = DBManager.getInstance()
                .mDaoSession.getInVestPrjStageDao().queryBuilder();
        qb.where(Properties.Book_Id.eq(bookId));
        qb.where(Properties.Status.eq("wait"));
        long monthSt = DateUtils.monthStartMillis();
        long monthEt = DateUtils.monthEndMillis();
        qb.where(qb.and(Properties.Repayment_date.ge(monthSt), Properties.Repayment_date.lt(monthEt)));
        List<InVestPrjStage> list = qb.list();

        return list;
    }

    /**
     * Counts items for each local calendar day of the given month, keyed by that day's midnight in
     * milliseconds. The type "invest_record" counts investment records by their value date. "done"
     * counts settled stages, and any other type is used as an exact stage status; both stage
     * branches count by repayment date.
     */
    public static HashMap<Long, Integer> queryMonthStageCount(String bookId, int year, int month, String type) {
        HashMap<Long, Integer> map = new HashMap<Long, Integer>();
        if (!checkInit()) {
            return map;
        }

        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();

        // 本月的开始时间
        DateTime cur = new DateTime(year, month, 1, 0, 0, 0, 0);
        // date4j months start at 1, so month 3 means March. The start and end of the month are
        // converted to milliseconds in the default time zone.
        long monthSt = cur.getStartOfMonth().getMilliseconds(TimeZone.getDefault());
        // 本月的结束时间
        long monthEt = cur.getEndOfMonth().getMilliseconds(TimeZone.getDefault());

        Cursor model = null;
        if ("invest_record".equals(type)) {
            Calendar investCalendar = Calendar.getInstance();
            List<InVestPrjRecord> records = InVestRecordOp.loadInVestPrjBetweenTime(bookId, monthSt, monthEt);
            for (InVestPrjRecord record : records) {
                investCalendar.setTimeInMillis(record.getValuedate());
                investCalendar.set(Calendar.HOUR_OF_DAY, 0);
                investCalendar.set(Calendar.MINUTE, 0);
                investCalendar.set(Calendar.SECOND, 0);
                investCalendar.set(Calendar.MILLISECOND, 0);

                long showTime = investCalendar.getTimeInMillis();
                // The first item on a day stores 1 and each later one adds 1. For example, two
                // records valued on the 5th give a count of 2 under midnight of the 5th.
                if (!map.containsKey(showTime)) {
                    map.put(showTime, 1);
                } else {
                    int count = map.get(showTime);
                    map.put(showTime, count + 1);
                }
            }
            return map;
        } else if ("done".equals(type)) {
            String sql = "SELECT * FROM " + dao.getTablename() + " WHERE "
                    + "   BOOK_ID = ? " + " AND  "
                    + "   (STATUS = ? "
                    + " OR STATUS = ? OR STATUS = ?) "
                    + " AND REPAYMENT_DATE >= ? AND REPAYMENT_DATE <= ? "
                    + "  ";
            model = dao.getDatabase().rawQuery(sql, new String[]{bookId, "done", "prepay",
                    "transfer", String.valueOf(monthSt), String.valueOf(monthEt)});

        } else {
            String sql = "SELECT * FROM " + dao.getTablename() + " WHERE "
                    + "   BOOK_ID = ? " + " AND  "
                    + "   STATUS = ? "
                    + " AND REPAYMENT_DATE >= ? AND REPAYMENT_DATE <= ? "
                    + "  ";
            model = dao.getDatabase().rawQuery(sql, new String[]{bookId, type, String.valueOf(monthSt), String.valueOf(monthEt)});
        }

        Calendar payCalendar = Calendar.getInstance();
        while (model.moveToNext()) {
            // Column 6 of SELECT * is read as the repayment date, so this depends on the order of
            // the table's columns.
            long repayment_date = model.getLong(6);//repayment_date

            payCalendar.setTimeInMillis(repayment_date);
            payCalendar.set(Calendar.HOUR_OF_DAY, 0);
            payCalendar.set(Calendar.MINUTE, 0);
            payCalendar.set(Calendar.SECOND, 0);
            payCalendar.set(Calendar.MILLISECOND, 0);

            long showTime = payCalendar.getTimeInMillis();
            if (!map.containsKey(showTime)) {
                map.put(showTime, 1);
            } else {
                int count = map.get(showTime);
                map.put(showTime, count + 1);
            }
        }
        model.close();
        return map;
    }

    /**
     * Adds up shouldprincipal in Java over every "wait" stage of one project, with no date limit.
     */
    public static double queryWaitPrincalCount(String guid) {
        double result = 0;
        if (!checkInit()) {
            return result;
        }

        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> result_qb = dao.queryBuilder();
        result_qb.where(Properties.Guid.eq(guid));
        result_qb.where(Properties.Status.eq("wait"));
        List<InVestPrjStage> todayExpiredList = result_qb.list();
        //总投资待还本金
        for (InVestPrjStage stage : todayExpiredList) {
            result += stage.getShouldprincipal();//本期需要还款的本金
        }
        return result;
    }

    /**
     * Returns the book's stages that are not deleted and whose GUID belongs to a record with the
     * given platform name, with the earliest repayment first. The raw condition is added as one
     * more AND term. Its subquery does not filter records by book, and String.valueOf turns a null
     * platform name into the text "null".
     */
    public static List<InVestPrjStage> loadInVestPrjStage4Platform(String bookId, String platformName) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> result_qb = dao.queryBuilder();
        result_qb.where(Properties.Book_Id.eq(bookId));
        result_qb.where(Properties.Status.notEq("delete"));


        //对这条数据按时间排序
        result_qb.orderAsc(Properties.Repayment_date);
        //查询指定平台的数据
        result_qb.where(new WhereCondition.StringCondition("GUID IN (SELECT GUID FROM IN_VEST_PRJ_RECORD P WHERE    P.PLATFORMNAME ==  ?)",
                String.valueOf(platformName)));
        // The query builder combines the book, status and platform conditions with AND no matter
        // in what order they were added, and the sort order applies to the combined result.
        return result_qb.list();
    }

    /**
     * Returns a partial stage that holds only the repayment date of the stage with this index. It
     * returns null when no row matches or the date is NULL. Status is not filtered, so a deleted
     * stage can match.
     */
    public static InVestPrjStage loadStageForGuIdAndIndex(String guid, int index) {
        InVestPrjStage result = null;

        if (!checkInit()) {
            return result;
        }
        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        //只查询需要的字段
        String sql = "SELECT    REPAYMENT_DATE  FROM  IN_VEST_PRJ_STAGE" +
                " WHERE   GUID = ?   " +
                " AND  STAGE_INDEX = ?  " +
                " limit 1   ";
        Cursor groupResutlt = dao.getDatabase().rawQuery(sql, new String[]{guid, String.valueOf(index)});
        if (groupResutlt.moveToFirst()) {
            if (groupResutlt.isNull(0)) {
                groupResutlt.close();
                return result;
            }
            result = new InVestPrjStage();
            result.setRepayment_date(groupResutlt.getLong(0));//还款日期
            groupResutlt.close();
        } else {
            groupResutlt.close();
        }
        return result;
    }

    /**
     * Finds the project's stage due at exactly repaymentDate and returns a partial entity holding
     * its index, its interest and that date. It returns null when no row matches or the index is
     * NULL. The yesterday-gain methods use it to fetch the stage chosen by MIN(REPAYMENT_DATE).
     */
    public static InVestPrjStage loadStageForGuIdAndRepayment(String guid, long repaymentDate) {
        InVestPrjStage result = null;

        if (!checkInit()) {
            return result;
        }
        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        //只查询需要的字段
        String sql = "SELECT   STAGE_INDEX, INTEREST   FROM  IN_VEST_PRJ_STAGE" +
                " WHERE   GUID = ?  " +
                "AND  REPAYMENT_DATE = ?  " +
                " limit 1   ";
        Cursor groupResutlt = dao.getDatabase().rawQuery(sql, new String[]{guid, String.valueOf(repaymentDate)});
        if (groupResutlt.moveToFirst()) {
            if (groupResutlt.isNull(0)) {
                groupResutlt.close();
                return result;
            }
            result = new InVestPrjStage();
            result.setStage_index(groupResutlt.getInt(0));
            result.setInterest(groupResutlt.getDouble(1));
            result.setRepayment_date(repaymentDate);
            groupResutlt.close();
        } else {
            groupResutlt.close();
        }
        return result;
    }

    /**
     * Estimates yesterday's income across all books. It looks at each record that is not deleted
     * and whose value date is at or before yesterday's start, and finds the first stage due on or
     * after yesterday's start. That stage's interest is spread evenly over the days of its period,
     * the discount reward is added when it expires yesterday, and finally the current reward of
     * records valued yesterday is added.
     */
    public static double yesterdayGainsByRecord() {
        if (!checkInit()) {
            return 0;
        }
        long yday = DateUtils.yesterdayStartMillis();
        double totalEarnings = 0;

        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        // The condition P.REPAYMENT_DATE >= ? in WHERE drops records that have no such stage. MIN
        // then picks, for each record, its first stage due from yesterday's start onward, whatever
        // that stage's status.
        String sql = "SELECT R.GUID,R.VALUEDATE,R.REWARD_DISCOUNT, R.EXPIRATIONDATE ,MIN(P.REPAYMENT_DATE) FROM " +
                "IN_VEST_PRJ_RECORD R  LEFT JOIN  IN_VEST_PRJ_STAGE  P  ON  " +
                " R.GUID = P.GUID " +
                " WHERE  R.OPSTATUS <> \"delete\"  AND R.VALUEDATE <= ?  AND P.REPAYMENT_DATE >= ? " +
                "  GROUP BY  R.GUID";
        Cursor record = mDao.getDatabase().rawQuery(sql, new String[]{String.valueOf(yday), String.valueOf(yday)});
        try {
            long nearRepayment;//最近的一次还款
            long valuedata;
            long expirationdate;//大额奖励到期时间

            double rewardDiscount;//大额奖励
            String mGuId;
            //遍历投资记录，计算总收益
            while (record.moveToNext()) {
                mGuId = record.getString(0);
                valuedata = record.getLong(1);
                // A NULL discount reward is read as 0, so a record without one adds nothing
                // through the expiry check.
                rewardDiscount = record.isNull(2) ? 0 : record.getDouble(2);
                expirationdate = record.getLong(3);
                nearRepayment = record.getLong(4);//获取对应最近的一次还款日期

                //获取最近一期的投资项目
                InVestPrjStage stage = loadStageForGuIdAndRepayment(mGuId, nearRepayment);
                // When the stage lookup finds nothing, the record is skipped and adds no income,
                // not even its expiring reward.
                if (stage == null) {
                    continue;
                }
                double profitSum = 0;//大额奖励收益
                // From the second stage onward, the period starts at the previous stage's
                // repayment date instead of the record's value date.
                if (stage.getStage_index() >= 2) {
                    //获取前一期记录，这一期和前一期间的天数差，作为这一期的收益天数，
                    InVestPrjStage preStage = loadStageForGuIdAndIndex(mGuId, stage.getStage_index() - 1);
                    if (preStage != null) {
                        valuedata = preStage.getRepayment_date();
                    }
                }
                //如果奖励到期时间是昨天
                if (DateUtils.isSameDay(expirationdate, yday)) {
                    profitSum += rewardDiscount;
                }

                long ezDay = DateUtils.dayStartMillis(valuedata);
                long etDay = DateUtils.dayStartMillis(nearRepayment);
                // Both ends are first cut to the start of their day. For example, interest of 30
                // on a stage running from the 1st to the 31st gives 30 / 30 = 1 per day. The
                // integer division drops any leftover hours.
                long days = (etDay - ezDay) / (1000 * 60 * 60 * 24);
                // When the value date and the repayment date fall on the same day, the period is
                // zero days long and the whole interest is credited at once.
                if (days == 0) {
                    totalEarnings += stage.getInterest() + profitSum;
                } else {
                    totalEarnings += stage.getInterest() / days + profitSum;
                }
            }
        } catch (Exception e) {
            // A failure inside the loop ends it but keeps what has been summed so far, and the
            // reward of records valued yesterday is still added below.
            e.printStackTrace();
        }

        // The cursor is closed after the try block, so it is released whether or not the loop
        // threw.
        if (record != null && !record.isClosed())
            record.close();

        // 加上昨天起息记录的当前奖励
        totalEarnings += getRewardCurrent(null);
        return totalEarnings;
    }

    /**
     * 获得指定账本昨天的收益
     */
    public static double yesterdayGainsByRecord(String bookId) {
        if (!checkInit()) {
            return 0;
        }
        long yday = DateUtils.yesterdayStartMillis();
        double totalEarnings = 0;
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        // Repeats the all-books calculation step by step, with R.BOOK_ID added to the join query
        // and the book passed on to getRewardCurrent.
        String sql = "SELECT R.GUID,R.VALUEDATE,R.REWARD_DISCOUNT, R.EXPIRATIONDATE ,MIN(P.REPAYMENT_DATE) FROM " +
                "IN_VEST_PRJ_RECORD R  LEFT JOIN  IN_VEST_PRJ_STAGE  P  ON  " +
                " R.GUID = P.GUID " +
                " WHERE  R.OPSTATUS <> \"delete\" AND  R.BOOK_ID = ? AND R.VALUEDATE <= ?  AND P.REPAYMENT_DATE >= ? " +
                "  GROUP BY  R.GUID";
        Cursor record = mDao.getDatabase().rawQuery(sql, new String[]{bookId, String.valueOf(yday), String.valueOf(yday)});

        try {
            long nearRepayment;//最近的一次还款
            long valuedate;
            long expirationdate;//大额奖励到期时间

            double rewardDiscount;//大额奖励
            String mGuId;
            //遍历投资记录，计算总收益
            while (record.moveToNext()) {
                mGuId = record.getString(0);
                valuedate = record.getLong(1);
                rewardDiscount = record.isNull(2) ? 0 : record.getDouble(2);
                expirationdate = record.getLong(3);
                nearRepayment = record.getLong(4);//获取对应最近的一次还款日期

                //获取最近一期的投资项目
                InVestPrjStage stage = loadStageForGuIdAndRepayment(mGuId, nearRepayment);
                if (stage == null) {
                    continue;
                }
                double profitSum = 0;//大额奖励收益
                if (stage.getStage_index() >= 2) {
                    //获取前一期记录，这一期和前一期间的天数差，作为这一期的收益天数，
                    InVestPrjStage preStage = loadStageForGuIdAndIndex(mGuId, stage.getStage_index() - 1);
                    if (preStage != null) {
                        valuedate = preStage.getRepayment_date();
                    }
                }
                //如果奖励到期时间是昨天
                if (DateUtils.isSameDay(expirationdate, yday)) {
                    profitSum += rewardDiscount;
                }

                long ezDay = DateUtils.dayStartMillis(valuedate);
                long etDay = DateUtils.dayStartMillis(nearRepayment);
                long days = (etDay - ezDay) / (1000 * 60 * 60 * 24);
                if (days == 0) {
                    totalEarnings += stage.getInterest() + profitSum;
                } else {
                    totalEarnings += stage.getInterest() / days + profitSum;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (record != null && !record.isClosed())
            record.close();
        // 加上昨天起息记录的当前奖励
        totalEarnings += getRewardCurrent(bookId);
        return totalEarnings;
    }

    /**
     * Sums REWARD_CURRENT of records that are not deleted and whose value date falls yesterday,
     * from yesterday's start to that start + 86,400,000 - 1 ms. When bookId is empty according to
     * StringUtil.isEmpty2, records of every book count.
     */
    private static double getRewardCurrent(String bookId) {
        if (!checkInit()) {
            return 0;
        }
        SQLiteDatabase db = DBManager.getInstance().mDaoSession.getInVestPrjStageDao().getDatabase();
        Cursor model = null;

        // 查询昨天起息的投资记录的当前奖励总和
        long yesterDay = DateUtils.yesterdayStartMillis();
        if (StringUtil.isEmpty2(bookId)) {
            String recordSql = "SELECT SUM(REWARD_CURRENT) FROM IN_VEST_PRJ_RECORD " +
                    " WHERE   OPSTATUS <> \"delete\" AND VALUEDATE " +
                    " BETWEEN ? AND ?  ";
            model = db.rawQuery(recordSql, new String[]{String.valueOf(yesterDay), String.valueOf(yesterDay + 24 * 60 * 60 * 1000L - 1)});
        } else {
            String recordSql = "SELECT SUM(REWARD_CURRENT) FROM IN_VEST_PRJ_RECORD " +
                    " WHERE BOOK_ID = ?  AND   OPSTATUS <> \"delete\" AND VALUEDATE" +
                    " BETWEEN ? AND ?  ";
            model = db.rawQuery(recordSql, new String[]{bookId, String.valueOf(yesterDay), String.valueOf(yesterDay + 24 * 60 * 60 * 1000L - 1)});
        }

        double rewradCurrent = 0;
        if (model.moveToFirst()) {
            rewradCurrent = model.getDouble(0);
        }
        model.close();
        return rewradCurrent;
    }

    /**
     * @return 还款日期
     */
    public static long loadStageTime(String guid, int index) {
        long result = 0;
        if (!checkInit()) {
            return result;
        }
        //非删除状态
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        // Returns the repayment date of the project's stage that has this index and is not
        // deleted, or 0 when there is none. If several stages match, the first row the query
        // returns is used.
        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Guid.eq(guid));
        qb.where(Properties.Status.notEq("delete"));
        qb.where(Properties.Stage_index.eq(index));
        if (qb.list().size() > 0) {
            result = qb.list().get(0).getRepayment_date();
        }
        return result;
    }

    /**
     * @return 在指定申请的时间之间的项目阶段
     */
    public static List<InVestPrjStage> queryStageBetweenTime(String bookId, String status, long start, long end) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        // Returns the book's stages in exactly the given status with repayment dates from start to
        // end, both included, earliest first. Unlike loadInVestPrjStageByStateBetweenTime, "done"
        // is not widened here to include prepay and transfer.
        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Book_Id.eq(bookId));
        qb.where(Properties.Status.eq(status));
        qb.where(Properties.Repayment_date.between(start, end));
        qb.orderAsc(Properties.Repayment_date);
        return qb.list();
    }

    /**
     * 删除一个账本对应的收款进度状态项
     */
    public static void delInVestPrjStageRecordByBookId(String bookId) {
        if (!checkInit()) {
            return;
        }
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        // Removes every stage of the book with one bulk DELETE, without detaching entities that
        // are already loaded.
        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Book_Id.eq(bookId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Bulk-deletes the stages of several books through a single IN condition.
     */
    public static void delInVestPrjStageRecordByBookIds(List<String> bookIds) {
        if (!checkInit()) {
            return;
        }
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Book_Id.in(bookIds));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * Despite its plural name, this single-book delete behaves the same as
     * delInVestPrjStageRecordByBookId.
     */
    public static void delInVestPrjStageRecordByBookIds(String bookId) {
        if (!checkInit()) {
            return;
        }
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> qb = mDao.queryBuilder();
        qb.where(Properties.Book_Id.eq(bookId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Moves every stage of oldBookId to newBookId. The stages are loaded, given the new book id in
     * memory and written back in one transaction, so either all rows move or none do.
     */
    public static void changeDefaultRecord(String newBookId, String oldBookId) {
        if (!checkInit()) {
            return;
        }
        // 更新Stage
        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> quBuilder = dao.queryBuilder();
        quBuilder.where(Properties.Book_Id.eq(oldBookId));
        List<InVestPrjStage> pushMsgList = quBuilder.list();
        for (InVestPrjStage eachItem : pushMsgList) {
            eachItem.setBook_id(newBookId);
        }
        dao.updateInTx(pushMsgList);
    }

    /**
     * Counts the book's "wait" stages due before tomorrow's start through a built count query,
     * using the same conditions as getAllDoneIsWaitStatusListByBook.
     */
    public static long queryTodayWaitCount(String bookId) {
        if (!checkInit()) {
            return 0;
        }
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> result_qb = mDao.queryBuilder();
        result_qb.where(Properties.Book_Id.eq(bookId));
        result_qb.where(Properties.Status.eq("wait"));
        result_qb.where(Properties.Repayment_date.lt(DateUtils.tomorrowStartMillis()));
        return result_qb.buildCount().count();
    }

    /**
     * Selects a book's stages for analysis, with the earliest repayment first. The status option
     * adds a raw GUID condition built from stages whose status is expired or wait: IN for
     * "cur_status" and NOT IN for "done_status". Any other status adds no condition.
     */
    public static List<InVestPrjStage> queryStageForFilter(AnalysisFilter filter) {
        if (!checkInit()) {
            return new ArrayList<InVestPrjStage>();
        }
        InVestPrjStageDao mDao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        QueryBuilder<InVestPrjStage> result_qb = mDao.queryBuilder();

        result_qb.where(Properties.Book_Id.eq(filter.bookId));

        // The date range applies only when both filter bounds are positive, so 0 in either bound
        // means no date limit, and between includes both ends.
        if (filter.startTime > 0 && filter.endTime > 0) {
            result_qb.where(Properties.Repayment_date.between(filter.startTime, filter.endTime));
        }
        StringBuffer buffer = new StringBuffer();
        if ("cur_status".equals(filter.getStatus())) {
            buffer.append("GUID  IN  (SELECT GUID FORM  FROM IN_VEST_PRJ_STAGE P WHERE ")
                    .append("  P.STATUS = \"expired\" OR P.STATUS = \"wait\"")
                    .append(" GROUP BY P.GUID )");
            result_qb.where(new WhereCondition.StringCondition(buffer.toString()));
        } else if ("done_status".equals(filter.getStatus())) {
            buffer.append("GUID NOT IN  (SELECT GUID FORM  FROM IN_VEST_PRJ_STAGE P WHERE ")
                    .append("  P.STATUS = \"expired\" OR P.STATUS = \"wait\"")
                    .append(" GROUP BY P.GUID )");
            result_qb.where(new WhereCondition.StringCondition(buffer.toString()));
        }

        result_qb.orderAsc(Properties.Repayment_date);
        return result_qb.list();
    }


}
