/*
 * Gson type token for List<HeadRecommend>. It is used to read the cached headline list back from
 * preferences, and its callback is only stored.
 */
package com.netease.xone.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.HeadRecommend;

class HeadRecommendCacheType extends TypeToken<List<HeadRecommend>> {
    final HeadlineRequestCallback callback;

    HeadRecommendCacheType(HeadlineRequestCallback callback) {
        this.callback = callback;
    }
}
