/*
 * ImageSpan drawing an emoticon drawable that keeps the code text it covers, which
 * EmoticonManager.hasSpanAt compares to avoid a second span over one code.
 */
package com.netease.xone.dataMgr;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * 字符串表情处理类
 */
class EmoticonSpan extends ImageSpan {
    final EmoticonManager owner;

    public EmoticonSpan(EmoticonManager owner, Context context, int resId, int verticalAlignment, final String st) {
        super(context, resId, verticalAlignment);
        this.owner = owner;
        this.text=st;
    }
    //表情字符
    String text;
}
