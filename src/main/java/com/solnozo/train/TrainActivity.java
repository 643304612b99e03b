/*
 * Shows the user's task list in a RecyclerView with pull-to-refresh, load-more paging and a pop-up
 * status filter. onResume, a filter choice and pull-to-refresh each clear trainList, reset
 * currentPage to 1 and call getTrainList, while load-more only increments currentPage.
 * getTrainList posts the page number and status. Each accepted reply appends its tasks, turns
 * load-more on or off against the total page count, or shows the empty-state text when no tasks
 * come back. A per-request sequence number lets only the latest request's reply or error touch the
 * screen.
 */
package com.solnozo.train;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.TrainChildListAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.TaskEntity;
import com.solnozo.utils.Address;
import com.solnozo.utils.CustomPopWindow;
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
 * 任务界面
 */

public class TrainActivity extends BaseActivity {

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
    /**
     * Built over trainList, which is changed in place; each change is followed by
     * notifyDataSetChanged.
     */
    private TrainChildListAdapter trainChildAdapter;

    //当前页
    private int currentPage = 1;
    //筛选状态
    private int status = 0;
    //任务列表
    private List<TaskEntity> trainList;

    /**
     * Re-read on each onResume and used only to choose the empty-state message.
     */
    private String token;
    /**
     * Held so that a menu click can dismiss the pop-up it came from.
     */
    private CustomPopWindow mCustomPopWindow;
    //最新请求序号
    private int requestSeq = 0;

    @Override
    protected int initContentView() {
        return R.layout.fragment_train;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.task);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.train_shai_xuan);
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        trainList = new ArrayList<>();
        trainChildAdapter = new TrainChildListAdapter(trainList, TrainActivity.this,0);
        LinearLayoutManager manager = new LinearLayoutManager(TrainActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(TrainActivity.this, 1, R.drawable.group_divider, 0));
        listView.setAdapter(trainChildAdapter);
        // The loading indicator shown here is cleared by cancelLoading in the first reply or error
        // that matches requestSeq.
        showLoading(TrainActivity.this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume relies on trainList and trainChildAdapter from initComponent. Each return to
        // the screen reloads from page 1 and re-reads the token, in case the login state changed
        // meanwhile.
        trainList.clear();
        trainChildAdapter.notifyDataSetChanged();
        currentPage = 1;
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        getTrainList();
    }

    /**
     * 任务列表
     */
    private void getTrainList() {
        try {
            Map<String, String> reqData = new HashMap<>();
            //data签名
            reqData = SignUtil.getInstance().addSign(reqData);
            //参数
            reqData.put("page.currentPage", String.valueOf(currentPage));
            // status comes from the filter menu and stays 0 until a menu item sets it; type is
            // always sent as 0.
            reqData.put("status", String.valueOf(status));
            reqData.put("type", String.valueOf(0));

            ILog.i(Address.USER_PLAN_LIST + "?" + reqData + "--------------- 我的任务");
            // The pre-increment gives this request a number above every earlier one, and both
            // callbacks return early once requestSeq has moved on. For example, load-more sends
            // seq 3 and a filter choice then sends seq 4; the seq 3 reply is ignored whenever it
            // arrives, so old-filter tasks never join the new list.
            final int seq = ++requestSeq;
            OkHttpUtils.post().params(reqData).url(Address.USER_PLAN_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (seq != requestSeq) {
                        return;
                    }
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the increment from onLoadMore so the failed page is asked for again
                    // next time; if loading page 3 fails, currentPage returns to 2. Page 1 is
                    // never lowered.
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                    }
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (seq != requestSeq) {
                            return;
                        }
                        cancelLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A reply with success false only stops the indicators and leaves the list
                        // as it was.
                        if (entity.isSuccess()) {
                            PageEntity pageEntity = entity.getEntity().getPage();
                            // Load-more is turned off on the last page. With totalPageSize 3,
                            // pages 1 and 2 leave it on and page 3 turns it off.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // A non-empty page is appended after the existing items; an empty or
                            // missing list hides the RecyclerView and shows the none text instead.
                            if (entity.getEntity().getPlanList() != null && entity.getEntity().getPlanList().size() != 0) {
                                listView.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                trainList.addAll(entity.getEntity().getPlanList());
                                trainChildAdapter.notifyDataSetChanged();
                            } else {
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                // An empty token means no saved login, so the message asks the
                                // user to sign in instead of saying there are no tasks.
                                if (TextUtils.isEmpty(token)) {
                                    none.setText("登陆后，才能查看你的任务哟");
                                } else {
                                    none.setText("目前暂无任务哟，去其他地方逛逛吧~");
                                }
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
        // Both listeners are this activity; onRefresh and onLoadMore below are the methods they
        // call.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.back_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:
                showPopMenu();
                break;
        }
    }

    private void showPopMenu() {
        //设置contentView
        View view = LayoutInflater.from(this).inflate(R.layout.pop_task_menu, null);
        // The menu items are wired before the window is created, and the window is stored in
        // mCustomPopWindow so a menu click can dismiss it.
        handleLogic(view);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .create()
                .showAsDropDown(rightLayout, 0, -10);
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up is dismissed and the list and page are reset before status changes,
                // so the new filter starts from an empty first page.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                trainList.clear();
                trainChildAdapter.notifyDataSetChanged();
                currentPage = 1;
                //按菜单项设置筛选状态
                switch (v.getId()) {
                    case R.id.menu1:
                        status = 0;
                        break;
                    case R.id.menu2:
                        status = 1;
                        break;
                    case R.id.menu3:
                        status = 2;
                        break;
                    case R.id.menu4:
                        status = 4;
                        break;
                    case R.id.menu5:
                        status = 8;
                        break;
                }
                getTrainList();
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
        contentView.findViewById(R.id.menu4).setOnClickListener(listener);
        contentView.findViewById(R.id.menu5).setOnClickListener(listener);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Waits 2000 ms before clearing and reloading page 1. finishRefresh runs only when that
        // request's reply or error arrives.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                trainList.clear();
                trainChildAdapter.notifyDataSetChanged();
                currentPage = 1;
                getTrainList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Also waits 2000 ms; only currentPage changes, so the next page is appended to the
        // current list.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = currentPage + 1;
                getTrainList();
            }
        }, 2000);
    }
}
