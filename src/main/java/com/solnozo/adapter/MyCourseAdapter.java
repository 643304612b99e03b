/*
 * Shows a list of courses in a RecyclerView, one card per EntityPublic, with title, view count,
 * rounded cover and a study-progress percentage plus bar. onCreateViewHolder inflates
 * item_my_course for every holder, and onBindViewHolder hands the entity at that position to
 * MyHolder.displayData. displayData fills the views and sets a click listener that opens
 * CourseDetailsActivity with the course id as the "courseId" extra. The list is kept by reference,
 * so changes to it show only after a notify call.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.course.CourseDetailsActivity;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.text.MessageFormat;
import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Its size is the row count, and onBindViewHolder reads from it by position.
     */
    private List<EntityPublic> mList;
    /**
     * Used to inflate rows, load images and start the details screen.
     */
    private Context mContext;

    public MyCourseAdapter(List<EntityPublic> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row XML's layout params apply.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyHolder.
        MyHolder mHolder = (MyHolder) holder;
        mHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView learn_pic;
        TextView learn_title, learn_name, watch_num, tv_progress;
        ProgressBar progressbar;

        public MyHolder(View itemView) {
            super(itemView);
            tv_progress = itemView.findViewById(R.id.tv_progressbar);
            learn_title = itemView.findViewById(R.id.title);
            learn_name = itemView.findViewById(R.id.name);
            watch_num = itemView.findViewById(R.id.watch_count);
            learn_pic = itemView.findViewById(R.id.learn_record_img);
            progressbar = itemView.findViewById(R.id.learn_progressbar);

        }

        public void displayData(final EntityPublic entity) {
            learn_title.setText(entity.getName());
            // MessageFormat formats the number with the default locale, so a count of 1234 may
            // appear with a grouping separator, e.g. 1,234.
            watch_num.setText(MessageFormat.format("{0}人观看", entity.getViewcount()));
            // The image URL is Address.IMAGE_NET followed by the entity's logo value.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), learn_pic);

            // The float is shown as-is in the text but truncated for the bar: 37.5 displays as
            // 37.5% and sets the bar to 37.
            float progress = entity.getCourseProgress();
            tv_progress.setText(MessageFormat.format("{0}%", progress));
            progressbar.setProgress((int) progress);
            // A new listener is set on every bind, so a recycled row opens the course it now
            // shows, not the one it held before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
