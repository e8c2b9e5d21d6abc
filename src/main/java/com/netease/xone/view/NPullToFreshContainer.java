/*
 * Pull-to-refresh frame that uses two children: the header it inflates itself at index 0, and an
 * AdapterView content view added after it at index 1. dispatchTouchEvent watches drags at the top
 * of the list and turns them into a negative headerOffset. Along the way it moves state through
 * pull, release, refreshing and finishing. onLayout and dispatchDraw then shift both children by
 * that offset. Releasing past the header height calls the PopupCallback. Later, finishRefresh or
 * setLastUpdated stores the timestamp text, starts a scroll back through ScrollRunnable and
 * returns the state to idle.
 */
package com.netease.xone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.log.Logger;
import com.netease.xone.R;

public class NPullToFreshContainer extends FrameLayout implements
        AnimationListener {
    static {
        DEBUG = false;
    }
    private ImageView arrowImage;
    private RotateAnimation flipDownAnim;
    private RotateAnimation flipUpAnim;
    private int headerHeight = 0;
    private View headerView;
    /**
     * Negated pull distance in pixels. 0 means the header is hidden and -headerHeight means it is
     * fully shown, with the content pushed down by -headerOffset.
     */
    int headerOffset;
    private float lastY;
    private ProgressBar progressBar;

    private TextView titleText;
    private TextView updatedText;
    private String updatedAtText;

    private PopupCallback refreshListener;

    private final static boolean DEBUG;

    /**
     * Idle, pulling (header partly out), release (pulled past the header height), refreshing
     * (listener called) and finishing (an upward drag while refreshing pushes the header back).
     */
    private final int stateIdle = 0, statePull = 1, stateRelease = 2,
            stateRefreshing = 3, stateFinishing = 4;

    private int state = 0;
    /**
     * Makes the next onLayout record headerHeight and the list's initial first-child top.
     */
    private boolean needsMeasure = true;
    /**
     * Top of the list's first child in the unpulled layout. A downward drag only starts pulling
     * when the first child sits exactly here.
     */
    private int mContentInitialTop = 0;

    private ScrollRunnable mScroller;
    /**
     * While true, every touch is passed down as ACTION_CANCEL and consumed.
     */
    boolean cancelTouch;

    public NPullToFreshContainer(Context context) {
        super(context);
        initViews(context);
    }

    public NPullToFreshContainer(Context context, AttributeSet attr) {
        super(context, attr);
        initViews(context);
    }

    public NPullToFreshContainer(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        setDrawingCacheEnabled(false);
        // The header is added as the first child, so a content view added later lands at index 1,
        // which dispatchDraw, onLayout and dispatchTouchEvent all rely on.
        headerView = LayoutInflater.from(getContext()).inflate(
                R.layout.pull_to_refresh_header, null);
        headerView.setVisibility(View.INVISIBLE);
        headerView.setBackgroundColor(0xf7f7f8);
        arrowImage = (ImageView) headerView
                .findViewById(R.id.pull_to_refresh_image);
        arrowImage.setScaleType(ScaleType.FIT_CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        arrowImage.setMinimumHeight((int) (50 * density));

        titleText = (TextView) headerView
                .findViewById(R.id.pull_to_refresh_text);
        updatedText = (TextView) headerView
                .findViewById(R.id.pull_to_refresh_updated_at);
        updatedText.setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) headerView
                .findViewById(R.id.pull_to_refresh_progress);

        // Rotates the arrow from 0 to -180 degrees about its center over 250 ms and keeps the end
        // pose; flipUpAnim plays the reverse.
        flipDownAnim = new RotateAnimation(0.0F, (float) -180,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        flipDownAnim.setInterpolator(new LinearInterpolator());
        flipDownAnim.setDuration(250L);
        flipDownAnim.setFillAfter(true);
        flipDownAnim.setAnimationListener(this);

        flipUpAnim = new RotateAnimation(-180.0F, (float) 0,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);

        flipUpAnim.setInterpolator(new LinearInterpolator());
        flipUpAnim.setDuration(250L);
        flipUpAnim.setFillAfter(true);
        addView(headerView, new ViewGroup.LayoutParams(-1, -2));
        mScroller = new ScrollRunnable(this);
    }

    private void scrollToRefreshing() {
        // The argument is zero once the header is exactly fully shown; for example, offset -30
        // with header height 100 gives -70.
        mScroller.startScroll(-headerOffset - headerHeight, 250);
    }

    private void scrollToTop() {
        // No scroll is started when the header is already hidden.
        if (headerOffset != 0) {
            mScroller.startScroll(-headerOffset, 250);
        }

    }

    /**
     * The state is set before the listener runs, so the header is drawn with the progress bar even
     * if the listener finishes synchronously.
     */
    public void startRefreshing() {
        state = stateRefreshing;
        scrollToRefreshing();
        notifyRefresh();
    }

    public void setRefreshListener(PopupCallback listener) {
        refreshListener = listener;
    }

    public void setLastUpdated(String date) {
        finishRefresh(date);
    }

    public void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onCallback();
        }
    }


    /*
     * Finish refresh.
     */
    public void finishRefresh(String date) {
        // A null date keeps the previous text; the state becomes idle at once, while the scroll
        // back is still running.
        setUpdatedAtText(date);
        if (headerOffset != 0) {
            scrollToTop();
        }
        state = stateIdle;
    }

    /**
     * Stores the text shown in the updated_at view; null is ignored.
     *
     * @param text
     *            - String text to set.
     */
    public void setUpdatedAtText(String text) {
        if (text != null) {
            updatedAtText = text;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Relies on the fixed child order: header at 0, content at 1.
        View header = getChildAt(0);
        View content = getChildAt(1);
        switch (state) {
        case stateIdle:
            header.setVisibility(View.INVISIBLE);
            // In idle, the content is forced back to the full frame, whatever headerOffset holds.
            content.layout(0,0, getMeasuredWidth(), getMeasuredHeight());
            break;
        case statePull:
        case stateRelease:
            header.setVisibility(View.VISIBLE);
            // offsetTopAndBottom takes a delta, so subtracting the current top lands the content
            // at -headerOffset. For example, offset -60 with current top 20 shifts it by 40, to
            // 60.
            content.offsetTopAndBottom(-headerOffset - content.getTop());
            header.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Puts the header's bottom at -headerOffset, directly above the content.
            header.offsetTopAndBottom(-headerHeight - headerOffset
                    - header.getTop());
            if (state == statePull) {
                titleText.setText(com.netease.xone.R.string.pull_to_fresh_text);
            } else {
                titleText.setText(com.netease.xone.R.string.release_to_fresh_text);
            }
            if (updatedAtText != null) {
                updatedText.setText(updatedAtText);
            }
            break;
        case stateRefreshing:
            header.setVisibility(View.VISIBLE);
            content.offsetTopAndBottom(-headerOffset - content.getTop());
            int headerTop = header.getTop();
            // After the top is shifted, the content's bottom is stretched back to this frame's
            // height.
            content.layout(content.getLeft(), content.getTop(),
                    content.getRight(), getHeight());

            progressBar.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            titleText.setText(com.netease.xone.R.string.list_refreshing_text);
            if (updatedAtText != null) {
                updatedText.setText(updatedAtText);
            }
            header.offsetTopAndBottom(-headerHeight - headerOffset
                    - headerTop);
            break;

        case stateFinishing:
            content.invalidate();
            content.offsetTopAndBottom(-headerOffset - content.getTop());
            headerTop = header.getTop();
            content.layout(content.getLeft(), content.getTop(),
                    content.getRight(), getHeight());

            progressBar.setVisibility(View.VISIBLE);
            updatedText.setVisibility(View.VISIBLE);
            titleText.setText(com.netease.xone.R.string.list_refreshing_text);
            header.offsetTopAndBottom(-headerHeight - headerOffset
                    - headerTop);
            break;
        }
    }

    private MotionEvent downEvent;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (cancelTouch) {
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(event);
            return true;
        }

        boolean handled = true;
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        AdapterView contentView = (AdapterView) getChildAt(1);

        // With no adapter or no items, the event is consumed here and never reaches the list, so
        // an empty list can be neither pulled nor scrolled.
        if (contentView.getAdapter() == null
                || contentView.getAdapter().getCount() == 0) {
            return handled;
        }

        float currentY = event.getY();
        float currentX = event.getX();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            lastY = currentY;

            if (downEvent != null) {
                downEvent.recycle();
            }
            // A copy of the down event is kept, with the previous copy recycled, because moves
            // during refreshing compare against its Y.
            downEvent = MotionEvent.obtain(event);
            break;
        case MotionEvent.ACTION_MOVE:
            // dy is positive when the finger moves up and negative when it pulls down.
            float dy = lastY - currentY;
            lastY = currentY;

            int position = contentView.getFirstVisiblePosition();
            int top = contentView.getChildCount() > 0 ? contentView.getChildAt(
                    0).getTop() : 0;

            // During refreshing, a net move down from the down point passes straight to the list.
            // A net move up switches to finishing, so the header can be pushed away.
            if (state == stateRefreshing) {
                if (downEvent.getY() - currentY <= 0) {
                    return super.dispatchTouchEvent(event);
                } else {
                    state = stateFinishing;
                }
            }
            if (state == stateFinishing) {
                // In finishing, the header moves at 1/1.7 of the finger distance. For example,
                // headerOffset -100 with dy 17 gives -90.
                int tempPadding = headerOffset + (int) (dy / 1.7f);

                if (position == 0 && headerOffset == -headerHeight && dy < 0) {
                    return super.dispatchTouchEvent(event);
                }

                // While inside the header's range, the offset follows the finger and the event is
                // consumed.
                if (tempPadding > -headerHeight && tempPadding < 0
                        && headerOffset < 0) {
                    headerOffset = tempPadding;
                    invalidate();
                    return handled;
                }
                // Overshooting past zero clamps the header to fully hidden.
                if (tempPadding > 0 && headerOffset < 0) {
                    headerOffset = 0;
                    invalidate();
                    return handled;
                }
                Logger.info("dispatchevent", "top: " + top);
                if (position == 0 && headerOffset == 0 && dy < 0
                        && top == mContentInitialTop) {
                    Logger.info("dispatchevent",
                            "position == 0 && mPadding == 0 && scrollY < 0:"
                                    + "  newPadding: " + tempPadding);
                    if (tempPadding < 0) {
                        headerOffset = tempPadding;
                        invalidate();
                        return handled;
                    }
                } else if (position == 0 && tempPadding < 0
                        && top == mContentInitialTop) {
                    headerOffset = tempPadding;
                    invalidate();
                    return handled;
                } else if (position == 0 && tempPadding > 0) {
                    // headerOffset > 0 is invisible header.
                    headerOffset = 0;
                }
                return super.dispatchTouchEvent(event);
            }
            // Pulling starts only when the list is at its first item, with its first child at the
            // initial top, and the finger moves down, or when the content view is already shifted
            // down.
            if (position == 0
                    && ((top == mContentInitialTop && dy < 0) || contentView
                            .getTop() > 0)) {
                // The offset moves at half the finger distance, truncated after the int cast. For
                // example, dy -41.7 becomes -41 and then -20.
                headerOffset += (int) dy / 2;
                // Between hidden and full height, the state is pull; coming back from release
                // flips the arrow up again.
                if (headerOffset > -headerHeight && headerOffset < 0
                        && (state == stateIdle || state == statePull || state == stateRelease)) {
                    progressBar.setVisibility(View.INVISIBLE);
                    arrowImage.setVisibility(View.VISIBLE);
                    if (state == stateRelease) {
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(flipUpAnim);
                    }
                    state = statePull;
                } else if (headerOffset <= -headerHeight && state == statePull) {
                    progressBar.setVisibility(View.INVISIBLE);
                    arrowImage.setVisibility(View.VISIBLE);
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnim);
                    state = stateRelease;
                }
                invalidate();

                // While the header is out, the list gets a cancel instead of the move, so it does
                // not scroll along.
                if (headerOffset != 0) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                return super.dispatchTouchEvent(event);
            } else if (state == statePull || state == stateRelease) {
                event.setAction(MotionEvent.ACTION_CANCEL);
                return super.dispatchTouchEvent(event);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // A refresh starts only when the finger lifts in release state, with the list at its
            // first item and pushed down.
            if (contentView.getFirstVisiblePosition() == 0
                    && contentView.getTop() > 0 && state == stateRelease) {
                state = stateRefreshing;
                scrollToRefreshing();
                notifyRefresh();
                event.setAction(MotionEvent.ACTION_CANCEL);
            } else if (state == stateRefreshing) {
                scrollToRefreshing();
            }else if (state == stateFinishing) {
                // The header's bottom edge decides the outcome. At full height or more, it snaps
                // to the refreshing position; partly shown, it scrolls away. At 0 or less, nothing
                // is scheduled and the state stays finishing.
                int offset = getChildAt(0).getBottom();
                if (offset >= headerHeight) {
                    scrollToRefreshing();
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return super.dispatchTouchEvent(event);
                }else if (offset > 0 && offset < headerHeight) {
                    scrollToTop();
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return super.dispatchTouchEvent(event);
                }
            } else {
                // Any other lift hides the header and resets to idle.
                scrollToTop();
                state = stateIdle;
            }
            break;
        }

        return super.dispatchTouchEvent(event);
    }

    public void onAnimationEnd(Animation arg0) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        // The header sits just above the content, and both move together by -headerOffset.
        getChildAt(0).layout(0, -headerHeight - headerOffset,
                getMeasuredWidth(), -headerOffset);
        getChildAt(1).layout(0, -headerOffset, getMeasuredWidth(),
                getMeasuredHeight());

        // The content top is recorded only if the list already has a laid-out child; otherwise it
        // stays 0. needsMeasure is cleared anyway, so a later layout retries only while
        // headerHeight is 0.
        if (needsMeasure || headerHeight == 0) {
            headerHeight = getChildAt(0).getMeasuredHeight();
            AdapterView contentView = (AdapterView) getChildAt(1);
            if (contentView.getCount() > 0
                    && contentView.getChildAt(0) != null) {
                mContentInitialTop = contentView.getChildAt(0).getTop();
            }
            needsMeasure = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
