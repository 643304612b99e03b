/*
 * Shows the signed-in user's name, group and avatar above a paged list of assigned courses fetched
 * from Address.POST_COURSE, filtered by a completion status chosen by tapping one of three count
 * labels. initComponent reads the profile values from shared preferences and wires the
 * RecyclerView to an adapter built over courseList. onResume, the label clicks, pull-to-refresh
 * and load-more all set currentPage, and the clicks also set course_status, before calling
 * getCourseList, which posts them as request parameters. Its callback clears courseList on page 1,
 * appends the returned courses, updates the three totals and switches between the list and the
 * empty view.
 */
package com.solnozo.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.PostCourseProgressAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.CustomPopWindow;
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

public class PostCourseActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;        //右边文字

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.all_count)
    TextView allCount;
    @BindView(R.id.over_count)
    TextView overCount;
    @BindView(R.id.not_over_count)
    TextView notOverCount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int page;
    private String username;
    private String headpic;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    private PostCourseProgressAdapter postCourseAdapter;
    private CustomPopWindow mCustomPopWindow;
    private int course_status=0;    //0全部 1未完成 2已完成
    /**
     * Only 1 and 2 add an assignmentType parameter; any other value sends none.
     */
    private int course_type=0;    //0默认 1必修课 2选修课
    /**
     * Passed to the adapter in initComponent and afterwards only cleared or appended to, never
     * reassigned, so each change is followed by notifyDataSetChanged.
     */
    private List<EntityPublic> courseList = new ArrayList<EntityPublic>();
    EntityPublic entityPublic;
    private String postName;
    /**
     * One-based page sent as page.currentPage; reset to 1 for every fresh load, incremented by
     * load-more and stepped back by onError when a later page fails.
     */
    private int currentPage=1;

    @Override
    protected int initContentView() {
        return R.layout.activity_post_course;
    }

    @Override
    protected void initComponent() {

        username = DemoApplication.getInstance().iSharedPreferences.getString("nickname");
        postName = DemoApplication.getInstance().iSharedPreferences.getString("GroupName");
        headpic = DemoApplication.getInstance().iSharedPreferences.getString("avatar");

        titleText.setText(R.string.post_course);
        // The stored avatar value is appended to Address.IMAGE_NET, so it is kept as a path under
        // that base.
        GlideUtil.loadCircleHeadImage(this, Address.IMAGE_NET+headpic,img);
        userName.setText(username);
        // Only null falls back to the placeholder text; any other stored value, empty included, is
        // shown as is.
        if(postName==null){
            post.setText("暂无岗位");
        }else{
            post.setText(postName);
        }

        postCourseAdapter=new PostCourseProgressAdapter(courseList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PostCourseActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        // 设置适配器
        recyclerview.setAdapter(postCourseAdapter);

        // The indicator shown here is dismissed by cancelLoading in either callback of
        // getCourseList, which onResume calls.
        showLoading(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from the first page, so the list and counts are
        // rebuilt rather than appended to.
        currentPage = 1;
        getCourseList();
    }

    @Override
    protected void addListener() {
        // Passing this means the activity serves as both listeners; onRefresh and onLoadMore below
        // handle the two gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Sends the request asynchronously and applies the result only in the callback, so callers
     * must set currentPage and course_status before calling it.
     */
    private void getCourseList() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            Map<String, String> sign = SignUtil.getInstance().addSign(map);

            if(course_type==1){
                sign.put("assignmentType", "COMPULSORY");
            }else if(course_type==2){
                sign.put("assignmentType", "ELECTIVE");
            }
            // For example, after tapping the not-completed label the request carries status=1 and
            // page.currentPage=1.
            sign.put("status", String.valueOf(course_status));
            sign.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.POST_COURSE + "?" + sign+"--------------- 岗位课");
            OkHttpUtils.post()
                    .params(sign)
                    .url(Address.POST_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Cleared on every first-page response, including unsuccessful ones, so the
                        // list holds the latest reply and the pages loaded after it.
                        if (currentPage == 1) {
                            courseList.clear();
                        }
                        if(entity.isSuccess()){
                            PageEntity page = entity.getEntity().getPage();
                            // Load-more stays enabled only while pages remain; with totalPageSize
                            // 3, pages 1 and 2 leave it on and page 3 turns it off, and a total of
                            // 0 turns it off on page 1.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // The three totals are read from the response, not counted from
                            // courseList.
                            allCount.setText("总课程："+entity.getEntity().getTotal());
                            overCount.setText("已完成："+entity.getEntity().getComplete());
                            notOverCount.setText("未完成："+entity.getEntity().getUnComplete());
                            // An empty or missing course list hides the RecyclerView even when
                            // earlier pages were appended, so a load-more reply with no courses
                            // shows the empty view while courseList still holds the earlier items.
                            if(entity.getEntity().getCourseList()!=null&&entity.getEntity().getCourseList().size()!=0){
                                courseList.addAll(entity.getEntity().getCourseList());
                                postCourseAdapter.notifyDataSetChanged();
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                            }else{
                                recyclerview.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // An unsuccessful reply on page 1 leaves courseList empty from the
                            // clear above and shows the empty view; the totals keep their previous
                            // text.
                            recyclerview.setVisibility(View.GONE);
                            none.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the increment made by onLoadMore so the next attempt asks for the
                    // same page again; page 1 is never decremented.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Each count label selects a status filter; tapping the one already selected does nothing,
     * otherwise the highlight background moves to the tapped label, the list is emptied and page 1
     * is fetched with the new status.
     */
    @OnClick({R.id.back_layout, R.id.all_count, R.id.not_over_count, R.id.over_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.all_count:
                if(course_status==0){

                }else{
                    allCount.setBackgroundResource(R.drawable.course_count_sign_bg);
                    overCount.setBackgroundResource(R.drawable.course_count_bg);
                    notOverCount.setBackgroundResource(R.drawable.course_count_bg);
                    course_status=0;
                    // Emptying here clears the old filter's rows at once, before the reply
                    // arrives; the callback's page-1 clear then finds the list already empty.
                    courseList.clear();
                    currentPage=1;
                    getCourseList();
                }
                break;
            case R.id.not_over_count:
                if(course_status==1){
                    //未完成
                }else{
                    //未完成
                    allCount.setBackgroundResource(R.drawable.course_count_bg);
                    overCount.setBackgroundResource(R.drawable.course_count_bg);
                    notOverCount.setBackgroundResource(R.drawable.course_count_sign_bg);
                    course_status=1;
                    courseList.clear();
                    currentPage=1;
                    getCourseList();
                }
                break;
            case R.id.over_count:
                if(course_status==2){
                    //已完成
                }else {
                    //已完成
                    allCount.setBackgroundResource(R.drawable.course_count_bg);
                    overCount.setBackgroundResource(R.drawable.course_count_sign_bg);
                    notOverCount.setBackgroundResource(R.drawable.course_count_bg);
                    course_status=2;
                    courseList.clear();
                    currentPage=1;
                    getCourseList();
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits two seconds before resetting to page 1 and fetching; the refresh spinner stays
        // until getCourseList's callback calls finishRefresh.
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
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request is sent, and onError steps it back if
                // that page fails.
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
