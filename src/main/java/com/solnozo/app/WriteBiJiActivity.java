/*
 * Lets the user write a note for a course and sends it to the server from the title bar's done
 * action. initComponent reads courseId and kpointId from the launching intent. onViewClicked,
 * reached through WriteBiJiActivity_ViewBinding, either closes the screen or, for non-empty text,
 * calls writeBiJi. writeBiJi shows a loading indicator, builds a signed map with the two IDs and
 * the text, logs it and posts it. Only a successful reply closes the screen.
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
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WriteBiJiActivity extends BaseActivity {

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
    @BindView(R.id.et)
    EditText et;
    private int courseId;
    /**
     * The initial 0 is overwritten in initComponent, and an intent without the extra also yields
     * 0.
     */
    private int kpointId = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_write_bi_ji;
    }

    @Override
    protected void initComponent() {
        titleText.setText("记笔记");

        // The right text is made visible as the done label, but taps are handled on right_layout
        // rather than on the text itself.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("完成");

        courseId = getIntent().getIntExtra("courseId", 0);
        kpointId = getIntent().getIntExtra("kpointId", 0);
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.back_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        // Both back and done pass through ClickUtil.isFastClick first, so a tap it reports as too
        // quick is dropped without feedback.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:
                // Empty here means zero length, so a note made only of spaces is still sent.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    IToast.makeText(this, "笔记不能为空");
                    return;
                }
                writeBiJi();
                break;
        }
    }

    private void writeBiJi() {
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            // the signed map returned by addSign is the one sent
            Map params = SignUtil.getInstance().addSign(map);
            params.put("courseId", String.valueOf(courseId));
            params.put("kpointId", String.valueOf(kpointId));
            params.put("content", String.valueOf(et.getText().toString()));
            // Logs the target URL together with the whole parameter map, including the note text.
            ILog.i(Address.ADD_BIJI + "?" + params + "--------------- 记笔记");
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.ADD_BIJI)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // cancelLoading runs in both callbacks, so the indicator from
                            // showLoading is hidden whatever the outcome.
                            cancelLoading();
                            IToast.makeText(WriteBiJiActivity.this, "网络请求失败");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                // A non-success reply only hides the indicator and keeps the
                                // screen and the typed note.
                                if (response.isSuccess()) {
                                    IToast.makeText(WriteBiJiActivity.this, "已添加到个人中心-我的笔记");
                                    WriteBiJiActivity.this.finish();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
}
