/*
 * Keeps an "n/total" page counter in the owner's index view in step with the selected gallery
 * item.
 */
package com.netease.xone.itemview;

import android.view.View;
import android.widget.AdapterView;

class GalleryPageIndexListener implements AdapterView.OnItemSelectedListener {

    final ImageGalleryItemView owner;

    GalleryPageIndexListener(ImageGalleryItemView owner_) {
        owner = owner_;
    }

    @Override
    public void onItemSelected(AdapterView<?> coverFlow, View view, int position, long id) {
        // The position is zero-based, so selecting position 0 in a gallery of 5 shows "1/5".
        String index = Integer.toString(position + 1) + "/"
                + Integer.toString(coverFlow.getAdapter().getCount());
        // The owner's index view may be missing from the layout, in which case no counter is
        // written.
        if (owner.indexView != null) {
            owner.indexView.setText(index);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
