package com.netease.xone.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.util.MethodTrace;
import com.netease.log.Logger;

/**
 * An abstract linearlayout component.
 * You should implements :
 * <pre>
 * <li>{@link #createItemView(int)} To create each item child views of the container
 * <li>{@link #createSeparator()} To create the divider view between child views
 * <li>{@link #getItemCount()} To specify how many childs are needed
 * <li>{@link #getRowSpacing()} To indicate the spacing type of childs
 * </pre>
 */
public abstract class AbsLinearLayout extends LinearLayout implements
        View.OnClickListener {

    public static final String TAG = AbsLinearLayout.class.getSimpleName();

    /**
     * The flags are separate bits and may be combined with OR. DIVIDER_NONE matches none of them.
     */
    public static final int DIVIDER_NONE = 0;
    public static final int DIVIDER_BEGINNING = 2;
    public static final int DIVIDER_MIDDLE = 4;
    public static final int DIVIDER_END = 8;

    private int selectedIndex;
    private OnSelectListener onSelectListener;

    public AbsLinearLayout(Context context) {
        super(context);
    }

    public AbsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Build each item view of the container
     *
     * @param position required item index
     * @return an item view
     */
    public abstract View createItemView(int position);

    /**
     * The spacing view type between each two item childs
     *
     * @return The divider flags {@link #DIVIDER_NONE} {@link #DIVIDER_MIDDLE} {@link #DIVIDER_BEGINNING} {@link #DIVIDER_END}
     */
    public abstract int getRowSpacing();

    /**
     * Build the spacing view between each two item childs
     *
     * @return The divider view instance
     */
    public abstract View createSeparator();

    /**
     * The number of item views to build
     *
     * @return The item count
     */
    public abstract int getItemCount();

    /**
     * Build all item views
     */
    public void buildChildViews() {
        // Only appends children and keeps any already present, so calling it twice adds a second
        // set.
        int count = getItemCount();
        int orientation = getOrientation();

        for (int i = 0; i < count; i++) {

            // The leading separator goes before the first item only. A count of 0 adds no views at
            // all.
            if (i == 0 && (getRowSpacing() & DIVIDER_BEGINNING) == DIVIDER_BEGINNING) {
                View view = createSeparator();
                if (orientation == HORIZONTAL) {
                    addView(view, new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
                } else {
                    addView(view, new LayoutParams(
                            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }

            // Horizontal items get zero width and weight 1, so they share the width equally.
            LinearLayout.LayoutParams params = orientation == HORIZONTAL ?
                    new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f) :
                    new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

            View view = createItemView(i);
            // onClick reads this tag back as the item index, so it must stay an Integer.
            view.setTag(i);
            view.setOnClickListener(this);
            addView(view, params);
            // selectedIndex starts at 0, so the first item begins selected.
            if (i == selectedIndex){
                view.setSelected(true);
            }

            // A middle separator goes between items, never after the last one. Otherwise
            // DIVIDER_END adds one after this item. With both flags set, that happens after the
            // last item only.
            if (i != count - 1 && (getRowSpacing() & DIVIDER_MIDDLE) == DIVIDER_MIDDLE) {
                View spacing = createSeparator();
                if (orientation == HORIZONTAL) {
                    addView(spacing, new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
                } else {
                    addView(spacing, new LayoutParams(
                            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                }
            } else if ((getRowSpacing() & DIVIDER_END) == DIVIDER_END) {
                View spacing = createSeparator();
                if (orientation == HORIZONTAL) {
                    addView(spacing, new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
                } else {
                    addView(spacing, new LayoutParams(
                            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * Set the callback to be executed when an item has been selected.
     *
     * @param onSelectListener The callback that will run
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, MethodTrace.getCurrentMethodName());

        int index = (Integer) v.getTag();

        // Clicking the current item reports onReSelected and leaves the selection as it is.
        if (index == selectedIndex) {
            if (onSelectListener != null) {
                onSelectListener.onReSelected(v, index);
            }
        } else {
            getItemChild(selectedIndex).setSelected(false);
            selectedIndex = index;
            v.setSelected(true);
            if (onSelectListener != null) {
                onSelectListener.onSelected(v, index);
            }
        }
    }

    private View getItemChild(int index) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (Integer.valueOf(index).equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Interface definition for a callback to be invoked when an item in this view has been selected .
     * 
     */
    public interface OnSelectListener {
        /**
         * An item has been clicked and selected.
         * 
         * @param view The view within the container that was clicked
         * @param position The position of the view in the container
         */
        void onSelected(View view, int position);

        /**
         * An item has been clicked and selected before.
         * 
         * @param view The view within the container that was clicked
         * @param position The position of the view in the container
         */
        void onReSelected(View view, int position);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Applies the flag to every child, separators included. This layout's own clickable state
        // is not changed.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Marks every child, separators included, without changing this layout's own state.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(selected);
        }
    }

}
