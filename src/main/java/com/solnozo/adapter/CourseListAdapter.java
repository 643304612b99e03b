/*
 * Lists courses, each row showing a rounded logo, the course name, a lesson count and a viewer
 * count. The logo is loaded from the image base address plus the entity's logo path. Both counts
 * go through Html.fromHtml, so the number alone is coloured and is followed by a fixed word. A tap
 * hands the bound entity, not its position, to the OnItemClickListener registered through
 * setOnItemClickListener.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EntityPublic> mList;
    private Context mContext;
    /**
     * Must be set before a row is tapped, because the click handler calls it without a null check.
     */
    private OnItemClickListener mOnItemClickListener;

    public CourseListAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView courseImage;
        TextView courseName;
        TextView coursePlayNum;
        TextView classCount;

        public MyHolder(View view) {
            super(view);
            courseImage = (ImageView) view.findViewById(R.id.course_image);
            courseName = (TextView) view.findViewById(R.id.course_name);
            coursePlayNum = (TextView) view.findViewById(R.id.course_browse);
            classCount = (TextView) view.findViewById(R.id.class_count);
        }

        public void displayData(final EntityPublic entity) {
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), courseImage);
            courseName.setText(entity.getName());
            // The number sits inside the font tag and the suffix after it, so only the number
            // takes the colour; the viewer count below is built the same way.
            coursePlayNum.setText(Html.fromHtml("<font color='#FC7265'>" + entity.getLessionnum()
                    + "</font>课时"));
            classCount.setText(Html.fromHtml("<font color='#FC7265'>" + entity.getWatchpersoncount() + "</font>观看"));

            // The handler passes the entity captured at bind rather than looking it up by index.
            // The callback therefore gets the item the row shows even if list positions shift
            // before the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClickListener(entity);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(EntityPublic entity);
    }
}
