/*
 * Shows a plan's training items. Each row has the name, a status icon chosen from the progress
 * value, a type label mapped from the type string, and a retake button. Two callbacks carry taps
 * out by position: OnItemClickListener for the whole row, set in onBindViewHolder, and
 * OnAgainClickListener for the retake button, set in displayData. Both must be registered before
 * the user taps, since the click handlers call them directly.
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

public class TrainMissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TrainResultEntity> mList;
    private Context mContext;
    private int planId;

    public void setListener(OnAgainClickListener listener) {
        this.listener = listener;
    }

    private OnAgainClickListener listener;

    /**
     * Row-tap callback; package-private, set through setOnItemClickListener.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public TrainMissionAdapter(List<TrainResultEntity> mList, Context mContext, int planId) {
        this.mList = mList;
        this.mContext = mContext;
        this.planId = planId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_mission_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position),position);
        // The handler reports the position this row was bound with, because position is captured
        // as a final value.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(position);
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title, type;
        LinearLayout item;
        TextView kaoAgain;
        ImageView status;

        public MyHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            type = (TextView) view.findViewById(R.id.type);
            item = (LinearLayout) view.findViewById(R.id.item);
            status = (ImageView) view.findViewById(R.id.task_status);
            kaoAgain = (TextView) view.findViewById(R.id.kao_again);
        }

        public void displayData(final TrainResultEntity entity,final int position) {
            title.setText(entity.getName());
            // Progress 100 shows the finished icon, 0 the not-started icon, and anything else,
            // e.g. 45, the in-progress icon.
            if (entity.getProgress()==100){
                status.setImageResource(R.drawable.task_over);
            }else if (entity.getProgress()==0){
                status.setImageResource(R.drawable.task_none);
            }else {
                status.setImageResource(R.drawable.task_ing);
            }
            // Compared with equals on the type, so getType must not return null.
            if (entity.getType().equals("COURSE")) {
                type.setText("类型：课程");
            } else if (entity.getType().equals("EXAM")) {
                type.setText("类型：考试");
            } else if (entity.getType().equals("TESTING")) {
                type.setText("类型：问卷");
            } else if (entity.getType().equals("LIVE")){
                type.setText("类型：直播");
            }else if (entity.getType().equals("SIGN")){
                type.setText("类型：签到");
            }else if (entity.getType().equals("LIBRARY")){
                type.setText("类型：资料");
            }
            // The retake button shows only for an exam at progress 100 with examCount above zero.
            // For example, a finished exam with examCount 2 shows it, while one with 0 or a
            // finished course hides it. Each branch sets visibility, so recycled rows are reset.
            if (entity.getProgress() == 100){
                if (entity.getType().equals("EXAM")) {
                    if (entity.getExamCount() > 0){
                        kaoAgain.setVisibility(View.VISIBLE);
                    }else {
                        kaoAgain.setVisibility(View.GONE);
                    }
                }else {
                    kaoAgain.setVisibility(View.GONE);
                }
            }else {
                kaoAgain.setVisibility(View.GONE);
            }
            // Attached even when the button is hidden; a view set to GONE receives no taps.
            kaoAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(position);
                }
            });
        }
    }
    /**
     * Receives the adapter position of the row whose retake button was tapped.
     */
    public interface OnAgainClickListener{
        void onClick(int position);
    }
}
