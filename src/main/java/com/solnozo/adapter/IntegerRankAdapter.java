/*
 * Renders a score ranking, one row per EntityPublic, with a name, the current score, a circular
 * avatar and a rank shown either as a medal image or as a number. The rank comes from the entity's
 * getRankIndex value, not from the row position handed to displayData.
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

public class IntegerRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public IntegerRankAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integer_rank, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position), position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name, rank, core;
        ImageView img,pic;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            rank = (TextView) itemView.findViewById(R.id.rank);
            core = (TextView) itemView.findViewById(R.id.core);
            img = (ImageView) itemView.findViewById(R.id.img);
            pic = (ImageView) itemView.findViewById(R.id.pic);
        }

        public void displayData(final EntityPublic entity, int position) {
            // A null or empty nickname shows a fixed placeholder text instead.
            if (entity.getNickname() != null && !entity.getNickname().equals("")) {
                name.setText(entity.getNickname());
            } else {
                name.setText("暂无名字");
            }
            // String.valueOf turns the score into text, so setText does not treat it as a resource
            // id.
            core.setText(String.valueOf(entity.getCurrentScore()));
            GlideUtil.loadCircleHeadImage(mContext,Address.IMAGE_NET + entity.getAvatar(),pic);

            // The first three ranks are shown with a medal image instead of a number
            if (entity.getRankIndex() == 1) {
                // For rank 1 the numeric text is hidden and the medal view shows the first-place
                // drawable. Ranks 2 and 3 follow the same pattern with their own drawables.
                rank.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.drawable.jifen_first);
            } else if (entity.getRankIndex()  == 2) {
                rank.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.drawable.jifen_second);
            }else if (entity.getRankIndex()  == 3) {
                rank.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.drawable.jifen_third);
            }else {
                // Every branch sets the visibility of both views because holders are reused. A row
                // that showed a medal and is rebound to rank 7 must hide the image and show "7"
                // again.
                rank.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                rank.setText(String.valueOf(entity.getRankIndex()));
            }
        }
    }
}
