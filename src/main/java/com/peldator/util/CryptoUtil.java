/*
 * Hashes and decrypts strings, returning a fallback value instead of throwing on failure.
 */
package com.peldator.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 摘要与解密
 */
public class CryptoUtil {

	/**
	 * 32 位小写十六进制 MD5
	 */
	public static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// Masking with 0xff keeps negative bytes positive, so each byte becomes exactly
				// two hex digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 末尾 12 个字符，不足 12 个时原样返回
	 */
	public static String lastTwelveChars(String text) {
		// For example, a 32-character MD5 keeps only its last 12 characters.
		return text.length() <= 12 ? text : text.substring(text.length() - 12);
	}

	/**
	 * Base64 密文用 DESede（ECB、PKCS5 填充）解密，失败时返回 null
	 */
	public static String desedeDecrypt(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			// The key's UTF-8 bytes are used as the raw key; a wrong key length or bad Base64
			// makes a step throw, which ends in null.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "DESede"));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
