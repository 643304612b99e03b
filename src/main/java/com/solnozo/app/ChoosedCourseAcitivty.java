/*
 * Shows a paged course list that the user narrows by a three-level subject tree, a play type and a
 * sort order. The filter fields subjectId, playType, orderId and currentPage are edited by each
 * filter change, which then clears courseList and calls getCourseList to post them and append the
 * returned page. getOneSubject fills the subject panel one level at a time. A first-level pick
 * loads the second list and a second-level pick loads the third; only a 全部 entry or a third-level
 * pick closes the panel and reloads courses. Refresh and load-more each wait two seconds before
 * fetching, and requestSeq drops replies to any request older than the latest.
 */
package com.solnozo.app;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.CourseListAdapter;
import com.solnozo.adapter.CourseOneSubjectAdapter;
import com.solnozo.adapter.CourseTwoSubjectAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.PublicListEntity;
import com.solnozo.entity.PublicListEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.DividerItemDecoration;
import com.solnozo.utils.ILog;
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

public class ChoosedCourseAcitivty extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.course_list_view)
    RecyclerView courseListView;
    /**
     * Subject panel holding the three subject lists; whether it is visible decides if a tap on the
     * subject title opens or closes it.
     */
    @BindView(R.id.sort_linear)
    LinearLayout sortLinear;
    /**
     * Order panel holding the play-type group courseRadio and the sort group radioGroup.
     */
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    private CourseListAdapter courseListAdapter;
    @BindView(R.id.one_subject_list_view)
    RecyclerView oneSubjectListView;
    @BindView(R.id.recycler_one)
    RecyclerView recyclerOne;
    @BindView(R.id.recycler_two)
    RecyclerView recyclerTwo;
    /**
     * Backdrop made visible together with either panel; a tap on it closes whichever panel is
     * open.
     */
    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;
    @BindView(R.id.recycler_three)
    RecyclerView recyclerThree;
    private CourseOneSubjectAdapter courseOneSubjectAdapter;
    private CourseTwoSubjectAdapter courseTwoSubjectAdapter;
    /**
     * The third level reuses the second-level adapter class, bound to threeSubjectList.
     */
    private CourseTwoSubjectAdapter courseTwoSubjectAdapter2;
    /**
     * Subject id sent as the course filter. The first-level 全部 entry sets it to 0, and the deeper
     * levels overwrite it with the deepest subject picked.
     */
    private int subjectId = 0;
    /**
     * Name of the deepest subject picked so far; the third-level 全部 puts it back into the title
     * without changing subjectId.
     */
    private String subjectName;
    /**
     * Id and name of the chosen first-level subject, restored by the second-level 全部.
     */
    private int oneSubjectId = 0;
    private String oneSubjectName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.course_radio)
    RadioGroup courseRadio;
    @BindView(R.id.all_radio)
    RadioButton allRadio;
    @BindView(R.id.image_radio)
    RadioButton imageRadio;
    @BindView(R.id.mp3_radio)
    RadioButton mp3Radio;
    @BindView(R.id.video_radio)
    RadioButton videoRadio;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio1)
    RadioButton radioButton1;
    @BindView(R.id.radio2)
    RadioButton radioButton2;
    @BindView(R.id.radio3)
    RadioButton radioButton3;
    @BindView(R.id.pdf_radio)
    RadioButton PDFRadio;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.subject_layout)
    LinearLayout subject_layout;
    /**
     * sortName and statusName are joined as "sortName-statusName" in orderTitleText whenever
     * either radio group changes.
     */
    private String sortName = "全部";
    private String statusName = "综合";
    private List<EntityPublic> courseList = new ArrayList<>();
    private List<EntityPublic> oneSubjectList = new ArrayList<>();
    private List<EntityPublic> twoSubjectList = new ArrayList<>();
    private List<EntityPublic> threeSubjectList = new ArrayList<>();
    /**
     * Read from the launching intent's "type" extra, which must be present because equals is
     * called on it directly.
     */
    private String courseType;
    /**
     * Order code sent to the server: the sort radios set 0 for 综合, 1 for 热门 and 2 for 最新. The
     * initial 3 is kept only when the intent type is neither 最新 nor 热门, until a sort radio is
     * checked.
     */
    private int orderId = 3;
    /**
     * Empty for all play types, otherwise one of GRAPHIC, AUDIO, PDF or VIDEO as set by
     * courseRadio.
     */
    private String playType = "";
    @Override
    protected int initContentView() {
        return R.layout.activity_choosed_course_acitivty;
    }

    @Override
    protected void initComponent() {
        backLayout.setVisibility(View.VISIBLE);
        titleText.setText(R.string.course);
        rightImage.setImageResource(R.drawable.white_search);
        rightImage.setVisibility(View.VISIBLE);
        courseType = getIntent().getStringExtra("type");

        // Only 最新 and 热门 preset the order and check the matching sort radio; any other type leaves
        // orderId 3 and statusName 综合.
        if (courseType.equals("最新")) {
            orderId = 2;
            statusName = "最新";
            orderTitleText.setText("默认—最新");
            radioButton3.setChecked(true);
            radioButton2.setChecked(false);
            radioButton1.setChecked(false);
        } else if (courseType.equals("热门")) {
            orderId = 1;
            statusName = "热门";
            orderTitleText.setText("默认—热门");
            radioButton3.setChecked(false);
            radioButton1.setChecked(false);
            radioButton2.setChecked(true);
        }
        // courseList is only cleared and appended to after this point, never reassigned, so the
        // instance handed to the adapter here stays the one the activity edits.
        courseList = new ArrayList<>();
        courseListAdapter = new CourseListAdapter(courseList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseListView.setLayoutManager(linearLayoutManager);
        courseListView.setNestedScrollingEnabled(false);
        courseListView.addItemDecoration(new DividerItemDecoration(this, 1,
                R.drawable.task_divider,0));
        courseListView.setAdapter(courseListAdapter);

        //一级学科分类
        courseOneSubjectAdapter = new CourseOneSubjectAdapter(oneSubjectList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerOne.setLayoutManager(manager);
        recyclerOne.setNestedScrollingEnabled(false);
        recyclerOne.addItemDecoration(new DividerItemDecoration(this, 1,
                R.drawable.task_divider,0));
        recyclerOne.setAdapter(courseOneSubjectAdapter);
        //二级学科分类
        courseTwoSubjectAdapter = new CourseTwoSubjectAdapter(twoSubjectList, this);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTwo.setLayoutManager(manager2);
        recyclerTwo.setNestedScrollingEnabled(false);
        recyclerTwo.setAdapter(courseTwoSubjectAdapter);

        // Third subject level, filled by getOneSubject with type 3 after a second-level subject is
        // picked.
        courseTwoSubjectAdapter2 = new CourseTwoSubjectAdapter(threeSubjectList, this);
        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerThree.setLayoutManager(manager3);
        recyclerThree.setNestedScrollingEnabled(false);
        recyclerThree.setAdapter(courseTwoSubjectAdapter2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Empties the list first so the first page fetched below is not appended to stale items.
        courseList.clear();
        showLoading(this);
        // Parent id 0 with type 1 requests the top-level subjects into oneSubjectList, while the
        // course list loads in parallel with the default filters.
        getOneSubject(0, 1);
        getCourseList();
    }

    /**
     * One-based page number. Load-more raises it, every filter change and refresh resets it to 1,
     * and a failed fetch steps it back.
     */
    private int currentPage = 1;
    /**
     * Number of the latest course request; responses to earlier requests are ignored.
     */
    private int requestSeq = 0;
    private int currentPostision = 0;
    /**
     * 获取课程列表
     */
    private void getCourseList() {
        // Each call takes a new number, so a slow reply can be recognised. For example, tapping 图文
        // and then 音频 sends seq 1 and seq 2; if the seq 1 reply arrives last, requestSeq is 2 and
        // that reply is dropped instead of appending 图文 courses to the 音频 list.
        final int seq = ++requestSeq;
        try {
            HashMap<String, String> params = new HashMap<>();
            // The filter values are put into the map returned by addSign after it has run;
            // playType is sent even when empty.
            Map<String, String> param = SignUtil.getInstance().addSign(params);
            param.put("sellType", "NOLIVE");
            param.put("subjectId", String.valueOf(subjectId));
            param.put("order", String.valueOf(orderId));
            param.put("playType", playType);
            param.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.COURSE_LIST + "?" + param + "--------------- 课程");
            OkHttpUtils.post()
                    .params(param)
                    .url(Address.COURSE_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                // Stale replies return before cancelLoading and finishRefresh, so
                                // only the latest request ends the loading state and the refresh
                                // animation.
                                if (seq != requestSeq) {
                                    return;
                                }
                                cancelLoading();
                                if (entity.isSuccess()) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    PageEntity pageEntity = entity.getEntity().getPage();
                                    // Load-more is switched off once the page just fetched reaches
                                    // the server's page count. For example, with a total of 3
                                    // pages, page 2 keeps it on and page 3 turns it off.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    // A missing or empty course list counts as no courses;
                                    // otherwise the page is appended to what earlier pages loaded.
                                    if (entity.getEntity().getCourseList() != null && entity.getEntity().getCourseList().size() != 0) {
                                        courseListView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                        courseList.addAll(entity.getEntity().getCourseList());
                                        courseListAdapter.notifyDataSetChanged();
                                    } else {
                                        courseListView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    // Stepping back keeps the page number in line with what is
                                    // shown. For example, if loading page 3 fails, currentPage
                                    // returns to 2 and the next load-more asks for page 3 again.
                                    // Page 1 is never lowered.
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    courseListView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            if (seq != requestSeq) {
                                return;
                            }
                            // Network failure ends loading and both refresh animations just as a
                            // reply does, so the layout never stays spinning.
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            // Pages already on screen stay visible after a failed load-more; the
                            // empty text appears only when nothing was loaded.
                            if (courseList.isEmpty()) {
                                courseListView.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }
                            IToast.makeText(ChoosedCourseAcitivty.this, "加载失败");
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * 按父级ID获取学科分类
     */
    private void getOneSubject(int subject, final int type) {
        // type selects the target list and adapter: 1 for first-level, 2 for second-level and 3
        // for third-level subjects. Lists are only appended to here, so callers clear the second
        // and third lists before requesting them.
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(params);
            param.put("parentId", String.valueOf(subject));
            ILog.i(Address.COURSE_SUBJECT_LIST + "?" + param + "---------------一级分类");
            OkHttpUtils.post()
                    .params(param)
                    .url(Address.COURSE_SUBJECT_LIST)
                    .build()
                    .execute(new PublicListEntityCallback() {
                        @Override
                        public void onResponse(PublicListEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    // A synthetic 全部 entry with id 0 heads every level, ahead of
                                    // the children the server returns for the parent id.
                                    EntityPublic entityPublic = new EntityPublic();
                                    if (type == 1) {
                                        entityPublic.setSubjectId(0);
                                        entityPublic.setSubjectName("全部");
                                        oneSubjectList.add(entityPublic);
                                        oneSubjectList.addAll(entity.getEntity());
                                        courseOneSubjectAdapter.notifyDataSetChanged();
                                    } else if (type == 2) {
                                        entityPublic.setSubjectId(0);
                                        entityPublic.setSubjectName("全部");
                                        twoSubjectList.add(entityPublic);
                                        twoSubjectList.addAll(entity.getEntity());
                                        courseTwoSubjectAdapter.notifyDataSetChanged();
                                    } else if (type == 3) {
                                        entityPublic.setSubjectId(0);
                                        entityPublic.setSubjectName("全部");
                                        threeSubjectList.add(entityPublic);
                                        threeSubjectList.addAll(entity.getEntity());
                                        courseTwoSubjectAdapter2.notifyDataSetChanged();
                                    }

                                } else {
                                    // A failed reply shows the server's message and leaves the
                                    // target list unchanged.
                                    IToast.makeText(ChoosedCourseAcitivty.this, entity.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }

                        // Network errors on subject loading are ignored, so the level just stays
                        // empty.
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                        }

                        @Override
                        public void onAfter(int id) {
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        // This activity's onRefresh and onLoadMore below handle the pull and load-more gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the tapped course's details with its id and the type "noRight", using request code
        // 1.
        courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(EntityPublic entityPublic) {
                Intent intent = new Intent();
                intent.setClass(ChoosedCourseAcitivty.this, CourseDetailsActivity.class);
                intent.putExtra("courseId", entityPublic.getId());
                intent.putExtra("type", "noRight");
                startActivityForResult(intent, 1);
            }
        });

        courseOneSubjectAdapter.setListener(new CourseOneSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String courseSubjectName, int courseSubjectId, int postision) {
                // Any first-level tap discards the deeper levels, since they belong to the
                // previously picked parent.
                twoSubjectList.clear();
                threeSubjectList.clear();
                // The synthetic entry is recognised by its name 全部, not its id. Picking it drops
                // the subject filter to 0, closes the panel and reloads through autoRefresh, which
                // reaches onRefresh.
                if (courseSubjectName.equals("全部")) {
                    subjectTitleText.setText("全部课程");
                    subjectId = 0;
                    twoSubjectList.clear();
                    threeSubjectList.clear();
                    hideSubjectLayout();
                    refreshLayout.autoRefresh();
                } else {
                    // A real subject becomes the filter at once and is remembered in oneSubjectId
                    // so the second-level 全部 can restore it. Only its children are requested here,
                    // so the course list is not reloaded until a deeper pick or a 全部 entry closes
                    // the panel.
                    subjectId = courseSubjectId;
                    subjectName = courseSubjectName;
                    subjectTitleText.setText(subjectName);
                    oneSubjectId = courseSubjectId;
                    oneSubjectName = courseSubjectName;
                    getOneSubject(courseSubjectId, 2);
                }
            }
        });

        courseTwoSubjectAdapter.setListener(new CourseTwoSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String courseSubjectName, int courseSubjectId) {
                threeSubjectList.clear();
                if (courseSubjectName.equals("全部")) {
                    // Second-level 全部 widens the filter back to the first-level subject. For
                    // example, after picking first-level 12 and second-level 34, this sets
                    // subjectId back to 12 before the reload.
                    subjectId = oneSubjectId;
                    subjectName = oneSubjectName;
                    subjectTitleText.setText(subjectName);
                    twoSubjectList.clear();
                    threeSubjectList.clear();
                    hideSubjectLayout();
                    refreshLayout.autoRefresh();
                } else {
                    subjectTitleText.setText(courseSubjectName);
                    subjectId = courseSubjectId;
                    subjectName = courseSubjectName;
                    // A real second-level subject becomes the filter and its children are loaded
                    // into the third list, again without reloading courses yet.
                    getOneSubject(subjectId, 3);
                }
            }
        });

        courseTwoSubjectAdapter2.setListener(new CourseTwoSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String courseSubjectName, int courseSubjectId) {
                // Third-level 全部 leaves subjectId at the second-level pick and only restores its
                // name; any other entry narrows the filter to itself. Either way the panel closes
                // and the list reloads.
                if (courseSubjectName.equals("全部")) {
                    subjectTitleText.setText(subjectName);
                } else {
                    subjectTitleText.setText(courseSubjectName);
                    subjectId = courseSubjectId;
                    subjectName = courseSubjectName;
                }
                hideSubjectLayout();
                refreshLayout.autoRefresh();
            }
        });

        // Play-type changes restart from page 1 with the new playType while keeping the subject
        // and order filters.
        courseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                try {
                    switch (checkedId) {
                        case R.id.all_radio:
                            // Each case returns early when its type is already active, so
                            // re-checking the current radio causes no fetch. An id that matches no
                            // case skips the switch and still reloads with unchanged filters.
                            if (playType.equals("")) {
                                return;
                            }
                            sortName = "全部";
                            orderTitleText.setText(sortName + "-" + statusName);
                            playType = "";
                            break;
                        case R.id.image_radio:
                            if (playType.equals("GRAPHIC")) {
                                return;
                            }
                            sortName = "图文";
                            orderTitleText.setText(sortName + "-" + statusName);
                            playType = "GRAPHIC";
                            break;
                        case R.id.mp3_radio:
                            if (playType.equals("AUDIO")) {
                                return;
                            }
                            sortName = "音频";
                            orderTitleText.setText(sortName + "-" + statusName);
                            playType = "AUDIO";
                            break;
                        case R.id.pdf_radio:
                            if (playType.equals("PDF")) {
                                return;
                            }
                            sortName = "PDF";
                            orderTitleText.setText(sortName + "-" + statusName);
                            playType = "PDF";
                            break;
                        case R.id.video_radio:
                            if (playType.equals("VIDEO")) {
                                return;
                            }
                            sortName = "视频";
                            orderTitleText.setText(sortName + "-" + statusName);
                            playType = "VIDEO";
                            break;

                    }
                    // The list is cleared and the adapter notified before fetching, so old courses
                    // disappear while the new page loads.
                    currentPage = 1;
                    courseList.clear();
                    courseListAdapter.notifyDataSetChanged();
                    getCourseList();
                } catch (Exception e) {

                }
            }
        });
        // Sort changes work like play-type changes: the same early return on an unchanged value,
        // then a reload from page 1 with the new orderId.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                try {
                    switch (checkedId) {
                        case R.id.radio1:
                            // With the initial orderId of 3, the first check of any sort radio
                            // always passes this guard and reloads.
                            if (orderId == 0) {
                                return;
                            }
                            statusName = "综合";
                            orderTitleText.setText(sortName + "-" + statusName);
                            orderId = 0;
                            break;
                        case R.id.radio2:
                            if (orderId == 1) {
                                return;
                            }
                            statusName = "热门";
                            orderTitleText.setText(sortName + "-" + statusName);
                            orderId = 1;
                            break;
                        case R.id.radio3:
                            if (orderId == 2) {
                                return;
                            }
                            statusName = "最新";
                            orderTitleText.setText(sortName + "-" + statusName);
                            orderId = 2;
                            break;
                    }

                    currentPage = 1;
                    courseList.clear();
                    courseListAdapter.notifyDataSetChanged();
                    getCourseList();
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Handles the two panel titles, the search icon and the backdrop. At most one panel is opened
     * at a time, because opening one first hides the other.
     */
    @OnClick({R.id.subject_title_layout, R.id.order_title_layout, R.id.right_image, R.id.course_cover_image})
    public void selectOrder(View view) {
        switch (view.getId()) {
            case R.id.subject_title_layout:
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                } else {
                    // hideOrderLayout also hides the backdrop, and showSubjectLayout makes it
                    // visible again right after.
                    if (orderLayout.getVisibility() == View.VISIBLE) {
                        hideOrderLayout();
                    }
                    showSubjectLayout();
                }
                break;
            case R.id.order_title_layout:
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                } else {
                    if (sortLinear.getVisibility() == View.VISIBLE) {
                        hideSubjectLayout();
                    }
                    showOrderLayout();
                }
                break;
            case R.id.right_image:
                // isFastClick filters rapid repeat taps so the search screen is not opened twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openActivity(HomeSearchActivity.class);
                break;
            // The backdrop closes whichever panel is visible; if neither is open the tap does
            // nothing.
            case R.id.course_cover_image:
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                }
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                }
                break;
        }
    }

    /**
     * Runs the push_out_show animation and reveals the panel together with the backdrop.
     */
    public void showSubjectLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
        sortLinear.setAnimation(animation);
        sortLinear.setVisibility(View.VISIBLE);
        courseCoverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the panel and the backdrop; the slide animation is set on subject_layout.
     */
    public void hideSubjectLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        subject_layout.setAnimation(animation);
        sortLinear.setVisibility(View.GONE);
        courseCoverImage.setVisibility(View.GONE);
    }

    /**
     * Same pattern as showSubjectLayout, applied to the order panel.
     */
    public void showOrderLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
        orderLayout.setAnimation(animation);
        orderLayout.setVisibility(View.VISIBLE);
        courseCoverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the order panel and the backdrop with the slide_in_close animation.
     */
    public void hideOrderLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
        orderLayout.setAnimation(animation);
        orderLayout.setVisibility(View.GONE);
        courseCoverImage.setVisibility(View.GONE);
    }

    private void selectitem(int index) {
        oneSubjectList.get(currentPostision).setSelect(false);
        courseOneSubjectAdapter.notifyItemChanged(currentPostision);
        currentPostision = index;
        oneSubjectList.get(index).setSelect(true);
        courseOneSubjectAdapter.notifyItemChanged(index);
    }

    /**
     * Reached by a pull gesture and by every autoRefresh call. After two seconds it restarts from
     * page 1, and finishRefresh is called once the reply or error for that fetch arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting page and list inside the delayed task means items stay visible during
                // the two-second wait.
                currentPage = 1;
                courseList.clear();
                courseListAdapter.notifyDataSetChanged();
                getCourseList();
            }
        }, 2000);
    }

    /**
     * After two seconds this asks for the next page. The server's reply calls finishLoadMore, and
     * a failure steps currentPage back.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before the fetch so getCourseList sends the new page number; the fetched
                // items are appended after the existing ones.
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
