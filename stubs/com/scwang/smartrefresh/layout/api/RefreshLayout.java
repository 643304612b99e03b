// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry serves:
// the interface handed to the refresh/load-more callbacks.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** 刷新布局对外的操作。 */
public interface RefreshLayout {

    /** 布局本身（回调里用它 postDelayed）。 */
    ViewGroup getLayout();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** 触发一次刷新（随后在主线程回调 onRefresh）；正在刷新或加载时返回 false。 */
    boolean autoRefresh();

    /** 触发一次加载更多（随后在主线程回调 onLoadMore）。 */
    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** 结束加载，并标记没有更多数据（不再触发加载更多，直到下次刷新或 setNoMoreData(false)）。 */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    boolean isRefreshing();

    boolean isLoading();
}
