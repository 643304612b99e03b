package com.solnozo.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.IntegerDetailAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityExam;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.DividerItemDecoration;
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
 * 积分明细：分页列出积分的每一次增减（说明、时间、分值）。
 */
public class IntegerMingXiActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private IntegerDetailAdapter adapter;
    private List<EntityExam> list = new ArrayList<>();
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_integer_ming_xi;
    }

    @Override
    protected void initComponent() {
        titleText.setText("积分明细");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        adapter = new IntegerDetailAdapter(list, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoading(this);
        getList();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void getList() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.INTEGER_LIST + "?" + params + "--------------- 积分明细");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.INTEGER_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                if (response.isSuccess()) {
                                    PageEntity page = response.getEntity().getPage();
                                    refreshLayout.setEnableLoadMore(page != null && currentPage < page.getTotalPageSize());
                                    if (response.getEntity().getIntegralList() != null) {
                                        list.addAll(response.getEntity().getIntegralList());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    IToast.makeText(IntegerMingXiActivity.this, response.getMessage());
                                }
                                if (list.isEmpty()) {
                                    listView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    nullText.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPage = 1;
        list.clear();
        getList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        currentPage++;
        getList();
    }
}
