/*
 * Integer category codes, implicitly static final, usable unqualified by implementing classes.
 */
package com.netease.xone.common;

public interface CategoryConstants {

    public int CATEGORY_NONE = 0x0000;

    public int CATEGORY_ONE = 0x0001;

    public int CATEGORY_TWO = 0x0002;

    public int CATEGORY_THREE = 0x0003;

    public int CATEGORY_FOUR = 0x0004;
}
