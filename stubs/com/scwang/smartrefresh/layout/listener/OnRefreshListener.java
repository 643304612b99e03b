// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry serves:
// the refresh callback interface, as the app's screens implement it.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** 下拉刷新回调。 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
