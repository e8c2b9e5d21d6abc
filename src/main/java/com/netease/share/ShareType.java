package com.netease.share;

/**
 * Share and bind platforms. The values are 1-based and follow the order of R.array.share_channel;
 * 0 is no platform.
 */
public enum ShareType {
    /**
     * fromValue returns the first constant with a matching value, so the values must stay
     * distinct.
     */
    Sina(1), Netease(2), Qqmblog(3), Tencent(4), Renren(5), Douban(6), Kaixin(7), Sohu(8);

    private final int value;

    ShareType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value that names no platform.
     */
    public static ShareType fromValue(int value) {
        // Linear scan over the eight constants; any value outside 1..8 ends with null.
        for (ShareType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
