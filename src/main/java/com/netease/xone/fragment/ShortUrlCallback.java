/*
 * Saves the short link for ShareFragment's pending request. Other request ids are skipped and
 * errors do nothing, so shortUrl keeps its empty starting value.
 */
package com.netease.xone.fragment;

class ShortUrlCallback extends protocol.ProtocolCallbacks {
    final ShareFragment fragment;

    ShortUrlCallback(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShortUrlError(int requestId, int type, String msg) {
    }

    @Override
    public void onShortUrl(int requestId, String shortUrl) {
        if (fragment.requestId != requestId)
            return;

        fragment.shortUrl = shortUrl;
    }
}
