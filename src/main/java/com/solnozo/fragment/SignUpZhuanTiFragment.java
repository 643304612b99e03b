/*
 * Lists sign-up training plans filtered by a status code, with pull-to-refresh and load-more. Each
 * resume and each refresh clears the list, resets the page to 1 and fetches again. Load-more
 * raises the page and fetches, adding the results to the end of the list. The total page count
 * from the server decides whether load-more stays enabled.
 */
package com.solnozo.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.SignUpAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseVisibleFragment;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.TaskEntity;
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
 * project name: 内训系统
 * class describe:专题学习
 */

public class SignUpZhuanTiFragment extends BaseVisibleFragment {

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.none)
    TextView none;
    /**
     * Status code sent as the "status" parameter; setType must be called before the fragment
     * resumes, because onResume fetches straight away.
     */
    private int type;

    /**
     * Adapter's backing list; it is cleared before each fresh load and appended to on each
     * successful response.
     */
    private List<TaskEntity> taskList = new ArrayList<>();

    //当前页
    private int currentPage = 1;
    private int page;

    private SignUpAdapter signUpAdapter;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {

        signUpAdapter = new SignUpAdapter(taskList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1, R.drawable.group_divider, 0));
        listView.setAdapter(signUpAdapter);
    }

    /**
     * Reloads from page 1 each time the fragment resumes, including returns from other screens, so
     * the list is rebuilt rather than added to.
     */
    @Override
    public void onResume() {
        super.onResume();
        taskList.clear();
        currentPage = 1;

        getSignUpList();
    }

    //报名
    private void getSignUpList() {
        // Posts the status filter to the sign-up endpoint. Exceptions while building or sending
        // the request are caught and dropped.
        try {

            Map<String, String> params = new HashMap<String, String>();

            params = SignUtil.getInstance().addSign(params);

            params.put("status", String.valueOf(type));

            ILog.i(Address.TASK_BAOMING + "?" + params + "--------------- 报名");

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.TASK_BAOMING)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network error only the loading and refresh indicators stop; the
                            // list keeps whatever it held.
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {

                                    refreshLayout.finishRefresh(); // 下拉框停止刷新
                                    refreshLayout.finishLoadMore(); // 上拉框加载完成

                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // Load-more is turned off once the current page reaches the
                                    // server's total: page 1 of 1 disables it, while page 1 of 3
                                    // keeps it on.
                                    if (currentPage >= pageEntity.getTotalPageSize())
                                        refreshLayout.setEnableLoadMore(false);
                                    else
                                        refreshLayout.setEnableLoadMore(true);

                                    // A null plan list switches to the empty-state text; an empty
                                    // but non-null list keeps the list visible.
                                    if (response.getEntity().getPlanList() == null) {
                                        listView.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    } else {
                                        listView.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                    }
                                    // Results are appended, so a fresh load depends on the list
                                    // having been cleared before the request.
                                    if (response.getEntity().getPlanList() != null)
                                        taskList.addAll(response.getEntity().getPlanList());

                                    signUpAdapter.notifyDataSetChanged();

                                }

                                // The flag is set for any response that gets this far, successful
                                // or not.
                                mHasLoadedOnce = true;
                            }catch (Exception ex){}
                        }
                    });
        }catch (Exception e){}
    }

    @Override
    protected void addListener() {
        // The fragment itself is passed as both listeners, so the onRefresh and onLoadMore
        // overrides below handle the gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    protected int initContentView() {
        return R.layout.fragment_sign_up_zhuan_ti;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before clearing and fetching again; the list is cleared only then, so the
        // old items stay visible during the wait.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                taskList.clear();

                currentPage = 1;

                getSignUpList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is raised before the fetch, so the load-more check compares the new
                // page; for example, page 2 against a total of 2 turns load-more off.
                currentPage = currentPage + 1;

                getSignUpList();
            }
        }, 2000);
    }
}
