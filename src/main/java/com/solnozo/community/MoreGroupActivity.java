package com.solnozo.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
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
 * 更多小组：分页列出全部小组，点一行打开小组详情。
 */
public class MoreGroupActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SearchGroupAdapter groupAdapter;
    private List<EntityPublic> groupList = new ArrayList<>();
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_more_group;
    }

    @Override
    protected void initComponent() {
        titleText.setText("更多小组");
        groupAdapter = new SearchGroupAdapter(this, groupList);
        listView.setAdapter(groupAdapter);
    }

    @Override
    protected void initData() {
        showLoading(this);
        getGroupList();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MoreGroupActivity.this, GroupDetailActivity.class);
                intent.putExtra("groupId", groupList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void getGroupList() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("type", "group");
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.SEARCH_DEFAULT + "?" + params + "--------------- 更多小组");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.SEARCH_DEFAULT)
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
                                    if (response.getEntity().getSnsList() != null) {
                                        groupList.addAll(response.getEntity().getSnsList());
                                    }
                                    groupAdapter.notifyDataSetChanged();
                                }
                                if (groupList.isEmpty()) {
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
        groupList.clear();
        getGroupList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        currentPage++;
        getGroupList();
    }
}
