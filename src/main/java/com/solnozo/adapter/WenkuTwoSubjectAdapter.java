/*
 * Package-private adapter that lists subject names from EntityPublic items and reports a tapped
 * row's subject name and id through the SubjectItemClick callback.
 */
package com.solnozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnozo.app.R;
import com.solnozo.entity.EntityPublic;

import java.util.List;

class WenkuTwoSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    /**
     * Must be called before any row is tapped, since the click handler calls the listener
     * directly.
     */
    public void setListener(SubjectItemClick listener) {
        this.listener = listener;
    }

    SubjectItemClick listener;
    public interface SubjectItemClick{
        /**
         * Receives the name and id of the tapped subject.
         */
        void onSubjectItem(String name,int subjectId);
    }
    public WenkuTwoSubjectAdapter(List<EntityPublic> mList,Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_subject_two,parent,false));
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call; the list must not be null.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MyHolder.
        MyHolder viewHolder = (MyHolder) holder;
        viewHolder.displayData(mList.get(position));
    }
    class MyHolder extends RecyclerView.ViewHolder{
        TextView two_subject_text;
        public MyHolder(View itemView) {
            super(itemView);
            two_subject_text = (TextView) itemView.findViewById(R.id.two_subject_text);
        }
        public void displayData(final EntityPublic entity){
            two_subject_text.setText(entity.getSubjectName());
            // A new listener per bind captures this entity, so a recycled row reports the subject
            // it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSubjectItem(entity.getSubjectName(),entity.getSubjectId());
                }
            });
        }
    }
}
