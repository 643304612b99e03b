// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry serves:
// both callbacks in one interface.
package com.scwang.smartrefresh.layout.listener;

/** 同时监听刷新与加载更多。 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
