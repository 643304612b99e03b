/*
 * Runs an exam screen: a signed POST loads a paper's questions, and each question becomes a
 * TestFragment page in a ViewPager, with per-type counts and positions shown in the header.
 * Answers come in through setAnswerList, which stores them in answerList (kept index-parallel to
 * questionList) and uploads each non-empty one at once. Elapsed time arrives through a registered
 * broadcast receiver and is sent with the final submission; a successful submission then requests
 * a report whose score dialog closes the screen. The recordId returned by the first load ties
 * every later request together, so uploads and submission depend on getTestList having succeeded
 * first.
 */
package com.solnozo.exam;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnozo.adapter.ViewPagerAdapter;
import com.solnozo.app.R;
import com.solnozo.base.BaseActivity;
import com.solnozo.base.DemoApplication;
import com.solnozo.entity.EntityExam;
import com.solnozo.entity.EntityPublic;
import com.solnozo.entity.PublicEntity;
import com.solnozo.entity.PublicEntityCallback;
import com.solnozo.exam.adapter.AnswerAdapter;
import com.solnozo.exam.fragment.TestFragment;
import com.solnozo.utils.Address;
import com.solnozo.utils.ILog;
import com.solnozo.utils.IToast;
import com.solnozo.utils.ScreenUtil;
import com.solnozo.utils.SignUtil;
import com.solnozo.widget.NoScrollGridView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 考试
 */
public class QAStartActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.choose_pervious)
    RelativeLayout choosePervious;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.current_question_position)
    TextView currentQuestionPosition;
    @BindView(R.id.total_question_position)
    TextView totalQuestionPosition;
    @BindView(R.id.choose_next)
    RelativeLayout chooseNext;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.current_questions_position)
    TextView currentQuestionsPosition;
    @BindView(R.id.total_questions_position)
    TextView totalQuestionsPosition;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.sheet_layout)
    LinearLayout sheetLayout;
    @BindView(R.id.sheet_grid_view)
    NoScrollGridView sheetGridView;
    /**
     * Backs the answer-sheet grid, is built over answerList, and is refreshed each time the sheet
     * is opened.
     */
    private AnswerAdapter answerAdapter;
    /**
     * Grows in step with questionList, one fragment per question at the same index, so a page
     * number is also a question index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();//fragment
    private List<EntityExam> questionList = new ArrayList<>();//问卷列表
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Totals per question type code, all filled by setQuestionSize before any question gets its
     * position.
     */
    private int zhuSize; //主观题数量
    private int duoSize;  //多选题数量
    private int danSize;  //单选题数量
    private int panSize;  //判断题数量
    private int budingSize;  //不定项题数量
    /**
     * Running 1-based counters per type; they start at zero and are only ever incremented, so
     * parserQuestionList is expected to run once per activity.
     */
    private int danPositon;//单选下标
    private int duoPositon;//多选下标
    private int panPositon;//判断下标
    private int zhuPositon;//主观下标
    private int budingPositon;//不定项次下标
    public String token;
    public int paperId = 0;
    /**
     * Attempt id from the load response; it stays 0 until then, and answer uploads, submission and
     * the report all send it.
     */
    private int recordId;
    /**
     * Holds one entry per question, where "" marks an unanswered question.
     */
    private List<String> answerList = new ArrayList<>();
    /**
     * Current page, updated only in onPageSelected and used for the previous and next bounds
     * checks.
     */
    private int index = 0;
    /**
     * The exit and submit dialogs are created on first use and reused; the report dialog is
     * rebuilt each time it is shown.
     */
    private Dialog exitDialog;
    private Dialog submitdialog;
    private Dialog reportDialog;
    private int planId;
    private Intent startIntent;
    /**
     * Last elapsed time from the "update" broadcast: 0 until one arrives, -1 if a broadcast lacks
     * the extra.
     */
    private int currentTime;
    private TimeBroadcastReceiver timeBroadcastReceiver;


    @Override
    protected int initContentView() {
        return R.layout.activity_qa_details;
    }

    @Override
    protected void initComponent() {
        // The intent is read first so startIntent exists; any exception here is swallowed and
        // leaves the remaining setup steps undone.
        try {
            getIntentMessage();
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("提交");
            timeBroadcastReceiver = new TimeBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("update");
            // Receives only the "update" action; the matching unregister happens in onDestroy.
            registerReceiver(timeBroadcastReceiver, intentFilter);
            answerAdapter = new AnswerAdapter(QAStartActivity.this, answerList);
            sheetGridView.setAdapter(answerAdapter);
        } catch (Exception e) {
        }
    }

    private void getIntentMessage() {
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        // Missing extras default to 0 and are then sent to the server as "0".
        paperId = getIntent().getIntExtra("paperId", 0);
        planId = getIntent().getIntExtra("planId", 0);
        // Only prepared here; the service is started once questions have loaded successfully.
        startIntent = new Intent(this, TimeIntentService.class);

    }

    @Override
    protected void initData() {
        getTestList();
    }

    private void getTestList() {
        try {
            Map<String, String> params = new HashMap<>();
            //添加签名参数
            params = SignUtil.getInstance().addSign(params);
            params.put("paperId", String.valueOf(paperId));
            params.put("planId", String.valueOf(planId));
            ILog.i(Address.TESTING_TODO + "?" + params + "--------------- " + "问卷试卷");
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.TESTING_TODO)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(QAStartActivity.this, "加载失败");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int d) {
                            try {
                                if (response.isSuccess()) {
                                    // Saved before parsing so that any answer uploaded afterwards
                                    // carries the attempt id.
                                    recordId = response.getEntity().getRecordId();
                                    titleText.setText(response.getEntity().getPaper().getName());
                                    List<EntityExam> entityExamList = response.getEntity().getQuestionList();
                                    parserQuestionList(entityExamList);
                                    startIntent.putExtra("totalTime", 0);
                                    // Starting the service only on success means a failed load
                                    // never begins timing.
                                    startService(startIntent);
                                } else {
                                    IToast.makeText(QAStartActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    private void parserQuestionList(List<EntityExam> list) {
        try {
            // The toast does not stop the method; with an empty list no pages are made and
            // setTypeAndPosition returns early.
            if (list == null || list.isEmpty()) {
                IToast.makeText(QAStartActivity.this, "该试卷下无试题");
            }
            // Totals must be complete before the loop because each question copies its type's
            // total into itself.
            setQuestionSize(list);
            for (int i = 0; i < list.size(); i++) {
                EntityExam exam = list.get(i);
                exam = setQuestionPosition(exam);
                questionList.add(exam);
                answerList.add("");
                TestFragment testFragment = new TestFragment();
                Bundle b = new Bundle();
                b.putSerializable("entity", exam);
                // The index handed to the fragment equals the question's slot in questionList and
                // answerList.
                b.putInt("position", questionList.size() - 1);//传入当前问题下标
                testFragment.setArguments(b);
                fragmentList.add(testFragment);
            }
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setCurrentItem(3, false);
            viewPager.setAdapter(viewPagerAdapter);
            // Fills the header for the first page directly, since the page listener is only
            // consulted when the page changes.
            setTypeAndPosition(0);
        } catch (Exception e) {

        }

    }

    //设置大类型的总数量
    private void setQuestionSize(List<EntityExam> list) {
        // Counts by type code; codes other than 1, 2, 3, 5 and 6 fall through uncounted.
        for (EntityExam entity : list) {
            switch (entity.getQstType()) {
                case 1:
                    danSize++;
                    break;
                case 2:
                    duoSize++;
                    break;
                case 3:
                    panSize++;
                    break;
                case 5:
                    budingSize++;
                    break;
                case 6:
                    zhuSize++;
                    break;
            }
        }
    }

    //设置小类型的位置下标和总大小
    private EntityExam setQuestionPosition(EntityExam entity) {
        // Each question gets the next counter for its type plus that type's total. For codes [1,
        // 1, 2, 1], the type-1 questions get positions 1, 2 and 3 of 3, and the type-2 question
        // gets 1 of 1. A question with an unknown code is returned unchanged.
        switch (entity.getQstType()) {
            case 1:
                danPositon++;
                entity.setQuestionPosition(danPositon);
                entity.setQuestionSize(danSize);
                break;
            case 2:
                duoPositon++;
                entity.setQuestionPosition(duoPositon);
                entity.setQuestionSize(duoSize);
                break;
            case 3:
                panPositon++;
                entity.setQuestionPosition(panPositon);
                entity.setQuestionSize(panSize);
                break;
            case 6:
                zhuPositon++;
                entity.setQuestionPosition(zhuPositon);
                entity.setQuestionSize(zhuSize);
                break;
            case 5:
                budingPositon++;
                entity.setQuestionPosition(budingPositon);
                entity.setQuestionSize(budingSize);
                break;
        }
        return entity;
    }

    //设置类型的position
    private void setTypeAndPosition(int position) {
        try {
            if (questionList.isEmpty()) {
                return;
            }
            EntityExam entity = questionList.get(position);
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
                case 6:
                    questionType.setText("主观题 (");
                    break;
            }
            currentQuestionPosition.setVisibility(View.VISIBLE);
            totalQuestionPosition.setVisibility(View.VISIBLE);
            // MessageFormat applies locale number grouping, so a value of 1000 would show as
            // "1,000".
            currentQuestionPosition.setText(MessageFormat.format("{0}", entity.getQuestionPosition()));
            totalQuestionPosition.setText("/" + entity.getQuestionSize() + ")");
            currentQuestionsPosition.setText(MessageFormat.format("{0}", position + 1));
            totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        viewPager.addOnPageChangeListener(this);
        // Taps on answer-sheet cells go to onItemClick below.
        sheetGridView.setOnItemClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored so the previous and next buttons can check the bounds against the page actually
        // shown.
        this.index = position;
        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.back_layout)
    public void back() {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Built once on first use; confirm only finishes the activity, without submitting or sending
     * the elapsed time.
     */
    private void showExitDialog() {
        try {
            if (exitDialog == null) {
                exitDialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams localLayoutParams = this.exitDialog.getWindow().getAttributes();
                localLayoutParams.width = ScreenUtil.getInstance(this).getScreenWidth();
                this.exitDialog.getWindow().setAttributes(localLayoutParams);
                this.exitDialog.getWindow().setGravity(Gravity.CENTER);
                this.exitDialog.setContentView(R.layout.dialog_show);
                TextView title = (TextView) exitDialog.findViewById(R.id.dialog_title);
                TextView confirm = (TextView) this.exitDialog.findViewById(R.id.dialog_confirm);
                TextView cancel = (TextView) this.exitDialog.findViewById(R.id.dialog_cancel);
                title.setText("是否退出交卷");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                });
            }
            this.exitDialog.show();
        } catch (Exception e) {

        }

    }

    @OnClick({R.id.look_progress, R.id.back_layout, R.id.choose_pervious, R.id.choose_next})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.choose_pervious://上一题
                    // Blocks stepping before page 0 and shows a toast instead.
                    if (index == 0) {
                        IToast.makeText(QAStartActivity.this, "现在是第一题");
                        return;
                    }
                    viewPager.setCurrentItem(index - 1);
                    break;
                case R.id.choose_next://下一题
                    // The last valid page is fragmentList.size() - 1; moving past it is refused
                    // with a toast.
                    if (index == fragmentList.size() - 1) {
                        IToast.makeText(QAStartActivity.this, "已经是最后一题了");
                        return;
                    }
                    viewPager.setCurrentItem(index + 1);
                    break;
                case R.id.look_progress:
                    // Toggles the answer sheet and refreshes the grid just before showing it, so
                    // answers saved since the last opening appear.
                    if (sheetLayout.getVisibility() == View.VISIBLE) {
                        sheetLayout.setVisibility(View.GONE);
                    } else {
                        answerAdapter.notifyDataSetChanged();
                        sheetLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    //显示是否要交卷的dialog
    private void showSubmitPaperDialog() {
        try {
            if (submitdialog == null) {
                submitdialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams localLayoutParams = this.submitdialog.getWindow().getAttributes();
                localLayoutParams.width = ScreenUtil.getInstance(this).getScreenWidth();
                this.submitdialog.getWindow().setAttributes(localLayoutParams);
                this.submitdialog.getWindow().setGravity(Gravity.CENTER);
                this.submitdialog.setContentView(R.layout.dialog_show);
                TextView title = (TextView) submitdialog.findViewById(R.id.dialog_title);
                TextView confirm = (TextView) this.submitdialog.findViewById(R.id.dialog_confirm);
                TextView cancel = (TextView) this.submitdialog.findViewById(R.id.dialog_cancel);
                title.setText("是否交卷");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submission is asynchronous, so the dialog closes before the server
                        // answers; the result arrives in submitPaper's callback.
                        submitPaper();
                        submitdialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitdialog.dismiss();
                    }
                });
            }
            this.submitdialog.show();
        } catch (Exception e) {

        }
    }

    //试卷答案
    public void setAnswerList(int position, String s) {
        // Remove-then-insert at the same index keeps the list size and question alignment;
        // position must already exist, or remove throws outside any catch.
        answerList.remove(position);
        answerList.add(position, s);
        // Every change triggers its own upload, so changing an answer repeatedly sends one request
        // per change.
        submitQuestion(position);
    }

    public void submitQuestion(int position) {
        String answer = answerList.get(position);
        // An empty answer is never sent, so clearing an answer produces no request.
        if (TextUtils.isEmpty(answer)) {
            return;
        }
        EntityExam exam = questionList.get(position);
        try {
            Map<String, String> params = new HashMap<>();
            //添加签名参数
            params = SignUtil.getInstance().addSign(params);
            params.put("paperId", String.valueOf(paperId));
            params.put("qstId", String.valueOf(exam.getId()));
            params.put("userAnswer", answer);
            params.put("planId", String.valueOf(planId));
            params.put("paperRecordId", String.valueOf(recordId));
            params.put("qstType", String.valueOf(exam.getQstType()));
            // Sends the question's type and score type with the answer, all taken from the entity
            // loaded at this index.
            params.put("qstScoreType", String.valueOf(exam.getQstScoreType()));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.TESTING_QUESTION_RECORD_UPDATE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(QAStartActivity.this, "答案提交失败");
                        }
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    Logger.d("上传成功");
                                } else {
                                    IToast.makeText(QAStartActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    //交卷
    public void submitPaper() {
        try {
            Map<String, String> params = new HashMap<>();
            //添加签名参数
            params = SignUtil.getInstance().addSign(params);
            params.put("paperId", String.valueOf(paperId));
            params.put("paperRecordId", String.valueOf(recordId));
            params.put("planId", String.valueOf(planId));
            // Sends the last broadcast value as is: 0 if none has arrived, -1 if the extra was
            // missing.
            params.put("answerTime", String.valueOf(currentTime));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.TESTING_PAPER_RECORD_UPDATE)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.getMessage();
                            IToast.makeText(QAStartActivity.this, "提交失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The raw body is parsed here rather than through PublicEntity.
                                // Only a true "success" leads to the report request; a missing key
                                // throws and is swallowed silently.
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getBoolean("success")) {
                                    getReport();
                                } else {
                                    IToast.makeText(QAStartActivity.this, "提交失败");
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    public void getReport() {
        try {
            Map<String, String> params = new HashMap<>();
            //添加签名参数
            params = SignUtil.getInstance().addSign(params);
            // The report is looked up by attempt id alone, alongside the signature parameters.
            params.put("recordId", String.valueOf(recordId));

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.TESTING_PAPER_RECORD_REPORT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    showReportDialog(response.getEntity());
                                } else {
                                    IToast.makeText(QAStartActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    private void showReportDialog(EntityPublic entity) {
        // A null entity skips the dialog entirely, leaving the activity open.
        if (entity == null) {
            return;
        }
        try {
            // A fresh dialog is created for each report, unlike the lazily reused exit and submit
            // dialogs.
            reportDialog = new Dialog(this, R.style.custom_dialog);
            WindowManager.LayoutParams localLayoutParams = this.reportDialog.getWindow().getAttributes();
            localLayoutParams.width = ScreenUtil.getInstance(this).getScreenWidth();
            this.reportDialog.getWindow().setAttributes(localLayoutParams);
            this.reportDialog.getWindow().setGravity(Gravity.CENTER);
            this.reportDialog.setContentView(R.layout.dialog_show);
            TextView title = (TextView) reportDialog.findViewById(R.id.dialog_title);
            TextView confirm = (TextView) this.reportDialog.findViewById(R.id.dialog_confirm);
            TextView cancel = (TextView) this.reportDialog.findViewById(R.id.dialog_cancel);
            View view = this.reportDialog.findViewById(R.id.dialog_line);
            // The divider and cancel button are hidden, so confirm is the only way out of this
            // dialog.
            view.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportDialog.dismiss();
                    finish();
                    // After finishing, a plain string event is posted on the default EventBus for
                    // any subscriber listening for it.
                    EventBus.getDefault().post("刷新");
                }
            });
            // Html.fromHtml renders the score inside a colored font tag, in the middle of the
            // message text.
            title.setText(Html.fromHtml("您的评分为<font color='#FF8400'>" + entity.getScore() + "</font>分"));
            this.reportDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Grid cells follow answerList order, which matches page order, so a cell position is
            // used directly as the page index.
            viewPager.setCurrentItem(position);
            sheetLayout.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from initComponent and stops the timing service if its intent
        // was created.
        super.onDestroy();
        if (timeBroadcastReceiver != null) {
            unregisterReceiver(timeBroadcastReceiver);
        }
        if (startIntent!=null){
            stopService(startIntent);
        }
    }

    //接收试卷用时
    public class TimeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Filters on the action string again and falls back to -1 when the "currentTime" extra
            // is absent.
            if ("update".equals(intent.getAction())) {
                currentTime = intent.getIntExtra("currentTime",-1);
            }
        }
    }

    @OnClick(R.id.right_image)
    public void hide() {
        // Closes the answer sheet without changing the current page.
        sheetLayout.setVisibility(View.GONE);
    }

    //显示是否交卷
    @OnClick(R.id.right_text)
    public void showSheet() {
        // The header's "提交" text opens the submit confirmation rather than submitting directly.
        showSubmitPaperDialog();
    }

}
