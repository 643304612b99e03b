/*
 * Shows the score and remark of one questionnaire record. initComponent takes the record id and
 * the title from the launching intent. initData then posts a signed request for that record and,
 * on success, writes the score as text and renders the remark as HTML. A server-side failure shows
 * the server's message, while a network error or a malformed response shows a generic load-failure
 * toast.
 */
package com.solnozo.exam;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.utils.Address;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QAReportActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.score)
    TextView score;

    private String token, name;
    private int recordId;

    @Override
    protected int initContentView() {

        // The status bar colour is set here, before the layout id is returned.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_830408));

        return R.layout.activity_qa_report;
    }

    @Override
    protected void initComponent() {
        try {
            getIntentMessage();
            // name is null when the intent has no such extra; setText then shows an empty title.
            titleText.setText(name);
        } catch (Exception e) {
        }

    }

    private void getIntentMessage() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        recordId = getIntent().getIntExtra("recordId", 0);
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        // getReport sends recordId, so it depends on initComponent having read the intent first.
        getReport();
    }


    public void getReport() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("recordId", String.valueOf(recordId));
            OkHttpUtils.post().params(params).url(Address.TESTING_PAPER_RECORD_REPORT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                if (publicEntity.isSuccess()) {
                                    // Formatting the score to a String keeps setText from treating
                                    // a numeric value as a resource id.
                                    score.setText(MessageFormat.format("{0}", publicEntity.getEntity().getScore()));
                                    remark.setText(Html.fromHtml(publicEntity.getEntity().getRemark()));
                                } else {
                                    IToast.makeText(QAReportActivity.this, publicEntity.getMessage());
                                }
                            } catch (Exception e) {
                                // This is reached when the response lacks an entity or a field.
                                // Network errors do not come here; they go to onError.
                                IToast.makeText(QAReportActivity.this, "加载失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(QAReportActivity.this, "加载失败");
                        }
                    });
        } catch (Exception e) {
        }
    }


    @OnClick(R.id.back_layout)
    public void back() {
        finish();
    }
}
