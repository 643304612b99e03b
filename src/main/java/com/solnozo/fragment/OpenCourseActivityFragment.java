/*
 * Lists open courses in a two-column grid filtered by a three-way tab (codes 0, 1 and 2 as in the
 * field comment), with pull-to-refresh, load-more and a panel to resume the last studied course.
 * initComponent builds the grid and fires two requests to the same endpoint. getCourseList fills
 * courseList for the current tab and page, and getCourseGoOn keeps its response in entityPublic
 * and shows or hides the resume panel. Tab clicks, refresh and load-more each reset or advance
 * currentPage and call getCourseList again, and a request counter lets only the newest list
 * request update the screen.
 */
package com.solnozo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.PostCourseAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.ToChooseCourseActivity;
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

/**
 * 类说明：公开课
 */

public class OpenCourseActivityFragment extends BaseFragment {


    private int currentPage = 1;
    /**
     * Sent as status; a tab click returns early when its tab is already selected, so a repeated
     * tap does not reload.
     */
    private int course_type = 0;//0--全部课程  1--必修课程  2--选修课程

    private int page;

    /**
     * Incremented once per getCourseList call; each callback compares its captured number with
     * this value to ignore replies to requests that a newer one has replaced.
     */
    private int courseRequestId;
    /**
     * The last resume-panel response, read by the go_on and stuied_course clicks; it stays null
     * until getCourseGoOn succeeds.
     */
    EntityPublic entityPublic;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //课程列表
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    //呈现课程
    private PostCourseAdapter postCourseAdapter;
    //课程列表的数据
    private List<EntityPublic> courseList = new ArrayList<>();
    private int userId;

    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.required)
    TextView required;
    @BindView(R.id.choosed)
    TextView choosed;
    @BindView(R.id.tag1)
    ImageView tag1;
    @BindView(R.id.tag2)
    ImageView tag2;
    @BindView(R.id.tag3)
    ImageView tag3;
    //没有数据
    @BindView(R.id.none)
    LinearLayout none;

    @BindView(R.id.stuied_course)
    TextView stuiedCourse;
    @BindView(R.id.go_on)
    TextView goOn;
    @BindView(R.id.cancel_go_on)
    LinearLayout cancelGoOn;
    @BindView(R.id.all_relat)
    RelativeLayout allRelat;
    @BindView(R.id.required_relat)
    RelativeLayout requiredRelat;
    @BindView(R.id.to_choose_course)
    TextView toChooseCourse;
    @BindView(R.id.go_on_linear)
    LinearLayout goOnLinear;
    @BindView(R.id.choosed_relat)
    RelativeLayout choosedRelat;

    @Override
    protected int initContentView() {
        return R.layout.fragment_activity_open_course;
    }

    @Override
    protected void initComponent() {
        // userId must be read before the two requests below, because both of them send it.
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        postCourseAdapter = new PostCourseAdapter(courseList, getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        // The grid does not take part in nested scrolling with its parents.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(postCourseAdapter);

        // Both requests start at once and may answer in either order; they update different views.
        getCourseList();
        getCourseGoOn();
    }

    /**
     * Posts the user, the tab status and the page. On success it sets load-more from the page
     * count, appends the results and switches between the grid and the empty view. Example: on tab
     * 1, page 2 of 2 returning 5 courses turns load-more off and the grid shows the earlier rows
     * plus those 5.
     */
    private void getCourseList() {
        //获取课程条目
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> stringStringMap = SignUtil.getInstance().addSign(map);
            stringStringMap.put("userId", String.valueOf(userId));
            stringStringMap.put("status", String.valueOf(course_type));
            stringStringMap.put("page.currentPage", String.valueOf(currentPage));
            // Captured in a final local so the callbacks can check it; for example, a tab switch
            // during a load sends request 5 while request 4 is pending, and the reply to 4 is
            // dropped because 4 != 5.
            final int requestId = ++courseRequestId;
            ILog.i(Address.OPEN_COURSE + "?" + stringStringMap + "--------------- 公开课");
            OkHttpUtils.post().params(stringStringMap).url(Address.OPEN_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A stale failure must not stop the newer request's spinner or roll back its
                    // page.
                    if (requestId != courseRequestId) return;
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    // Undoes the load-more increment so that the same page is requested next time.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (requestId != courseRequestId) return;
                        cancelLoading();
                        // The refresh and load-more indicators stop before the success check, so
                        // an unsuccessful result also ends them but leaves the list untouched.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response.isSuccess()) {


                            PageEntity page = response.getEntity().getPage();

                            if (currentPage >= page.getTotalPageSize()) { // 上拉结束
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }

                            courseList.addAll(response.getEntity().getCourseList());
                            postCourseAdapter.notifyDataSetChanged();

                            // The empty view shows only when no course is held after appending,
                            // for example when page 1 of a tab returns none.
                            if (courseList.size() != 0) {
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }

                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception E) {
        }
    }

    /**
     * Queries the same endpoint with status 0 and no page field, only to learn the last studied
     * course; a failed call leaves the panel as it is.
     */
    private void getCourseGoOn() {
        //获取继续学习
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> stringStringMap = SignUtil.getInstance().addSign(map);
            stringStringMap.put("userId", String.valueOf(userId));
            stringStringMap.put("status", String.valueOf(0));
            ILog.i(Address.OPEN_COURSE + "?" + stringStringMap + "--------------- 公开课");
            OkHttpUtils.post().params(stringStringMap).url(Address.OPEN_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            entityPublic = response.getEntity();
                            //有继续学习的课程时显示
                            if (response.getEntity().getLastStudyCourse().getName() != null) {
                                // Shows the course name and the kpoint name joined by a single
                                // space.
                                stuiedCourse.setText(response.getEntity().getLastStudyCourse().getName() + " " + response.getEntity().getLastStudyCourse().getKpointName());
                                goOnLinear.setVisibility(View.VISIBLE);
                            } else {
                                goOnLinear.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception E) {
        }
    }

    /**
     * One handler serves seven clickable views, with the click routing set up by the view-binding
     * class.
     */
    @OnClick({R.id.all_relat, R.id.go_on, R.id.required_relat, R.id.stuied_course, R.id.choosed_relat, R.id.to_choose_course, R.id.cancel_go_on})
    public void onclick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // The three tab cases follow the same order: set the type, give the chosen label the
            // accent colour and the other two the plain one, show only its tag marker, clear the
            // list, reset to page 1, show loading, then fetch. The list must be cleared first
            // because the callback only appends.
            case R.id.all_relat:
                //全部课程
                if (course_type == 0) return;
                course_type = 0;
                all.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                choosed.setTextColor(Color.parseColor("#444444"));
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                courseList.clear();
                currentPage = 1;

                showLoading(getActivity());
                getCourseList();
                break;
            case R.id.required_relat:
                //必修
                if (course_type == 1) return;
                course_type = 1;
                required.setTextColor(Color.parseColor("#3BA6F6"));
                all.setTextColor(Color.parseColor("#444444"));
                choosed.setTextColor(Color.parseColor("#444444"));
                tag2.setVisibility(View.VISIBLE);
                tag1.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                courseList.clear();
                currentPage = 1;
                showLoading(getActivity());
                getCourseList();
                break;
            case R.id.choosed_relat:
                //选修
                if (course_type == 2) return;
                course_type = 2;
                choosed.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                all.setTextColor(Color.parseColor("#444444"));
                tag3.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag1.setVisibility(View.GONE);
                courseList.clear();
                currentPage = 1;
                showLoading(getActivity());
                getCourseList();
                break;
            case R.id.go_on:
            case R.id.stuied_course:
                //继续学习
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                // The course and kpoint ids come from the last getCourseGoOn response, sent
                // together with a from extra of go_on.
                intent.putExtra("courseId", entityPublic.getLastStudyCourse().getId());
                intent.putExtra("kpointId", entityPublic.getLastStudyCourse().getKpointId());
                intent.putExtra("from", "go_on");
                startActivity(intent);
                break;
            case R.id.cancel_go_on:
                // The slide-down animation is attached and the panel is hidden at the same moment;
                // the panel becomes visible again only when getCourseGoOn runs.
                goOnLinear.setAnimation(moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
                break;
            case R.id.to_choose_course:
                intent.setClass(getActivity(), ToChooseCourseActivity.class);
                // Opens the course-choosing screen and expects a result under request code 1.
                startActivityForResult(intent, 1);
                break;
        }
    }

    //下移
    public static TranslateAnimation moveToViewBottom() {
        // Moves the view down by its own full height (Y fraction 0.0 to 1.0 relative to itself),
        // with no X movement, over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * Nothing is loaded here, because both requests already start in initComponent.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

        // Routes refresh and load-more gestures to this fragment's onRefresh and onLoadMore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms the current tab's list is cleared and reloaded from page 1; the tab type
        // is kept.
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

                // The page goes up before the request, and a failure in getCourseList rolls it
                // back.
                currentPage++;
                getCourseList();

            }
        }, 2000);
    }
}
