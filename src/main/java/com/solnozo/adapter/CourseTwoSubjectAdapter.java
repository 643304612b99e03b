/*
 * Shows second-level subjects as a list of names and mirrors each entity's isSelect flag onto its
 * row's selected state. A tap reports the subject name and id to the SubjectItemClick listener.
 * The adapter itself never changes isSelect, so any change in selection comes from what the
 * listener does to the entities.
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

public class CourseTwoSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EntityPublic> mList;
    private Context mContext;
    SubjectItemClick listener;

    /**
     * Must be called before any row is tapped; the click handler uses the listener without a null
     * check.
     */
    public void setListener(SubjectItemClick listener) {
        this.listener = listener;
    }

    public CourseTwoSubjectAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_subject_two, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView two_subject_text;

        public MyHolder(View view) {
            super(view);
            two_subject_text = (TextView) view.findViewById(R.id.two_subject_text);
        }

        public void displayData(final EntityPublic entity) {
            two_subject_text.setText(entity.getSubjectName());
            // The selected state follows the entity's isSelect flag. It is set on bind and
            // read again on tap after the listener runs.
            itemView.setSelected(entity.isSelect());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSubjectItem(entity.getSubjectName(), entity.getSubjectId());
                    // Re-reading the flag after the callback lets this row show a change the
                    // listener made to this entity without a rebind. Other rows change only when
                    // they are rebound.
                    itemView.setSelected(entity.isSelect());
                }
            });
        }
    }

    public interface SubjectItemClick {
        void onSubjectItem(String name, int subjectId);
    }
}
