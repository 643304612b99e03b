/*
 * Binds SignUpDetailEntity items to ListView rows through the project's BaseAdapter, which
 * supplies the list, context and inflater. For the item at each position, getView fills the title,
 * the begin–end time, a status badge and a remote image. When Android passes back a convertView,
 * the row's ViewHolder is reused from its tag.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.base.BaseAdapter;
import com.solnozo.entity.SignUpDetailEntity;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class ActivitySignUpListAdapter extends BaseAdapter<SignUpDetailEntity> {

    public ActivitySignUpListAdapter(Context context, List<SignUpDetailEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On first use a row is inflated and its four child views are cached in the tag. Recycled
        // rows skip the findViewById lookups.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_sign_up_child_list, parent, false);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.img = convertView.findViewById(R.id.img);
            viewHolder.state = convertView.findViewById(R.id.state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SignUpDetailEntity entity = getList().get(position);

        viewHolder.title.setText(entity.getName());
        // Joins the begin and end times with '-' after a fixed label. For example, begin 9:00 and
        // end 11:00 give the label followed by 9:00-11:00.
        viewHolder.time.setText("活动时间：" + entity.getBeginTime() + "-" + entity.getEndTime());
        // planStatus 0, 1 and 2 each pick a background and a text. Any other value sets neither,
        // so a recycled row keeps the badge of the item it showed before.
        if (entity.getPlanStatus() == 0) {
            // 即将开始
            viewHolder.state.setBackgroundResource(R.drawable.jijiang_begin_bg);
            viewHolder.state.setText("即开始");

        } else if (entity.getPlanStatus() == 1) {
            // 已开始
            viewHolder.state.setBackgroundResource(R.drawable.already_begin_bg);
            viewHolder.state.setText("已开始");

        } else if (entity.getPlanStatus() == 2) {
            //完结
            viewHolder.state.setBackgroundResource(R.drawable.over_bg);
            viewHolder.state.setText("已结束");
        }


        // The image URL is Address.IMAGE_NET with the item's planUrl appended directly; no
        // separator is added here.
        GlideUtil.loadImage(getContext(), Address.IMAGE_NET + entity.getPlanUrl(), viewHolder.img);

        return convertView;
    }

    public class ViewHolder {
        TextView title;
        TextView time;
        TextView state;
        ImageView img;
    }
}
