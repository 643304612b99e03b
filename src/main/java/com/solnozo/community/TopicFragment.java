/*
 * Shows a paged, pull-to-refresh list of community topics fetched with a signed POST request, with
 * a text view shown in place of the list when there is nothing to display. initComponent must run
 * before initData, because it creates topicList and the adapter that share that list, and every
 * response adds rows to it. currentPage is shared state: refresh resets it to 1 and clears the
 * list, load-more increments it before the request, and a failed request steps it back. Each
 * response ends the refresh and load-more animations and decides whether load-more stays enabled
 * and which of the two views is visible.
 */
package com.solnozo.community;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.app.R;
import com.solnozo.base.BaseVisibleFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.community.bean.EntityCommunityTopic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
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
 * 话题列表
 */

public class TopicFragment extends BaseVisibleFragment {
    @BindView(R.id.list_view)
    RecyclerView listview;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String token;

    private List<EntityCommunityTopic> topicList;
    private TopicAdapter topicAdapter;
    /**
     * One-based page index sent as page.currentPage. Example: a load-more from page 2 sets it to
     * 3, and if that request errors onError puts it back to 2, so the next load-more asks for page
     * 3 again.
     */
    private int currentPage = 1;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initComponent() {
        topicList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(linearLayoutManager);
        listview.setNestedScrollingEnabled(false);
        listview.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.group_divider,0));
        // The adapter holds the same list instance that responses append to and refresh clears, so
        // notifyDataSetChanged is enough to show changes.
        topicAdapter = new TopicAdapter(topicList, getActivity());
        listview.setAdapter(topicAdapter);
    }

    @Override
    protected void initData() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        // Starts from the first page each time data is initialised, so a later load-more continues
        // from page 1.
        currentPage = 1;
        getTopicList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getTopicList() {
        try {
            showLoading(getActivity());
            HashMap<String, String> map = new HashMap<>();
            // The query fields are added to the map returned by addSign, after addSign has been
            // called.
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("companyId", String.valueOf(0));
            params.put("companySellType", "INNER");
            params.put("state", String.valueOf(1));
            params.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.MINE_COURSE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // The page is never taken below 1, so a failed first load or refresh
                            // leaves currentPage at 1.
                            if (currentPage > 1) {
                                currentPage -= 1;
                            }
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int i) {
                            try {
                                cancelLoading();
                                if (entity.isSuccess()) {

                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    PageEntity pageEntity = entity.getEntity().getPage();
                                    // Load-more is turned off once the server's page count is
                                    // reached. Example: with 3 pages in total, page 3 disables it
                                    // and page 2 keeps it on.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }

                                    if (entity.getEntity().getTopicList() != null) {
                                        // Rows are appended and not replaced, so page 1 starts
                                        // from an empty list only because onRefresh clears it
                                        // first.
                                        topicList.addAll(entity.getEntity().getTopicList());
                                    }
                                    topicAdapter.notifyDataSetChanged();
                                    if (!topicList.isEmpty()) {
                                        listview.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                    } else {
                                        listview.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    }
                                    // Set only after a successful response, not on error or
                                    // failure.
                                    mHasLoadedOnce = true;
                                } else {
                                    // A response that is not successful hides the list even if
                                    // earlier pages are still in topicList, and currentPage keeps
                                    // its value here.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    listview.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // Any exception while reading the response, such as a missing
                                // entity or page, falls back to showing the list or the empty text
                                // depending only on what is already loaded.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                topicAdapter.notifyDataSetChanged();
                                listview.setVisibility(topicList.isEmpty() ? View.GONE : View.VISIBLE);
                                nullText.setVisibility(topicList.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        // The fragment itself receives both callbacks, handled by onRefresh and onLoadMore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(final RefreshLayout layout) {
        // The reload runs 2000 ms after the pull, posted on the layout's view. The page is reset
        // and the list cleared before fetching, so the fresh page 1 is not added after old rows.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                topicList.clear();
                topicAdapter.notifyDataSetChanged();
                getTopicList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // The parameter shadows the field of the same name. The page is incremented before the
        // request is sent, and onError undoes it if the request fails.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage += 1;
                getTopicList();
            }
        }, 2000);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_topic;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
