/*
 * Holds 11 public static, non-final int fields whose distinct values fill 2131361792 to
 * 2131361802, though not in name order: viewId2 is 2131361794 while viewId6 is 2131361793.
 */
package com.handmark.pulltorefresh.library;

public final class ViewIds {

	public static  int viewId1 = 2131361792;

	public static  int viewId2 = 2131361794;

	public static  int viewId3 = 2131361796;

	public static  int viewId4 = 2131361797;

	public static  int viewId5 = 2131361795;

	public static  int viewId6 = 2131361793;

	public static  int viewId7 = 2131361798;

	public static  int viewId8 = 2131361799;

	public static  int viewId9 = 2131361800;

	public static  int viewId10 = 2131361801;

	public static  int viewId11 = 2131361802;

}
