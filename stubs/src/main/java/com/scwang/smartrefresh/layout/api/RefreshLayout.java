package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served by the
 * registry): the refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    /** Ends a refresh: the header hides. */
    void finishRefresh();

    /** Ends a load-more: the footer hides. */
    void finishLoadMore();

    /** Ends a load-more and marks the end of the data: the footer says so and pulling up loads no more. */
    void finishLoadMoreWithNoMoreData();

    /** Sets or clears the end-of-data mark. */
    void setNoMoreData(boolean noMoreData);
}
