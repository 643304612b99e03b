/*
 * Renders exam entries in one of two layouts chosen once at construction. Type 1 shows a pending
 * exam with its name, deadline and a go arrow; type 2 shows a finished paper with its name, time
 * spent, finish time and score. Rows use the convertView plus tag ViewHolder pattern from
 * BaseAdapter. Binding runs inside a try block, so an exception is logged with the row position
 * and the view is still returned.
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

public class QAListAdapter extends BaseAdapter<EntityExam> {
	/**
	 * Layout mode, fixed for the adapter's life; only 1 and 2 fill the row, and any other value
	 * leaves the views unset.
	 */
	private int type;
	public QAListAdapter(Context activity, List<EntityExam> data, int type) {
		super(activity, data);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_exam_list, null);
				holder.exam_name = (TextView) convertView.findViewById(R.id.exam_name);
				holder.exam_duration = (TextView) convertView.findViewById(R.id.exam_duration);
				holder.exam_time = (TextView) convertView.findViewById(R.id.exam_time);
				holder.exam_go = (ImageView) convertView.findViewById(R.id.exam_go);
				holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
				holder.code = (TextView) convertView.findViewById(R.id.code);

				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			EntityExam info = getList().get(position);
			switch (type){
				case 1:
					// Hides the result block and shows the arrow; duration and score are not
					// filled in this mode.
					holder.linear.setVisibility(View.GONE);
					holder.exam_go.setVisibility(View.VISIBLE);
					holder.exam_name.setText(info.getName());
					holder.exam_time.setText(MessageFormat.format("截止时间:{0}", info.getEndTime()));
					break;
				case 2:
					holder.linear.setVisibility(View.VISIBLE);
					holder.exam_go.setVisibility(View.GONE);
					holder.exam_name.setText(info.getPaperName());
					int duration = info.getAnswerTime();
					// Seconds are split into minutes and a remainder: 125 gives 2 and 5, shown as
					// "时长：2分5秒".
					int duration_m = duration/60, duration_s = duration-duration_m*60;
					holder.exam_duration.setText("时长："+duration_m+"分"+duration_s+"秒");
					holder.exam_time.setText(MessageFormat.format("完成时间:{0}", info.getAddTime()));
					// String.valueOf is needed because setText with an int would be read as a
					// resource id.
					holder.code.setText(String.valueOf(info.getScore()));
					break;
			}
		} catch (Exception e) {
			// Failures are logged with the row position instead of propagating, and the view is
			// returned as it stands.
			Log.e("QAListAdapter", "Failed to bind row " + position, e);
		}

		return convertView;
	}

	class ViewHolder {
		TextView exam_name, exam_duration, exam_time, code;
		ImageView exam_go;
		LinearLayout linear;
	}
}
