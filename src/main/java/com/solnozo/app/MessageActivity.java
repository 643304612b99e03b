/*
 * Shows a paged list of system messages that the user can pull down to refresh or pull up to load
 * more. initComponent builds the list and adapter, and initData shows a loading indicator and
 * fetches page one. Each fetch posts a signed request and appends the returned letters to the
 * shared list. currentPage ties the gestures to the requests: refresh clears the list and resets
 * it to 1, load-more increments it, and each response decides whether more pages may be loaded.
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
import com.solnozo.base.DemoApplication;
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

public class MessageActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.list_view)
    RecyclerView listView;

    /**
     * Owned by this activity and shared with the adapter, so it is only changed in place and the
     * adapter notified, never replaced.
     */
    private List<EntityPublic> list;
    private SysMessageListAdapter listAdapter;
    private String token;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request.
     */
    private int currentPage = 1;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.all_read)
    TextView allRead;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;


    @Override
    protected int initContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.system_notice);
        list = new ArrayList<>();
        listAdapter = new SysMessageListAdapter(list, MessageActivity.this);
        //设置水平还是上下滑动
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        //加载适配器
        listView.setAdapter(listAdapter);

    }

    @Override
    protected void initData() {
        //根据key获取本地存储token值
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        showLoading(this);
        getList();
    }

    //获取消息列表
    private void getList() {
        try {
            HashMap<String, String> param = new HashMap<>();
            // The page number is put into the map that addSign returns, after that call, so it is
            // not among the parameters the signing step saw.
            Map<String, String> mapData = SignUtil.getInstance().addSign(param);
            mapData.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.USER_LETTER + "?" + mapData + "---------------消息分类");
            OkHttpUtils.post()
                    .params(mapData)
                    .url(Address.USER_LETTER)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                cancelLoading();
                                if (entity.isSuccess()) {
                                    // A successful load clears the count badge on the launcher
                                    // icon.
                                    ShortcutBadger.removeCount(MessageActivity.this);
                                    // Both are finished because the same request serves a refresh
                                    // and a load-more, and the response cannot tell which one
                                    // started it.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    PageEntity pageEntity = entity.getEntity().getPage();
                                    // Load-more stays on only while pages remain: with 3 total
                                    // pages, the response for page 3 disables it, while page 2
                                    // leaves it on.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    // Letters are appended rather than replacing the list, so
                                    // pages build up until a refresh clears them; a null letter
                                    // list leaves the list as it was.
                                    if (entity.getEntity().getLetterList() != null) {
                                        list.addAll(entity.getEntity().getLetterList());
                                        listAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    IToast.makeText(MessageActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // Passing false ends the refresh and load-more animations as failed.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                            IToast.makeText(MessageActivity.this, "加载失败");
                        }
                    });
        } catch (Exception e) {
        }
    }


    @Override
    protected void addListener() {
        // This activity's own onRefresh and onLoadMore receive the two gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloading waits two seconds, then empties the list and notifies the adapter before
        // fetching page 1, so old and new entries never mix.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                listAdapter.notifyDataSetChanged();
                currentPage = 1;
                getList();
            }
        }, 2000);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // After a two-second delay the next page is requested, and its items are appended in
        // onResponse.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getList();
            }
        }, 2000);
    }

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
