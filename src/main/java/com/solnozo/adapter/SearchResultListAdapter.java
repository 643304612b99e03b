/*
 * Binds search results into rows that show the result's name and a short Chinese type label chosen
 * from its sell type. Rows are reused through a CourseViewHolder kept in the tag. Any exception
 * during inflation or binding is caught and ignored, and convertView is returned in whatever state
 * it reached.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.adapter.viewholder.CourseViewHolder;
import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.EntityPublic;

import java.util.List;

public class SearchResultListAdapter extends BaseAdapter<EntityPublic> {

	public SearchResultListAdapter(Context context, List<EntityPublic> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder holder = null;
		// If inflation itself throws, the catch block leaves convertView as the null value that
		// was passed in, and that is what gets returned.
		try {
			if (convertView == null) {
				holder = new CourseViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_search_result_list, null);
				holder.courseName = (TextView) convertView.findViewById(R.id.search_title);
				// The holder's coursePrice slot points at the search_type view, so it holds the
				// type label set below, not a price.
				holder.coursePrice = (TextView) convertView.findViewById(R.id.search_type);
				convertView.setTag(holder);
			} else {
				holder = (CourseViewHolder) convertView.getTag();
			}
			EntityPublic ep = getList().get(position);
			// The sell-type checks call equals on the string literal, so a null sell type falls
			// through to the empty label instead of throwing.
			holder.courseName.setText(ep.getName());
			// COURSE and SCHOOLING share one label. Any other sell type clears the label text.
			if ("LIVE".equals(ep.getSellType())) {
				holder.coursePrice.setText("直播");
			} else if ("EBOOKS".equals(ep.getSellType())){
				holder.coursePrice.setText("图书");
			} else if ("COURSE".equals(ep.getSellType())){
				holder.coursePrice.setText("课程");
			} else if("SCHOOLING".equals(ep.getSellType())){
				holder.coursePrice.setText("课程");
			} else {
				holder.coursePrice.setText("");
			}
		} catch (Exception e) {
		}

		return convertView;
	}
}
