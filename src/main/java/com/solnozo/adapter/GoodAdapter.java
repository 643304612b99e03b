/*
 * Lays out reward-gift items in a RecyclerView, one cell per entity, showing its logo, name and
 * points. A tap on a cell opens GoodDetailActivity for that gift, passing the gift's id and name
 * as extras. The list is held by reference, so changes to it show up only after the caller
 * notifies the adapter.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnozo.app.GoodDetailActivity;
import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

/**
 * 积分礼品格子：图片、名称、所需积分。点一格打开该礼品的详情。
 */
public class GoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, shared with the caller; getItemCount and binding read it directly.
     */
    private List<EntityPublic> mList;
    private Context mContext;

    public GoodAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_good, parent, false));
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed in was null.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    /**
     * Holds one cell's image, name and score views so they are looked up once per inflated view.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView name;
        TextView score;

        public MyHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.good_img);
            name = (TextView) itemView.findViewById(R.id.good_name);
            score = (TextView) itemView.findViewById(R.id.good_score);
        }

        /**
         * Called on every bind, so a recycled cell is fully overwritten with the new entity,
         * including its click target.
         */
        public void displayData(final EntityPublic entity) {
            name.setText(entity.getName());
            // The logo is a relative path appended to Address.IMAGE_NET to form the full image
            // URL.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), img);
            // The score is suffixed with the points label: a score of 200 shows "200 积分".
            score.setText(entity.getScore() + " 积分");
            // The listener is replaced on each bind so it captures the entity now shown, not the
            // one from an earlier position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodDetailActivity.class);
                    // GoodDetailActivity reads "id" as an int (default 0) and uses "name" as its
                    // title.
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getName());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
