/*
 * Shows each EntityPublic of the given list as one R.layout.item_grade_detail row with its name,
 * creation time and score. The list is kept by reference and read on every count and bind, and
 * each bind routes the record at the position through MyHolder.displayData.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;

import java.util.List;

public class GradeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EntityPublic> mList;
    private Context mContext;
    public GradeDetailAdapter(List<EntityPublic> task_list, Context mActivity) {
        mList = task_list;
        mContext = mActivity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grade_detail,parent,false));
    }
    class MyHolder extends RecyclerView.ViewHolder{
        TextView name,time,core;
        public MyHolder(View view) {
            super(view);
            name= (TextView) view.findViewById(R.id.name);
            time= (TextView) view.findViewById(R.id.time);
            core= (TextView) view.findViewById(R.id.core);
        }
        public void displayData(EntityPublic ep) {
            name.setText(ep.getName());
            time.setText(ep.getCreateTime());
            // The score gets a plus sign with no space, e.g. a score of 5 shows '+5'.
            core.setText("+"+ep.getScore());
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MyHolder instances.
        MyHolder holder1 = (MyHolder) holder;
        holder1.displayData(mList.get(position));
    }
}
