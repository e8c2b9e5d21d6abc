/*
 * Callback pair reporting when header loading starts and when it ends.
 */
package com.handmark.pulltorefresh.library;

public interface PullHeaderListener {

    public void onLoadingStart();

    public void onLoadingEnd();

}
