/*
 * Shows the result of one homework record: score, reviewer remark and submitted content. The
 * record id and homework name come from the intent, and the name is shown right away. getReport
 * then fetches the rest through LoadingPost.
 */
package com.solnozo.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.LoadingPost;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.utils.Address;

import java.util.Collections;
import java.util.Map;

/**
 * 作业报告：extras "id"（作业记录 id）、"name"（作业名）。显示 Address.HOMEWORK_REPORT 的得分、评语和提交内容。
 */
public class HomeWorkReportActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private TextView reportName;
    private TextView reportScore;
    private TextView reportRemark;
    private TextView reportContent;

    /**
     * Record id from the intent, 0 if absent; it is the only parameter of the report request.
     */
    private int recordId;

    @Override
    protected int initContentView() {
        return R.layout.activity_home_work_report;
    }

    @Override
    protected void initComponent() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        reportName = (TextView) findViewById(R.id.report_name);
        reportScore = (TextView) findViewById(R.id.report_score);
        reportRemark = (TextView) findViewById(R.id.report_remark);
        reportContent = (TextView) findViewById(R.id.report_content);
        recordId = getIntent().getIntExtra("id", 0);
        String name = getIntent().getStringExtra("name");
        titleText.setText(R.string.scr_a_home_work_report);
        // The name comes from the intent rather than from the report response.
        reportName.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    @Override
    protected void initData() {
        getReport();
    }

    /**
     * 作业报告
     */
    private void getReport() {
        Map<String, String> values = Collections.singletonMap("id", String.valueOf(recordId));
        LoadingPost.post(this, Address.HOMEWORK_REPORT, "作业报告", values, new LoadingPost.OnSuccess() {
            @Override
            public void onSuccess(PublicEntity response) {
                EntityPublic report = response.getEntity();
                // The score is shown after a label: a score of 85 shows "得分：85".
                reportScore.setText("得分：" + report.getScore());
                // An empty or missing remark shows "暂无评语" after the remark label.
                reportRemark.setText("评语：" + (TextUtils.isEmpty(report.getRemark()) ? "暂无评语" : report.getRemark()));
                // Null content clears the view instead of showing "null".
                reportContent.setText(report.getContent() == null ? "" : report.getContent());
            }
        });
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
