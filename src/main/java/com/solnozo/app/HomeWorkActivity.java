/*
 * Shows a homework assignment and submits the user's answer. The homework id and plan id come from
 * the intent, and every request sends both. getDetail fills the name, deadline, HTML description
 * and any earlier answer into the editor. The submit button checks for fast repeat clicks and
 * empty input before submitWork posts the content. A successful submit shows a toast and closes
 * the activity.
 */
package com.solnozo.app;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.base.BaseActivity;
import com.solnozo.base.LoadingPost;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.IToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 作业：extras "id"（作业 id）、"planId"。显示作业要求（Address.HOME_WORK_DETAIL），填写后提交（Address.HOME_WORK_TIJIAO）。
 */
public class HomeWorkActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private TextView workName;
    private TextView workTime;
    private TextView workDescription;
    private EditText workContent;
    private Button submit;

    /**
     * Both ids default to 0 when the extras are missing; workParams sends both with each request.
     */
    private int homeworkId;
    private int planId;

    @Override
    protected int initContentView() {
        return R.layout.activity_home_work;
    }

    @Override
    protected void initComponent() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        workName = (TextView) findViewById(R.id.work_name);
        workTime = (TextView) findViewById(R.id.work_time);
        workDescription = (TextView) findViewById(R.id.work_description);
        workContent = (EditText) findViewById(R.id.work_content);
        submit = (Button) findViewById(R.id.work_submit);
        homeworkId = getIntent().getIntExtra("id", 0);
        planId = getIntent().getIntExtra("planId", 0);
        titleText.setText(R.string.scr_a_home_work);
    }

    @Override
    protected void initData() {
        getDetail();
    }

    /**
     * 作业详情
     */
    private void getDetail() {
        LoadingPost.post(this, Address.HOME_WORK_DETAIL, "作业详情", workParams(), new LoadingPost.OnSuccess() {
            @Override
            public void onSuccess(PublicEntity response) {
                EntityPublic work = response.getEntity();
                // A null name clears the field instead of showing "null".
                workName.setText(work.getName() == null ? "" : work.getName());
                // The deadline line appears only when an end time exists; otherwise the layout's
                // text stays.
                if (!TextUtils.isEmpty(work.getEndTime())) {
                    workTime.setText("截止时间：" + work.getEndTime());
                }
                if (!TextUtils.isEmpty(work.getDescription())) {
                    // The description is HTML and is rendered through Html.fromHtml.
                    workDescription.setText(Html.fromHtml(work.getDescription()));
                }
                if (!TextUtils.isEmpty(work.getContent())) {
                    // Content from the server goes into the editor, so an answer already on record
                    // can be edited and sent again.
                    workContent.setText(work.getContent());
                }
            }
        });
    }

    /**
     * 提交作业
     */
    private void submitWork(String content) {
        // workParams builds a new map on each call, so adding "content" here does not change the
        // detail request's parameters.
        Map<String, String> values = workParams();
        values.put("content", content);
        LoadingPost.post(this, Address.HOME_WORK_TIJIAO, "提交作业", values, new LoadingPost.OnSuccess() {
            @Override
            public void onSuccess(PublicEntity response) {
                IToast.makeText(HomeWorkActivity.this, "作业提交成功");
                // The activity closes only after a successful submit; when it fails it stays open
                // with the user's text.
                finish();
            }
        });
    }

    /** 作业 id 和 planId。 */
    private Map<String, String> workParams() {
        // A LinkedHashMap keeps the parameters in insertion order: id, planId, then content when
        // submitting.
        Map<String, String> values = new LinkedHashMap<>();
        values.put("id", String.valueOf(homeworkId));
        values.put("planId", String.valueOf(planId));
        return values;
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap is ignored, which stops duplicate submits.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Surrounding whitespace is trimmed, so input made only of spaces counts as empty
                // and is rejected.
                String content = workContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    IToast.makeText(HomeWorkActivity.this, "请填写作业内容");
                    return;
                }
                submitWork(content);
            }
        });
    }
}
