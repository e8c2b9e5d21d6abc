/*
 * Holds 94 int values in public static, non-final fields for other code to read by name, with no
 * behavior beyond assigning them when the class is initialized. The values are distinct and cover
 * every integer from 2131230720 to 2131230813: 2131230813 - 2131230720 + 1 = 94, one per field.
 */
package com.handmark.pulltorefresh.library;

/**
 * The class is final and has only static fields, so the implicit public constructor creates
 * objects that hold no state.
 */
public final class DrawableIds {

	/**
	 * Name order and value order differ: drawableId1 is 2131230721, one above the smallest value,
	 * which belongs to drawableId84.
	 */
	public static  int drawableId1 = 2131230721;

	public static  int drawableId2 = 2131230722;

	public static  int drawableId3 = 2131230725;

	public static  int drawableId4 = 2131230726;

	public static  int drawableId5 = 2131230723;

	public static  int drawableId6 = 2131230724;

	public static  int drawableId7 = 2131230809;

	public static  int drawableId8 = 2131230810;

	public static  int drawableId9 = 2131230811;

	public static  int drawableId10 = 2131230812;

	public static  int drawableId11 = 2131230781;

	public static  int drawableId12 = 2131230751;

	public static  int drawableId13 = 2131230743;

	public static  int drawableId14 = 2131230728;

	public static  int drawableId15 = 2131230739;

	public static  int drawableId16 = 2131230749;

	public static  int drawableId17 = 2131230745;

	public static  int drawableId18 = 2131230744;

	public static  int drawableId19 = 2131230740;

	public static  int drawableId20 = 2131230736;

	public static  int drawableId21 = 2131230747;

	public static  int drawableId22 = 2131230748;

	public static  int drawableId23 = 2131230732;

	public static  int drawableId24 = 2131230782;

	public static  int drawableId25 = 2131230731;

	public static  int drawableId26 = 2131230778;

	public static  int drawableId27 = 2131230734;

	/**
	 * drawableId28 through drawableId36 rise in step with their names, from 2131230800 to
	 * 2131230808. Elsewhere neighbouring names can sit far apart in value, such as drawableId10 at
	 * 2131230812 beside drawableId11 at 2131230781.
	 */
	public static  int drawableId28 = 2131230800;

	public static  int drawableId29 = 2131230801;

	public static  int drawableId30 = 2131230802;

	public static  int drawableId31 = 2131230803;

	public static  int drawableId32 = 2131230804;

	public static  int drawableId33 = 2131230805;

	public static  int drawableId34 = 2131230806;

	public static  int drawableId35 = 2131230807;

	public static  int drawableId36 = 2131230808;

	public static  int drawableId37 = 2131230790;

	public static  int drawableId38 = 2131230786;

	public static  int drawableId39 = 2131230788;

	public static  int drawableId40 = 2131230787;

	public static  int drawableId41 = 2131230789;

	public static  int drawableId42 = 2131230785;

	public static  int drawableId43 = 2131230765;

	public static  int drawableId44 = 2131230754;

	public static  int drawableId45 = 2131230727;

	public static  int drawableId46 = 2131230733;

	public static  int drawableId47 = 2131230783;

	public static  int drawableId48 = 2131230761;

	public static  int drawableId49 = 2131230760;

	public static  int drawableId50 = 2131230759;

	public static  int drawableId51 = 2131230737;

	public static  int drawableId52 = 2131230779;

	public static  int drawableId53 = 2131230780;

	public static  int drawableId54 = 2131230735;

	public static  int drawableId55 = 2131230741;

	public static  int drawableId56 = 2131230784;

	public static  int drawableId57 = 2131230777;

	public static  int drawableId58 = 2131230774;

	public static  int drawableId59 = 2131230772;

	public static  int drawableId60 = 2131230776;

	public static  int drawableId61 = 2131230775;

	public static  int drawableId62 = 2131230773;

	public static  int drawableId63 = 2131230769;

	public static  int drawableId64 = 2131230770;

	public static  int drawableId65 = 2131230771;

	public static  int drawableId66 = 2131230742;

	public static  int drawableId67 = 2131230758;

	public static  int drawableId68 = 2131230791;

	public static  int drawableId69 = 2131230756;

	public static  int drawableId70 = 2131230757;

	public static  int drawableId71 = 2131230729;

	public static  int drawableId72 = 2131230750;

	/**
	 * drawableId73 holds the largest value in the class, 2131230813.
	 */
	public static  int drawableId73 = 2131230813;

	public static  int drawableId74 = 2131230763;

	public static  int drawableId75 = 2131230764;

	public static  int drawableId76 = 2131230768;

	public static  int drawableId77 = 2131230766;

	public static  int drawableId78 = 2131230753;

	public static  int drawableId79 = 2131230752;

	public static  int drawableId80 = 2131230762;

	public static  int drawableId81 = 2131230767;

	public static  int drawableId82 = 2131230738;

	public static  int drawableId83 = 2131230755;

	/**
	 * drawableId84 holds the smallest value, 2131230720, the lower end of the 94-integer span.
	 */
	public static  int drawableId84 = 2131230720;

	public static  int drawableId85 = 2131230746;

	/**
	 * drawableId86 to drawableId93 fill 2131230792 to 2131230799, but drawableId88 and
	 * drawableId89 take 2131230796 and 2131230797, ahead of 2131230794 and 2131230795 held by the
	 * next two.
	 */
	public static  int drawableId86 = 2131230792;

	public static  int drawableId87 = 2131230793;

	public static  int drawableId88 = 2131230796;

	public static  int drawableId89 = 2131230797;

	public static  int drawableId90 = 2131230794;

	public static  int drawableId91 = 2131230795;

	public static  int drawableId92 = 2131230798;

	public static  int drawableId93 = 2131230799;

	/**
	 * A value reassigned at run time stays changed for every later reader of this loaded class.
	 * Because none of these fields is a constant variable, none can be a switch case label.
	 */
	public static  int drawableId94 = 2131230730;

}
