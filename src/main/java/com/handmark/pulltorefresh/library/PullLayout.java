/*
 * Contract for a pull-to-refresh container wrapping a view of type T. It covers setting listeners,
 * the scroll interpolator, header and footer enablement, overscroll and scrolling locks, and
 * reading the refresh state. It also covers starting and completing a refresh. The header and the
 * footer each have their own overscroll config getter.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;
import android.view.animation.Interpolator;

public interface PullLayout<T extends View> {

	void setScrollAnimationInterpolator(Interpolator interpolator);

	public void setOverscrollConfig(OverscrollConfig config);

	public void setOnPullDownListener(OnPullDownListener<T> listener);

	public void setOnRefreshListener(OnRefreshListener<T> listener);

	public void setOnPullUpListener(OnPullUpListener<T> listener);

	public void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing);

	public boolean isPullToRefreshEnabled();

	public OverscrollConfig getHeaderOverscrollConfig();

    public void setHeaderEnabled(boolean enable);

	public void setFooterEnabled(boolean enable);

	public boolean isFooterEnabled();

	public LoadingLayoutSetters getFooterLoadingLayoutProxy();

	void setOverScrollEnabled(boolean val);

    public OverscrollConfig getFooterOverscrollConfig();

    public void setScrollingLocked(boolean val);

    public T getRefreshableView();

	public boolean isRefreshing();

	public State getState();

	public boolean isReadyForPullStart();

	public boolean isReadyForPullEnd();
	
	public boolean isScrollingWhileRefreshingEnabled();

    public boolean isTouchFiltered();

    public void refresh();

    /**
     * The two flags are passed together and select which loading layouts the returned setters
     * reach; LoadingLayoutCollection shows one LoadingLayoutSetters that forwards each call to
     * several layouts.
     */
    public LoadingLayoutSetters getLoadingLayoutProxy(boolean headerEnabled, boolean footerEnabled);

    public void onRefreshComplete();
}
