/*
 * Lists score-change records, each showing its description, its time and a signed score.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityExam;

import java.util.List;

public class IntegerDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityExam> mList;
    private Context mContext;

    public IntegerDetailAdapter(List<EntityExam> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integer_mingxi, parent, false));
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
        TextView name, time, core;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            core = (TextView) itemView.findViewById(R.id.core);
        }

        public void displayData(final EntityExam entity) {
            name.setText(entity.getDescription());
            time.setText(entity.getTime());
            // Positive scores get an explicit plus sign, while zero and negative values print as
            // they are because a negative number already carries its minus. For 5 the text is
            // "+5", for 0 it is "0" and for -3 it is "-3".
            if(entity.getScore() > 0){
                core.setText("+"+entity.getScore());
            }else{
                // Concatenating with "" makes a String, so the int is not taken as a string
                // resource id.
                core.setText(""+entity.getScore());
            }
        }
    }
}
