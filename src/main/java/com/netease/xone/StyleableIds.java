/*
 * Declares 166 int constants sharing the upper half 0x7f01, each named after its own hexadecimal
 * value. The low halves are distinct and together cover every offset from 0x0000 to 0x00a5, which
 * is exactly 166 numbers, though the declarations jump around with no numeric order. The 0x7f01
 * prefix differs from the prefixes of the other ID classes here, so no value in this class equals
 * one declared in them. As static final ints with literal initializers they are inlined into
 * referencing classes at compile time and can be used as switch case labels.
 */
package com.netease.xone;

/**
 * Generated resource ID constants.
 */
public final class StyleableIds {
    /**
     * The first declared offset is 0x5a, which is 2130771968 plus 90, or 2130772058 in decimal.
     */
    public static final int styleable7f01005a = 0x7f01005a;
    public static final int styleable7f010024 = 0x7f010024;
    public static final int styleable7f01008d = 0x7f01008d;
    public static final int styleable7f010098 = 0x7f010098;
    public static final int styleable7f01005b = 0x7f01005b;
    public static final int styleable7f010083 = 0x7f010083;
    public static final int styleable7f010055 = 0x7f010055;
    /**
     * 0x10 follows 0x55; the listing jumps freely, but each literal still matches its field name,
     * so the name remains a record of the value.
     */
    public static final int styleable7f010010 = 0x7f010010;
    public static final int styleable7f010043 = 0x7f010043;
    public static final int styleable7f010053 = 0x7f010053;
    public static final int styleable7f010047 = 0x7f010047;
    public static final int styleable7f010049 = 0x7f010049;
    public static final int styleable7f01006a = 0x7f01006a;
    /**
     * 0xa4, 0xa5 and 0xa3 are the top three offsets; 0x7f0100a5 is the largest value in the class,
     * 2130772133 in decimal.
     */
    public static final int styleable7f0100a4 = 0x7f0100a4;
    public static final int styleable7f0100a5 = 0x7f0100a5;
    public static final int styleable7f0100a3 = 0x7f0100a3;
    public static final int styleable7f010091 = 0x7f010091;
    public static final int styleable7f010099 = 0x7f010099;
    public static final int styleable7f01009c = 0x7f01009c;
    public static final int styleable7f01009b = 0x7f01009b;
    public static final int styleable7f01009d = 0x7f01009d;
    public static final int styleable7f01009a = 0x7f01009a;
    public static final int styleable7f01009e = 0x7f01009e;
    public static final int styleable7f010097 = 0x7f010097;
    public static final int styleable7f010064 = 0x7f010064;
    public static final int styleable7f01000f = 0x7f01000f;
    public static final int styleable7f010019 = 0x7f010019;
    public static final int styleable7f010059 = 0x7f010059;
    public static final int styleable7f010054 = 0x7f010054;
    /**
     * The smallest value, 0x7f010000 or 2130771968, appears here rather than at the head of the
     * class.
     */
    public static final int styleable7f010000 = 0x7f010000;
    public static final int styleable7f010082 = 0x7f010082;
    public static final int styleable7f010092 = 0x7f010092;
    public static final int styleable7f010048 = 0x7f010048;
    public static final int styleable7f010068 = 0x7f010068;
    public static final int styleable7f01005f = 0x7f01005f;
    public static final int styleable7f01005d = 0x7f01005d;
    /**
     * A long run of offsets between 0x6d and 0x7f begins here in scrambled order; reordering these
     * lines would change no value.
     */
    public static final int styleable7f01007d = 0x7f01007d;
    public static final int styleable7f010079 = 0x7f010079;
    public static final int styleable7f010073 = 0x7f010073;
    public static final int styleable7f01007f = 0x7f01007f;
    public static final int styleable7f010075 = 0x7f010075;
    public static final int styleable7f010074 = 0x7f010074;
    public static final int styleable7f01007e = 0x7f01007e;
    public static final int styleable7f01006e = 0x7f01006e;
    public static final int styleable7f010070 = 0x7f010070;
    public static final int styleable7f010077 = 0x7f010077;
    public static final int styleable7f01006f = 0x7f01006f;
    public static final int styleable7f01007b = 0x7f01007b;
    public static final int styleable7f010071 = 0x7f010071;
    public static final int styleable7f010076 = 0x7f010076;
    public static final int styleable7f01006d = 0x7f01006d;
    public static final int styleable7f01007c = 0x7f01007c;
    public static final int styleable7f01007a = 0x7f01007a;
    public static final int styleable7f010046 = 0x7f010046;
    public static final int styleable7f01005c = 0x7f01005c;
    public static final int styleable7f010062 = 0x7f010062;
    public static final int styleable7f010080 = 0x7f010080;
    public static final int styleable7f010058 = 0x7f010058;
    public static final int styleable7f01006b = 0x7f01006b;
    public static final int styleable7f01005e = 0x7f01005e;
    public static final int styleable7f010069 = 0x7f010069;
    /**
     * 0x09, 0x06, 0x08, 0x05 and 0x07 form a group of five adjacent low offsets listed out of
     * order.
     */
    public static final int styleable7f010009 = 0x7f010009;
    public static final int styleable7f010006 = 0x7f010006;
    public static final int styleable7f010008 = 0x7f010008;
    public static final int styleable7f010005 = 0x7f010005;
    public static final int styleable7f010007 = 0x7f010007;
    public static final int styleable7f010065 = 0x7f010065;
    public static final int styleable7f010067 = 0x7f010067;
    public static final int styleable7f010060 = 0x7f010060;
    public static final int styleable7f010061 = 0x7f010061;
    public static final int styleable7f010085 = 0x7f010085;
    public static final int styleable7f010084 = 0x7f010084;
    public static final int styleable7f010086 = 0x7f010086;
    public static final int styleable7f01009f = 0x7f01009f;
    public static final int styleable7f010096 = 0x7f010096;
    public static final int styleable7f010050 = 0x7f010050;
    /**
     * 0x3d to 0x3f run upward in step, three consecutive values from 2130772029 to 2130772031.
     */
    public static final int styleable7f01003d = 0x7f01003d;
    public static final int styleable7f01003e = 0x7f01003e;
    public static final int styleable7f01003f = 0x7f01003f;
    public static final int styleable7f01001a = 0x7f01001a;
    public static final int styleable7f01008f = 0x7f01008f;
    public static final int styleable7f010057 = 0x7f010057;
    public static final int styleable7f01000c = 0x7f01000c;
    public static final int styleable7f010027 = 0x7f010027;
    public static final int styleable7f010040 = 0x7f010040;
    public static final int styleable7f01003c = 0x7f01003c;
    public static final int styleable7f01003b = 0x7f01003b;
    /**
     * 0x29 and 0x28, then 0x2a to 0x2c, form a short block that together with 0x27 above covers
     * 0x27 through 0x2c.
     */
    public static final int styleable7f010029 = 0x7f010029;
    public static final int styleable7f010028 = 0x7f010028;
    public static final int styleable7f01002a = 0x7f01002a;
    public static final int styleable7f01002b = 0x7f01002b;
    public static final int styleable7f01002c = 0x7f01002c;
    public static final int styleable7f010039 = 0x7f010039;
    public static final int styleable7f010056 = 0x7f010056;
    public static final int styleable7f0100a1 = 0x7f0100a1;
    public static final int styleable7f01000b = 0x7f01000b;
    public static final int styleable7f0100a2 = 0x7f0100a2;
    public static final int styleable7f010090 = 0x7f010090;
    public static final int styleable7f010063 = 0x7f010063;
    public static final int styleable7f010081 = 0x7f010081;
    public static final int styleable7f01000a = 0x7f01000a;
    /**
     * 0x87 to 0x89 ascend, then 0x8b precedes 0x8a; swapping such a pair affects nothing, since
     * the values come from the literals alone.
     */
    public static final int styleable7f010087 = 0x7f010087;
    public static final int styleable7f010088 = 0x7f010088;
    public static final int styleable7f010089 = 0x7f010089;
    public static final int styleable7f01008b = 0x7f01008b;
    public static final int styleable7f01008a = 0x7f01008a;
    public static final int styleable7f010072 = 0x7f010072;
    public static final int styleable7f010078 = 0x7f010078;
    public static final int styleable7f01006c = 0x7f01006c;
    public static final int styleable7f010093 = 0x7f010093;
    /**
     * Offsets 0x2f to 0x38 and 0x3a appear across the next eleven lines in mixed order; 0x39 is
     * declared a little above.
     */
    public static final int styleable7f01002f = 0x7f01002f;
    public static final int styleable7f010030 = 0x7f010030;
    public static final int styleable7f01003a = 0x7f01003a;
    public static final int styleable7f010031 = 0x7f010031;
    public static final int styleable7f010035 = 0x7f010035;
    public static final int styleable7f010036 = 0x7f010036;
    public static final int styleable7f010032 = 0x7f010032;
    public static final int styleable7f010033 = 0x7f010033;
    public static final int styleable7f010037 = 0x7f010037;
    public static final int styleable7f010038 = 0x7f010038;
    public static final int styleable7f010034 = 0x7f010034;
    public static final int styleable7f010025 = 0x7f010025;
    public static final int styleable7f0100a0 = 0x7f0100a0;
    public static final int styleable7f01008e = 0x7f01008e;
    public static final int styleable7f010002 = 0x7f010002;
    public static final int styleable7f010003 = 0x7f010003;
    public static final int styleable7f010004 = 0x7f010004;
    public static final int styleable7f010094 = 0x7f010094;
    /**
     * 0x01 here and 0x02 to 0x04 just above complete the lowest offsets next to 0x00.
     */
    public static final int styleable7f010001 = 0x7f010001;
    public static final int styleable7f01002e = 0x7f01002e;
    public static final int styleable7f01002d = 0x7f01002d;
    public static final int styleable7f010095 = 0x7f010095;
    public static final int styleable7f010018 = 0x7f010018;
    public static final int styleable7f01008c = 0x7f01008c;
    public static final int styleable7f01004c = 0x7f01004c;
    public static final int styleable7f01004d = 0x7f01004d;
    public static final int styleable7f01004e = 0x7f01004e;
    public static final int styleable7f010066 = 0x7f010066;
    public static final int styleable7f010026 = 0x7f010026;
    public static final int styleable7f010041 = 0x7f010041;
    public static final int styleable7f010042 = 0x7f010042;
    public static final int styleable7f01004b = 0x7f01004b;
    public static final int styleable7f01004f = 0x7f01004f;
    /**
     * 0x16, 0x15, 0x12, 0x11, 0x13 and 0x17 appear in falling then rising order; 0x14 is declared
     * near the end of the class.
     */
    public static final int styleable7f010016 = 0x7f010016;
    public static final int styleable7f010015 = 0x7f010015;
    public static final int styleable7f010012 = 0x7f010012;
    public static final int styleable7f010011 = 0x7f010011;
    public static final int styleable7f010013 = 0x7f010013;
    public static final int styleable7f010017 = 0x7f010017;
    public static final int styleable7f010045 = 0x7f010045;
    public static final int styleable7f010044 = 0x7f010044;
    /**
     * Offsets 0x1b to 0x23 are spread across the next nine lines, with 0x1d the last of them;
     * 0x18, 0x19 and 0x1a are declared earlier.
     */
    public static final int styleable7f01001b = 0x7f01001b;
    public static final int styleable7f01001c = 0x7f01001c;
    public static final int styleable7f01001f = 0x7f01001f;
    public static final int styleable7f01001e = 0x7f01001e;
    public static final int styleable7f010021 = 0x7f010021;
    public static final int styleable7f010023 = 0x7f010023;
    public static final int styleable7f010022 = 0x7f010022;
    public static final int styleable7f010020 = 0x7f010020;
    public static final int styleable7f01001d = 0x7f01001d;
    public static final int styleable7f010014 = 0x7f010014;
    public static final int styleable7f01004a = 0x7f01004a;
    public static final int styleable7f010052 = 0x7f010052;
    public static final int styleable7f010051 = 0x7f010051;
    /**
     * 0x0d and 0x0e close the class. A duplicate offset anywhere would give two fields one value
     * and make a switch that names both fail to compile.
     */
    public static final int styleable7f01000d = 0x7f01000d;
    /**
     * Last field. Every value stays below 0x7fffffff, so each is a positive int, and the 166
     * distinct offsets leave no free slot between 0x0000 and 0x00a5.
     */
    public static final int styleable7f01000e = 0x7f01000e;
}
