/*
 * Gson type token for List<HeadRecommend>. It is used to parse the server's headline list and to
 * serialize that list into the preference cache.
 */
package com.netease.xone.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.HeadRecommend;

class HeadRecommendListType extends TypeToken<List<HeadRecommend>> {
    final HeadlineRequestCallback callback;

    HeadRecommendListType(HeadlineRequestCallback callback) {
        this.callback = callback;
    }
}
