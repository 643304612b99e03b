/*
 * Builds list rows for collected items in a BaseAdapter, but only when the adapter type is
 * "COURSE". For any other type, getView returns the incoming view unchanged. A course row is a
 * TSlidLayout holding a content view and a right-side menu view, created once per new view and
 * kept in a HolderView tag. Delete in the menu removes the item at the row's position from the
 * list and refreshes the list.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;
import com.solnozo.utils.TSlidLayout;

import java.util.List;

public class MyCollectAdapter extends BaseAdapter<EntityPublic> {
	private List<EntityPublic> mList;
	private String type;
	public MyCollectAdapter(Context context, List<EntityPublic> list,String type) {
		super(context, list);
		this.mList = list;
		this.type=type;
	}
	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		try {
			if ("COURSE".equals(type)) {
				HolderView holder = null;
				if (view == null) {
					holder = new HolderView();
					// The outer view comes from item_collect_course and supplies the TSlidLayout.
					// A second inflation of the same layout becomes the content placed inside it,
					// next to the slidmenuright menu.
					view = getLayoutInflater().inflate(R.layout.item_collect_course, null);
					holder.tsl = (TSlidLayout) view.findViewById(R.id.tsl);	
					holder.content = getLayoutInflater().inflate(R.layout.item_collect_course, null);
					holder.menu = getLayoutInflater().inflate(R.layout.slidmenuright, null);
					holder.tsl.addItemAndMenu(holder.content, holder.menu);
					view.setTag(holder);
				} else {
					holder = (HolderView) view.getTag();
				}
				
				final 	EntityPublic ep =  getList().get(pos);
				GlideUtil.loadRoundedImage(getContext(), Address.IMAGE_NET + ep.getLogo(), ((ImageView) holder.content.findViewById(R.id.course_image)));
				(((TextView) holder.content.findViewById(R.id.course_name))).setText(ep.getName());
				(((TextView) holder.content.findViewById(R.id.collect_time))).setText(ep.getAddTime());
				// Records the bound position on the slide layout, so a reused view carries its
				// current row index.
				holder.tsl.pos = pos;
				holder.menu.findViewById(R.id.menu_delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// mList holds the list reference passed to the constructor. Removing at
						// pos here and then calling notifyDataSetChanged redraws the list from
						// that list.
						mList.remove(pos);
						notifyDataSetChanged();
					}
				});
				holder.menu.findViewById(R.id.menu_look).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

					}
				});
			}
		} catch (Exception e) {
			// Any exception during binding is logged, and the view is still returned.
			Log.e("MyCollectAdapter", "getView failed", e);
		}
		
		return view;
	}
	class HolderView {
		public View content;
		public View menu;
		public TSlidLayout tsl;
	}
}
