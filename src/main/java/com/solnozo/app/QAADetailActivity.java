/*
 * Shows one question with its replies and lets the user answer it, reply to an existing answer,
 * and like or unlike it. The question id comes from the launching intent. LookQuestion posts that
 * id to the server and fills the header, the like icon and the shared comment_list that the
 * adapter displays. Sent text goes through send, which uses the type field to choose between a
 * top-level answer and a reply to a tapped comment, while likes go through Collect. Each handled
 * response from those calls clears comment_list and calls LookQuestion again, so the screen is
 * redrawn from the server's state.
 */
package com.solnozo.app;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.QuestionCommentAdapter;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.CommentQuestion;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.solnozo.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class QAADetailActivity extends BaseActivity {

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
    @BindView(R.id.qusetioner_head)
    ImageView qusetionerHead;
    @BindView(R.id.questioner_name)
    TextView questionerName;
    @BindView(R.id.question_time)
    TextView questionTime;
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.look_count)
    TextView lookCount;
    @BindView(R.id.zan)
    ImageView zan;
    @BindView(R.id.compent_count)
    TextView compentCount;
    @BindView(R.id.comment_listview)
    NoScrollListView commentListview;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.question_title)
    TextView title;
    @BindView(R.id.comment_edit)
    EditText editText;
    @BindView(R.id.comment)
    ImageView comment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String token;
    QuestionCommentAdapter adapter;
    /**
     * The adapter is given this same list instance, so changes show only after
     * notifyDataSetChanged. Callers must clear the list before LookQuestion appends to it, or
     * replies appear twice.
     */
    List<CommentQuestion> comment_list;
    private int currentPage = 1;
    /**
     * The question id from the intent extra "id", or 0 when the extra is absent; it is sent as-is
     * in each request.
     */
    private int id;
    InputMethodManager imm;
    private String searchContext;
    /**
     * 1 when the current user has liked the question, 0 otherwise. LookQuestion sets it from the
     * server, Collect flips it on success, and Collect reads it to decide which flag to send.
     */
    private int isFav = 0;
    /**
     * The comment being replied to, together with commentName. Both are set when a commenter is
     * tapped and are read only while type is 1.
     */
    private String commentId;
    private String commentName;
    /**
     * 0 means the next send answers the question and 1 means it replies to commentId. It is reset
     * to 0 after each comment response and when the comment icon is tapped.
     */
    private int type = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_qaadetail;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.answer);
        id = getIntent().getIntExtra("id", 0);
        comment_list = new ArrayList<>();
        // The adapter reads comment_list by reference, so later clear and addAll calls change what
        // it shows.
        adapter = new QuestionCommentAdapter(this, comment_list);
        commentListview.setAdapter(adapter);
        // nullText is shown whenever the adapter has no rows, for example before the first
        // response or when replyList came back null.
        commentListview.setEmptyView(nullText);

    }

    @Override
    protected void initData() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        // The loading indicator stays up until LookQuestion's callback calls cancelLoading on
        // either the error path or the response path.
        showLoading(this);
        LookQuestion();
        imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * 显示问题详情
     */
    private void LookQuestion() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // The id and page number are put into the map that addSign returns, not into params,
            // and that returned map is what gets posted.
            Map<String, String> signParams = SignUtil.getInstance().addSign(params);
            signParams.put("id", String.valueOf(id));
            signParams.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(signParams).url(Address.QUESTION_INFO).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            // An isLike value other than 0 or 1 leaves both isFav and the icon
                            // unchanged.
                            if (response.getEntity().getIsLike() == 0) {
                                isFav = 0;
                                zan.setImageResource(R.drawable.zan_nor);
                            } else if (response.getEntity().getIsLike() == 1) {
                                isFav = 1;
                                zan.setImageResource(R.drawable.zan_pre);
                            }
                            questionTime.setText(response.getEntity().getQuestion().getUpdatetime());
                            title.setText(response.getEntity().getQuestion().getTitle());
                            questionerName.setText(response.getEntity().getQuestion().getShowname() + " 提问");
                            // Content that begins with "<p>" is rendered through Html.fromHtml.
                            // Anything else, including null, is set as plain text, so HTML without
                            // a leading <p> shows its tags literally.
                            if (response.getEntity().getQuestion().getContent() != null && response.getEntity().getQuestion().getContent().startsWith("<p>")) {
                                question.setText(Html.fromHtml(response.getEntity().getQuestion().getContent()));
                            } else {
                                question.setText(response.getEntity().getQuestion().getContent());
                            }
                            // lookCount displays praiseNum from the response.
                            lookCount.setText(String.valueOf(response.getEntity().getQuestion().getPraiseNum()));
                            compentCount.setText(String.valueOf(response.getEntity().getQuestion().getReplycount()));
                            // The avatar URL is IMAGE_NET joined with the avatar path taken from
                            // the response.
                            GlideUtil.loadCircleHeadImage(QAADetailActivity.this, Address.IMAGE_NET + response.getEntity().getQuestion().getAvatar(), qusetionerHead);
                            if (response.getEntity().getReplyList() != null) {
                                // This appends rather than replaces. Every caller clears
                                // comment_list first, so after a reload each reply appears once.
                                comment_list.addAll(response.getEntity().getReplyList());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            IToast.makeText(QAADetailActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                        // Any exception while filling the views, such as a null entity or
                        // question, ends here with a load-failed toast. Views that were already
                        // set keep their new values.
                        IToast.makeText(QAADetailActivity.this, "加载失败");
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled. Every other action returns false so
                // the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    try {
                        searchContext = editText.getText().toString().trim();
                        // Input is trimmed, so whitespace-only text counts as empty. It shows a
                        // prompt and returns true, which consumes the action without sending.
                        if (TextUtils.isEmpty(searchContext)) {
                            IToast.makeText(QAADetailActivity.this, "请输入内容");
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
        commentListview.setOnItemClickListener(this);
        // Tapping a commenter in a row switches to reply mode: type becomes 1, the id and name are
        // kept for SecondComment, and the keyboard opens with a reply hint.
        adapter.setListener(new QuestionCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentatorClick(String commentatroId, String commentatroName) {
                imm.showSoftInput(editText, 0);
                type = 1;
                commentId = commentatroId;
                commentName = commentatroName;
                editText.setHint("回复" + commentatroName);
            }
        });
        // The comment icon switches back to answering the question itself. It leaves commentId and
        // commentName set, but they are ignored while type is 0.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.showSoftInput(editText, 0);
                type = 0;
                editText.setHint("给问题个答案吧...");
            }
        });
    }

    /**
     * 评论
     */
    private void send() {
        // A type other than 0 or 1 sends nothing.
        if (type == 0) {
            FirsrComment();
        } else if (type == 1) {
            SecondComment();
        }
    }

    private void FirsrComment() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            Map<String, String> signParams = SignUtil.getInstance().addSign(params);
            // The answer payload is the question id plus the trimmed text the editor listener
            // stored in searchContext.
            signParams.put("id", String.valueOf(id));
            signParams.put("content", searchContext);
            OkHttpUtils.post().params(signParams).url(Address.FIRST_COMMENT).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            IToast.makeText(QAADetailActivity.this, "评论成功");
                        } else {
                            IToast.makeText(QAADetailActivity.this, "评论失败");
                        }
                        // This runs whether or not the server accepted the answer: it returns to
                        // answer mode, empties the input and reloads the question with its
                        // replies. onError does none of this, so the typed text stays.
                        type = 0;
                        editText.setText(null);
                        comment_list.clear();
                        LookQuestion();
                        // Posts a plain string event so other subscribers can refresh; only
                        // top-level answers post it.
                        EventBus.getDefault().post("刷新");
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    private void SecondComment() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            Map<String, String> signParams = SignUtil.getInstance().addSign(params);
            // commentId is already a String. String.valueOf turns a null into the text "null".
            signParams.put("replyId", String.valueOf(commentId));
            signParams.put("content", searchContext);
            OkHttpUtils.post().params(signParams).url(Address.SECOND_COMMENT).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            IToast.makeText(QAADetailActivity.this, "评论成功");
                        } else {
                            IToast.makeText(QAADetailActivity.this, "评论失败");
                        }
                        // The same reset as after a top-level answer, plus restoring the default
                        // hint that onCommentatorClick replaced.
                        type = 0;
                        editText.setText(null);
                        editText.setHint("给问题个答案吧...");
                        comment_list.clear();
                        LookQuestion();
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        switch (adapterView.getId()) {

            case R.id.comment_listview:

                break;
        }
    }

    @OnClick({R.id.back_layout, R.id.zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.zan:
                // Both branches call Collect, and Collect decides from isFav whether this click
                // likes or unlikes.
                if (isFav == 1) {
                    Collect();
                } else {
                    Collect();
                }
                break;
        }
    }

    /**
     * 点赞
     */
    private void Collect() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            Map<String, String> signParams = SignUtil.getInstance().addSign(params);
            signParams.put("id", String.valueOf(id));
            // flag 1 asks to like, sent while isFav is 0; flag 0 asks to unlike.
            if (isFav == 0) {
                signParams.put("flag", String.valueOf(1));
            } else {
                signParams.put("flag", String.valueOf(0));
            }
            OkHttpUtils.post().params(signParams).url(Address.COMMENT_PARISE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            // On success the local state and icon flip at once, before the reload
                            // response arrives.
                            if (isFav == 0) {
                                isFav = 1;
                                zan.setImageResource(R.drawable.zan_pre);
                                IToast.makeText(QAADetailActivity.this, "点赞成功");
                            } else {
                                isFav = 0;
                                zan.setImageResource(R.drawable.zan_nor);
                                IToast.makeText(QAADetailActivity.this, "取消赞成功");
                            }
                        }
                        // The reload runs even when isSuccess is false. LookQuestion then
                        // overwrites isFav and the icon from isLike, so the server's value
                        // replaces the local flip.
                        comment_list.clear();
                        LookQuestion();
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
