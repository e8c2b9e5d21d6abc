/*
 * Adds a load-state footer to a pull-to-refresh adapter view. When inflation finishes and the
 * refreshable view is a ListView, the five state views returned by the abstract create methods are
 * stacked in an AutoFillListLinearLayout, which is added as a list footer. The state field and the
 * hasMore flag are the shared state: every public state change writes them and then calls
 * updateFooterState, which shows the matching view and picks the footer's measure mode. resetState
 * disables pulling from the start, and onLoadingComplete and setHasMore turn it back on unless
 * disablePullToRefresh has run.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public abstract class X1LoadingAdapterViewBase<T extends AbsListView> extends PullToRefreshAdapterViewBase<T> {

	/**
	 * These are the values for state. setLoadState accepts any int, and anything outside these
	 * values falls to the Reset/Done branch of updateFooterState.
	 */
	public static final int STATE_RESET = 1;// 重置
	public static final int STATE_REFRESHING = 2;// 刷新中
	public static final int STATE_ERROR = 3;// 加载出错
	public static final int STATE_NETWORK_ERROR = 4;// 网络错误
	public static final int STATE_EMPTY = 5;// 代表已加载完毕，没有数据
	public static final int STATE_DONE = 6;// Done
	public static final int STATE_FULL = 7;// More

	int state = X1LoadingAdapterViewBase.STATE_RESET;
	private View emptyView;// 空触发状态
	private View loadingView;// 刷新中状态
	private View moreView;// more状态
	private View errorView;
	private View networkErrorView;// 网络错误

	private AutoFillListLinearLayout footerLayout;

	private Context context;
	/**
	 * When true, moreView is INVISIBLE rather than GONE outside the FULL state, and the footer is
	 * kept from collapsing.
	 */
	boolean hasMore;

	PullRefreshActionListener loadMoreListener;
	private boolean allowPullFromStart = true;

	public X1LoadingAdapterViewBase(Context context) {
		super(context);
		this.context = context;
	}

	public X1LoadingAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public X1LoadingAdapterViewBase(Context context, OverscrollConfig mode) {
		super(context, mode);
		this.context = context;
	}

	public X1LoadingAdapterViewBase(Context context, OverscrollConfig mode, AnimationStyle style) {
		super(context, mode, style);
		this.context = context;
	}

	private void initFooterViews() {

		if (refreshableView instanceof ListView) {
			// The footer exists only for a ListView. For other AbsListView types the view fields
			// stay null, and updateFooterState returns after its null checks.
			footerLayout = new AutoFillListLinearLayout(context);

			footerLayout.setOrientation(LinearLayout.VERTICAL);
			footerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

			((ListView) refreshableView).addFooterView(footerLayout);

			// 1, loading
			loadingView = createLoadingView();
			// Views are stacked in this order, and a factory that returns null simply leaves that
			// state without a footer view.
			if (null != loadingView)
				footerLayout.addView(loadingView);

			// 2, error
			errorView = createErrorView();
			if (null != errorView)
				footerLayout.addView(errorView);

			// 3, empty
			emptyView = createEmptyView();
			if (null != emptyView)
				footerLayout.addView(emptyView);

			// 4, more
			moreView = createMoreView();
			if (null != moreView)
				footerLayout.addView(moreView);

			// 5, network error
			networkErrorView = createNetworkErrorView();
			if (null != networkErrorView)
				footerLayout.addView(networkErrorView);
		}
		// Puts the view in STATE_RESET with hasMore cleared before the listeners are attached.
		resetState();

		setOnRefreshListener(new AdapterViewRefreshListener(this));
		setOnEndOfListListener(new AdapterViewLoadMoreListener(this));

	}

	/**
	 * Hides every state view, then shows only the one for the current state. When hasMore is
	 * set, moreView becomes INVISIBLE rather than GONE and keeps its space.
	 */
	void updateFooterState() {
		if (null != moreView) {
			if (hasMore)
				moreView.setVisibility(View.INVISIBLE);
			else
				moreView.setVisibility(View.GONE);
		}
		if (null != emptyView)
			emptyView.setVisibility(View.GONE);
		if (null != loadingView)
			loadingView.setVisibility(View.GONE);
		if (null != errorView)
			errorView.setVisibility(View.GONE);
		if (null != networkErrorView)
			networkErrorView.setVisibility(View.GONE);

		if (null == footerLayout)
			return;
		// For example, setHasMore(true) gives state DONE with hasMore set: moreView is INVISIBLE,
		// the default branch disables fill, and the footer keeps its natural height.
		// setHasMore(false) makes moreView GONE and enables fill.
		switch (state) {
		case X1LoadingAdapterViewBase.STATE_ERROR:
			footerLayout.resetMode();
			if (null != errorView)
				errorView.setVisibility(View.VISIBLE);
			break;
		case X1LoadingAdapterViewBase.STATE_NETWORK_ERROR: // 网络错误
			footerLayout.resetMode();
			if (null != networkErrorView)
				networkErrorView.setVisibility(View.VISIBLE);
			break;

		case X1LoadingAdapterViewBase.STATE_EMPTY:
			footerLayout.resetMode();
			if (null != emptyView)
				emptyView.setVisibility(View.VISIBLE);
			break;
		// Only FULL makes moreView VISIBLE.
		case X1LoadingAdapterViewBase.STATE_FULL:// More
			footerLayout.disableFill();
			if (null != moreView)
				moreView.setVisibility(View.VISIBLE);
			break;
		case X1LoadingAdapterViewBase.STATE_REFRESHING: // 加载
			footerLayout.resetMode();

			if (null != loadingView)
				loadingView.setVisibility(View.VISIBLE);
			break;
		// For Reset or Done with no more data, fill mode collapses the footer to zero
		// height. With hasMore set, the footer keeps its natural height.
		default:// Reset / Done
			if (hasMore) {
				footerLayout.disableFill();
			} else {
				footerLayout.enableFill();
			}
			break;
		}
		// Notifying the adapter makes the list lay out again, so the footer's new visibility and
		// mode take effect.
		ListAdapter adapter = refreshableView.getAdapter();
		if (null != adapter && adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
		// Specs of 0 are UNSPECIFIED with a size of 0, so the footer measures according to its
		// current mode, without limits from the parent.
		footerLayout.measure(0, 0);

	}

	protected abstract View createLoadingView();

	protected abstract View createMoreView();

	protected abstract View createEmptyView();

	protected abstract View createErrorView();

	protected abstract View createNetworkErrorView();

	public void disableFooter() {
		// Hides moreView directly without calling updateFooterState, so any other state view
		// already showing stays visible.
		footerEnabled = false;
		hasMore = false;
		if (null != moreView)
			moreView.setVisibility(View.GONE);
	}

	public void disablePullToRefresh() {
		allowPullFromStart = false;
		// Takes effect at once, and the flag stops later onLoadingComplete and setHasMore calls
		// from switching pulling back on.
		setOverscrollConfig(OverscrollConfig.DISABLED);
	}

	public void startLoading() {
		// Proceeds only from RESET or NETWORK_ERROR. Repeated calls while REFRESHING are ignored, so the
		// listener fires once per load.
		if (state == X1LoadingAdapterViewBase.STATE_RESET || state == X1LoadingAdapterViewBase.STATE_NETWORK_ERROR) {
			state = X1LoadingAdapterViewBase.STATE_REFRESHING;
			updateFooterState();
			// Called after the footer has switched to loading, so the listener sees the REFRESHING
			// state.
			if (null != loadMoreListener)
				loadMoreListener.onLoadStart();
		}
	}

	public void resetAndLoad() {
		// Forcing RESET guarantees that startLoading proceeds, even in the middle of a load.
		// Unlike resetState, this leaves the overscroll config as it is.
		state = X1LoadingAdapterViewBase.STATE_RESET;
		hasMore = false;
		startLoading();
	}

	public void onLoadingComplete() {
		if (allowPullFromStart)
			setOverscrollConfig(OverscrollConfig.PULL_FROM_START);
		// Leaves hasMore as it was, unlike setHasMore.
		state = X1LoadingAdapterViewBase.STATE_DONE;
		updateFooterState();
	}

	public void showNetworkError() {
		state = X1LoadingAdapterViewBase.STATE_NETWORK_ERROR;
		updateFooterState();
	}

	public void showLoadError() {
		state = X1LoadingAdapterViewBase.STATE_ERROR;
		updateFooterState();
	}

	public void showEmpty() {
		state = X1LoadingAdapterViewBase.STATE_EMPTY;
		updateFooterState();
	}

	public void resetState() {
		state = X1LoadingAdapterViewBase.STATE_RESET;
		hasMore = false;
		setOverscrollConfig(OverscrollConfig.DISABLED);
		updateFooterState();
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public int getLoadState() {
		return state;
	}

	public void remeasureFooter() {
		// Requires footerLayout, which is built only in onFinishInflate when the refreshable view
		// is a ListView.
		footerLayout.measure(0, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Footer setup runs only here, so a view created in code without inflation gets no footer
		// and no refresh or end-of-list listeners.
		initFooterViews();
	}

	public void setOnLoadingListener(PullRefreshActionListener listener) {
		loadMoreListener = listener;
	}

	public void setLoadState(int nstate) {
		state = nstate;
		updateFooterState();
	}

	public void setHasMore(boolean more) {
		if (allowPullFromStart)
			setOverscrollConfig(OverscrollConfig.PULL_FROM_START);
		hasMore = more;
		state = X1LoadingAdapterViewBase.STATE_DONE;
		updateFooterState();
	}

	public void setHasMoreFlag(boolean more) { // 单纯设置状态，不改变UI
		hasMore = more;
	}
}
