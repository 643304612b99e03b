/*
 * Screen for one community group, whose id comes from the launching intent. It loads the group
 * header, a paged topic list and, for a logged-in user, whether the user already belongs to the
 * group. The server calls are signed POSTs, and their callbacks update the views and swallow
 * exceptions. currentPage and topicList are shared by the topic loader, pull-to-refresh, load-more
 * and the return from AddTopicActivity: refreshing clears the list and restarts at page 1, and
 * load-more appends the next page. The join/exit label and isJoin are kept in step by getJoined
 * and joinOrExit.
 */
package com.solnozo.community;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.community.bean.EntityCommunityTopic;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.login.LoginActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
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

import org.greenrobot.eventbus.EventBus;

public class GroupDetailActivity extends BaseActivity{

    @BindView(R.id.back) RelativeLayout back;
    @BindView(R.id.group_pic) ImageView groupPic;
    @BindView(R.id.group_name) TextView groupName;
    @BindView(R.id.focus_count) TextView focusCount;
    @BindView(R.id.topic_count) TextView topicCount;
    @BindView(R.id.group_introud) TextView groupIntroud;
    @BindView(R.id.list_view) RecyclerView listview;
    @BindView(R.id.send_topic) LinearLayout sendTopic;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_text) TextView nullText;
    /**
     * Looked up by hand in addListener rather than bound. The callbacks of getJoined and
     * joinOrExit write to it, so it must be assigned before their responses arrive.
     */
    private TextView joinGroup;

    private TopicAdapter topicAdapter;

    private Dialog dialog;
    /**
     * Backing list passed by reference to topicAdapter, so it must be mutated in place and
     * followed by notifyDataSetChanged.
     */
    private List<EntityCommunityTopic> topicList;
    /**
     * 1-based page index sent as page.currentPage.
     */
    private int currentPage=1;
    /**
     * 0 means no user is logged in, and that value sends every click to the login screen.
     */
    private int userId=0;
    private int groupId=0;
    /**
     * Whether the user belongs to this group. It decides both the button label and which endpoint
     * joinOrExit calls.
     */
    private boolean isJoin;

    private String group_Name;
    private String group_head;

    @Override
    protected int initContentView() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initComponent() {
        topicList=new ArrayList<>();
        LinearLayoutManager llm=new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(llm);
        // Turns off the RecyclerView's own nested scrolling, so it scrolls with its enclosing
        // layout.
        listview.setNestedScrollingEnabled(false);
        listview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider,0));//添加分割线设置
        topicAdapter=new TopicAdapter(topicList,this);
        listview.setAdapter(topicAdapter);
    }

    @Override
    protected void initData() {
        userId= DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        getIntentMessage();
        // The loading indicator shown here is dismissed only by getTopicList's callbacks, not by
        // GroupDetail.
        showLoading(this);
        GroupDetail();
        getTopicList();
    }
    public void getIntentMessage(){
        groupId= getIntent().getIntExtra("groupId",0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userId is read again here so that a login finished on another screen is picked up on
        // return.
        userId= DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        if(userId!=0){
            getJoined();
        }
    }

    //我加入的小组里有没有本组
    private void getJoined(){
        Map<String,String> params = new HashMap<String,String>();
        params= SignUtil.getInstance().addSign(params);
        OkHttpUtils.post()
                .params(params)
                .url(Address.JOINED_GROUP)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try{
                            // isJoin is recomputed only on success with a non-null list; otherwise
                            // the previous value and label stay.
                            if(response.isSuccess()&&response.getEntity().getSnsList()!=null) {
                                // Reset first, then set if any group in the user's list has this
                                // groupId. For example, joined ids 4 and 9 with groupId 9 give
                                // true.
                                isJoin=false;
                                for(EntityPublic group:response.getEntity().getSnsList()){
                                    if(group.getId()==groupId){
                                        isJoin=true;
                                    }
                                }
                                // The label reads "exit group" when joined and "join group"
                                // otherwise.
                                joinGroup.setText(isJoin?"退出小组":"加入小组");
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    //加入或退出小组
    private void joinOrExit(){
        Map<String,String> params = new HashMap<String,String>();
        params= SignUtil.getInstance().addSign(params);
        params.put("groupId",String.valueOf(groupId));
        OkHttpUtils.post()
                .params(params)
                .url(isJoin?Address.EXIT_GROUP:Address.TOJOIN_GROUP)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try{
                            // The server message is shown whether or not the request succeeded.
                            IToast.makeText(GroupDetailActivity.this, response.getMessage());
                            if(response.isSuccess()) {
                                // The flag is flipped only after the server confirms, and the
                                // member count is taken from the response, not adjusted locally.
                                isJoin=!isJoin;
                                joinGroup.setText(isJoin?"退出小组":"加入小组");
                                focusCount.setText("讨论人数 " + response.getEntity().getMemberNum());
                                // Posts a plain String event on the default EventBus so that
                                // subscribers elsewhere can react to the membership change.
                                EventBus.getDefault().post("加入或退出小组");
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    @Override
    protected void addListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The activity itself serves as the refresh and load-more listener, through the onRefresh
        // and onLoadMore overrides below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        joinGroup=(TextView) findViewById(R.id.join_group);
        joinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // join_group is not in the @OnClick list, so this listener is its only route into
                // onViewClicked.
                onViewClicked(view);
            }
        });
    }

    //群组详情
    public EntityPublic entity;
    private void GroupDetail(){
        try{
            Map<String,String> params = new HashMap<String,String>();
            params= SignUtil.getInstance().addSign(params);
            params.put("groupId",String.valueOf(groupId));
            params.put("userId",String.valueOf(userId));
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.GROUP_DETAIL)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try{
                                if(response.isSuccess()) {
                                    entity = response.getEntity();
                                    // Image paths from the server are relative and are prefixed
                                    // with Address.IMAGE_NET. The full URL is kept in group_head
                                    // to be passed to AddTopicActivity.
                                    group_head=Address.IMAGE_NET+response.getEntity().getImageUrl();
                                    GlideUtil.loadCircleHeadImage(GroupDetailActivity.this,Address.IMAGE_NET+ response.getEntity().getImageUrl(), groupPic);
                                    group_Name=response.getEntity().getName();
                                    groupName.setText(response.getEntity().getName());
                                    // The introduction is rendered as HTML, so markup in the
                                    // server text is shown as formatting.
                                    groupIntroud.setText(Html.fromHtml(response.getEntity().getIntroduction()));
                                    focusCount.setText("讨论人数 " + response.getEntity().getMemberNum());
                                    topicCount.setText("话题 " + response.getEntity().getTopicCounts());

                                    groupIntroud.setText(Html.fromHtml(response.getEntity().getIntroduction()));
                                }
                            }catch (Exception e){

                            }
                        }
                    });
        }catch(Exception e){}
    }

    //话题列表数据
    private void getTopicList() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params = SignUtil.getInstance().addSign(params);
            params.put("groupId", String.valueOf(groupId));
            params.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.GROUP_TOPIC)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Rolls back the page that failed so the next load-more asks for it
                            // again. For example, a failure at page 3 resets currentPage to 2, and
                            // the next load-more asks for page 3 again. Page 1 is never
                            // decremented.
                            if (currentPage > 1) {
                                currentPage = currentPage - 1;
                            }
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try{
                            cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    final PageEntity page = response.getEntity() != null ? response.getEntity().getPage() : null;
                                    // Load-more is allowed only while pages remain. With
                                    // totalPageSize 3, page 2 keeps it on and page 3 turns it off.
                                    // A missing page object also turns it off.
                                    if (page == null || currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                    if (response.getEntity() != null) {
                                        listview.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                        // Appends rather than replaces. This is correct only
                                        // because refresh and onActivityResult clear topicList
                                        // before asking for page 1.
                                        topicList.addAll(response.getEntity().getTopicList());
                                        topicAdapter.notifyDataSetChanged();
                                    } else {
                                        // A success with no entity, or any failure, hides the
                                        // whole list and shows the empty text, even during a
                                        // load-more.
                                        listview.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    listview.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){

                            }
                        }
                    });
        }catch (Exception e){

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the startActivityForResult call for send_topic. The list reloads
        // from page 1 whatever resultCode is.
        if (requestCode == 1) {
            currentPage = 1;
            topicList.clear();
            topicAdapter.notifyDataSetChanged();
            getTopicList();
        }
    }

    @OnClick({R.id.send_topic})
    public void onViewClicked(View view) {
        Intent intent=new Intent();
        // With no logged-in user, every click on this handler opens LoginActivity instead of
        // acting.
        if(userId==0){
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }else {
            switch (view.getId()) {
                case R.id.send_topic:
                    intent.setClass(this, AddTopicActivity.class);
                    intent.putExtra("groupId", groupId);
                    // The name and image URL stored by GroupDetail are passed on. They stay null
                    // if that request has not succeeded yet.
                    intent.putExtra("groupName", group_Name);
                    intent.putExtra("groupPic", group_head);
                    intent.putExtra("from", "groupDetail");
                    startActivityForResult(intent, 1);
                    break;
                case R.id.join_group:
                    joinOrExit();
                    break;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After a 2000 ms delay posted on the layout's view, the list restarts at page 1. It is
        // cleared before the request so the old rows are not duplicated.
        this.refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                topicList.clear();
                topicAdapter.notifyDataSetChanged();
                getTopicList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request, and getTopicList's error path steps it
                // back if the call fails.
                currentPage=currentPage+1;
                getTopicList();
            }
        }, 2000);
    }

}
