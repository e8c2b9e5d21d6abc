/*
 * Declares 171 int constants whose values all share the upper half 0x7f0b and whose names spell
 * each value in hexadecimal. Their low halves are distinct and together fill every offset from
 * 0x0000 to 0x00aa, since that range holds exactly 171 numbers, but they are declared in no
 * numeric order. Each is a static final int with a literal initializer, so javac inlines it into
 * every class that reads it, and a changed value here only takes effect once those classes are
 * recompiled.
 */
package com.netease.xone;

/**
 * Generated resource ID constants.
 */
public final class ColorIds {
  /**
   * The block opens at offset 0xa2 rather than at zero; declaration order has no effect on the
   * values, which are fixed by their literals alone.
   */
  public static final int color7f0b00a2 = 0x7f0b00a2;
  public static final int color7f0b00a3 = 0x7f0b00a3;
  /**
   * 0xa5 is declared before 0xa4 on the following lines; reordering such entries is harmless
   * because each field is reached by its name, not by its position.
   */
  public static final int color7f0b00a5 = 0x7f0b00a5;
  public static final int color7f0b00a6 = 0x7f0b00a6;
  public static final int color7f0b00a4 = 0x7f0b00a4;
  public static final int color7f0b00a7 = 0x7f0b00a7;
  public static final int color7f0b00a8 = 0x7f0b00a8;
  public static final int color7f0b00a9 = 0x7f0b00a9;
  public static final int color7f0b00aa = 0x7f0b00aa;
  /**
   * Here the sequence drops from 0xaa back to 0x78, that is from 2131427498 to 2131427448 in
   * decimal, a step of minus fifty.
   */
  public static final int color7f0b0078 = 0x7f0b0078;
  public static final int color7f0b007c = 0x7f0b007c;
  public static final int color7f0b007d = 0x7f0b007d;
  public static final int color7f0b0089 = 0x7f0b0089;
  public static final int color7f0b007e = 0x7f0b007e;
  public static final int color7f0b008a = 0x7f0b008a;
  public static final int color7f0b007f = 0x7f0b007f;
  public static final int color7f0b0080 = 0x7f0b0080;
  public static final int color7f0b008b = 0x7f0b008b;
  public static final int color7f0b0081 = 0x7f0b0081;
  public static final int color7f0b0082 = 0x7f0b0082;
  public static final int color7f0b008c = 0x7f0b008c;
  public static final int color7f0b0083 = 0x7f0b0083;
  public static final int color7f0b0084 = 0x7f0b0084;
  public static final int color7f0b0085 = 0x7f0b0085;
  public static final int color7f0b008d = 0x7f0b008d;
  public static final int color7f0b0086 = 0x7f0b0086;
  /**
   * Offset 0x0001 appears here, far from its numeric neighbours; the lowest offset, 0x0000, is
   * declared further down the class.
   */
  public static final int color7f0b0001 = 0x7f0b0001;
  public static final int color7f0b0037 = 0x7f0b0037;
  public static final int color7f0b0045 = 0x7f0b0045;
  public static final int color7f0b0046 = 0x7f0b0046;
  public static final int color7f0b0047 = 0x7f0b0047;
  public static final int color7f0b0038 = 0x7f0b0038;
  public static final int color7f0b0049 = 0x7f0b0049;
  public static final int color7f0b004a = 0x7f0b004a;
  public static final int color7f0b004b = 0x7f0b004b;
  /**
   * 0x1d and 0x1e sit together while 0x1c comes much later. A new entry reusing an offset already
   * present would give two fields one value, and a switch listing both as case labels would fail
   * to compile.
   */
  public static final int color7f0b001d = 0x7f0b001d;
  public static final int color7f0b001e = 0x7f0b001e;
  public static final int color7f0b000f = 0x7f0b000f;
  public static final int color7f0b0094 = 0x7f0b0094;
  public static final int color7f0b0095 = 0x7f0b0095;
  public static final int color7f0b0013 = 0x7f0b0013;
  public static final int color7f0b0014 = 0x7f0b0014;
  public static final int color7f0b002f = 0x7f0b002f;
  public static final int color7f0b0011 = 0x7f0b0011;
  public static final int color7f0b0012 = 0x7f0b0012;
  public static final int color7f0b0010 = 0x7f0b0010;
  public static final int color7f0b004c = 0x7f0b004c;
  public static final int color7f0b0053 = 0x7f0b0053;
  public static final int color7f0b0069 = 0x7f0b0069;
  public static final int color7f0b0054 = 0x7f0b0054;
  public static final int color7f0b006a = 0x7f0b006a;
  public static final int color7f0b006b = 0x7f0b006b;
  public static final int color7f0b0055 = 0x7f0b0055;
  /**
   * 0x8e follows 0x55 directly; the values stay contiguous as a set even though the listing jumps
   * like this.
   */
  public static final int color7f0b008e = 0x7f0b008e;
  public static final int color7f0b0087 = 0x7f0b0087;
  public static final int color7f0b0079 = 0x7f0b0079;
  public static final int color7f0b0088 = 0x7f0b0088;
  public static final int color7f0b007a = 0x7f0b007a;
  public static final int color7f0b007b = 0x7f0b007b;
  public static final int color7f0b008f = 0x7f0b008f;
  public static final int color7f0b0090 = 0x7f0b0090;
  public static final int color7f0b0091 = 0x7f0b0091;
  public static final int color7f0b0092 = 0x7f0b0092;
  public static final int color7f0b0093 = 0x7f0b0093;
  public static final int color7f0b0035 = 0x7f0b0035;
  public static final int color7f0b0039 = 0x7f0b0039;
  public static final int color7f0b003a = 0x7f0b003a;
  public static final int color7f0b003b = 0x7f0b003b;
  public static final int color7f0b003c = 0x7f0b003c;
  public static final int color7f0b003d = 0x7f0b003d;
  public static final int color7f0b0048 = 0x7f0b0048;
  public static final int color7f0b003e = 0x7f0b003e;
  public static final int color7f0b003f = 0x7f0b003f;
  public static final int color7f0b0040 = 0x7f0b0040;
  public static final int color7f0b0041 = 0x7f0b0041;
  public static final int color7f0b0042 = 0x7f0b0042;
  public static final int color7f0b0036 = 0x7f0b0036;
  public static final int color7f0b0043 = 0x7f0b0043;
  public static final int color7f0b0044 = 0x7f0b0044;
  /**
   * 0x0002 sits alone between 0x44 and 0x66; its decimal value is 2131427328 plus 2, or
   * 2131427330.
   */
  public static final int color7f0b0002 = 0x7f0b0002;
  public static final int color7f0b0066 = 0x7f0b0066;
  public static final int color7f0b0067 = 0x7f0b0067;
  public static final int color7f0b0068 = 0x7f0b0068;
  public static final int color7f0b0070 = 0x7f0b0070;
  public static final int color7f0b0071 = 0x7f0b0071;
  public static final int color7f0b0072 = 0x7f0b0072;
  public static final int color7f0b0073 = 0x7f0b0073;
  public static final int color7f0b0074 = 0x7f0b0074;
  public static final int color7f0b0075 = 0x7f0b0075;
  public static final int color7f0b0076 = 0x7f0b0076;
  public static final int color7f0b0077 = 0x7f0b0077;
  /**
   * From 0x30 the next declarations fall one by one from 0x29 to 0x21; the descending listing does
   * not change any value.
   */
  public static final int color7f0b0030 = 0x7f0b0030;
  public static final int color7f0b0029 = 0x7f0b0029;
  public static final int color7f0b0028 = 0x7f0b0028;
  public static final int color7f0b0027 = 0x7f0b0027;
  public static final int color7f0b0026 = 0x7f0b0026;
  public static final int color7f0b0025 = 0x7f0b0025;
  public static final int color7f0b0024 = 0x7f0b0024;
  public static final int color7f0b0023 = 0x7f0b0023;
  public static final int color7f0b0022 = 0x7f0b0022;
  public static final int color7f0b0021 = 0x7f0b0021;
  public static final int color7f0b002e = 0x7f0b002e;
  public static final int color7f0b002d = 0x7f0b002d;
  /**
   * 0x16, 0x18 and 0x17 are listed out of step, yet all three differ, which keeps the values in
   * the class distinct.
   */
  public static final int color7f0b0016 = 0x7f0b0016;
  public static final int color7f0b0018 = 0x7f0b0018;
  public static final int color7f0b0017 = 0x7f0b0017;
  public static final int color7f0b0056 = 0x7f0b0056;
  public static final int color7f0b006c = 0x7f0b006c;
  public static final int color7f0b0057 = 0x7f0b0057;
  public static final int color7f0b004d = 0x7f0b004d;
  public static final int color7f0b0058 = 0x7f0b0058;
  public static final int color7f0b006d = 0x7f0b006d;
  public static final int color7f0b0059 = 0x7f0b0059;
  public static final int color7f0b004e = 0x7f0b004e;
  public static final int color7f0b005a = 0x7f0b005a;
  public static final int color7f0b005b = 0x7f0b005b;
  public static final int color7f0b006e = 0x7f0b006e;
  public static final int color7f0b005c = 0x7f0b005c;
  public static final int color7f0b005d = 0x7f0b005d;
  public static final int color7f0b004f = 0x7f0b004f;
  public static final int color7f0b005e = 0x7f0b005e;
  public static final int color7f0b006f = 0x7f0b006f;
  public static final int color7f0b005f = 0x7f0b005f;
  public static final int color7f0b0060 = 0x7f0b0060;
  public static final int color7f0b0050 = 0x7f0b0050;
  public static final int color7f0b0061 = 0x7f0b0061;
  public static final int color7f0b0051 = 0x7f0b0051;
  public static final int color7f0b0062 = 0x7f0b0062;
  public static final int color7f0b0063 = 0x7f0b0063;
  public static final int color7f0b0052 = 0x7f0b0052;
  public static final int color7f0b0064 = 0x7f0b0064;
  public static final int color7f0b0065 = 0x7f0b0065;
  /**
   * Offset 0x06 opens a short run that climbs back to 0x20 and 0x1f; each literal still matches
   * the hexadecimal spelled in its field name.
   */
  public static final int color7f0b0006 = 0x7f0b0006;
  public static final int color7f0b0020 = 0x7f0b0020;
  public static final int color7f0b001f = 0x7f0b001f;
  public static final int color7f0b001c = 0x7f0b001c;
  public static final int color7f0b001a = 0x7f0b001a;
  public static final int color7f0b001b = 0x7f0b001b;
  public static final int color7f0b0019 = 0x7f0b0019;
  public static final int color7f0b002c = 0x7f0b002c;
  public static final int color7f0b0096 = 0x7f0b0096;
  public static final int color7f0b0097 = 0x7f0b0097;
  public static final int color7f0b0098 = 0x7f0b0098;
  public static final int color7f0b0099 = 0x7f0b0099;
  public static final int color7f0b009a = 0x7f0b009a;
  public static final int color7f0b009d = 0x7f0b009d;
  public static final int color7f0b009b = 0x7f0b009b;
  public static final int color7f0b009c = 0x7f0b009c;
  public static final int color7f0b0004 = 0x7f0b0004;
  public static final int color7f0b0005 = 0x7f0b0005;
  public static final int color7f0b0003 = 0x7f0b0003;
  public static final int color7f0b0007 = 0x7f0b0007;
  /**
   * The lowest value in the class, 0x7f0b0000, equal to 2131427328; together with 0x7f0b00aa it
   * bounds the range of 171 offsets.
   */
  public static final int color7f0b0000 = 0x7f0b0000;
  public static final int color7f0b000d = 0x7f0b000d;
  public static final int color7f0b000e = 0x7f0b000e;
  public static final int color7f0b000a = 0x7f0b000a;
  public static final int color7f0b0008 = 0x7f0b0008;
  public static final int color7f0b0009 = 0x7f0b0009;
  public static final int color7f0b000c = 0x7f0b000c;
  public static final int color7f0b000b = 0x7f0b000b;
  /**
   * 0x15 fills one of the last open low offsets before the entries at 0x31 to 0x34.
   */
  public static final int color7f0b0015 = 0x7f0b0015;
  public static final int color7f0b0031 = 0x7f0b0031;
  public static final int color7f0b0032 = 0x7f0b0032;
  public static final int color7f0b002b = 0x7f0b002b;
  public static final int color7f0b002a = 0x7f0b002a;
  public static final int color7f0b0034 = 0x7f0b0034;
  public static final int color7f0b0033 = 0x7f0b0033;
  /**
   * The closing entries run 0x9e, 0x9f, 0xa1, 0xa0, completing the span that begins with 0xa2 at
   * the head of the class.
   */
  public static final int color7f0b009e = 0x7f0b009e;
  public static final int color7f0b009f = 0x7f0b009f;
  public static final int color7f0b00a1 = 0x7f0b00a1;
  /**
   * Last field. Every value stays below 0x7fffffff, so each fits in a signed int as a positive
   * number; the largest here is 2131427498.
   */
  public static final int color7f0b00a0 = 0x7f0b00a0;
}
