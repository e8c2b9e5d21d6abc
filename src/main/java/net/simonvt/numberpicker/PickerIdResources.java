/*
 * Holds eleven public int fields whose values are the eleven consecutive integers 2131361792
 * through 2131361802, each used exactly once, though not in the order of the field suffixes.
 */
package net.simonvt.numberpicker;

/**
 * Resource identifiers used by the picker.
 */
public final class PickerIdResources {

    public static int pickerId1 = 2131361792;

    public static int pickerId2 = 2131361794;

    public static int pickerId3 = 2131361796;

    public static int pickerId4 = 2131361797;

    public static int pickerId5 = 2131361795;

    public static int pickerId6 = 2131361793;

    public static int pickerId7 = 2131361798;

    public static int pickerId8 = 2131361799;

    public static int pickerId9 = 2131361800;

    public static int pickerId10 = 2131361801;

    public static int pickerId11 = 2131361802;
}
