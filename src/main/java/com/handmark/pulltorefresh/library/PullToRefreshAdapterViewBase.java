package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh for list views: ready to pull when the list shows its first (or last) item in
 * full, and tells an OnEndOfListListener whenever the end of the list is in view.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements
		OnScrollListener {

	private OnEndOfListListener endOfListListener;

	private OnFloatHeaderListener floatHeaderListener;
	private int floatHeaderPosition;
	private boolean floatHeaderOut;

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
		refreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, OverscrollConfig mode) {
		super(context, mode);
		refreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, OverscrollConfig mode, AnimationStyle style) {
		super(context, mode, style);
		refreshableView.setOnScrollListener(this);
	}

	@Override
	public final Orientation getScrollOrientation() {
		return Orientation.VERTICAL;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (endOfListListener != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			endOfListListener.onLoadMore();
		}
		if (floatHeaderListener != null) {
			final boolean out = firstVisibleItem > floatHeaderPosition;
			if (out != floatHeaderOut) {
				floatHeaderOut = out;
				if (out) {
					floatHeaderListener.onHeaderHidden();
				} else {
					floatHeaderListener.onHeaderShown();
				}
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	public void setOnEndOfListListener(OnEndOfListListener listener) {
		endOfListListener = listener;
	}

	/**
	 * Sets the list position of the header whose leaving and coming back into view the listener
	 * given to setOnFloatHeaderListener is told of.
	 */
	public void setFloatHeaderPosition(int position) {
		floatHeaderPosition = position;
	}

	public void setOnFloatHeaderListener(OnFloatHeaderListener listener) {
		floatHeaderListener = listener;
	}

	@Override
	public boolean isReadyForPullStart() {
		if (refreshableView.getCount() == 0) {
			return true;
		}
		final View first = refreshableView.getChildAt(0);
		return refreshableView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= refreshableView.getPaddingTop();
	}

	@Override
	public boolean isReadyForPullEnd() {
		if (refreshableView.getCount() == 0) {
			return true;
		}
		final View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
		return refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1 && last != null
				&& last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
	}
}
