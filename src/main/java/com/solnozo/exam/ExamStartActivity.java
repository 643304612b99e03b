/*
 * Runs one exam attempt: initData fetches the paper and its record id, and parserPaperMiddleList
 * flattens the paper into three index-aligned lists (questions, current answers and one
 * TestFragment per page), which the ViewPager and the answer-sheet grid both read. Each answer
 * change comes back through setAnswerList, which stores the answer and posts it to the server
 * while counting pending saves. A submission from the dialog or from the timer's "complete"
 * broadcast goes through submitPaper, which waits for that count to reach zero before doSubmit
 * sends the record once. The elapsed second count arrives by broadcast and is sent as the answer
 * time.
 */
package com.solnozo.exam;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.LoadingPost;
import com.solnozo.entity.EntityExam;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.exam.adapter.AnswerAdapter;
import com.solnozo.exam.fragment.TestFragment;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.SignUtil;
import com.solnozo.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 考试（extra paperId、planId）：取试卷和本次考试记录，一题一页作答，每个答案一变就保存到服务器；
 * 按试卷的答题时长（分钟）倒计时，时间到自动交卷（时长为 0 则只计时）；交卷后打开考试报告。
 */
public class ExamStartActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.current_question_position)
    TextView currentQuestionPosition;
    @BindView(R.id.total_question_position)
    TextView totalQuestionPosition;
    @BindView(R.id.current_questions_position)
    TextView currentQuestionsPosition;
    @BindView(R.id.total_questions_position)
    TextView totalQuestionsPosition;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.choose_pervious)
    RelativeLayout choosePervious;
    @BindView(R.id.choose_next)
    RelativeLayout chooseNext;
    @BindView(R.id.sheet_layout)
    LinearLayout sheetLayout;
    @BindView(R.id.sheet_grid_view)
    NoScrollGridView sheetGridView;

    private int paperId;
    private int planId;
    /**
     * Attempt record id from the exam info response. Every answer save, the submission and the
     * report screen use it, and it stays 0 until that response arrives.
     */
    private int recordId;
    /**
     * 答题时长（分钟），0 表示不限时。
     */
    private int totalTime;
    /**
     * 已用时（秒），由 TimeIntentService 每秒广播。
     */
    private int currentTime;
    /**
     * Index of the page on screen. onPageSelected keeps it current, and the previous and next
     * buttons use it.
     */
    private int index = 0;
    private List<EntityExam> questionList = new ArrayList<>();
    /**
     * Parallel to questionList: element i is question i's current answer, empty when there is
     * none. AnswerAdapter reads this same list, so the sheet shows changes after
     * notifyDataSetChanged.
     */
    private List<String> answerList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private AnswerAdapter answerAdapter;
    private Intent timeIntent;
    private TimeBroadcastReceiver timeBroadcastReceiver;
    /**
     * 还没返回的保存答案请求数；交卷要等它们都返回。
     */
    private int pendingSaves = 0;
    /**
     * submitRequested marks a submission that is waiting for pending saves. submitted is set once
     * doSubmit starts and blocks further answer saves and a second submission. Both flags are
     * cleared again when a submission fails.
     */
    private boolean submitRequested = false;
    private boolean submitted = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_exam_start;
    }

    @Override
    protected void initComponent() {
        paperId = getIntent().getIntExtra("paperId", 0);
        planId = getIntent().getIntExtra("planId", 0);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("交卷");
        // The timer service is started later, only once questions are known. The intent is kept so
        // onDestroy and a successful submission can stop it.
        timeIntent = new Intent(this, TimeIntentService.class);
        timeBroadcastReceiver = new TimeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("update");
        filter.addAction("complete");
        registerReceiver(timeBroadcastReceiver, filter);
        answerAdapter = new AnswerAdapter(this, answerList);
        sheetGridView.setAdapter(answerAdapter);
    }

    @Override
    protected void initData() {
        Map<String, String> values = new HashMap<>();
        values.put("paperId", String.valueOf(paperId));
        values.put("planId", String.valueOf(planId));
        LoadingPost.post(this, Address.EXAM_INFO, "考试", values, new LoadingPost.OnSuccess() {
            @Override
            public void onSuccess(PublicEntity response) {
                recordId = response.getEntity().getRecordId();
                EntityExam paper = response.getEntity().getPaper();
                // A null paper leaves the title unset and totalTime at 0, so the clock counts up
                // instead of down.
                if (paper != null) {
                    titleText.setText(paper.getName());
                    totalTime = paper.getReplyTime();
                }
                parserPaperMiddleList(response.getEntity().getPaperMiddleList());
                // With no questions the timer never starts and the time label keeps its inflated
                // text.
                if (!questionList.isEmpty()) {
                    timeIntent.putExtra("totalTime", totalTime);
                    startService(timeIntent);
                }
            }
        });
    }

    /**
     * 各大题（paperMiddleList）下的小题（qstMiddleList）按顺序排成一页一题；
     * 每题记下它在所属大题中的序号和该大题的题数。
     */
    private void parserPaperMiddleList(List<EntityExam> paperMiddleList) {
        // Example: parts with 3 and 2 questions give pages 0 to 4. The fourth page is the first
        // question of part two, so it gets questionPosition 1, questionSize 2 and position
        // argument 3.
        if (paperMiddleList != null) {
            for (EntityExam part : paperMiddleList) {
                List<EntityExam> qstList = part.getQstMiddleList();
                // A part without a question list is skipped and adds no page.
                if (qstList == null) {
                    continue;
                }
                for (int j = 0; j < qstList.size(); j++) {
                    EntityExam exam = qstList.get(j);
                    exam.setQuestionPosition(j + 1);
                    exam.setQuestionSize(qstList.size());
                    questionList.add(exam);
                    // Answers already saved are restored from the server copy, so a resumed
                    // attempt shows them on the sheet and counts them as answered.
                    answerList.add(exam.getUserAnswer() == null ? "" : exam.getUserAnswer());
                    TestFragment testFragment = new TestFragment();
                    Bundle b = new Bundle();
                    b.putSerializable("entity", exam);
                    // This is the global index, not the in-part one, so the fragment's
                    // setAnswerList call hits the right slot in answerList.
                    b.putInt("position", questionList.size() - 1);
                    testFragment.setArguments(b);
                    fragmentList.add(testFragment);
                }
            }
        }
        if (questionList.isEmpty()) {
            IToast.makeText(this, "该试卷下无试题");
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        answerAdapter.notifyDataSetChanged();
        // The first page's labels are filled directly here because no page change event has
        // occurred yet. With no questions, the adapter is still set, so the pager is empty rather
        // than unset.
        setTypeAndPosition(0);
    }

    private void setTypeAndPosition(int position) {
        // Returns early on an empty paper so get(0) is never reached.
        if (questionList.isEmpty()) {
            return;
        }
        EntityExam entity = questionList.get(position);
        // qstType 1, 2, 3 and 5 get the single-choice, multiple-choice, true-false and
        // indefinite-choice labels. Any other value, including 4, is shown as subjective.
        switch (entity.getQstType()) {
            case 1:
                questionType.setText("单选题 (");
                break;
            case 2:
                questionType.setText("多选题 (");
                break;
            case 3:
                questionType.setText("判断题 (");
                break;
            case 5:
                questionType.setText("不定项选择题 (");
                break;
            default:
                questionType.setText("主观题 (");
                break;
        }
        // Two counters are shown: the in-part position over the part size, then the overall page
        // over the total. Question 1 of a 2-question part on page 4 of 5 reads 1/2) and 4/5.
        currentQuestionPosition.setText(MessageFormat.format("{0}", entity.getQuestionPosition()));
        totalQuestionPosition.setText("/" + entity.getQuestionSize() + ")");
        currentQuestionsPosition.setText(MessageFormat.format("{0}", position + 1));
        totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));
    }

    @Override
    protected void addListener() {
        viewPager.addOnPageChangeListener(this);
        sheetGridView.setOnItemClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeping index here lets the previous and next buttons work after a swipe or a sheet tap.
        index = position;
        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 答题卡点一格跳到该题。
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A sheet cell's position equals the page index because the sheet is built from
        // answerList, which is aligned with fragmentList.
        viewPager.setCurrentItem(position);
        sheetLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.back_layout, R.id.right_layout, R.id.choose_pervious, R.id.choose_next, R.id.look_progress, R.id.sheet_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                showExitDialog();
                break;
            case R.id.right_layout:
                showSubmitDialog();
                break;
            case R.id.choose_pervious:
                // These bounds checks stop the pager at either end with a notice. On an empty
                // paper size-1 is -1, so next always shows the last-question notice.
                if (index == 0) {
                    IToast.makeText(this, "现在是第一题");
                } else {
                    viewPager.setCurrentItem(index - 1);
                }
                break;
            case R.id.choose_next:
                if (index >= fragmentList.size() - 1) {
                    IToast.makeText(this, "已经是最后一题了");
                } else {
                    viewPager.setCurrentItem(index + 1);
                }
                break;
            case R.id.look_progress:
                if (sheetLayout.getVisibility() == View.VISIBLE) {
                    sheetLayout.setVisibility(View.GONE);
                } else {
                    // The sheet is refreshed only when it opens, which is when it must reflect
                    // answers changed since it was last shown.
                    answerAdapter.notifyDataSetChanged();
                    sheetLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sheet_layout:
                sheetLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage("是否退出考试？已作答的题目会保留")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving needs no save: each answer was already sent when it changed, and
                        // onDestroy stops the timer.
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showSubmitDialog() {
        if (questionList.isEmpty()) {
            return;
        }
        // Counts null or empty answers. With 2 of 10 blank, the message names 2 unanswered
        // questions.
        int unanswered = 0;
        for (String s : answerList) {
            if (s == null || s.length() == 0) {
                unanswered++;
            }
        }
        new AlertDialog.Builder(this)
                .setMessage(unanswered > 0 ? "还有 " + unanswered + " 题未作答，是否交卷？" : "是否交卷？")
                .setPositiveButton("交卷", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitPaper();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * TestFragment 的答案变化后调用：记下并保存到服务器（空串即清除该题答案）。
     */
    public void setAnswerList(final int position, String answer) {
        // Out-of-range positions are ignored, and so are calls after submission has started, so
        // late changes cannot reach the server after the paper is sent.
        if (position < 0 || position >= answerList.size() || submitted) {
            return;
        }
        answerList.set(position, answer);
        EntityExam exam = questionList.get(position);
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("paperId", String.valueOf(paperId));
            params.put("qstId", String.valueOf(exam.getId()));
            params.put("userAnswer", answer);
            params.put("planId", String.valueOf(planId));
            params.put("paperRecordId", String.valueOf(recordId));
            params.put("qstType", String.valueOf(exam.getQstType()));
            params.put("qstScoreType", String.valueOf(exam.getQstScoreType()));
            // Counted before the request goes out, so a submitPaper arriving now waits for this
            // save. Each callback below calls saveFinished exactly once.
            pendingSaves++;
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.EXAM_QUESTION_RECORD_UPDATE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(ExamStartActivity.this, "第 " + (position + 1) + " 题答案保存失败，请重新作答");
                            // A failed save cancels a waiting submission and hides its loading
                            // indicator. saveFinished then sees submitRequested false and does not
                            // submit, so the user answers again and resubmits.
                            if (submitRequested) {
                                submitRequested = false;
                                cancelLoading();
                            }
                            saveFinished();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                // A server-side refusal only shows its message. It still counts as
                                // finished, so a waiting submission goes ahead.
                                if (!response.isSuccess()) {
                                    IToast.makeText(ExamStartActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                            saveFinished();
                        }
                    });
        } catch (Exception e) {
        }
    }

    private void saveFinished() {
        pendingSaves--;
        // Submits only when the last outstanding save returns while a submission is waiting.
        if (pendingSaves <= 0 && submitRequested) {
            doSubmit();
        }
    }

    /**
     * 交卷：先让各题把还在等待的输入保存掉，等所有保存请求返回后再提交。
     */
    private void submitPaper() {
        if (submitted || submitRequested) {
            return;
        }
        // Each TestFragment is asked to flush its pending input before submitRequested is set. Any
        // save that starts from this raises pendingSaves, so the check below leaves doSubmit to
        // saveFinished.
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof TestFragment) {
                ((TestFragment) fragment).flushAnswer();
            }
        }
        submitRequested = true;
        // The loading indicator stays up until doSubmit gets its response, or until a failed save
        // cancels the submission.
        showLoading(this);
        if (pendingSaves <= 0) {
            doSubmit();
        }
    }

    private void doSubmit() {
        if (submitted) {
            return;
        }
        // Set before the request so a second trigger returns at once while this one is in flight.
        submitted = true;
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("paperId", String.valueOf(paperId));
            params.put("paperRecordId", String.valueOf(recordId));
            params.put("planId", String.valueOf(planId));
            // answerTime is the elapsed seconds last reported by the timer service, or the full
            // duration once the timer has completed.
            params.put("answerTime", String.valueOf(currentTime));
            ILog.i(Address.EXAM_PAPER_RECORD_SUBMIT + "?" + params + "--------------- 交卷");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.EXAM_PAPER_RECORD_SUBMIT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // Both flags are reset on failure so the dialog or the timer can start
                            // a new submission and answers can be saved again.
                            submitted = false;
                            submitRequested = false;
                            IToast.makeText(ExamStartActivity.this, "提交失败");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    // On success the timer stops and the "刷新" string is posted on
                                    // the default EventBus so list screens reload. The report for
                                    // this record then replaces the exam screen.
                                    stopService(timeIntent);
                                    EventBus.getDefault().post("刷新");
                                    Intent intent = new Intent(ExamStartActivity.this, ExamReportActivity.class);
                                    intent.putExtra("recordId", recordId);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    submitted = false;
                                    submitRequested = false;
                                    IToast.makeText(ExamStartActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    private void showTime() {
        // Counts down when a duration is set and up otherwise. totalTime 30 with currentTime 125
        // gives 1800-125 = 1675 seconds, shown as remaining 27:55, while totalTime 0 shows 125
        // seconds as elapsed 02:05. The remaining time is clamped at zero.
        int seconds = totalTime > 0 ? Math.max(totalTime * 60 - currentTime, 0) : currentTime;
        String text = String.format("%02d:%02d", seconds / 60, seconds % 60);
        timeText.setText(totalTime > 0 ? "剩余 " + text : "用时 " + text);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and stops the timer service whether or not the exam was
        // submitted.
        if (timeBroadcastReceiver != null) {
            unregisterReceiver(timeBroadcastReceiver);
        }
        if (timeIntent != null) {
            stopService(timeIntent);
        }
        super.onDestroy();
    }

    /**
     * 接收 TimeIntentService 的计时："update" 每秒一次（已用秒数），"complete" 时间到。
     */
    public class TimeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update".equals(intent.getAction())) {
                // Falls back to the current value when the broadcast carries no currentTime extra.
                currentTime = intent.getIntExtra("currentTime", currentTime);
                showTime();
            } else if ("complete".equals(intent.getAction())) {
                // Setting the elapsed time to the full duration makes the display read 00:00 and
                // sends totalTime*60 as the answer time, for example 2700 for a 45-minute paper.
                // submitPaper then waits for pending saves as usual.
                currentTime = totalTime * 60;
                showTime();
                IToast.makeText(ExamStartActivity.this, "考试时间到，自动交卷");
                submitPaper();
            }
        }
    }
}
