/*
 * Shows a paged two-column list of library items that the user can filter by subject and sort in
 * one of three orders, with pull to refresh and load more. initComponent sets up the item list and
 * the subject list with their adapters. initData fetches the subjects and the first item page, and
 * addListener wires the refresh container, subject clicks and sort buttons. subjectId, orderId and
 * currentPage are shared state: every item request sends them, and each change of filter or order
 * resets the page to 1 before a new request. The subject and sort panels open over the list
 * together with a cover image, and opening one closes the other.
 */
package com.solnozo.app;

import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

import com.solnozo.adapter.PDFListAdapter;
import com.solnozo.adapter.PDFOneSubjectAdapter;
import com.solnozo.base.BaseActivity;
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

public class MineWenKuActivity extends BaseActivity {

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
    @BindView(R.id.course_list_view)
    RecyclerView pdfRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.subject_layout)
    LinearLayout subjectLayout;
    @BindView(R.id.recycler_one)
    RecyclerView recyclerOne;
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.one_subject_list_view)
    RecyclerView oneSubjectListView;
    @BindView(R.id.sort_linear)
    LinearLayout sortLinear;
    @BindView(R.id.view_image)
    View viewImage;
    /**
     * Id of the chosen subject, sent as subjectOneId. 0 is the id of the all-subjects entry that
     * getOneSubject adds and is the starting value.
     */
    private int subjectId = 0;
    /**
     * Backs pdfListAdapter. Pages are appended here, so it is cleared whenever the page resets to
     * 1.
     */
    private List<EntityPublic> pdfList = new ArrayList<>();
    /**
     * Backs pdfOneSubjectAdapter. getOneSubject appends to it, so it is cleared before a reload.
     */
    private List<EntityPublic> oneSubjectList = new ArrayList<>();
    private PDFListAdapter pdfListAdapter;
    private PDFOneSubjectAdapter pdfOneSubjectAdapter;

    /**
     * Sort order sent as orderNum: 0, 1 or 2 from the three radio buttons. It starts at 0,
     * matching radio0.
     */
    private int orderId = 0;
    /**
     * 1-based page sent with the next item request. Load more raises it before requesting, and a
     * failed request lowers it again.
     */
    private int currentPage = 1;



    @Override
    protected int initContentView() {
        return R.layout.activity_mine_wen_ku;
    }

    @Override
    protected void initComponent() {
        // The right image acts as the search button. It is made visible here, and its click is
        // handled in selectOrder.
        titleText.setText("文库");
        rightImage.setVisibility(View.VISIBLE);
        // Set before the adapter is built, so the adapter and the appended pages share this one
        // list object.
        pdfList = new ArrayList<>();
        pdfListAdapter = new PDFListAdapter(pdfList, MineWenKuActivity.this);
        // Two columns in a vertical staggered grid. Nested scrolling is turned off for this list
        // and for the subject list.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        pdfRecycler.setLayoutManager(gridLayoutManager);
        pdfRecycler.setNestedScrollingEnabled(false);
        pdfRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.task_divider, 0));
        pdfRecycler.setAdapter(pdfListAdapter);

        // The subject list is a single vertical column that shares oneSubjectList with
        // getOneSubject.
        pdfOneSubjectAdapter = new PDFOneSubjectAdapter(oneSubjectList, MineWenKuActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerOne.setLayoutManager(linearLayoutManager);
        recyclerOne.setNestedScrollingEnabled(false);
        recyclerOne.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.task_divider, 0));
        recyclerOne.setAdapter(pdfOneSubjectAdapter);



    }

    @Override
    protected void initData() {
        // Clears rows from any earlier load before the first page is requested. The loading dialog
        // is closed by the item list callback.
        pdfList.clear();
        showLoading(this);
        // The two requests run side by side, and their callbacks may arrive in either order.
        getOneSubject();
        getCourseList();


    }

    /**
     * Requests one page for the current page, subject and order, and appends the rows to pdfList.
     * It never clears the list itself; callers that reset to page 1 clear it first.
     */
    private void getCourseList() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("page.currentPage", String.valueOf(currentPage));
            params.put("subjectOneId", String.valueOf(subjectId));
            params.put("orderNum", String.valueOf(orderId));
            ILog.i(Address.WENKU_LIST + "?" + params + "--------------- 文库列表");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.WENKU_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // Closed on any response, whether it succeeded or not.
                        cancelLoading();
                        if (response.isSuccess()) {
                            // Both indicators are stopped on each response, whether the request
                            // came from a refresh or a load more.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            PageEntity pageEntity = response.getEntity().getPage();
                            // Load more stays on only while pages remain. With currentPage 3 and a
                            // total of 3 pages it is turned off; with currentPage 2 it stays on.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }



                            // The empty state shows only when this page is empty and no rows are
                            // already shown.
                            if ((response.getEntity().getLibraryList() == null || response.getEntity().getLibraryList().size() == 0) && pdfList.isEmpty()) {
                                pdfRecycler.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            } else {
                                pdfRecycler.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                            }
                            // A null list adds nothing. The adapter is still notified.
                            if (response.getEntity().getLibraryList() != null) {
                                pdfList.addAll(response.getEntity().getLibraryList());
                            }
                            pdfListAdapter.notifyDataSetChanged();
                        } else {
                            // A failed result keeps any rows already shown and shows the empty
                            // text only when there are none.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (pdfList.isEmpty()) {
                                pdfRecycler.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int c) {
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the increment made in onLoadMore so the same page is asked for next
                    // time: a failed request for page 3 leaves currentPage at 2. Page 1 is never
                    // lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // A toast reports the failure, and rows already shown stay in place.
                    IToast.makeText(MineWenKuActivity.this, "加载失败");
                }
            });

        } catch (Exception e) {
        }

    }

    /**
     * Fetches the subjects, with subjectId 0 in the request, and appends them after an added
     * all-subjects entry with id 0. It appends without clearing, which is why onRefresh empties
     * oneSubjectList before calling it.
     */
    private void getOneSubject() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("subjectId", "0");
            ILog.i(Address.WENKUSUBJECT_LIST + "?" + params + "---------------分类");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.WENKUSUBJECT_LIST).build().execute(new PublicListEntityCallback() {
                @Override
                public void onResponse(PublicListEntity response, int id) {
                    try {

                        if (response.isSuccess()) {
                            // The added entry goes in ahead of the server's subjects from this
                            // response, so choosing it sets subjectId back to 0.
                            EntityPublic entityPublic = new EntityPublic();
                            entityPublic.setSubjectId(0);
                            entityPublic.setSubjectName("全部");
                            oneSubjectList.add(entityPublic);
                            oneSubjectList.addAll(response.getEntity());
                            pdfOneSubjectAdapter.notifyDataSetChanged();
                        } else {
                            // On failure the server message is shown, and the subject list is left
                            // as it was.
                            IToast.makeText(MineWenKuActivity.this, response.getMessage());
                        }


                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAfter(int id) {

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
        // The activity itself is passed as both listeners, so its onRefresh and onLoadMore below
        // receive the calls.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Choosing a subject stores its id, shows its name in the subject title, closes the panel
        // and starts a refresh, which reloads from page 1.
        pdfOneSubjectAdapter.setListener(new PDFOneSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String subjectName, int id) {
                subjectId = id;
                if (subjectName.equals("全部")) {
                    subjectTitleText.setText("全部");
                } else {
                    subjectTitleText.setText(subjectName);
                }
                hideSubjectLayout();
                refreshLayout.autoRefresh();

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                try {
                    // Choosing the order already in effect returns early with no reload. For
                    // example, with orderId 1, checking radio1 again does nothing, while checking
                    // radio2 sets orderId to 2 and reloads.
                    switch (checkedId) {
                        case R.id.radio0:
                            if (orderId == 0) {
                                return;
                            }
                            orderTitleText.setText("默认");
                            orderId = 0;
                            break;
                        case R.id.radio1:
                            if (orderId == 1) {
                                return;
                            }
                            orderTitleText.setText("最新");
                            orderId = 1;
                            break;
                        case R.id.radio2:
                            if (orderId == 2) {
                                return;
                            }
                            orderTitleText.setText("关注度");
                            orderId = 2;
                            break;

                        // Any other id keeps orderId but still goes on to the reload below.
                        default:
                            break;
                    }
                    // Resets to page 1 and empties the list before requesting, because
                    // getCourseList only appends.
                    currentPage = 1;
                    pdfList.clear();
                    pdfListAdapter.notifyDataSetChanged();
                    getCourseList();
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Back closes the screen and the search icon opens search. Each title bar toggles its own
     * panel, and the cover image and view_image close whichever panel is open.
     */
    @OnClick({R.id.back_layout, R.id.right_image, R.id.order_title_layout, R.id.subject_title_layout, R.id.view_image, R.id.course_cover_image})
    public void selectOrder(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.course_cover_image:
                // The cover is shown with either panel, so a tap on it closes whichever one is
                // open.
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                }
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                }


                break;

            case R.id.right_image:
                // A tap that ClickUtil.isFastClick reports as too fast is ignored, and search is
                // not opened.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openActivity(HomeSearchActivity.class);
                break;
            case R.id.order_title_layout:
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                } else {
                    // Only one panel is shown at a time: the subject panel is closed before the
                    // order panel opens, and the order panel is closed below before the subject
                    // panel opens.
                    if (subjectLayout.getVisibility() == View.VISIBLE) {
                        hideSubjectLayout();
                    }
                    showOrderLayout();
                }
                break;
            case R.id.subject_title_layout:
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                } else {
                    if (orderLayout.getVisibility() == View.VISIBLE) {
                        hideOrderLayout();
                    }
                    showSubjectLayout();
                }
                break;
            case R.id.view_image:
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                }
                break;
            default:
                break;
        }
    }
    /**
     * The cover image is shown together with the panel. Tapping the cover runs the
     * course_cover_image branch, which closes the panel.
     */
    public void showSubjectLayout() {
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.push_left_out_show);
        courseCoverImage.setVisibility(View.VISIBLE);
        sortLinear.setAnimation(animation);
        sortLinear.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the panel and the cover, and sets the subject title colour back to color_99.
     */
    public void hideSubjectLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        subjectLayout.setAnimation(animation);
        sortLinear.setVisibility(View.GONE);
        courseCoverImage.setVisibility(View.GONE);
        subjectTitleText.setTextColor(getResources().getColor(R.color.color_99));
    }

    /**
     * Colours the order title with color_main while the panel is open; hideOrderLayout restores
     * color_99.
     */
    public void showOrderLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
        orderLayout.setAnimation(animation);
        orderLayout.setVisibility(View.VISIBLE);
        courseCoverImage.setVisibility(View.VISIBLE);
        orderTitleText.setTextColor(getResources().getColor(R.color.color_main));
    }

    public void hideOrderLayout() {
        try {

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            orderLayout.setAnimation(animation);
            orderLayout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_99));
        }catch (Exception e){

        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Uses the field, not the parameter. After 2000 ms it restarts from page 1 and also
        // reloads the subject list. The refresh indicator is stopped by the course list response.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both lists are emptied before their requests because both requests append.
                // Without this, the all-subjects entry and every subject would be added again.
                currentPage = 1;
                pdfList.clear();
                oneSubjectList.clear();
                pdfListAdapter.notifyDataSetChanged();
                pdfOneSubjectAdapter.notifyDataSetChanged();
                getCourseList();
                getOneSubject();

            }
        }, 2000);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        // Waits 2000 ms, then asks for the next page. The increment happens inside the runnable,
        // so a failed request is undone by the decrement in onError.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
