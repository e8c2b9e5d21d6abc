/*
 * Shows a plain text list menu at the bottom-right of the screen, with one inflated row per item
 * and no selection mark. The constructor checks the items and mode, then showPopup builds and
 * measures the list, sizes a focusable PopupWindow to it, and wires the touch, key and dismiss
 * helpers that share popupWindow. A row click forwards to the caller's listener and closes the
 * window. release clears references and closes a window that is still showing.
 */
package com.netease.xone.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.xone.R;

import java.util.List;

public class DetailMenuPopup implements OnClickListener {

    public static final int MODE_SECONDARY = 0;

    public static final int MODE_TERTIARY = 1;

    public static final int MODE_QUATERNARY = 2;

    public static final int MODE_PRIMARY = MODE_SECONDARY;

    private static final String TAG = DetailMenuPopup.class.getSimpleName();

    /**
     * Package-visible for the helper listeners; the dismiss listener resets it to null.
     */
    PopupWindow popupWindow = null;

    private Context context;

    private OnClickListener itemClickListener;

    private List<String> items;

    private int position = MODE_PRIMARY;

    public DetailMenuPopup(Context context, OnClickListener menusClickListener,
            List<String> argItems, int mode) {
        // Same checks as the constructor comment implies: null, empty items or a negative mode
        // throw, and size is compared against mode - 1, so 1 item passes modes 0 through 2.
        if (null == argItems || argItems.isEmpty()
                || argItems.size() < mode - 1 || mode < 0) {
            throw new IllegalArgumentException(TAG);
        }

        position = mode;
        this.context = context;
        this.itemClickListener = menusClickListener;
        this.items = argItems;

        showPopup();
    }

    /**
     * create the Menu LinearLayout
     */
    private LinearLayout createMenuLayout(int position) {

        LinearLayout ml = new LinearLayout(context);
        ml.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ml.setOrientation(LinearLayout.VERTICAL);
        View line = null;
        // line keeps the last row's divider; items is non-empty here, so it is set before being
        // hidden.
        for (int i = 0; i < items.size(); ++i) {
            View item = View.inflate(context, R.layout.menu_info_detail, null);

            TextView textView = (TextView) item.findViewById(R.id.menu_text);
            line = item.findViewById(R.id.menu_line);
            textView.setText(items.get(i));
            // The id is the item index offset by PopupWindow.INPUT_METHOD_FROM_FOCUSABLE, so the
            // caller's listener can map the clicked view back to its item.
            textView.setId(i + PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);

            textView.setOnClickListener(this);
            ml.addView(item);
        }
        // 去掉最后一条线
        line.setVisibility(View.GONE);
        // Measured here so showPopup can size the window from getMeasuredWidth and
        // getMeasuredHeight.
        ml.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return ml;

    }

    private void showPopup() {

        LinearLayout menuLayout = createMenuLayout(position);

        PopupWindow popwindow = new PopupWindow(context);
        popwindow.setTouchable(true);
        popwindow.setFocusable(true);
        popwindow.setBackgroundDrawable(null);
        popwindow.setContentView(menuLayout);
        popwindow.setWidth(menuLayout.getMeasuredWidth());
        popwindow.setHeight(menuLayout.getMeasuredHeight());
        popwindow.setOnDismissListener(new DetailMenuDismissListener(this));

        // Pixel offset read from a dimension resource; with BOTTOM gravity, showAtLocation lifts
        // the popup that far above the bottom edge.
        int height = context.getResources().getDimensionPixelSize(
                R.dimen.detail_size_60);

        popwindow.showAtLocation(popwindow.getContentView(), Gravity.RIGHT
                | Gravity.BOTTOM, 0, height);
        popupWindow = popwindow;

        menuLayout.setOnTouchListener(new DetailMenuTouchListener(this, menuLayout));
        // Lets the layout take focus in touch mode so the back-key listener receives events.
        menuLayout.setFocusableInTouchMode(true);
        menuLayout.setOnKeyListener(new DetailMenuKeyListener(this));
    }

    /**
     * Nulls the references first, then dismisses only a showing window; the dismiss listener and
     * the final assignment both leave popupWindow null.
     */
    public void release() {
        context = null;
        itemClickListener = null;
        items = null;
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        popupWindow = null;
    }

    @Override
    public void onClick(View view) {
        // The caller's listener sees the clicked row before the window is closed.
        if (null != itemClickListener) {
            itemClickListener.onClick(view);
        }
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

}
