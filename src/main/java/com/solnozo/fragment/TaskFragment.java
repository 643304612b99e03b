/*
 * Drives the "my tasks" screen: it shows either the task content or a login prompt, depending on
 * whether a token is stored, and fills two lists from signed POST requests. Every onResume calls
 * autoRefresh, which reaches onRefresh through the listener set in addListener. After a 2000 ms
 * delay, onRefresh clears the finished list, resets the page to 1, and fires both requests. The
 * unfinished request replaces the horizontal strip. The finished request appends one page to the
 * vertical list. Load-more bumps currentPage before requesting and rolls it back if the request
 * fails.
 */
package com.solnozo.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.TrainChildListAdapter;
import com.solnozo.adapter.TrainNearAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.TaskEntity;
import com.solnozo.login.LoginActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.CustomPopWindow;
import com.solnozo.utils.DividerItemDecoration;
import com.solnozo.utils.GlideUtil;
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
 * 我的任务
 */
public class TaskFragment extends BaseFragment {

    /**
     * Vertical list of finished tasks, backed by trainList and grown one page at a time.
     */
    @BindView(R.id.list_view)
    RecyclerView listView;
    /**
     * Horizontal strip of unfinished tasks, backed by trainNearList and replaced whole on each
     * fetch.
     */
    @BindView(R.id.near_task)
    RecyclerView recyclerView_task;
    @BindView(R.id.pic)
    ImageView Pic;
    @BindView(R.id.name)
    TextView TV_Name;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.task_count)
    TextView taskCount;
    /**
     * Placeholder shown in place of listView when a finished-task response has a null or empty
     * plan list.
     */
    @BindView(R.id.none)
    TextView none;
    /**
     * Placeholder shown in place of recyclerView_task when the unfinished-task response has a null
     * or empty plan list.
     */
    @BindView(R.id.none0)
    TextView none0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown when a token is stored; it swaps visibility with noData in onResume.
     */
    @BindView(R.id.data_linear)
    LinearLayout dataLinear;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.no_data)
    LinearLayout noData;

    /**
     * Same instance as the one given to trainChildAdapter, so it is only mutated in place. Only
     * onRefresh clears it; each finished page adds to it.
     */
    private List<TaskEntity> trainList;
    /**
     * Same instance as the one held by trainNearAdapter; it is cleared and refilled on each
     * unfinished-task response.
     */
    private List<TaskEntity> trainNearList;
    private TrainChildListAdapter trainChildAdapter;
    /**
     * 1-based page number sent as "page.currentPage". onRefresh resets it to 1, onLoadMore
     * increments it, and failed requests decrement it when it is above 1.
     */
    private int currentPage = 1;
    /**
     * Re-read in onResume, so a login or logout made elsewhere shows up when the fragment returns.
     */
    private String token;
    private String name, pic;
    /**
     * Set to 0–3 by the popup menu handler in handleLogic, each time followed by an autoRefresh.
     */
    private int status = 0;
    private CustomPopWindow mCustomPopWindow;
    private TrainNearAdapter trainNearAdapter;

    @Override
    protected int initContentView() {
        return R.layout.fragment_task;
    }

    /**
     * Each adapter receives a list field's instance here. Later updates work by clearing or adding
     * to those same lists and then calling notifyDataSetChanged, so the fields must not be
     * reassigned.
     */
    @Override
    protected void initComponent() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        trainList = new ArrayList<>();
        trainNearList = new ArrayList<>();
        trainChildAdapter = new TrainChildListAdapter(trainList, getActivity(), 0);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        // Turns off nested scrolling for the list, so its scrolling is not coordinated with the
        // surrounding refresh layout.
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL, R.drawable.group_divider, 0));
        listView.setAdapter(trainChildAdapter);
        trainNearAdapter = new TrainNearAdapter(trainNearList, getActivity(), 0);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        // The unfinished tasks scroll sideways, which is why this list gets a horizontal divider,
        // unlike the vertical one above.
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_task.setLayoutManager(manager1);
        recyclerView_task.setNestedScrollingEnabled(false);
        recyclerView_task.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, R.drawable.task_divider, 0));
        recyclerView_task.setAdapter(trainNearAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs each time the fragment becomes visible. The autoRefresh at the end fires in both
     * branches, so the requests are sent even when no token is stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        if (!TextUtils.isEmpty(token)) {
            dataLinear.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            name = DemoApplication.getInstance().iSharedPreferences.getString("nickname");
            // Built as HTML so only the greeting word gets the font color, followed by a comma and
            // the stored nickname.
            TV_Name.setText(Html.fromHtml("<font color='#1c95f0'>" + "你好" + "</font>" + "," + name));
            pic = DemoApplication.getInstance().iSharedPreferences.getString("avatar");
            // The stored avatar value is a path, so it is prefixed with the image base address and
            // loaded as a circular image.
            GlideUtil.loadCircleHeadImage(getActivity(), Address.IMAGE_NET + pic, Pic);
        } else {
            dataLinear.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
        refreshLayout.autoRefresh();
    }

    /**
     * 获取未完成的任务
     */
    private void getUnTrainList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // No extra parameters are added here; the request carries only what addSign puts into
            // the empty map.
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            ILog.i(Address.PLAN_UNFINISHED + "?" + params + "--------------- 我的任务,未完成");
            OkHttpUtils.post().params(params).url(Address.PLAN_UNFINISHED).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            if (entity.getEntity().getPlanList() != null) {
                                if (entity.getEntity().getPlanList().size() != 0) {
                                    recyclerView_task.setVisibility(View.VISIBLE);
                                    none0.setVisibility(View.GONE);
                                    // The list is cleared before the new plans are added, so this
                                    // strip always holds only the latest response and never
                                    // accumulates.
                                    trainNearList.clear();
                                    trainNearAdapter.notifyDataSetChanged();
                                    trainNearList.addAll(entity.getEntity().getPlanList());
                                    trainNearAdapter.notifyDataSetChanged();
                                } else {
                                    recyclerView_task.setVisibility(View.GONE);
                                    none0.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerView_task.setVisibility(View.GONE);
                                none0.setVisibility(View.VISIBLE);
                            }
                            // overDays is the number of days left before the nearest task expires.
                            // For example, 3 displays "…还有：3天", while 0 or a negative value shows
                            // the "no task in progress" text.
                            if (entity.getEntity().getOverDays() > 0) {
                                taskCount.setText("距离过期的最近的任务还有：" + entity.getEntity().getOverDays() + "天");
                            } else {
                                taskCount.setText("暂无进行中的任务");
                            }
                        } else {
                            // On the success path this method does not stop the refresh indicator;
                            // getTrainedList's response does. A failure message exactly equal to
                            // "token失效！" opens LoginActivity; any other failure only ends the
                            // indicators.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (entity.getMessage().equals("token失效！")) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 获取已完成的任务
     */
    private void getTrainedList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params1 = SignUtil.getInstance().addSign(map);
            // The page number is put into the map returned by addSign, after signing has run.
            params1.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.PLAN_FINISHED + "?" + params1 + "--------------- 我的任务，已完成");
            OkHttpUtils.post().params(params1).url(Address.PLAN_FINISHED).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Ends both indicators, then undoes onLoadMore's increment. A failed page-3
                    // request leaves currentPage at 2, so the next load-more asks for page 3
                    // again; page 1 is never decremented.
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            PageEntity page = entity.getEntity().getPage();
                            // Load-more is turned off once the requested page reaches the server's
                            // total. For example, currentPage 2 with totalPageSize 2 disables it,
                            // while currentPage 1 with total 2 keeps it on.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            if (entity.getEntity().getPlanList() != null) {
                                if (entity.getEntity().getPlanList().size() != 0) {
                                    listView.setVisibility(View.VISIBLE);
                                    none.setVisibility(View.GONE);
                                    // Adds to the existing rows. onRefresh has already cleared
                                    // trainList before page 1 is requested, so there are no
                                    // duplicates on refresh.
                                    trainList.addAll(entity.getEntity().getPlanList());
                                    trainChildAdapter.notifyDataSetChanged();
                                } else {
                                    // A null or empty page hides the whole list, including rows
                                    // loaded from earlier pages.
                                    listView.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                }
                            } else {
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // A response that reports failure rolls the page back exactly as
                            // onError does.
                            if (currentPage > 1) {
                                currentPage--;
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
        // The fragment itself receives refresh and load-more events, which route into onRefresh
        // and onLoadMore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick returning true drops a repeated tap, so rapid taps open
                // LoginActivity only once.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Wires four menu items in a popup's content view. Tapping one dismisses the popup if it
     * exists, stores status 0–3 for menu1–menu4, and triggers a refresh. Ids other than these four
     * only dismiss the popup.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        status = 0;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu2:
                        status = 1;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu3:
                        status = 2;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu4:
                        status = 3;
                        refreshLayout.autoRefresh();
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
        contentView.findViewById(R.id.menu4).setOnClickListener(listener);
    }

    /**
     * After a 2000 ms delay, it resets the finished list and page and sends both requests
     * together. Their responses may arrive in either order, and each updates only its own views.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                trainList.clear();
                trainChildAdapter.notifyDataSetChanged();
                currentPage = 1;
                getTrainedList();
                getUnTrainList();
            }
        }, 2000);
    }

    /**
     * The parameter shadows the field of the same name. The page is incremented before the
     * request, so getTrainedList sends the next page number, and the error paths undo the
     * increment.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getTrainedList();
            }
        }, 2000);
    }
}
