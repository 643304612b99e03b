/*
 * Binds exam entries to a reused row layout in one of two modes fixed by the constructor's type.
 * Mode 1 shows the name, reply time, plan time and the arrow. Mode 2 shows the paper name, time
 * taken, hand-in time and user score.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.EntityExam;

import java.text.MessageFormat;
import java.util.List;

/**
* 考岗岗位、试题列表适配器
* */

public class ExamListAdapter extends BaseAdapter<EntityExam> {
	
	/**
	 * Chosen once at construction; any value other than 1 or 2 leaves each row as it was inflated
	 * or last bound.
	 */
	private int type;
	
	public ExamListAdapter(Context context, List<EntityExam> list,int type) {
		super(context, list);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		try {
			ViewHolder holder ;
			// A row is inflated only when none is recycled, and its holder is kept as the tag so
			// rebinding skips the view lookups.
			if(convertView==null){
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_exam_list, null);
				//岗位名字
				holder.exam_name = (TextView) convertView.findViewById(R.id.exam_name);
				//时长
				holder.exam_duration = (TextView) convertView.findViewById(R.id.exam_duration);
				//截止时间
				holder.exam_time = (TextView) convertView.findViewById(R.id.exam_time);
				//展开按钮
				holder.exam_go = (ImageView) convertView.findViewById(R.id.exam_go);
				//试卷分数布局
				holder.codeLinear = (LinearLayout) convertView.findViewById(R.id.linear);
				//试卷分数
				holder.code = (TextView) convertView.findViewById(R.id.code);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			final EntityExam exam = getList().get(position);
			switch (type) {
			case 1:
				// Each mode sets both the score layout and the arrow visibility explicitly, so the
				// layout's defaults do not decide what shows.
				holder.codeLinear.setVisibility(View.GONE);
				holder.exam_go.setVisibility(View.VISIBLE);
				holder.exam_name.setText(exam.getName());
				// MessageFormat formats a numeric argument with locale grouping, so a value such
				// as 1200 shows as 1,200 in many locales.
				holder.exam_duration.setText(MessageFormat.format("时长: {0} 分钟", exam.getReplyTime()));
				holder.exam_time.setText(MessageFormat.format("截止时间: {0}", exam.getPlanTime()));
				break;
			case 2:
				holder.codeLinear.setVisibility(View.VISIBLE);
				holder.exam_go.setVisibility(View.GONE);
				holder.exam_name.setText(exam.getPaperName());
				// getTestTime is split into whole minutes, held in second, and leftover seconds.
				// For example, 135 gives 2 and 15, shown as 时长：2分15秒.
				int duration = exam.getTestTime();
				int second = duration/60;
				holder.exam_duration.setText("时长："+second+"分"+(duration - second*60)+"秒");
				holder.exam_time.setText(MessageFormat.format("交卷时间: {0}", exam.getUpdateTime()));
				holder.code.setText(String.valueOf(exam.getUserScore()));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// A failed bind is logged with its position, and the row is returned as it stands.
			Log.e("ExamListAdapter", "Failed to bind row " + position, e);
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView exam_name;
		TextView exam_duration;
		ImageView exam_go;
		TextView exam_time;
		LinearLayout codeLinear;
		TextView code;
	}

}
