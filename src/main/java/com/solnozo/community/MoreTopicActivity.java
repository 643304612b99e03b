package com.solnozo.community;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.community.bean.EntityCommunityTopic;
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
 * 更多话题：按小组分页列出话题（extra groupId，0 表示全部小组），下拉刷新、上拉加载。
 */
public class MoreTopicActivity extends BaseActivity {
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

    private TopicAdapter topicAdapter;
    private List<EntityCommunityTopic> topicList = new ArrayList<>();
    private int groupId;
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_more_topic;
    }

    @Override
    protected void initComponent() {
        groupId = getIntent().getIntExtra("groupId", 0);
        titleText.setText("更多话题");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        topicAdapter = new TopicAdapter(topicList, this);
        listView.setAdapter(topicAdapter);
    }

    @Override
    protected void initData() {
        showLoading(this);
        getTopicList();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        topicAdapter.setListener(new TopicAdapter.OnPariseClickListener() {
            @Override
            public void onRefreshData() {
                currentPage = 1;
                topicList.clear();
                getTopicList();
            }
        });
    }

    private void getTopicList() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("groupId", String.valueOf(groupId));
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.GROUP_SEARCH_TOPIC + "?" + params + "--------------- 更多话题");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.GROUP_SEARCH_TOPIC)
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
                                    if (response.getEntity().getTopicList() != null) {
                                        topicList.addAll(response.getEntity().getTopicList());
                                    }
                                    topicAdapter.notifyDataSetChanged();
                                }
                                if (topicList.isEmpty()) {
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
        topicList.clear();
        getTopicList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        currentPage++;
        getTopicList();
    }
}
