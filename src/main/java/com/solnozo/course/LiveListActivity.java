/*
 * Shows a paged, filterable list of live entries fetched from the server, with pull-to-refresh and
 * load-more. initData shows a loading indicator and requests the first page. getList posts the
 * current page number and the liveStatus filter, then appends each returned page to liveList,
 * which the adapter reads directly. A refresh clears that list and resets to page 1, a load-more
 * advances the page, and a failed request steps the page back. Choosing an item in the popup
 * filter menu changes type and then starts a refresh.
 */
package com.solnozo.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.LiveListAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.CustomPopWindow;
import com.solnozo.utils.DividerItemDecoration;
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

public class LiveListActivity extends BaseActivity {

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
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built over liveList itself, so changes to that list appear after
     * notifyDataSetChanged without handing the adapter new data.
     */
    private LiveListAdapter liveListAdapter;
    private List<EntityPublic> liveList = new ArrayList<>();
    /**
     * A 1-based page number sent with each request; it is incremented before a load-more request
     * and decremented again if that request fails.
     */
    private int currentPage = 1;
    // liveStatus filter chosen from the pop menu (0-3)
    private int type = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.live);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.train_shai_xuan);
        liveListAdapter = new LiveListAdapter(liveList, this);
        LinearLayoutManager liner = new LinearLayoutManager(this);
        liner.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(liner);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.task_divider, 0));
        listView.setAdapter(liveListAdapter);

    }

    @Override
    protected void initData() {
        showLoading(this);
        // Both callbacks in getList dismiss this loading indicator.
        getList();
    }

    @Override
    protected void addListener() {
        // The activity itself receives both callbacks, which are handled by onRefresh and
        // onLoadMore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Requests page currentPage with the current filter and appends the result. It never clears
     * liveList, so a caller that wants a fresh list must clear it first, as onRefresh does.
     */
    private void getList() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            // The page and filter values are put on the map that addSign returns.
            params.put("page.currentPage", String.valueOf(currentPage));
            params.put("liveStatus", String.valueOf(type));
            ILog.i(Address.LIVE_LIST + "?" + params + "---------------直播列表");
            OkHttpUtils.post().params(params)
                    .url(Address.LIVE_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            cancelLoading();
                            // Both finish calls run on every response, because either a refresh or
                            // a load-more may have started this request.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            try {
                                if (response.isSuccess()) {
                                    PageEntity page = response.getEntity().getPage();
                                    // Load-more stays on only while pages remain: page 1 of 3
                                    // keeps it enabled, and page 3 of 3 turns it off.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    // A missing or empty course list shows the empty-state text
                                    // and hides the list; otherwise the entries are appended to
                                    // those already shown, not swapped in.
                                    if (response.getEntity().getCourseList() == null || response.getEntity().getCourseList().size() == 0) {
                                        none.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                    } else {
                                        none.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);
                                        liveList.addAll(response.getEntity().getCourseList());
                                        liveListAdapter.notifyDataSetChanged();
                                    }
                                } else if (currentPage > 1) {
                                    currentPage--;
                                }
                            } catch (Exception e) {
                                // A response that cannot be read, for example one with a missing
                                // entity or page, is treated like an unsuccessful one.
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Same rollback as for an unsuccessful response, so a network failure
                            // can be retried with the same page.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms on the UI thread, then clears the list and fetches page 1 afresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is cleared and the adapter notified before the request is sent, so old
                // entries disappear even if the request then fails.
                liveList.clear();
                liveListAdapter.notifyDataSetChanged();
                currentPage = 1;
                getList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request; the callbacks in getList undo this on
                // failure.
                currentPage++;
                getList();
            }
        }, 2000);

    }

    /**
     * back_layout closes the screen, and right_layout opens the filter menu.
     */
    @OnClick({R.id.back_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:
                showPopMenu();
                break;
        }
    }

    /**
     * Holds the most recently shown popup so a menu item's click can dismiss it; each call to
     * showPopMenu replaces it with a new window.
     */
    private CustomPopWindow mCustomPopWindow;

    private void showPopMenu() {
        // A fresh menu view is inflated every time the menu opens, and its item listeners are
        // wired before the window is shown.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_live_menu, null);

        handleLogic(contentView);

        // The popup is shown below rightLayout, shifted 10 pixels to the left.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(rightLayout, -10, 0);
    }

    private void handleLogic(final View view) {

        // One listener serves all four menu items: it closes the popup, maps menu1 to menu4 onto
        // type 0 to 3, and starts a refresh.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();

                }
                switch (v.getId()) {
                    case R.id.menu1:
                        type = 0;
                        // autoRefresh shows the refresh indicator and calls onRefresh, which
                        // clears the list and requests page 1 with the new type.
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu2:
                        type = 1;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu3:
                        type = 2;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu4:
                        type = 3;
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        };
        view.findViewById(R.id.menu1).setOnClickListener(listener);
        view.findViewById(R.id.menu2).setOnClickListener(listener);
        view.findViewById(R.id.menu3).setOnClickListener(listener);
        view.findViewById(R.id.menu4).setOnClickListener(listener);
    }
}
