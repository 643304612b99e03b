/*
 * Shows one circular avatar per task entity in a RecyclerView, built from the shared image base
 * address plus the entity's avatar path. Rows carry no text and no click handling.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solnozo.app.R;
import com.solnozo.entity.TaskEntity;
import com.solnozo.utils.Address;
import com.solnozo.utils.GlideUtil;

import java.util.List;

/**任务图片adapter
 */
public class TaskPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TaskEntity> mList;
    private Context mContext;
    /**
     * The list is held by reference, so a caller that changes it must notify the adapter for
     * getItemCount to match.
     */
    public TaskPicAdapter(List<TaskEntity> list, Context context) {
        mList=list;
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with parent and attachToRoot false so the layout's parameters apply.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_pic,parent,false));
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
        ImageView pic;

        public MyHolder(View itemView) {
            super(itemView);
            pic= (ImageView) itemView.findViewById(R.id.pic);
        }

        public void displayData(TaskEntity entity){
            // Every bind reloads the image into the recycled view, replacing the previous entity's
            // avatar.
            GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET+entity.getAvatar(), pic);
        }
    }
}
