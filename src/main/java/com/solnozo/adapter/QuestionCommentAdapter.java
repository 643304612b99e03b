/*
 * Renders each question comment as a list row with author name, content, time and a circular
 * avatar, plus a nested non-scrolling list of second-level replies. getView reuses rows through a
 * ViewHolder kept in the row's tag, then rebinds every field for the entity at the given position.
 * A tap on the reply icon passes the comment's id and display name to the listener registered
 * through setListener, then asks the list to redraw.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.CommentQuestion;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.solnozo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionCommentAdapter extends BaseAdapter<CommentQuestion> {

	public QuestionCommentAdapter(Context context, List<CommentQuestion> list) {
		super(context, list);
	}

	/**
	 * Read inside the reply icon's click handler at tap time, so setListener must run before a
	 * user can tap that icon.
	 */
	OnCommentClickListener listener;

	/**
	 * Implemented by the host screen; the first argument is the comment id as a string, the second
	 * is its show name.
	 */
	public interface OnCommentClickListener {
		public void onCommentatorClick(String beCommentatorId,
				String beCommentatorName);
	}

	public void setListener(OnCommentClickListener l) {
		listener = l;
	}

	/**
	 * Holds the row's child views so that findViewById runs only when a row is first inflated, not
	 * on every bind.
	 */
	public class ViewHolder {
		// 昵称
		TextView answer_name;
		// 时间
		TextView answer_time;
		// 回复
		TextView answer;
		// 跳转至评论该条回复页面
		ImageView to_comment;
		// 用户头像
		ImageView answer_head;
		// 回复列表
		NoScrollListView comment_listview;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when the list has none to recycle; setTag stores the holder so
		// the else branch can get it back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = getLayoutInflater().inflate(
					R.layout.item_question_comment, null);
			holder.answer_name = (TextView) convertView
					.findViewById(R.id.answer_name);
			holder.answer_time = (TextView) convertView
					.findViewById(R.id.answer_time);
			holder.answer = (TextView) convertView.findViewById(R.id.answer);
			holder.to_comment = (ImageView) convertView
					.findViewById(R.id.to_comment);
			holder.answer_head = (ImageView) convertView
					.findViewById(R.id.answer_head);
			holder.comment_listview = (NoScrollListView) convertView
					.findViewById(R.id.comment_second_listview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 实例化实体类
		final CommentQuestion entity = getList().get(position);
		holder.answer_name.setText(entity.getShowname()); // 昵称
		holder.answer.setText(entity.getContent()); // 回复内容
		holder.answer_time.setText(entity.getAddtime()); // 回复时间
		// 头像
		GlideUtil.loadCircleHeadImage(getContext(), Address.IMAGE_NET
				+ entity.getAvatar(), holder.answer_head);

		// 如果有二级回复
		List<CommentQuestion> tmpList = new ArrayList<CommentQuestion>();
		// The replies are copied into a new list, so the nested adapter gets its own list instead
		// of the entity's.
		tmpList.addAll(entity.getSecondReplyList());
		
		int tmpListSize = tmpList.size();

		// Both branches are needed because rows are recycled: size 0 sets GONE and size 2 sets
		// VISIBLE, which undoes the state left by an earlier entity.
		if (tmpListSize == 0) {
			holder.comment_listview.setVisibility(View.GONE);
		} else {
			holder.comment_listview.setVisibility(View.VISIBLE);
		}

		// A new nested adapter is built on every bind, so the inner list always shows the replies
		// of the current entity.
		CommentSecondAdapter adapter = new CommentSecondAdapter(getContext(),
				tmpList);
		holder.comment_listview.setAdapter(adapter);

		// 评论item
		holder.to_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The numeric id is turned into text, so an id of 42 arrives as "42".
				listener.onCommentatorClick(String.valueOf(entity.getId()),
						entity.getShowname());
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

}
