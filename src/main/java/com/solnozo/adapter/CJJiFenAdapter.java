/*
 * Shows ranked EntityPublic entries in a RecyclerView, each with a rank number, a nickname, the
 * sumScore and a circular avatar. onBindViewHolder passes both the item and its adapter position
 * to displayData, which derives the displayed rank from the position rather than from the entity.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class CJJiFenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public CJJiFenAdapter(List<EntityPublic> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cj_integer_rank, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position), position);

    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView rank;
        TextView core;
        ImageView pic;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            rank = itemView.findViewById(R.id.rank);
            core = itemView.findViewById(R.id.core);
            pic = itemView.findViewById(R.id.pic);
        }

        public void displayData(final EntityPublic entity, int position) {
            // The rank is position plus 4. Position 0 shows 4, and position 6 shows 10.
            rank.setText((position + 4) + "");
            // A null or empty nickname shows a fixed fallback text instead. The null check comes
            // first, so equals is never called on null.
            if (entity.getNickname() == null || entity.getNickname().equals("")) {
                name.setText("暂无名字");
            } else {
                name.setText(entity.getNickname());
            }

            // Converts the score to text explicitly, so setText never receives a number it would
            // treat as a resource id.
            core.setText(String.valueOf(entity.getSumScore()));
            // The avatar URL is IMAGE_NET with the entity's avatar path appended.
            GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET + entity.getAvatar(), pic);
        }
    }

}
