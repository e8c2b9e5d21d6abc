/*
 * Three int constants, FIRST to THIRD, valued 0 to 2.
 */
package com.netease.xone.fragment;

public  interface DetailTabs2 {
    int FIRST = 0;
    int SECOND = 1;
    int THIRD = 2;
}
