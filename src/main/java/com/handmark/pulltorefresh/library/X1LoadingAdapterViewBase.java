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

/**
 * List base class with a footer holding one view per loading state. Subclasses create these views;
 * any of them may be null and is then skipped.
 */
public abstract class X1LoadingAdapterViewBase<T extends AbsListView> extends PullToRefreshAdapterViewBase<T> {

	public static final int STATE_RESET = 1;// 重置
	public static final int STATE_REFRESHING = 2;// 刷新中
	public static final int STATE_EMPTY = 3;// 代表已加载完毕，没有数据
	public static final int STATE_ERROR = 4;
	public static final int STATE_NO_DATA = 5;
	public static final int STATE_DONE = 6;// Done
	public static final int STATE_FULL = 7;// More

	int state = X1LoadingAdapterViewBase.STATE_RESET;
	boolean footerEnabled = true;
	private View emptyView;// 空触发状态
	private View loadingView;// 刷新中状态
	private View moreView;// more状态
	private View errorView;
	private View noDataView;// 网络错误

	private AutoFillListLinearLayout footerLayout;

	private Context context;
	boolean noMoreData;

	az loadMoreListener;
	private boolean allowPullFromStart = true;

	public X1LoadingAdapterViewBase(Context context) {
		super(context);
		this.context = context;
	}

	public X1LoadingAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public X1LoadingAdapterViewBase(Context context, m mode) {
		super(context, mode);
		this.context = context;
	}

	public X1LoadingAdapterViewBase(Context context, m mode, l style) {
		super(context, mode, style);
		this.context = context;
	}

	/**
	 * Only called from onFinishInflate. The footer is built only when the wrapped view is a
	 * ListView.
	 */
	private void initFooterViews() {

		if (n instanceof ListView) {
			footerLayout = new AutoFillListLinearLayout(context);

			footerLayout.setOrientation(LinearLayout.VERTICAL);
			footerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

			((ListView) n).addFooterView(footerLayout);

			// 1, loading
			loadingView = createLoadingView();
			if (null != loadingView)
				footerLayout.addView(loadingView);

			// 2, empty
			emptyView = createEmptyView();
			if (null != emptyView)
				footerLayout.addView(emptyView);

			// 3, error
			errorView = createErrorView();
			if (null != errorView)
				footerLayout.addView(errorView);

			// 4, more
			moreView = createMoreView();
			if (null != moreView)
				footerLayout.addView(moreView);

			// 5, nodata
			noDataView = createNoDataView();
			if (null != noDataView)
				footerLayout.addView(noDataView);
		}
		// Puts the view in STATE_RESET with noMoreData cleared before the listeners are attached.
		resetState();

		a(new ax(this));
		a(new ay(this));

	}

	/**
	 * Hides every state view, then shows only the one for the current state. When noMoreData is
	 * set, moreView becomes INVISIBLE rather than GONE and keeps its space.
	 */
	private void updateFooterState() {
		if (null != moreView) {
			if (noMoreData)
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
		if (null != noDataView)
			noDataView.setVisibility(View.GONE);

		switch (state) {
		case X1LoadingAdapterViewBase.STATE_EMPTY:
			footerLayout.resetMode();
			if (null != emptyView)
				emptyView.setVisibility(View.VISIBLE);
			break;
		case X1LoadingAdapterViewBase.STATE_ERROR: // 网络错误
			footerLayout.resetMode();
			if (null != noDataView)
				noDataView.setVisibility(View.VISIBLE);
			break;

		case X1LoadingAdapterViewBase.STATE_NO_DATA:
			footerLayout.resetMode();
			if (null != errorView)
				errorView.setVisibility(View.VISIBLE);
			break;
		case X1LoadingAdapterViewBase.STATE_FULL:// More
			// STATE_FULL stops stretching, so the footer keeps its natural height.
			footerLayout.disableFill();
			if (null != moreView)
				moreView.setVisibility(View.VISIBLE);
			break;
		case X1LoadingAdapterViewBase.STATE_REFRESHING: // 加载
			footerLayout.resetMode();

			if (null != loadingView)
				loadingView.setVisibility(View.VISIBLE);
			break;
		// For Reset or Done with more data possible, fill mode collapses the footer to zero
		// height. With noMoreData set, the footer keeps its natural height.
		default:// Reset / Done
			if (noMoreData) {
				footerLayout.disableFill();
			} else {
				footerLayout.enableFill();
			}
			break;
		}
		// Notifying the adapter lays the list out again, so the footer's new size takes effect.
		ListAdapter adapter = n.getAdapter();
		if (null != adapter && adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
		// measure(0, 0) passes UNSPECIFIED specs of size 0, which reruns the footer's onMeasure
		// immediately.
		footerLayout.measure(0, 0);

	}

	protected abstract View createLoadingView();

	protected abstract View createMoreView();

	protected abstract View createErrorView();

	protected abstract View createEmptyView();

	protected abstract View createNoDataView();

	public void disableFooter() {
		footerEnabled = false;
		noMoreData = false;
		if (null != moreView)
			moreView.setVisibility(View.GONE);
	}

	public void disablePullToRefresh() {
		allowPullFromStart = false;
		a(m.DISABLED);
	}

	public void startLoading() {
		// Proceeds only from RESET or ERROR. Repeated calls while REFRESHING are ignored, so the
		// listener fires once per load.
		if (state == X1LoadingAdapterViewBase.STATE_RESET || state == X1LoadingAdapterViewBase.STATE_ERROR) {
			state = X1LoadingAdapterViewBase.STATE_REFRESHING;
			updateFooterState();
			if (null != loadMoreListener)
				loadMoreListener.b();
		}
	}

	public void resetAndLoad() {
		// Forcing RESET first guarantees that startLoading proceeds.
		state = X1LoadingAdapterViewBase.STATE_RESET;
		noMoreData = false;
		startLoading();
	}

	public void showNoMoreState() {
		if (allowPullFromStart)
			a(m.PULL_FROM_START);
		// Leaves noMoreData as it was, unlike showNoMoreData.
		state = X1LoadingAdapterViewBase.STATE_DONE;
		updateFooterState();
	}

	public void showErrorState() {
		state = X1LoadingAdapterViewBase.STATE_ERROR;
		updateFooterState();
	}

	public void showEmptyState() {
		state = X1LoadingAdapterViewBase.STATE_EMPTY;
		updateFooterState();
	}

	public void showNoDataState() {
		state = X1LoadingAdapterViewBase.STATE_NO_DATA;
		updateFooterState();
	}

	public void resetState() {
		state = X1LoadingAdapterViewBase.STATE_RESET;
		noMoreData = false;
		a(m.DISABLED);
		updateFooterState();
	}

	public boolean isNoMoreData() {
		return noMoreData;
	}

	public int getState() {
		return state;
	}

	public void remeasureFooter() {
		footerLayout.measure(0, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initFooterViews();
	}

	public void setOnLoadMoreListener(az listener) {
		loadMoreListener = listener;
	}

	public void setState(int nstate) {
		// Any int is accepted. Values that match no constant take the Reset/Done branch.
		state = nstate;
		updateFooterState();
	}

	public void showNoMoreData(boolean isDone) {
		if (allowPullFromStart)
			a(m.PULL_FROM_START);
		noMoreData = isDone;
		state = X1LoadingAdapterViewBase.STATE_DONE;
		updateFooterState();
	}

	public void setNoMoreDataFlag(boolean isNoMore) { // 单纯设置状态，不改变UI
		noMoreData = isNoMore;
	}
}
