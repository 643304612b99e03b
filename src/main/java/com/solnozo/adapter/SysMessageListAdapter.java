/*
 * Shows system messages with their time and HTML-rendered content. When a message of type
 * PLAN_NORMAL is tapped, it opens the training detail screen. displayData binds the texts and
 * attaches a click listener to the item layout on every bind, capturing that message. A message
 * with a null type, or any other type, does nothing when tapped.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.train.TrainDetailsActivity;

import java.util.List;

/**
 * 系统消息
 */
public class SysMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Kept by reference from the caller, so changes to it need an adapter notification.
     */
    private List<EntityPublic> mList;
    private Context mContext;

    public SysMessageListAdapter(List<EntityPublic> list,Context context) {
        mList=list;
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sys_message_list,parent,false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder mHolder= (MyHolder) holder;
        mHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView content;
        LinearLayout item;
        public MyHolder(View itemView) {
            super(itemView);
            time= (TextView) itemView.findViewById(R.id.time);
            content= (TextView) itemView.findViewById(R.id.content);
            item= (LinearLayout) itemView.findViewById(R.id.item);
        }

        public void displayData(final EntityPublic entity){
            // Html.fromHtml turns markup into styled text; when content is null, setText is
            // skipped and the view keeps whatever text it already had.
            if(entity.getContent() != null){
                Spanned sp = Html.fromHtml(entity.getContent());
                content.setText(sp);
            }
            time.setText(entity.getAddTime());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check comes first so that the equals call below is never made on a
                    // null type.
                    if(entity.getType()==null){
                        return;
                    }
                    // The Intent gets a target only inside the PLAN_NORMAL branch, so for other
                    // types nothing is started.
                    Intent intent=new Intent();
                    if(entity.getType().equals("PLAN_NORMAL")){
                        intent.setClass(mContext, TrainDetailsActivity.class);
                        // The message's typeId becomes the plan id that TrainDetailsActivity
                        // receives under "planId".
                        intent.putExtra("planId",entity.getTypeId());
                        mContext.startActivity(intent);
                    }
                }
            });

        }
    }
}
