/*
 * Lists courses from EntityPublic records in R.layout.item_home_trian rows and opens
 * CourseDetailsActivity when a row is tapped. Each bind hands the record at the position to
 * MyHolder.displayData. That method fills the watch count, lesson count, title, rounded cover
 * image and media-type icon, then sets a click listener that carries the course id in an Intent
 * extra. The list is held by reference and read at each count and bind.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

public class HomeCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    public HomeCourseAdapter(List<EntityPublic> mList, Context mActivity) {
        this.mList = mList;
        this.mContext = mActivity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(com.solnozo.app.R.layout.item_home_trian,parent,false));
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
        public void displayData(final  EntityPublic entity) {
            // String.valueOf turns the count into text, so it is not passed to setText as a bare
            // number.
            watchCount.setText(String.valueOf(entity.getWatchpersoncount()));
            // The lesson count is followed directly by the unit text, e.g. 12 gives '12' plus the
            // unit.
            courseCount.setText(entity.getLessionnum()+"课时");
            title.setText(entity.getName());
            // The cover URL is Address.IMAGE_NET with the course logo path appended.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET+entity.getLogo(),img);
            // Four play types map to icons, and any other value keeps the icon the recycled row
            // had. getPlayType must be non-null, since equals is called on it.
            if(entity.getPlayType().equals("VIDEO")){
                type.setImageResource(R.drawable.home_video);
            }else if(entity.getPlayType().equals("AUDIO")){
                type.setImageResource(R.drawable.home_audio);
            }else if(entity.getPlayType().equals("GRAPHIC")){
                type.setImageResource(R.drawable.home_image_text);
            }else if(entity.getPlayType().equals("PDF")){
                type.setImageResource(R.drawable.home_wendang);
            }
            // Each bind replaces the listener, so a recycled row always opens the course it
            // currently shows. entity is final so that the anonymous listener can capture it.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,CourseDetailsActivity.class);
                    // The course id travels as the extra named courseId.
                    intent.putExtra("courseId",entity.getId());
                    // mContext is the context given to the constructor, so it must be able to
                    // start activities.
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
