/*
 * Holds literal attribute-id arrays, each followed by index constants giving the position of every
 * id in that array, counting from 0, which matches the form Android's TypedArray lookups use.
 * Every array is in ascending numeric order, and in every array the last constant's suffix equals
 * the array's own name. Ids with the 0x01 prefix are smaller than those with 0x7F, so where both
 * occur they come first. The same id can sit in several arrays at different positions, so a
 * constant is only valid with the array whose name it starts with, and inserting an id shifts
 * every later index.
 */
package com.handmark.pulltorefresh.library;

// Attribute arrays are named after the hexadecimal id of their last attribute;
// index constants are named after the array and the attribute they point at.
final public class Styleable {

    /**
     * Nine ids: two 0x01-prefixed ones at indexes 0 and 1, then seven 0x7F ones. 0x7F01008E and
     * 0x7F010090 are absent, so the 0x7F indexes do not follow the ids by a fixed offset:
     * 0x7F01008F is index 3, while 0x7F010091 is index 4.
     */
    public static final int[] ATTRS_7F010095 = {16842948, 16842964, 2130772109, 2130772111, 2130772113, 2130772114,
            2130772115, 2130772116, 2130772117};
    /**
     * Worked example: 16842948 is 0x010100C4, the suffix of this constant, and it is the first
     * entry, hence 0.
     */
    public static final int ATTRS_7F010095_010100C4 = 0;
    public static final int ATTRS_7F010095_010100D4 = 1;
    public static final int ATTRS_7F010095_7F01008D = 2;
    public static final int ATTRS_7F010095_7F01008F = 3;
    public static final int ATTRS_7F010095_7F010091 = 4;
    public static final int ATTRS_7F010095_7F010092 = 5;
    public static final int ATTRS_7F010095_7F010093 = 6;
    public static final int ATTRS_7F010095_7F010094 = 7;
    /**
     * Index 8 is the last of nine entries, and its suffix matches the array name because the array
     * is named after its final id.
     */
    public static final int ATTRS_7F010095_7F010095 = 8;

    /**
     * Four consecutive ids, 0x7F010080 to 0x7F010083, so each index is the id minus 0x7F010080;
     * for example 0x7F010082 gives 2.
     */
    public static final int[] ATTRS_7F010083 = {2130772096, 2130772097, 2130772098, 2130772099};
    public static final int ATTRS_7F010083_7F010080 = 0;
    public static final int ATTRS_7F010083_7F010081 = 1;
    public static final int ATTRS_7F010083_7F010082 = 2;
    public static final int ATTRS_7F010083_7F010083 = 3;

    /**
     * Three consecutive ids, 0x7F010084 to 0x7F010086, carrying on directly from the range in
     * ATTRS_7F010083; each index is the id minus 0x7F010084.
     */
    public static final int[] ATTRS_7F010086 = {2130772100, 2130772101, 2130772102};
    public static final int ATTRS_7F010086_7F010084 = 0;
    public static final int ATTRS_7F010086_7F010085 = 1;
    public static final int ATTRS_7F010086_7F010086 = 2;

    /**
     * Seven ids. It shares 0x010100D4, 0x7F01008D and 0x7F01008F with ATTRS_7F010095, but at other
     * positions: 0x7F01008D is index 1 here and 2 there. The two arrays' constants are therefore
     * not interchangeable. After 0x7F010090 the ids jump to 0x7F010096.
     */
    public static final int[] ATTRS_7F010097 = {16842964, 2130772109, 2130772110, 2130772111, 2130772112, 2130772118,
            2130772119};
    public static final int ATTRS_7F010097_010100D4 = 0;
    public static final int ATTRS_7F010097_7F01008D = 1;
    public static final int ATTRS_7F010097_7F01008E = 2;
    public static final int ATTRS_7F010097_7F01008F = 3;
    public static final int ATTRS_7F010097_7F010090 = 4;
    public static final int ATTRS_7F010097_7F010096 = 5;
    public static final int ATTRS_7F010097_7F010097 = 6;

    /**
     * Ten consecutive ids, 0x7F010001 to 0x7F01000A; each index is the low byte minus 1, so
     * 0x7F010005 is index 4.
     */
    public static final int[] ATTRS_7F01000A = {2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
            2130771975, 2130771976, 2130771977, 2130771978};
    public static final int ATTRS_7F01000A_7F010001 = 0;
    public static final int ATTRS_7F01000A_7F010002 = 1;
    public static final int ATTRS_7F01000A_7F010003 = 2;
    public static final int ATTRS_7F01000A_7F010004 = 3;
    public static final int ATTRS_7F01000A_7F010005 = 4;
    public static final int ATTRS_7F01000A_7F010006 = 5;
    public static final int ATTRS_7F01000A_7F010007 = 6;
    public static final int ATTRS_7F01000A_7F010008 = 7;
    public static final int ATTRS_7F01000A_7F010009 = 8;
    public static final int ATTRS_7F01000A_7F01000A = 9;

    /**
     * Nineteen consecutive ids, 0x7F01006D to 0x7F01007F; each index is the id minus 0x7F01006D,
     * for example 0x7F010078 minus 0x7F01006D is 0xB, which is 11.
     */
    public static final int[] ATTRS_7F01007F = {2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082,
            2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091,
            2130772092, 2130772093, 2130772094, 2130772095};
    public static final int ATTRS_7F01007F_7F01006D = 0;
    public static final int ATTRS_7F01007F_7F01006E = 1;
    public static final int ATTRS_7F01007F_7F01006F = 2;
    public static final int ATTRS_7F01007F_7F010070 = 3;
    public static final int ATTRS_7F01007F_7F010071 = 4;
    public static final int ATTRS_7F01007F_7F010072 = 5;
    public static final int ATTRS_7F01007F_7F010073 = 6;
    public static final int ATTRS_7F01007F_7F010074 = 7;
    public static final int ATTRS_7F01007F_7F010075 = 8;
    public static final int ATTRS_7F01007F_7F010076 = 9;
    public static final int ATTRS_7F01007F_7F010077 = 10;
    public static final int ATTRS_7F01007F_7F010078 = 11;
    public static final int ATTRS_7F01007F_7F010079 = 12;
    public static final int ATTRS_7F01007F_7F01007A = 13;
    public static final int ATTRS_7F01007F_7F01007B = 14;
    public static final int ATTRS_7F01007F_7F01007C = 15;
    public static final int ATTRS_7F01007F_7F01007D = 16;
    public static final int ATTRS_7F01007F_7F01007E = 17;
    public static final int ATTRS_7F01007F_7F01007F = 18;

    /**
     * Nineteen ids in two runs: 0x7F01000B to 0x7F010010 at indexes 0 to 5, then 0x7F010054 to
     * 0x7F010060 at 6 to 18. In the second run the index is the id minus 0x7F010054, plus 6; for
     * example 0x7F01005A gives 6 + 6 = 12. The first five entries equal ATTRS_7F01000F in the same
     * order.
     */
    public static final int[] ATTRS_7F010060 = {2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984,
            2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060,
            2130772061, 2130772062, 2130772063, 2130772064};
    public static final int ATTRS_7F010060_7F01000B = 0;
    public static final int ATTRS_7F010060_7F01000C = 1;
    public static final int ATTRS_7F010060_7F01000D = 2;
    public static final int ATTRS_7F010060_7F01000E = 3;
    public static final int ATTRS_7F010060_7F01000F = 4;
    public static final int ATTRS_7F010060_7F010010 = 5;
    public static final int ATTRS_7F010060_7F010054 = 6;
    public static final int ATTRS_7F010060_7F010055 = 7;
    public static final int ATTRS_7F010060_7F010056 = 8;
    public static final int ATTRS_7F010060_7F010057 = 9;
    public static final int ATTRS_7F010060_7F010058 = 10;
    public static final int ATTRS_7F010060_7F010059 = 11;
    public static final int ATTRS_7F010060_7F01005A = 12;
    public static final int ATTRS_7F010060_7F01005B = 13;
    public static final int ATTRS_7F010060_7F01005C = 14;
    public static final int ATTRS_7F010060_7F01005D = 15;
    public static final int ATTRS_7F010060_7F01005E = 16;
    public static final int ATTRS_7F010060_7F01005F = 17;
    public static final int ATTRS_7F010060_7F010060 = 18;

    /**
     * A single entry, 16843071, which is 0x0101013F, so the array and its only constant both carry
     * that id and the index is 0.
     */
    public static final int[] ATTRS_0101013F = {16843071};
    public static final int ATTRS_0101013F_0101013F = 0;

    /**
     * The first five ids of ATTRS_7F010060, 0x7F01000B to 0x7F01000F, at the same indexes 0 to 4;
     * 0x7F010010 has no place here.
     */
    public static final int[] ATTRS_7F01000F = {2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
    public static final int ATTRS_7F01000F_7F01000B = 0;
    public static final int ATTRS_7F01000F_7F01000C = 1;
    public static final int ATTRS_7F01000F_7F01000D = 2;
    public static final int ATTRS_7F01000F_7F01000E = 3;
    public static final int ATTRS_7F01000F_7F01000F = 4;

    /**
     * Three ids: 0x010100D4 first as the smallest, then 0x7F010069 and 0x7F01006A at 1 and 2.
     */
    public static final int[] ATTRS_7F01006A = {16842964, 2130772073, 2130772074};
    public static final int ATTRS_7F01006A_010100D4 = 0;
    public static final int ATTRS_7F01006A_7F010069 = 1;
    public static final int ATTRS_7F01006A_7F01006A = 2;

    /**
     * Six ids, all with the 0x01 prefix. Five of them recur in ATTRS_01010389 one or two places
     * later: 0x0101000E, 0x010100D0, 0x01010194, 0x010101DE and 0x010101DF. For example,
     * 0x0101000E is index 0 here and 1 there, and 0x01010194 is index 2 here and 4 there.
     */
    public static final int[] ATTRS_010101E0 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int ATTRS_010101E0_0101000E = 0;
    public static final int ATTRS_010101E0_010100D0 = 1;
    public static final int ATTRS_010101E0_01010194 = 2;
    public static final int ATTRS_010101E0_010101DE = 3;
    public static final int ATTRS_010101E0_010101DF = 4;
    public static final int ATTRS_010101E0_010101E0 = 5;

    /**
     * Seventeen 0x01-prefixed ids with uneven gaps, for example 0x010101DF followed by 0x010101E1.
     * No offset rule gives an index, so each one has to be read from its constant.
     */
    public static final int[] ATTRS_01010389 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 16843481, 16843515, 16843516, 16843657};
    public static final int ATTRS_01010389_01010002 = 0;
    public static final int ATTRS_01010389_0101000E = 1;
    public static final int ATTRS_01010389_010100D0 = 2;
    public static final int ATTRS_01010389_01010106 = 3;
    public static final int ATTRS_01010389_01010194 = 4;
    public static final int ATTRS_01010389_010101DE = 5;
    public static final int ATTRS_01010389_010101DF = 6;
    public static final int ATTRS_01010389_010101E1 = 7;
    public static final int ATTRS_01010389_010101E2 = 8;
    public static final int ATTRS_01010389_010101E3 = 9;
    public static final int ATTRS_01010389_010101E4 = 10;
    public static final int ATTRS_01010389_010101E5 = 11;
    public static final int ATTRS_01010389_0101026F = 12;
    public static final int ATTRS_01010389_010102D9 = 13;
    public static final int ATTRS_01010389_010102FB = 14;
    public static final int ATTRS_01010389_010102FC = 15;
    public static final int ATTRS_01010389_01010389 = 16;

    /**
     * Eight consecutive ids, 0x7F010061 to 0x7F010068, at indexes 0 to 7.
     */
    public static final int[] ATTRS_7F010068 = {2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070,
            2130772071, 2130772072};
    public static final int ATTRS_7F010068_7F010061 = 0;
    public static final int ATTRS_7F010068_7F010062 = 1;
    public static final int ATTRS_7F010068_7F010063 = 2;
    public static final int ATTRS_7F010068_7F010064 = 3;
    public static final int ATTRS_7F010068_7F010065 = 4;
    public static final int ATTRS_7F010068_7F010066 = 5;
    public static final int ATTRS_7F010068_7F010067 = 6;
    public static final int ATTRS_7F010068_7F010068 = 7;

    /**
     * Five ids: three 0x01-prefixed ones at 0 to 2, then 0x7F01006B and 0x7F01006C at 3 and 4.
     */
    public static final int[] ATTRS_7F01006C = {16843039, 16843296, 16843364, 2130772075, 2130772076};
    public static final int ATTRS_7F01006C_0101011F = 0;
    public static final int ATTRS_7F01006C_01010220 = 1;
    public static final int ATTRS_7F01006C_01010264 = 2;
    public static final int ATTRS_7F01006C_7F01006B = 3;
    public static final int ATTRS_7F01006C_7F01006C = 4;

    /**
     * Eight 0x01-prefixed ids with uneven gaps. There are two adjacent pairs: 0x01010175 and
     * 0x01010176 at 1 and 2, and 0x010102AC and 0x010102AD at 5 and 6.
     */
    public static final int[] ATTRS_01010411 = {16842927, 16843125, 16843126, 16843131, 16843362, 16843436, 16843437,
            16843793};
    public static final int ATTRS_01010411_010100AF = 0;
    public static final int ATTRS_01010411_01010175 = 1;
    public static final int ATTRS_01010411_01010176 = 2;
    public static final int ATTRS_01010411_0101017B = 3;
    public static final int ATTRS_01010411_01010262 = 4;
    public static final int ATTRS_01010411_010102AC = 5;
    public static final int ATTRS_01010411_010102AD = 6;
    public static final int ATTRS_01010411_01010411 = 7;

    /**
     * Sixty-seven consecutive ids, 0x7F010011 to 0x7F010053, the largest array here. Each index is
     * the id minus 0x7F010011, so 0x7F010020 gives 0xF, which is 15, and the last id, 0x7F010053,
     * gives 0x42, which is 66.
     */
    public static final int[] ATTRS_7F010053 = {2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
            2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999,
            2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008,
            2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017,
            2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026,
            2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035,
            2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044,
            2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051};
    public static final int ATTRS_7F010053_7F010011 = 0;
    public static final int ATTRS_7F010053_7F010012 = 1;
    public static final int ATTRS_7F010053_7F010013 = 2;
    public static final int ATTRS_7F010053_7F010014 = 3;
    public static final int ATTRS_7F010053_7F010015 = 4;
    public static final int ATTRS_7F010053_7F010016 = 5;
    public static final int ATTRS_7F010053_7F010017 = 6;
    public static final int ATTRS_7F010053_7F010018 = 7;
    public static final int ATTRS_7F010053_7F010019 = 8;
    public static final int ATTRS_7F010053_7F01001A = 9;
    public static final int ATTRS_7F010053_7F01001B = 10;
    public static final int ATTRS_7F010053_7F01001C = 11;
    public static final int ATTRS_7F010053_7F01001D = 12;
    public static final int ATTRS_7F010053_7F01001E = 13;
    public static final int ATTRS_7F010053_7F01001F = 14;
    public static final int ATTRS_7F010053_7F010020 = 15;
    public static final int ATTRS_7F010053_7F010021 = 16;
    public static final int ATTRS_7F010053_7F010022 = 17;
    public static final int ATTRS_7F010053_7F010023 = 18;
    public static final int ATTRS_7F010053_7F010024 = 19;
    public static final int ATTRS_7F010053_7F010025 = 20;
    public static final int ATTRS_7F010053_7F010026 = 21;
    public static final int ATTRS_7F010053_7F010027 = 22;
    public static final int ATTRS_7F010053_7F010028 = 23;
    public static final int ATTRS_7F010053_7F010029 = 24;
    public static final int ATTRS_7F010053_7F01002A = 25;
    public static final int ATTRS_7F010053_7F01002B = 26;
    public static final int ATTRS_7F010053_7F01002C = 27;
    public static final int ATTRS_7F010053_7F01002D = 28;
    public static final int ATTRS_7F010053_7F01002E = 29;
    public static final int ATTRS_7F010053_7F01002F = 30;
    public static final int ATTRS_7F010053_7F010030 = 31;
    public static final int ATTRS_7F010053_7F010031 = 32;
    public static final int ATTRS_7F010053_7F010032 = 33;
    public static final int ATTRS_7F010053_7F010033 = 34;
    public static final int ATTRS_7F010053_7F010034 = 35;
    public static final int ATTRS_7F010053_7F010035 = 36;
    public static final int ATTRS_7F010053_7F010036 = 37;
    public static final int ATTRS_7F010053_7F010037 = 38;
    public static final int ATTRS_7F010053_7F010038 = 39;
    public static final int ATTRS_7F010053_7F010039 = 40;
    public static final int ATTRS_7F010053_7F01003A = 41;
    public static final int ATTRS_7F010053_7F01003B = 42;
    public static final int ATTRS_7F010053_7F01003C = 43;
    public static final int ATTRS_7F010053_7F01003D = 44;
    public static final int ATTRS_7F010053_7F01003E = 45;
    public static final int ATTRS_7F010053_7F01003F = 46;
    public static final int ATTRS_7F010053_7F010040 = 47;
    public static final int ATTRS_7F010053_7F010041 = 48;
    public static final int ATTRS_7F010053_7F010042 = 49;
    public static final int ATTRS_7F010053_7F010043 = 50;
    public static final int ATTRS_7F010053_7F010044 = 51;
    public static final int ATTRS_7F010053_7F010045 = 52;
    public static final int ATTRS_7F010053_7F010046 = 53;
    public static final int ATTRS_7F010053_7F010047 = 54;
    public static final int ATTRS_7F010053_7F010048 = 55;
    public static final int ATTRS_7F010053_7F010049 = 56;
    public static final int ATTRS_7F010053_7F01004A = 57;
    public static final int ATTRS_7F010053_7F01004B = 58;
    public static final int ATTRS_7F010053_7F01004C = 59;
    public static final int ATTRS_7F010053_7F01004D = 60;
    public static final int ATTRS_7F010053_7F01004E = 61;
    public static final int ATTRS_7F010053_7F01004F = 62;
    public static final int ATTRS_7F010053_7F010050 = 63;
    public static final int ATTRS_7F010053_7F010051 = 64;
    public static final int ATTRS_7F010053_7F010052 = 65;
    public static final int ATTRS_7F010053_7F010053 = 66;

    /**
     * A single entry, 16842970, which is 0x010100DA, at index 0.
     */
    public static final int[] ATTRS_010100DA = {16842970};
    public static final int ATTRS_010100DA_010100DA = 0;

    /**
     * Fifteen ids: 0x01010095, 0x01010098 and 0x010100D4 at 0 to 2, 0x7F01008E at 3, then eleven
     * consecutive ids, 0x7F010098 to 0x7F0100A2, at 4 to 14. The constants for 0x01010098 (index
     * 1) and 0x7F010098 (index 4) differ only in their prefix, so check the prefix before using
     * one.
     */
    public static final int[] ATTRS_7F0100A2 = {16842901, 16842904, 16842964, 2130772110, 2130772120, 2130772121,
            2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130};
    public static final int ATTRS_7F0100A2_01010095 = 0;
    public static final int ATTRS_7F0100A2_01010098 = 1;
    public static final int ATTRS_7F0100A2_010100D4 = 2;
    public static final int ATTRS_7F0100A2_7F01008E = 3;
    public static final int ATTRS_7F0100A2_7F010098 = 4;
    public static final int ATTRS_7F0100A2_7F010099 = 5;
    public static final int ATTRS_7F0100A2_7F01009A = 6;
    public static final int ATTRS_7F0100A2_7F01009B = 7;
    public static final int ATTRS_7F0100A2_7F01009C = 8;
    public static final int ATTRS_7F0100A2_7F01009D = 9;
    public static final int ATTRS_7F0100A2_7F01009E = 10;
    public static final int ATTRS_7F0100A2_7F01009F = 11;
    public static final int ATTRS_7F0100A2_7F0100A0 = 12;
    public static final int ATTRS_7F0100A2_7F0100A1 = 13;
    public static final int ATTRS_7F0100A2_7F0100A2 = 14;

    /**
     * Five ids. 0x7F01008E is index 1 here, 3 in ATTRS_7F0100A2 and 2 in ATTRS_7F010097, another
     * case where the same attribute needs the constant of the array being read.
     */
    public static final int[] ATTRS_7F0100A5 = {16842964, 2130772110, 2130772131, 2130772132, 2130772133};
    public static final int ATTRS_7F0100A5_010100D4 = 0;
    public static final int ATTRS_7F0100A5_7F01008E = 1;
    public static final int ATTRS_7F0100A5_7F0100A3 = 2;
    public static final int ATTRS_7F0100A5_7F0100A4 = 3;
    public static final int ATTRS_7F0100A5_7F0100A5 = 4;

    /**
     * Six consecutive ids, 0x7F010087 to 0x7F01008C, so each index is the id minus 0x7F010087; for
     * example 0x7F01008A gives 3.
     */
    public static final int[] ATTRS_7F01008C = {2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108};
    public static final int ATTRS_7F01008C_7F010087 = 0;
    public static final int ATTRS_7F01008C_7F010088 = 1;
    public static final int ATTRS_7F01008C_7F010089 = 2;
    public static final int ATTRS_7F01008C_7F01008A = 3;
    public static final int ATTRS_7F01008C_7F01008B = 4;
    public static final int ATTRS_7F01008C_7F01008C = 5;
}
