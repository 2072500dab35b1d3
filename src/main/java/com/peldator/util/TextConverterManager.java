/*
 * Turns text into searchable forms, in practice pinyin for Chinese, through a lazily created
 * singleton. Callers pass an integer type, which normalizeType (and, for abbreviations,
 * resolveConverter) maps to a converter key based on the current locale's language.
 * getOrCreateConverter builds and caches a PinyinConverter for key 3, and any other key gets the
 * pass-through DefaultConverter. PinyinConverter builds its output from WordSegmenter tokens,
 * where type 2 carries a pinyin target and type 1 only its source. parsePinyin separately keeps
 * the non-Chinese runs of an already converted string.
 */
package com.peldator.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public class TextConverterManager {
    private static TextConverterManager instance;

    /**
     * Lower-cased so the codes compare equal to currentLanguage, which setLocale also lower-cases.
     */
    private final static String CHINESE_LANGUAGE = Locale.CHINESE.getLanguage().toLowerCase();
    private final static String JAPANESE_LANGUAGE = Locale.JAPANESE.getLanguage().toLowerCase();
    private final static String KOREAN_LANGUAGE = Locale.KOREAN.getLanguage().toLowerCase();
    static String CHINESE_REGEX = "[\\u4E00-\\u9FA5]+"; // 汉字

    /**
     * Keyed by normalized type, and only key 3 is ever stored, while holding the lock of
     * getOrCreateConverter.
     */
    private HashMap<Integer, DefaultConverter> converters = new HashMap<Integer, DefaultConverter>();

    private DefaultConverter defaultConverter = new DefaultConverter();

    private String currentLanguage;

    private TextConverterManager() {
	setLocale(null);
    }

    /**
     * A null locale falls back to the device default; changing it affects later type mapping but
     * not the converter already cached under key 3.
     */
    public void setLocale(Locale l) {
	if (l == null) {
	    currentLanguage = Locale.getDefault().getLanguage().toLowerCase();
	} else {
	    currentLanguage = l.getLanguage().toLowerCase();
	}
    }

    public String convert(String source, int type) {
	return getConverter(type).convert(source);
    }

    public Iterator<String> getAbbreviations(String source, int type) {
	return resolveConverter(type).getAbbreviations(source);
    }

    private DefaultConverter resolveConverter(Integer type) {
	// The caller's value is kept because this rule tests what was requested, not the normalized
	// type: with a Chinese locale, type 1 becomes 3 here, while convert(source, 1) still gets the
	// default converter.
	int requested = type;
	type = normalizeType(requested);
	// For Chinese locales, type 1 also uses the pinyin converter
	if (CHINESE_LANGUAGE.equals(currentLanguage) && requested == 1) {
	    type = 3;
	}
	return getOrCreateConverter(type);
    }

    private synchronized DefaultConverter getOrCreateConverter(Integer type) {
	DefaultConverter c = converters.get(type);
	if (c == null && type == 3) {
	    c = new PinyinConverter();
	    converters.put(type, c);
	}
	if (c == null) {
	    c = defaultConverter;
	}
	return c;
    }

    private DefaultConverter getConverter(Integer type) {
	type = normalizeType(type);
	return getOrCreateConverter(type);
    }

    public static synchronized TextConverterManager getInstance() {
	if (null == instance) {
	    instance = new TextConverterManager();
	}
	return instance;
    }

    private int normalizeType(int type) {
	// Example: under an English locale, type 2 becomes 3 (pinyin); under Japanese it stays 2 and
	// so reaches the default converter.
	if (type == 2) {
	    if (JAPANESE_LANGUAGE.equals(currentLanguage) || KOREAN_LANGUAGE.equals(currentLanguage)) {
		// Japanese and Korean keep type 2
	    } else {
		type = 3;
	    }
	}
	return type;
    }

    public static StringQuad parsePinyin(String input) {
	StringQuad quad = new StringQuad();
	quad.fourth = input;
	// fourth always holds the raw input; first and second are built only by appending.
	if (input != null && input.length() > 0) {
	    input = input.replace(" ", "");
	    // Splitting on Chinese runs leaves the Latin pieces: "zhong 中 guo 国" loses its spaces,
	    // splits into "zhong" and "guo", and appends "zg" to first and "zhongguo" to second.
	    String[] array = input.split(CHINESE_REGEX);
	    for (String chars : array) {
		if (chars.length() > 0) {
		    quad.first += chars.charAt(0);
		    quad.second += chars;
		}
	    }
	}
	return quad;
    }

    public class DefaultConverter {

	public String convert(String source) {
	    return source;
	}

	public Iterator<String> getAbbreviations(String source) {
	    return null;
	}
    }

    private class PinyinConverter extends DefaultConverter {

	@Override
	public String convert(String source) {
	    String s;
	    ArrayList<WordSegmenter.WordToken> list = WordSegmenter.getInstance().tokenize(source);
	    // With no tokens, the source is returned unchanged.
	    if (list == null || list.size() <= 0) {
		s = super.convert(source);
	    } else {
		StringBuilder b = new StringBuilder();
		for (WordSegmenter.WordToken token : list) {
		    // Each pinyin token is written as its pinyin then its word, and all tokens are
		    // separated by single spaces: a type-2 token ("ni", X) followed by type-1 "ab" gives
		    // "ni X ab".
		    if (2 == token.type) {
			if (b.length() > 0) {
			    b.append(' ');
			}
			b.append(token.target); // pinyin
			b.append(' ');
			b.append(token.source); // word
		    } else {
			if (b.length() > 0) {
			    b.append(' ');
			}
			b.append(token.source); // word
		    }
		}
		s = b.toString();
	    }
	    return s;
	}

	@Override
	public Iterator<String> getAbbreviations(String source) {
	    HashSet<String> set = new HashSet<String>();
	    ArrayList<WordSegmenter.WordToken> tokens = WordSegmenter.getInstance().tokenize(source);
	    int size = tokens.size();
	    // Pinyin Word mix
	    StringBuilder pinyin = new StringBuilder();
	    StringBuilder mPinyin = new StringBuilder();
	    StringBuilder word = new StringBuilder();
	    // Walks tokens from last to first and prepends, so after step i the three builders hold
	    // the suffix starting at token i, and every suffix is added to the set. Example with
	    // type-2 tokens A "zhong" and B "guo": i=1 adds "B", "guo", "g"; i=0 adds "AB",
	    // "zhongguo", "zg". Tokens of any other type only extend the word text.
	    for (int i = size - 1; i >= 0; i--) {
		WordSegmenter.WordToken token = tokens.get(i);
		if (2 == token.type) {
		    pinyin.insert(0, token.target); // pinyin
		    mPinyin.insert(0, token.target.charAt(0)); // pinyin
		} else if (1 == token.type) {
		    if (pinyin.length() > 0) {
			pinyin.insert(0, ' ');
		    }
		    if (word.length() > 0) {
			word.insert(0, ' ');
		    }
		    pinyin.insert(0, token.source);
		    mPinyin.insert(0, token.source.charAt(0));
		}
		word.insert(0, token.source);// word
		set.add(word.toString());
		set.add(pinyin.toString());
		set.add(mPinyin.toString());
	    }
	    return set.iterator();
	}

    }
}
