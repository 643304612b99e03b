/*
 * Shows a community home screen with a horizontal strip of hot groups and a vertical, paged list
 * of topics sorted by newest or hottest. initComponent attaches both lists to adapters over the
 * fragment's own backing lists. initData then reads the stored token and fires two signed POST
 * requests, and each response appends into its backing list and notifies the adapter.
 * Pull-to-refresh, a changed token on resume, and a join/leave event clear both lists and reload
 * from page 1, while load-more bumps currentPage and appends. topicRequestSeq tags each topic
 * request so only the newest response may touch the list, the page counter and the refresh
 * indicators.
 */
package com.solnozo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.base.DemoApplication;
import com.solnozo.community.CommunityMoreGroupActivity;
import com.solnozo.community.CommunitySearchActivity;
import com.solnozo.community.DividerItemDecoration;
import com.solnozo.community.GroupDetailActivity;
import com.solnozo.community.OnItemClickListener;
import com.solnozo.community.TopicAdapter;
import com.solnozo.community.bean.EntityCommunityTopic;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.login.LoginActivity;
import com.solnozo.utils.Address;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区首页
 */
public class CommunityFragment extends BaseFragment {
    @BindView(R.id.community_search)
    ImageView communitySearch;
    @BindView(R.id.hot_group_more)
    TextView hotGroupMore;
    @BindView(R.id.hot_group_ry)
    RecyclerView hotGroupRy;
    @BindView(R.id.new_topic)
    TextView newTopic;
    @BindView(R.id.new_view)
    View newView;
    @BindView(R.id.new_relate)
    RelativeLayout newRelate;
    @BindView(R.id.hot_topic)
    TextView hotTopic;
    @BindView(R.id.hot_view)
    View hotView;
    @BindView(R.id.hot_relate)
    RelativeLayout hotRelate;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.hot_group_ry_null)
    TextView hotGroupRyNull;
    /**
     * Only communityGroupAdapter1 is used below; it drives the hot-group strip with type 2.
     */
    private CommunityGroupAdapter communityGroupAdapter, communityGroupAdapter1;
    /**
     * The 1-based page sent as page.currentPage. It is reset to 1 before each full reload, raised
     * by load-more, and lowered again when a request past page 1 fails.
     */
    private int currentPage = 1;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll,
     * followed by notifyDataSetChanged, and never replaced.
     */
    private List<EntityPublic> hot_group;
    /**
     * Changed in place, with topicAdapter notified after each change; a reload must clear it first
     * because responses only append.
     */
    private List<EntityCommunityTopic> topicList;
    private TopicAdapter topicAdapter;
    /**
     * The last token read from preferences. onResume compares it to detect a login or logout, and
     * onViewClicked treats an empty value as not logged in.
     */
    private String token = "";
    private int topic_type = 1;//话题类型 1 最新 2 最热
    /**
     * Raised once per topic request. Each callback keeps its own copy and compares it to this
     * field. If the user switches from newest to hottest while page 1 of newest is still loading,
     * the late newest response is dropped, so the two orders are never mixed in one list.
     */
    private int topicRequestSeq;

    @Override
    protected int initContentView() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initComponent() {
        try {
            EventBus.getDefault().register(this);
            hot_group = new ArrayList<>();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hotGroupRy.setLayoutManager(layoutManager);
            // Type 2 selects the hot_circle background in onBindViewHolder.
            communityGroupAdapter1 = new CommunityGroupAdapter(getActivity(), hot_group, 2);
            hotGroupRy.setAdapter(communityGroupAdapter1);
            topicList = new ArrayList<>();
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
            layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            listView.setLayoutManager(layoutManager1);
            listView.setNestedScrollingEnabled(false);//禁止嵌套滑动
            listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.group_divider, 0));//添加分割线
            topicAdapter = new TopicAdapter(topicList, getActivity());
            listView.setAdapter(topicAdapter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        // 热门小组
        getHotGroup();
        // 话题列表（默认最新）
        showLoading(getActivity());
        getTopicList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored token differs from the cached one, a full refresh runs. The cache is
        // updated only after the comparison, so each token change triggers exactly one refresh.
        if(!TextUtils.equals(token, DemoApplication.getInstance().iSharedPreferences.getString("token"))){
            onRefresh(refreshLayout);
        }
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        communityGroupAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                // The position passed by the adapter is the one captured at bind time, and it
                // indexes directly into hot_group.
                intent.putExtra("groupId", hot_group.get(pos).getId());
                startActivity(intent);
            }
        });
        topicAdapter.setListener(new TopicAdapter.OnPariseClickListener() {
            @Override
            public void onRefreshData() {
                // This adapter callback reloads both the topics and the hot groups.
                onRefresh(refreshLayout);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String msg) {
        if (msg.equals("加入或退出小组")) {
            onRefresh(refreshLayout);
            return;
        }
        // Every other String event reloads the topics once, from page 1.
        currentPage = 1;
        topicList.clear();
        topicAdapter.notifyDataSetChanged();
        getTopicList();
    }

    private int type;

    /**
     * Shows EntityPublic items as a circular image with the item name. It reads mList directly, so
     * the owner of that list must notify the adapter after changing it.
     */
    public class CommunityGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<EntityPublic> mList;
        /**
         * onBindViewHolder reads this adapter's own type, not the fragment field of the same name.
         * A value of 1 or 2 picks a background; any other value leaves the layout's default.
         */
        private int type;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        OnItemClickListener mOnItemClickListener;

        public CommunityGroupAdapter(Context context, List<EntityPublic> strs, int type) {
            this.mContext = context;
            this.mList = strs;
            this.type = type;
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_community_group, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The listener is attached only if one was registered before binding, and it reports
            // the position captured at bind time.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(position);
                    }
                });
            }

            if (type == 1) {
                ((MyHolder) holder).relativeLayout.setBackgroundResource(R.drawable.mine_circle);
            } else if (type == 2) {
                ((MyHolder) holder).relativeLayout.setBackgroundResource(R.drawable.hot_circle);
            }


            // The image URL is built by prefixing Address.IMAGE_NET to the item's relative image
            // path.
            GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET + mList.get(position).getImageUrl(), ((MyHolder) holder).img);
            ((MyHolder) holder).title.setText(mList.get(position).getName());
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView title;
            RelativeLayout relativeLayout;
            ImageView img;

            public MyHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.group_name);
                relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relate_circle);
                img = (ImageView) itemView.findViewById(R.id.img);
            }
        }
    }

    /**
     * 获取热门小组
     */
    private void getHotGroup() {
        try {
            Map<String, String> param = new HashMap<>();
            // addSign returns the map to send, so its result replaces param.
            param = SignUtil.getInstance().addSign(param);
            OkHttpUtils
                    .post()
                    .params(param)
                    .url(Address.HOT_GROUP)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hotGroupRy.setVisibility(View.GONE);
                            hotGroupRyNull.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                // This also closes the dialog that initData opened for the topic
                                // request.
                                cancelLoading();
                                if (response.isSuccess()) {
                                    if (response.getEntity().getHotList() == null || response.getEntity().getHotList().size() == 0) {
                                        hotGroupRy.setVisibility(View.GONE);
                                        hotGroupRyNull.setVisibility(View.VISIBLE);
                                    } else {
                                        hotGroupRy.setVisibility(View.VISIBLE);
                                        hotGroupRyNull.setVisibility(View.GONE);
                                        hot_group.addAll(response.getEntity().getHotList());
                                        communityGroupAdapter1.notifyDataSetChanged();
                                    }
                                } else {
                                    hotGroupRy.setVisibility(View.GONE);
                                    hotGroupRyNull.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }

    }

    /**
     * 获取话题列表
     */
    private void getTopicList() {
        try {
            Map<String, String> param = new HashMap<>();
            param = SignUtil.getInstance().addSign(param);
            // A topic_type other than 1 or 2 sends no order parameter.
            if (topic_type == 1) {
                param.put("topic.orderStr", "new");//最新
            } else if (topic_type == 2) {
                param.put("topic.orderStr", "hot");//最热
            }
            param.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.HOME_TOPIC + "?" + param + "--------------- 社区");
            // Taken before the request starts, so any later call makes this request stale.
            final int seq = ++topicRequestSeq;
            OkHttpUtils
                    .post()
                    .params(param)
                    .url(Address.HOME_TOPIC)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (seq != topicRequestSeq) {
                                return;
                            }
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Undoes a load-more step. If load-more raised the page to 3 and the
                            // request fails, the page drops back to 2, so the next load-more asks
                            // for page 3 again. Page 1 is never lowered.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (seq != topicRequestSeq) {
                                    return;
                                }
                                cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    //判断总页数
                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // Example: with totalPageSize 3, page 3 disables load-more and
                                    // page 2 keeps it enabled.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    // Only a null topicList shows the empty text; an empty but
                                    // non-null list leaves the list visible with no new rows.
                                    if (response.getEntity().getTopicList() != null) {
                                        listView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                        topicList.addAll(response.getEntity().getTopicList());
                                        topicAdapter.notifyDataSetChanged();
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    listView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not checked.
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the topics from page 1, after clearing the old
        // rows.
        if (requestCode == 1) {
            currentPage = 1;
            topicList.clear();
            topicAdapter.notifyDataSetChanged();
            getTopicList();
        }
    }


    @OnClick({R.id.community_search, R.id.hot_group_more, R.id.new_relate, R.id.hot_relate, R.id.hot_group_ry_null})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(token)) {
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        switch (view.getId()) {
            case R.id.community_search:
                intent.setClass(getActivity(), CommunitySearchActivity.class);
                startActivity(intent);
                break;
            case R.id.hot_group_more:
                intent.setClass(getActivity(), CommunityMoreGroupActivity.class);
                intent.putExtra("where", "home");
                startActivity(intent);
                break;
            case R.id.new_relate://最新
                // Tapping the sort order already active does nothing. Switching recolors both
                // labels, moves the underline, resets paging, clears the rows and shows the
                // loading dialog before the request.
                if (topic_type == 1) {
                    return;
                } else {
                    topic_type = 1;
                    newTopic.setTextColor(Color.parseColor("#3BA6F6"));
                    hotTopic.setTextColor(Color.parseColor("#444444"));
                    newView.setVisibility(View.VISIBLE);
                    hotView.setVisibility(View.GONE);
                    currentPage = 1;
                    topicList.clear();
                    topicAdapter.notifyDataSetChanged();
                    showLoading(getActivity());
                    getTopicList();
                }
                break;
            case R.id.hot_relate://最热
                if (topic_type == 2) {
                    return;
                } else {
                    topic_type = 2;
                    hotTopic.setTextColor(Color.parseColor("#3BA6F6"));
                    newTopic.setTextColor(Color.parseColor("#444444"));
                    hotView.setVisibility(View.VISIBLE);
                    newView.setVisibility(View.GONE);
                    currentPage = 1;
                    topicList.clear();
                    topicAdapter.notifyDataSetChanged();
                    showLoading(getActivity());
                    getTopicList();
                }
                break;
            case R.id.hot_group_ry_null:
                intent.setClass(getActivity(), CommunitySearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms on the layout's handler, then clears and reloads both the topics and the
        // hot groups. It always uses the refreshLayout field rather than the passed layout.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                topicList.clear();
                hot_group.clear();
                topicAdapter.notifyDataSetChanged();
                communityGroupAdapter1.notifyDataSetChanged();
                getTopicList();
                getHotGroup();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is raised when the delayed task runs, and onError lowers it again if the
        // request fails.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getTopicList();
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initComponent, so the bus stops delivering events to
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
