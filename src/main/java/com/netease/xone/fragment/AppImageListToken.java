/*
 * Captures the generic type List<AppImage> as a Gson TypeToken, so ImageBrowserFragment can parse
 * its JSON image list at runtime.
 */
package com.netease.xone.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppImage;

class AppImageListToken extends TypeToken<List<AppImage>> {
    
    final ImageBrowserFragment fragment;
    
    AppImageListToken(ImageBrowserFragment fragment) {
        this.fragment = fragment;
    }
    
}
