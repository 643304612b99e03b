/*
 * Lists study records showing the course and lesson names, a cover, progress, a play-type label,
 * the subject and the lesson count, and lets a row reopen the course. A tap opens
 * CourseDetailsActivity with the course id, the lesson id and a "go_on" marker under "from". All
 * row content and the click listener are set in displayData on each bind.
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

public class MineStudyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public MineStudyRecordAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_record, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title, type, course_type, course_count, progressText;
        ProgressBar progressBar;
        ImageView img;
        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            img = (ImageView) itemView.findViewById(R.id.img);
            type = (TextView) itemView.findViewById(R.id.type);
            course_type = (TextView) itemView.findViewById(R.id.course_type);
            course_count = (TextView) itemView.findViewById(R.id.course_count);
            progressText = (TextView) itemView.findViewById(R.id.study_progress);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

        }

        public void displayData(final EntityPublic entity) {
            // The title is the course name and the lesson name joined by " - ".
            title.setText(entity.getName()+" - "+entity.getKpointName());
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(),img);
            // getCourseProgress drives both the bar and the text, so a value of 40 sets the bar to
            // 40 against its maximum and shows "40%".
            progressBar.setProgress(entity.getCourseProgress());
            progressText.setText(entity.getCourseProgress()+"%");
            // The play types VIDEO, AUDIO, GRAPHIC and PDF map to labels. Null or any other value
            // leaves the label empty.
            type.setText("");
            if(entity.getPlayType()!=null){
                // The comparison is case sensitive, so "video" matches none of the branches and
                // keeps the empty label.
                if(entity.getPlayType().equals("VIDEO")){
                    type.setText("视频");
                }else if(entity.getPlayType().equals("AUDIO")){
                    type.setText("音频");
                }else if(entity.getPlayType().equals("GRAPHIC")){
                    type.setText("图文");
                }else if(entity.getPlayType().equals("PDF")){
                    type.setText("PDF");
                }
            }

            course_type.setText(entity.getSubjectName());
            // String.valueOf converts the lesson count before the lesson-count suffix is appended.
            course_count.setText(String.valueOf(entity.getLessionnum()) + "课时");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    // courseId and kpointId are passed as separate extras, and "from" is set to
                    // "go_on".
                    intent.putExtra("courseId", entity.getId());
                    intent.putExtra("kpointId", entity.getKpointId());
                    intent.putExtra("from", "go_on");
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
