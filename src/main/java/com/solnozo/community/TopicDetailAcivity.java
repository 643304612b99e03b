/*
 * Shows one community topic: its header fields and HTML body, a paged list of comments, a like
 * button and a comment box. initData starts the detail request and the first comment-page request
 * together, and each OkHttp callback fills views when its response arrives. Shared fields tie the
 * flows together: currentPage drives paging and is rolled back when a request fails, comment_list
 * is appended to by every page response and cleared before any reload, and type with commentId
 * decides whether send posts a top-level comment or a reply. token is read again on every resume
 * and gates both the comment box and the like and share icons.
 */
package com.solnozo.community;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.community.bean.EntityTopicComment;
import com.solnozo.entity.PageEntity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.login.LoginActivity;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.solnozo.utils.ToastUtil;
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class TopicDetailAcivity extends BaseActivity {

    @BindView(R.id.loading)
    TextView loading;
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
    @BindView(R.id.topic_title)
    TextView topicTitle;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.publisher_name)
    TextView publisherName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.browse_count)
    TextView browseCount;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.zan_count)
    TextView zanCount;
    @BindView(R.id.topic_content)
    WebView topicContent;
    @BindView(R.id.comment_listview)
    NoScrollListView commentListview;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.topic_zan)
    ImageView topicZan;
    @BindView(R.id.topic_share)
    ImageView topicShare;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_num)
    TextView commentNum;
    InputMethodManager imm;

    /**
     * Backing list for the adapter. It is changed in place with addAll and clear rather than
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    List<EntityTopicComment> comment_list;
    TopicCommentAdapter adapter;
    /**
     * Topic id from the launching intent's "topicId" extra. It is 0 when the extra is absent and
     * is still sent to the server as "0".
     */
    private int id;
    /**
     * 1-based number of the comment page last requested. Load-more increments it, and it is rolled
     * back by one if that request fails.
     */
    private int currentPage = 1;
    /**
     * Login token, read in initData and again on every onResume. An empty value disables the
     * comment box and sends taps on the like or share icon to LoginActivity.
     */
    private String token;
    /**
     * Trimmed comment text captured when the send action fires. Both posting methods read it.
     */
    private String searchContext;
    /**
     * Set from the server's isLike value and set to 1 after a successful like. Any nonzero value
     * blocks further like requests.
     */
    private int isFav = 0;//当前是否点赞了
    /**
     * Kept locally so a successful like can update the label without fetching the detail again.
     */
    private int praiseCount;
    /**
     * Reply target id and display name, set from the adapter's commentator click.
     */
    private String commentId;
    private String commentName;
    /**
     * Reset to 0 after any comment response, whether it succeeded or not.
     */
    private int type =0;//0为评论 1为二级评论

    @Override
    protected int initContentView() {
        return R.layout.activity_topic_detail_acivity;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.topic_detail);
        id = getIntent().getIntExtra("topicId", 0);
        comment_list = new ArrayList<>();
        adapter = new TopicCommentAdapter(this, comment_list);
        commentListview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        //不支持放大缩小
        topicContent.getSettings().setSupportZoom(false);
        topicContent.getSettings().setBuiltInZoomControls(false);
        topicContent.getSettings().setDisplayZoomControls(true);
        topicContent.getSettings().setBlockNetworkImage(false);
        topicContent.getSettings().setLoadsImagesAutomatically(true);
        topicContent.getSettings().setDefaultTextEncodingName("utf-8");
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        // The detail and first comment page are requested concurrently. The loading overlay shown
        // next is dismissed by whichever callback calls cancelLoading first: the detail error path
        // or any comment-list callback.
        TopicDetail();
        showLoading(this);
        TopicCommentList();
        // imm must be set here before it is used by the reply click and by the keyboard hiding
        // after a post.
        imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a token stored while another screen was in front enables
        // the comment box here.
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        if (TextUtils.isEmpty(token)) {
            commentEdit.setHint("未登录...");
            commentEdit.setEnabled(false);
        } else {
            commentEdit.setHint("写评论...");
            commentEdit.setEnabled(true);
        }
        topicContent.onResume();
        topicContent.getSettings().setJavaScriptEnabled(true);
    }


    /**
     * 描述：话题详情.
     */
    private void TopicDetail() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // topicId is put into the map that addSign returned, after addSign has run.
            Map<String, String> stringStringMap = SignUtil.getInstance().addSign(params);
            stringStringMap.put("topicId", String.valueOf(id));
            ILog.i(Address.TOPIC_DETAIL + "?" + stringStringMap + "--------------- 话题详情");
            OkHttpUtils.post().params(stringStringMap).url(Address.TOPIC_DETAIL).build().execute(new PublicEntityCallback() {


                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {

                            // Every value comes from response.getEntity().getTopic(). An exception
                            // while filling these views lands in the empty catch below, so views
                            // after the failing line keep their previous text.
                            GlideUtil.loadCircleHeadImage(TopicDetailAcivity.this, Address.IMAGE_NET + response.getEntity().getTopic().getAvatar(), head);
                            time.setText(response.getEntity().getTopic().getCreateTime());
                            topicTitle.setText(response.getEntity().getTopic().getTitle());
                            publisherName.setText(response.getEntity().getTopic().getNickName() + " 提问");
                            // The body is HTML, loaded with a null base URL and rendered as given.
                            topicContent.loadDataWithBaseURL(null, response.getEntity().getTopic().getContent(), "text/html", "utf-8", null);
                            from.setText("来源：  " + response.getEntity().getTopic().getGroupName());
                            browseCount.setText("浏览" + String.valueOf(response.getEntity().getTopic().getBrowseCounts()) + "次");
                            commentNum.setText(String.valueOf(response.getEntity().getTopic().getCommentCounts()));
                            praiseCount = response.getEntity().getTopic().getPraiseCounts();
                            zanCount.setText("点赞" + String.valueOf(praiseCount) + "次");
                            isFav = response.getEntity().getTopic().getIsLike();

                            // The icon follows the server's like state: the nor drawable when not
                            // liked, the pre drawable otherwise.
                            if (isFav == 0) {
                                topicZan.setImageResource(R.drawable.topic_zan_nor);
                            } else {
                                topicZan.setImageResource(R.drawable.topic_zan_pre);
                            }

                        } else {
                            IToast.makeText(TopicDetailAcivity.this, response.getMessage());
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 描述：话题评论详情列表.
     */
    private void TopicCommentList() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            Map<String, String> stringStringMap = SignUtil.getInstance().addSign(params);
            stringStringMap.put("topicId", String.valueOf(id));
            stringStringMap.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.TOPIC_COMMENT_LIST + "?" + stringStringMap + "--------------- 评论详情");
            OkHttpUtils.post().params(stringStringMap).url(Address.TOPIC_COMMENT_LIST).build().execute(new PublicEntityCallback() {


                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failure dismisses the overlay and stops both refresh indicators so the
                    // layout does not stay in its refreshing or loading state.
                    cancelLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the load-more increment so the next pull retries the same page, and
                    // never goes below 1. For example, on page 2, load-more sets 3; if that fails,
                    // currentPage returns to 2.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // The overlay is dismissed on every response, but the refresh indicators
                        // are finished only on success.
                        cancelLoading();
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            PageEntity page = response.getEntity().getPage();
                            // Load-more stays enabled only while pages remain. With totalPageSize
                            // 3, page 3 disables it and page 2 keeps it on.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // An empty or missing list only registers nullText as the empty view.
                            // A ListView shows that view only while its adapter has no rows, so an
                            // empty later page leaves earlier comments visible.
                            if (response.getEntity().getCommentDtoList() == null || response.getEntity().getCommentDtoList().size() == 0) {
                                commentListview.setEmptyView(nullText);
                            } else {
                                // Appends rather than replaces, which is why every reload clears
                                // comment_list and resets currentPage first.
                                comment_list.addAll(response.getEntity().getCommentDtoList());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            IToast.makeText(TopicDetailAcivity.this, response.getMessage());
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }



    @Override
    protected void addListener() {
        // 刷新监听器和加载监听器
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commentEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the editor action with id 4 sends. Any other action returns false and is
                // left to default handling.
                if (actionId == 4) {
                    try {
                        searchContext = commentEdit.getText().toString().trim();
                        // Blank or whitespace-only input is rejected with a prompt, and returning
                        // true consumes the action.
                        if (TextUtils.isEmpty(searchContext)) {
                            IToast.makeText(TopicDetailAcivity.this, "请输入内容");
                            return true;
                        }
                        send();
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
        });
        //item点击事件
        commentListview.setOnItemClickListener(this);
        adapter.setListener(new TopicCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentatorClick(String id, String name) {
                // Switches the box into reply mode. The next send posts a second-level comment to
                // this commenter until a comment response resets type to 0.
                imm.showSoftInput(commentEdit, 0);
                type = 1;
                commentId = id;
                commentName = name;
                commentEdit.setHint("回复 "+commentName);
            }
        });
    }

    private void send(){
        // type 0 posts a top-level comment on the topic and type 1 a reply to commentId. Any other
        // value sends nothing.
        if (type == 0){
            FirsrComment();
        }else if (type == 1){
            SecondComment();
        }
    }

    /**
     * 描述：一级评论.
     */
    private void FirsrComment() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            Map<String, String> stringStringMap = SignUtil.getInstance().addSign(params);
            stringStringMap.put("topicId", String.valueOf(id));
            // Top-level comments send the text as commentContent together with topicId. Replies
            // use replyId and content instead.
            stringStringMap.put("commentContent", searchContext);
            OkHttpUtils.post().params(stringStringMap).url(Address.TOPIC_FRIST_COMMENT).build().execute(new PublicEntityCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(TopicDetailAcivity.this, "评论失败");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            IToast.makeText(TopicDetailAcivity.this, "评论成功");
                        } else {
                            IToast.makeText(TopicDetailAcivity.this, "评论失败");
                        }
                        // On any server response, the box returns to top-level mode, the text is
                        // cleared, and comments reload from page 1 with an emptied list so they
                        // are not appended twice. onError skips all of this, keeping both the text
                        // and the mode.
                        type = 0;
                        commentEdit.setText(null);
                        currentPage = 1;
                        comment_list.clear();
                        adapter.notifyDataSetChanged();
                        TopicCommentList();
                        imm.hideSoftInputFromWindow(getWindow().getDecorView()
                                .getWindowToken(), 0);
                        // Posts the same event string that Zan posts after a like, so subscribers
                        // to that string are also notified after a top-level comment.
                        EventBus.getDefault().post("话题点赞成功");
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 描述：二级评论.
     */
    private void SecondComment() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            Map<String, String> stringStringMap = SignUtil.getInstance().addSign(params);
            // A reply request carries only replyId and content; topicId is not part of it.
            stringStringMap.put("replyId", String.valueOf(commentId));
            stringStringMap.put("content", searchContext);
            OkHttpUtils.post().params(stringStringMap).url(Address.SECOND_COMMENT).build().execute(new PublicEntityCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            IToast.makeText(TopicDetailAcivity.this, "评论成功");
                        } else {
                            IToast.makeText(TopicDetailAcivity.this, "评论失败");
                        }
                        type = 0;
                        commentEdit.setText(null);
                        // Unlike the top-level path, this also restores the default hint that
                        // reply mode had replaced with "回复 name". No EventBus event is posted
                        // here.
                        commentEdit.setHint("写评论...");
                        currentPage = 1;
                        comment_list.clear();
                        adapter.notifyDataSetChanged();
                        TopicCommentList();
                        imm.hideSoftInputFromWindow(getWindow().getDecorView()
                                .getWindowToken(), 0);
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 描述：点赞接口.
     */
    private void Zan() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            Map<String, String> stringStringMap = SignUtil.getInstance().addSign(params);
            stringStringMap.put("topicId", String.valueOf(id));
            OkHttpUtils.post().params(stringStringMap).url(Address.TOPIC_ZAN).build().execute(new PublicEntityCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            // A successful like is applied locally: isFav becomes 1 and the count
                            // rises by one, so 12 becomes "点赞13次". An unsuccessful response
                            // changes nothing.
                            isFav = 1;
                            praiseCount++;
                            zanCount.setText("点赞" + String.valueOf(praiseCount) + "次");
                            topicZan.setImageResource(R.drawable.topic_zan_pre);
                            IToast.makeText(TopicDetailAcivity.this, "点赞成功");
                            EventBus.getDefault().post("话题点赞成功");
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.comment_listview:
               break;
        }
    }

    @OnClick({R.id.topic_zan, R.id.topic_share})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Both icons require login. With no token, a tap opens LoginActivity and neither action
        // runs.
        if (TextUtils.isEmpty(token)) {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        switch (view.getId()) {
            case R.id.topic_zan:
                // Likes are one-way: once isFav is nonzero, a tap only shows a toast and sends no
                // request.
                if (isFav == 0) {
                    Zan();
                } else {
                    new ToastUtil(this, "不能取消话题点赞哦", 1);
                }
                break;
            case R.id.topic_share:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // After a fixed 2000 ms delay, restarts from page 1 with an emptied list. The clear must
        // come before the request because page responses append.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                comment_list.clear();
                adapter.notifyDataSetChanged();
                TopicCommentList();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // After 2000 ms, advances one page and fetches it. If that request fails, the onError path
        // in TopicCommentList rolls currentPage back.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                TopicCommentList();
            }
        }, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView while the activity is not in front. onResume resumes it and enables
        // JavaScript again.
        topicContent.onPause();
        topicContent.getSettings().setLightTouchEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the base class finishes destroying the activity.
        if (topicContent != null) {
            topicContent.destroy();
        }
        super.onDestroy();
    }
}
