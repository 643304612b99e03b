/*
 * Shows task cards in a RecyclerView, each with the name, progress percent, participant count, a
 * day line, a type label with a matching background, and a horizontal strip of participant
 * avatars. The day line depends on the adapter-wide status passed to the constructor rather than
 * on each task, so one adapter instance serves one status. Tapping a card opens
 * TrainDetailsActivity and tapping the count opens TaskJoinActivity. Each bind builds a fresh
 * TaskPicAdapter for the avatar strip.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.app.TaskJoinActivity;
import com.solnozo.entity.TaskEntity;
import com.solnozo.train.TrainDetailsActivity;

import java.util.List;

public class TrainNearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<TaskEntity> mList;
    private Context mContext;
    /**
     * Applies to every row; 0 uses each task's getOverDays(), while 1 and 2 show fixed text.
     */
    private int status;
    public TrainNearAdapter(List<TaskEntity> mList, Context mContext,int status){
        this.mList = mList;
        this.mContext = mContext;
        this.status = status;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_near_list,parent,false));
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
    class MyHolder extends RecyclerView.ViewHolder{
        TextView title,progress, latday, typeText;
        TextView joinCount;
        RecyclerView listView;
        LinearLayout joinLinear;
        RelativeLayout taskBg;
        public MyHolder(View view){
            super(view);
            title = (TextView) view.findViewById(R.id.task_title);
            latday = (TextView) view.findViewById(R.id.last_day);
            progress = (TextView) view.findViewById(R.id.progress);
            typeText = (TextView) view.findViewById(R.id.type_text);
            joinCount = (TextView) view.findViewById(R.id.all_count);
            joinLinear = (LinearLayout) view.findViewById(R.id.join_peo_linear);
            taskBg = (RelativeLayout) view.findViewById(R.id.task_bg);
            listView = (RecyclerView) view.findViewById(R.id.list_view);
        }
        public void displayData(final TaskEntity entity){
            joinCount.setText(String.valueOf(entity.getTotalPerson()));
            if (status == 0){
                // A negative day count shows the ended text; zero or more shows the remaining-days
                // prefix followed by the number, e.g. 5 gives the prefix then 5, parsed through
                // Html.fromHtml.
                if (entity.getOverDays()  < 0) {
                    latday.setText("任务已结束");
                } else {
                    latday.setText(Html.fromHtml("剩余天数：" + entity.getOverDays()));
                }
            }else if (status == 1){
                latday.setText("任务已完成");
            }else if (status == 2){
                latday.setText("任务已逾期");
            }
            // Codes 1 to 4 set both label and background. Other codes clear the label, so a
            // recycled row does not keep the previous item's label.
            if (entity.getType() == 1){
                typeText.setText("任务");
                taskBg.setBackgroundResource(R.drawable.task_renwu1);
            }else if (entity.getType() == 2){
                typeText.setText("考试");
                taskBg.setBackgroundResource(R.drawable.task_exam1);
            }else if (entity.getType() == 3){
                typeText.setText("调研");
                taskBg.setBackgroundResource(R.drawable.task_diaoyan1);
            }else if (entity.getType() == 4){
                typeText.setText("直播");
                taskBg.setBackgroundResource(R.drawable.task_live1);
            }else {
                typeText.setText("");
            }
            // Progress 40 displays as 40%.
            progress.setText(entity.getProgress()+"%");
            title.setText(entity.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TrainDetailsActivity.class);
                    intent.putExtra("planId",entity.getId());
                    intent.putExtra("planname",entity.getName());
                    // Passes the label text as shown, so codes outside 1 to 4 send an empty value.
                    intent.putExtra("type",typeText.getText());
                    mContext.startActivity(intent);
                }
            });
            // This view has its own listener, so a tap on the count opens the participant list and
            // does not also trigger the card's listener.
            joinCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TaskJoinActivity.class);
                    intent.putExtra("planId",entity.getId());
                    mContext.startActivity(intent);
                }
            });
            // A new avatar adapter and horizontal layout manager are made on every bind, replacing
            // those on the nested list; the shared adapter field holds only the one made last.
            adapter = new TaskPicAdapter(entity.getPlanUserAvatarList(),mContext);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listView.setLayoutManager(manager);
            // Keeps the inner list out of nested scrolling with the outer list.
            listView.setNestedScrollingEnabled(false);
            listView.setAdapter(adapter);
        }
    }
    /**
     * One field for all holders, overwritten by each bind.
     */
    TaskPicAdapter adapter;
}
