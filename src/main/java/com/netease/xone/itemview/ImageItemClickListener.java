/*
 * Opens the full-screen image browser when a gallery item is tapped.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.netease.xone.activity.ActivityImageBrowser;

import java.lang.reflect.Type;
import java.util.List;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

    final ImageGalleryItemView owner;
    final List images;
    final Context context;

    ImageItemClickListener(ImageGalleryItemView owner_, List images_, Context context_) {
        owner = owner_;
        images = images_;
        context = context_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The image list is serialized to JSON using the AppImage list type token. The browser
        // starts at the tapped position, with the owner's user id and nickname as read at the
        // moment of the click.
        Gson gson = new Gson();
        Type listType = new AppImageListTypeToken(this).getType();
        String jsonStr = gson.toJson(images, listType);
        ActivityImageBrowser.start(context, position, 2,
                jsonStr, owner.userId, owner.nickname);
    }
}
