/*
 * Shows one exam report. The record id from the intent is posted to the report address, and the
 * reply fills in the paper name, the score and a grid with one cell per question. The questions
 * come from flattening the paper's parts in order, so a cell's position is the number passed to
 * LookParserActivity. Once the paper is known, a second signed request loads that paper's records
 * into the list below. Both adapters wrap lists that are filled in place, so showReport relies on
 * initComponent having created them.
 */
package com.solnozo.exam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.ExamListAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.LoadingPost;
import com.solnozo.entity.EntityExam;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.exam.adapter.ReportAdapter;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.SignUtil;
import com.solnozo.widget.NoScrollGridView;
import com.solnozo.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 考试报告（extra recordId）：得分、答对/答错题数和每题对错的格子；
 * 点格子或 "查看解析" 打开该题的解析；下方列出本人这份试卷的考试记录（EXAM_RECORD_LIST）。
 */
public class ExamReportActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.paper_name)
    TextView paperName;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.right_count)
    TextView rightCount;
    @BindView(R.id.report_grid_view)
    NoScrollGridView reportGridView;
    @BindView(R.id.look_parser)
    TextView lookParser;
    @BindView(R.id.record_list_view)
    NoScrollListView recordListView;

    /**
     * Read from the intent extra, and 0 when the extra is missing. It is passed unchanged to the
     * report request and to the parser screen.
     */
    private int recordId;
    /**
     * Shared with reportAdapter. It is cleared and refilled, never replaced, so the adapter keeps
     * seeing the current contents.
     */
    private List<EntityExam> questionList = new ArrayList<>();
    private ReportAdapter reportAdapter;
    /**
     * Shared with recordAdapter in the same way. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<EntityExam> recordList = new ArrayList<>();
    private ExamListAdapter recordAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_exam_report;
    }

    @Override
    protected void initComponent() {
        recordId = getIntent().getIntExtra("recordId", 0);
        titleText.setText("考试报告");
        reportAdapter = new ReportAdapter(this, questionList);
        reportGridView.setAdapter(reportAdapter);
        recordAdapter = new ExamListAdapter(this, recordList, 2);
        recordListView.setAdapter(recordAdapter);
    }

    @Override
    protected void initData() {
        Map<String, String> values = Collections.singletonMap("recordId", String.valueOf(recordId));
        LoadingPost.post(this, Address.EXAM_REPORT, "考试报告", values, new LoadingPost.OnSuccess() {
            @Override
            public void onSuccess(PublicEntity response) {
                showReport(response.getEntity());
            }
        });
    }

    private void showReport(EntityPublic entity) {
        // Without a paper, the name text is left unchanged and the record list is never requested.
        if (entity.getPaper() != null) {
            paperName.setText(entity.getPaper().getName());
            getRecords(entity.getPaper().getId());
        }
        score.setText(String.valueOf(entity.getScore()));
        // Cleared first, so a repeated reply does not append a second copy of the questions.
        questionList.clear();
        List<EntityExam> parts = entity.getPaperMiddleList();
        if (parts != null) {
            // Parts are walked in order and their questions appended, so grid positions run across
            // parts. For example, with parts of 3 and 2 questions, the second part's first
            // question is at position 3.
            for (EntityExam part : parts) {
                if (part.getQstMiddleList() != null) {
                    questionList.addAll(part.getQstMiddleList());
                }
            }
        }
        int right = 0;
        // Only a questionStatus of 0 counts as right, and any other value counts as wrong. With 10
        // questions of which 7 have status 0, the text reports 7 right and 3 wrong.
        for (EntityExam exam : questionList) {
            if (exam.getQuestionStatus() == 0) {
                right++;
            }
        }
        rightCount.setText("答对 " + right + " 题，答错 " + (questionList.size() - right) + " 题");
        reportAdapter.notifyDataSetChanged();
    }

    /**
     * 本人这份试卷已交卷的考试记录。
     */
    private void getRecords(int paperId) {
        // Failures here are only logged, and the record list keeps whatever it showed before.
        try {
            Map<String, String> params = new HashMap<>();
            // The sign helper returns the map that is sent, and the paper id is put into that
            // returned map.
            params = SignUtil.getInstance().addSign(params);
            params.put("paperId", String.valueOf(paperId));
            ILog.i(Address.EXAM_RECORD_LIST + "?" + params + "--------------- 考试记录");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.EXAM_RECORD_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ILog.i(Address.EXAM_RECORD_LIST + "--------------- 考试记录加载失败: " + e);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                // The list is replaced only on success with a non-null paper list;
                                // otherwise the old rows stay. A null entity throws a
                                // NullPointerException inside this try, and the exception is
                                // logged.
                                if (response.isSuccess() && response.getEntity().getPaperList() != null) {
                                    recordList.clear();
                                    recordList.addAll(response.getEntity().getPaperList());
                                    recordAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                ILog.i(Address.EXAM_RECORD_LIST + "--------------- 考试记录解析失败: " + e);
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures thrown while building or starting the request, which onError does
            // not cover.
            ILog.i(Address.EXAM_RECORD_LIST + "--------------- 考试记录请求失败: " + e);
        }
    }

    @Override
    protected void addListener() {
        // The activity itself is the grid's listener, so grid taps arrive in onItemClick below.
        reportGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped cell's position is the question's index in the flattened list.
        openParser(position);
    }

    /**
     * Opens the parser screen for this record at the given question number, a zero-based index
     * into the flattened questions.
     */
    private void openParser(int number) {
        Intent intent = new Intent(this, LookParserActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("number", number);
        startActivity(intent);
    }

    @OnClick({R.id.back_layout, R.id.look_parser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.look_parser:
                // This button starts the parser at the first question, index 0.
                openParser(0);
                break;
        }
    }
}
