/*
 * Runs a post-course screen: a header with the user's name, job names, finished and total counts
 * and a continue-studying bar, above a paged two-column course grid. getData and getCourseList
 * both post to the same address. getData fills the header, while getCourseList filters by
 * course_type and course_status and appends pages into courseList, which the adapter shares. Tab
 * clicks, the status popup menu, pull-to-refresh and load-more change those filters or currentPage
 * and call getCourseList again. The indicator from showLoading is cancelled in every callback of
 * both requests.
 */
package com.solnozo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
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
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.CustomPopWindow;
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

public class PostCourseActivityFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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
    @BindView(R.id.stuied_course)
    TextView stuiedCourse;
    @BindView(R.id.go_on)
    TextView goOn;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.all_required_course)
    TextView allRequiredCourse;
    @BindView(R.id.all_course)
    TextView allCourse;
    @BindView(R.id.all_choosed_course)
    TextView allChoosedCourse;
    @BindView(R.id.over_required_course)
    TextView overRequiredCourse;
    @BindView(R.id.over_choosed_course)
    TextView overChoosedCourse;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.required_relat)
    RelativeLayout requiredRelat;
    @BindView(R.id.all_relat)
    RelativeLayout allRelat;
    @BindView(R.id.choosed_relat)
    RelativeLayout choosedRelat;
    @BindView(R.id.zero_course)
    LinearLayout zeroCourse;
    @BindView(R.id.none_course)
    LinearLayout noneCourse;
    @BindView(R.id.have_course)
    LinearLayout haveCourse;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.choose_type)
    LinearLayout chooseType;
    @BindView(R.id.down)
    ImageView down;
    @BindView(R.id.go_on_linear)
    LinearLayout goOnLinear;
    @BindView(R.id.cancel_go_on)
    LinearLayout cancelGoOn;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.course_count_linear)
    LinearLayout course_count_linear;


    private int page;
    private PostCourseAdapter postCourseAdapter;
    /**
     * A 1-based page for getCourseList. onLoadMore raises it, a failed list request lowers it, and
     * every filter change resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Kept so the shared menu listener in handleLogic can dismiss the popup it belongs to.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * Read once in initComponent and written into the header on each successful getData response.
     */
    private String username;
    /**
     * Holds 0, 1 or 2, set from the popup menu and sent as status by both requests.
     */
    private int course_status = 0;/*课程完成状态*/
    /**
     * 0 sends no assignmentType, 1 sends COMPULSORY and 2 sends ELECTIVE.
     */
    private int course_type = 0;/*全部、必修课、选修课标记*/
    /**
     * Built once in initComponent; each turns an arrow half a turn about its centre.
     */
    private RotateAnimation showArrowAnima, dismissArrowAnima;
    /**
     * The last studied course from getData. It is null until a response names one, and it is read
     * when the continue-studying bar is tapped.
     */
    EntityPublic entityPublic;

    @Override
    protected int initContentView() {
        return R.layout.fragment_post_activity_course;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        username = DemoApplication.getInstance().iSharedPreferences.getString("nickname");

        buildShowArrowAnima();
        buildDismissArrowAnima();
        // The continue-studying bar slides up into place from one of its own heights below;
        // getData hides it again when there is no last course.
        goOnLinear.setAnimation(moveToViewLocation());
        goOnLinear.setVisibility(View.VISIBLE);

        // courseList is the list the adapter draws, so clear and addAll on it followed by
        // notifyDataSetChanged update the grid.
        postCourseAdapter = new PostCourseAdapter(courseList, getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(postCourseAdapter);

        // Each callback of getData and getCourseList cancels this indicator.
        showLoading(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // courseList is not cleared here. The first-page response empties it before adding, so a
        // resume replaces the grid instead of duplicating it.
        currentPage = 1;
        getCourseList();
        getData();
    }


    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Loads the header: it sends only the status filter, with no page or assignment type, and on
     * success fills the counts, job names, user name and continue-studying bar. A failure only
     * cancels the loading indicator and leaves the header as it was.
     */
    private void getData() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("status", String.valueOf(course_status));
            ILog.i(Address.POST_COURSE + "?" + params + "---------------" + " 岗位课");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.POST_COURSE)
                    .build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            course_count_linear.setVisibility(View.VISIBLE);
                            // A total of 0 shows the empty-course blocks and hides the course
                            // area.
                            if (entity.getEntity().getCourseCountMap().getTotal() == 0) {
                                haveCourse.setVisibility(View.GONE);
                                noneCourse.setVisibility(View.VISIBLE);
                                zeroCourse.setVisibility(View.VISIBLE);
                            } else {
                                haveCourse.setVisibility(View.VISIBLE);
                                noneCourse.setVisibility(View.GONE);
                                zeroCourse.setVisibility(View.GONE);
                            }
                            // A last course without a name counts as none, so the bar is hidden
                            // and entityPublic keeps whatever value it had before.
                            if (entity.getEntity().getLastStudyCourse().getName() == null) {
                                goOnLinear.setVisibility(View.GONE);
                            } else {
                                goOnLinear.setVisibility(View.VISIBLE);
                                entityPublic = entity.getEntity().getLastStudyCourse();
                                stuiedCourse.setText(entity.getEntity().getLastStudyCourse().getName() + " " + entity.getEntity().getLastStudyCourse().getKpointName());
                            }
                            name.setText(username);
                            post.setText(entity.getEntity().getJobNames());
                            allCourse.setText(entity.getEntity().getCourseCountMap().getTotal() + "");

                            // Finished and total are split over two views: 3 finished out of 10
                            // compulsory courses shows as 3 and " / 10", read together as 3 / 10.
                            overRequiredCourse.setText(entity.getEntity().getCourseCountMap().getComFinishCount() + "");
                            allRequiredCourse.setText(" / " + entity.getEntity().getCourseCountMap().getComTotalCount());

                            allChoosedCourse.setText(" / " + entity.getEntity().getCourseCountMap().getEleTotalCount());
                            overChoosedCourse.setText(entity.getEntity().getCourseCountMap().getEleFinishCount() + "");
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    private List<EntityPublic> courseList = new ArrayList<>();

    /**
     * Requests one page of courses with the current filters. The list is cleared when a first-page
     * response arrives, so setting currentPage to 1 before the call is enough to replace the grid.
     */
    private void getCourseList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            // course_type 0 leaves assignmentType out, so the request carries no assignment
            // filter.
            if (course_type == 1) {
                params.put("assignmentType", "COMPULSORY");
            } else if (course_type == 2) {
                params.put("assignmentType", "ELECTIVE");
            }
            params.put("status", String.valueOf(course_status));
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.POST_COURSE + "?" + params + "---------------" + " 岗位课");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.POST_COURSE)
                    .build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Stepping back after a failed load-more makes the next pull ask for the same
                    // page: if page 4 fails, currentPage returns to 3, and the next load-more
                    // sends 4 again.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        // The list is emptied on every first-page response, so that answer replaces
                        // the grid contents; later pages are added to them.
                        if (currentPage == 1) {
                            courseList.clear();
                            postCourseAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {

                            PageEntity pageEntity = entity.getEntity().getPage();
                            // Load-more stays on only while pages remain: with 5 pages, pages 1 to
                            // 4 keep it on and page 5 turns it off.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // A missing or empty page hides the grid and shows the empty view; any
                            // other page is appended and the grid is shown.
                            if (entity.getEntity().getCourseList() == null || entity.getEntity().getCourseList().size() == 0) {
                                recyclerview.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }else {
                                courseList.addAll(entity.getEntity().getCourseList());
                                postCourseAdapter.notifyDataSetChanged();
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.stuied_course, R.id.all_relat, R.id.required_relat, R.id.choosed_relat, R.id.choose_type, R.id.go_on, R.id.cancel_go_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_relat:
                // Tapping the tab that is already selected returns without reloading. Otherwise
                // each tab sets course_type, highlights its own label and marker, and reloads page
                // 1 under a loading indicator.
                if (course_type == 0) {
                    return;
                }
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
                if (course_type == 1) {
                    return;
                }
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
                if (course_type == 2) {
                    return;
                }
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
            case R.id.choose_type:
                showPopMenu();
                break;
            case R.id.stuied_course:
            case R.id.go_on:
                // the last studied course is not known until getData() has answered
                if (entityPublic == null) {
                    break;
                }
                // Opens the course screen with the courseId and kpointId of entityPublic, plus
                // from set to go_on.
                Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", entityPublic.getId());
                intent.putExtra("kpointId", entityPublic.getKpointId());
                intent.putExtra("from", "go_on");
                startActivity(intent);
                break;
            case R.id.cancel_go_on:
                // Slides the bar down by its own height and then hides it; a later getData
                // response with a named last course shows it again.
                goOnLinear.setAnimation(moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the status menu 20 pixels below the filter chooser. The popup is kept in
     * mCustomPopWindow so handleLogic's listener can close it.
     */
    private void showPopMenu() {
        // Inflated without a parent, since the popup window supplies the container.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu, null);
        //处理popWindow 显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .create()
                .showAsDropDown(chooseType, 0, 20);
    }

    /**
     * One listener serves all three menu items: it dismisses the popup, then sets course_status to
     * 0, 1 or 2 for menu1, menu2 or menu3, updates the label and reloads page 1. Unlike the tab
     * clicks, it shows no loading indicator, and old entries go away when the first-page response
     * clears the list.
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
                        course_status = 0;
                        type.setText("全部");
                        currentPage = 1;
                        getCourseList();
                        break;
                    case R.id.menu2:
                        course_status = 1;
                        type.setText("未完成");
                        currentPage = 1;
                        getCourseList();
                        break;
                    case R.id.menu3:
                        course_status = 2;
                        type.setText("已完成");
                        currentPage = 1;
                        getCourseList();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
    }

    private void buildShowArrowAnima() {
        // Built only once; later calls keep the first instance.
        if (showArrowAnima != null) {
            return;
        }
        // Turns from 0 to 180 degrees about the view's centre in 450 ms, and setFillAfter keeps
        // the arrow at its end angle once the animation stops.
        showArrowAnima = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // The reverse turn, from 180 back to 0 degrees, with the same timing so the two match.
        dismissArrowAnima = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void startShowArrowAnima(ImageView imageView, TextView textView) {
        if (imageView == null) {
            return;
        }
        // Clearing first stops any running rotation, so the new one begins from its own start
        // angle.
        imageView.clearAnimation();
        imageView.startAnimation(showArrowAnima);
        // Besides turning, the arrow gets the blue drawable and its label switches to the
        // highlight colour.
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        imageView.setBackgroundResource(R.drawable.blue_down);
    }

    private void startDismissArrowAnima(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
        imageView.startAnimation(dismissArrowAnima);
    }

    public static TranslateAnimation moveToViewLocation() {
        // Y moves from 1.0 to 0.0 of the view's own height, so the view starts one height below
        // its place and ends in it, over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    public static TranslateAnimation moveToViewBottom() {
        // The reverse of moveToViewLocation: the view moves from its place to one of its own
        // heights below, over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // After a 2000 ms delay, both the grid and the header reload. The list is cleared first so
        // page 1 replaces it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                courseList.clear();
                currentPage = 1;
                getCourseList();
                getData();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // refreshLayout here is the method parameter. After 2000 ms the next page is requested and
        // appended.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
