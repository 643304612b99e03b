/*
 * Shows a paged list of groups fetched from Address.SEARCH_DEFAULT with type "group". Depending on
 * the "where" extra, a tap either opens that group's detail screen or hands the group back to
 * another screen. getHotGroup posts a signed request for currentPage and appends each returned
 * page to joined_group, the list that SearchGroupAdapter draws from. onRefresh resets to page 1
 * and clears the list before fetching. onLoadMore moves to the next page, and the response handler
 * turns load-more off once the last page has arrived.
 */
package com.solnozo.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The refresh layout registers this activity itself as its refresh and load-more listener, so
 * BaseActivity has to implement those listener interfaces. onRefresh and onLoadMore below override
 * their methods.
 */
public class CommunityMoreGroupActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.joined_count)
    TextView joinedCount;
    @BindView(R.id.group_type)
    TextView groupType;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SearchGroupAdapter groupAdapter;
    /**
     * Holds the launch mode read from the "where" extra. Item clicks act only on "home" or
     * "add_topic", and any other value makes a tap do nothing.
     */
    private String where;


    /**
     * 当前页面
     */
    private int currentPage = 1;
    /**
     * Accumulates the groups of every page loaded since the last refresh, and item clicks index it
     * by list position. It is only ever cleared or appended to, each time followed by
     * notifyDataSetChanged.
     */
    private List<EntityPublic> joined_group = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_community_more_group;
    }

    @Override
    protected void initComponent() {
        getIntentMessage();
        titleText.setText(R.string.comm_bank);
        groupAdapter = new SearchGroupAdapter(this, joined_group);
        listView.setAdapter(groupAdapter);
    }

    public void getIntentMessage() {
        where = getIntent().getStringExtra("where");
    }

    @Override
    protected void initData() {
        getHotGroup();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In "home" mode the tapped group's id goes to GroupDetailActivity as groupId.
                if (where.equals("home")) {
                    Intent intent = new Intent();
                    intent.setClass(CommunityMoreGroupActivity.this, GroupDetailActivity.class);
                    intent.putExtra("groupId", joined_group.get(position).getId());
                    startActivity(intent);
                } else if (where.equals("add_topic")) {
                    sendEvent(joined_group.get(position));
                    finish();
                }
            }
        });
    }

    //  发送消息
    @Subscribe
    public void sendEvent(EntityPublic ep) {
        // Builds a ChooseGroupEvent from the group's id, its name, and Address.IMAGE_NET followed
        // by the group's image path. It then posts the event on the default EventBus for
        // subscribers of that type.
        ChooseGroupEvent e = new ChooseGroupEvent(ep.getId(), ep.getName(), Address.IMAGE_NET + ep.getImageUrl());
        EventBus.getDefault().post(e);
    }

    /**
     * 获取热门小组
     */
    private void getHotGroup() {
        try {
            // Signing runs on an empty map, and the page and type parameters are put into the map
            // that addSign returns. Any exception while building or sending the request is
            // dropped.
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("page.currentPage", String.valueOf(currentPage));
            params.put("type", "group");

            ILog.i(Address.SEARCH_DEFAULT + "?" + params + "--------------- 热门小组");
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.SEARCH_DEFAULT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A failed request sets the empty view and ends both indicators; items
                            // already loaded stay in the list.
                            listView.setEmptyView(nullText);
                            // Undoes the increment made by onLoadMore. If the request for page 3
                            // fails, currentPage goes back to 2 and the next load-more asks for
                            // page 3 again; page 1 is never lowered.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            // Both indicators are ended because this callback cannot tell whether
                            // a refresh or a load-more started the request.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int i) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadMore(true);
                                    PageEntity page = response.getEntity().getPage();
                                    // Load-more stays on only while pages remain. With a total of
                                    // 3 pages, pages 1 and 2 leave it on and page 3 turns it off;
                                    // a later refresh back to page 1 turns it on again.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    if (response.getEntity().getSnsList() != null) {
                                        // The count label shows the server's total result size,
                                        // not the number of items loaded so far.
                                        joined_group.addAll(response.getEntity().getSnsList());
                                        groupAdapter.notifyDataSetChanged();
                                        joinedCount.setText("共" + page.getTotalResultSize() + "个板块");
                                    } else {
                                        // ListView shows an empty view only while the adapter has
                                        // no items, so pages already loaded stay on screen.
                                        listView.setEmptyView(nullText);
                                        nullText.setText("暂无更多板块");
                                    }
                                } else {
                                    listView.setEmptyView(nullText);
                                    nullText.setText("暂无更多板块");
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
        // After 2000 ms the page counter and the list are reset before the fetch, so a refresh
        // replaces the content rather than extending it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                joined_group.clear();
                groupAdapter.notifyDataSetChanged();
                getHotGroup();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Asks for the next page after the same 2000 ms delay.
                currentPage++;
                getHotGroup();
            }
        }, 2000);
    }
}
