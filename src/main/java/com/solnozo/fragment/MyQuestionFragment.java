/*
 * Shows the signed-in user's own questions in a paged list with pull-to-refresh and load-more, and
 * opens a detail screen when a row is tapped. initData reads the user from shared preferences and
 * fetches page 1. Refresh and load-more change currentPage and call the same fetch, whose callback
 * appends the results to data_list and redraws the adapter. An EventBus string event can also
 * force a refresh. The fetch never clears the list itself, so data_list must be cleared before
 * asking for page 1 again.
 */
package com.solnozo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.MyQuestionAndAnswerAdapter;
import com.solnozo.app.QAADetailActivity;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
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

/**
 * 我的提问
 */

public class MyQuestionFragment extends BaseFragment {

    /**
     * Read from shared preferences in initData and sent with every list request.
     */
    private int userId;
    private int companyId = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.null_text)
    TextView nullText;

    /**
     * Backing list shared with the adapter; it grows only by appending in the fetch callback and
     * is emptied only by onRefresh.
     */
    private List<QuestionAndAnswer> data_list;
    private MyQuestionAndAnswerAdapter myQuestionAndAnswerAdapter;

    /**
     * 1-based page index; onLoadMore raises it before each request and the error callback rolls it
     * back.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_my_question;
    }

    /**
     * Registers with EventBus and gives the adapter an empty list before any data arrives;
     * onDestroy balances the registration with unregister.
     */
    @Override
    protected void initComponent() {

        // 注册
        EventBus.getDefault().register(this);

        data_list = new ArrayList<>();
        myQuestionAndAnswerAdapter = new MyQuestionAndAnswerAdapter(getActivity(),data_list);
        listView.setAdapter(myQuestionAndAnswerAdapter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        companyId = DemoApplication.getInstance().iSharedPreferences.getInt("companyId");

        // The loading dialog shown here is dismissed in both the error and the response callback
        // of the fetch.
        showLoading(getActivity());
        // 获取问答列表
        getQuestionAnswerList();
        // The empty view makes nullText appear whenever the adapter has no rows, including after a
        // failed first load.
        listView.setEmptyView(nullText);
    }

    /**
     * Delivered on the main thread, so it may touch views; only the exact refresh string reloads,
     * and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String s) {
        // 刷新  重新获取问答列表
        if (s.equals("刷新")){
            onRefresh(refreshLayout);
        }
    }

    /**
     * Posts the current page and user id, then appends whatever answer list comes back. Example:
     * with currentPage 2 and totalPageSize 3, load-more stays enabled; once page 3 arrives, 3 >= 3
     * turns it off.
     */
    private void getQuestionAnswerList() {

        // 获取问答列表
        try {
            Map<String,String> map2 = new HashMap<String, String>();
            Map<String, String> map = SignUtil.getInstance().addSign(map2);

            map.put("page.currentPage",String.valueOf(currentPage));
            map.put("userId",String.valueOf(userId));

            OkHttpUtils.post().params(map).url(Address.QUESTION_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the increment from onLoadMore so the next pull asks for the same page
                    // again; for example, if page 3 fails, currentPage goes back to 2.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()){

                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();

                            PageEntity page = response.getEntity().getPage();

                            if (currentPage >= page.getTotalPageSize()){ // 上拉结束
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                refreshLayout.setEnableLoadMore(true);
                            }

                            // A null answer list adds nothing, but the adapter is still notified.
                            if (response.getEntity().getAnswerList()!=null) {
                                data_list.addAll(response.getEntity().getAnswerList());
                            }
                            myQuestionAndAnswerAdapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // On an unsuccessful result the server message is shown and the list
                            // is left as it was.
                            IToast.makeText(getActivity(), response.getMessage());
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

        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 答案详情
        try {
            Intent intent = new Intent();
            intent.setClass(getActivity(), QAADetailActivity.class);
            // Passes the tapped question's id to the detail screen; any exception here, such as an
            // out-of-range position, is caught and ignored.
            intent.putExtra("id",data_list.get(position).getId());
            startActivity(intent);
        }catch (Exception e){

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // After a 2000 ms delay the list is cleared and page 1 is fetched, so the old rows stay
        // visible until the reload starts.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

                data_list.clear();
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

                currentPage++;
                getQuestionAnswerList();

            }
        }, 2000);
    }
}
