/*
 * Static helpers over the greenDAO CustomAssetsRecordDao, which uses long keys, reached through
 * DBManager, plus repayment-schedule interest calculators for custom asset records. Database
 * methods call checkInit and return null, an empty list, 0 or false, or do nothing, when
 * DBManager.getInstance() is null. calculatorInterest picks a calculator from the record's payment
 * method code. Each calculator converts the yield to a per-period rate and the cycle to a period
 * count with InvestCalcUtils, and works out period end dates from the value date. It then writes
 * interest, waitPrincipal, waitInterest, yesterdayGains and isDone, and finishes with
 * getAnnualYield to set annualYield.
 */
package com.peldator.database.op;

import com.peldator.database.dao.CustomAssetsRecordDao;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.StringUtil;
import com.peldator.util.DateUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义资产记录OP
 */
public class CustomAssetsRecordOp {

	public static final int CUSTOM_INVEST_TYPE_INTEREST = 1;
	public static final int CUSTOM_INVEST_TYPE_NOT_INTEREST = 0;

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

	public static CustomAssetsRecord loadRecordById(long id){
		if(!checkInit()){
			return null;
		}
		return DBManager.getInstance().mDaoSession.getCustomAssetsRecordDao().load(id);
	}

	public static List<CustomAssetsRecord> loadRecordByBookId(String bookId){
		if(!checkInit()){
			return new ArrayList<>();
		}
		QueryBuilder<CustomAssetsRecord> qb = DBManager.getInstance().mDaoSession.getCustomAssetsRecordDao().queryBuilder();
		qb.where(CustomAssetsRecordDao.Properties.BookUuid.eq(bookId));
		// Most recently updated first.
		qb.orderDesc(CustomAssetsRecordDao.Properties.LastUpdateTime);
		return qb.list();
	}

	/**
	 * 保存自定义资产
	 */
	public static boolean saveRecord(List<CustomAssetsRecord> recordList) {
		if(checkInit()){
			// The list goes straight to the DAO in one transaction; with an initialized manager
			// this returns true.
			DBManager.getInstance().mDaoSession.getCustomAssetsRecordDao().insertOrReplaceInTx(recordList);
		}else{
			return false;
		}
		return true;
	}

	/**
	 * 清楚所有数据
	 */
	public static void cleanALLData() {
		if(!checkInit()){
			return ;
		}
		DBManager.getInstance().mDaoSession.getCustomAssetsRecordDao().deleteAll();
	}

	/**
	 * 保存自定义资产记录
	 */
	public static void saveRecord(CustomAssetsRecord record){
		if(checkInit()){
			DBManager.getInstance().mDaoSession.getCustomAssetsRecordDao().insertOrReplace(record);
		}
	}

	public static List<CustomAssetsRecord> loadAllRecord(){
		if(!checkInit()){
			return new ArrayList<>();
		}
		// Unordered, every book.
		return DBManager.getInstance().mDaoSession.getCustomAssetsRecordDao().loadAll();
	}

	public static void deleteRecordById(long id){
		if(checkInit()){
			DBManager.getInstance().mDaoSession.getCustomAssetsRecordDao().deleteByKey(id);
		}
	}

	/**
	 * 根据账本id查询记录数量
	 */
	public static long queryRecordCountByBookID(String bookUUID) {
		// Also returns 0 without querying when StringUtil.isEmpty2 accepts the book id.
		if (!checkInit() || StringUtil.isEmpty2(bookUUID)) {
			return 0;
		}
		QueryBuilder<CustomAssetsRecord> qb = DBManager.getInstance().mDaoSession.getCustomAssetsRecordDao().queryBuilder();
		qb.where(CustomAssetsRecordDao.Properties.BookUuid.eq(bookUUID));
		return qb.buildCount().count();
	}

	/**
	 * 根据账本id删除记录
	 */
	public static void deleteRecordByBookId(String bookUUID) {
		if (checkInit()) {
			QueryBuilder<CustomAssetsRecord> qb = DBManager.getInstance().mDaoSession.getCustomAssetsRecordDao().queryBuilder();
			qb.where(CustomAssetsRecordDao.Properties.BookUuid.eq(bookUUID));
			// Bulk SQL delete that leaves loaded entities in the session cache.
			qb.buildDelete().executeDeleteWithoutDetachingEntities();
		}
	}
	/**
	 * 计算利息
	 */
	public static void calculatorInterest(CustomAssetsRecord record) {
		// The payment method code picks the schedule; repay types not listed leave the computed
		// fields as they were.
		InvestCalcUtils.RepayType repayType = InvestCalcUtils.RepayType.fromCode(record.getPaymentMethod());
		switch (repayType){
			case HBFX: hbfx(record); break;
			case XXHB: xxhb(record); break;
			case DEBJ:
			// DEXJ shares the same equal-principal calculation as DEBJ.
			case DEXJ: debj(record); break;
			case DEBX: debx(record); break;
			default: break;
		}
	}
	/**
	 * 等额本息
	 * 月供
	 * = 每月本金 + 每月利息 = (总本金 * 月利率) * [ (1 + 月利率) ^ (总月数) ] / [ (1 + 月利率) ^ (总月数) - 1 ]
	 */
	private static void debx(CustomAssetsRecord record) {
		// Both unit arguments are the cycle type, so yield becomes a rate per period and cycleDays
		// is used as the number of periods.
		double yield = InvestCalcUtils.convertRateByUnit(record.getYield(), record.getYieldType(),record.getCycleType());
		int cycleDays = InvestCalcUtils.convertCycleDays(record.getCycle(),record.getCycleType(),record.getCycleType());
		double principal = record.getPrincipal();
		long currentTimeMillis = System.currentTimeMillis();
		long today = DateUtils.toEpochDay(currentTimeMillis);
		long valueDate = DateUtils.toEpochDay(record.getValueDate());
		long endTime = 0;
		// The accumulators are reset so that repeated calls do not add up.
		record.setInterest(0);
		record.waitPrincipal = 0;
		record.waitInterest = 0;
		record.yesterdayGains = 0;
		boolean waitPrincipalAddFlag = false;
		for (int i=0; i < cycleDays; i++){
			// Period i ends i+1 cycle units after the value date.
			endTime = InvestCalcUtils.addToMillis(record.getCycleType(),i+1,record.getValueDate());
			// Interest on the balance still owed in period i. Example: principal 1200, rate 0.01,
			// 12 periods, (1.01)^12 ≈ 1.1268; period 0 gives 1200*0.01*(0.1268)/(0.1268) = 12.
			double income = principal * yield *( Math.pow((1 + yield),cycleDays) - Math.pow((1 + yield),i)) / (Math.pow((1 + yield),cycleDays) - 1) ;
			record.setInterest(record.getInterest()+income);
			long end = DateUtils.toEpochDay(endTime);
			if (end > today){
				record.waitInterest += income;
				// Principal repaid in period i; for the example above, period 0 repays about 94.6.
				record.waitPrincipal += (principal * yield *Math.pow((1 + yield),i) / (Math.pow((1 + yield),cycleDays) - 1));
				// Only the first period that has not yet ended sets yesterdayGains.
				if (!waitPrincipalAddFlag){
					// 计算昨日收益
					if (i == 0){
						// The first period's interest is spread over the days from the value date
						// to its end, but only once the investment started before today.
						if (valueDate < today && end > today-1){
							record.yesterdayGains = (income / (float) (end - valueDate));
						}
					}else {
						// A later period is measured from the end of the previous period.
						if (valueDate < today && end > today-1){
							record.yesterdayGains = (income /
									(float) (end - DateUtils.toEpochDay(
											InvestCalcUtils.addToMillis(record.getCycleType(),i,
													record.getValueDate()))));
						}
					}
					waitPrincipalAddFlag = true;
				}
			}
		}
		// Done once the last period's end day is today or earlier.
		if (DateUtils.toEpochDay(endTime) > DateUtils.toEpochDay(System.currentTimeMillis())) {
			record.isDone = false;
		}else {
			record.isDone = true;
		}
		// Annual yield is based on principal × periods × rate, not on the summed interest.
		getAnnualYield(record.getPrincipal()*cycleDays*yield,record);
	}
    /**
     * 按期还本：每期本金 = 总本金 / 总期数，每期利息 = 剩余本金 * 期利率
     */
	private static void debj(CustomAssetsRecord record) {
		double yield = InvestCalcUtils.convertRateByUnit(record.getYield(), record.getYieldType(),record.getCycleType());
		int cycleDays = InvestCalcUtils.convertCycleDays(record.getCycle(),record.getCycleType(),record.getCycleType());
		double principal = record.getPrincipal();
		// Equal principal each period, for example 1200 / 12 = 100.
		double eachTimePrincipal = principal / cycleDays;
		long currentTimeMillis = System.currentTimeMillis();
		long today = DateUtils.toEpochDay(currentTimeMillis);
		long valueDate = DateUtils.toEpochDay(record.getValueDate());
		long endTime = 0;
		record.setInterest(0);
		record.waitPrincipal = 0;
		record.waitInterest = 0;
		record.yesterdayGains = 0;
		boolean waitAddFlag = false;
		for (int i=0; i < cycleDays; i++){
			endTime = InvestCalcUtils.addToMillis(record.getCycleType(),i+1,record.getValueDate());
			// Interest on the remaining principal; with 1200, 12 periods and 0.01, this is 12, 11,
			// ... 1, for a total of 78.
			double income = principal * yield ;
			long end = DateUtils.toEpochDay(endTime);
			if (end > today){
				record.waitInterest += income;
				// 剩余期数 * 每期本金
				record.waitPrincipal += eachTimePrincipal;
				if (!waitAddFlag){
					// 计算昨日收益
					if (i == 0){
						if (valueDate < today && end > today-1){
							record.yesterdayGains = (income / (float) (end - valueDate));
						}
					}else {
						if (valueDate < today && end > today-1){
							record.yesterdayGains = (income /
									(float) (end - DateUtils.toEpochDay(
											InvestCalcUtils.addToMillis(record.getCycleType(),i,
													record.getValueDate()))));
						}
					}
					waitAddFlag = true;
				}
			}
			record.setInterest(income+record.getInterest());
			// 剩余本金
			principal -= eachTimePrincipal;
		}
		if (DateUtils.toEpochDay(endTime) > DateUtils.toEpochDay(System.currentTimeMillis())) {
			record.isDone = false;
		}else {
			record.isDone = true;
		}
		// Passes 1200*12*0.01 = 144 to getAnnualYield, while the summed interest in the example is
		// 78.
		getAnnualYield(record.getPrincipal()*cycleDays*yield,record);
	}
	
	


	/**
	 * 先息后本
	 */
	private static void xxhb(CustomAssetsRecord record) {
		double yield = InvestCalcUtils.convertRateByUnit(record.getYield(), record.getYieldType(),record.getCycleType());
		int cycleDays = InvestCalcUtils.convertCycleDays(record.getCycle(),record.getCycleType(),record.getCycleType());
		double principal = record.getPrincipal();
		long today = DateUtils.toEpochDay(System.currentTimeMillis());
		long valueDate = DateUtils.toEpochDay(record.getValueDate());
		long endTime = 0;
		record.setInterest(0);
		record.waitPrincipal = 0;
		record.waitInterest = 0;
		for (int i=0; i < cycleDays; i++){
			endTime = InvestCalcUtils.addToMillis(record.getCycleType(),i+1,record.getValueDate());
			// Principal never drops, so every period earns the same interest.
			double income = principal * yield ;
			record.setInterest(record.getInterest()+income);
			long end = DateUtils.toEpochDay(endTime);
			// Cleared on every pass, so only the final period's check decides the value that is
			// kept.
			record.yesterdayGains = 0.0f;
			if (end > today){
				record.waitInterest += income;
				if (i == 0){
					// 计算昨日收益
					if (valueDate < today && end > today-1){
						record.yesterdayGains = (income / (float) (end - valueDate));
					}
				}else {
					// 计算昨日收益
					if (valueDate < today && end > today-1){
						record.yesterdayGains = (income /
								(float) (end - DateUtils.toEpochDay(
										InvestCalcUtils.addToMillis(record.getCycleType(),i,
												record.getValueDate()))));
					}
				}
			}
		}
		// Recomputed as periods × rate × principal, the same as the loop's sum.
		record.setInterest(cycleDays*(yield*record.getPrincipal()));
		if (DateUtils.toEpochDay(endTime) > DateUtils.toEpochDay(System.currentTimeMillis())) {
			record.isDone = false;
			// Principal comes back only at the end, so all of it is still outstanding until then.
			record.waitPrincipal = record.getPrincipal();
		}else {
			record.isDone = true;
			record.waitPrincipal = 0;
			record.waitInterest = 0;
			record.yesterdayGains = 0;
		}
		getAnnualYield(record.getInterest(),record);
	}

	/**
	 * 还本付息
	 */
	private static void hbfx(CustomAssetsRecord r){
		double yield = InvestCalcUtils.convertRateByUnit(r.getYield(),r.getYieldType(),r.getCycleType());
		int cycleDays = InvestCalcUtils.convertCycleDays(r.getCycle(),r.getCycleType(),r.getCycleType());
		// Maturity is one step of the full raw cycle from the value date.
		long endTime = InvestCalcUtils.addToMillis(r.getCycleType(),r.getCycle(),r.getValueDate());
		// Example: rate 0.01 per month, principal 1000, 6 months gives 60 at maturity.
		r.setInterest(yield*r.getPrincipal() * cycleDays);
		long end = DateUtils.toEpochDay(endTime);
		long today = DateUtils.toEpochDay(System.currentTimeMillis());
		long valueDate = DateUtils.toEpochDay(r.getValueDate());
		r.yesterdayGains = 0.0f;
		if(end > today){
			r.isDone = false;
			r.waitPrincipal = r.getPrincipal();
			r.waitInterest = r.getInterest();
		}else{
			r.isDone = true;
			r.waitPrincipal = 0;
			r.waitInterest = 0;
			r.yesterdayGains = 0;
		}

		// This check runs after the branch, so on the maturity day, when end equals today, isDone
		// is true and yesterdayGains is still set.
		if (valueDate < today && end > today-1){
			r.yesterdayGains = (r.getInterest() / (float) (end - valueDate));
		}
		getAnnualYield(r.getInterest(),r);
	}

	/**
	 * 获取年化
	 */

	private static void getAnnualYield(double income,CustomAssetsRecord r){
		if ("m".equals(r.getCycleType())) {
			// Example: income 144, principal 1200, cycle 12 months gives 144/1200/1 = 0.12. Cycle
			// types other than m or d leave annualYield unchanged.
			r.annualYield = income / r.getPrincipal() / (r.getCycle() / 12.0f);
		} else if ("d".equals(r.getCycleType())) {
			r.annualYield = income / r.getPrincipal() / (r.getCycle() / 365.0f);
		}
	}

	public static List<CustomAssetsRecord> loadALLRecord() {
		if(!checkInit()){
			return new ArrayList<>();
		}
		// Same unordered loadAll as loadAllRecord.
		return DBManager.getInstance().mDaoSession.getCustomAssetsRecordDao().loadAll();
	}
}
