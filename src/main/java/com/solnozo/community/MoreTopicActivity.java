/*
 * Shows a paged list of topics. The base PagedRecyclerActivity drives loading and refreshing, and
 * this class supplies the layout, title, request URL, the groupId parameter, the divider, the
 * adapter and how to read the topic list out of a response. The adapter built in createAdapter is
 * kept in a field so that addListener can connect its praise callback to refreshList. After a
 * successful like, the whole list is therefore reloaded from the server.
 */
package com.solnozo.community;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solnozo.app.R;
import com.solnozo.base.PagedRecyclerActivity;
import com.solnozo.community.bean.EntityCommunityTopic;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.utils.Address;

import java.util.List;
import java.util.Map;

/**
 * 更多话题：按小组分页列出话题（extra groupId，0 表示全部小组），下拉刷新、上拉加载。
 */
public class MoreTopicActivity extends PagedRecyclerActivity<EntityCommunityTopic> {

    private TopicAdapter topicAdapter;
    private int groupId;

    @Override
    protected int initContentView() {
        return R.layout.activity_more_topic;
    }

    @Override
    protected void initComponent() {
        // A missing extra gives 0. The value is read before the base initialization so that it is
        // already set if that initialization leads to addParams being called.
        groupId = getIntent().getIntExtra("groupId", 0);
        super.initComponent();
    }

    @Override
    protected String pageTitle() {
        return "更多话题";
    }

    @Override
    protected String listUrl() {
        return Address.GROUP_SEARCH_TOPIC;
    }

    @Override
    protected void addParams(Map<String, String> params) {
        // Sent on every page request, so paging and refreshing all stay within the same group.
        params.put("groupId", String.valueOf(groupId));
    }

    @Override
    protected RecyclerView.ItemDecoration createDivider() {
        return new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<EntityCommunityTopic> list) {
        topicAdapter = new TopicAdapter(list, this);
        return topicAdapter;
    }

    @Override
    protected List<EntityCommunityTopic> readList(EntityPublic entity) {
        return entity.getTopicList();
    }

    /** 取不到时不提示。 */
    @Override
    protected void onListFailure(PublicEntity response) {
    }

    @Override
    protected void addListener() {
        super.addListener();
        // topicAdapter is assigned only in createAdapter, so this call needs createAdapter to have
        // run first.
        topicAdapter.setListener(new TopicAdapter.OnPariseClickListener() {
            @Override
            public void onRefreshData() {
                refreshList();
            }
        });
    }
}
