// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry serves:
// the load-more callback interface, as the app's screens implement it.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** 上拉加载更多回调。 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
