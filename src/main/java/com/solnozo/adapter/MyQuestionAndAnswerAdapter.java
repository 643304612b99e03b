/*
 * Fills ListView rows with a question and its latest reply, using the convertView plus ViewHolder
 * pattern on top of the project's BaseAdapter. A new row inflates item_my_question_and_answer,
 * looks up its seven views once and stores them as the view's tag; a recycled row reads that tag
 * back. Every bind then overwrites all text fields and reloads the asker's round avatar, so
 * nothing from the row's previous item stays visible.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.QuestionAndAnswer;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class MyQuestionAndAnswerAdapter extends BaseAdapter<QuestionAndAnswer> {
	public MyQuestionAndAnswerAdapter(Context act, List<QuestionAndAnswer> list) {
		super(act, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row pays for inflation and findViewById; the tag carries the holder to
		// later reuses.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getLayoutInflater().inflate(R.layout.item_my_question_and_answer, parent,false);
			holder.userHead = convertView.findViewById(R.id.qusetioner_head);
			holder.userName = convertView.findViewById(R.id.questioner_name);
			holder.time = convertView.findViewById(R.id.question_time);
			holder.questionNewAnswer = convertView.findViewById(R.id.answer);
			holder.questionContent = convertView.findViewById(R.id.question);
			holder.answerName = convertView.findViewById(R.id.answer_name);
			holder.answerCount = convertView.findViewById(R.id.answer_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads the item from the shared list by position, so the list must still hold that index.
		QuestionAndAnswer  question = getList().get(position);
		// The avatar URL is Address.IMAGE_NET plus the asker's avatar path; getQueryCustomer()
		// must return an object for every row.
		GlideUtil.loadCircleHeadImage(getContext(), Address.IMAGE_NET+question.getQueryCustomer().getAvatar(),
				holder.userHead);
		holder.userName.setText(question.getShowname());
		holder.time.setText(question.getAddtime());
		holder.questionContent.setText(question.getSummary());
		holder.questionNewAnswer.setText(question.getReplyContent());
		// A fixed label, the same on every row.
		holder.answerName.setText("最新回复");
		// The reply count is joined by string concatenation, so 3 becomes "3个回答".
		holder.answerCount.setText(question.getReplycount() + "个回答");
		return convertView;
	}

	static class ViewHolder {
		private ImageView userHead;
		private TextView userName;//用户名字
		private TextView time; //时间
		private TextView questionNewAnswer; //回复
		private TextView questionContent;//问题内容
		private TextView answerCount;//回复数量
		private TextView answerName;
	}
}
