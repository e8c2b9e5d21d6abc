/*
 * Builds and immediately shows a drop-down list menu under the action bar's custom view, with a
 * selection mark on the row that matches the chosen mode. The constructor validates its arguments
 * and then calls showPopup, which inflates one row per item, measures the list and sizes a
 * focusable PopupWindow to fit it. A row click goes to the caller's listener and then closes the
 * window. The touch, key and dismiss helper listeners share the popupWindow field, and the dismiss
 * listener nulls it. release drops every reference and closes a window that is still showing.
 */
package com.netease.xone.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.netease.xone.R;

import java.util.List;

/**
 * 
 * ActionBar页面其他地方的弹出菜单
 *
 */
public class ActionBarMenuPopup implements OnClickListener {

    public static final int MODE_SECONDARY = 0;

    public static final int MODE_TERTIARY = 1;
    
    public static final int MODE_QUATERNARY = 2;
    
    public static final int MODE_FOUR = 3;
    
    public static final int MODE_FIVE = 4;
    
    public static final int MODE_PRIMARY = MODE_SECONDARY;

    private static final String TAG = ActionBarMenuPopup.class.getSimpleName();

    /**
     * Package-visible so the helper listeners can dismiss it and null it; it is non-null from
     * showing until dismissal or release.
     */
    PopupWindow popupWindow = null;

    private Context context;

    private ActionBar actionBar;

    private OnClickListener itemClickListener;

    private List<String> items;

    /**
     * Index of the row whose selection image stays visible.
     */
    private int position = MODE_PRIMARY;

    public ActionBarMenuPopup(Context context, ActionBar actionBar,
            OnClickListener menusClickListener, List<String> argItems, int mode) {
        // Rejects null or empty items and a negative mode; the size test compares against mode -
        // 1, so 2 items pass for modes 0 through 3, and a mode past the last index leaves every
        // row unmarked.
        if (null == argItems || argItems.isEmpty()
                || argItems.size() < mode - 1 || mode < 0) {
            throw new IllegalArgumentException(TAG);
        }

        position = mode;
        this.context = context;
        this.actionBar = actionBar;
        this.itemClickListener = menusClickListener;
        this.items = argItems;

        // The menu is shown during construction, so the action bar's custom view must already have
        // a parent to anchor to.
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
        // line ends up holding the last row's divider; the constructor guarantees at least one
        // item, so it is set before being hidden below.
        for (int i = 0; i < items.size(); ++i) {
            View item = View.inflate(context, R.layout.menu_fragmentinfo, null);

            TextView textView = (TextView) item.findViewById(R.id.menu_text);
            ImageView imageView = (ImageView) item
                    .findViewById(R.id.select);
            line = item.findViewById(R.id.menu_line);
            textView.setText(items.get(i));
            // Row ids are the index offset by PopupWindow.INPUT_METHOD_FROM_FOCUSABLE, so the
            // caller's listener can tell which item was tapped from view.getId().
            textView.setId(i + PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);

            textView.setOnClickListener(this);

            // INVISIBLE rather than GONE keeps the image's space, so every row's text stays
            // aligned with the marked row.
            if (position != i) {
                imageView.setVisibility(View.INVISIBLE);
            }

            ml.addView(item);
        }
        // 去掉最后一条线
        line.setVisibility(View.GONE);
        return ml;

    }

    private void showPopup() {

        LinearLayout menuLayout = createMenuLayout(position);
        menuLayout.setBackgroundColor(context.getResources().getColor(R.color.gray));
        // Measuring with unconstrained specs gives the list's natural size, which the width and
        // height calls below read.
        menuLayout.measure(View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED);
        PopupWindow popwindow = new PopupWindow(context);
        popwindow.setTouchable(true);
        popwindow.setFocusable(true);
        popwindow.setBackgroundDrawable(null);
        popwindow.setContentView(menuLayout);
        popwindow.setWidth(menuLayout.getMeasuredWidth());
        popwindow.setHeight(menuLayout.getMeasuredHeight());
        popwindow.setOnDismissListener(new ActionBarMenuDismissListener(this));
        // Drops down directly below the custom view's parent, with no offset.
        popwindow.showAsDropDown(
                (View) actionBar.getCustomView().getParent(), 0, 0);
        // Assigned only after showing; the touch and key listeners test this field before acting.
        popupWindow = popwindow;

        menuLayout.setOnTouchListener(new ActionBarMenuTouchListener(this, menuLayout));
        
        // Focusable in touch mode so the layout receives key events for the back-key listener.
        menuLayout.setFocusableInTouchMode(true);
        menuLayout.setOnKeyListener(new ActionBarMenuKeyListener(this));
    }

    /**
     * Can run more than once: the window is dismissed only if showing, the dismiss listener also
     * nulls popupWindow, and the final assignment covers a window that had already closed.
     */
    public void release() {
        context = null;
        actionBar = null;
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
        // The caller's listener runs before the window closes and receives the row's TextView,
        // whose id encodes the item index.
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
