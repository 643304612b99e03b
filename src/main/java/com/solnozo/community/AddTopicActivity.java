/*
 * Lets the user post a topic to one group. The group comes from the starting intent or, later,
 * from a ChooseGroupEvent sent back by the group picker; both paths update the same three fields
 * and call showGroup. sendTopic checks the group, title and content, then posts them signed. On
 * success it toasts, posts a string event on EventBus, returns RESULT_OK and closes. The activity
 * stays registered with EventBus from initComponent until onDestroy.
 */
package com.solnozo.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 发话题：选一个小组（从小组详情进入时已带上该小组），填标题和内容，发布到该小组。
 * 发布成功后返回 RESULT_OK 并发出话题列表刷新事件。
 */
public class AddTopicActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.choose_group)
    LinearLayout chooseGroup;
    @BindView(R.id.group_pic)
    ImageView groupPic;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.topic_title)
    EditText topicTitle;
    @BindView(R.id.topic_content)
    EditText topicContent;

    /**
     * 0 表示还没有选小组。
     */
    private int groupId;
    /**
     * Name and picture URL of the chosen group; either may be null when the intent left them out.
     */
    private String group_Name;
    private String group_Pic;

    @Override
    protected int initContentView() {
        return R.layout.activity_add_topic;
    }

    @Override
    protected void initComponent() {
        // Registered before anything can open the picker, so the picker's ChooseGroupEvent reaches
        // onChooseGroup; onDestroy undoes this.
        EventBus.getDefault().register(this);
        titleText.setText("发话题");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("发布");
        // A missing groupId extra gives 0, so the screen starts in the no-group state.
        groupId = getIntent().getIntExtra("groupId", 0);
        group_Name = getIntent().getStringExtra("groupName");
        group_Pic = getIntent().getStringExtra("groupPic");
        showGroup();
    }

    private void showGroup() {
        if (groupId == 0) {
            groupName.setText("请选择小组");
            return;
        }
        groupName.setText(group_Name);
        // The picture is loaded only when a URL is present; otherwise the image view is not
        // touched.
        if (!TextUtils.isEmpty(group_Pic)) {
            GlideUtil.loadCircleHeadImage(this, group_Pic, groupPic);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * CommunityMoreGroupActivity（where = "add_topic"）选中小组后发来。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseGroup(ChooseGroupEvent event) {
        // Runs on the main thread, so it can update views directly.
        groupId = event.getGroupId();
        group_Name = event.getGroupName();
        group_Pic = event.getGroupPic();
        showGroup();
    }

    @OnClick({R.id.back_layout, R.id.right_layout, R.id.choose_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.choose_group:
                // Started without a request code, so the choice comes back only through
                // onChooseGroup.
                Intent intent = new Intent(this, CommunityMoreGroupActivity.class);
                intent.putExtra("where", "add_topic");
                startActivity(intent);
                break;
            case R.id.right_layout:
                sendTopic();
                break;
        }
    }

    private void sendTopic() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String title = topicTitle.getText().toString().trim();
        String content = topicContent.getText().toString().trim();
        // Checks stop at the first failure, each with its own toast: group first, then title, then
        // content.
        if (groupId == 0) {
            IToast.makeText(this, "请选择小组");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            IToast.makeText(this, "请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            IToast.makeText(this, "请输入内容");
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("groupId", String.valueOf(groupId));
            params.put("title", title);
            params.put("content", content);
            ILog.i(Address.SEND_TOPIC + "?" + params + "--------------- 发话题");
            // The dialog is shown only after all checks pass, so a rejected form never shows it.
            showLoading(this);
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.SEND_TOPIC)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // On a transport error the form stays filled, so the user can press
                            // publish again.
                            IToast.makeText(AddTopicActivity.this, "发布失败");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    IToast.makeText(AddTopicActivity.this, "发布成功");
                                    // 社区首页收到这条字符串事件时清空并重新加载话题列表
                                    EventBus.getDefault().post("话题点赞成功");
                                    // A caller that used startActivityForResult sees RESULT_OK;
                                    // the list refresh itself goes through the event posted above.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // A rejected post keeps the screen open and shows the server
                                    // message.
                                    IToast.makeText(AddTopicActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
