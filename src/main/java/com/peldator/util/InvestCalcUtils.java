/*
 * Turns an investment record into a schedule of repayment stages and computes the yields and dates
 * that go with it. buildStages reads the record's pm code through RepayType.fromCode and hands the
 * record to one builder. Each builder converts the yield and the term into the payment unit (pmt)
 * with convertRate and convertCycle, walks the stages and charges management fees on each stage's
 * interest. It then writes expectedrevenue, expirationdate and totalstages back onto the same
 * record. calcAnnualRate and weightedAverageRate read those written-back fields, so they are
 * meaningful only after a build. rebuildStagesFrom replaces the stored stages through the database
 * op classes, and the two name converters map codes to entries of a string-array resource by
 * position.
 */
package com.peldator.util;

import android.content.Context;

import com.peldator.R;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Util class to auto generate stages in {@link InVestPrjStage}
 */
public class InvestCalcUtils {

	/**
	 * Unit codes matched against the record's pmt, cycletype and yieldtype strings. In addToDate
	 * any value other than "y" or "m", including "y360" and null, falls through to adding days.
	 */
	public static final String YEAR_UNIT = "y";
	public static final String MONTH_UNIT = "m";
	public static final String DAY_UNIT = "d";
	/**
	 * "y360" acts mainly as a yield unit: conversions to days divide by 360 and conversions to
	 * months divide by 12. addToMillis treats it as years, while addToDate treats it as days.
	 */
	public static final String YEAR_360_UNIT = "y360";

	/**
	 * Repayment modes keyed by the exact string stored in the record's pm field; buildStages
	 * switches on these constants.
	 */
	public static enum RepayType {
		HBFX("hbfx"),
		XXHB("xxhb"),
		RJXDB("rjxdb"), 
		DEBX("debx"), 
		DEBJ("debj"),
		/**
		 * DEXJ has no REPAY_ constant. buildStages rewrites it to the debj code before building,
		 * and repayModeToName gives it the same display name as DEBJ.
		 */
		DEXJ("dexj"),
		YXDJ("yxdj"), 
		RJYFDB("rjyfdb"),
		LXFT("lxft"),
		MBFX ("mbfx"),
		JFXHB("jfxhb"),
		UNKNOWN("");

		String code;

		RepayType(String code) {
			this.code = code;
		}

		/**
		 * get code of the repay type, which is same as {@link InVestPrjRecord#pm}
		 * 
		 * @return
		 */
		public String getCode() {
			return code;
		}

		/**
		 * get repay type from repay code, so that we don't need to check code every time
		 * 
		 * @param code
		 *            code got from {@link InVestPrjRecord#pm}
		 * @return
		 */
		public static RepayType fromCode(String code) {
			// A null code returns UNKNOWN. Otherwise values() is scanned in order with a
			// case-sensitive equals, so "DEBX" does not match and also ends up as UNKNOWN.
			if (code != null) {
				for (RepayType type : values()) {
					if (type.getCode().equals(code)) {
						return type;
					}
				}
			}
			return UNKNOWN;
		}
	}

	/**
	 * These string constants repeat the RepayType codes and are what repayModeToName,
	 * nameToRepayMode and calcAnnualRate compare against, so each must stay equal to its enum
	 * code.
	 */
	public static final String REPAY_HBFX = "hbfx";

	public static final String REPAY_XXHB = "xxhb";

	public static final String REPAY_RJXDB = "rjxdb";

	public static final String REPAY_DEBJ = "debj";

	public static final String REPAY_DEBX = "debx";

	public static final String REPAY_YXDJ = "yxdj";

	public static final String REPAY_RJYFDB = "rjyfdb";
	
	public static final String REPAY_LXFT = "lxft";
	
	public static final String REPAY_MBFX = "mbfx";
	
	public static final String REPAY_JFXHB = "jfxhb";
	

	/**
	 * one day in millis
	 */
	public static final long MILLIS_PER_DAY = 86400000L;

	/**
	 * Build stage data based on repay mode
	 * 
	 * @param record
	 *            investment project record data
	 * @return
	 */
	public static List<InVestPrjStage> buildStages(InVestPrjRecord record) {
		// Besides returning the stage list, every builder mutates the record it is given by
		// setting expectedrevenue, expirationdate and totalstages, so callers should persist the
		// record after this call.
		RepayType repayType = RepayType.fromCode(record.getPm());
		List<InVestPrjStage> result = null;
		switch (repayType) {
		case LXFT:
			result = buildLxftStages(record);
			break;
		case HBFX:
			result = buildHbfxStages(record);
			break;
		case XXHB:
			result = buildXxhbStages(record);
			break;
		case RJXDB:
			result = buildRjxdbStages(record);
			break;
		case DEBJ:
			result = buildDebjStages(record);
			break;
		case DEXJ:
			// The DEXJ case changes the record's pm to "debj" for good, so a record saved
			// afterwards reads as DEBJ and is scheduled with equal principal parts.
			record.setPm(REPAY_DEBJ);
			result = buildDebjStages(record);
			break;
		case DEBX:
			result = buildDebxStages(record);
			break;
		case YXDJ:
			result = buildYxdjStages(record);
			break;
		case RJYFDB:
			result = buildRjyfdbStages(record);
			break;
		case MBFX:
			result = buildMbfxStages(record);
			break;
		case JFXHB:
			result = buildJfxhbStages(record);
			break;
		default:
			// For an unrecognised or null pm, the record is left untouched and an empty, non-null
			// list is returned.
			result = new ArrayList<InVestPrjStage>();
			break;
		}
		return result;
	}

	private static double rewardsAmount(InVestPrjRecord record) {
		// The reward is added to the yield rate only when rewards type is "p". For example, a
		// yield of 0.08 with a type-"p" reward of 0.01 is scheduled at 0.09, and any other type
		// contributes 0.
		return "p".equals(record.getRewardsType()) ? record.getRewards() : 0;
	}

	private static List<InVestPrjStage> buildHbfxStages(InVestPrjRecord record) {
		// Builds a single stage that pays principal and all interest at maturity, with interest as
		// simple interest on principal plus reward discount for the whole term.
		long nowTime = System.currentTimeMillis();
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();
		InVestPrjStage stage = new InVestPrjStage();

		// set stage data
		stage.setStage_index(1);
		stage.setPrincipal(record.getPrincipal());
		stage.setCreate_date(nowTime);
		stage.setBook_id(record.getBookId());
		stage.setGuid(record.getGuid());
		stage.setId(UUID.randomUUID().toString());
		// The whole principal falls due in this single stage. The stage's principal excludes the
		// reward discount even though the discount does earn interest.
		stage.setShouldprincipal(record.getPrincipal());

		// only need one stage, so no iteration
		double amount = record.getPrincipal() + record.getRewardDiscount();
		Date date = new Date(record.getValuedate());
		double yield = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), record.getPmt(), 1, date);
		int cycle = convertCycle(record.getCycle(), record.getCycletype(), record.getPmt(), date);
		// Maturity is the value date plus the record's cycle counted in pmt units, not in
		// cycletype units.
		stage.setRepayment_date(addToDate(record.getPmt(), record.getCycle(), date).getTime());
		// Traced case: principal 10000, yield 0.12 in "y", pmt "m" and cycle 6 in "m" give rate
		// 0.01 and cycle 6, so interest is 10000*0.01*6=600. A management fee of 0.1 then leaves
		// 540.
		stage.setInterest(amount * yield * cycle);

		// Descuant management fees
		stage.setInterest(stage.getInterest() - stage.getInterest() * record.getManagementFees());

		stage.setStatus("wait");
		result.add(stage);

		// set stage number
		record.setExpectedrevenue(stage.getInterest() + record.getRewardDiscount() + record.getRewardCurrent());
		record.setExpirationdate(stage.getRepayment_date());
		record.setTotalstages(1);
		return result;
	}

	/**
	 * Builds interest-only stages for every pmt period, with the whole principal returned in the
	 * last one.
	 */
	private static List<InVestPrjStage> buildXxhbStages(InVestPrjRecord record) {
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();
		long nowTime = System.currentTimeMillis();

		// calulate info for stages
		Date date = new Date(record.getValuedate());
		// A multiple of 0 is turned into 1 inside convertRate, so this is the plain per-period
		// rate. For example, 0.12 per year becomes 0.01 per month.
		double rate = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), record.getPmt(), 0, date);
		int cycle = convertCycle(record.getCycle(), record.getCycletype(), record.getPmt(), date);
		double amount = record.getPrincipal();
		amount += record.getRewardDiscount();
		double expectedRevenue = 0;

		// Interest is the same each period because the balance is never reduced. For example,
		// 12000 at 0.01 gives 120 in each of 12 stages before fees.
		for (int i = 0; i < cycle; i++) {
			InVestPrjStage stage = new InVestPrjStage();
			stage.setCreate_date(nowTime);
			stage.setBook_id(record.getBookId());
			stage.setGuid(record.getGuid());
			stage.setId(UUID.randomUUID().toString());
			stage.setStage_index(i + 1);
			stage.setPrincipal(record.getPrincipal());
			stage.setInterest(amount * rate);
			
			// Descuant management fees
			stage.setInterest(stage.getInterest() - stage.getInterest() * record.getManagementFees());
			stage.setShouldprincipal(0);
			expectedRevenue += stage.getInterest();

			if (i == cycle - 1)
				stage.setShouldprincipal(record.getPrincipal());
			// Stage i+1 falls due i+1 pmt units after the value date, so the first stage is one
			// full period after the value date, not on it.
			stage.setRepayment_date(addToDate(record.getPmt(), (int) (i + 1), date).getTime());
			stage.setStatus("wait");
			result.add(stage);
		}
		record.setExpectedrevenue(expectedRevenue + record.getRewardDiscount() + record.getRewardCurrent());
		// This requires cycle to be at least 1. When convertCycle returns 0 or -1 the loop adds
		// nothing and result.get throws.
		record.setExpirationdate(result.get(cycle - 1).getRepayment_date());
		record.setTotalstages(cycle);
		return result;
	}
	
	/**
	 * Builds two stages: stage 1 pays the interest for the whole term up front, and stage 2
	 * returns the principal at maturity with no interest.
	 */
	private static List<InVestPrjStage> buildMbfxStages(InVestPrjRecord record) {
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();
		long nowTime = System.currentTimeMillis();

		// calulate info for stages
		Date date = new Date(record.getValuedate());
		
		InVestPrjStage stage = new InVestPrjStage();
		stage.setCreate_date(nowTime);
		stage.setBook_id(record.getBookId());
		stage.setGuid(record.getGuid());
		stage.setId(UUID.randomUUID().toString());
		stage.setStage_index(1);
		stage.setPrincipal(record.getPrincipal());
		stage.setShouldprincipal(0);
		double amount = record.getPrincipal();
		amount += record.getRewardDiscount();
		double rate = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), record.getPmt(), 1, date);
		int cycle = convertCycle(record.getCycle(), record.getCycletype(), record.getPmt(), date);
		// The up-front interest stage is dated on the value date itself, not one period later.
		stage.setRepayment_date(date.getTime());
		stage.setInterest(amount * rate * cycle);

		// Descuant management fees
		stage.setInterest(stage.getInterest() - stage.getInterest() * record.getManagementFees());

		stage.setStatus("wait");
		result.add(stage);
		
		// The second stage carries only the principal, and its date becomes the record's
		// expiration date.
		InVestPrjStage stage_lxft = new InVestPrjStage();
		stage_lxft.setCreate_date(nowTime);
		stage_lxft.setBook_id(record.getBookId());
		stage_lxft.setGuid(record.getGuid());
		stage_lxft.setId(UUID.randomUUID().toString());
		stage_lxft.setStage_index(2);
		stage_lxft.setPrincipal(record.getPrincipal());
		stage_lxft.setShouldprincipal(record.getPrincipal());
		stage_lxft.setRepayment_date(addToDate(record.getPmt(), record.getCycle(), date).getTime());
		stage_lxft.setInterest(0);

		stage_lxft.setStatus("wait");
		result.add(stage_lxft);

		// set stage number
		record.setExpectedrevenue(stage.getInterest() + record.getRewardDiscount() + record.getRewardCurrent());
		record.setExpirationdate(stage_lxft.getRepayment_date());
		record.setTotalstages(2);
		return result;
	}

	/**
	 * Daily payment back
	 * 
	 * @param record
	 *            investment project record data
	 * @return
	 */
	public static List<InVestPrjStage> buildRjxdbStages(InVestPrjRecord record) {
		// Builds one stage per calendar day from the value date to the end of the term, each
		// paying one day's interest. The principal is added to the last day.
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();
		long nowTime = System.currentTimeMillis();

		// calculate info for each month
		Date now = new Date(record.getValuedate());
		// number of days between value date and end date
		Date endDate = addToDate(record.getCycletype(), record.getCycle(), now);
		// The term is measured in days by adding the cycle in cycletype units to the value date.
		// For example, value date Jan 1 with cycle 1 in "m" ends Feb 1, which gives 31 stages.
		int cycle = (int) ((endDate.getTime() - now.getTime()) / MILLIS_PER_DAY);
		// The yield is first converted to a yearly rate and then divided by a fixed 365 for each
		// day. For example, 10000 at 0.0365 per year earns 1.0 per day before fees.
		double yield = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), YEAR_UNIT, 1, now);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		double amount = record.getPrincipal();
		amount += record.getRewardDiscount();

		double total = 0;

		for (int i = 0; i < cycle; i++) {
			InVestPrjStage stage = new InVestPrjStage();
			stage.setCreate_date(nowTime);
			stage.setBook_id(record.getBookId());
			stage.setGuid(record.getGuid());
			stage.setId(UUID.randomUUID().toString());
			stage.setStage_index(i + 1);
			stage.setPrincipal(record.getPrincipal());
			// The calendar moves forward one day before each stage is dated, so stage 1 falls due
			// the day after the value date and the last falls on the end date.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			stage.setRepayment_date(calendar.getTime().getTime());
			stage.setShouldprincipal(0);
			double temp = amount * yield / 365;
			if (i == cycle - 1) {
				stage.setShouldprincipal(record.getPrincipal());
			}

			// Descuant management fees
			temp = temp * (1 - record.getManagementFees());
			stage.setInterest(temp);
			total += temp;

			stage.setStatus("wait");
			result.add(stage);
		}
		// calculate expected revenue for whole project
		record.setExpectedrevenue(record.getRewardDiscount() + total+ record.getRewardCurrent());
		// A term shorter than one day gives cycle 0, and result.get(-1) then throws.
		record.setExpirationdate(result.get(cycle - 1).getRepayment_date());
		record.setTotalstages(cycle);
		return result;
	}

	/**
	 * Average capital plus interest
	 * 
	 * @param record
	 * @return
	 */
	private static List<InVestPrjStage> buildDebjStages(InVestPrjRecord record) {
		// Equal principal parts each pmt period, with interest on the balance still outstanding.
		// Traced: amount 1200, 12 periods and rate 0.01 give 100 principal each and interest 12,
		// 11, …, 1, which totals 78 before fees.
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();
		long nowTime = System.currentTimeMillis();

		// calulate info for stages
		Date date = new Date(record.getValuedate());
		double rate = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), record.getPmt(), 0, date);
		int cycle = convertCycle(record.getCycle(), record.getCycletype(), record.getPmt(), date);
		double amount = record.getPrincipal();
		amount += record.getRewardDiscount();
		// principal repaid in each stage
		double eachAmount = amount / cycle;
		double expectedRevenue = 0;

		for (int i = 0; i < cycle; i++) {
			InVestPrjStage stage = new InVestPrjStage();
			stage.setCreate_date(nowTime);
			stage.setBook_id(record.getBookId());
			stage.setGuid(record.getGuid());
			stage.setId(UUID.randomUUID().toString());
			stage.setStage_index(i + 1);
			stage.setPrincipal(record.getPrincipal());
			stage.setRepayment_date(addToDate(record.getPmt(), (int) (i + 1), date).getTime());
			stage.setInterest(amount * rate);

			// Descuant management fees
			stage.setInterest(stage.getInterest() * (1 - record.getManagementFees()));
			// Taking the discount's share back out makes each stored principal part equal
			// principal/cycle, so the parts sum to the record principal even though interest
			// accrues on principal plus discount.
			stage.setShouldprincipal(eachAmount - record.getRewardDiscount() / cycle);

			// The balance is reduced only after this stage's interest is taken, so each stage
			// earns on the balance at its start.
			amount -= eachAmount;
			expectedRevenue += stage.getInterest();
			stage.setStatus("wait");
			result.add(stage);
		}

		// set stage number
		record.setExpectedrevenue(expectedRevenue + record.getRewardDiscount() + record.getRewardCurrent());
		record.setExpirationdate(result.get(cycle - 1).getRepayment_date());
		record.setTotalstages(cycle);
		return result;
	}

	/**
	 * Equal total payment each period (annuity). The interest part is
	 * A·r·((1+r)^n−(1+r)^(k−1))/((1+r)^n−1) and the principal part is A·r·(1+r)^(k−1)/((1+r)^n−1),
	 * so their sum is the same for every k.
	 */
	private static List<InVestPrjStage> buildDebxStages(InVestPrjRecord record) {
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();
		long nowTime = System.currentTimeMillis();

		// calulate info for stages
		Date date = new Date(record.getValuedate());
		double rate = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), record.getPmt(), 0, date);
		int cycle = convertCycle(record.getCycle(), record.getCycletype(), record.getPmt(), date);
		double amount = record.getPrincipal();
		amount += record.getRewardDiscount();
		double expectedRevenue = 0;

		for (int i = 0; i < cycle; i++) {
			InVestPrjStage stage = new InVestPrjStage();
			stage.setCreate_date(nowTime);
			stage.setBook_id(record.getBookId());
			stage.setGuid(record.getGuid());
			stage.setId(UUID.randomUUID().toString());
			stage.setStage_index(i + 1);
			// Traced: A=1000, r=0.1, n=2. Stage 1 has interest 100 and principal 476.19; stage 2
			// has interest 52.38 and principal 523.81. Both pay 576.19 and the principal parts sum
			// to 1000. A rate of 0 makes both denominators zero.
			stage.setInterest(amount * rate * (Math.pow(1 + rate, cycle) - Math.pow(1 + rate, stage.getStage_index() - 1))
					/ (Math.pow(1 + rate, cycle) - 1));
			// The amount is never reduced here because the formulas already depend on the stage
			// index, which is why the index is set before these lines.
			double temp = amount * rate * (Math.pow(1 + rate, stage.getStage_index() - 1)) / (Math.pow(1 + rate, cycle) - 1);
			stage.setPrincipal(record.getPrincipal());
			// Multiplying by 1−discount/amount, which equals principal/amount, scales the parts so
			// they sum to the record principal rather than to principal plus discount.
			stage.setShouldprincipal(temp * (1 - record.getRewardDiscount() / amount));

			stage.setInterest(stage.getInterest() * (1 - record.getManagementFees()));
			expectedRevenue += stage.getInterest();
			stage.setRepayment_date(addToDate(record.getPmt(), (int) (i + 1), date).getTime());

			stage.setStatus("wait");
			result.add(stage);
		}

		// set stage number
		record.setExpectedrevenue(expectedRevenue + record.getRewardDiscount() + record.getRewardCurrent());
		record.setExpirationdate(result.get(cycle - 1).getRepayment_date());
		record.setTotalstages(cycle);
		return result;
	}

	/**
	 * Interest every stage, principal repaid in equal parts every three stages
	 * 
	 * @param record
	 * @return
	 */
	private static List<InVestPrjStage> buildYxdjStages(InVestPrjRecord record) {
		// Builds interest stages every pmt period, with the principal paid back in equal parts on
		// every third stage.
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();
		long nowTime = System.currentTimeMillis();

		// calulate info for stages
		Date date = new Date(record.getValuedate());
		double rate = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), record.getPmt(), 0, date);
		int cycle = convertCycle(record.getCycle(), record.getCycletype(), record.getPmt(), date);

		// average capital DIVIDE by three months
		int monthCount = cycle / 3;
		double amount = record.getPrincipal();
		amount += record.getRewardDiscount();

		// principal repaid every three stages
		double eachAmount = amount / monthCount;

		double expectedRevenue = 0;

		for (int i = 1; i <= cycle; i++) {
			InVestPrjStage stage = new InVestPrjStage();
			stage.setCreate_date(nowTime);
			stage.setBook_id(record.getBookId());
			stage.setGuid(record.getGuid());
			stage.setId(UUID.randomUUID().toString());
			stage.setStage_index(i);
			stage.setPrincipal(record.getPrincipal());
			// Traced with amount 1200 and cycle 12: stages 3, 6, 9 and 12 each return 300. Stages
			// 1–3 earn on 1200, stages 4–6 on 900, and so on.
			stage.setRepayment_date(addToDate(record.getPmt(), i, date).getTime());
			stage.setShouldprincipal(0);
			if (i % 3 == 0)
				stage.setShouldprincipal(eachAmount - record.getRewardDiscount() / monthCount);
			// Interest is computed before the balance drops on a repaying stage, so stage 3 still
			// earns on the full balance.
			stage.setInterest(amount * rate);
			stage.setInterest(stage.getInterest() * (1 - record.getManagementFees()));

			expectedRevenue += stage.getInterest();

			if (i % 3 == 0)
				amount -= eachAmount;
			stage.setStatus("wait");
			result.add(stage);
		}

		// set stage number
		record.setExpectedrevenue(expectedRevenue + record.getRewardDiscount() + record.getRewardCurrent());
		record.setExpirationdate(result.get(cycle - 1).getRepayment_date());
		record.setTotalstages(cycle);
		return result;
	}
	
	/**
	 * Builds one stage per three pmt periods, each paying three periods of interest, with the
	 * whole principal in the last.
	 */
	private static List<InVestPrjStage> buildJfxhbStages(InVestPrjRecord record) {
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();
		long nowTime = System.currentTimeMillis();

		// calulate info for stages
		Date date = new Date(record.getValuedate());
		double rate = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), record.getPmt(), 0, date);
		int cycle = convertCycle(record.getCycle(), record.getCycletype(), record.getPmt(), date);
		
		// one stage every three months
		int monthCount = cycle / 3;
		double amount = record.getPrincipal();
		amount += record.getRewardDiscount();
		double expectedRevenue = 0;

		for (int i = 0; i < monthCount; i++) {
			InVestPrjStage stage = new InVestPrjStage();
			stage.setCreate_date(nowTime);
			stage.setBook_id(record.getBookId());
			stage.setGuid(record.getGuid());
			stage.setId(UUID.randomUUID().toString());
			stage.setStage_index(i + 1);
			stage.setPrincipal(record.getPrincipal());
			// Each quarterly stage earns rate×3 on an unchanged balance. For example, 10000 at
			// 0.01 earns 300 per stage before fees.
			stage.setInterest(amount * rate * 3);

			// Descuant management fees
			stage.setInterest(stage.getInterest() - stage.getInterest() * record.getManagementFees());
			stage.setShouldprincipal(0);
			expectedRevenue += stage.getInterest();

			if (i == monthCount - 1)
				stage.setShouldprincipal(record.getPrincipal());
			stage.setRepayment_date(addToDate(record.getPmt(), (i + 1) * 3, date).getTime());
			stage.setStatus("wait");
			result.add(stage);
		}

		// set stage number
		record.setExpectedrevenue(expectedRevenue + record.getRewardDiscount() + record.getRewardCurrent());
		// With no stages the expiration date keeps its previous value, but expected revenue and
		// the stage count, now 0, are still overwritten.
		if (monthCount > 0)
			record.setExpirationdate(result.get(monthCount - 1).getRepayment_date());
		record.setTotalstages(monthCount);
		// The record's pmu field is set to "3" to match the three-period spacing of these stages.
		record.setPmu(3 + "");
		return result;
	}

	/**
	 * Interest accrued daily and paid on the day of month of the creation date
	 * 
	 * @param record
	 * @return
	 */
	private static List<InVestPrjStage> buildRjyfdbStages(InVestPrjRecord record) {
		// Daily interest paid on each recurrence of the creation date's day of month, with a final
		// stage that ends exactly at maturity.
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();
		long nowTime = System.currentTimeMillis();

		// calculate info for each stage
		Date date = new Date(record.getValuedate());
		// The pay day comes from the creation date, not the value date, so the two can differ and
		// produce a short first stage.
		int day = millisToDayOfMonth(record.getCreatedate());
		// Rate per day: a yearly yield is divided by 365, a "y360" yield by 360, and a monthly
		// yield by 31, the maximum month length.
		double rate = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), DAY_UNIT, 1, date);

		int cycle = convertCycle(record.getCycle(), record.getCycletype(), record.getPmt(), date);
		if (DAY_UNIT.equals(record.getPmt()))
			// convert the number of days to the number of monthly stages
			cycle = countMonthlyCycles(date, cycle, day);
		double amount = record.getPrincipal();
		amount += record.getRewardDiscount();

		// if value date is not on the pay day, one more stage is needed
		if (!isSameDayOfMonth(day, date) && !DAY_UNIT.equals(record.getPmt()))
			cycle++;

		Date nextPayDate = date;
		Date endDate = null;
		double expectRevenue = 0;
		for (int i = 0; i < cycle; i++) {
			InVestPrjStage stage = new InVestPrjStage();
			stage.setCreate_date(nowTime);
			stage.setBook_id(record.getBookId());
			stage.setGuid(record.getGuid());
			stage.setId(UUID.randomUUID().toString());
			stage.setStage_index(i + 1);
			// Unlike the other builders, the stage principal here includes the reward discount.
			stage.setPrincipal(amount);
			if (i == (cycle - 1)) {
				// final stage, repay the final cycleUnit
				endDate = addToDate(record.getPmt(), record.getCycle(), date);
				stage.setRepayment_date(endDate.getTime());
				stage.setShouldprincipal(record.getPrincipal());
			} else {
				endDate = nextDayOfMonth(day, nextPayDate);
				stage.setRepayment_date(endDate.getTime());
			}
			stage.setStatus("wait");
			// The interest for each stage is the days from the previous end to this end times the
			// daily rate, so the stages add up to the whole term's days.
			double temp = amount * rate * daysBetween(nextPayDate, endDate);

			// Descuant management fees
			temp = temp * (1 - record.getManagementFees());

			stage.setInterest(temp);
			expectRevenue += temp;
			result.add(stage);

			// Each stage starts where the previous one ended. The first starts at the value date.
			nextPayDate = endDate;
		}
		// set stage number
		record.setExpectedrevenue(expectRevenue + record.getRewardDiscount() + record.getRewardCurrent());
		record.setExpirationdate(result.get(cycle - 1).getRepayment_date());
		record.setTotalstages(cycle);
		return result;
	}

	/**
	 * Compound interest, everything repaid in one stage at the end
	 * 
	 * @param record
	 * @return
	 */
	private static List<InVestPrjStage> buildLxftStages(InVestPrjRecord record) {
		// Compound interest over cycle periods, paid together with the principal in one stage at
		// maturity.
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();
		long nowTime = System.currentTimeMillis();

		// calulate info for stages
		Date date = new Date(record.getValuedate());
		InVestPrjStage stage = new InVestPrjStage();

		// set stage data
		stage.setCreate_date(nowTime);
		stage.setBook_id(record.getBookId());
		stage.setGuid(record.getGuid());
		stage.setId(UUID.randomUUID().toString());
		stage.setStage_index(1);
		stage.setPrincipal(record.getPrincipal());
		stage.setShouldprincipal(record.getPrincipal());
		
		double rate = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), record.getPmt(), 1, date);
		int cycle = convertCycle(record.getCycle(), record.getCycletype(), record.getPmt(), date);
		
		double amount = record.getPrincipal();
		amount += record.getRewardDiscount();
		for (int i = 0; i < cycle; i++) {
			// Interest is reinvested each period. For example, 10000 at 0.01 over 3 periods grows
			// to 10303.01.
			amount += amount * rate;
		}
		
		stage.setRepayment_date(addToDate(record.getPmt(), record.getCycle(), date).getTime());
		// Subtracting principal and discount leaves only the growth, which is 303.01 in the
		// example, and fees are then charged on that.
		stage.setInterest((amount - record.getPrincipal() - record.getRewardDiscount()) * (1 - record.getManagementFees()));

		stage.setStatus("wait");
		result.add(stage);

		// set stage number
		record.setExpectedrevenue(stage.getInterest() + record.getRewardDiscount() + record.getRewardCurrent());
		record.setExpirationdate(stage.getRepayment_date());
		record.setTotalstages(1);
		return result;
	}

	// ################# Date Utils ############################
	/**
	 * Add to current time based on unit (for years, months and days)
	 * 
	 * @param unit
	 *            y-year m-month d-day
	 * @param val
	 *            adding number
	 * @return Date after adding certain number
	 */
	public static Date addToDate(String unit, int val, Date date) {
		// A null date starts from now. Calendar.add clamps the day, so Jan 31 plus 1 "m" gives the
		// last day of February.
		Calendar calendar = Calendar.getInstance();

		if (date == null) {
			calendar.setTime(new Date());
		} else {
			calendar.setTime(date);
		}
		if (YEAR_UNIT.equals(unit)) {
			calendar.add(Calendar.YEAR, val);
		} else if (MONTH_UNIT.equals(unit)) {
			calendar.add(Calendar.MONTH, val);
		} else {
			calendar.add(Calendar.DAY_OF_MONTH, val);
		}
		return calendar.getTime();
	}

	/**
	 * calculate the next day of certain month date based on current day
	 * <p>
	 * Only moving forward! If same day, go to month later
	 * 
	 * @param day
	 *            day of month
	 * @param currentDate
	 *            date for calculate
	 * @return next date that code with repayment day
	 */
	private static Date nextDayOfMonth(int day, Date currentDate) {
		// A null currentDate starts from now. The target day is capped at the month's length on
		// both branches.
		Calendar calendar = Calendar.getInstance();

		if (currentDate == null) {
			calendar.setTime(new Date());
		} else {
			calendar.setTime(currentDate);
		}
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

		// if target day is later , same month
		// e.g.: now is Jan-1, target day is Jan-10, go to Jan-10
		int targetDay = Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		// Strictly greater, so a date already on the pay day moves a month forward. This is what
		// chains stages in buildRjyfdbStages.
		if (targetDay > currentDay) {
			calendar.set(Calendar.DAY_OF_MONTH, targetDay);
			return calendar.getTime();
		} else {
			// e.g.: target day is Jan-2, just go to next month, Feb-2
			calendar.add(Calendar.MONTH, 1);
			// Traced: pay day 31 from Jan 31 gives Feb 28 (or 29). From Feb 28 the next is Mar 31,
			// because the cap is taken again from the target month's own length.
			calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
			return calendar.getTime();
		}

	}

	/**
	 * Check if the date is on the given day of month
	 * 
	 * @param day
	 * @param date
	 * @return
	 */
	public static boolean isSameDayOfMonth(int day, Date date) {
		// A null date is compared against today's day of month in the default time zone.
		Calendar calendar = Calendar.getInstance();
		if (date == null) {
			calendar.setTime(new Date());
		} else {
			calendar.setTime(date);
		}
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		return day == currentDay;
	}

	/**
	 * Get day of month from millis
	 * 
	 * @param timeMillis
	 * @return
	 */
	public static int millisToDayOfMonth(long timeMillis) {
		// The day of month is read in the device's default time zone, so the same millis can give
		// different days in different zones.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMillis);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * compute millis from a day, 1 if the day is out of range
	 * 
	 * @param day
	 * @return
	 */
	public static long dayOfMonthToMillis(int day) {
		// Days 0 through 28 are accepted and anything else returns the sentinel 1. The result
		// keeps the epoch's month and time of day in the default zone and only replaces the day; a
		// lenient Calendar turns 0 into the previous month's last day.
		if (day < 0 || day > 28) {
			return 1;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(0);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		return calendar.getTimeInMillis();
	}

	/**
	 * 
	 * @param srcRate
	 *            current interest rate
	 * @param fromUnit
	 *            current unit
	 * @param toUnit
	 *            expected unit
	 * @param multiple
	 *            multiple of current time
	 * @param date
	 *            base time to calculate
	 * @return calculated converted rate in expected unit
	 */
	public static double convertRate(double srcRate, String fromUnit, String toUnit, int multiple, Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null)
			calendar.setTime(new Date());
		// getMaximum, not getActualMaximum, so this is always the largest month length (31) and
		// not the length of any given month.
		int monthDays = calendar.getMaximum(Calendar.DAY_OF_MONTH);
		if (multiple == 0)
			multiple = 1;
		double retRate = srcRate * multiple;
		// With multiple 1: "y"→"m" 0.12 becomes 0.01; "d"→"m" scales by 365/12; "m"→"y" ×12;
		// "d"→"y" ×365; "y"→"d" /365; "m"→"d" /31; "y360"→"d" /360. Pairs not listed, such as
		// "m"→"m", return srcRate×multiple.
		if (MONTH_UNIT.equals(toUnit)) {
			// year to month
			if (YEAR_UNIT.equals(fromUnit)) {
				retRate = retRate * multiple / 12;
				// day to month
			} else if (DAY_UNIT.equals(fromUnit)) {
				retRate = retRate * 365 / 12;
			} else if (YEAR_360_UNIT.equals(fromUnit)) {
				retRate = retRate * multiple / 12;
			}
		} else if (YEAR_UNIT.equals(toUnit)) {
			// month to year
			if (MONTH_UNIT.equals(fromUnit)) {
				retRate = retRate * multiple * 12;
				// day to year
			} else if (DAY_UNIT.equals(fromUnit)) {
				retRate = retRate * 365 * multiple;
			} else if (YEAR_UNIT.equals(fromUnit) || YEAR_360_UNIT.equals(fromUnit)) {
				retRate = retRate * multiple;
			}
		} else if (DAY_UNIT.equals(toUnit)) {
			if (YEAR_UNIT.equals(fromUnit)) {
				// year to day
				retRate = retRate * multiple / 365;
			} else if (MONTH_UNIT.equals(fromUnit)) {
				// month to day
				retRate = retRate / monthDays * multiple;
			} else if (YEAR_360_UNIT.equals(fromUnit)) {
				// year_360 to day
				retRate = retRate * multiple / 360;
			}
		}
		return retRate;
	}

	/**
	 * Calculate weighted average as total yield
	 * 
	 * @return
	 */
	public static double weightedAverageRate(List<InVestPrjRecord> list) {
		// This is a principal-weighted mean of calcAnnualRate, so it is in percent. For example,
		// 10000 at 8 and 30000 at 12 give 440000/40000=11. An empty list or a zero total principal
		// returns 0.
		double total = 0.0d;
		double count = 0.0d;
		double sum = 0.0d;
		for (InVestPrjRecord record : list) {
			double fAmount = 0.0d;
			// amount at beginning
			fAmount = record.getPrincipal();
			double fYield = 0.0d;

			fYield = calcAnnualRate(record);
			total += fYield * (fAmount);
			count += fAmount;
		}
		if (count != 0.0d)
			sum = total / count;
		return sum;
	}

	public static double calcAnnualRate(InVestPrjRecord record) {
		double ret = 0.0;
		// Returns the annual yield in percent. A null record, zero principal or zero cycle returns
		// 0 before anything is divided.
		if (record == null || record.getPrincipal() == 0 || record.getCycle() == 0)
			return ret;

		try {
			double fAmount = 0.0;
			// amount at beginning
			fAmount = record.getPrincipal();
			double fYield = 0.0;

			// calculate based on schedule count or days. If Irregular, use days
			if ("prepay".equals(record.getStatus()) || "transfer".equals(record.getStatus())
					|| hasIrregularEnd(record)) {
				// days * expected / amount * 365.0
				long diff = (record.getExpirationdate() - record.getValuedate()) / MILLIS_PER_DAY;
				fYield = ((double) record.getExpectedrevenue()) / fAmount / (diff / 365f);
				// A value date equal to the expiration date gives diff 0 and an infinite or NaN
				// result, which is reported as 0.
				if (Double.isNaN(fYield) || Double.isInfinite(fYield)) {
					fYield = 0;
				}
				fYield *= 100.0;
			} else if (InvestCalcUtils.REPAY_DEBX.equals(record.getPm()) || RepayType.DEXJ.getCode().equals(record.getPm())
					|| InvestCalcUtils.REPAY_DEBJ.equals(record.getPm())) {
				// recalculate the revenue from rate and cycle
				fYield = calcRateFromTotal(record);
			} else {
				// Here the stored revenue is annualized over the nominal term. For example, 600 on
				// 10000 over 6 "m" gives 0.12, so 12.0. A cycletype other than y, m or d leaves
				// the yield at 0.
				if (MONTH_UNIT.equals(record.getCycletype())) {
					// month, expected * 12 / amount / cycle
					fYield = ((double) record.getExpectedrevenue()) / fAmount / (record.getCycle() / 12f);
				} else if (DAY_UNIT.equals(record.getCycletype())) {
					// day, expected * 365.0 / amount / cycle
					fYield = ((double) record.getExpectedrevenue()) / fAmount / (record.getCycle() / 365f);
				} else if (YEAR_UNIT.equals(record.getCycletype())) {
					// year, expected / amount / cycle
					fYield = ((double) record.getExpectedrevenue()) / fAmount / record.getCycle();
				}
				if (Double.isNaN(fYield) || Double.isInfinite(fYield)) {
					fYield = 0;
				}
				fYield *= 100.0;
			}
			ret = fYield;
		} catch (Exception e) {
		}
		// Any exception inside the calculation is swallowed and yields 0.
		return ret;
	}

	private static boolean hasIrregularEnd(InVestPrjRecord record) {
		Date date = new Date(record.getValuedate());
		// True when the stored expiration differs from value date plus cycle in pmt units, as it
		// does after rebuildStagesFrom sets it to the rebuild time.
		return addToDate(record.getPmt(), record.getCycle(), date).getTime() != record.getExpirationdate();
	}

	private static double calcRateFromTotal(InVestPrjRecord record) {
		double ret = 0.0;
		try {
			double fAmount = 0.0;
			// amount at beginning
			fAmount = record.getPrincipal() + record.getRewardDiscount();
			double fYield = 0.0;

			Date date = new Date(record.getValuedate());
			double calcRate = convertRate(record.getYield() + rewardsAmount(record), record.getYieldtype(), record.getPmt(), 1, date);
			int calcCycle = convertCycle(record.getCycle(), record.getCycletype(), record.getPmt(), date);
			// This is simple interest on the full amount for every period, not a sum over the
			// schedule. Traced: principal 12000, 0.12 per "y", pmt "m", cycle 12 "m" gives
			// 12000×0.01×12=1440.
			double revenue = fAmount * calcRate * calcCycle;

			// deduct management fees
			revenue = revenue - revenue * record.getManagementFees();
			revenue = revenue + record.getRewardCurrent() + record.getRewardDiscount();

			// calculate based on expected directly
			if (hasIrregularEnd(record)) {
				// days * expected / amount / days in year
				long diff = (record.getExpirationdate() - record.getValuedate()) / MILLIS_PER_DAY;
				// Continuing the trace with a regular end in months: 1440/12000/(12/12)=0.12,
				// which is returned as 12 after the final ×100.
				fYield = revenue / record.getPrincipal() / (diff / 365f);
			} else if (MONTH_UNIT.equals(record.getCycletype())) {
				// month, expected / amount / year
				fYield = revenue / record.getPrincipal() / (record.getCycle() / 12f);
			} else if (DAY_UNIT.equals(record.getCycletype())) {
				// day, expected / amount / year
				fYield = revenue / record.getPrincipal() / (record.getCycle() / 365f);
			} else if (YEAR_UNIT.equals(record.getCycletype())) {
				// year, expected / amount / year
				fYield = revenue / record.getPrincipal() / record.getCycle();
			}
			if (Double.isNaN(fYield) || Double.isInfinite(fYield)) {
				fYield = 0;
			}
			ret = fYield;
		} catch (Exception e) {
		}
		// Scaled to percent here, so callers must not multiply by 100 again. A failure inside
		// returns 0.
		return ret * 100;
	}

	public static double yieldPercent(CurrentInvestRecord record) {
		// A positive new yield takes precedence over the original yield. Either one is a fraction
		// scaled to percent.
		if (record.getNewYield() > 0) {
			return 100 * record.getNewYield();
		} else {
			return 100 * record.getYield();
		}
	}

	/**
	 * Cuts the stored schedule after stage index−1, closes it with one stage dated now for the
	 * amount brought back, updates the record, and persists both.
	 */
	public static List<InVestPrjStage> rebuildStagesFrom(Context context, InVestPrjRecord record, int index, double bringAmount, String status) {
		List<InVestPrjStage> result = new ArrayList<InVestPrjStage>();

		try {
			List<InVestPrjStage> stagesAll = InVestPrjStageOp.loadInVestPrjStageByUID(record.getGuid());
			// index must be between 1 and stored size+1, or subList throws and an empty list is
			// returned. This relies on the loaded list being in stage order.
			result.addAll(stagesAll.subList(0, index - 1));
			// sum up principal and interest of the kept stages
			double totalInterest = 0;
			double principal = 0;
			Iterator<InVestPrjStage> iterator = result.iterator();
			while (iterator.hasNext()) {
				InVestPrjStage tempStage = iterator.next();
				principal += tempStage.getShouldprincipal();
				totalInterest += tempStage.getInterest();
			}
			InVestPrjStage lastStage = new InVestPrjStage();
			lastStage.setStage_index(index);
			lastStage.setStatus(status);
			lastStage.setRepayment_date(System.currentTimeMillis());
			lastStage.setCreate_date(System.currentTimeMillis());
			lastStage.setBook_id(record.getBookId());
			lastStage.setGuid(record.getGuid());
			lastStage.setId(UUID.randomUUID().toString());
			// The closing stage returns whatever principal the kept stages did not return.
			lastStage.setShouldprincipal(record.getPrincipal() - principal);
			// Since principal−recordPrincipal is minus the outstanding principal, this is brought
			// amount minus outstanding principal minus discount. For example, 10000 principal with
			// 3000 already repaid and 7200 brought back gives 200 interest.
			lastStage.setInterest(principal + (bringAmount - record.getPrincipal()) - record.getRewardDiscount());
			totalInterest += lastStage.getInterest();

			// set project besed on new
			record.setExpectedrevenue(totalInterest + record.getRewardCurrent() + record.getRewardDiscount());
			record.setTotalstages(index);
			record.setStatus(status);
			// A record still marked "add" keeps that mark so it is inserted rather than updated.
			// Any other state becomes "update".
			if (!"add".equals(record.getOpstatus()))
				record.setOpstatus("update");
			record.setLastupdatetime(System.currentTimeMillis());
			// Setting expiration to now normally makes hasIrregularEnd true, so calcAnnualRate
			// then annualizes this record over its actual days.
			record.setExpirationdate(record.getLastupdatetime());

			result.add(lastStage);

			// All stored stages for the record are deleted before the new list is inserted, so a
			// failure after the delete leaves the record with no stored stages.
			InVestPrjStageOp.delOneInVestPrjAllState(record);
			InVestPrjStageOp.addInVestPrjStateList(result);
			InVestRecordOp.addOneRecord(record);
		} catch (Exception e) {
		}
		// On any exception, the list built so far is returned, which may be empty, and nothing
		// signals the failure.
		return result;
	}

	private static Date addCyclesToDate(int cycle, String cycletype, Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(new Date());
		}
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTime(calendar.getTime());
		int addCycle = 0;
		// Years count as 365 days each; months add getMaximum, which is 31, per month, so 2 "m"
		// adds 62 days; any other unit adds cycle days.
		if (YEAR_UNIT.equals(cycletype)) {
			addCycle = cycle * 365;
		} else if (MONTH_UNIT.equals(cycletype)) {
			for (int i = 0; i < cycle; i++) {
				calendar.add(Calendar.MONTH, 1);
				addCycle += calendar.getMaximum(Calendar.DAY_OF_MONTH);
			}
		} else {
			addCycle = cycle;
		}
		calendar1.add(Calendar.DAY_OF_MONTH, addCycle);
		return calendar1.getTime();
	}

	public static float cycleToYears(int cycle, String unit) {
		// Term in years as a float. For example, 18 "m" gives 1.5 and 730 "d" gives 2.0. An
		// unknown unit returns 1.
		float rate = 1;
		if (YEAR_UNIT.equals(unit)) {
			rate = cycle;
		} else if (DAY_UNIT.equals(unit)) {
			rate = ((float) cycle) / 365f;
		} else if (MONTH_UNIT.equals(unit)) {
			rate = ((float) cycle) / 12f;
		}
		return rate;
	}

	/**
	 * convert cycle number to target unit cycle
	 * 
	 * @param srcCycle
	 * @param fromUnit
	 * @param toUnit
	 * @param date
	 * @return
	 */
	public static int convertCycle(int srcCycle, String fromUnit, String toUnit, Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			// otherwise the current time is used
			calendar.setTime(date);
		}
		// This is always the maximum month length (31), used only for "m"→"d".
		int monthDays = calendar.getMaximum(Calendar.DAY_OF_MONTH);
		if (MONTH_UNIT.equals(toUnit)) {
			// year to month
			if (YEAR_UNIT.equals(fromUnit)) {
				srcCycle = srcCycle * 12;
				// day to month
			} else if (DAY_UNIT.equals(fromUnit)) {
				// Days become months with a fixed 30-day month and truncation. For example, 90
				// becomes 3, 45 becomes 1 and 29 becomes 0.
				srcCycle = convertCycleDays(srcCycle, fromUnit, toUnit);
			}
		} else if (YEAR_UNIT.equals(toUnit)) {
			// only year to year is supported
			if (YEAR_UNIT.equals(fromUnit)) {
			} else {
				// -1 marks an unsupported conversion into years. Builders given it loop zero
				// times.
				srcCycle = -1;
			}
		} else if (DAY_UNIT.equals(toUnit)) {
			if (YEAR_UNIT.equals(fromUnit)) {
				srcCycle = srcCycle * 365;
			} else if (MONTH_UNIT.equals(fromUnit)) {
				// Same-unit pairs such as "m"→"m" return srcCycle unchanged. Only "m"→"d" uses the
				// 31-day month.
				srcCycle = srcCycle * monthDays;
			}
		}
		return srcCycle;
	}

	private static int countMonthlyCycles(Date date, int cycle, int day) {
		Calendar calendar = Calendar.getInstance();
		Calendar calendarEndDate = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
			calendarEndDate.setTime(date);
		}

		// The term ends cycle days after the start date, and the loop counts pay days from the
		// start until it reaches or passes that end.
		calendarEndDate.add(Calendar.DAY_OF_MONTH, cycle);
		long endMillis = calendarEndDate.getTimeInMillis();
		long dateMillis = calendar.getTimeInMillis();
		int ret = 0;
		// Traced: start Jan 10, 60 days, pay day 15, end Mar 11. The loop steps to Jan 15, Feb 15
		// and Mar 15 and counts 3, which matches the three stages Jan 10→15, 15→Feb 15 and Feb
		// 15→Mar 11.
		while (dateMillis < endMillis) {
			if (calendar.get(Calendar.DAY_OF_MONTH) < day) {
				// go to the target day firstly
				calendar.add(Calendar.DAY_OF_MONTH, day - calendar.get(Calendar.DAY_OF_MONTH));
			} else if (calendar.get(Calendar.DAY_OF_MONTH) > day) {
				// no, go to next month ot the target day
				calendar.add(Calendar.DAY_OF_MONTH, day - calendar.get(Calendar.DAY_OF_MONTH));
				calendar.add(Calendar.MONTH, 1);
			} else {
				// no, go to next month ot the target day
				calendar.add(Calendar.MONTH, 1);
			}
			ret++;
			dateMillis = calendar.getTimeInMillis();
		}
		// get current day of month
		if (calendar.get(Calendar.DAY_OF_MONTH) < day) {
			ret++;
		}
		return ret;
	}

	/**
	 * Rate for different unit
	 * 
	 * @param srcRate
	 * @param fromUnit
	 * @param toUnit
	 * @return converted rate
	 */
	public static double convertRateByUnit(double srcRate, String fromUnit, String toUnit) {
		// Like convertRate, but without a multiple and using a fixed 30-day month for "m"→"d". "y"
		// and "y360" into "y" keep the rate unchanged.
		double retRate = srcRate;
		if (MONTH_UNIT.equals(toUnit)) {
			// year to month
			if (YEAR_UNIT.equals(fromUnit)) {
				retRate = srcRate /12;
				// day to month
			} else if (DAY_UNIT.equals(fromUnit)) {
				retRate = srcRate * 365 / 12;
			} else if (YEAR_360_UNIT.equals(fromUnit)) {
				retRate = srcRate / 12;
			}
		} else if (YEAR_UNIT.equals(toUnit)) {
			// month to year
			if (MONTH_UNIT.equals(fromUnit)) {
				retRate = srcRate * 12;
				// day to year
			} else if (DAY_UNIT.equals(fromUnit)) {
				retRate = srcRate * 365;
			} else if (YEAR_UNIT.equals(fromUnit)) {
			} else if (YEAR_360_UNIT.equals(fromUnit)) {
			}
		} else if (DAY_UNIT.equals(toUnit)) {
			if (YEAR_UNIT.equals(fromUnit)) {
				// year to day
				retRate = srcRate / 365;
			} else if (MONTH_UNIT.equals(fromUnit)) {
				// month to day
				retRate = srcRate / 30;
			} else if (YEAR_360_UNIT.equals(fromUnit)) {
				// year_360 to day
				retRate = srcRate / 360;
			}
		}
		return retRate;
	}

	public static int convertCycleDays(int srcCycle, String fromUnit, String toUnit) {
		// Fixed 30-day month, independent of the calendar. Integer division truncates partial
		// months.
		int multiple = 30;
		if (MONTH_UNIT.equals(toUnit)) {
			// year to month
			if (YEAR_UNIT.equals(fromUnit)) {
				srcCycle = srcCycle * 12;
				// day to month
			} else if (DAY_UNIT.equals(fromUnit)) {
				srcCycle = srcCycle / multiple;
			}
		} else if (YEAR_UNIT.equals(toUnit)) {
			// only year to year is supported
			if (YEAR_UNIT.equals(fromUnit)) {
			} else {
				srcCycle = -1;
			}
		} else if (DAY_UNIT.equals(toUnit)) {
			if (YEAR_UNIT.equals(fromUnit)) {
				srcCycle = srcCycle * 365;
			} else if (MONTH_UNIT.equals(fromUnit)) {
				srcCycle = srcCycle * multiple;
			}
		}
		return srcCycle;
	}

	// ################# end of Date Utils ###################

	/**
	 * Add in millis
	 * 
	 * @param unit
	 * @param val
	 * @param timeMillis
	 * @return
	 */
	public static long addToMillis(String unit, int val, long timeMillis) {
		Calendar calendar = Calendar.getInstance();
		// Zero or negative millis start from now. "y360" adds whole years here, unlike addToDate.
		if (timeMillis > 0) {
			calendar.setTimeInMillis(timeMillis);
		}
		if (YEAR_UNIT.equals(unit) || YEAR_360_UNIT.equals(unit)) {
			calendar.add(Calendar.YEAR, val);
		} else if (MONTH_UNIT.equals(unit)) {
			calendar.add(Calendar.MONTH, val);
		} else {
			calendar.add(Calendar.DAY_OF_MONTH, val);
		}
		return calendar.getTime().getTime();
	}

	/**
	 * get interval between two days
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public static int daysBetween(Date startDate, Date endDate) {
		int noOfDays = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Formatting and reparsing drops the time of day, so only whole dates are compared. An
			// end before the start gives a negative count.
			Date d1 = sdf.parse(sdf.format(startDate));
			Date d2 = sdf.parse(sdf.format(endDate));
			Calendar cal = Calendar.getInstance();
			cal.setTime(d1);
			long time1 = cal.getTimeInMillis();
			cal.setTime(d2);
			long time2 = cal.getTimeInMillis();
			long between_days = (time2 - time1) / (1000 * 3600 * 24);
			noOfDays = Integer.parseInt(String.valueOf(between_days));
		} catch (ParseException e) {
			// A parse failure leaves the count at 0.
			e.printStackTrace();
		}

		return noOfDays;
	}

	/**
	 * convert backed mode to name in the list, single direction conversion
	 * 
	 * @param context
	 * @param repayMode
	 * @return
	 */
	public static String repayModeToName(Context context, String repayMode) {
		if (repayMode != null) {
			String name = "";
			// Codes map to entries by fixed position, so the resource array needs at least ten
			// entries in the order of these branches. An unknown code gives "" and a null code
			// also gives "".
			String[] names = context.getResources().getStringArray(R.array.new_list_ways_repay);

			if (repayMode.equals(REPAY_HBFX)) {
				name = names[0];
			} else if (repayMode.equals(REPAY_XXHB)) {
				name = names[1];
			} else if (repayMode.equals(REPAY_RJXDB)) {
				name = names[2];
			} else if (repayMode.equals(REPAY_DEBJ) || repayMode.equals(RepayType.DEXJ.getCode())) {
				name = names[3];
			} else if (repayMode.equals(REPAY_DEBX)) {
				name = names[4];
			} else if (repayMode.equals(REPAY_YXDJ)) {
				name = names[5];
			} else if (repayMode.equals(REPAY_RJYFDB)) {
				name = names[6];
			} else if (REPAY_LXFT.equals(repayMode)) {
				name = names[7];
			} else if (REPAY_MBFX.equals(repayMode)) {
				name = names[8];
			} else if (REPAY_JFXHB.equals(repayMode)) {
				name = names[9];
			}
			return name;
		}
		return "";
	}

	/**
	 * convert project repay name to key in the database
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static String nameToRepayMode(Context context, String name) {
		String code = "";
		// The array is read before the null check, so a null name still loads the resource and
		// then returns "". A name that is not in the array also returns "".
		String[] names = context.getResources().getStringArray(R.array.new_list_ways_repay);
		if (name != null) {
			if (name.equals(names[0])) {
				code = REPAY_HBFX;
			} else if (name.equals(names[1])) {
				code = REPAY_XXHB;
			} else if (name.equals(names[2])) {
				code = REPAY_RJXDB;
			} else if (name.equals(names[3])) {
				// Index 3 always maps back to "debj", even for a record that was stored as "dexj".
				code = REPAY_DEBJ;
			} else if (name.equals(names[4])) {
				code = REPAY_DEBX;
			} else if (name.equals(names[5])) {
				code = REPAY_YXDJ;
			} else if (name.equals(names[6])) {
				code = REPAY_RJYFDB;
			} else if (name.equals(names[7])) {
				code = REPAY_LXFT;
			} else if (name.equals(names[8])) {
				code = REPAY_MBFX;
			} else if (name.equals(names[9])) {
				code = REPAY_JFXHB;
			}
		}
		return code;
	}

}
