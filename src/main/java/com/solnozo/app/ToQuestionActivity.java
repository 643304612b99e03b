/*
 * Shows a form for asking a question with a title and a body, and posts it to the server when the
 * submit view is tapped. ToQuestionActivity_ViewBinding fills the view fields and routes taps on
 * the finish and sub views into onViewClicked, which checks both fields and then calls toQuestion.
 * toQuestion builds a signed parameter map and sends it as a POST. On a successful reply it closes
 * the screen and posts a String event on the default EventBus.
 */
package com.solnozo.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ToQuestionActivity extends BaseActivity {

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
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.sub)
    TextView sub;
    private String token;

    @Override
    protected int initContentView() {
        return R.layout.activity_to_question;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        titleText.setText("提问");
        // The back row is hidden, so the tappable way out on this screen is the finish view
        // handled in onViewClicked.
        backLayout.setVisibility(View.GONE);

        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
    }

    @OnClick({R.id.finish, R.id.sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.sub:
                // The title is checked before the content, so when both are empty only the title
                // prompt appears. TextUtils.isEmpty only tests for zero length, so a title of two
                // spaces passes.
                if (TextUtils.isEmpty(edTitle.getText().toString())) {
                    IToast.makeText(this, "请输入提问标题");
                } else if (TextUtils.isEmpty(edContent.getText().toString())) {
                    IToast.makeText(this, "请输入提问内容");
                } else {
                    toQuestion();
                }
                break;
        }
    }

    private void toQuestion() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // the signed map returned by addSign is the one sent
            Map params = SignUtil.getInstance().addSign(map);
            params.put("title", edTitle.getText().toString());
            params.put("content", edContent.getText().toString());

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.TO_QUESTION)
                    .build()
                    .execute(new PublicEntityCallback() {
                        // Any transport failure shows a network message and leaves the form as
                        // typed, so the user can submit again.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(ToQuestionActivity.this, "提问失败，请检查网络");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                // On success the server message is shown, finish() is requested
                                // and then the String event is posted. finish does not return
                                // early, so the post still runs, and every subscriber for String
                                // events on the default bus receives it.
                                if (response.isSuccess()) {
                                    IToast.makeText(ToQuestionActivity.this, response.getMessage());
                                    ToQuestionActivity.this.finish();
                                    EventBus.getDefault().post("刷新");
                                } else {
                                    IToast.makeText(ToQuestionActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

}
