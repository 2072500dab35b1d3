/*
 * Formats and rounds money, rates and shares with HALF_UP through BigDecimal. Doubles enter
 * through BigDecimal.valueOf and floats through their decimal text, so a value rounds as it prints
 * and not by its binary value: 8.505 gives 8.51.
 */
package com.peldator.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额、利率与份额的格式化和四舍五入（均为四舍五入，不用银行家舍入）
 */
public class NumberFormatUtil {

	private static String format(String pattern, BigDecimal value) {
		DecimalFormat format = new DecimalFormat(pattern);
		// DecimalFormat defaults to HALF_EVEN, which turns 0.125 into "0.12". HALF_UP gives
		// "0.13".
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(value);
	}

	/**
	 * float 按其十进制写法换算，0.125f 得 0.125，1.005f 得 1.005
	 */
	private static BigDecimal decimal(float value) {
		// Float.toString gives the short decimal that prints for the float, and not its longer
		// binary expansion.
		return new BigDecimal(Float.toString(value));
	}

	/**
	 * 金额：千分位、两位小数，如 1234.5 得 "1,234.50"
	 */
	public static String format(double value) {
		return format("###,###,###,##0.00", BigDecimal.valueOf(value));
	}

	public static String formatAmount(double value) {
		return format(value);
	}

	/**
	 * 满一万以"万"为单位，如 25000 得 "2.50万"
	 */
	public static String formatWanAmount(double value) {
		// Math.abs lets -25000 give "-2.50万" as well, while 9999.99 stays in plain units as
		// "9,999.99".
		return Math.abs(value) >= 10000 ? format(value / 10000) + "万" : format(value);
	}

	/**
	 * 最多两位小数，去掉末尾的 0，如 1000.0 得 "1000"，8.505 得 "8.51"
	 */
	public static String formatTwoDecimalsTrimmed(double value) {
		return format("0.##", BigDecimal.valueOf(value));
	}

	public static String formatFloatTwoDecimalsTrimmed(float value) {
		return format("0.##", decimal(value));
	}

	public static String formatThreeDecimalsTrimmed(double value) {
		return format("0.###", BigDecimal.valueOf(value));
	}

	public static String formatFloatFourDecimals(float value) {
		return format("0.0000", decimal(value));
	}

	public static String formatRate(double value) {
		return format("0.00", BigDecimal.valueOf(value));
	}

	/**
	 * 正数带 "+"，如 1.5 得 "+1.50"，-1.5 得 "-1.50"，0 得 "0.00"
	 */
	public static String formatSignedDouble(double value) {
		// The sign test reads the rounded value, so 0.004 becomes 0.00 and gets no "+".
		BigDecimal rounded = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
		// toPlainString keeps the two-place scale, so 3 prints "3.00" with no exponent.
		return (rounded.signum() > 0 ? "+" : "") + rounded.toPlainString();
	}

	public static String formatSignedFloat(float value) {
		return formatSignedDouble(decimal(value).doubleValue());
	}

	/**
	 * 四舍五入到两位小数，如 100.005 得 100.01
	 */
	public static double roundDouble2(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	public static double roundFloat2(double value) {
		return roundDouble2(value);
	}

	/**
	 * 万份收益等保留四位小数后转为 float
	 */
	public static float roundFloat1(double value) {
		// Rounding happens in BigDecimal. Only the last step narrows to float, which may not hold
		// four places exactly.
		return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).floatValue();
	}
}
