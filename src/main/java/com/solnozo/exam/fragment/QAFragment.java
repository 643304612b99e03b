/*
 * Lists questionnaire papers of one type page by page and opens the start or report screen for a
 * tapped row. getList posts the type and currentPage, appends the returned papers to list, which
 * the adapter shows, and turns load-more on or off from the page count. Pull-to-refresh and the
 * "刷新" event both reset to page one and clear the list before reloading. Load-more raises the page
 * and rolls it back if the request fails.
 */
package com.solnozo.exam.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.QAListAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.entity.EntityExam;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.exam.QAReportActivity;
import com.solnozo.exam.QAStartActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 问卷列表的一页：type 1 未完成（点开去作答），type 2 已完成（点开看评分）。
 * 分页加载，下拉刷新；交卷后收到 "刷新" 事件重新加载。
 */
public class QAFragment extends BaseFragment {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1 未完成，2 已完成。
     */
    private int type = 1;
    /**
     * One-based page to request next. getList reads it, so it must be set before each call.
     */
    private int currentPage = 1;
    private List<EntityExam> list = new ArrayList<>();
    private QAListAdapter adapter;

    /**
     * Must be called before initComponent runs, because initComponent passes type to the adapter
     * once and getList sends it with every request.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_qa;
    }

    @Override
    protected void initComponent() {
        // Registered here and unregistered in onDestroy, so the fragment receives strings posted
        // on the default bus for its whole lifetime.
        EventBus.getDefault().register(this);
        adapter = new QAListAdapter(getActivity(), list, type);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getList();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    private void getList() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("type", String.valueOf(type));
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.TESTING_LIST + "?" + params + "--------------- 问卷列表");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.TESTING_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed load-more undoes its page increment so the next attempt
                            // asks for the same page. Page one is never decremented.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                if (response.isSuccess()) {
                                    PageEntity page = response.getEntity().getPage();
                                    // Load-more stays on only while pages remain. With a total of
                                    // 3, page 2 leaves it on and page 3 turns it off, and a
                                    // missing page object turns it off.
                                    refreshLayout.setEnableLoadMore(page != null && currentPage < page.getTotalPageSize());
                                    if (response.getEntity().getPaperList() != null) {
                                        list.addAll(response.getEntity().getPaperList());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    IToast.makeText(getActivity(), response.getMessage());
                                }
                                // The list view and the empty text swap after every response, so a
                                // failed later page keeps the rows already loaded on screen.
                                if (list.isEmpty()) {
                                    listView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    nullText.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                ILog.i(e + "--------------- 问卷列表");
                                showLoadFailed();
                            }
                        }
                    });
        } catch (Exception e) {
            ILog.i(e + "--------------- 问卷列表");
            showLoadFailed();
        }
    }

    /**
     * Used by both catch blocks. It ends any refresh or load-more as failed and keeps the rows
     * already loaded.
     */
    private void showLoadFailed() {
        IToast.makeText(getActivity(), "加载失败");
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        adapter.notifyDataSetChanged();
        listView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        nullText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EntityExam exam = list.get(position);
        Intent intent = new Intent();
        // Unfinished papers open QAStartActivity with the row id as paperId. Finished ones pass
        // the same id as recordId, plus the paper name, to QAReportActivity.
        if (type == 1) {
            intent.setClass(getActivity(), QAStartActivity.class);
            intent.putExtra("paperId", exam.getId());
        } else {
            intent.setClass(getActivity(), QAReportActivity.class);
            intent.putExtra("recordId", exam.getId());
            intent.putExtra("name", exam.getPaperName());
        }
        startActivity(intent);
    }

    /**
     * QAStartActivity 交卷后发出 "刷新"。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // ExamStartActivity also posts "刷新" after a successful exam submission, so any live
        // instance of this fragment reloads then as well.
        if ("刷新".equals(msg)) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting the page and clearing the list before getList keeps the reload from appending
        // to old rows.
        currentPage = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The increment happens before the request, and onError reverses it.
        currentPage++;
        getList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
