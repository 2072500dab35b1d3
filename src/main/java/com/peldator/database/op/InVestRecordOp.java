/*
 * Static data-access helper for investment project records, stored through greenDAO's record DAO
 * reached via DBManager.getInstance().mDaoSession. Every method first calls checkInit and, when
 * the DBManager singleton is missing, returns an empty list, 0, null or false, or does nothing. A
 * record counts as current when its GUID appears in an IN_VEST_PRJ_STAGE row whose STATUS is
 * expired or wait, and as done otherwise. Deletion is usually soft, by setting OPSTATUS to
 * "delete", and many reads filter that out. Sync code selects records by opstatus, applies the
 * server's upload results, then prunes records the server no longer lists.
 */
package com.peldator.database.op;

import android.database.Cursor;

import com.peldator.analytics.AnalyticsAgent;
import com.peldator.database.dao.InVestPrjRecordDao;
import com.peldator.database.dao.InVestPrjRecordDao.Properties;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.http.pojo.finance.UploadResponseItem;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;
import com.peldator.util.StringUtil;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stateless: every method is static and fetches the DAO from the DBManager singleton on each call,
 * so nothing is cached between calls.
 */
public class InVestRecordOp {
	private static final String TAG = "InVestRecordOp";

	/**
	 * Inserts or replaces the whole list asynchronously in one transaction; a null or empty list,
	 * or a missing DBManager, writes nothing.
	 */
	public static void addRecordList(List<InVestPrjRecord> records) {
		if (checkInit()) {
			InVestPrjRecordDao prjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();
			if (records != null && !records.isEmpty()) {
				// The async session queues the write and returns at once, so a query made right
				// after this call may not yet see the new rows.
				prjRecordDao.getSession().startAsyncSession().insertOrReplaceInTx(InVestPrjRecord.class, records);
			}
		}
	}

	/**
	 * Only checks that the DBManager singleton exists; it is the guard at the top of every public
	 * method here.
	 */
	private static boolean checkInit() {
		return DBManager.getInstance() != null;
	}
	

	/**
	 * 添加一条项目记录
	 */
	public static long addOneRecord(InVestPrjRecord record) {
		if (!checkInit()) {
			return 0;
		}
		// Replaces any existing row with the same key; the returned value is greenDAO's row id,
		// and 0 means the database was not ready.
		return DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().insertOrReplace(record);
	}
	
	/**
	 * 加载所有账本中的当前投资项目信息
	 */
	public static List<InVestPrjRecord> loadAllBookCurRecord(){
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		
        // notEq becomes SQL "<>", so a row whose OPSTATUS is NULL also fails this test and is left
        // out along with the "delete" rows.
        qb.where(Properties.Opstatus.notEq("delete"));
		
		// The subquery is not tied to the outer row; it yields every GUID that has at least one
		// expired or wait stage. For example, a record with one paid stage and one wait stage
		// counts as current, because a single matching stage row is enough.
		String subSQL = "(SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
				+ "   P.STATUS == \"expired\" OR P.STATUS == \"wait\" "
				+ " )";
		
		String sql = "GUID IN "+subSQL;
		qb.where(new WhereCondition.StringCondition(sql));
		
		// Oldest value date first.
		qb.orderAsc(Properties.Valuedate);
		
		return qb.list();
	}
	
	/**
	 * 加载某个账本的当前投资项目信息
	 */
	public static List<InVestPrjRecord> loadCurRecordByBook(String bookid){
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		// Same current-record test as loadAllBookCurRecord, narrowed to one book.
		qb.where(Properties.BookId.eq(bookid));
        qb.where(Properties.Opstatus.notEq("delete"));//添加opstatus delete 过滤

		String subSQL = "(SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
                + "    P.STATUS == \"expired\" OR P.STATUS == \"wait\" " +
                " )"
                ;
		String sql = "GUID IN "+subSQL;
		qb.where(new WhereCondition.StringCondition(sql));
		
		qb.orderAsc(Properties.Valuedate);

		return qb.list();
	}
	
	
	/**
	 * 通过平台名称和账本id取得当前投资项目记录
	 * @param bookid
	 * @param platformName
	 */
	public static List<InVestPrjRecord> loadCurRecordByPlatformName(String bookid,String platformName) {
		// Current records of one book on one platform: book, platform, not deleted, and at least
		// one expired or wait stage.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.BookId.eq(bookid));
		qb.where(Properties.Platformname.eq(platformName));
        qb.where(Properties.Opstatus.notEq("delete"));//添加opstatus delete 过滤

		String subSQL = 
						"(SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
						  + "   P.STATUS = \"expired\" OR P.STATUS = \"wait\" " +
						" )";
		
		String sql = "GUID "
				+ " IN "+subSQL;
		qb.where(new WhereCondition.StringCondition(sql));
		
		qb.orderAsc(Properties.Valuedate);
		return qb.list();
	}
	
	/**
	 * 通过平台名称和账本id取得已还投资项目记录
	 * @param bookid
	 * @param platformName
	 */
	public static List<InVestPrjRecord> loadDoneRecordByPlatformName(String bookid,String platformName) {
		// Done records of one platform are those with no expired or wait stage at all. A record
		// with no stage rows at all is therefore treated as done.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.BookId.eq(bookid));
		qb.where(Properties.Platformname.eq(platformName));
        qb.where(Properties.Opstatus.notEq("delete"));//添加opstatus delete 过滤

		String subSQL = "(SELECT P.GUID FROM IN_VEST_PRJ_STAGE P WHERE "
						  + "   P.STATUS = \"expired\" OR P.STATUS = \"wait\" " +
						" )";
		
		String sql = "GUID "
				+ "NOT  IN "+subSQL;
		qb.where(new WhereCondition.StringCondition(sql));
		
		qb.orderAsc(Properties.Valuedate);
		return qb.list();
	}
	
	
	/**
	 * 加载所有账本中已还投资项目信息
	 */
	public static List<InVestPrjRecord> loadAllBookDoneRecord(){
		// Done records across all books; unlike the other loaders, no ordering is applied, so the
		// row order is whatever SQLite returns.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
        qb.where(Properties.Opstatus.notEq("delete"));

		String subSQL = "(SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
					  + "   P.STATUS = \"expired\" OR P.STATUS = \"wait\" "  + 
						" )";
		
		String sql = "GUID NOT IN "+subSQL;
		qb.where(new WhereCondition.StringCondition(sql));
		
		return qb.list();
	}
	
	/**
	 * 加载已还某个账本的投资项目信息
	 */
	public static List<InVestPrjRecord> loadDoneRecordByBookId(String bookid){
		// Done records of one book, ordered by value date.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.BookId.eq(bookid));
        qb.where(Properties.Opstatus.notEq("delete"));

		String subSQL = "(SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
					  + "   P.STATUS = \"expired\" OR P.STATUS = \"wait\" " +
						" )";
		
		String sql = "GUID NOT IN "+subSQL;
		qb.where(new WhereCondition.StringCondition(sql));
		qb.orderAsc(Properties.Valuedate);
		return qb.list();
	}
	
	/**
	 * 加载已还某个账本的投资项目信息(到期时间升序）
	 */
	public static List<InVestPrjRecord> loadDoneRecordByBookIdOrderAsc(String bookid){
		// Same filter as loadDoneRecordByBookId, but sorted by expiration date.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.BookId.eq(bookid));
        qb.where(Properties.Opstatus.notEq("delete"));

		String subSQL = "(SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
					  + "   P.STATUS = \"expired\" OR P.STATUS = \"wait\" " +
						" )";
		
		String sql = "GUID NOT IN "+subSQL;
		qb.where(new WhereCondition.StringCondition(sql));
		qb.orderAsc(Properties.Expirationdate);//到期时间升序
		return qb.list();
	}
	
	/**
	 * 加载所有的投资项目（账本中）
	 */
	public static List<InVestPrjRecord> loadRecordByBookId(String bookid){
		// Every non-deleted record of the book, current or done, with no stage check.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.BookId.eq(bookid));
        qb.where(Properties.Opstatus.notEq("delete"));

		qb.orderAsc(Properties.Valuedate);
		return qb.list();
	}


	/**
	 * Looks up by Guid with no OPSTATUS filter, so a soft-deleted record is still returned;
	 * returns null when nothing matches or the database is not ready.
	 */
	public static InVestPrjRecord queryInVestPrjRecordById(String guId) {
		if (!checkInit()) {
			return null;
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.Guid.eq(guId));
		// list() runs the query; the second call below runs it again to fetch the first row.
		if(qb.list().size()>0){
			return qb.list().get(0);
		}
		return null;
	}
	
	/**
	 * 按guid删除投资项目记录
	 */
	public static void delInVestPrjRecordById(List<String> guids) {
		// Hard-deletes by primary key, which is the guid, in one transaction. Stage rows are not
		// touched here; delOldRecordList removes them before calling this.
		if (!checkInit()) {
			return;
		}
		DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().deleteByKeyInTx(guids);
	}

	/**
	 * 更新投资项目信息
	 */
	public static void updateVestPrjRecord(InVestPrjRecord record) {
		if (!checkInit()) {
			return;
		}
		// Writes the entity back by its key through the session, replacing all stored columns with
		// the object's current values.
		DBManager.getInstance().mDaoSession.update(record);
	}

	/**
	 * @desc:按opStatus查找投资项目记录
	 */
	public static List<InVestPrjRecord> queryNewAddIVestPrjRecord(String opStatus) {
		// Picks records for upload: opstatus equals the argument, Cycle is greater than 0, and the
		// owning book in ACCOUNT_BOOK is already had_sync. A record with Cycle 0, or one in a book
		// not yet synced, is never returned.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.Opstatus.eq(opStatus));
		qb.where(Properties.Cycle.gt(0));
		//只查询已同步账本中的记录
		String sql = "BOOK_ID  IN (SELECT B.UUID FROM ACCOUNT_BOOK B WHERE "
			    + "   B.OPSTATUS = \"had_sync\" )";
		qb.where(new WhereCondition.StringCondition(sql));
		return qb.list();
	}

	/**
	 * @desc:将添加、更新、删除的某一条记录的opStatus修改为had_sync
	 * @param upResponseItems 上传结果
	 */
	public static void updateAddOrUpdateOrDeleteOpStatusPrjToHadSync(List<UploadResponseItem> upResponseItems) {
		// Applies the server's per-item upload results; each item's guid is the record's primary
		// key. status must be non-null, because a switch on a null String throws
		// NullPointerException.
		if (!checkInit()) {
			return;
		}
		InVestPrjRecordDao prjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();
		QueryBuilder<InVestPrjRecord> qb = prjRecordDao.queryBuilder();
		qb.where(Properties.Opstatus.notEq("had_sync"));
		for (UploadResponseItem item : upResponseItems) {
			// load() reads by primary key; results for records no longer stored locally are
			// skipped.
			InVestPrjRecord p = prjRecordDao.load(item.guid);
			if (p == null) {
				continue;
			}
			String status = item.status;
			switch (status) {
			case "failed":
				// A failure whose message contains the empty-investment-cycle error is still
				// marked had_sync, so the record stops matching the opstatus query. Any other
				// failure is reported to analytics and the record keeps its opstatus.
				if(item.errormsg!=null && item.errormsg.contains("投资周期不能为空")){
					p.setOpstatus("had_sync");
					prjRecordDao.updateInTx(p);
				}else{
					AnalyticsAgent.reportEventAsync(DybApplication.getInstance(), "数据同步失败:"+item.errormsg+"\n项目详情:"+p.toString(), 3);
				}
				break;
			// All success outcomes, including no change, settle the record as had_sync.
			case "added":
			case "updated":
			case "nochanged":
			case "changed":
				p.setOpstatus("had_sync");
				prjRecordDao.updateInTx(p);
				break;
			case "deleted":
				// A confirmed deletion removes the row for good and then removes its stage rows,
				// keyed by the same guid.
				prjRecordDao.delete(p);
				//同时将相关的投资项目阶段记录删除
				InVestPrjStageOp.delInVestPrjStageRecordByGuId(p.getGuid());
				break;

			// Unknown statuses leave the record untouched.
			default:
				break;
			}
		}
	}

	/**
	 * 通过投递阶段Guid查询到期的投资项目记录
	 */
	public static List<InVestPrjRecord> queryExpiredPrjByStageGuid(List<String> stageGuids) {
		// The guids are matched against the record's Guid column; stage rows share their record's
		// GUID, as the joins in this class show. Soft-deleted records are excluded.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.Guid.in(stageGuids));
		qb.where(Properties.Opstatus.notEq("delete"));//添加Opstatus地delete过滤
		qb.orderAsc(Properties.Valuedate);
		return qb.list();
	}

	/**
	 * @desc:查询当前总投资额统计
	 */
	public static List<InVestPlatfromSummary> queryCurPlatfromTotalMoney(String bookId) {
		if (!checkInit()){
			return new ArrayList<InVestPlatfromSummary>();
		}
		List<InVestPlatfromSummary> pSummaries = new ArrayList<InVestPlatfromSummary>();
		InVestPrjRecordDao prjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();

		// Sums PRINCIPAL per platform over current records of one book. Unlike the list loaders,
		// OPSTATUS is not filtered here, so soft-deleted records still count toward the totals.
		String sql = "SELECT PLATFORMNAME"
				+ ",SUM(PRINCIPAL) "
				+ "  FROM IN_VEST_PRJ_RECORD WHERE  "
				+"  BOOK_ID = ? "
				+ " AND ( GUID"
				+ " IN "
				+ " (SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
				+"P.STATUS = \"expired\" OR P.STATUS = \"wait\" "
				+ " ) ) GROUP BY  PLATFORMNAME ";
		
		// bookId fills the single "?" placeholder. The cursor is read column by column: 0 is the
		// platform name, 1 is the sum.
		Cursor cursor = prjRecordDao.getDatabase().rawQuery(sql, new String[]{bookId});
		while (cursor.moveToNext()) {
			InVestPlatfromSummary summary = new InVestPlatfromSummary();
			summary.platformname = cursor.getString(0);// 平台名称
			summary.totalprincal = cursor.getDouble(1);// 金额
			pSummaries.add(summary);
		}
		cursor.close();
		
		return pSummaries;
	}
	

	/**
	 * @desc:查询所有账本中当前总投资额统计
	 */
	public static List<InVestPlatfromSummary> queryAllBookCurPlatfromTotalMoney() {
		if (!checkInit()){
			return new ArrayList<InVestPlatfromSummary>();
		}
		List<InVestPlatfromSummary> pSummaries = new ArrayList<InVestPlatfromSummary>();
		InVestPrjRecordDao prjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();

		// Same aggregation as queryCurPlatfromTotalMoney, with no book restriction, so the empty
		// argument array matches the lack of placeholders.
		String sql = "SELECT PLATFORMNAME"
				+ ",SUM(PRINCIPAL) "
				+ "  FROM IN_VEST_PRJ_RECORD WHERE  "
				+ "   ( GUID"
				+ " IN "
				+ " (SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
				+"P.STATUS = \"expired\" OR P.STATUS = \"wait\" "
				+ " ) ) GROUP BY  PLATFORMNAME ";

		Cursor cursor = prjRecordDao.getDatabase().rawQuery(sql, new String[]{});
		while (cursor.moveToNext()) {
			InVestPlatfromSummary summary = new InVestPlatfromSummary();
			summary.platformname = cursor.getString(0);// 平台名称
			summary.totalprincal = cursor.getDouble(1);// 金额
			pSummaries.add(summary);
		}
		cursor.close();

		return pSummaries;
	}

	/**
	 * @desc:查询投资的待收本金统计
	 */
	public static List<InVestPlatfromSummary> queryCurPlatfromWaitMoney(String bookid) {
		if (!checkInit()) {
			return new ArrayList<InVestPlatfromSummary>();
		}
		List<InVestPlatfromSummary> summaries = new ArrayList<InVestPlatfromSummary>();
		InVestPrjRecordDao prjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();
		// Inner join with one row per matching stage, so the sum runs over every joined row. For
		// example, a platform whose records have wait stages worth 100 and 50 yields 150. ICONURL
		// is not aggregated, so SQLite takes it from one row in each group.
		String sql = "SELECT PLATFORMNAME"
				+ ",ICONURL"
				+ ",SUM(SHOULDPRINCIPAL) "
				+ " FROM IN_VEST_PRJ_RECORD as prj , IN_VEST_PRJ_STAGE as sta "
				+" WHERE  prj.GUID = sta.GUID  "
				+ "  AND prj.BOOK_ID = ? "
				+ "  AND  sta.STATUS = ? "
				+ "  GROUP BY prj.PLATFORMNAME ";
		// The arguments fill the placeholders in order: the book id first, then the stage status
		// "wait".
		Cursor cursor = prjRecordDao.getDatabase().rawQuery(sql, new String[]{bookid,"wait"});
		while (cursor.moveToNext()) {
			InVestPlatfromSummary summary = new InVestPlatfromSummary();
			summary.platformname = cursor.getString(0);
			summary.platformlogoUrl = cursor.getString(1);
			summary.totalprincal = cursor.getDouble(2);
			summaries.add(summary);
		}
		cursor.close();
		return summaries;
	}
	/**
	 * @desc:查询所有投资的平台列表
	 */
	public static List<InVestPlatfromSummary> queryAllPlatfromList(String bookid) {
		if (!checkInit()) {
			return new ArrayList<InVestPlatfromSummary>();
		}
		List<InVestPlatfromSummary> summaries = new ArrayList<InVestPlatfromSummary>();
		InVestPrjRecordDao prjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();
		// Lists each platform name once per book via GROUP BY, including platforms whose only
		// records are soft-deleted.
		String sql = "SELECT PLATFORMNAME"
				+ ",ICONURL  "
				+ " FROM IN_VEST_PRJ_RECORD as prj   "
				+ " WHERE  prj.BOOK_ID = ?  GROUP BY prj.PLATFORMNAME ";
		Cursor cursor = prjRecordDao.getDatabase().rawQuery(sql, new String[]{bookid});
		while (cursor.moveToNext()) {
			InVestPlatfromSummary summary = new InVestPlatfromSummary();
			summary.platformname = cursor.getString(0);
			summary.platformlogoUrl = cursor.getString(1);
			// No sum is computed; the total is fixed at 0.0.
			summary.totalprincal = 0.0;
			summaries.add(summary);
		}
		cursor.close();
		return summaries;
	}

	/**
	 * 彻底删除某个账本下的项目记录
	 */
	public static void delRecordByBookId(String bookid) {
	    if (!checkInit()) {
			return;
		}
	    // Issues a SQL DELETE directly. Entities already loaded into the session's identity scope
	    // stay attached, so a later load by key may still return a cached object.
	    DBManager.getInstance().mDaoSession.getInVestPrjRecordDao()
	    		.queryBuilder()
	    		.where(Properties.BookId.eq(bookid))
	    		.buildDelete()
	    		.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * 彻底删除所有账本下的项目记录
	 * @param allBookId 所有账本的id
	 */
	public static void delRecordByBooks(List<String> allBookId) {
		if (!checkInit()) {
			return;
		}
		// Same direct delete as delRecordByBookId for several books at once, with no opstatus
		// filter.
		DBManager.getInstance().mDaoSession.getInVestPrjRecordDao()
				.queryBuilder()
				.where(Properties.BookId.in(allBookId))
				.buildDelete()
				.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * @desc:加载一段时间内的记录
	 */
	public static List<InVestPrjRecord> loadInVestPrjBetweenTime(String bookId,long startTime, long endTime) {
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.BookId.eq(bookId));
		qb.where(Properties.Opstatus.notEq("delete"));//过滤调删除数据
		// between() is inclusive at both ends, on the value date.
		qb.where(Properties.Valuedate.between(startTime, endTime));
		qb.orderAsc(Properties.Valuedate);
		return qb.list();
	}

    /**
     * @param bookId 账本id
     * @desc:查询一段时间内所有投资总额
     */
    public static double queryInvestTotalBetweenTime(String bookId,long startTime,long endTime) {
        double principal = 0;
        if (!checkInit()) {
            return principal;
        }
        InVestPrjRecordDao prjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();
        // Sums principal for one book over an inclusive value-date range. For example, start 1000
        // and end 2000 include rows dated exactly 1000 and 2000. The value stays 0 when the
        // database is not ready or when no row is returned.
        String sql = "SELECT " + "SUM(PRINCIPAL) "
                + " FROM " + prjRecordDao.getTablename()
                + " WHERE  "
				+" BOOK_ID = ?  "
				+"  AND OPSTATUS <> ? "
                + " AND VALUEDATE >= ? AND VALUEDATE <= ?  "
                ;
        // The arguments fill the placeholders in order: book id, excluded opstatus, start and end.
        // The times are passed as strings.
        Cursor cursor = prjRecordDao.getDatabase().rawQuery(sql, new String[]{bookId,"delete",String.valueOf(startTime),String.valueOf(endTime)});
        if (cursor.moveToFirst()) {
            principal = cursor.getDouble(0);// 金额
        }
        cursor.close();
        return principal;
    }

	/**
	 * 查询一段时间内的投资项目记录（降序）
	 */
	public static List<InVestPrjRecord>  loadRecordBetweenTime(String bookId,long startTime, long endTime) {
		// Same filter as loadInVestPrjBetweenTime, newest value date first.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.BookId.eq(bookId));
		qb.where(Properties.Opstatus.notEq("delete"));//过滤调删除数据

		qb.where(InVestPrjRecordDao.Properties.Valuedate.between(startTime, endTime));
		qb.orderDesc(Properties.Valuedate);
		return qb.list();

	}

	/**
	 * 修改某账本下项目的状态为delete
	 */
	public static void changedelStatusByBookId(String bookid) {
		// Soft-deletes every record of the book, including ones already marked, by setting
		// opstatus to "delete". The records are written back in one transaction, and stage rows
		// are left as they are.
		if (!checkInit()) {
			return;
		}
		InVestPrjRecordDao InVestPrjRecordDao = DBManager.getInstance()
				.mDaoSession.getInVestPrjRecordDao();
		QueryBuilder<InVestPrjRecord> qb = InVestPrjRecordDao.queryBuilder();
		qb.where(Properties.BookId.eq(bookid));
		List<InVestPrjRecord> list = qb.list();
		for (InVestPrjRecord InVestPrjRecord : list) {
			InVestPrjRecord.setOpstatus("delete");
		}
		InVestPrjRecordDao.updateInTx(list);
	}

	/**
	 * 将原账本的投资项目记录与默认账本重新绑定
	 */
	public static void changeDefaultRecord(String newBookId,String oldBookId) {
		// Moves every record from oldBookId to newBookId in one transaction; opstatus is not
		// changed.
		if (!checkInit()) {
			return;
		}
		InVestPrjRecordDao InVestPrjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();
		QueryBuilder<InVestPrjRecord> qb = InVestPrjRecordDao.queryBuilder();
		qb.where(Properties.BookId.eq(oldBookId));
		List<InVestPrjRecord> list = qb.list();
		for (InVestPrjRecord InVestPrjRecord : list) {
			InVestPrjRecord.setBookId(newBookId);
		}
		InVestPrjRecordDao.updateInTx(list);

	}

	/**
	 * @desc:删除不在给定guid列表中的投资项目记录（状态为add的除外）
	 * @param guIds 需保留的guid
	 */
	public static void delOldRecordList(List<String> guIds) {
		// Keeps records whose opstatus is "add", plus every record whose guid is listed, and
		// hard-deletes the rest together with their stages. For example, local records A
		// (had_sync), B (update) and C (add) with guIds [A] delete only B. Because the filter uses
		// "<>", records with a NULL opstatus are kept as well.
		if (!checkInit()) {
			return;
		}
		try {
			InVestPrjRecordDao recordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();
			QueryBuilder<InVestPrjRecord> qb =  recordDao.queryBuilder();
			qb.where(Properties.Opstatus.notEq("add"));
			List<InVestPrjRecord> recordList = qb.list();
			Set<String> guidSet = new HashSet<String>();
			for(InVestPrjRecord r:recordList){
				String guid = r.getGuid();
				guidSet.add(guid);
			}
			// Set difference: guids stored locally minus guids to keep.
			guidSet.removeAll(guIds);
			List<String> guidList = new ArrayList<String>();
			for (String guId : guidSet) {
				guidList.add(guId);
			}
			// Stages are removed before their parent records, both keyed by the same guids.
			InVestPrjStageOp.delInVestPrjStageRecordByGuIdLists(guidList);

			delInVestPrjRecordById(guidList);
		} catch (Exception e) {
		}

	}

	/**
	 * 根据账本id查询l投资记录的条数
	 */
	public static long queryRecordCountByBookID(String bookid) {
		if (!checkInit()) {
			return 0;
		}
		// Counts in SQL without loading entities; soft-deleted rows are excluded.
		QueryBuilder<InVestPrjRecord> qb = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.BookId.eq(bookid));
		qb.where(Properties.Opstatus.notEq("delete"));//添加opstatus ！=delete 过滤
		long count=qb.buildCount().count();
		return count;
	}

	/**
	 * 通过分析过滤器查询平台总额统计
	 */
	public static List<InVestPlatfromSummary> queryPlatfromMoneyForFilter(AnalysisFilter filter) {
		// Builds SQL step by step, while params collects values in the same order as the "?"
		// placeholders. Any new clause must add its value at the matching position.
		if (!checkInit()){
			return new ArrayList<InVestPlatfromSummary>();
		}
		List<InVestPlatfromSummary> pSummaries = new ArrayList<InVestPlatfromSummary>();
		InVestPrjRecordDao prjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();
        StringBuffer sql=new StringBuffer();
		List<String> params=new ArrayList<>();

		sql.append("SELECT PLATFORMNAME"
				+ ",ICONURL"
				+ ",SUM(PRINCIPAL) "
				+ " FROM IN_VEST_PRJ_RECORD WHERE "
				+"BOOK_ID = ? "
				+"AND "
				+" OPSTATUS <> \"delete\"  ");
		params.add(filter.bookId);
		// cur_status keeps current records, done_status keeps done ones, and any other status
		// applies no stage split.
		if ("cur_status".equals(filter.getStatus())) {
            sql.append("AND (GUID  IN (SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE    P.STATUS = \"expired\" OR P.STATUS = \"wait\"  )) ");
        }else if("done_status".equals(filter.getStatus())){
            sql.append("AND (GUID NOT IN (SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE    P.STATUS = \"expired\" OR P.STATUS = \"wait\"  )) ");
		}

		// The time filter applies only when both bounds are positive, on the value date. For
		// example, bookId b1, range 10 to 20 and remark x give params [b1, 10, 20, %x%].
		if(filter.startTime>0 && filter.endTime>0){
			sql.append(" AND  VALUEDATE  BETWEEN ? AND ? ");
			params.add(String.valueOf(filter.startTime));
			params.add(String.valueOf(filter.endTime));
		}
		// extraRemark is matched exactly against the platform name.
		if(!StringUtil.isEmpty2(filter.extraRemark)){
			sql.append(" AND PLATFORMNAME = ? ");
			params.add(String.valueOf(filter.extraRemark));
		}
		if(!StringUtil.isEmpty2(filter.remark)){
			// Wrapping the remark in % turns LIKE into a substring match.
			sql.append("AND REMARKS LIKE   ?  ");
			params.add("%"+filter.remark+"%");
		}
		sql.append(" GROUP BY  PLATFORMNAME ");
		Cursor cursor = prjRecordDao.getDatabase().rawQuery(sql.toString(), params.toArray(new String[params.size()]));
		while (cursor.moveToNext()) {
			InVestPlatfromSummary summary = new InVestPlatfromSummary();
			summary.platformname = cursor.getString(0);// 平台名称
			summary.platformlogoUrl = cursor.getString(1);
			summary.totalprincal = cursor.getDouble(2);// 金额
			pSummaries.add(summary);
		}
		cursor.close();

		return pSummaries;
	}

	/**
	 * 通过分析过滤器查询平台收益额统计
	 */
	public static List<InVestPlatfromSummary> queryPlatfromInComeMoneyForFilter(AnalysisFilter filter) {
		// Same filter shape as queryPlatfromMoneyForFilter, but sums EXPECTEDREVENUE, and the
		// result is stored in totalprincal.
		if (!checkInit()){
			return new ArrayList<InVestPlatfromSummary>();
		}
		List<InVestPlatfromSummary> pSummaries = new ArrayList<InVestPlatfromSummary>();
		InVestPrjRecordDao prjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();
		StringBuffer sql=new StringBuffer();
		List<String> params=new ArrayList<>();

		sql.append("SELECT PLATFORMNAME"
                + ",ICONURL"
				+ ",SUM(EXPECTEDREVENUE) "
				+ " FROM IN_VEST_PRJ_RECORD WHERE "
				+"BOOK_ID = ? "
				+ "AND OPSTATUS <> ?  ");
		// The parameter order follows the placeholders: the book id first, then "delete" for the
		// OPSTATUS test.
		params.add(filter.bookId);
		params.add("delete");
		if ("cur_status".equals(filter.getStatus())) {
            sql.append("AND (GUID  IN (SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE    P.STATUS = \"expired\" OR P.STATUS = \"wait\"  )) ");
        }else if("done_status".equals(filter.getStatus())){
            sql.append("AND (GUID NOT IN (SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE    P.STATUS = \"expired\" OR P.STATUS = \"wait\"  )) ");
		}
		if(filter.startTime>0 && filter.endTime>0){
				// The income time range uses the expiration date, where the principal version uses
				// the value date.
				sql.append(" AND EXPIRATIONDATE BETWEEN ? AND ? ");
				params.add(String.valueOf(filter.startTime));
				params.add(String.valueOf(filter.endTime));
		}
		if(!StringUtil.isEmpty2(filter.extraRemark)){
			sql.append(" AND PLATFORMNAME = ? ");
			params.add(String.valueOf(filter.extraRemark));
		}
		if(!StringUtil.isEmpty2(filter.remark)){
			sql.append(" AND REMARKS LIKE   ?  ");
			params.add("%"+filter.remark+"%");
		}
		sql.append(" GROUP BY  PLATFORMNAME ");
		Cursor cursor = prjRecordDao.getDatabase().rawQuery(sql.toString(), params.toArray(new String[params.size()]));
		while (cursor.moveToNext()) {
			InVestPlatfromSummary summary = new InVestPlatfromSummary();
			summary.platformname = cursor.getString(0);// 平台名称
			summary.platformlogoUrl = cursor.getString(1);
			summary.totalprincal = cursor.getDouble(2);// 金额
			pSummaries.add(summary);
		}
		cursor.close();
		return pSummaries;
	}


	/**
	 * 通过分析过滤器查询当前投资的明细信息
	 */
	public static List<InVestPrjRecord> queryInvestMentForFilter(AnalysisFilter filter) {
		// Returns the detail rows behind the two filter summaries, using the same book, status,
		// platform and remark rules.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.BookId.eq(filter.bookId));
		qb.where(Properties.Opstatus.notEq("delete"));//过滤删除数据

		if ("cur_status".equals(filter.getStatus())) {
			String subSQL = "(SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
					+ "   P.STATUS = \"expired\" OR P.STATUS = \"wait\" "
					+ " )";
			String sql = "GUID  IN "+subSQL;
			qb.where(new WhereCondition.StringCondition(sql));
		}else if("done_status".equals(filter.getStatus())){
			String subSQL = "(SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
					+ "   P.STATUS = \"expired\" OR P.STATUS = \"wait\" "
					+ " )";
			String sql = "GUID NOT IN "+subSQL;
			qb.where(new WhereCondition.StringCondition(sql));
		}
		if(filter.startTime>0 && filter.endTime>0){
			// The income-platform type filters by expiration date, as
			// queryPlatfromInComeMoneyForFilter does; every other type filters by value date, as
			// queryPlatfromMoneyForFilter does.
			if("filter_type_income_platform".equals(filter.getType())){
				qb.where(Properties.Expirationdate.between(filter.startTime, filter.endTime));
			}else{
				qb.where(Properties.Valuedate.between(filter.startTime, filter.endTime));
			}

		}
		if(!StringUtil.isEmpty2(filter.extraRemark)){
			qb.where(Properties.Platformname.eq(filter.extraRemark));
		}
		if(!StringUtil.isEmpty2(filter.remark)){
			qb.where(Properties.Remarks.like("%"+filter.remark+"%"));
		}

		// Newest value date first.
		qb.orderDesc(Properties.Valuedate);
		return qb.list();
	}


	/**
	 * 查询已领取红包的投资项目记录
	 */
	public static List<InVestPrjRecord> loadHasRewardRecordByFilter(AnalysisFilter filter) {
		// Applies the same book, status, platform and remark filters as queryInvestMentForFilter,
		// limited to records with a reward.
		if (!checkInit()) {
			return new ArrayList<InVestPrjRecord>();
		}
		QueryBuilder<InVestPrjRecord> qb =  DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().queryBuilder();
		qb.where(Properties.BookId.eq(filter.bookId));
		qb.where(Properties.Opstatus.notEq("delete"));//过滤删除数据

		if ("cur_status".equals(filter.getStatus())) {
			String subSQL = "(SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
					+ "   P.STATUS = \"expired\" OR P.STATUS = \"wait\" "
					+ " )";
			String sql = "GUID  IN "+subSQL;
			qb.where(new WhereCondition.StringCondition(sql));
		}else if("done_status".equals(filter.getStatus())){
			String subSQL = "(SELECT GUID FROM IN_VEST_PRJ_STAGE P WHERE "
					+ "   P.STATUS = \"expired\" OR P.STATUS = \"wait\" "
					+ " )";
			String sql = "GUID NOT IN "+subSQL;
			qb.where(new WhereCondition.StringCondition(sql));
		}
		// A record qualifies when RewardCurrent or RewardDiscount is above zero.
		qb.where(qb.or(Properties.RewardCurrent.gt(0),Properties.RewardDiscount.gt(0)));
		if(filter.startTime>0 && filter.endTime>0){
			// The time range matches when either date falls inside it. For example, value date 5
			// and expiration 25 against the range 20 to 30 is included.
			qb.where(qb.or(Properties.Valuedate.between(filter.startTime, filter.endTime),
					Properties.Expirationdate.between(filter.startTime, filter.endTime)
			));
		}
		if(!StringUtil.isEmpty2(filter.extraRemark)){
			qb.where(Properties.Platformname.eq(filter.extraRemark));
		}
		if(!StringUtil.isEmpty2(filter.remark)){
			qb.where(Properties.Remarks.like("%"+filter.remark+"%"));
		}

		qb.orderAsc(Properties.Valuedate);
		return qb.list();
	}

	/**
	 * 查询某个账本所有的平台名称
	 */
	public static List<InVestPlatfrom> loadAllPlatformNameByBookId(String bookId) {
		// Platform names of one book, each listed once and sorted in descending name order,
		// skipping soft-deleted records. The icon comes from one row in each group.
		List<InVestPlatfrom> platfromList = new ArrayList<InVestPlatfrom>();
		if (!checkInit()){
			return new ArrayList<InVestPlatfrom>();
		}

		InVestPrjRecordDao prjRecordDao = DBManager.getInstance().mDaoSession.getInVestPrjRecordDao();
		String sql = "SELECT PLATFORMNAME"
				+ ",ICONURL  "
				+ " FROM IN_VEST_PRJ_RECORD as prj   "
				+ " WHERE  prj.BOOK_ID = ? AND " +
				" prj.OPSTATUS <> \"delete\"  " +
				" GROUP BY prj.PLATFORMNAME order by prj.PLATFORMNAME  DESC ";
		Cursor cursor = prjRecordDao.getDatabase().rawQuery(sql, new String[]{bookId});
		while (cursor.moveToNext()) {
			InVestPlatfrom platfrom=new InVestPlatfrom();
			platfrom.setNameCn(cursor.getString(0));// 平台名称
			platfrom.setIconUrl(cursor.getString(1));
			platfromList.add(platfrom);
		}
		cursor.close();

		return platfromList;

	}

	/**
	 * 判断数据库中是否含有数据
	 */
	public static boolean checkHasRecord() {
		// Counts every row, soft-deleted ones included; short-circuit evaluation stops the DAO
		// being reached when the DBManager singleton is missing.
		return checkInit() && DBManager.getInstance().mDaoSession.getInVestPrjRecordDao().count() > 0;
	}
	
}
