/*
 * Defines a Gson type token for a list of AppImage so that the generic element type survives
 * erasure during JSON serialization.
 */
package com.netease.xone.itemview;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppImage;

class AppImageListTypeToken extends TypeToken<List<AppImage>> {

    final ImageItemClickListener owner;

    AppImageListTypeToken(ImageItemClickListener owner_) {
        super();
        owner = owner_;
    }

}
