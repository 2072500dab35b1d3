/*
 * Static helpers over the greenDAO CurrentInvestRecordDao, reached through the DBManager
 * singleton, for current investment records keyed by String id and grouped by BookUuid. Each
 * method calls checkInit first. When DBManager.getInstance() is null, it returns null, an empty
 * list, 0 or false, or does nothing. Sorted lists are ordered by CreateDate, newest first.
 * queryAllBookPlatfromTotalMoney totals balances per product name with raw SQL.
 */
package com.peldator.database.op;

import android.database.Cursor;

import com.peldator.database.dao.CurrentInvestRecordDao.Properties;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.entity.InVestPlatfromSummary;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 活钱宝记录OP
 *
 */
public class CurrentInvestRecordOp {

	/**
	 * Product-type strings; loadALLRecordByType matches its argument exactly against the
	 * ProductType column.
	 */
	public static final String TYPE_CURRENT = "p2pCurrent";//网贷活期
	public static final String TYPE_BAOBAO = "baobao";//宝宝

	/**
	 * 检查Manager是否初始化成功
	 */
	private static boolean checkInit(){
		if(DBManager.getInstance() == null){
			return false;
		} else {
			return true;
		}
	}
	
	public static CurrentInvestRecord loadRecordById(String id){
		if(!checkInit()){
			return null;
		}
		return DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().load(id);
	}
	
	public static List<CurrentInvestRecord> loadRecordByBookId(String bookId){
		if(!checkInit()){
			return new ArrayList<>();
		}
		QueryBuilder<CurrentInvestRecord> qb = DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().queryBuilder();
		qb.where(Properties.BookUuid.eq(bookId));
		// Newest CreateDate first.
		qb.orderDesc(Properties.CreateDate);
		return qb.list();
	}

	/**
	 * 保存活钱宝
	 */
	public static boolean saveRecord(List<CurrentInvestRecord> recordList) {
		if(checkInit()){
			try {
				// An exception from the batch write makes this return false.
				DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().insertOrReplaceInTx(recordList);
			} catch (Exception e) {
				return false;
			}
		}else{
			// An uninitialized manager also reports failure, the same as a write exception.
			return false;
		}
		return true;
	}
	
	/**
	 * 保存活钱宝记录
	 */
	public static boolean saveRecord(CurrentInvestRecord record){
		if(checkInit()){
			// Succeeds only when insertOrReplace returns a positive row id; every other case falls
			// through to false.
			if(DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().insertOrReplace(record) > 0){
				return true;
			}
		}
		return false;
	}

	/**
	 * 清楚所有数据
	 */
	public static void cleanALLData() {
		if(!checkInit()){
			return ;
		}
		// Removes every row, across all books.
		DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().deleteAll();
	}

	/**
	 * 加载所有数据
	 */
	public static List<CurrentInvestRecord> loadALLRecord() {
		if(!checkInit()){
			return new ArrayList<>();
		}
		QueryBuilder<CurrentInvestRecord> qb = DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().queryBuilder();
		qb.orderDesc(Properties.CreateDate);
		return qb.list();
	}

	/**
	 * 根据类型加载活钱宝
	 */
	public static List<CurrentInvestRecord> loadALLRecordByType(String type){
		if(!checkInit()){
			return new ArrayList<>();
		}
		QueryBuilder<CurrentInvestRecord> qb = DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().queryBuilder();
		// Exact match on product type, with no ordering, unlike loadALLRecord.
		qb.where(Properties.ProductType.eq(type));
		return qb.list();
	}

	/**
	 * 删除记录
	 */
	public static void deleteRecordById(String id) {
		if(checkInit()){
			DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().deleteByKey(id);
		}
	}
	
	/**
	 * 清空某账本下活钱宝记录
	 */
	public static void deleteRecordByBookId(String bookUUID) {
		if (checkInit()) {
			QueryBuilder<CurrentInvestRecord> qb = DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().queryBuilder();
			qb.where(Properties.BookUuid.eq(bookUUID));
			// Bulk SQL delete; greenDAO's WithoutDetaching variant keeps any loaded entity objects
			// in the session cache.
			qb.buildDelete().executeDeleteWithoutDetachingEntities();
		}
	}
	public static List<InVestPlatfromSummary> queryAllBookPlatfromTotalMoney(){
		if(!checkInit()){
			return new ArrayList<>();
		}
		List<InVestPlatfromSummary> summarys = new ArrayList<>();
		// Groups over all books with no date filter, summing BALANCE per BAOBAO_NAME.
		Cursor cursor = DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().getDatabase().rawQuery(
				"SELECT BAOBAO_NAME,SUM(BALANCE)   FROM CURRENT_INVEST_RECORD   GROUP BY  BAOBAO_NAME ", new String[]{});
		InVestPlatfromSummary summary = null;
		while(cursor.moveToNext()){
			summary = new InVestPlatfromSummary();
			summary.platformname = cursor.getString(0);
			// The sum is read with getFloat, so it is rounded to float precision.
			summary.totalprincal = cursor.getFloat(1);
			summarys.add(summary);
		}
		cursor.close();
		return summarys;
	}
	
	/**
	 * 根据账本id查询投资记录
	 */
	public static long queryRecordCountByBookID(String bookUUID) {
		if (!checkInit()) {
			return 0;
		}
		QueryBuilder<CurrentInvestRecord> qb = DBManager.getInstance().mDaoSession.getCurrentInvestRecordDao().queryBuilder();
		qb.where(Properties.BookUuid.eq(bookUUID));
		// Runs a COUNT query rather than loading the rows.
		return qb.buildCount().count();
	}


}
