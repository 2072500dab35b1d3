/*
 * Accepts only a non-null string of exactly 11 digits whose first digit is 1. matches tests the
 * whole string.
 */
package com.peldator.util;

/**
 * 手机号校验
 */
public class PhoneNumberUtils {

	/**
	 * 1 开头的 11 位数字
	 */
	public static boolean phoneNulegal(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isValidPhoneNumber(String phone) {
		return phoneNulegal(phone);
	}
}
