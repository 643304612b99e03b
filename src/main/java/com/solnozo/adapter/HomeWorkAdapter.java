/*
 * Lists homework entries (EntityTrainPublic) in R.layout.item_home_work_list rows with the name, a
 * fixed type label and a status icon. Row taps are reported by position to a listener the caller
 * registers. Unlike the other adapters here, the click is not handled inside the row:
 * onBindViewHolder sets a listener on itemView that forwards to mOnItemClickListener. The row
 * count comes from mList alone.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityTrainPublic;
import com.solnozo.entity.TrainResultEntity;

import java.util.List;

public class HomeWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityTrainPublic> mList;
    private Context mContext;
    private String from;
    private List<TrainResultEntity> task_list;

    public HomeWorkAdapter(List<EntityTrainPublic> mList,Context mActivity,String from,List<TrainResultEntity> task_list){
        this.mList = mList;
        this.task_list = task_list;
        this.mContext = mActivity;
        this.from = from;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_work_list,parent,false));
    }
    class MyHolder extends RecyclerView.ViewHolder{
        TextView title,type;
        LinearLayout item;
        ImageView img;

        public MyHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);

            item = (LinearLayout)view.findViewById(R.id.item) ;
            img = (ImageView)view.findViewById(R.id.task_status);
            type = (TextView)view.findViewById(R.id.type);
        }
        public void displayData(EntityTrainPublic etp, final int position){

            title.setText(etp.getName());
            // Every row gets the same fixed type label, whatever the entry.
            type.setText("类型：作业");


            // Status 1 shows the finished icon and 0 the not-done icon, and any other value leaves
            // the image the recycled row had.
            if(etp.getApplyStatus() == 1){
                img.setImageResource(R.drawable.task_over);
            }else if(etp.getApplyStatus() == 0){
                img.setImageResource(R.drawable.task_none);
            }

            if(from.equals("sign_up")){
            }
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder holder1 = (MyHolder) holder;
        holder1.displayData(mList.get(position),position);
        // The listener captures the position at bind time, so it points at the right entry only as
        // long as the list isn't reordered without a rebind.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnItemClickListener must have been called before any row is tapped, because
                // the field starts out null.
                mOnItemClickListener.onClick(position);
            }
        });
    }
    /**
     * Receiver for row taps, null until setOnItemClickListener sets it.
     */
    HomeWorkOnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(HomeWorkOnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * Callback given the adapter position of the tapped row, and the caller looks up the entry in
     * its own list.
     */
    public interface HomeWorkOnItemClickListener{
        void onClick(int position);
    }
}
