/*
 * Shows a paged list of activities. Each page is requested from the sign-up list endpoint with
 * signed parameters and a page number, and the results are appended to one list shared with the
 * adapter. Pull-to-refresh clears the list and restarts at page 1, load-more advances the page,
 * and a failed request steps the page back. Load-more is disabled once the current page reaches
 * the server's total page count, and tapping a row opens ActivitySignUpDetailActivity with that
 * row's id as planId.
 */
package com.solnozo.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.ActivitySignUpListAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.entity.SignUpDetailEntity;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivitySignUpListActivity extends BaseActivity {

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
    NoScrollListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list owned here and shared with the adapter; it is changed in place and the adapter
     * is then notified.
     */
    private List<SignUpDetailEntity> list;
    private ActivitySignUpListAdapter trainChildAdapter;

    private String token;
    /**
     * Page to request next; it starts at 1.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up_list;
    }

    @Override
    protected void initComponent() {
        titleText.setText("活动列表");
        list = new ArrayList<>();
        trainChildAdapter = new ActivitySignUpListAdapter(this, list);
        listView.setAdapter(trainChildAdapter);
        // The list view shows nullText whenever the adapter is empty.
        listView.setEmptyView(nullText);
    }

    @Override
    protected void initData() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");

        getTrainList();
    }

    private void getTrainList() {
        try {
            showLoading(this);

            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            // Only the page number is added, so the server decides how many items a page holds.
            params.put("page", String.valueOf(currentPage));

            ILog.i(Address.SIGN_UP_LIST+"?"+params+"--------------- 报名列表");
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.SIGN_UP_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Undoes the increment made by onLoadMore. For example, a failed page
                            // 3 resets the counter to 2, and the next load-more asks for page 3
                            // again; page 1 is never decremented.
                            if (currentPage > 1)
                                currentPage--;
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();

                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // For example, page 3 of 3 turns load-more off, while page 2
                                    // of 3 keeps it on.
                                    if (currentPage >= pageEntity.getTotalPageSize())
                                        refreshLayout.setEnableLoadMore(false);
                                    else
                                        refreshLayout.setEnableLoadMore(true);
                                    if (response.getEntity().getActivityList() != null) {
                                        // Pages are appended, which is why refresh clears the list
                                        // first.
                                        list.addAll(response.getEntity().getActivityList());
                                        trainChildAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A failed response shows the server's message.
                                    IToast.makeText(ActivitySignUpListActivity.this, response.getMessage());
                                }
                                cancelLoading();
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


    @Override
    protected void addListener() {
        // The activity itself is the listener, so onRefresh, onLoadMore and onItemClick below are
        // the handlers.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @OnClick({R.id.back_layout})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        // Only clicks from list_view open a detail, and an exception such as an out-of-range
        // position is swallowed by the catch.
        switch (parent.getId()) {
            case R.id.list_view:
                try {
                    // The detail screen reads this extra as its planId.
                    intent.putExtra("planId", list.get(position).getId());
                    intent.setClass(ActivitySignUpListActivity.this, ActivitySignUpDetailActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay the list is cleared and shown empty before page 1 is requested
        // again.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                trainChildAdapter.notifyDataSetChanged();
                currentPage = 1;

                getTrainList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request; onError decrements it again if the request
                // fails.
                currentPage++;

                getTrainList();
            }
        }, 2000);
    }
}
