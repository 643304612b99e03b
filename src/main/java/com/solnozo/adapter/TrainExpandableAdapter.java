/*
 * Feeds a two-level expandable list: each group is a course from the given list, and its children
 * are that course's getChildKpoints() entries. Group and child rows are built the same way, with a
 * name and two icons that are hidden when the course type is 1. Both icons open LoadPDFActivity
 * with the course's getVideourl(), its name and a mode of "online" or "offline". getGroupView and
 * getChildView reuse a recycled convertView through the holder kept in its tag, then call the
 * holder's update, which looks the data up again through getGroup or getChild.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.LoadPDFActivity;
import com.solnozo.app.R;
import com.solnozo.entity.EntityCourse;

import java.util.ArrayList;

public class TrainExpandableAdapter extends BaseExpandableListAdapter{
    private Context mContext ;
    /**
     * Top-level courses; may be null, which getGroupCount treats as no groups.
     */
    private ArrayList<EntityCourse> mChilds ;

    public TrainExpandableAdapter(Context context, ArrayList<EntityCourse> Childs) {
        this.mContext = context ;
        this.mChilds = Childs ;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list shows nothing and asks for no group views.
        return mChilds!=null ? mChilds.size() : 0 ;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children, e.g. a course with
        // getChildKpoints() null expands to nothing.
        return mChilds.get(groupPosition).getChildKpoints()!=null ? mChilds.get(groupPosition).getChildKpoints().size() : 0 ;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null when the list is null or empty; otherwise groupPosition must be a valid
        // index.
        if (mChilds!=null && mChilds.size()>0){
            return mChilds.get(groupPosition);
        }
        return null;
    }

    @Override
    public EntityCourse getChild(int groupPosition, int childPosition) {
        // Returns null for a null or empty child list, the case ChildHolder.update checks before
        // setting the name.
        if (mChilds.get(groupPosition).getChildKpoints() != null && mChilds.get(groupPosition).getChildKpoints().size() > 0){
            return mChilds.get(groupPosition).getChildKpoints().get(childPosition);
        }
        return null ;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just the positions, e.g. group 2 has id 2 and the first child of every group has
        // id 0; hasStableIds returning false tells the list not to keep them across data changes.
        return groupPosition ;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition ;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null ;
        if (convertView == null){
            // Inflated without a parent, so the view is not attached here; the list attaches the
            // returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trian_materials_two,null);
            holder = new GroupHolder(convertView);
            // The holder goes in the tag so a recycled convertView skips the findViewById lookups;
            // the cast in the else branch expects a view first made here.
            convertView.setTag(holder);
        }else {
            holder = (GroupHolder) convertView.getTag();
        }
        // update runs for fresh and recycled views alike, so text, icon visibility and listeners
        // are all reset for the current group.
        holder.update(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null ;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trian_materials_three,null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.update(groupPosition,childPosition);
        return convertView;
    }
    class GroupHolder{
        private TextView childGroupTV;
        private ImageView look_online;
        private ImageView look_offline;
        public GroupHolder(View view){
            childGroupTV = (TextView) view.findViewById(R.id.train_materials_two_name);
            look_online = (ImageView) view.findViewById(R.id.look_online);
            look_offline = (ImageView) view.findViewById(R.id.look_offline);
        }
        public void update(int groupPosition){
            final EntityCourse entityCourse = (EntityCourse) getGroup(groupPosition);
            childGroupTV.setText(entityCourse.getName());
            // Type 1 hides both icons and any other type shows them; both branches set visibility
            // so a recycled row does not keep the previous course's state.
            if (entityCourse.getType() == 1){
                look_online.setVisibility(View.GONE);
                look_offline.setVisibility(View.GONE);
            }else {
                look_online.setVisibility(View.VISIBLE);
                look_offline.setVisibility(View.VISIBLE);
            }
            // Listeners are rebuilt on each update and capture this course; the two differ only in
            // the type extra, online here and offline below.
            look_online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url",entityCourse.getVideourl());
                    intent.putExtra("type","online");
                    intent.putExtra("name",entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });
            look_offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url",entityCourse.getVideourl());
                    intent.putExtra("type","offline");
                    intent.putExtra("name",entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });
        }
    }
    class ChildHolder{
        private TextView childChildTV;
        private ImageView look_online;
        private ImageView look_offline;
        public ChildHolder(View view){
            childChildTV = (TextView) view.findViewById(R.id.train_materials_three_name);
            look_online = (ImageView) view.findViewById(R.id.look_online);
            look_offline = (ImageView) view.findViewById(R.id.look_offline);
        }
        public void update(int groupPosition,int childPosition){
            // getChild yields null when the group's child list is empty or null; the name is only
            // set for a real entry.
            final EntityCourse entityCourse = getChild(groupPosition,childPosition);
            if (entityCourse!=null){
                childChildTV.setText(entityCourse.getName());
            }
            if (entityCourse.getType() == 1){
                look_online.setVisibility(View.GONE);
                look_offline.setVisibility(View.GONE);
            }else {
                look_online.setVisibility(View.VISIBLE);
                look_offline.setVisibility(View.VISIBLE);
            }
            // Same launch as the group icons, using the child course's url and name.
            look_online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url",entityCourse.getVideourl());
                    intent.putExtra("type","online");
                    intent.putExtra("name",entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });
            look_offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url",entityCourse.getVideourl());
                    intent.putExtra("type","offline");
                    intent.putExtra("name",entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });
        }
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
