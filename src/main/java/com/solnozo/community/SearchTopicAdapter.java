/*
 * List adapter for topic search results. It recycles rows through a tagged ViewHolder and fills
 * each row with the topic title and an info line made of the poster's nickname and the creation
 * time.
 */
package com.solnozo.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.community.bean.EntityCommunityTopic;

import java.util.List;

/**
 * 搜索结果里的话题行：标题、发布人和时间。点击由列表所在页面处理。
 */
public class SearchTopicAdapter extends BaseAdapter<EntityCommunityTopic> {

    public SearchTopicAdapter(Context context, List<EntityCommunityTopic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated. A recycled convertView already carries its holder as the
        // tag, so the findViewById calls are skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_search_topic, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.topic_title);
            holder.info = (TextView) convertView.findViewById(R.id.topic_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityCommunityTopic entity = getList().get(position);
        holder.title.setText(entity.getTitle());
        // Two spaces separate the nickname from the time, and the time string is shown exactly as
        // the entity holds it.
        holder.info.setText(entity.getNickName() + "  " + entity.getCreateTime());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView info;
    }
}
