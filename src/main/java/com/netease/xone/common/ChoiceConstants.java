/*
 * Two integer choice codes starting at 1; zero is not among them.
 */
package com.netease.xone.common;

public interface ChoiceConstants {

    public int CHOICE_FIRST = 0x0001;

    public int CHOICE_SECOND = 0x0002;
}
