/*
 * Runs a paged list screen for its subclasses: initData shows the loading dialog and requests page
 * 1, pull-to-refresh resets to page 1, and load-more advances currentPage before requesting. Each
 * request is stamped with a sequence number, and only the latest one may touch the view, so an
 * older answer that arrives after a refresh is dropped. Answers append rows to the shared list,
 * set whether load-more is allowed from the server's page count, and switch between the list and
 * the empty text.
 */
package com.solnozo.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 分页列表页的基类：标题栏（back_layout、title_text）、列表（list_view）、空提示（null_text）和下拉刷新 / 上拉加载
 * （refreshLayout）。进页时显示加载框并取第一页；下拉从第一页重取，上拉取下一页，还有下一页时才能上拉。
 * 每页签名后带 page.currentPage（及 {@link #addParams} 加的参数）POST 到 {@link #listUrl()}，
 * 把 {@link #readList} 读出的条目接到列表后面；列表为空时显示空提示。
 */
public abstract class PagedListActivity<E> extends BaseActivity {
    @BindView(R.id.back_layout)
    public LinearLayout backLayout;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.null_text)
    public TextView nullText;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Shared with the subclass adapter. Rows are only appended here and cleared on refresh, so the
     * adapter must read this same list object.
     */
    protected final List<E> list = new ArrayList<>();
    /**
     * One-based page being shown or requested. onLoadMore raises it before the request, and a
     * failed request on a page above 1 lowers it back.
     */
    protected int currentPage = 1;
    /**
     * Bumped by each request; a callback whose captured value differs is stale. Example: load-more
     * sends seq 3, then the user refreshes and sends seq 4. When the answer to 3 arrives it is
     * ignored, so page-2 rows never land in the fresh list.
     */
    private int requestSeq;

    /** 标题（也用于日志）。 */
    protected abstract String pageTitle();

    /** 列表接口地址。 */
    protected abstract String listUrl();

    /** 从应答里读出本页的条目，可为 null。 */
    protected abstract List<? extends E> readList(EntityPublic entity);

    /** 给列表控件装上 {@link #list} 的适配器。 */
    protected abstract void initList();

    /** 列表控件（有条目时显示，否则显示空提示）。 */
    protected abstract View listView();

    /** {@link #list} 变了，刷新列表。 */
    protected abstract void notifyListChanged();

    /** 除签名和页码外的请求参数，默认没有。 */
    protected void addParams(Map<String, String> params) {
    }

    /** 应答不成功：默认提示服务器的消息。 */
    protected void onListFailure(PublicEntity response) {
        IToast.makeText(this, response.getMessage());
    }

    @Override
    protected void initComponent() {
        titleText.setText(pageTitle());
        initList();
    }

    @Override
    protected void initData() {
        showLoading(this);
        getList();
    }

    @Override
    protected void addListener() {
        // Both listeners are this activity, through onRefresh and onLoadMore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void getList() {
        final int seq = ++requestSeq;
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            // Subclass params go in after signing and before the page number, so a subclass key
            // named page.currentPage would be overwritten.
            addParams(params);
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(listUrl() + "?" + params + "--------------- " + pageTitle());
            OkHttpUtils.post()
                    .params(params)
                    .url(listUrl())
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (seq != requestSeq) {
                                return;
                            }
                            cancelLoading();
                            // Undoes the increment from onLoadMore so the next pull retries the
                            // same page; page 1 stays at 1.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            // false tells the layout the action failed. The list and empty-text
                            // visibility are left as they were.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            if (seq != requestSeq) {
                                return;
                            }
                            try {
                                cancelLoading();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                if (response.isSuccess()) {
                                    PageEntity page = response.getEntity().getPage();
                                    // Load-more stays on only while pages remain: on page 2 of 3
                                    // it is enabled, and on page 3 of 3, or with no page info, it
                                    // is turned off.
                                    refreshLayout.setEnableLoadMore(page != null && currentPage < page.getTotalPageSize());
                                    List<? extends E> items = readList(response.getEntity());
                                    if (items != null) {
                                        list.addAll(items);
                                    }
                                    notifyListChanged();
                                } else {
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    onListFailure(response);
                                }
                                // Runs after success and after failure, so a failed first page
                                // ends with the empty text showing.
                                if (list.isEmpty()) {
                                    listView().setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                } else {
                                    listView().setVisibility(View.VISIBLE);
                                    nullText.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /** 从第一页重取。 */
    protected void refreshList() {
        // Clearing before the request leaves the list empty until the answer arrives. Notifying
        // first keeps the adapter in step with the cleared list.
        currentPage = 1;
        list.clear();
        notifyListChanged();
        getList();
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        currentPage++;
        getList();
    }
}
