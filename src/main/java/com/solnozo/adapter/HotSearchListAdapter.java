/*
 * Fills a list with R.layout.item_hot_search_list rows that show only each EntityPublic record's
 * name, built on BaseAdapter with the view-holder pattern. getView reuses the recycled row when
 * one is offered and reads the record from getList at the position.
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

public class HotSearchListAdapter extends BaseAdapter<EntityPublic>{

	public HotSearchListAdapter(Context context, List<EntityPublic> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CourseViewHolder holder = null;
		// A row is inflated only when no recycled view is offered. The holder is stored as the
		// view's tag, so later calls skip findViewById.
		if (null == convertView) {
			holder = new CourseViewHolder();
			// Inflating with a null parent means the root's layout params from the XML are not
			// applied.
			view = getLayoutInflater().inflate(R.layout.item_hot_search_list, null);
			holder.courseName = (TextView) view.findViewById(R.id.courseName);
			view.setTag(holder);
		}else{
			holder = (CourseViewHolder) view.getTag();
		}
		EntityPublic ep = getList().get(position);
		holder.courseName.setText(ep.getName());
		return view;
	}
}
