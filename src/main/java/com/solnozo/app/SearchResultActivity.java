/*
 * Shows course search results for a keyword passed in the launching intent, with a three-level
 * subject filter, a content-type filter and a sort order, and keeps each submitted keyword in a
 * local SQLite records table. Submitting a keyword or changing the content type or sort resets
 * currentPage to 1, clears courseList and calls getCourseList, which posts the current filter
 * fields and appends the returned page to the list. Subject picks that end the drill-down call
 * autoRefresh, and onRefresh then does the same reset after a two-second delay. getOneSubject
 * fills the subject lists one level at a time as the user drills down, choosing the list by its
 * type argument. courseRequestSeq ties each course response to its request, so only the latest
 * response updates the screen.
 */
package com.solnozo.app;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.solnozo.utils.RecordSQLiteHelper;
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
 * The filter state in the fields below is read by getCourseList on every request, so each listener
 * updates it before triggering a reload.
 */
public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.sort_linear)
    LinearLayout sortLinear;
    @BindView(R.id.one_subject_list_view)
    RecyclerView oneSubjectListView;
    @BindView(R.id.subject_layout)
    LinearLayout subject_layout;
    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.course_list_view)
    RecyclerView courseListView;
    @BindView(R.id.recycler_one)
    RecyclerView recyclerOne;
    @BindView(R.id.recycler_two)
    RecyclerView recyclerTwo;
    @BindView(R.id.recycler_three)
    RecyclerView recyclerThree;
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radioButton2;
    @BindView(R.id.radio3)
    RadioButton radioButton3;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.course_radio)
    RadioGroup courseRadio;
    @BindView(R.id.all_radio)
    RadioButton allRadio;
    @BindView(R.id.video_radio)
    RadioButton videoRadio;
    @BindView(R.id.image_radio)
    RadioButton imageRadio;
    @BindView(R.id.mp3_radio)
    RadioButton mp3Radio;
    @BindView(R.id.pdf_radio)
    RadioButton PDFRadio;

    /**
     * Subject sent as subjectId; 0 is the value carried by each synthetic "全部" entry and means no
     * subject restriction.
     */
    private int subjectId = 0;
    private String subjectName;
    /**
     * Level-one pick, kept so that choosing "全部" at level two can fall back to it instead of to 0.
     */
    private int oneSubjectId = 0;
    private String oneSubjectName;
    /**
     * Incremented once per getCourseList call; a callback whose captured seq differs from this
     * value belongs to an outdated request and is dropped.
     */
    private int courseRequestSeq = 0;
    private CourseTwoSubjectAdapter courseTwoSubjectAdapter;
    private CourseTwoSubjectAdapter courseTwoSubjectAdapter2;
    private CourseListAdapter courseListAdapter;  //课程列表适配器
    private CourseOneSubjectAdapter courseOneSubjectAdapter;  //辖下分类适配器
    /**
     * sortName and statusName hold the current type and sort labels, so either radio listener can
     * rebuild the combined "type-sort" title text.
     */
    private String sortName = "全部";
    private String statusName = "综合";
    private List<EntityPublic> courseList = new ArrayList<>();
    private List<EntityPublic> oneSubjectList = new ArrayList<>();
    /**
     * Starts at 3, which no sort radio sets, so the first pick of any sort option never hits the
     * early return and always reloads.
     */
    private int orderId = 3;
    /**
     * An empty string means all content types; the type radio listener sets it to one of VIDEO,
     * GRAPHIC, AUDIO or PDF.
     */
    private String playType = "";//播放类型
    /**
     * 1-based page index, sent as page.currentPage and compared with the server's total page
     * count.
     */
    private int currentPage = 1; //当前页
    private String searchText = "";//搜索文字

    /**
     * db is reassigned by isHasRecord and addDate; addDate relies on the handle that isHasRecord
     * just opened for its delete.
     */
    private RecordSQLiteHelper helper;
    private SQLiteDatabase db;
    private List<EntityPublic> twoSubjectList = new ArrayList<>();
    private List<EntityPublic> threeSubjectList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initComponent() {
        helper = new RecordSQLiteHelper(this);
        // The keyword arrives in the "string" extra and is used both as the initial text field
        // value and as the first query's name parameter.
        searchText = getIntent().getStringExtra("string");  //搜索文字
        editText.setText(searchText);
        //课程列表
        courseList = new ArrayList<>();
        // The adapter is built on the same courseList instance that getCourseList appends to, so
        // notifyDataSetChanged is enough to show new rows; replacing the list object would
        // disconnect it.
        courseListAdapter = new CourseListAdapter(courseList, this);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseListView.setLayoutManager(mManager);
        courseListView.setNestedScrollingEnabled(false);
        courseListView.addItemDecoration(new DividerItemDecoration(this,
                1, R.drawable.task_divider, 0));
        courseListView.setAdapter(courseListAdapter);

        //一级分类
        courseOneSubjectAdapter = new CourseOneSubjectAdapter(oneSubjectList, this);
        // Level-one subjects; this list is filled once by initData with parentId 0.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerOne.setLayoutManager(manager);
        recyclerOne.setNestedScrollingEnabled(false);
        recyclerOne.addItemDecoration(new DividerItemDecoration(this,
                1, R.drawable.task_divider, 0));
        recyclerOne.setAdapter(courseOneSubjectAdapter);

        //二级分类
        courseTwoSubjectAdapter = new CourseTwoSubjectAdapter(twoSubjectList, this);
        // Levels two and three share one adapter class with separate lists; their listeners are
        // told apart only by which adapter instance they are attached to.
        LinearLayoutManager mManager2 = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTwo.setLayoutManager(mManager2);
        recyclerTwo.setNestedScrollingEnabled(false);
        recyclerTwo.setAdapter(courseTwoSubjectAdapter);

        //三级分类
        courseTwoSubjectAdapter2 = new CourseTwoSubjectAdapter(threeSubjectList, this);
        LinearLayoutManager mManager3 = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerThree.setLayoutManager(mManager3);
        recyclerThree.setNestedScrollingEnabled(false);
        recyclerThree.setAdapter(courseTwoSubjectAdapter2);
    }

    @Override
    protected void initData() {
        // Starts page 1 from an empty list, so the first response is the whole content rather than
        // an append.
        courseList.clear();
        showLoading(this);
        // Type 1 routes the top-level subjects (parentId 0) into oneSubjectList; the course list
        // request runs in parallel and does not wait for it.
        getOneSubject(0, 1);
        getCourseList();  //课程列表
    }

    private void getCourseList() {
        // Captured as final so each callback can compare its own request number against the latest
        // one.
        final int seq = ++courseRequestSeq;
        try {
            HashMap<String, String> map = new HashMap<>();//原始参数
            // The map returned by the signing helper is then extended with the query fields; all
            // of them are posted as form parameters.
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("sellType", "NOLIVE");
            params.put("subjectId", String.valueOf(subjectId));
            params.put("order", String.valueOf(orderId));
            params.put("playType", playType);
            params.put("name", searchText);
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.COURSE_LIST + "?" + params + "--------------- 课程");
            // The callback runs after the request completes; it appends to courseList rather than
            // replacing it, so callers must clear the list first when starting again at page 1.
            OkHttpUtils.post().params(params).url(Address.COURSE_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // Example: a sort change sends request 4 and a type change sends request 5
                        // before 4 answers; when 4 arrives seq is 4 but courseRequestSeq is 5, so
                        // it returns without touching the list, the loading dialog or the refresh
                        // layout.
                        if (seq != courseRequestSeq) {
                            return;
                        }
                        cancelLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response.isSuccess()) {
                            PageEntity page = response.getEntity().getPage();
                            // Load-more is turned off on the last page; for example, on page 3 of
                            // 3 the check 3 >= 3 disables it, and on page 2 of 3 it stays enabled.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // Only a non-null, non-empty page is appended; an empty page hides the
                            // list view and shows nullText.
                            if (response.getEntity().getCourseList() != null&&response.getEntity().getCourseList().size()!=0) {
                                courseListView.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                                courseList.addAll(response.getEntity().getCourseList());
                                courseListAdapter.notifyDataSetChanged();
                            } else {
                                courseListView.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Undoes the increment made by onLoadMore, so the next load-more asks
                            // for the same page again; page 1 is never lowered below 1.
                            if (currentPage > 1) {
                                currentPage -= 1;
                            }
                            courseListView.setVisibility(View.GONE);
                            nullText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A stale error is dropped just like a stale response, so it cannot end the
                    // refresh animation of a newer request.
                    if (seq != courseRequestSeq) {
                        return;
                    }
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * parentId selects whose child subjects are requested; type picks the target list: 1 for level
     * one, 2 for level two, 3 for level three, and any other value leaves all lists unchanged.
     */
    private void getOneSubject(int parentId, final int type) {
        try {
            HashMap<String, String> map = new HashMap<>();//原始参数
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("parentId", String.valueOf(parentId));
            ILog.i(Address.COURSE_SUBJECT_LIST + "?" + params + "---------------一级分类");
            OkHttpUtils.post().params(params).url(Address.COURSE_SUBJECT_LIST).build().execute(new PublicListEntityCallback() {
                @Override
                public void onResponse(PublicListEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            EntityPublic ep = new EntityPublic();
                            // Each branch prepends a fresh "全部" entry with subjectId 0 ahead of
                            // the server items; the listeners detect it by that name to reset the
                            // filter at that level.
                            if (type == 1) {
                                ep.setSubjectId(0);
                                ep.setSubjectName("全部");
                                oneSubjectList.add(ep);
                                oneSubjectList.addAll(response.getEntity());
                                courseOneSubjectAdapter.notifyDataSetChanged();
                            } else if (type == 2) {
                                ep.setSubjectId(0);
                                ep.setSubjectName("全部");
                                twoSubjectList.add(ep);
                                twoSubjectList.addAll(response.getEntity());
                                courseTwoSubjectAdapter.notifyDataSetChanged();
                            } else if (type == 3) {
                                ep.setSubjectId(0);
                                ep.setSubjectName("全部");
                                threeSubjectList.add(ep);
                                threeSubjectList.addAll(response.getEntity());
                                courseTwoSubjectAdapter2.notifyDataSetChanged();
                            }
                        } else {
                            // On a failed result the server message is shown as a toast and no
                            // list is changed; network errors in onError are ignored silently.
                            IToast.makeText(SearchResultActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onAfter(int id) {
                }

            });
        } catch (Exception e) {
        }
    }


    /**
     * 查询 相应关键字是否已经存在
     *
     * @param keyword
     * @return 如果存在 返回true
     */
    public boolean isHasRecord(String keyword) {
        // Returns false when the table is empty or when the name column cannot be found.
        boolean isHas = false;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            // Reads every row of the records table and compares names in Java; the loop keeps
            // going after a match, so the cost grows with the history size.
            cursor = db.query("records",
                    null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String keyWord = cursor.getString(cursor
                        .getColumnIndexOrThrow("name"));
                // Exact, case-sensitive comparison; "Java" and "java" count as different keywords.
                if (keyword.equals(keyWord)) {
                    isHas = true;
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isHas;
    }

    /**
     * 添加一条记录
     */
    private void addDate(String keyword) {
        // isHasRecord leaves db pointing at the readable database it opened, and the delete runs
        // on that handle; removing then re-inserting stores the keyword as the newest row instead
        // of a duplicate.
        if (isHasRecord(keyword)) {
            // 先删除
            db.delete("records", "name = ?",
                    new String[]{keyword});
        }
        // The writable handle is closed right after the insert, so db must be reopened before any
        // later use.
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{keyword});
        db.close();
    }

    @Override
    protected void addListener() {
        //软键盘搜索回车键
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the ACTION_DOWN half of Enter, so one key press starts one search
                // rather than two.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // The emptiness check runs on the raw text, while the stored and searched
                    // value is the trimmed text.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        IToast.makeText(SearchResultActivity.this, "输入框不能为空，请输入");
                    } else {
                        // The history is saved first, then searchText is updated and paging
                        // restarts at 1 with an emptied list before the new request goes out.
                        addDate(editText.getText().toString().trim());
                        searchText = editText.getText().toString().trim();
                        currentPage = 1;
                        courseList.clear();
                        courseListAdapter.notifyDataSetChanged();
                        getCourseList();
                    }
                }

                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it itself.
                return false;
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        //课程列表的item点击事件
        courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(EntityPublic item) {
                Intent intent = new Intent();
                intent.setClass(SearchResultActivity.this, CourseDetailsActivity.class);
                intent.putExtra("courseId", item.getId());
                intent.putExtra("type", "noRight");
                startActivityForResult(intent, 1);
            }
        });


        //一级辖下分类
        courseOneSubjectAdapter.setListener(new CourseOneSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id, int pos) {
                twoSubjectList.clear();
                threeSubjectList.clear();
                // "全部" at level one clears the deeper lists, drops the subject restriction to 0,
                // closes the panel and reloads through autoRefresh, which calls onRefresh.
                if (name.equals("全部")) {
                    subjectTitleText.setText("全部课程");
                    subjectId = 0;
                    twoSubjectList.clear();
                    threeSubjectList.clear();
                    hideSubjectLayout();
                    refreshLayout.autoRefresh();
                } else {
                    // Picking a real level-one subject only sets the filter and loads its children
                    // with type 2; the course list is not reloaded until a deeper choice or a "全部"
                    // entry is picked.
                    subjectId = id;
                    subjectName = name;
                    oneSubjectId = id;
                    oneSubjectName = name;
                    subjectTitleText.setText(subjectName);
                    getOneSubject(subjectId, 2);
                }
            }
        });

        //二级辖下分类
        courseTwoSubjectAdapter.setListener(new CourseTwoSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id) {
                threeSubjectList.clear();
                // "全部" at level two goes back to the level-one subjectId and name, so the list is
                // refreshed for the parent subject.
                if (name.equals("全部")) {
                    subjectId = oneSubjectId;
                    subjectName = oneSubjectName;
                    subjectTitleText.setText(subjectName);
                    twoSubjectList.clear();
                    threeSubjectList.clear();
                    hideSubjectLayout();
                    refreshLayout.autoRefresh();
                } else {
                    // A real level-two pick narrows subjectId to it and loads level three with
                    // type 3, again without reloading courses yet.
                    subjectTitleText.setText(name);
                    subjectId = id;
                    subjectName = name;
                    getOneSubject(subjectId, 3);
                }
            }
        });

        //三级辖下分类
        courseTwoSubjectAdapter2.setListener(new CourseTwoSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id) {
                // "全部" at level three keeps the level-two subjectId and title; any other entry
                // narrows the filter to that subject.
                if (name.equals("全部")) {
                    subjectTitleText.setText(subjectName);
                } else {
                    subjectTitleText.setText(name);
                    subjectId = id;
                    subjectName = name;
                }
                // Every level-three choice ends the drill-down: the panel closes and autoRefresh
                // reloads the courses with the chosen subject.
                hideSubjectLayout();
                refreshLayout.autoRefresh();
            }
        });

        //课程类型分类
        courseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                try {
                    // Each case returns early when its playType is already active, so re-checking
                    // the current option does not trigger a reload.
                    switch (i) {
                        case R.id.all_radio: //全部
                            if (playType.equals("")) {
                                return;
                            }
                            sortName = "全部";
                            orderTitleText.setText("全部" + "-" + statusName);
                            playType = "";
                            break;
                        case R.id.video_radio://视频
                            if (playType.equals("VIDEO")) {
                                return;
                            }
                            sortName = "视频";
                            orderTitleText.setText("视频" + "-" + statusName);
                            playType = "VIDEO";
                            break;
                        case R.id.image_radio://图文
                            if (playType.equals("GRAPHIC")) {
                                return;
                            }
                            sortName = "图文";
                            orderTitleText.setText("图文" + "-" + statusName);
                            playType = "GRAPHIC";
                            break;
                        case R.id.mp3_radio://音频
                            if (playType.equals("AUDIO")) {
                                return;
                            }
                            sortName = "音频";
                            orderTitleText.setText("音频" + "-" + statusName);
                            playType = "AUDIO";
                            break;
                        case R.id.pdf_radio://pdf
                            if (playType.equals("PDF")) {
                                return;
                            }
                            sortName = "PDF";
                            orderTitleText.setText("PDF" + "-" + statusName);
                            playType = "PDF";
                            break;
                        default:
                            break;
                    }
                    // Reached by every real change and by the default case, which reloads with
                    // unchanged filters.
                    currentPage = 1;
                    courseList.clear();
                    courseListAdapter.notifyDataSetChanged();
                    getCourseList();
                } catch (Exception e) {
                }
            }
        });

        //排序项选择
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                try {
                    switch (i) {
                        case R.id.radio1:
                            // orderId values 0, 1 and 2 map to the three sort options and are sent
                            // as the order parameter; the early return skips reloading when the
                            // option is unchanged.
                            if (orderId == 0) {
                                return;
                            }
                            statusName = "综合";
                            orderTitleText.setText(sortName + "-综合");
                            orderId = 0;
                            break;
                        case R.id.radio2:
                            if (orderId == 1) {
                                return;
                            }
                            statusName = "热门";
                            orderTitleText.setText(sortName + "-热门");
                            orderId = 1;
                            break;
                        case R.id.radio3:
                            if (orderId == 2) {
                                return;
                            }
                            statusName = "最新";
                            orderTitleText.setText(sortName + "-最新");
                            orderId = 2;
                            break;
                        default:
                            break;
                    }
                    // Same reset as for the type filter: back to page 1 with an empty list before
                    // requesting.
                    currentPage = 1;
                    courseList.clear();
                    courseListAdapter.notifyDataSetChanged();
                    getCourseList();
                } catch (Exception e) {
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.course_cover_image, R.id.order_title_layout, R.id.subject_title_layout})
    public void selectOrder(View view) {
        // Dispatches the four bound clicks; the subject and sort panels are handled so that
        // opening one first closes the other.
        switch (view.getId()) {
            case R.id.back:
                //返回
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Skipped when ClickUtil reports a fast repeat click.
                finish();
                break;
            case R.id.subject_title_layout:
                //选择分类
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    // The subject title toggles its panel: it closes the panel when it is showing,
                    // and otherwise closes the sort panel before opening this one.
                    hideSubjectLayout();
                } else {
                    if (orderLayout.getVisibility() == View.VISIBLE) {
                        hideOrderLayout();
                    }
                    showSubjectLayout();
                }
                break;
            case R.id.order_title_layout:
                //选择排序
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                } else {
                    if (subject_layout.getVisibility() == View.VISIBLE) {
                        hideSubjectLayout();
                    }
                    showOrderLayout();
                }
                break;
            case R.id.course_cover_image:
                //设置遮盖层 关闭
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    // The cover image acts as a dimming overlay; tapping it closes whichever panel
                    // is open.
                    hideSubjectLayout();
                }
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                }
                break;

        }
    }


    /**
     * Shows the subject panel with an animation and the overlay image behind it.
     */
    public void showSubjectLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_left_out_show);
        sortLinear.setAnimation(animation);
        sortLinear.setVisibility(View.VISIBLE);
        courseCoverImage.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏分类layout
     */
    public void hideSubjectLayout() {
        // Also used by the subject listeners to close the panel after a choice; it hides the
        // overlay and resets the subject title color to color_99.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        subject_layout.setAnimation(animation);
        sortLinear.setVisibility(View.GONE);
        courseCoverImage.setVisibility(View.GONE);
        subjectTitleText.setTextColor(getResources().getColor(R.color.color_99));
    }

    /**
     * 显示排序类别
     */
    public void showOrderLayout() {
        // Opens the sort panel with the overlay and highlights the sort title in color_main, which
        // hideOrderLayout reverts.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
        orderLayout.setAnimation(animation);
        orderLayout.setVisibility(View.VISIBLE);
        courseCoverImage.setVisibility(View.VISIBLE);
        orderTitleText.setTextColor(getResources().getColor(R.color.color_main));
    }

    /**
     * 隐藏排序类别
     */

    public void hideOrderLayout() {
        // Any exception while hiding is swallowed, so the method never throws to its click
        // callers.
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            orderLayout.setAnimation(animation);
            orderLayout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_99));
        } catch (Exception e) {
        }
    }


    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a two-second delay restarts from page 1 with an empty list; autoRefresh calls from
        // the subject listeners also end up here.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                courseList.clear();
                courseListAdapter.notifyDataSetChanged();
                getCourseList();
            }
        }, 2000);
    }

    //上拉加载
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // After a two-second delay requests the next page without clearing, so its rows are
        // appended below the current ones.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If this page fails, getCourseList lowers currentPage by one again, so the next
                // load-more retries it.
                currentPage += 1;
                getCourseList();
            }
        }, 2000);
    }


}
