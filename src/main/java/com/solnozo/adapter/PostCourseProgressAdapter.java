/*
 * Lists courses like PostCourseAdapter but without a lesson count: each row shows title, subject,
 * cover and a bare percentage with a progress bar. A tap opens CourseDetailsActivity with the
 * course id under "courseId". Data flows from mList through onBindViewHolder to
 * MyHolder.displayData. displayData rewrites every view and the click listener on each bind, so
 * recycled rows stay in step with their item.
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

import java.util.List;

public class PostCourseProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Its size is the row count; it is kept by reference, not copied.
     */
    private List<EntityPublic> mList;
    private Context mContext;

    public PostCourseProgressAdapter(List<EntityPublic> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_post_course_progress, parent, false));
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
        TextView title, progressText, courseCount, courseType;
        ImageView img;
        ProgressBar progressBar;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            progressText = itemView.findViewById(R.id.study_progress);
            courseType = itemView.findViewById(R.id.course_type);
            img = itemView.findViewById(R.id.img);
            courseCount = itemView.findViewById(R.id.count);
            progressBar = itemView.findViewById(R.id.progress);
        }

        public void displayData(final EntityPublic entity) {
            title.setText(entity.getName());
            courseType.setText(entity.getSubjectName());
            // The cover URL is Address.IMAGE_NET followed by the entity's logo path.
            GlideUtil.loadRoundedImage(mContext,Address.IMAGE_NET+entity.getLogo(),img);
            // Text and bar share one int, so 75 shows "75%" and sets the bar to 75.
            progressText.setText(entity.getProgress() + "%");
            progressBar.setProgress(entity.getProgress());
            // Replaced on every bind so the captured entity matches the row's current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen keyed by the entity's id.
                    Intent intent=new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId",entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
