/*
 * Shows one paged list of articles for the subject id set through setType, inside a
 * pull-to-refresh layout. initComponent wires a RecyclerView to an adapter over a list the
 * fragment owns, and initData shows a loading indicator and requests page 1. onRefresh resets to
 * page 1 and onLoadMore moves to the next page, each after a two-second delay, and both go through
 * getInformationList. Each response appends to the shared list, switches between the list and the
 * empty text, and enables load-more only while pages remain. setType has to be called before the
 * first request, because the request reads type.
 */
package com.solnozo.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.InformationListAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseVisibleFragment;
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

public class InformationChildFragment extends BaseVisibleFragment {
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shown in place of the list when a response carries no articles.
     */
    @BindView(com.vivo.push.R.id.none)
    TextView nullText;

    private InformationListAdapter InformationAdapter;
    private List<EntityPublic> InformationList;
    /**
     * One-based page number sent as page.currentPage; load-more increments it before the request,
     * and onError rolls it back.
     */
    private int currentPage = 1;

    /**
     * Sent as subjectId with every request; it stays 0 if setType is never called.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initComponent() {
        // The adapter keeps this list, so later appends and clears must be followed by
        // notifyDataSetChanged.
        InformationList = new ArrayList<>();
        InformationAdapter = new InformationListAdapter(InformationList, getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        // Stops the RecyclerView from passing nested scroll events to its parent.
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.group_divider, 0));
        listView.setAdapter(InformationAdapter);
    }

    @Override
    protected void initData() {
        showLoading(getActivity());
        getInformationList();
    }

    /**
     * Builds the signed parameter map and posts it; results arrive asynchronously in the callback,
     * which updates the shared list and the refresh state.
     */
    private void getInformationList() {
        try {
            Map<String, String> mMap = new HashMap<String, String>();
            Map<String, String> map = SignUtil.getInstance().addSign(mMap);
            // Page and subject are put into the map that addSign returns, so the request carries
            // the signing entries and these values together.
            map.put("page.currentPage", String.valueOf(currentPage));
            map.put("subjectId", String.valueOf(type));
            ILog.i(Address.INFORMA_LIST + "?" + map + "--------------- 资讯");
            OkHttpUtils.post().params(map).url(Address.INFORMA_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        // Loading and both refresh indicators are stopped before the success
                        // check, so an unsuccessful response still ends the animations.
                        cancelLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            PageEntity pageEntity = entity.getEntity().getPage();
                            // With totalPageSize 3, page 2 keeps load-more on and page 3 turns it
                            // off; a total of 0 turns it off on page 1.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // A null or empty article list hides the list and shows the empty text
                            // instead.
                            if (entity.getEntity().getArticleList() != null && entity.getEntity().getArticleList().size() != 0) {
                                nullText.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // Results are appended, not replaced; onRefresh empties the list
                                // before asking for page 1.
                                InformationList.addAll(entity.getEntity().getArticleList());
                                InformationAdapter.notifyDataSetChanged();
                            } else {
                                nullText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            // Set only after a successful response, so a failed request leaves the
                            // flag as it was.
                            mHasLoadedOnce = true;
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Rolls back the increment made by onLoadMore so the next load-more asks for
                    // the same page again; for example, a failed move from page 2 to 3 returns to
                    // 2. Page 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // The fragment itself is registered for both callbacks, so onRefresh and onLoadMore below
        // handle the gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset and reload run only after 2000 ms; until then the old items stay visible.
        this.refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                InformationList.clear();
                InformationAdapter.notifyDataSetChanged();
                getInformationList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances inside the delayed runnable, just before the request that uses
                // it.
                currentPage++;
                getInformationList();
            }
        }, 2000);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_information_child;
    }
}
