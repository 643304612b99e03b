/*
 * Shows the current user's achievement screen, filled from one signed POST request. initComponent
 * creates three empty lists and gives each to an adapter on its own RecyclerView: two vertical
 * lists and a two-column grid. initData calls getMineChengJiu, whose response handler writes the
 * summary texts, fills two top-three podiums, then appends the full lists and notifies their
 * adapters. Because the handler writes into the lists and adapters that initComponent creates,
 * those must exist before getMineChengJiu runs. Tapping the back layout closes the screen.
 */
package com.solnozo.app;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.solnozo.adapter.CJJiFenAdapter;
import com.solnozo.adapter.CJXueFenAdapter;
import com.solnozo.adapter.GoodAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.DividerItemDecoration;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Views are injected by the generated ChengJiuActivity_ViewBinding, which matches each annotated
 * field to its layout id.
 */
public class ChengJiuActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.text_grade)
    TextView textGrade;
    @BindView(R.id.text_jifen)
    TextView textJifen;
    @BindView(R.id.text_zhengshu)
    TextView textZhengshu;
    @BindView(R.id.jifen_second_name)
    TextView jifenSecondName;
    @BindView(R.id.jifen_second_count)
    TextView jifenSecondCount;
    @BindView(R.id.jifen_first_name)
    TextView jifenFirstName;
    @BindView(R.id.jifen_first_count)
    TextView jifenFirstCount;
    @BindView(R.id.jifen_third_name)
    TextView jifenThirdName;
    @BindView(R.id.jifen_third_count)
    TextView jifenThirdCount;
    @BindView(R.id.jifen_recycler)
    RecyclerView jifenRecycler;
    @BindView(R.id.xuefen_second_name)
    TextView xuefenSecondName;
    @BindView(R.id.xuefen_second_count)
    TextView xuefenSecondCount;
    @BindView(R.id.xuefen_first_name)
    TextView xuefenFirstName;
    @BindView(R.id.xuefen_first_count)
    TextView xuefenFirstCount;
    @BindView(R.id.xuefen_third_name)
    TextView xuefenThirdName;
    @BindView(R.id.xuefen_third_count)
    TextView xuefenThirdCount;
    @BindView(R.id.xuefen_recycler)
    RecyclerView xuefenRecycler;
    @BindView(R.id.change_recycler)
    RecyclerView changeRecycler;
    @BindView(R.id.jf_img_3)
    ImageView jfImg3;
    @BindView(R.id.jf_img_1)
    ImageView jfImg1;
    @BindView(R.id.jf_img_2)
    ImageView jfImg2;
    @BindView(R.id.xf_img_3)
    ImageView xfImg3;
    @BindView(R.id.xf_img_1)
    ImageView xfImg1;
    @BindView(R.id.xf_img_2)
    ImageView xfImg2;

    /**
     * Backs the jifenRecycler list. The response handler appends to jfList and then calls
     * notifyDataSetChanged on this adapter.
     */
    private CJJiFenAdapter cjJiFenAdapter;
    private List<EntityPublic> jfList;

    /**
     * Pairs with xfList in the same way that cjJiFenAdapter pairs with jfList, for xuefenRecycler.
     */
    private CJXueFenAdapter cjXueFenAdapter;
    private List<EntityPublic> xfList;

    /**
     * Grid adapter for changeRecycler, fed from goodList.
     */
    private GoodAdapter adapter;
    private List<EntityPublic> goodList;


    @Override
    protected int initContentView() {
        // The status bar color is set here, alongside picking the layout, so it takes effect when
        // the screen is first built.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_65B3FF));
        return R.layout.activity_cheng_jiu;
    }

    @Override
    protected void initComponent() {
        // Each list starts empty; the adapters are attached before any data arrives, and rows
        // appear only after the response handler appends to the lists.
        titleText.setText("我的成就");
        jfList = new ArrayList<>();
        xfList = new ArrayList<>();
        goodList = new ArrayList<>();
        //积分排行
        cjJiFenAdapter = new CJJiFenAdapter(jfList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        jifenRecycler.setLayoutManager(manager);
        // Turning off nested scrolling stops this list from running its own nested scroll with a
        // scrolling parent, so the page scrolls as one unit.
        jifenRecycler.setNestedScrollingEnabled(false);
        jifenRecycler.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.group_divider, 0));
        jifenRecycler.setAdapter(cjJiFenAdapter);
        //学分排行
        cjXueFenAdapter = new CJXueFenAdapter(xfList, this);
        LinearLayoutManager xuefenManager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xuefenRecycler.setLayoutManager(xuefenManager);
        xuefenRecycler.setNestedScrollingEnabled(false);
        xuefenRecycler.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.group_divider, 0));
        xuefenRecycler.setAdapter(cjXueFenAdapter);
        //积分兑换
        adapter = new GoodAdapter(goodList, this);
        // Two columns, so items fill row by row; for example, 5 gifts make 3 rows, with the last
        // row holding one item.
        GridLayoutManager changeManager = new GridLayoutManager(this, 2);
        changeRecycler.setLayoutManager(changeManager);
        changeRecycler.setNestedScrollingEnabled(false);
        changeRecycler.setAdapter(adapter);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        //我的成就
        getMineChengJiu();
    }

    /**
     * 我的成就
     */
    private void getMineChengJiu() {
        // An empty map is handed to addSign, so the request carries only what SignUtil adds; the
        // result is sent as the form parameters and also logged.
        HashMap<String, String> map = new HashMap<>();
        Map<String, String> params = SignUtil.getInstance().addSign(map);
        ILog.i(Address.MINE_CHENGJIU + "?" + params + "--------------- 我的成就");

        // The request is asynchronous, and the callback's PublicEntity is the parsed response.
        OkHttpUtils
                .post()
                .params(params)
                .url(Address.MINE_CHENGJIU)
                .build()
                .execute(new PublicEntityCallback() {
                    // On a network or parse failure, nothing is shown and the screen keeps its
                    // layout defaults.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(PublicEntity entity, int id) {
                        // Any exception in the handler, such as a null getEntity() or a null
                        // top-three list, stops the remaining updates and is dropped silently.
                        // Views already set keep their new values.
                        try {
                            if (entity.isSuccess()) {

                                // Builds the grade text from two numbers; for example, a
                                // yearCredit of 12 and a credit of 40 give "12年/40总".
                                textGrade.setText(entity.getEntity().getYearCredit() + "年/" + entity.getEntity().getMyRanking().getCredit() + "总");
                                // Adding "" turns the value into text. If the getter returns an
                                // int, this means setText shows it instead of treating the int as
                                // a string resource id.
                                textJifen.setText(entity.getEntity().getRownum().getSumScore() + "");
                                textZhengshu.setText(entity.getEntity().getGetCertCount() + "");
                                // Indexes 0 to 2 are each read only when the list holds that
                                // entry, so fewer than three entries leave the missing places
                                // at their layout defaults.
                                if (entity.getEntity().getLimitListTopThree().size() > 0) {
                                    // Index 0 fills the "first" views and jfImg1, index 1 fills
                                    // "second" and jfImg2, and index 2 fills "third" and jfImg3.
                                    jifenFirstName.setText(entity.getEntity().getLimitListTopThree().get(0).getNickname());
                                    jifenFirstCount.setText(entity.getEntity().getLimitListTopThree().get(0).getSumScore() + "");
                                    // The avatar URL is Address.IMAGE_NET with the entry's avatar
                                    // path appended, and the image is loaded as a circle into the
                                    // matching slot.
                                    GlideUtil.loadCircleHeadImage(ChengJiuActivity.this, Address.IMAGE_NET + entity.getEntity().getLimitListTopThree().get(0).getAvatar(), jfImg1);
                                }
                                if (entity.getEntity().getLimitListTopThree().size() > 1) {
                                    jifenSecondName.setText(entity.getEntity().getLimitListTopThree().get(1).getNickname());
                                    jifenSecondCount.setText(entity.getEntity().getLimitListTopThree().get(1).getSumScore() + "");
                                    GlideUtil.loadCircleHeadImage(ChengJiuActivity.this, Address.IMAGE_NET + entity.getEntity().getLimitListTopThree().get(1).getAvatar(), jfImg2);
                                }
                                if (entity.getEntity().getLimitListTopThree().size() > 2) {
                                    jifenThirdCount.setText(entity.getEntity().getLimitListTopThree().get(2).getSumScore() + "");
                                    jifenThirdName.setText(entity.getEntity().getLimitListTopThree().get(2).getNickname());
                                    GlideUtil.loadCircleHeadImage(ChengJiuActivity.this, Address.IMAGE_NET + entity.getEntity().getLimitListTopThree().get(2).getAvatar(), jfImg3);
                                }

                                // This follows the same mapping and size checks as the jifen
                                // block above, using getName instead of getNickname.
                                if (entity.getEntity().getUserExpandCreditListTopThree().size() > 0) {
                                    // Index 0 goes to the xuefen "first" views and xfImg1, with
                                    // the count taken from getCredit.
                                    xuefenFirstName.setText(entity.getEntity().getUserExpandCreditListTopThree().get(0).getName());
                                    xuefenFirstCount.setText(entity.getEntity().getUserExpandCreditListTopThree().get(0).getCredit() + "");
                                    GlideUtil.loadCircleHeadImage(ChengJiuActivity.this, Address.IMAGE_NET + entity.getEntity().getUserExpandCreditListTopThree().get(0).getAvatar(), xfImg1);
                                }
                                if (entity.getEntity().getUserExpandCreditListTopThree().size() > 1) {
                                    xuefenSecondName.setText(entity.getEntity().getUserExpandCreditListTopThree().get(1).getName());
                                    xuefenSecondCount.setText(entity.getEntity().getUserExpandCreditListTopThree().get(1).getCredit() + "");
                                    GlideUtil.loadCircleHeadImage(ChengJiuActivity.this, Address.IMAGE_NET + entity.getEntity().getUserExpandCreditListTopThree().get(1).getAvatar(), xfImg2);
                                }
                                if (entity.getEntity().getUserExpandCreditListTopThree().size() > 2) {
                                    xuefenThirdCount.setText(entity.getEntity().getUserExpandCreditListTopThree().get(2).getCredit() + "");
                                    xuefenThirdName.setText(entity.getEntity().getUserExpandCreditListTopThree().get(2).getName());
                                    GlideUtil.loadCircleHeadImage(ChengJiuActivity.this, Address.IMAGE_NET + entity.getEntity().getUserExpandCreditListTopThree().get(2).getAvatar(), xfImg3);
                                }

                                // Lists are appended to, not replaced, so calling getMineChengJiu
                                // again adds the new entries after those already shown. A null or
                                // empty list leaves both the list and its adapter untouched.
                                if (entity.getEntity().getLimitList() != null && entity.getEntity().getLimitList().size() != 0) {
                                    jfList.addAll(entity.getEntity().getLimitList());
                                    cjJiFenAdapter.notifyDataSetChanged();
                                }
                                if (entity.getEntity().getUserExpandCreditList() != null && entity.getEntity().getUserExpandCreditList().size() != 0) {
                                    xfList.addAll(entity.getEntity().getUserExpandCreditList());
                                    cjXueFenAdapter.notifyDataSetChanged();
                                }
                                // goodList is filled the same way, feeding the two-column grid.
                                if (entity.getEntity().getUserIntegralGiftList() != null && entity.getEntity().getUserIntegralGiftList().size() != 0) {
                                    goodList.addAll(entity.getEntity().getUserIntegralGiftList());
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                // When isSuccess is false, the server's message is shown as a
                                // toast and no views change.
                                IToast.makeText(ChengJiuActivity.this, entity.getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    /**
     * Bound through ChengJiuActivity_ViewBinding, which calls this from a debouncing click
     * listener.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
