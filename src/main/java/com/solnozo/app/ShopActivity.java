/*
 * Shows the points-exchange gift list from Address.INTEGER_SHOP as a two-column grid that supports
 * pull-to-refresh and load-more. initComponent creates the adapter over the list field. initData
 * shows a loading indicator and calls getList for the current page. getList signs the request,
 * posts it, and on success appends the returned gifts to that same list, then notifies the
 * adapter. onRefresh and onLoadMore wait 2000 ms, then reset or advance currentPage and call
 * getList again. The right header area opens MyExchangeActivity, and the back area finishes the
 * activity.
 */
package com.solnozo.app;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.GoodAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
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
 * 积分兑换
 */

public class ShopActivity extends BaseActivity {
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
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_text)
    TextView nullText;

    /**
     * Built in initComponent over the list field and notified after every response, so it always
     * shows whatever has been appended to list so far.
     */
    private GoodAdapter adapter;

    /**
     * Holds every gift loaded across pages, and the adapter shares this instance. Responses append
     * to it and onRefresh clears it, so it must not be reassigned after the adapter is created.
     */
    private List<EntityPublic> list = new ArrayList<>();

    /**
     * One-based page number sent as page.currentPage. onRefresh sets it to 1 and onLoadMore
     * increments it just before each request.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initComponent() {
        titleText.setText("积分兑换");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("兑换纪录");
        // Replaces the initializer's list just before the adapter is built, so the adapter and
        // getList end up sharing this new instance.
        list = new ArrayList<>();
        adapter = new GoodAdapter(list, this);

        // The second argument sets two columns, so gifts fill the grid two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        listView.setLayoutManager(layoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(adapter);

    }

    /**
     * Shows the loading indicator before the first request. Every onResponse and onError path
     * calls cancelLoading to dismiss it.
     */
    @Override
    protected void initData() {
        showLoading(ShopActivity.this);
        getList();
    }

    /**
     * Fetches one page, chosen by currentPage, and merges it into list. The view state and the
     * load-more switch are updated from the reply.
     */
    private void getList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // addSign receives an empty map, and its result becomes the request's parameter map.
            Map signedMap = SignUtil.getInstance().addSign(map);

            // The page number is put in after addSign has returned, so addSign never sees this
            // entry.
            signedMap.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.INTEGER_SHOP + "?" + signedMap + "---------------积分商城");

            // Sends the parameters as a form POST. PublicEntityCallback turns the reply into a
            // PublicEntity for onResponse, and a failed call goes to onError instead.
            OkHttpUtils.post()
                    .params(signedMap)
                    .url(Address.INTEGER_SHOP)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                // Dismissed first, so the indicator closes whichever branch below
                                // runs, including the catch.
                                cancelLoading();
                                if (publicEntity.isSuccess()) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();

                                    PageEntity pageEntity = publicEntity.getEntity().getPage();
                                    // Load-more stays on only while pages remain. With
                                    // totalPageSize 3, pages 1 and 2 keep it on and page 3 turns
                                    // it off; a total of 0 turns it off already on page 1.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }

                                    // A missing or empty gift list in this reply shows nullText in
                                    // place of the grid.
                                    if (publicEntity.getEntity().getUserIntegralGiftList() != null && publicEntity.getEntity().getUserIntegralGiftList().size() != 0) {
                                        listView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    }

                                    // Items are appended, not replaced. onRefresh clears list
                                    // before it requests page 1 again, so the first page is not
                                    // duplicated.
                                    if (publicEntity.getEntity().getUserIntegralGiftList() != null) {
                                        list.addAll(publicEntity.getEntity().getUserIntegralGiftList());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    IToast.makeText(ShopActivity.this, publicEntity.getMessage());
                                }
                            } catch (Exception e) {
                                // Covers failures while reading the reply, such as a null entity
                                // or page. The refresh and load-more animations still stop, and
                                // the grid redraws whatever list already holds.
                                ILog.i(e.toString());
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // Reached when the request or parsing fails. It stops both animations and
                        // shows a fixed failure toast.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            IToast.makeText(ShopActivity.this, "加载失败");
                        }
                    });
        } catch (Exception e) {

        }

    }

    /**
     * The activity itself is registered for both events, so it must implement the listener types
     * whose onRefresh and onLoadMore it overrides below.
     */
    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    /**
     * One handler serves both header areas and dispatches on the clicked view's id; the binding
     * class routes both clicks here.
     */
    @OnClick({R.id.back_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:
                startActivity(new Intent(ShopActivity.this, MyExchangeActivity.class));
                break;
        }
    }

    /**
     * The list is cleared inside the delayed task, so old items stay on screen during the 2000 ms
     * wait. Then page 1 is fetched again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                currentPage = 1;
                getList();
            }
        }, 2000);
    }

    /**
     * After 2000 ms the page number goes up, for example from 2 to 3, and the new page is appended
     * after the items already loaded.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getList();
            }
        }, 2000);
    }
}
