/*
 * Supplies 171 public static int fields, assigned in the class initializer, that together hold
 * every integer from 2131427328 to 2131427498 exactly once, so no two fields share a value and
 * each value leads back to a single field. The number in a field name does not follow the numeric
 * order of the values, so one value cannot be worked out from another by arithmetic on the
 * suffixes. The fields are not final, so they are not compile-time constants: other classes read
 * the current value at run time rather than a copy inlined when they were compiled, and any code
 * may reassign them.
 */
package net.simonvt.numberpicker;

/**
 * Resource identifiers used by the picker.
 */
public final class PickerLayoutResources {
    
    /**
     * Reading any one of these fields first runs the class initializer, which assigns all of them,
     * so outside code sees the listed values rather than the int default of 0 unless something has
     * reassigned them since.
     */
    public static int pickerLayout1 = 2131427329;

    /**
     * Because the fields are static but neither final nor volatile, a switch cannot use them as
     * case labels, since Java requires constant expressions there, and a reassignment made on one
     * thread is not guaranteed to be seen by another without synchronization.
     */
    public static int pickerLayout2 = 2131427330;

    public static int pickerLayout3 = 2131427334;

    public static int pickerLayout4 = 2131427332;

    public static int pickerLayout5 = 2131427333;

    public static int pickerLayout6 = 2131427331;

    public static int pickerLayout7 = 2131427335;

    /**
     * pickerLayout8 holds the lowest value in the set, 2131427328, one below pickerLayout1, so
     * sorting the fields by value puts this one first.
     */
    public static int pickerLayout8 = 2131427328;

    public static int pickerLayout9 = 2131427341;

    public static int pickerLayout10 = 2131427342;

    public static int pickerLayout11 = 2131427338;

    public static int pickerLayout12 = 2131427336;

    public static int pickerLayout13 = 2131427337;

    public static int pickerLayout14 = 2131427340;

    public static int pickerLayout15 = 2131427339;

    /**
     * pickerLayout1 to pickerLayout15 fill 2131427328 to 2131427342 between them, but
     * pickerLayout16 jumps to 2131427349; the values 2131427343 to 2131427348 belong to
     * pickerLayout89, 97, 95, 96, 92 and 93 in that order.
     */
    public static int pickerLayout16 = 2131427349;

    public static int pickerLayout17 = 2131427377;

    public static int pickerLayout18 = 2131427378;

    public static int pickerLayout19 = 2131427371;

    public static int pickerLayout20 = 2131427370;

    public static int pickerLayout21 = 2131427380;

    public static int pickerLayout22 = 2131427379;

    /**
     * pickerLayout23 to pickerLayout35 hold the top of the range, 2131427486 to 2131427498, with
     * pickerLayout35 the largest; within it 25 and 26 are swapped, and 31 comes before 29 and 30
     * in value.
     */
    public static int pickerLayout23 = 2131427486;

    public static int pickerLayout24 = 2131427487;

    public static int pickerLayout25 = 2131427489;

    public static int pickerLayout26 = 2131427488;

    public static int pickerLayout27 = 2131427490;

    public static int pickerLayout28 = 2131427491;

    public static int pickerLayout29 = 2131427493;

    public static int pickerLayout30 = 2131427494;

    public static int pickerLayout31 = 2131427492;

    public static int pickerLayout32 = 2131427495;

    public static int pickerLayout33 = 2131427496;

    public static int pickerLayout34 = 2131427497;

    public static int pickerLayout35 = 2131427498;

    /**
     * pickerLayout36 to pickerLayout63 fill 2131427448 to 2131427475, but interleaved, for example
     * pickerLayout39 is 2131427465 while pickerLayout40 is 2131427454.
     */
    public static int pickerLayout36 = 2131427448;

    public static int pickerLayout37 = 2131427452;

    public static int pickerLayout38 = 2131427453;

    public static int pickerLayout39 = 2131427465;

    public static int pickerLayout40 = 2131427454;

    public static int pickerLayout41 = 2131427466;

    public static int pickerLayout42 = 2131427455;

    public static int pickerLayout43 = 2131427456;

    public static int pickerLayout44 = 2131427467;

    public static int pickerLayout45 = 2131427457;

    public static int pickerLayout46 = 2131427458;

    public static int pickerLayout47 = 2131427468;

    public static int pickerLayout48 = 2131427459;

    public static int pickerLayout49 = 2131427460;

    public static int pickerLayout50 = 2131427461;

    public static int pickerLayout51 = 2131427469;

    public static int pickerLayout52 = 2131427462;

    public static int pickerLayout53 = 2131427470;

    public static int pickerLayout54 = 2131427463;

    public static int pickerLayout55 = 2131427449;

    public static int pickerLayout56 = 2131427464;

    public static int pickerLayout57 = 2131427450;

    public static int pickerLayout58 = 2131427451;

    public static int pickerLayout59 = 2131427471;

    public static int pickerLayout60 = 2131427472;

    public static int pickerLayout61 = 2131427473;

    public static int pickerLayout62 = 2131427474;

    public static int pickerLayout63 = 2131427475;

    /**
     * pickerLayout64 to pickerLayout86 cover 2131427381 to 2131427403, mostly in suffix order; 76,
     * 79 and 83 take 2131427382, 2131427383 and 2131427384, and 70 takes 2131427400.
     */
    public static int pickerLayout64 = 2131427381;

    public static int pickerLayout65 = 2131427385;

    public static int pickerLayout66 = 2131427386;

    public static int pickerLayout67 = 2131427387;

    public static int pickerLayout68 = 2131427388;

    public static int pickerLayout69 = 2131427389;

    public static int pickerLayout70 = 2131427400;

    public static int pickerLayout71 = 2131427390;

    public static int pickerLayout72 = 2131427391;

    public static int pickerLayout73 = 2131427392;

    public static int pickerLayout74 = 2131427393;

    public static int pickerLayout75 = 2131427394;

    public static int pickerLayout76 = 2131427382;

    public static int pickerLayout77 = 2131427395;

    public static int pickerLayout78 = 2131427396;

    public static int pickerLayout79 = 2131427383;

    public static int pickerLayout80 = 2131427397;

    public static int pickerLayout81 = 2131427398;

    public static int pickerLayout82 = 2131427399;

    public static int pickerLayout83 = 2131427384;

    public static int pickerLayout84 = 2131427401;

    public static int pickerLayout85 = 2131427402;

    public static int pickerLayout86 = 2131427403;

    public static int pickerLayout87 = 2131427357;

    public static int pickerLayout88 = 2131427358;

    public static int pickerLayout89 = 2131427343;

    public static int pickerLayout90 = 2131427476;

    public static int pickerLayout91 = 2131427477;

    public static int pickerLayout92 = 2131427347;

    public static int pickerLayout93 = 2131427348;

    public static int pickerLayout94 = 2131427375;

    public static int pickerLayout95 = 2131427345;

    public static int pickerLayout96 = 2131427346;

    public static int pickerLayout97 = 2131427344;

    /**
     * pickerLayout98 to pickerLayout141 cover 2131427404 to 2131427447; from pickerLayout134
     * onward each value is one more than the last, ending at 2131427447.
     */
    public static int pickerLayout98 = 2131427404;

    public static int pickerLayout99 = 2131427411;

    public static int pickerLayout100 = 2131427433;

    public static int pickerLayout101 = 2131427412;

    public static int pickerLayout102 = 2131427434;

    public static int pickerLayout103 = 2131427435;

    public static int pickerLayout104 = 2131427413;

    public static int pickerLayout105 = 2131427414;

    public static int pickerLayout106 = 2131427436;

    public static int pickerLayout107 = 2131427415;

    public static int pickerLayout108 = 2131427405;

    public static int pickerLayout109 = 2131427416;

    public static int pickerLayout110 = 2131427437;

    public static int pickerLayout111 = 2131427417;

    public static int pickerLayout112 = 2131427406;

    public static int pickerLayout113 = 2131427418;

    public static int pickerLayout114 = 2131427419;

    public static int pickerLayout115 = 2131427438;

    public static int pickerLayout116 = 2131427420;

    public static int pickerLayout117 = 2131427421;

    public static int pickerLayout118 = 2131427407;

    public static int pickerLayout119 = 2131427422;

    public static int pickerLayout120 = 2131427439;

    public static int pickerLayout121 = 2131427423;

    public static int pickerLayout122 = 2131427424;

    public static int pickerLayout123 = 2131427408;

    public static int pickerLayout124 = 2131427425;

    public static int pickerLayout125 = 2131427409;

    public static int pickerLayout126 = 2131427426;

    public static int pickerLayout127 = 2131427427;

    public static int pickerLayout128 = 2131427410;

    public static int pickerLayout129 = 2131427428;

    public static int pickerLayout130 = 2131427429;

    public static int pickerLayout131 = 2131427430;

    public static int pickerLayout132 = 2131427431;

    public static int pickerLayout133 = 2131427432;

    public static int pickerLayout134 = 2131427440;

    public static int pickerLayout135 = 2131427441;

    public static int pickerLayout136 = 2131427442;

    public static int pickerLayout137 = 2131427443;

    public static int pickerLayout138 = 2131427444;

    public static int pickerLayout139 = 2131427445;

    public static int pickerLayout140 = 2131427446;

    public static int pickerLayout141 = 2131427447;

    /**
     * pickerLayout142 to pickerLayout163 fill the remaining gaps between 2131427350 and
     * 2131427376, and pickerLayout143 to pickerLayout151 run backwards, one less per suffix, from
     * 2131427369 down to 2131427361.
     */
    public static int pickerLayout142 = 2131427376;

    public static int pickerLayout143 = 2131427369;

    public static int pickerLayout144 = 2131427368;

    public static int pickerLayout145 = 2131427367;

    public static int pickerLayout146 = 2131427366;

    public static int pickerLayout147 = 2131427365;

    public static int pickerLayout148 = 2131427364;

    public static int pickerLayout149 = 2131427363;

    public static int pickerLayout150 = 2131427362;

    public static int pickerLayout151 = 2131427361;

    public static int pickerLayout152 = 2131427374;

    public static int pickerLayout153 = 2131427373;

    public static int pickerLayout154 = 2131427350;

    public static int pickerLayout155 = 2131427352;

    public static int pickerLayout156 = 2131427351;

    public static int pickerLayout157 = 2131427360;

    public static int pickerLayout158 = 2131427359;

    public static int pickerLayout159 = 2131427356;

    public static int pickerLayout160 = 2131427354;

    public static int pickerLayout161 = 2131427355;

    public static int pickerLayout162 = 2131427353;

    public static int pickerLayout163 = 2131427372;

    /**
     * pickerLayout164 to pickerLayout171 take 2131427478 to 2131427485, with pickerLayout169
     * placed above pickerLayout170 and pickerLayout171 in value.
     */
    public static int pickerLayout164 = 2131427478;

    public static int pickerLayout165 = 2131427479;

    public static int pickerLayout166 = 2131427480;

    public static int pickerLayout167 = 2131427481;

    public static int pickerLayout168 = 2131427482;

    public static int pickerLayout169 = 2131427485;

    public static int pickerLayout170 = 2131427483;

    /**
     * Giving another field a value already inside 2131427328 to 2131427498 would break the
     * one-to-one match between values and fields that the set keeps now.
     */
    public static int pickerLayout171 = 2131427484;
}
