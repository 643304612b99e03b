/*
 * Shows one exam question and passes the user's answer to the hosting activity. initComponent
 * reads the arguments, restores any saved answer and shows either the option list or the text box;
 * addListener hooks up the matching input. Option clicks report at once. Typed text is reported
 * through a delayed Runnable on a Handler, and each keystroke reschedules it. reportAnswer is the
 * single way out: it cancels any pending report, skips unchanged answers and records what was
 * sent. Hiding the page, onPause and flushAnswer all call it, so text still waiting is not lost.
 */
package com.solnozo.exam.fragment;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.entity.EntityExam;
import com.solnozo.exam.ExamStartActivity;
import com.solnozo.exam.QAStartActivity;
import com.solnozo.exam.adapter.OptionsAdapter;
import com.solnozo.widget.NoScrollListView;

import java.util.List;

/**
 * 答题页：一题一个 fragment（参数 "entity" EntityExam、"position" 该题在试卷中的下标）。
 * 选择题（qstType 1 单选、3 判断：点选即替换；2 多选、5 不定项：点选切换）的答案是所选选项标识按选项顺序拼成的串，
 * 如 "B"、"AC"；其余题型（主观题等）在输入框里作答。答案一变就交给所在页面的 setAnswerList(position, answer)，
 * 由页面保存到服务器。
 */
public class TestFragment extends BaseFragment {
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.option_list)
    NoScrollListView optionList;
    @BindView(R.id.answer_edit)
    EditText answerEdit;

    /**
     * 主观题输入停止这么久（毫秒）后才上报，避免每个字都发一次请求。
     */
    private static final int EDIT_DELAY = 800;

    private EntityExam entity;
    private int position;
    /**
     * The current answer, which is never null: it starts as "" and is only ever set from non-null
     * strings, so the contains and equals calls on it are sound.
     */
    private String answer = "";
    /**
     * 最近一次已上报的答案。
     */
    private String reportedAnswer = "";
    private OptionsAdapter optionsAdapter;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment, so reportRunnable runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            reportAnswer();
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initComponent() {
        // The fragment needs its arguments bundle. If entity is null, the views are left unfilled
        // and addListener returns early too.
        entity = (EntityExam) getArguments().getSerializable("entity");
        position = getArguments().getInt("position");
        if (entity == null) {
            return;
        }
        // 继续作答的试卷会带回已保存的答案
        if (!TextUtils.isEmpty(entity.getUserAnswer())) {
            answer = entity.getUserAnswer();
            // Marking the restored answer as already reported stops reportAnswer from sending it
            // again when the page is paused or hidden with no change.
            reportedAnswer = answer;
        }
        questionContent.setText(TextUtils.isEmpty(entity.getQstContent()) ? "" : Html.fromHtml(entity.getQstContent()));
        if (isChoice()) {
            answerEdit.setVisibility(View.GONE);
            optionList.setVisibility(View.VISIBLE);
            // The adapter receives the current answer string so it can mark the options it
            // contains.
            optionsAdapter = new OptionsAdapter(getActivity(), entity, answer);
            optionList.setAdapter(optionsAdapter);
        } else {
            optionList.setVisibility(View.GONE);
            answerEdit.setVisibility(View.VISIBLE);
            answerEdit.setText(answer);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        if (entity == null) {
            return;
        }
        if (isChoice()) {
            optionList.setOnItemClickListener(this);
        } else {
            answerEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    answer = s.toString();
                    // Removing the pending runnable before posting it restarts the 800 ms wait.
                    // Typing three characters quickly therefore sends one report, about 800 ms
                    // after the last key.
                    handler.removeCallbacks(reportRunnable);
                    handler.postDelayed(reportRunnable, EDIT_DELAY);
                }
            });
        }
    }

    private boolean isChoice() {
        int type = entity.getQstType();
        // A choice type whose option list is null falls back to the text box instead of showing an
        // empty list.
        return (type == 1 || type == 2 || type == 3 || type == 5) && entity.getOptionList() != null;
    }

    private boolean isMulti() {
        int type = entity.getQstType();
        return type == 2 || type == 5;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        List<EntityExam> options = entity.getOptionList();
        // pos is used directly as an index into entity's option list. A null label leaves the
        // answer unchanged.
        String label = options.get(pos).getOptOrder();
        if (label == null) {
            return;
        }
        if (isMulti()) {
            // 切换该选项，再按选项顺序重新拼出答案
            StringBuilder sb = new StringBuilder();
            for (EntityExam option : options) {
                String l = option.getOptOrder();
                if (l == null) {
                    continue;
                }
                // The selection is read from the old answer and only the clicked label is flipped.
                // With options A, B, C, D and answer "AC", clicking B gives "ABC"; clicking C on
                // "ABC" then gives "AB". The output always follows option order, not click order.
                boolean selected = answer.contains(l);
                if (l.equals(label)) {
                    selected = !selected;
                }
                if (selected) {
                    sb.append(l);
                }
            }
            answer = sb.toString();
        } else {
            // Single-choice and true/false questions replace the answer, so clicking the chosen
            // option again keeps it.
            answer = label;
        }
        // The adapter is updated before reporting, so the highlight follows the new answer even
        // when the report is skipped because nothing changed.
        optionsAdapter.setAnswer(answer);
        optionsAdapter.notifyDataSetChanged();
        reportAnswer();
    }

    /**
     * 把当前答案交给所在页面（只在答案变化时）。
     */
    private void reportAnswer() {
        handler.removeCallbacks(reportRunnable);
        // Unchanged answers are not sent, so pause, hide and flush can call this freely.
        if (answer.equals(reportedAnswer)) {
            return;
        }
        Activity activity = getActivity();
        // Only these two activity types receive answers. With any other host, or none, the method
        // returns without updating reportedAnswer, so a later call tries again.
        if (activity instanceof QAStartActivity) {
            ((QAStartActivity) activity).setAnswerList(position, answer);
        } else if (activity instanceof ExamStartActivity) {
            ((ExamStartActivity) activity).setAnswerList(position, answer);
        } else {
            return;
        }
        // reportedAnswer is updated only after the hand-off has been made.
        reportedAnswer = answer;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 翻到别的题时，把还在等待的输入立即上报
        if (!isVisibleToUser && entity != null && getActivity() != null) {
            reportAnswer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With no entity there is no input and nothing to report.
        if (entity != null) {
            reportAnswer();
        }
    }

    /**
     * 交卷前由页面调用：立即上报还在等待的输入。
     */
    public void flushAnswer() {
        // Calling this before handing in sends typed text still inside its 800 ms delay.
        if (entity != null) {
            reportAnswer();
        }
    }
}
