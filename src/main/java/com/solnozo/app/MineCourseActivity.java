/*
 * Shows the user's courses in a paged list, filtered by a tab (COMPULSORY, ELECTIVE or FAV) and by
 * a completion status picked from a popup menu. Changing the tab or the status calls autoRefresh,
 * and onRefresh then clears the shared courseList, resets currentPage to 1 and requests page 1.
 * onLoadMore raises currentPage and requests the next page. COMPULSORY and ELECTIVE are fetched by
 * getData and every other type by getOpenData. Both callbacks append to courseList, switch
 * load-more on or off by the total page count, and fill a "continue studying" bar whose course is
 * kept in entityPublic for the click handler.
 */
package com.solnozo.app;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solnozo.base.BaseActivity;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.ToChooseCourseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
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
 * Both request callbacks write to the list, paging and view fields from the main thread, as does
 * the click handler. The request that answers last decides what is shown.
 */
public class MineCourseActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.stuied_course)
    TextView stuiedCourse;
    @BindView(R.id.cancel_go_on)
    LinearLayout cancelGoOn;
    @BindView(R.id.go_on_linear)
    LinearLayout goOnLinear;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.tag3)
    ImageView tag3;
    @BindView(R.id.all_relat)
    RelativeLayout allRelat;
    @BindView(R.id.required)
    TextView required;
    @BindView(R.id.tag1)
    ImageView tag1;
    @BindView(R.id.required_relat)
    RelativeLayout requiredRelat;
    @BindView(R.id.choosed)
    TextView choosed;
    @BindView(R.id.tag2)
    ImageView tag2;
    @BindView(R.id.choosed_relat)
    RelativeLayout choosedRelat;
    @BindView(R.id.none_text)
    TextView noneText;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.down)
    ImageView down;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.choose_type)
    LinearLayout chooseType;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.go_on)
    TextView goOn;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.view)
    View view;
    /**
     * Flip animations for a dropdown arrow, built once in initComponent. The start methods below
     * play them.
     */
    private RotateAnimation dismissArrowAnima;
    private RotateAnimation showArrowAnima;
    /**
     * Built over courseList in initComponent. The responses add to that list and then call
     * notifyDataSetChanged so the rows are redrawn.
     */
    private PostCourseAdapter postCourseAdapter;
    /**
     * Sent as the "status" parameter by both requests. Only the popup menu in handleLogic changes
     * it, and only to 0, 1 or 2.
     */
    private int course_status = 0;//0：完成状态（默认），1：未完成，2：已完成
    /**
     * Holds one of "COMPULSORY", "ELECTIVE" or "FAV". The tab handlers set it. The first two go to
     * getData, which sends the value as "type", and any other value goes to getOpenData, which
     * does not send it.
     */
    private String course_type = "COMPULSORY";
    /**
     * Grows by one page per successful response. Only onRefresh and onResume empty it, so a
     * load-more appends below the pages already shown.
     */
    private List<EntityPublic> courseList = new ArrayList<>();
    /**
     * The page number starts at 1. It goes back to 1 on a refresh, on a tab change and in
     * onResume. onLoadMore raises it, and a failed request lowers it again.
     */
    private int currentPage = 1;

    @Override
    protected void initData() {
    }

    /**
     * Sets the title, builds the arrow animations, slides the continue bar into view and fits the
     * RecyclerView with a vertical layout and a divider. No data is loaded here, because onResume
     * does that.
     */
    @Override
    protected void initComponent() {
        titleText.setText(R.string.my_course);
        buildShowArrowAnima();
        buildDismissArrowAnima();
        // The animation is attached before the bar is made visible, so the bar slides up from
        // below into its place.
        goOnLinear.setAnimation(moveToViewLocation());
        goOnLinear.setVisibility(View.VISIBLE);
        postCourseAdapter = new PostCourseAdapter(courseList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // With nested scrolling off, the list does not scroll separately inside the refresh
        // layout.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                R.drawable.task_divider, 0));
        recyclerview.setAdapter(postCourseAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads the current tab from page 1, as onRefresh does, with
        // the current type and status. The list is cleared first because responses append to it.
        currentPage = 1;
        courseList.clear();
        // Unlike onRefresh, this request goes out at once, with no 2000 ms delay and no refresh
        // animation.
        if (course_type.equals("COMPULSORY") || course_type.equals("ELECTIVE")) {
            getData();
        } else {
            getOpenData();
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_course;
    }

    @Override
    protected void addListener() {
        // This activity is registered for both gestures, so the onRefresh and onLoadMore methods
        // below receive them.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    //通过课程类型拉去课程列表
    private void getData() {
        // Posts to POST_COURSE with the map from SignUtil.addSign, plus status, type and the
        // current page. An exception while building the request is caught and ignored, and then no
        // callback runs.
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> sign = SignUtil.getInstance().addSign(map);
            sign.put("status", String.valueOf(course_status));
            sign.put("type", String.valueOf(course_type));
            sign.put("page.currentPage", String.valueOf(currentPage));
            // Logs the endpoint and all parameters for debugging. The text is labelled "my
            // courses".
            ILog.i(Address.POST_COURSE + "?" + sign + "---------------" + "我的课程");
            OkHttpUtils.post().params(sign).url(Address.POST_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure the indicators are finished with false, so they show as failed.
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    // This undoes the increment from onLoadMore so a retry asks for the same page.
                    // For example, if loading page 3 fails, the page goes back to 2. Page 1 never
                    // drops below 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // The refresh and load-more indicators are finished whether or not
                        // isSuccess is true.
                        cancelLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response.isSuccess()) {
                            PageEntity page = response.getEntity().getPage();
                            // For example, with totalPageSize 3, page 2 keeps load-more on and
                            // page 3 turns it off. A totalPageSize of 0 also turns it off, because
                            // 1 >= 0.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // A last-studied course with no name hides the continue bar. Otherwise
                            // the course is stored for the click handler and shown as its name, a
                            // space and its kpoint name.
                            if (response.getEntity().getLastStudyCourse().getName() == null) {
                                goOnLinear.setVisibility(View.GONE);
                            } else {
                                goOnLinear.setVisibility(View.VISIBLE);
                                entityPublic = response.getEntity().getLastStudyCourse();
                                stuiedCourse.setText(response.getEntity().getLastStudyCourse().getName() + " " +
                                        response.getEntity().getLastStudyCourse().getKpointName());
                            }
                            // A null or empty page hides the list and shows the empty view with
                            // the message "no courses currently match your needs". A page with
                            // courses is appended and the adapter is notified.
                            if (response.getEntity().getCourseList() == null || response.getEntity().getCourseList().size() == 0) {
                                recyclerview.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                noneText.setText("目前没有符合您需求的课程");
                            } else {
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                courseList.addAll(response.getEntity().getCourseList());
                                postCourseAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as getData, but it posts to OPEN_COURSE and sends only status and page, with no
     * type. It serves the FAV tab. Its callbacks repeat getData's, so a change to one usually
     * needs to be made in the other too.
     */
    private void getOpenData() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> sign = SignUtil.getInstance().addSign(map);
            sign.put("status", String.valueOf(course_status));
            sign.put("page.currentPage", String.valueOf(currentPage));

            ILog.i(Address.OPEN_COURSE + "?" + sign + "---------------" + "公开课程");
            OkHttpUtils.post().params(sign).url(Address.OPEN_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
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
                        if (response.isSuccess()) {
                            PageEntity page = response.getEntity().getPage();

                            // Same page check as in getData. For example, page 1 of 1 turns
                            // load-more off.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            if (response.getEntity().getLastStudyCourse().getName() == null) {
                                goOnLinear.setVisibility(View.GONE);
                            } else {
                                goOnLinear.setVisibility(View.VISIBLE);
                                entityPublic = response.getEntity().getLastStudyCourse();
                                stuiedCourse.setText(response.getEntity().getLastStudyCourse().getName() + " " +
                                        response.getEntity().getLastStudyCourse().getKpointName());
                            }
                            if (response.getEntity().getCourseList() == null || response.getEntity().getCourseList().size() == 0) {
                                recyclerview.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                noneText.setText("目前没有符合您需求的课程");
                            } else {
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                courseList.addAll(response.getEntity().getCourseList());
                                postCourseAdapter.notifyDataSetChanged();
                            }

                        }
                    } catch (Exception e) {

                    }

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * A single handler for the tabs, the continue bar, the back button, the status dropdown and
     * the button that closes the bar. Each case is chosen by the id of the view that was clicked.
     */
    @OnClick({R.id.go_on_click_linear, R.id.back_layout, R.id.all_relat, R.id.stuied_course,
            R.id.required_relat, R.id.choosed_relat, R.id.choose_type, R.id.cancel_go_on})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.all_relat:
                // Tapping the tab that is already selected does nothing, so it does not reload the
                // list. Otherwise the tab's text turns blue, the other two turn grey, and only its
                // tag marker is shown (tag3 for this tab).
                if (course_type.equals("FAV")) {
                    return;
                }
                currentPage = 1;
                course_type = "FAV";
                all.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                choosed.setTextColor(Color.parseColor("#444444"));
                tag1.setVisibility(View.GONE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.VISIBLE);
                // autoRefresh runs the refresh listener. onRefresh then clears the list and
                // fetches page 1 for the new type after its delay.
                refreshLayout.autoRefresh();
                break;
            case R.id.required_relat:
                if (course_type.equals("COMPULSORY")) {
                    return;
                }

                currentPage = 1;
                course_type = "COMPULSORY";
                required.setTextColor(Color.parseColor("#3BA6F6"));
                choosed.setTextColor(Color.parseColor("#444444"));
                all.setTextColor(Color.parseColor("#444444"));
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                break;
            case R.id.choosed_relat:
                if (course_type.equals("ELECTIVE")) {
                    return;
                }

                currentPage = 1;
                course_type = "ELECTIVE";
                choosed.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                all.setTextColor(Color.parseColor("#444444"));
                tag1.setVisibility(View.GONE);
                tag2.setVisibility(View.VISIBLE);
                tag3.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                break;
            case R.id.cancel_go_on:
                // The bar slides down and is hidden. It comes back only when a later successful
                // response has a last-studied course with a name.
                goOnLinear.setAnimation(moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
                break;
            case R.id.go_on_click_linear:
            case R.id.stuied_course:
                // entityPublic stays null until a response has given a named last-studied course.
                // Until then, these clicks are ignored.
                if (entityPublic == null) {
                    break;
                }
                intent.setClass(MineCourseActivity.this, CourseDetailsActivity.class);
                // CourseDetailsActivity receives the course id, the kpoint id and from = "go_on".
                intent.putExtra("courseId", entityPublic.getId());
                intent.putExtra("kpointId", entityPublic.getKpointId());
                intent.putExtra("from", "go_on");
                startActivity(intent);
                break;
            case R.id.to_choose_course:
                intent.setClass(MineCourseActivity.this, ToChooseCourseActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.choose_type:
                showPopMenu();
                break;
        }
    }

    /**
     * A new popup is assigned on each showPopMenu call. The menu listener dismisses whichever
     * popup is current when an item is tapped.
     */
    private CustomPopWindow mCustomPopWindow;

    private void showPopMenu() {
        // The menu view is inflated anew each time and given its listeners before the popup is
        // built. It then opens at full width, anchored below the view bound to R.id.view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        //处理popWindow 显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(view);
    }

    /**
     * Gives the three menu items one listener. The listener closes the popup, writes the chosen
     * label into the type text and, if the status really changed, stores it and refreshes.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is assigned only after handleLogic returns. Items can be tapped only
                // once it is showing, so at that point this check finds it set.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.menu1:
                        // The label is set before the early return, so choosing the current status
                        // only relabels the menu and closes it. For example, with status 1,
                        // choosing menu3 sets the label, changes the status to 2 and refreshes.
                        type.setText("完成状态");
                        if (course_status == 0) {
                            return;
                        }
                        course_status = 0;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu2:
                        type.setText("未完成");
                        if (course_status == 1) {
                            return;
                        }
                        course_status = 1;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu3:
                        type.setText("已完成");
                        if (course_status == 2) {
                            return;
                        }
                        course_status = 2;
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

    }

    /**
     * Builds the animation only once, and a second call returns early. It turns the view from 0 to
     * 180 degrees around its centre over 450 ms, and setFillAfter keeps it at 180 when it ends.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }
        showArrowAnima = new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /**
     * The reverse of the show animation: from 180 back to 0 degrees, with the same centre,
     * duration and fill-after. It is also built only once.
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        dismissArrowAnima = new RotateAnimation(180f, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * Plays the flip-down rotation on the arrow, turns the label text to the blue color resource
     * and changes the arrow's background to the blue down drawable. A null image returns early,
     * before the text is changed.
     */
    private void startShowArrowAnima(ImageView imageView, TextView textView) {
        if (imageView == null) {
            return;
        }

        // Clearing first means any running rotation is dropped and this one starts from its
        // beginning.
        imageView.clearAnimation();
        imageView.startAnimation(showArrowAnima);
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        imageView.setBackgroundResource(R.drawable.blue_down);

    }

    /**
     * Plays the flip-back rotation on the arrow. It does not change the text color or the
     * background that the show method set.
     */
    private void startDismissArrowAnima(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
        imageView.startAnimation(dismissArrowAnima);
    }

    /**
     * A new animation on each call. It moves the view from one full height below its place up to
     * its place, with no sideways movement, over 500 ms.
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * The reverse of moveToViewLocation: the view moves from its place down by its own full height
     * over 500 ms.
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    // 刷新
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms before clearing and reloading, so the old rows stay on screen while the
        // refresh indicator turns. The clear happens right before the request, because each
        // response appends.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                courseList.clear();
                currentPage = 1;
                if (course_type.equals("COMPULSORY") || course_type.equals("ELECTIVE")) {
                    getData();
                } else {
                    getOpenData();
                }

            }
        }, 2000);
    }

    //加载下一页
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // After the same 2000 ms delay, the next page is requested for the current type. The list
        // is not cleared, so the results are added below the rows already shown.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number is raised before the request. It is lowered again if the
                // request fails, but not if it returns nothing.
                currentPage++;
                if (course_type.equals("COMPULSORY") || course_type.equals("ELECTIVE")) {
                    getData();
                } else {
                    getOpenData();
                }
            }
        }, 2000);
    }

    /**
     * The last-studied course from the latest response that had one with a name. The continue
     * click reads it for its course and kpoint ids.
     */
    EntityPublic entityPublic;
}
