/*
 * Argument checks that throw IllegalArgumentException naming the failed condition.
 */
package com.netease.util;

/**
 * 参数检查，不满足时抛出IllegalArgumentException
 */
public class CacheChecks {

	public static void checkNotNull(Object obj) {
		if (obj == null) {
			throw new IllegalArgumentException("null argument");
		}
	}

	public static void checkNull(Object obj) {
		if (obj != null) {
			throw new IllegalArgumentException("argument must be null");
		}
	}

	/**
	 * op给出的是出错的关系：a op b 成立时抛出异常，如checkRelation(len, "<", 9)要求len不小于9
	 */
	public static void checkRelation(int a, String op, int b) {
		boolean fail;
		// Example: checkRelation(5, "<", 9) throws "5 < 9", while checkRelation(12, "<", 9)
		// passes; an op other than these six throws as well.
		if ("<".equals(op)) {
			fail = a < b;
		} else if ("<=".equals(op)) {
			fail = a <= b;
		} else if (">".equals(op)) {
			fail = a > b;
		} else if (">=".equals(op)) {
			fail = a >= b;
		} else if ("==".equals(op)) {
			fail = a == b;
		} else if ("!=".equals(op)) {
			fail = a != b;
		} else {
			throw new IllegalArgumentException("unknown relation " + op);
		}
		if (fail) {
			throw new IllegalArgumentException(a + " " + op + " " + b);
		}
	}
}
