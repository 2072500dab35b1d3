/*
 * Static helpers over the greenDAO BankInvestRecordDao, reached through the DBManager singleton's
 * mDaoSession, plus interest arithmetic for bank investment records. Each database method first
 * calls checkInit. When DBManager.getInstance() is null, it returns an empty list, null or 0, or
 * does nothing. Reads filter by BookUuid or BankName, and one raw SQL query totals principal per
 * bank. calculatorInterest fills income, isDone, yesterdayGains and the cur* fields of a record;
 * for rolling products it calls calculatorRecordForRecycle, which uses getInterest for each
 * period's interest.
 */
package com.peldator.database.op;

import android.database.Cursor;

import com.peldator.database.dao.BankInvestRecordDao.Properties;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.util.DateUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BankInvestRecordOp {

	public static void cleanAllRecord() {
		if (checkInit()) {
			DBManager.getInstance().mDaoSession.getBankInvestRecordDao().deleteAll();
		}
	}

	public static void saveInvestRecord(List<BankInvestRecord> records) {
		if (BankInvestRecordOp.checkInit() && records != null && !records.isEmpty()) {
			// A null or empty list is skipped; otherwise all records are inserted or replaced in
			// one transaction.
			DBManager.getInstance().mDaoSession.getBankInvestRecordDao().insertOrReplaceInTx(records);
		}
	}

	public static List<BankInvestRecord> loadRecordByBookId(String bookUUID) {
		if (!BankInvestRecordOp.checkInit()) {
			return new ArrayList<BankInvestRecord>();
		}
		QueryBuilder<BankInvestRecord> qb = DBManager.getInstance().mDaoSession.getBankInvestRecordDao().queryBuilder();
		qb.where(Properties.BookUuid.eq(bookUUID));
		// Newest CreateTime first.
		qb.orderDesc(Properties.CreateTime);
		return qb.list();
	}

	public static void delRecordById(String id) {
		if (checkInit()) {
			DBManager.getInstance().mDaoSession.getBankInvestRecordDao().deleteByKey(id);
		}
	}

	private static boolean checkInit() {
		if (DBManager.getInstance() == null) {
			return false;
		} else {
			return true;
		}
	}

	public static List<BankInvestRecord> loadAllBankRecord() {
		if (!BankInvestRecordOp.checkInit()) {
			return new ArrayList<BankInvestRecord>();
		}
		return DBManager.getInstance().mDaoSession.getBankInvestRecordDao().queryBuilder().list();
	}

	public static BankInvestRecord loadBankRecord(String id) {
		if (!BankInvestRecordOp.checkInit()) {
			return null;
		}
		return DBManager.getInstance().mDaoSession.getBankInvestRecordDao().load(id);
	}

	public static void saveRecord(BankInvestRecord bankInvestRecord) {
		if (checkInit()) {
			DBManager.getInstance().mDaoSession.getBankInvestRecordDao().insertOrReplace(bankInvestRecord);
		}
	}

	public static void deleteRecordByBookId(String bookUUID) {
		if (BankInvestRecordOp.checkInit()) {
			QueryBuilder<BankInvestRecord> qb = DBManager.getInstance().mDaoSession.getBankInvestRecordDao().queryBuilder();
			qb.where(Properties.BookUuid.eq(bookUUID));
			// Deletes in bulk with SQL; greenDAO's WithoutDetaching variant leaves any already
			// loaded entity objects in the session cache.
			qb.buildDelete().executeDeleteWithoutDetachingEntities();
		}
	}

	public static List<InVestPlatfromSummary> queryAllBookPlatfromTotalMoney() {
		if (!BankInvestRecordOp.checkInit()) {
			return new ArrayList<>();
		}
		List<InVestPlatfromSummary> summarys = new ArrayList<>();
		// Totals principal per bank across all books, counting only records whose EXPIRED_DATE is
		// at least DateUtils.todayStartMillis() - 1.
		Cursor cursor = DBManager
				.getInstance()
				.mDaoSession
				.getBankInvestRecordDao()
				.getDatabase()
				.rawQuery(
						"SELECT BANK_NAME,SUM(PRINCIPAL)   FROM BANK_INVEST_RECORD WHERE EXPIRED_DATE >= ?  GROUP BY  BANK_NAME ",
						new String[] { String.valueOf(DateUtils.todayStartMillis() - 1) });
		InVestPlatfromSummary summary;
		try {
			while (cursor.moveToNext()) {
				summary = new InVestPlatfromSummary();
				summary.platformname = cursor.getString(0);
				summary.totalprincal = cursor.getDouble(1);
				summarys.add(summary);
			}
		} finally {
			// Closing in finally releases the cursor even if reading a row throws.
			cursor.close();
		}
		return summarys;
	}

	public static long queryRecordCountByBookID(String uuid) {
		if (!BankInvestRecordOp.checkInit()) {
			return 0;
		}
		QueryBuilder<BankInvestRecord> qb = DBManager.getInstance().mDaoSession.getBankInvestRecordDao().queryBuilder();
		qb.where(Properties.BookUuid.eq(uuid));
		return qb.buildCount().count();
	}

	public static List<BankInvestRecord> loadRecordByBank(String name, String bookUUID) {
		if (!BankInvestRecordOp.checkInit()) {
			return new ArrayList<BankInvestRecord>();
		}
		QueryBuilder<BankInvestRecord> qb = DBManager.getInstance().mDaoSession.getBankInvestRecordDao().queryBuilder();
		qb.where(Properties.BookUuid.eq(bookUUID));
		qb.where(Properties.BankName.eq(name));
		// The two where calls are combined with AND, so both book and bank must match.
		return qb.build().list();
	}
	
	public static void calculatorRecordForRecycle(BankInvestRecord r) {
		long valueDate = r.getValueDate();
		long currentTimeMillis = System.currentTimeMillis();
		r.curPrincipal = r.getPrincipal();
		r.curValueDate = r.getValueDate();
		r.curExpiredDate = r.getExpiredDate();
		// Recycle 0 means a single term, so income is one period's interest on the original
		// principal.
		if (r.getRecycle() == 0) {
			r.income = getInterest(r.getPrincipal(), r);
		} else {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(valueDate);
			while (true) {
				if (r.getCycle() <= 0) {
					break;
				}
				// The calendar is reset to the latest period start on each pass, so each period is
				// added to the previous end; with months, Jan 31 plus 1 month gives Feb 28, and
				// the next period starts from Feb 28.
				calendar.setTimeInMillis(valueDate);
				if ("m".equals(r.getCycleType())) {
					calendar.add(Calendar.MONTH, r.getCycle());
				} else if ("d".equals(r.getCycleType())) {
					calendar.add(Calendar.DAY_OF_YEAR, r.getCycle());
				} else if ("y".equals(r.getCycleType())) {
					calendar.add(Calendar.YEAR, r.getCycle());
				} else {
					// An unknown cycle type stops rolling and leaves the cur* fields at the base
					// values.
					break;
				}
				long valueDateTmp = valueDate;
				valueDate = calendar.getTimeInMillis();
				// With recycle 2, rolling stops before a period that would end after a positive
				// expiry date; an expiry of 0 or less never stops it.
				if (r.getRecycle() == 2 && checkIsEnd(r.getExpiredDate(), valueDate)) {
					break;
				}
				// Compounds the previous period's interest into principal. The first pass adds
				// r.income as it was on entry, which calculatorInterest sets to 0. Example:
				// principal 10000, 3 months, yield 0.04 gives income 100, so the next pass has
				// curPrincipal 10100 and income 101.
				r.curPrincipal += r.income;
				r.income = getInterest(r.curPrincipal, r);
				r.curValueDate = valueDateTmp;
				r.curExpiredDate = valueDate;
				// The loop goes on only while now is past the period just computed, so it ends on
				// the first period that has not yet ended.
				if (currentTimeMillis > valueDate) {
					// 继续计算
				} else {
					break;
				}
			}
		}
	}
	
	/**
	 * True only for a positive expiry date earlier than the candidate period end.
	 */
	private static boolean checkIsEnd(long expiredDate, long valueDate) {
		if (expiredDate > 0 && expiredDate < valueDate) {
			return true;
		}
		return false;
	}

	/**
	 * Simple interest for one cycle. Example: cycle 3, type m, principal 10000, yield 0.048 gives
	 * 3*10000*0.048/12 = 120. Unknown types give 0.
	 */
	private static double getInterest(double curPrincipal, BankInvestRecord r) {
		double interest = 0.0f;
		if ("m".equals(r.getCycleType())) {
			interest = r.getCycle() * curPrincipal * r.getYield() / 12.0; // 未到期的计算利息的方式是到期年化收益/12*月份*本金
		} else if ("d".equals(r.getCycleType())) {
			interest = r.getCycle() * curPrincipal * r.getYield() / 365.0;
		} else if ("y".equals(r.getCycleType())) {
			interest = r.getCycle() * curPrincipal * r.getYield();
		}
		return interest;
	}

	/**
	 * 计算利息
	 */
	public static void calculatorInterest(BankInvestRecord r) {
		long currentTimeMillis = System.currentTimeMillis();
		r.income = 0;// 收益
		r.isDone = false;// 是否完成
		r.yesterdayGains = 0.0f;// 昨日收益
		// Type 0 is a fixed term. Dates are compared as whole epoch days. Only m and d cycle types
		// earn interest here; y leaves it 0.
		if (r.getType() == 0) {
			long valueDate = DateUtils.toEpochDay(r.getValueDate());
			long now = DateUtils.toEpochDay(currentTimeMillis);
			long expiredDate = DateUtils.toEpochDay(r.getExpiredDate());
			double interest = 0.0;
			if ("m".equals(r.getCycleType())) {
				interest = r.getPrincipal() * r.getCycle() * r.getYield() / 12.0; // 未到期的计算利息的方式是到期年化收益/12*月份*本金
			} else if ("d".equals(r.getCycleType())) {
				interest = r.getPrincipal() * r.getCycle() * r.getYield() / 365.0;
			}
			if (now >= expiredDate) {
				r.income = interest;
				r.isDone = true;
			} else {
				r.income = interest;
				r.isDone = false;
				if (now > valueDate) {
					// Spreads interest evenly over the term, so 120 over 91 days is about 1.32 per
					// day. This line runs only when valueDate < now < expiredDate, so the divisor
					// is always positive.
					r.yesterdayGains = interest / (expiredDate - valueDate);
				}
			}
		} else if (r.getType() == 2) {
			// Type 2 leaves income and yesterdayGains at 0.
			r.isDone = false;
		} else if (r.getType() == 1) {// 滚动式理财
			calculatorRecordForRecycle(r);
			long now = DateUtils.toEpochDay(currentTimeMillis);
			long curExpiredDate = DateUtils.toEpochDay(r.curExpiredDate);
			if (r.getRecycle() == 0 && now >= curExpiredDate) {
				r.isDone = true;
			} else if (r.getRecycle() == 2) {
				// Recycle 2 is always marked done here. The gain curPrincipal minus principal is
				// added to income, and curPrincipal is reset to the original principal.
				r.isDone = true;
				r.income += (r.curPrincipal - r.getPrincipal());
				r.curPrincipal = r.getPrincipal();
			} else {
				r.isDone = false;
			}
			long curValueDate = DateUtils.toEpochDay(r.curValueDate);
			// The guard keeps the divisor positive; otherwise yesterday's gain is 0.
			if (now > curValueDate && curExpiredDate > curValueDate) {
				r.yesterdayGains = r.income / (curExpiredDate - curValueDate);
			} else {
				r.yesterdayGains = 0.0f;
			}
		}
	}
}
