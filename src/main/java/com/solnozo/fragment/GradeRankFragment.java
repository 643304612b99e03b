/*
 * Shows the current user's credit ranking: a header with their name, avatar, group, gender icon,
 * score and rank, above a paged list of rankings. initComponent reads stored user values, then
 * initData sets up the list and calls getGradeList, which posts the signed page number to the
 * ranking address. Each successful response appends that page's rankings and rewrites the header
 * from the response's own-ranking entry, so the header is redrawn on every page load. Refresh
 * clears the list and restarts at page 1. Load-more advances currentPage before requesting, and a
 * failed request steps it back.
 */
package com.solnozo.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.GradeRankAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.DividerItemDecoration;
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

public class GradeRankFragment extends BaseFragment {
    @BindView(R.id.rank_img)
    ImageView rankImg;
    @BindView(R.id.rank_text)
    TextView rankText;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView userName;
    @BindView(R.id.male)
    ImageView male;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * These values are read from stored preferences, not from the ranking response. avatar is the
     * one used here, to build the header image address.
     */
    private String token;
    private String avatar;
    private String groupName;
    private GradeRankAdapter gradeRankAdapter;
    /**
     * Shared with the adapter. Pages are appended here, and only a refresh clears the list.
     */
    private List<EntityPublic> rankList = new ArrayList<>();
    /**
     * Holds the entity from the latest successful response.
     */
    private EntityPublic entityPublic;
    /**
     * One-based page number sent with each request.
     */
    private int currentPage = 1;


    @Override
    protected int initContentView() {
        return R.layout.fragment_grade_rank;
    }

    @Override
    protected void initComponent() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        avatar = DemoApplication.getInstance().iSharedPreferences.getString("avatar");
        groupName = DemoApplication.getInstance().iSharedPreferences.getString("GroupName");
    }

    @Override
    protected void initData() {
        listView.setNestedScrollingEnabled(false);
        gradeRankAdapter = new GradeRankAdapter(rankList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        listView.setAdapter(gradeRankAdapter);
        getGradeList();
    }

    /**
     * 获取我的学分排行
     */
    private void getGradeList() {
        try {
            HashMap<String, String> params = new HashMap<>();
            //添加签名
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            // Added after signing, so it is not among the parameters addSign received.
            map.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.GRADE_RANK + "?" + map + "--------------- 我的学分排行");
            OkHttpUtils.post().params(map).url(Address.GRADE_RANK).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response.isSuccess()) {
                            PageEntity pageEntity = response.getEntity().getPage();
                            // Example: with totalPageSize 4, page 4 disables load-more and page 3
                            // keeps it enabled.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            entityPublic = response.getEntity();
                            // A null ranking list adds nothing, but the adapter is still notified
                            // and the header still updated.
                            if (response.getEntity().getPersonRanking() != null) {
                                rankList.addAll(response.getEntity().getPersonRanking());
                            }
                            gradeRankAdapter.notifyDataSetChanged();
                            // An empty real name falls back to a fixed placeholder string.
                            if (!TextUtils.isEmpty(response.getEntity().getMyRanking().getRealname())) {
                                userName.setText(response.getEntity().getMyRanking().getRealname());
                            } else {
                                userName.setText("暂无姓名");
                            }
                            // The stored avatar path is appended to the image base address, so a
                            // stored value "a.png" gives IMAGE_NET + "a.png", and the image is
                            // drawn as a circle.
                            GlideUtil.loadCircleHeadImage(getActivity(), Address.IMAGE_NET + avatar, img);
                            post.setText(response.getEntity().getMyRanking().getGroupName());
                            // Gender 0 selects the male icon, and every other value selects the
                            // female icon.
                            if (response.getEntity().getMyRanking().getGender() == 0) {
                                male.setImageResource(R.drawable.my_sex_male);
                            } else {
                                male.setImageResource(R.drawable.my_sex_female);
                            }
                            score.setText(response.getEntity().getMyRanking().getCredit() + "");
                            // Ranks 1 to 3 show a medal image and hide the number. Any other rank,
                            // for example 7, hides the image and shows "7" as text.
                            if (response.getEntity().getMyRanking().getRankIndex() == 1) {
                                rankImg.setVisibility(View.VISIBLE);
                                rankText.setVisibility(View.GONE);
                                rankImg.setImageResource(R.drawable.grade_first);
                            } else if (response.getEntity().getMyRanking().getRankIndex() == 2) {
                                rankImg.setVisibility(View.VISIBLE);
                                rankText.setVisibility(View.GONE);
                                rankImg.setImageResource(R.drawable.grade_second);
                            } else if (response.getEntity().getMyRanking().getRankIndex() == 3) {
                                rankImg.setVisibility(View.VISIBLE);
                                rankText.setVisibility(View.GONE);
                                rankImg.setImageResource(R.drawable.grade_third);
                            } else {
                                rankImg.setVisibility(View.GONE);
                                rankText.setVisibility(View.VISIBLE);
                                rankText.setText(response.getEntity().getMyRanking().getRankIndex() + "");
                            }
                        } else if (currentPage > 1) {
                            // A failed response steps currentPage back unless it is already 1.
                            currentPage--;
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * After 2000 ms the list is cleared and page 1 is requested again. The header is rewritten
     * when that response arrives.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                rankList.clear();
                gradeRankAdapter.notifyDataSetChanged();
                currentPage = 1;
                getGradeList();
            }
        }, 2000);
    }

    /**
     * Runs 2000 ms later and increments currentPage before requesting. The callbacks undo the
     * increment on failure.
     */
    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getGradeList();
            }
        }, 2000);
    }
}
