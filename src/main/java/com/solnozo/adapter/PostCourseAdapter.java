/*
 * Shows courses with title, lesson count, subject, cover and a completion percentage with a bar,
 * and opens CourseDetailsActivity with the course id when a row is tapped. onCreateViewHolder
 * inflates item_post_course, and onBindViewHolder hands each entity to MyHolder.displayData.
 * displayData refills all views and replaces the click listener, so a recycled row shows and opens
 * only its current course.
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

public class PostCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Its size is the item count; changes need a notify call before they show.
     */
    private List<EntityPublic> mList;
    private Context mContext;

    public PostCourseAdapter(List<EntityPublic> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; the parent still supplies
        // layout params.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_post_course, parent, false));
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
        TextView title, progress, count, courseType;
        ImageView img;
        ProgressBar progressBar;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            progress = itemView.findViewById(R.id.study_progress);
            img = itemView.findViewById(R.id.img);
            count = itemView.findViewById(R.id.count);
            courseType = itemView.findViewById(R.id.course_type);
            progressBar = itemView.findViewById(R.id.progress);
        }

        public void displayData(final EntityPublic entity) {
            title.setText(entity.getName());
            // The lesson count is joined by concatenation, e.g. 12 gives "12课时".
            count.setText(entity.getLessionnum() + "课时");
            courseType.setText(entity.getSubjectName());
            // The cover URL is Address.IMAGE_NET followed by the logo path.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), img);
            // getProgress feeds both text and bar unchanged: 40 shows "完成40%" and sets the bar to
            // 40 out of its max.
            progress.setText("完成" + entity.getProgress() + "%");
            progressBar.setProgress(entity.getProgress());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same "courseId" extra key that MyCourseAdapter sends to this
                    // screen.
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
