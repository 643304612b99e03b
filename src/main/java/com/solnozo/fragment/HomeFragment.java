package com.solnozo.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.HomeCourseHotAdapter;
import com.solnozo.adapter.HomeInforAdapter;
import com.solnozo.adapter.HomeZhuantiSignUpAdapter;
import com.solnozo.app.ActivitySignUpListActivity;
import com.solnozo.app.BannerDetailActivity;
import com.solnozo.app.ChoosedCourseAcitivty;
import com.solnozo.app.GuideRanking;
import com.solnozo.app.InformationActivity;
import com.solnozo.app.MessageActivity;
import com.solnozo.app.R;
import com.solnozo.app.SignActivity;
import com.solnozo.app.ZhuangTiSignUpActivity;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.course.LiveListActivity;
import com.solnozo.course.OpenCourseActivity;
import com.solnozo.entity.EntityGson;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.TaskEntity;
import com.solnozo.login.LoginActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.BannerModel;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.SignUtil;
import com.solnozo.widget.VerticalTextRunView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页：轮播图、通知滚动条、快捷入口、最新课程、培训报名、热门课程、资讯和未读消息红点。
 * 数据来自 Address.HOME_INDEX，entity 中：bannerList[{imageUrl,title,url（Address.HOST 下的页面路径）}]、noticeList[String]、
 * course{id,name,logo,playType,intro}、planList[TaskEntity]、courseList[热门课程]、articleList[资讯]。
 * 未读数来自 Address.UNREAD_NUM（entity.unReadNum）。
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.message_count)
    ImageView messageCount;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.img_sao_code)
    LinearLayout imgSaoCode;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.zhuanti_sign_up)
    LinearLayout zhuantiSignUp;
    @BindView(R.id.open_course)
    LinearLayout openCourse;
    @BindView(R.id.live)
    LinearLayout live;
    @BindView(R.id.score_rank)
    LinearLayout scoreRank;
    @BindView(R.id.more_course)
    TextView moreCourse;
    @BindView(R.id.more_sign_up)
    TextView moreSignUp;
    @BindView(R.id.zhuanti)
    LinearLayout zhuanti;
    @BindView(R.id.signup_recyclerview)
    RecyclerView signupRecyclerview;
    @BindView(R.id.more_hot_course)
    TextView moreHotCourse;
    @BindView(R.id.hot_course_recyclerview)
    RecyclerView hotCourseRecyclerview;
    @BindView(R.id.more_zixun)
    TextView moreZixun;
    @BindView(R.id.infor_recyclerview)
    RecyclerView inforRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vertical_text)
    VerticalTextRunView verticalTextRunView;
    @BindView(R.id.new_course_img)
    ImageView newCourseImg;
    @BindView(R.id.type)
    ImageView type;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.course_intro)
    TextView courseIntro;

    private List<TaskEntity> signUpList = new ArrayList<>();
    private List<EntityPublic> hotCourseList = new ArrayList<>();
    private List<EntityPublic> inforList = new ArrayList<>();
    private List<BannerModel> bannerList = new ArrayList<>();
    /**
     * 与 bannerList 一一对应的链接地址
     */
    private List<String> bannerUrls = new ArrayList<>();
    private HomeZhuantiSignUpAdapter signUpAdapter;
    private HomeCourseHotAdapter hotCourseAdapter;
    private HomeInforAdapter inforAdapter;
    /**
     * 最新课程 id，0 表示还没有
     */
    private int newCourseId;

    @Override
    protected int initContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initComponent() {
        EventBus.getDefault().register(this);

        signUpAdapter = new HomeZhuantiSignUpAdapter(signUpList, getActivity());
        LinearLayoutManager signUpManager = new LinearLayoutManager(getActivity());
        signUpManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signupRecyclerview.setLayoutManager(signUpManager);
        signupRecyclerview.setNestedScrollingEnabled(false);
        signupRecyclerview.setAdapter(signUpAdapter);

        hotCourseAdapter = new HomeCourseHotAdapter(hotCourseList, getActivity());
        hotCourseRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        hotCourseRecyclerview.setNestedScrollingEnabled(false);
        hotCourseRecyclerview.setAdapter(hotCourseAdapter);

        inforAdapter = new HomeInforAdapter(inforList, getActivity());
        LinearLayoutManager inforManager = new LinearLayoutManager(getActivity());
        inforManager.setOrientation(LinearLayoutManager.VERTICAL);
        inforRecyclerview.setLayoutManager(inforManager);
        inforRecyclerview.setNestedScrollingEnabled(false);
        inforRecyclerview.setAdapter(inforAdapter);

        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner xBanner, Object model, View view, int position) {
                if (view instanceof ImageView && model instanceof BannerModel) {
                    GlideUtil.loadImage(getActivity(), Address.IMAGE_NET + ((BannerModel) model).getImageUrl(), (ImageView) view);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getHomeData();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner xBanner, int position) {
                if (position < 0 || position >= bannerUrls.size() || TextUtils.isEmpty(bannerUrls.get(position))) {
                    return;
                }
                Intent intent = new Intent(getActivity(), BannerDetailActivity.class);
                intent.putExtra("url", Address.HOST + bannerUrls.get(position));
                intent.putExtra("name", bannerList.get(position).getTips());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnreadNum();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUnreadNum();
        }
    }

    /**
     * 首页数据
     */
    private void getHomeData() {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            ILog.i(Address.HOME_INDEX + "?" + map + "--------------- 首页");
            OkHttpUtils.post().params(map).url(Address.HOME_INDEX).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onResponse(String result, int id) {
                    refreshLayout.finishRefresh();
                    try {
                        PublicEntity response = EntityGson.get().fromJson(result, PublicEntity.class);
                        if (response == null || !response.isSuccess() || response.getEntity() == null) {
                            return;
                        }
                        showData(response.getEntity());
                        JSONObject entity = new JSONObject(result).optJSONObject("entity");
                        if (entity != null) {
                            showBanner(entity.optJSONArray("bannerList"));
                            showNotice(entity.optJSONArray("noticeList"));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void showData(EntityPublic entity) {
        // 最新课程
        EntityPublic course = entity.getCourse();
        if (course != null) {
            newCourseId = course.getId();
            courseTitle.setText(course.getName() == null ? "" : course.getName());
            courseIntro.setText(course.getIntro() == null ? "" : course.getIntro());
            GlideUtil.loadRoundedImage(getActivity(), Address.IMAGE_NET + course.getLogo(), newCourseImg);
            String playType = course.getPlayType() == null ? "" : course.getPlayType();
            if (playType.equals("VIDEO")) {
                type.setImageResource(R.drawable.home_video);
            } else if (playType.equals("AUDIO")) {
                type.setImageResource(R.drawable.home_audio);
            } else if (playType.equals("GRAPHIC")) {
                type.setImageResource(R.drawable.home_image_text);
            } else if (playType.equals("PDF")) {
                type.setImageResource(R.drawable.home_wendang);
            }
        }
        // 培训报名
        signUpList.clear();
        if (entity.getPlanList() != null) {
            signUpList.addAll(entity.getPlanList());
        }
        zhuanti.setVisibility(signUpList.isEmpty() ? View.GONE : View.VISIBLE);
        signUpAdapter.notifyDataSetChanged();
        // 热门课程
        hotCourseList.clear();
        if (entity.getCourseList() != null) {
            hotCourseList.addAll(entity.getCourseList());
        }
        hotCourseAdapter.notifyDataSetChanged();
        // 资讯
        inforList.clear();
        if (entity.getArticleList() != null) {
            inforList.addAll(entity.getArticleList());
        }
        inforAdapter.notifyDataSetChanged();
    }

    private void showBanner(JSONArray array) {
        bannerList.clear();
        bannerUrls.clear();
        List<String> tips = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                BannerModel model = new BannerModel();
                model.setImageUrl(item.optString("imageUrl", ""));
                model.setTips(item.optString("title", ""));
                bannerList.add(model);
                bannerUrls.add(item.optString("url", ""));
                tips.add(model.getTips());
            }
        }
        banner.setData(bannerList, tips);
    }

    private void showNotice(JSONArray array) {
        List<String> notices = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String s = array.optString(i, "");
                if (!TextUtils.isEmpty(s)) {
                    notices.add(s);
                }
            }
        }
        if (notices.isEmpty()) {
            notices.add("暂无通知");
        }
        verticalTextRunView.setTextList(notices);
    }

    /**
     * 未读消息数，有未读时显示红点
     */
    private void getUnreadNum() {
        try {
            String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
            if (TextUtils.isEmpty(token)) {
                messageCount.setVisibility(View.GONE);
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            ILog.i(Address.UNREAD_NUM + "?" + map + "--------------- 首页未读消息");
            OkHttpUtils.post().params(map).url(Address.UNREAD_NUM).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess() && !TextUtils.isEmpty(response.getEntity().getUnReadNum())
                                && !response.getEntity().getUnReadNum().equals("0")) {
                            messageCount.setVisibility(View.VISIBLE);
                        } else {
                            messageCount.setVisibility(View.GONE);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(String event) {
        if ("登录".equals(event) || "退出".equals(event)) {
            getUnreadNum();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getHomeData();
                getUnreadNum();
            }
        }, 2000);
    }

    private boolean isLogin() {
        String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        if (TextUtils.isEmpty(token)) {
            openActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @OnClick({R.id.home_message, R.id.img_sao_code, R.id.zhuanti_sign_up, R.id.open_course, R.id.live,
            R.id.score_rank, R.id.more_course, R.id.more_sign_up, R.id.more_hot_course, R.id.more_zixun,
            R.id.new_course_img})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.home_message:
                if (isLogin()) {
                    openActivity(MessageActivity.class);
                }
                break;
            case R.id.img_sao_code:
                if (isLogin()) {
                    openActivity(SignActivity.class);
                }
                break;
            case R.id.zhuanti_sign_up:
                if (isLogin()) {
                    openActivity(ZhuangTiSignUpActivity.class);
                }
                break;
            case R.id.open_course:
                if (isLogin()) {
                    openActivity(OpenCourseActivity.class);
                }
                break;
            case R.id.live:
                openActivity(LiveListActivity.class);
                break;
            case R.id.score_rank:
                if (isLogin()) {
                    openActivity(GuideRanking.class);
                }
                break;
            case R.id.more_course:
                intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                intent.putExtra("type", "最新");
                startActivity(intent);
                break;
            case R.id.more_hot_course:
                intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                intent.putExtra("type", "热门");
                startActivity(intent);
                break;
            case R.id.more_sign_up:
                if (isLogin()) {
                    openActivity(ActivitySignUpListActivity.class);
                }
                break;
            case R.id.more_zixun:
                openActivity(InformationActivity.class);
                break;
            case R.id.new_course_img:
                if (newCourseId != 0) {
                    intent.setClass(getActivity(), CourseDetailsActivity.class);
                    intent.putExtra("courseId", newCourseId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
