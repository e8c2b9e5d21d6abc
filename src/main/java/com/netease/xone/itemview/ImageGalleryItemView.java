/*
 * Binds a list of images into a cover-flow gallery with an optional title and an "n/total" index
 * label. bindImages installs the adapter, a click listener that opens the image browser, and a
 * selection listener that updates the index label. It then preselects the image whose built URL
 * matches the one held by the hosting ActivityInfoDetail. renderView stores the author's id and
 * nickname in package-visible fields, which ImageItemClickListener reads at click time. renderView
 * should therefore run before the user can tap an image.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.log.Logger;
import app.util.MethodTrace;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityInfoDetail;
import com.netease.xone.widget.CoverFlow;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import protocol.meta.AppImage;
import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;

public class ImageGalleryItemView implements View.OnClickListener, IRenderInfoBase {
    private static final String TAG = ImageGalleryItemView.class.getSimpleName();

    private View itemView;
    private CoverFlow coverFlow;
    /**
     * Read by ImageItemClickListener when a click happens, so it stays null until
     * renderView(AppInfoDetail) finds a user.
     */
    String userId;
    String nickname;

    private TextView titleView;
    /**
     * Package-visible so GalleryPageIndexListener can write the counter into it.
     */
    TextView indexView;

    public ImageGalleryItemView(View view) {
        this.itemView = view;
        this.coverFlow = (CoverFlow) this.itemView.findViewById(R.id.pager);
        this.titleView = (TextView) this.itemView.findViewById(R.id.title);
        this.indexView = (TextView) this.itemView.findViewById(R.id.index);
    }

    public void bindImages(Context context, List<AppImage> images, String title) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        // Both views are hidden first, so a recycled view that gets no images or no title does not
        // keep its old content visible.
        itemView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        if (images != null && images.size() > 0) {
            itemView.setVisibility(View.VISIBLE);

            coverFlow.setAdapter(new ImageGalleryAdapter(context, images));
            coverFlow.setOnItemClickListener(new ImageItemClickListener(this, images, context));
            coverFlow.setOnItemSelectedListener(new GalleryPageIndexListener(this));
            
            // Preselect the image whose URL the detail activity holds
            int selectedIndex = 0;
            // The context must be an ActivityInfoDetail, otherwise this cast throws
            // ClassCastException.
            String imageUrl = ((ActivityInfoDetail) context).selectedImageUrl;
            // The index counts images until one whose built URL equals the held URL. With three
            // images and a match on the second, the loop breaks with index 1. An image whose URL
            // is malformed is still counted.
            if(!TextUtils.isEmpty(imageUrl)) {
                for (AppImage image : images) {
                    try {
                        String url = GalleryItemView.buildImageUrl(new URL(image.getUrl()));
                        if(imageUrl.equals(url)) {
                            break;
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    
                    selectedIndex++;
                }
            }
            
            // When nothing matches, the index ends equal to the list size, and the gallery keeps
            // its default selection.
            if(selectedIndex < images.size()) {
                coverFlow.setSelection(selectedIndex);
            }
        }
        
        // The title is shown independently of the images, so a title can appear even while the
        // whole item view is hidden.
        if(!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
    }

    @Override
    public void renderView(Context context, AppInfo info) {
        
    }

    @Override
    public void renderView(Context context, AppInfoDetail info) {
        // A missing user leaves the previous id and nickname in place.
        if (info.getUser() != null) {
            userId = info.getUser().getUserId();
            nickname = info.getUser().getNickname();
        }
    }
}
