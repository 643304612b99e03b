/*
 * Uses the same row layout and click behavior as HomeCourseAdapter. EntityPublic records become
 * R.layout.item_home_trian rows with watch count, lesson count, title, rounded cover and
 * media-type icon, and a tap opens CourseDetailsActivity with the course id. The one difference is
 * that the lesson number is styled through an HTML font tag. onBindViewHolder passes the record at
 * each position to MyHolder.displayData, reading the caller's list by reference.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class HomeCourseHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    public HomeCourseHotAdapter(List<EntityPublic> mList, Context mActivity) {
        this.mList = mList;
        this.mContext = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_trian,parent,false));
    }
    class MyHolder extends RecyclerView.ViewHolder{
        TextView title,watchCount,courseCount;
        ImageView img,type;
        LinearLayout item;
        public MyHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            img = (ImageView) view.findViewById(R.id.img);
            type = (ImageView) view.findViewById(R.id.type);
            watchCount = (TextView) view.findViewById(R.id.watch_count);
            courseCount = (TextView) view.findViewById(R.id.course_count);
            item = (LinearLayout) view.findViewById(R.id.item);
        }
        public void displayData(final EntityPublic entity) {
            watchCount.setText(String.valueOf(entity.getWatchpersoncount()));
            // Html.fromHtml turns the font tag into a color span over just the number. For 12
            // lessons, '12' is drawn in #333333 and the unit text that follows keeps the view's
            // own color.
            courseCount.setText(Html.fromHtml("<font color='#333333'>"+entity.getLessionnum()+"</font>课时"));
            title.setText(entity.getName());
            // The cover URL is Address.IMAGE_NET plus the course logo path, drawn with rounded
            // corners.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET+entity.getLogo(),img);
            // Only the four known play types set an icon, and any other value leaves the recycled
            // row's icon unchanged. getPlayType must not be null, since equals is called on it.
            if(entity.getPlayType().equals("VIDEO")){
                type.setImageResource(R.drawable.home_video);
            }else if(entity.getPlayType().equals("AUDIO")){
                type.setImageResource(R.drawable.home_audio);
            }else if(entity.getPlayType().equals("GRAPHIC")){
                type.setImageResource(R.drawable.home_image_text);
            }else if(entity.getPlayType().equals("PDF")){
                type.setImageResource(R.drawable.home_wendang);
            }
            // The listener is replaced on each bind, so the tap always refers to the record now in
            // this row.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,CourseDetailsActivity.class);
                    // The id goes out under the extra name courseId.
                    intent.putExtra("courseId",entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder holder1 = (MyHolder) holder;
        holder1.displayData(mList.get(position));
    }
}
