/*
 * Supplies 94 public static int fields whose values are every integer from 2131230720 to
 * 2131230813, each used exactly once, so each value names one field. Their order by value differs
 * from their order by suffix. The range shares no number with the layout set, 2131427328 to
 * 2131427498, or the id set, 2131361792 to 2131361802, in the same package, so an int from any of
 * the three identifies both its set and its field.
 */
package net.simonvt.numberpicker;

/**
 * Resource identifiers used by the picker.
 */
public final class PickerValueResources {
    
    /**
     * As with the other sets, these fields are mutable statics: any class may assign them, and
     * readers see the current value at run time, not a compile-time copy.
     */
    public static int pickerValue1 = 2131230721;

    public static int pickerValue2 = 2131230722;

    public static int pickerValue3 = 2131230725;

    public static int pickerValue4 = 2131230726;

    public static int pickerValue5 = 2131230723;

    public static int pickerValue6 = 2131230724;

    /**
     * pickerValue7 to pickerValue10 take 2131230809 to 2131230812, near the top of the range,
     * while pickerValue1 to pickerValue6 sit at the bottom, 2131230721 to 2131230726.
     */
    public static int pickerValue7 = 2131230809;

    public static int pickerValue8 = 2131230810;

    public static int pickerValue9 = 2131230811;

    public static int pickerValue10 = 2131230812;

    public static int pickerValue11 = 2131230781;

    public static int pickerValue12 = 2131230751;

    public static int pickerValue13 = 2131230743;

    public static int pickerValue14 = 2131230728;

    public static int pickerValue15 = 2131230739;

    public static int pickerValue16 = 2131230749;

    public static int pickerValue17 = 2131230745;

    public static int pickerValue18 = 2131230744;

    public static int pickerValue19 = 2131230740;

    public static int pickerValue20 = 2131230736;

    public static int pickerValue21 = 2131230747;

    public static int pickerValue22 = 2131230748;

    public static int pickerValue23 = 2131230732;

    public static int pickerValue24 = 2131230782;

    public static int pickerValue25 = 2131230731;

    public static int pickerValue26 = 2131230778;

    public static int pickerValue27 = 2131230734;

    /**
     * pickerValue28 to pickerValue36 run in step with their suffixes, 2131230800 to 2131230808,
     * each one more than the last.
     */
    public static int pickerValue28 = 2131230800;

    public static int pickerValue29 = 2131230801;

    public static int pickerValue30 = 2131230802;

    public static int pickerValue31 = 2131230803;

    public static int pickerValue32 = 2131230804;

    public static int pickerValue33 = 2131230805;

    public static int pickerValue34 = 2131230806;

    public static int pickerValue35 = 2131230807;

    public static int pickerValue36 = 2131230808;

    /**
     * pickerValue37 to pickerValue42 occupy 2131230785 to 2131230790 in mixed order, with
     * pickerValue42 lowest and pickerValue37 highest.
     */
    public static int pickerValue37 = 2131230790;

    public static int pickerValue38 = 2131230786;

    public static int pickerValue39 = 2131230788;
    
    public static int pickerValue40 = 2131230787;

    public static int pickerValue41 = 2131230789;

    public static int pickerValue42 = 2131230785;

    public static int pickerValue43 = 2131230765;

    public static int pickerValue44 = 2131230754;

    public static int pickerValue45 = 2131230727;

    public static int pickerValue46 = 2131230733;

    public static int pickerValue47 = 2131230783;

    public static int pickerValue48 = 2131230761;

    public static int pickerValue49 = 2131230760;
    
    public static int pickerValue50 = 2131230759;

    public static int pickerValue51 = 2131230737;

    public static int pickerValue52 = 2131230779;

    public static int pickerValue53 = 2131230780;

    public static int pickerValue54 = 2131230735;

    public static int pickerValue55 = 2131230741;

    public static int pickerValue56 = 2131230784;

    public static int pickerValue57 = 2131230777;

    public static int pickerValue58 = 2131230774;

    public static int pickerValue59 = 2131230772;
    
    public static int pickerValue60 = 2131230776;

    public static int pickerValue61 = 2131230775;

    public static int pickerValue62 = 2131230773;

    public static int pickerValue63 = 2131230769;

    public static int pickerValue64 = 2131230770;

    public static int pickerValue65 = 2131230771;

    public static int pickerValue66 = 2131230742;

    public static int pickerValue67 = 2131230758;

    public static int pickerValue68 = 2131230791;

    public static int pickerValue69 = 2131230756;
    
    public static int pickerValue70 = 2131230757;

    public static int pickerValue71 = 2131230729;

    public static int pickerValue72 = 2131230750;

    /**
     * pickerValue73 holds the largest value, 2131230813, one past pickerValue10.
     */
    public static int pickerValue73 = 2131230813;

    public static int pickerValue74 = 2131230763;

    public static int pickerValue75 = 2131230764;

    public static int pickerValue76 = 2131230768;

    public static int pickerValue77 = 2131230766;

    public static int pickerValue78 = 2131230753;

    public static int pickerValue79 = 2131230752;
    
    public static int pickerValue80 = 2131230762;

    public static int pickerValue81 = 2131230767;

    public static int pickerValue82 = 2131230738;

    public static int pickerValue83 = 2131230755;

    /**
     * pickerValue84 holds the smallest value, 2131230720, one below pickerValue1.
     */
    public static int pickerValue84 = 2131230720;

    public static int pickerValue85 = 2131230746;

    /**
     * pickerValue86 to pickerValue93 cover 2131230792 to 2131230799 in pairs: 86 and 87, then 90
     * and 91, then 88 and 89, then 92 and 93.
     */
    public static int pickerValue86 = 2131230792;

    public static int pickerValue87 = 2131230793;

    public static int pickerValue88 = 2131230796;

    public static int pickerValue89 = 2131230797;
    
    public static int pickerValue90 = 2131230794;

    public static int pickerValue91 = 2131230795;

    public static int pickerValue92 = 2131230798;

    public static int pickerValue93 = 2131230799;

    /**
     * A new field given a value already used here or in the layout or id ranges would end the
     * one-to-one match between ints and fields across the three classes.
     */
    public static int pickerValue94 = 2131230730;
}
