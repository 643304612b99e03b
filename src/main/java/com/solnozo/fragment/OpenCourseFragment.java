/*
 * Shows a two-column grid of open courses for the signed-in user, filtered by the status value
 * given through setType, and pages through them with a SmartRefreshLayout. initData reads the user
 * id and connects the adapter to courseList. onResume and pull-to-refresh empty that list, reset
 * currentPage to 1 and request again, while load-more advances currentPage. Each response appends
 * to the shared list, turns load-more on or off from the page total, and switches between the grid
 * and the empty-state text.
 */
package com.solnozo.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.PostCourseAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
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

public class OpenCourseFragment extends BaseFragment {
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.none)
    TextView none;

    /**
     * type is sent as the status parameter and stays 0 unless setType runs before a request;
     * userId is filled in initData.
     */
    private int type, userId,page;

    private List<EntityPublic> courseList = new ArrayList<>();
    private PostCourseAdapter postCourseAdapter;
    /**
     * A 1-based page number sent with each request; load-more raises it and a failed request
     * lowers it again.
     */
    private int currentPage = 1;



    @Override
    protected int initContentView() {
        return R.layout.fragment_open_course;
    }

    @Override
    protected void initComponent() {
    }

    /**
     * Only stores the value, which takes effect on the next getCourseList call, such as the one in
     * onResume.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initData() {
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");

        // The adapter draws courseList itself, so later addAll and clear calls on that list change
        // the grid after notifyDataSetChanged.
        postCourseAdapter = new PostCourseAdapter(courseList, getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        listView.setLayoutManager(manager);
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(postCourseAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getCourseList appends, so clearing before reloading page 1 keeps the previous visit's
        // entries from appearing twice.
        courseList.clear();
        currentPage = 1;
        getCourseList();
    }

    /**
     * Sends a signed POST and appends the result to courseList, so callers clear the list when
     * starting over. On an error the refresh and load-more indicators are stopped and nothing
     * else on screen is updated.
     */
    private void getCourseList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("userId", String.valueOf(userId));
            params.put("status", String.valueOf(type));
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.OPEN_COURSE + "?" + params + "---------------" + " 公开课");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.OPEN_COURSE)
                    .build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoing the increment from onLoadMore makes the next load-more ask for the
                    // same page again: a failed page 3 sets currentPage back to 2, and the next
                    // pull requests 3.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            PageEntity pageEntity = entity.getEntity().getPage();
                            // With 3 pages in total, page 3 or beyond turns load-more off, and
                            // pages 1 and 2 keep it on.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            courseList.addAll(entity.getEntity().getCourseList());
                            postCourseAdapter.notifyDataSetChanged();
                            // The check uses the accumulated list, so the empty text appears only
                            // when no page so far has returned a course.
                            if (courseList.size() == 0) {
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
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
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // The reload starts 2000 ms after the pull, and the refresh indicator keeps spinning until
        // a callback finishes it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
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
        // refreshLayout here is this method's parameter. After the same delay, the next page is
        // requested and appended.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
