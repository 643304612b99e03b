/*
 * Shows a paged, pull-to-refresh list of the user's courses, filtered by a state value that
 * setType provides. initData reads the user and company ids from shared preferences and requests
 * page 1. Each successful response appends its courses to courseList, which MyCourseAdapter
 * shares, and turns load-more on or off by comparing currentPage with the server's total page
 * count. onRefresh clears the list and resets to page 1, while onLoadMore moves to the next page,
 * both after a 2000 ms delay; an EventBus String message can also trigger a refresh. The fragment
 * registers with EventBus in initComponent and unregisters in onDestroy.
 */
package com.solnozo.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.MyCourseAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类型的课程
 */
public class RequiredChildFragment extends BaseFragment {

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as the state parameter; it stays 0 if setType is not called before the first request.
     */
    private int type;
    /**
     * Overwritten by initData from shared preferences before the first request, so the initial 1
     * is only a default.
     */
    private int companyId = 1;
    private int userId;
    private int page;
    private List<EntityPublic> courseList;
    private MyCourseAdapter courseListAdapter;
    /**
     * A 1-based page index sent with each request; a failed load-more rolls it back by one.
     */
    private int currentPage = 1;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_required_child;
    }

    @Override
    protected void initComponent() {
        // Registered here and unregistered in onDestroy, so onEveMain can receive events only
        // between those two points.
        EventBus.getDefault().register(this);
        courseList = new ArrayList<>();
        courseListAdapter = new MyCourseAdapter(courseList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        // Turning off nested scrolling leaves scroll gestures to an enclosing scrolling container
        // instead of this list.
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.group_divider, 0));
        listView.setAdapter(courseListAdapter);
    }

    @Override
    protected void addListener() {
        // This fragment acts as both the refresh listener and the load-more listener; onRefresh
        // and onLoadMore below are the callbacks.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        companyId = DemoApplication.getInstance().iSharedPreferences.getInt("companyId");
        // The loading indicator is dismissed by cancelLoading in both the error and response
        // callbacks.
        showLoading(getActivity());
        getCourseList();
    }

    /**
     * Runs on the main thread for any String posted to the default EventBus. Only the exact
     * literal checked here starts a refresh, with the same 2000 ms delay as a pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String msg) {
        if (msg.equals("刷新")) {
            onRefresh(refreshLayout);
        }
    }


    /**
     * 获取课程列表
     */
    private void getCourseList() {
        try {
            HashMap<String, String> params1 = new HashMap<>();
            // The signature parameters come from addSign on an empty map, and the query fields are
            // added to the returned map afterwards.
            Map<String, String> params = SignUtil.getInstance().addSign(params1);
            params.put("userId", String.valueOf(userId));
            params.put("companyId", String.valueOf(companyId));
            params.put("companySellType", "INNER");
            params.put("state", String.valueOf(type));
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.MINE_COURSE + "?" + params + "--------------- 必修课程");
            OkHttpUtils.post().params(params).url(Address.MINE_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Only pages above 1 are rolled back. For example, a failed load of page 3
                    // returns currentPage to 2, so the next load-more asks for page 3 again.
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            PageEntity page = response.getEntity().getPage();
                            // With totalPageSize 3, pages 1 and 2 keep load-more on and page 3
                            // turns it off; a total of 0 turns it off already on page 1.
                            if (currentPage >= page.getTotalPageSize()) {
                                //数据全部加载完成，不能再加载更多
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // A null course list hides the list even if earlier pages were loaded,
                            // while a non-null empty list keeps the list visible with nothing
                            // added.
                            if (response.getEntity().getCourseList() != null) {
                                listView.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                                courseList.addAll(response.getEntity().getCourseList());
                            } else {
                                listView.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }
                            courseListAdapter.notifyDataSetChanged();
                        } else {
                            // On an unsuccessful response, the empty-state text appears only when
                            // nothing has been loaded yet; earlier pages stay on screen.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (courseList.isEmpty()) {
                                listView.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Old items stay visible during the 2000 ms delay and are cleared just before the new
        // page-1 request is sent, so the list is empty until its response arrives.
        this.refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                courseList.clear();
                currentPage = 1;
                getCourseList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced only when the delayed task runs; if that request fails, onError
        // undoes the increment.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage += 1;
                getCourseList();
            }
        }, 2000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initComponent, so a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

}
