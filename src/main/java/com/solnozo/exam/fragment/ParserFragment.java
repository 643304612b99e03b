/*
 * Shows one answered question for review. It reads the EntityExam and position from the arguments,
 * renders the HTML question text and fills an option list through OptionsAdapter with the user's
 * answer. It then prints the user's answer and the correct answer, with fallbacks for blanks.
 */
package com.solnozo.exam.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solnozo.app.R;
import com.solnozo.base.BaseFragment;
import com.solnozo.entity.EntityExam;
import com.solnozo.exam.adapter.OptionsAdapter;
import com.solnozo.widget.NoScrollListView;

/**
 * 解析页：一题一个 fragment（参数 "entity" EntityExam、"position"）。
 * 显示题目、选项（标出用户选的）、用户答案和正确答案。
 */
public class ParserFragment extends BaseFragment {
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.option_list)
    NoScrollListView optionList;
    @BindView(R.id.user_answer)
    TextView userAnswer;
    @BindView(R.id.right_answer)
    TextView rightAnswer;

    private EntityExam entity;
    private int position;

    @Override
    protected int initContentView() {
        return R.layout.fragment_parser;
    }

    @Override
    protected void initComponent() {
        // The arguments must hold these keys. A missing entity leaves every view as inflated.
        entity = (EntityExam) getArguments().getSerializable("entity");
        position = getArguments().getInt("position");
        if (entity == null) {
            return;
        }
        // A null user answer becomes empty, so OptionsAdapter gets a string and the label below
        // reads as unanswered.
        String answer = entity.getUserAnswer() == null ? "" : entity.getUserAnswer();
        questionContent.setText(TextUtils.isEmpty(entity.getQstContent()) ? "" : Html.fromHtml(entity.getQstContent()));
        // The option list is hidden when the question's option list is null or empty.
        if (entity.getOptionList() != null && !entity.getOptionList().isEmpty()) {
            optionList.setVisibility(View.VISIBLE);
            optionList.setAdapter(new OptionsAdapter(getActivity(), entity, answer));
        } else {
            optionList.setVisibility(View.GONE);
        }
        userAnswer.setText("你的答案：" + (TextUtils.isEmpty(answer) ? "未作答" : answer));
        String right = entity.getRightAnswer();
        rightAnswer.setText("正确答案：" + (TextUtils.isEmpty(right) ? "无" : right));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }
}
