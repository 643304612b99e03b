/*
 * Shows the details of one training plan. The plan id, name and status come from the launching
 * intent; when the intent has no plan id, a stored id is used. The screen has a collapsing toolbar
 * and a two-tab pager backed by two fragments. Every onResume clears the participant strip and
 * posts a signed request for the plan record. On success the response fills the header text, picks
 * a header background by plan type, refills the participant strip and count, and is handed to both
 * fragments. initComponent must run before onResume, because it creates the list, adapter and
 * fragments that onResume and the callback use.
 */
package com.solnozo.train;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.CommonTabPagerAdapter;
import com.solnozo.adapter.TaskPicAdapter;
import com.solnozo.app.R;
import com.solnozo.app.TaskJoinActivity;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityTrainPublic;
import com.solnozo.entity.TaskEntity;
import com.solnozo.entity.TrainEntity;
import com.solnozo.entity.TrianEntityCallback;
import com.solnozo.train.fragment.TrainMissionFragment;
import com.solnozo.train.fragment.TrainProfileFragment;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 类说明: 任务详情页
 */
public class TrainDetailsActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener{

    @BindView(R.id.task_title)
    TextView taskTitle;
    @BindView(R.id.last_day)
    TextView lastDay;
    @BindView(com.vivo.push.R.id.time)
    TextView time;
    @BindView(R.id.progress)
    TextView progress;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.all_count)
    TextView allCount;
    @BindView(R.id.join_peo_linear)
    LinearLayout joinPeoLinear;
    @BindView(R.id.head_linear)
    LinearLayout headLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private CommonTabPagerAdapter adapter;

    /**
     * Plan id from the intent extra "planId"; a value of 0 is treated as absent and replaced by
     * the stored "px_id".
     */
    private int planId;
    private String planname;
    /**
     * Stays null until the first successful response, so the participant-count click checks it
     * before using it.
     */
    private EntityTrainPublic plan;
    /**
     * The same list instance is shared with TaskPicAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    public List<TaskEntity> picList;
    private TaskPicAdapter taskPicAdapter;
    private TrainMissionFragment trainMissionFragment;
    private TrainProfileFragment trainProfileFragment;

    private String token;
    /**
     * Taken from the intent (default 0) and forwarded unchanged to both fragments.
     */
    private int status;

    @Override
    protected int initContentView() {
        return R.layout.activity_train_details;
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads the intent extras. For example, an intent without "planId" yields 0, so the id stored
     * under "px_id" is used instead.
     */
    private void getIntentMessage() {
        planId = getIntent().getIntExtra("planId", 0);
        if(planId == 0){
            planId = DemoApplication.getInstance().iSharedPreferences.getInt("px_id");
        }
        planname = getIntent().getStringExtra("planname");
        status = getIntent().getIntExtra("status",0);
    }


    @SuppressLint("WrongConstant")
    @Override
    protected void initComponent() {

        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        // Runs before taskTitle.setText below, which needs planname already filled from the
        // intent.
        getIntentMessage();
        setToolBarReplaceActionBar();
        setTitleToCollapsingToolbarLayout();
        setTabBindViewPager();
        taskTitle.setText(planname);

        // The fragments must exist before the adapter is attached, because getFragment returns
        // these same instances.
        trainMissionFragment = new TrainMissionFragment();
        trainProfileFragment = new TrainProfileFragment();

        // Alpha 00 makes the expanded title invisible while the header still shows the name in
        // taskTitle.
        collapsingToolbar.setExpandedTitleColor(Color.parseColor("#00ffffff"));
        collapsingToolbar.setCollapsedTitleTextColor(0xffffffff);

        // Two pages whose labels line up with getFragment: position 0 is the mission fragment and
        // position 1 is the profile fragment.
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(),2, Arrays.asList("环节目录","任务详情"),this);
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Participant avatars are shown in a horizontal strip.
        picList = new ArrayList<>();
        taskPicAdapter = new TaskPicAdapter(picList,this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置布局管理器
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(manager);
        // Keeps the horizontal list out of the app bar's nested scrolling.
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(taskPicAdapter);
    }

    @Override
    protected void addListener() {

    }

    private void setToolBarReplaceActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.white_back);
        // The navigation arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTitleToCollapsingToolbarLayout() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. With a header 400 px tall, the title appears once the offset reaches
                // -200 or less.
                if (verticalOffset <= -headLayout.getHeight() / 2) {
                    collapsingToolbar.setTitle(planname);
                    collapsingToolbar.setExpandedTitleColor(Color.parseColor("#1c95f0"));
                    collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
                } else {
                    // An empty title hides the toolbar text while most of the header is still
                    // visible.
                    collapsingToolbar.setTitle("");
                }
            }
        });
    }

    private void setTabBindViewPager() {
        // Links tabs and pager both ways, so swiping moves the tab indicator and tapping a tab
        // changes the page.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));
    }


    /**
     * Reloads on every resume, so coming back from another screen refreshes the data. The list is
     * cleared first because the callback appends with addAll.
     */
    @Override
    protected void onResume() {
        super.onResume();
        picList.clear();
        taskPicAdapter.notifyDataSetChanged();
        showLoading(this);
        getTrainDetailList();
    }

    /**
     * Builds signed params and posts them asynchronously. The view updates happen later in the
     * callback on success.
     */
    public void getTrainDetailList() {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> pp = SignUtil.getInstance().addSign(params);
            // planId is added after addSign has run, so it is not among the params passed to the
            // signer.
            pp.put("planId", String.valueOf(planId));

            ILog.i(Address.USER_PLAN_RECORD + "?" + pp + "--------------- 任务详情");

            OkHttpUtils.post().params(pp).url(Address.USER_PLAN_RECORD).build().execute(new TrianEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure only the loading indicator is hidden; the participant strip stays
                    // empty because it was already cleared.
                    cancelLoading();
                }

                @Override
                public void onResponse(TrainEntity response, int id) {
                    try {
                        // The indicator is hidden first so it goes away even if reading the
                        // response below throws.
                        cancelLoading();
                        if (response.isSuccess()) {
                            plan = response.getEntity().getPlan();
                            // Also updates planname so the collapsed toolbar title uses the name
                            // sent by the server.
                            planname = plan.getName();
                            taskTitle.setText(plan.getName());
                            // Types 1 to 4 each pick a header background; any other type leaves
                            // the current background in place.
                            if(plan.getType() == 1){
                                headLayout.setBackgroundResource(R.drawable.task_renwu);
                            }else if(plan.getType() == 2){
                                headLayout.setBackgroundResource(R.drawable.task_exam);
                            }else if(plan.getType() == 3) {
                                headLayout.setBackgroundResource(R.drawable.task_diaoyan);
                            }else if(plan.getType() == 4){
                                headLayout.setBackgroundResource(R.drawable.task_live);
                            }
                            time.setText(plan.getBeginTime()+"-"+plan.getEndTime());
                            progress.setText(plan.getProgress() + "%");
                            // The plan's sequence value is displayed as the remaining days.
                            lastDay.setText("剩余天数："+plan.getSequence());

                            // Both fragments get the same entity and status.
                            trainMissionFragment.setData(response.getEntity(),status);
                            trainProfileFragment.setData(response.getEntity(),status);

                            picList.addAll(plan.getUserByPlanIdList());
                            taskPicAdapter.notifyDataSetChanged();

                            allCount.setText(String.valueOf(plan.getTotalPerson()));

                        } else {
                            IToast.makeText(TrainDetailsActivity.this,response.getMessage());
                        }
                    } catch (Exception e) {
                        ILog.i(e.toString());
                        IToast.makeText(TrainDetailsActivity.this, "数据加载失败");
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    @Override
    public Fragment getFragment(int position) {
        if (position == 0)
            return trainMissionFragment;
        else
            return trainProfileFragment;
    }

    @OnClick({R.id.all_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_count:
                // plan is only available once the details have loaded
                if (plan == null) {
                    break;
                }
                Intent intent = new Intent(this, TaskJoinActivity.class);
                // Passes the id from the loaded plan, not the planId field.
                intent.putExtra("planId", plan.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    
    //重新刷新页面数据的方法
    public void refreshData() {
        // Same clear-then-reload as onResume, but without showing the loading indicator.
        picList.clear();
        taskPicAdapter.notifyDataSetChanged();
        getTrainDetailList();
    }


    /**
     * Contract for receiving a plan and its status.
     */
    public interface OnActivityDataChangeCallBack{
        void setData(EntityTrainPublic plan,int status);
    }
}
