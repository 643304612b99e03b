/*
 * Shows each TaskEntity as an image-only R.layout.item_home_sign_up row and opens
 * ActivitySignUpDetailActivity for the tapped one. MyHolder.displayData loads the rounded picture
 * from Address.IMAGE_NET plus the task's plan URL. It then sets a click listener that passes the
 * task's id as the planId extra. The list is read by reference for count and bind.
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

import com.solnozo.app.ActivitySignUpDetailActivity;
import com.solnozo.app.R;
import com.solnozo.entity.TaskEntity;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

public class HomeZhuantiSignUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TaskEntity> mList;
    private Context mContext;
    public HomeZhuantiSignUpAdapter(List<TaskEntity> mList, Context mActivity) {
        this.mList = mList;
        this.mContext = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_sign_up,parent,false));
    }
    class MyHolder extends RecyclerView.ViewHolder{
        ImageView img;
        LinearLayout item;
        public MyHolder(View view) {
            super(view);
            img= (ImageView) view.findViewById(R.id.img);
            item = (LinearLayout) view.findViewById(R.id.item);
        }
        public void displayData(final TaskEntity entity ) {
            // The picture URL is Address.IMAGE_NET with the task's plan path appended, drawn with
            // rounded corners.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET+entity.getPlanUrl(),img);
            // The listener is replaced on every bind, so a recycled row opens the task it
            // currently shows.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The id is sent under the extra name planId.
                    intent.putExtra("planId", entity.getId());
                    intent.setClass(mContext, ActivitySignUpDetailActivity.class);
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
