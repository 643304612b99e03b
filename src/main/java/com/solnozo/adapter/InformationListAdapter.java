/*
 * Lists article entries with a title, a shortened update time, a click count and a rounded cover
 * image, and opens InfoDetailActivity for the tapped article. Each bind goes through
 * MyHolder.displayData, which also attaches the row's click listener, so a reused holder always
 * opens the entity it currently shows.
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

public class InformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public InformationListAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_information_child_list, parent, false));
    }

    @Override
    public int getItemCount() {
        // The list is stored as given, so a null list makes this call throw.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView articleTitle, articleTime, articleNum;
        ImageView articleImage;
        public MyHolder(View itemView) {
            super(itemView);
            articleTitle = (TextView) itemView.findViewById(R.id.article_title);
            articleTime = (TextView) itemView.findViewById(R.id.article_time);
            articleNum = (TextView) itemView.findViewById(R.id.article_num);
            articleImage = (ImageView) itemView.findViewById(R.id.article_image);
        }

        public void displayData(final EntityPublic entity) {
            articleTitle.setText(entity.getTitle());
            // Keep the update time up to the minutes (drop the seconds)
            String[] date = entity.getUpdateTime().split(":");
            // Splitting on ":" puts the hour-ending head in date[0] and the minutes in date[1].
            // Since date[1] holds no colon, date2[0] is the minutes unchanged, so "10:30:15"
            // splits into "10", "30" and "15" and the row shows "10:30". A value with no colon has
            // no date[1], and this lookup throws.
            String[] date2 = date[1].split(":");
            articleTime.setText(date[0]+":"+date2[0]);
            // Concatenating with "" turns the click count into a String, so setText does not read
            // the int as a resource id.
            articleNum.setText(entity.getClickTimes()+"");
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getPicture(),articleImage);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The detail screen receives the article id under "id" and its title under
                    // "name".
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getTitle());
                    intent.setClass(mContext,InfoDetailActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
