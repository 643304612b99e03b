/*
 * Shows task entities as RecyclerView rows. Each row shows the name, a begin-end time and a label
 * picked from the entity's numeric type. onCreateViewHolder inflates a row and wraps it in
 * MyHolder. onBindViewHolder passes the element at that position to displayData, which fills the
 * views and attaches a click listener. Tapping a row opens TrainDetailsActivity with the entity's
 * id, its name and the label text shown.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.TaskEntity;
import com.solnozo.train.TrainDetailsActivity;

import java.util.List;

public class TrainChildListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<TaskEntity> mList;
    private Context mContext;
    private int status;
    /**
     * Keeps the caller's list itself, not a copy, so getItemCount and binding always read its
     * current contents; the list must not be null.
     */
    public TrainChildListAdapter(List<TaskEntity> mList,Context mContext,int status){
        this.mList = mList;
        this.mContext = mContext;
        this.status = status;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, because RecyclerView
        // attaches the row itself.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_child_list,parent,false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
    }
    class MyHolder extends RecyclerView.ViewHolder{
        TextView title, type;
        TextView time;
        public MyHolder(View view){
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            type = (TextView) view.findViewById(R.id.type);
        }
        public void displayData(final TaskEntity entity){
            // Joins the two times with a hyphen, e.g. a begin of 09:00 and an end of 10:00 display
            // as 09:00-10:00.
            time.setText(entity.getBeginTime() + "-" + entity.getEndTime());
            // Codes 1 to 4 each set a label. Any other code clears the label, so a recycled row
            // does not keep the previous item's label.
            if (entity.getType() == 1){
                type.setText("任务");
            }else if (entity.getType() == 2){
                type.setText("考试");
            }else if (entity.getType() == 3){
                type.setText("调研");
            }else if (entity.getType() == 4){
                type.setText("直播");
            }else {
                type.setText("");
            }
            title.setText(entity.getName());
            // A new listener is attached on each bind and captures this bind's entity, so a
            // recycled row opens the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TrainDetailsActivity.class);
                    intent.putExtra("planId",entity.getId());
                    intent.putExtra("planname",entity.getName());
                    // Sends the label text as shown, so codes outside 1 to 4 pass an empty value.
                    intent.putExtra("type",type.getText());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
