/*
 * Lists assigned learning tasks, each with a name, a type label, a status icon and a retake label.
 * onBindViewHolder binds each row through displayData and installs a click that reports the row's
 * position to the listener from setOnItemClickListener. The progress value picks the icon: 100
 * shows task_over, 0 shows task_none, and any other value shows task_ing. The type string picks a
 * Chinese label for COURSE, EXAM, TESTING or LIVE.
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
import com.solnozo.entity.TrainResultEntity;

import java.util.List;

/**   分配学习任务
 *
 */
public class SignUpMissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; the positions passed to the click listener index into this list.
     */
    private List<TrainResultEntity> mList;
    private Context mContext;
    public SignUpMissionAdapter(List<TrainResultEntity> list, Context context) {
        mList=list;
        mContext=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_mission_list,parent,false));
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder mHolder= (MyHolder) holder;
        mHolder.displayData(mList.get(position),position);
        // The listener is reinstalled on each bind and captures the position given for that bind.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mOnItemClickListener is read only when a row is tapped, so it must be set before
                // the list can be touched.
                mOnItemClickListener.onClick(position);
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView type;
        ImageView status;
        LinearLayout item;
        TextView kaoAgain;
        public MyHolder(View itemView) {
            super(itemView);
            title= (TextView) itemView.findViewById(R.id.title);
            type= (TextView) itemView.findViewById(R.id.type);
            item= (LinearLayout) itemView.findViewById(R.id.item);
            status= (ImageView) itemView.findViewById(R.id.task_status);
            kaoAgain= (TextView) itemView.findViewById(R.id.kao_again);


        }

        public void displayData(TrainResultEntity entity, final int position){
            title.setText(entity.getName());
            // Each value falls into exactly one case: a progress of 50, for example, gets
            // task_ing.
            if(entity.getProgress() == 100){
                status.setImageResource(R.drawable.task_over);
            }else if(entity.getProgress() == 0){
                status.setImageResource(R.drawable.task_none);
            }else{
                status.setImageResource(R.drawable.task_ing);
            }
            // A type outside these four leaves the type text untouched.
            if(entity.getType().equals("COURSE")){
                type.setText("类型：课程");
            }else if(entity.getType().equals("EXAM")){
                type.setText("类型：考试");
            }else if(entity.getType().equals("TESTING")){
                type.setText("类型：问卷");
            }else if(entity.getType().equals("LIVE")){
                type.setText("类型：直播");
            }
            // The retake label's visibility changes only at progress 100. It is shown when
            // getExamCount() is non-zero and hidden at zero. Below 100 it is hidden.
            if(entity.getProgress() == 100){
                if(entity.getExamCount()==0){
                    kaoAgain.setVisibility(View.GONE);
                }else{
                    kaoAgain.setVisibility(View.VISIBLE);
                }
            }else{
                kaoAgain.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Callback for row taps; it receives the index of the tapped item in the list given to the
     * constructor.
     */
    public interface OnItemClickListener {
        public void onClick(int position);
    }
    /**
     * Null until setOnItemClickListener is called.
     */
    SignUpMissionAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(SignUpMissionAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
