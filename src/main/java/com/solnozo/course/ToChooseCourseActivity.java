/*
 * Shows a paged list of non-live courses that the user can filter by subject and sort by order,
 * with pull-to-refresh and load-more. Every fetch goes through getCourseList, which posts the
 * current subjectId, orderId and currentPage and appends the returned page to courseList. Before
 * asking for page 1 again, callers reset currentPage to 1 and clear the list, on refresh or a
 * filter change; load-more increments the page instead. The subject panel and the order panel
 * share one cover image, and selectSubject and selectOrder keep only one panel open at a time.
 * Tapping a course opens CourseDetailsActivity with that course's id.
 */
package com.solnozo.course;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.CourseListAdapter;
import com.solnozo.adapter.CourseOneSubjectAdapter;
import com.solnozo.adapter.CourseTwoSubjectAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.PublicListEntity;
import com.solnozo.entity.PublicListEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.DividerItemDecoration;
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

/**
 * 到选一课
 */

public class ToChooseCourseActivity extends BaseActivity
{
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.subject_title_image)
    ImageView subjectTitleImage;
    @BindView(R.id.order_title_image)
    ImageView orderTitleImage;
    @BindView(R.id.subject_name)
    TextView subjectNameText;
    @BindView(R.id.course_num)
    TextView courseNum;
    @BindView(R.id.course_list_view)
    RecyclerView courseListView;
    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;
    @BindView(R.id.subject_layout)
    LinearLayout subject_layout;
    @BindView(R.id.one_subject_list_view)
    RecyclerView oneSubjectListView;
    @BindView(R.id.two_subject_list_view)
    RecyclerView twoSubjectListView;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter reads courseList directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private CourseListAdapter courseListAdapter;
    /**
     * Holds every page loaded so far; only a refresh or a change of sort order clears it.
     */
    private List<EntityPublic> courseList = new ArrayList<>();
    private CourseOneSubjectAdapter courseOneSubjectAdapter;
    /**
     * After a successful subject fetch, the first entry is a built-in "all courses" item with
     * subject id 0, followed by the server's subjects.
     */
    private List<EntityPublic> oneSubjectList;
    private CourseTwoSubjectAdapter courseTwoSubjectAdapter;
    private List<EntityPublic> twoSubjectList;
    //排序id
    private int orderId = 3;
    /**
     * A 1-based page index sent as page.currentPage. A failed request steps it back by one, so the
     * next load-more asks for the same page again.
     */
    private int currentPage = 1;
    private String subjectName;
    /**
     * Starts at 0, the same id as the built-in "all courses" entry, so the first request sends the
     * same subject as choosing that entry.
     */
    private int subjectId;

    @Override
    protected int initContentView()
    {
        return R.layout.activity_to_choose_course;
    }

    @Override
    protected void initComponent()
    {
        titleText.setText(R.string.course);
        rightImage.setImageResource(R.drawable.white_search);
        //隐藏搜索按钮
        rightImage.setVisibility(View.GONE);
        // The back row closes the screen.
        backLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        //课程
        courseListAdapter = new CourseListAdapter(courseList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseListView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so this RecyclerView does not send nested-scroll events
        // to its parents.
        courseListView.setNestedScrollingEnabled(false);
        courseListView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        courseListView.setAdapter(courseListAdapter);

        //选择科目
        oneSubjectList = new ArrayList<>();
        // The adapter keeps a reference to oneSubjectList, which getOneSubject fills later.
        courseOneSubjectAdapter = new CourseOneSubjectAdapter(oneSubjectList, this);
        oneSubjectListView.setLayoutManager(new LinearLayoutManager(this));
        oneSubjectListView.setAdapter(courseOneSubjectAdapter);
        twoSubjectList = new ArrayList<>();

        // The starting labels match the built-in entry that getOneSubject puts first in the
        // subject list.
        subjectName = "全部课程";
        subjectTitleText.setText(subjectName);
        subjectNameText.setText(subjectName);
        courseNum.setText("0门课程");
    }

    @Override
    protected void initData()
    {
        // The subject request has no loading indicator. showLoading covers only the course
        // request, whose error and response callbacks both call cancelLoading.
        getOneSubject();
        showLoading(this);
        getCourseList();
    }

    /**
     * 获取课程列表
     */
    private void getCourseList()
    {
        try
        {
            Map<String, String> map = new HashMap<>();
            // The query fields are put on the map that addSign returns.
            map = SignUtil.getInstance().addSign(map);
            // Every course request is fixed to the NOLIVE sell type.
            map.put("sellType", "NOLIVE");
            map.put("subjectId", String.valueOf(subjectId));
            map.put("order", String.valueOf(orderId));
            map.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils
                    .post()
                    .params(map)
                    .url(Address.COURSE_LIST)
                    .build()
                    .execute(new PublicEntityCallback()
                    {
                        // Both the refresh and the load-more animations are stopped because either
                        // one may have started this request. For example, if load-more of page 3
                        // fails, currentPage goes back to 2 and the next load-more asks for 3
                        // again; page 1 is never stepped below 1.
                        @Override
                        public void onError(Call call, Exception e, int id)
                        {
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (currentPage > 1)
                            {
                                currentPage--;
                            }
                            IToast.makeText(ToChooseCourseActivity.this, "获取数据失败，请重试");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id)
                        {
                            try
                            {
                                cancelLoading();
                                if (response.isSuccess())
                                {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    //分页判断
                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // For example, with totalPageSize 4, pages 1 to 3 keep
                                    // load-more on and page 4 turns it off. A totalPageSize of 0
                                    // also turns it off on page 1.
                                    if (currentPage >= pageEntity.getTotalPageSize())
                                    {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    else
                                    {
                                        refreshLayout.setEnableLoadMore(true);
                                    }

                                    // A null list hides the RecyclerView and shows the empty text.
                                    // Rows already in courseList are kept, but hidden.
                                    if (response.getEntity().getCourseList() == null)
                                    {
                                        courseListView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        courseListView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                        // New rows are appended, which is why every caller that
                                        // restarts at page 1 clears courseList first.
                                        courseList.addAll(response.getEntity().getCourseList());
                                        courseListAdapter.notifyDataSetChanged();
                                    }
                                }
                                else
                                {
                                    // An unsuccessful response undoes the page step the same way
                                    // onError does, but shows the empty text instead of a toast.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    if (currentPage > 1)
                                    {
                                        currentPage--;
                                    }
                                    courseListView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                }
                            }
                            catch (Exception e)
                            {
                                IToast.makeText(ToChooseCourseActivity.this, "获取数据失败，请重试");
                            }
                        }
                    });
        }
        catch (Exception e)
        {

        }
    }

    /**
     * 一级科目获取
     */
    private void getOneSubject()
    {
        try
        {
            Map<String, String> map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            // A parentId of 0 asks for the top-level subjects.
            map.put("parentId", "0");
            OkHttpUtils
                    .post()
                    .params(map)
                    .url(Address.COURSE_SUBJECT_LIST)
                    .build()
                    .execute(new PublicListEntityCallback()
                    {
                        // Errors are ignored, so the subject panel stays empty.
                        @Override
                        public void onError(Call call, Exception e, int id)
                        {

                        }

                        @Override
                        public void onResponse(PublicListEntity response, int id)
                        {
                            try
                            {
                                if (response.isSuccess())
                                {
                                    // The built-in "all courses" entry with id 0 is added in front
                                    // of the server's subjects. The list is not cleared first;
                                    // initData is the only caller.
                                    EntityPublic e = new EntityPublic();
                                    e.setSubjectId(0);
                                    e.setSubjectName("全部课程");
                                    oneSubjectList.add(e);
                                    oneSubjectList.addAll(response.getEntity());
                                    courseOneSubjectAdapter.notifyDataSetChanged();
                                }
                                else
                                {
                                    // On failure the server's own message is shown.
                                    IToast.makeText(ToChooseCourseActivity.this, response.getMessage());
                                }
                            }
                            catch (Exception e)
                            {
                            }
                        }

                        @Override
                        public void onAfter(int id)
                        {

                        }
                    });
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void addListener()
    {
        // The activity itself handles refresh and load-more through onRefresh and onLoadMore
        // below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClickListener(EntityPublic entity)
            {
                Intent intent = new Intent(ToChooseCourseActivity.this, CourseDetailsActivity.class);
                intent.putExtra("courseId", entity.getId());
                startActivity(intent);
            }
        });
        // Choosing a subject stores its id, closes the panel and calls autoRefresh. That runs
        // onRefresh, which resets the page and reloads after its delay.
        courseOneSubjectAdapter.setListener(new CourseOneSubjectAdapter.SubjectItemClick()
        {
            @Override
            public void onSubjectItem(String name, int id, int pos)
            {
                subjectTitleText.setText(name);
                subjectNameText.setText(name);
                subjectId = id;
                hideSubjectLayout();
                refreshLayout.autoRefresh();
            }
        });
        //排序
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
            {
                try
                {
                    // The panel is closed before the switch, so it closes even when one of the
                    // cases returns early.
                    hideOrderLayout();
                    switch (checkedId)
                    {
                        case R.id.radio1:
                            // Each case returns early when the chosen order is already active, so
                            // tapping it again does not reload.
                            if (orderId == 3)
                            {
                                return;
                            }
                            orderTitleText.setText("全部");
                            orderId = 3;
                            break;
                        case R.id.radio2:
                            if (orderId == 1)
                            {
                                return;
                            }
                            orderTitleText.setText("关注度");
                            orderId = 1;
                            break;
                        case R.id.radio3:
                            if (orderId == 2)
                            {
                                return;
                            }
                            orderTitleText.setText("最新");
                            orderId = 2;
                            break;
                    }
                    // A change of sort order reloads at once, with no refresh animation or delay.
                    // The page is reset and the list cleared because getCourseList appends.
                    currentPage = 1;
                    courseList.clear();
                    courseListAdapter.notifyDataSetChanged();
                    getCourseList();
                }
                catch (Exception e)
                {

                }
            }
        });

        // The cover image behind the panels acts as a backdrop: tapping it closes whichever panel
        // is open.
        courseCoverImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (subject_layout.getVisibility() == View.VISIBLE)
                {
                    hideSubjectLayout();
                }
                if (orderLayout.getVisibility() == View.VISIBLE)
                {
                    hideOrderLayout();
                }
            }
        });
    }

    /**
     * 搜索
     */
    @OnClick(R.id.back_layout)
    public void search()
    {

    }

    /**
     * Handles taps on one_subject_list_view by position in oneSubjectList. The effect is the same
     * as the subject adapter's listener: store the id, close the panel, auto-refresh.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            switch (parent.getId())
            {
                case R.id.one_subject_list_view:
                    subjectTitleText.setText(oneSubjectList.get(position).getSubjectName());
                    subjectNameText.setText(oneSubjectList.get(position).getSubjectName());
                    subjectId = oneSubjectList.get(position).getSubjectId();
                    hideSubjectLayout();
                    refreshLayout.autoRefresh();
                    break;
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * 科目选择
     */
    @OnClick(R.id.subject_title_layout)
    public void selectSubject()
    {
        // Works as a toggle: an open subject panel is just closed. The order panel must be hidden
        // before showSubjectLayout runs, because both calls set the shared cover image's
        // visibility and the last one wins.
        try
        {
            if (subject_layout.getVisibility() == View.VISIBLE)
            {
                hideSubjectLayout();
                return;
            }
            if (orderLayout.getVisibility() == View.VISIBLE)
            {
                hideOrderLayout();
            }
            showSubjectLayout();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * 筛选
     */
    @OnClick(R.id.order_title_layout)
    public void selectOrder()
    {
        // Mirrors selectSubject. The subject panel is hidden before showOrderLayout so that the
        // cover image ends up visible.
        try
        {
            if (orderLayout.getVisibility() == View.VISIBLE)
            {
                hideOrderLayout();
                return;
            }
            if (subject_layout.getVisibility() == View.VISIBLE)
            {
                hideSubjectLayout();
            }
            showOrderLayout();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * 动画出现
     */
    public void showSubjectLayout()
    {
        try
        {
            // The animation is attached before the visibility change so the panel animates as it
            // appears.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
            subject_layout.setAnimation(animation);
            subject_layout.setVisibility(View.VISIBLE);
            // Shows the shared cover image; its click listener closes any open panel.
            courseCoverImage.setVisibility(View.VISIBLE);
            // The title turns to the main colour while its panel is open.
            subjectTitleText.setTextColor(getResources().getColor(R.color.color_main));
            subjectTitleImage.setImageResource(R.drawable.course_up);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * 动画隐藏
     */
    public void hideSubjectLayout()
    {
        try
        {
            // Attaches the closing animation before the panel is set to GONE.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            subject_layout.setAnimation(animation);
            subject_layout.setVisibility(View.GONE);
            // Hides the shared cover image, which is why a show that follows must come after this
            // call.
            courseCoverImage.setVisibility(View.GONE);
            // The title goes back to its neutral colour.
            subjectTitleText.setTextColor(getResources().getColor(R.color.color_33));
            subjectTitleImage.setImageResource(R.drawable.course_up);
        }
        catch (Exception e)
        {

        }
    }


    /**
     * 动画出现
     */
    public void showOrderLayout()
    {
        try
        {
            // Same steps as showSubjectLayout, applied to the order panel and its title.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
            orderLayout.setAnimation(animation);
            orderLayout.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_main));
            orderTitleImage.setImageResource(R.drawable.course_up);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * 动画隐藏
     */
    public void hideOrderLayout()
    {
        try
        {
            // Same steps as hideSubjectLayout, applied to the order panel and its title.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            orderLayout.setAnimation(animation);
            orderLayout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_33));
            orderTitleImage.setImageResource(R.drawable.course_up);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {
        // Waits 2000 ms, then restarts at page 1. The list is cleared and the adapter notified
        // before the request, so old rows are never shown next to the new first page.
        refreshLayout.getLayout().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                currentPage = 1;
                courseList.clear();
                courseListAdapter.notifyDataSetChanged();
                getCourseList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout)
    {
        refreshlayout.getLayout().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The page is incremented before the request; getCourseList steps it back if the
                // request or the response fails.
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
