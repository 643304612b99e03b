/*
 * Shows article records as R.layout.item_home_infor rows with title, creation time, rounded
 * picture and click count, and opens InfoDetailActivity for the tapped article.
 * MyHolder.displayData fills the row and installs a click listener that sends the article's id and
 * title as extras. The adapter reads the caller's list by reference on each count and bind.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.InfoDetailActivity;
import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class HomeInforAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    public HomeInforAdapter(List<EntityPublic> mList, Context mActivity) {
        this.mList = mList;
        this.mContext = mActivity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_infor,parent,false));
    }
    class MyHolder extends RecyclerView.ViewHolder{
        TextView articleTitle,articleTime,articleNum;
        ImageView articleImage;
        LinearLayout item;
        public MyHolder(View view) {
            super(view);
            articleTitle = (TextView) view.findViewById(R.id.article_title);
            articleTime = (TextView) view.findViewById(R.id.article_time);
            articleNum = (TextView) view.findViewById(R.id.article_num);
            articleImage = (ImageView) view.findViewById(R.id.article_image);
            item = (LinearLayout) view.findViewById(R.id.item);
        }
        public void displayData(final EntityPublic entity) {
            articleTitle.setText(entity.getTitle());
            articleTime.setText(entity.getCreateTime());
            // The picture URL is Address.IMAGE_NET with the record's picture path appended.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET+entity.getPicture(),articleImage);
            // Appending an empty string turns the click count into text, e.g. 37 shows '37'.
            articleNum.setText(entity.getClickTimes()+"");
            // Rebinding replaces the listener, so a recycled row opens the article it now shows.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both extras and the target class are set before startActivity, so the detail
                    // screen receives the article's id under id and its title under name.
                    Intent intent = new Intent();
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getTitle());
                    intent.setClass(mContext, InfoDetailActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder holder1 = (MyHolder) holder;
        holder1.displayData(mList.get(position));
    }
}
