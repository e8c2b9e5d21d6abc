/*
 * One-method callback handed an ArrayList of Integer values that describe a selection.
 */
package com.netease.xone.adapter;

import java.util.ArrayList;

public interface SelectionCallback {
    
    public void onSelectionChanged(ArrayList<Integer> selection);
}
