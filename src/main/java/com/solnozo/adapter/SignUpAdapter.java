/*
 * Lists sign-up tasks as cards with a rounded image, a title, a deadline and the current enrolment
 * count, and opens a detail screen when a card is tapped. MyHolder.displayData binds the fields
 * and also installs the click handler, so a recycled row always acts on the entity it shows now.
 * The task's type picks the screen: type 1 opens ActivitySignUpDetailActivity with the id under
 * "planId", and any other type opens SignUpDetailActivity with the id under "id". Both pass the
 * status under "status".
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

import com.solnozo.app.ActivitySignUpDetailActivity;
import com.solnozo.app.R;
import com.solnozo.app.SignUpDetailActivity;
import com.solnozo.entity.TaskEntity;
import com.solnozo.utils.Address;
import com.solnozo.utils.ClickUtil;
import com.solnozo.utils.GlideUtil;

import java.util.List;

/**报名 列表
 */

public class SignUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Kept by reference; getItemCount reads its current size, so the caller must notify after
     * changing it.
     */
    private List<TaskEntity> mList;
    private Context mContext;
    public SignUpAdapter(List<TaskEntity> list,Context context) {
        mList=list;
        mContext=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sign_up,parent,false));
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder mHolder= (MyHolder) holder;
        mHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView img;
        TextView time;
        TextView count;
        public MyHolder(View itemView) {
            super(itemView);
            title= (TextView) itemView.findViewById(R.id.title);
            time= (TextView) itemView.findViewById(R.id.time);
            count= (TextView) itemView.findViewById(R.id.count);
            img= (ImageView) itemView.findViewById(R.id.img);
        }

        /**
         * Runs on every bind and overwrites the image, the texts and the click listener left by
         * the row's previous entity.
         */
        public void displayData(final TaskEntity entity){
            // The image URL is the base address Address.IMAGE_NET followed by the plan's relative
            // path.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET+entity.getPlanUrl(), img);
            // The count is appended to a Chinese prefix, so a user count of 12 shows as that label
            // followed by 12.
            count.setText("当前报名人数："+entity.getUserCount()+"");
            title.setText(entity.getName());
            // The end time is followed by a space and a Chinese word meaning "deadline".
            time.setText(entity.getEndTime()+" 截止");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickUtil.isFastClick() returns true, the tap is dropped before any
                    // Intent is built.
                    if (ClickUtil.isFastClick())return;
                    // The two target screens read the id under different extra keys, "planId" for
                    // type 1 and "id" otherwise, so the key must match the screen that is started.
                    if(entity.getType()==1){
                        Intent intent=new Intent(mContext, ActivitySignUpDetailActivity.class);
                        intent.putExtra("planId",entity.getId());
                        intent.putExtra("status",entity.getStatus());
                        mContext.startActivity(intent);
                    }else{
                        Intent intent=new Intent(mContext, SignUpDetailActivity.class);
                        intent.putExtra("id",entity.getId());
                        intent.putExtra("status",entity.getStatus());
                        mContext.startActivity(intent);
                    }
                }
            });



        }
    }
}
