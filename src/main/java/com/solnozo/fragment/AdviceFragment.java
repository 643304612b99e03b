/*
 * Shows a paged list of articles for the subject id set through setType, fetched with a signed
 * POST to Address.INFORMA_LIST and drawn in a RecyclerView. initData shows a loading indicator and
 * requests the current page. Pull-to-refresh waits 2 seconds, resets to page 1, clears the list
 * and requests again. Load-more waits 2 seconds, advances the page and requests again. The
 * response callback appends results and turns load-more on or off from the total page count; on a
 * failed request the page counter is stepped back.
 */
package com.solnozo.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.AdviceAdapter;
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

public class AdviceFragment extends BaseVisibleFragment {
    /**
     * Backing list handed to the adapter; callbacks append to it and refresh clears it, each
     * followed by notifyDataSetChanged.
     */
    private List<EntityPublic>InformationList;
    private AdviceAdapter InformationAdapter;
    /**
     * 1-based page sent as page.currentPage; load-more raises it before the request and failures
     * lower it again, never below 1.
     */
    private int currentPage = 1;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.none)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sent as subjectId on every request, so it is read each time a page is built rather than
     * once.
     */
    private int type;
    public void setType(int type){
        this.type=type;
    }
    @Override
    protected void initComponent() {
        InformationList = new ArrayList<>();
        InformationAdapter = new AdviceAdapter(InformationList, getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(mLayoutManager);
        //我们直接让，RecycleView不可以滚动，内容会自动越来越多，所以就不用担心不滚动，数据显示不全的问题了
        listView.setNestedScrollingEnabled(false);
        //加下分割线,可不要
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.group_divider,0);
        listView.addItemDecoration(decoration);
        //绑定适配器
        listView.setAdapter(InformationAdapter);
    }

    @Override
    protected void initData() {
        // Every callback path that reaches its first statements calls cancelLoading, so this
        // indicator is dismissed whether the request fails or succeeds.
        showLoading(getActivity());
        getInformationList();
    }

    private void getInformationList(){
        try {

            Map<String,String> map =new HashMap<>();
            // The map returned by addSign is the one sent; page and subjectId are put into it
            // after addSign has run.
            map = SignUtil.getInstance().addSign(map);
            map.put("page.currentPage",String.valueOf(currentPage));
            map.put("subjectId",String.valueOf(type));
            ILog.i(Address.INFORMA_LIST+"?"+map+"--------------- 资讯");
            OkHttpUtils.post().params(map).url(Address.INFORMA_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Both refresh and load-more indicators are finished, because either gesture
                    // may have started this request.
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undo the load-more increment: a failed request for page 3 returns
                    // currentPage to 2, so the next load-more asks for page 3 again.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if(response.isSuccess()) {
                            PageEntity page = response.getEntity().getPage();
                            // With currentPage 2 and totalPageSize 2, load-more is disabled; with
                            // totalPageSize 5 it stays enabled.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // Appends rather than replaces; refresh empties the list beforehand,
                            // so page 1 starts from nothing.
                            InformationList.addAll(response.getEntity().getArticleList());
                            InformationAdapter.notifyDataSetChanged();

                            //列表为空时显示空布局
                            if (InformationList.size() == 0) {
                                nullText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                nullText.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }

                            // Set only after a successful response, never on error or failure.
                            mHasLoadedOnce=true;
                        } else if (currentPage > 1) {
                            // Same step-back as in onError, for a response that arrived but
                            // reported failure.
                            currentPage--;
                        }
                    }catch (Exception e){
                    }
                }
            });
        }catch (Exception e){
        }
    }


    @Override
    protected void addListener() {
        // The fragment itself is passed as listener, so onRefresh and onLoadMore below receive the
        // gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reset, clear and notify before requesting, so old rows are not shown while page
                // 1 loads and the empty check runs on page 1 alone.
                currentPage =1;
                InformationList.clear();
                InformationAdapter.notifyDataSetChanged();
                getInformationList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before the request; the callbacks lower it again if the page fails to
                // load.
                currentPage ++ ;
                getInformationList();
            }
        }, 2000);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_information_child;
    }
}
