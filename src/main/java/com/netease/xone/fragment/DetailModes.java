/*
 * Four int constants, FIRST to FOURTH, valued 0 to 3.
 */
package com.netease.xone.fragment;

public  interface DetailModes {
    int FIRST = 0;
    int SECOND = 1;
    int THIRD = 2;
    int FOURTH = 3;
}
