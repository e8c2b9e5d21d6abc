/*
 * Holds 166 int values in public static fields that other code reads by name. There are no
 * methods; the only work is assigning every field, in declaration order, when the class is first
 * initialized. None of the fields is final, so each read fetches the current value at run time.
 * Any code can also overwrite a field, which changes what every later read returns.
 */
package com.handmark.pulltorefresh.library;

/**
 * Declared final so it cannot be subclassed, but with no constructor written the compiler supplies
 * a public no-argument one; an instance holds nothing, because every field is static.
 */
public final class AttrIds {

	/**
	 * Name order does not follow value order: attrId1 is 2130771993 while attrId3 is 2130771992,
	 * so look a value up by its field name rather than assuming attrIdN rises with N.
	 */
	public static  int attrId1 = 2130771993;

	/**
	 * These fields are not constant variables, so javac reads them at run time instead of inlining
	 * them into callers. For the same reason none of them can be used as a switch case label or as
	 * an annotation element value.
	 */
	public static  int attrId2 = 2130771994;

	public static  int attrId3 = 2130771992;

	public static  int attrId4 = 2130771990;

	public static  int attrId5 = 2130771989;

	public static  int attrId6 = 2130771986;

	public static  int attrId7 = 2130771985;

	public static  int attrId8 = 2130771987;

	public static  int attrId9 = 2130771991;

	public static  int attrId10 = 2130772037;

	public static  int attrId11 = 2130772036;

	public static  int attrId12 = 2130771995;

	public static  int attrId13 = 2130771996;

	public static  int attrId14 = 2130771999;

	public static  int attrId15 = 2130771998;

	public static  int attrId16 = 2130772001;

	public static  int attrId17 = 2130772003;

	public static  int attrId18 = 2130772002;

	public static  int attrId19 = 2130772000;

	public static  int attrId20 = 2130771997;

	public static  int attrId21 = 2130771988;

	public static  int attrId22 = 2130772042;

	public static  int attrId23 = 2130772050;

	public static  int attrId24 = 2130772049;

	public static  int attrId25 = 2130771981;

	public static  int attrId26 = 2130771982;

	public static  int attrId27 = 2130772058;

	public static  int attrId28 = 2130772004;

	public static  int attrId29 = 2130772109;

	public static  int attrId30 = 2130772120;

	public static  int attrId31 = 2130772059;

	public static  int attrId32 = 2130772099;

	public static  int attrId33 = 2130772053;

	public static  int attrId34 = 2130771984;

	public static  int attrId35 = 2130772035;

	public static  int attrId36 = 2130772051;

	public static  int attrId37 = 2130772039;

	public static  int attrId38 = 2130772041;

	public static  int attrId39 = 2130772074;

	public static  int attrId40 = 2130772132;

	/**
	 * attrId41 holds the largest value in this class, 2130772133.
	 */
	public static  int attrId41 = 2130772133;

	public static  int attrId42 = 2130772131;

	public static  int attrId43 = 2130772113;

	public static  int attrId44 = 2130772121;

	public static  int attrId45 = 2130772124;

	public static  int attrId46 = 2130772123;

	public static  int attrId47 = 2130772125;

	public static  int attrId48 = 2130772122;

	public static  int attrId49 = 2130772126;

	public static  int attrId50 = 2130772119;

	public static  int attrId51 = 2130772068;

	public static  int attrId52 = 2130771983;

	public static  int attrId53 = 2130772038;

	public static  int attrId54 = 2130772060;

	public static  int attrId55 = 2130772066;

	public static  int attrId56 = 2130772096;

	public static  int attrId57 = 2130772056;

	public static  int attrId58 = 2130772075;

	public static  int attrId59 = 2130772062;

	public static  int attrId60 = 2130772073;

	/**
	 * attrId61 to attrId65 share five adjacent values, but in the order 2130771977, 2130771974,
	 * 2130771976, 2130771973 and 2130771975, another case where neighbouring names do not hold
	 * neighbouring values.
	 */
	public static  int attrId61 = 2130771977;

	public static  int attrId62 = 2130771974;

	public static  int attrId63 = 2130771976;

	public static  int attrId64 = 2130771973;

	public static  int attrId65 = 2130771975;

	public static  int attrId66 = 2130772069;

	public static  int attrId67 = 2130772071;

	public static  int attrId68 = 2130772064;

	public static  int attrId69 = 2130772065;

	public static  int attrId70 = 2130772101;

	public static  int attrId71 = 2130772100;

	public static  int attrId72 = 2130772102;

	public static  int attrId73 = 2130772127;

	public static  int attrId74 = 2130772118;

	public static  int attrId75 = 2130772048;

	public static  int attrId76 = 2130772029;

	public static  int attrId77 = 2130772030;

	public static  int attrId78 = 2130772031;

	public static  int attrId79 = 2130772057;

	public static  int attrId80 = 2130772052;

	/**
	 * attrId81 holds the smallest value, 2130771968. With the largest at 2130772133, the span is
	 * 2130772133 - 2130771968 + 1 = 166 integers, and the 166 fields are distinct and fill it with
	 * no gap.
	 */
	public static  int attrId81 = 2130771968;

	public static  int attrId82 = 2130772098;

	public static  int attrId83 = 2130772114;

	public static  int attrId84 = 2130772040;

	public static  int attrId85 = 2130772072;

	public static  int attrId86 = 2130772063;

	public static  int attrId87 = 2130772061;

	public static  int attrId88 = 2130772093;

	public static  int attrId89 = 2130772089;

	public static  int attrId90 = 2130772083;

	public static  int attrId91 = 2130772095;

	public static  int attrId92 = 2130772085;

	public static  int attrId93 = 2130772084;

	public static  int attrId94 = 2130772094;

	public static  int attrId95 = 2130772078;

	public static  int attrId96 = 2130772080;

	public static  int attrId97 = 2130772087;

	public static  int attrId98 = 2130772079;

	public static  int attrId99 = 2130772091;

	public static  int attrId100 = 2130772081;

	public static  int attrId101 = 2130772086;

	public static  int attrId102 = 2130772077;

	public static  int attrId103 = 2130772092;

	public static  int attrId104 = 2130772090;

	public static  int attrId105 = 2130772082;

	public static  int attrId106 = 2130772088;

	public static  int attrId107 = 2130772076;

	public static  int attrId108 = 2130772115;

	/**
	 * Nothing here is volatile or guarded by a lock, so a value written on one thread is only
	 * guaranteed to be seen by another thread after some synchronization between them.
	 */
	public static  int attrId109 = 2130772015;

	public static  int attrId110 = 2130772016;

	public static  int attrId111 = 2130772026;

	public static  int attrId112 = 2130772017;

	public static  int attrId113 = 2130772021;

	public static  int attrId114 = 2130772022;

	public static  int attrId115 = 2130772018;

	public static  int attrId116 = 2130772019;

	public static  int attrId117 = 2130772023;

	public static  int attrId118 = 2130772024;

	public static  int attrId119 = 2130772020;

	public static  int attrId120 = 2130772005;

	public static  int attrId121 = 2130772128;

	public static  int attrId122 = 2130772110;

	public static  int attrId123 = 2130771970;

	public static  int attrId124 = 2130771971;

	public static  int attrId125 = 2130771972;

	public static  int attrId126 = 2130772116;

	public static  int attrId127 = 2130771969;

	public static  int attrId128 = 2130772014;

	public static  int attrId129 = 2130772013;

	public static  int attrId130 = 2130772117;

	public static  int attrId131 = 2130772111;

	public static  int attrId132 = 2130772055;

	public static  int attrId133 = 2130771980;

	public static  int attrId134 = 2130772007;

	public static  int attrId135 = 2130772032;

	public static  int attrId136 = 2130772028;

	public static  int attrId137 = 2130772027;

	public static  int attrId138 = 2130772009;

	public static  int attrId139 = 2130772008;

	public static  int attrId140 = 2130772010;

	public static  int attrId141 = 2130772011;

	public static  int attrId142 = 2130772012;

	public static  int attrId143 = 2130772025;

	public static  int attrId144 = 2130772054;

	public static  int attrId145 = 2130772129;

	public static  int attrId146 = 2130771979;

	public static  int attrId147 = 2130772130;

	public static  int attrId148 = 2130772112;

	public static  int attrId149 = 2130772067;

	public static  int attrId150 = 2130772097;

	public static  int attrId151 = 2130771978;

	/**
	 * Class initialization happens once per loaded class, so a value overwritten afterwards stays
	 * changed for as long as that class remains loaded; nothing here resets it.
	 */
	public static  int attrId152 = 2130772103;

	public static  int attrId153 = 2130772104;

	public static  int attrId154 = 2130772105;

	public static  int attrId155 = 2130772107;

	public static  int attrId156 = 2130772106;

	public static  int attrId157 = 2130772108;

	public static  int attrId158 = 2130772044;

	public static  int attrId159 = 2130772045;

	public static  int attrId160 = 2130772046;

	public static  int attrId161 = 2130772070;

	public static  int attrId162 = 2130772006;

	public static  int attrId163 = 2130772033;

	public static  int attrId164 = 2130772034;

	public static  int attrId165 = 2130772043;

	/**
	 * The range 2130771968 to 2130772133 does not overlap the ranges held by DrawableIds,
	 * LayoutIds or ViewIds, so an int from any of the four tables matches fields in one class
	 * only.
	 */
	public static  int attrId166 = 2130772047;

}
