/*
 * Shows a filterable, paged list of non-live courses. Three stacked subject lists, plus a type
 * radio group and an order radio group, set subjectId, playType and orderId. Each change resets
 * currentPage to 1, clears courseList and calls getCourseList, which posts those filters and
 * appends the returned page. Pull-to-refresh and load-more rerun getCourseList after a 2-second
 * delay, for page 1 or for the next page. courseRequestSeq lets only the latest course request
 * touch the UI, and getOneSubject fills each subject level with a "全部" entry (id 0) ahead of the
 * server's entries.
 */
package com.solnozo.fragment;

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
import com.solnozo.app.HomeSearchActivity;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.PublicListEntity;
import com.solnozo.entity.PublicListEntityCallback;
import com.solnozo.login.LoginActivity;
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

/**
 * Passes itself to the refresh layout as both refresh and load-more listener in addListener, so
 * onRefresh and onLoadMore at the end of the class are what pull and scroll gestures run.
 */
public class CourseListFragment extends BaseFragment {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.course_list_view)
    RecyclerView courseListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;
    private CourseListAdapter courseListAdapter;
    @BindView(R.id.sort_linear)
    LinearLayout sortLinear;
    @BindView(R.id.subject_layout)
    LinearLayout subject_layout;
    /**
     * Subject id sent as the course filter; every "全部" branch that clears the subject sets it to
     * 0, and the level pickers overwrite it with the deepest subject chosen.
     */
    private int subjectId = 0;
    private String subjectName;
    /**
     * Remembers the first-level pick so that choosing "全部" at level two can restore subjectId and
     * subjectName after a level-two pick has overwritten them.
     */
    private int oneSubjectId = 0;
    private String oneSubjectName;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio2)
    RadioButton radioButton2;
    @BindView(R.id.radio3)
    RadioButton radioButton3;
    /**
     * sortName and statusName are the two halves of the order title, shown as "type-order"; each
     * radio group rewrites its own half and reuses the other's current value.
     */
    private String sortName = "全部";
    private String statusName = "综合";
    @BindView(R.id.course_radio)
    RadioGroup courseRadio;
    @BindView(R.id.all_radio)
    RadioButton allRadio;
    @BindView(R.id.video_radio)
    RadioButton videoRadio;
    @BindView(R.id.image_radio)
    RadioButton imageRadio;
    @BindView(R.id.pdf_radio)
    RadioButton PDFRadio;
    @BindView(R.id.mp3_radio)
    RadioButton mp3Radio;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    private List<EntityPublic> courseList = new ArrayList<>();
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.one_subject_list_view)
    RecyclerView oneSubjectListView;
    private CourseOneSubjectAdapter courseOneSubjectAdapter;
    private List<EntityPublic> oneSubjectList = new ArrayList<>();
    @BindView(R.id.recycler_one)
    RecyclerView recyclerOne;
    @BindView(R.id.recycler_two)
    RecyclerView recyclerTwo;
    @BindView(R.id.recycler_three)
    RecyclerView recyclerThree;
    private CourseTwoSubjectAdapter courseTwoSubjectAdapter;
    private CourseTwoSubjectAdapter courseTwoSubjectAdapter2;
    private List<EntityPublic> twoSubjectList = new ArrayList<>();
    private List<EntityPublic> threeSubjectList = new ArrayList<>();
    /**
     * Starts at 3, a value no order radio sets (they set 0, 1 and 2), so the first tap on any
     * order radio, radio1 included, passes its guard and reloads.
     */
    private int orderId = 3;
    /**
     * Empty string means no type filter and is still sent as a parameter; it also makes the
     * all_radio guard return until another type has been picked.
     */
    private String playType = "";
    /**
     * One-based page sent as page.currentPage; onLoadMore increments it before requesting and
     * onError steps it back down.
     */
    private int currentPage = 1;
    /**
     * Counts course requests; each request captures its own number, and its callbacks return early
     * unless that number is still the latest.
     */
    private int courseRequestSeq = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initComponent() {
        // The back control is hidden and the right image becomes the search button that
        // selectOrder handles.
        backLayout.setVisibility(View.GONE);
        titleText.setText(R.string.all_course);

        rightImage.setImageResource(R.drawable.white_search);
        rightImage.setVisibility(View.VISIBLE);

        // The adapter is built on this list object, so later code must clear and addAll on this
        // same list rather than assign a new one, or the adapter would keep showing the old rows.
        courseList = new ArrayList<>();
        courseListAdapter = new CourseListAdapter(courseList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        courseListView.setLayoutManager(manager);
        courseListView.setNestedScrollingEnabled(false);
        courseListView.addItemDecoration(
                new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.task_divider, 0));
        courseListView.setAdapter(courseListAdapter);

        // Only the first subject level gets a divider; levels two and three below are set up the
        // same way but without one.
        courseOneSubjectAdapter = new CourseOneSubjectAdapter(oneSubjectList, getActivity());
        LinearLayoutManager oneManager = new LinearLayoutManager(getActivity());
        oneManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerOne.setLayoutManager(oneManager);
        recyclerOne.setNestedScrollingEnabled(false);
        recyclerOne.addItemDecoration(
                new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.task_divider, 0));
        recyclerOne.setAdapter(courseOneSubjectAdapter);

        // Levels two and three share the CourseTwoSubjectAdapter class, each with its own list, so
        // their listeners in addListener are told apart only by which adapter they are registered
        // on.
        courseTwoSubjectAdapter = new CourseTwoSubjectAdapter(twoSubjectList, getActivity());
        LinearLayoutManager twoManager = new LinearLayoutManager(getActivity());
        oneManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTwo.setLayoutManager(twoManager);
        recyclerTwo.setNestedScrollingEnabled(false);
        recyclerTwo.setAdapter(courseTwoSubjectAdapter);

        courseTwoSubjectAdapter2 = new CourseTwoSubjectAdapter(threeSubjectList, getActivity());
        LinearLayoutManager threeManager = new LinearLayoutManager(getActivity());
        oneManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerThree.setLayoutManager(threeManager);
        recyclerThree.setNestedScrollingEnabled(false);
        recyclerThree.setAdapter(courseTwoSubjectAdapter2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // The loading indicator shown here is cancelled only in getCourseList's callbacks, so it
        // stays up until the course request answers, whatever the subject request does.
        courseList.clear();
        courseListAdapter.notifyDataSetChanged();
        showLoading(getActivity());
        // Parent id 0 with type 1 requests the first subject level; the course list starts with
        // subjectId 0, orderId 3, an empty playType and page 1.
        getOneSubject(0, 1);
        getCourseList();
    }

    /**
     * 获取课程列表
     */
    private void getCourseList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The filter parameters are put into the map that addSign returns, after addSign has
            // already run on the empty map.
            Map<String, String> maps = SignUtil.getInstance().addSign(map);
            maps.put("sellType", "NOLIVE");
            maps.put("subjectId", String.valueOf(subjectId));
            maps.put("order", String.valueOf(orderId));
            maps.put("playType", playType);
            maps.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.COURSE_LIST + "?" + maps + "--------------- 课程");
            // Pre-increment, so the first request gets 1 and every later one a higher number,
            // which becomes the latest value the callbacks compare against.
            final int seq = ++courseRequestSeq;
            OkHttpUtils.post().params(maps).url(Address.COURSE_LIST).build()
                    .execute(new PublicEntityCallback() {

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                // If the user picks video and then hot, requests 4 and 5 go out;
                                // when reply 4 arrives after request 5 was sent, 4 != 5 and it is
                                // dropped, so its rows never join the list request 5 cleared.
                                if (seq != courseRequestSeq) {
                                    return;
                                }
                                cancelLoading();
                                if (entity.isSuccess()) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    PageEntity page = entity.getEntity().getPage();
                                    // With totalPageSize 3, page 3 switches load-more off and
                                    // pages 1 and 2 keep it on; a total of 0 also gives 1 >= 0, so
                                    // an empty result disables load-more.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    if (entity.getEntity().getCourseList() == null
                                            || entity.getEntity().getCourseList().size() == 0) {
                                        courseListView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    } else {
                                        courseListView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                        // Rows are appended, not replaced; every path that asks
                                        // for page 1 clears courseList first, so only load-more
                                        // pages accumulate.
                                        courseList.addAll(entity.getEntity().getCourseList());
                                        courseListAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A failed reply hides the list and shows nullText; if the
                                    // message equals the fixed token text compared here,
                                    // LoginActivity is opened as well.
                                    courseListView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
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
                            if (seq != courseRequestSeq) {
                                return;
                            }
                            cancelLoading();
                            // Stops whichever spinner started this request, refresh or load-more,
                            // so the layout is not left waiting.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Undoes the increment made in onLoadMore so the next load-more
                            // retries the same page: a failed page 2 returns currentPage to 1, and
                            // the next scroll asks for 2 again. Page 1 is never lowered.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 获取科目列表
     *
     * @param id
     */
    private void getOneSubject(final int id, final int type) {
        // id becomes parentId; type picks the receiving level, 1, 2 or 3 for the first, second and
        // third lists, and a success with any other type changes nothing.
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> maps = SignUtil.getInstance().addSign(map);
            maps.put("parentId", String.valueOf(id));
            ILog.i(Address.COURSE_SUBJECT_LIST + "?" + maps + "---------------一级分类");
            OkHttpUtils.post().params(maps).url(Address.COURSE_SUBJECT_LIST).build()
                    .execute(new PublicListEntityCallback() {
                        @Override
                        public void onAfter(int id) {

                        }

                        @Override
                        public void onResponse(PublicListEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    EntityPublic ep = new EntityPublic();
                                    // Each branch adds the "全部" entry first and then the server
                                    // entries without clearing the list, which is why the
                                    // listeners clear twoSubjectList and threeSubjectList before
                                    // asking for them again.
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
                                    // A failure reply shows the server message as a toast; onError
                                    // below does nothing, so a failed request leaves that level's
                                    // list as it was.
                                    IToast.makeText(getActivity(), response.getMessage());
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

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {

            @Override
            public void onItemClickListener(EntityPublic entity) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                // The detail screen gets the course id and the fixed type "noRight", and is
                // started for a result with request code 1.
                intent.putExtra("courseId", entity.getId());
                intent.putExtra("type", "noRight");
                startActivityForResult(intent, 1);
            }
        });

        courseOneSubjectAdapter.setListener(new CourseOneSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id, int postion) {
                // Clearing both lower levels first keeps stale second- and third-level entries
                // from mixing with those fetched for the new first-level pick.
                twoSubjectList.clear();
                threeSubjectList.clear();
                // "全部" at level one drops the subject filter, closes the panel and calls
                // autoRefresh, which reloads page 1 through onRefresh after its 2-second delay; a
                // specific pick leaves the panel open so a deeper level can be chosen.
                if (name.equals("全部")) {
                    subjectTitleText.setText("全部课程");
                    subjectId = 0;
                    twoSubjectList.clear();
                    threeSubjectList.clear();
                    hideSubjectLayout();
                    refreshLayout.autoRefresh();
                } else {
                    // Picking a first-level subject filters by it right away, and the second level
                    // is fetched for it. The course list reloads from page 1 for it.
                    subjectId = id;
                    subjectName = name;
                    oneSubjectId = id;
                    oneSubjectName = name;
                    subjectTitleText.setText(subjectName);
                    getOneSubject(subjectId, 2);
                    currentPage = 1;
                    courseList.clear();
                    courseListAdapter.notifyDataSetChanged();
                    getCourseList();
                }
            }
        });

        courseTwoSubjectAdapter.setListener(new CourseTwoSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id) {
                // Level three is cleared before any level-two choice so getOneSubject with type 3
                // refills it for the new parent alone.
                threeSubjectList.clear();
                // "全部" at level two sets subjectId and subjectName back to the first-level pick. The
                // refresh then shows every course under that first-level subject.
                if (name.equals("全部")) {
                    subjectId = oneSubjectId;
                    subjectName = oneSubjectName;
                    subjectTitleText.setText(subjectName);
                    twoSubjectList.clear();
                    threeSubjectList.clear();
                    hideSubjectLayout();
                    refreshLayout.autoRefresh();
                } else {
                    // A specific level-two pick sets subjectId and fetches level three, but
                    // neither reloads courses nor closes the panel; the reload waits for a
                    // level-three choice or a "全部".
                    subjectTitleText.setText(name);
                    subjectId = id;
                    subjectName = name;
                    getOneSubject(subjectId, 3);
                }
            }
        });

        courseTwoSubjectAdapter2.setListener(new CourseTwoSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id) {
                // "全部" at level three keeps the subject chosen at level two and only restores its
                // title; either choice then closes the panel and refreshes the list.
                if (name.equals("全部")) {
                    subjectTitleText.setText(subjectName);
                } else {
                    subjectTitleText.setText(name);
                    subjectId = id;
                    subjectName = name;
                }
                hideSubjectLayout();
                refreshLayout.autoRefresh();
            }
        });

        // Maps each type radio to a playType; a case returns early when playType already holds its
        // value, so no request is sent. An id outside the five cases keeps playType and still
        // reloads.
        courseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                try {
                    switch (i) {
                        case R.id.all_radio:
                            if (playType.equals("")) {
                                return;
                            }
                            sortName = "全部";
                            // The title keeps the current order half, so with statusName "热门"
                            // picking video gives "视频-热门".
                            orderTitleText.setText("全部-" + statusName);
                            playType = "";
                            break;
                        case R.id.video_radio:
                            if (playType.equals("VIDEO")) {
                                return;
                            }
                            sortName = "视频";
                            orderTitleText.setText("视频-" + statusName);
                            playType = "VIDEO";
                            break;
                        case R.id.image_radio:
                            if (playType.equals("GRAPHIC")) {
                                return;
                            }
                            sortName = "图文";
                            orderTitleText.setText("图文-" + statusName);
                            playType = "GRAPHIC";
                            break;
                        case R.id.pdf_radio:
                            if (playType.equals("PDF")) {
                                return;
                            }
                            sortName = "PDF";
                            orderTitleText.setText("PDF-" + statusName);
                            playType = "PDF";
                            break;
                        case R.id.mp3_radio:
                            if (playType.equals("AUDIO")) {
                                return;
                            }
                            sortName = "音频";
                            orderTitleText.setText("音频-" + statusName);
                            playType = "AUDIO";
                            break;
                    }
                    // Any accepted type change restarts paging from an empty page 1 and requests
                    // directly, without autoRefresh's 2-second delay.
                    currentPage = 1;
                    courseList.clear();
                    courseListAdapter.notifyDataSetChanged();
                    getCourseList();
                } catch (Exception e) {
                }
            }
        });

        // Maps the order radios to orderId 0, 1 and 2, the value sent as the "order" parameter.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                try {
                    switch (i) {
                        case R.id.radio1:
                            if (orderId == 0) {
                                return;
                            }
                            statusName = "综合";
                            // The title keeps the current type half, so with sortName "PDF" this
                            // gives "PDF-综合".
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
                    }
                    // Same reset as the type group: page 1, cleared list and a direct request with
                    // the new orderId.
                    currentPage = 1;
                    courseList.clear();
                    courseListAdapter.notifyDataSetChanged();
                    getCourseList();
                } catch (Exception e) {

                }
            }
        });
    }

    @OnClick({R.id.right_image, R.id.subject_title_layout, R.id.order_title_layout, R.id.course_cover_image})
    public void selectOrder(View view) {
        switch (view.getId()) {
            case R.id.right_image:
                // Skipped when ClickUtil.isFastClick reports a fast click, so one burst of taps
                // opens the search screen only once.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openActivity(HomeSearchActivity.class);
                break;
            case R.id.subject_title_layout:
                // The subject and order panels are kept exclusive: opening one closes the other
                // first, and both show courseCoverImage while open.
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                } else {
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
            case R.id.course_cover_image:
                // Tapping the cover closes whichever panel is open, and the hide methods hide the
                // cover again.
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
     * 显示科目
     */
    public void showSubjectLayout() {
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.push_out_show);
        // The show animation is attached to sortLinear before it becomes visible, so the panel
        // animates as it appears.
        sortLinear.setAnimation(loadAnimation);
        sortLinear.setVisibility(View.VISIBLE);
        courseCoverImage.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭科目
     */
    public void hideSubjectLayout() {
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_from_left);
        subject_layout.setAnimation(loadAnimation);
        sortLinear.setVisibility(View.GONE);
        // The cover is shared by both panels; hiding it here is consistent because selectOrder
        // never leaves both panels open at once.
        courseCoverImage.setVisibility(View.GONE);
    }

    /**
     * 显示排序
     */
    public void showOrderLayout() {
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.push_out_show);
        orderLayout.setAnimation(loadAnimation);
        orderLayout.setVisibility(View.VISIBLE);
        courseCoverImage.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭排序
     */
    public void hideOrderLayout() {
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_close);
        orderLayout.setAnimation(loadAnimation);
        orderLayout.setVisibility(View.GONE);
        courseCoverImage.setVisibility(View.GONE);
    }

    /**
     * Index of the first-level row currently marked selected; it starts at 0, the "全部" entry that
     * getOneSubject adds first.
     */
    private int currentPostision = 0;

    private void selectitem(int position) {
        // Clears the flag on the old row and sets it on the new one, notifying each changed row;
        // both positions must lie inside oneSubjectList, or get throws.
        oneSubjectList.get(currentPostision).setSelect(false);
        courseOneSubjectAdapter.notifyItemChanged(currentPostision);
        currentPostision = position;
        oneSubjectList.get(currentPostision).setSelect(true);
        courseOneSubjectAdapter.notifyItemChanged(currentPostision);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay, reloads page 1 from an empty list; the spinner keeps running
        // until getCourseList's callback calls finishRefresh.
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

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // After the same 2000 ms delay, asks for the next page and appends it; a failure is
        // stepped back by onError, and the last page turns load-more off in onResponse.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
