/*
 * Supplies square grid cells, each an ImageView showing an IconItem's drawable resource with
 * uniform padding and centered scaling. A cell is built only when there is no recycled view to
 * reuse. Each bind sets the image and stores the item's title as the view tag, which lets code
 * holding the view read the title back.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.netease.xone.R;
import com.netease.xone.widget.IconItem;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private List<IconItem> items = null;
    private Context context;
    private int phototWidth;
    private int phototHeight;
    private int padding;

    public ImageGridAdapter(Context context, List<IconItem> list) {
        this.context = context;
        this.items = list;
        padding = context.getResources().getDimensionPixelSize(R.dimen.discuss_size_10);
        phototWidth = context.getResources().getDimensionPixelSize(R.dimen.discuss_size_56);
        // The height copies the width, so every cell is square.
        phototHeight = phototWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Padding, scale type and size are set only on creation; recycled cells keep them.
        if (convertView == null) {
            convertView = new ImageView(context);
            ((ImageView) convertView).setPadding(padding, padding, padding, padding);
            ((ImageView) convertView).setScaleType(ImageView.ScaleType.CENTER);
            convertView.setLayoutParams(new AbsListView.LayoutParams(phototWidth, phototHeight));
        }
        IconItem data = (IconItem) getItem(position);
        ImageView imageView = (convertView instanceof ImageView) ? (ImageView) convertView : null;
        if (data != null && imageView != null) {
            // A resource id of 0 means no image. The cell is cleared and given an empty tag, so a
            // recycled cell never keeps the previous item's picture or title.
            if (data.resourceId == 0) {
                imageView.setImageBitmap(null);
                imageView.setTag("");
            } else {
                try {
                    // The tag is set before the drawable is decoded, so it holds the title even if
                    // decoding runs out of memory. That error is only logged, and the cell keeps
                    // whatever image it already showed.
                    imageView.setTag(data.title);
                    imageView.setImageResource(data.resourceId);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
        return imageView;
    }
}
