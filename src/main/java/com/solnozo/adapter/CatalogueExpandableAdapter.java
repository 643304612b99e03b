/*
 * Feeds a two-level course catalogue to an ExpandableListView: each EntityCourse is a group, and
 * its childKpointList entries are the children. getGroupView and getChildView fill recycled row
 * views and pick an icon by course type: PDF, GRAPHIC, AUDIO, or anything else as video. They also
 * color names by whether the item has play time. A selection, held as a group index and a child
 * index, switches matching rows to the _per icons and color_main. Its setters do not call
 * notifyDataSetChanged, so the caller must refresh the list to see a change.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class CatalogueExpandableAdapter extends BaseExpandableListAdapter {
    private Context context; //上下文
    private List<EntityCourse> courseKpoints;

    /**
     * -1 matches no group or child index, so nothing is highlighted until the selection is set.
     */
    private int selectGroupPosition = -1;
    private int selectChildPosition = -1;

    public int getSelectGroupPosition() {
        return selectGroupPosition;
    }

    /**
     * Only stores the index; rows pick it up the next time getGroupView or getChildView runs for
     * them.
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

    public CatalogueExpandableAdapter(Context context, List<EntityCourse> courseKpoints) {
        this.context = context;
        this.courseKpoints = courseKpoints;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Reads the child list directly. A group whose child list is null, or an index out of
        // range, throws here.
        return this.courseKpoints.get(groupPosition).getChildKpointList().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false. An id therefore only marks a place
     * within its group and does not follow an item that moves.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChild child;
        // Any exception while binding is caught. The view is then
        // returned filled only as far as binding got.
        try {
            if (convertView == null) {
                child = new ViewChild();
                LayoutInflater inflater = LayoutInflater.from(this.context);
                // Inflated with a null parent, so the layout_ attributes on the XML root are not
                // applied against the list.
                convertView = inflater.inflate(R.layout.item_course_child, null);
                child.chile_image = convertView.findViewById(R.id.chile_image);
                child.progress_img = convertView.findViewById(R.id.progress_image);
                child.child_name = convertView.findViewById(R.id.child_name);
                child.course_duration = convertView.findViewById(R.id.course_duration);
                convertView.setTag(child);
            } else {
                child = (ViewChild) convertView.getTag();
            }
            EntityCourse childKpoint = this.courseKpoints.get(groupPosition).getChildKpointList().get(childPosition);
            child.child_name.setText(childKpoint.getName());
            // PDF and GRAPHIC rows show a type label instead of a duration. Every other type,
            // AUDIO included, shows getTime().
            if ("PDF".equals(childKpoint.getCourseType())) {
                child.course_duration.setText("PDF");
            } else if ("GRAPHIC".equals(childKpoint.getCourseType())) {
                child.course_duration.setText("图文");
            } else {
                child.course_duration.setText(childKpoint.getTime());

            }


            // Shows the progress followed by " %"; for example, 40 gives "40 %".
            child.progress_img.setText(childKpoint.getProgress() + " %");
            // The played color is set first. In a highlighted row, color_main replaces it just
            // below.
            if (childKpoint.getUserPlayTime() == 0) {
                child.child_name.setTextColor(Color.parseColor("#333333"));
            } else {
                child.child_name.setTextColor(Color.parseColor("#999999"));
            }
            // A child is highlighted only when both the group and child indexes match the
            // selection. Highlighted rows use the "_per" icons and color_main; others use the
            // "_nor" icons, color_55 for the duration and the played colors for the name.
            if (groupPosition == selectGroupPosition && childPosition == selectChildPosition) {
                child.child_name.setTextColor(context.getResources().getColor(R.color.color_main));
                child.course_duration.setTextColor(context.getResources().getColor(R.color.color_main));
                if ("PDF".equals(childKpoint.getCourseType())) {
                    child.chile_image.setImageResource(R.drawable.course_word_per);
                } else if ("GRAPHIC".equals(childKpoint.getCourseType())) {
                    child.chile_image.setImageResource(R.drawable.course_img_text_per);
                } else if ("AUDIO".equals(childKpoint.getCourseType())) {
                    child.chile_image.setImageResource(R.drawable.course_audio_per);
                } else {
                    child.chile_image.setImageResource(R.drawable.course_video_per);
                }

            } else {
                // In a recycled view, this clears the color_main left on the duration by an
                // earlier highlighted use.
                child.course_duration.setTextColor(context.getResources().getColor(R.color.color_55));
                if ("PDF".equals(childKpoint.getCourseType())) {
                    child.chile_image.setImageResource(R.drawable.course_word_nor);
                } else if ("GRAPHIC".equals(childKpoint.getCourseType())) {
                    child.chile_image.setImageResource(R.drawable.course_img_text_nor);
                } else if ("AUDIO".equals(childKpoint.getCourseType())) {
                    child.chile_image.setImageResource(R.drawable.course_audio_nor);
                } else {
                    child.chile_image.setImageResource(R.drawable.course_video_nor);
                }
            }
        } catch (Exception e) {
            Log.e("CatalogueExpandableAdapter", "getChildView failed", e);
        }
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the outer list is null or the group has no child list, so such a group
        // expands to nothing.
        return this.courseKpoints != null && this.courseKpoints.get(groupPosition).getChildKpointList() != null ? this.courseKpoints.get(groupPosition).getChildKpointList().size() : 0;
    }

    public Object getGroup(int groupPosition) {
        return this.courseKpoints.get(groupPosition);
    }

    public int getGroupCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
        return this.courseKpoints.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewParent group;
        // As in getChildView, an exception ends binding and the partly filled view is returned,
        // but here nothing is logged.
        try {
            if (convertView == null) {
                group = new ViewParent();
                LayoutInflater inflater = LayoutInflater.from(this.context);
                convertView = inflater.inflate(R.layout.item_course_parent, null);
                group.linearJie = convertView.findViewById(R.id.linear_jie);
                group.linearZhang = convertView.findViewById(R.id.linear_zhang);
                group.nameZhang = convertView.findViewById(R.id.zhang_name);
                group.nameJie = convertView.findViewById(R.id.jie_name);
                group.jieType = convertView.findViewById(R.id.jie_type);
                group.jieTime = convertView.findViewById(R.id.jie_time);
                convertView.setTag(group);
            } else {
                group = (ViewParent) convertView.getTag();
            }
            EntityCourse parentKpoint = this.courseKpoints.get(groupPosition);
            List<EntityCourse> childKpointsList = parentKpoint.getChildKpointList();
            // A group with at least one child shows linearZhang. A group with none shows
            // linearJie.
            if (childKpointsList != null && childKpointsList.size() > 0) {
                group.linearJie.setVisibility(View.GONE);
                group.linearZhang.setVisibility(View.VISIBLE);
            } else {
                group.linearJie.setVisibility(View.VISIBLE);
                group.linearZhang.setVisibility(View.GONE);
                // Gives the group entity a new empty list through setChildKpoints, changing the
                // caller's EntityCourse while the list is drawn.
                parentKpoint.setChildKpoints(new ArrayList<EntityCourse>());
            }
            // Both name views get the same text; which one shows depends on the visibility chosen
            // above.
            group.nameZhang.setText(parentKpoint.getName());
            group.nameJie.setText(parentKpoint.getName());
            group.jieTime.setText(parentKpoint.getTime());
            // The group highlight checks only the group index, so selecting a child also
            // highlights its parent row.
            if (selectGroupPosition == groupPosition) {
                group.nameZhang.setTextColor(context.getResources().getColor(R.color.color_main));
                group.nameJie.setTextColor(context.getResources().getColor(R.color.color_main));
                // equals is called on getCourseType() itself, so a null course type throws and
                // binding stops in the catch below.
                if (parentKpoint.getCourseType().equals("PDF")) {
                    group.jieType.setImageResource(R.drawable.course_word_per);
                } else if (parentKpoint.getCourseType().equals("GRAPHIC")) {
                    group.jieType.setImageResource(R.drawable.course_img_text_per);
                } else if (parentKpoint.getCourseType().equals("AUDIO")) {
                    group.jieType.setImageResource(R.drawable.course_audio_per);
                } else {
                    group.jieType.setImageResource(R.drawable.course_video_per);
                }

            } else {
                // Unselected groups reset nameZhang to color_33. nameJie and jieTime turn #333333
                // when userPlayTime is 0 and #999999 once there is play time.
                group.nameZhang.setTextColor(context.getResources().getColor(R.color.color_33));

                if (parentKpoint.getUserPlayTime() == 0) {
                    group.jieTime.setTextColor(Color.parseColor("#333333"));
                    group.nameJie.setTextColor(Color.parseColor("#333333"));
                } else {
                    group.jieTime.setTextColor(Color.parseColor("#999999"));
                    group.nameJie.setTextColor(Color.parseColor("#999999"));
                }
                if (parentKpoint.getCourseType().equals("PDF")) {
                    group.jieType.setImageResource(R.drawable.course_word_nor);
                } else if (parentKpoint.getCourseType().equals("GRAPHIC")) {
                    group.jieType.setImageResource(R.drawable.course_img_text_nor);
                } else if (parentKpoint.getCourseType().equals("AUDIO")) {
                    group.jieType.setImageResource(R.drawable.course_audio_nor);
                } else {
                    group.jieType.setImageResource(R.drawable.course_video_nor);
                }
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list reports clicks on all child rows.
        return true;
    }


    /**
     * Holds the group row's views; it is stored in the row tag so recycled group rows skip
     * findViewById. Inside this adapter its name hides android.view.ViewParent.
     */
    class ViewParent {
        private TextView nameZhang;
        private TextView nameJie;
        private TextView jieTime;
        private ImageView jieType;
        private LinearLayout linearJie;
        private LinearLayout linearZhang;
    }

    /**
     * Child row views, cached in the row tag the same way so recycled child rows skip the lookups.
     */
    class ViewChild {
        private ImageView chile_image;
        private TextView progress_img;
        private TextView child_name;
        private TextView course_duration;
    }
}
