/*
 * Mutable holder for one picture or voice attachment; operate tells whether to show it.
 */
package com.netease.xone.widget;

import android.net.Uri;

public class MediaInfo {
    public boolean operate;
    public String path;
    public int duration;
    public Uri uri;
    public int index;
}
