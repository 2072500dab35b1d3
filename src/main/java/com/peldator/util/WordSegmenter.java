/*
 * Splits text into tokens for pinyin matching. A run of characters below 256, other than a space,
 * forms a type-1 token. Each other character becomes a type-2 token with its uppercase toneless
 * pinyin, or a type-3 token when it has none. One shared instance holds the output format, which
 * is set once in the constructor.
 */
package com.peldator.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;

/**
 * 把文本切成词：连续的西文字符为一个词（type 1），每个汉字为一个词并带大写拼音（type 2），
 * 其他字符各为一个词（type 3）；空格只作分隔
 */
public class WordSegmenter {

	private static final WordSegmenter instance = new WordSegmenter();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private WordSegmenter() {
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as "V", so 绿 comes out as "LV".
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static WordSegmenter getInstance() {
		return instance;
	}

	public static class WordToken {
		/**
		 * type is 1, 2 or 3 as tokenize assigns it. target holds the pinyin for type 2 and equals
		 * source otherwise.
		 */
		public int type;
		public String source;
		public String target;

		WordToken(int type, String source, String target) {
			this.type = type;
			this.source = source;
			this.target = target;
		}
	}

	public ArrayList<WordToken> tokenize(String input) {
		ArrayList<WordToken> tokens = new ArrayList<WordToken>();
		StringBuilder latin = new StringBuilder();
		// A null input skips the loop and gives an empty list.
		for (int i = 0; input != null && i < input.length(); i++) {
			char c = input.charAt(i);
			// Characters below 256 cover ASCII and Latin-1, so letters, digits and punctuation
			// join one run. "ab1中" gives "ab1" and then 中.
			if (c < 256 && c != ' ') {
				latin.append(c);
				continue;
			}
			// The pending run is flushed before the current character is handled, which keeps
			// tokens in input order.
			if (latin.length() > 0) {
				tokens.add(new WordToken(1, latin.toString(), latin.toString()));
				latin.setLength(0);
			}
			// A space only ends the run and adds no token, so "a b" gives two type-1 tokens.
			if (c != ' ') {
				String pinyin = toPinyin(c);
				tokens.add(pinyin == null ? new WordToken(3, String.valueOf(c), String.valueOf(c))
						: new WordToken(2, String.valueOf(c), pinyin));
			}
		}
		// The last run has no following character to flush it.
		if (latin.length() > 0) {
			tokens.add(new WordToken(1, latin.toString(), latin.toString()));
		}
		return tokens;
	}

	private String toPinyin(char c) {
		try {
			String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
			// Only the first of several readings is kept. A character without pinyin gives null,
			// and a thrown exception also counts as no pinyin.
			return all == null || all.length == 0 ? null : all[0];
		} catch (Exception e) {
			return null;
		}
	}
}
