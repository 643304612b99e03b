/*
 * Same ranked-list pattern as CJJiFenAdapter, but showing credit. Each RecyclerView row gets a
 * rank derived from its position, the entry's name, its credit and a circular avatar loaded from
 * IMAGE_NET plus the avatar path.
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

public class CJXueFenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public CJXueFenAdapter(List<EntityPublic> list, Context context) {
        mList = list;
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cj_grade_rank, parent, false));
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
            name = (TextView) itemView.findViewById(R.id.name);
            rank = (TextView) itemView.findViewById(R.id.rank);
            core = (TextView) itemView.findViewById(R.id.core);
            pic = itemView.findViewById(R.id.pic);
        }

        public void displayData(final EntityPublic entity, int position) {
            // Row n shows rank n + 4; for example, position 2 shows 7.
            rank.setText((position + 4) + "");
            // The name is set as-is, with no fallback for a null or empty name as CJJiFenAdapter
            // has for nicknames.
            name.setText(entity.getName());
            // Appending "" makes the credit text, so setText does not treat a numeric value as a
            // resource id.
            core.setText(entity.getCredit()+"");
            GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET + entity.getAvatar(), pic);

        }
    }

}
