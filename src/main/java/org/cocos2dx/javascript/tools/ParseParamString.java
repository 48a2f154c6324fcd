/*
 * Splits a parameter string into key=value pairs held in a Hashtable.
 */
package org.cocos2dx.javascript.tools;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseParamString {
	/*
	 * 此静态方法用于解析标准参数串 
	 */
	public static Hashtable<String, String> parse(String params, String split) {
		// The separator is a regular expression, with ";" when null.
		String[] args = params.split(split == null ? ";" : split);
		if (null == args || args.length == 0)
			return null;

		Hashtable<String, String> params_hash = new Hashtable<String, String>();
		// Keys are 1 to 25 letters, digits, underscores or '|'. With "a=1;b=2=3;x" the table holds
		// a→1 and b→2=3, and a later duplicate key overwrites an earlier one.
		String OPEN_SPACE_PATTERN = "^([a-z|A-Z|0-9|_]{1,25})=(.*)$";
		Pattern pattern = Pattern.compile(OPEN_SPACE_PATTERN);

		for (int i = 0; i < args.length; i++) {
			Matcher m = pattern.matcher(args[i]);
			if (m.find()) {
				params_hash.put(m.group(1), m.group(2));
			}
		}

		return params_hash;
	}
}
