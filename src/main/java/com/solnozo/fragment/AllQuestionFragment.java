/*
 * Shows a paged list of questions and answers fetched with a signed POST to Address.QUESTION_LIST,
 * sending only the page number. Refresh and load-more follow the same 2-second delayed reset or
 * advance of currentPage as the fetch method. An EventBus String event on the main thread can also
 * trigger a refresh. Registration happens in initComponent and unregistration in onDestroy.
 * Tapping a row opens QAADetailActivity with that item's id. An unsuccessful response shows the
 * server's message as a toast and steps the page back.
 */
package com.solnozo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.AllQuestionAndAnswerAdapter;
import com.solnozo.app.QAADetailActivity;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.QuestionAndAnswer;
import com.solnozo.utils.Address;
import com.solnozo.utils.IToast;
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
import org.greenrobot.eventbus.ThreadMode;

public class AllQuestionFragment extends BaseFragment{

    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AllQuestionAndAnswerAdapter allQuestionAndAnswerAdapter;
    /**
     * Backing list given to the adapter; responses append to it, refresh clears it, and
     * onItemClick reads from it by position.
     */
    private List<QuestionAndAnswer>data_list;
    /**
     * 1-based page sent as page.currentPage; raised by load-more and lowered again on failure,
     * never below 1.
     */
    private int currentPage = 1;
    private int userId;

    @Override
    protected void initComponent() {
        // Paired with the unregister in onDestroy, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().register(this);
        data_list = new ArrayList<>();
        allQuestionAndAnswerAdapter = new AllQuestionAndAnswerAdapter(getActivity(), data_list);
        listView.setAdapter(allQuestionAndAnswerAdapter);
    }

    @Override
    protected void initData() {
        showLoading(getActivity());
        getQuestionAnswerList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String message){
        // Only this exact string starts a refresh; any other String posted on the bus is ignored.
        // The refresh still waits the 2-second delay in onRefresh.
        if(message.equals("刷新")){
            onRefresh(refreshLayout);
        }
    }
    private void getQuestionAnswerList(){
        try{
            Map<String,String>map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            map.put("page.currentPage",String.valueOf(currentPage));

            OkHttpUtils.post().params(map).url(Address.QUESTION_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undo the load-more increment, so page 3 failing sets currentPage back to 2
                    // and the next load-more retries page 3.
                    if (currentPage > 1) currentPage--;
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try{
                        cancelLoading();
                        if(response.isSuccess()){
                            // Indicators are finished here and in the failure branch below,
                            // because either gesture may have started this request.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            PageEntity page = response.getEntity().getPage();
                            // With currentPage 3 and totalPageSize 3, load-more is turned off;
                            // with totalPageSize 4 it stays on.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // A null answer list appends nothing and sets nullText as the
                            // ListView's empty view, which the ListView shows while the adapter
                            // has no items.
                            if(response.getEntity().getAnswerList()!=null){
                                data_list.addAll(response.getEntity().getAnswerList());
                            }else {
                                listView.setEmptyView(nullText);
                            }
                            allQuestionAndAnswerAdapter.notifyDataSetChanged();

                        }else {
                            // Shows the server's message, then finishes the indicators and steps
                            // the page back like onError.
                            IToast.makeText(getActivity(),response.getMessage());
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (currentPage > 1) currentPage--;
                        }

                        }catch (Exception e){
                    }
                }
            });

        }catch (Exception ignored){
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent=new Intent();
            intent.setClass(getActivity(),QAADetailActivity.class);
            // The position indexes data_list directly. Any exception here, such as an out-of-range
            // position, is caught and the tap does nothing.
            intent.putExtra("id",data_list.get(position).getId());
            startActivity(intent);
        }catch (Exception ignored){

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clear and notify before the request, so stale rows disappear and page 1 is
                // appended to an empty list.
                data_list.clear();
                allQuestionAndAnswerAdapter.notifyDataSetChanged();
                currentPage = 1;
                getQuestionAnswerList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before the request; both failure paths in the callback lower it again.
                currentPage ++;
                getQuestionAnswerList();
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep the fragment registered and keep calling onEveMain after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_all_question;
    }


}
