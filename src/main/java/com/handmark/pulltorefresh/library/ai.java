/*
 * Holds twenty-four public static int fields, a to x, whose values rise by one from a to x. They
 * are not final, so any code may reassign them at runtime, and every reader then sees the new
 * value.
 */
package com.handmark.pulltorefresh.library;

public final class ai {
	public static int a = 2130968576;
	public static int b = 2130968577;
	public static int c = 2130968578;
	public static int d = 2130968579;
	public static int e = 2130968580;
	public static int f = 2130968581;
	public static int g = 2130968582;
	public static int h = 2130968583;
	public static int i = 2130968584;
	public static int j = 2130968585;
	public static int k = 2130968586;
	public static int l = 2130968587;
	public static int m = 2130968588;
	public static int n = 2130968589;
	public static int o = 2130968590;
	public static int p = 2130968591;
	public static int q = 2130968592;
	public static int r = 2130968593;
	public static int s = 2130968594;
	public static int t = 2130968595;
	public static int u = 2130968596;
	public static int v = 2130968597;
	public static int w = 2130968598;
	public static int x = 2130968599;
}
