package com.solnozo.app;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.base.BaseActivity;
import com.solnozo.entity.EntityPublic;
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
        try {
            showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            map.put("id", String.valueOf(homeworkId));
            map.put("planId", String.valueOf(planId));
            ILog.i(Address.HOME_WORK_DETAIL + "?" + map + "--------------- 作业详情");
            OkHttpUtils.post().params(map).url(Address.HOME_WORK_DETAIL).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            EntityPublic work = response.getEntity();
                            workName.setText(work.getName() == null ? "" : work.getName());
                            if (!TextUtils.isEmpty(work.getEndTime())) {
                                workTime.setText("截止时间：" + work.getEndTime());
                            }
                            if (!TextUtils.isEmpty(work.getDescription())) {
                                workDescription.setText(Html.fromHtml(work.getDescription()));
                            }
                            if (!TextUtils.isEmpty(work.getContent())) {
                                workContent.setText(work.getContent());
                            }
                        } else {
                            IToast.makeText(HomeWorkActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 提交作业
     */
    private void submitWork(String content) {
        try {
            showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            map.put("id", String.valueOf(homeworkId));
            map.put("planId", String.valueOf(planId));
            map.put("content", content);
            ILog.i(Address.HOME_WORK_TIJIAO + "?" + map + "--------------- 提交作业");
            OkHttpUtils.post().params(map).url(Address.HOME_WORK_TIJIAO).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            IToast.makeText(HomeWorkActivity.this, "作业提交成功");
                            finish();
                        } else {
                            IToast.makeText(HomeWorkActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }
            });
        } catch (Exception e) {
        }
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
                if (ClickUtil.isFastClick()) {
                    return;
                }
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
