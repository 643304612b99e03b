/*
 * Shows first-level subjects as a list of names. Each bind sets a tap handler that reports the
 * subject's name, its id and the bound position to the SubjectItemClick listener. The adapter
 * keeps no selection state and leaves any reaction to the listener. The list is held by reference
 * and read only for its size and elements.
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

import java.util.ArrayList;
import java.util.List;

public class CourseOneSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EntityPublic> mList;
    private Context mContext;
    SubjectItemClick listener;
    private List<EntityPublic> twoList = new ArrayList<>();

    public CourseOneSubjectAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setListener(SubjectItemClick listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_subject_one, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        // The position is passed down so the click handler can report it without asking the holder
        // for its current position.
        myHolder.displayData(mList.get(position), position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView one_subject_text;

        public MyHolder(View view) {
            super(view);
            one_subject_text = (TextView) view.findViewById(R.id.one_subject_text);
        }

        /**
         * pos is the adapter position at bind time. The handler captures it, so a tap reports the
         * position from the row's most recent bind.
         */
        public void displayData(final EntityPublic entity, final int pos) {
            one_subject_text.setText(entity.getSubjectName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set through setListener before a tap reaches this call,
                    // since it is used without a null check.
                    listener.onSubjectItem(entity.getSubjectName(), entity.getSubjectId(), pos);

                }
            });
        }
    }

    public interface SubjectItemClick {
        void onSubjectItem(String name, int subjectId, int pos);
    }
}
