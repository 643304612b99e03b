/*
 * Shows one teacher's profile and a paged list of that teacher's courses, keyed by the string
 * extra teacherId; the int extra isStar chooses the level label. initData sends two independent
 * signed requests. getCourseList fetches page currentPage and appends the courses to
 * allcourse_list, and getIntrod fills the name, photo, level, education and HTML career views.
 * Refresh and load-more both go through initData after a two-second delay, so each one also
 * reloads the profile. Load-more is switched off once the current page reaches the reported total
 * page count, and tapping a course opens its details.
 */
package com.solnozo.app;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.CourseListAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.DividerItemDecoration;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*
 * 讲师详情
 */
public class TeacherDetailActivity extends BaseActivity {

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
    @BindView(R.id.teacher_image)
    ImageView teacherImage;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_level)
    TextView teacherLevel;
    @BindView(R.id.introd)
    TextView introd;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.teacherCourseNum)
    TextView teacherCourseNum;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Course rows from every page loaded so far, cleared only on refresh; the adapter is built
     * over this list.
     */
    List<EntityPublic> allcourse_list;
    CourseListAdapter courseListAdapter;
    /**
     * A 1-based page number sent as page.currentPage; it is stepped back by one when a page
     * request fails, so the next load-more asks for that page again.
     */
    private int currentPage = 1;
    private String teacherId;
    /**
     * A value of 0 selects the first level label and any other value selects the second; it
     * defaults to 0 when the extra is missing.
     */
    private int isStar;

    @Override
    protected int initContentView() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void initComponent() {
        // The extras are read first so that teacherId and isStar are set before any request uses
        // them.
        getIntentMessage();
        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("讲师详情");
        allcourse_list = new ArrayList<>();
        courseListAdapter = new CourseListAdapter(allcourse_list, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        listView.setAdapter(courseListAdapter);
    }

    //接收数据
    public void getIntentMessage() {
        // Stays null when the extra is absent; String.valueOf then sends the text "null" as
        // teacherId.
        teacherId = getIntent().getStringExtra("teacherId");
        isStar = getIntent().getIntExtra("isStar", 0);
    }

    @Override
    protected void initData() {
        //讲师课程
        getCourseList();
        // Called right after the course request is sent, without waiting for it, so the two
        // responses can arrive in either order.
        getIntrod();
    }

    @Override
    protected void addListener() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Each tapped course opens CourseDetailsActivity with its id and the type "noRight", using
        // request code 1.
        courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(EntityPublic ep) {
                //课程详情
                Intent intent = new Intent();
                intent.setClass(TeacherDetailActivity.this, CourseDetailsActivity.class);
                intent.putExtra("courseId", ep.getId());
                intent.putExtra("type", "noRight");
                startActivityForResult(intent, 1);
            }
        });

    }

    //讲师课程列表
    public void getCourseList() {
        try {
            // Both callbacks hide this indicator first, whatever the result.
            showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> parms = SignUtil.getInstance().addSign(map);
            // The teacher and page keys go into the map that addSign returned, after signing has
            // run.
            parms.put("teacherId", String.valueOf(teacherId));
            parms.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post()
                    .params(parms)
                    .url(Address.TEACHER_COURSE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Undoes the load-more increment; for example, a failed request for
                            // page 3 leaves currentPage at 2, and page 1 never drops below 1.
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

                                    // Load-more stays enabled only while pages remain. With
                                    // totalPageSize 3, pages 1 and 2 leave it on and page 3 turns
                                    // it off; a total of 0 turns it off already at page 1.
                                    PageEntity page = entity.getEntity().getPage();

                                    //总页数
                                    int totalPageSize = page.getTotalPageSize();
                                    //当前页
                                    if (currentPage >= totalPageSize) {
                                        //不允许上拉加载
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        //允许上拉加载
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    // Shows the total number of courses across all pages, not the
                                    // number of rows loaded so far.
                                    teacherCourseNum.setText(entity.getEntity().getPage().getTotalResultSize() + "");
                                    // Appends after earlier pages; only a refresh empties the list
                                    // before page 1 comes back.
                                    allcourse_list.addAll(entity.getEntity().getCourseList());
                                    courseListAdapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    // A non-success result rolls the page back the same way as a
                                    // network error, then shows the server's message.
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    IToast.makeText(TeacherDetailActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 讲师的简介
     */
    public void getIntrod() {

        // Loads the profile; network errors and exceptions thrown while handling the response are
        // ignored, leaving the views as they were.
        try {
            HashMap<String, String> maps = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(maps);
            params.put("teacherId", String.valueOf(teacherId));
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.TEACHER_INFO)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    // The level label depends on the isStar extra, not on the
                                    // response.
                                    if (isStar == 0) {
                                        teacherLevel.setText("高级讲师");
                                    } else {
                                        teacherLevel.setText("首席讲师");
                                    }

                                    String career = entity.getEntity().getTeacher().getCareer();

                                    // The career text is rendered from HTML markup rather than
                                    // shown as plain text.
                                    textView.setText(Html.fromHtml(career));
                                    // The photo path from the response is appended to the image
                                    // base address and loaded as a circular head image.
                                    GlideUtil.loadCircleHeadImage(TeacherDetailActivity.this, Address.IMAGE_NET + entity.getEntity().getTeacher().getPicPath(), teacherImage);
                                    teacherName.setText(entity.getEntity().getTeacher().getName());
                                    introd.setText(entity.getEntity().getTeacher().getEducation());
                                } else {
                                    IToast.makeText(TeacherDetailActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After two seconds, resets to page 1, empties the list and calls initData, which reloads
        // both the courses and the profile.
        this.refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                allcourse_list.clear();
                courseListAdapter.notifyDataSetChanged();
                initData();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // After two seconds, advances the page and calls initData, so the profile request is sent
        // again along with the next course page.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                initData();
            }
        }, 2000);
    }


    /**
     * The binding attaches this handler only to back_layout, so the id check matches every click
     * it delivers.
     */
    @OnClick(R.id.back_layout)
    public void onclick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        }
    }
}
