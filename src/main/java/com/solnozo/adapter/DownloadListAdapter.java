/*
 * Binds a two-level list of courses. Each top-level EntityCourse is a group row, and the entries
 * of its getChildKpointList are its child rows. getGroupView and getChildView both reuse rows
 * through a view holder kept as the row's tag. They set the name, a type icon and colours, and a
 * download-state area built from the entity's select, downed and downing flags. The selected group
 * and child positions are set from outside and shared by both views; they decide which rows get
 * the highlight colour and the _per icons. A group whose child list is null or empty is drawn as a
 * single item rather than a header.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityCourse;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存后的课程列表适配器
 * */
public class DownloadListAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Held by reference, not copied, so the owner must call notifyDataSetChanged after changing
	 * the list for rows to redraw.
	 */
	private Context context;
	private List<EntityCourse> courseKpoints;
	
	public DownloadListAdapter(Context context,List<EntityCourse> courseKpoints){
		this.context = context;
		this.courseKpoints = courseKpoints;
	}
	
	/**
	 * Index of the highlighted group, -1 when none. A group row is highlighted whenever it
	 * matches, whatever selectChildPosition holds.
	 */
	private int selectGroupPosition = -1;
	
	
	public int getSelectGroupPosition() {
		return selectGroupPosition;
	}

	/**
	 * Only stores the value; visible rows change after the owner calls notifyDataSetChanged.
	 */
	public void setSelectGroupPosition(int selectGroupPosition) {
		this.selectGroupPosition = selectGroupPosition;
	}

	public int getSelectChildPosition() {
		return selectChildPosition;
	}

	public void setSelectChildPosition(int selectChildPosition) {
		this.selectChildPosition = selectChildPosition;
	}

	/**
	 * Index of the highlighted child within selectGroupPosition, -1 when none. A child is
	 * highlighted only when both positions match, e.g. group 2 child 0 needs
	 * setSelectGroupPosition(2) and setSelectChildPosition(0).
	 */
	private int selectChildPosition = -1;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes straight into the group's child list, so an out-of-range position throws instead
		// of returning null.
		return courseKpoints.get(groupPosition).getChildKpointList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so every group reuses ids 0, 1, 2 and so on.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Any exception while binding is logged and the row is still returned, possibly only
		// partly filled.
		try {
			final ViewChild holder ;
			// A new row is inflated only when the list has none to recycle. Its holder is stored
			// as the tag so later calls skip the findViewById lookups.
			if(convertView==null){
				holder = new ViewChild();
				//子项视图
				convertView = LayoutInflater.from(context).inflate(R.layout.download_item_course_child, null);
				//课程图标
				holder.chile_image = (ImageView) convertView.findViewById(R.id.chile_image);
				// 是否下载完成的标志
				holder.downed = (TextView) convertView.findViewById(R.id.downed);
				//是否选择的标志
				holder.check = (ImageView) convertView.findViewById(R.id.check);
				//百分比文本
				holder.progress_img = (TextView) convertView.findViewById(R.id.progress_image);
				//课程名称
				holder.child_name = (TextView) convertView.findViewById(R.id.child_name);
				//课程时间
				holder.course_duration = (TextView) convertView.findViewById(R.id.course_duration);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewChild) convertView.getTag();
			}
			// The item is looked up again from both positions on every call, so the holder carries
			// views only, never data.
			final EntityCourse kpoint = courseKpoints.get(groupPosition).getChildKpointList().get(childPosition);
			//课程名字
			holder.child_name.setText(kpoint.getName());
			//课程时间长度
			if("PDF".equals(kpoint.getCourseType())){
				holder.course_duration.setText("PDF");
			}else if("GRAPHIC".equals(kpoint.getCourseType())){
				holder.course_duration.setText("图文");
			}else if("AUDIO".equals(kpoint.getCourseType())){
				holder.course_duration.setText("MP3");
			}else{
				holder.course_duration.setText(kpoint.getTime());
			}
			//百分比
			holder.progress_img.setText(kpoint.getProgress() + " %");
			// Colour and icon are set on both branches because a recycled row keeps whatever the
			// last item gave it. The same four-way type test picks the _per icon for the
			// highlighted row and the _nor icon for the others.
			if(groupPosition==selectGroupPosition&&childPosition==selectChildPosition){
				holder.child_name.setTextColor(context.getResources().getColor(R.color.color_main));
				holder.course_duration.setTextColor(context.getResources().getColor(R.color.color_main));
				if("PDF".equals(kpoint.getCourseType())){
					holder.chile_image.setImageResource(R.drawable.course_word_per);
				}else if("GRAPHIC".equals(kpoint.getCourseType())){
					holder.chile_image.setImageResource(R.drawable.course_img_text_per);
				}else if("AUDIO".equals(kpoint.getCourseType())){
					holder.chile_image.setImageResource(R.drawable.course_audio_per);
				}else{
					holder.chile_image.setImageResource(R.drawable.course_video_per);
				}
			}else{
				holder.child_name.setTextColor(context.getResources().getColor(R.color.color_55));
				holder.course_duration.setTextColor(context.getResources().getColor(R.color.color_55));
				if("PDF".equals(kpoint.getCourseType())){
					holder.chile_image.setImageResource(R.drawable.course_word_nor);
				}else if("GRAPHIC".equals(kpoint.getCourseType())){
					holder.chile_image.setImageResource(R.drawable.course_img_text_nor);
				}else if("AUDIO".equals(kpoint.getCourseType())){
					holder.chile_image.setImageResource(R.drawable.course_audio_nor);
				}else{
					holder.chile_image.setImageResource(R.drawable.course_video_nor);
				}
			}
				// The check icon mirrors the selection flag, but the next block hides it for items
				// already downloaded or downloading, so only items in neither state can be picked.
				if(kpoint.isSelect()){
					holder.check.setImageResource(R.drawable.choose_course_per);
				}else{
					holder.check.setImageResource(R.drawable.choose_course_nor);
				}
				// Downed is tested before downing, so an item with both flags set shows 已下载.
				if(kpoint.isDowned()){       //下载完成
					holder.downed.setVisibility(View.VISIBLE);
					holder.downed.setText("已下载");
					holder.check.setVisibility(View.GONE);
				}else if(kpoint.isDowning()){   //正在下载
					holder.downed.setVisibility(View.VISIBLE);
					holder.downed.setText("下载中");
					holder.check.setVisibility(View.GONE);
				}else{
					holder.downed.setVisibility(View.GONE);
					holder.check.setVisibility(View.VISIBLE);
				}
		} catch (Exception e) {
			Log.e("DownloadListAdapter", "getChildView failed", e);
		}
		return convertView;
	}
	
	/**
	 * 这是该课程节数集合
	 * */
	@Override
	public int getChildrenCount(int groupPosition) {
		// A null adapter list or a null child list counts as zero children; the group index itself
		// is not range checked.
		if(courseKpoints!=null&&courseKpoints.get(groupPosition).getChildKpointList()!=null){
			return courseKpoints.get(groupPosition).getChildKpointList().size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return courseKpoints.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return courseKpoints.size();
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		try {
			ViewParent holder ;
			if(convertView==null){
				holder = new ViewParent();
				//课程父项布局
				convertView = LayoutInflater.from(context).inflate(R.layout.download_item_course_parent, null);
				//节的线性布局
				holder.linearJie = (LinearLayout) convertView.findViewById(R.id.linear_jie);
				//章的线性布局
				holder.linearZhang = (LinearLayout) convertView.findViewById(R.id.linear_zhang);
				//章的名字
				holder.nameZhang = (TextView) convertView.findViewById(R.id.zhang_name);
				//节的名字
				holder.nameJie = (TextView) convertView.findViewById(R.id.jie_name);
				//选择框
				holder.check = (ImageView) convertView.findViewById(R.id.check);
				holder.downed = (TextView) convertView.findViewById(R.id.downed);
				//节类型图标
				holder.jieType = (ImageView) convertView.findViewById(R.id.jie_type);
				//节时间
				holder.jieTime = (TextView) convertView.findViewById(R.id.jie_time);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewParent) convertView.getTag();
			}
			
			final EntityCourse kpoint = courseKpoints.get(groupPosition);
			List<EntityCourse> childKpoints = kpoint.getChildKpointList();
			// A group with children shows the linearZhang header. One without shows the linearJie
			// layout instead, and its null or empty child list is replaced with a new empty list
			// on the shared entity itself.
			if(childKpoints!=null&&childKpoints.size() > 0){
				holder.linearZhang.setVisibility(View.VISIBLE);
				holder.linearJie.setVisibility(View.GONE);
			}else{
				holder.linearJie.setVisibility(View.VISIBLE);
				holder.linearZhang.setVisibility(View.GONE);
				kpoint.setChildKpoints(new ArrayList<EntityCourse>());
			}
			// Both name views get the text because either layout may be the visible one on a
			// recycled row.
			holder.nameZhang.setText(kpoint.getName());
			holder.nameJie.setText(kpoint.getName());
			holder.jieTime.setText(kpoint.getTime());
			
			// Group highlight depends only on selectGroupPosition, so with a value of 1 the second
			// group row is coloured even when no child is selected. Unhighlighted groups use
			// color_33, while unhighlighted children use color_55.
			if(selectGroupPosition==groupPosition){
				holder.nameZhang.setTextColor(context.getResources().getColor(R.color.color_main));
				holder.nameJie.setTextColor(context.getResources().getColor(R.color.color_main));
				if("PDF".equals(kpoint.getCourseType())){
					holder.jieType.setImageResource(R.drawable.course_word_per);
				}else if("GRAPHIC".equals(kpoint.getCourseType())){
					holder.jieType.setImageResource(R.drawable.course_img_text_per);
				}else if("AUDIO".equals(kpoint.getCourseType())){
					holder.jieType.setImageResource(R.drawable.course_audio_per);
				}else{
					holder.jieType.setImageResource(R.drawable.course_video_per);
				}
			}else{
				holder.nameZhang.setTextColor(context.getResources().getColor(R.color.color_33));
				holder.nameJie.setTextColor(context.getResources().getColor(R.color.color_33));
				if("PDF".equals(kpoint.getCourseType())){
					holder.jieType.setImageResource(R.drawable.course_word_nor);
				}else if("GRAPHIC".equals(kpoint.getCourseType())){
					holder.jieType.setImageResource(R.drawable.course_img_text_nor);
				}else if("AUDIO".equals(kpoint.getCourseType())){
					holder.jieType.setImageResource(R.drawable.course_audio_nor);
				}else{
					holder.jieType.setImageResource(R.drawable.course_video_nor);
				}
			}
				// Same flag handling as child rows: a downloaded or downloading group hides its
				// check icon and shows the status text.
				if(kpoint.isSelect()){
					holder.check.setImageResource(R.drawable.choose_course_per);
				}else{
					holder.check.setImageResource(R.drawable.choose_course_nor);
				}
				if(kpoint.isDowned()){       //下载完成
					holder.downed.setVisibility(View.VISIBLE);
					holder.downed.setText("已下载");
					holder.check.setVisibility(View.GONE);
				}else if(kpoint.isDowning()){   //正在下载
					holder.downed.setVisibility(View.VISIBLE);
					holder.downed.setText("下载中");
					holder.check.setVisibility(View.GONE);
				}else{
					holder.downed.setVisibility(View.GONE);
					holder.check.setVisibility(View.VISIBLE);
				}
		} catch (Exception e) {
			Log.e("DownloadListAdapter", "getGroupView failed", e);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids from getGroupId and getChildId are plain positions, so they cannot stay stable
		// across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports selectable so that the list delivers child click events.
		return true;
	}
	
	/**
	 * 课子项属性
	 * */
	class ViewChild{
		private TextView child_name;
		private ImageView chile_image;
		private TextView progress_img;
		private ImageView check;
		private TextView course_duration;
		private TextView downed;
	}
	
	/**
	 * 课程父项布局属性
	 * */
	class ViewParent{
		private ImageView jieType;
		private TextView jieTime;
		private ImageView check;
		private TextView nameZhang;
		private TextView nameJie;
		private LinearLayout linearZhang;
		private LinearLayout linearJie;
		private TextView downed;
	}

}
