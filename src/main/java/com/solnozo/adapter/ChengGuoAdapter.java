/*
 * Lists article entries; each row shows a title, creation time, click count and a rounded image
 * loaded from the image base address plus the entity's picture path. Binding goes through
 * MyHolder.displayData, which also sets a row click handler. That handler opens InfoDetailActivity
 * directly with the entity's id and title as extras, so no outside listener is involved. The
 * entity list is used as given and is not changed here.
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

import com.solnozo.app.InfoDetailActivity;
import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class ChengGuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EntityPublic> mList;
    private Context mContext;

    public ChengGuoAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_chengguo, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView articleTitle;
        TextView articleTime;
        TextView articleNum;
        ImageView articleImage;

        public MyHolder(View view) {
            super(view);
            articleTitle = (TextView) view.findViewById(R.id.article_title);
            articleTime = (TextView) view.findViewById(R.id.article_time);
            articleNum = (TextView) view.findViewById(R.id.article_num);
            articleImage = (ImageView) view.findViewById(R.id.article_image);
        }

        public void displayData(final EntityPublic entity) {
            articleTitle.setText(entity.getTitle());
            articleTime.setText(entity.getCreateTime());
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getPicture(), articleImage);
            // Concatenating with an empty string makes this call use the String overload of
            // setText. TextView.setText(int) would treat an int as a resource id.
            articleNum.setText(entity.getClickTimes() + "");

            // The handler captures this entity and is set again on each bind, so a recycled row
            // opens the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra keys "id" and "name" are what InfoDetailActivity receives;
                    // changing them here changes what it can read.
                    Intent intent = new Intent();
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getTitle());
                    intent.setClass(mContext, InfoDetailActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
