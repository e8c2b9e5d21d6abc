/*
 * Adapter that feeds a list of AppImage items into a Gallery, one fixed-size LoadingImageView per
 * position. The cell size comes from dimension resources. Each cell shows a default image until
 * its bitmap loads. Network loading is skipped when the text read mode preference is on.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.netease.image.ImageCacheMode;
import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;
import app.prefs.SettingPrefs;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import protocol.meta.AppImage;

public class ImageGalleryAdapter extends BaseAdapter {
    
    /**
     * Kept to check the read mode preference when each cell is built.
     */
    Context context;
    /**
     * May be null, in which case the adapter reports zero items.
     */
    List<AppImage> images;
    int imageWidth;
    int imageHeight;

    public ImageGalleryAdapter(Context context, List<AppImage> images) {        
        
        imageWidth = context.getResources().getDimensionPixelSize(R.dimen.detail_size_360);
        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.detail_size_480);
                
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position is passed straight to List.get, so a position outside the list throws.
        return images != null ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LoadingImageView loadingImageView = null;

        // A new GalleryImageView is built on every call, and convertView is not reused.
        loadingImageView = new GalleryImageView(this, parent.getContext());
        loadingImageView.setAllowNullBitmap(true);
        if (loadingImageView != null) {
            loadingImageView.setBackgroundResource(R.drawable.image_default_large);
            loadingImageView.setResizeSize(imageWidth, imageHeight);
            
            String imageUrl = null;
            try {
                // In text read mode no request is made and the default image remains. A malformed
                // URL is printed and likewise leaves the default image.
                if (!SettingPrefs.isReadModeText(context)) {
                    // The raw URL is rewritten by GalleryItemView.buildImageUrl before loading,
                    // without using the cache.
                    imageUrl = GalleryItemView.buildImageUrl(new URL(images.get(position).getUrl()));
                    loadingImageView.load(imageUrl, ImageCacheMode.NoCache);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        // Gallery.LayoutParams fixes each cell at the resource-derived width and height.
        loadingImageView.setLayoutParams(new Gallery.LayoutParams(imageWidth, imageHeight));

        return loadingImageView;
    }

}
