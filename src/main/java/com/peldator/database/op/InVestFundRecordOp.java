/*
 * Static helpers that read and write fund investment records in the current user's database
 * through DBManager's shared session. Each method first calls checkInit, which may itself open the
 * database. When no database is available, reads return an empty list, empty set, null or 0,
 * writes do nothing, and the list form of saveRecord returns false. Most queries are scoped by
 * book id through the BookId column, while queryAllBookPlatfromTotalMoney sums WORTH per CODE_NAME
 * across all books with raw SQL.
 */
package com.peldator.database.op;

import android.database.Cursor;

import com.peldator.database.dao.InVestFundRecordDao;
import com.peldator.database.dao.UserDaoSession;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.util.StringUtil;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * 投资相关
 * 
 */
public class InVestFundRecordOp {

	/**
	 * 判断是否初始化
	 * 
	 * @return
	 */
	private static boolean checkInit() {
		// getInstance opens the database lazily, so the first check can do disk work; each caller
		// then calls getInstance again and gets the same instance unless quit runs in between.
		return DBManager.getInstance() == null ? false : true;
	}

	/**
	 * 根据id查询一条基金记录
	 * 
	 * @param id
	 * @return
	 */
	public static InVestFundRecord loadRecordById(long id) {
		// 是否初始化
		if (!checkInit())
			return null;
		// 初始化
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();
		// Returns null when no row has this key.
		InVestFundRecord record = sqlDao.load(id);
		return record;
	}

	/**
	 * 按账本获取记录，按更新时间倒序
	 */
	public static List<InVestFundRecord> loadRecordByBookId(String bookId) {
		// 是否初始化
		if (!checkInit())
			return new ArrayList<InVestFundRecord>();
		// 初始化
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();
		// 记录
		QueryBuilder<InVestFundRecord> qb = sqlDao.queryBuilder();
		qb.where(InVestFundRecordDao.Properties.BookId.eq(bookId));
		// Newest update first.
		qb.orderDesc(InVestFundRecordDao.Properties.UpdateTime);
		List<InVestFundRecord> list = qb.list();
		return list;
	}
	/**
	 * Writes the whole list in one transaction, overwriting rows whose keys already exist; returns
	 * true after the write and false only when no database is open.
	 */
	public static boolean saveRecord(List<InVestFundRecord> recordList) {
		if (!checkInit()) {
			return false;
		}
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();
		sqlDao.insertOrReplaceInTx(recordList);
		return true;
	}

	/**
	 * Removes the records of every book, not just one.
	 */
	public static void cleanALLData() {
		if (!checkInit()) {
			return;
		}
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();
		sqlDao.deleteAll();
	}
	/**
	 * 添加单条基金记录
	 */
	public static void saveRecord(InVestFundRecord record) {
		if (!checkInit()) {
			return;
		}
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();
		sqlDao.insertOrReplace(record);
	}
	/**
	 * 取得所有的投资记录
	 */
	public static List<InVestFundRecord> loadAllRecord() {
		// 是否初始化
		if (!checkInit())
			return new ArrayList<InVestFundRecord>();
		// 初始化
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();
		return sqlDao.loadAll();
	}
	/**
	 * 根据id删除一条基金记录
	 * 
	 * @param id
	 */
	public static void deleteRecordById(long id) {
		// 是否初始化
		if (!checkInit())
			return;
		// 初始化
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();
		sqlDao.deleteByKey(id);
	}
	
	/**
	 * A set collapses repeated codes, so records with codes 1, 1 and 2 give {1, 2}; an empty set
	 * is returned when no database is open.
	 */
	public static HashSet<Integer> loadAllExistFundByBookId(String mBookId) {
		// 是否初始化
		HashSet<Integer> set = new HashSet<Integer>();
		if (!checkInit())
			return set;
		// 初始化
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();
		// 记录
		QueryBuilder<InVestFundRecord> qb = sqlDao.queryBuilder();
		qb.where(InVestFundRecordDao.Properties.BookId.eq(mBookId));
		List<InVestFundRecord> list = qb.list();
		for (InVestFundRecord record : list) {
			set.add(record.getCode());
		}
		return set;
	}
	
	/**
	 * Returns null without querying when StringUtil.isEmpty2 rejects the book id.
	 */
	public static InVestFundRecord queryFundRecordByCode(int fundcode,String bookdID){	
		if(!checkInit()) return null;
		if(StringUtil.isEmpty2(bookdID)) return null;
		// 初始化
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();		
		QueryBuilder<InVestFundRecord> qb = sqlDao.queryBuilder();
		qb.where(InVestFundRecordDao.Properties.BookId.eq(bookdID));
		// The two where calls are combined with AND; if several records in the book share the
		// code, only the first in the returned list is used.
		qb.where(InVestFundRecordDao.Properties.Code.eq(fundcode));		
		List<InVestFundRecord> list = qb.list();
		if(!list.isEmpty()){
			return list.get(0);
		}
		return null;		
	}
	public static long queryRecordCountByBookID(String bookdID){
		if(!checkInit()) return 0l;
		if(StringUtil.isEmpty2(bookdID)) return 0l;
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();		
		QueryBuilder<InVestFundRecord> qb = sqlDao.queryBuilder();
		qb.where(InVestFundRecordDao.Properties.BookId.eq(bookdID));
		// The database counts the rows, so no records are loaded.
		return qb.buildCount().count();

	}
	/**
	 * 删除某本账本的基金记录
	 * @param bookId
	 */
	public static void deleteRecordByBookId(String bookId) {
		// 是否初始化
		if (!checkInit()){
			return;
		}
		// 初始化
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao sqlDao = session.getInVestFundRecordDao();
		QueryBuilder<InVestFundRecord> qb = sqlDao.queryBuilder();
		qb.where(InVestFundRecordDao.Properties.BookId.eq(bookId));
		DeleteQuery<InVestFundRecord> dq = qb.buildDelete();
		// Deletes in SQL without loading rows; entities the session has already cached are not
		// detached.
		dq.executeDeleteWithoutDetachingEntities();
	}
	
	/*
	 * 按平台名字分类，计算累积到现在的总投资本金
	 * */
	public static Collection<? extends InVestPlatfromSummary> queryAllBookPlatfromTotalMoney() {
		if (!checkInit())
			return new ArrayList<InVestPlatfromSummary>();
		List<InVestPlatfromSummary> tempList = new ArrayList<InVestPlatfromSummary>();
		// 初始化
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		InVestFundRecordDao recordDao = session.getInVestFundRecordDao();
		//用平台名字分组，统计对应的本金
		String sql = "SELECT CODE_NAME,SUM(WORTH)   FROM INVEST_FUND_RECORD  GROUP BY  CODE_NAME ";
		Cursor cursor = recordDao.getDatabase().rawQuery(sql, new String[]{});
		try {
		while(cursor.moveToNext()) {
			InVestPlatfromSummary temp = new InVestPlatfromSummary();
			temp.platformname = cursor.getString(0);//平台
			temp.totalprincal =  cursor.getDouble(1);//累计本金
			tempList.add(temp);
		}
		} finally {
			cursor.close();
		}
		return tempList;
	}
}
