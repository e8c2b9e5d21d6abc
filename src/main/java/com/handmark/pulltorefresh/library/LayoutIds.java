/*
 * Holds 171 int values in public static, non-final fields that other code reads by name; the class
 * does nothing but assign them at class initialization. The values are distinct and fill every
 * integer from 2131427328 to 2131427498, since 2131427498 - 2131427328 + 1 = 171, one per field.
 * Any code may reassign any of them at run time.
 */
package com.handmark.pulltorefresh.library;

/**
 * Final and stateless: every field is static, so an instance made through the implicit public
 * constructor carries nothing of its own.
 */
public final class LayoutIds {

	/**
	 * layoutId1 to layoutId8 share the eight values 2131427328 to 2131427335 in shuffled order,
	 * with layoutId8 taking the lowest, so the numeric suffix says nothing about a field's value.
	 */
	public static  int layoutId1 = 2131427329;

	public static  int layoutId2 = 2131427330;

	public static  int layoutId3 = 2131427334;

	public static  int layoutId4 = 2131427332;

	public static  int layoutId5 = 2131427333;

	public static  int layoutId6 = 2131427331;

	public static  int layoutId7 = 2131427335;

	public static  int layoutId8 = 2131427328;

	public static  int layoutId9 = 2131427341;

	public static  int layoutId10 = 2131427342;

	public static  int layoutId11 = 2131427338;

	public static  int layoutId12 = 2131427336;

	public static  int layoutId13 = 2131427337;

	public static  int layoutId14 = 2131427340;

	public static  int layoutId15 = 2131427339;

	/**
	 * layoutId16 is 2131427349. The values 2131427343 to 2131427348, just below it, belong to
	 * fields from layoutId89 to layoutId97, such as layoutId92 at 2131427347.
	 */
	public static  int layoutId16 = 2131427349;

	public static  int layoutId17 = 2131427377;

	public static  int layoutId18 = 2131427378;

	public static  int layoutId19 = 2131427371;

	public static  int layoutId20 = 2131427370;

	public static  int layoutId21 = 2131427380;

	public static  int layoutId22 = 2131427379;

	/**
	 * layoutId23 to layoutId35 hold 2131427486 to 2131427498, the top of the range, mostly but not
	 * strictly in name order: layoutId25 is 2131427489 and layoutId26 is 2131427488.
	 */
	public static  int layoutId23 = 2131427486;

	public static  int layoutId24 = 2131427487;

	public static  int layoutId25 = 2131427489;

	public static  int layoutId26 = 2131427488;

	public static  int layoutId27 = 2131427490;

	public static  int layoutId28 = 2131427491;

	public static  int layoutId29 = 2131427493;

	public static  int layoutId30 = 2131427494;

	public static  int layoutId31 = 2131427492;

	public static  int layoutId32 = 2131427495;

	public static  int layoutId33 = 2131427496;

	public static  int layoutId34 = 2131427497;

	/**
	 * layoutId35 holds the largest value, 2131427498.
	 */
	public static  int layoutId35 = 2131427498;

	/**
	 * layoutId36 through layoutId63 together cover 2131427448 to 2131427475, but out of order:
	 * layoutId55, layoutId57 and layoutId58 hold 2131427449 to 2131427451, just above layoutId36.
	 */
	public static  int layoutId36 = 2131427448;

	public static  int layoutId37 = 2131427452;

	public static  int layoutId38 = 2131427453;

	public static  int layoutId39 = 2131427465;

	public static  int layoutId40 = 2131427454;

	public static  int layoutId41 = 2131427466;

	public static  int layoutId42 = 2131427455;

	public static  int layoutId43 = 2131427456;

	public static  int layoutId44 = 2131427467;

	public static  int layoutId45 = 2131427457;

	public static  int layoutId46 = 2131427458;

	public static  int layoutId47 = 2131427468;

	public static  int layoutId48 = 2131427459;

	public static  int layoutId49 = 2131427460;

	public static  int layoutId50 = 2131427461;

	public static  int layoutId51 = 2131427469;

	public static  int layoutId52 = 2131427462;

	public static  int layoutId53 = 2131427470;

	public static  int layoutId54 = 2131427463;

	public static  int layoutId55 = 2131427449;

	public static  int layoutId56 = 2131427464;

	public static  int layoutId57 = 2131427450;

	public static  int layoutId58 = 2131427451;

	public static  int layoutId59 = 2131427471;

	public static  int layoutId60 = 2131427472;

	public static  int layoutId61 = 2131427473;

	public static  int layoutId62 = 2131427474;

	public static  int layoutId63 = 2131427475;

	/**
	 * layoutId64 to layoutId86 fill 2131427381 to 2131427403. The four lowest of these, 2131427381
	 * to 2131427384, are spread across layoutId64, layoutId76, layoutId79 and layoutId83.
	 */
	public static  int layoutId64 = 2131427381;

	public static  int layoutId65 = 2131427385;

	public static  int layoutId66 = 2131427386;

	public static  int layoutId67 = 2131427387;

	public static  int layoutId68 = 2131427388;

	public static  int layoutId69 = 2131427389;

	public static  int layoutId70 = 2131427400;

	public static  int layoutId71 = 2131427390;

	public static  int layoutId72 = 2131427391;

	public static  int layoutId73 = 2131427392;

	public static  int layoutId74 = 2131427393;

	public static  int layoutId75 = 2131427394;

	public static  int layoutId76 = 2131427382;

	public static  int layoutId77 = 2131427395;

	public static  int layoutId78 = 2131427396;

	public static  int layoutId79 = 2131427383;

	public static  int layoutId80 = 2131427397;

	public static  int layoutId81 = 2131427398;

	public static  int layoutId82 = 2131427399;

	public static  int layoutId83 = 2131427384;

	public static  int layoutId84 = 2131427401;

	public static  int layoutId85 = 2131427402;

	public static  int layoutId86 = 2131427403;

	/**
	 * From layoutId87 to layoutId97 the values jump around the range, from 2131427343 at
	 * layoutId89 to 2131427477 at layoutId91.
	 */
	public static  int layoutId87 = 2131427357;

	public static  int layoutId88 = 2131427358;

	public static  int layoutId89 = 2131427343;

	public static  int layoutId90 = 2131427476;

	public static  int layoutId91 = 2131427477;

	public static  int layoutId92 = 2131427347;

	public static  int layoutId93 = 2131427348;

	public static  int layoutId94 = 2131427375;

	public static  int layoutId95 = 2131427345;

	public static  int layoutId96 = 2131427346;

	public static  int layoutId97 = 2131427344;

	/**
	 * layoutId98 to layoutId141 take the 44 values 2131427404 to 2131427447. From layoutId134
	 * onward they run one per name in step, ending at 2131427447.
	 */
	public static  int layoutId98 = 2131427404;

	public static  int layoutId99 = 2131427411;

	public static  int layoutId100 = 2131427433;

	public static  int layoutId101 = 2131427412;

	public static  int layoutId102 = 2131427434;

	public static  int layoutId103 = 2131427435;

	public static  int layoutId104 = 2131427413;

	public static  int layoutId105 = 2131427414;

	public static  int layoutId106 = 2131427436;

	public static  int layoutId107 = 2131427415;

	public static  int layoutId108 = 2131427405;

	public static  int layoutId109 = 2131427416;

	public static  int layoutId110 = 2131427437;

	public static  int layoutId111 = 2131427417;

	public static  int layoutId112 = 2131427406;

	public static  int layoutId113 = 2131427418;

	public static  int layoutId114 = 2131427419;

	public static  int layoutId115 = 2131427438;

	public static  int layoutId116 = 2131427420;

	public static  int layoutId117 = 2131427421;

	public static  int layoutId118 = 2131427407;

	public static  int layoutId119 = 2131427422;

	public static  int layoutId120 = 2131427439;

	public static  int layoutId121 = 2131427423;

	public static  int layoutId122 = 2131427424;

	public static  int layoutId123 = 2131427408;

	public static  int layoutId124 = 2131427425;

	public static  int layoutId125 = 2131427409;

	public static  int layoutId126 = 2131427426;

	public static  int layoutId127 = 2131427427;

	public static  int layoutId128 = 2131427410;

	public static  int layoutId129 = 2131427428;

	public static  int layoutId130 = 2131427429;

	public static  int layoutId131 = 2131427430;

	public static  int layoutId132 = 2131427431;

	public static  int layoutId133 = 2131427432;

	public static  int layoutId134 = 2131427440;

	public static  int layoutId135 = 2131427441;

	public static  int layoutId136 = 2131427442;

	public static  int layoutId137 = 2131427443;

	public static  int layoutId138 = 2131427444;

	public static  int layoutId139 = 2131427445;

	public static  int layoutId140 = 2131427446;

	public static  int layoutId141 = 2131427447;

	public static  int layoutId142 = 2131427376;

	/**
	 * layoutId143 to layoutId151 run downward, one less per step, from 2131427369 through
	 * 2131427368 and on to 2131427361, the reverse of name order.
	 */
	public static  int layoutId143 = 2131427369;

	public static  int layoutId144 = 2131427368;

	public static  int layoutId145 = 2131427367;

	public static  int layoutId146 = 2131427366;

	public static  int layoutId147 = 2131427365;

	public static  int layoutId148 = 2131427364;

	public static  int layoutId149 = 2131427363;

	public static  int layoutId150 = 2131427362;

	public static  int layoutId151 = 2131427361;

	public static  int layoutId152 = 2131427374;

	public static  int layoutId153 = 2131427373;

	public static  int layoutId154 = 2131427350;

	public static  int layoutId155 = 2131427352;

	public static  int layoutId156 = 2131427351;

	public static  int layoutId157 = 2131427360;

	public static  int layoutId158 = 2131427359;

	public static  int layoutId159 = 2131427356;

	public static  int layoutId160 = 2131427354;

	public static  int layoutId161 = 2131427355;

	public static  int layoutId162 = 2131427353;

	public static  int layoutId163 = 2131427372;

	/**
	 * The last eight fields hold 2131427478 to 2131427485 in name order up to layoutId168 at
	 * 2131427482. After that, layoutId169 takes 2131427485 ahead of 2131427483 and 2131427484,
	 * held by layoutId170 and layoutId171.
	 */
	public static  int layoutId164 = 2131427478;

	public static  int layoutId165 = 2131427479;

	public static  int layoutId166 = 2131427480;

	public static  int layoutId167 = 2131427481;

	public static  int layoutId168 = 2131427482;

	public static  int layoutId169 = 2131427485;

	public static  int layoutId170 = 2131427483;

	/**
	 * Because the fields are not final, javac reads each one at run time rather than inlining it.
	 * A changed initializer here therefore takes effect in callers without recompiling them, and
	 * none of these fields can be a switch case label.
	 */
	public static  int layoutId171 = 2131427484;

}
