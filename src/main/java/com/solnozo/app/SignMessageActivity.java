/*
 * Shows a vertically scrolling, paged list of messages from Address.PEIXUN_MESSAGE, with dividers,
 * pull-to-refresh and load-more. initComponent creates the list and its adapter. initData shows a
 * loading indicator and requests the current page. getList signs the request, posts it, appends
 * the returned letters and clears the launcher badge count. onRefresh and onLoadMore wait 2000 ms,
 * then reset or advance currentPage and call getList, and onError takes back a load-more step that
 * failed.
 */
package com.solnozo.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.SysMessageListAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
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

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

/**
 * 签到消息
 */

public class SignMessageActivity extends BaseActivity {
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
    @BindView(R.id.all_read)
    TextView allRead;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_text)
    TextView nullText;

    /**
     * Wraps the list field, so notifyDataSetChanged redraws whatever getList has appended.
     */
    private SysMessageListAdapter listAdapter;

    /**
     * Stays null until initComponent assigns it, so getList, onRefresh and onLoadMore must not run
     * before that.
     */
    private List<EntityPublic> list;

    /**
     * One-based page number sent as page.currentPage. It is reset by onRefresh, incremented by
     * onLoadMore and decremented by onError.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_message;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.sign_notice);
        list = new ArrayList<>();
        listAdapter = new SysMessageListAdapter(list, SignMessageActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setNestedScrollingEnabled(false);
        // Adds a vertical divider decoration that uses the group_divider drawable between rows.
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        // Shows the loading indicator before the first request. onResponse and onError both
        // dismiss it.
        showLoading(SignMessageActivity.this);
        getList();
    }

    /**
     * Requests the page named by currentPage and appends its letters to list.
     */
    private void getList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The signed map comes from an empty map. The page number is added after addSign
            // returns, so addSign never sees it.
            Map signedMap = SignUtil.getInstance().addSign(map);

            signedMap.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.PEIXUN_MESSAGE + "?" + signedMap + "---------------培训消息");

            OkHttpUtils.post()
                    .params(signedMap)
                    .url(Address.PEIXUN_MESSAGE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                cancelLoading();
                                if (publicEntity.isSuccess()) {
                                    // A successful reply removes the app icon's badge count
                                    // through ShortcutBadger.
                                    ShortcutBadger.removeCount(SignMessageActivity.this);
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();

                                    PageEntity pageEntity = publicEntity.getEntity().getPage();
                                    // With totalPageSize 4, pages 1 to 3 leave load-more on and
                                    // page 4 turns it off.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }

                                    if (publicEntity.getEntity().getLetterList() == null) {
                                        publicEntity.getEntity().getLetterList();
                                    } else {
                                        // Appends, so after onRefresh clears list, page 1 starts
                                        // the list afresh.
                                        list.addAll(publicEntity.getEntity().getLetterList());
                                        listAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    IToast.makeText(SignMessageActivity.this, publicEntity.getMessage());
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
     * After 2000 ms, clears the list and resets to page 1 before refetching, so the reply replaces
     * the old items.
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
     * After 2000 ms, advances the page and fetches it. onError rolls the counter back if that
     * request fails.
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

    /**
     * Dispatches on the clicked view's id; the binding class routes clicks from both the back area
     * and all_read here.
     */
    @OnClick({R.id.back_layout, R.id.all_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.all_read:
                break;
        }
    }
}
