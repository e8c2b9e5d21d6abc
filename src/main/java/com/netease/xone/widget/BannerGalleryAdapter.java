/*
 * Supplies the cells of a banner Gallery. Each Subject item becomes a LoadingImageView that spans
 * the gallery width at a fixed banner height and loads the item's bannerUrl. Screen width and
 * banner height are read once, in the constructor.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;

import protocol.meta.Subject;

public class BannerGalleryAdapter extends BaseListAdapter<Subject> {
    Context context;
    /**
     * Pixel height read from a dimension resource and used as the layout height of every cell.
     */
    private int bannerHeight;
    private int screenWidth;

    public BannerGalleryAdapter(Context hostContext) {
        this.context = hostContext;
        // Passed as the resize width when a new cell is made, with 0 as the resize height.
        this.screenWidth = hostContext.getResources().getDisplayMetrics().widthPixels;
        this.bannerHeight = hostContext.getResources().getDimensionPixelSize(R.dimen.recommdation_banner_height);
    }

    @Override
    public void clear() {
        super.clear();
        // After clear the context is null, so a later getView that has to build a new cell would
        // pass null to the LoadingImageView constructor.
        this.context = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Subject subject = getItem(position);
        if (convertView == null) {
            convertView = new LoadingImageView(this.context);
            // -1 is MATCH_PARENT, so each cell fills the gallery's width.
            convertView.setLayoutParams(new Gallery.LayoutParams(-1, this.bannerHeight));
            ((LoadingImageView) convertView).setResizeSize(this.screenWidth, 0);
        }
        ((LoadingImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((LoadingImageView) convertView).load(subject.bannerUrl);
        // Scale type and URL are set on every call, recycled cells included, so a reused view
        // shows the item at its new position.
        return convertView;
    }
}
