/*
 * Holds twelve integer resource identifiers as public static fields for other library code to read
 * directly; the final class declares no other members.
 */
package com.handmark.pulltorefresh.library;

/**
 * Generated resource ids referenced by the library.
 */
public final class ResourceIds {
	/**
	 * These fields are static but not final, so any code can reassign them at runtime, and readers
	 * get the current value rather than an inlined compile-time constant.
	 */
	public static int layoutId1 = 2131492864;
	public static int layoutId2 = 2131492869;
	public static int layoutId3 = 2131492871;
	public static int layoutId4 = 2131492872;
	public static int layoutId5 = 2131492873;
	public static int layoutId6 = 2131492874;
	public static int layoutId7 = 2131492875;
	public static int layoutId8 = 2131492865;
	public static int layoutId9 = 2131492866;
	public static int layoutId10 = 2131492867;
	public static int layoutId11 = 2131492868;
	public static int layoutId12 = 2131492870;
}
