/*
 * Shows a paged, pull-to-refresh list of the people who joined one plan, whose id comes from the
 * int extra planId. initComponent builds the vertical list around picList, initData requests page
 * 1, and addListener registers this activity for both refresh and load-more. getList posts a
 * signed request carrying currentPage and planId, then appends any returned rows to picList. A
 * refresh clears the rows and starts again at page 1, while load-more moves to the next page; both
 * wait two seconds before fetching.
 */
package com.solnozo.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.TaskJoinAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.DividerItemDecoration;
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
 * 参与任务的人员列表
 */
public class TaskJoinActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int planId;
    /**
     * A 1-based page number sent as page.currentPage; refresh resets it to 1 and each load-more
     * raises it by one.
     */
    private int currentPage = 1;// 当前页
    private TaskJoinAdapter adapter;
    /**
     * Rows from every page loaded so far, in order; the adapter is built with this list and
     * notified after each change.
     */
    private List<EntityPublic> picList;


    @Override
    protected int initContentView() {
        return R.layout.activity_task_join;
    }

    @Override
    protected void initComponent() {
        titleText.setText("参与此任务的人");
        // A missing extra gives 0, which is still sent as planId.
        planId = getIntent().getIntExtra("planId", 0);

        picList = new ArrayList<>();
        adapter = new TaskJoinAdapter(picList, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        listView.setLayoutManager(layoutManager);
        // Keeps the list from taking part in nested scrolling with its parents.
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getList();
    }

    /**
     * Each response appends rows and never replaces them, so a caller that wants fresh data must
     * empty picList first, as onRefresh does.
     */
    private void getList() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // The page and plan keys are put into the map that addSign returns, after signing has
            // run.
            Map<String, String> params = SignUtil.getInstance().addSign(hashMap);
            params.put("page.currentPage", String.valueOf(currentPage));
            params.put("planId", String.valueOf(planId));
            ILog.i(Address.TASK_PEOPL + "?" + params + "---------------  参加任务人数");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.TASK_PEOPL)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Both spinners are stopped because this callback cannot tell whether
                            // a refresh or a load-more started the request.
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                // The spinners are finished before the success check, so a
                                // non-success result also ends them and changes nothing else.
                                cancelLoading();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                if (entity.isSuccess()) {
                                    // A null or empty page hides the list and shows the "none"
                                    // text when no rows are loaded. Nothing is appended in that case.
                                    if (entity.getEntity().getPlanUserList() == null || entity.getEntity().getPlanUserList().size() == 0) {
                                        //无数据
                                        if (picList.isEmpty()) {
                                            // For example, if page 3 comes back empty after two
                                            // full pages, the earlier rows stay on screen and the
                                            // empty text stays hidden.
                                            listView.setVisibility(View.GONE);
                                            none.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        listView.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                        // Adds this page after the earlier ones; if page 1 held 10
                                        // rows, page 2's rows start at position 10.
                                        picList.addAll(entity.getEntity().getPlanUserList());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                // An exception while handling the response, such as a null entity,
                                // is logged with the endpoint and otherwise dropped, leaving the
                                // list as it was.
                                ILog.i(Address.TASK_PEOPL + " response handling failed: " + e);
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        // Both gestures call back into this activity's onRefresh and onLoadMore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    /**
     * The binding routes back_layout clicks here.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The rows are cleared only when the two-second delay ends, not when the pull starts;
        // after that the page resets to 1 and reloads.
        this.refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                picList.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Posts on the layout passed in; after two seconds it requests the next page, and getList
        // appends that page's rows.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = currentPage + 1;
                getList();
            }
        }, 2000);
    }
}
