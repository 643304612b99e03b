/*
 * Shows a RecyclerView list of exchanged items, each with a name, a rounded logo, a score and an
 * exchange time. Tapping an item opens GoodDetailActivity with that item's id and name.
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

public class ExChangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and read on every bind, so the owner must notify the adapter after
     * changing it.
     */
    private List<EntityPublic> mList;
    private Context mContext;

    public ExChangeAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the item gets the parent's
        // layout parameters while RecyclerView attaches it itself.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exchange, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView code;
        TextView time;
        ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            code = (TextView) itemView.findViewById(R.id.code);
            time = (TextView) itemView.findViewById(R.id.time);
            img = (ImageView) itemView.findViewById(R.id.img);
        }

        public void displayData(final EntityPublic entity) {
            title.setText(entity.getName());
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), img);
            // The numeric score is turned into text with String.valueOf before it goes into the
            // code view.
            code.setText(String.valueOf(entity.getScore()));
            time.setText("兑换时间：" + entity.getCreateTime());
            // The listener is set again on every bind and captures this bind's entity, so a
            // recycled holder opens the item it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No new-task flag is added, so mContext needs to be an Activity context for
                    // startActivity to work.
                    Intent intent = new Intent(mContext, GoodDetailActivity.class);
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getName());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
