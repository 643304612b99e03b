/*
 * Binds teachers into list rows that show a circular photo, a name, and the value of
 * getTeacherEducation in the position field. A TeacherViewHolder kept in the row's tag means child
 * views are looked up only when a row is first inflated. Every later bind just resets the three
 * values for the entity at that position.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.adapter.viewholder.TeacherViewHolder;
import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

/***
 * 教师页面的item 适配器
 */
public class TeacherListAdapter extends BaseAdapter<EntityPublic> {

	public TeacherListAdapter(Context context, List<EntityPublic> list) {
		super(context, list);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherViewHolder holder = null;
		if (convertView == null) {
			holder = new TeacherViewHolder();
			// Inflated with a null parent, so the root layout's own layout parameters are not
			// applied here.
			convertView = getLayoutInflater().inflate(
					R.layout.item_teacher_list, null);
			holder.teacherImage = (ImageView) convertView
					.findViewById(R.id.teacher_image);
			holder.teacherName = (TextView) convertView
					.findViewById(R.id.teacher_name);
			holder.teacherPosition = (TextView) convertView
					.findViewById(R.id.teacher_position);
			convertView.setTag(holder);
		} else {
			holder = (TeacherViewHolder) convertView.getTag();
		}
		EntityPublic ep = getList().get(position);
		// The photo URL is the base address Address.IMAGE_NET followed by the teacher's relative
		// picture path.
		GlideUtil.loadCircleHeadImage(getContext(),Address.IMAGE_NET
						+ ep.getTeacherPicPath(), holder.teacherImage);
		holder.teacherName.setText(ep.getTeacherName());//姓名
		// The title field shows what getTeacherEducation returns.
		holder.teacherPosition.setText(ep.getTeacherEducation());//职称
		return convertView;
	}
}
