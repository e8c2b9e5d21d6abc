/*
 * Subclassing TypeToken lets Gson recover the full List<AppImage> type at runtime despite erasure;
 * the owner reference does not affect that type.
 */
package com.netease.xone.view;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppImage;

class ImageListTypeToken extends TypeToken<List<AppImage>> {
    final ImagePreviewPopup owner;

    ImageListTypeToken(ImagePreviewPopup owner) {
        this.owner = owner;
    }
}
