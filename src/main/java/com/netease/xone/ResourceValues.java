/*
 * Holds twenty int arrays of attribute resource ids and, for each array, a run of int constants
 * that give the position of every entry, so code can read a value by name instead of by a bare
 * offset. There are no methods and no state that changes after the class is loaded. Each index
 * constant equals the number in its own suffix, and every array's last index is its length minus
 * one. An index constant only has meaning for the array whose name it carries.
 */
package com.netease.xone;

// Attribute id arrays of the app's styleables, each followed by the index of every attribute within its array.
public final class ResourceValues {
    /**
     * Nine ids in ascending order, matched by STYLEABLE_1_INDEX_0 through STYLEABLE_1_INDEX_8. The
     * second id, 16842964, also opens STYLEABLE_4, STYLEABLE_10 and STYLEABLE_19 and sits third in
     * STYLEABLE_18, so the same id has a different index constant in each array.
     */
    public static final int[] STYLEABLE_1 = { 16842948, 16842964, 2130772109, 2130772111, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117 };
    /**
     * Four consecutive ids, 2130772096 to 2130772099, read through STYLEABLE_2_INDEX_0 to
     * STYLEABLE_2_INDEX_3.
     */
    public static final int[] STYLEABLE_2 = { 2130772096, 2130772097, 2130772098, 2130772099 };
    /**
     * Three consecutive ids that continue straight on from STYLEABLE_2's last id, 2130772099.
     */
    public static final int[] STYLEABLE_3 = { 2130772100, 2130772101, 2130772102 };
    /**
     * Seven ids. 2130772109 also appears in STYLEABLE_1, but at index 2 there and index 1 here, so
     * an index from one array must not be used to read another.
     */
    public static final int[] STYLEABLE_4 = { 16842964, 2130772109, 2130772110, 2130772111, 2130772112, 2130772118, 2130772119 };
    /**
     * Ten consecutive ids from 2130771969 to 2130771978, so entry k is 2130771969 + k; for
     * example, STYLEABLE_5_INDEX_9 reads 2130771978.
     */
    public static final int[] STYLEABLE_5 = { 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978 };
    /**
     * Nineteen consecutive ids, 2130772077 to 2130772095, indexed 0 to 18.
     */
    public static final int[] STYLEABLE_6 = { 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095 };
    /**
     * Nineteen ids in two consecutive runs: six from 2130771979 to 2130771984, then thirteen from
     * 2130772052 to 2130772064. Index 6 is where the second run starts, holding 2130772052.
     */
    public static final int[] STYLEABLE_7 = { 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064 };
    /**
     * A single id, so its only valid index is STYLEABLE_8_INDEX_0.
     */
    public static final int[] STYLEABLE_8 = { 16843071 };
    /**
     * Five ids identical to the first five of STYLEABLE_7, so for k from 0 to 4,
     * STYLEABLE_9_INDEX_k and STYLEABLE_7_INDEX_k point at the same id. STYLEABLE_7 adds
     * 2130771984 at index 5, which has no slot here.
     */
    public static final int[] STYLEABLE_9 = { 2130771979, 2130771980, 2130771981, 2130771982, 2130771983 };
    /**
     * Three ids, beginning with the shared id 16842964 at index 0, followed by two consecutive
     * ids.
     */
    public static final int[] STYLEABLE_10 = { 16842964, 2130772073, 2130772074 };
    /**
     * Six ids. Five of them also appear in STYLEABLE_12 at shifted positions: for example,
     * 16842766 is STYLEABLE_11_INDEX_0 but STYLEABLE_12_INDEX_1. 16843232 is found only here.
     */
    public static final int[] STYLEABLE_11 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    /**
     * Seventeen ids in ascending order, indexed 0 to 16. 16843232 is absent between 16843231 at
     * index 6 and 16843233 at index 7, so an id inserted in order would shift every index after
     * it.
     */
    public static final int[] STYLEABLE_12 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 16843481, 16843515, 16843516, 16843657 };
    /**
     * Eight consecutive ids, 2130772065 to 2130772072, continuing straight after STYLEABLE_7's
     * last id, 2130772064.
     */
    public static final int[] STYLEABLE_13 = { 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072 };
    /**
     * Five ids: three low ones at indexes 0 to 2, then 2130772075 and 2130772076 at indexes 3 and
     * 4.
     */
    public static final int[] STYLEABLE_14 = { 16843039, 16843296, 16843364, 2130772075, 2130772076 };
    /**
     * Eight ids, none of them shared with any other array here, indexed 0 to 7.
     */
    public static final int[] STYLEABLE_15 = { 16842927, 16843125, 16843126, 16843131, 16843362, 16843436, 16843437, 16843793 };
    /**
     * The largest array: sixty-seven consecutive ids from 2130771985 to 2130772051, so index k
     * holds 2130771985 + k and STYLEABLE_16_INDEX_66 reads 2130772051. It begins right after
     * STYLEABLE_7's first run, which ends at 2130771984.
     */
    public static final int[] STYLEABLE_16 = {
        2130771985, 2130771986, 2130771987, 2130771988,
        2130771989, 2130771990, 2130771991, 2130771992,
        2130771993, 2130771994, 2130771995, 2130771996,
        2130771997, 2130771998, 2130771999, 2130772000,
        2130772001, 2130772002, 2130772003, 2130772004,
        2130772005, 2130772006, 2130772007, 2130772008,
        2130772009, 2130772010, 2130772011, 2130772012,
        2130772013, 2130772014, 2130772015, 2130772016,
        2130772017, 2130772018, 2130772019, 2130772020,
        2130772021, 2130772022, 2130772023, 2130772024,
        2130772025, 2130772026, 2130772027, 2130772028,
        2130772029, 2130772030, 2130772031, 2130772032,
        2130772033, 2130772034, 2130772035, 2130772036,
        2130772037, 2130772038, 2130772039, 2130772040,
        2130772041, 2130772042, 2130772043, 2130772044,
        2130772045, 2130772046, 2130772047, 2130772048,
        2130772049, 2130772050, 2130772051 };
    /**
     * A single id, read only through STYLEABLE_17_INDEX_0.
     */
    public static final int[] STYLEABLE_17 = { 16842970 };
    /**
     * Fifteen ids: three low ones, 2130772110 at index 3, then eleven consecutive ids from
     * 2130772120 to 2130772130 at indexes 4 to 14.
     */
    public static final int[] STYLEABLE_18 = { 16842901, 16842904, 16842964, 2130772110, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130 };
    /**
     * Five ids. The first two, 16842964 and 2130772110, also appear in STYLEABLE_18, but they sit
     * at indexes 0 and 1 here and at 2 and 3 there.
     */
    public static final int[] STYLEABLE_19 = { 16842964, 2130772110, 2130772131, 2130772132, 2130772133 };
    /**
     * Six consecutive ids, 2130772103 to 2130772108, indexed 0 to 5.
     */
    public static final int[] STYLEABLE_20 = { 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108 };

    /**
     * Positions within STYLEABLE_1. These are compile-time constants, so Java copies their values
     * into every class that uses them, and changing one means recompiling those classes as well.
     */
    public static final int STYLEABLE_1_INDEX_0 = 0;
    public static final int STYLEABLE_1_INDEX_1 = 1;
    public static final int STYLEABLE_1_INDEX_2 = 2;
    public static final int STYLEABLE_1_INDEX_3 = 3;
    public static final int STYLEABLE_1_INDEX_4 = 4;
    public static final int STYLEABLE_1_INDEX_5 = 5;
    public static final int STYLEABLE_1_INDEX_6 = 6;
    public static final int STYLEABLE_1_INDEX_7 = 7;
    public static final int STYLEABLE_1_INDEX_8 = 8;

    public static final int STYLEABLE_2_INDEX_0 = 0;
    public static final int STYLEABLE_2_INDEX_1 = 1;
    public static final int STYLEABLE_2_INDEX_2 = 2;
    public static final int STYLEABLE_2_INDEX_3 = 3;

    public static final int STYLEABLE_3_INDEX_0 = 0;
    public static final int STYLEABLE_3_INDEX_1 = 1;
    public static final int STYLEABLE_3_INDEX_2 = 2;

    public static final int STYLEABLE_4_INDEX_0 = 0;
    public static final int STYLEABLE_4_INDEX_1 = 1;
    public static final int STYLEABLE_4_INDEX_2 = 2;
    public static final int STYLEABLE_4_INDEX_3 = 3;
    public static final int STYLEABLE_4_INDEX_4 = 4;
    public static final int STYLEABLE_4_INDEX_5 = 5;
    public static final int STYLEABLE_4_INDEX_6 = 6;

    public static final int STYLEABLE_5_INDEX_0 = 0;
    public static final int STYLEABLE_5_INDEX_1 = 1;
    public static final int STYLEABLE_5_INDEX_2 = 2;
    public static final int STYLEABLE_5_INDEX_3 = 3;
    public static final int STYLEABLE_5_INDEX_4 = 4;
    public static final int STYLEABLE_5_INDEX_5 = 5;
    public static final int STYLEABLE_5_INDEX_6 = 6;
    public static final int STYLEABLE_5_INDEX_7 = 7;
    public static final int STYLEABLE_5_INDEX_8 = 8;
    public static final int STYLEABLE_5_INDEX_9 = 9;

    public static final int STYLEABLE_6_INDEX_0 = 0;
    public static final int STYLEABLE_6_INDEX_1 = 1;
    public static final int STYLEABLE_6_INDEX_2 = 2;
    public static final int STYLEABLE_6_INDEX_3 = 3;
    public static final int STYLEABLE_6_INDEX_4 = 4;
    public static final int STYLEABLE_6_INDEX_5 = 5;
    public static final int STYLEABLE_6_INDEX_6 = 6;
    public static final int STYLEABLE_6_INDEX_7 = 7;
    public static final int STYLEABLE_6_INDEX_8 = 8;
    public static final int STYLEABLE_6_INDEX_9 = 9;
    public static final int STYLEABLE_6_INDEX_10 = 10;
    public static final int STYLEABLE_6_INDEX_11 = 11;
    public static final int STYLEABLE_6_INDEX_12 = 12;
    public static final int STYLEABLE_6_INDEX_13 = 13;
    public static final int STYLEABLE_6_INDEX_14 = 14;
    public static final int STYLEABLE_6_INDEX_15 = 15;
    public static final int STYLEABLE_6_INDEX_16 = 16;
    public static final int STYLEABLE_6_INDEX_17 = 17;
    public static final int STYLEABLE_6_INDEX_18 = 18;

    public static final int STYLEABLE_7_INDEX_0 = 0;
    public static final int STYLEABLE_7_INDEX_1 = 1;
    public static final int STYLEABLE_7_INDEX_2 = 2;
    public static final int STYLEABLE_7_INDEX_3 = 3;
    public static final int STYLEABLE_7_INDEX_4 = 4;
    public static final int STYLEABLE_7_INDEX_5 = 5;
    public static final int STYLEABLE_7_INDEX_6 = 6;
    public static final int STYLEABLE_7_INDEX_7 = 7;
    public static final int STYLEABLE_7_INDEX_8 = 8;
    public static final int STYLEABLE_7_INDEX_9 = 9;
    public static final int STYLEABLE_7_INDEX_10 = 10;
    public static final int STYLEABLE_7_INDEX_11 = 11;
    public static final int STYLEABLE_7_INDEX_12 = 12;
    public static final int STYLEABLE_7_INDEX_13 = 13;
    public static final int STYLEABLE_7_INDEX_14 = 14;
    public static final int STYLEABLE_7_INDEX_15 = 15;
    public static final int STYLEABLE_7_INDEX_16 = 16;
    public static final int STYLEABLE_7_INDEX_17 = 17;
    public static final int STYLEABLE_7_INDEX_18 = 18;

    /**
     * STYLEABLE_8 holds one entry, so 0 is the only position it has.
     */
    public static final int STYLEABLE_8_INDEX_0 = 0;

    public static final int STYLEABLE_9_INDEX_0 = 0;
    public static final int STYLEABLE_9_INDEX_1 = 1;
    public static final int STYLEABLE_9_INDEX_2 = 2;
    public static final int STYLEABLE_9_INDEX_3 = 3;
    public static final int STYLEABLE_9_INDEX_4 = 4;

    public static final int STYLEABLE_10_INDEX_0 = 0;
    public static final int STYLEABLE_10_INDEX_1 = 1;
    public static final int STYLEABLE_10_INDEX_2 = 2;

    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    public static final int STYLEABLE_11_INDEX_3 = 3;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_11_INDEX_5 = 5;

    public static final int STYLEABLE_12_INDEX_0 = 0;
    public static final int STYLEABLE_12_INDEX_1 = 1;
    public static final int STYLEABLE_12_INDEX_2 = 2;
    public static final int STYLEABLE_12_INDEX_3 = 3;
    public static final int STYLEABLE_12_INDEX_4 = 4;
    public static final int STYLEABLE_12_INDEX_5 = 5;
    public static final int STYLEABLE_12_INDEX_6 = 6;
    public static final int STYLEABLE_12_INDEX_7 = 7;
    public static final int STYLEABLE_12_INDEX_8 = 8;
    public static final int STYLEABLE_12_INDEX_9 = 9;
    public static final int STYLEABLE_12_INDEX_10 = 10;
    public static final int STYLEABLE_12_INDEX_11 = 11;
    public static final int STYLEABLE_12_INDEX_12 = 12;
    public static final int STYLEABLE_12_INDEX_13 = 13;
    public static final int STYLEABLE_12_INDEX_14 = 14;
    public static final int STYLEABLE_12_INDEX_15 = 15;
    public static final int STYLEABLE_12_INDEX_16 = 16;

    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_13_INDEX_2 = 2;
    public static final int STYLEABLE_13_INDEX_3 = 3;
    public static final int STYLEABLE_13_INDEX_4 = 4;
    public static final int STYLEABLE_13_INDEX_5 = 5;
    public static final int STYLEABLE_13_INDEX_6 = 6;
    public static final int STYLEABLE_13_INDEX_7 = 7;

    public static final int STYLEABLE_14_INDEX_0 = 0;
    public static final int STYLEABLE_14_INDEX_1 = 1;
    public static final int STYLEABLE_14_INDEX_2 = 2;
    public static final int STYLEABLE_14_INDEX_3 = 3;
    public static final int STYLEABLE_14_INDEX_4 = 4;

    public static final int STYLEABLE_15_INDEX_0 = 0;
    public static final int STYLEABLE_15_INDEX_1 = 1;
    public static final int STYLEABLE_15_INDEX_2 = 2;
    public static final int STYLEABLE_15_INDEX_3 = 3;
    public static final int STYLEABLE_15_INDEX_4 = 4;
    public static final int STYLEABLE_15_INDEX_5 = 5;
    public static final int STYLEABLE_15_INDEX_6 = 6;
    public static final int STYLEABLE_15_INDEX_7 = 7;

    /**
     * Sixty-seven positions, one for each STYLEABLE_16 entry. Index 66 is the last valid one; an
     * index of 67 or more would be out of bounds for that array.
     */
    public static final int STYLEABLE_16_INDEX_0 = 0;
    public static final int STYLEABLE_16_INDEX_1 = 1;
    public static final int STYLEABLE_16_INDEX_2 = 2;
    public static final int STYLEABLE_16_INDEX_3 = 3;
    public static final int STYLEABLE_16_INDEX_4 = 4;
    public static final int STYLEABLE_16_INDEX_5 = 5;
    public static final int STYLEABLE_16_INDEX_6 = 6;
    public static final int STYLEABLE_16_INDEX_7 = 7;
    public static final int STYLEABLE_16_INDEX_8 = 8;
    public static final int STYLEABLE_16_INDEX_9 = 9;
    public static final int STYLEABLE_16_INDEX_10 = 10;
    public static final int STYLEABLE_16_INDEX_11 = 11;
    public static final int STYLEABLE_16_INDEX_12 = 12;
    public static final int STYLEABLE_16_INDEX_13 = 13;
    public static final int STYLEABLE_16_INDEX_14 = 14;
    public static final int STYLEABLE_16_INDEX_15 = 15;
    public static final int STYLEABLE_16_INDEX_16 = 16;
    public static final int STYLEABLE_16_INDEX_17 = 17;
    public static final int STYLEABLE_16_INDEX_18 = 18;
    public static final int STYLEABLE_16_INDEX_19 = 19;
    public static final int STYLEABLE_16_INDEX_20 = 20;
    public static final int STYLEABLE_16_INDEX_21 = 21;
    public static final int STYLEABLE_16_INDEX_22 = 22;
    public static final int STYLEABLE_16_INDEX_23 = 23;
    public static final int STYLEABLE_16_INDEX_24 = 24;
    public static final int STYLEABLE_16_INDEX_25 = 25;
    public static final int STYLEABLE_16_INDEX_26 = 26;
    public static final int STYLEABLE_16_INDEX_27 = 27;
    public static final int STYLEABLE_16_INDEX_28 = 28;
    public static final int STYLEABLE_16_INDEX_29 = 29;
    public static final int STYLEABLE_16_INDEX_30 = 30;
    public static final int STYLEABLE_16_INDEX_31 = 31;
    public static final int STYLEABLE_16_INDEX_32 = 32;
    public static final int STYLEABLE_16_INDEX_33 = 33;
    public static final int STYLEABLE_16_INDEX_34 = 34;
    public static final int STYLEABLE_16_INDEX_35 = 35;
    public static final int STYLEABLE_16_INDEX_36 = 36;
    public static final int STYLEABLE_16_INDEX_37 = 37;
    public static final int STYLEABLE_16_INDEX_38 = 38;
    public static final int STYLEABLE_16_INDEX_39 = 39;
    public static final int STYLEABLE_16_INDEX_40 = 40;
    public static final int STYLEABLE_16_INDEX_41 = 41;
    public static final int STYLEABLE_16_INDEX_42 = 42;
    public static final int STYLEABLE_16_INDEX_43 = 43;
    public static final int STYLEABLE_16_INDEX_44 = 44;
    public static final int STYLEABLE_16_INDEX_45 = 45;
    public static final int STYLEABLE_16_INDEX_46 = 46;
    public static final int STYLEABLE_16_INDEX_47 = 47;
    public static final int STYLEABLE_16_INDEX_48 = 48;
    public static final int STYLEABLE_16_INDEX_49 = 49;
    public static final int STYLEABLE_16_INDEX_50 = 50;
    public static final int STYLEABLE_16_INDEX_51 = 51;
    public static final int STYLEABLE_16_INDEX_52 = 52;
    public static final int STYLEABLE_16_INDEX_53 = 53;
    public static final int STYLEABLE_16_INDEX_54 = 54;
    public static final int STYLEABLE_16_INDEX_55 = 55;
    public static final int STYLEABLE_16_INDEX_56 = 56;
    public static final int STYLEABLE_16_INDEX_57 = 57;
    public static final int STYLEABLE_16_INDEX_58 = 58;
    public static final int STYLEABLE_16_INDEX_59 = 59;
    public static final int STYLEABLE_16_INDEX_60 = 60;
    public static final int STYLEABLE_16_INDEX_61 = 61;
    public static final int STYLEABLE_16_INDEX_62 = 62;
    public static final int STYLEABLE_16_INDEX_63 = 63;
    public static final int STYLEABLE_16_INDEX_64 = 64;
    public static final int STYLEABLE_16_INDEX_65 = 65;
    public static final int STYLEABLE_16_INDEX_66 = 66;

    public static final int STYLEABLE_17_INDEX_0 = 0;

    public static final int STYLEABLE_18_INDEX_0 = 0;
    public static final int STYLEABLE_18_INDEX_1 = 1;
    public static final int STYLEABLE_18_INDEX_2 = 2;
    public static final int STYLEABLE_18_INDEX_3 = 3;
    public static final int STYLEABLE_18_INDEX_4 = 4;
    public static final int STYLEABLE_18_INDEX_5 = 5;
    public static final int STYLEABLE_18_INDEX_6 = 6;
    public static final int STYLEABLE_18_INDEX_7 = 7;
    public static final int STYLEABLE_18_INDEX_8 = 8;
    public static final int STYLEABLE_18_INDEX_9 = 9;
    public static final int STYLEABLE_18_INDEX_10 = 10;
    public static final int STYLEABLE_18_INDEX_11 = 11;
    public static final int STYLEABLE_18_INDEX_12 = 12;
    public static final int STYLEABLE_18_INDEX_13 = 13;
    public static final int STYLEABLE_18_INDEX_14 = 14;

    public static final int STYLEABLE_19_INDEX_0 = 0;
    public static final int STYLEABLE_19_INDEX_1 = 1;
    public static final int STYLEABLE_19_INDEX_2 = 2;
    public static final int STYLEABLE_19_INDEX_3 = 3;
    public static final int STYLEABLE_19_INDEX_4 = 4;

    public static final int STYLEABLE_20_INDEX_0 = 0;
    public static final int STYLEABLE_20_INDEX_1 = 1;
    public static final int STYLEABLE_20_INDEX_2 = 2;
    public static final int STYLEABLE_20_INDEX_3 = 3;
    public static final int STYLEABLE_20_INDEX_4 = 4;
    public static final int STYLEABLE_20_INDEX_5 = 5;
}
