/*
 * Shows the user's credit detail list in a paged RecyclerView, backed by a list that each request
 * appends to. getList posts the signed parameters plus currentPage to the credit detail address.
 * Its callback stops the refresh spinners, turns load-more off once the last page is reached, and
 * either appends the page or shows the empty text. Pull-to-refresh clears the list and restarts at
 * page 1. Load-more advances currentPage first, so a failed request steps the page back to keep
 * the counter in line with what was loaded.
 */
package com.solnozo.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.GradeDetailAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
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

public class GradeDetailFragment extends BaseFragment {
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GradeDetailAdapter adapter;
    /**
     * Shared with the adapter. Each successful page is appended here and the adapter notified, so
     * clearing this list is how a refresh starts over.
     */
    private List<EntityPublic> list = new ArrayList<>();
    /**
     * One-based page number sent with each request; load-more increments it before calling
     * getList.
     */
    private int currentPage = 1;


    @Override
    protected void initComponent() {
        adapter = new GradeDetailAdapter(list, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取学分明细
     */
    private void getList() {
        try {
            HashMap<String, String> params = new HashMap<>();
            //添加签名
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            // The page number is added after signing, so it is not among the parameters addSign
            // received.
            map.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.GRADE_DETAIL + "?" + map + "--------------- 学分明细");
            OkHttpUtils.post().params(map).url(Address.GRADE_DETAIL).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response.isSuccess()) {
                            PageEntity pageEntity = response.getEntity().getPage();
                            // Example: with totalPageSize 3, page 3 or beyond disables load-more,
                            // while page 2 leaves it on.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // The check looks only at this response, so a later page that comes
                            // back empty also hides the list and shows the empty text.
                            if (response.getEntity().getCreditList() == null ||
                                    response.getEntity().getCreditList().size() == 0) {
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                list.addAll(response.getEntity().getCreditList());
                                adapter.notifyDataSetChanged();
                            }

                        } else if (currentPage > 1) {
                            // On a failed response the page number steps back, for example from 3
                            // to 2, so the next load-more asks for page 3 again. Page 1 is never
                            // decremented.
                            currentPage--;
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_grade_detail;
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * The work is posted 2000 ms later through the refresh layout's view. It then clears the list,
     * resets to page 1 and reloads.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getList();
            }
        }, 2000);
    }

    /**
     * Also runs 2000 ms later. It increments currentPage first, and the callbacks undo that
     * increment if the request fails.
     */
    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getList();
            }
        }, 2000);
    }
}
