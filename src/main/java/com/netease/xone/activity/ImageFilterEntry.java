/*
 * Holds one image-filter choice for the image-process screen: its position, its display title and
 * the filter object, plus the owning activity.
 */
package com.netease.xone.activity;

import symera.filters.Filter;

class ImageFilterEntry {

    public int index;
    public String title;
    public Filter filter;
    final ActivityImageProcess process;

    public ImageFilterEntry(ActivityImageProcess activityimageprocess, int i, String s, Filter filter1) {
        super();
        process = activityimageprocess;
        index = i;
        title = s;
        filter = filter1;
    }
}
