/*
 * List adapter for group search rows that recycles row views through a ViewHolder stored in the
 * view tag. Each row shows a circular icon loaded from the image host prefix plus the group's
 * image path, the group name, and one line with the member and topic counts.
 */
package com.solnozo.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

/**
 * 小组行：图标、名称、讨论人数和话题数。点击由列表所在页面处理。
 */
public class SearchGroupAdapter extends BaseAdapter<EntityPublic> {

    public SearchGroupAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the layout and looks up child views only for a fresh row. A recycled row reuses
        // the holder saved in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_search_group, parent, false);
            holder.img = (ImageView) convertView.findViewById(R.id.group_img);
            holder.name = (TextView) convertView.findViewById(R.id.group_name);
            holder.count = (TextView) convertView.findViewById(R.id.group_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityPublic entity = getList().get(position);
        GlideUtil.loadCircleHeadImage(getContext(), Address.IMAGE_NET + entity.getImageUrl(), holder.img);
        holder.name.setText(entity.getName());
        // For a group with 12 members and 3 topics, this shows 讨论人数 12  话题 3.
        holder.count.setText("讨论人数 " + entity.getMemberNum() + "  话题 " + entity.getTopicCounts());
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
        TextView count;
    }
}
