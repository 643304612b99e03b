/*
 * Binds a list of EntityPublic records to rows of R.layout.item_grade in a RecyclerView, one row
 * per list element. The adapter keeps the caller's list by reference, so getItemCount and
 * onBindViewHolder read it as it is at each call, and the caller must notify the adapter after
 * changing it. Each bind hands the record at the position to MyHolder.displayData. That method
 * writes the name, time and score into the row and picks a side icon from the record's type.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    public GradeAdapter(List<EntityPublic> lessonList, Context mActivity) {
        mList = lessonList;
        mContext = mActivity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the row
        // still gets layout params from parent.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grade,parent,false));
    }
    class MyHolder extends RecyclerView.ViewHolder{
        TextView title,time,beizhu,score;
        LinearLayout item;
        ImageView img;
        public MyHolder(View view) {
            super(view);
            title= (TextView) view.findViewById(R.id.course_title);
            time= (TextView) view.findViewById(R.id.time);
            beizhu= (TextView) view.findViewById(R.id.beizhu);
            score= (TextView) view.findViewById(R.id.score);
            item= (LinearLayout) view.findViewById(R.id.item);
            img= (ImageView) view.findViewById(R.id.img);

        }
        /**
         * Row content depends only on ep. The score appears twice, once inside the note text and
         * once as a gain, e.g. a score of 3 shows '+ 3' in the score view.
         */
        public void displayData(EntityPublic ep) {
            time.setText(ep.getCreateTime());
            beizhu.setText("备注：学完获得"+ep.getScore()+"个学分");
            score.setText("+ "+ep.getScore());
            title.setText(ep.getName());
            // Only COURSE and PLAN set an icon, so any other type keeps whatever image the
            // recycled row last showed. getType must not return null, since equals is called on
            // it.
            if(ep.getType().equals("COURSE")){
                img.setImageResource(R.drawable.grade_left_zhuangshi_live);
            }else if(ep.getType().equals("PLAN")){
                img.setImageResource(R.drawable.grade_left_zhuangshi_task);
            }
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyHolder.
        MyHolder holder1 = (MyHolder) holder;
        holder1.displayData(mList.get(position));
    }
}
