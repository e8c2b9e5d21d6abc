package com.netease.xone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.xone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * A custom widget for ActionBar.
 * </p>
 * <p>
 * It can be customized into 3 areas: Left, Title, and Right. 'Right' area is
 * for bar items, which should be added via {@link #addItem(PanelView)} or
 * {@link #addItems(java.util.List)}.
 * <p>
 * <strong>There is no left/right button by default</strong>.
 * </p>
 */
public class ActionBar extends RelativeLayout implements View.OnClickListener {
    private final static String TAG = ActionBar.class.getSimpleName();
    private final static boolean ENABLE_LOG = true;

    private LinearLayout leftContainer;
    private View leftView;
    private View rightView;
    private LinearLayout titleContainer;
    private TextView titleView;
    private LinearLayout rightContainer;
    /**
     * Only updated when the overflow button is needed; otherwise it keeps its previous value.
     */
    private int visibleItemCount = 0;
    private int itemWidth = 0;
    ImageButton overflowButton;
    ActionBarPopup overflowMenu;
    private List<PanelView> items = new ArrayList<PanelView>();

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void layoutItems(int width, int itemWidth) {
        // Rebuilds the right area from scratch, creating a fresh view for each item on every call.
        rightContainer.removeAllViews();
        int count = items.size();
        if (count <= 0 || width <= 0)
            return;

        // Items may use half the bar. For example, width 720 and itemWidth 96 give 360 / 96 = 3
        // slots. itemWidth must be non-zero here, and only setOverflowIcon sets it.
        final int visibleCount = (width/2)/itemWidth;

        View child = null;
        // When everything fits, the overflow button still takes its place at the left of the
        // items, but it is INVISIBLE.
        if (visibleCount >= count) {
            rightContainer.addView(overflowButton);
            overflowButton.setVisibility(View.INVISIBLE);
            for (PanelView item : items) {
                child = createItemView(item);
                rightContainer.addView(child);
            }
        } else {
            // One slot goes to the overflow button. For example, 5 items and 3 slots show the
            // first 2 items plus the button.
            visibleItemCount = visibleCount - 1;
            for (int i = 0; i < visibleCount - 1; i++) {
                child = createItemView(items.get(i));
                rightContainer.addView(child);
            }
            rightContainer.addView(overflowButton);
            overflowButton.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        /* left container */
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        params.addRule(ALIGN_PARENT_LEFT);

        LinearLayout v = new LinearLayout(getContext());
        v.setId(R.id.topbar_left);
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setOrientation(LinearLayout.HORIZONTAL);
        v.setOnClickListener(this);
        leftContainer = v;
        addView(v, params);

        /* title container */
        params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        // Refers to the right container's id before that view is added; RelativeLayout resolves
        // the rule at layout time.
        params.addRule(RelativeLayout.RIGHT_OF, R.id.topbar_left);
        params.addRule(RelativeLayout.LEFT_OF, R.id.topbar_right);
        v = new LinearLayout(getContext());
        v.setId(R.id.topbar_center);
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setOrientation(LinearLayout.HORIZONTAL);
        v.setOnClickListener(this);
        titleContainer = v;
        addView(v, params);

        /* right container */
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        params.addRule(ALIGN_PARENT_RIGHT);

        v = new LinearLayout(getContext());
        v.setId(R.id.topbar_right);
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setOrientation(LinearLayout.HORIZONTAL);
        v.setOnClickListener(this);
        rightContainer = v;

        addView(v, params);

        setGravity(Gravity.CENTER);

        initOverflowButton();
    }

    private void initOverflowButton() {
        overflowButton = new ImageButton(getContext());
        overflowButton.setBackgroundDrawable(null);
        overflowButton.setOnClickListener(new ToggleMenuClickListener(
                this, this));
    }

    /**
     * @return The TextView which always contains the Title of a topbar.
     */
    public TextView getTitleView() {
        // Null until setTitleItem is called; setTitle and setTitleVisibility depend on it.
        return titleView;
    }

    /**
     * Change the visibility of the left container of the topbar.
     *
     * @param visibility One of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link
     *                   #GONE}.
     */
    public ActionBar setLeftVisibility(int visibility) {
        leftContainer.setVisibility(visibility);

        return this;
    }

    public ActionBar setLeftClickListener(OnClickListener listener) {
        leftContainer.setOnClickListener(listener);
        return this;
    }


    public ActionBar setLeftItem(PanelView item) {
        if (leftView != null)
            leftContainer.removeView(leftView);

        leftView = createItemView(item);
        // createItemView made the view clickable, so this turns that off. Taps then reach the
        // container, whose listener forwards them to its children in onClick.
        leftView.setClickable(false);
        // Index 0 keeps the left item ahead of a rightView that shares this container.
        leftContainer.addView(leftView, 0);
        return this;
    }

    public ActionBar insertItem(PanelView item, int position) {
        items.add(position, item);
        // Before the first measure the width is 0, so layoutItems returns early and onLayout
        // builds the items later.
        layoutItems(getMeasuredWidth(), itemWidth);

        return this;
    }

    /**
     * Change the Title area of the topbar by setting a new CharSequence as its
     * title. Note that the TextView will be obtained by {@link
     * #getTitleView()}, or customized by {@link #setTitleItem(PanelView)}.
     *
     * @param newTitle The new Title for the topbar.
     */
    public ActionBar setTitle(CharSequence newTitle) {
        titleView.setText(newTitle);
        return this;
    }

    public ActionBar addItems(List<PanelView> items) {
        this.items.addAll(items);

        layoutItems(getMeasuredWidth(), itemWidth);

        return this;
    }

    public void setOverflowIcon(int iconResId, int itemWidthDimen) {
        overflowButton.setImageResource(iconResId);
        itemWidth = getResources().getDimensionPixelSize(itemWidthDimen);
    }

    public ActionBar clearItems() {
        this.items.clear();
        // After this the right container has no children, so the next onLayout calls layoutItems
        // again.
        rightContainer.removeAllViewsInLayout();
        return this;
    }

    public ActionBar setLeftViewVisibility(int visibility) {
        leftView.setVisibility(visibility);
        return this;
    }

    /**
     * Adds a custom item at the end of the left container, after the left
     * view. The old {@link #rightView} will be removed. DO NOT use the
     * leftContainer or rightContainer to add/remove any views directly, or it
     * may result unexpected behaviour.
     *
     * @param item The custom item to show.
     */
    public ActionBar setRightItem(PanelView item) {
        // The right item lives in leftContainer, after leftView, not in rightContainer.
        if (rightView != null)
            leftContainer.removeView(rightView);
        rightView = createItemView(item);
        rightView.setClickable(false);
        leftContainer.addView(rightView);
        return this;
    }


    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public ActionBar setLeftImageResource(int resId) {
        if (leftView != null && leftView instanceof ImageButton)
            ((ImageButton) leftView).setImageResource(resId);
        return this;
    }

    /**
     * Same with {@link #setLeftItem(PanelView)}, but change the area on the
     * topbar title.
     *
     * @param item The new titleItem to set.
     */
    public ActionBar setTitleItem(PanelView item) {
        if (titleView != null)
            titleContainer.removeView(titleView);
        // The item's header view must be a TextView, or this cast throws ClassCastException.
        titleView = (TextView) createItemView(item);
        titleView.setId(0);
        titleView.setClickable(false);
        titleContainer.addView(titleView);
        return this;
    }

    public int getItemCount() {
        return items.size();
    }

    public ActionBar setRightImageResource(int resId) {
        if (rightView != null && rightView instanceof ImageButton)
            ((ImageButton) rightView).setImageResource(resId);
        return this;
    }

    public ActionBar addCenterItem(PanelView item) {
        titleContainer.addView(createItemView(item));
        return this;
    }

    public ActionBar setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
        return this;
    }

    public ActionBar addItem(PanelView item) {
        items.add(item);

        layoutItems(getMeasuredWidth(), itemWidth);

        return this;
    }

    /**
     * Clears every reference. Any later setter call or layout pass on this bar throws
     * NullPointerException.
     */
    public void release() {
        leftContainer = null;
        leftView = null;
        rightView = null;
        titleContainer = null;
        titleView = null;
        rightContainer = null;
        if (items != null) {
            for (PanelView item : items) {
                item.dismiss();
            }
            items.clear();
        }
        items = null;
        overflowButton = null;
        if (overflowMenu != null && overflowMenu.isShowing()) {
            overflowMenu.dismiss();
        }
        overflowMenu = null;
    }

    /**
     * onClick finds the item through this tag, so it must stay set to the PanelView.
     */
    public View createItemView(PanelView item) {
        View view = item.getHeaderView();
        view.setOnClickListener(this);
        view.setTag(item);
        return view;
    }

    public ActionBar setTitleResource(int resId) {
        setTitle(getContext().getString(resId));
        return this;
    }

    public ActionBar removeItem(PanelView item) {
        items.remove(item);
        layoutItems(getMeasuredWidth(), itemWidth);
        return this;
    }

    /**
     * Note thie uses the internal {@link List} and return the item greedily,
     * you SHOULD NOT add/remove any {@link PanelView} from 'rightContainer'
     * manually.
     *
     * @param position The position of the item.
     * @return The item at the position.
     */
    public PanelView getItem(int position) {
        // position must be in 0..getItemCount()-1; this indexes the full item list, including
        // items behind the overflow button.
        return items.get(position);
    }

    public ActionBar removeItemAt(int position) {
        items.remove(position);
        layoutItems(getMeasuredWidth(), itemWidth);
        return this;
    }

    @Override
    public void onClick(View view) {
        if (ENABLE_LOG) {
            Log.d(TAG, view.toString());
        }
        // Tagged views go to their PanelView. An untagged ViewGroup, such as a container, passes
        // the click on to each child in turn.
        Object item = view.getTag();
        if (item instanceof PanelView) {
            ((PanelView) item).contains(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); ++i)
                this.onClick(vg.getChildAt(i));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Items are built only while the right area is empty. Once it has children, later size
        // changes do not rearrange them.
        if (rightContainer.getChildCount() <= 0)
            layoutItems(r - l, itemWidth);
    }

}
