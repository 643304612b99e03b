/*
 * Shows the signed-in user's certificates in a two-column grid, loaded one page at a time from the
 * MINE_CER endpoint. initData builds the list, adapter and grid, then starts the first request.
 * getCourseList posts the current page number and appends the results to cerList, a list the
 * adapter shares. Pull-to-refresh clears cerList and resets currentPage to 1 before reloading,
 * while load-more raises currentPage and appends; both wait 2000 ms first. Tapping a grid cell
 * opens a full-screen dimmed popup with that certificate's image, and the popup is kept in
 * mCustomPopWindow so its own buttons can close it.
 */
package com.solnozo.app;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.adapter.CertificateAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.CerEntity;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.CustomPopWindow;
import com.solnozo.utils.GlideUtil;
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
 * 我的證書頁面
 */
public class CertificateActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CertificateAdapter certificateAdapter;//證書Adapter
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CerEntity> cerList;//证书Entity集合
    /**
     * One-based page number sent as page.currentPage; reset to 1 on refresh and raised by one on
     * load-more.
     */
    private int currentPage = 1;//當前頁
    private int page;
    private String token;//用戶token

    @Override
    protected int initContentView() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.my_certificate);
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        cerList = new ArrayList<>();
        // The adapter gets the same list instance that getCourseList fills, so later addAll and
        // clear calls show once it is notified.
        certificateAdapter = new CertificateAdapter(cerList, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        listView.setLayoutManager(layoutManager);
        // The grid does not take part in nested scrolling with its parents.
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(certificateAdapter);
        showLoading(this);
        // The first request asks for page 1; the loading dialog shown just before is hidden in
        // either callback.
        getCourseList();
    }

    /**
     * 獲取我的證書列表
     */
    private void getCourseList() {
        try {
            Map<String, String> map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            // The page number is put on the map that addSign returned, after signing.
            map.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.MINE_CER + "?" + map + "--------------- 我的证书");
            OkHttpUtils.post().params(map).url(Address.MINE_CER).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a failed request the grid is hidden and the empty view shown, even if
                    // earlier pages had loaded, and both refresh indicators are stopped.
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    listView.setVisibility(View.GONE);
                    none.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        // Only a successful response stops the refresh and load-more indicators
                        // and touches the list; an unsuccessful one only hides the loading dialog.
                        if (entity.isSuccess()) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            PageEntity page1 = entity.getEntity().getPage();
                            // Load-more stays on while pages remain: with currentPage 2 and
                            // totalPageSize 3 it is enabled, and with currentPage 3, or
                            // totalPageSize 0 on page 1, it is disabled.
                            if (currentPage >= page1.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // Pages are appended, so after pages 1 and 2 have loaded cerList holds
                            // both; a null list adds nothing, but the empty-view check below still
                            // runs.
                            if (entity.getEntity().getCertList() != null) {
                                cerList.addAll(entity.getEntity().getCertList());
                                certificateAdapter.notifyDataSetChanged();
                            }
                            // The visibility test uses the whole accumulated list, not just this
                            // page.
                            if (cerList.size() != 0) {
                                listView.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                            } else {
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
            });
        } catch (Exception e) {
            return;
        }
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void addListener() {
        // The activity itself is passed as the listener, so the gestures reach onRefresh and
        // onLoadMore below; certificateAdapter must already exist, and initData creates it.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        certificateAdapter.setOnItemClickListener(new CertificateAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                //图片放大
                showPopTopWithDarkBg(cerList.get(position).getUrl());
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //创建PopupWindow
    private CustomPopWindow mCustomPopWindow;//证书详情显示

    /**
     * 弹窗显示
     * 图片放大
     */
    private void showPopTopWithDarkBg(String url) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.certificate_pop, null);
        // handleLogic wires the buttons before mCustomPopWindow is assigned; this works because
        // the listener reads the field only when clicked, after the popup is shown.
        handleLogic(contentView,url);
        // A new popup is built on each tap and replaces the previous one in the field; it fills
        // the screen, closes on an outside touch and dims the background to 0.4 alpha.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setBgDarkAlpha(0.4f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * pop处理图片放大
     * @param contentView 弹窗布局
     * @param url 图片地址
     */
    private void handleLogic(View contentView,String url) {
        ImageView imageView = contentView.findViewById(R.id.img);
        // The certificate's url is appended to Address.IMAGE_NET to form the image address.
        GlideUtil.loadImage(this,Address.IMAGE_NET+url, imageView);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on either button first closes the popup; the exit button also shows a
                // toast.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.item:
                        mCustomPopWindow.dissmiss();
                        break;
                    case R.id.exit:
                        IToast.makeText(CertificateActivity.this, "分享功能正在开发中");
                        break;
                }
            }
        };
        contentView.findViewById(R.id.exit).setOnClickListener(listener);
        contentView.findViewById(R.id.item).setOnClickListener(listener);
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload starts 2000 ms after the gesture, and the list is cleared and the page reset
        // to 1 only then, so getCourseList builds its request with currentPage 1.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                cerList.clear();
                certificateAdapter.notifyDataSetChanged();
                currentPage = 1;
                getCourseList();
            }
        }, 2000);
    }

    //加载
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // currentPage is raised before the request, so from page 2 the next call asks for
                // page 3 and its items are appended.
                currentPage += 1;
                getCourseList();
            }
        }, 2000);
    }
}
