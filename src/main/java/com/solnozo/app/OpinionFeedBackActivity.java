/*
 * Collects feedback text and an optional contact, posts them to Address.FEEDBACK, and closes the
 * screen once the server accepts them. Both clickable views go through onViewClicked, which calls
 * submit for the submit button.
 */
package com.solnozo.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 意见反馈：填写内容（可留联系方式）后提交，成功即关闭。
 */
public class OpinionFeedBackActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_contact)
    EditText feedbackContact;
    @BindView(R.id.feedback_submit)
    TextView feedbackSubmit;

    @Override
    protected int initContentView() {
        return R.layout.activity_opinion_feed_back;
    }

    @Override
    protected void initComponent() {
        titleText.setText("意见反馈");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.feedback_submit})
    public void onViewClicked(View view) {
        // Dispatches by view id, since the binding routes both the back layout and the submit
        // button to this method.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.feedback_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String content = feedbackContent.getText().toString().trim();
        // Content is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(content)) {
            IToast.makeText(this, "请输入反馈内容");
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            // addSign receives an empty map, and content and contact are put into the map it
            // returns afterwards. contact is sent even when it is blank.
            params = SignUtil.getInstance().addSign(params);
            params.put("content", content);
            params.put("contact", feedbackContact.getText().toString().trim());
            ILog.i(Address.FEEDBACK + "?" + params + "--------------- 意见反馈");
            // The loading dialog shown here is dismissed in both onError and onResponse.
            showLoading(this);
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.FEEDBACK)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            IToast.makeText(OpinionFeedBackActivity.this, "提交失败");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                // The screen finishes only on success. A rejected submission keeps
                                // the typed text and shows the server's message, so the user can
                                // try again.
                                if (response.isSuccess()) {
                                    IToast.makeText(OpinionFeedBackActivity.this, "提交成功，感谢您的反馈");
                                    finish();
                                } else {
                                    IToast.makeText(OpinionFeedBackActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
}
